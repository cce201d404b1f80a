/*
 * Handles the next-page feed reply for MineFeedFragment. On a what-0 message whose result is "0",
 * it advances the three paging cursors, appends the page to the fragment's existing feed list and
 * refreshes the adapter. In every what-0 case that gets past parsing, it then stops both list
 * indicators.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.bean.TalentDetailBean3;
import com.jaldatec.xiucai.utils.CommonUtils;

class LoadMoreHandler extends Handler {
    final MineFeedFragment fragment;

    LoadMoreHandler(MineFeedFragment minefeedfragment) {
        fragment = minefeedfragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        String s = (String) message.obj;
        switch (message.what) {
        case 0:
            if (CommonUtils.isNotEmpty(s)) {
                fragment.detail = CommonUtils.parseJson(s, TalentDetailBean3.class);
                // An unparseable response leaves the list untouched
                if (fragment.detail == null) {
                    fragment.listFrame.stopRefresh();
                    fragment.listFrame.stopLoadMore();
                    break;
                }
                String s1 = fragment.detail.result;
                if (CommonUtils.isNotEmpty(s1) && s1.equals("0")) {
                    fragment.xtLastId = fragment.detail.data.xtlastid;
                    fragment.feedLastId = fragment.detail.data.feedlastid;
                    fragment.taskLastId = fragment.detail.data.tasklastid;
                    // Appends rather than replaces, because the list already holds the pages
                    // loaded before; this reply carries its items under list, not feedlist.
                    fragment.feedList.addAll(fragment.detail.data.list);
                    // Only a page exactly pageSize long keeps load-more available; for example, 7
                    // items when pageSize is 10 turn it off.
                    if (fragment.detail.data.list.size() == Integer.parseInt(fragment.pageSize))
                        fragment.listFrame.setPullLoadEnable(true);
                    else
                        fragment.listFrame.setPullLoadEnable(false);
                    fragment.feedAdapter.setFeedlist(fragment.feedList);
                    fragment.feedAdapter.notifyDataSetChanged();
                }
            }
            fragment.listFrame.stopRefresh();
            fragment.listFrame.stopLoadMore();
            break;
        }
    }
}
