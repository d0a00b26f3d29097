/*
 * Runs Client.addUser against a one-shot loopback server thread, checking the exact request bytes,
 * a parsed reply and each failure text sendData should report.
 */
package org.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;

import org.jn.Client;
import org.jn.Variable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.pack.RecePack;

public class PackUtilTest {
	/**
	 * A four-character, space-padded header of 47, then the 47-byte body; each pair is key=value
	 * ended by a bar.
	 */
	private static final String REQUEST = "47  prcscd=adduser|userna=T7101|usifst=0|applid=71|";
	private ServerSocket server;
	private byte[] request;
	
	@Before
	public void setUp() throws Exception{
		// Port 0 takes any free port; Variable is pointed at it so addUser connects here.
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Variable.serverIP = "127.0.0.1";
		Variable.socketPort = server.getLocalPort();
	}
	
	@After
	public void tearDown() throws Exception{
		server.close();
	}
	
	// Takes one connection: reads the add-user request, writes _reply, closes
	private Thread answer(final String _reply){
		Thread t = new Thread(){
			public void run(){
				try{
					Socket s = server.accept();
					// Reads exactly one request's length, so the reply is written only after the
					// whole request has arrived.
					request = new byte[REQUEST.length()];
					new DataInputStream(s.getInputStream()).readFully(request);
					s.getOutputStream().write(_reply.getBytes(PackUtil.encode));
					s.close();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		};
		t.start();
		return t;
	}
	
	@Test
	public void addUserSendsPacketAndParsesReply() throws Exception{
		Thread t = answer("31  msgcode=0000|erortx=用户已添加|");
		RecePack reply = Client.addUser("T7101", "0", "71");
		t.join();
		assertEquals(REQUEST, new String(request, PackUtil.encode));
		assertEquals(PackUtil.SUCCESS, reply.get(PackUtil.MSGCODE));
		assertEquals("用户已添加", reply.get(PackUtil.ERRORTX));
	}
	
	@Test
	public void sendDataReportsFailures() throws Exception{
		String address = "与[127.0.0.1:" + Variable.socketPort + "]通讯失败：";
		// Each row gives a raw reply and the text after the address prefix: no bytes at all, a
		// header claiming 9 bytes with only 3 following, and a header that is not a number.
		String[][] cases = {{"", "无返回报文"}, {"9   a=1", "返回报文无内容"}, {"x   ", "For input string"}};
		for(String[] c : cases){
			Thread t = answer(c[0]);
			assertFailure(Client.addUser("T7101", "0", "71"), address + c[1]);
			t.join();
		}
		// With the listener closed the connection itself fails, so only the address prefix is
		// checked.
		server.close();
		assertFailure(Client.addUser("T7101", "0", "71"), address);
	}
	
	private void assertFailure(RecePack _reply, String _text){
		assertEquals(PackUtil.ERROR, _reply.get(PackUtil.MSGCODE));
		assertTrue(_reply.get(PackUtil.ERRORTX), _reply.get(PackUtil.ERRORTX).startsWith(_text));
	}
	
	@Test
	public void readLineGivesOneEntryPerLine() throws Exception{
		File f = File.createTempFile("lines", ".txt");
		f.deleteOnExit();
		Files.write(f.toPath(), "a\r\nb\n".getBytes());
		// Qualified because org.junit.Test is imported; CRLF and LF both end a line and no empty
		// trailing entry is expected.
		assertEquals(Arrays.asList("a", "b"), org.jn.Test.readLine(f.getPath()));
		Files.write(f.toPath(), new byte[0]);
		assertEquals(0, org.jn.Test.readLine(f.getPath()).size());
	}
}
