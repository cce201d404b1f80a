/*
 * Drives the app end to end through profile, social and settings screens: each test logs in with
 * phone 13800000001 (小秀, uuid 1001), acts through the inherited app driver, then checks both the
 * screen and the inherited server store. Helpers read the top screen: text and view fetch views by
 * id name, and rows flattens a list's visible texts into one pipe-separated string. tapInRow and
 * position find a row by that text or a post by its feedid. Tests that seed store lists such as
 * skills or follows do so before navigating to the screen that shows them.
 */
package com.jaldatec.xiucai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaldatec.xiucai.activity.ApplyingCertificateActivity;
import com.jaldatec.xiucai.activity.FeedDetailAcitivity;
import com.jaldatec.xiucai.activity.FeedSkillListActivity;
import com.jaldatec.xiucai.activity.MainActivity;
import com.jaldatec.xiucai.activity.MyLevel;
import com.jaldatec.xiucai.activity.MyShenJia;
import com.jaldatec.xiucai.activity.OtherInfo;
import com.jaldatec.xiucai.activity.PersonEditIntro;
import com.jaldatec.xiucai.activity.PersonalAddAddressActivity;
import com.jaldatec.xiucai.activity.PersonalAddressActivity;
import com.jaldatec.xiucai.activity.PersonalDetailEditActivity;
import com.jaldatec.xiucai.activity.PersonalSettingActivity;
import com.jaldatec.xiucai.activity.RankActivity;
import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.activity.WeihurenyuanActivity;
import com.jaldatec.xiucai.bean.TalentDetailBean;
import com.jaldatec.xiucai.service.DeleteTagService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Profiles, posts and skills, album, info card, follows, my tab, edit profile, level, addresses, settings, ranking. */
public class ProfilesJobsTest extends JobTest {

    /** Logged in as 小秀 (1001) on the "我" tab. */
    private void mine() {
        // Waits for nick_name to be filled, so callers begin only once the 我 tab's header has
        // loaded rather than while it is still blank.
        toMain();
        login("13800000001");
        app.tap("tab_mine");
        app.until(() -> assertFalse(text("nick_name").isEmpty()));
    }

    /** Logged in as 小秀, the profile of uuid opened by its deep link. */
    private void profile(String uuid) {
        toMain();
        login("13800000001");
        app.launch("xiucai://userdetail?uuid=" + uuid);
        app.until(() -> {
            assertTrue(app.top() instanceof UserInfoActivity);
            assertFalse(text("tv_name").isEmpty());
        });
    }

