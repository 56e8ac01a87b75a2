// Stand-in for graph.facebook.com, api.twitter.com and upload.twitter.com (not reachable here): one small HTTPS server
// on 127.0.0.1:443, reached through stubs/hosts and trusted through stubs/standin.p12 (see the README).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * POST /{id}/feed stores a Facebook post; POST /1/statuses/update(_with_media).json stores a
 * tweet. GET of a stored id, or of a path that put() seeded, answers it; any other GET is 404.
 * Twitter paths (/1/...) refuse requests without an OAuth Authorization header with 403.
 */
public class SocialStandIn {

	private final Map<String, Object> objects = new ConcurrentHashMap<String, Object>();
	private int posted;
	private HttpsServer server;

	public void start() throws Exception {
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			keys.load(in, password);
		}
		KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		factory.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(factory.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** Seeds the answer to GET path (the query string is ignored): a JSONObject or JSONArray. */
	public void put(String path, Object json) {
		objects.put(path, json);
	}

	/** What was stored or seeded under path, or null. */
	public JSONObject get(String path) {
		return (JSONObject) objects.get(path);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String auth = exchange.getRequestHeaders().getFirst("Authorization");
		if (path.startsWith("/1/") && (auth == null || !auth.startsWith("OAuth "))) {
			answer(exchange, 403, error("Could not authenticate you"));
			return;
		}
		if (exchange.getRequestMethod().equals("GET")) {
			Object found = objects.get(path);
			answer(exchange, found == null ? 404 : 200, found == null ? error("Unknown path " + path) : found);
			return;
		}
		Map<String, Object> form = readForm(exchange);
		JSONObject stored = new JSONObject();
		String id;
		synchronized (this) {
			id = String.valueOf(++posted);
		}
		if (path.matches("/[^/]+/feed")) {
			if (form.get("access_token") == null || form.get("access_token").toString().isEmpty()) {
				answer(exchange, 400, error("An active access token must be used"));
				return;
			}
			id = path.split("/")[1] + "_" + id;
			stored.put("id", id).put("access_token", form.get("access_token")).put("message", form.get("message"))
					.put("description", form.get("description")).put("pictures", form.getOrDefault("picture", 0));
		} else if (path.startsWith("/1/statuses/update")) {
			stored.put("id_str", id).put("text", form.get("status")).put("media", form.getOrDefault("media", 0))
					.put("authorization", auth);
		} else {
			answer(exchange, 404, error("Unknown path " + path));
			return;
		}
		objects.put("/" + id, stored);
		answer(exchange, 200, stored);
	}

	/**
	 * The fields of a url-encoded or multipart form; for file parts, how many came under the name.
	 */
	private static Map<String, Object> readForm(HttpExchange exchange) throws IOException {
		Map<String, Object> form = new HashMap<String, Object>();
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		if (type != null && type.startsWith("multipart/form-data")) {
			String boundary = "--" + type.replaceAll(".*boundary=([^;]*).*", "$1");
			for (String part : body.split(boundary)) {
				int split = part.indexOf("\r\n\r\n");
				if (split < 0)
					continue;
				String headers = part.substring(0, split);
				String name = headers.replaceAll("(?s).*; name=\"([^\"]*)\".*", "$1");
				String value = part.substring(split + 4, part.length() - 2);
				if (headers.contains("filename="))
					form.merge(name, 1, (a, b) -> (Integer) a + 1);
				else
					form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		} else {
			for (String pair : body.split("&")) {
				String[] kv = pair.split("=", 2);
				if (!kv[0].isEmpty())
					form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
		return form;
	}

	private static JSONObject error(String message) {
		return new JSONObject().put("error", new JSONObject().put("message", message));
	}

	private static void answer(HttpExchange exchange, int status, Object json) throws IOException {
		byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
