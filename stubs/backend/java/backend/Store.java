/*
 * The backend stand-in's store: the seed data (backend/seed.json, collections of JSON objects)
 * held in memory, plus the login tokens, SMS codes, one-time tokens and upload tokens that it issued.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class Store {
    final JsonObject data;
    private final Map<String, Integer> tokens = new HashMap<>();
    /** smsId -> {phone, code, type} */
    private final Map<Integer, String[]> sms = new LinkedHashMap<>();
    /** one-time token -> what it stands for ("phone:..." after an SMS check, "third:..." before a binding) */
    private final Map<String, String> temps = new HashMap<>();
    /** upload token -> the key prefix that it allows */
    private final Map<String, String> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private Store(JsonObject data) {
        this.data = data;
    }

    static Store load() {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("backend/seed.json")) {
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed.json", e);
        }
    }

    /** A collection of the seed data (created empty when missing). */
    JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    JsonObject obj(String name) {
        return data.getAsJsonObject(name);
    }

    /** The object of a collection whose field equals the value, or null. */
    JsonObject find(String name, String field, Object value) {
        String wanted = value instanceof JsonElement ? ((JsonElement) value).getAsString() : String.valueOf(value);
        for (JsonElement e : list(name)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(wanted)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** "name.field" -> the last id issued, so that ids are never reused (as a database's auto-increment). */
    private final Map<String, Integer> issued = new HashMap<>();

    /** One more than the largest id of the collection's field, or than the last one issued. */
    int nextId(String name, String field) {
        int max = issued.getOrDefault(name + "." + field, 0);
        for (JsonElement e : list(name)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull()) {
                max = Math.max(max, v.getAsInt());
            }
        }
        issued.put(name + "." + field, max + 1);
        return max + 1;
    }

    JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", "userId", id);
    }

    /** A new login token for the user, written into the user object. */
    String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("userId").getAsInt());
        user.addProperty("token", token);
        return token;
    }

    void logout(JsonObject user) {
        tokens.values().removeIf(id -> id == user.get("userId").getAsInt());
    }

    /** Issues a code for the phone and "sends" it (prints it, as the SMS would reach the user); returns the smsId. */
    int sendSms(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        int id = sms.size() + 1;
        sms.put(id, new String[] {phone, code, type});
        System.out.println("SMS to " + phone + ": code " + code);
        return id;
    }

    /** Whether the code is the one sent under smsId to that phone for that purpose (the type of sms/send). */
    boolean checkSms(String smsId, String phone, String code, String type) {
        try {
            String[] s = sms.get(Integer.parseInt(smsId));
            return s != null && s[0].equals(phone) && s[1].equals(code) && s[2].equals(type);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The last code sent to the phone: what the user reads from the SMS. */
    public synchronized String lastCode(String phone) {
        String code = null;
        for (String[] s : sms.values()) {
            if (s[0].equals(phone)) {
                code = s[1];
            }
        }
        return code;
    }

    String issueTemp(String value) {
        String token = UUID.randomUUID().toString().replace("-", "");
        temps.put(token, value);
        return token;
    }

    /** What a one-time token stands for (it is used up), or null. */
    String takeTemp(String token) {
        return temps.remove(token);
    }

    /**
     * The token that the carrier's one-click login gives the app on a device with that phone
     * number; api/login/aliyun takes it as accessToken.
     */
    public synchronized String carrierToken(String phone) {
        return issueTemp("phone:" + phone);
    }

    String issueUpload(String prefix) {
        // the upload SDK reads the token itself: access key, signature, url-safe base64 of the policy
        String policy = "{\"scope\":\"xiangdao:" + prefix + "\",\"isPrefixalScope\":1,\"deadline\":"
                + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String token = "standin:" + UUID.randomUUID().toString().replace("-", "") + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        uploads.put(token, prefix);
        return token;
    }

    /** The key prefix of an upload token that api/qiniu/token issued, or null for any other token. */
    public synchronized String uploadPrefix(String token) {
        return token == null ? null : uploads.get(token);
    }
}
