/*
 * Binds a list of fans to rows that show a name, a description, a new flag, verified and gender
 * icons, an avatar and a follow button. Each getView call attaches a fresh click listener to the
 * follow button, chosen by the fan's isattention value: "0" starts a follow, and "1" or any other
 * value opens an unfollow confirmation. The listeners and the two handlers share currentPosition.
 * A listener writes the tapped row's index before sending its request. The handler that gets the
 * reply updates fansList at that index and calls notifyDataSetChanged, which redraws the button
 * from the new state.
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
import com.jaldatec.xiucai.bean.MyFansInfo;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;

public class FansAdapter extends BaseAdapter {
    /**
     * Held by reference, so the handlers' edits to isattention appear on the next redraw; it must
     * be set before getCount runs.
     */
    ArrayList<MyFansInfo.Fans> fansList;
    Context context;

    /**
     * Index of the last row whose follow or unfollow request was sent; both reply handlers apply
     * their result to this row.
     */
    int currentPosition;

    Handler addFavouriteHandler = new AddFavouriteHandler(this);

    Handler removeFavouriteHandler = new RemoveFavouriteHandler(this);

    /**
     * Leaves context and fansList null, so getCount and getView need them assigned first.
     */
    public FansAdapter() {}

    public FansAdapter(Context context, ArrayList<MyFansInfo.Fans> fansList) {
        this.context = context;
        this.fansList = fansList;
    }

    @Override
    public int getCount() {
        return fansList.size();
    }

    @Override
    public Object getItem(int i) {
        return fansList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        FansViewHolder viewHolder;
        View view;

        // A recycled row keeps its FansViewHolder in the view tag, so findViewById runs only when
        // a new row is inflated.
        if(convertView == null) {
            view = View.inflate(context, R.layout.contact_item, null);

            viewHolder = new FansViewHolder(this);
            viewHolder.avatarView = (ImageView)view.findViewById(R.id.contact_img_avatar);
            viewHolder.genderIcon = (ImageView)view.findViewById(R.id.contact_user_gender);
            viewHolder.nameView = (TextView)view.findViewById(R.id.contact_name);
            viewHolder.subtitleView = (TextView)view.findViewById(R.id.contact_sub_name);
            viewHolder.descView = (TextView)view.findViewById(R.id.contact_desc);
            viewHolder.newFlagView = (TextView)view.findViewById(R.id.contact_new_flag);
            viewHolder.attentionButton = (ImageView)view.findViewById(R.id.my_attention_button);
            viewHolder.verifiedIcon = (ImageView)view.findViewById(R.id.verified_icon);
            view.setTag(viewHolder);
        }
        else {
            view = convertView;
            viewHolder = (FansViewHolder)view.getTag();
        }

        final MyFansInfo.Fans fans = fansList.get(position);
        viewHolder.nameView.setText(fans.username);
        viewHolder.descView.setText(fans.userdesc);
        if ("1".equals(fans.newflag)) {
            viewHolder.newFlagView.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.newFlagView.setVisibility(View.GONE);
        }

        // verified and sex are parsed as integers; a null or non-numeric value throws
        // NumberFormatException here.
        int isVerified = Integer.parseInt(fans.verified);
        // Only 1 shows the verified badge; every other value hides it, which also clears a badge
        // left on a recycled row.
        switch (isVerified) {
            case 1:
                viewHolder.verifiedIcon.setVisibility(View.VISIBLE);
                break;
            case 0:
            case -1:
            case 2:
            default:
                viewHolder.verifiedIcon.setVisibility(View.GONE);
                break;
        }

        int gender = Integer.parseInt(fans.sex);
        // Values 0 to 3 each pick one of four icons; any other value leaves the background from
        // the row's previous use unchanged.
        switch (gender) {
            case 0:
                viewHolder.genderIcon.setBackgroundResource(R.drawable.img_male);
                break;
            case 1:
                viewHolder.genderIcon.setBackgroundResource(R.drawable.img_vip_male);
                break;
            case 2:
                viewHolder.genderIcon.setBackgroundResource(R.drawable.img_female);
                break;
            case 3:
                viewHolder.genderIcon.setBackgroundResource(R.drawable.img_vip_female);
                break;
            default:
                break;
        }

        ImageLoader.getInstance().loadCircleUrl(context, viewHolder.avatarView, fans.imgurl);

        // A listener is set on every bind, replacing the one from the row's previous position. For
        // example, isattention "1" shows the completed icon and asks before sending the remove
        // request, while null, empty or other values show the not-attention icon but follow the
        // same unfollow dialog path.
        if(CommonUtils.isNotEmpty(fans.isattention) && "0".equals(fans.isattention)) {
            viewHolder.attentionButton.setBackgroundResource(R.drawable.fans_add_attention);
            viewHolder.attentionButton.setOnClickListener(new AddFavouriteClickListener(this, position, fans));
        }
        else if(CommonUtils.isNotEmpty(fans.isattention) && "1".equals(fans.isattention)) {
            viewHolder.attentionButton.setBackgroundResource(R.drawable.fans_attention_completed);
            viewHolder.attentionButton.setOnClickListener(new UnfollowClickListener(this, position, fans));
        }
        else {
            viewHolder.attentionButton.setBackgroundResource(R.drawable.fans_not_attention);
            viewHolder.attentionButton.setOnClickListener(new UnfollowDialogClickListener2(this, position, fans));
        }

        return view;
    }

}
