/*
 * Fills MineInfoFragment's views from a profile-details response. Message code 0 carries the JSON
 * text, which is applied only when it parses and its result field is "0"; otherwise nothing
 * changes. Code 2 shows a network-unavailable toast, and other codes are ignored.
 */
package com.jaldatec.xiucai.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.TalentDetailBean2;
import com.jaldatec.xiucai.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
class MineInfoHandler extends Handler {
    final MineInfoFragment fragment;

    MineInfoHandler(MineInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                String json = (String)msg.obj;
                TalentDetailBean2 bean = CommonUtils.parseJson(json,TalentDetailBean2.class);
                // A null bean means the text did not parse, and the views then keep their previous
                // content.
                if (bean!=null&&bean.result.equals("0")){
                    fragment.nameView.setText(bean.data.username);
                    // A birthday of "0" is shown as blank.
                    if("0".equals(bean.data.birthday)) fragment.birthdayView.setText("");
                    else fragment.birthdayView.setText(bean.data.birthday);
                    fragment.descView.setText(bean.data.desc);
                    // Province and city are joined with one space, so "A" and "B" give "A B".
                    fragment.locationView.setText(bean.data.province+" "+bean.data.city);
                    fragment.tags = bean.data.tags;
                    fragment.moneyView.setText(bean.data.money + "元");
                    // A zero amount disables the row and hides its arrow. Any other value makes
                    // the row clickable again, so its state follows the latest response.
                    if (bean.data.money.equals("0")) {
                        fragment.shenJiaLayout.setClickable(false);
                        fragment.arrowView.setVisibility(View.GONE);
                    } else {
                        fragment.shenJiaLayout.setClickable(true);
                        fragment.arrowView.setVisibility(View.VISIBLE);
                    }
                    // With no tags the whole tags row is hidden.
                    if (TextUtils.isEmpty(fragment.tags)) fragment.tagsLayout.setVisibility(View.GONE);
                    else{
                        // Splitting on single spaces gives empty pieces where spaces repeat, so "a
                        // b" gives "a", "", "b". The loop keeps only the non-empty ones.
                        String[] tags = fragment.tags.split(" ");
                        List<String> tagsList = new ArrayList<String>();
                        for(String tag:tags){
                            if(tag!=null&&tag.length()!=0){
                                tagsList.add(tag);
                            }
                        }
                        tags = tagsList.toArray(new String[]{});
                        int count = tags.length;
                        //fill flowLayout
                        fragment.tagsFlow.removeAllViews();
                        // The old chips were removed just before, so a repeated response does not
                        // stack duplicates.
                        for(int i=0;i<count;i++){
                            // Inflating against the flow layout without attaching gives the chip
                            // that parent's layout params; addView then attaches it.
                            View tagView = fragment.inflater.inflate(R.layout.item_mine_tag, fragment.tagsFlow,false);
                            TextView talentText = (TextView) tagView.findViewById(R.id.tv_name);
                            ImageView clear = (ImageView) tagView.findViewById(R.id.item_clear);
                            // Chips are read-only here, so their clear icon is hidden.
                            clear.setVisibility(View.GONE);
                            talentText.setText(tags[i].trim());
                            fragment.tagsFlow.addView(tagView);
                        }
                    }

                    //设置性别
                    switch (String.valueOf(bean.data.sex)){
                        // sex arrives as display words. A missing or unknown word leaves the icon
                        // unchanged.
                        case "男":
                            fragment.genderView.setBackgroundResource(R.drawable.person_nan);
                            break;
                        case "女":
                            fragment.genderView.setBackgroundResource(R.drawable.person_nv);
                            break;
                        case "男男":
                            fragment.genderView.setBackgroundResource(R.drawable.person_nanan);
                            break;
                        case "女女" :
                            fragment.genderView.setBackgroundResource(R.drawable.person_nvnv);
                            break;
                    }

                    // The money row appears only after a successful response.
                    fragment.moneyLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Code 2 signals that there is no network connection.
            case 2:
                CommonUtils.showToast(fragment.getActivity(), "网络未连接，请检查您的网络");
                break;
            default:
                break;
        }
    }
}
