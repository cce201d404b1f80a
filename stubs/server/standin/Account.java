// Stand-in server endpoints for sessions, login and the user's own account.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class Account {
    static void register(final Server s) {
        final Store st = s.store;
        s.route("User/checkSession", r -> {
            String uuid = st.sessionUuid(r.get("sessionid"));
            JsonObject data = st.map("config").deepCopy();
            if (uuid == null && !r.get("sessionid").isEmpty()) return Server.envelope(Chat.EXPIRED, "登录已过期", data);
            String sessionid = uuid == null ? st.newSession("0") : r.get("sessionid");
            data.addProperty("sessionid", sessionid);
            data.addProperty("uuid", uuid == null ? "0" : uuid);
            JsonObject user = st.user(uuid == null ? "0" : uuid);
            if (user != null) data.addProperty("level", Store.str(user, "level"));
            return Server.ok(data);
        });
        s.route("User/checkCode", r -> {
            if (!r.get("tel").matches("1\\d{10}")) return Server.fail("1", "手机号码无效");
            String code = s.randomDigits(4);
            st.map("codes").addProperty(r.get("tel"), code);
            // The code is not sent as a text message. It is only printed to standard output and
            // returned in the reply's data.
            System.out.println("[SMS to " + r.get("tel") + "] 验证码 " + code);
            JsonObject data = new JsonObject();
            data.addProperty("code", code);
            return Server.envelope("0", "验证码已发送", data);
        });
        s.route("User/login", r -> {
            JsonElement code = st.map("codes").get(r.get("tel"));
            if (code == null || !code.getAsString().equals(r.get("code"))) return Server.fail("1", "验证码错误");
            st.map("codes").remove(r.get("tel"));
            JsonObject user = st.find("users", "tel", r.get("tel"));
            boolean fresh = user == null;
            if (fresh) user = newUser(st, "用户" + r.get("tel").substring(7), r.get("tel"));
            return Server.ok(loginData(st, user, fresh));
        });
        s.route("User/thirdLogin", r -> {
            String field = r.params.containsKey("qq_uid") ? "qq_uid" : r.params.containsKey("wb_uid") ? "wb_uid" : "unionid";
            if (r.get(field).isEmpty()) return Server.fail("1", "缺少账号");
            JsonObject user = st.find("users", field, r.get(field));
            boolean fresh = user == null;
            if (fresh) {
                String name = r.get("qq_name") + r.get("wb_name") + r.get("wx_name");
                user = newUser(st, name, "");
                user.addProperty(field, r.get(field));
                if (!r.get("imgurl").isEmpty()) user.addProperty("srcimgurl", r.get("imgurl"));
            }
            return Server.ok(loginData(st, user, fresh));
        });
        s.route("Profile/getUserLevel", r -> {
            if (st.loggedIn(r) == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            JsonObject user = st.user(r.get("touuid").isEmpty() ? r.get("uuid") : r.get("touuid"));
            if (user == null) return Server.fail("1", "用户不存在");
            JsonObject data = new JsonObject();
            data.addProperty("level", Store.str(user, "level"));
            data.addProperty("pushfeedtotopdesc", Store.str(st.map("config"), "pushfeedtotopdesc"));
            data.addProperty("pushfeedtohomedesc", Store.str(st.map("config"), "pushfeedtohomedesc"));
            return Server.ok(data);
        });
        s.route("User/submitLocation", r -> {
            if (st.sessionUuid(r.get("sessionid")) == null) return Server.fail(Chat.EXPIRED, "请重新登录");
            JsonObject user = st.loggedIn(r);
            JsonObject place = user != null ? user : new JsonObject();
            for (String f : new String[] {"longitude", "latitude", "province", "city"}) place.addProperty(f, r.get(f));
            if (user == null) st.map("devices").add(r.get("deviceid"), place);
            return Server.ok(null);
        });
    }

    static JsonObject newUser(Store st, String name, String tel) {
        JsonObject user = new JsonObject();
        String uuid = String.valueOf(st.nextId("lastuuid"));
        user.addProperty("uuid", uuid);
        user.addProperty("tel", tel);
        user.addProperty("username", name);
        user.addProperty("srcimgurl", "");
        user.addProperty("level", "1");
        user.addProperty("hxname", "xiucai" + uuid);
        user.addProperty("hxpwd", Long.toHexString(Double.doubleToLongBits(Math.random())));
        user.addProperty("balance", "0");
        st.list("users").add(user);
        return user;
    }

    static JsonObject loginData(Store st, JsonObject user, boolean fresh) {
        JsonObject data = new JsonObject();
        String uuid = Store.str(user, "uuid");
        data.addProperty("uuid", uuid);
        data.addProperty("sessionid", st.newSession(uuid));
        for (String f : new String[] {"username", "srcimgurl", "tel"}) data.addProperty(f, Store.str(user, f));
        JsonObject hx = new JsonObject();
        hx.addProperty("hxname", Store.str(user, "hxname"));
        hx.addProperty("hxpwd", Store.str(user, "hxpwd"));
        data.add("hxuser", hx);
        data.addProperty("needfillinfo", fresh ? "1" : "0");
        data.addProperty("needfillsellinfo", fresh || !Store.str(user, "tags").isEmpty() ? "0" : "1");
        return data;
    }
}
