// Stand-in server endpoints for profiles and social graph: profiles, album, follow, fans, my tab, edit profile, level, addresses, ranking.
// Users keep sex as a code (0 男, 1 女, 2 男男, 3 女女), intro (the 简介), birthday, tags (space-separated), backimgurl,
// money / lastmoney (身价 now and a week ago), authflag / authname / verified; follows {from, to, datetime, newflag};
// albums {id, uuid, srcimgurl, thumbimgurl, datetime}; addresses {addressid, uuid, username, tel, address, region, postcode};
// skills {skillid, uuid, skillname, desc, price, unit, volume, favorablerate, feedid}.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class Profiles {
    static final String[] SEX = {"男", "女", "男男", "女女"};
    static final String[] GRADE = {"白丁", "童生", "秀才", "举人", "贡士", "进士", "探花", "榜眼", "状元"};

    static void register(final Server s) {
        final Store st = s.store;
        for (String list : new String[] {"albums", "skills"}) if (!st.db.has(list)) st.db.add(list, new JsonArray());
        s.route("Profile/userDetails", r -> {
            JsonObject me = st.loggedIn(r);
            String viewer = me == null ? "" : Store.str(me, "uuid");
            JsonObject u = !r.get("touuid").isEmpty() && !r.get("touuid").equals("0") ? st.user(r.get("touuid")) : st.find("users", "username", r.get("username"));
            if (u == null) return Server.fail("1", "用户不存在");
            String uuid = Store.str(u, "uuid");
            JsonObject d = profile(st, u, viewer);
            JsonArray all = posts(st, uuid);
            d.addProperty("feedcount", String.valueOf(all.size()));
            JsonArray skills = new JsonArray();
            for (JsonElement e : st.list("skills")) if (Store.str(e.getAsJsonObject(), "uuid").equals(uuid)) skills.add(e);
            d.add("skilllist", skills);
            d.add("feedlist", page(all, d, "", "", "", 10));
            return Server.ok(d);
        });
        s.route("Feed/getUserFeedList", r -> {
            if (st.user(r.get("touuid")) == null) return Server.fail("1", "用户不存在");
            JsonObject d = new JsonObject();
            d.add("list", page(posts(st, r.get("touuid")), d, r.get("feedlastid"), r.get("tasklastid"), r.get("xtlastid"), count(r)));
            return Server.ok(d);
        });
        s.route("Profile/getPhotoAlbumList", r -> {
            String uuid = r.get("touuid").isEmpty() ? r.get("uuid") : r.get("touuid");
            if (st.user(uuid) == null) return Server.fail("1", "用户不存在");
            JsonArray list = new JsonArray();
            for (int i = st.list("albums").size() - 1; i >= 0 && list.size() < count(r); i--) {
                JsonObject p = st.list("albums").get(i).getAsJsonObject();
                if (Store.str(p, "uuid").equals(uuid) && (r.get("lastid").isEmpty() || Long.parseLong(Store.str(p, "id")) < Long.parseLong(r.get("lastid")))) list.add(p);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            d.addProperty("lastid", list.size() == 0 ? r.get("lastid") : Store.str(list.get(list.size() - 1).getAsJsonObject(), "id"));
            return Server.ok(d);
        });
        s.route("Profile/uploadAlbum", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            if (r.files.isEmpty()) return Server.fail("1", "请选择要上传的照片");
            for (String url : r.files.values()) {
                JsonObject p = new JsonObject();
                p.addProperty("id", String.valueOf(st.nextId("photoid")));
                p.addProperty("uuid", Store.str(me, "uuid"));
                p.addProperty("srcimgurl", url);
                p.addProperty("thumbimgurl", url);
                p.addProperty("datetime", String.valueOf(System.currentTimeMillis() / 1000));
                st.list("albums").add(p);
            }
            return Server.envelope("0", "上传成功", new JsonObject());
        });
        s.route("Profile/addFavourite", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            String from = Store.str(me, "uuid"), to = r.get("touuid");
            if (st.user(to) == null) return Server.fail("1", "用户不存在");
            if (to.equals(from)) return Server.fail("1", "不能关注自己");
            if (follow(st, from, to) != null) return Server.fail("1", "已经关注过了");
            JsonObject f = new JsonObject();
            f.addProperty("from", from);
            f.addProperty("to", to);
            f.addProperty("datetime", String.valueOf(System.currentTimeMillis() / 1000));
            f.addProperty("newflag", "1");
            st.list("follows").add(f);
            JsonObject d = new JsonObject();
            d.addProperty("isattention", relation(st, from, to));
            return Server.envelope("0", "关注成功", d);
        });
        s.route("Profile/removeFavourite", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            JsonObject f = follow(st, Store.str(me, "uuid"), r.get("touuid"));
            if (f == null) return Server.fail("1", "还没有关注此人");
            st.list("follows").remove(f);
            JsonObject d = new JsonObject();
            d.addProperty("isattention", "0");
            return Server.envelope("0", "已取消关注", d);
        });
        s.route("Profile/getFansList", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            String viewer = Store.str(me, "uuid"), whose = r.get("touuid").isEmpty() ? viewer : r.get("touuid");
            JsonArray list = new JsonArray();
            boolean past = r.get("lastid").isEmpty();
            for (int i = st.list("follows").size() - 1; i >= 0 && list.size() < count(r); i--) {
                JsonObject f = st.list("follows").get(i).getAsJsonObject();
                if (!Store.str(f, "to").equals(whose)) continue;
                JsonObject u = st.user(Store.str(f, "from"));
                if (past && u != null) {
                    JsonObject p = card(u);
                    p.addProperty("buildtime", time(Store.str(f, "datetime")));
                    p.addProperty("isattention", relation(st, viewer, Store.str(u, "uuid")));
                    p.addProperty("newflag", "1".equals(Store.str(f, "newflag")) ? "1" : "0");
                    if (whose.equals(viewer)) f.addProperty("newflag", "0");
                    list.add(p);
                }
                if (Store.str(f, "from").equals(r.get("lastid"))) past = true;
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            d.addProperty("lastid", list.size() == 0 ? r.get("lastid") : Store.str(list.get(list.size() - 1).getAsJsonObject(), "uuid"));
            return Server.ok(d);
        });
        s.route("Profile/updateField", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            String field = r.get("fieldname"), value = r.get("fieldvalue").trim();
            switch (field) {
                case "username":
                    if (value.isEmpty()) return Server.fail("1", "昵称不能为空");
                    JsonObject other = st.find("users", "username", value);
                    if (other != null && other != me) return Server.fail("1", "该昵称已被使用");
                    break;
                case "userdesc":
                    if (value.isEmpty() || value.length() > 17) return Server.fail("1", "个人简介不能为空且不能超过17个字");
                    field = "intro";
                    break;
                case "sex":
                    if (!value.matches("[0-3]")) return Server.fail("1", "性别不正确");
                    break;
                case "birthday":
                    if (!value.matches("\\d{4}-\\d{2}-\\d{2}")) return Server.fail("1", "生日格式不正确");
                    me.addProperty("age", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(value.substring(0, 4))));
                    break;
                case "tags":
                    if (value.split("\\s+").length > 14) return Server.fail("1", "标签不可超过14个");
                    break;
                default:
                    return Server.fail("1", "不能修改此项");
            }
            me.addProperty(field, value);
            return Server.envelope("0", "修改成功", new JsonObject());
        });
        s.route("Profile/updateImgurl", r -> image(s, r, "srcimgurl"));
        s.route("Profile/updateBackImgurl", r -> image(s, r, "backimgurl"));
        s.route("Profile/delTag", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            List<String> tags = new ArrayList<String>();
            for (String t : Store.str(me, "tags").trim().split("\\s+")) if (!t.isEmpty()) tags.add(t);
            if (!tags.remove(r.get("tagid"))) return Server.fail("1", "标签不存在");
            me.addProperty("tags", String.join(" ", tags));
            return Server.envelope("0", "删除成功", new JsonObject());
        });
        s.route("Profile/getUserGradeLevel", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            String uuid = Store.str(me, "uuid");
            int level = level(me), today = (int) (System.currentTimeMillis() / 86400000L);
            int[] done = new int[3], all = new int[3];
            String[] lists = {"feeds", "comments", "tips"}, owner = {"uuid", "uuid", "from"};
            for (int k = 0; k < 3; k++) {
                for (JsonElement e : st.list(lists[k])) {
                    JsonObject o = e.getAsJsonObject();
                    if (!Store.str(o, owner[k]).equals(uuid)) continue;
                    all[k]++;
                    if (secs(o) / 86400 == today) done[k]++;
                }
            }
            int exp = 10 * all[0] + 2 * all[1] + 5 * all[2];
            JsonObject d = card(me);
            d.addProperty("nextgradelevel", String.valueOf(Math.min(level + 1, GRADE.length - 1)));
            d.addProperty("needexpvalue", String.valueOf(100 - exp % 100));
            d.addProperty("expvaluepercent", String.valueOf((exp % 100) / 100.0));
            JsonArray tasks = new JsonArray();
            tasks.add(task("发布一条秀 (+10经验)", done[0], 1));
            tasks.add(task("评论三次 (+2经验)", done[1], 3));
            tasks.add(task("打赏一次 (+5经验)", done[2], 1));
            d.add("list", tasks);
            return Server.ok(d);
        });
        s.route("Profile/getAddressList", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("addresses")) if (Store.str(e.getAsJsonObject(), "uuid").equals(Store.str(me, "uuid"))) list.add(e);
            JsonObject d = new JsonObject();
            d.add("list", list);
            return Server.ok(d);
        });
        s.route("Profile/addAddress", r -> address(st, r, null));
        s.route("Profile/updAddress", r -> {
            JsonObject me = st.loggedIn(r);
            JsonObject a = st.find("addresses", "addressid", r.get("addressid"));
            if (me != null && (a == null || !Store.str(a, "uuid").equals(Store.str(me, "uuid")))) return Server.fail("1", "地址不存在");
            return address(st, r, a);
        });
        s.route("Profile/delAddress", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            JsonObject a = st.find("addresses", "addressid", r.get("addressid"));
            if (a == null || !Store.str(a, "uuid").equals(Store.str(me, "uuid"))) return Server.fail("1", "地址不存在");
            st.list("addresses").remove(a);
            return Server.envelope("0", "删除成功", new JsonObject());
        });
        s.route("Profile/getMoneyIncList", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            final boolean byMoney = !"2".equals(r.get("type"));
            List<JsonObject> users = new ArrayList<JsonObject>();
            for (JsonElement e : st.list("users")) if (!Store.str(e.getAsJsonObject(), "tel").isEmpty()) users.add(e.getAsJsonObject());
            users.sort((a, b) -> (byMoney ? money(b, "money").compareTo(money(a, "money")) : rise(b).compareTo(rise(a))));
            JsonArray list = new JsonArray();
            JsonObject mine = null;
            for (int i = 0; i < users.size(); i++) {
                JsonObject u = users.get(i), o = new JsonObject();
                for (String f : new String[] {"uuid", "username"}) o.addProperty(f, Store.str(u, f));
                o.addProperty("imgurl", Store.str(u, "srcimgurl"));
                o.addProperty("sex", sex(u));
                o.addProperty("rank", String.valueOf(i + 1));
                o.addProperty("money", money(u, "money").toPlainString());
                o.addProperty("incrange", rise(u).toPlainString() + "%");
                list.add(o);
                if (u == me) mine = o;
            }
            JsonObject d = new JsonObject();
            d.add("myinc", mine);
            d.add("inclist", list);
            return Server.ok(d);
        });
    }

    /** A user as the profile screens read one (TalentDetailBean2.Data), isattention as the viewer sees it. */
    static JsonObject profile(Store st, JsonObject u, String viewer) {
        String uuid = Store.str(u, "uuid");
        JsonObject d = card(u);
        d.addProperty("sex", SEX[Integer.parseInt(sex(u))]);
        d.addProperty("srcimgurl", Store.str(u, "srcimgurl"));
        d.addProperty("thumbimgurl", Store.str(u, "srcimgurl"));
        d.addProperty("desc", Store.str(u, "intro"));
        for (String f : new String[] {"birthday", "age", "province", "city", "tags", "backimgurl", "authname"}) d.addProperty(f, Store.str(u, f));
        d.addProperty("authflag", Store.str(u, "authflag").isEmpty() ? "0" : Store.str(u, "authflag"));
        d.addProperty("money", money(u, "money").toPlainString());
        d.addProperty("isattention", relation(st, viewer, uuid));
        int atte = 0, fans = 0, fresh = 0, circles = 0;
        for (JsonElement e : st.list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (Store.str(f, "from").equals(uuid) && st.user(Store.str(f, "to")) != null) atte++;
            if (Store.str(f, "to").equals(uuid) && st.user(Store.str(f, "from")) != null) {
                fans++;
                if ("1".equals(Store.str(f, "newflag"))) fresh++;
            }
        }
        for (JsonElement e : st.list("circles")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("members") && c.getAsJsonArray("members").toString().contains("\"" + uuid + "\"")) circles++;
        }
        d.addProperty("attecount", String.valueOf(atte));
        d.addProperty("fanscount", String.valueOf(fans));
        d.addProperty("newfanscount", uuid.equals(viewer) ? String.valueOf(fresh) : "0");
        d.addProperty("circlecount", String.valueOf(circles));
        return d;
    }

    /** The fields every list of users reads: uuid, username, imgurl, sex code, level, verified, userdesc. */
    static JsonObject card(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String f : new String[] {"uuid", "username"}) o.addProperty(f, Store.str(u, f));
        o.addProperty("imgurl", Store.str(u, "srcimgurl"));
        o.addProperty("sex", sex(u));
        o.addProperty("gradelevel", String.valueOf(level(u)));
        o.addProperty("gradeleveldesc", GRADE[level(u)]);
        o.addProperty("verified", Store.str(u, "verified").isEmpty() ? "0" : Store.str(u, "verified"));
        o.addProperty("userdesc", Store.str(u, "intro"));
        return o;
    }

    /** A user's posts (type 1, or 4 for an activity page), designs (2) and tasks (3), newest first, as TalentDetailBean.Feedlist rows. */
    static JsonArray posts(Store st, String uuid) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        String[][] kinds = {{"feeds", "feedid", "1"}, {"designs", "xtfeedid", "2"}, {"tasks", "taskid", "3"}};
        for (int kind = 0; kind < kinds.length; kind++) {
            String[] k = kinds[kind];
            for (JsonElement e : st.list(k[0])) {
                JsonObject o = e.getAsJsonObject();
                if (!Store.str(o, "uuid").equals(uuid)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("feedid", Store.str(o, k[1]));
                row.addProperty("uuid", uuid);
                row.addProperty("type", kind == 0 && "4".equals(Store.str(o, "type")) ? "4" : k[2]);
                row.addProperty("kind", kind);
                row.addProperty("name", Store.str(o, "title") + Store.str(o, "posttitle"));
                row.addProperty("feedcontent", Store.str(o, k[2].equals("3") ? "content" : "feedcontent"));
                JsonArray imgs = o.has("imglist") ? o.getAsJsonArray("imglist") : new JsonArray();
                if (!o.has("imglist") && o.has("imgurl")) {
                    JsonObject img = new JsonObject();
                    img.addProperty("srcimgurl", Store.str(o, "imgurl"));
                    img.addProperty("thumbimgurl", Store.str(o, "imgurl"));
                    imgs.add(img);
                }
                row.add("imglist", imgs);
                for (String f : new String[] {"snapshot", "videourl", "voiceurl", "voicelen", "jumpurl"}) row.addProperty(f, Store.str(o, f));
                row.addProperty("price", Store.str(o, "price").isEmpty() ? "0" : Store.str(o, "price"));
                row.addProperty("volume", Store.str(o, "volume").isEmpty() ? "0" : Store.str(o, "volume"));
                row.addProperty("buildtime", secs(o) == 0 ? "" : time(String.valueOf(secs(o))));
                row.addProperty("secs", secs(o));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("secs").getAsLong(), a.get("secs").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) out.add(row);
        return out;
    }

    /** The next count rows after the three cursors (one per kind: post, design, task); writes the new cursors into d. */
    static JsonArray page(JsonArray all, JsonObject d, String feedlast, String tasklast, String xtlast, int count) {
        String[] cursor = {feedlast, xtlast, tasklast};
        boolean[] past = new boolean[3];
        for (int k = 0; k < 3; k++) past[k] = cursor[k].isEmpty();
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject row = e.getAsJsonObject();
            int k = row.get("kind").getAsInt();
            if (past[k] && out.size() < count) {
                JsonObject o = row.deepCopy();
                o.remove("kind");
                o.remove("secs");
                out.add(o);
                cursor[k] = Store.str(row, "feedid");
            } else if (Store.str(row, "feedid").equals(cursor[k])) {
                past[k] = true;
            }
        }
        d.addProperty("feedlastid", cursor[0]);
        d.addProperty("xtlastid", cursor[1]);
        d.addProperty("tasklastid", cursor[2]);
        return out;
    }

    static JsonObject follow(Store st, String from, String to) {
        for (JsonElement e : st.list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (Store.str(f, "from").equals(from) && Store.str(f, "to").equals(to)) return f;
        }
        return null;
    }

    /** "0" the viewer does not follow u, "1" they follow each other, "2" only the viewer follows u. */
    static String relation(Store st, String viewer, String u) {
        return follow(st, viewer, u) == null ? "0" : follow(st, u, viewer) != null ? "1" : "2";
    }

    static JsonObject image(Server s, Server.Request r, String field) {
        JsonObject me = s.store.loggedIn(r);
        if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
        if (r.get("file").isEmpty()) return Server.fail("1", "上传失败");
        try {
            me.addProperty(field, s.saveUpload(field + ".jpg", Base64.getMimeDecoder().decode(r.get("file"))));
        } catch (IOException | IllegalArgumentException e) {
            return Server.fail("1", "上传失败");
        }
        JsonObject d = new JsonObject();
        d.addProperty("imgurl", Store.str(me, field));
        return Server.envelope("0", "上传成功", d);
    }

    static JsonObject address(Store st, Server.Request r, JsonObject a) {
        JsonObject me = st.loggedIn(r);
        if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
        for (String f : new String[] {"username", "address", "region"}) if (r.get(f).trim().isEmpty()) return Server.fail("1", "请填写完整的地址信息");
        if (!r.get("tel").matches("1[34578]\\d{9}")) return Server.fail("1", "手机号码无效");
        if (!r.get("postcode").matches("\\d{6}")) return Server.fail("1", "邮编应为6位");
        if (a == null) {
            a = new JsonObject();
            a.addProperty("addressid", String.valueOf(st.nextId("addressid")));
            a.addProperty("uuid", Store.str(me, "uuid"));
            st.list("addresses").add(a);
        }
        for (String f : new String[] {"username", "tel", "address", "region", "postcode"}) a.addProperty(f, r.get(f).trim());
        return Server.envelope("0", "保存成功", new JsonObject());
    }

    static JsonObject task(String what, int done, int of) {
        JsonObject t = new JsonObject();
        t.addProperty("key", what);
        t.addProperty("value", Math.min(done, of) + "/" + of);
        return t;
    }

    static String sex(JsonObject u) {
        return Store.str(u, "sex").matches("[0-3]") ? Store.str(u, "sex") : "0";
    }

    static int level(JsonObject u) {
        return Store.str(u, "level").matches("\\d") ? Math.min(Integer.parseInt(Store.str(u, "level")), GRADE.length - 1) : 0;
    }

    static BigDecimal money(JsonObject u, String field) {
        return Store.str(u, field).matches("\\d+(\\.\\d+)?") ? new BigDecimal(Store.str(u, field)) : BigDecimal.ZERO;
    }

    /** The 身价 rise in percent since lastmoney, one decimal. */
    static BigDecimal rise(JsonObject u) {
        BigDecimal last = money(u, "lastmoney");
        if (last.signum() == 0) return BigDecimal.ZERO.setScale(1);
        return money(u, "money").subtract(last).multiply(BigDecimal.valueOf(100)).divide(last, 1, BigDecimal.ROUND_HALF_UP);
    }

    static int count(Server.Request r) {
        return r.get("count").matches("\\d+") ? Integer.parseInt(r.get("count")) : 10;
    }

    /** A record's time in seconds: datetime (seconds) or buildtime (seconds or "yyyy-MM-dd HH:mm:ss"); 0 when none. */
    static long secs(JsonObject o) {
        String t = Store.str(o, "datetime").isEmpty() ? Store.str(o, "buildtime") : Store.str(o, "datetime");
        if (t.matches("\\d+")) return Long.parseLong(t);
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    static String time(String seconds) {
        long t = seconds.matches("\\d+") ? Long.parseLong(seconds) * 1000 : System.currentTimeMillis();
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }
}
