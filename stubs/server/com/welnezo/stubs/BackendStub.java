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
import java.time.LocalDate;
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
    private final String micsKey;

    private BackendStub(int port, String micsKey) throws IOException {
        this.micsKey = micsKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
    }

    /** Starts a server on 127.0.0.1:[port]; without a Mediarithmics key it refuses every segment request. */
    public static BackendStub start(int port) throws IOException {
        return start(port, null);
    }

    /** Starts a server on 127.0.0.1:[port] that takes Mediarithmics requests signed with [micsKey], the app's key. */
    public static BackendStub start(int port, String micsKey) throws IOException {
        BackendStub stub = new BackendStub(port, micsKey);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        if (directSales(exchange, exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath())) {
            return;
        }
        if (gis(exchange, exchange.getRequestURI().getPath(), exchange.getRequestURI().getQuery())) {
            return;
        }
        if (notes(exchange, exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath())) {
            return;
        }
        if (verifyPurchase(exchange)) {
            return;
        }
        if (unsignedMediarithmics(exchange)) {
            return;
        }
        if (listingSearch(exchange)) {
            return;
        }
        String[] path = exchange.getRequestURI().getPath().substring("/api/".length()).split("/");
        String collection = String.join("/", java.util.Arrays.copyOf(path, path.length - 1));
        String last = path[path.length - 1];
        Map<String, String> documents;
        if (exchange.getRequestURI().getPath().equals("/api/listings/search")) {
            respond(exchange, 200, searchListings(exchange.getRequestURI().getRawQuery()));
            return;
        }
        if (exchange.getRequestURI().getPath().equals("/api/listings/count")) {
            respond(exchange, 200, countListings(exchange.getRequestURI().getRawQuery()));
            return;
        }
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

    /**
     * Mediarithmics (GET /api/mediarithmics/...) answers only requests signed with the key the stub is started with:
     * X-Mics-Mac is the Base64 HMAC-SHA256 of the request's URL, X-Mics-Key-Id and X-Mics-Ts, one a line; 401 otherwise.
     */
    private boolean unsignedMediarithmics(HttpExchange exchange) throws IOException {
        com.sun.net.httpserver.Headers headers = exchange.getRequestHeaders();
        String mac = headers.getFirst("X-Mics-Mac"), keyId = headers.getFirst("X-Mics-Key-Id"), ts = headers.getFirst("X-Mics-Ts");
        boolean signed = micsKey != null && mac != null && keyId != null && ts != null && java.security.MessageDigest.isEqual(
                mac.getBytes(StandardCharsets.UTF_8), hmac(micsKey, "http://" + headers.getFirst("Host")
                        + exchange.getRequestURI() + "\n" + keyId + "\n" + ts).getBytes(StandardCharsets.UTF_8));
        if (signed || !exchange.getRequestMethod().equals("GET")
                || !exchange.getRequestURI().getPath().startsWith("/api/mediarithmics/")) {
            return false;
        }
        respond(exchange, 401, null);
        return true;
    }

    private static String hmac(String key, String text) throws IOException {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return java.util.Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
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

    /**
     * GET /api/listings/search?filter=<parameter>=<value>&...&page=<n>: the stored /api/listings
     * that match every filtered parameter (a parameter ending in ":from"/":to" bounds the listing's
     * number of that parameter; any other must equal one of its values), 20 per page, from page 1.
     */
    private String searchListings(String rawQuery) {
        Map<String, List<String>> filters = new LinkedHashMap<>();
        int page = 1;
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = java.net.URLDecoder.decode(pair, StandardCharsets.UTF_8).split("=", 2);
            if (kv[0].equals("page")) page = Integer.parseInt(kv[1]);
            else if (kv[0].equals("filter")) {
                String[] f = kv[1].split("=", 2);
                filters.computeIfAbsent(f[0], key -> new ArrayList<>()).add(f[1]);
            }
        }
        List<String> found = new ArrayList<>();
        for (String listing : collectionOf("listings").values()) {
            boolean matches = true;
            for (Map.Entry<String, List<String>> f : filters.entrySet()) {
                String key = f.getKey(), bound = key.endsWith(":from") || key.endsWith(":to") ? key.substring(0, key.lastIndexOf(':')) : null;
                String value = field(listing, bound == null ? key : bound);
                matches &= bound == null ? f.getValue().contains(value) : !value.isEmpty() && f.getValue().stream().allMatch(v ->
                        key.endsWith(":to") ? Double.parseDouble(value) <= Double.parseDouble(v) : Double.parseDouble(value) >= Double.parseDouble(v));
            }
            if (matches) found.add(listing);
        }
        List<String> shown = found.subList(Math.min(found.size(), (page - 1) * 20), Math.min(found.size(), page * 20));
        return "{\"totalResults\":" + found.size() + ",\"listings\":[" + String.join(",", shown) + "]}";
    }

    /** GET /api/listings/count?filter=<parameter>=<value>&...: how many stored listings the search finds (e.g. of a make and its models). */
    private String countListings(String rawQuery) {
        return "{\"totalResults\":" + field(searchListings(rawQuery), "totalResults") + "}";
    }

    private static String quoted(String value) {
        return value == null ? "null" : "\"" + value + "\"";
    }

    /**
     * Direct sales: POST estimates (price of the vehicle asked for), GET dealers?zip= (the stored
     * "dealers" near the zip code with their free slots), POST appointments (books a free slot);
     * GET /api/ziplocations?query= (places by zip code prefix); false for any other request.
     */
    private boolean directSales(HttpExchange exchange, String request) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        switch (request) {
            case "POST /api/directsales/estimates":
                respond(exchange, 200, "{\"price\":" + estimate(body(exchange)) + "}");
                return true;
            case "GET /api/directsales/dealers":
                dealersNear(exchange, query == null ? "" : query.replaceFirst("^.*zip=([^&]*).*$", "$1"));
                return true;
            case "POST /api/directsales/appointments":
                book(exchange, body(exchange));
                return true;
            case "GET /api/ziplocations":
                zipLocations(exchange, query == null ? "" : query.replaceFirst("^.*query=([^&]*).*$", "$1"));
                return true;
            default:
                return false;
        }
    }

    /**
     * Purchase verifier: POST /api/<verifier>/verify accepts a receipt ("verified") when its product's
     * id is one of the stored "<verifier>/products" (put under their product id), else "rejected".
     */
    private boolean verifyPurchase(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!exchange.getRequestMethod().equals("POST") || !path.endsWith("/verify")) return false;
        String products = path.substring("/api/".length(), path.length() - "verify".length()) + "products";
        java.util.regex.Matcher product = java.util.regex.Pattern.compile("\"product\"\\s*:\\s*(\\{[^}]*\\})").matcher(body(exchange));
        String id = product.find() ? field(product.group(1), "id") : "";
        boolean known = collectionOf(products).containsKey(id);
        respond(exchange, 200, "{\"status\":\"" + (known ? "verified" : "rejected") + "\",\"message\":\"product "
                + id + (known ? " verified" : " unknown") + "\"}");
        return true;
    }

    /** The stored "ziplocations" whose zip code starts with the query. */
    private void zipLocations(HttpExchange exchange, String prefix) throws IOException {
        List<String> found = new ArrayList<>();
        collectionOf("ziplocations").values().forEach(place -> {
            if (field(place, "zipCode").startsWith(prefix)) found.add(place);
        });
        respond(exchange, 200, "[" + String.join(",", found) + "]");
    }

    /** The places the GIS routes know: country, zip code, city, latitude, longitude. */
    private static final String[][] PLACES = {
            {"at", "1010", "Wien", "48.2085", "16.3721"}, {"at", "1020", "Wien Leopoldstadt", "48.2167", "16.3953"},
            {"at", "8010", "Graz", "47.0707", "15.4395"}, {"at", "5020", "Salzburg", "47.8095", "13.0550"},
            {"de", "10115", "Berlin", "52.5323", "13.3846"}, {"de", "80331", "München", "48.1374", "11.5755"}};

    /**
     * GIS: GET gis/autocomplete?country=&query= (the places of the country whose zip code or city
     * starts with the query), gis/entities/<country>-<zip> (a place's label, address and coordinates),
     * gis/locations?country=&zip= (the place of a zip code, 404 when unknown); false for any other request.
     */
    private boolean gis(HttpExchange exchange, String path, String rawQuery) throws IOException {
        if (!path.startsWith("/api/gis/")) return false;
        Map<String, String> query = new LinkedHashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        List<String> found = new ArrayList<>();
        for (String[] p : PLACES) {
            String id = p[0] + "-" + p[1];
            String text = query.getOrDefault("query", "").toLowerCase();
            if (path.equals("/api/gis/autocomplete") && p[0].equals(query.get("country"))
                    && (p[1].startsWith(text) || p[2].toLowerCase().startsWith(text))) {
                found.add("{\"entityId\":\"" + id + "\",\"displayName\":\"" + p[1] + " " + p[2] + "\"}");
            } else if (path.equals("/api/gis/entities/" + id)) {
                found.add("{\"label\":\"" + p[1] + " " + p[2] + "\",\"address\":{\"city\":\"" + p[2] + "\",\"zip\":\"" + p[1]
                        + "\"},\"geoData\":{\"lat\":\"" + p[3] + "\",\"lon\":\"" + p[4] + "\"}}");
            } else if (path.equals("/api/gis/locations") && p[0].equals(query.get("country")) && p[1].equals(query.get("zip"))) {
                found.add("{\"zip\":\"" + p[1] + "\",\"latitude\":\"" + p[3] + "\",\"longitude\":\"" + p[4]
                        + "\",\"countryId\":\"" + p[0].toUpperCase() + "\"}");
            }
        }
        if (path.equals("/api/gis/autocomplete")) respond(exchange, 200, "[" + String.join(",", found) + "]");
        else respond(exchange, found.isEmpty() ? 404 : 200, found.isEmpty() ? null : found.get(0));
        return true;
    }

    /** A new car's value less 12% a year of age and 5 cents a km, in whole hundreds, at least 500. */
    static long estimate(String vehicle) {
        int age = Math.max(0, LocalDate.now().getYear() - Integer.parseInt(field(vehicle, "firstRegistration")));
        double value = 30000 * Math.pow(0.88, age) - Long.parseLong(field(vehicle, "mileage")) * 0.05;
        return Math.max(500, Math.round(value / 100) * 100);
    }

    /** An Austrian zip code has 4 digits (else 400); dealers count as near within 50 km, 0.1 km a zip unit apart. */
    private void dealersNear(HttpExchange exchange, String zip) throws IOException {
        if (!zip.matches("[1-9][0-9]{3}")) {
            respond(exchange, 400, null);
            return;
        }
        List<String> near = new ArrayList<>();
        collectionOf("dealers").values().stream()
                .sorted(java.util.Comparator.comparingInt(d -> Math.abs(Integer.parseInt(field(d, "zipCode")) - Integer.parseInt(zip))))
                .forEach(dealer -> {
                    double km = Math.abs(Integer.parseInt(field(dealer, "zipCode")) - Integer.parseInt(zip)) / 10.0;
                    if (km <= 50) near.add("{\"id\":\"" + field(dealer, "id") + "\",\"name\":\"" + field(dealer, "name")
                            + "\",\"distanceKm\":" + km + ",\"availability\":" + availability(field(dealer, "id")) + "}");
                });
        respond(exchange, 200, "{\"dealers\":[" + String.join(",", near) + "]}");
    }

    /** The next 7 days from tomorrow: weekdays have hourly slots from 9:00 to 17:00 less those booked. */
    private String availability(String dealerId) {
        List<String> days = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            LocalDate day = LocalDate.now().plusDays(i);
            List<String> slots = new ArrayList<>();
            boolean weekday = day.getDayOfWeek().getValue() <= 5;
            for (int hour = 9; weekday && hour < 17; hour++) {
                String start = String.format("%02d:00", hour);
                if (!isBooked(dealerId, day.toString(), start)) {
                    slots.add("{\"start\":\"" + start + "\",\"end\":\"" + String.format("%02d:00", hour + 1) + "\"}");
                }
            }
            days.add("{\"date\":\"" + day + "\",\"available\":" + weekday + ",\"slots\":[" + String.join(",", slots) + "]}");
        }
        return "[" + String.join(",", days) + "]";
    }

    private boolean isBooked(String dealerId, String date, String start) {
        return collectionOf("directsales/appointments").values().stream().anyMatch(a ->
                field(a, "dealerId").equals(dealerId) && field(a, "date").equals(date) && field(a, "start").equals(start));
    }

    /** Stores the appointment, or refuses it (409) when its slot at the dealer is already booked. */
    private void book(HttpExchange exchange, String appointment) throws IOException {
        if (isBooked(field(appointment, "dealerId"), field(appointment, "date"), field(appointment, "start"))) {
            respond(exchange, 409, null);
            return;
        }
        String id = String.valueOf(nextId.getAndIncrement());
        String stored = "{\"id\":\"" + id + "\"," + appointment.substring(1);
        collectionOf("directsales/appointments").put(id, stored);
        respond(exchange, 201, stored);
    }

    /**
     * POST /api/notes/graphql: the notes operations (getNote, getBatchNotes, updateNote) on the
     * notes kept per customer and listing; updateNote with a null text deletes the note.
     */
    private boolean notes(HttpExchange exchange, String request) throws IOException {
        if (!request.equals("POST /api/notes/graphql")) return false;
        String body = body(exchange);
        String customer = field(body, "customerId") + "/";
        Map<String, String> notes = collectionOf("notes");
        String result;
        switch (field(body, "operationName")) {
            case "getNote":
                result = "\"getNote\":" + notes.getOrDefault(customer + field(body, "listingId"), "null");
                break;
            case "getBatchNotes": {
                List<String> keyed = new ArrayList<>();
                java.util.regex.Matcher ids = java.util.regex.Pattern.compile("\"([^\"]+)\"")
                        .matcher(body.replaceFirst("(?s)^.*\"listingIds\"\\s*:\\s*\\[([^\\]]*)\\].*$", "$1"));
                while (ids.find()) {
                    keyed.add("{\"listingId\":\"" + ids.group(1) + "\",\"note\":" + notes.getOrDefault(customer + ids.group(1), "null") + "}");
                }
                result = "\"getBatchNotes\":[" + String.join(",", keyed) + "]";
                break;
            }
            case "updateNote": {
                java.util.regex.Matcher text = java.util.regex.Pattern.compile("\"text\"\\s*:\\s*(\"(?:[^\"\\\\]|\\\\.)*\")").matcher(body);
                String key = customer + field(body, "listingId");
                if (text.find()) notes.put(key, "{\"text\":" + text.group(1) + ",\"lastUpdateTime\":\"" + java.time.Instant.now() + "\"}");
                else notes.remove(key);
                result = "\"updateNote\":" + notes.getOrDefault(key, "null");
                break;
            }
            default:
                respond(exchange, 400, null);
                return true;
        }
        respond(exchange, 200, "{\"data\":{" + result + "}}");
        return true;
    }

    /**
     * POST /api/listing-search/graphql: the listing search. A "query" variable (a saved search's
     * "key=value&..." query) answers search.listingsByQueryString with the stored /api/listings that
     * match it (as /api/listings/search does); a "listingId" answers search.listing with the stored
     * listing of that id, or null.
     */
    private boolean listingSearch(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/api/listing-search/graphql")) return false;
        String body = body(exchange), query = field(body, "query");
        String search = query.isEmpty()
                ? "\"listing\":" + collectionOf("listings").getOrDefault(field(body, "listingId"), "null")
                : "\"listingsByQueryString\":" + searchListings(java.util.Arrays.stream(query.split("&"))
                        .map(filter -> "filter=" + java.net.URLEncoder.encode(filter, StandardCharsets.UTF_8))
                        .collect(java.util.stream.Collectors.joining("&")));
        respond(exchange, 200, "{\"data\":{\"search\":{" + search + "}}}");
        return true;
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
    }

    /** The value of a top-level field of a flat JSON object, without quotes ("" when absent). */
    private static String field(String json, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("\"" + name + "\"\\s*:\\s*(\"([^\"]*)\"|[^,}\\s]+)").matcher(json);
        return !m.find() ? "" : m.group(2) != null ? m.group(2) : m.group(1);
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

    /** Runs the server on its own: java stubs/server/com/welnezo/stubs/BackendStub.java [port] [Mediarithmics key] */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT, args.length > 1 ? args[1] : null);
    }
}
