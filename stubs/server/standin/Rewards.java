// Stand-in server endpoints for rewards: red packets, sign-in calendar, tipping and earning rankings.
// A red packet is a tip without a sender: {type: signin / share, from: "", to, money (元), datetime}. A daily sign-in gives
// 100 分 the first time ever, else 10 分 per day of the running streak (at most 70); 70 分 or more is a big one, whose
// picture the app uploads (kept on the packet as "screenshot"); its money goes to the balance. getRedenvelopes: tiped7/15/30
// and total the red packets of those days / ever (元), totaltiped the tips from users, rank the place in the all-time 吸金榜.
// Rankings sum tips given (打赏榜) or taken, red packets included (吸金榜), over all users but the service accounts.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Rewards {
    static final long DAY = 86400;

    static void register(final Server s) {
        final Store st = s.store;
        s.route("User/signIn", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            List<String> days = signDays(st, Store.str(me, "uuid"));
            long now = System.currentTimeMillis() / 1000;
            if (days.contains(day(now))) return Server.fail("1", "今天已经签到过了");
            int streak = 1;
            while (days.contains(day(now - streak * DAY))) streak++;
            int fee = days.isEmpty() ? 100 : 10 * Math.min(streak, 7);
            BigDecimal money = BigDecimal.valueOf(fee, 2);
            me.addProperty("balance", Wallet.yuan(Detail.amount(Store.str(me, "balance")).add(money)));
            JsonObject tip = new JsonObject();
            tip.addProperty("type", "signin");
            tip.addProperty("from", "");
            tip.addProperty("to", Store.str(me, "uuid"));
            tip.addProperty("money", Wallet.yuan(money));
            tip.addProperty("datetime", String.valueOf(now));
            st.list("tips").add(tip);
            JsonObject data = new JsonObject();
            data.addProperty("username", "");
            data.addProperty("imgurl", "");
            data.addProperty("desc", days.isEmpty() ? "首次签到红包" : "已连续签到" + streak + "天");
            data.addProperty("isbig", fee >= 70 ? "1" : "0");
            data.addProperty("fee", String.valueOf(fee));
            return Server.envelope("0", "签到成功", data);
        });
        s.route("Feed/uploadScreenshot", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            if (r.get("file").isEmpty()) return Server.fail("1", "图片不能为空");
            long now = System.currentTimeMillis() / 1000;
            for (JsonObject t : packets(st, Store.str(me, "uuid"), 0)) {
                if (day(seconds(t)).equals(day(now)) && r.get("fee").matches("\\d+(\\.\\d+)?")
                        && Detail.amount(Store.str(t, "money")).compareTo(new BigDecimal(r.get("fee"))) == 0 && !t.has("screenshot")) {
                    try {
                        t.addProperty("screenshot", s.saveUpload("redpacket.png", Base64.getMimeDecoder().decode(r.get("file"))));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(e);
                    }
                    return Server.envelope("0", "上传成功", new JsonObject());
                }
            }
            return Server.fail("1", "没有这个红包");
        });
        s.route("Pay/getRedenvelopes", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            String uuid = Store.str(me, "uuid");
            JsonObject data = new JsonObject();
            for (int n : new int[] {7, 15, 30}) data.addProperty("tiped" + n, Wallet.yuan(sum(packets(st, uuid, n * DAY))));
            data.addProperty("total", Wallet.yuan(sum(packets(st, uuid, 0))));
            BigDecimal tipped = BigDecimal.ZERO;
            for (JsonElement e : st.list("tips")) {
                JsonObject t = e.getAsJsonObject();
                if (uuid.equals(Store.str(t, "to")) && !Store.str(t, "from").isEmpty()) tipped = tipped.add(Detail.amount(Store.str(t, "money")));
            }
            data.addProperty("totaltiped", Wallet.yuan(tipped));
            List<String> ranked = new ArrayList<String>(ranking(st, "to", 0).keySet());
            data.addProperty("rank", String.valueOf(ranked.indexOf(uuid) + 1));
            JsonArray records = new JsonArray();
            for (String d : signDays(st, uuid)) {
                JsonObject b = new JsonObject();
                b.addProperty("buildtime", d);
                records.add(b);
            }
            data.addProperty("totalsign", String.valueOf(records.size()));
            data.add("signrecords", records);
            return Server.ok(data);
        });
        // type 0 the last 24 hours, 1 the last 7 days, 2 all time
        s.route("Circle/getMostTakeout", r -> rank(st, r, "from"));
        s.route("Circle/getMostTakein", r -> rank(st, r, "to"));
    }

    static JsonObject rank(Store st, Server.Request r, String side) {
        JsonObject me = st.loggedIn(r);
        if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
        long since = r.get("type").equals("0") ? DAY : r.get("type").equals("1") ? 7 * DAY : 0;
        Map<String, BigDecimal> ranking = ranking(st, side, since);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, BigDecimal> e : ranking.entrySet()) {
            if (e.getValue().signum() > 0) list.add(person(st, e.getKey(), ranking));
        }
        JsonObject data = new JsonObject();
        data.add("myrank", person(st, Store.str(me, "uuid"), ranking));
        data.add("list", list);
        return Server.ok(data);
    }

    /** Every user (service accounts left out) with the sum of tips on that side since that many seconds ago (0 = ever), highest first. */
    static Map<String, BigDecimal> ranking(Store st, String side, long since) {
        Map<String, BigDecimal> sums = new LinkedHashMap<String, BigDecimal>();
        for (JsonElement e : st.list("users")) {
            String uuid = Store.str(e.getAsJsonObject(), "uuid");
            if (!st.map("config").entrySet().stream().anyMatch(c -> c.getValue().toString().equals("\"" + uuid + "\""))) sums.put(uuid, BigDecimal.ZERO);
        }
        long from = System.currentTimeMillis() / 1000 - since;
        for (JsonElement e : st.list("tips")) {
            JsonObject t = e.getAsJsonObject();
            String who = Store.str(t, side);
            if (sums.containsKey(who) && (since == 0 || seconds(t) >= from)) sums.put(who, sums.get(who).add(Detail.amount(Store.str(t, "money"))));
        }
        List<Map.Entry<String, BigDecimal>> sorted = new ArrayList<Map.Entry<String, BigDecimal>>(sums.entrySet());
        sorted.sort((a, b) -> b.getValue().compareTo(a.getValue()));
        Map<String, BigDecimal> out = new LinkedHashMap<String, BigDecimal>();
        for (Map.Entry<String, BigDecimal> e : sorted) out.put(e.getKey(), e.getValue());
        return out;
    }

    /** A ranked user as FindOrderInfo.Person: money in 元, percent the share of the other users with less. */
    static JsonObject person(Store st, String uuid, Map<String, BigDecimal> ranking) {
        JsonObject p = new JsonObject();
        Detail.author(st, uuid, p);
        BigDecimal mine = ranking.containsKey(uuid) ? ranking.get(uuid) : BigDecimal.ZERO;
        int less = 0;
        for (BigDecimal v : ranking.values()) if (v.compareTo(mine) < 0) less++;
        p.addProperty("uuid", uuid);
        p.addProperty("money", Wallet.yuan(mine));
        p.addProperty("percent", less * 100 / Math.max(1, ranking.size() - 1) + "%");
        p.addProperty("desc", Store.str(st.user(uuid), "intro"));
        return p;
    }

    /** A user's red packets (sign-in and share rewards) from the last that many seconds (0 = all). */
    static List<JsonObject> packets(Store st, String uuid, long within) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        long from = System.currentTimeMillis() / 1000 - within;
        for (JsonElement e : st.list("tips")) {
            JsonObject t = e.getAsJsonObject();
            if (uuid.equals(Store.str(t, "to")) && Store.str(t, "type").matches("signin|share") && (within == 0 || seconds(t) >= from)) out.add(t);
        }
        return out;
    }

    static List<String> signDays(Store st, String uuid) {
        List<String> days = new ArrayList<String>();
        for (JsonObject t : packets(st, uuid, 0)) if (Store.str(t, "type").equals("signin")) days.add(day(seconds(t)));
        return days;
    }

    static BigDecimal sum(List<JsonObject> tips) {
        BigDecimal v = BigDecimal.ZERO;
        for (JsonObject t : tips) v = v.add(Detail.amount(Store.str(t, "money")));
        return v;
    }

    static long seconds(JsonObject t) {
        return Store.str(t, "datetime").matches("\\d+") ? Long.parseLong(Store.str(t, "datetime")) : 0;
    }

    static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }
}
