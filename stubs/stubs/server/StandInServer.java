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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's backend, which can't be had here. Not the real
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
        http.createContext("/api/v2/auth", handler(this::auth));
        http.createContext("/api/v2/consumer", handler(this::consumer));
        http.createContext("/api/v2/business/settings", handler((exchange, path, body) -> send(exchange, 200, store.all("business").get(0))));
        http.createContext("/api/v2/cities", handler(this::cities));
        http.createContext("/api/v2/chains", handler((exchange, path, body) -> list(exchange, path, store.all("chains"))));
        http.createContext("/api/v2/shops", handler(this::shops));
        http.createContext("/api/v2/promotions", handler((exchange, path, body) -> list(exchange, path, store.all("promotions"))));
        http.createContext("/api/v2/offers", handler(this::offers));
        http.createContext("/api/v2/categories", handler((exchange, path, body) -> list(exchange, path, store.all("categories"))));
        http.createContext("/api/v2/news", handler(this::news));
        http.createContext("/api/v2/orders", handler(this::orders));
        http.createContext("/api/v2/pre-orders", handler(this::preOrders));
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

    /** A stored item, for tests to change as the business would on the real backend. */
    public JsonObject find(String resource, long id) {
        return store.find(resource, id);
    }

    /** Adds item to resource as the backend's own staff would (a promotion, an offer); tests use it. */
    public JsonObject add(String resource, JsonObject item) {
        synchronized (store) {
            return store.add(resource, item);
        }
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

    /** /api/v2/auth/sign-in|sign-up|code[/confirm]|session|identification-status|cards-status */
    private void auth(HttpExchange exchange, String[] path, JsonObject body) throws IOException {
        List<JsonObject> consumers = store.all("consumers");
        switch (exchange.getRequestMethod() + " " + String.join("/", path)) {
            case "POST sign-in" -> {
                JsonObject consumer = find(consumers, "phone", body.get("phone").getAsString());
                if (consumer == null || !consumer.get("password").equals(body.get("password"))) {
                    error(exchange, 400, "Wrong phone or password.");
                } else {
                    send(exchange, 200, session(consumer));
                }
            }
            case "POST sign-up" -> {
                if (find(consumers, "phone", body.get("phone").getAsString()) != null) {
                    error(exchange, 400, "The phone is already registered.");
                    return;
                }
                JsonObject consumer = body.deepCopy();
                consumer.add("full_name", body.get("first_name"));
                consumer.addProperty("balance", 0);
                consumer.addProperty("is_consumer_blocked", false);
                consumer.addProperty("unread_notifications_count", 0);
                store.add("consumers", consumer);
                consumer.addProperty("card_number", String.format("29%011d", consumer.get("id").getAsLong()));
                consumer.add("barcode", consumer.get("card_number"));
                send(exchange, 201, session(consumer));
            }
            case "POST code" -> {
                // Stands in for the text message that carries the code.
                String code = String.format("%04d", new Random().nextInt(10000));
                store.removeIf("codes", it -> it.get("phone").equals(body.get("phone")));
                JsonObject sent = body.deepCopy();
                sent.addProperty("code", code);
                store.add("codes", sent);
                System.out.println("Code for " + body.get("phone").getAsString() + ": " + code);
                send(exchange, 200, detail("Code sent."));
            }
            case "POST code/confirm" -> {
                JsonObject sent = find(store.all("codes"), "phone", body.get("phone").getAsString());
                JsonObject consumer = find(consumers, "phone", body.get("phone").getAsString());
                if (sent == null || consumer == null || !sent.get("code").equals(body.get("code"))) {
                    error(exchange, 400, "Wrong code.");
                } else {
                    store.removeIf("codes", it -> it == sent);
                    send(exchange, 200, session(consumer));
                }
            }
            case "POST session", "DELETE session" -> {
                JsonObject consumer = signedIn(exchange);
                if (consumer == null) return;
                store.removeIf("sessions", it -> it.get("token").getAsString().equals(token(exchange)));
                if (exchange.getRequestMethod().equals("POST")) send(exchange, 200, session(consumer));
                else send(exchange, 200, detail("Signed out."));
            }
            case "POST identification-status" -> send(exchange, 200, registered(find(consumers, "phone", body.get("phone").getAsString())));
            case "POST cards-status" -> send(exchange, 200, registered(find(consumers, "card_number", body.get("card_number").getAsString())));
            default -> error(exchange, 404, "Not found.");
        }
    }

    /** /api/v2/consumer/...: the signed-in consumer's profile, balance, settings, referrals, notifications. */
    private void consumer(HttpExchange exchange, String[] path, JsonObject body) throws IOException {
        JsonObject consumer = signedIn(exchange);
        if (consumer == null) return;
        long id = consumer.get("id").getAsLong();
        if (path.length > 0 && path[0].equals("bookings")) {
            bookings(exchange, path, body, id);
            return;
        }
        switch (exchange.getRequestMethod() + " " + String.join("/", path)) {
            case "GET profile" -> send(exchange, 200, profile(consumer));
            case "PATCH profile" -> {
                body.entrySet().forEach(field -> consumer.add(field.getKey(), field.getValue()));
                if (body.has("first_name") || body.has("last_name")) {
                    consumer.addProperty("full_name", (text(consumer, "first_name") + " " + text(consumer, "last_name")).trim());
                }
                send(exchange, 200, profile(consumer));
            }
            case "DELETE profile" -> {
                store.removeIf("consumers", it -> it == consumer);
                store.removeIf("sessions", it -> it.get("consumer_id").getAsLong() == id);
                send(exchange, 200, detail("Deleted."));
            }
            case "GET balance" -> send(exchange, 200, pick(consumer, "balance", "card_number"));
            case "GET settings" -> send(exchange, 200, pick(consumer, "language", "city_id"));
            case "PATCH settings" -> {
                body.entrySet().forEach(field -> consumer.add(field.getKey(), field.getValue()));
                send(exchange, 200, pick(consumer, "language", "city_id"));
            }
            case "GET referral-code" -> {
                JsonObject code = new JsonObject();
                code.add("code", consumer.get("referral_code"));
                send(exchange, 200, code);
            }
            case "GET ranks" -> send(exchange, 200, ranks(consumer));
            case "GET referrals" -> send(exchange, 200, page(owned("referrals", id), query(exchange)));
            case "POST referrals" -> send(exchange, 201, own("referrals", id, body));
            case "GET notifications" -> send(exchange, 200, page(owned("notifications", id), query(exchange)));
            case "POST feedback" -> {
                own("feedback", id, body);
                send(exchange, 201, detail("Thank you."));
            }
            case "POST email/verify" -> {
                if (!body.get("code").equals(consumer.get("email_code"))) {
                    error(exchange, 400, "Wrong code.");
                    return;
                }
                consumer.addProperty("is_email_verified", true);
                send(exchange, 200, detail("Verified."));
            }
            default -> {
                JsonObject notification = path.length == 2 && path[0].equals("notifications")
                        ? find(owned("notifications", id), "id", path[1]) : null;
                if (notification == null) {
                    error(exchange, 404, "Not found.");
                    return;
                }
                if (!notification.get("is_read").getAsBoolean()) {
                    notification.addProperty("is_read", true);
                    consumer.addProperty("unread_notifications_count", consumer.get("unread_notifications_count").getAsInt() - 1);
                }
                send(exchange, 200, notification);
            }
        }
    }

    /** /api/v2/consumer/bookings[/{id}/reject]: the consumer's table bookings; only a new one can be rejected. */
    private void bookings(HttpExchange exchange, String[] path, JsonObject body, long consumerId) throws IOException {
        if (path.length == 1 && exchange.getRequestMethod().equals("GET")) {
            send(exchange, 200, page(owned("bookings", consumerId), query(exchange)));
        } else if (path.length == 1) {
            JsonObject shop = store.find("shops", body.get("shop_id").getAsLong());
            if (shop == null) {
                error(exchange, 400, "No such shop.");
                return;
            }
            body.add("shop_name", shop.get("name"));
            body.addProperty("status", "new");
            JsonObject booked = new JsonObject();
            booked.add("booking", own("bookings", consumerId, body));
            send(exchange, 201, booked);
        } else {
            JsonObject booking = find(owned("bookings", consumerId), "id", path[1]);
            if (booking == null) {
                error(exchange, 404, "Not found.");
            } else if (!booking.get("status").getAsString().equals("new")) {
                error(exchange, 400, "The booking can no longer be rejected.");
            } else {
                booking.addProperty("status", "rejected");
                send(exchange, 200, booking);
            }
        }
    }

    /** Every rank with the consumer's progress ("rank_progress") towards each criterion it requires; is_current: the consumer's "rank_id". */
    private JsonArray ranks(JsonObject consumer) {
        JsonArray ranks = new JsonArray();
        for (JsonObject rank : store.all("ranks")) {
            JsonObject answer = pick(rank, "id", "name");
            answer.addProperty("is_current", rank.get("id").equals(consumer.get("rank_id")));
            JsonArray criteria = new JsonArray();
            for (Map.Entry<String, JsonElement> required : rank.getAsJsonObject("criteria").entrySet()) {
                JsonObject criterion = new JsonObject();
                criterion.addProperty("type", required.getKey());
                criterion.add("current", consumer.getAsJsonObject("rank_progress").get(required.getKey()));
                criterion.add("required", required.getValue());
                criteria.add(criterion);
            }
            answer.add("criteria", criteria);
            ranks.add(answer);
        }
        return ranks;
    }

    /** /api/v2/cities[/native|/{id}] */
    private void cities(HttpExchange exchange, String[] path, JsonObject body) throws IOException {
        if (path.length == 1 && path[0].equals("native")) {
            JsonObject city = find(store.all("cities"), "is_native", "true");
            if (city == null) error(exchange, 404, "Not found."); else send(exchange, 200, city);
        } else {
            list(exchange, path, store.all("cities"));
        }
    }

    /** /api/v2/shops[/{id}[/schedule|/follow|/ratings]] */
    private void shops(HttpExchange exchange, String[] path, JsonObject body) throws IOException {
        JsonObject shop = path.length > 1 ? store.find("shops", Long.parseLong(path[0])) : null;
        switch (exchange.getRequestMethod() + " " + (path.length > 1 && shop != null ? path[1] : "")) {
            case "GET schedule" -> send(exchange, 200, shop.getAsJsonObject("permissions").get("pre_order_schedules"));
            case "POST follow", "DELETE follow" -> {
                shop.addProperty("is_favorite", exchange.getRequestMethod().equals("POST"));
                send(exchange, 200, detail(exchange.getRequestMethod().equals("POST") ? "Followed." : "Unfollowed."));
            }
            case "POST ratings" -> {
                body.addProperty("shop_id", shop.get("id").getAsLong());
                store.add("shop_ratings", body);
                send(exchange, 201, detail("Rated."));
            }
            case "GET " -> list(exchange, path, store.all("shops"));
            default -> error(exchange, 404, "Not found.");
        }
    }

    /** /api/v2/offers[/{id}[/like]]; an offer asked for with another shop_id is not found. */
    private void offers(HttpExchange exchange, String[] path, JsonObject body) throws IOException {
        if (path.length == 0) {
            list(exchange, path, store.all("offers"));
            return;
        }
        JsonObject offer = store.find("offers", Long.parseLong(path[0]));
        String shop = query(exchange).get("shop_id");
        if (offer == null || shop != null && !offer.get("shop_id").getAsString().equals(shop)) {
            error(exchange, 404, "Not found.");
        } else if (path.length > 1 && path[1].equals("like")) {
            offer.addProperty("likes_count", offer.get("likes_count").getAsInt() + 1);
            send(exchange, 200, offer);
        } else {
            send(exchange, 200, offer);
        }
    }

    /** /api/v2/news[/{id}[/hide|/read]] */
    private void news(HttpExchange exchange, String[] path, JsonObject body) throws IOException {
        JsonObject news = path.length == 2 ? store.find("news", Long.parseLong(path[0])) : null;
        if (news == null) {
            list(exchange, path, store.all("news"));
        } else {
            news.addProperty(path[1].equals("hide") ? "is_hidden" : "is_read", true);
            send(exchange, 200, news);
        }
    }

    /** /api/v2/orders[/{id}] of the signed-in consumer, and /api/v2/orders/{uid}/repeat|cancel|rate */
    private void orders(HttpExchange exchange, String[] path, JsonObject body) throws IOException {
        JsonObject consumer = signedIn(exchange);
        if (consumer == null) return;
        List<JsonObject> orders = owned("orders", consumer.get("id").getAsLong());
        JsonObject order = path.length == 2 ? find(orders, "uid", path[0]) : null;
        if (path.length < 2) {
            list(exchange, path, orders);
        } else if (order == null) {
            error(exchange, 404, "Not found.");
        } else if (path[1].equals("repeat")) {
            JsonObject repeated = order.deepCopy();
            repeated.addProperty("uid", store.all("orders").stream().mapToLong(it -> it.get("uid").getAsLong()).max().orElse(0) + 1);
            repeated.addProperty("status", "new");
            repeated.remove("cancellation_reason");
            repeated.addProperty("created_at", Instant.now().toString());
            send(exchange, 201, store.add("orders", repeated));
        } else if (path[1].equals("cancel") && !List.of("new", "accepted").contains(order.get("status").getAsString())) {
            error(exchange, 400, "The order can no longer be cancelled.");
        } else {
            if (path[1].equals("cancel")) order.addProperty("status", "cancelled");
            body.entrySet().forEach(field -> order.add(field.getKey(), field.getValue()));
            send(exchange, 200, order);
        }
    }

    /**
     * POST /api/v2/pre-orders: a pre-order of the shop's offers, numbered and ready at its date and time
     * (today when it has none). Rejected when the shop takes no pre-orders or delivery, or an offer is
     * not pre-orderable; paid as the shop's pre_order_payment_method (cash when it has none).
     */
    private void preOrders(HttpExchange exchange, String[] path, JsonObject body) throws IOException {
        JsonObject shop = exchange.getRequestMethod().equals("POST") && body.has("shop_id")
                ? store.find("shops", body.get("shop_id").getAsLong()) : null;
        if (shop == null) {
            error(exchange, 404, "Not found.");
            return;
        }
        JsonArray items = body.has("items") ? body.getAsJsonArray("items") : new JsonArray();
        boolean rejected = !shop.get("has_pre_order").getAsBoolean()
                || text(body, "delivery_type").equals("delivery") && !shop.get("has_delivery").getAsBoolean();
        double total = 0;
        for (JsonElement item : items) {
            JsonObject offer = store.find("offers", item.getAsJsonObject().get("offer_id").getAsLong());
            if (offer == null || offer.get("shop_id").getAsLong() != shop.get("id").getAsLong()) {
                error(exchange, 400, "Unknown offer.");
                return;
            }
            rejected |= !offer.get("is_pre_orderable").getAsBoolean();
            total += offer.get("price").getAsDouble() * item.getAsJsonObject().get("quantity").getAsDouble();
        }
        if (items.isEmpty()) {
            error(exchange, 400, "The cart is empty.");
            return;
        }
        JsonObject preOrder = body.deepCopy();
        preOrder.addProperty("status", rejected ? "rejected" : "new");
        preOrder.addProperty("total", total);
        String date = text(body, "date");
        preOrder.addProperty("ready_at", (date.isEmpty() ? java.time.LocalDate.now().toString() : date) + " " + text(body, "time"));
        JsonObject params = new JsonObject();
        params.add("delivery_type", body.get("delivery_type"));
        params.addProperty("payment_method", shop.has("pre_order_payment_method") ? text(shop, "pre_order_payment_method") : "cash");
        preOrder.add("params", params);
        store.add("pre_orders", preOrder);
        preOrder.addProperty("number", String.format("%04d", preOrder.get("id").getAsLong()));
        send(exchange, 201, preOrder);
    }

    /** The consumer of the request's "Authorization: Token ..." session; else answers 401 and gives null. */
    private JsonObject signedIn(HttpExchange exchange) throws IOException {
        JsonObject session = find(store.all("sessions"), "token", String.valueOf(token(exchange)));
        JsonObject consumer = session == null ? null : store.find("consumers", session.get("consumer_id").getAsLong());
        if (consumer == null) error(exchange, 401, "Authentication credentials were not provided.");
        return consumer;
    }

    private static String token(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header == null ? null : header.replaceFirst("^Token ", "");
    }

    /** A new session of consumer: {"token": ...}. */
    private JsonObject session(JsonObject consumer) {
        JsonObject session = new JsonObject();
        session.addProperty("token", UUID.randomUUID().toString());
        session.add("consumer_id", consumer.get("id"));
        return pick(store.add("sessions", session), "token");
    }

    private List<JsonObject> owned(String resource, long consumerId) {
        return store.all(resource).stream().filter(it -> it.get("consumer_id").getAsLong() == consumerId).collect(Collectors.toList());
    }

    private JsonObject own(String resource, long consumerId, JsonObject body) {
        body.addProperty("consumer_id", consumerId);
        body.addProperty("created_at", Instant.now().toString());
        return store.add(resource, body);
    }

    /** The consumer without what only the server sees. */
    private static JsonObject profile(JsonObject consumer) {
        JsonObject profile = consumer.deepCopy();
        profile.remove("password");
        profile.remove("email_code");
        return profile;
    }

    private static JsonObject pick(JsonObject item, String... fields) {
        JsonObject picked = new JsonObject();
        for (String field : fields) picked.add(field, item.get(field));
        return picked;
    }

    private static String text(JsonObject item, String field) {
        return item.has(field) && !item.get(field).isJsonNull() ? item.get(field).getAsString() : "";
    }

    private static JsonObject registered(JsonObject found) {
        JsonObject status = new JsonObject();
        status.addProperty("registered", found != null);
        return status;
    }

    /**
     * One page of items: query "page" (from 1) and "page_size", or "skip" and "limit"; "ordering" on
     * comma-separated fields ("-" first: descending; fields the items lack are skipped), then newest
     * first. Any other key filters on the field of that name (any element of an array field),
     * "field__in" on a comma-separated list of values, "field__contains" on a part of the text.
     */
    private static JsonObject page(List<JsonObject> items, Map<String, String> query) {
        Comparator<JsonObject> order = (a, b) -> 0;
        for (String field : query.getOrDefault("ordering", "").split(",")) {
            String name = field.startsWith("-") ? field.substring(1) : field;
            if (name.isEmpty() || items.stream().noneMatch(item -> item.has(name))) continue;
            Comparator<JsonObject> next = Comparator.comparing((JsonObject item) -> item.get(name),
                    Comparator.nullsFirst((JsonElement a, JsonElement b) -> a.getAsJsonPrimitive().isNumber()
                            ? Double.compare(a.getAsDouble(), b.getAsDouble()) : a.getAsString().compareTo(b.getAsString())));
            order = order.thenComparing(field.startsWith("-") ? next.reversed() : next);
        }
        List<JsonObject> found = items.stream()
                .filter(item -> query.entrySet().stream().allMatch(filter -> matches(item, filter.getKey(), filter.getValue())))
                .sorted(order.thenComparing(Comparator.comparingLong((JsonObject item) -> item.get("id").getAsLong()).reversed()))
                .collect(Collectors.toList());
        int size = Integer.parseInt(query.getOrDefault("limit", query.getOrDefault("page_size", "20")));
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int skip = query.containsKey("skip") ? Integer.parseInt(query.get("skip")) : (page - 1) * size;
        JsonArray results = new JsonArray();
        found.stream().skip(skip).limit(size).forEach(results::add);
        JsonObject answer = new JsonObject();
        answer.addProperty("count", found.size());
        answer.addProperty("next", skip + size < found.size() ? page + 1 : null);
        answer.addProperty("previous", page > 1 ? page - 1 : null);
        answer.add("results", results);
        return answer;
    }

    private static boolean matches(JsonObject item, String key, String value) {
        if (List.of("page", "page_size", "limit", "skip", "ordering").contains(key)) return true;
        String field = key.replaceAll("__(in|contains)$", "");
        JsonElement actual = item.get(field);
        if (actual == null || actual.isJsonNull()) return false;
        List<JsonElement> values = new ArrayList<>();
        if (actual.isJsonArray()) actual.getAsJsonArray().forEach(values::add); else values.add(actual);
        List<String> allowed = key.endsWith("__in") ? Arrays.asList(value.split(",")) : List.of(value);
        return values.stream().map(JsonElement::getAsString).anyMatch(it -> key.endsWith("__contains")
                ? it.toLowerCase().contains(value.toLowerCase()) : allowed.contains(it));
    }

    /** GET: a page of items, or the one of the id after the context. */
    private static void list(HttpExchange exchange, String[] path, List<JsonObject> items) throws IOException {
        if (path.length == 0) {
            send(exchange, 200, page(items, query(exchange)));
            return;
        }
        JsonObject item = find(items, "id", path[0]);
        if (item == null) error(exchange, 404, "Not found."); else send(exchange, 200, item);
    }

    private static JsonObject find(List<JsonObject> items, String field, String value) {
        return items.stream().filter(item -> item.has(field) && item.get(field).getAsString().equals(value)).findFirst().orElse(null);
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
