/*
 * Handles the discover page's messages. Message 0 carries the community JSON: it is parsed, stored
 * on the fragment, split into followed and recommended circle lists, and applied with
 * refreshViews. Message 2 shows a no-network toast.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.bean.DiscoverCommunityBean;
import com.jaldatec.xiucai.bean.DiscoverCommunityBean.Circleinfos;
import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 处理发现页面的消息
 */
class DiscoverHandler extends Handler {
    /**
     * 所属的发现页面
     */
    final DiscoverFragment discoverFragment;

    /**
     * 构造函数
     */
    DiscoverHandler(DiscoverFragment discoverFragment){
        this.discoverFragment = discoverFragment;
    }

    /**
     * 必须重写Handler类的handleMessage方法，因为该类把对消息的处理交给了该方法
     * @param msg 消息
     */
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 0:
                try {
                    String jsonString = (String) msg.obj;
                    // Reads result first; if the key is missing, a JSONException skips the whole
                    // update.
                    String result = new JSONObject(jsonString).getString("result");
                    discoverFragment.communityData = CommonUtils.parseJson(jsonString, DiscoverCommunityBean.class);

                    // Views are rebuilt only when parsing produced a bean and result is "0"; in
                    // every other case the page is left as it was.
                    if (discoverFragment.communityData != null && result.equals("0")) {
                        discoverFragment.myCommunities = discoverFragment.communityData.data.mycomlist.attlist;
                        StringBuffer sb = new StringBuffer();
                        for(Circleinfos circle : discoverFragment.myCommunities){
                            sb.append(circle.circlename + " " + circle.circleid + " / ");
                        }

                        // Only the first recommendation group is used; with none there are no
                        // hot circles.
                        discoverFragment.hotCommunities = discoverFragment.communityData.data.recomlist.isEmpty()
                                ? new ArrayList<Circleinfos>() : discoverFragment.communityData.data.recomlist.get(0).list;
                        // Called only after both lists are assigned, because buildTabs and
                        // setupPager read myCommunities.
                        discoverFragment.refreshViews();
                    }
                } catch (JSONException e) {
                    // JSON errors are only logged; nothing retries the request.
                    e.printStackTrace();
                }
                break;
            case 2:
                //网络错误讯息
                CommonUtils.showToast(discoverFragment.getActivity(), "网络未连接，请检查您的网络");
                break;
            default:
                break;
        }
    }
}
