package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's backend, which can't be had here (GUIDE.md, decision 7). Not the real
 * backend: a small HTTP server on the JDK's com.sun.net.httpserver that keeps its data in memory,
 * seeded from stubs/server-data.json, and serves the app's calls from it (lists with paging and
 * filters, find by id, create, change, delete). Answers are {"data": ...}; errors are
 * {"detail": "..."} with their HTTP status. Tests start it in-process with start(0); the README
 * gives the command that starts it alone. More resources: a context in the constructor, a handler
 * on the Store.
 */
public final class StandInServer {
    private final HttpServer http;
    private final Store store;

    private StandInServer(int port, Path seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed)) {
            store = new Store(JsonParser.parseReader(reader).getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/v2/threads", handler(this::threads));
        http.start();
    }

    /** Starts on port (0: a free one) with the seed data of stubs/server-data.json. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port, Path.of("stubs/server-data.json"));
    }

    /** The base address for the app's DLP_HOST_URL, ending in "/". */
    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Stand-in server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    /** /api/v2/threads[/{id}[/like|/reject|/messages]] */
    private void threads(HttpExchange exchange, String[] path, JsonObject body) throws IOException {
        String method = exchange.getRequestMethod();
        if (path.length == 0) {
            if (method.equals("GET")) {
                send(exchange, 200, page(store.all("threads"), query(exchange)));
            } else {
                JsonObject thread = new JsonObject();
                thread.add("title", body.get("title"));
                thread.add("description", body.get("description"));
                thread.add("shop_id", body.get("shop_id"));
                thread.addProperty("status", "open");
                thread.addProperty("likes_count", 0);
                thread.addProperty("created_at", Instant.now().toString());
                send(exchange, 201, store.add("threads", thread));
            }
            return;
        }
        long id = Long.parseLong(path[0]);
        JsonObject thread = store.find("threads", id);
        if (thread == null) {
            error(exchange, 404, "Not found.");
            return;
        }
        switch (method + " " + (path.length > 1 ? path[1] : "")) {
            case "GET " -> send(exchange, 200, thread);
            case "DELETE " -> {
                store.removeIf("threads", it -> it == thread);
                store.removeIf("thread_messages", it -> it.get("thread_id").getAsLong() == id);
                send(exchange, 200, detail("Deleted."));
            }
            case "POST like" -> {
                thread.addProperty("likes_count", thread.get("likes_count").getAsInt() + 1);
                send(exchange, 200, detail("Liked."));
            }
            case "POST reject" -> {
                thread.addProperty("status", "rejected");
                send(exchange, 200, thread);
            }
            case "GET messages" -> {
                JsonArray messages = new JsonArray();
                store.all("thread_messages").stream().filter(it -> it.get("thread_id").getAsLong() == id).forEach(messages::add);
                send(exchange, 200, messages);
            }
            case "POST messages" -> {
                JsonObject message = new JsonObject();
                message.addProperty("thread_id", id);
                message.add("text", body.get("text"));
                message.addProperty("created_at", Instant.now().toString());
                store.add("thread_messages", message);
                send(exchange, 201, detail("Sent."));
            }
            default -> error(exchange, 404, "Not found.");
        }
    }

    /**
     * One page of items, newest first: query "page" (from 1) and "page_size"; any other key filters
     * on the field of that name, "field__in" on a comma-separated list of values.
     */
    private static JsonObject page(List<JsonObject> items, Map<String, String> query) {
        List<JsonObject> found = items.stream()
                .filter(item -> query.entrySet().stream().allMatch(filter -> matches(item, filter.getKey(), filter.getValue())))
                .sorted(Comparator.comparingLong((JsonObject item) -> item.get("id").getAsLong()).reversed())
                .collect(Collectors.toList());
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int size = Integer.parseInt(query.getOrDefault("page_size", "20"));
        JsonArray results = new JsonArray();
        found.stream().skip((long) (page - 1) * size).limit(size).forEach(results::add);
        JsonObject answer = new JsonObject();
        answer.addProperty("count", found.size());
        answer.addProperty("next", page * size < found.size() ? page + 1 : null);
        answer.addProperty("previous", page > 1 ? page - 1 : null);
        answer.add("results", results);
        return answer;
    }

    private static boolean matches(JsonObject item, String key, String value) {
        if (key.equals("page") || key.equals("page_size")) return true;
        String field = key.endsWith("__in") ? key.substring(0, key.length() - 4) : key;
        JsonElement actual = item.get(field);
        List<String> allowed = key.endsWith("__in") ? Arrays.asList(value.split(",")) : List.of(value);
        return actual != null && !actual.isJsonNull() && allowed.contains(actual.getAsString());
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static JsonObject detail(String text) {
        JsonObject detail = new JsonObject();
        detail.addProperty("detail", text);
        return detail;
    }

    private static void send(HttpExchange exchange, int status, JsonElement data) throws IOException {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        write(exchange, status, answer);
    }

    private static void error(HttpExchange exchange, int status, String text) throws IOException {
        write(exchange, status, detail(text));
    }

    private static void write(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    interface Route {
        void handle(HttpExchange exchange, String[] path, JsonObject body) throws IOException;
    }

    /** Splits the path after the context into parts, reads a JSON body, and answers 500 on a fault. */
    private HttpHandler handler(Route route) {
        return exchange -> {
            try {
                String rest = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
                String[] path = Arrays.stream(rest.split("/")).filter(part -> !part.isEmpty()).toArray(String[]::new);
                JsonObject body = new JsonObject();
                try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    JsonElement json = JsonParser.parseReader(reader);
                    if (json.isJsonObject()) body = json.getAsJsonObject();
                }
                synchronized (store) {
                    route.handle(exchange, path, body);
                }
            } catch (RuntimeException e) {
                error(exchange, 500, String.valueOf(e));
            } finally {
                exchange.close();
            }
        };
    }
}
