package com.jaldatec.xiucai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.CircelInvite;
import com.jaldatec.xiucai.activity.CircleDetailActivity;
import com.jaldatec.xiucai.activity.CommunityDescription;
import com.jaldatec.xiucai.activity.CommunityEditIntro;
import com.jaldatec.xiucai.activity.CreateCircelActivity;
import com.jaldatec.xiucai.activity.FeedDetailAcitivity;
import com.jaldatec.xiucai.activity.FriendInviteActivity;
import com.jaldatec.xiucai.activity.MyCommunity;
import com.jaldatec.xiucai.activity.ReleaseActivity;
import com.jaldatec.xiucai.activity.ReleaseOfferActivity;
import com.jaldatec.xiucai.activity.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Circles (seed: 11 唱歌圈 of 小秀 with 阿才; 12 画画圈 of 阿才 with 大明, whom 阿才 recommends; invite code 246810 to 画画圈). */
@Config(qualifiers = "h1200dp")
public class CirclesJobsTest extends JobTest {

    String text(String key) {
        return ((TextView) app.find(key)).getText().toString();
    }

    JsonObject circle(String id) {
        return server.store.find("circles", "circleid", id);
    }

    boolean member(String circleid, String uuid) {
        return circle(circleid).getAsJsonArray("members").contains(new JsonPrimitive(uuid));
    }

