/*
 * Exercises browsing screens end to end against the test server's store: discover tabs per joined
 * circle, channel joining, the recommended feed list, search with hot-keyword counts, design
 * lists, the star ranking, topics, skill feeds, and the login and network gates. Several tests
 * change server.store mid-test (a feed's status, a deleted feed, an extra design) and then check
 * that the app shows the new state. Asynchronous loads are awaited with app.until, and screen text
 * is matched in the form row N: "…".
 */
package com.jaldatec.xiucai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldatec.xiucai.activity.ChannelActivity;
import com.jaldatec.xiucai.activity.FeedDetailAcitivity;
import com.jaldatec.xiucai.activity.FeedSkillListActivity;
import com.jaldatec.xiucai.activity.LoginActivity;
import com.jaldatec.xiucai.activity.MainActivity;
import com.jaldatec.xiucai.activity.MoreTeeAcitivity;
import com.jaldatec.xiucai.activity.ReleaseActivity;
import com.jaldatec.xiucai.activity.ReleaseOfferActivity;
import com.jaldatec.xiucai.activity.SearchActivity;
import com.jaldatec.xiucai.activity.TaskDetailAcitivity;
import com.jaldatec.xiucai.activity.TeeDetailAcitivity;
import com.jaldatec.xiucai.activity.TopicDetailActivity;
import com.jaldatec.xiucai.activity.TopicFeedActivity;
import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.activity.WebViewActivity;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.view.ListViewFrame;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Discover home, channels, recommended list, search, designs, star list, topics, skill feeds, web view. */
public class BrowseJobsTest extends JobTest {

    @Test
    public void discoverHomeHasATabPerJoinedCircleAndPublishes() {
        toMain();
        login("13800000002");
        app.until(() -> {
            String screen = app.screen();
            // The discover tabs are 推荐 plus one tab for each circle this user has joined.
            assertTrue(screen.contains("\"推荐\"") && screen.contains("\"唱歌圈\"") && screen.contains("\"画画圈\""));
        });
        app.tap("right_text");
        assertTrue(app.top() instanceof ReleaseActivity);
        // Publishing from the recommended tab opens the plain post screen with center name 秀.
        assertEquals("秀", app.top().getIntent().getStringExtra("center_name"));
        app.back();
        app.tap("画画圈");
        app.until(() -> {
            // Tapping a tab title selects its page; 画画圈 is index 2, after 推荐 and 唱歌圈.
            assertEquals(2, ((android.support.v4.view.ViewPager) app.find("vpPager")).getCurrentItem());
            app.find("悬赏");
        });
        app.tap("悬赏");
        app.tap("right_text");
        assertTrue(app.top() instanceof ReleaseOfferActivity);
        // On a circle's page, the publish button opens the offer screen carrying that circle's id,
        // 12.
        assertEquals("12", app.top().getIntent().getStringExtra("circleid"));
    }

    @Test
    public void channelsJoinAHotCircleAndTheOwnerCannotLeave() {
        toMain();
        login("13800000001");
        app.tap("button_more_columns");
        assertTrue(app.top() instanceof ChannelActivity);
        app.until(() -> assertTrue(app.screen().contains("row 0: \"画画圈\"")));
        // Item 0 of my channels is a circle this user owns, so leaving it is refused with a toast.
        app.item("gv_my_channel", 0);
        app.until(() -> assertEquals("圈主不能退出自己的社群", ShadowToast.getTextOfLatestToast()));
        untilRow("gv_hot_channel", 0);
        app.item("gv_hot_channel", 0);
        // The join must reach the server: the circle's member list now holds this user's uuid.
        app.until(() -> assertTrue(server.store.find("circles", "circleid", "12").getAsJsonArray("members").toString().contains("1001")));
        app.back();
        app.until(() -> {
            assertTrue(app.top() instanceof MainActivity);
            // Back on the main screen, the joined circle appears as a discover tab.
            assertTrue(app.screen().contains("\"画画圈\""));
        });
    }

