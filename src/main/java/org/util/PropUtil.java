package org.util;

import java.util.Properties;

public class PropUtil {
	
	// The debug setting of config.properties; no file or no key means false
	public static boolean getDebug(){
		Properties prop = new Properties();
		try{
			prop.load(PropUtil.class.getResourceAsStream("/config.properties"));
		}catch(Exception e){}
		return Boolean.parseBoolean(prop.getProperty("debug"));
	}
}