    /** A view of the top screen by id name, shown or not. */
    private View view(String id) {
        // Looks the id up on the top activity itself, so views that are GONE, such as image_three
        // or arrow, can still have their visibility asserted.
        return app.top().findViewById(app.top().getResources().getIdentifier(id, "id", app.top().getPackageName()));
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** The texts of a list's rows, one string. */
    private String rows(String list) {
        // Each visible text is followed by '|', so a list showing 阿才 then 大明 gives "阿才|大明|";
        // callers match "阿才|" so that a longer name starting with the same text does not match.
        StringBuilder b = new StringBuilder();
        collect(app.find(list), b);
        return b.toString();
    }

    private void collect(View v, StringBuilder b) {
        // INVISIBLE and GONE views are skipped with their whole subtree, so text in hidden parts
        // of a row never enters the string.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        // Children are visited depth first in child order, so the string keeps the list's row
        // order, which the ranking test compares with indexOf.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    /** Taps the view with id name inside the row of a list that shows the text. */
    private void tapInRow(String list, String rowText, String id) {
        // Waits until some row shows the text, with the full row dump as the failure message; only
        // then are the list's children scanned.
        app.until(() -> assertTrue(rows(list), rows(list).contains(rowText + "|")));
        AdapterView<?> l = (AdapterView<?>) app.find(list);
        // getChildCount covers only rows attached as child views, so a row scrolled out of view is
        // not found even if the adapter holds it; the first matching row wins.
        for (int i = 0; i < l.getChildCount(); i++) {
            StringBuilder b = new StringBuilder();
            collect(l.getChildAt(i), b);
            if (b.toString().contains(rowText + "|")) {
                // The id is resolved in the list's context and searched only inside the matched
                // row, so the same id in other rows is not clicked.
                int res = l.getResources().getIdentifier(id, "id", l.getContext().getPackageName());
                l.getChildAt(i).findViewById(res).performClick();
                app.settle();
                return;
            }
        }
        throw new AssertionError("no row " + rowText + " in " + rows(list));
    }

    /** The list position of the post with that feedid. */
    private int position(String list, String feedid) {
        AdapterView<?> l = (AdapterView<?>) app.find(list);
        // Walks adapter positions with getCount and getItemAtPosition rather than child views, so
        // posts not on screen are found too; items of other types are skipped but still counted in
        // the returned index.
        for (int i = 0; i < l.getCount(); i++) {
            Object o = l.getItemAtPosition(i);
            if (o instanceof TalentDetailBean.Feedlist && feedid.equals(((TalentDetailBean.Feedlist) o).feedid)) return i;
        }
        throw new AssertionError("no post " + feedid);
    }

    private JsonObject user(String uuid) {
        return server.store.user(uuid);
    }

    private boolean follows(String from, String to) {
        // Scans every stored follow record for the exact from and to pair; direction matters, so
        // follows("1001", "1003") is false when only 1003 follows 1001.
        for (JsonElement e : server.store.list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("from").getAsString().equals(from) && f.get("to").getAsString().equals(to)) return true;
        }
        return false;
    }

    private String toast() {
        // If the shadow returns null because no toast was shown, String.valueOf yields "null", so
        // an equality check fails with a readable message instead of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherUsersProfileWithPostsAndSaleSkills() {
        // Adds skills 32 and 33 for user 1002 before the profile loads; with skill 31 already
        // stored the header counts 3, while the collapsed list shows 2 rows until 查看更多>> expands
        // it to 3.
        for (String name : new String[] {"写字", "唱歌"}) {
            JsonObject s = new JsonObject();
            s.addProperty("skillid", name.equals("写字") ? "32" : "33");
            s.addProperty("uuid", "1002");
            s.addProperty("skillname", name);
            s.addProperty("price", "10");
            server.store.list("skills").add(s);
        }
        profile("1002");
        app.until(() -> {
            assertEquals("阿才", text("tv_name"));
            assertEquals("Lv.2", text("tv_level"));
            assertEquals("画画", text("tv_desc"));
            assertEquals("1", text("tv_guanzhu_number"));
            assertEquals("1", text("tv_fensi_number"));
            assertEquals("2", text("tv_shequn_number"));
            assertEquals(View.VISIBLE, app.find("ll_care").getVisibility());
            assertEquals(View.VISIBLE, app.find("ll_chat").getVisibility());
            assertEquals("才艺 (3)", text("user_detail_skill_count"));
            assertEquals("动态 (4)", text("feed_count"));
            assertEquals(2, ((AdapterView<?>) app.find("user_detail_skill_list")).getAdapter().getCount());
        });
        app.tap("查看更多>>");
        assertEquals(3, ((AdapterView<?>) app.find("user_detail_skill_list")).getAdapter().getCount());
        assertEquals("点击收起<<", text("user_detail_skill_header_title_tips"));
        // Row 0 opens FeedSkillListActivity with skillid 31, the skill that was stored before the
        // two added above.
        app.item("user_detail_skill_list", 0);
        assertTrue(app.top() instanceof FeedSkillListActivity);
        assertEquals("31", app.top().getIntent().getStringExtra("skillid"));
        app.back();
        // position throws AssertionError until post 503 is in the adapter, so the wait retries
        // while the posts load after returning from the skill list.
        app.until(() -> position("task_listview", "503"));
        app.item("task_listview", position("task_listview", "503"));
        assertTrue(app.top() instanceof FeedDetailAcitivity);
        assertEquals("503", app.top().getIntent().getStringExtra("feedid"));
    }

    @Test
    public void albumUploadFromPhoneAlbumAndAnotherUsersAlbum() throws Exception {
        // Writes one 8x8 PNG into a 相机 folder under the cache directory and points the
        // standin.media property at that folder's parent; finally clears the property so later
        // tests do not see it.
        File camera = new File(RuntimeEnvironment.getApplication().getCacheDir(), "phone/相机");
        camera.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(camera, "a.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("standin.media", camera.getParent());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            uploadAndBrowse();
        } finally {
            System.clearProperty("standin.media");
        }
    }

    private void uploadAndBrowse() {
        mine();
        app.item("mine_pager", 1);
        app.until(() -> app.find("image_one"));
        app.tap("image_one");
        app.tap("从相册选择");
        app.item("list", 0);
        app.tap("image");
        app.tap("tv_finish");
        app.until(() -> {
            // Page 1 of mine_pager is the album and image_one its add tile; index 2 is the third
            // album entry, which must belong to 1001 and point under the server's /files/, with
            // the photo now in image_two.
            JsonObject photo = server.store.list("albums").get(2).getAsJsonObject();
            assertEquals("1001", photo.get("uuid").getAsString());
            assertTrue(photo.get("srcimgurl").getAsString().startsWith(server.base() + "/files/"));
            assertEquals(View.VISIBLE, app.find("image_two").getVisibility());
        });
        app.tap("image_two");
        // With image_one as the add tile, image_two is my only photo, so the viewer's
        // position/total indicator reads 1/1.
        assertEquals("1/1", text("image_indicator"));
        app.back();
        app.tap("along");
        // along opens my follows; row 1 is 阿才, whose profile page 1 is that user's album.
        untilRow("fragment_line", 1);
        app.item("fragment_line", 1);
        app.until(() -> assertEquals("阿才", text("tv_name")));
        app.item("view_pager", 1);
        app.until(() -> assertEquals(View.VISIBLE, app.find("image_two").getVisibility()));
        // Another user's album has no add tile: image_one holds a photo, so image_two is the
        // second of two, the viewer reads 2/2 and image_three stays GONE.
        assertEquals(View.GONE, view("image_three").getVisibility());
        app.tap("image_two");
        assertEquals("2/2", text("image_indicator"));
    }

    @Test
    public void infoCardShowsDetailsAndOpensWorthUnlessZero() {
        profile("1002");
        app.item("view_pager", 2);
        app.until(() -> {
            assertEquals("阿才", text("tv_person_name"));
            assertEquals("北京 北京", text("location_text"));
            assertEquals("800元", text("personal_number"));
            assertTrue(rows("talent_tag_flow").contains("画画|头像|"));
        });
        // With a nonzero worth (800元) the row opens MyShenJia; for user 1003 below the worth is
        // 0元, layout5 is not clickable and its arrow is GONE.
        app.tap("personal_number");
        assertTrue(app.top() instanceof MyShenJia);
        app.launch("xiucai://userdetail?uuid=1003");
        app.until(() -> {
            assertTrue(app.top() instanceof UserInfoActivity);
            assertFalse(text("tv_name").isEmpty());
        });
        app.item("view_pager", 2);
        app.until(() -> {
            assertEquals("0元", text("personal_number"));
            assertFalse(app.find("layout5").isClickable());
            assertEquals(View.GONE, view("arrow").getVisibility());
        });
    }

    @Test
    public void followAndUnfollowFromProfile() {
        profile("1003");
        assertFalse(follows("1001", "1003"));
        // The first tap follows at once with a toast; the second asks for 确认 before unfollowing,
        // and each change is checked in the store's follows list.
        app.tap("ll_care");
        app.until(() -> {
            assertEquals("关注成功", toast());
            assertTrue(follows("1001", "1003"));
        });
        app.tap("ll_care");
        app.tap("确认");
        app.until(() -> {
            assertEquals("已取消关注", toast());
            assertFalse(follows("1001", "1003"));
        });
    }

    @Test
    public void followsFansAndCirclesLists() {
        mine();
        app.tap("along");
        assertTrue(app.top() instanceof OtherInfo);
        app.until(() -> assertTrue(rows("fragment_line"), rows("fragment_line").contains("阿才|")));
        app.tap("tv_fensi");
        app.until(() -> assertTrue(rows("fans_list_view").contains("大明|")));
        // Following back 大明 from the fans tab adds a 1001 to 1003 record, so 大明 is user 1003.
        tapInRow("fans_list_view", "大明", "my_attention_button");
        app.until(() -> assertTrue(follows("1001", "1003")));
        // tv_shequn lists my circles, and tv_guanzhu returns to my follows, where unfollowing 阿才
        // (1002) through iv_care needs 确定 and removes the row.
        app.tap("tv_shequn");
        app.until(() -> assertTrue(rows("fragment_line").contains("唱歌圈|")));
        app.tap("tv_guanzhu");
        tapInRow("fragment_line", "阿才", "iv_care");
        app.tap("确定");
        app.until(() -> {
            assertFalse(follows("1001", "1002"));
            assertFalse(rows("fragment_line").contains("阿才|"));
        });
    }

    @Test
    public void myTabHeaderMenuLevelAndAboutPages() {
        // Sets newflag "1" on each stored follow from 1003 before login; the 我 tab shows it as
        // new_fans_badge 1 and the fans list as 新 after 大明's name.
        for (JsonElement e : server.store.list("follows")) {
            // 大明 followed me since I last looked
            if (e.getAsJsonObject().get("from").getAsString().equals("1003")) e.getAsJsonObject().addProperty("newflag", "1");
        }
        mine();
        app.until(() -> {
            assertEquals("1", text("new_fans_badge"));
            assertEquals("小秀", text("nick_name"));
            assertEquals("Lv.3", text("level"));
            assertEquals("爱唱歌", text("signature"));
            assertEquals("1", text("along"));
            assertEquals("2", text("fans"));
            assertEquals("1", text("circle"));
        });
        // Page 2 of mine_pager holds the menu entries tapped by label, such as 我的等级 and 关于.
        app.item("mine_pager", 2);
        app.tap("我的等级");
        app.until(() -> {
            assertTrue(app.top() instanceof MyLevel);
            assertEquals("小秀", text("tv_name"));
            assertEquals("Lv.3", text("tv_level"));
            assertEquals("当前Lv3", text("tv_now_level"));
            assertEquals("Lv4", text("tv_next_level"));
            assertTrue(text("tv_experience").startsWith("还需要"));
            assertTrue(rows("rl_day_task").contains("发布一条秀 (+10经验)|"));
        });
        app.tap("tv_left");
        app.tap("关于");
        assertTrue(app.top() instanceof PersonalSettingActivity);
        assertEquals("关于", text("tv_center"));
        app.tap("维护人员");
        assertTrue(app.top() instanceof WeihurenyuanActivity);
        assertEquals("设置", text("tv_center"));
        app.tap("back");
        app.tap("tv_left");
        assertTrue(app.top() instanceof MainActivity);
        app.tap("fans");
        assertTrue(app.top() instanceof OtherInfo);
        // The fans count opens OtherInfo with index extra "1", the fans tab; once the new fan has
        // been seen, the badge is GONE back on the tab.
        assertEquals("1", app.top().getIntent().getStringExtra("index"));
        app.until(() -> assertTrue(rows("fans_list_view").contains("大明|新|")));
        app.back();
        app.until(() -> assertEquals(View.GONE, view("new_fans_badge").getVisibility()));
    }

    @Test
    public void editProfileNameSexBirthdayTagsAndCertification() {
        mine();
        app.tap("edit_layout");
        assertTrue(app.top() instanceof PersonEditIntro);
        assertEquals("未认证", text("tv_identification"));
        app.tap("rl_person_name");
        app.type("et_dialog_input", "阿才");
        app.tap("btn_dialog_input_confirm");
        // A name already used by 阿才 is refused with a toast and the dialog stays open, so the next
        // name is typed into the same field.
        app.until(() -> assertEquals("该昵称已被使用", toast()));
        app.type("et_dialog_input", "小秀秀");
        app.tap("btn_dialog_input_confirm");
        app.until(() -> assertEquals("小秀秀", text("tv_person_name")));
        app.tap("rl_person_sex");
        // Choosing 女女 is checked in the stored user as sex "3".
        app.tap("女女");
        app.until(() -> assertEquals("3", user("1001").get("sex").getAsString()));
        app.tap("rl_person_age");
        // tv_ok accepts the date picker's preset, which is 1996-01-01 here, and the same text is
        // stored as birthday.
        app.tap("tv_ok");
        app.until(() -> {
            assertEquals("1996-01-01", text("tv_person_age"));
            assertEquals("1996-01-01", user("1001").get("birthday").getAsString());
        });
        // The stored tags are one space-separated string, so adding 跳舞 to 唱歌 and K歌 gives "唱歌 K歌
        // 跳舞".
        app.tap("+添加");
        app.type("et_dialog_input", "跳舞");
        app.tap("btn_dialog_input_confirm");
        app.until(() -> assertEquals("唱歌 K歌 跳舞", user("1001").get("tags").getAsString()));
        // Deleting a tag starts DeleteTagService with it
        app.find("iv_delete").performClick();
        // peekNextStartedService reads the queued service intent without removing it; its tagid
        // extra carries the tag text 唱歌, the tag the store then drops.
        Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
        assertEquals(DeleteTagService.class.getName(), service.getComponent().getClassName());
        assertEquals("唱歌", service.getStringExtra("tagid"));
        app.until(() -> {
            assertEquals("K歌 跳舞", user("1001").get("tags").getAsString());
            assertFalse(rows("mFlowLayout_zdy").contains("唱歌|"));
        });
        JsonObject me = user("1001");
        assertEquals("小秀秀", me.get("username").getAsString());
        assertEquals("3", me.get("sex").getAsString());
        assertEquals("1996-01-01", me.get("birthday").getAsString());
        app.back();
        app.until(() -> assertEquals("小秀秀", text("nick_name")));
        app.tap("edit_layout");
        app.tap("rl_identification");
        assertTrue(app.top() instanceof ApplyingCertificateActivity);
    }

    @Test
    public void editIntroTextChecksLength() {
        mine();
        app.tap("edit_layout");
        app.tap("rl_person_desc");
        assertTrue(app.top() instanceof PersonalDetailEditActivity);
        assertEquals("个人简介", text("tv_center"));
        // Three spaces count as empty; the 18-character text below is refused with the
        // 17-character limit, and the 8-character one is saved as intro.
        app.type("et_content", "   ");
        app.tap("tv_right");
        assertEquals("输入不能为空", toast());
        app.type("et_content", "我爱唱歌也爱跳舞还爱画画更爱交朋友啊");
        app.tap("tv_right");
        assertEquals("个人简介不能超过17个字", toast());
        app.type("et_content", "我爱唱歌也爱跳舞");
        app.tap("tv_right");
        app.until(() -> {
            assertTrue(app.top() instanceof PersonEditIntro);
            assertEquals("我爱唱歌也爱跳舞", text("tv_person_desc"));
            assertEquals("我爱唱歌也爱跳舞", user("1001").get("intro").getAsString());
        });
    }

    @Test
    public void addEditAndDeleteAddressesWithChecks() {
        mine();
        app.tap("edit_layout");
        app.tap("rl_person_address");
        app.tap("add_address");
        assertTrue(app.top() instanceof PersonalAddAddressActivity);
        assertEquals("新增地址", text("tv_center"));
        app.type("et_name", "小秀");
        app.type("et_phone_number", "12345");
        app.type("et_area", "广东深圳");
        app.type("et_detail_address", "科技园1号");
        app.type("et_postcode", "5180");
        // Checks run in order: the 5-digit phone 12345 is refused first, and the 4-digit postcode
        // 5180 only once the phone is valid; 518000 passes.
        app.tap("tv_right");
        assertEquals("手机号码无效", toast());
        app.type("et_phone_number", "13800000001");
        app.tap("tv_right");
        assertEquals("邮编应为6位", toast());
        app.type("et_postcode", "518000");
        app.tap("tv_right");
        app.until(() -> {
            assertTrue(app.top() instanceof PersonalAddressActivity);
            assertTrue(rows("lv_personal_address").contains("广东深圳科技园1号"));
        });
        // Tapping a row reopens the same form titled 修改地址, and saving updates the address field of
        // the stored entry in place.
        app.item("lv_personal_address", 0);
        assertEquals("修改地址", text("tv_center"));
        app.type("et_detail_address", "科技园2号");
        app.tap("tv_right");
        app.until(() -> {
            assertTrue(rows("lv_personal_address").contains("广东深圳科技园2号"));
            assertEquals("科技园2号", server.store.list("addresses").get(0).getAsJsonObject().get("address").getAsString());
        });
        // A long press on the row showing 小秀, confirmed with 确定, deletes the address from both
        // store and list.
        app.longTap("小秀");
        app.tap("确定");
        app.until(() -> {
            assertEquals(0, server.store.list("addresses").size());
            assertFalse(rows("lv_personal_address").contains("科技园"));
        });
    }

    @Test
    public void worthRankingSortsByWorthAndRise() {
        mine();
        app.item("mine_pager", 2);
        app.tap("秀才身价");
        app.tap("身价排行");
        // Sorted by worth, 小秀 is rank 1 with 1200 and a 20.0% rise, above 阿才; tv_zhangfu sorts by
        // rise instead, moving 阿才 ahead and me to rank 2.
        app.until(() -> {
            assertTrue(app.top() instanceof RankActivity);
            assertEquals("1", text("tv_myrank"));
            assertEquals("1200", text("tv_money"));
            assertEquals("20.0%", text("tv_myzhangfu"));
            assertTrue(rows("lv_rank"), rows("lv_rank").contains("小秀|20.0%|1200|") && rows("lv_rank").indexOf("小秀") < rows("lv_rank").indexOf("阿才"));
        });
        app.tap("tv_zhangfu");
        app.until(() -> {
            assertEquals("2", text("tv_myrank"));
            assertTrue(rows("lv_rank").indexOf("阿才") < rows("lv_rank").indexOf("小秀"));
        });
        tapInRow("lv_rank", "阿才", "rank_user_icon");
        app.until(() -> {
            assertTrue(app.top() instanceof UserInfoActivity);
            assertEquals("阿才", text("tv_name"));
        });
    }
}
