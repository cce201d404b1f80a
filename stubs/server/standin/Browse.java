// Stand-in server endpoints for browsing: discover home, feed lists, search, designs, star list, topics, skill feeds, web pages.
// Reads the records of the other areas (feeds, designs, tasks, circles, tips, skills) and keeps: topics {topicid, topicname}
// (a post belongs to a topic by its topicid or by "#name#" in its text) and the map searchcounts {keyword: times searched},
// whose most searched keywords are the hot ones. The home list holds the posts recommended (status 0) or pinned (status 2)
// to the home page, pinned first, with every design and task, newest first. /page/<feedid>.html serves a link feed's article.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Browse {
    static void register(final Server s) {
        final Store st = s.store;
        for (String list : new String[] {"topics", "skills"}) if (!st.db.has(list)) st.db.add(list, new JsonArray());
        if (!st.db.has("searchcounts")) st.db.add("searchcounts", new JsonObject());
        s.route("Circle/discoverCommunity", r -> {
            JsonObject me = st.loggedIn(r);
            String uuid = me == null ? "" : Store.str(me, "uuid");
            JsonArray mine = new JsonArray();
            List<JsonObject> hot = new ArrayList<JsonObject>();
            for (JsonElement e : st.list("circles")) {
                JsonObject c = e.getAsJsonObject(), o = new JsonObject();
                for (String f : new String[] {"circleid", "circlename", "circleimgurl", "circledesc"}) o.addProperty(f, Store.str(c, f));
                o.addProperty("num", String.valueOf(c.getAsJsonArray("members").size()));
                if (Circles.isMember(c, uuid)) mine.add(o);
                else hot.add(o);
            }
            Collections.sort(hot, Comparator.comparing((JsonObject o) -> -Integer.parseInt(Store.str(o, "num"))));
            JsonObject mycomlist = new JsonObject(), recom = new JsonObject(), data = new JsonObject();
            mycomlist.add("attlist", mine);
            recom.add("list", Server.GSON.toJsonTree(hot));
            data.add("mycomlist", mycomlist);
            data.add("recomlist", Server.array(recom));
            return Server.ok(data);
        });
        s.route("Feed/getHighQualityFeedList", r -> {
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonElement e : st.list("feeds")) {
                String status = Store.str(e.getAsJsonObject(), "status");
                if (status.equals("0") || status.equals("2")) all.add(post(st, e.getAsJsonObject()));
            }
            for (JsonElement e : st.list("designs")) all.add(design(st, e.getAsJsonObject()));
            for (JsonElement e : st.list("tasks")) all.add(Tasks.card(st, e.getAsJsonObject()));
            Collections.sort(all, Comparator.comparing((JsonObject o) -> "2".equals(Store.str(o, "topflag")) ? 0 : 1)
                    .thenComparing(o -> -seconds(Store.str(o, "buildtime"))));
            int from = r.get("ext1").matches("\\d+") ? Integer.parseInt(r.get("ext1")) : 0;
            JsonArray page = new JsonArray();
            for (int i = from; i < all.size() && page.size() < count(r, 10); i++) page.add(all.get(i));
            JsonObject data = new JsonObject();
            data.add("list", page);
            data.addProperty("toplastid", "");
            data.addProperty("attelastid", page.size() == 0 ? "" : Store.str(page.get(page.size() - 1).getAsJsonObject(), "feedid"));
            data.addProperty("ext1", String.valueOf(from + page.size()));
            data.addProperty("ext2", "");
            return Server.ok(data);
        });
        s.route("search/getHotKeyword", r -> {
            List<Map.Entry<String, JsonElement>> keys = new ArrayList<Map.Entry<String, JsonElement>>(st.map("searchcounts").entrySet());
            Collections.sort(keys, Comparator.comparing((Map.Entry<String, JsonElement> e) -> -e.getValue().getAsInt()));
            JsonArray list = new JsonArray();
            for (int i = 0; i < keys.size() && i < 8; i++) {
                JsonObject k = new JsonObject();
                k.addProperty("keyid", String.valueOf(i + 1));
                k.addProperty("keyword", keys.get(i).getKey());
                k.addProperty("hotflag", i < 2 ? "2" : "1");
                list.add(k);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Server.ok(data);
        });
        s.route("Search/search", r -> {
            String key = r.get("keyword").trim();
            if (key.isEmpty()) return Server.fail("1", "请输入搜索内容");
            int page = r.get("page").matches("\\d+") ? Integer.parseInt(r.get("page")) : 1, count = count(r, 10);
            JsonObject counts = st.map("searchcounts");
            if (page == 1) counts.addProperty(key, counts.has(key) ? counts.get(key).getAsInt() + 1 : 1);
            JsonArray users = new JsonArray(), circles = new JsonArray(), feeds = new JsonArray();
            Set<String> services = new HashSet<String>();
            for (Map.Entry<String, JsonElement> e : st.map("config").entrySet()) if (e.getKey().endsWith("no")) services.add(e.getValue().getAsString());
            if (page == 1) {
                for (JsonElement e : st.list("users")) {
                    JsonObject u = e.getAsJsonObject(), o = new JsonObject();
                    if (services.contains(Store.str(u, "uuid")) || !Store.str(u, "username").contains(key)) continue;
                    Detail.author(st, Store.str(u, "uuid"), o);
                    for (String f : new String[] {"uuid", "age", "province", "city"}) o.addProperty(f, Store.str(u, f));
                    o.addProperty("userdesc", Store.str(u, "intro"));
                    users.add(o);
                }
                for (JsonElement e : st.list("circles")) {
                    JsonObject c = e.getAsJsonObject();
                    if (!(Store.str(c, "circlename") + " " + Store.str(c, "tags")).contains(key)) continue;
                    JsonObject o = new JsonObject();
                    for (String f : new String[] {"circleid", "circlename", "circleimgurl", "circledesc", "tags", "uuid"}) o.addProperty(f, Store.str(c, f));
                    circles.add(o);
                }
            }
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonElement e : st.list("feeds")) if (Store.str(e.getAsJsonObject(), "feedcontent").contains(key)) found.add(0, post(st, e.getAsJsonObject()));
            for (int i = (page - 1) * count; i < found.size() && feeds.size() < count; i++) feeds.add(found.get(i));
            JsonObject data = new JsonObject();
            data.add("userlist", users);
            data.add("circlelist", circles);
            data.add("feedlist", feeds);
            return Server.ok(data);
        });
        s.route("XTee/getNewXTList", r -> {
            JsonArray groups = new JsonArray();
            for (JsonElement g : st.map("config").getAsJsonArray("genpricelist")) {
                String type = Store.str(g.getAsJsonObject(), "type");
                JsonArray list = designs(st, type, "", "", count(r, 5));
                if (list.size() == 0) continue;
                JsonObject o = new JsonObject();
                o.addProperty("type", type);
                o.addProperty("desc", Store.str(g.getAsJsonObject(), "name"));
                o.add("list", list);
                groups.add(o);
            }
            return Server.ok(groups);
        });
        s.route("XTee/getMoreXTList", r -> {
            JsonArray list = designs(st, r.get("type"), r.get("kind"), r.get("lastid"), count(r, 10));
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("lastid", list.size() == 0 ? r.get("lastid") : Store.str(list.get(list.size() - 1).getAsJsonObject(), "feedid"));
            return Server.ok(data);
        });
        s.route("Profile/getTotalReward", r -> {
            List<JsonObject> stars = new ArrayList<JsonObject>();
            for (JsonElement e : st.list("users")) {
                String uuid = Store.str(e.getAsJsonObject(), "uuid");
                BigDecimal fee = BigDecimal.ZERO.setScale(2);
                Set<String> tippers = new HashSet<String>();
                for (JsonElement t : st.list("tips")) {
                    if (!Store.str(t.getAsJsonObject(), "to").equals(uuid)) continue;
                    fee = fee.add(Detail.amount(Store.str(t.getAsJsonObject(), "money")));
                    tippers.add(Store.str(t.getAsJsonObject(), "from"));
                }
                if (tippers.isEmpty()) continue;
                JsonObject o = new JsonObject();
                Detail.author(st, uuid, o);
                o.addProperty("uuid", uuid);
                o.addProperty("tipfee", fee.toPlainString());
                o.addProperty("tipcount", String.valueOf(tippers.size()));
                stars.add(o);
            }
            Collections.sort(stars, Comparator.comparing((JsonObject o) -> new BigDecimal(Store.str(o, "tipfee"))).reversed()
                    .thenComparing(o -> -Integer.parseInt(Store.str(o, "tipcount"))).thenComparing(o -> Store.str(o, "uuid")));
            int from = 0;
            for (int i = 0; i < stars.size(); i++) if (Store.str(stars.get(i), "uuid").equals(r.get("lastid"))) from = i + 1;
            JsonArray list = new JsonArray();
            for (int i = from; i < stars.size() && list.size() < count(r, 16); i++) list.add(stars.get(i));
            JsonObject last = list.size() == 0 ? new JsonObject() : list.get(list.size() - 1).getAsJsonObject(), data = new JsonObject();
            data.add("list", list);
            data.addProperty("lastid", list.size() == 0 ? r.get("lastid") : Store.str(last, "uuid"));
            data.addProperty("lastcount", list.size() == 0 ? r.get("lastcount") : Store.str(last, "tipfee"));
            return Server.ok(data);
        });
        s.route("feed/getTopicFeedList", r -> {
            JsonObject topic = st.find("topics", "topicid", r.get("topicid"));
            if (topic == null) return Server.fail("1", "话题不存在");
            String name = Store.str(topic, "topicname");
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonElement e : st.list("feeds")) {
                JsonObject f = e.getAsJsonObject();
                if (Store.str(f, "topicid").equals(r.get("topicid")) || Store.str(f, "feedcontent").contains("#" + name + "#")) all.add(0, f);
            }
            JsonArray list = new JsonArray();
            boolean started = r.get("attelastid").isEmpty();
            for (JsonObject f : all) {
                if (started && list.size() < count(r, 10)) {
                    JsonObject o = post(st, f);
                    o.addProperty("topicname", name);
                    o.addProperty("tipcount", String.valueOf(Detail.tips(st, "1", Store.str(f, "feedid")).size()));
                    JsonObject skill = st.find("skills", "skillid", Store.str(f, "skillid"));
                    o.addProperty("skillname", skill == null ? Store.str(f, "name") : Store.str(skill, "skillname"));
                    list.add(o);
                }
                started |= Store.str(f, "feedid").equals(r.get("attelastid"));
            }
            JsonObject info = new JsonObject(), data = new JsonObject();
            info.addProperty("count", String.valueOf(all.size()));
            info.addProperty("topicname", name);
            data.add("topicinfo", info);
            data.add("list", list);
            data.addProperty("toplastid", "");
            data.addProperty("attelastid", list.size() == 0 ? r.get("attelastid") : Store.str(list.get(list.size() - 1).getAsJsonObject(), "feedid"));
            return Server.ok(data);
        });
        s.route("Feed/getFeedListBySkill", r -> {
            JsonObject skill = st.find("skills", "skillid", r.get("skillid"));
            JsonArray list = new JsonArray();
            List<JsonElement> feeds = new ArrayList<JsonElement>(st.list("feeds").asList());
            Collections.reverse(feeds);
            for (JsonElement e : feeds) {
                JsonObject f = e.getAsJsonObject();
                String id = Store.str(f, "feedid");
                boolean mine = Store.str(f, "skillid").equals(r.get("skillid")) || (skill != null && id.equals(Store.str(skill, "feedid")));
                if (mine && (r.get("lastid").isEmpty() || Long.parseLong(id) < Long.parseLong(r.get("lastid"))) && list.size() < count(r, 10)) list.add(post(st, f));
            }
            if (skill == null && list.size() == 0 && r.get("lastid").isEmpty()) return Server.fail("1", "才艺不存在");
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("lastid", list.size() == 0 ? r.get("lastid") : Store.str(list.get(list.size() - 1).getAsJsonObject(), "feedid"));
            return Server.ok(data);
        });
        s.http.createContext("/page/", ex -> {
            String id = ex.getRequestURI().getPath().replaceAll("^/page/|\\.html$", "");
            JsonObject f;
            synchronized (st) {
                f = st.find("feeds", "feedid", id);
            }
            String title = f == null ? "" : escape(Store.str(f, "posttitle"));
            byte[] html = (f == null ? "<html><head><title>404</title></head><body>文章不存在</body></html>"
                    : "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1><p>"
                    + escape(Store.str(f, "feedcontent")) + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            Server.send(ex, f == null ? 404 : 200, html, "text/html; charset=utf-8");
        });
    }

    /** A post as the feed lists show it (bean Feed): the circle's card plus the circle's name. */
    static JsonObject post(Store st, JsonObject f) {
        JsonObject o = Circles.feed(st, f, false);
        JsonObject c = st.find("circles", "circleid", Store.str(f, "circleid"));
        o.addProperty("circlename", c == null ? "" : Store.str(c, "circlename"));
        return o;
    }

    /** A design as a feed card (type 2; kind = its product type). */
    static JsonObject design(Store st, JsonObject d) {
        JsonObject o = new JsonObject();
        String id = Store.str(d, "xtfeedid"), product = Store.str(d, "type");
        Detail.author(st, Store.str(d, "uuid"), o);
        o.addProperty("feedid", id);
        o.addProperty("type", "2");
        o.addProperty("kind", product);
        o.addProperty("uuid", Store.str(d, "uuid"));
        o.addProperty("name", Store.str(d, "title"));
        o.addProperty("feedcontent", Store.str(d, "feedcontent"));
        o.addProperty("price", Store.str(d, "price"));
        o.addProperty("volume", Store.str(d, "buycount").isEmpty() ? "0" : Store.str(d, "buycount"));
        for (JsonElement g : st.map("config").getAsJsonArray("genpricelist")) {
            if (Store.str(g.getAsJsonObject(), "type").equals(product)) o.addProperty("units", Store.str(g.getAsJsonObject(), "units"));
        }
        if (d.has("imglist")) o.add("imglist", d.get("imglist"));
        else o.add("imglist", Server.GSON.toJsonTree(Collections.singletonList(Collections.singletonMap("srcimgurl", Store.str(d, "imgurl")))));
        o.addProperty("expireflag", Tasks.seconds(Store.str(d, "endtime")) < 0 ? "1" : "0");
        o.addProperty("tipfee", Detail.sum(Detail.tips(st, "2", id)).toPlainString());
        o.addProperty("cmtcount", String.valueOf(Detail.comments(st, "2", id).size()));
        o.addProperty("sharecount", Store.str(d, "sharecount").isEmpty() ? "0" : Store.str(d, "sharecount"));
        o.addProperty("city", Store.str(st.user(Store.str(d, "uuid")), "city"));
        o.addProperty("circlename", "");
        o.addProperty("buildtime", Detail.time(Store.str(d, "datetime")));
        return o;
    }

    /** Designs of one product type (and colour kind, when given), newest first, after lastid. */
    static JsonArray designs(Store st, String type, String kind, String lastid, int count) {
        List<JsonElement> all = new ArrayList<JsonElement>(st.list("designs").asList());
        Collections.sort(all, Comparator.comparing((JsonElement e) -> -Long.parseLong(Store.str(e.getAsJsonObject(), "xtfeedid"))));
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject d = e.getAsJsonObject();
            long id = Long.parseLong(Store.str(d, "xtfeedid"));
            if (!Store.str(d, "type").equals(type) || (!kind.isEmpty() && !kind.equals(Store.str(d, "kind")))) continue;
            if ((lastid.isEmpty() || id < Long.parseLong(lastid)) && out.size() < count) out.add(design(st, d));
        }
        return out;
    }

    static long seconds(String time) {
        return Tasks.seconds(time);
    }

    static int count(Server.Request r, int dflt) {
        return r.get("count").matches("\\d+") ? Integer.parseInt(r.get("count")) : dflt;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
