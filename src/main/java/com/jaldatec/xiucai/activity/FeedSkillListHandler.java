/*
 * Applies the reply to the skill-feed request to FeedSkillListActivity. A what of 0 carries the
 * JSON reply as a String, and a what of 2 reports a lost network with a toast. Only a reply whose
 * result field is "0" and that parses into FcircleFeeds changes the list.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.bean.FcircleFeeds;
import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FeedSkillListHandler extends Handler{
    private final FeedSkillListActivity activity;
    FeedSkillListHandler (FeedSkillListActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                String obj=(String) msg.obj;
                try {
                    JSONObject jsonObject=new JSONObject(obj);
                    // The raw JSON is read first for result; any other value leaves list, lastid
                    // and load-more unchanged. A missing result key or malformed JSON throws
                    // JSONException, which is only logged.
                    String result=jsonObject.getString("result");
                    if (result.equals("0")) {
                        FcircleFeeds feeds=CommonUtils.parseJson(obj, FcircleFeeds.class);
                        if (feeds!=null) {
                            // An empty lastid means a first load or a refresh, so the page
                            // replaces list; otherwise the page is added to the end.
                            if (CommonUtils.isEmpty(activity.lastid)) {
                                activity.list.clear();
                                activity.list.addAll(feeds.data.list);
                            }else {
                                activity.list.addAll(feeds.data.list);
                            }
                            // A page at least as large as the requested count turns load-more on.
                            // For example, 10 of 10 enables it and 6 disables it.
                            if (feeds.data.list.size()>=activity.count) {
                                activity.lv_new_feed.setPullLoadEnable(true);
                            } else {
                                activity.lv_new_feed.setPullLoadEnable(false);
                            }
                            activity.lastid=feeds.data.lastid;
                            activity.adapter.setFeeds(activity.list);
                            activity.adapter.notifyDataSetChanged();
                        } else {
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                CommonUtils.showToast(activity, "网络未连接，请检查您的网络");
                break;

        }
        // Reached on every path, including a null parse, and ends both the refresh and the load-more
        // indicators.
        activity.lv_new_feed.stopRefresh();
        activity.lv_new_feed.stopLoadMore();
    }
}
