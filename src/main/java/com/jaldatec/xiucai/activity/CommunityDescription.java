/*
 * Shows a community's detail screen: tags, description and image URLs arrive as intent extras,
 * while the host's name, description, avatar, rules and fund text are fetched from the server.
 * onCreate reads the extras, builds the views, shows the ExitDialog and then calls initData.
 * initData either sends the request or posts a delayed offline message, and either path ends in
 * the handler, which cancels that dialog and fills the views. When the current user's uuid matches
 * touuid, an edit text opens CommunityEditIntro with request code 1, and onActivityResult copies
 * the edited values back into the fields. Leaving by the title-bar back text or by the back key
 * returns those fields to the caller with result code 1.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.CommunityIntroduceInfo;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.dialog.ImagePopup;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.view.FlowLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 社群介绍
 */
public class CommunityDescription extends Activity implements View.OnClickListener {

    private TextView tv_center, tv_left, tv_right;
    /**
     * Values from the launching intent; tags, circledesc, background and circleimgurl may be
     * replaced by the edit screen's result and are all sent back when this screen is left.
     */
    private String circleimgurl, circlename, circledesc, touuid, tags, circleid,background;
    private FlowLayout mFlowLayout;
    /**
     * Fund text built by the handler from the reply; it is appended to in place, so it has to
     * start as an empty string rather than null.
     */
    String fund = "";

