/*
 * Drives the app's posting flows end to end: the composer with text, @mention, emoji, circle,
 * voice, photos, video and sale skill, the album and video pickers, T-shirt and mug designs,
 * turning a post picture into an order, and red-packet ads. Before each test phoneLibrary writes a
 * small media library into a per-test temporary folder, publishes its path in the standin.media
 * property and resets FileUtils2 and BitmapLoader2 statics; forgetLibrary clears the property
 * afterwards. Helpers reach the composer and walk the pickers by position and album name, and
 * lastFeed reads the newest stored post.
 */
package com.jaldatec.xiucai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.BianxianDetailActivity;
import com.jaldatec.xiucai.activity.DesignTshirtActivity;
import com.jaldatec.xiucai.activity.GuanggaoActivity;
import com.jaldatec.xiucai.activity.ImageGridActivity;
import com.jaldatec.xiucai.activity.ImageGridsActivity;
import com.jaldatec.xiucai.activity.MainActivity;
import com.jaldatec.xiucai.activity.PhotoActivity;
import com.jaldatec.xiucai.activity.ReleaseActivity;
import com.jaldatec.xiucai.activity.TargetActivity;
import com.jaldatec.xiucai.activity.TeeOrderActivity;
import com.jaldatec.xiucai.activity.TestPicActivity;
import com.jaldatec.xiucai.activity.TshirtBianXian;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.FileUtils2;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import standin.Png;

