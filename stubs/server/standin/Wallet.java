// Stand-in server endpoints for wallet, orders, payments and rewards.
// The wallet is the user record's "balance"; the bound Alipay account is kept on the user as aliaccount/aliusername;
// withdrawals go to "withdrawals" {uuid, fee, aliaccount, aliusername, datetime}. The statement sums tips, withdrawals and orders.
// Orders {orderid, tipid, uuid buyer, touuid seller, feedid, skillid, skillname, subject, price, count, totalfee, state, datetime,
// recvname, tel, address, feedcontent, feedimg; a product also size, sex}. States: 1 unpaid, 2 paid, 3 service done or goods
// received (to rate), 4 refund asked (through 秀才客服), 5 refunded, 6 rated, 12 shipped (the workshop ships a paid product at
// once). A wallet payment moves the money from buyer to seller; an admitted refund moves it back.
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
            for (JsonElement e : st.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!java.util.Arrays.asList("2", "3", "6", "12").contains(Store.str(o, "state"))) continue;
                if (uuid.equals(Store.str(o, "touuid"))) add(ins, "订单收入", Store.str(o, "totalfee"));
                if (uuid.equals(Store.str(o, "uuid"))) add(outs, "订单支出", Store.str(o, "totalfee"));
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
        s.route("Pay/createorder", r -> create(s, st, r, st.find("feeds", "feedid", r.get("feedid")), false));
        s.route("Pay/xtcreateorder", r -> create(s, st, r, st.find("designs", "xtfeedid", r.get("feedid")), true));
        s.route("Pay/balancepay", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            JsonObject o = order(st, r, me, "uuid", "1");
            if (o == null) return Server.fail("1", "订单不存在或已支付");
            BigDecimal fee = Detail.amount(Store.str(o, "totalfee"));
            if (!r.get("fee").matches("\\d+(\\.\\d+)?") || new BigDecimal(r.get("fee")).compareTo(fee) != 0) return Server.fail("2", "支付金额与订单不符");
            if (!move(me, st.user(Store.str(o, "touuid")), fee)) return Server.fail("3", "余额不足，请使用其他支付方式");
            o.addProperty("state", o.has("size") ? "12" : "2");
            return Server.envelope("0", "支付成功", new JsonObject());
        });
        s.route("Pay/servicefinish", r -> step(st, r, "uuid", "2", "3", "服务已完成"));
        s.route("Pay/xtservicefinish", r -> step(st, r, "uuid", "12", "3", "已确认收货"));
        s.route("Pay/refuserefund", r -> step(st, r, "touuid", "4", "2", "已拒绝退款"));
        s.route("Pay/admitrefund", r -> step(st, r, "touuid", "4", "5", "已同意退款，款项已退回买家"));
        s.route("Feed/feedEvl", r -> {
            JsonObject me = st.loggedIn(r);
            if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
            JsonObject o = order(st, r, me, "uuid", "3");
            if (o == null) return Server.fail("1", "该订单不能评价");
            if (!r.get("evaluate").matches("[0-3]")) return Server.fail("2", "需要添加评价");
            JsonArray imgs = new JsonArray();
            for (int i = 0; r.files.containsKey("file" + i); i++) imgs.add(Server.GSON.toJsonTree(Detail.image(r.files.get("file" + i))));
            JsonObject v = new JsonObject();
            v.addProperty("evaluateid", String.valueOf(st.nextId("evaluateid")));
            v.addProperty("feedid", Store.str(o, "feedid"));
            v.addProperty("uuid", Store.str(me, "uuid"));
            v.addProperty("evaluate", r.get("evaluate"));
            v.addProperty("content", r.get("evaluatecontent"));
            v.add("imglist", imgs);
            v.addProperty("datetime", String.valueOf(System.currentTimeMillis() / 1000));
            st.list("evaluations").add(v);
            o.addProperty("state", "6");
            return Server.envelope("0", "评价成功", new JsonObject());
        });
    }

    /** Creates an unpaid order for a skill post (createorder) or a design (xtcreateorder), sent to one of my addresses. */
    static JsonObject create(Server s, Store st, Server.Request r, JsonObject rec, boolean product) {
        JsonObject me = st.loggedIn(r);
        if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
        if (rec == null) return Server.fail("1", "商品不存在");
        if (Store.str(rec, "uuid").equals(Store.str(me, "uuid"))) return Server.fail("2", "不能购买自己的商品");
        JsonObject a = st.find("addresses", "addressid", r.get("addressid"));
        if (a == null || !Store.str(a, "uuid").equals(Store.str(me, "uuid"))) return Server.fail("3", "请选择收货地址");
        String price = Store.str(rec, "price").isEmpty() ? r.get("price") : Store.str(rec, "price");
        if (!r.get("count").matches("[1-9]\\d{0,3}") || !price.matches("\\d+(\\.\\d+)?")) return Server.fail("4", "数量或价格不正确");
        String id = String.valueOf(st.nextId("orderid"));
        String subject = r.get("subject").isEmpty() ? Store.str(rec, product ? "title" : "name") : r.get("subject");
        JsonArray imgs = rec.has("imglist") ? rec.getAsJsonArray("imglist") : new JsonArray();
        JsonObject o = new JsonObject();
        String[] fields = {"orderid", id, "tipid", "T" + id, "uuid", Store.str(me, "uuid"), "touuid", Store.str(rec, "uuid"), "feedid", r.get("feedid"),
                "skillid", r.get("skillid"), "skillname", subject, "subject", subject, "price", price, "count", r.get("count"),
                "totalfee", yuan(new BigDecimal(price).multiply(new BigDecimal(r.get("count")))), "state", "1",
                "datetime", String.valueOf(System.currentTimeMillis() / 1000), "recvname", Store.str(a, "username"), "tel", Store.str(a, "tel"),
                "address", Store.str(a, "region") + Store.str(a, "address"), "feedcontent", Store.str(rec, "feedcontent"),
                "feedimg", imgs.size() > 0 ? Store.str(imgs.get(0).getAsJsonObject(), "srcimgurl") : Store.str(rec, "imgurl")};
        for (int i = 0; i < fields.length; i += 2) o.addProperty(fields[i], fields[i + 1]);
        if (product) o.addProperty("size", r.get("size"));
        if (product) o.addProperty("sex", r.get("sex"));
        st.list("orders").add(o);
        JsonObject d = new JsonObject();
        d.addProperty("orderid", id);
        d.addProperty("in_notify_url", s.base() + "/Pay/orderNotify");
        d.addProperty("tip_notify_url", s.base() + "/Pay/tipNotify");
        return Server.envelope("0", "订单已创建", d);
    }

    /** The order the request names, when I am its buyer (uuid) or seller (touuid) and it is in the given state; else null. */
    static JsonObject order(Store st, Server.Request r, JsonObject me, String role, String state) {
        JsonObject o = st.find("orders", "orderid", r.get("orderid"));
        return o != null && Store.str(o, role).equals(Store.str(me, "uuid")) && Store.str(o, "state").equals(state) ? o : null;
    }

    /** Moves an order on from one state to the next; an admitted refund (5) pays the buyer back from the seller's wallet. */
    static JsonObject step(Store st, Server.Request r, String role, String from, String to, String message) {
        JsonObject me = st.loggedIn(r);
        if (me == null) return Server.fail(Chat.EXPIRED, "登录已过期");
        JsonObject o = order(st, r, me, role, from);
        if (o == null) return Server.fail("1", "订单状态已变化，请刷新");
        if (to.equals("5") && !move(me, st.user(Store.str(o, "uuid")), Detail.amount(Store.str(o, "totalfee")))) return Server.fail("2", "余额不足，无法退款");
        o.addProperty("state", to);
        return Server.envelope("0", message, new JsonObject());
    }

    /** Moves money between two wallets; false (and nothing moved) when the payer's balance is short. */
    static boolean move(JsonObject from, JsonObject to, BigDecimal money) {
        BigDecimal balance = Detail.amount(Store.str(from, "balance"));
        if (balance.compareTo(money) < 0) return false;
        from.addProperty("balance", yuan(balance.subtract(money)));
        if (to != null) to.addProperty("balance", yuan(Detail.amount(Store.str(to, "balance")).add(money)));
        return true;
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
            if (!o.has("sex")) row.addProperty("sex", Store.str(u, "sex"));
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
