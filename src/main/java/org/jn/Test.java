/*
 * Starts one thread that sets the shared Variable server address and port, then prints one
 * Client.addUser result; readLine returns a text file's lines.
 */
package org.jn;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class Test implements Runnable{
	public void run() {
		// The serverIP system property overrides the built-in default.
		Variable.serverIP = System.getProperty("serverIP", "203.0.113.10");
		Variable.socketPort = 8302;
		
		System.out.println(Client.addUser("T7101", "0", "71"));
	}
	
	public static void main(String[] args) throws Exception {
		for(int i = 0; i < 1; i++){
			Test t = new Test();
			new Thread(t).start();
			Thread.sleep(500L);
		}
	}
	
	
	
	public static List<String> readLine(String _file) throws Exception{
		List<String> line = new ArrayList<String>();
		String s = "";
		BufferedReader br = new BufferedReader(new FileReader(_file));
		try{
			while((s = br.readLine()) != null){
				line.add(s);
			}
		}finally{
			br.close();
		}
		return line;
	}
}
