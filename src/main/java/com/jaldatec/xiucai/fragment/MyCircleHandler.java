/*
 * Applies the my-circles reply to MyCircleFragment and picks which placeholder to show. For what 0
 * it parses MyCircleInfo, and on result "0" it refills or extends circles, keeps pull-to-load off
 * and stores the cursor before stopping the refresh indicators. An empty list shows the empty
 * placeholder. An unparsable reply or any other what value shows a retry placeholder whose button
 * refreshes the fragment.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.MyCircleInfo;
import com.jaldatec.xiucai.utils.CommonUtils;

class MyCircleHandler extends Handler {
    final MyCircleFragment fragment;

    MyCircleHandler(MyCircleFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any earlier placeholder is hidden first, so only the outcome of this reply is shown.
        fragment.stateHelper.hide();

        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                String responseStr = (String) msg.obj;
                MyCircleInfo myCircleInfo = CommonUtils.parseJson(responseStr, MyCircleInfo.class);
                if (myCircleInfo != null) {
                    if (myCircleInfo.result.equals("0")) {
                        if (CommonUtils.isEmpty(fragment.lastId)) {
                            fragment.circles.clear();
                        }
                        fragment.circles.addAll(myCircleInfo.data.list);
                        fragment.listView.setPullLoadEnable(false);

                        fragment.adapter.notifyDataSetChanged();

                        fragment.lastId = myCircleInfo.data.lastid;
                    }
                    fragment.listView.stopRefresh();
                    fragment.listView.stopLoadMore();
                    // isAdded guards getResources, which needs the fragment attached to an
                    // activity.
                    if (fragment.circles.size() == 0 && fragment.isAdded()) {
                        fragment.stateHelper.showMessage(R.drawable.bg_empty, fragment.getResources().getString(R.string.state_tip_empty));
                    }
                } else {
                    fragment.listView.stopRefresh();
                    fragment.listView.stopLoadMore();
                    // When the fragment is detached, the retry placeholder gets an empty message
                    // instead of reading resources.
                    String errorTips = fragment.isAdded() ? fragment.getResources().getString(R.string.state_tip_retry) : "";
                    fragment.stateHelper.showMessageWithAction(R.drawable.bg_error, errorTips, new RetryRefreshListener(this));
                }
                break;
            default:
                String tips = fragment.isAdded() ? fragment.getResources().getString(R.string.state_tip_retry) : "";
                fragment.stateHelper.showMessageWithAction(R.drawable.bg_error, tips, new RetryRefreshListener(this));
                break;
        }

    }
}
