package org.pack;

import java.util.regex.Pattern;

import org.util.PackUtil;
import org.util.Record;

// A reply: the pairs of the packet, or MSGCODE and ERRORTX set by PackUtil on failure
public class RecePack extends Record {
	
	public void setMsgCode(String _code){
		set(PackUtil.MSGCODE, _code);
	}
	
	public void setErrorTx(String _text){
		set(PackUtil.ERRORTX, _text);
	}
	
	// Takes the whole packet, length header included
	public void setBytes(byte[] _pack) throws Exception{
		String body = new String(_pack, PackUtil.PACKLENGTH, _pack.length-PackUtil.PACKLENGTH, PackUtil.encode);
		for(String pair : body.split(Pattern.quote(PackUtil.COMPART))){
			int i = pair.indexOf(PackUtil.EQUAL);
			if(i >= 0)
				set(pair.substring(0, i), pair.substring(i+1));
		}
	}
}
