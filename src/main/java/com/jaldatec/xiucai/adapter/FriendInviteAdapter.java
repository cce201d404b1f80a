/*
 * Lists friends who can be invited, each row showing an avatar, a name and a check icon. Rows are
 * reused through a FriendViewHolder, and the icon is drawn from each friend's isChecked flag.
 * Every bind attaches a FriendCheckClickListener to the row container, which keeps checkedUuids
 * and selectedUuids in step with taps.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FriendInviteInfo;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FriendInviteAdapter extends BaseAdapter {

    private ArrayList<FriendInviteInfo.Friend> friends = new ArrayList<>();
    private Context context;

    public FriendInviteAdapter() {
    }

    public FriendInviteAdapter(Context context) {
        this.context = context;
    }

    /**
     * Swaps in the list reference without redrawing. checkedUuids is not cleared, so earlier
     * selections stay in it.
     */
    public void setFriends(ArrayList<FriendInviteInfo.Friend> friends){
        this.friends = friends;
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Selected uuids, each with a leading space, kept in tap order.
     */
    List<String> checkedUuids = new ArrayList<>();
    /**
     * The concatenation of checkedUuids, rebuilt on every tap; it is null until the first tap.
     */
    public String selectedUuids;

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        FriendViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.item_friend_invite, null);
            holder = new FriendViewHolder(this);
            holder.avatar = (ImageView) view.findViewById(R.id.iv_fans_img);
            holder.nameText = (TextView) view.findViewById(R.id.tv_fans_name);
            holder.checkIcon = (ImageView) view.findViewById(R.id.iv_invite);
            holder.container = (RelativeLayout) view.findViewById(R.id.rl_state);
            view.setTag(holder);
        } else {
            holder = (FriendViewHolder) view.getTag();
        }
        FriendInviteInfo.Friend friend = friends.get(position);
        // The icon follows isChecked rather than checkedUuids, so a recycled row shows the state
        // of the friend now bound to it.
        if (friend.isChecked){
            holder.checkIcon.setBackgroundResource(R.drawable.invited);
        }else {
            holder.checkIcon.setBackgroundResource(R.drawable.invite);
        }
        holder.nameText.setText(friend.username);
        // The container carries its own check icon under the iv_invite key, so the listener can
        // change that icon directly.
        holder.container.setTag(R.id.iv_invite, holder.checkIcon);
        holder.container.setOnClickListener(new FriendCheckClickListener(this, friend));
        ImageLoader.getInstance().loadCircleUrl(context, holder.avatar, friend.imgurl);
        return view;
    }
}
