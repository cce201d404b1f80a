// Stand-in server endpoints for bounty tasks: post, browse, view, answer, accept, private talk, task messages, applicants.
// A task record keeps its answers (each in the thread of one answerer) in "answers"; the reward is paid from the poster's
// "balance" when posting and to the accepted answerer's "balance" on 采纳. Each answer, talk message and 采纳 reaches the
// other party as a chat message from the task service account (悬赏消息, config taskserviceno).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

class Tasks {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void register(final Server s) {
        final Store st = s.store;
        s.route("Task/upload", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            double price = r.get("price").matches("\\d+(\\.\\d+)?") ? Double.parseDouble(r.get("price")) : 0;
            if (r.get("title").trim().isEmpty()) return Server.fail("1", "标题不能为空");
            if (price <= 0) return Server.fail("1", "悬赏金额不正确");
            if (seconds(r.get("endtime")) <= 0) return Server.fail("1", "任务时间不正确");
            double balance = money(Store.str(me, "balance"));
            if (balance < price) {
                JsonObject data = new JsonObject();
                data.addProperty("dvalue", yuan(price - balance));
                return Server.envelope("4", "余额不足", data);
            }
            me.addProperty("balance", yuan(balance - price));
            JsonObject task = new JsonObject();
            task.addProperty("taskid", String.valueOf(st.nextId("feedid"))); // posts and tasks are numbered alike: the ··· menu's delete sends a task's id as feedid
            task.addProperty("uuid", Store.str(me, "uuid"));
            for (String f : new String[] {"title", "content", "endtime", "usernamelist"}) task.addProperty(f, r.get(f));
            task.addProperty("price", yuan(price));
            task.addProperty("circleid", r.get("circleid"));
            task.addProperty("buildtime", now());
            task.add("imglist", images(r));
            task.add("answers", new JsonArray());
            st.list("tasks").add(task);
            return Server.envelope("0", "发布成功", new JsonObject());
        });
        s.route("Task/getNewTaskList", r -> {
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonElement e : st.list("tasks")) {
                JsonObject t = e.getAsJsonObject();
                if (Store.str(t, "circleid").equals(r.get("circleid"))) all.add(0, t);
            }
            JsonArray list = new JsonArray();
            String lastid = "";
            boolean past = r.get("lastid").isEmpty();
            for (JsonObject t : all) {
                if (list.size() >= count(r)) break;
                if (past) {
                    list.add(card(st, t));
                    lastid = Store.str(t, "taskid");
                }
                past |= Store.str(t, "taskid").equals(r.get("lastid"));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("lastid", lastid);
            return Server.ok(data);
        });
        s.route("Task/getTaskComment", r -> {
            JsonObject task = st.find("tasks", "taskid", r.get("taskid"));
            if (task == null) return errno(Server.fail("1", "悬赏不存在"));
            JsonObject data = new JsonObject();
            JsonArray rows = rows(st, task, r.get("page").isEmpty() ? 1 : Integer.parseInt(r.get("page")), count(r));
            if (rows.size() > 0) data.add("commentlist", rows);
            return errno(Server.ok(data));
        });
        s.route("Task/taskCmt", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            JsonObject task = st.find("tasks", "taskid", r.get("taskid"));
            if (task == null) return Server.fail("1", "悬赏不存在");
            if (!state(task).equals("0")) return Server.fail("1", "悬赏已结束");
            JsonArray imglist = images(r);
            if (r.get("content").trim().isEmpty() && imglist.size() == 0) return Server.fail("1", "内容不能为空");
            String owner = Store.str(task, "uuid"), uuid = Store.str(me, "uuid");
            String touuid = r.get("touuid").isEmpty() ? owner : r.get("touuid");
            JsonObject c = new JsonObject();
            c.addProperty("commentid", String.valueOf(st.nextId("taskcommentid")));
            c.addProperty("uuid", uuid);
            c.addProperty("touuid", touuid);
            c.addProperty("thread", uuid.equals(owner) ? touuid : uuid);
            c.addProperty("content", r.get("content"));
            c.add("imglist", imglist);
            c.addProperty("buildtime", now());
            task.getAsJsonArray("answers").add(c);
            String to = uuid.equals(owner) ? touuid : owner;
            if (!to.equals(uuid)) Messages.send(st, "taskserviceno", to, Store.str(me, "username") + "回复了悬赏：" + Store.str(task, "title"));
            return Server.envelope("0", "评论成功", new JsonObject());
        });
        s.route("Task/acceptComment", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            JsonObject task = st.find("tasks", "taskid", r.get("taskid"));
            if (task == null) return Server.fail("1", "悬赏不存在");
            if (!Store.str(task, "uuid").equals(Store.str(me, "uuid"))) return Server.fail("1", "只有发布者可以采纳");
            if (!state(task).equals("0")) return Server.fail("1", "悬赏已结束");
            JsonObject winner = st.user(r.get("touuid"));
            if (winner == null || r.get("touuid").equals(Store.str(me, "uuid")) || thread(task, r.get("touuid")).isEmpty()) {
                return Server.fail("1", "只能采纳回答者的意见");
            }
            task.addProperty("accepted", r.get("touuid"));
            winner.addProperty("balance", yuan(money(Store.str(winner, "balance")) + money(Store.str(task, "price"))));
            Messages.send(st, "taskserviceno", r.get("touuid"), Store.str(me, "username") + "采纳了你的意见：" + Store.str(task, "title"));
            return Server.envelope("0", "采纳成功", new JsonObject());
        });
        s.route("Task/getTaskTalks", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            JsonObject task = st.find("tasks", "taskid", r.get("taskid"));
            if (task == null) return Server.fail("1", "悬赏不存在");
            String uuid = Store.str(me, "uuid");
            if (!uuid.equals(Store.str(task, "uuid")) && !uuid.equals(r.get("touuid"))) return Server.fail("1", "只有发布者和回答者可以查看对话");
            List<JsonObject> talk = thread(task, r.get("touuid"));
            JsonArray list = new JsonArray();
            String lastid = "";
            boolean past = r.get("lastid").isEmpty();
            for (int i = talk.size() - 1; i >= 0 && list.size() < count(r); i--) {
                JsonObject c = talk.get(i);
                if (past) {
                    list.add(talkRow(st, task, c));
                    lastid = Store.str(c, "commentid");
                }
                past |= Store.str(c, "commentid").equals(r.get("lastid"));
            }
            JsonObject data = new JsonObject();
            data.add("commentlist", list);
            data.addProperty("lastid", lastid);
            return Server.ok(data);
        });
        s.route("Message/getTaskMsgList", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            String uuid = Store.str(me, "uuid");
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (JsonElement e : st.list("tasks")) {
                JsonObject t = e.getAsJsonObject();
                for (JsonElement a : t.getAsJsonArray("answers")) {
                    JsonObject c = a.getAsJsonObject();
                    boolean toMe = uuid.equals(Store.str(t, "uuid")) || uuid.equals(Store.str(c, "thread"));
                    if (toMe && !uuid.equals(Store.str(c, "uuid"))) mine.add(message(st, t, c));
                }
            }
            mine.sort((a, b) -> Integer.parseInt(Store.str(b, "commentid")) - Integer.parseInt(Store.str(a, "commentid")));
            JsonArray list = new JsonArray();
            String lastid = "";
            for (JsonObject m : mine) {
                boolean after = r.get("lastid").isEmpty() || Integer.parseInt(Store.str(m, "commentid")) < Integer.parseInt(r.get("lastid"));
                if (after && list.size() < count(r)) {
                    list.add(m);
                    lastid = Store.str(m, "commentid");
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("lastid", lastid);
            return Server.ok(data);
        });
        s.route("Pay/getrechargeid", r -> {
            if (st.loggedIn(r) == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            JsonObject data = new JsonObject();
            data.addProperty("rechargeid", "R" + st.nextId("rechargeid"));
            data.addProperty("recharge_notify_url", s.base() + "/Pay/rechargeNotify");
            return Server.ok(data);
        });
        // Feed/getFeedDetail belongs to Detail.java; this hook answers its type 3 (a task) and hands other types on.
        final Server.Endpoint feedDetail = s.routes.get("feed/getfeeddetail");
        s.routes.put("feed/getfeeddetail", r -> "3".equals(r.get("type")) ? detail(st, r)
                : feedDetail != null ? feedDetail.answer(r) : Server.fail("404", "no such endpoint: " + r.path));
    }

    /** The reply of Feed/getFeedDetail for a task (type 3), in the fields TaskDetailAcitivity and AuditionActivity read. */
    static JsonObject detail(Store st, Server.Request r) {
        JsonObject task = st.find("tasks", "taskid", r.get("feedid"));
        if (task == null) return errno(Server.fail("1", "悬赏不存在"));
        JsonObject owner = user(st, Store.str(task, "uuid"));
        JsonObject viewer = st.loggedIn(r);
        JsonObject d = new JsonObject();
        d.addProperty("taskid", Store.str(task, "taskid"));
        d.addProperty("feedid", Store.str(task, "taskid")); // feedid, type and status: what the ··· menu sends and shows (status 2 pinned, 0 recommended)
        d.addProperty("type", "3");
        d.addProperty("status", Store.str(task, "status").isEmpty() ? "1" : Store.str(task, "status"));
        d.addProperty("uuid", Store.str(task, "uuid"));
        d.addProperty("username", Store.str(owner, "username"));
        d.addProperty("usertruename", Store.str(owner, "username"));
        d.addProperty("headimgurl", Store.str(owner, "srcimgurl"));
        d.addProperty("level", "Lv." + Store.str(owner, "level"));
        d.addProperty("title", Store.str(task, "title"));
        d.addProperty("content", Store.str(task, "title"));
        d.addProperty("description", Store.str(task, "content"));
        d.addProperty("createtime", Store.str(task, "buildtime"));
        d.addProperty("distance", Store.str(owner, "city").isEmpty() ? "未知" : Store.str(owner, "city"));
        JsonObject circle = st.find("circles", "circleid", Store.str(task, "circleid"));
        d.addProperty("from", circle == null ? "" : Store.str(circle, "circlename"));
        d.addProperty("price", Store.str(task, "price"));
        double tipfee = 0;
        int tipcount = 0;
        for (JsonElement e : st.list("tips")) {
            JsonObject tip = e.getAsJsonObject();
            if (Store.str(tip, "feedid").equals(Store.str(task, "taskid")) && Store.str(tip, "type").equals("3")) {
                tipfee += money(Store.str(tip, "money"));
                tipcount++;
            }
        }
        d.addProperty("tipfee", yuan(tipfee));
        d.addProperty("tipcount", String.valueOf(tipcount));
        d.addProperty("reposttime", "0");
        d.addProperty("taskstate", state(task));
        d.addProperty("endtime", String.valueOf(Math.max(0, seconds(Store.str(task, "endtime")))));
        JsonArray answers = task.getAsJsonArray("answers");
        Set<String> answerers = new LinkedHashSet<String>(), applicants = new LinkedHashSet<String>();
        JsonArray photos = new JsonArray();
        for (JsonElement e : answers) {
            JsonObject c = e.getAsJsonObject();
            if (Store.str(c, "thread").equals(Store.str(task, "uuid")) || !Store.str(c, "uuid").equals(Store.str(c, "thread"))) continue;
            answerers.add(Store.str(c, "uuid"));
            for (JsonElement img : c.getAsJsonArray("imglist")) {
                applicants.add(Store.str(c, "uuid"));
                JsonObject photo = new JsonObject();
                photo.addProperty("uuid", Store.str(c, "uuid"));
                photo.addProperty("touuid", Store.str(c, "uuid"));
                photo.addProperty("username", Store.str(user(st, Store.str(c, "uuid")), "username"));
                photo.addProperty("imgurl", Store.str(img.getAsJsonObject(), "srcimgurl"));
                photos.add(photo);
            }
        }
        d.addProperty("applycount", String.valueOf(answerers.size()));
        d.addProperty("commentcount", String.valueOf(answers.size()));
        d.add("tiprecordlist", photos);
        d.addProperty("peoplecount", String.valueOf(applicants.size()));
        d.addProperty("checkphoto", viewer != null && Store.str(viewer, "uuid").equals(Store.str(task, "uuid")) ? "0" : "1");
        d.add("imglist", task.get("imglist") == null ? new JsonArray() : task.get("imglist"));
        d.add("commentlist", rows(st, task, 1, count(r)));
        d.addProperty("page", "1");
        return errno(Server.ok(d));
    }

    /** The task detail and its answer pages also carry errno, the reply's result, which TaskDetailAcitivity reads. */
    static JsonObject errno(JsonObject reply) {
        reply.addProperty("errno", reply.get("result").getAsString());
        return reply;
    }

    /** A task as a card of a feed list (bean Feed, type "3"); feedid is the taskid. */
    static JsonObject card(Store st, JsonObject task) {
        JsonObject owner = user(st, Store.str(task, "uuid"));
        JsonObject c = new JsonObject();
        c.addProperty("feedid", Store.str(task, "taskid"));
        c.addProperty("type", "3");
        c.addProperty("uuid", Store.str(task, "uuid"));
        c.addProperty("username", Store.str(owner, "username"));
        c.addProperty("imgurl", Store.str(owner, "srcimgurl"));
        c.addProperty("sex", sex(owner));
        c.addProperty("verified", "0");
        c.addProperty("name", Store.str(task, "title"));
        c.addProperty("feedcontent", Store.str(task, "content"));
        c.add("imglist", task.get("imglist") == null ? new JsonArray() : task.get("imglist"));
        c.addProperty("price", Store.str(task, "price"));
        c.addProperty("cmtcount", String.valueOf(task.getAsJsonArray("answers").size()));
        c.addProperty("tipfee", "0");
        c.addProperty("sharecount", "0");
        c.addProperty("unittype", "");
        c.addProperty("expireflag", state(task));
        c.addProperty("city", Store.str(owner, "city"));
        c.addProperty("circleid", Store.str(task, "circleid"));
        JsonObject circle = st.find("circles", "circleid", Store.str(task, "circleid"));
        c.addProperty("circlename", circle == null ? "" : Store.str(circle, "circlename"));
        c.addProperty("buildtime", Store.str(task, "buildtime"));
        return c;
    }

    /** One row per thread (the answerer's first message), page by page: cmtcount counts the thread, acc marks the accepted one. */
    static JsonArray rows(Store st, JsonObject task, int page, int count) {
        List<String> threads = new ArrayList<String>();
        for (JsonElement e : task.getAsJsonArray("answers")) {
            String t = Store.str(e.getAsJsonObject(), "thread");
            if (!threads.contains(t)) threads.add(t);
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * count; i >= 0 && i < threads.size() && out.size() < count; i++) {
            List<JsonObject> talk = thread(task, threads.get(i));
            JsonObject first = talk.get(0);
            for (JsonObject c : talk) {
                if (Store.str(c, "uuid").equals(threads.get(i))) {
                    first = c;
                    break;
                }
            }
            JsonObject row = talkRow(st, task, first);
            row.addProperty("id", Store.str(first, "commentid"));
            row.addProperty("cmtcount", String.valueOf(talk.size()));
            row.addProperty("acc", threads.get(i).equals(Store.str(task, "accepted")) ? "1" : "0");
            out.add(row);
        }
        return out;
    }

    static List<JsonObject> thread(JsonObject task, String answerer) {
        List<JsonObject> talk = new ArrayList<JsonObject>();
        for (JsonElement e : task.getAsJsonArray("answers")) {
            if (Store.str(e.getAsJsonObject(), "thread").equals(answerer)) talk.add(e.getAsJsonObject());
        }
        return talk;
    }

    /** A message of a thread in the fields of TalkBean's CommentBean (also the base of a comment row). */
    static JsonObject talkRow(Store st, JsonObject task, JsonObject c) {
        JsonObject from = user(st, Store.str(c, "uuid"));
        JsonObject row = new JsonObject();
        row.addProperty("commentid", Store.str(c, "commentid"));
        row.addProperty("taskid", Store.str(task, "taskid"));
        row.addProperty("taskuuid", Store.str(task, "uuid"));
        row.addProperty("uuid", Store.str(c, "uuid"));
        row.addProperty("username", Store.str(from, "username"));
        row.addProperty("imgurl", Store.str(from, "srcimgurl"));
        row.addProperty("sex", sex(from));
        row.addProperty("verified", "0");
        row.addProperty("gradelevel", Store.str(from, "level"));
        row.addProperty("flag", Store.str(c, "uuid").equals(Store.str(task, "uuid")) ? "1" : "0");
        row.addProperty("touuid", Store.str(c, "touuid"));
        row.addProperty("tousername", Store.str(user(st, Store.str(c, "touuid")), "username"));
        row.addProperty("content", Store.str(c, "content"));
        row.add("imglist", c.get("imglist"));
        row.addProperty("buildtime", Store.str(c, "buildtime"));
        return row;
    }

    /** A row of 悬赏消息 (TaskMessageInfo): the message and the task it is about. */
    static JsonObject message(Store st, JsonObject task, JsonObject c) {
        JsonObject m = talkRow(st, task, c);
        m.addProperty("cmtcontent", Store.str(c, "content"));
        m.addProperty("content", Store.str(task, "title"));
        JsonObject owner = user(st, Store.str(task, "uuid"));
        m.addProperty("taskusername", Store.str(owner, "username"));
        m.addProperty("taskimgurl", Store.str(owner, "srcimgurl"));
        m.add("taskimglist", task.get("imglist") == null ? new JsonArray() : task.get("imglist"));
        return m;
    }

    /** "1" accepted (已结束), "2" past its end time (到期), else "0" open. */
    static String state(JsonObject task) {
        if (!Store.str(task, "accepted").isEmpty()) return "1";
        return seconds(Store.str(task, "endtime")) > 0 ? "0" : "2";
    }

    /** Seconds from now to a "yyyy-MM-dd HH:mm:ss" time (or epoch seconds); negative when past, 0 when unreadable. */
    static long seconds(String time) {
        long now = System.currentTimeMillis() / 1000;
        if (time.matches("\\d+")) return Long.parseLong(time) - now;
        try {
            return new SimpleDateFormat(TIME, Locale.ROOT).parse(time).getTime() / 1000 - now;
        } catch (ParseException e) {
            return 0;
        }
    }

    static JsonArray images(Server.Request r) {
        JsonArray imglist = new JsonArray();
        for (int i = 0; r.files.containsKey("file" + i); i++) {
            JsonObject img = new JsonObject();
            img.addProperty("thumbimgurl", r.files.get("file" + i));
            img.addProperty("srcimgurl", r.files.get("file" + i));
            imglist.add(img);
        }
        return imglist;
    }

    static JsonObject user(Store st, String uuid) {
        JsonObject u = st.user(uuid);
        return u == null ? new JsonObject() : u;
    }

    static String sex(JsonObject user) {
        return Store.str(user, "sex").isEmpty() ? "0" : Store.str(user, "sex");
    }

    static int count(Server.Request r) {
        return r.get("count").matches("\\d+") ? Integer.parseInt(r.get("count")) : 10;
    }

    static double money(String s) {
        return s.matches("-?\\d+(\\.\\d+)?") ? Double.parseDouble(s) : 0;
    }

    static String yuan(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String now() {
        return new SimpleDateFormat(TIME, Locale.ROOT).format(new Date());
    }
}