    @Test
    public void recommendedListShowsPinnedPostsFirstAndOpensEachKind() {
        toMain();
        login("13800000001");
        app.until(() -> {
            assertTrue(app.screen().contains("row 2: \"大明\""));
            assertTrue(app.screen().contains("\"#摄影# 今天拍的日落\" \"150\""));
        });
        // Changing feed 501's status on the server and refreshing must move it to adapter position
        // 7, so the list order follows that status.
        server.store.find("feeds", "feedid", "501").addProperty("status", "0");
        ((ListViewFrame) app.find("lv_new_feed")).startRefresh();
        app.until(() -> assertEquals("501", ((Feed) ((ListView) app.find("lv_new_feed")).getAdapter().getItem(7)).feedid));
        // Each row kind opens its own screen: row 2 a feed detail, row 3 a design, row 5 a web
        // page, row 8 a task; each is checked by screen type and the id in its intent.
        app.item("lv_new_feed", 2);
        assertTrue(app.top() instanceof FeedDetailAcitivity);
        assertEquals("512", app.top().getIntent().getStringExtra("feedid"));
        // Waits for the detail to finish loading before going back.
        untilLoaded(FeedDetailAcitivity.class);
        app.back();
        app.item("lv_new_feed", 3);
        assertTrue(app.top() instanceof TeeDetailAcitivity);
        assertEquals("812", app.top().getIntent().getStringExtra("xtfeedid"));
        app.until(() -> assertTrue(app.screen().contains("\"把日落穿在身上\""))); // its loading dialog holds the back key until the design has come
        for (int i = 0; i < 3 && !(app.top() instanceof MainActivity); i++) app.back(); // a first back may only close its open popup
        app.item("lv_new_feed", 5);
        assertTrue(app.top() instanceof WebViewActivity);
        for (int i = 0; i < 3 && !(app.top() instanceof MainActivity); i++) app.back(); // the first back steps back inside the page
        app.item("lv_new_feed", 8);
        assertTrue(app.top() instanceof TaskDetailAcitivity);
        assertEquals("701", app.top().getIntent().getStringExtra("taskid"));
        app.until(() -> assertFalse(((TextView) app.find("tv_time")).getText().toString().isEmpty())); // the task has come
        app.back();
        // After feed 512 is deleted on the server, opening its row again must show the deleted
        // toast, stay on the main screen and drop the row, so design 812 moves up to position 2.
        server.store.list("feeds").remove(server.store.find("feeds", "feedid", "512"));
        app.item("lv_new_feed", 2);
        app.until(() -> {
            assertEquals("此贴已被删除", ShadowToast.getTextOfLatestToast());
            assertTrue(app.top() instanceof MainActivity);
            assertTrue(app.screen().contains("row 2: \"大明\""));
            assertEquals("812", ((Feed) ((ListView) app.find("lv_new_feed")).getAdapter().getItem(2)).feedid);
        });
    }

    @Test
    public void searchFindsUsersCirclesAndFeedsAndCountsHotKeywords() {
        toMain();
        login("13800000003");
        app.tap("ll_container");
        app.until(() -> {
            assertTrue(app.top() instanceof SearchActivity);
            assertTrue(app.screen().contains("btn_left TextView \"唱歌\""));
        });
        // Clearing the query brings back the keyword list, from which 画画 is tapped.
        app.type("et_search", "");
        app.until(() -> assertTrue(app.screen().contains("tv_title2 TextView \"画画\"")));
        app.tap("画画");
        // each search's results must be in before the next one: a late answer would replace the newer results
        app.until(() -> {
            // Search counts are kept per keyword on the server; after this search the count for 画画
            // must be 5.
            assertEquals(5, server.store.map("searchcounts").get("画画").getAsInt());
            assertTrue(app.screen().contains("\"新画了一幅画 #画画#\""));
        });
        app.type("et_search", "画");
        app.until(() -> {
            String screen = app.screen();
            assertTrue(screen.contains("\"画画圈\"") && screen.contains("\"新画了一幅画 #画画#\""));
            assertTrue(screen.contains("\"三步画出卡通头像：先画轮廓，再画五官，最后上色\""));
            // A partial keyword matches circle names, feed text and skill descriptions, and is
            // counted apart from 画画, so its count starts at 1.
            assertEquals(1, server.store.map("searchcounts").get("画").getAsInt());
        });
        app.type("et_search", "阿才");
        // Searching a user name lists that user in gridView; item 0 opens the profile with uuid
        // 1002.
        untilRow("gridView", 0);
        app.item("gridView", 0);
        assertTrue(app.top() instanceof UserInfoActivity);
        assertEquals("1002", app.top().getIntent().getStringExtra("touuid"));
    }

