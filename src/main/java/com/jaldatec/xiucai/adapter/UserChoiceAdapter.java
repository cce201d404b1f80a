/*
 * Lists suggested users with avatar, name, description, a follow button and a sex or level icon.
 * On each bind, isattention picks the follow drawable and the ChoiceUserFollowListener's flag, and
 * the numeric sex code picks the icon. The uuids field gathers every listed user's uuid into one
 * space-separated string. It is rebuilt only when a new row view is inflated. attentionHandler and
 * followHandler are created along with the adapter.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.UserInfo;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;

public class UserChoiceAdapter extends BaseAdapter {

	/**
	 * The no-argument constructor leaves this null and the user list empty.
	 */
	Context context;
	ArrayList<UserInfo.ChoiceUser> users = new ArrayList<UserInfo.ChoiceUser>();

	/**
	 * Users with uuids u1 and u2 give "u1 u2 ", trailing space included.
	 */
	public String uuids = "";
	int mode;

	public UserChoiceAdapter() {
		super();
	}

	public UserChoiceAdapter(Context context, ArrayList<UserInfo.ChoiceUser> users) {
		super();
		this.context = context;
		this.users = users;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChoiceUserViewHolder holder;
		// Only a fresh row does view lookups and rebuilds uuids; a recycled row takes its holder
		// from the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.choice_user_list_item, null);
			holder = new ChoiceUserViewHolder(this);
			holder.descText = (TextView) convertView.findViewById(R.id.userdescText);
			holder.nameText = (TextView) convertView.findViewById(R.id.usernameText);
			holder.sexImage = (ImageView) convertView.findViewById(R.id.sexImage);
			holder.userIcon = (ImageView) convertView.findViewById(R.id.userIcon);
			holder.followImage = (ImageView) convertView.findViewById(R.id.followImage);
			convertView.setTag(holder);
			// Space-separated uuids of all listed users
			uuids = "";
			for (int i = 0; i < users.size(); i++) {
				uuids = uuids + users.get(i).uuid + " ";
			}
		} else {
			holder = (ChoiceUserViewHolder) convertView.getTag();
		}
		UserInfo.ChoiceUser data = users.get(position);
		holder.nameText.setText(data.username);
		holder.descText.setText(data.userdesc);
		// Shown on every bind. When isattention is neither "0" nor "1", the recycled row's
		// drawable, tag and listener stay as they were.
		holder.followImage.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().loadCircleUrl(context, holder.userIcon, data.imgurl);
		// "0" means not followed: it shows the unfollow icon and passes true to the listener. "1"
		// shows the followed icon and passes false.
		if (CommonUtils.isNotEmpty(data.isattention) && "0".equals(data.isattention)) {
			ImageLoader.getInstance().loadResource(context, holder.followImage, R.drawable.choice_user_unfollow_icon);
			holder.followImage.setTag(position);
			holder.followImage.setOnClickListener(new ChoiceUserFollowListener(this, position, data, true));
		} else if (CommonUtils.isNotEmpty(data.isattention) && "1".equals(data.isattention)) {
			ImageLoader.getInstance().loadResource(context, holder.followImage, R.drawable.choice_user_followed_icon);
			holder.followImage.setTag(position);
			holder.followImage.setOnClickListener(new ChoiceUserFollowListener(this, position, data, false));
		}

		// sex is read as a numeric string. Codes 0 to 3 each pick a drawable; other or
		// non-numeric values leave the recycled row's icon.
		switch (parseSexCode(data.sex)) {
		case 0:
			ImageLoader.getInstance().loadResource(context, holder.sexImage, R.drawable.woman_darkicon);
			break;
		case 1:
			ImageLoader.getInstance().loadResource(context, holder.sexImage, R.drawable.man_darkicon);
			break;
		case 2:
			ImageLoader.getInstance().loadResource(context, holder.sexImage, R.drawable.womanlevel_a);
			break;
		case 3:
			ImageLoader.getInstance().loadResource(context, holder.sexImage, R.drawable.manlevel_a);

			break;
		}
		return convertView;
	}

	/**
	 * Maps a non-numeric or null string to -1, which matches no case. For example, "2" gives 2 and
	 * "x" gives -1, since Integer.parseInt throws NumberFormatException for both null and "x".
	 */
	private static int parseSexCode(String sex) {
		try {
			return Integer.parseInt(sex);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Both Handlers are built with the adapter on the constructing thread and bind to that
	 * thread's Looper.
	 */
	Handler attentionHandler = new AttentionHandler(this);
	Handler followHandler = new FollowHandler(this);

}
