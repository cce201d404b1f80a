// Stand-in server endpoints for feed detail and interactions: detail, comments, tips, shares, tippers, evaluations,
// @-picker lists, moderation, designs.
// Records: feeds (feedid, uuid, feedcontent, imglist, status: 0 recommended, 1 plain, 2 pinned on the home page), designs
// (xtfeedid, uuid, title, price, state, endtime...); comments {commentid, feedid, type, uuid, touuid, content, imglist,
// voiceurl, voicelen, datetime} and tips {feedid, type, from, to, money, datetime} with type 1 post, 2 design, 3 task
// (none = 1); evaluations {feedid, uuid, evaluate, content, imglist, datetime}. Tasks.java answers getFeedDetail's type 3.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

class Detail {
    static void register(final Server s) {
        final Store st = s.store;
        if (!st.db.has("evaluations")) st.db.add("evaluations", new JsonArray());
        s.route("Feed/getFeedDetail", r -> {
            String type = r.get("type").isEmpty() ? "1" : r.get("type");
            JsonObject rec = record(st, type, r.get("feedid"));
            if (rec == null) return Server.fail("1", "此贴已被删除");
            JsonObject d = rec.deepCopy();
            String owner = Store.str(rec, "uuid");
            author(st, owner, d);
            d.addProperty("feedid", r.get("feedid"));
            if (!d.has("type")) d.addProperty("type", type);
            d.addProperty("touuid", owner);
            d.addProperty("distance", "0");
            d.addProperty("headurl", Store.str(d, "imgurl"));
            d.addProperty("addtime", time(Store.str(rec, "datetime")));
            d.addProperty("buildtime", time(Store.str(rec, "datetime")));
            d.addProperty("city", Store.str(st.user(owner), "city"));
            if (!d.has("status")) d.addProperty("status", "1");
            if (!d.has("feedtitle")) d.addProperty("feedtitle", "");
            if (!d.has("name")) d.addProperty("name", "");
            JsonObject circle = st.find("circles", "circleid", Store.str(rec, "circleid"));
            d.addProperty("circlename", circle == null ? "" : Store.str(circle, "circlename"));
            JsonArray tips = tips(st, type, r.get("feedid"));
            JsonArray tippers = new JsonArray();
            for (Map.Entry<String, BigDecimal> e : tippers(tips).entrySet()) {
                JsonObject p = new JsonObject();
                author(st, e.getKey(), p);
                p.addProperty("uuid", e.getKey());
                p.addProperty("touuid", e.getKey());
                tippers.add(p);
            }
            d.addProperty("tipfee", sum(tips).toPlainString());
            d.addProperty("tipcount", String.valueOf(tips.size()));
            d.addProperty("usertipcount", String.valueOf(tippers.size()));
            d.add("tiplist", tippers);
            JsonArray all = comments(st, type, r.get("feedid"));
            d.addProperty("cmtcount", String.valueOf(all.size()));
            JsonArray page = page(all, "", count(r));
            d.add("cmtlist", page);
            d.add("commentlist", page);
            d.add("comment_list", page);
            d.addProperty("lastid", page.size() == 0 ? "" : Store.str(last(page), "id"));
            String shares = Store.str(rec, "sharecount").isEmpty() ? "0" : Store.str(rec, "sharecount");
            d.addProperty("sharecnt", shares);
            d.addProperty("sharecount", shares);
            d.addProperty("sharenum", shares);
            JsonArray evaluations = evaluations(st, r.get("feedid"));
            d.addProperty("evaluatnum", String.valueOf(evaluations.size()));
            d.add("evaluatelist", page(evaluations, "", 3));
            if (type.equals("2") && !d.has("imglist")) d.add("imglist", Server.GSON.toJsonTree(new Object[] {image(Store.str(rec, "imgurl"))}));
            if (type.equals("2")) d.add("xiutee_info", design(rec, sum(tips).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString()));
            if (type.equals("2")) d.addProperty("peoplenum", String.valueOf(tippers.size()));
            return Server.ok(d);
        });
        s.route("Feed/getFeedCmt", r -> comments(st, "1", r.get("feedid"), r.get("lastid"), count(r), "cmtlist", "commentlist"));
        s.route("XTee/getXTCommentList", r -> {
            // newest first; lastid is the datetime of the last one shown, the next page is older
            JsonArray all = comments(st, "2", r.get("xtfeedid")), page = new JsonArray();
            for (int i = all.size() - 1; i >= 0 && page.size() < count(r); i--) {
                if (r.get("lastid").isEmpty() || Long.parseLong(Store.str(all.get(i).getAsJsonObject(), "datetime")) < Long.parseLong(r.get("lastid"))) page.add(all.get(i));
            }
            JsonObject d = new JsonObject();
            d.add("comment_list", page);
            d.addProperty("lastid", page.size() == 0 ? r.get("lastid") : Store.str(last(page), "datetime"));
            return Server.ok(d);
        });
        s.route("Feed/feedCmt", r -> comment(st, r, "1", r.get("feedid")));
        s.route("XTee/pubXTComment", r -> comment(st, r, "2", r.get("xtfeedid")));
        s.route("Pay/tiptofeed", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            String type = r.get("type").isEmpty() ? "1" : r.get("type");
            String fee = r.get("fee").isEmpty() ? r.get("") : r.get("fee");
            JsonObject rec = record(st, type, r.get("feedid"));
            // a refusal also carries the fee, which the detail screens take back off the count they raised
            if (rec == null) return tipRefused(fee, "内容不存在");
            if (!fee.matches("\\d+(\\.\\d+)?") || new BigDecimal(fee).signum() <= 0) return tipRefused("0", "打赏金额不正确");
            BigDecimal money = new BigDecimal(fee);
            if (!Wallet.move(me, st.user(Store.str(rec, "uuid")), money)) return tipRefused(fee, "余额不足，请先充值");
            JsonObject tip = new JsonObject();
            tip.addProperty("feedid", r.get("feedid"));
            tip.addProperty("type", type);
            tip.addProperty("from", Store.str(me, "uuid"));
            tip.addProperty("to", Store.str(rec, "uuid"));
            tip.addProperty("money", money.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            tip.addProperty("datetime", String.valueOf(System.currentTimeMillis() / 1000));
            st.list("tips").add(tip);
            rec.addProperty("tipcount", String.valueOf(tips(st, type, r.get("feedid")).size()));
            JsonObject data = new JsonObject();
            data.addProperty("fee", money.toPlainString());
            return retcode(Server.envelope("0", "打赏成功", data), 0);
        });
        s.route("Feed/getFeedTipList", r -> {
            JsonObject me = st.loggedIn(r);
            JsonArray list = new JsonArray();
            for (Map.Entry<String, BigDecimal> e : tippers(tips(st, r.get("type").isEmpty() ? "1" : r.get("type"), r.get("feedid"))).entrySet()) {
                JsonObject p = new JsonObject();
                author(st, e.getKey(), p);
                p.addProperty("uuid", e.getKey());
                p.addProperty("fee", e.getValue().toPlainString());
                p.addProperty("isattention", me != null && follows(st, Store.str(me, "uuid"), e.getKey()) ? "1" : "0");
                list.add(p);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Server.ok(data);
        });
        s.route("Share/shareAward", r -> {
            if (st.loggedIn(r) == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            String type = r.get("contenttype").equals("11") ? "2" : r.get("contenttype").equals("10") ? "3" : "1";
            JsonObject rec = record(st, type, r.get("contentid"));
            if (rec == null) return Server.fail("1", "内容不存在");
            int shares = Store.str(rec, "sharecount").isEmpty() ? 0 : Integer.parseInt(Store.str(rec, "sharecount"));
            rec.addProperty("sharecount", String.valueOf(shares + 1));
            return Server.envelope("0", "分享成功", new JsonObject());
        });
        s.route("Feed/getFeedEvalutions", r -> {
            JsonArray page = page(evaluations(st, r.get("feedid")), r.get("lastid"), count(r));
            JsonObject data = new JsonObject();
            data.add("evaluatelist", page);
            data.addProperty("lastid", page.size() == 0 ? r.get("lastid") : Store.str(last(page), "id"));
            return Server.ok(data);
        });
        s.route("Profile/getRemindList", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            String uuid = Store.str(me, "uuid");
            JsonArray recent = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<String>();
            for (int i = st.list("comments").size() - 1; i >= 0 && recent.size() < 5; i--) {
                JsonObject c = st.list("comments").get(i).getAsJsonObject();
                if (!Store.str(c, "uuid").equals(uuid)) continue;
                for (String name : Store.str(c, "usernamelist").trim().split("\\s+")) {
                    JsonObject u = st.find("users", "username", name);
                    if (u != null && seen.add(name)) recent.add(person(st, uuid, u));
                }
            }
            JsonArray data = new JsonArray();
            data.add(group(recent, "", "最近@过的人"));
            JsonArray follows = followList(st, uuid, uuid, "", 10);
            data.add(group(follows, follows.size() == 0 ? "" : Store.str(last(follows), "uuid"), "我关注的人"));
            JsonObject o = Server.ok(null);
            o.add("data", data);
            return o;
        });
        s.route("Profile/getFavouriteList", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            String whose = r.get("touuid").isEmpty() ? Store.str(me, "uuid") : r.get("touuid");
            JsonArray list = followList(st, Store.str(me, "uuid"), whose, r.get("lastid"), count(r));
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("lastid", list.size() == 0 ? r.get("lastid") : Store.str(last(list), "uuid"));
            return Server.ok(data);
        });
        s.route("Search/searchUser", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            if (r.get("keyword").trim().isEmpty()) return Server.fail("1", "请输入搜索内容");
            JsonArray users = new JsonArray();
            for (JsonElement e : st.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (!Store.str(u, "tel").isEmpty() && Store.str(u, "username").contains(r.get("keyword").trim())) users.add(person(st, Store.str(me, "uuid"), u));
            }
            int page = r.get("page").matches("\\d+") ? Math.max(1, Integer.parseInt(r.get("page"))) : 1;
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * count(r); i < users.size() && list.size() < count(r); i++) list.add(users.get(i));
            JsonObject data = new JsonObject();
            data.add("userlist", list);
            return Server.ok(data);
        });
        s.route("Feed/homepageToTop", r -> moderate(st, r, "1".equals(r.get("flag")) ? "0" : "2", "1".equals(r.get("flag")) ? "已取消置顶" : "置顶成功"));
        s.route("Feed/topFeed", r -> moderate(st, r, "2", "置顶成功"));
        s.route("Feed/cancelRecommendFeed", r -> moderate(st, r, "1", "已取消推荐"));
        s.route("Circle/pushFeedToHome", r -> moderate(st, r, "0", "推荐成功"));
        s.route("Feed/delFeed", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            JsonObject feed = st.find("feeds", "feedid", r.get("feedid"));
            String list = feed != null ? "feeds" : "tasks"; // a task's ··· menu deletes the task
            if (feed == null) feed = st.find("tasks", "taskid", r.get("feedid"));
            if (feed == null) return Server.fail("1", "此贴已被删除");
            if (!Store.str(feed, "uuid").equals(Store.str(me, "uuid")) && !"1".equals(Store.str(me, "level")) && !"2".equals(Store.str(me, "level"))) {
                return Server.fail("1", "没有权限删除此贴");
            }
            st.list(list).remove(feed);
            return Server.envelope("0", "删除成功", new JsonObject());
        });
    }

    /** The record that a detail of this type shows: a post or a design (tasks are answered by Tasks.java). */
    static JsonObject record(Store st, String type, String id) {
        if (type.equals("2")) return st.find("designs", "xtfeedid", id);
        if (type.equals("3")) return st.find("tasks", "taskid", id);
        return st.find("feeds", "feedid", id);
    }

    /** A design's sale facts as TeeDetailAcitivity reads them (xiutee_info: state 1 on sale, 0 under review, else closed; topy.tip the tips in cents). */
    static JsonObject design(JsonObject rec, String tipcents) {
        JsonObject info = new JsonObject();
        info.addProperty("subject", Store.str(rec, "title"));
        info.addProperty("expectationprice", Store.str(rec, "price"));
        long end = Store.str(rec, "endtime").isEmpty() ? 0 : Long.parseLong(Store.str(rec, "endtime"));
        info.addProperty("extime", Math.max(0, end - System.currentTimeMillis() / 1000));
        info.addProperty("state", Store.str(rec, "state").isEmpty() ? 1 : Integer.parseInt(Store.str(rec, "state")));
        JsonObject topy = new JsonObject();
        topy.addProperty("desc", Store.str(rec, "feedcontent"));
        topy.addProperty("tip", tipcents);
        topy.addProperty("brand", Store.str(rec, "brand"));
        info.add("topy", topy);
        return info;
    }

    static Map<String, String> image(String url) {
        Map<String, String> img = new LinkedHashMap<String, String>();
        img.put("thumbimgurl", url);
        img.put("srcimgurl", url);
        return img;
    }

    /** Adds a user's public fields (name, avatar, sex, level, verified) to an object. */
    static void author(Store st, String uuid, JsonObject o) {
        JsonObject u = st.user(uuid);
        if (u == null) u = new JsonObject();
        o.addProperty("username", Store.str(u, "username"));
        o.addProperty("imgurl", Store.str(u, "srcimgurl"));
        o.addProperty("sex", Store.str(u, "sex").isEmpty() ? "0" : Store.str(u, "sex"));
        o.addProperty("level", Store.str(u, "level"));
        o.addProperty("gradelevel", Store.str(u, "level"));
        o.addProperty("verified", Store.str(u, "verified").isEmpty() ? "0" : Store.str(u, "verified"));
    }

    /** A user as the @-picker and follow lists show one (FocusBean.Focus), isattention as seen by viewer. */
    static JsonObject person(Store st, String viewer, JsonObject u) {
        JsonObject p = new JsonObject();
        author(st, Store.str(u, "uuid"), p);
        p.addProperty("uuid", Store.str(u, "uuid"));
        p.addProperty("userdesc", Store.str(u, "intro"));
        p.addProperty("isattention", follows(st, viewer, Store.str(u, "uuid")) ? "1" : "0");
        return p;
    }

    static JsonObject group(JsonArray list, String lastid, String desc) {
        JsonObject g = new JsonObject();
        g.add("list", list);
        g.addProperty("lastid", lastid);
        g.addProperty("desc", desc);
        return g;
    }

    static boolean follows(Store st, String from, String to) {
        for (JsonElement e : st.list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (Store.str(f, "from").equals(from) && Store.str(f, "to").equals(to)) return true;
        }
        return false;
    }

    /** The users whose follows, after the one with uuid lastid ("" = from the first), as viewer sees them. */
    static JsonArray followList(Store st, String viewer, String whose, String lastid, int count) {
        JsonArray list = new JsonArray();
        boolean past = lastid.isEmpty();
        for (JsonElement e : st.list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (!Store.str(f, "from").equals(whose)) continue;
            JsonObject u = st.user(Store.str(f, "to"));
            if (past && u != null && list.size() < count) list.add(person(st, viewer, u));
            if (Store.str(f, "to").equals(lastid)) past = true;
        }
        return list;
    }

    static boolean ofType(JsonObject o, String type) {
        return (Store.str(o, "type").isEmpty() ? "1" : Store.str(o, "type")).equals(type);
    }

    static JsonArray tips(Store st, String type, String feedid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("tips")) {
            JsonObject t = e.getAsJsonObject();
            if (Store.str(t, "feedid").equals(feedid) && ofType(t, type)) out.add(t);
        }
        return out;
    }

    /** Each tipper (newest first) with the sum of their tips. */
    static Map<String, BigDecimal> tippers(JsonArray tips) {
        Map<String, BigDecimal> by = new LinkedHashMap<String, BigDecimal>();
        for (int i = tips.size() - 1; i >= 0; i--) {
            JsonObject t = tips.get(i).getAsJsonObject();
            BigDecimal had = by.get(Store.str(t, "from"));
            by.put(Store.str(t, "from"), (had == null ? BigDecimal.ZERO : had).add(amount(Store.str(t, "money"))));
        }
        return by;
    }

    static BigDecimal sum(JsonArray tips) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonElement e : tips) sum = sum.add(amount(Store.str(e.getAsJsonObject(), "money")));
        return sum;
    }

    static BigDecimal amount(String s) {
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    /** The comments of a post or design, oldest first, as the app reads them (id, author, reply target, time). */
    static JsonArray comments(Store st, String type, String feedid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (!Store.str(c, "feedid").equals(feedid) || !ofType(c, type)) continue;
            JsonObject o = c.deepCopy();
            author(st, Store.str(c, "uuid"), o);
            o.addProperty("id", Store.str(c, "commentid"));
            JsonObject to = st.user(Store.str(c, "touuid"));
            o.addProperty("tousername", to == null ? "" : Store.str(to, "username"));
            o.addProperty("buildtime", time(Store.str(c, "datetime")));
            if (!o.has("imglist")) o.add("imglist", new JsonArray());
            if (type.equals("2")) o.addProperty("xtfeedid", feedid);
            out.add(o);
        }
        return out;
    }

    /** A page of comments after lastid, under each list name the screens read. */
    static JsonObject comments(Store st, String type, String feedid, String lastid, int count, String... names) {
        JsonArray page = page(comments(st, type, feedid), lastid, count);
        JsonObject d = new JsonObject();
        for (String name : names) d.add(name, page);
        d.addProperty("lastid", page.size() == 0 ? lastid : Store.str(last(page), "id"));
        return Server.ok(d);
    }

    /** Posts a comment (text, @names, voice clip, photos file0..; touuid = the commenter replied to). */
    static JsonObject comment(Store st, Server.Request r, String type, String feedid) {
        JsonObject me = st.loggedIn(r);
        if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
        JsonObject rec = record(st, type, feedid);
        if (rec == null) return retcode(Server.fail("1", "此贴已被删除"), 1);
        JsonArray imgs = new JsonArray();
        for (int i = 0; r.files.containsKey("file" + i); i++) {
            JsonObject img = new JsonObject();
            img.addProperty("thumbimgurl", r.files.get("file" + i));
            img.addProperty("srcimgurl", r.files.get("file" + i));
            imgs.add(img);
        }
        String voice = r.files.containsKey("voicefile") ? r.files.get("voicefile") : "";
        if (r.get("cmtcontent").trim().isEmpty() && imgs.size() == 0 && voice.isEmpty()) return retcode(Server.fail("1", "评论内容不能为空"), 1);
        JsonObject c = new JsonObject();
        c.addProperty("commentid", String.valueOf(st.nextId("commentid")));
        c.addProperty("feedid", feedid);
        c.addProperty("type", type);
        c.addProperty("uuid", Store.str(me, "uuid"));
        c.addProperty("touuid", r.get("touuid"));
        c.addProperty("content", r.get("cmtcontent"));
        c.addProperty("usernamelist", r.get("usernamelist"));
        c.add("imglist", imgs);
        c.addProperty("voiceurl", voice);
        c.addProperty("voicelen", voice.isEmpty() ? "" : r.get("voicelen"));
        c.addProperty("datetime", String.valueOf(System.currentTimeMillis() / 1000));
        st.list("comments").add(c);
        rec.addProperty("commentcount", String.valueOf(comments(st, type, feedid).size()));
        return retcode(Server.envelope("0", "评论成功", new JsonObject()), 0);
    }

    /** Pins or recommends a post, a task (type 3) or a design on the home page (its status): levels 1 and 3, whose detail menus offer it. */
    static JsonObject moderate(Store st, Server.Request r, String status, String message) {
        JsonObject me = st.loggedIn(r);
        if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
        JsonObject feed = "3".equals(r.get("type")) ? st.find("tasks", "taskid", r.get("feedid")) : st.find("feeds", "feedid", r.get("feedid"));
        if (feed == null) feed = st.find("designs", "xtfeedid", r.get("feedid")); // a design's menu (TeeDetailAcitivity)
        if (feed == null) return Server.fail("1", "此贴已被删除");
        if (!"1".equals(Store.str(me, "level")) && !"3".equals(Store.str(me, "level"))) return Server.fail("1", "等级不够，无法操作");
        feed.addProperty("status", status);
        return Server.envelope("0", message, new JsonObject());
    }

    static JsonArray evaluations(Store st, String feedid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("evaluations")) {
            JsonObject v = e.getAsJsonObject();
            if (!Store.str(v, "feedid").equals(feedid)) continue;
            JsonObject o = v.deepCopy();
            author(st, Store.str(v, "uuid"), o);
            o.addProperty("id", Store.str(v, "evaluateid"));
            o.addProperty("touuid", Store.str(v, "uuid"));
            o.addProperty("buildtime", time(Store.str(v, "datetime")));
            if (!o.has("imglist")) o.add("imglist", new JsonArray());
            out.add(o);
        }
        return out;
    }

    /** Up to count items whose id is greater than lastid ("" = from the first). */
    static JsonArray page(JsonArray all, String lastid, int count) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (out.size() < count && (lastid.isEmpty() || Long.parseLong(Store.str(e.getAsJsonObject(), "id")) > Long.parseLong(lastid))) out.add(e);
        }
        return out;
    }

    static JsonObject last(JsonArray a) {
        return a.get(a.size() - 1).getAsJsonObject();
    }

    static int count(Server.Request r) {
        return r.get("count").matches("\\d+") ? Integer.parseInt(r.get("count")) : 10;
    }

    static JsonObject tipRefused(String fee, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("fee", fee);
        return retcode(Server.envelope("1", message, data), 1);
    }

    /** TeeDetailAcitivity reads retcode (0 = done) rather than result. */
    static JsonObject retcode(JsonObject reply, int code) {
        reply.addProperty("retcode", code);
        return reply;
    }

    /** A record's time (seconds since 1970) as the screens show it: "yyyy-MM-dd HH:mm:ss". */
    static String time(String seconds) {
        long t = seconds.matches("\\d+") ? Long.parseLong(seconds) * 1000 : System.currentTimeMillis();
        return seconds.matches("\\d+") || seconds.isEmpty() ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(t)) : seconds;
    }
}
