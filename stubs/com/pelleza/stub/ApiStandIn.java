package com.pelleza.stub;

import com.google.gson.Gson;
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
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the API server, which can't be had here: a small HTTP server on loopback that
 * answers the paths LinkApi, AnalyticsApi and DataUploadApi call from its own state (the link
 * config it is given, the channels opened on it) and records every request it receives. pointSettingsHere() points the
 * base URL settings at it.
 */
public final class ApiStandIn {

    /** One request as the stand-in received it. */
    public static final class Received {
        public final String path;
        public final String authorization;
        public final String body;

        Received(String path, String authorization, String body) {
            this.path = path;
            this.authorization = authorization;
            this.body = body;
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private volatile int configCode = 200;
    private volatile String configBody = "{\"items\":[],\"flags\":{}}";
    private final Map<String, String> channelSecrets = new ConcurrentHashMap<>();
    private final Map<String, List<Object>> channelEvents = new ConcurrentHashMap<>();

    public ApiStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Sets the link.api.url.* settings of every environment and link.analytics.url to url(). */
    public ApiStandIn pointSettingsHere() {
        for (String environment : new String[] {"development", "sandbox", "production"}) {
            System.setProperty("link.api.url." + environment, url());
        }
        System.setProperty("link.analytics.url", url());
        return this;
    }

    /** The link config call answers these items and flags from now on. */
    public void setConfig(List<?> items, Map<String, String> flags) {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("items", items);
        config.put("flags", flags);
        answerConfig(200, config);
    }

    /** The link config call answers this HTTP code and body from now on. */
    public void answerConfig(int code, Object body) {
        configBody = gson.toJson(body);
        configCode = code;
    }

    /** Opens a channel that fetches with this id and secret may read. */
    public void openChannel(String channelId, String secret) {
        channelSecrets.put(channelId, secret);
        channelEvents.put(channelId, new CopyOnWriteArrayList<>());
    }

    /** Puts a Link event (any JSON value) on an open channel. */
    public void sendToChannel(String channelId, Object linkEvent) {
        channelEvents.get(channelId).add(linkEvent);
    }

    /** The requests received on this path, oldest first. */
    public List<Received> received(String path) {
        List<Received> found = new ArrayList<>();
        for (Received request : received) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * A fetch id is the count of the channel's events answered so far: a fetch answers the events
     * after its previous_fetch_id (all of them without one). A wrong secret gets an error response.
     */
    private String fetchChannel(String body) {
        Map<?, ?> request = gson.fromJson(body, Map.class);
        String channelId = (String) request.get("channel_id");
        Map<String, Object> answer = new LinkedHashMap<>();
        if (channelId == null || !channelSecrets.getOrDefault(channelId, "").equals(request.get("channel_secret"))) {
            Map<String, String> error = new LinkedHashMap<>();
            error.put("error_code", "INVALID_CHANNEL");
            error.put("error_message", "no channel with this id and secret");
            answer.put("linkChannelFetchErrorResponse", error);
            return gson.toJson(answer);
        }
        List<Object> events = new ArrayList<>(channelEvents.get(channelId));
        Object previous = request.get("previous_fetch_id");
        Map<String, Object> success = new LinkedHashMap<>();
        success.put("fetch_id", String.valueOf(events.size()));
        success.put("link_events", events.subList(previous == null ? 0 : Integer.parseInt((String) previous), events.size()));
        answer.put("linkChannelFetchSuccessResponse", success);
        return gson.toJson(answer);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        received.add(new Received(path, exchange.getRequestHeaders().getFirst("Authorization"), body));
        int code = 200;
        String answer;
        switch (path) {
            case "/link/client/get":
                code = configCode;
                answer = configBody;
                break;
            case "/link/channel/fetch":
                answer = fetchChannel(body);
                break;
            case "/track":
            case "/identify":
            case "/batch":
            case "/":
                answer = "{\"success\":true}";
                break;
            default:
                code = 404;
                answer = "{}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
