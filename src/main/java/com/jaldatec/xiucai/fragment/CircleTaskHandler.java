/*
 * Applies a task-list reply to CircleTaskFragment. When result is "0" and the JSON parses into
 * FcircleFeeds, it replaces or extends feedList depending on whether lastId is empty, and enables
 * pull-to-load only when the list holds items. It then stores the new cursor and refreshes the
 * adapter. Every path, including bad JSON and other what values, ends by stopping the refresh and
 * load-more indicators.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.bean.FcircleFeeds;
import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CircleTaskHandler extends Handler {
    final CircleTaskFragment owner;

    CircleTaskHandler(CircleTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject((String)message.obj);
                    String str = jsonObject.getString("result");
                    if (str.equals("0")) {
                        String json = (String)message.obj;
                        this.owner.fcircleFeeds = CommonUtils.parseJson(json, FcircleFeeds.class);
                        if(this.owner.fcircleFeeds != null){
                            // An empty cursor marks a refresh, so the old tasks are dropped before
                            // the first page is added.
                            if(CommonUtils.isEmpty(owner.lastId)){
                                owner.feedList.clear();
                                owner.feedList.addAll(owner.fcircleFeeds.data.list);
                            }else{
                                owner.feedList.addAll(owner.fcircleFeeds.data.list);
                            }

                            if(owner.feedList.size() > 0){
                                owner.listView.setPullLoadEnable(true);
                            }else{
                                owner.listView.setPullLoadEnable(false);
                            }

                            // The next load-more asks for tasks after this id.
                            owner.lastId = owner.fcircleFeeds.data.lastid;

                            owner.adapter.setFeeds(owner.feedList);
                            owner.adapter.notifyDataSetChanged();
                        }else{
                            // This leaves the switch only, so stopRefresh and stopLoadMore below
                            // still run.
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

        this.owner.listView.stopRefresh();
        this.owner.listView.stopLoadMore();
    }
}
