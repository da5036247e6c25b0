// Stand-in for the project server of "Import from server" (box_dgeo, downloaderservice): serves the
// project files kept for each device id in <root>/<id>/ over plain HTTP.
//   GET <address>?id=ID            -> 200, text/plain UTF-8: the file names of <root>/ID, one a line
//   GET <address>?id=ID&file=NAME  -> 200, the bytes of <root>/ID/NAME; 404 when there is no such file
// Run: java -cp target/classes peers.ProjectServer ROOT PORT  (listens on 127.0.0.1)
package peers;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ProjectServer {
	private final HttpServer server;

	/** Listens on 127.0.0.1:port (0: any free port). */
	public ProjectServer(final File root, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", ex -> {
			Map<String, String> q = new HashMap<>();
			String raw = ex.getRequestURI().getRawQuery();
			for (String kv : raw == null ? new String[0] : raw.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0)
					q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
			}
			File dir = new File(root, new File(q.getOrDefault("id", "")).getName());
			byte[] body = null;
			if (q.containsKey("file")) {
				File f = new File(dir, new File(q.get("file")).getName());
				if (f.isFile())
					body = Files.readAllBytes(f.toPath());
			} else if (dir.isDirectory() && !dir.equals(root)) {
				StringBuilder sb = new StringBuilder();
				for (String name : dir.list())
					sb.append(name).append('\n');
				body = sb.toString().getBytes(StandardCharsets.UTF_8);
			}
			ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = ex.getResponseBody()) {
				if (body != null)
					out.write(body);
			}
		});
		server.start();
	}

	/** The address to give the app, e.g. http://127.0.0.1:8080/ */
	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		System.out.println(new ProjectServer(new File(args[0]), Integer.parseInt(args[1])).address());
	}
}
