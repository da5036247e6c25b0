// Stand-in for the PC program of "Transfer from PC" (pc_connect, filetranser): connects to the
// address the phone shows (host:port) and sends one project file over TCP:
//   PC -> phone: file name (DataOutput.writeUTF), size (8-byte long)
//   phone -> PC: 1 byte, 1 = send it, 0 = refused (project exists and the user said no, or it is open)
//   PC -> phone: the file's bytes;  phone -> PC: 1 byte, 1 = saved
// Run: java -cp target/classes peers.PcProgram HOST:PORT FILE
package peers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;

public class PcProgram {
	/** Sends the file; returns true when the phone saved it. */
	public static boolean send(String address, File file) throws IOException {
		int i = address.lastIndexOf(':');
		try (Socket s = new Socket(address.substring(0, i), Integer.parseInt(address.substring(i + 1)))) {
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			DataInputStream in = new DataInputStream(s.getInputStream());
			byte[] data = Files.readAllBytes(file.toPath());
			out.writeUTF(file.getName());
			out.writeLong(data.length);
			out.flush();
			if (in.read() != 1)
				return false;
			out.write(data);
			out.flush();
			return in.read() == 1;
		}
	}

	public static void main(String[] args) throws IOException {
		System.out.println(send(args[0], new File(args[1])) ? "saved" : "refused");
	}
}
