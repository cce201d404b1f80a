/*
 * Runs the wallet and order screens as a user would, by tapping, typing and waiting, and checks
 * both what the screens and toasts show and what the server's store holds afterwards. The helpers
 * add orders and an address to the store before the test logs in and opens the screens. Money
 * checks trace from the seeded balances: a seed of 100.00 for user 1001, tips of 2.00 in and 1.00
 * out, and one order already in the store, since new orders are read at index 1 and a refused
 * purchase leaves the list at size 1.
 */
package com.jaldatec.xiucai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.jaldatec.xiucai.activity.ChatActivity;
import com.jaldatec.xiucai.activity.CommentActivity;
import com.jaldatec.xiucai.activity.MyOrderActivity;
import com.jaldatec.xiucai.activity.SkillOrderActivity;
import com.jaldatec.xiucai.activity.SkillOrderActivity2;
import com.jaldatec.xiucai.activity.TeeOrderActivity;
import com.jaldatec.xiucai.activity.TeeOrderActivity2;
import com.jaldatec.xiucai.activity.TeeOrderDetailActivity;
import com.jaldatec.xiucai.activity.WalletsDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The wallet of 小秀 (seed balance 100.00; tipped 2.00 by 阿才 on 501, tipped 1.00 to 大明). */
@Config(qualifiers = "h1200dp")
public class WalletJobsTest extends JobTest {

    /**
     * Casts whatever view the key finds to a TextView, so a key naming any other kind of view
     * fails with a ClassCastException.
     */
    String text(String key) {
        return ((TextView) app.find(key)).getText().toString();
    }

    /**
     * String.valueOf turns a missing toast (null) into the text "null", so equals and startsWith
     * checks simply fail and can be retried instead of throwing.
     */
    String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    void openWallet() {
        toMain();
        login("13800000001");
        app.tap("tab_mine");
        app.tap("ll_mywallet");
        // Waits for the balance text to fill in before returning, so callers can read tv_balance
        // straight away.
        app.until(() -> assertFalse(text("tv_balance").isEmpty()));
    }

    @Test
    public void statementShowsIncomeAndSpending() {
        openWallet();
        app.tap("layout_detail");
        app.until(() -> {
            assertTrue(app.top() instanceof WalletsDetailActivity);
            // Totals come from the seed: 2.00 tipped in and 1.00 tipped out.
            assertEquals("2.00元", text("tv_zongshouru"));
            assertEquals("1.00元", text("tv_zongzhichu"));
            assertTrue(app.screen().contains("打赏收入"));
            assertTrue(app.screen().contains("-1.00元"));
        });
    }

    @Test
    public void withdrawToAlipayAndSeeItInStatement() {
        openWallet();
        app.tap("tv_tixian");
        app.until(() -> app.find("et_tixian_money"));
        app.type("et_tixian_money", "30");
        app.type("et_zhifubao_name", "小秀");
        app.type("et_zhifubao_id", "xiu@alipay.example");
        app.tap("tv_confirm");
        app.until(() -> {
            assertTrue(toast().startsWith("您已申请提现到支付宝账号xiu@alipay.example"));
            // 100.00 minus the 30 withdrawn gives 70.00.
            assertEquals("70.00", text("tv_balance"));
            assertEquals("xiu@alipay.example", server.store.user("1001").get("aliaccount").getAsString());
        });
        app.tap("layout_detail");
        app.until(() -> {
            // Spending is now the seeded 1.00 tip plus the 30 withdrawal, which gives 31.00.
            assertEquals("31.00元", text("tv_zongzhichu"));
            assertTrue(app.screen().contains("提现"));
        });
    }

