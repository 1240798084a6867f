package com.vallerix.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the school portal server's database: tables of JSON objects kept in memory, loaded
 * from stubs/portal/seed/*.json. Each seed file is one object {"table": [row, ...], ...}; a table
 * name belongs to one file only; a key whose value is not an array is a note. Rows hold strings; routes read and change them in place.
 * Also the answer envelope {"succ","promptinfo","resultinfo"} and paging by pageSize/pageNo.
 */
public final class PortalData {
    private static final Map<String, List<JsonObject>> TABLES = new HashMap<>();

    private PortalData() {
    }

    /** Throws away every change and loads the seed files again. */
    public static synchronized void reset() {
        TABLES.clear();
        File[] files = new File(PortalServer.DIR, "seed").listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            throw new IllegalStateException("no seed folder under " + PortalServer.DIR.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File f : files) {
            try {
                JsonObject seed = JsonParser.parseString(Files.readString(f.toPath(), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> t : seed.entrySet()) {
                    if (!t.getValue().isJsonArray()) {
                        continue; // a note such as "_about"
                    }
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonElement row : t.getValue().getAsJsonArray()) {
                        rows.add(row.getAsJsonObject());
                    }
                    if (TABLES.put(t.getKey(), rows) != null) {
                        throw new IllegalStateException("table " + t.getKey() + " is in two seed files");
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(f.toString(), e);
            }
        }
    }

    /** The live rows of a table (an empty table is made for a name no seed holds). */
    public static synchronized List<JsonObject> table(String name) {
        if (TABLES.isEmpty()) {
            reset();
        }
        return TABLES.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The string value of a field, "" when absent or null. */
    public static String str(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The first row whose field equals the value, or null. */
    public static JsonObject find(String table, String key, String value) {
        for (JsonObject row : table(table)) {
            if (str(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** The rows whose field equals the value, in table order (a new list). */
    public static List<JsonObject> filter(String table, String key, String value) {
        return filter(table, row -> str(row, key).equals(value));
    }

    public static List<JsonObject> filter(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** One more than the largest numeric "id" of the table, as a string. */
    public static String newId(String table) {
        long max = 0;
        for (JsonObject row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(row, "id")));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers don't count
            }
        }
        return String.valueOf(max + 1);
    }

    /** Page pageNo (from 1) of pageSize rows; all rows when pageSize is absent. */
    public static JsonArray slice(List<JsonObject> rows, int pageSize, int pageNo) {
        JsonArray page = new JsonArray();
        int from = pageSize > 0 ? (Math.max(pageNo, 1) - 1) * pageSize : 0;
        int to = pageSize > 0 ? Math.min(rows.size(), from + pageSize) : rows.size();
        for (int i = from; i < to; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /** A success answer holding the page the request's pageSize/pageNo ask for; 没有更多数据 when empty. */
    public static JsonObject page(List<JsonObject> rows, Map<String, String> p) {
        JsonArray page = slice(rows, num(p.get("pageSize"), 0), num(p.get("pageNo"), 1));
        return ok(page, page.size() == 0 ? "没有更多数据" : "");
    }

    public static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** {"succ":"true","promptinfo":"","resultinfo":...}; a null resultinfo is left out. */
    public static JsonObject ok(JsonElement resultinfo) {
        return ok(resultinfo, "");
    }

    public static JsonObject ok(JsonElement resultinfo, String promptinfo) {
        JsonObject o = new JsonObject();
        o.addProperty("succ", "true");
        o.addProperty("promptinfo", promptinfo);
        if (resultinfo != null) {
            o.add("resultinfo", resultinfo);
        }
        return o;
    }

    /** {"succ":"false","promptinfo":...}. */
    public static JsonObject fail(String promptinfo) {
        JsonObject o = new JsonObject();
        o.addProperty("succ", "false");
        o.addProperty("promptinfo", promptinfo);
        return o;
    }
}