    @Test
    public void designsByCategoryAndMoreDesignsOfOneCategory() {
        toMain();
        login("13800000001");
        // A deep copy of the first design with a new id and title adds a second design of the same
        // category.
        JsonObject design = server.store.list("designs").get(0).getAsJsonObject().deepCopy();
        design.addProperty("xtfeedid", "813");
        design.addProperty("title", "新款T恤");
        server.store.list("designs").add(design);
        app.tap("tab_tee");
        app.until(() -> {
            assertTrue(app.screen().contains("row 1: \"T恤\""));
            // The added design must appear at row 2, under the T恤 heading at row 1.
            assertTrue(app.screen().contains("row 2: \"阿才\" \"新款T恤\" \"59\""));
        });
        // Row 3 is an existing design, row 5 the more entry of the mug category, and row 1 the T恤
        // category heading.
        app.item("list_frame", 3);
        assertTrue(app.top() instanceof TeeDetailAcitivity);
        assertEquals("812", app.top().getIntent().getStringExtra("xtfeedid"));
        app.until(() -> assertTrue(app.screen().contains("\"把日落穿在身上\""))); // its loading dialog holds the back key
        app.back();
        app.item("list_frame", 5);
        app.until(() -> {
            assertTrue(app.top() instanceof MoreTeeAcitivity);
            assertTrue(app.screen().contains("tv_middleTitle TextView \"马克杯\""));
            assertTrue(app.screen().contains("row 1: \"小秀\" \"唱歌马克杯\" \"29\""));
            // The more screen of one category lists only that category, with no T恤 items.
            assertFalse(app.screen().contains("T恤\""));
        });
        app.back();
        app.item("list_frame", 1);
        app.until(() -> {
            assertEquals("T恤", ((TextView) app.find("tv_middleTitle")).getText().toString());
            String screen = app.screen();
            // The added design must be listed before the existing 日落T恤.
            assertTrue(screen.contains("\"新款T恤\"") && screen.indexOf("\"新款T恤\"") < screen.indexOf("\"日落T恤\""));
        });
        app.item("lv_tee", 3);
        assertTrue(app.top() instanceof TeeDetailAcitivity);
        // Row 3 of this category list opens design 801.
        assertEquals("801", app.top().getIntent().getStringExtra("xtfeedid"));
    }

    @Test
    public void starListRanksTippedUsersAndOpensTheirProfile() {
        toMain();
        login("13800000001");
        app.tap("tab_star");
        app.until(() -> {
            // Each ranking row shows name, level and the number of tippers.
            assertTrue(app.screen().contains("row 1: \"小秀\" \"Lv.3\" \"秀才King  1人赏\""));
            assertTrue(app.screen().contains("\"大明\" \"2 人赏\""));
        });
        app.tap("大明");
        assertTrue(app.top() instanceof UserInfoActivity);
        // Tapping a ranked user's name opens that user's profile, uuid 1003.
        assertEquals("1003", app.top().getIntent().getStringExtra("touuid"));
        app.until(() -> assertEquals("大明", ((TextView) app.find("tv_name")).getText().toString())); // its loading dialog holds the back key
        app.back();
        // text_from opens the profile of uuid 1001, the logged-in user.
        app.tap("text_from");
        assertEquals("1001", app.top().getIntent().getStringExtra("touuid"));
    }

