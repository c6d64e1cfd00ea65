// Stand-in for the app's own backend (REST), which can't be had here: a small server on
// 127.0.0.1 that keeps what it is sent. Each path under /api/ is a collection of JSON documents:
// POST adds the body and answers it with its new "id" (PUT /api/<collection>/<id> with an id of the
// client's choosing), GET answers the collection as a JSON array
// (or one document, GET /api/<collection>/<id>), DELETE /api/<collection>/<id> removes one.
package com.welnezo.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class BackendStub {
    public static final int DEFAULT_PORT = 8089;

    private final HttpServer server;
    private final Map<String, Map<String, String>> collections = new LinkedHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
    }

    /** Starts a server on 127.0.0.1:[port]. */
    public static BackendStub start(int port) throws IOException {
        BackendStub stub = new BackendStub(port);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/api/".length()).split("/");
        String collection = String.join("/", java.util.Arrays.copyOf(path, path.length - 1));
        String last = path[path.length - 1];
        Map<String, String> documents;
        if (collection.isEmpty() && last.equals("search-query-validation")) {
            respond(exchange, 200, validateQuery(exchange.getRequestURI().getQuery()));
            return;
        }
        switch (exchange.getRequestMethod()) {
            case "POST": {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
                String id = String.valueOf(nextId.getAndIncrement());
                String stored = body.startsWith("{") && !body.equals("{}")
                        ? "{\"id\":\"" + id + "\"," + body.substring(1)
                        : "{\"id\":\"" + id + "\"}";
                collectionOf(exchange.getRequestURI().getPath().substring("/api/".length())).put(id, stored);
                respond(exchange, 201, stored);
                return;
            }
            case "GET": {
                documents = collections.get(collection);
                if (documents != null && documents.containsKey(last)) {
                    respond(exchange, 200, documents.get(last));
                    return;
                }
                Map<String, String> all = collections.get(exchange.getRequestURI().getPath().substring("/api/".length()));
                List<String> list = all == null ? List.of() : new ArrayList<>(all.values());
                respond(exchange, 200, "[" + String.join(",", list) + "]");
                return;
            }
            case "PUT":
                put(exchange, collection, last);
                return;
            case "DELETE": {
                documents = collections.get(collection);
                boolean removed = documents != null && documents.remove(last) != null;
                respond(exchange, removed ? 204 : 404, null);
                return;
            }
            default:
                respond(exchange, 405, null);
        }
    }

    /** PUT /api/<collection>/<id> stores the body under the id the client names (e.g. a listing's guid). */
    private void put(HttpExchange exchange, String collection, String id) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        String stored = "{\"id\":\"" + id + "\"" + (body.startsWith("{") && !body.equals("{}") ? "," + body.substring(1) : "}");
        collectionOf(collection).put(id, stored);
        respond(exchange, 200, stored);
    }

    /**
     * GET /api/search-query-validation?query=<url-encoded query string>: each filter of the query
     * other than make and model is checked against the documents of /api/search-filters
     * ({"filter":..., "options":[...]}); a value a filter doesn't offer, or a filter not stored, is invalid.
     */
    private String validateQuery(String rawQuery) {
        String query = java.net.URLDecoder.decode(rawQuery.substring("query=".length()), StandardCharsets.UTF_8);
        Map<String, List<String>> options = new LinkedHashMap<>();
        for (String doc : collectionOf("search-filters").values()) {
            java.util.regex.Matcher f = java.util.regex.Pattern.compile("\"filter\":\"([^\"]*)\"").matcher(doc);
            java.util.regex.Matcher o = java.util.regex.Pattern.compile("\"options\":\\[([^\\]]*)\\]").matcher(doc);
            if (f.find()) options.put(f.group(1), o.find() ? List.of(o.group(1).replace("\"", "").split(",")) : List.of());
        }
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, List<String>> invalid = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? kv[1] : "";
            if (kv[0].equals("make") || kv[0].equals("model")) fields.put(kv[0], value);
            else if (!options.getOrDefault(kv[0], List.of()).contains(value))
                invalid.computeIfAbsent(kv[0], key -> new ArrayList<>()).add(value);
        }
        List<String> filters = new ArrayList<>();
        invalid.forEach((filter, values) -> filters.add("{\"filter\":\"" + filter + "\",\"invalidSelection\":[\""
                + String.join("\",\"", values) + "\"]}"));
        String subQuery = "{\"make\":" + quoted(fields.get("make")) + ",\"model\":" + quoted(fields.get("model"))
                + ",\"invalidFilters\":[" + String.join(",", filters) + "]}";
        return "{\"data\":{\"subQueriesWithInvalidFilters\":[" + (filters.isEmpty() ? "" : subQuery) + "]}}";
    }

    private static String quoted(String value) {
        return value == null ? "null" : "\"" + value + "\"";
    }

    private Map<String, String> collectionOf(String name) {
        return collections.computeIfAbsent(name, key -> new LinkedHashMap<>());
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** Runs the server on its own: java stubs/server/com/welnezo/stubs/BackendStub.java [port] */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }
}
