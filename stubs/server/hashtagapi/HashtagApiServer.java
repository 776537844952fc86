/*
 * Replacement for the app's hashtag web API, which can't be had here. It serves getCategory,
 * getCollection and getTips from stubs/server/data.json on this machine, at the address of the
 * app's api_base_url setting. The endpoint's "parent" or "category" query parameter keeps the rows
 * whose field of that name matches it, "offset" skips that many of them; the answer is
 * {"results": [...]}. The start and the tests run it in their own process.
 */
package hashtagapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class HashtagApiServer {
    private static final Map<String, String> FILTERS =
            Map.of("getCategory", "parent", "getCollection", "category", "getTips", "category");
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        JsonObject data = new JsonParser().parse(
                new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8099), 0);
        for (Map.Entry<String, String> endpoint : FILTERS.entrySet()) {
            JsonArray rows = data.getAsJsonArray(endpoint.getKey());
            server.createContext("/" + endpoint.getKey(), exchange -> answer(exchange, rows, endpoint.getValue()));
        }
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange, JsonArray rows, String filter) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], UTF_8) : "");
            }
        }
        String wanted = query.get(filter);
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        JsonArray results = new JsonArray();
        for (JsonElement row : rows) {
            if (wanted == null || wanted.equals(row.getAsJsonObject().get(filter).getAsString())) {
                if (offset > 0) {
                    offset--;
                } else {
                    results.add(row);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("results", results);
        byte[] bytes = body.toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
