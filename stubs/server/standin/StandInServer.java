package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's web server, for the tests and the start, on a free loopback port. A GET of
 * a ".php" path answers the list of that name in data.json, keeping the items whose "of" equals
 * the "id" of the query, with "{base}" replaced by this server's address; any other GET answers
 * the file under media/ at that path. A POST is an enquiry form: it is kept and answered with
 * reply, {"msg":"success"} unless a test sets another.
 */
public class StandInServer {
    private final File folder;
    private final JSONObject data;
    private final HttpServer server;
    public final List<Map<String, String>> enquiries = new CopyOnWriteArrayList<>();
    public volatile String reply = "{\"msg\":\"success\"}";

    public StandInServer(File folder) throws IOException, JSONException {
        this.folder = folder;
        data = new JSONObject(new String(Files.readAllBytes(new File(folder, "data.json").toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Adds an item to a list, such as a new notification to "edit2.php". */
    public synchronized void add(String list, JSONObject item) throws JSONException {
        data.getJSONArray(list).put(item);
    }

    private synchronized String list(String name, String id) throws JSONException {
        JSONArray all = data.getJSONArray(name), kept = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (String.valueOf(all.getJSONObject(i).opt("of")).equals(id)) {
                kept.put(all.getJSONObject(i));
            }
        }
        return kept.toString().replace("{base}", address());
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        File file = new File(folder, "media" + path);
        byte[] body = null;
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                enquiries.add(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                body = reply.getBytes(StandardCharsets.UTF_8);
            } else if (data.has(name)) {
                body = list(name, form(exchange.getRequestURI().getRawQuery()).get("id")).getBytes(StandardCharsets.UTF_8);
            } else if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (body != null && !file.isFile()) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }
}
