// Stand-in server endpoints for circles: home, feed, join, leave, create, my circles, introduction, edit, invite, owner tools.
// Records: circles (circleid, circlename, circledesc, circleimgurl, backimgurl, uuid = owner, tags = space-separated,
// circlefund, buildtime, members [uuid], toplist [feedid pinned by the owner], recuserlist [uuid recommended by the owner]);
// the map "invitecodes" holds code -> {circleid, uuid = inviter}. Posts of a circle are the feeds with its circleid.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

class Circles {
    static void register(final Server s) {
        final Store st = s.store;
        if (!st.db.has("invitecodes")) st.db.add("invitecodes", new JsonObject());
        s.route("feed/getCircleFeedList", r -> {
            JsonObject c = st.find("circles", "circleid", r.get("circleid"));
            if (c == null) return Server.fail("1", "社群不存在");
            JsonObject me = st.loggedIn(r);
            String viewer = me == null ? "" : Store.str(me, "uuid");
            int count = r.get("count").isEmpty() ? 10 : Integer.parseInt(r.get("count"));
            JsonArray list = new JsonArray();
            JsonArray tops = c.getAsJsonArray("toplist");
            String toplastid = r.get("toplastid");
            if (toplastid.isEmpty()) {
                for (JsonElement id : tops) {
                    JsonObject f = st.find("feeds", "feedid", id.getAsString());
                    if (f != null) list.add(feed(st, f, true));
                }
                toplastid = tops.size() == 0 ? "0" : tops.get(tops.size() - 1).getAsString();
            }
            List<JsonObject> rest = new ArrayList<JsonObject>();
            for (JsonElement e : st.list("feeds")) {
                JsonObject f = e.getAsJsonObject();
                if (Store.str(f, "circleid").equals(Store.str(c, "circleid")) && !tops.contains(f.get("feedid"))) rest.add(0, f);
            }
            String attelastid = r.get("attelastid");
            int added = 0;
            for (JsonObject f : rest) {
                if (added == count) break;
                if (!attelastid.isEmpty() && Long.parseLong(Store.str(f, "feedid")) >= Long.parseLong(attelastid)) continue;
                list.add(feed(st, f, false));
                added++;
                attelastid = Store.str(f, "feedid");
            }
            JsonArray recusers = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("recuserlist")) {
                if (e.getAsString().equals(viewer)) continue;
                JsonObject u = new JsonObject();
                Detail.author(st, e.getAsString(), u);
                u.addProperty("uuid", e.getAsString());
                u.addProperty("isattention", follows(st, viewer, e.getAsString()) ? "1" : "0");
                recusers.add(u);
            }
            JsonObject data = new JsonObject();
            data.add("circleinfo", info(st, c, viewer));
            data.add("list", list);
            data.add("recuserlist", recusers);
            data.addProperty("toplastid", toplastid);
            data.addProperty("attelastid", attelastid.isEmpty() ? "0" : attelastid);
            return Server.ok(data);
        });
        s.route("Circle/addCircle", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            for (String id : r.get("circlelist").trim().split("[ ,]+")) {
                if (st.find("circles", "circleid", id) == null) return Server.fail("1", "社群不存在");
            }
            for (String id : r.get("circlelist").trim().split("[ ,]+")) join(st.find("circles", "circleid", id), Store.str(me, "uuid"));
            return Server.envelope("0", "加入成功", new JsonObject());
        });
        s.route("Circle/cancleCircle", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            JsonObject c = st.find("circles", "circleid", r.get("circleid"));
            if (c == null) return Server.fail("1", "社群不存在");
            if (Store.str(c, "uuid").equals(Store.str(me, "uuid"))) return Server.fail("1", "圈主不能退出自己的社群");
            c.getAsJsonArray("members").remove(new JsonPrimitive(Store.str(me, "uuid")));
            c.getAsJsonArray("recuserlist").remove(new JsonPrimitive(Store.str(me, "uuid")));
            return Server.envelope("0", "已退出社群", new JsonObject());
        });
        s.route("Circle/createCircle", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            String name = r.get("circlename").trim();
            if (name.isEmpty() || name.length() > 10) return Server.fail("1", "社群名称为1到10个字");
            if (st.find("circles", "circlename", name) != null) return Server.fail("1", "社群名称已存在");
            String tags = r.get("tags").trim();
            if (tags.split(" +").length > 3) return Server.fail("1", "标签的数量不能超过3个");
            String id = String.valueOf(st.nextId("circleid"));
            JsonObject c = new JsonObject();
            c.addProperty("circleid", id);
            c.addProperty("circlename", name);
            c.addProperty("circledesc", r.get("describe").trim());
            c.addProperty("circleimgurl", r.get("file").isEmpty() ? s.base() + "/img/c" + id + ".png" : upload(s, r.get("file")));
            c.addProperty("backimgurl", "");
            c.addProperty("uuid", Store.str(me, "uuid"));
            c.addProperty("tags", tags);
            c.addProperty("circlefund", "0");
            c.addProperty("buildtime", String.valueOf(System.currentTimeMillis() / 1000));
            c.add("members", Server.array(Store.str(me, "uuid")));
            c.add("toplist", new JsonArray());
            c.add("recuserlist", new JsonArray());
            st.list("circles").add(c);
            JsonObject data = new JsonObject();
            data.addProperty("circleid", id);
            return Server.envelope("0", "创建成功", data);
        });
        s.route("Circle/getMyCommunityList", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            String uuid = Store.str(me, "uuid");
            JsonArray att = new JsonArray(), created = new JsonArray();
            for (JsonElement e : st.list("circles")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject o = summary(c, uuid);
                o.addProperty("sortid", Store.str(c, "circleid"));
                o.addProperty("buildtime", Detail.time(Store.str(c, "buildtime")));
                if (Store.str(c, "uuid").equals(uuid)) created.add(o);
                else if (isMember(c, uuid)) att.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("attlist", att);
            data.add("createlist", created);
            return Server.ok(data);
        });
        s.route("Circle/getMyCircles", r -> {
            JsonObject me = st.loggedIn(r);
            String uuid = !r.get("touuid").isEmpty() ? r.get("touuid") : me == null ? "" : Store.str(me, "uuid");
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("circles")) {
                JsonObject c = e.getAsJsonObject();
                if (isMember(c, uuid)) list.add(summary(c, me == null ? "" : Store.str(me, "uuid")));
            }
            JsonObject data = new JsonObject();
            data.addProperty("lastid", "");
            data.add("list", list);
            return Server.ok(data);
        });
        s.route("Circle/getCommunityDetail", r -> {
            JsonObject c = st.find("circles", "circleid", r.get("circleid"));
            if (c == null) return Server.fail("1", "社群不存在");
            JsonObject owner = st.user(Store.str(c, "uuid"));
            int posts = 0;
            for (JsonElement e : st.list("feeds")) if (Store.str(e.getAsJsonObject(), "circleid").equals(Store.str(c, "circleid"))) posts++;
            JsonObject data = new JsonObject();
            data.addProperty("username", Store.str(owner, "username"));
            data.addProperty("userdesc", Store.str(owner, "intro"));
            data.addProperty("imgurl", Store.str(owner, "srcimgurl"));
            data.add("masterlist", msgs("圈主：" + Store.str(owner, "username"), "成员：" + c.getAsJsonArray("members").size() + "人",
                    "动态：" + posts + "条", "创建于 " + Detail.time(Store.str(c, "buildtime")).substring(0, 10)));
            data.add("fundlist", msgs("社群基金：" + Store.str(c, "circlefund") + "元"));
            return Server.ok(data);
        });
        s.route("circle/updateCircleInfo", r -> {
            JsonObject c = owned(st, r);
            if (c == null) return Server.fail("1", "只有圈主可以编辑社群");
            if (r.get("circledesc").length() > 17) return Server.fail("1", "社群简介不能超过17个字");
            String url = "";
            if (!r.get("circledesc").isEmpty()) c.addProperty("circledesc", r.get("circledesc"));
            if (!r.get("circletags").isEmpty()) c.addProperty("tags", r.get("circletags").trim());
            if (!r.get("circleimg").isEmpty()) c.addProperty("circleimgurl", url = upload(s, r.get("circleimg")));
            if (!r.get("backimg").isEmpty()) c.addProperty("backimgurl", url = upload(s, r.get("backimg")));
            if (!r.get("defaultimgurl").isEmpty()) c.addProperty("backimgurl", url = r.get("defaultimgurl"));
            JsonObject data = new JsonObject();
            data.addProperty("resimgurl", url);
            return Server.envelope("0", "修改成功", data);
        });
        s.route("circle/updateCircleTag", r -> {
            JsonObject c = owned(st, r);
            if (c == null) return Server.fail("1", "只有圈主可以编辑社群");
            c.addProperty("tags", r.get("circletags").trim());
            return Server.envelope("0", "修改成功", new JsonObject());
        });
        s.route("Circle/getInviteCode", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            JsonObject c = st.find("circles", "circleid", r.get("circleid"));
            if (c == null || !isMember(c, Store.str(me, "uuid"))) return Server.fail("1", "加入社群后才能邀请好友");
            JsonObject data = new JsonObject();
            data.addProperty("code", inviteCode(s, c, Store.str(me, "uuid")));
            return Server.ok(data);
        });
        s.route("Circle/getInviteInfo", r -> {
            JsonObject code = st.map("invitecodes").getAsJsonObject(r.get("code"));
            if (code == null) return Server.fail("1", "邀请码无效");
            JsonObject c = st.find("circles", "circleid", Store.str(code, "circleid"));
            JsonObject inviter = st.user(Store.str(code, "uuid"));
            JsonObject me = st.loggedIn(r);
            JsonObject data = summary(c, me == null ? "" : Store.str(me, "uuid"));
            data.addProperty("username", Store.str(inviter, "username"));
            data.addProperty("imgurl", Store.str(inviter, "srcimgurl"));
            data.addProperty("joinflag", data.get("isattention").getAsString().equals("1") ? "0" : "1");
            return Server.ok(data);
        });
        s.route("Circle/joinCircle", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            JsonObject code = st.map("invitecodes").getAsJsonObject(r.get("code"));
            if (code == null) return Server.fail("2", "邀请码无效");
            JsonObject c = st.find("circles", "circleid", Store.str(code, "circleid"));
            if (isMember(c, Store.str(me, "uuid"))) return Server.fail("1", "已经加入社群");
            join(c, Store.str(me, "uuid"));
            return Server.envelope("0", "成功加入社群", new JsonObject());
        });
        s.route("Circle/getMyFriend", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            String uuid = Store.str(me, "uuid");
            List<String> ids = new ArrayList<String>();
            for (JsonElement e : st.list("follows")) {
                JsonObject f = e.getAsJsonObject();
                String other = Store.str(f, "from").equals(uuid) ? Store.str(f, "to") : Store.str(f, "to").equals(uuid) ? Store.str(f, "from") : null;
                if (other != null && !ids.contains(other)) ids.add(other);
            }
            int count = r.get("count").isEmpty() ? 20 : Integer.parseInt(r.get("count"));
            int from = r.get("lastid").isEmpty() ? 0 : ids.indexOf(r.get("lastid")) + 1;
            JsonArray list = new JsonArray();
            for (int i = from; i < ids.size() && list.size() < count; i++) {
                JsonObject u = st.user(ids.get(i));
                JsonObject o = new JsonObject();
                o.addProperty("uuid", ids.get(i));
                o.addProperty("username", Store.str(u, "username"));
                o.addProperty("imgurl", Store.str(u, "srcimgurl"));
                o.addProperty("userdesc", Store.str(u, "intro"));
                o.addProperty("isattention", follows(st, uuid, ids.get(i)) ? "1" : "0");
                o.addProperty("isinvited", "0");
                o.addProperty("buildtime", "");
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("lastid", list.size() == 0 ? r.get("lastid") : Store.str(list.get(list.size() - 1).getAsJsonObject(), "uuid"));
            data.addProperty("type", r.get("type").isEmpty() ? "0" : r.get("type"));
            return Server.ok(data);
        });
        s.route("Circle/inviteFriend", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            JsonObject c = st.find("circles", "circleid", r.get("circleid"));
            if (c == null || !isMember(c, Store.str(me, "uuid"))) return Server.fail("1", "加入社群后才能邀请好友");
            String friends = r.get("friendlist").trim();
            if (friends.isEmpty()) return Server.fail("1", "请选择要邀请的好友");
            String code = inviteCode(s, c, Store.str(me, "uuid"));
            for (String uuid : friends.split(" +")) {
                JsonObject friend = st.user(uuid);
                if (friend == null) return Server.fail("1", "用户不存在");
                // the invitation reaches the friend as a chat message from the inviter, carrying the invitation link
                JsonObject m = new JsonObject();
                int seq = st.nextId("chatseq");
                m.addProperty("seq", seq);
                m.addProperty("msgid", "m" + seq);
                m.addProperty("from", Store.str(me, "hxname"));
                m.addProperty("to", Store.str(friend, "hxname"));
                m.addProperty("chattype", "chat");
                m.addProperty("type", "txt");
                m.addProperty("msgtime", System.currentTimeMillis());
                JsonObject body = new JsonObject();
                body.addProperty("msg", Store.str(me, "username") + "邀请你加入社群\"" + Store.str(c, "circlename") + "\"：xiucai://circleinvite?code=" + code);
                m.add("body", body);
                st.list("messages").add(m);
            }
            return Server.envelope("0", "邀请成功", new JsonObject());
        });
        s.route("Circle/pushFeedToTop", r -> {
            JsonObject c = owned(st, r);
            if (c == null) return Server.fail("1", "只有圈主可以置顶");
            JsonObject f = st.find("feeds", "feedid", r.get("feedid"));
            if (f == null || !Store.str(f, "circleid").equals(Store.str(c, "circleid"))) return Server.fail("1", "该动态不在此社群");
            if (c.getAsJsonArray("toplist").contains(f.get("feedid"))) return Server.fail("1", "该动态已经置顶");
            c.getAsJsonArray("toplist").add(f.get("feedid"));
            return Server.envelope("0", "置顶成功", new JsonObject());
        });
        s.route("Circle/pullFeedToDown", r -> {
            JsonObject c = owned(st, r);
            if (c == null) return Server.fail("1", "只有圈主可以取消置顶");
            if (!c.getAsJsonArray("toplist").remove(new JsonPrimitive(r.get("feedid")))) return Server.fail("1", "该动态没有置顶");
            return Server.envelope("0", "已取消置顶", new JsonObject());
        });
        s.route("Circle/recommendUser", r -> {
            JsonObject c = owned(st, r);
            if (c == null) return Server.fail("1", "只有圈主可以推荐成员");
            if (!isMember(c, r.get("touuid"))) return Server.fail("1", "该用户不是社群成员");
            if (c.getAsJsonArray("recuserlist").contains(new JsonPrimitive(r.get("touuid")))) return Server.fail("1", "已经推荐过此用户");
            c.getAsJsonArray("recuserlist").add(r.get("touuid"));
            return Server.envelope("0", "推荐成功", new JsonObject());
        });
    }

    /** The circle named by circleid when the logged-in user owns it, else null. */
    static JsonObject owned(Store st, Server.Request r) {
        JsonObject me = st.loggedIn(r);
        JsonObject c = st.find("circles", "circleid", r.get("circleid"));
        return me == null || c == null || !Store.str(c, "uuid").equals(Store.str(me, "uuid")) ? null : c;
    }

    static boolean isMember(JsonObject c, String uuid) {
        return c.getAsJsonArray("members").contains(new JsonPrimitive(uuid));
    }

    static void join(JsonObject c, String uuid) {
        if (!isMember(c, uuid)) c.getAsJsonArray("members").add(uuid);
    }

    static boolean follows(Store st, String from, String to) {
        for (JsonElement e : st.list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (Store.str(f, "from").equals(from) && Store.str(f, "to").equals(to)) return true;
        }
        return false;
    }

    /** A circle as the lists show it (MyCircleInfo, MyCommunityInfo, CircleInviteInfo). */
    static JsonObject summary(JsonObject c, String viewer) {
        JsonObject o = new JsonObject();
        for (String f : new String[] {"circleid", "circlename", "circledesc", "circleimgurl"}) o.addProperty(f, Store.str(c, f));
        o.addProperty("isattention", isMember(c, viewer) ? "1" : "0");
        o.addProperty("num", String.valueOf(c.getAsJsonArray("members").size()));
        return o;
    }

    /** The circle home header (FindCircleInfo.CircleInfo). */
    static JsonObject info(Store st, JsonObject c, String viewer) {
        JsonObject o = summary(c, viewer);
        for (String f : new String[] {"uuid", "backimgurl", "tags", "circlefund"}) o.addProperty(f, Store.str(c, f));
        int posts = 0;
        for (JsonElement e : st.list("feeds")) if (Store.str(e.getAsJsonObject(), "circleid").equals(Store.str(c, "circleid"))) posts++;
        o.addProperty("feedcount", String.valueOf(posts));
        o.addProperty("usercount", o.get("num").getAsString());
        return o;
    }

    /** A post as the circle feed shows it (FindCircleInfo.CircleFeed). */
    static JsonObject feed(Store st, JsonObject f, boolean pinned) {
        JsonObject o = f.deepCopy();
        Detail.author(st, Store.str(f, "uuid"), o);
        JsonObject u = st.user(Store.str(f, "uuid"));
        o.addProperty("city", Store.str(u, "city"));
        o.addProperty("province", Store.str(u, "province"));
        // status: 2 pinned in this circle, 0 recommended to the home page, 1 plain; topflag 2: pinned on the home page
        String home = Store.str(f, "status");
        o.addProperty("status", pinned ? "2" : "0".equals(home) ? "0" : "1");
        o.addProperty("topflag", "2".equals(home) ? "2" : "0");
        o.addProperty("buildtime", Detail.time(Store.str(f, "datetime")));
        if (!o.has("type")) o.addProperty("type", "1");
        if (!o.has("price")) o.addProperty("price", "0");
        BigDecimal tips = BigDecimal.ZERO;
        int comments = 0;
        for (JsonElement e : Detail.tips(st, "1", Store.str(f, "feedid"))) tips = tips.add(new BigDecimal(Store.str(e.getAsJsonObject(), "money")));
        for (JsonElement e : Detail.comments(st, "1", Store.str(f, "feedid"))) comments++;
        o.addProperty("tipfee", tips.toPlainString());
        o.addProperty("cmtcount", String.valueOf(comments));
        o.addProperty("sharecount", Store.str(f, "sharecount").isEmpty() ? "0" : Store.str(f, "sharecount"));
        return o;
    }

    static JsonArray msgs(String... lines) {
        JsonArray a = new JsonArray();
        for (String line : lines) {
            JsonObject o = new JsonObject();
            o.addProperty("msg", line);
            a.add(o);
        }
        return a;
    }

    /** Stores a picture the app sent as base64 and gives its URL. */
    static String upload(Server s, String base64) {
        try {
            return s.saveUpload("circle.jpg", Base64.getMimeDecoder().decode(base64));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The inviter's code for a circle, made on first use. */
    static String inviteCode(Server s, JsonObject c, String uuid) {
        JsonObject codes = s.store.map("invitecodes");
        for (String code : codes.keySet()) {
            JsonObject o = codes.getAsJsonObject(code);
            if (Store.str(o, "circleid").equals(Store.str(c, "circleid")) && Store.str(o, "uuid").equals(uuid)) return code;
        }
        String code;
        do code = s.randomDigits(6); while (codes.has(code));
        JsonObject o = new JsonObject();
        o.addProperty("circleid", Store.str(c, "circleid"));
        o.addProperty("uuid", uuid);
        codes.add(code, o);
        return code;
    }
}