    @Test
    public void withdrawRefusesUnderTenAndEmptyAccount() {
        openWallet();
        app.tap("tv_tixian");
        app.until(() -> app.find("et_tixian_money"));
        app.type("et_tixian_money", "5");
        app.tap("tv_confirm");
        // With the account fields still empty, the account check fires before the amount check, so
        // this toast comes first even though 5 is also too small.
        assertEquals("支付宝账户和姓名不能为空", toast());
        app.type("et_zhifubao_name", "小秀");
        app.type("et_zhifubao_id", "xiu@alipay.example");
        app.tap("tv_confirm");
        app.until(() -> assertEquals("单次提现最少10元", toast()));
        // Neither refused request changed the stored balance.
        assertEquals("100.00", server.store.user("1001").get("balance").getAsString());
    }

    @Test
    public void rechargeWithAlipay() {
        openWallet();
        app.tap("tv_chongzhi");
        app.until(() -> assertEquals("100.00", text("tv_balance_money")));
        app.tap("confirm_layout");
        // An empty amount is refused before any payment starts.
        assertEquals("请正确填写充值金额", toast());
        app.type("et_chongzhi_money", "50");
        app.tap("confirm_layout");
        app.until(() -> assertEquals("支付失败", toast()));
        // Payments succeed only while this flag is on, and the finally block turns it off again
        // even when an assertion fails, so later tests start from failing payments.
        PayTask.setPaidForTests(true);
        try {
            app.tap("tv_chongzhi");
            app.until(() -> app.find("et_chongzhi_money"));
            // A lone "." is refused the same way as an empty amount.
            app.type("et_chongzhi_money", ".");
            app.tap("confirm_layout");
            assertEquals("请正确填写充值金额", toast());
            app.type("et_chongzhi_money", "20");
            app.tap("confirm_layout");
            app.until(() -> assertEquals("支付成功", toast()));
        } finally {
            PayTask.setPaidForTests(false);
        }
    }

    /**
     * Builds an order with fixed feed 502, skill 31 and a fixed time, adds it to the store's
     * "orders" list and returns it so callers can add fields such as size and sex. totalfee is the
     * integer product, for example price "30" and count "2" give "60", so a non-integer price or
     * count throws NumberFormatException.
     */
    JsonObject order(String id, String buyer, String seller, String subject, String price, String count, String state) {
        JsonObject o = new JsonObject();
        for (String[] f : new String[][] {{"orderid", id}, {"uuid", buyer}, {"touuid", seller}, {"feedid", "502"}, {"skillid", "31"},
                {"skillname", subject}, {"subject", subject}, {"price", price}, {"count", count}, {"state", state}, {"datetime", "1765940000"},
                {"totalfee", String.valueOf(Integer.parseInt(price) * Integer.parseInt(count))}, {"recvname", "小秀"}, {"address", "广东深圳科技园1号"}}) {
            o.addProperty(f[0], f[1]);
        }
        server.store.list("orders").add(o);
        return o;
    }

    /** 小秀's address for the order screens' address picker. */
    void address() {
        // Address 61 belongs to user 1001, the account logged in as 13800000001.
        JsonObject a = new JsonObject();
        for (String[] f : new String[][] {{"addressid", "61"}, {"uuid", "1001"}, {"username", "小秀"}, {"tel", "13800000001"}, {"region", "广东深圳"}, {"address", "科技园1号"}, {"postcode", "518000"}}) {
            a.addProperty(f[0], f[1]);
        }
        server.store.list("addresses").add(a);
    }

    void myOrders(String tel) {
        toMain();
        login(tel);
        app.tap("tab_mine");
        app.tap("ll_order");
        app.until(() -> assertTrue(app.top() instanceof MyOrderActivity));
    }

    /** Waits for a view (a row's text once the list has loaded) to be shown, then taps it. */
    void tapShown(String key) {
        // The look-up inside the wait keeps failing until the view exists, so the tap never runs
        // before the list has loaded.
        app.until(() -> app.find(key));
        app.tap(key);
    }

    /** Taps a row button by its text: the tab 付款 shares its text with the row's pay button. */
    void tapInList(String text) {
        // Searches only inside the list, so the tab with the same text is never picked.
        app.until(() -> assertNotNull(inside(app.find("pull_refresh_list"), text)));
        // The view is looked up again because the waiting block does not keep what it found.
        inside(app.find("pull_refresh_list"), text).performClick();
        app.settle();
    }

