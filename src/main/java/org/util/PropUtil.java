package org.util;

import java.io.InputStream;
import java.util.Properties;

public class PropUtil {
	private static final Properties prop = new Properties();
	
	static{
		try(InputStream in = PropUtil.class.getResourceAsStream("/config.properties")){
			prop.load(in);
		}catch(Exception e){}
	}
	
	// The debug setting of config.properties; no file or no key means false
	public static boolean getDebug(){
		return Boolean.parseBoolean(prop.getProperty("debug"));
	}
}
