// Stand-in server endpoints for account onboarding: third-party login, profile, tags, recommended users, phone, certification, worth test.
// Users gain birthday/province/city/sex/tags (as Profiles keeps them), integral (reward points for the profile and tags filled in),
// authflag (0 none, 1 applied, 2 certified) with authname/wechatid, and the 身价 test: money/lastmoney (as Profiles reads them) and sell
// {sex, level, money, desc, headlist, handlist, footlist, fjtags, weight, imgurl}. Catalogues in seed.json: usertags (personal tag
// groups), selltags (worth-test tags of part 1 head, 2 hand, 3 foot, each with a price and a group; hot ones are offered first),
// additionaltags (extras with a price; the last is the weight, priced per 斤); minimums for certification in config.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Base64;

class Onboarding {
    static final String[] PARTS = {"", "headlist", "handlist", "footlist"};

    static void register(final Server s) {
        final Store st = s.store;
        s.route("Profile/updateUserInfo", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            String name = r.get("username").trim(), birthday = r.get("birthday").replace('.', '-');
            if (name.isEmpty()) return Server.fail("1", "请填写昵称");
            JsonObject other = st.find("users", "username", name);
            if (other != null && other != me) return Server.fail("1", "该昵称已被使用");
            if (!r.get("sex").matches("[0-3]")) return Server.fail("1", "请填写性别");
            if (!birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) return Server.fail("1", "生日格式不正确");
            String[] place = r.get("address").replace("null", "").trim().split("\\s+");
            reward(st, me, "username", name, "fillusernamefee");
            reward(st, me, "sex", r.get("sex"), "fillsexfee");
            reward(st, me, "birthday", birthday, "fillbirthdayfee");
            if (!birthday.isEmpty()) me.addProperty("age", String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4))));
            if (place.length == 2) me.addProperty("province", place[0]);
            reward(st, me, "city", place.length == 2 ? place[1] : "", "filladdressfee");
            if (!r.get("file").isEmpty()) {
                try {
                    reward(st, me, "srcimgurl", s.saveUpload("head.jpg", Base64.getMimeDecoder().decode(r.get("file"))), "fillimgurlfee");
                } catch (IOException | IllegalArgumentException e) {
                    return Server.fail("1", "头像上传失败");
                }
            }
            return Server.envelope("0", "资料已保存", new JsonObject());
        });
        s.route("Profile/getUserTags", r -> Server.ok(st.list("usertags")));
        s.route("Profile/addUserTag", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            StringBuilder tags = new StringBuilder();
            for (JsonElement e : JsonParser.parseString(r.params.getOrDefault("taglist", "[]")).getAsJsonArray()) {
                String t = Store.str(e.getAsJsonObject(), "tag").trim();
                if (!t.isEmpty()) tags.append(tags.length() > 0 ? " " : "").append(t);
            }
            int n = tags.length() == 0 ? 0 : tags.toString().split("\\s+").length;
            if (n < 3 || n > 14) return Server.fail("1", "标签不能少于3个且不能超过14个");
            reward(st, me, "tags", tags.toString(), "filltagfee");
            return Server.envelope("0", "标签已保存", new JsonObject());
        });
        s.route("Profile/getRecommendUser", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            String mine = Store.str(me, "uuid"), last = r.get("lastid");
            int count = r.get("count").matches("\\d+") ? Integer.parseInt(r.get("count")) : 10;
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("users")) {
                JsonObject u = e.getAsJsonObject();
                String uuid = Store.str(u, "uuid");
                if (list.size() == count || uuid.equals(mine) || service(st, uuid) || (last.matches("\\d+") && Long.parseLong(uuid) <= Long.parseLong(last))) continue;
                JsonObject o = Profiles.card(u);
                o.addProperty("id", uuid);
                o.addProperty("sortid", uuid);
                o.addProperty("isattention", Profiles.follow(st, mine, uuid) == null ? "0" : "1");
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("userlist", list);
            d.addProperty("lastid", list.size() == 0 ? last : Store.str(list.get(list.size() - 1).getAsJsonObject(), "uuid"));
            return Server.ok(d);
        });
        s.route("Profile/attentionRecUser", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            String mine = Store.str(me, "uuid");
            int added = 0;
            for (String to : r.get("userlist").split("[\\s,]+")) {
                if (to.isEmpty() || to.equals(mine) || st.user(to) == null || Profiles.follow(st, mine, to) != null) continue;
                JsonObject f = new JsonObject();
                f.addProperty("from", mine);
                f.addProperty("to", to);
                f.addProperty("datetime", String.valueOf(System.currentTimeMillis() / 1000));
                f.addProperty("newflag", "1");
                st.list("follows").add(f);
                added++;
            }
            return Server.envelope("0", "已关注" + added + "人", new JsonObject());
        });
        s.route("User/isTel", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            if (Store.str(me, "tel").isEmpty()) return Server.fail("1", "未绑定手机");
            JsonObject d = new JsonObject();
            d.addProperty("tel", Store.str(me, "tel"));
            return Server.ok(d);
        });
        s.route("User/bindTel", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            String tel = r.get("tel");
            JsonElement code = st.map("codes").get(tel);
            if (code == null || !code.getAsString().equals(r.get("code"))) return Server.fail("1", "验证码错误");
            if (st.find("users", "tel", tel) != null) return Server.fail("4", "该手机号已经绑定");
            st.map("codes").remove(tel);
            me.addProperty("tel", tel);
            return Server.envelope("0", "绑定成功", new JsonObject());
        });
        s.route("Profile/wbAuth", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            JsonObject d = new JsonObject();
            if (Store.str(me, "wb_uid").isEmpty()) {
                d.addProperty("authstate", "0");
                return Server.envelope("0", "请先用新浪微博账号登录", d);
            }
            if (Store.str(me, "authflag").equals("2")) {
                d.addProperty("authstate", "2");
                return Server.envelope("0", "您已通过认证", d);
            }
            me.addProperty("authflag", "1");
            me.addProperty("authname", "微博认证");
            d.addProperty("authstate", "1");
            return Server.envelope("0", "认证申请已提交", d);
        });
        s.route("Profile/getUserAuthInfo", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            return Server.ok(authInfo(st, me));
        });
        s.route("Profile/addAuthinfo", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            if (r.get("username").trim().isEmpty() || r.get("authname").trim().isEmpty() || r.get("wechatid").trim().isEmpty()) return Server.fail("1", "请完善申请单，*为必填");
            JsonObject a = authInfo(st, me);
            for (String f : new String[] {"pushnum", "tippersons", "fansnum"}) {
                String min = "min" + (f.equals("tippersons") ? "tipnum" : f);
                if (Integer.parseInt(Store.str(a, f)) < Integer.parseInt(Store.str(a, min))) return Server.fail("1", "未达到认证条件");
            }
            if (Store.str(me, "authflag").matches("[12]")) return Server.fail("1", "您已提交过认证申请");
            me.addProperty("authflag", "1");
            me.addProperty("realname", r.get("username").trim());
            me.addProperty("authname", r.get("authname").trim());
            me.addProperty("wechatid", r.get("wechatid").trim());
            return Server.envelope("0", "申请已提交，请等待审核", new JsonObject());
        });
        s.route("Profile/getTags", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("selltags")) {
                JsonObject t = e.getAsJsonObject();
                if (Store.str(t, "tagtype").equals(r.get("type")) && "1".equals(Store.str(t, "hot"))) list.add(tag(t));
            }
            return Server.ok(taglist(list));
        });
        s.route("Profile/getTagLinks", r -> {
            JsonObject named = null;
            for (JsonElement e : st.list("selltags")) {
                JsonObject t = e.getAsJsonObject();
                if (Store.str(t, "tagtype").equals(r.get("type")) && Store.str(t, "tagname").equals(r.get("name"))) named = t;
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("selltags")) {
                JsonObject t = e.getAsJsonObject();
                if (named != null && Store.str(t, "tagtype").equals(r.get("type")) && Store.str(t, "group").equals(Store.str(named, "group"))) list.add(tag(t));
            }
            return Server.ok(taglist(list));
        });
        s.route("Profile/getAdditionalTags", r -> Server.ok(taglist(st.list("additionaltags"))));
        s.route("Profile/addSellTags", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            if (!r.get("sex").matches("[01]")) return Server.fail("1", "请选择性别");
            if (!r.get("weight").matches("\\d{0,4}")) return Server.fail("1", "体重请填写整数斤数");
            JsonObject sell = new JsonObject();
            BigDecimal money = BigDecimal.ZERO;
            int chosen = 0;
            for (int part = 1; part <= 3; part++) {
                JsonArray tags = new JsonArray();
                for (JsonElement e : JsonParser.parseString(r.params.getOrDefault(PARTS[part], "[]")).getAsJsonArray()) {
                    String name = Store.str(e.getAsJsonObject(), "tagname");
                    JsonObject t = new JsonObject();
                    t.addProperty("tagname", name);
                    tags.add(t);
                    money = money.add(price(st, String.valueOf(part), name));
                }
                chosen += tags.size();
                sell.add(PARTS[part], tags);
            }
            if (chosen == 0) return Server.fail("1", "请至少选择一项标签");
            JsonArray extras = st.list("additionaltags");
            for (String id : r.get("fjtags").trim().split("\\s+")) {
                for (int i = 0; i < extras.size() - 1; i++) {
                    if (Store.str(extras.get(i).getAsJsonObject(), "id").equals(id)) money = money.add(new BigDecimal(Store.str(extras.get(i).getAsJsonObject(), "price")));
                }
            }
            if (!r.get("weight").isEmpty()) money = money.add(new BigDecimal(Store.str(extras.get(extras.size() - 1).getAsJsonObject(), "price")).multiply(new BigDecimal(r.get("weight"))));
            int level = money.intValue() < 2000 ? 1 : money.intValue() < 5000 ? 2 : money.intValue() < 10000 ? 3 : 4;
            int below = 0, all = 0;
            for (JsonElement e : st.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u == me || Profiles.money(u, "money").signum() == 0) continue;
                all++;
                if (Profiles.money(u, "money").compareTo(money) < 0) below++;
            }
            sell.addProperty("sex", r.get("sex"));
            sell.addProperty("level", String.valueOf(level));
            sell.addProperty("money", money.toPlainString());
            sell.addProperty("desc", "你的身价超过了" + (all == 0 ? 100 : below * 100 / all) + "%的秀才");
            sell.addProperty("sharedesc", "我在秀才的身价是" + money.toPlainString() + "元，你也来测测吧");
            sell.addProperty("fjtags", r.get("fjtags").trim());
            sell.addProperty("weight", r.get("weight"));
            me.add("sell", sell);
            if (!Store.str(me, "money").isEmpty()) me.addProperty("lastmoney", Store.str(me, "money"));
            me.addProperty("money", money.toPlainString());
            return Server.ok(sell);
        });
        s.route("Profile/uploadSellImg", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            if (!me.has("sell") || r.get("file").isEmpty()) return Server.fail("1", "上传失败");
            String url;
            try {
                url = s.saveUpload("worth.png", Base64.getMimeDecoder().decode(r.get("file")));
            } catch (IOException | IllegalArgumentException e) {
                return Server.fail("1", "上传失败");
            }
            me.getAsJsonObject("sell").addProperty("imgurl", url);
            JsonObject d = new JsonObject();
            for (String f : new String[] {"oriimgurl", "srcimgurl", "thumbimgurl"}) d.addProperty(f, url);
            return Server.ok(d);
        });
        s.route("Profile/getSellTags", r -> {
            if (st.loggedIn(r) == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            JsonObject u = st.user(r.get("touuid"));
            if (u == null) return Server.fail("1", "用户不存在");
            if (u.has("sell")) return Server.ok(u.getAsJsonObject("sell"));
            JsonObject d = new JsonObject();
            d.addProperty("sex", "0".equals(Profiles.sex(u)) || "2".equals(Profiles.sex(u)) ? "0" : "1");
            d.addProperty("level", "1");
            d.addProperty("money", Profiles.money(u, "money").toPlainString());
            d.addProperty("desc", "还没有测试身价");
            for (int part = 1; part <= 3; part++) d.add(PARTS[part], new JsonArray());
            return Server.ok(d);
        });
    }

    /** Sets a profile field; the first time the user fills it in here they earn the config's fee in points (fee x 100). */
    static void reward(Store st, JsonObject me, String field, String value, String fee) {
        if (value.isEmpty()) return;
        me.addProperty(field, value);
        if (!me.has("filled")) me.add("filled", new JsonArray());
        if (me.getAsJsonArray("filled").contains(new JsonPrimitive(field))) return;
        me.getAsJsonArray("filled").add(field);
        BigDecimal points = num(st.map("config"), fee).multiply(BigDecimal.valueOf(100)).add(num(me, "integral"));
        me.addProperty("integral", points.toBigInteger().toString());
    }

    static BigDecimal num(JsonObject o, String field) {
        return Store.str(o, field).matches("\\d+(\\.\\d+)?") ? new BigDecimal(Store.str(o, field)) : BigDecimal.ZERO;
    }

    /** Certification progress: phone bound, posts pushed to the home page, people who tipped, fans, with the config's minimums. */
    static JsonObject authInfo(Store st, JsonObject me) {
        String uuid = Store.str(me, "uuid");
        int push = 0, fans = 0;
        java.util.Set<String> tippers = new java.util.HashSet<String>();
        for (JsonElement e : st.list("feeds")) {
            JsonObject f = e.getAsJsonObject();
            if (Store.str(f, "uuid").equals(uuid) && Store.str(f, "status").matches("[02]")) push++;
        }
        for (JsonElement e : st.list("tips")) if (Store.str(e.getAsJsonObject(), "to").equals(uuid)) tippers.add(Store.str(e.getAsJsonObject(), "from"));
        for (JsonElement e : st.list("follows")) if (Store.str(e.getAsJsonObject(), "to").equals(uuid)) fans++;
        JsonObject d = new JsonObject();
        d.addProperty("bindtelflag", Store.str(me, "tel").isEmpty() ? "1" : "2");
        d.addProperty("pushnum", String.valueOf(push));
        d.addProperty("tippersons", String.valueOf(tippers.size()));
        d.addProperty("fansnum", String.valueOf(fans));
        for (String f : new String[] {"minpushnum", "mintipnum", "minfansnum"}) d.addProperty(f, num(st.map("config"), f).toBigInteger().toString());
        return d;
    }

    /** A service account (the config's *serviceno / *no numbers), never recommended. */
    static boolean service(Store st, String uuid) {
        for (java.util.Map.Entry<String, JsonElement> e : st.map("config").entrySet()) {
            if (e.getKey().endsWith("no") && e.getValue().isJsonPrimitive() && e.getValue().getAsString().equals(uuid)) return true;
        }
        return false;
    }

    static JsonObject tag(JsonObject t) {
        JsonObject o = new JsonObject();
        for (String f : new String[] {"tagid", "tagname", "tagtype"}) o.addProperty(f, Store.str(t, f));
        return o;
    }

    static JsonObject taglist(JsonArray list) {
        JsonObject d = new JsonObject();
        d.add("taglist", list);
        return d;
    }

    /** The price of a chosen worth-test tag: its catalogue price, or config customtagprice for a tag the user typed. */
    static BigDecimal price(Store st, String part, String name) {
        for (JsonElement e : st.list("selltags")) {
            JsonObject t = e.getAsJsonObject();
            if (Store.str(t, "tagtype").equals(part) && Store.str(t, "tagname").equals(name)) return new BigDecimal(Store.str(t, "price"));
        }
        return num(st.map("config"), "customtagprice");
    }
}
