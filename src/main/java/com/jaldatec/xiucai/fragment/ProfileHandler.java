/*
 * Applies the user's own profile response to MineFragment's header. Only message code 0 is
 * handled. When the text is non-empty, parses into a bean and has a result field of "0", it sets
 * the counts, name, signature, grade, new-fans badge, gender and verified icons, avatar and
 * background. It then caches the profile fields the edit screen later receives and refreshes the
 * feed tab. Any other outcome leaves the header as it was.
 */
package com.jaldatec.xiucai.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.TalentDetailBean2;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

@SuppressLint("HandlerLeak")
class ProfileHandler extends Handler {
    final MineFragment mine;

    ProfileHandler(MineFragment mine) {
        this.mine = mine;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The payload is cast to a String for every message, before the message code is checked.
        String result = (String)msg.obj;
        switch (msg.what){
            case 0:
                if (CommonUtils.isNotEmpty(result)){
                    // The parsed bean is kept on the fragment even when its result is not "0".
                    mine.profile = CommonUtils.parseJson(result, TalentDetailBean2.class);
                    if(mine.profile!=null){
                        result=mine.profile.result;
                        // The result field replaces the raw text in result, and only "0" counts as
                        // success.
                        if(CommonUtils.isNotEmpty(result)&&result.equals("0")){
                            //头部信息
                            mine.followCountView.setText(mine.profile.data.attecount);//关注
                            mine.fansCountView.setText(mine.profile.data.fanscount);  //粉丝
                            mine.circleCountView.setText(mine.profile.data.circlecount); //圈子成员
                            //修改了名字之后的改变
                            mine.nameView.setText(mine.profile.data.username);
                            String authName=mine.profile.data.authname;
                            // A non-empty auth name takes the signature slot in place of the
                            // user's description.
                            if(CommonUtils.isNotEmpty(authName)){
                                mine.signatureView.setText(authName);
                            }
                            else mine.signatureView.setText(mine.profile.data.desc);

                            // An empty grade description hides its label.
                            if(TextUtils.isEmpty(mine.profile.data.gradeleveldesc)){
                                mine.gradeDescView.setVisibility(View.GONE);
                            } else mine.gradeDescView.setText(mine.profile.data.gradeleveldesc);

                            // An empty new-fans count leaves the badge as it was. A positive
                            // number shows it, so "3" displays "3", while zero or a negative
                            // number hides it.
                            if (!TextUtils.isEmpty(mine.profile.data.newfanscount)) {
                                if(Integer.parseInt(mine.profile.data.newfanscount)>0){
                                    mine.newFansBadge.setVisibility(View.VISIBLE);
                                    mine.newFansBadge.setText(mine.profile.data.newfanscount); //新增粉丝信息
                                } else mine.newFansBadge.setVisibility(View.GONE); // seen on the fans page (its result does not reach this nested tab)
                            }

                            String level = mine.profile.data.gradelevel;

                                // Level "0" hides the label; any other value is shown with a
                                // prefix, so "5" becomes "Lv.5".
                                if ("0".equals(level)) mine.gradeLevelView.setVisibility(View.GONE);
                                else{
                                    mine.gradeLevelView.setVisibility(View.VISIBLE);
                                    mine.gradeLevelView.setText("Lv." + level);
                                }


                            // Each successful response replaces the previous listener with a new
                            // one.
                            mine.gradeLevelView.setOnClickListener(new LevelClickListener(this));

                            //为获取tabs数据做准备
                            mine.username = mine.profile.data.username;
                            mine.description = mine.profile.data.desc;
                            mine.avatarUrl = mine.profile.data.srcimgurl;
                            mine.backgroundUrl = "";
                            mine.backgroundUrl =mine.profile.data.backimgurl;
                            mine.birthday = mine.profile.data.birthday;
                            mine.sex = mine.profile.data.sex;
                            mine.tags = mine.profile.data.tags;

                            //请求tabs页数据
                            mine.f2FeedFragment.onRefresh();

                            //设置性别
                            switch (String.valueOf(mine.sex)){
                                // Here the server sends sex as display words, unlike the edit
                                // result's codes. A missing or unknown word leaves the icon unchanged.
                                case "男":
                                    mine.genderView.setBackgroundResource(R.drawable.nan);
                                    break;
                                case "女":
                                    mine.genderView.setBackgroundResource(R.drawable.nv);
                                    break;
                                case "男男":
                                    mine.genderView.setBackgroundResource(R.drawable.nannan);
                                    break;
                                case "女女":
                                    mine.genderView.setBackgroundResource(R.drawable.nvnv);
                                    break;
                            }
                            // Cached only for the edit screen.
                            mine.authFlag = mine.profile.data.authflag;

                            //认证
                            switch (Integer.parseInt(mine.profile.data.verified)) {
                                // Verified "1" shows the badge; "0" and any other number hide it.
                                case 1:
                                    mine.verifiedView.setVisibility(View.VISIBLE);
                                    break;
                                case 0:
                                default:
                                    mine.verifiedView.setVisibility(View.GONE); //设置不可见
                                    break;
                            }

                            // The avatar is reloaded as a circle from the response's image URL on
                            // every successful response.
                            ImageLoader.getInstance().loadCircleUrl(mine.getActivity(), mine.avatarView, mine.profile.data.srcimgurl);
                            // An empty background URL uses the default banner. Otherwise the image
                            // is loaded cropped to 1500 by 1000 dp, converted to pixels.
                            if (TextUtils.isEmpty(mine.profile.data.backimgurl)) {
                                ImageLoader.getInstance().loadResource(mine.getActivity(), mine.backgroundImage, R.drawable.person_bg_edit);
                            }
                            else{
                                ImageLoader.getInstance().loadCropped(mine.getActivity(), mine.backgroundImage, mine.backgroundUrl, CommonUtils.dip2px(mine.getActivity(), 1500.0F), CommonUtils.dip2px(mine.getActivity(), 1000.0F));
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }

    }
}
