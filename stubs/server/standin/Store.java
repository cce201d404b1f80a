// Stand-in server state: everything the app posts, kept in memory as JSON, starting from seed.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

public class Store {
    public final JsonObject db;

    Store(JsonObject seed) {
        db = seed;
        for (String list : new String[] {"users", "feeds", "comments", "tips", "follows", "circles", "tasks", "orders", "addresses", "messages"}) {
            if (!db.has(list)) db.add(list, new JsonArray());
        }
        for (String map : new String[] {"sessions", "codes", "config", "uploads", "counters", "devices"}) {
            if (!db.has(map)) db.add(map, new JsonObject());
        }
    }

    public JsonArray list(String name) {
        return db.getAsJsonArray(name);
    }

    public JsonObject map(String name) {
        return db.getAsJsonObject(name);
    }

    /** The first object in a list whose field has the value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    public JsonObject user(String uuid) {
        return find("users", "uuid", uuid);
    }

    /** The uuid of a session: "0" for an anonymous one, null for one this server never gave out. */
    public String sessionUuid(String sessionid) {
        JsonElement e = map("sessions").get(sessionid);
        return e == null ? null : e.getAsString();
    }

    public String newSession(String uuid) {
        String id = UUID.randomUUID().toString().replace("-", "");
        map("sessions").addProperty(id, uuid);
        return id;
    }

    /** The logged-in user of a request, or null when its session is unknown or anonymous. */
    public JsonObject loggedIn(Server.Request r) {
        String uuid = sessionUuid(r.get("sessionid"));
        return uuid == null || uuid.equals("0") || !uuid.equals(r.get("uuid")) ? null : user(uuid);
    }

    public int nextId(String counter) {
        JsonObject c = map("counters");
        int n = c.has(counter) ? c.get(counter).getAsInt() + 1 : 1000;
        c.addProperty(counter, n);
        return n;
    }

    public static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
