// Stand-in server endpoints for the chat stand-in (com.easemob) and the upload stand-in (com.qiniu.android): chat accounts are
// the hxname/hxpwd pairs that login hands out; messages are kept in the store's "messages" list.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

class Chat {
    /** The result code that the app's CommonUtils.handleLoginExpired takes for an expired session. */
    static final String EXPIRED = "99";

    static void register(final Server s) {
        final Store st = s.store;
        s.route("chat/login", r -> {
            JsonObject user = st.find("users", "hxname", r.get("username"));
            if (user == null || !Store.str(user, "hxpwd").equals(r.get("password"))) return Server.fail("1", "用户名或密码错误");
            JsonObject data = new JsonObject();
            data.addProperty("token", st.newSession("chat:" + r.get("username")));
            return Server.ok(data);
        });
        s.route("chat/send", r -> {
            JsonObject m = r.json.deepCopy();
            int seq = st.nextId("chatseq");
            m.addProperty("seq", seq);
            m.addProperty("msgid", "m" + seq);
            if (!m.has("msgtime")) m.addProperty("msgtime", System.currentTimeMillis());
            st.list("messages").add(m);
            JsonObject data = new JsonObject();
            data.addProperty("msgid", "m" + seq);
            data.addProperty("seq", seq);
            return Server.ok(data);
        });
        s.route("chat/messages", r -> {
            Messages.tell(st);
            long since = r.get("since").isEmpty() ? 0 : Long.parseLong(r.get("since"));
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                boolean mine = Store.str(m, "from").equals(r.get("user")) || Store.str(m, "to").equals(r.get("user"));
                if (mine && m.get("seq").getAsLong() > since) out.add(m);
            }
            return Server.ok(out);
        });
        s.route("chat/contacts", r -> {
            Set<String> names = new LinkedHashSet<String>();
            for (JsonElement e : st.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (Store.str(m, "from").equals(r.get("user"))) names.add(Store.str(m, "to"));
                if (Store.str(m, "to").equals(r.get("user"))) names.add(Store.str(m, "from"));
            }
            JsonArray out = new JsonArray();
            for (String n : names) out.add(n);
            return Server.ok(out);
        });
        s.route("Qiniu/getuploadtoken", r -> {
            if (st.loggedIn(r) == null) return Server.fail(EXPIRED, "请重新登录");
            JsonObject data = new JsonObject();
            data.addProperty("token", st.newSession("upload"));
            data.addProperty("bucket", "xiucai");
            data.addProperty("key", "video" + st.nextId("uploadkey"));
            return Server.ok(data);
        });
        s.route("qiniu/upload", r -> {
            // Qiniu's upload service checks a signed upload token and, by default, answers with
            // the file's hash and key; this stub accepts any token the store issued as a session
            // and answers with the key and the value saved for the file, without a hash.
            if (st.sessionUuid(r.get("token")) == null || r.files.get("file") == null) return Server.fail("401", "bad token");
            st.map("uploads").addProperty(r.get("key"), r.files.get("file"));
            JsonObject data = new JsonObject();
            data.addProperty("key", r.get("key"));
            data.addProperty("url", r.files.get("file"));
            return Server.ok(data);
        });
    }
}
