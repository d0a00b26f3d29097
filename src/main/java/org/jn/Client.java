/*
 * Sends one add-user request through PackUtil.sendData and returns its reply; the four pairs are
 * set in the order the test expects on the wire, which Record keeps.
 */
package org.jn;

import org.pack.RecePack;
import org.util.PackUtil;
import org.util.Record;

public class Client {
	public final static String ADDUSER = "adduser";
	
	public static RecePack addUser(String _userna, String _usifst, String _applid){
		Record rec = new Record();
		rec.set(PackUtil.PRCSCD, ADDUSER);
		rec.set(PackUtil.USERNA, _userna);
		rec.set(PackUtil.USIFST, _usifst);
		rec.set(PackUtil.APPLID, _applid);
		return PackUtil.sendData(rec);
	}
}
