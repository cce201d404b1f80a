// Stand-in server endpoints for wallet, orders, payments and rewards (jobs 9.1-9.16).
// The wallet is the user record's "balance"; the bound Alipay account is kept on the user as aliaccount/aliusername;
// withdrawals go to "withdrawals" {uuid, fee, aliaccount, aliusername, datetime}. The statement sums tips and withdrawals.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

class Wallet {
    static void register(final Server s) {
        final Store st = s.store;
        if (!st.db.has("withdrawals")) st.db.add("withdrawals", new JsonArray());
        s.route("Pay/getPurse", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            JsonObject data = new JsonObject();
            data.addProperty("money", yuan(Detail.amount(Store.str(me, "balance"))));
            if (!Store.str(me, "aliaccount").isEmpty()) {
                JsonObject zfb = new JsonObject();
                zfb.addProperty("aliaccount", Store.str(me, "aliaccount"));
                zfb.addProperty("aliusername", Store.str(me, "aliusername"));
                data.add("zfbaccountlist", zfb);
            }
            return Server.ok(data);
        });
        s.route("Pay/applyWithdrawals", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            String fee = r.get("fee");
            if (!fee.matches("\\d+(\\.\\d+)?") || new BigDecimal(fee).compareTo(BigDecimal.TEN) < 0) return Server.fail("1", "单次提现最少10元");
            if (r.get("aliaccount").isEmpty() || r.get("aliusername").isEmpty()) return Server.fail("2", "支付宝账户和姓名不能为空");
            BigDecimal money = new BigDecimal(fee), balance = Detail.amount(Store.str(me, "balance"));
            if (balance.compareTo(money) < 0) return Server.fail("3", "余额不足");
            me.addProperty("balance", yuan(balance.subtract(money)));
            me.addProperty("aliaccount", r.get("aliaccount"));
            me.addProperty("aliusername", r.get("aliusername"));
            JsonObject w = new JsonObject();
            w.addProperty("uuid", Store.str(me, "uuid"));
            w.addProperty("fee", yuan(money));
            w.addProperty("aliaccount", r.get("aliaccount"));
            w.addProperty("aliusername", r.get("aliusername"));
            w.addProperty("datetime", String.valueOf(System.currentTimeMillis() / 1000));
            st.list("withdrawals").add(w);
            return Server.envelope("0", "提现申请已提交", new JsonObject());
        });
        s.route("Pay/getTotalstatics", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            String uuid = Store.str(me, "uuid");
            Map<String, BigDecimal> ins = new LinkedHashMap<>(), outs = new LinkedHashMap<>();
            for (JsonElement e : st.list("tips")) {
                JsonObject t = e.getAsJsonObject();
                if (uuid.equals(Store.str(t, "to"))) add(ins, "打赏收入", Store.str(t, "money"));
                if (uuid.equals(Store.str(t, "from"))) add(outs, "打赏支出", Store.str(t, "money"));
            }
            for (JsonElement e : st.list("withdrawals")) {
                JsonObject w = e.getAsJsonObject();
                if (uuid.equals(Store.str(w, "uuid"))) add(outs, "提现", Store.str(w, "fee"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalin", yuan(sum(ins)));
            data.addProperty("totalout", yuan(sum(outs)));
            data.add("ins", items(ins));
            data.add("outs", items(outs));
            return Server.ok(data);
        });
        // 付款 lists the orders I buy (uuid = me), 已支付 those paid to me (touuid = me); tab state 0 all, 1 unpaid,
        // 2 under way (2, 12), 3 done (3, 6), 4 refund (4, 5). A row names the other party.
        s.route("Pay/getPayment", r -> orders(s, st, r, "uuid", "touuid"));
        s.route("Pay/getPaid", r -> orders(s, st, r, "touuid", "uuid"));
    }

    static final String[][] TAB_STATES = {{}, {"1"}, {"2", "12"}, {"3", "6"}, {"4", "5"}};

    static JsonObject orders(Server s, Store st, Server.Request r, String mine, String other) {
        JsonObject me = st.loggedIn(r);
        if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
        int tab = r.get("state").matches("[0-4]") ? Integer.parseInt(r.get("state")) : 0;
        JsonArray list = new JsonArray();
        for (JsonElement e : st.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!Store.str(me, "uuid").equals(Store.str(o, mine))) continue;
            if (tab > 0 && !java.util.Arrays.asList(TAB_STATES[tab]).contains(Store.str(o, "state"))) continue;
            JsonObject row = o.deepCopy();
            JsonObject u = st.user(Store.str(o, other));
            if (u == null) u = new JsonObject();
            row.addProperty("uuid", Store.str(o, other));
            row.addProperty("username", Store.str(u, "username"));
            row.addProperty("sex", Store.str(u, "sex"));
            row.addProperty("imgurl", Store.str(u, "srcimgurl"));
            if (!o.has("buildtime")) row.addProperty("buildtime", Detail.time(Store.str(o, "datetime")));
            if (!o.has("btype")) row.addProperty("btype", o.has("size") ? "1" : "0");
            list.add(row);
        }
        JsonObject alipay = new JsonObject();
        alipay.addProperty("in_notify_url", s.base() + "/Pay/orderNotify");
        alipay.addProperty("tip_notify_url", s.base() + "/Pay/tipNotify");
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("alipay", alipay);
        return Server.ok(data);
    }

    static void add(Map<String, BigDecimal> m, String name, String money) {
        BigDecimal v = Detail.amount(money);
        m.put(name, m.containsKey(name) ? m.get(name).add(v) : v);
    }

    static BigDecimal sum(Map<String, BigDecimal> m) {
        BigDecimal t = BigDecimal.ZERO;
        for (BigDecimal v : m.values()) t = t.add(v);
        return t;
    }

    static JsonArray items(Map<String, BigDecimal> m) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, BigDecimal> e : m.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("name", e.getKey());
            o.addProperty("value", yuan(e.getValue()));
            a.add(o);
        }
        return a;
    }

    static String yuan(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
