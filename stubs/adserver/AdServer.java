// Stand-in for the ad network's server, which is not to be had: an HTTP server on localhost that
// answers the requests the ad SDK builds. It checks the signature of virtual-currency queries with
// the app's security token and answers with the coins that the user earned since the last
// transaction id, signed; it serves a known app's offer wall, a plain page of the offers in its
// settings; it fills interstitials (or not, by setting), takes tracking events,
// reports and mediation settings, and records every request. Settings in settings.json beside it.
// Run it alone with `AdServer <port>`, or start it in-process.
package adserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class AdServer {
    public final JsonObject settings;
    /** Each request's path and query, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** Each user's earnings, in order: a transaction is its index in the list. */
    private final Map<String, List<Double>> earnings = new ConcurrentHashMap<>();
    private final HttpServer server;

    public AdServer(int port) throws IOException {
        settings = JsonParser.parseReader(new InputStreamReader(
                AdServer.class.getResourceAsStream("settings.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        new AdServer(Integer.parseInt(args[0])).start();
        System.out.println("ad server on localhost:" + args[0]);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The user earns coins, as an offer or a video would credit them. */
    public void earn(String userId, double coins) {
        earnings.computeIfAbsent(userId, key -> Collections.synchronizedList(new ArrayList<>())).add(coins);
    }

    static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new TreeMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String raw = exchange.getRequestURI().getRawQuery();
        requests.add(path + (raw == null ? "" : "?" + raw));
        Map<String, String> params = query(raw);
        switch (path) {
            case "/vcs":
                vcs(exchange, params);
                break;
            case "/ofw":
                offerWall(exchange, params);
                break;
            case "/interstitial":
                if (settings.get("fill").getAsBoolean()) {
                    JsonObject ad = new JsonObject();
                    ad.addProperty("url", "http://localhost:" + server.getAddress().getPort() + "/ad/" + requests.size());
                    send(exchange, 200, ad.toString(), null);
                } else {
                    send(exchange, 204, null, null);
                }
                break;
            default:
                send(exchange, 200, "{}", null);
        }
    }

    private void vcs(HttpExchange exchange, Map<String, String> params) throws IOException {
        JsonObject apps = settings.getAsJsonObject("apps");
        String appId = params.get("appid");
        String token = appId != null && apps.has(appId) ? apps.get(appId).getAsString() : null;
        String signature = params.remove("signature");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            signed.append(param.getKey()).append('=').append(param.getValue()).append('&');
        }
        if (token == null || !sha1(signed + token).equals(signature)) {
            JsonObject error = new JsonObject();
            error.addProperty("code", "ERROR_INVALID_HASHKEY");
            error.addProperty("message", "The signature does not match the app's security token");
            send(exchange, 401, error.toString(), null);
            return;
        }
        List<Double> earned = earnings.getOrDefault(params.get("uid"), Collections.emptyList());
        int seen = -1;
        try {
            seen = Integer.parseInt(params.getOrDefault("ltid", "-1"));
        } catch (NumberFormatException ignored) {
            // an unknown transaction id counts every earning
        }
        double delta = 0;
        synchronized (earned) {
            for (int i = seen + 1; i < earned.size(); i++) {
                delta += earned.get(i);
            }
        }
        JsonObject currency = settings.getAsJsonObject("currency");
        JsonObject answer = new JsonObject();
        answer.addProperty("delta_of_coins", delta);
        answer.addProperty("latest_transaction_id", String.valueOf(Math.max(seen, earned.size() - 1)));
        answer.addProperty("currency_id", params.getOrDefault("currency_id", currency.get("id").getAsString()));
        answer.addProperty("currency_name", currency.get("name").getAsString());
        answer.addProperty("is_default", !params.containsKey("currency_id"));
        String body = answer.toString();
        send(exchange, 200, body, sha1(body + token));
    }

    /** The offer wall of a known app: a plain page of the offers that the user can earn coins with. */
    private void offerWall(HttpExchange exchange, Map<String, String> params) throws IOException {
        if (!settings.getAsJsonObject("apps").has(params.getOrDefault("appid", ""))) {
            send(exchange, 401, "{\"code\":\"ERROR_INVALID_APPID\"}", null);
            return;
        }
        StringBuilder page = new StringBuilder("<html><body><h1>Offers for ").append(params.get("uid")).append("</h1><ul>");
        for (com.google.gson.JsonElement offer : settings.getAsJsonArray("offers")) {
            page.append("<li>").append(offer.getAsJsonObject().get("title").getAsString()).append(": ")
                    .append(offer.getAsJsonObject().get("coins").getAsInt()).append(" coins</li>");
        }
        exchange.getResponseHeaders().add("Content-Type", "text/html");
        byte[] bytes = page.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int code, String body, String signature) throws IOException {
        if (signature != null) {
            exchange.getResponseHeaders().add("X-Signature", signature);
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
