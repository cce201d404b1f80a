package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.bean.FocusBean$Focus;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;

public class FocusAdapter extends BaseAdapter {

    /**
     * Row to drop when a removeFavourite reply arrives; the unfollow listeners set it before
     * building the ApiRequest.
     */
    int pendingPosition;
    Context context;
    ArrayList<FocusBean$Focus> focusList = new ArrayList<>();
    /**
     * Created with the adapter, so the adapter must be constructed on a thread with a Looper.
     */
    Handler handler = new FocusRemoveHandler(this);

    /**
     * Keeps the caller's list itself, which FocusRemoveHandler later removes from; notify after
     * calling.
     */
    public void setList(ArrayList<FocusBean$Focus> list){
        this.focusList = list;
    }

    public FocusAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {

        return focusList.size();
    }

    @Override
    public Object getItem(int position) {
        return focusList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        FocusViewHolder holder = null;
        if (view == null) {
            holder = new FocusViewHolder(this);
            view = View.inflate(context, 2130968876, null);

            holder.avatar = (ImageView) view.findViewById(2131624790);
            holder.genderIcon = (ImageView) view
                    .findViewById(2131624162);
            holder.nameText = (TextView) view.findViewById(2131624791);
            holder.gradeText = (TextView) view.findViewById(2131624236);
            holder.descText = (TextView) view.findViewById(2131625116);
            holder.attentionButton = (ImageView) view
                    .findViewById(2131624158);
            holder.verifiedIcon = (ImageView) view.findViewById(2131624581);

            view.setTag(holder);
        } else {
            holder = (FocusViewHolder) view.getTag();
        }

        FocusBean$Focus focus = focusList.get(position);
        holder.nameText.setText(focus.username);
        holder.descText.setText(focus.userdesc);
        String gradelevel = focus.gradelevel;
        ImageLoader.getInstance().loadCircleUrl(context, holder.avatar, focus.imgurl);

        // verified and sex must parse as ints or getView throws; only verified 1 shows the badge.
        switch (Integer.parseInt(focus.verified)){
            case 1:
                holder.verifiedIcon.setVisibility(View.VISIBLE);
                break;
            default:
                holder.verifiedIcon.setVisibility(View.GONE);
                break;
        }

        switch (Integer.parseInt(focus.sex)) {
            case 0:
                holder.genderIcon.setBackgroundResource(2130838063);
                break;
            case 1:
                holder.genderIcon.setBackgroundResource(2130838074);
                break;
            case 2:
                holder.genderIcon.setBackgroundResource(2130838064);
                break;
            case 3:
                holder.genderIcon.setBackgroundResource(2130838075);
                break;
        }

        // Only isattention "1" tags the button with its position, which FocusUnfollowClickListener
        // reads as pendingPosition; the other branch passes position to its listener instead.
        if (CommonUtils.isNotEmpty(focus.isattention) && "1".equals(focus.isattention)) {
            holder.attentionButton.setBackgroundResource(2130837664);
            holder.attentionButton.setTag(position);
            // A new listener on every bind keeps recycled buttons pointing at the row now shown.
            holder.attentionButton.setOnClickListener(new FocusUnfollowClickListener(this, focus));
        }else {
            holder.attentionButton.setBackgroundResource(2130837663);
            holder.attentionButton.setOnClickListener(new FocusItemUnfollowClickListener(this, position, focus));
        }
        return view;
    }
}
