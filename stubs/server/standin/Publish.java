// Stand-in server endpoints for publishing: posts, sale skills, designs, product publishing, red-packet ads, uploads.
// A post lands in "feeds" with bean/Feed's field names {feedid, type 1, uuid, feedcontent, imglist [{id, thumbimgurl,
// srcimgurl}], videourl, snapshot, voiceurl, voicelen, circleid, topicid, skillid, price, unittype, datetime, status 1 plain};
// a sale skill in "skills" (see Profiles.java); a design in "designs" {xtfeedid, uuid, title, feedcontent, imgurl, srcimgurl,
// price, costprice, type (product), kind (colour), units, tel, endtime, state 1 on sale, datetime} (auto: made from a post's
// picture, feedid, pictureid); a red-packet ad in "ads" {adid, uuid, addesc, money, datetime}, paid from the poster's balance.
// The design styles are the seed's "teestyles"; the products and their prices are config genpricelist.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Base64;

class Publish {
    static void register(final Server s) {
        final Store st = s.store;
        for (String list : new String[] {"skills", "ads", "teestyles"}) if (!st.db.has(list)) st.db.add(list, new JsonArray());
        s.route("Profile/getSellList", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("skills")) {
                JsonObject k = e.getAsJsonObject();
                if (!Store.str(k, "uuid").equals(Store.str(me, "uuid"))) continue;
                JsonObject o = new JsonObject();
                for (String f : new String[] {"skillid", "skillname", "price", "volume", "favorablerate"}) o.addProperty(f, Store.str(k, f));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Server.ok(data);
        });
        s.route("Profile/addskill", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            String name = r.get("skillname").trim();
            BigDecimal price = money(r.get("price"));
            if (name.isEmpty() || name.length() > 15) return Server.fail("1", "技能名称为1到15个字");
            if (price == null || price.signum() <= 0) return Server.fail("1", "请输入正确的价格");
            for (JsonElement e : st.list("skills")) {
                JsonObject k = e.getAsJsonObject();
                if (Store.str(k, "uuid").equals(Store.str(me, "uuid")) && Store.str(k, "skillname").equals(name)) return Server.fail("1", "已有同名技能");
            }
            JsonObject k = new JsonObject();
            k.addProperty("skillid", String.valueOf(st.nextId("skillid")));
            k.addProperty("uuid", Store.str(me, "uuid"));
            k.addProperty("skillname", name);
            k.addProperty("desc", "");
            k.addProperty("price", price.toPlainString());
            k.addProperty("unit", "次");
            k.addProperty("volume", "0");
            k.addProperty("favorablerate", "0");
            k.addProperty("feedid", "");
            st.list("skills").add(k);
            JsonObject data = new JsonObject();
            data.addProperty("skillid", Store.str(k, "skillid"));
            return Server.envelope("0", "技能已添加", data);
        });
        s.route("Feed/upload", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            JsonArray imgs = new JsonArray();
            for (int i = 0; r.files.containsKey("file" + i); i++) imgs.add(Server.GSON.toJsonTree(image(st, r.files.get("file" + i))));
            String voice = r.files.containsKey("voicefile") ? r.files.get("voicefile") : "";
            if (r.get("feedcontent").trim().isEmpty() && imgs.size() == 0 && voice.isEmpty()) return Server.fail("1", "发布内容不能为空");
            JsonObject f = post(st, r, me);
            if (f.has("refused")) return Server.fail("1", Store.str(f, "refused"));
            f.add("imglist", imgs);
            f.addProperty("voiceurl", voice);
            f.addProperty("voicelen", voice.isEmpty() ? "" : r.get("voicelen"));
            return publish(st, f);
        });
        s.route("Feed/pubFeed", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            JsonElement video = st.map("uploads").get(r.get("key"));
            if (video == null) return Server.fail("1", "视频上传失败");
            JsonObject f = post(st, r, me);
            if (f.has("refused")) return Server.fail("1", Store.str(f, "refused"));
            f.add("imglist", new JsonArray());
            f.addProperty("videourl", video.getAsString());
            f.addProperty("videotype", r.get("videtype"));
            f.addProperty("snapshot", s.base() + "/img/" + r.get("key") + ".png");
            return publish(st, f);
        });
        // the design styles (seed "teestyles"): a picture each, with its print for white (color 1) and black (color 2) shirts
        s.route("Tee/getPhotos", r -> Server.ok(st.list("teestyles")));
        s.route("XTee/uploadXTeeFeed", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            JsonObject product = product(st, r.get("kind"));
            BigDecimal sell = money(r.get("sellprice"));
            if (product == null) return Server.fail("1", "没有这种商品");
            if (r.get("name").trim().isEmpty()) return Server.fail("1", "名称不能为空");
            if (sell == null || sell.compareTo(new BigDecimal(Store.str(product, "costprice"))) < 0) return Server.fail("1", "目标价格不能低于成本价");
            if (!r.get("targetdays").matches("1|2|3|7|14")) return Server.fail("1", "目标时间只能是1、2、3、7或14天");
            if (!r.files.containsKey("file0")) return Server.fail("1", "请上传设计图");
            JsonObject d = new JsonObject();
            d.addProperty("xtfeedid", String.valueOf(st.nextId("xtfeedid")));
            d.addProperty("uuid", Store.str(me, "uuid"));
            d.addProperty("title", r.get("name").trim());
            d.addProperty("feedcontent", r.get("content"));
            d.addProperty("imgurl", r.files.get("file0"));
            d.addProperty("srcimgurl", r.files.containsKey("orifile") ? r.files.get("orifile") : "");
            d.addProperty("price", sell.toPlainString());
            d.addProperty("costprice", Store.str(product, "costprice"));
            d.addProperty("type", r.get("kind"));
            d.addProperty("kind", r.get("color"));
            d.addProperty("units", r.get("units"));
            d.addProperty("tel", r.get("tel"));
            long now = System.currentTimeMillis() / 1000;
            d.addProperty("endtime", String.valueOf(now + Long.parseLong(r.get("targetdays")) * 86400));
            d.addProperty("state", "1");
            d.addProperty("datetime", String.valueOf(now));
            st.list("designs").add(d);
            JsonObject data = new JsonObject();
            data.addProperty("feedid", Store.str(d, "xtfeedid"));
            data.addProperty("srcimgurl", Store.str(d, "imgurl"));
            return Server.envelope("0", "发布成功", data);
        });
        s.route("XTee/autoGenXTFeed", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            JsonObject feed = st.find("feeds", "feedid", r.get("feedid"));
            JsonObject product = product(st, r.get("type"));
            if (feed == null) return Server.fail("1", "此贴已被删除");
            if (product == null) return Server.fail("1", "没有这种商品");
            for (JsonElement e : st.list("designs")) {
                JsonObject d = e.getAsJsonObject();
                if (Store.str(d, "feedid").equals(r.get("feedid")) && Store.str(d, "pictureid").equals(r.get("pictureid")) && Store.str(d, "type").equals(r.get("type"))) return Server.ok(made(d));
            }
            String file = "";
            for (JsonElement e : JsonParser.parseString(r.get("imglist").isEmpty() ? "[]" : r.get("imglist")).getAsJsonArray()) file = Store.str(e.getAsJsonObject(), "file");
            if (file.isEmpty()) return Server.fail("1", "请上传商品图");
            JsonObject d = new JsonObject();
            d.addProperty("xtfeedid", String.valueOf(st.nextId("xtfeedid")));
            d.addProperty("uuid", Store.str(feed, "uuid"));
            d.addProperty("maker", Store.str(me, "uuid"));
            d.addProperty("title", Store.str(product, "name"));
            d.addProperty("feedcontent", Store.str(feed, "feedcontent"));
            try {
                d.addProperty("imgurl", s.saveUpload("product.jpg", Base64.getMimeDecoder().decode(file)));
            } catch (IOException | IllegalArgumentException e) {
                return Server.fail("1", "商品图无法读取");
            }
            d.addProperty("price", Store.str(product, "costprice"));
            d.addProperty("costprice", Store.str(product, "costprice"));
            d.addProperty("backprice", Store.str(product, "backprice"));
            d.addProperty("type", r.get("type"));
            d.addProperty("units", "1");
            d.addProperty("feedid", r.get("feedid"));
            d.addProperty("pictureid", r.get("pictureid"));
            d.addProperty("auto", "1");
            d.addProperty("state", "1");
            d.addProperty("datetime", String.valueOf(System.currentTimeMillis() / 1000));
            st.list("designs").add(d);
            return Server.ok(made(d));
        });
        s.route("Profile/addADInfo", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            BigDecimal money = money(r.get("money"));
            if (r.get("addesc").trim().isEmpty()) return Server.fail("1", "请输入广告");
            if (money == null || money.compareTo(BigDecimal.TEN) < 0) return Server.fail("1", "金额最少10元");
            if (!Wallet.move(me, null, money)) return Server.fail("1", "余额不足，请先充值");
            JsonObject ad = new JsonObject();
            ad.addProperty("adid", String.valueOf(st.nextId("adid")));
            ad.addProperty("uuid", Store.str(me, "uuid"));
            ad.addProperty("addesc", r.get("addesc").trim());
            ad.addProperty("money", money.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            ad.addProperty("datetime", String.valueOf(System.currentTimeMillis() / 1000));
            st.list("ads").add(ad);
            return Server.envelope("0", "红包头条已发布", new JsonObject());
        });
    }

    /** A new post's common fields from the request; "refused" holds why when its circle or skill is not the poster's to use. */
    static JsonObject post(Store st, Server.Request r, JsonObject me) {
        JsonObject f = new JsonObject();
        String circleid = r.get("circleid").equals("0") ? "" : r.get("circleid");
        JsonObject skill = st.find("skills", "skillid", r.get("skillid"));
        if (!circleid.isEmpty() && st.find("circles", "circleid", circleid) == null) f.addProperty("refused", "社群不存在");
        if (!r.get("skillid").isEmpty() && (skill == null || !Store.str(skill, "uuid").equals(Store.str(me, "uuid")))) f.addProperty("refused", "技能不存在");
        f.addProperty("feedid", String.valueOf(st.nextId("feedid")));
        f.addProperty("type", "1");
        f.addProperty("uuid", Store.str(me, "uuid"));
        f.addProperty("feedcontent", r.get("feedcontent"));
        f.addProperty("circleid", circleid);
        f.addProperty("topicid", r.get("topicid"));
        f.addProperty("skillid", r.get("skillid"));
        f.addProperty("price", skill == null ? "0" : Store.str(skill, "price"));
        f.addProperty("unittype", r.get("unittype"));
        f.addProperty("datetime", String.valueOf(System.currentTimeMillis() / 1000));
        f.addProperty("status", "1");
        if (skill != null && Store.str(skill, "feedid").isEmpty()) skill.addProperty("feedid", Store.str(f, "feedid"));
        return f;
    }

    static JsonObject publish(Store st, JsonObject f) {
        st.list("feeds").add(f);
        JsonObject data = new JsonObject();
        data.addProperty("feedid", Store.str(f, "feedid"));
        return Server.envelope("0", "发布成功", data);
    }

    /** A picture of a post: its id (the pictureid that 改图变现 names) and its URL. */
    static java.util.Map<String, String> image(Store st, String url) {
        java.util.Map<String, String> img = new java.util.LinkedHashMap<String, String>();
        img.put("id", String.valueOf(st.nextId("pictureid")));
        img.putAll(Detail.image(url));
        return img;
    }

    /** The product of a type ("1" T恤 ...) from config genpricelist, or null. */
    static JsonObject product(Store st, String type) {
        for (JsonElement g : st.map("config").getAsJsonArray("genpricelist")) {
            if (Store.str(g.getAsJsonObject(), "type").equals(type)) return g.getAsJsonObject();
        }
        return null;
    }

    static JsonObject made(JsonObject d) {
        JsonObject data = new JsonObject();
        data.addProperty("feedid", Store.str(d, "xtfeedid"));
        data.addProperty("imgurl", Store.str(d, "imgurl"));
        return data;
    }

    /** A money amount with at most two decimals, or null. */
    static BigDecimal money(String s) {
        return s.trim().matches("\\d+(\\.\\d{1,2})?") ? new BigDecimal(s.trim()) : null;
    }
}
