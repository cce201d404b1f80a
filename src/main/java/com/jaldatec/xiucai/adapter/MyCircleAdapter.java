/*
 * Lists the circles the user follows, each row showing cover, name, description and a following
 * icon. Tapping the icon starts the unfollow flow in CancelFollowClickListener. That flow, the
 * confirm listener and CancelFollowHandler share this adapter's context, circles, cancelHandler
 * and pendingPosition. The row removed on success is whichever index pendingPosition holds when
 * the reply arrives.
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
import com.jaldatec.xiucai.bean.MyCircleInfo;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;

public class MyCircleAdapter extends BaseAdapter {

    Context context;
    /**
     * A CancelFollowHandler bound to this adapter; the confirm listener passes it to each unfollow
     * request.
     */
    Handler cancelHandler;
    /**
     * Kept as passed; CancelFollowHandler removes entries from it directly, so the caller's list
     * shrinks too.
     */
    ArrayList<MyCircleInfo.Circle> circles;
    /**
     * Row index of the last tapped follow icon. CancelFollowClickListener sets it; the confirm
     * listener and the handler read it.
     */
    int pendingPosition;

    public MyCircleAdapter(Context context, ArrayList<MyCircleInfo.Circle> circles) {
        cancelHandler = new CancelFollowHandler(this);
        this.context = context;
        this.circles = circles;
    }

    /**
     * Sets up only the handler; context and circles stay null until set elsewhere, and getCount
     * needs circles.
     */
    public MyCircleAdapter() {
        cancelHandler = new CancelFollowHandler(this);
    }

    @Override
    public int getCount() {
        return circles.size();
    }

    @Override
    public Object getItem(int position) {
        return circles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyCircleViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_layout3, null);
            holder = new MyCircleViewHolder(this);
            holder.cover = (ImageView)convertView.findViewById(R.id.item_icon);
            holder.nameView = (TextView)convertView.findViewById(R.id.item_text);
            holder.descView = (TextView)convertView.findViewById(R.id.item_text_first);
            holder.followView = (ImageView)convertView.findViewById(R.id.iv_follow);
            convertView.setTag(holder);
        } else {
            holder = (MyCircleViewHolder) convertView.getTag();
        }

        MyCircleInfo.Circle circle = circles.get(position);
        holder.nameView.setText(circle.circlename);
        holder.descView.setText(circle.circledesc);
        // The cover is loaded as a circle-shaped image from circleimgurl.
        ImageLoader.getInstance().loadCircleUrl(context, holder.cover, circle.circleimgurl);
        holder.followView.setVisibility(View.VISIBLE);
        // Every row here is a followed circle, so the icon is always the following one.
        holder.followView.setImageResource(R.drawable.ic_main_follow_exist);
        // The current position is written into the tag on each bind, since
        // CancelFollowClickListener reads the index from the tag.
        holder.followView.setTag(position);
        holder.followView.setOnClickListener(new CancelFollowClickListener(this));
        return convertView;
    }
}
