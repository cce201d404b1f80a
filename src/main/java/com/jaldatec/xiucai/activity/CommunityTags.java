/*
 * Lets the user view, add and delete a community's tags, kept as one space-separated string in
 * tags and shown as views in a FlowLayout. Deleting asks for confirmation, removes the view,
 * updates tags through removeTag and posts the trimmed list to the server; the reply goes to the
 * deleteTag handler. Adding a tag only changes the view and the string, and the whole list is
 * handed back under "tag" with result code 1 when the user leaves by the back text or the back
 * key. A new tag is refused when the layout already holds three views or when the text is longer
 * than four characters.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.DialogViewClickListener2;
import com.jaldatec.xiucai.utils.InputDialog2;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.view.FlowLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 社群标签
 */
public class CommunityTags extends Activity {


    private TextView tv_center, tv_left, tv_addtag;
    FlowLayout mFlowLayout;
    private EditText et_desc;
    private String desc;
    /**
     * Starts empty rather than null, so appending and trim work when the tags extra is missing or
     * empty.
     */
    String tags = "";
    String circleid;
    private int count = 1;
    /**
     * Shared by every deletion request; it cancels the ExitDialog for any message it receives,
     * including deletions that never showed the dialog.
     */
    Handler deleteTag = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ExitDialog.getInstance(CommunityTags.this).cancel();
            switch (msg.what) {
                case 0:
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        // Only the result field is read; a reply that is not JSON or lacks result
                        // throws JSONException, which is printed and no toast appears.
                        if (json.getString("result").equals("0")) {
                            ToastUtil.showShortToast(CommunityTags.this, "删除成功");
                        } else {
                            ToastUtil.showShortToast(CommunityTags.this, "删除失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    CommonUtils.showToast(CommunityTags.this, "网络未连接，请检查您的网络");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communitytags);
        desc = getIntent().getStringExtra("desc");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tags"))) {
            tags = getIntent().getStringExtra("tags");
        }
        circleid = getIntent().getStringExtra("circleid");
        initView();

    }

    public void initView() {
        tv_center = (TextView) findViewById(R.id.view_center_text);
        tv_center.setText("社群标签");
        mFlowLayout = (FlowLayout) findViewById(R.id.flowlayout_tags);
        tv_left = (TextView) findViewById(R.id.view_left_text);
        tv_addtag = (TextView) findViewById(R.id.tag);
        if (!TextUtils.isEmpty(tags)) {
            // Each piece left after splitting on single spaces becomes one tag view, so three
            // stored tags already fill the layout and block adding.
            String[] tag = tags.split(" ");
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < tag.length; i++) {
                TextView tv_tag = (TextView) inflater.inflate(R.layout.view_communitytag, mFlowLayout, false);
                tv_tag.setText(tag[i]);
                // View ids serve only as keys here: the position goes under view_left_text and the
                // view itself under view_center_text, so the listener can reach the view it was
                // attached to.
                tv_tag.setTag(R.id.view_left_text, i);
                tv_tag.setTag(R.id.view_center_text, tv_tag);
                tv_tag.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        final TextView tag = (TextView) v.getTag(R.id.view_center_text);
                        final int index = (int) v.getTag(R.id.view_left_text);
                        AlertDialog.Builder build = new AlertDialog.Builder(CommunityTags.this);
                        build.setTitle("删除标签");
                        build.setMessage("确定删除标签?");
                        build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mFlowLayout.removeView(tag);
                                // Only the first whole tag equal to the text is removed. Deleting "ab"
                                // from "ab cd" gives " cd", which is sent as "cd".
                                tags = removeTag(tags, tag.getText().toString());
                                // The dialog is shown before the request and is closed by
                                // deleteTag when a message arrives.
                                ExitDialog.getInstance(CommunityTags.this).show();
                                HashMap<String, String> map = new HashMap<>();
                                map.put("circleid", circleid);
                                // The view is removed before the server answers, and a failed
                                // reply only shows a toast; the local tags string keeps the
                                // deletion either way.
                                map.put("circletags", tags.trim());
                                new ApiRequest(CommunityTags.this, "https://app.example/index.php/Xiucai/circle/updateCircleTag", map, deleteTag, 0);
                                dialog.dismiss();
                            }
                        });
                        build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        build.create().show();
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
                mFlowLayout.addView(tv_tag);
            }
        }

        tv_addtag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding is refused once the layout holds three tag views.
                if (mFlowLayout.getChildCount() >= 3) {
                    ToastUtil.showShortToast(CommunityTags.this, "最多添加3个标签");
                } else {
                    final InputDialog2 inputDialog = new InputDialog2(CommunityTags.this, R.style.style_dialog, "请输入标签,4个字以内", "标签", "标签");
                    inputDialog.bindListeners(inputDialog, new DialogViewClickListener2() {
                        @Override
                        public void onDialogViewClick(String tag) {
                            // length counts chars, so up to four characters are accepted; an empty
                            // entry also passes this check.
                            if (tag.length() > 4) {
                                ToastUtil.showShortToast(CommunityTags.this, "标签的长度不能超过4个字");
                            } else {
                                LayoutInflater inflater = LayoutInflater.from(CommunityTags.this);
                                TextView tv_tag = (TextView) inflater.inflate(R.layout.view_communitytag, mFlowLayout, false);
                                tv_tag.setText(tag);
                                // Views added here use other ids as keys than the initial ones
                                // (flowlayout_tags for the view, tag for the position), and their
                                // listener reads those same keys.
                                tv_tag.setTag(R.id.flowlayout_tags, tv_tag);
                                tv_tag.setTag(R.id.tag, mFlowLayout.getChildCount() - 1);
                                tv_tag.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        final TextView tag = (TextView) v.getTag(R.id.flowlayout_tags);
                                        final int index = (int) v.getTag(R.id.tag);
                                        AlertDialog.Builder build = new AlertDialog.Builder(CommunityTags.this);
                                        build.setTitle("删除标签");
                                        build.setMessage("确定删除标签?");
                                        build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Hidden, removed and sent to the server like an
                                                // initial tag, but no ExitDialog is shown first;
                                                // deleteTag still calls cancel when the reply comes.
                                                tag.setVisibility(View.GONE);
                                                mFlowLayout.removeView(tag);
                                                tags = removeTag(tags, tag.getText().toString());
                                                HashMap<String, String> map = new HashMap<>();
                                                map.put("circleid", circleid);
                                                map.put("circletags", tags.trim());
                                                new ApiRequest(CommunityTags.this, "https://app.example/index.php/Xiucai/circle/updateCircleTag", map, deleteTag, 0);
                                                dialog.dismiss();
                                            }
                                        });
                                        build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        build.create().show();
                                        return false;
                                    }
                                });
                                // Appends with a leading space: an empty list plus "ab" gives "
                                // ab", then " ab cd"; readers skip or trim that space, and the
                                // addition is not sent to the server here.
                                tags = tags + " " + tag;
                                mFlowLayout.addView(tv_tag);
                            }
                            // Runs in both branches, so the input dialog closes even when the tag
                            // is rejected as too long.
                            inputDialog.dismiss();
                        }
                    });
                    inputDialog.show();
                }
            }
        });
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The result key is "tag", and the list is trimmed so that a leading space from
                // appending or from removeTag is dropped.
                intent.putExtra("tag", tags.trim());
                setResult(1, intent);
                finish();
            }
        });
    }


    /**
     * Rebuilds the list without the first piece equal to tag and skips empty pieces from leading
     * or doubled spaces. For example, " ab cd ab" minus "ab" gives " cd ab", and a list holding
     * only that tag gives an empty string. Each kept piece gets a leading space, which is why
     * callers trim the result.
     */
    private String removeTag(String list, String tag) {
        StringBuilder sb = new StringBuilder();
        boolean removed = false;
        for (String t : list.split(" ")) {
            if (t.isEmpty()) continue;
            if (!removed && t.equals(tag)) {
                removed = true;
                continue;
            }
            sb.append(" ").append(t);
        }
        return sb.toString();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Sets the same result as the back text, so both ways out return the current list.
        intent.putExtra("tag", tags.trim());
        setResult(1, intent);
        finish();
    }


}