    ImageView iv_head;
    TextView tv_host_name, tv_host_desc, tv_host_rule, tv_fund;
    private ImageView iv_circle_head;
    /**
     * Host avatar URL taken from a successful reply; it stays null until such a reply arrives, and
     * the avatar tap passes it to ImagePopup.
     */
    String host_imageurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_desc);
        circleid = getIntent().getStringExtra("circleid");
        circleimgurl = getIntent().getStringExtra("circleimgurl");
        circlename = getIntent().getStringExtra("circlename");
        circledesc = getIntent().getStringExtra("circledesc");
        touuid = getIntent().getStringExtra("touuid");
        // tags is trimmed only when the extra is non-empty; otherwise it stays null, which
        // TextUtils.isEmpty in initView treats as having no tags.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tags"))) {
            tags = getIntent().getStringExtra("tags").trim();
        }
        background=getIntent().getStringExtra("background");
        initView();
        initListenr();
        // The dialog is shown before initData so that the handler's cancel, which runs for every
        // message, closes it on both the reply path and the offline path.
        ExitDialog.getInstance(CommunityDescription.this).show();
        initData();
    }

    private void initView() {
        tv_center = (TextView) findViewById(R.id.view_center_text);
        tv_center.setText("社群详情");
        tv_left = (TextView) findViewById(R.id.view_left_text);
        tv_right = (TextView) findViewById(R.id.view_right_text);
        // Only the owner, whose uuid equals touuid, gets the edit text and a click listener; for
        // anyone else the right text keeps its layout defaults and nothing listens to it.
        if (RrpApplication.getInstance().getUuid().equals(touuid)) {//如果是自己进入，可以编辑
            tv_right.setTextColor(getResources().getColor(R.color.view_title));
            tv_right.setText("编辑");
            tv_right.setOnClickListener(this);
        }
        mFlowLayout = (FlowLayout) findViewById(R.id.flowlayout_tags);
        iv_head = (ImageView) findViewById(R.id.act_icon);
        tv_host_name = (TextView) findViewById(R.id.host_name);
        tv_host_desc = (TextView) findViewById(R.id.host_desc);
        tv_host_rule = (TextView) findViewById(R.id.host_rule);
        tv_fund = (TextView) findViewById(R.id.fund_desc);
        if (!TextUtils.isEmpty(tags)) {//初始化标签
            // Tags are split on single spaces, e.g. "a b" gives two tag views, while "a  b" also
            // yields an empty string between them, which becomes an empty tag view.
            String[] tag = tags.split(" ");
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < tag.length; i++) {
                TextView tv_tag = (TextView) inflater.inflate(R.layout.view_company_tag, mFlowLayout, false);
                tv_tag.setText(tag[i]);
                mFlowLayout.addView(tv_tag);
            }
        }
    }

    private void initListenr() {
        tv_left.setOnClickListener(this);
        iv_head.setOnClickListener(this);
    }

    private void initData() {
        // Offline: message 2 is posted after 1000 ms; it reaches the handler's default case, which
        // cancels the dialog and shows the no-network toast.
        if (CommonUtils.isNetworkUnavailable(CommunityDescription.this)) {
            Message msg = new Message();
            msg.what = 2;
            handler.sendMessageDelayed(msg, 1000);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("circleid", circleid);
            map.put("touuid", touuid);
            // The 0 passed here matches the handler's case 0, which expects msg.obj to hold the
            // reply as a JSON string.
            new ApiRequest(this, "https://app.example/index.php/Xiucai/Circle/getCommunityDetail", map, handler, 0);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ExitDialog.getInstance(CommunityDescription.this).cancel();
            switch (msg.what) {
                case 0:
                    CommunityIntroduceInfo communityIntroduceInfo = CommonUtils.parseJson((String) msg.obj, CommunityIntroduceInfo.class);
                    // Only a parsed reply whose result is "0" fills the views; any other reply
                    // leaves them as laid out.
                    if (communityIntroduceInfo != null && communityIntroduceInfo.result.equals("0")) {
                        tv_host_name.setText(communityIntroduceInfo.data.username);
                        tv_host_desc.setText(communityIntroduceInfo.data.userdesc);
                        host_imageurl = communityIntroduceInfo.data.imgurl;
                        ImageLoader.getInstance().loadCircleUrl(CommunityDescription.this, iv_head, communityIntroduceInfo.data.imgurl);
                        List<CommunityIntroduceInfo.Description> fundlist = new ArrayList<>();
                        List<CommunityIntroduceInfo.Description> masterlist = new ArrayList<>();
                        masterlist.addAll(communityIntroduceInfo.data.masterlist);
                        fundlist.addAll(communityIntroduceInfo.data.fundlist);
                        String s = "";
                        // Each masterlist msg is followed by a newline, so messages "a" and "b"
                        // give "a\nb\n" for the rules text; the fund loop below builds its text
                        // the same way.
                        for (int i = 0; i < masterlist.size(); i++) {
                            s = s + masterlist.get(i).msg + "\n";
                        }
                        for (int i = 0; i < fundlist.size(); i++) {
                            fund = fund + fundlist.get(i).msg+"\n";
                        }
                        tv_fund.setText(fund);
                        tv_host_rule.setText(s);
                    }
                // Case 0 has no break, so it falls into case 1, whose break keeps the reply path
                // from reaching the no-network toast.
                case 1:
                    break;
                // Every other what value, including the offline message 2, shows the no-network
                // toast.
                default:
                    CommonUtils.showToast(CommunityDescription.this, "网络未连接，请检查您的网络");
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only requestCode 1, the one used to open CommunityEditIntro, is handled, and the
                // result code is not checked. Comparing the empty string with an Intent is always
                // false, so the test comes down to data being non-null.
                if (data != null && "".equals(data) == false) {
                    // These keys (tags, desc, backmiageurl, headurl) must match what the edit
                    // screen puts in its result; a missing extra becomes null, and tags from here
                    // are not trimmed.
                    tags = data.getStringExtra("tags");
                    circledesc = data.getStringExtra("desc");
                    background=data.getStringExtra("backmiageurl");
                    circleimgurl=data.getStringExtra("headurl");
                    if (!TextUtils.isEmpty(tags)) {//初始化标签
                        // Old tag views are removed before rebuilding so tags are not shown twice;
                        // an empty result only clears the layout.
                        mFlowLayout.removeAllViews();
                        String[] tag = tags.split(" ");
                        LayoutInflater inflater = LayoutInflater.from(this);
                        for (int i = 0; i < tag.length; i++) {
                            TextView tv_tag = (TextView) inflater.inflate(R.layout.view_company_tag, mFlowLayout, false);
                            tv_tag.setText(tag[i]);
                            mFlowLayout.addView(tv_tag);
                        }
                    } else {
                        mFlowLayout.removeAllViews();
                    }

                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_left_text:
                // Returns the possibly edited values with result code 1, the same data
                // onBackPressed returns, so both ways out give the caller identical extras.
                Intent intent = new Intent();
                intent.putExtra("desc", circledesc);
                intent.putExtra("tags", tags);
                intent.putExtra("backmiageurl",background);
                intent.putExtra("headurl",circleimgurl);
                setResult(1, intent);
                finish();
                break;
            case R.id.view_right_text:
                // Request code 1 ties this launch to the case in onActivityResult; the image URL
                // is sent under "photo" but read back under "headurl".
                Intent intent1 = new Intent(CommunityDescription.this, CommunityEditIntro.class);
                intent1.putExtra("desc", circledesc);
                intent1.putExtra("photo", circleimgurl);
                intent1.putExtra("tags", tags);
                intent1.putExtra("circleid", circleid);
                intent1.putExtra("background",background);
                startActivityForResult(intent1, 1);
                break;
            case R.id.act_icon:
                // Shows the host avatar URL in a popup anchored to the avatar view.
                ImagePopup imagePopup = new ImagePopup(CommunityDescription.this, host_imageurl);
                imagePopup.show(iv_head);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the result is set before finish, the same way the
        // back text does it.
        Intent intent = new Intent();
        intent.putExtra("desc", circledesc);
        intent.putExtra("tags", tags);
        intent.putExtra("backmiageurl",background);
        intent.putExtra("headurl",circleimgurl);
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page and session tracking; each start here is matched in onPause by the end call
        // with the same simple class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
