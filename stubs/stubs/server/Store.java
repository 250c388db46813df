/*
 * Keeps JSON objects in memory, listed by resource name and seeded from one object of arrays; add
 * gives each new item the highest id plus one.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** The stand-in server's data: JSON objects with a numeric "id", kept in memory per resource name. */
final class Store {
    private final Map<String, List<JsonObject>> resources = new HashMap<>();

    Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> resource : seed.entrySet()) {
            for (JsonElement item : resource.getValue().getAsJsonArray()) {
                all(resource.getKey()).add(item.getAsJsonObject());
            }
        }
    }

    synchronized List<JsonObject> all(String resource) {
        return resources.computeIfAbsent(resource, name -> new ArrayList<>());
    }

    synchronized JsonObject find(String resource, long id) {
        return all(resource).stream().filter(item -> item.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    /** Stores item under the next free id and returns it. */
    synchronized JsonObject add(String resource, JsonObject item) {
        long id = all(resource).stream().mapToLong(it -> it.get("id").getAsLong()).max().orElse(0) + 1;
        item.addProperty("id", id);
        all(resource).add(item);
        return item;
    }

    synchronized void removeIf(String resource, Predicate<JsonObject> filter) {
        all(resource).removeIf(filter);
    }
}
