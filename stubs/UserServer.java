// Stand-in for the user server that org.jn.Client talks to, which can't be had here.
// Start: java stubs/UserServer.java [port]  (8302 by default, on 127.0.0.1). Users are kept in memory.
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UserServer {
	public static void main(String[] args) throws Exception{
		Set<String> users = new HashSet<String>();
		ServerSocket server = new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : 8302, 50, InetAddress.getLoopbackAddress());
		while(true){
			try(Socket s = server.accept()){
				DataInputStream in = new DataInputStream(s.getInputStream());
				byte[] head = new byte[4];
				in.readFully(head);
				byte[] body = new byte[Integer.parseInt(new String(head, "GBK").trim())];
				in.readFully(body);
				Map<String, String> req = new HashMap<String, String>();
				for(String pair : new String(body, "GBK").split("\\|")){
					int i = pair.indexOf('=');
					if(i >= 0)
						req.put(pair.substring(0, i), pair.substring(i+1));
				}
				String reply = "msgcode=0000|";
				if(!"adduser".equals(req.get("prcscd")))
					reply = "msgcode=9999|erortx=unknown prcscd " + req.get("prcscd") + "|";
				else if(!users.add(req.get("userna")))
					reply = "msgcode=9999|erortx=user " + req.get("userna") + " already exists|";
				byte[] data = reply.getBytes("GBK");
				s.getOutputStream().write(String.format("%-4d", data.length).getBytes("GBK"));
				s.getOutputStream().write(data);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
}
