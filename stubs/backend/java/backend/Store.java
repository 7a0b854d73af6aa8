/*
 * Part of the backend stand-in (stubs/backend): the app's real HTTP API can't be had here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The stand-in's state, in memory: tables of JSON records, seeded from seed.json for what the app
 * only reads, plus the SMS codes and login tokens it hands out. Records keep their fields as the
 * app's beans name them.
 */
public class Store {
    public static final int PAGE_SIZE = 10;

    private final Map<String, JsonArray> tables = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;

    Store() {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"),
                StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                tables.put(table.getKey(), table.getValue().getAsJsonArray());
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    /** A table; an unknown name gives a new empty one. */
    public synchronized JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /** The config object kept as the one record of its table. */
    public synchronized JsonObject one(String name) {
        return table(name).get(0).getAsJsonObject();
    }

    public synchronized List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : table(name)) {
            if (test.test(element.getAsJsonObject())) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    /** The record whose field equals value, or null. */
    public synchronized JsonObject find(String name, String field, String value) {
        for (JsonElement element : table(name)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(field) && !record.get(field).isJsonNull() && record.get(field).getAsString().equals(value)) {
                return record;
            }
        }
        return null;
    }

    /** Like find, for a record that must exist. */
    public JsonObject need(String name, String field, String value, String message) {
        JsonObject record = find(name, field, value);
        if (record == null) {
            throw ApiError.bad(message);
        }
        return record;
    }

    public synchronized void add(String name, JsonObject record) {
        table(name).add(record);
    }

    public synchronized boolean remove(String name, JsonObject record) {
        return table(name).remove(record);
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** Page `page` (from 1) of a list, PAGE_SIZE records each. */
    public static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    // ---- members, codes and tokens

    /** Keeps a new six-digit code for the mobile and prints it, as the phone would show it. */
    public synchronized String sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return code;
    }

    /** The code last sent to the mobile, as its owner reads it off the phone; null if none. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Checks a code and uses it up. */
    public synchronized void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            throw ApiError.bad("验证码错误");
        }
        smsCodes.remove(mobile);
    }

    public synchronized String login(JsonObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, member.get("member_id").getAsString());
        return token;
    }

    public synchronized void logout(String token) {
        tokens.remove(token);
    }

    public synchronized void logoutAll(String memberId) {
        tokens.values().removeIf(memberId::equals);
    }

    public synchronized JsonObject memberByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : find("members", "member_id", id);
    }

    // ---- uploaded files

    public synchronized String saveUpload(String name, byte[] bytes) {
        String key = newId() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(key, bytes);
        return key;
    }

    public synchronized byte[] upload(String key) {
        return uploads.get(key);
    }
}
