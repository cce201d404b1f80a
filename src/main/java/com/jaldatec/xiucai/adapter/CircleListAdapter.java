/*
 * Shows FindInfo circles as list rows with cover, name, description and a follow icon. Each row's
 * icon depends on the circle's isattention value. "0" shows an add icon wired to
 * AddCircleClickListener. Any other value shows an already-following icon wired to
 * CancelCircleClickListener. The two Handler fields are built with this adapter so they can reach
 * its list and context. circleIds keeps a space-separated list of every circle id, which other
 * code can read.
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
import com.jaldatec.xiucai.bean.FindInfo;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;

public class CircleListAdapter extends BaseAdapter {

    /**
     * Rebuilt in getView each time a new row view is inflated; it is left as it is when a recycled
     * view is reused.
     */
    public String circleIds;
    ArrayList<FindInfo.Circle> circles;
    Context context;
    Handler followHandler;
    int spacing;
    Handler unfollowHandler;

    /**
     * Leaves context null, so getView cannot inflate rows until a context is supplied.
     */
    public CircleListAdapter() {
        circles = new ArrayList();
        circleIds = "";
        followHandler = new CircleAttentionHandler(this);
        unfollowHandler = new AttentionResultHandler(this);
    }

    /**
     * The empty list created first is replaced by the caller's list, which is kept as passed.
     * Changes the caller makes to it show up after notifyDataSetChanged.
     */
    public CircleListAdapter(Context context, ArrayList<FindInfo.Circle> circles) {
        this.circles = new ArrayList();
        circleIds = "";
        followHandler = new CircleAttentionHandler(this);
        unfollowHandler = new AttentionResultHandler(this);
        this.context = context;
        this.circles = circles;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_layout1, null);
            holder = new ListViewHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_text_first);
            holder.descText = (TextView) convertView.findViewById(R.id.item_text);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.item_icon);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.iv_follow);
            convertView.setTag(holder);
            // Runs only on inflation. With circles whose ids are "12" and "34" the loop gives "12
            // 34 ", with a trailing space after each id.
            circleIds = "";
            for (int index = 0; index < circles.size(); index++) {
                circleIds = circleIds + circles.get(index).circleid + " ";
            }
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }
        FindInfo.Circle circle = circles.get(position);
        // As coded, the circle name goes into the item_text view and the description into
        // item_text_first.
        holder.descText.setText(circle.circlename);
        holder.nameText.setText(circle.circledesc);
        // Reset on every bind so a recycled row always shows the icon.
        holder.iconImage.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadSquareUrl(context, holder.avatarImage, circle.circleimgurl);
        // Only an isattention of exactly "0" means not yet following. A null, empty or any other
        // value takes the already-following branch.
        if (CommonUtils.isNotEmpty(circle.isattention) && "0".equals(circle.isattention)) {
            ImageLoader.getInstance().loadResource(context, holder.iconImage, R.drawable.ic_main_follow_add);
            // The tag is rewritten on each bind so a recycled icon always carries its current row
            // index for the click listeners.
            holder.iconImage.setTag(Integer.valueOf(position));
            holder.iconImage.setOnClickListener(new AddCircleClickListener(this, position));
        } else {
            ImageLoader.getInstance().loadResource(context, holder.iconImage, R.drawable.ic_main_follow_exist);
            holder.iconImage.setTag(Integer.valueOf(position));
            holder.iconImage.setOnClickListener(new CancelCircleClickListener(this));
        }
        return convertView;
    }

}
