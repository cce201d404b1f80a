/*
 * Builds a screen where the user picks tags from server-provided groups and adds their own, then
 * submits them. On creation it shows a progress dialog and requests the user's tag groups;
 * `handler` turns each group into a row of toggleable preset tags plus a row of custom tags
 * entered through an input dialog. Selected preset tags live in per-group lists held in `temp` by
 * group type, and custom tags live in per-group lists held in `sumList`. The "next" button merges
 * all custom tags under key "99", checks that the total is between 3 and 14, and then `AddTag`
 * posts every group as JSON. A result of "0" opens `ShenJiaOne`, and the back key is swallowed.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.TagInfo;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.DialogViewClickListener;
import com.jaldatec.xiucai.utils.InputDialog;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.view.FlowLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddTagActivity extends Activity {
    LayoutInflater mInflater;
    int count;
    /**
     * Maps each group type to the list of tags selected in it. The lists are the same objects the
     * tag click listeners mutate, so selections show up here without copying. Key "99" is
     * overwritten with the merged custom tags on every "next" click.
     */
    HashMap<String, ArrayList<String>> temp = new HashMap<String, ArrayList<String>>();
    ArrayList<String> listZDY = new ArrayList<String>();// 自定义标签的temp.get("99")的list
    /**
     * Holds one list per group, in server order. Each list is the same object that group's add and
     * delete handlers edit.
     */
    ArrayList<ArrayList<String>> sumList = new ArrayList<ArrayList<String>>();// 装所有输入框的list
    /**
     * Replaced wholesale by the server's group list when the tag request succeeds.
     */
    ArrayList<TagInfo.Data> al_zdy = new ArrayList<TagInfo.Data>();
    /**
     * Scratch buffer for the space-joined tag string; `AddTag` resets it per map entry.
     */
    String str = "";

    private ImageView tv_left;// 返回按钮
    private TextView tv_center;// 名字
    private String key;
    private int index=0;
    // 下一步
    TextView tv_next;
    //整个布局组件
    LinearLayout ll_out;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The dialog stays up until `handler` cancels it when the tag response arrives.
        ExitDialog.getInstance(this).show();
        initData();// 请求用户标签数据
    }


    private void initView() {
        setContentView(R.layout.activity_addtag);
        ll_out = (LinearLayout) findViewById(R.id.ll_out);



        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_left = (ImageView) findViewById(R.id.left_btn);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `listZDY` is cleared and rebuilt from `sumList` on each tap, so repeated taps do
                // not add the same custom tags twice.
                int sumTags = 0;
                listZDY.clear();
                for (int i = 0; i < sumList.size(); i++) {
                    for (int j = 0; j < sumList.get(i).size(); j++) {
                        listZDY.add(sumList.get(i).get(j));
                    }
                }
                // Replaces any earlier "99" entry, so `temp` always holds the current custom tags
                // at submit time.
                temp.put("99", listZDY);
                Iterator<Map.Entry<String, ArrayList<String>>> iter = temp.entrySet().iterator();
                while (iter.hasNext()) {
                    str = "";
                    HashMap.Entry entry = (HashMap.Entry) iter.next();
                    ArrayList<String> temparr = (ArrayList<String>) entry.getValue();
                    // The total counts preset and custom tags across all types. For example, 2
                    // selected presets plus 1 custom tag gives 3, which passes.
                    sumTags += temparr.size();
                }
                // Both bounds are inclusive, so totals of 3 and 14 are accepted while 2 and 15 are
                // rejected with a toast.
                if (sumTags >= 3 && sumTags <= 14) {
                    AddTag();
                } else{
                    ToastUtil.showShortToast(AddTagActivity.this, "标签不能少于3个且不能超过14个");
                }
            }
        });

        tv_left.setVisibility(View.GONE);
        tv_center.setText("添加标签");
    }

    private void initData() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Sends no parameters; the response is delivered to `handler`, where `what` 0 builds the
        // groups.
        new ApiRequest(this, "https://app.example/index.php/Xiucai/Profile/getUserTags", params, handler, 0);
    }

    //添加标签接口
    final void AddTag() {
        // Blocks the screen until `handlerAddTag` cancels the dialog.
        ExitDialog.getInstance(this).show();

        JSONArray comarray = new JSONArray();
        Iterator<Map.Entry<String, ArrayList<String>>> iter = temp.entrySet().iterator();
        while (iter.hasNext()) {
            // Reset for each entry so every JSON object carries only its own type's tags.
            str = "";
            HashMap.Entry entry = (HashMap.Entry) iter.next();
            ArrayList<String> temparr = (ArrayList<String>) entry.getValue();
            for (int i = 0; i < temparr.size(); i++) {
                // Tags are joined with a trailing space, so ["a","b"] becomes "a b ". A type with
                // nothing selected is still sent, with an empty string.
                str += temparr.get(i) + " ";
            }
            try {
                JSONObject comment = new JSONObject();
                comment.put("tag", str);
                // The type is the server group type, or "99" for the merged custom tags.
                comment.put("type", entry.getKey().toString());
                //---------JSON 获取到type  tag 数据--------
                comarray.put(comment);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        HashMap<String, String> parmas = new HashMap<String, String>();
        // The whole array travels as one string field, alongside session and device identifiers.
        parmas.put("taglist", comarray.toString());
        parmas.put("sessionid", RrpApplication.getInstance().getSessionId());
        parmas.put("uuid", RrpApplication.getInstance().getUuid());
        parmas.put("softversion", CommonUtils.getVersionName(AddTagActivity.this));
        parmas.put("devicetype", "ANDROID");
        new ApiRequest(this, "https://app.example/index.php/Xiucai/Profile/addUserTag", parmas, handlerAddTag);
        tv_next.setClickable(false);//点击完成后接口未返回前 不可继续点击。
    }


    //添加标签接口 消息处理机制
    private Handler handlerAddTag = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dialog and button state are restored for any message, before `what` is checked.
            ExitDialog.getInstance(AddTagActivity.this).cancel();
            tv_next.setClickable(true);//接口返回后恢复可点击
            switch (msg.what) {
                case 0:
                    JSONObject json = null;
                    try {
                        json = new JSONObject((String) msg.obj);
                        // Only a result of "0" moves on. Other results leave the screen as is
                        // without a message, and a missing "result" key throws a `JSONException`,
                        // which is caught here.
                        if (json.getString("result").equals("0")) {
                            Intent intent = new Intent(AddTagActivity.this, ShenJiaOne.class);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    //请求用户标签Handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ExitDialog.getInstance(AddTagActivity.this).cancel();
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A null parse result, or a result other than "0", builds no rows, leaving the
                    // screen without groups.
                    TagInfo info = CommonUtils.parseJson((String) msg.obj, TagInfo.class);
                    if (info != null) {
                        if (info.result.equals("0")) {
                            mInflater = LayoutInflater.from(AddTagActivity.this);
                            al_zdy = info.data;// 服务器获取的用户标签数据

                            for (int j = 0; j < al_zdy.size(); j++) {
                                // Selections for this group; captured by each tag's listener and
                                // stored in `temp` under the group's type.
                                final ArrayList<String> list = new ArrayList<String>();
                                View v = View.inflate(AddTagActivity.this,
                                        R.layout.addtag_item, null);
                                final FlowLayout tagFlowLayout = (FlowLayout) v.findViewById(R.id.flowlayout);
                                LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll);
                                // Only the first group shows the fee tip row.
                                if (j == 0) {
                                    LinearLayout ll_bottom = (LinearLayout) v.findViewById(R.id.ll_bottom);
                                    ll_bottom.setVisibility(View.VISIBLE);
                                    TextView tv_tip = (TextView) v.findViewById(R.id.tv_tip);
                                    // The fee string is scaled by 100 and truncated, so "0.05"
                                    // shows 5; a result of 0 hides the row again.
                                    Double fee = Double.parseDouble(RrpApplication.getInstance().getFillTagFee());
                                    int i = (int) (fee * 100);
                                    tv_tip.setText(i + "");
                                    if(i==0){
                                        ll_bottom.setVisibility(View.GONE);
                                    }
                                }
                                final String type = al_zdy.get(j).type;

                                // The group's description label is the first child of its flow
                                // layout, ahead of the tags.
                                TextView tv = (TextView) mInflater.inflate(
                                        R.layout.tag_desc, tagFlowLayout, false);
                                tv.setText(al_zdy.get(j).desc);
                                tagFlowLayout.addView(tv);

                                for (int i = 0; i < al_zdy.get(j).list.size(); i++) {
                                    count = 1;
                                    final TextView tagView = (TextView) mInflater.inflate(
                                            R.layout.tag_item, tagFlowLayout, false);
                                    final String tag = al_zdy.get(j).list.get(i).tag;
                                    tagView.setText(tag);
                                    tagView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Membership is checked by text, so two tags with the
                                            // same text in one group toggle a single list entry.
                                            // The colours and background mark the selected or
                                            // unselected state.
                                            if (!list.contains(tag)) {
                                                tagView.setTextColor(Color.WHITE);
                                                tagView
                                                        .setBackgroundResource(R.drawable.tag_blue_open);
                                                // --------------用户选择的标签通过type作为key放入temp
                                                list.add(tag);
                                            } else {
                                                tagView.setTextColor(getResources().getColor(
                                                        R.color.tag_blue_open));
                                                tagView
                                                        .setBackgroundResource(R.drawable.tag_blue_close);
                                                list.remove(tag);
                                            }
                                            count++;
                                        }
                                    });

                                    // Freshly inflated with attach set to false, so normally no
                                    // parent exists; if one did, all its children would be cleared
                                    // before adding.
                                    ViewParent p = tagView.getParent();
                                    if (p != null) {
                                        ((ViewGroup) p).removeAllViews();
                                    }
                                    tagFlowLayout.addView(tagView);
                                }

                                // If two groups share a type, the later group's list replaces the
                                // earlier one in `temp`.
                                temp.put(type, list);
                                // A view can have only one parent, so `ll` is detached from its
                                // inflated container before being appended to `ll_out`.
                                ViewParent p1 = ll.getParent();
                                if (p1 != null) {
                                    ((ViewGroup) p1).removeAllViews();
                                }
                                ll_out.addView(ll);
                                //-------------------添加标签----------------------

                                View view = View.inflate(AddTagActivity.this,
                                        R.layout.addtag_inputtag_item, null);
                                final FlowLayout tagFlowLayoutlast = (FlowLayout) view.findViewById(R.id.flowlayout);
                                LinearLayout ll2 = (LinearLayout) view.findViewById(R.id.ll);
                                final TextView tagViewLast = (TextView) mInflater.inflate(
                                        R.layout.tag_desc, tagFlowLayoutlast, false);
                                tagViewLast.setText("+添加");
                                // Custom tags for this group; also registered in `sumList` so the
                                // "next" handler can gather them.
                                final ArrayList<String> edittag = new ArrayList<String>();
                                sumList.add(edittag);
                                tagViewLast.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        final InputDialog dlg = new InputDialog(AddTagActivity.this, R.style.dialog, "请输入标签,7个字以内", "标签", "标签", 7, "");// 对话框
                                        dlg.setConfirmListeners(dlg, new DialogViewClickListener() {
                                            @Override
                                            public void onDialogViewClick(String text) {
                                                edittag.add(text);
                                                // Each confirmed text becomes a chip inserted at
                                                // position 0, keeping "+添加" as the last child.
                                                final View view = mInflater.inflate(R.layout.flowlayout_item, tagFlowLayoutlast, false);
                                                TextView tv_item = (TextView) view.findViewById(R.id.tv_item);
                                                tv_item.setText(text);
                                                final ImageView delete = (ImageView) view.findViewById(R.id.iv_delete);
                                                // Records the tag's index in `edittag` at the moment
                                                // it is added; `deleteTag` later reassigns indices
                                                // when it rebuilds.
                                                delete.setTag(edittag.size() - 1);
                                                delete.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        int tag = (Integer) v.getTag();
                                                        // The `Integer` is unboxed to `int`, so
                                                        // `remove(int)` deletes by index rather than by
                                                        // value.
                                                        edittag.remove(tag);
                                                        // After any removal the whole row is redrawn from
                                                        // `edittag`, replacing these listeners with ones
                                                        // using fresh indices.
                                                        deleteTag(tagFlowLayoutlast, edittag);
                                                    }
                                                });
                                                tagFlowLayoutlast.addView(view, 0);
                                                dlg.dismiss();
                                            }
                                        });
                                        dlg.show();
                                    }
                                });
                                tagFlowLayoutlast.addView(tagViewLast);

                                ViewParent p2 = ll2.getParent();
                                if (p2 != null) {
                                    ((ViewGroup) p2).removeAllViews();
                                }
                                ll_out.addView(ll2);


                            }
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Redraws a custom tag row from scratch so every delete icon carries its current index. Chips
     * are added from the last list item to the first, matching the newest-first order that
     * inserting at 0 produces. For example, [a,b,c] shows c, b, a, then "+添加"; deleting b removes
     * index 1, giving [a,c], which shows c, a. The add button is recreated with the same dialog
     * logic, bound to this row and list.
     */
    public void deleteTag(final FlowLayout f, final ArrayList<String> list) {
        // This also drops the old "+添加" view, which is re-added at the end.
        f.removeAllViews();
        for (int i = list.size() - 1; i >= 0; i--) {
            View view = mInflater.inflate(R.layout.flowlayout_item, f, false);
            TextView tv_item = (TextView) view.findViewById(R.id.tv_item);
            tv_item.setText(list.get(i));
            final ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            // The index is `i` in `list`, not the on-screen position, which runs in reverse.
            iv_delete.setTag(i);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (Integer) v.getTag();
                    // `remove(int)` by index, followed by a recursive redraw so the remaining
                    // indices stay consistent.
                    list.remove(tag);
                    deleteTag(f, list);
                }
            });
            f.addView(view);
        }
        final TextView tagViewLast = (TextView) mInflater.inflate(
                R.layout.tag_desc, f, false);
        tagViewLast.setText("+添加");
        tagViewLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final InputDialog dlg = new InputDialog(AddTagActivity.this, R.style.dialog, "请输入标签,7个字以内", "标签", "标签", 7, "");// 对话框
                dlg.setConfirmListeners(dlg, new DialogViewClickListener() {
                    @Override
                    public void onDialogViewClick(String text) {
                        // The list is appended at its end while the chip goes to the front of the
                        // row; `deleteTag` relies on this reversed mapping.
                        list.add(text);
                        final View view = mInflater.inflate(R.layout.flowlayout_item, f, false);
                        TextView tv_item = (TextView) view.findViewById(R.id.tv_item);
                        tv_item.setText(text);
                        final ImageView delete = (ImageView) view.findViewById(R.id.iv_delete);
                        delete.setTag(list.size() - 1);
                        delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int tag = (Integer) v.getTag();
                                list.remove(tag);
                                deleteTag(f, list);
                            }
                        });
                        // Inserting at 0 keeps the add button last and the newest chip first.
                        f.addView(view, 0);
                        dlg.dismiss();
                    }
                });
                dlg.show();
            }
        });
        f.addView(tagViewLast);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page and session tracking, paired with the end calls in `onPause`.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen can only be left through a successful submit.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