/** Posting (photos, video, voice, @, emoji, circle, sale skill), pickers, designs, 改图变现, red-packet ads. */
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp") // the start's screen: the soft keyboard's height passes the composer's 300 px test
public class PublishJobsTest extends JobTest {
    /**
     * JUnit makes and deletes this folder for each test, so files a test adds or deletes, such as
     * long.mp4 or holiday.mp4, never reach another test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The phone's library: album Camera (beach, cat), album Download (flower), video Movies/holiday.mp4 (12.5 s). */
    @Before
    public void phoneLibrary() throws IOException {
        File media = folder.newFolder("media");
        // Camera gets two pictures and Download one, which the picker lists as Camera (2) and
        // Download (1).
        for (String p : new String[] {"Camera/beach.png", "Camera/cat.png", "Download/flower.png"}) write(new File(media, p), Png.solid(p));
        // A minimal MP4: a 16-byte ftyp box (brand isom) and a 116-byte moov box holding a
        // 108-byte mvhd, 132 bytes in all; an mvhd timescale of 1000 units per second and duration
        // of 12500 give the 12.5 s the picker shows as 00:12.
        ByteBuffer mp4 = ByteBuffer.allocate(132);
        mp4.putInt(16).put("ftypisom".getBytes()).putInt(0x200).putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes());
        mp4.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(12500);
        write(new File(media, "Movies/holiday.mp4"), mp4.array());
        // Tests read this property back to add or delete library files.
        System.setProperty("standin.media", media.getPath());
        // a fresh phone: the app's statics (kept between tests in one sandbox) start as at its first run
        FileUtils2.rootPath = Environment.getExternalStorageDirectory() + "/rrpImg/";
        BitmapLoader2.bitmapList.clear();
        BitmapLoader2.selectedImageItems.clear();
        BitmapLoader2.counter = 0;
    }

    @After
    public void forgetLibrary() {
        System.clearProperty("standin.media");
    }

    static void write(File f, byte[] bytes) throws IOException {
        // Creates missing folders first, so nested paths such as Movies/holiday.mp4 can be written
        // into an empty library; Files.write replaces an existing file.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
    }

    /** Logged in as 小秀 on the composer opened by the 秀才 tab's 发布. */
    void toComposer() {
        toMain();
        login("13800000001");
        app.tap("tab_discover");
        app.tap("right_text");
        app.until(() -> assertTrue(app.top() instanceof ReleaseActivity));
    }


    /** Taps the picture of cell n in the album grid (the cell's own picture takes the tap). */
    void tapPicture(int n) {
        ((ViewGroup) app.find("gv_grid")).getChildAt(n).findViewById(R.id.image).performClick();
        app.settle();
    }

    /** The row of an album in the album list. */
    int album(String name) {
        AdapterView<?> list = (AdapterView<?>) app.find("list");
        // Only attached rows are searched, by the exact text of each row's album name view; the
        // returned child index is then used as the item position.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_adapter_album_list_name)).getText().toString())) return i;
        }
        throw new AssertionError("no album " + name);
    }

    /** From the composer's add tile: 从相册选择, an album, pictures, 完成, back to the composer. */
    void pickPhotos(String album, int... pictures) {
        // The add tile is the grid's last cell, so its position is count − 1: with two photos
        // picked the grid has 3 cells and the tile sits at 2, with none it sits at 0.
        app.item("gridView", ((AdapterView<?>) app.find("gridView")).getCount() - 1);
        app.tap("从相册选择");
        app.item("list", album(album));
        for (int p : pictures) tapPicture(p);
        app.tap("tv_finish");
        untilLoaded(ReleaseActivity.class);
    }

    JsonObject lastFeed() {
        // Takes the last entry of the store's feeds list as the post just published; an empty list
        // makes get(-1) throw.
        return server.store.list("feeds").get(server.store.list("feeds").size() - 1).getAsJsonObject();
    }

    @Test
    public void postTextWithMentionEmojiAndCircle() {
        toComposer();
        app.type("edit_comment", "今天去海边了");
        // lyt_name opens the @ list; row 3 is 阿才, and choosing it appends "@阿才 " with a trailing
        // space to the typed text.
        app.tap("lyt_name");
        untilRow("lv_massage", 3);
        app.item("lv_massage", 3);
        assertEquals("今天去海边了@阿才 ", ((TextView) app.find("edit_comment")).getText().toString());
        app.tap("edit_comment"); // the field takes the focus and the soft keyboard comes up
        // addface opens the emoji grid; its first cell adds the code [ee_1], which is what the
        // stored content holds.
        app.tap("addface");
        app.item("gridview", 0);
        // 展开更多社群 reveals the circle grid; its first circle 唱歌圈 is posted as circleid 11.
        app.tap("展开更多社群");
        untilRow("gridview_quanzi", 0);
        app.item("gridview_quanzi", 0);
        assertEquals("唱歌圈", ((TextView) app.find("feed_association")).getText().toString());
        app.tap("tv_right");
        app.until(() -> {
            assertTrue(app.top() instanceof MainActivity);
            assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
            JsonObject feed = lastFeed();
            assertEquals("今天去海边了@阿才 [ee_1]", feed.get("feedcontent").getAsString());
            assertEquals("11", feed.get("circleid").getAsString());
            assertEquals("1001", feed.get("uuid").getAsString());
            assertEquals("今天去海边了@阿才 [ee_1]", new Gson().fromJson(feed, Feed.class).feedcontent);
        });
    }

    @Test
    public void postVoiceClip() {
        toComposer();
        app.tap("edit_comment"); // the field takes the focus and the soft keyboard comes up
        app.tap("addvideo");
        // Two taps on luyin_start start and stop a recording 2.2 s long in driver time; it shows
        // as 02" and is posted as voicelen 2, with the clip uploaded under /files/.
        app.tap("luyin_start");
        app.waitFor(2.2);
        app.tap("luyin_start");
        assertEquals("点击播放录音", ((TextView) app.find("luyin_tishi")).getText().toString());
        assertEquals("02\"", ((TextView) app.find("luyin_time")).getText().toString());
        app.tap("tv_right");
        app.until(() -> {
            JsonObject feed = lastFeed();
            assertEquals("2", feed.get("voicelen").getAsString());
            assertTrue(feed.get("voiceurl").getAsString().startsWith(server.base() + "/files/"));
        });
    }

    @Test
    public void createSaleSkillWhilePostingThenChooseIt() {
        toComposer();
        app.type("edit_comment", "教唱歌");
        app.type("tv_name", "唱歌课");
        // Typing 30.555 leaves 30.55, so the field keeps at most two decimals, and that value is
        // the price the new skill stores.
        app.type("tv_money", "30.555");
        assertEquals("30.55", ((TextView) app.find("tv_money")).getText().toString());
        app.tap("tv_right");
        app.until(() -> {
            // The post's skillid matches the skill created in the same publish.
            JsonObject skill = server.store.find("skills", "skillname", "唱歌课");
            assertEquals("30.55", skill.get("price").getAsString());
            assertEquals(skill.get("skillid").getAsString(), lastFeed().get("skillid").getAsString());
        });
        app.until(() -> app.find("right_text"));
        app.tap("right_text");
        app.until(() -> app.find("tv_skill")); // shown once my skills have come
        app.tap("tv_skill");
        untilRow("listview_sale_skill", 0);
        // Choosing the first sale skill fills tv_name with its name and disables the field, so an
        // existing skill's name cannot be edited here.
        app.item("listview_sale_skill", 0);
        assertEquals("唱歌课", ((TextView) app.find("tv_name")).getText().toString());
        assertFalse(app.find("tv_name").isEnabled());
    }

    @Test
    public void pickPhotosFromAlbums() {
        toComposer();
        app.type("edit_comment", "两张照片");
        app.item("gridView", 0);
        app.tap("从相册选择");
        assertTrue(app.top() instanceof TestPicActivity);
        // The screen dump shows album name and count as separate quoted texts, matching the
        // library's two Camera pictures and one Download picture.
        assertTrue(app.screen().contains("\"Camera\" \" (2)\""));
        assertTrue(app.screen().contains("\"Download\" \" (1)\""));
        app.item("list", album("Camera"));
        assertTrue(app.top() instanceof ImageGridsActivity);
        tapPicture(0);
        tapPicture(1);
        app.tap("tv_finish");
        untilLoaded(ReleaseActivity.class);
        // Two picked photos plus the add tile make 3 cells, and the post stores both in imglist.
        assertEquals(3, ((AdapterView<?>) app.find("gridView")).getCount());
        app.tap("tv_right");
        app.until(() -> {
            assertEquals(2, lastFeed().getAsJsonArray("imglist").size());
            assertEquals("两张照片", lastFeed().get("feedcontent").getAsString());
        });
        app.launch("xiucai://notedetail?feedid=" + lastFeed().get("feedid").getAsString());
        // the posted photo fades in over the placeholder (ic_default, also shown on a failed load)
        app.until(() -> assertTrue(((ImageView) app.find("iv_praisemax_img")).getDrawable() instanceof TransitionDrawable));
    }

    /** A photo taken with the phone's camera (the add tile's 拍照) shows in the composer at once and is posted. */
    @Test
    public void postAPhotoTakenWithTheCamera() {
        toComposer();
        app.item("gridView", 0);
        app.tap("拍照");
        untilLoaded(ReleaseActivity.class);
        assertEquals(2, ((AdapterView<?>) app.find("gridView")).getCount());
        app.tap("tv_right");
        app.until(() -> assertEquals(1, lastFeed().getAsJsonArray("imglist").size()));
    }

    @Test
    public void previewAndRemoveAPickedPhoto() {
        toComposer();
        pickPhotos("Camera", 0, 1);
        // Cell 1 is the second picked photo; it opens in PhotoActivity, whose pager must have its
        // adapter before btn_delete removes a photo and btn_back returns, leaving one photo and
        // the tile.
        app.item("gridView", 1);
        app.until(() -> {
            assertTrue(app.top() instanceof PhotoActivity);
            assertNotNull(((ViewPager) app.find("viewpager")).getAdapter());
        });
        app.tap("btn_delete");
        app.tap("btn_back");
        app.until(() -> assertEquals(2, ((AdapterView<?>) app.find("gridView")).getCount()));
        app.tap("tv_right");
        app.until(() -> assertEquals(1, lastFeed().getAsJsonArray("imglist").size()));
    }

    @Test
    public void pickVideoAndPublishInBackgroundWithProgress() {
        toComposer();
        app.type("edit_comment", "看我的视频");
        app.item("gridView", 0);
        app.tap("小视频");
        assertTrue(app.top() instanceof ImageGridActivity);
        // The video grid's first cell is the 拍摄录像 record tile, so holiday.mp4, shown as 00:12, is
        // at position 1.
        assertTrue(app.screen().contains("\"拍摄录像\""));
        assertTrue(app.screen().contains("\"00:12\""));
        app.item("video_gridview", 1);
        assertTrue(app.top() instanceof ReleaseActivity);
        assertEquals(View.VISIBLE, app.find("video_lyt").getVisibility());
        app.tap("tv_right");
        app.until(() -> {
            assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
            JsonObject feed = lastFeed();
            assertEquals("看我的视频", feed.get("feedcontent").getAsString());
            // The store's uploads map records each uploaded file; its first value must be the
            // videourl the post carries.
            String key = server.store.map("uploads").keySet().iterator().next();
            assertEquals(server.store.map("uploads").get(key).getAsString(), feed.get("videourl").getAsString());
            boolean progress = false, done = false;
            // Scans broadcasts on main_releasefeed_broadcastreceiver: type 1 with current 100 is
            // progress at 100 and type 0 marks the end, and both must have been sent.
            for (Intent i : Shadows.shadowOf(app.top().getApplication()).getBroadcastIntents()) {
                if (!"main_releasefeed_broadcastreceiver".equals(i.getAction())) continue;
                progress |= i.getIntExtra("type", -1) == 1 && i.getFloatExtra("current", 0) == 100f;
                done |= i.getIntExtra("type", -1) == 0;
            }
            assertTrue(progress && done);
            // progress_wheel is looked up by R.id on the top activity because it is checked while
            // GONE; right_text shows again once the background publish ends.
            assertEquals(View.GONE, app.top().findViewById(R.id.progress_wheel).getVisibility());
            assertEquals(View.VISIBLE, app.find("right_text").getVisibility());
        });
    }

    /** The picked video is gone before it goes up: the failed upload ends the publish, as a failed photo upload does. */
    @Test
    public void aVideoUploadThatFailsEndsThePublish() {
        toComposer();
        app.item("gridView", 0);
        app.tap("小视频");
        app.item("video_gridview", 1);
        // Deleting holiday.mp4 after it was picked but before publishing makes its upload fail;
        // the assertTrue proves the file was there to delete.
        assertTrue(new File(System.getProperty("standin.media"), "Movies/holiday.mp4").delete());
        app.tap("tv_right");
        app.until(() -> {
            assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
            assertFalse(RrpApplication.getInstance().isInForeground());
            assertEquals(View.VISIBLE, app.find("right_text").getVisibility());
        });
    }

    /** A received design (an order with no post behind it) rated with a video from the library: the video goes up with the rating. */
    @Test
    public void rateAReceivedDesignWithAVideo() {
        // Seeds order 9005 from 1001 to 1003 in state 3 before login, so the order list loads it
        // with a 评价 button.
        server.store.list("orders").add(new Gson().fromJson("{\"orderid\":\"9005\",\"uuid\":\"1001\",\"touuid\":\"1003\",\"subject\":\"日落T恤\","
                + "\"price\":\"69\",\"count\":\"1\",\"totalfee\":\"69\",\"state\":\"3\",\"size\":\"165/88A\"}", JsonObject.class));
        toMain();
        login("13800000001");
        app.tap("tab_mine");
        app.tap("ll_order");
        app.until(() -> app.find("评价"));
        app.tap("评价");
        // noScrollgridview cell 0 leads to 选择视频, where position 1 is holiday.mp4 after the record
        // tile; the newest evaluation's imglist must then name an .mp4 file.
        app.item("noScrollgridview", 0);
        app.tap("选择视频");
        app.item("video_gridview", 1);
        app.tap("好评");
        app.tap("tv_right");
        app.until(() -> {
            assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
            JsonArray rated = server.store.list("evaluations");
            assertTrue(rated.get(rated.size() - 1).getAsJsonObject().get("imglist").toString().contains(".mp4"));
        });
    }

    @Test
    public void composerRefusesEmptyPostsAndASecondSkillOfTheSameName() {
        toComposer();
        // Publishing with nothing entered is refused with the 无内容 toast.
        app.tap("tv_right");
        assertEquals("无内容", ShadowToast.getTextOfLatestToast());
        // Skill 31 named 唱歌课 is added to the store only after the composer is open, yet publishing
        // a new skill of that name is still refused while the composer stays on top.
        server.store.list("skills").add(new Gson().fromJson("{\"skillid\":\"31\",\"uuid\":\"1001\",\"skillname\":\"唱歌课\",\"price\":\"20\"}", JsonObject.class));
        app.type("edit_comment", "再来");
        app.type("tv_name", "唱歌课");
        app.type("tv_money", "5");
        app.tap("tv_right");
        app.until(() -> {
            assertTrue(app.top() instanceof ReleaseActivity);
            assertEquals("已有同名技能", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void pickersRefuseATenthPhotoAndVideosOver20M() throws IOException {
        File media = new File(System.getProperty("standin.media"));
        // Album Many gets ten pictures, one more than the picker allows.
        for (int i = 0; i < 10; i++) write(new File(media, "Many/p" + i + ".png"), Png.solid("p" + i));
        // setLength makes long.mp4 21 MiB (22,020,096 bytes) without writing any data, over the
        // picker's 20M limit.
        try (RandomAccessFile f = new RandomAccessFile(new File(media, "Movies/long.mp4"), "rw")) {
            f.setLength(21 * 1024 * 1024);
        }
        toComposer();
        app.item("gridView", 0);
        app.tap("小视频");
        // Position 2 is long.mp4, after the record tile and holiday.mp4; it is refused with a
        // toast and the picker stays open.
        app.item("video_gridview", 2);
        assertEquals("暂不支持大于20M的视频！", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof ImageGridActivity);
        app.back();
        app.item("gridView", 0);
        app.tap("从相册选择");
        app.item("list", album("Many"));
        // Tapping all ten pictures ends with the 最多选择9张图片 toast, the tenth being refused.
        for (int i = 0; i < 10; i++) tapPicture(i);
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void designATshirtAndPublishItForGroupPurchase() {
        toMain();
        // Phone 13800000002 is user 1002, the uuid the published design carries.
        login("13800000002");
        app.tap("tab_tee");
        untilRow("list_frame", 1);
        // Row 1 of list_frame is the T-shirt, whose 设计 opens DesignTshirtActivity titled T恤设计; 下一步
        // with no element added is refused.
        app.item("list_frame", 1);
        app.until(() -> app.find("设计"));
        app.tap("设计");
        assertTrue(app.top() instanceof DesignTshirtActivity);
        assertEquals("T恤设计", ((TextView) app.find("tv_center")).getText().toString());
        app.tap("下一步");
        assertEquals("您没有添加任何元素!", ShadowToast.getTextOfLatestToast());
        app.tap("ll_text");
        app.type("et_design_tshirt", "秀才");
        app.tap("黑色");
        app.tap("下一步");
        assertTrue(app.top() instanceof TargetActivity);
        assertEquals("59", ((TextView) app.find("tv_chengbenjia")).getText().toString());
        app.type("et_tname", "黑色秀才T恤");
        app.type("iv_releasetee_desc", "印着秀才两个字");
        app.type("et_mubiaojiage", "79");
        // The profit is target price minus cost price: 79 − 59 gives ￥20.0.
        assertEquals("￥20.0", ((TextView) app.find("tv_lirun")).getText().toString());
        app.tap("et_mubiaoshijian");
        app.tap("7天");
        app.type("et_phonenumber", "13800000002");
        app.tap("btn_public");
        app.until(() -> {
            assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
            JsonObject design = server.store.find("designs", "title", "黑色秀才T恤");
            assertEquals("79", design.get("price").getAsString());
            assertEquals("2", design.get("kind").getAsString());
            assertEquals("1002", design.get("uuid").getAsString());
            assertTrue(design.get("imgurl").getAsString().startsWith(server.base() + "/files/"));
        });
    }

    @Test
    public void groupPurchaseRulesShowTheirMessages() {
        toMain();
        login("13800000002");
        app.tap("tab_tee");
        untilRow("list_frame", 4);
        // Row 4 is the mug, titled 马克杯设计 on the design screen.
        app.item("list_frame", 4);
        app.until(() -> app.find("设计"));
        app.tap("设计");
        assertEquals("马克杯设计", ((TextView) app.find("tv_center")).getText().toString());
        app.tap("ll_text");
        app.type("et_design_tshirt", "杯");
        app.tap("下一步");
        // Checks come in order: the empty name first, then the 5-digit phone, and only with both
        // fixed is the target of 20 refused as below the cost price.
        app.tap("btn_public");
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        app.type("et_tname", "杯子");
        app.type("iv_releasetee_desc", "好看");
        app.type("et_mubiaojiage", "20");
        app.tap("et_mubiaoshijian");
        app.tap("3天");
        app.type("et_phonenumber", "12345");
        app.tap("btn_public");
        assertEquals("您输入的手机号码无效", ShadowToast.getTextOfLatestToast());
        app.type("et_phonenumber", "13800000002");
        app.tap("btn_public");
        assertEquals("目标价格不能低于成本价", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void turnAPostPictureIntoAMugAndGoToBuyIt() {
        toMain();
        login("13800000002");
        app.tap("tab_discover");
        untilRow("lv_new_feed", 2);
        app.item("lv_new_feed", 2);
        // The wait lasts until 改图变现 has a click listener, so the tap comes only after it is wired
        // up.
        app.until(() -> assertTrue(app.find("改图变现").hasOnClickListeners()));
        app.tap("改图变现");
        assertTrue(app.top() instanceof TshirtBianXian);
        assertTrue(app.screen().contains("马克杯"));
        assertEquals("29元/个", ((TextView) app.find("tv_price_2")).getText().toString());
        app.tap("马克杯");
        app.until(() -> {
            assertTrue(app.top() instanceof BianxianDetailActivity);
            assertEquals("马克杯", ((TextView) app.find("tv_centerText")).getText().toString());
            assertEquals("￥29元", ((TextView) app.find("tv_price2")).getText().toString());
        });
        app.tap("立即购买");
        app.until(() -> {
            assertTrue(app.top() instanceof TeeOrderActivity);
            // Buying stores a design for post 512 with type 2, pictureid 3 and uuid 1003, and the
            // order screen's intent carries that design's xtfeedid, type "2" and price 29.0.
            JsonObject made = server.store.find("designs", "feedid", "512");
            assertEquals("2", made.get("type").getAsString());
            assertEquals("3", made.get("pictureid").getAsString());
            assertEquals("1003", made.get("uuid").getAsString());
            Intent order = app.top().getIntent();
            assertEquals(made.get("xtfeedid").getAsString(), order.getStringExtra("xtfeedid"));
            assertEquals("2", order.getStringExtra("type"));
            assertEquals(29.0, order.getDoubleExtra("price", 0), 0);
        });
    }

    @Test
    public void postARedPacketAdPaidFromTheBalance() {
        toMain();
        login("13800000001");
        app.tap("tab_mine");
        app.tap("设置");
        app.tap("红包头条");
        assertTrue(app.top() instanceof GuanggaoActivity);
        app.type("et_desc", "秀才T恤大促销");
        // 12 yuan is 1200 fen, and at 15 fen a packet that makes 80 packets, the users the note
        // says will see the ad.
        app.type("et_money", "12");
        assertEquals("注:一个红包平摊15分，大概有80个用户能看到该广告", ((TextView) app.find("tv_zhu")).getText().toString());
        app.tap("发送");
        app.until(() -> {
            assertEquals("红包头条已发布", ShadowToast.getTextOfLatestToast());
            assertFalse(app.top() instanceof GuanggaoActivity);
            // Paying the 12 from the balance leaves 88.00, and the ad is stored with its text as
            // addesc.
            assertEquals("88.00", server.store.user("1001").get("balance").getAsString());
            JsonElement ad = server.store.list("ads").get(0);
            assertEquals("秀才T恤大促销", ad.getAsJsonObject().get("addesc").getAsString());
        });
    }

    @Test
    public void redPacketAdNeedsTenYuanAndTheBalance() {
        toMain();
        // Phone 13800000003 is user 1003, whose balance cannot cover 10 yuan.
        login("13800000003");
        app.tap("tab_mine");
        app.tap("设置");
        app.tap("红包头条");
        app.type("et_desc", "看这里");
        app.type("et_money", "5");
        app.tap("发送");
        // 5 is below the 10 yuan minimum and is refused at once; 10 passes that check and is
        // refused only by the balance check, hence the wait.
        assertEquals("金额最少10元", ShadowToast.getTextOfLatestToast());
        app.type("et_money", "10");
        app.tap("发送");
        app.until(() -> assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast()));
        // A lone "." counts as zero, giving 0 users in the note and the minimum refusal again; no
        // ad is stored and user 1003 remains.
        app.type("et_money", ".");
        assertTrue(((TextView) app.find("tv_zhu")).getText().toString().contains("大概有0个用户"));
        app.tap("发送");
        assertEquals("金额最少10元", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof GuanggaoActivity);
        assertEquals(0, server.store.list("ads").size());
        assertNotNull(server.store.user("1003"));
    }

    /** A video recorded with the phone's camera (the picker's 拍摄录像 tile), posted. */
    @Test
    public void postARecordedVideo() {
        toComposer();
        app.type("edit_comment", "刚录的");
        app.item("gridView", 0);
        app.tap("小视频");
        // Position 0 of the video grid is the 拍摄录像 record tile, whose recording is posted with its
        // upload under /files/.
        app.item("video_gridview", 0);
        assertEquals(View.VISIBLE, app.find("video_lyt").getVisibility());
        app.tap("tv_right");
        app.until(() -> assertEquals("刚录的", lastFeed().get("feedcontent").getAsString()));
        assertTrue(lastFeed().get("videourl").getAsString().startsWith(server.base() + "/files/"));
    }
}
