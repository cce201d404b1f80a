/*
 * Toggles one friend's invite selection when their row is tapped. It updates the adapter's
 * checkedUuids, the icon found under the iv_invite tag of the clicked view, and the friend's
 * isChecked flag. It then rebuilds selectedUuids by joining every checked entry.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;
import android.widget.ImageView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FriendInviteInfo;
import com.jaldatec.xiucai.utils.LogUtil;

class FriendCheckClickListener
        implements View.OnClickListener {
    final FriendInviteAdapter adapter;
    final FriendInviteInfo.Friend friend;

    FriendCheckClickListener(FriendInviteAdapter friendInviteAdapter, FriendInviteInfo.Friend friend) {
        this.adapter = friendInviteAdapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View view) {
        String s = "";
        ImageView imageview = (ImageView) view.getTag(R.id.iv_invite);
        // Entries are stored with a leading space, so the joined string is space-separated:
        // checking a and then b gives " a b", and unchecking a then gives " b".
        if (adapter.checkedUuids.contains(" " + friend.uuid)) {
            adapter.checkedUuids.remove(" " + friend.uuid);
            imageview.setBackgroundResource(R.drawable.invite);
            friend.isChecked = false;
            LogUtil.print("移除 " + friend.uuid);
        } else {
            adapter.checkedUuids.add(" " + friend.uuid);
            imageview.setBackgroundResource(R.drawable.invited);
            LogUtil.print("添加 " + friend.uuid);
            friend.isChecked = true;
        }
        int i = 0;
        while (i < adapter.checkedUuids.size()) {
            s += adapter.checkedUuids.get(i);
            i++;
        }
        LogUtil.print("选中" + s);
        adapter.selectedUuids = s;
    }
}
