// Stand-in server endpoints for messages: tip, comment, @ and order message lists and the service accounts' chat messages.
// The lists are computed from tips, comments, feeds, tasks and orders. Each tip to a user, comment on their post or reply
// to them, @ of their name and order of theirs (once per state) also reaches them once as a chat message from the service
// account that config names (tipserviceno, feedcommentno, atserviceno, orderserviceno): tell() runs before every chat sync.
// Tips {feedid, type: 1 post, 2 design, 3 task, signin / share for rewards without a sender, from, to, money, datetime};
// orders {orderid, uuid: buyer, touuid: seller, feedid, skillid, skillname or subject, price, count, totalfee or sum, state
// (as CommonUtils.getPayStatusText), datetime ...}. Paging: a row's id is its place in the oldest-first list (1, 2 ...);
// lastid asks for the rows before it.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Messages {
    static final Pattern AT = Pattern.compile("@([^ @]+) ");

    static void register(final Server s) {
        final Store st = s.store;
        if (!st.db.has("told")) st.db.add("told", new JsonObject());
        s.route("Message/getTipList", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonElement e : st.list("tips")) {
                JsonObject t = e.getAsJsonObject();
                if (!Store.str(t, "to").equals(Store.str(me, "uuid"))) continue;
                String type = Store.str(t, "type");
                JsonObject row = row(st, Store.str(t, "from"), t, type, Store.str(t, "feedid"));
                row.addProperty("type", type.equals("2") ? "6" : type.equals("3") ? "7" : type.equals("signin") ? "1" : type.equals("share") ? "2" : "0");
                row.addProperty("fee", Store.str(t, "money"));
                row.addProperty("shareflag", "0");
                rows.add(row);
            }
            return page(rows, r, "signinlastid", "sharelastid");
        });
        s.route("Message/getCommentList", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonElement e : st.list("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (!commentTo(st, c).contains(Store.str(me, "uuid"))) continue;
                JsonObject row = row(st, Store.str(c, "uuid"), c, Store.str(c, "type"), Store.str(c, "feedid"));
                row.addProperty("type", Store.str(c, "type").equals("2") ? "2" : "1");
                row.addProperty("content", Store.str(c, "content"));
                row.addProperty("commentid", Store.str(c, "commentid"));
                row.add("imglist", c.has("imglist") ? c.get("imglist") : new JsonArray());
                rows.add(row);
            }
            return page(rows, r, "xtlastid");
        });
        s.route("Message/getAtList", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject[] m : mentions(st)) {
                if (m[0] != me) continue;
                JsonObject rec = m[1];
                boolean cmt = rec.has("commentid");
                String type = cmt ? (Store.str(rec, "type").isEmpty() ? "1" : Store.str(rec, "type")) : rec.has("taskid") ? "3" : "1";
                String id = cmt ? Store.str(rec, "feedid") : type.equals("3") ? Store.str(rec, "taskid") : Store.str(rec, "feedid");
                JsonObject row = row(st, Store.str(rec, "uuid"), rec, type, id);
                row.addProperty("type", type);
                row.addProperty("cmtcontent", cmt ? Store.str(rec, "content") : "");
                rows.add(row);
            }
            rows.sort((a, b) -> Long.compare(seconds(a), seconds(b)));
            return page(rows, r);
        });
    }

    /** A list row: who (author fields), which post (feedid, feedmsg: its text and first picture) and when. */
    static JsonObject row(Store st, String who, JsonObject rec, String type, String id) {
        JsonObject row = new JsonObject();
        Detail.author(st, who, row);
        row.addProperty("uuid", who);
        row.addProperty("feedid", id);
        row.addProperty("buildtime", Detail.time(Store.str(rec, "datetime")));
        row.addProperty("datetime", Store.str(rec, "datetime"));
        row.addProperty("snapshot", "");
        JsonObject post = Detail.record(st, type.isEmpty() ? "1" : type, id), msg = new JsonObject();
        if (post == null) post = new JsonObject();
        msg.addProperty("content", post.has("feedcontent") ? Store.str(post, "feedcontent") : Store.str(post, "title"));
        JsonArray imgs = post.has("imglist") ? post.getAsJsonArray("imglist") : new JsonArray();
        msg.addProperty("thumbimgurl", imgs.size() > 0 ? Store.str(imgs.get(0).getAsJsonObject(), "thumbimgurl") : Store.str(post, "imgurl"));
        msg.addProperty("topicid", Store.str(post, "topicid"));
        row.add("feedmsg", msg);
        return row;
    }

    static long seconds(JsonObject row) {
        String t = Store.str(row, "datetime");
        return t.matches("\\d+") ? Long.parseLong(t) : Long.MAX_VALUE;
    }

    /** The newest count rows before lastid (all when it is empty), with the new cursor under lastid and the other names. */
    static JsonObject page(List<JsonObject> rows, Server.Request r, String... cursors) {
        int count = r.get("count").matches("\\d+") ? Integer.parseInt(r.get("count")) : 10;
        int end = r.get("lastid").matches("\\d+") ? Math.min(Integer.parseInt(r.get("lastid")) - 1, rows.size()) : rows.size();
        JsonArray list = new JsonArray();
        String last = r.get("lastid");
        for (int i = end - 1; i >= 0 && list.size() < count; i--) {
            list.add(rows.get(i));
            last = String.valueOf(i + 1);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("lastid", last);
        for (String c : cursors) d.addProperty(c, last);
        return Server.ok(d);
    }

    /** Who a comment is for: the post's owner and the commenter replied to, never the commenter. */
    static List<String> commentTo(Store st, JsonObject c) {
        List<String> to = new ArrayList<String>();
        JsonObject post = Detail.record(st, Store.str(c, "type").isEmpty() ? "1" : Store.str(c, "type"), Store.str(c, "feedid"));
        for (String u : new String[] {post == null ? "" : Store.str(post, "uuid"), Store.str(c, "touuid")}) {
            if (!u.isEmpty() && !u.equals(Store.str(c, "uuid")) && !to.contains(u)) to.add(u);
        }
        return to;
    }

    /** Each "@name " in a post, task or comment as {the user named, the record}, oldest record first; not the author. */
    static List<JsonObject[]> mentions(Store st) {
        List<JsonObject[]> out = new ArrayList<JsonObject[]>();
        for (String list : new String[] {"feeds", "tasks", "comments"}) {
            for (JsonElement e : st.list(list)) {
                JsonObject rec = e.getAsJsonObject();
                String text = Store.str(rec, list.equals("feeds") ? "feedcontent" : "content") + " ";
                List<JsonObject> named = new ArrayList<JsonObject>();
                for (Matcher m = AT.matcher(text); m.find(); ) {
                    JsonObject u = st.find("users", "username", m.group(1));
                    if (u != null && !named.contains(u) && !Store.str(u, "uuid").equals(Store.str(rec, "uuid"))) named.add(u);
                }
                for (JsonObject u : named) out.add(new JsonObject[] {u, rec});
            }
        }
        return out;
    }

    /** Sends, once each, the service accounts' chat messages that the state calls for and that were not sent yet. */
    static void tell(Store st) {
        JsonObject told = st.map("told");
        JsonArray tips = st.list("tips");
        for (int i = 0; i < tips.size(); i++) {
            JsonObject t = tips.get(i).getAsJsonObject();
            String from = name(st, Store.str(t, "from"));
            if (once(told, "tip" + i)) send(st, "tipserviceno", Store.str(t, "to"), (from.isEmpty() ? "你获得了奖励" : from + "打赏了你") + Store.str(t, "money") + "元");
        }
        for (JsonElement e : st.list("comments")) {
            JsonObject c = e.getAsJsonObject();
            for (String to : commentTo(st, c)) {
                if (once(told, "cmt" + Store.str(c, "commentid") + ":" + to)) send(st, "feedcommentno", to, name(st, Store.str(c, "uuid")) + "评论了你：" + Store.str(c, "content"));
            }
        }
        for (JsonObject[] m : mentions(st)) {
            String id = m[1].has("commentid") ? "c" + Store.str(m[1], "commentid") : m[1].has("taskid") ? "t" + Store.str(m[1], "taskid") : "f" + Store.str(m[1], "feedid");
            if (once(told, "at" + id + ":" + Store.str(m[0], "uuid"))) send(st, "atserviceno", Store.str(m[0], "uuid"), name(st, Store.str(m[1], "uuid")) + "@了你");
        }
        for (JsonElement e : st.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            for (String party : new String[] {"uuid", "touuid"}) {
                if (once(told, "order" + Store.str(o, "orderid") + ":" + Store.str(o, "state") + ":" + party)) {
                    send(st, "orderserviceno", Store.str(o, party), order(st, o, party.equals("touuid")).toString());
                }
            }
        }
    }

    static boolean once(JsonObject told, String key) {
        if (told.has(key)) return false;
        told.addProperty(key, true);
        return true;
    }

    static String name(Store st, String uuid) {
        JsonObject u = st.user(uuid);
        return u == null ? "" : Store.str(u, "username");
    }

    /** An order reminder as OrderSecretaryBean reads it: the other party, the order, and desc "state, 订单号:id". */
    static JsonObject order(Store st, JsonObject o, boolean seller) {
        String[] buyerText = {"订单已提交", "待付款", "已付款", "待评价", "退款中", "已退款", "已完成"};
        String[] sellerText = {"你有新订单", "待买家付款", "待服务", "服务已完成", "买家申请退款", "已退款", "已完成"};
        String state = Store.str(o, "state");
        int i = state.matches("[1-6]") ? Integer.parseInt(state) : 0;
        JsonObject b = new JsonObject();
        String other = Store.str(o, seller ? "uuid" : "touuid");
        Detail.author(st, other, b);
        b.addProperty("uuid", other);
        for (String f : new String[] {"orderid", "feedid", "skillid", "skillname", "price", "count", "totalfee", "tipid", "address", "tel", "recvname", "tip_notify_url", "in_notify_url"}) {
            b.addProperty(f, Store.str(o, f));
        }
        if (Store.str(o, "skillname").isEmpty()) b.addProperty("skillname", Store.str(o, "subject"));
        if (Store.str(o, "totalfee").isEmpty()) b.addProperty("totalfee", Store.str(o, "sum"));
        b.addProperty("state", state);
        b.addProperty("buildtime", Detail.time(Store.str(o, "datetime")));
        b.addProperty("desc", (state.equals("12") ? "已发货" : (seller ? sellerText : buyerText)[i]) + ", 订单号:" + Store.str(o, "orderid"));
        JsonObject msg = row(st, other, o, "1", Store.str(o, "feedid")).getAsJsonObject("feedmsg");
        b.addProperty("content", Store.str(msg, "content"));
        b.addProperty("feedimgurl", Store.str(msg, "thumbimgurl"));
        return b;
    }

    /** A text chat message from the service account config[account] to the user, carrying the account's name. */
    static void send(Store st, String account, String touuid, String text) {
        JsonObject to = st.user(touuid);
        String no = Store.str(st.map("config"), account);
        if (to == null || no.isEmpty()) return;
        JsonObject m = new JsonObject(), body = new JsonObject(), ext = new JsonObject();
        int seq = st.nextId("chatseq");
        m.addProperty("seq", seq);
        m.addProperty("msgid", "m" + seq);
        m.addProperty("from", "xiucai" + no);
        m.addProperty("to", Store.str(to, "hxname"));
        m.addProperty("chattype", "chat");
        m.addProperty("type", "txt");
        m.addProperty("msgtime", System.currentTimeMillis());
        body.addProperty("msg", text);
        m.add("body", body);
        ext.addProperty("username", name(st, no));
        ext.addProperty("touuid", no);
        m.add("ext", ext);
        st.list("messages").add(m);
    }
}
