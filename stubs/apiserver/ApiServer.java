/*
 * Stand-in for the app's web API server: answers api.php on 127.0.0.1 from a JSON data file.
 *   type=cat            all categories (id, name, slug, parent, has_children, img)
 *   type=cat&parent=P   the categories whose parent is P
 *   cat=C               the videos of category C (id, name, keycode, description)
 * Parameters come from a POST form body or a GET query string. The data file holds
 * {"categories": [...], "videos": {"C": [...]}}.
 * Run: ApiServer <port> <data file>
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves api.php on the loopback address from a JSON file that the constructor loads once, and the
 * constructor also starts the server. Each request merges query-string and form-body parameters
 * into one map, where the body's value wins on a repeated key. answer then returns either the
 * filtered categories or one category's videos, and it replies with an empty array when neither
 * applies or the category is unknown.
 */
public class ApiServer {

    private final JSONObject data;
    private final HttpServer server;

    public ApiServer(int port, String dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), "UTF-8"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api.php", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), "UTF-8"), params);
        byte[] body;
        try {
            body = answer(params).toString().getBytes("UTF-8");
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private JSONArray answer(Map<String, String> params) throws JSONException {
        JSONArray result = new JSONArray();
        if ("cat".equals(params.get("type"))) {
            JSONArray categories = data.getJSONArray("categories");
            String parent = params.get("parent");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                if (parent == null || parent.equals(category.getString("parent"))) {
                    result.put(category);
                }
            }
        } else if (params.containsKey("cat")) {
            JSONArray videos = data.getJSONObject("videos").optJSONArray(params.get("cat"));
            if (videos != null) {
                result = videos;
            }
        }
        return result;
    }

    private static void parse(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        ApiServer server = new ApiServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("api.php on http://127.0.0.1:" + server.getPort() + "/api.php?");
    }
}
