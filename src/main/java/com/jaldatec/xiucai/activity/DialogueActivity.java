/*
 * Shows one task's paged conversation between the current user and another user, and lets the user
 * post a reply with text, emoticons and camera photos. onCreate reads the intent extras, builds
 * the views and requests the first page. Pulling down resets the lastid cursor and reloads;
 * pulling up sends the cursor returned by the server so the next page is appended in handler.
 * Photos are queued in BitmapLoader2's static lists and counter; loading() processes them on a
 * background thread and posts to ImageHandler, and both lock on BitmapLoader2.class. postComment
 * uploads the text and the files in the task's image folder, and on success clears that shared
 * image state and reloads from the first page.
 */
package com.jaldatec.xiucai.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.CommentAdapter2;
import com.jaldatec.xiucai.adapter.ExpressionAdapter;
import com.jaldatec.xiucai.adapter.ExpressionPagerAdapter;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.CodeBean;
import com.jaldatec.xiucai.bean.ImageItem;
import com.jaldatec.xiucai.bean.TalkBean;
import com.jaldatec.xiucai.bean.TalkBean.CommentBean;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.AppSettings;
import com.jaldatec.xiucai.utils.BitmapLoader;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ImageCompressor;
import com.jaldatec.xiucai.utils.LoginChecker;
import com.jaldatec.xiucai.utils.ProgressDialogHelper;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.view.ExpandGridView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DialogueActivity extends Activity implements View.OnClickListener {

    /**
     * Task id from the intent; it is sent with every request and names the folder that holds the
     * processed images.
     */
    String taskid;

    /**
     * Paging cursor: empty asks for the first page, and handler then replaces talkList instead of
     * appending; after each page it is set to the lastid the server returns.
     */
    String lastid = "";

    private String touuid;

    /**
     * Compared with the current user's uuid in initViews to decide whether the input bar stays
     * visible.
     */
    private String tiezhuid;

    TalkBean bean;

    ListView list_comment;

    PullToRefreshListView pullToRefreshListView;

    CommentAdapter2 adapter;

    /**
     * Backing list handed to CommentAdapter2; it is changed in place so notifyDataSetChanged is
     * enough to refresh the list.
     */
    List<CommentBean> talkList = new ArrayList<CommentBean>();

    EditText et_comment_dialog;

    TextView tv_comment_dialog;

    LinearLayout feed_detail_image;

    LinearLayout ll_face_container;

    private ImageView iv_comment_dialog, iv_emoticons_checked;

    private ViewPager expressionViewpager;

    /**
     * Emoticon names ee_1 to ee_115, cut into pages by getGridChildView.
     */
    private List<String> reslist;

    /**
     * Input bar; initViews hides it according to taskState and to who the current user is.
     */
    private RelativeLayout layout_liuyantiao;

    /**
     * Only the value "0" keeps the input bar visible.
     */
    private String taskState;

    private int screenW;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogue_main);
        screenW = CommonUtils.getScreenWidth(this);
        touuid = getIntent().getStringExtra("touuid");
        taskid = getIntent().getStringExtra("taskid");
        tiezhuid = getIntent().getStringExtra("tiezhuid");
        taskState = getIntent().getStringExtra("taskState");
        // Must run before the next line, because initViews is what assigns pullToRefreshListView.
        initViews();
        list_comment = pullToRefreshListView.getRefreshableView();
        // Any change of scroll state closes the emoticon panel and the soft keyboard, so they
        // never cover the list while it moves.
        list_comment.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                ll_face_container.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_comment_dialog.getWindowToken(), 0); // 强制隐藏键盘
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

        });
        // BOTH enables pull-down (reload from first page) and pull-up (next page) on the same
        // list.
        pullToRefreshListView.setMode(Mode.BOTH);
        pullToRefreshListView.setScrollingWhileRefreshingEnabled(true);
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放立即刷新");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        // Placeholder adapter with one blank row, shown until the first non-empty page arrives.
        // This local shadows the adapter field, so the field stays null until handler creates the
        // CommentAdapter2.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1);
        adapter.add(" ");
        list_comment.setAdapter(adapter);

        pullToRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing the cursor makes the request return the newest page and makes handler
                // replace the list rather than append.
                lastid = "";
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Keeps the current lastid so the server returns the page after the last one
                // loaded, which handler appends.
                initData();
            }

        });
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reruns loading so items added to BitmapLoader2.selectedImageItems while another screen
        // was open get processed and the thumbnails redrawn; the comments are then reloaded from
        // the first page.
        loading();
        lastid = "";
        initData();
    }

    /**
     * Requests up to 10 comments after lastid; the reply reaches handler with what 0.
     */
    final void initData() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("taskid", taskid);
        map.put("touuid", touuid);
        map.put("count", "10");
        map.put("lastid", lastid);
        new ApiRequest(DialogueActivity.this,
                "https://app.example/index.php/Xiucai/Task/getTaskTalks", map, handler, 0);
    }

    @SuppressLint("NewApi")
    private void initViews() {

        ((TextView) findViewById(R.id.tv_title)).setText("对话详情");
        findViewById(R.id.img_back).setOnClickListener(this);

        et_comment_dialog = (EditText) findViewById(R.id.et_comment_dialog);
        et_comment_dialog.setOnClickListener(this);
        tv_comment_dialog = (TextView) findViewById(R.id.tv_comment_dialog);
        tv_comment_dialog.setOnClickListener(this);
        iv_comment_dialog = (ImageView) findViewById(R.id.iv_comment_dialog);
        iv_comment_dialog.setOnClickListener(this);
        iv_emoticons_checked = (ImageView) findViewById(R.id.iv_emoticons_checked);
        iv_emoticons_checked.setOnClickListener(this);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.list_comment);
        ll_face_container = (LinearLayout) findViewById(R.id.ll_face_container);
        expressionViewpager = (ViewPager) findViewById(R.id.vPager);
        feed_detail_image = (LinearLayout) findViewById(R.id.feed_detail_image);
        layout_liuyantiao = (RelativeLayout) findViewById(R.id.layout_liuyantiao);
        if (!taskState.equals("0")) {
            layout_liuyantiao.setVisibility(View.GONE);
        }
        String myUuid = RrpApplication.getInstance().getUuid();
        if (!myUuid.equals(tiezhuid) && !myUuid.equals(touuid)) {
            layout_liuyantiao.setVisibility(View.GONE);
        }

        // The 115 names fill six pages: five of 21 (indexes 0 to 104) and a last one of 10 (105 to
        // 114), each followed by a delete key.
        reslist = getExpressionRes(115);
        List<View> views = new ArrayList<View>();
        View gv1 = getGridChildView(1);
        View gv2 = getGridChildView(2);
        View gv3 = getGridChildView(3);
        View gv4 = getGridChildView(4);
        View gv5 = getGridChildView(5);
        View gv6 = getGridChildView(6);
        views.add(gv1);
        views.add(gv2);
        views.add(gv3);
        views.add(gv4);
        views.add(gv5);
        views.add(gv6);
        expressionViewpager.setAdapter(new ExpressionPagerAdapter(views));
        // Same folder that postComment lists for upload and that the back button deletes.
        saveDir = Environment.getExternalStorageDirectory()
                + "/rrpImg/"
                + taskid;

        // Caps the photo count: onActivityResult accepts a camera shot only while fewer than 4
        // items are selected.
        BitmapLoader2.loadCount = 4;

        // The send label turns to the navigation bar color while the field has text and back to
        // gray when it is empty; it only changes color and does not block sending.
        et_comment_dialog.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    tv_comment_dialog.setTextColor(getResources().getColor(R.color.all_navigation_bar_color));
                }else{
                    tv_comment_dialog.setTextColor(getResources().getColor(R.color.gray));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * On what 1 it rebuilds the thumbnail strip from BitmapLoader2.bitmapList, or hides the strip
     * when the list is empty. It holds the same class lock as the loading thread so the list
     * cannot change while it is being read.
     */
    Handler ImageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    synchronized (BitmapLoader2.class) {
                    if (BitmapLoader2.bitmapList.size() > 0) {
                        feed_detail_image.setVisibility(View.VISIBLE);
                        feed_detail_image.removeAllViews();
                        for (int i = 0; i < BitmapLoader2.bitmapList.size(); i++) {
                            ImageView view = new ImageView(DialogueActivity.this);
                            // Each thumbnail is 140 by 140 px, showing a 200 px center-square crop
                            // of the bitmap.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(140, 140);
                            view.setLayoutParams(layoutParams);
                            view.setPadding(5, 0, 0, 0);
                            view.setImageBitmap(ImageCompressor.cropCenterSquare(BitmapLoader2.bitmapList.get(i), 200));
                            // The index in the tag is passed to PhotoActivity as ID; request code
                            // 9 makes onActivityResult rerun loading on return so the strip is
                            // rebuilt.
                            view.setTag(i);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(DialogueActivity.this, PhotoActivity.class);
                                    intent.putExtra("ID", (int) view.getTag());
                                    intent.putExtra("feedid", taskid);
                                    startActivityForResult(intent, 9);
                                }
                            });
                            feed_detail_image.addView(view);
                        }
                    } else {
                        feed_detail_image.setVisibility(View.GONE);
                        feed_detail_image.removeAllViews();
                    }
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.img_back:
                // Leaving deletes the task's image folder and resets the static selection, bitmaps
                // and counter, so the next screen that uses BitmapLoader2 starts empty; this must
                // happen before finish.
                CommonUtils.deleteFolder(saveDir);
                BitmapLoader2.bitmapList.clear();
                BitmapLoader2.selectedImageItems.clear();
                BitmapLoader2.counter = 0;
                finish();
                break;

            case R.id.iv_comment_dialog:
                onTagClick();
                break;

            case R.id.iv_emoticons_checked:
                // Toggles the emoticon panel; showing it also hides the keyboard.
                if (ll_face_container.getVisibility() == View.VISIBLE) {
                    ll_face_container.setVisibility(View.GONE);
                } else {
                    showEmoticons();
                }
                break;

            // Tapping the text field closes the emoticon panel so the keyboard can take its place.
            case R.id.et_comment_dialog:
                ll_face_container.setVisibility(View.GONE);
                break;

            case R.id.tv_comment_dialog:
                postComment();
                break;

            default:
                break;
        }
    }

    /**
     * Builds names "ee_1" to "ee_" plus getSum; for example, 3 gives ee_1, ee_2, ee_3. They must
     * match public static fields of SmileUtils, which getGridChildView reads by reflection.
     */
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + x;
            reslist.add(filename);
        }
        return reslist;
    }

    private void postComment() {
        ll_face_container.setVisibility(View.GONE);
        String text = et_comment_dialog.getText().toString().trim();
        // A post is refused only when the trimmed text is empty and no image is selected; either
        // one alone is enough to send.
        if (CommonUtils.isEmpty(text) && BitmapLoader2.selectedImageItems.size() == 0) {
            CommonUtils.showToast(this, "无内容");
        } else {
            RequestParams params = new RequestParams();
            // Uploads every image file in the task folder, the same folder loading writes its
            // processed copies to.
            ArrayList<File> imageFiles = LoginChecker.listImageFiles(new File(Environment.getExternalStorageDirectory()
                    + "/rrpImg/"
                    + taskid));
            params.addBodyParameter("sessionid", RrpApplication.getInstance().getSessionId());
            params.addBodyParameter("uuid", RrpApplication.getInstance().getUuid());
            params.addBodyParameter("softversion", getVersion());
            params.addBodyParameter("taskid", taskid);
            params.addBodyParameter("devicetype", "ANDROID");
            params.addBodyParameter("touuid", touuid);
            params.addBodyParameter("content", text);
            // getAtUser joins the @mentions, and removing the @ signs leaves the names. For
            // example, "hi @tom and @ann" gives "@tom @ann" and then "tom ann".
            String usernames = getAtUser(text).replace("@", "");
            params.addBodyParameter("usernamelist", usernames);
            // iscompressed is sent as "1" when the definition setting is on and "0" when it is
            // off.
            boolean isDefinition = AppSettings.getInstance(this).isDefinition();
            // The progress dialog opened here is dismissed in postCommentHandler on both success
            // and failure.
            ProgressDialogHelper.showProgressDialog(this, "发布中...", R.drawable.ic_mask);
            if (isDefinition) {
                params.addBodyParameter("iscompressed", "1");
            } else {
                params.addBodyParameter("iscompressed", "0");
            }
            ApiRequest.uploadFiles(this, "https://app.example/index.php/Xiucai/Task/taskCmt", params, imageFiles, postCommentHandler);
        }
    }

    /**
     * what 0 carries the server's JSON reply and what 1 means the upload failed; the server
     * message is shown for any parsed reply.
     */
    private Handler postCommentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ProgressDialogHelper.dismissProgressDialog();
                    String json = (String) msg.obj;
                    if (CommonUtils.isNotEmpty(json)) {
                        CodeBean codeBean = CommonUtils.parseJson(json, CodeBean.class);
                        if (codeBean != null) {
                            CommonUtils.showToast(DialogueActivity.this, codeBean.message);
                            String res = codeBean.result;
                            if (CommonUtils.isNotEmpty(res)) {
                                // Only result "0" counts as success: the shared image state is
                                // cleared, the list reloads from the first page and scrolls to the
                                // top, and the input is emptied. Any other result leaves the draft
                                // and images in place.
                                if (res.equals("0")) {
                                    CommonUtils.deleteFolder(saveDir);
                                    BitmapLoader2.bitmapList.clear();
                                    BitmapLoader2.selectedImageItems.clear();
                                    BitmapLoader2.counter = 0;
                                    lastid = "";
                                    initData();
                                    list_comment.setSelection(0);
                                    hideComment();
                                }
                            }
                        }
                    }
                    break;
                case 1:
                    ProgressDialogHelper.dismissProgressDialog();
                    CommonUtils.showToast(DialogueActivity.this, "上传失败");
                    break;
            }
        }
    };

    private int getViewSide() {
        return (CommonUtils.getScreenWidth(this) - CommonUtils.dip2px(this, 50.0F)) / 4;
    }

    /**
     * Page i from 1 to 5 takes a 21-name slice, and page 6 takes the remaining 10; any other i
     * gets only the delete key.
     */
    private View getGridChildView(int i) {
        View view = View.inflate(this, R.layout.expression_gridview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<String>();
        if (i == 1) {
            List<String> list1 = reslist.subList(0, 21);
            list.addAll(list1);
        } else if (i == 2) {
            List<String> list2 = reslist.subList(21, 42);
            list.addAll(list2);
        } else if (i == 3) {
            List<String> list3 = reslist.subList(42, 63);
            list.addAll(list3);
        } else if (i == 4) {
            List<String> list4 = reslist.subList(63, 84);
            list.addAll(list4);
        } else if (i == 5) {
            List<String> list5 = reslist.subList(84, 105);
            list.addAll(list5);
        } else if (i == 6) {
            List<String> list6 = reslist.subList(105, reslist.size());
            list.addAll(list6);
        }
        // The delete key is always the last cell of each page.
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter =
                new ExpressionAdapter(DialogueActivity.this, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id
            ) {
                String filename = expressionAdapter.getItem(position);
                try {
                    // For an emoticon cell, the SmileUtils static field with that name is read
                    // reflectively, and its string value is appended as smiley text.
                    if (filename != "delete_expression") {
                        Class<?> clz = Class.forName("com.jaldatec.xiucai.utils.SmileUtils");
                        Field field = clz.getField(filename);
                        et_comment_dialog.append(SmileUtils.getSmiledText(DialogueActivity.this, (String)
                                field.get(null)));
                    } else {
                        // For the delete key with text present and the cursor past position 0, the
                        // text is cut at the cursor and searched back for the last "[". If the
                        // span from there to the cursor is a SmileUtils key, the whole span is
                        // removed; otherwise only one character is. For example, with the cursor
                        // at 5 and the last "[" at 2, the span 2 to 5 is checked.
                        if (!TextUtils.isEmpty(et_comment_dialog.getText())) {
                            int selectionStart = et_comment_dialog.getSelectionStart();
                            if (selectionStart > 0) {
                                String body = et_comment_dialog.getText().toString().substring(0, selectionStart);
                                int lastIndexOf = body.lastIndexOf("[");
                                if (lastIndexOf != -1) {
                                    CharSequence emojiText = body.substring(lastIndexOf, selectionStart);
                                    if (SmileUtils.containsKey(emojiText.toString())) {
                                        et_comment_dialog.getEditableText().delete(lastIndexOf,
                                                selectionStart);
                                    } else {
                                        et_comment_dialog.getEditableText().delete(selectionStart -
                                                        1,
                                                selectionStart);
                                    }
                                } else {
                                    et_comment_dialog.getEditableText().delete(selectionStart - 1,
                                            selectionStart);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // A camera shot is added only if the camera returned RESULT_OK and fewer than
                // loadCount (4) items are selected. Its path comes from filePath, which
                // getPhonePic set before launching the camera. loading then processes the new
                // item.
                if (BitmapLoader2.selectedImageItems.size() < BitmapLoader2.loadCount && resultCode == RESULT_OK) {
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.imagePath = filePath;
                    takePhoto.thumbnailPath = filePath;
                    BitmapLoader2.selectedImageItems.add(takePhoto);
                    BitmapLoader2.cacheEnabled = true;
                    loading();
                }
                break;

            // Coming back from PhotoActivity rebuilds the thumbnail strip.
            case 9:
                loading();
                break;

            default:
                break;
        }
    }

    /**
     * Opens a bottom-aligned dialog offering the btn_info action, camera, album and cancel; each
     * action closes the dialog after starting its screen.
     */
    private void onTagClick() {
        ll_face_container.setVisibility(View.GONE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View textEntryView = inflater.inflate(R.layout.dialog_cancel_camera, null, true);
        final Dialog dialog = new Dialog(this, R.style.Theme_Light_Dialog_Alert);
        Button btnAlbum = (Button) textEntryView.findViewById(R.id.btn_choose_photo);
        TextView tvCount = (TextView) textEntryView.findViewById(R.id.tv_count);
        Button btnCamera = (Button) textEntryView.findViewById(R.id.btn_camera);
        // The album button and its count label show only when no bitmap is loaded and taskid is
        // empty; otherwise they are hidden and the camera button takes the other background.
        if (BitmapLoader2.bitmapList.size() == 0 && CommonUtils.isEmpty(taskid)) {
            btnAlbum.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.VISIBLE);
            btnCamera.setBackgroundResource(R.drawable.dialog_right_bottom_btn_selector);
        } else {
            btnAlbum.setVisibility(View.GONE);
            tvCount.setVisibility(View.GONE);
            btnCamera.setBackgroundResource(R.drawable.dialog_bottom_btn_selector);
        }
        dialog.setContentView(textEntryView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.mystyle);
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.x = 0;
        // A y offset equal to the screen height pushes the dialog window down to the bottom edge.
        wl.y = CommonUtils.getScreenHeight(this);

        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        textEntryView.findViewById(R.id.btn_info).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                getLocalPic();
                dialog.dismiss();
            }
        });
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                getPhonePic();
                dialog.dismiss();
            }
        });

        btnAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(DialogueActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, 3);
                dialog.dismiss();
            }
        });

        textEntryView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    File file = null;
    private String filePath;

    /**
     * Starts TestPicActivity without asking for a result; onRestart reruns loading when this
     * activity comes back to the front.
     */
    public void getLocalPic() {
        Intent intent = new Intent();
        intent.setClass(this, TestPicActivity.class);
        startActivity(intent);
    }

    /**
     * Works only when external storage is mounted; otherwise it just logs. The output path is kept
     * in filePath because the camera writes to EXTRA_OUTPUT and onActivityResult reads the same
     * field back.
     */
    public void getPhonePic() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            filePath = getFileName();
            file = new File(filePath);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intent, 0);
        } else {
            LogUtils.i("请检查手机是否有SD卡");
        }
    }

    String saveDir;

    @SuppressLint("SimpleDateFormat")
    private String getFileName() {
        File fileDir = new File(saveDir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        return Environment
                .getExternalStorageDirectory()
                + "/rrpImg/"
                + format.format(date) + ".jpg";
    }

    /**
     * Called after a successful post: hides the keyboard, empties the thumbnail strip and clears
     * the text field.
     */
    final void hideComment() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_comment_dialog.getWindowToken(), 0); // 强制隐藏键盘
        feed_detail_image.removeAllViews();
        feed_detail_image.setVisibility(View.GONE);
        et_comment_dialog.setText("");
    }

    /**
     * Returns the app's versionName, sent as softversion, or null if the package lookup throws.
     */
    public String getVersion() {
        String version = null;
        try {
            version = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    private void showEmoticons() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_comment_dialog.getWindowToken(), 0); // 强制隐藏键盘
        ll_face_container.setVisibility(View.VISIBLE);
    }

    /**
     * Background loop: under the class lock, each pass processes the item at counter until counter
     * equals the selection size. It then posts one final what 1 and exits. With an empty selection
     * and counter 0, it only posts that message, which hides the strip.
     */
    public void loading() {
        new Thread(new Runnable() {//开启线程加载图片到缓存
            @Override
            public void run() {
                while (true) {
                    synchronized (BitmapLoader2.class) {
                    if (BitmapLoader2.counter != BitmapLoader2.selectedImageItems.size()) {
                        // If the selection was emptied while counter is not 0, the loop stops
                        // without posting anything.
                        if (BitmapLoader2.selectedImageItems.size() == 0) break;
                        ImageItem takePhoto = BitmapLoader2.selectedImageItems
                                .get(BitmapLoader2.counter);
                        String path = takePhoto.imagePath;
                        String path2 = takePhoto.thumbnailPath;
                        if (CommonUtils.isEmpty(path2)) {
                            path2 = path;
                        }
                        Bitmap bitmap;
                        // Looks the bitmap up in the cache by thumbnail path, then by image path,
                        // and decodes the file only if both miss.
                        bitmap = BitmapLoader2.bitmapMap.get(path2);
                        if (bitmap == null) {
                            bitmap = BitmapLoader2.bitmapMap.get(path);
                            if (bitmap == null) {
                                bitmap = BitmapLoader
                                        .decodeSampledBitmap(path, path, false);
                            }
                        }
                        BitmapLoader2.bitmapList.add(bitmap);
                        // Takes the file name without its folder or extension; for example,
                        // "/x/rrpImg/a_b.jpg" gives "a_b". It is used as the name of the processed
                        // copy.
                        int startIndex = path.lastIndexOf("/");
                        int endIndex = path.lastIndexOf(".");
                        String substring = path.substring(startIndex + 1,
                                endIndex);
                        boolean isDefinition = AppSettings.getInstance(DialogueActivity.this)
                                .isDefinition();
                        String imagePath;
                        // With the definition setting off, a compressed copy is written; with it
                        // on, the file is copied unchanged. Both go into the task folder.
                        if (!isDefinition) {
                            imagePath = ImageCompressor
                                    .saveCompressedImage(path, taskid,
                                            substring,
                                            DialogueActivity.this);
                        } else {
                            imagePath = ImageCompressor.copyImageToDir(path,
                                    taskid, substring);
                        }
                        // The item's imagePath is replaced by the processed copy, and counter
                        // moves past it so the next pass takes the next item.
                        BitmapLoader2.selectedImageItems.get(BitmapLoader2.counter).imagePath =
                                imagePath;
                        BitmapLoader2.counter++;
                        Message imageMessage = new Message();
                        imageMessage.obj = imagePath;
                        imageMessage.what = 1;
                        // One message per item, so the thumbnails appear one by one as they are
                        // processed.
                        ImageHandler.sendMessage(imageMessage);
                    } else {
                        Message imageMessage = new Message();
                        imageMessage.what = 1;
                        ImageHandler.sendMessage(imageMessage);
                        break;
                    }
                    }
                }
            }
        }).start();
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String json = (String) msg.obj;
            // Ends the pull-to-refresh animation for every reply, whatever its result.
            pullToRefreshListView.onRefreshComplete();
            switch (msg.what) {
                case 0:
                    bean = CommonUtils.parseJson(json, TalkBean.class);
                    if (bean != null) {
                        String result = bean.result;
                        if (CommonUtils.isNotEmpty(result) && result.equals("0")) {
                            // An empty lastid means the request was for the first page, so the
                            // list is replaced; otherwise the page is appended.
                            if (CommonUtils.isEmpty(lastid)) {
                                talkList.clear();
                                talkList.addAll(0, bean.data.commentlist);
                            } else {
                                talkList.addAll(bean.data.commentlist);
                            }
                            lastid = bean.data.lastid;
                            // CommentAdapter2 is created once, on the first non-empty page,
                            // replacing the placeholder; after that, only notifications are
                            // needed.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                if (talkList != null && talkList.size() > 0) {
                                    adapter = new CommentAdapter2(talkList, DialogueActivity.this);
                                    list_comment.setAdapter(adapter);
                                }
                            }
                        } else {
                            // A reply whose result is not "0" shows the server's message and
                            // leaves the list unchanged.
                            Toast.makeText(DialogueActivity.this, "" + bean.message,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired: the start here and the end in onPause both use the class's
        // simple name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * Collects each "@" followed by non-space characters and then a space or the end of the
     * string, and joins the matches as they are, trailing spaces included.
     */
    public String getAtUser(String str) {
        String regex = "(@[^ ]*(?: |$))";//@用户
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        List<String> lists = new ArrayList<String>();
        while (matcher.find()) {
            lists.add(matcher.group());//匹配到@人员
        }
        String dataStr = "";
        for (String string : lists) {
            dataStr += string;
        }
        return dataStr;
    }

}
