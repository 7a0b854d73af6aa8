/*
 * Part of the backend stand-in (stubs/backend): the app's real HTTP API can't be had here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Helpers the list paths share: reading fields, tab lists, sorting by a sort record and keyword
 * matching.
 */
final class Lists {

    private Lists() {
    }

    /** A field as text; "" when it is missing or null. */
    static String str(JsonObject record, String field) {
        JsonElement value = record == null ? null : record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A comma-separated field as its parts, without empty ones. */
    static List<String> split(JsonObject record, String field) {
        List<String> parts = new ArrayList<>();
        for (String part : str(record, field).split(",")) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts;
    }

    /** A filter value that asks for something: not empty and not the "0" that stands for all. */
    static boolean given(String value) {
        return !value.isEmpty() && !"0".equals(value);
    }

    /** Records as TabsBean rows: id, ids (the id again when a record has none) and title. */
    static JsonArray tabs(List<JsonObject> records) {
        JsonArray tabs = new JsonArray();
        for (JsonObject record : records) {
            String id = str(record, "id");
            tabs.add(tab(id, record.has("ids") ? str(record, "ids") : id, str(record, "title")));
        }
        return tabs;
    }

    static JsonObject tab(String id, String ids, String title) {
        JsonObject tab = new JsonObject();
        tab.addProperty("id", id);
        tab.addProperty("ids", ids);
        tab.addProperty("title", title);
        return tab;
    }

    /** The sort record with that id in a sort table, or its first one (the default sort). */
    static JsonObject sortOf(Store store, String table, String id) {
        JsonObject sort = store.find(table, "id", id);
        return sort != null || store.table(table).size() == 0 ? sort : store.table(table).get(0).getAsJsonObject();
    }

    /**
     * Orders records as a sort record says: its field, "asc" or "desc"; with no field the
     * stored order stays. Numbers compare as numbers, anything else as text.
     */
    static List<JsonObject> sort(List<JsonObject> records, JsonObject sort) {
        List<JsonObject> sorted = new ArrayList<>(records);
        String field = str(sort, "field");
        if (!field.isEmpty()) {
            Comparator<JsonObject> by = by(field);
            sorted.sort("desc".equals(str(sort, "order")) ? by.reversed() : by);
        }
        return sorted;
    }

    /** Compares records by one field, numerically when both values are numbers. */
    static Comparator<JsonObject> by(String field) {
        return (a, b) -> {
            String x = str(a, field);
            String y = str(b, field);
            try {
                return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
            } catch (NumberFormatException e) {
                return x.compareTo(y);
            }
        };
    }

    /** Whether any of the fields contains the keyword (an empty keyword matches all). */
    static boolean contains(JsonObject record, String keyword, String... fields) {
        if (keyword.isEmpty()) {
            return true;
        }
        for (String field : fields) {
            if (str(record, field).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** How many records of a table have field equal to value. */
    static int count(Store store, String table, String field, String value) {
        return store.where(table, r -> value.equals(str(r, field))).size();
    }
}