    @Test
    public void topicFromAFeedShowsItsPostsAndJoins() {
        toMain();
        login("13800000001");
        app.until(() -> assertTrue(app.screen().contains("\"#摄影# 今天拍的日落\"")));
        app.tap("#摄影#");
        app.until(() -> {
            assertTrue(app.top() instanceof TopicDetailActivity);
            String screen = app.screen();
            assertTrue(screen.contains("\"#摄影#\"") && screen.contains("\"共计:1条讨论\""));
        });
        int tips = Integer.parseInt(((TextView) app.find("tip")).getText().toString()); // the post's tips, in fen
        app.longTap("rewardbtn");
        app.tap("reward_one_yuan");
        // The tip count updates right after the reward: one yuan adds 100 fen.
        assertEquals(String.valueOf(tips + 100), ((TextView) app.find("tip")).getText().toString());
        app.tap("参与");
        assertTrue(app.top() instanceof ReleaseActivity);
        // Joining the topic opens the post screen with the topic name filled in.
        assertEquals("#摄影#", app.top().getIntent().getStringExtra("topicname"));
    }

    @Test
    public void topicFeedScreenListsPostsWithTheirSkillOrder() {
        toMain();
        login("13800000001");
        // Opens the topic feed screen by deep link, with topicid and topicname in the query.
        app.launch("xiucai://topicfeed?topicid=42&topicname=画画");
        app.until(() -> {
            assertTrue(app.top() instanceof TopicFeedActivity);
            assertTrue(app.screen().contains("tv_center TextView \"画画\""));
            // Each post shows its skill order as a title and a price in yuan.
            assertTrue(app.screen().contains("\"新画了一幅画 #画画#\" \"画头像￥30元\""));
        });
        app.item("lv_new_feed", 1);
        assertTrue(app.top() instanceof FeedDetailAcitivity);
        assertEquals("502", app.top().getIntent().getStringExtra("feedid"));
    }

    @Test
    public void skillFeedsOpenTheArticleInAWebView() throws Exception {
        toMain();
        login("13800000002");
        app.tap("tab_mine");
        // Waits for this user's first skill row before tapping it.
        untilRow("user_detail_skill_list", 0);
        app.item("user_detail_skill_list", 0);
        app.until(() -> {
            assertTrue(app.top() instanceof FeedSkillListActivity);
            assertTrue(app.screen().contains("tv_center TextView \"才艺\""));
            assertTrue(app.screen().contains("\"画头像教程\" \"三步画出卡通头像"));
            assertTrue(app.screen().contains("\"新画了一幅画 #画画#\""));
        });
        app.item("lv_new_feed", 1);
        assertTrue(app.top() instanceof WebViewActivity);
        assertTrue(app.screen().contains("head TextView \"画头像教程\""));
        String url = Shadows.shadowOf((WebView) app.find("webview")).getLastLoadedUrl();
        // The web view loads the article page for feed 511 from the test server, and fetching that
        // URL directly must return its HTML.
        assertEquals(server.base() + "/page/511.html", url);
        assertTrue(read(url).contains("<h1>画头像教程</h1>"));
        app.back();
        app.item("lv_new_feed", 2);
        // Row 2 opens the detail of feed 502.
        assertEquals("502", app.top().getIntent().getStringExtra("feedid"));
    }

    @Test
    public void browsingNeedsALoginAndANetwork() {
        toMain();
        app.until(() -> app.find("ll_container")); // the search bar heads the list the server sends
        app.tap("ll_container");
        // Without a login, both search and publish lead to the login screen.
        assertTrue(app.top() instanceof LoginActivity);
        app.back();
        app.tap("发布");
        assertTrue(app.top() instanceof LoginActivity);
        app.back();
        ConnectivityManager cm = (ConnectivityManager) app.top().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, opening the star tab must show the no-network toast.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        app.tap("tab_star");
        app.until(() -> assertEquals("网络未连接，请检查您的网络", ShadowToast.getTextOfLatestToast()));
    }

    private static String read(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The \A delimiter makes Scanner return the whole body as one token, read as UTF-8; an
            // empty body makes next() throw NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }
}
