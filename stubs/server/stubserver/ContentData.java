/*
 * Part of the content-server stand-in (see ContentServer): the items it serves and the counters
 * that PUT requests raise. Each kind's items are a JSON array in stubs/server/data/<kind>.json,
 * read on every request, so an edit shows at once; the counters live in memory and show in every
 * item of the kind as num_view, num_favour and num_download (added to the file's own values).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class ContentData {

    private static final String[] COUNTERS = {"views", "favours", "download"};

    private final File dir;
    private final Map<String, AtomicInteger> counters = new ConcurrentHashMap<>();
    private final AtomicInteger responses = new AtomicInteger();

    ContentData(File dir) {
        this.dir = dir;
    }

    /** The items of `kind` with their counters, e.g. items("stickers"). */
    JsonArray items(String kind) throws IOException {
        JsonArray items = read(kind).getAsJsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (!item.has("id") || !item.get("id").getAsJsonPrimitive().isNumber()) {
                continue;
            }
            for (String counter : COUNTERS) {
                String field = field(counter);
                int base = item.has(field) ? item.get(field).getAsInt() : 0;
                item.addProperty(field, base + count(kind, item.get("id").getAsInt(), counter));
            }
        }
        return items;
    }

    /** A JSON object file, e.g. object("packages"). */
    JsonObject object(String name) throws IOException {
        return read(name).getAsJsonObject();
    }

    int count(String kind, int id, String counter) {
        AtomicInteger count = counters.get(kind + "/" + id + "/" + counter);
        return count == null ? 0 : count.get();
    }

    /** Counts one more `counter` for the item; returns what the item now shows. */
    int add(String kind, int id, String counter) throws IOException {
        counters.computeIfAbsent(kind + "/" + id + "/" + counter, key -> new AtomicInteger()).incrementAndGet();
        if (new File(dir, kind + ".json").isFile()) {
            JsonArray item = where(items(kind), "id", String.valueOf(id));
            if (item.size() > 0) {
                return item.get(0).getAsJsonObject().get(field(counter)).getAsInt();
            }
        }
        return count(kind, id, counter);
    }

    /** The item field that shows a counter: views → num_view, favours → num_favour, download → num_download. */
    static String field(String counter) {
        return "num_" + counter.replaceFirst("s$", "");
    }

    /** The items whose `field` reads `value`. */
    static JsonArray where(JsonArray items, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            JsonElement own = item.getAsJsonObject().get(field);
            if (own != null && own.getAsString().equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    /** The items whose title or one of whose tags holds `words` (any case); all when there are none. */
    static JsonArray matching(JsonArray items, String words) {
        if (words == null || words.trim().isEmpty()) {
            return items;
        }
        String wanted = words.trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            StringBuilder text = new StringBuilder(item.has("title") ? item.get("title").getAsString() : "");
            if (item.has("tags")) {
                for (JsonElement tag : item.getAsJsonArray("tags")) {
                    text.append(' ').append(tag.getAsString());
                }
            }
            if (text.toString().toLowerCase(Locale.ROOT).contains(wanted)) {
                found.add(item);
            }
        }
        return found;
    }

    /** Page `page` (from 1) of `limit` items (10 when not given); all items when no page is asked. */
    static JsonArray page(JsonArray items, Map<String, String> query) {
        if (!query.containsKey("page")) {
            return items;
        }
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 10;
        int page = Integer.parseInt(query.get("page"));
        return slice(items, Math.max(0, (page - 1) * limit), limit);
    }

    /** Giphy's list shape: {data, pagination {total_count, count, offset}, meta {status, msg, response_id}}, by offset and limit. */
    JsonObject giphyPage(JsonArray media, Map<String, String> query) {
        int offset = query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0;
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 25;
        JsonArray data = slice(media, offset, limit);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total_count", media.size());
        pagination.addProperty("count", data.size());
        pagination.addProperty("offset", offset);
        JsonObject meta = new JsonObject();
        meta.addProperty("status", 200);
        meta.addProperty("msg", "OK");
        meta.addProperty("response_id", "stubserver-" + responses.incrementAndGet());
        JsonObject page = new JsonObject();
        page.add("data", data);
        page.add("pagination", pagination);
        page.add("meta", meta);
        return page;
    }

    private static JsonArray slice(JsonArray items, int from, int count) {
        JsonArray slice = new JsonArray();
        for (int i = from; i < items.size() && i < from + count; i++) {
            slice.add(items.get(i));
        }
        return slice;
    }

    private JsonElement read(String name) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(dir, name + ".json").toPath()),
                StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader);
        }
    }
}
