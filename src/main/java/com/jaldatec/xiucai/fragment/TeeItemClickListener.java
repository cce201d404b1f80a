/*
 * Opens a screen for a tapped row of TeeFragment's list after a login check. Each adapter item is
 * a KeyValueHolder whose value type follows the row's view type. Type 0 rows hold a
 * NewTeeAdapter.TitleBean and open MoreTeeAcitivity with its type and desc. Type 1 rows hold a
 * Feed and open TeeDetailAcitivity for its feedid with request code 0. Other view types do
 * nothing.
 */
package com.jaldatec.xiucai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jaldatec.xiucai.activity.MoreTeeAcitivity;
import com.jaldatec.xiucai.activity.TeeDetailAcitivity;
import com.jaldatec.xiucai.adapter.KeyValueHolder;
import com.jaldatec.xiucai.adapter.NewTeeAdapter;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.utils.LoginChecker;

class TeeItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final TeeFragment fragment;

    TeeItemClickListener(TeeFragment teeFragment) {
        fragment = teeFragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int metaposition, long l) {
        // the list has a header row, so item positions are shifted by one
        int position = metaposition - 1;
        // If the login check fails, the method returns before any adapter lookup or navigation.
        if(!LoginChecker.check(fragment.getActivity())) return;
        Intent intent;
        KeyValueHolder dataBinder = (KeyValueHolder)fragment.adapter.getItem(position);
        // The cast of dataBinder.value is only valid for the type matching this view type.
        switch (fragment.adapter.getItemViewType(position)) {
            case 0:
                NewTeeAdapter.TitleBean titleBean = (NewTeeAdapter.TitleBean) dataBinder.value;
                intent = new Intent(fragment.getActivity(),
                            MoreTeeAcitivity.class);
                Bundle bundle = new Bundle();
                // The type and desc strings go to the next screen in a Bundle under those key
                // names.
                bundle.putString("type", titleBean.type);
                bundle.putString("desc", titleBean.desc);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
                return;
            case 1:
                Feed feed = (Feed) dataBinder.value;
                // Started from the fragment with request code 0, so the result comes back through
                // the fragment's onActivityResult.
                fragment.startActivityForResult(new Intent(fragment.getActivity(),
                        TeeDetailAcitivity.class)
                        .putExtra("xtfeedid", feed.feedid), 0);
                return;
        }
    }
}
