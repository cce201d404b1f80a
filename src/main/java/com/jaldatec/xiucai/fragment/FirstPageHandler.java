/*
 * Applies the reply to the profile request to a MineFeedFragment. It parses the JSON body, stores
 * the three paging cursors, rebuilds the skill grid (collapsed to two items when more exist) and
 * the feed list, decides whether load-more is offered, and stops the refresh and load-more
 * indicators. Only messages with what 0 are acted on; any other message only hides the empty
 * placeholder. It writes straight into the fragment's package-private fields, which
 * LoadMoreHandler and the fragment's own click handlers then read.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.TalentDetailBean3;
import com.jaldatec.xiucai.utils.CommonUtils;

class FirstPageHandler extends Handler {
    final MineFeedFragment fragment;

    FirstPageHandler(MineFeedFragment minefeedfragment) {
        fragment = minefeedfragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Hidden up front so a stale empty-state message never stays over fresh results; it is
        // shown again below only when both lists come back empty.
        fragment.emptyHelper.hide();
        // The response body arrives as the message object; an empty body skips straight to
        // stopping the indicators.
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
                    // These last ids are the cursors that onLoadMore sends when it asks for the
                    // next page.
                    fragment.xtLastId = fragment.detail.data.xtlastid;
                    fragment.taskLastId = fragment.detail.data.tasklastid;
                    fragment.feedLastId = fragment.detail.data.feedlastid;
                    // The feed list is replaced, not merged, because this handler serves both the
                    // first load and pull-to-refresh.
                    fragment.feedList = fragment.detail.data.feedlist;
                    // The old list can be null when the previous reply carried no skill list.
                    if (fragment.skillList != null)
                        fragment.skillList.clear();
                    // The collapsed list and label are reset so a new reply always starts in the
                    // collapsed state.
                    fragment.expandedSkillList.clear();
                    fragment.expandView.setText("查看更多>>");
                    fragment.skillList = fragment.detail.data.skilllist;
                    if (fragment.skillList != null && fragment.skillList.size() > 0) {
                        fragment.skillGrid.setVisibility(View.VISIBLE);
                        fragment.skillHeader.setVisibility(View.VISIBLE);
                        fragment.skillCountView.setText((new StringBuilder("才艺 (")).append(fragment.skillList.size()).append(")").toString());
                        // With more than two skills only the first two are shown and the header
                        // becomes a toggle. For example, with 5 skills, 2 show, and onClick swaps
                        // in all 5.
                        if (fragment.skillList.size() > 2) {
                            fragment.expandView.setVisibility(View.VISIBLE);
                            fragment.skillHeader.setClickable(true);
                            fragment.expandedSkillList.add(fragment.skillList.get(0));
                            fragment.expandedSkillList.add(fragment.skillList.get(1));
                            fragment.skillAdapter.setSkilllist(fragment.expandedSkillList);
                        } else {
                            fragment.expandView.setVisibility(View.GONE);
                            fragment.skillHeader.setClickable(false);
                            fragment.skillAdapter.setSkilllist(fragment.skillList);
                        }
                        // Grid height depends on the adapter's current list, so it is recomputed
                        // after the list is set.
                        fragment.adjustSkillGridHeight();
                        fragment.skillAdapter.notifyDataSetChanged();
                    } else {
                        fragment.skillGrid.setVisibility(View.GONE);
                        fragment.skillHeader.setVisibility(View.GONE);
                    }
                    if (fragment.feedList != null && fragment.feedList.size() > 0) {
                        fragment.feedContainer.setVisibility(View.VISIBLE);
                        // The number shown is the server's feedcount total, not the size of this
                        // page.
                        fragment.feedCountView.setText((new StringBuilder("动态 (")).append(fragment.detail.data.feedcount).append(")").toString());
                        fragment.feedAdapter.setFeedlist(fragment.feedList);
                        fragment.feedAdapter.notifyDataSetChanged();
                    } else {
                        fragment.feedContainer.setVisibility(View.GONE);
                    }
                    // A full page (its size equals pageSize, 10) enables load-more; a shorter
                    // page, for example 6 items, disables it.
                    if (fragment.detail.data.feedlist != null && fragment.detail.data.feedlist.size() == Integer.parseInt(fragment.pageSize))
                        fragment.listFrame.setPullLoadEnable(true);
                    else
                        fragment.listFrame.setPullLoadEnable(false);
                    // The empty state is shown only when both the skill list and the feed list are
                    // missing or empty.
                    if ((fragment.detail.data.skilllist == null || fragment.detail.data.skilllist.size() == 0)
                            && (fragment.detail.data.feedlist == null || fragment.detail.data.feedlist.size() == 0))
						fragment.emptyHelper.showMessage(R.drawable.data_empty_tips, "");
                }
            }
            // Reached for every what-0 message except an unparseable response, which stops the
            // indicators itself and breaks out earlier.
            fragment.listFrame.stopRefresh();
            fragment.listFrame.stopLoadMore();
            break;
        }
    }
}
