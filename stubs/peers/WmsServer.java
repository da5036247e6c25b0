// Stand-in for a WMS server on the internet (a host outside the app): a small HTTP server on
// 127.0.0.1 that answers GetCapabilities (WMS 1.3.0) with its layers; any other request gets a
// ServiceException. Tests and the start command (-Dstart.wms=PORT) start it; the address a user
// types into wms_edit is address().
package peers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class WmsServer {
	/** The layers served: name and title of each. */
	static final String[][] LAYERS = {{"orto", "Orthophoto"}, {"dzialki", "Parcels"}, {"budynki", "Buildings"}};
	private final HttpServer server;

	private WmsServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/wms", this::answer);
		server.start();
	}

	/** Starts the server on 127.0.0.1 (port 0: any free port). */
	public static WmsServer start(int port) throws IOException {
		return new WmsServer(port);
	}

	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/wms";
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange ex) throws IOException {
		String query = String.valueOf(ex.getRequestURI().getQuery()).toLowerCase();
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		int code = 200;
		// A real WMS 1.3.0 server also answers GetMap, which the capabilities built here
		// advertise, with an image; this one sends GetMap the same 400 ServiceException it sends
		// any request that is not GetCapabilities.
		if (query.contains("request=getcapabilities") && query.contains("service=wms")) {
			xml.append("<WMS_Capabilities version=\"1.3.0\" xmlns=\"http://www.opengis.net/wms\" xmlns:xlink=\"http://www.w3.org/1999/xlink\">\n")
					.append("<Service><Name>WMS</Name><Title>Local WMS</Title></Service>\n<Capability><Request><GetMap><Format>image/png</Format>")
					.append("<DCPType><HTTP><Get><OnlineResource xlink:href=\"").append(address()).append("?\" xlink:type=\"simple\"/></Get></HTTP></DCPType>")
					.append("</GetMap></Request>\n<Layer><Title>Local WMS</Title><CRS>EPSG:2180</CRS>\n");
			for (String[] l : LAYERS)
				xml.append("<Layer queryable=\"1\"><Name>").append(l[0]).append("</Name><Title>").append(l[1])
						.append("</Title><Style><Name>default</Name><Title>Default</Title></Style></Layer>\n");
			xml.append("</Layer></Capability></WMS_Capabilities>\n");
		} else {
			code = 400;
			xml.append("<ServiceExceptionReport version=\"1.3.0\"><ServiceException>Unknown request</ServiceException></ServiceExceptionReport>\n");
		}
		byte[] body = xml.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", code == 200 ? "text/xml" : "application/vnd.ogc.se_xml");
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
