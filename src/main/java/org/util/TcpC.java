/*
 * Blocking TCP client: the constructor connects at once, send writes and flushes a whole buffer,
 * and recvByte waits for an exact count.
 */
package org.util;

import java.io.DataInputStream;
import java.io.EOFException;
import java.net.Socket;

public class TcpC {
	private Socket socket;
	
	public TcpC(String _ip, int _port) throws Exception{
		socket = new Socket(_ip, _port);
	}
	
	public void send(byte[] _data) throws Exception{
		socket.getOutputStream().write(_data);
		socket.getOutputStream().flush();
	}
	
	// Exactly _len bytes, or null when the peer closes before they arrive
	public byte[] recvByte(int _len) throws Exception{
		byte[] data = new byte[_len];
		try{
			// readFully loops over partial reads, and DataInputStream adds no buffer, so calls
			// lose no bytes.
			new DataInputStream(socket.getInputStream()).readFully(data);
		}catch(EOFException e){
			return null;
		}
		return data;
	}
	
	public void close() throws Exception{
		socket.close();
	}
}