    /** Whether the server's list holds a record with these two field values. */
    boolean holds(String list, String field, String value, String field2, String value2) {
        for (JsonElement e : server.store.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value) && o.has(field2) && o.get(field2).getAsString().equals(value2)) return true;
        }
        return false;
    }

    String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    boolean has(String key) {
        try {
            return app.find(key) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    void expectToast(String text) {
        app.until(() -> assertEquals(text, toast()));
    }

    void openCircle(String tel, String circleid) {
        toMain();
        login(tel);
        app.launch("xiucai://circlehome?circleid=" + circleid);
        app.until(() -> app.find("groupfeed_listview_header"));
    }

    /** Stands in for the gallery app: answers the screen's pick with a new picture file, which it gives back. */
    File galleryPicks() throws IOException {
        File picture = File.createTempFile("pick", ".png");
        picture.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*").addCategory(Intent.CATEGORY_DEFAULT);
        Shadows.shadowOf(app.top()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return picture;
    }

    /** Circle home (header, 动态 and 悬赏 tabs, publish) and joining, as 大明, who is not in 唱歌圈. */
    @Test
    public void circleHomeShowsHeaderTabsAndJoins() {
        openCircle("13800000003", "11");
        app.until(() -> {
            assertTrue(app.top() instanceof CircleDetailActivity);
            assertEquals("唱歌圈", text("tv_name"));
            assertEquals("一起唱歌", text("tv_desc"));
            assertEquals("12.50", text("tv_shequn_number"));
            String screen = app.screen();
            assertTrue(screen.contains("\"动态\"") && screen.contains("\"悬赏\""));
            assertTrue(screen.contains("唱歌圈的朋友们好，我是阿才") && screen.contains("今天唱了一首新歌"));
        });
        app.tap("iv_care");
        app.until(() -> {
            assertEquals(View.GONE, app.top().findViewById(R.id.iv_care).getVisibility());
            assertTrue(member("11", "1003"));
        });
        app.tap("btn_launch_project");
        assertTrue(app.top() instanceof ReleaseActivity);
        assertEquals("11", app.top().getIntent().getStringExtra("circleid"));
        assertEquals("唱歌圈", app.top().getIntent().getStringExtra("associationName"));
        app.back();
        app.tap("悬赏");
        app.until(() -> assertTrue(app.screen().contains("找人帮忙画头像")));
        app.tap("btn_launch_project");
        assertTrue(app.top() instanceof ReleaseOfferActivity);
        assertEquals("11", app.top().getIntent().getStringExtra("circleid"));
    }

    /** 阿才's joined circles are Discover tabs; his own 画画圈 loads when picked and offers the invite. */
    @Test
    public void joinedCircleIsADiscoverTab() {
        toMain();
        login("13800000002");
        app.tap("tab_discover");
        app.tap("唱歌圈");
        app.until(() -> assertTrue(app.screen().contains("tv_name TextView \"唱歌圈\"\n  tv_content TextView \"一起唱歌\"")));
        app.tap("画画圈");
        app.until(() -> {
            String screen = app.screen();
            assertTrue(screen.contains("新画了一幅画"));
            assertTrue(screen, screen.contains("tv_name TextView \"画画圈\"\n  tv_content TextView \"一起画画\""));
        });
        app.tap("iv_care");
        assertTrue(app.screen(), app.top() instanceof FriendInviteActivity);
        assertEquals("画画圈", text("tv_circle_name"));
    }

    /** 画画圈's feed with its recommended member 大明, whom 小秀 follows from there; she tips a post's card, and it opens its detail. */
    @Test
    public void circleFeedShowsRecommendedMembers() {
        openCircle("13800000001", "12");
        app.until(() -> {
            String screen = app.screen();
            assertTrue(screen.contains("推荐成员") && screen.contains("大明"));
            assertTrue(screen.contains("新画了一幅画"));
        });
        app.tap("header_img");
        app.until(() -> {
            assertTrue(holds("follows", "from", "1001", "to", "1003"));
            // the screen has the answer: the button now shows followed
            assertEquals(R.drawable.ic_attention_def, Shadows.shadowOf(app.find("header_img").getBackground()).getCreatedFromResId());
        });
        app.tap("groupfeed_listview_header");
        assertEquals("1", text("groupfeed_listview_item_name"));
        app.until(() -> assertTrue(holds("tips", "feedid", "502", "from", "1001")));
        app.item("circle_feed_list", 2);
        assertTrue(app.top() instanceof FeedDetailAcitivity);
        assertEquals("502", app.top().getIntent().getStringExtra("feedid"));
    }

    /** 阿才 leaves 唱歌圈 from his circle list; leaving his own 画画圈 is refused and it stays. */
    @Test
    public void leaveCircleFromMyCircles() {
        toMain();
        login("13800000002");
        app.tap("tab_mine");
        app.until(() -> app.find("setting"));
        app.tap("setting");
        app.until(() -> {
            app.find("iv_follow");
            assertTrue(app.screen().contains("\"唱歌圈\" \"一起唱歌\""));
        });
        app.tap("iv_follow");
        app.tap("确定");
        app.until(() -> {
            assertFalse(app.screen().contains("唱歌圈"));
            assertFalse(member("11", "1002"));
        });
        app.tap("iv_follow");
        app.tap("确定");
        app.waitFor(1); // the refusal shows nothing: time for the answer, then the row is still there
        assertTrue(app.screen().contains("\"画画圈\" \"一起画画\""));
        assertTrue(member("12", "1002"));
    }

    /**
     * 小秀 creates 摄影圈 with two tags, a description and a picture from the gallery, then lands on its invite page;
     * first the form refuses an empty or too long name and an empty description, and the server a name in use.
     */
    @Test
    public void createCircle() throws Exception {
        toMain();
        login("13800000001");
        app.tap("tab_mine");
        app.until(() -> app.find("mine_pager"));
        app.item("mine_pager", 2);
        app.tap("我的社群");
        app.until(() -> app.find("创建"));
        app.tap("创建");
        app.tap("完成");
        assertEquals("社群名称不能为空", toast());
        app.type("et_name", "一二三四五六七八九十一");
        app.tap("完成");
        assertEquals("社群名称不能超过10个字符", toast());
        app.type("et_name", "唱歌圈");
        app.tap("完成");
        assertEquals("社群描述不能为空", toast());
        app.type("ev_desc", "一起拍照");
        app.tap("完成");
        expectToast("社群名称已存在");
        app.type("et_name", "摄影圈");
        app.type("ev_desc", "一起拍照");
        for (String tag : new String[] {"风景", "人像"}) {
            app.tap("iv_add");
            app.type("et_uinfo", tag);
            app.tap("确定");
        }
        assertEquals("#人像#", text("tv_tag2"));
        Drawable head = ((ImageView) app.find("iv_head")).getDrawable();
        app.tap("iv_head");
        app.tap("从相册选择");
        File picked = galleryPicks(); // the phone's crop (the driver) writes the square where the screen asks
        app.until(() -> assertNotSame(head, ((ImageView) app.find("iv_head")).getDrawable())); // the crop is back
        assertEquals(0x89, java.nio.file.Files.readAllBytes(picked.toPath())[0] & 0xff); // the gallery's PNG stays as it was
        app.tap("完成");
        app.until(() -> {
            assertTrue(app.top() instanceof FriendInviteActivity);
            assertEquals("摄影圈", text("tv_circle_name"));
        });
        JsonObject c = server.store.find("circles", "circlename", "摄影圈");
        assertEquals("1001", c.get("uuid").getAsString());
        assertEquals("风景 人像", c.get("tags").getAsString());
        assertEquals("一起拍照", c.get("circledesc").getAsString());
        assertTrue(c.get("circleimgurl").getAsString().contains("/files/"));
    }

    /** 阿才's circles, the one he manages and the one he joined; a row opens that circle. */
    @Test
    public void myCirclesListsCreatedAndJoined() {
        toMain();
        login("13800000002");
        app.tap("tab_mine");
        app.until(() -> app.find("mine_pager"));
        app.item("mine_pager", 2);
        app.tap("我的社群");
        app.until(() -> {
            assertTrue(app.top() instanceof MyCommunity);
            String screen = app.screen();
            assertTrue(screen.contains("row 1: \"我管理的\"") && screen.contains("row 2: \"画画圈\" \"一起画画\""));
            assertTrue(screen.contains("row 3: \"我关注的\"") && screen.contains("row 4: \"唱歌圈\" \"一起唱歌\""));
        });
        app.item("lv_find", 2);
        app.until(() -> {
            assertTrue(app.top() instanceof CircleDetailActivity);
            assertEquals("画画圈", text("tv_name"));
        });
    }

    /** 小秀 reads 画画圈's introduction: its host, rules and fund; not being the host, she has no 编辑. */
    @Test
    public void circleIntroduction() {
        openCircle("13800000001", "12");
        app.tap("header");
        app.until(() -> {
            assertTrue(app.top() instanceof CommunityDescription);
            assertEquals("阿才", text("host_name"));
            assertEquals("画画", text("host_desc"));
            assertTrue(text("host_rule").contains("成员：2人"));
            assertEquals("社群基金：0元\n", text("fund_desc"));
            assertTrue(app.screen().contains("- TextView \"画画\""));
            assertEquals("", text("view_right_text"));
        });
    }

    /** 阿才 edits 画画圈: its picture, description (over 17 characters refused) and tags (over 4 characters or a fourth refused, one added and deleted). */
    @Test
    public void editMyCircle() throws Exception {
        openCircle("13800000002", "12");
        app.tap("header");
        app.until(() -> assertEquals("编辑", text("view_right_text")));
        untilLoaded(CommunityDescription.class);
        app.tap("编辑");
        assertTrue(app.top() instanceof CommunityEditIntro);
        app.tap("rl_community_photo");
        app.tap("从相册选择");
        galleryPicks(); // the phone's crop (the driver) writes the square where the screen asks
        app.until(() -> assertTrue(circle("12").get("circleimgurl").getAsString().contains("/files/")));
        untilLoaded(CommunityEditIntro.class);
        app.tap("社群简介");
        app.type("edit_desc", "一起画画，每周交流一次作品心得体会吧");
        app.tap("返回");
        assertEquals("社群简介不能超过17个字", toast());
        app.type("edit_desc", "每周交流作品");
        app.tap("返回");
        app.until(() -> assertEquals("每周交流作品", text("tv_community_desc")));
        app.tap("社群标签");
        app.tap("添加标签");
        app.type("et_uinfo", "水彩画法练习");
        app.tap("确定");
        assertEquals("不能超过4个字", toast());
        app.back();
        app.tap("添加标签");
        app.type("et_uinfo", "画");
        app.tap("确定");
        app.longTap("画"); // deleting the new tag "画" leaves "画画" whole
        app.tap("确定");
        expectToast("删除成功");
        assertEquals("画画", circle("12").get("tags").getAsString());
        for (String tag : new String[] {"水彩画法", "素描"}) {
            app.tap("添加标签");
            app.type("et_uinfo", tag);
            app.tap("确定");
        }
        app.tap("添加标签");
        assertEquals("最多添加3个标签", toast());
        app.tap("返回");
        app.until(() -> assertEquals("画画 水彩画法 素描", circle("12").get("tags").getAsString()));
        app.tap("返回");
        app.until(() -> assertTrue(app.screen().contains("- TextView \"素描\"")));
        app.tap("返回");
        app.until(() -> assertEquals("每周交流作品", text("tv_desc")));
        assertEquals("每周交流作品", circle("12").get("circledesc").getAsString());
        assertEquals("画画 水彩画法 素描", circle("12").get("tags").getAsString());
    }

    /** 小秀 shares 唱歌圈's invitation to WeChat, then invites her app friends 阿才 and 大明. */
    @Test
    public void inviteFriendsToMyCircle() {
        openCircle("13800000001", "11");
        app.tap("iv_care");
        app.until(() -> {
            assertTrue(app.top() instanceof FriendInviteActivity);
            assertEquals("唱歌圈", text("tv_circle_name"));
        });
        app.tap("iv_weixin");
        expectToast("分享成功");
        app.tap("iv_xiucai");
        app.until(() -> {
            String screen = app.screen();
            assertTrue(screen.contains("\"阿才\"") && screen.contains("\"大明\""));
        });
        app.tap("阿才");
        app.tap("大明");
        app.tap("完成");
        expectToast("邀请成功");
        assertTrue(app.top() instanceof FriendInviteActivity);
        assertTrue(holds("messages", "from", "xiucai1001", "to", "xiucai1002") && holds("messages", "from", "xiucai1001", "to", "xiucai1003"));
        assertTrue(server.store.list("messages").toString().contains("小秀邀请你加入社群\\\"唱歌圈\\\"：xiucai://circleinvite?code="));
    }

    /** 小秀 opens 阿才's invitation link to 画画圈 and joins; joining again says she already has; an unknown code shows nothing. */
    @Test
    public void acceptCircleInvitation() {
        toMain();
        login("13800000001");
        app.launch("xiucai://circleinvite?code=000000");
        untilLoaded(CircelInvite.class);
        assertEquals("", text("tv_circle_name"));
        app.tap("加入社群");
        app.waitFor(1); // nothing is to happen
        assertTrue(app.top() instanceof CircelInvite);
        app.launch("xiucai://circleinvite?code=246810");
        app.until(() -> {
            assertTrue(app.top() instanceof CircelInvite);
            assertEquals("阿才", text("tv_name"));
            assertEquals("画画圈", text("tv_circle_name"));
        });
        app.tap("加入社群");
        expectToast("成功加入社群");
        app.until(() -> {
            assertTrue(app.top() instanceof CircleDetailActivity);
            assertEquals("画画圈", text("tv_name"));
            assertTrue(member("12", "1001"));
            assertTrue(app.screen().contains("推荐成员")); // its posts have come
        });
        app.back();
        app.tap("加入社群");
        expectToast("已经加入社群");
    }

    /** A host's tools for a skill: 小秀, 唱歌圈's host, pins 阿才's skill post and recommends 阿才 from the skill's own menu; the @阿才 in her post opens his profile. */
    @Test
    public void ownerPinsSkillPostAndRecommendsItsSeller() {
        server.store.find("feeds", "feedid", "511").addProperty("circleid", "11");
        server.store.find("feeds", "feedid", "501").addProperty("feedcontent", "@阿才 你好");
        openCircle("13800000001", "11");
        app.until(() -> app.find("画头像教程"));
        app.tap("更多");
        app.tap("在社群置顶");
        expectToast("置顶成功");
        assertEquals("[\"511\"]", circle("11").get("toplist").toString());
        app.tap("更多");
        app.tap("在社群推荐此用户");
        expectToast("推荐成功");
        assertEquals("[\"1002\"]", circle("11").get("recuserlist").toString());
        app.until(() -> app.find("@阿才 你好"));
        app.tap("@阿才"); // the mention in 小秀's post opens 阿才's profile
        assertTrue(app.top() instanceof UserInfoActivity);
        app.until(() -> assertEquals("阿才", text("tv_name")));
    }

    /** 小秀, 唱歌圈's host, pins 阿才's post and unpins it, then recommends 阿才 (a second time is refused) and his post to the home page. */
    @Test
    public void ownerPinsPostAndRecommendsMember() {
        openCircle("13800000001", "11");
        app.tap("更多");
        app.tap("在社群置顶");
        expectToast("置顶成功");
        assertEquals("[\"503\"]", circle("11").get("toplist").toString());
        app.until(() -> app.find("置顶"));
        app.tap("置顶");
        app.tap("取消置顶");
        expectToast("已取消置顶");
        assertEquals(0, circle("11").getAsJsonArray("toplist").size());
        app.until(() -> assertFalse(has("置顶")));
        app.tap("更多");
        app.tap("在社群推荐此用户");
        expectToast("推荐成功");
        app.until(() -> assertTrue(app.screen().contains("row 1: \"推荐成员\" \"阿才\"")));
        app.tap("更多");
        app.tap("在社群推荐此用户");
        expectToast("已经推荐过此用户");
        assertEquals("[\"1002\"]", circle("11").get("recuserlist").toString());
        app.tap("更多");
        app.tap("推荐到首页");
        expectToast("推荐成功");
        assertEquals("0", server.store.find("feeds", "feedid", "503").get("status").getAsString());
    }
}
