/*
 * Applies replies to FeedListFragment's feed request to the fragment's list and paging cursors. A
 * success reply replaces the list when all four cursors were empty, and adds to it otherwise. It
 * then stores the reply's cursors and refreshes the adapter. Load-more stays enabled as long as a
 * reply brings any items.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.bean.FcircleFeeds;
import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FeedListHandler extends Handler {
    final FeedListFragment fragment;

    FeedListHandler(FeedListFragment feedListFragment) {
        this.fragment = feedListFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                try {
                    String str = (String) message.obj;
                    // A result other than "0" skips every update.
                    if (new JSONObject(str).getString("result").equals("0")) {
                        FcircleFeeds fcircleFeeds = CommonUtils.parseJson(str, FcircleFeeds.class);
                        if (fcircleFeeds == null)
                            break;
                        // Example: after onRefresh all four cursors are empty, so a 10-item reply
                        // leaves exactly those 10 items; a later load-more with the cursors set
                        // adds the next 10, giving 20.
                        if ((CommonUtils.isEmpty(this.fragment.attentionLastId)) && (CommonUtils.isEmpty(this.fragment.topLastId)) && (CommonUtils.isEmpty(this.fragment.extra1)) && (CommonUtils.isEmpty(this.fragment.extra2))) {
                            this.fragment.feeds.clear();
                            this.fragment.feeds.addAll(fcircleFeeds.data.list);
                        } else {
                            this.fragment.feeds.addAll(fcircleFeeds.data.list);
                        }
                        // Load-more is turned off only by a reply with no items, so a short last
                        // page still allows one more pull.
                        if (fcircleFeeds.data.list.size() > 0) {
                            this.fragment.listView.setPullLoadEnable(true);
                        }
                        else {
                            this.fragment.listView.setPullLoadEnable(false);
                        }
                        // The cursors are overwritten from every success reply; if all four come
                        // back empty, the next load-more replaces the list.
                        this.fragment.attentionLastId = fcircleFeeds.data.attelastid;
                        this.fragment.topLastId = fcircleFeeds.data.toplastid;
                        this.fragment.extra1 = fcircleFeeds.data.ext1;
                        this.fragment.extra2 = fcircleFeeds.data.ext2;
                        this.fragment.adapter.setFeeds(this.fragment.feeds);
                        this.fragment.adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged.
                    e.printStackTrace();
                }
                break;
            case 2:
                CommonUtils.showToast(this.fragment.getActivity(),
                        "\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
                break;
            default:
                break;
        }
        // Runs for every message, including a null parse, offline and JSON failures.
        this.fragment.listView.stopRefresh();
        this.fragment.listView.stopLoadMore();
    }
}
