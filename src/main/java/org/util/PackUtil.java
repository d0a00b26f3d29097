/*
 * Frames Record fields into length-prefixed text packets and exchanges them with the server set in
 * Variable, over a new TcpC connection per call. getSendData builds the packet; sendData sends it,
 * reads the reply header and then the body, and returns a RecePack holding either the raw reply or
 * an ERROR code with a message.
 */
package org.util;

import java.io.Serializable;
import java.util.Arrays;

import org.jn.Variable;
import org.pack.RecePack;

public class PackUtil implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Used for both the body and its length, so the header counts encoded bytes rather than
	 * characters.
	 */
	public final static String encode = "GBK";
	public static final int PACKLENGTH = 4;
	public final static String COMPART = "|";
	public final static String EQUAL = "=";
	public final static String MSGCODE = "msgcode";
	public final static String ERRORTX = "erortx";
	public final static String SUCCESS = "0000";
	public final static String ERROR = "9999";
	public final static String PRCSCD = "prcscd";
	
	public final static String TICKET	  = "ticket";
	public final static String IP 		  = "ip";
	public final static String USERID	  = "userid";
	public final static String APPID	  = "appid";
	
	public final static String CERTTP     = "certtp";
	public final static String CERTDA     = "certda";
	public final static String USERNA     = "userna";
	public final static String USIFST     = "usifst";
	public final static String APPLID     = "applid";
	
	// Packet layout: space-padded length header of PACKLENGTH bytes, then "key=value|" pairs
	private static byte[] getSendData(Record _rec){
		byte[] data = null;
		try{
			StringBuilder sbody = new StringBuilder();
			for(String key : _rec.getColumn())
				sbody.append(key).append(EQUAL).append(_rec.get(key)).append(COMPART);
			byte[] body = sbody.toString().getBytes(encode);
			// The header is the body byte count in decimal, left-aligned and padded with spaces: a
			// 37-byte body gives "37" plus two spaces. A count longer than four digits overflows
			// the copy; the exception is caught and null is returned.
			byte[] head = new byte[PACKLENGTH];
			Arrays.fill(head, (" ".getBytes(encode))[0]);
			byte[] b = (body.length+"").getBytes(encode);
			System.arraycopy(b, 0, head, 0, b.length);
			data = new byte[head.length+body.length];
			System.arraycopy(head, 0, data, 0, head.length);
			System.arraycopy(body, 0, data, head.length, body.length);
			return data;
		}catch(Exception e){
			e.printStackTrace();
		}
		return data;
	}
	
	public static RecePack sendData(Record _data){
		RecePack data = new RecePack();
		TcpC tc = null;
		String ip = Variable.serverIP;
		int port = Variable.socketPort;
		try{
			byte[] pack = getSendData(_data);
			tc = new TcpC(ip, port);
			if(PropUtil.getDebug()){
				System.out.println("发送报文:["+new String(pack, encode)+"]");
			}
			tc.send(pack);
			// A null from recvByte is reported as no reply.
			byte[] len = tc.recvByte(PackUtil.PACKLENGTH);
			if(len == null){
				data.setMsgCode(PackUtil.ERROR);
				data.setErrorTx("与["+ip+":"+port+"]通讯失败：无返回报文");
				return data;
			}
			// Trimming drops the space padding before parsing; a non-numeric header throws and is
			// handled by the catch below.
			byte[] body = tc.recvByte(Integer.parseInt(new String(len, PackUtil.encode).trim()));
			if(body == null){
				data.setMsgCode(PackUtil.ERROR);
				data.setErrorTx("与["+ip+":"+port+"]通讯失败：返回报文无内容");
				return data;
			}
			// The header is put back in front so setBytes gets the whole packet as received.
			byte[] rece = new byte[len.length+body.length];
			System.arraycopy(len, 0, rece, 0, len.length);
			System.arraycopy(body, 0, rece, len.length, body.length);
			if(PropUtil.getDebug()){
				System.out.println("接收报文:["+new String(rece, encode)+"]");
			}
			data.setBytes(rece);
			return data;
		}catch(Exception e){
			e.printStackTrace();
			data.setMsgCode(PackUtil.ERROR);
			data.setErrorTx("与["+ip+":"+port+"]通讯失败："+e.getMessage());
		}finally{
			// If the TcpC constructor threw, tc is null and the resulting exception is ignored
			// here.
			try{tc.close();}catch(Exception e2){}
		}
		return data;
	}
}