    /**
     * Depth-first search that tests a view before its children and returns the first TextView
     * whose whole text equals the given text, or null. A view that is not a ViewGroup makes the
     * loop condition false at once.
     */
    View inside(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = inside(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    String state(String orderid) {
        return server.store.find("orders", "orderid", orderid).get("state").getAsString();
    }

    String balance(String uuid) {
        return server.store.user(uuid).get("balance").getAsString();
    }

    @Test
    public void myOrdersListsWhatIPayAndWhatIWasPaid() {
        // In 9001, user 1001 is the buyer and the order is unpaid (state 1). In 9002, 1001 is the
        // seller and the order is in state 2, so it shows only under the paid tab.
        order("9001", "1001", "1002", "画头像", "30", "2", "1");
        order("9002", "1003", "1001", "唱一首歌", "15", "1", "2");
        toMain();
        login("13800000001");
        app.tap("tab_mine");
        app.tap("ll_order");
        app.until(() -> {
            assertTrue(app.top() instanceof MyOrderActivity);
            String paying = app.screen();
            assertTrue(paying.contains("画头像"));
            assertTrue(paying.contains("待付款"));
            // Screen text puts each view's text in quotes, so the quoted form matches the exact
            // word 付款 and not a longer text that contains it.
            assertTrue(paying.contains("\"付款\""));
            assertTrue(!paying.contains("唱一首歌"));
        });
        app.tap("rb_paid");
        app.until(() -> {
            String paid = app.screen();
            assertTrue(paid.contains("唱一首歌"));
            assertTrue(paid.contains("待服务"));
        });
    }

    @Test
    public void buySkillWithWallet() {
        address();
        toMain();
        login("13800000001");
        app.launch("xiucai://notedetail?feedid=502");
        app.until(() -> assertTrue(text("tv_order").contains("￥")));
        app.tap("tv_order");
        app.until(() -> {
            assertTrue(app.top() instanceof SkillOrderActivity);
            assertEquals("画头像", text("tv_xtname"));
            // The order screen shows one decimal place, while the stored and wallet balances show
            // two.
            assertEquals("余额：100.0元", text("tv_yue"));
        });
        app.tap("tv_bottom");
        assertEquals("请选择收货地址", toast());
        app.tap("rl_address");
        untilRow("lv_personal_address", 0);
        app.item("lv_personal_address", 0);
        assertEquals("广东深圳科技园1号", text("tv_address"));
        app.tap("tv_price_add");
        // Tapping plus raises the count from 1 to 2, so 30 × 2 gives 60.0.
        assertEquals("60.0元", text("tv_allprice"));
        app.tap("tv_bottom");
        tapShown("购买");
        app.until(() -> {
            assertEquals("支付成功", toast());
            // Index 1 is the order just placed, after the one already in the store.
            JsonObject o = server.store.list("orders").get(1).getAsJsonObject();
            assertEquals("2", o.get("state").getAsString());
            assertEquals("60.00", o.get("totalfee").getAsString());
            // The buyer goes from 100 to 40 after 60. The seller ends at 110, which means 50
            // before the payment.
            assertEquals("40.00", balance("1001"));
            assertEquals("110.00", balance("1002"));
        });
        app.back();
        app.tap("tab_mine");
        app.tap("ll_mywallet");
        app.until(() -> assertEquals("40.00", text("tv_balance")));
        app.tap("layout_detail");
        app.until(() -> {
            // Spending is the seeded 1.00 tip plus the 60.00 order, which gives 61.00.
            assertEquals("61.00元", text("tv_zongzhichu"));
            assertTrue(app.screen().contains("订单支出"));
        });
    }

    @Test
    public void payExistingSkillOrderAfterAlipayFails() {
        order("9001", "1001", "1002", "画头像", "30", "1", "1");
        myOrders("13800000001");
        tapShown("画头像");
        assertTrue(app.top() instanceof SkillOrderActivity2);
        app.until(() -> {
            assertEquals("待付款", text("tv_orderstate"));
            assertTrue(text("tv_grzye").startsWith("余额："));
        });
        app.tap("支付宝支付");
        app.tap("tv_pay");
        // Alipay fails while the test payment flag is off, and the order stays payable, so wallet
        // payment can follow.
        app.until(() -> assertEquals("支付失败", toast()));
        app.tap("钱包支付");
        app.tap("tv_pay");
        app.tap("购买");
        app.until(() -> {
            assertEquals("支付成功", toast());
            assertEquals("2", state("9001"));
            // 100.00 minus 30 × 1 gives 70.00.
            assertEquals("70.00", balance("1001"));
        });
    }

    @Test
    public void walletPaymentNeedsEnoughBalance() {
        // 30 × 5 is 150, which is more than the 100.00 balance.
        order("9001", "1001", "1002", "画头像", "30", "5", "1");
        myOrders("13800000001");
        tapShown("画头像");
        app.until(() -> assertTrue(text("tv_grzye").startsWith("余额：")));
        app.tap("tv_pay");
        assertEquals("余额不足，请使用其他支付方式", toast());
        // The refused payment leaves both the order state and the balance unchanged.
        assertEquals("1", state("9001"));
        assertEquals("100.00", balance("1001"));
    }

    @Test
    public void orderDesignedProduct() {
        address();
        toMain();
        login("13800000001");
        app.launch("xiucai://xtfeeddetail?xtfeedid=812");
        app.until(() -> assertTrue(text("tv_price").startsWith("期望价格")));
        app.tap("tv_payment");
        untilLoaded(TeeOrderActivity.class);
        assertEquals("大明", text("tv_name"));
        app.tap("tv_size_w");
        app.tap("160/128A");
        app.tap("rl_address");
        untilRow("lv_personal_address", 0);
        app.item("lv_personal_address", 0);
        app.tap("tv_pay");
        tapShown("购买");
        app.until(() -> {
            assertEquals("支付成功", toast());
            JsonObject o = server.store.list("orders").get(1).getAsJsonObject();
            assertEquals("160/128A", o.get("size").getAsString());
            assertEquals("1", o.get("sex").getAsString());
            // After payment, a product order is stored with state "12", not the "2" that skill
            // orders get.
            assertEquals("12", o.get("state").getAsString());
            // The buyer pays 69 (100 to 31), and the seller 1003 ends at 69.00.
            assertEquals("31.00", balance("1001"));
            assertEquals("69.00", balance("1003"));
        });
    }

    @Test
    public void buyingMyOwnDesignIsRefused() {
        address();
        toMain();
        login("13800000001");
        app.tap("tab_tee");
        // Row 5 of the tee list is a design owned by the logged-in user.
        untilRow("list_frame", 5);
        app.item("list_frame", 5);
        tapShown("购买");
        untilLoaded(TeeOrderActivity.class);
        assertEquals(" 大号 ", text("tv_size_m"));
        app.tap("rl_address");
        untilRow("lv_personal_address", 0);
        app.item("lv_personal_address", 0);
        app.tap("tv_pay");
        app.until(() -> assertEquals("不能购买自己的商品", toast()));
        // Only the one order already in the store remains, so no order was created.
        assertEquals(1, server.store.list("orders").size());
    }

    @Test
    public void payExistingProductOrder() {
        JsonObject o = order("9003", "1001", "1003", "日落T恤", "69", "1", "1");
        o.addProperty("size", "165/88A");
        o.addProperty("sex", "0");
        myOrders("13800000001");
        tapShown("日落T恤");
        app.until(() -> {
            assertTrue(app.top() instanceof TeeOrderActivity2);
            assertEquals("男款", text("tv_sex"));
            assertEquals("165/88A", text("tv_size"));
        });
        app.tap("tv_pay");
        app.tap("购买");
        app.until(() -> {
            assertEquals("支付成功", toast());
            assertEquals("12", state("9003"));
        });
    }

    @Test
    public void confirmReceiptOfShippedProduct() {
        // Stored state "12" is shown as 已发货, which matches the state a paid product order gets.
        order("9004", "1001", "1003", "日落T恤", "69", "1", "12").addProperty("size", "165/88A");
        myOrders("13800000001");
        tapShown("日落T恤");
        assertTrue(app.top() instanceof TeeOrderDetailActivity);
        assertEquals("已发货", text("tv_order_state"));
        app.tap("确认收货");
        app.until(() -> {
            assertEquals("已确认收货", toast());
            assertEquals("3", state("9004"));
        });
    }

    @Test
    public void buyerRowActionsPayFinishServiceAndContactService() {
        // States 1, 2 and 4 give the three rows different buttons: pay, finish service, and a
        // refund state.
        order("9001", "1001", "1002", "画头像", "30", "1", "1");
        order("9002", "1001", "1002", "画小猫", "20", "1", "2");
        order("9003", "1001", "1002", "画小狗", "10", "1", "4");
        myOrders("13800000001");
        tapInList("付款");
        // The row's pay button fails because the test payment flag is off here.
        app.until(() -> assertEquals("支付失败", toast()));
        app.tap("完成服务");
        app.tap("确定");
        app.until(() -> {
            assertEquals("服务已完成", toast());
            // Finishing service moves 9002 from 2 to 3, and its row then shows 待评价.
            assertEquals("3", state("9002"));
            assertTrue(app.screen().contains("\"待评价\""));
        });
        app.tap("联系客服");
        assertTrue(app.top() instanceof ChatActivity);
    }

    @Test
    public void sellerAdmitsOneRefundAndRefusesAnother() {
        order("9002", "1003", "1002", "画小猫", "20", "1", "4");
        // Logs in as seller 1002. Besides 9002, the seeded order 8001 also awaits a refund
        // decision.
        myOrders("13800000002");
        app.tap("rb_paid");
        tapShown("同意退款");
        assertTrue(app.screen().contains("确认同意退款吗？"));
        app.tap("确定");
        app.until(() -> {
            assertEquals("已同意退款，款项已退回买家", toast());
            // Agreeing refunds 8001: the seller drops to 20.00 and buyer 1003 rises to 30.00.
            assertEquals("5", state("8001"));
            assertEquals("20.00", balance("1002"));
            assertEquals("30.00", balance("1003"));
        });
        // Counts the quoted 拒绝退款 buttons: split with limit -1 keeps trailing empty pieces, so
        // pieces minus one equals the number of matches, and exactly one request (9002) is left.
        app.until(() -> assertEquals(1, app.screen().split("\"拒绝退款\"", -1).length - 1));
        app.tap("拒绝退款");
        app.tap("确定");
        app.until(() -> {
            assertEquals("已拒绝退款", toast());
            // Refusing sets 9002 back to state 2.
            assertEquals("2", state("9002"));
        });
    }

    @Test
    public void rateFinishedOrderAfterTipFails() {
        // State 3 gives the row a 评价 button.
        order("9001", "1001", "1002", "画头像", "30", "1", "3");
        myOrders("13800000001");
        tapShown("评价");
        assertTrue(app.top() instanceof CommentActivity);
        app.tap("tv_right");
        // Submitting with no rating chosen is refused.
        assertEquals("需要添加评价", toast());
        app.tap("赏");
        app.tap("5元");
        // The tip fails while payments are off, and the comment screen stays open for the rating.
        app.until(() -> assertEquals("支付失败", toast()));
        app.tap("好评");
        app.type("edit_comment", "画得真像");
        app.tap("tv_right");
        app.until(() -> {
            assertEquals("评价成功", toast());
            // 好评 is stored as evaluate "2", and the rated order moves to state 6. Its feed 502
            // comes from the order helper.
            assertEquals("6", state("9001"));
            JsonObject v = server.store.find("evaluations", "content", "画得真像");
            assertEquals("502", v.get("feedid").getAsString());
            assertEquals("2", v.get("evaluate").getAsString());
            assertTrue(app.top() instanceof MyOrderActivity);
        });
    }
}
