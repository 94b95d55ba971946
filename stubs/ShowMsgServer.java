// Stand-in for the PC program that receives VoiceInput's messages; the real one can't be had here.
// Run: java stubs/ShowMsgServer.java [port]   (port 6500 unless given)
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

public class ShowMsgServer {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 6500;
		try (ServerSocket ss = new ServerSocket(port)) {
			System.out.println("listening on " + port);
			while (true) {
				try (Socket s = ss.accept()) {
					//<App><_Sep0_><Cmd><_Sep0_>message
					BufferedReader br = new BufferedReader(new InputStreamReader(s.getInputStream()));
					String line = br.readLine();
					if (line == null) continue;
					String[] parts = line.split("<_Sep0_>", 3);
					if (parts.length == 3 && parts[1].equals("<ShowMsg>")) System.out.println(parts[2]);
					//応答
					new PrintWriter(s.getOutputStream(), true).println("OK");
				}
			}
		}
	}
}
