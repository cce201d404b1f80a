package com.jaldatec.xiucai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.jaldatec.xiucai.activity.MyOrderActivity;
import com.jaldatec.xiucai.activity.WalletActivity;
import com.jaldatec.xiucai.activity.WalletsDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9.1 to 9.4: the wallet of 小秀 (seed balance 100.00; tipped 2.00 by 阿才 on 501, tipped 1.00 to 大明). */
@Config(qualifiers = "h1200dp")
public class WalletJobsTest extends JobTest {

    String text(String key) {
        return ((TextView) app.find(key)).getText().toString();
    }

    String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    void openWallet() {
        toMain();
        login("13800000001");
        app.tap("tab_mine");
        app.tap("ll_mywallet");
        app.waitFor(1);
    }

    @Test
    public void walletShowsBalance() {
        openWallet();
        assertTrue(app.top() instanceof WalletActivity);
        assertEquals("100.00", text("tv_balance"));
    }

    @Test
    public void statementShowsIncomeAndSpending() {
        openWallet();
        app.tap("layout_detail");
        app.waitFor(1);
        assertTrue(app.top() instanceof WalletsDetailActivity);
        assertEquals("2.00元", text("tv_zongshouru"));
        assertEquals("1.00元", text("tv_zongzhichu"));
        assertTrue(app.screen().contains("打赏收入"));
        assertTrue(app.screen().contains("-1.00元"));
    }

    @Test
    public void withdrawToAlipayAndSeeItInStatement() {
        openWallet();
        app.tap("tv_tixian");
        app.waitFor(1);
        app.type("et_tixian_money", "30");
        app.type("et_zhifubao_name", "小秀");
        app.type("et_zhifubao_id", "xiu@alipay.example");
        app.tap("tv_confirm");
        app.waitFor(2.5);
        assertTrue(toast().startsWith("您已申请提现到支付宝账号xiu@alipay.example"));
        assertEquals("70.00", text("tv_balance"));
        assertEquals("xiu@alipay.example", server.store.user("1001").get("aliaccount").getAsString());
        app.tap("layout_detail");
        app.waitFor(1);
        assertEquals("31.00元", text("tv_zongzhichu"));
        assertTrue(app.screen().contains("提现"));
    }

    @Test
    public void withdrawRefusesUnderTenAndEmptyAccount() {
        openWallet();
        app.tap("tv_tixian");
        app.waitFor(1);
        app.type("et_tixian_money", "5");
        app.tap("tv_confirm");
        assertEquals("支付宝账户和姓名不能为空", toast());
        app.type("et_zhifubao_name", "小秀");
        app.type("et_zhifubao_id", "xiu@alipay.example");
        app.tap("tv_confirm");
        app.waitFor(1);
        assertEquals("单次提现最少10元", toast());
        assertEquals("100.00", server.store.user("1001").get("balance").getAsString());
    }

    @Test
    public void rechargeWithAlipay() {
        openWallet();
        app.tap("tv_chongzhi");
        app.waitFor(1);
        assertEquals("100.00", text("tv_balance_money"));
        app.tap("confirm_layout");
        assertEquals("请正确填写充值金额", toast());
        app.type("et_chongzhi_money", "50");
        app.tap("confirm_layout");
        app.waitFor(1);
        assertEquals("支付失败", toast());
        PayTask.setPaidForTests(true);
        try {
            app.tap("tv_chongzhi");
            app.waitFor(1);
            app.type("et_chongzhi_money", "20");
            app.tap("confirm_layout");
            app.waitFor(1);
            assertEquals("支付成功", toast());
        } finally {
            PayTask.setPaidForTests(false);
        }
    }

    void order(String id, String buyer, String seller, String subject, String price, String count, String state) {
        JsonObject o = new JsonObject();
        for (String[] f : new String[][] {{"orderid", id}, {"uuid", buyer}, {"touuid", seller}, {"feedid", "502"}, {"skillid", "31"},
                {"skillname", subject}, {"subject", subject}, {"price", price}, {"count", count}, {"state", state}, {"datetime", "1765940000"}}) {
            o.addProperty(f[0], f[1]);
        }
        server.store.list("orders").add(o);
    }

    @Test
    public void myOrdersListsWhatIPayAndWhatIWasPaid() {
        order("9001", "1001", "1002", "画头像", "30", "2", "1");
        order("9002", "1003", "1001", "唱一首歌", "15", "1", "2");
        toMain();
        login("13800000001");
        app.tap("tab_mine");
        app.tap("ll_order");
        app.waitFor(1.5);
        assertTrue(app.top() instanceof MyOrderActivity);
        String paying = app.screen();
        assertTrue(paying.contains("画头像"));
        assertTrue(paying.contains("待付款"));
        assertTrue(paying.contains("\"付款\""));
        assertTrue(!paying.contains("唱一首歌"));
        app.tap("rb_paid");
        app.waitFor(1.5);
        String paid = app.screen();
        assertTrue(paid.contains("唱一首歌"));
        assertTrue(paid.contains("待服务"));
    }
}
