/*
 * Flattens two circle lists into one list with a header row in front of each section. Position 0
 * is the "managed by me" header, then the managed circles, then the "followed by me" header at
 * myCircles.size() + 1, then the followed circles. For 2 managed and 3 followed circles, getCount
 * gives 7. Positions 1 and 2 map to managed indexes 0 and 1; position 3 is the second header;
 * positions 4 to 6 map to followed indexes 0 to 2. getItem and getView both use this same mapping,
 * so a change to it must be made in both.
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
import com.jaldatec.xiucai.bean.NewDiscoverBean;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;

public class DiscoverCircleAdapter extends BaseAdapter{

    /**
     * Context object.
     */
    private Context context;//上下文对象
    private ArrayList<NewDiscoverBean.NewCircleInfo> myCircles;//我管理的圈子列表
    private ArrayList<NewDiscoverBean.NewCircleInfo> followedCircles;//我关注的圈子列表

    public DiscoverCircleAdapter(Context context, ArrayList<NewDiscoverBean.NewCircleInfo> myCircles, ArrayList<NewDiscoverBean.NewCircleInfo> followedCircles) {
        this.context = context;
        this.myCircles = myCircles;
        this.followedCircles = followedCircles;
    }

    /**
     * Leaves context and both lists null; getCount and getView need the three-argument
     * constructor's values.
     */
    public DiscoverCircleAdapter() {}

    @Override
    public int getCount() {
        // The two 1s are the two header rows, which are counted even when their section is empty.
        return myCircles.size() + followedCircles.size() + 1 + 1;
    }

    @Override
    public Object getItem(int position) {
        NewDiscoverBean.NewCircleInfo mcircle = null;
        NewDiscoverBean.NewCircleInfo fcircle = null;
        // Header positions have no data item and return null. For a content row, position 5 with 2
        // managed circles maps to followed index 5 - 1 - 2 - 1 = 1.
        if (position != 0 && position != myCircles.size() + 1) {
            if (position <= myCircles.size()) {
                mcircle = myCircles.get(position - 1);
                return mcircle;
            } else {
                fcircle = followedCircles.get(position - 1 - myCircles.size() - 1);
                return fcircle;
            }
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return (long)0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewDiscoverBean.NewCircleInfo circle = null;
        DiscoverCircleViewHolder holder;
        // Header rows are inflated fresh on every call and never reuse convertView; they carry no
        // holder.
        if(position == 0) {
            convertView = View.inflate(context, R.layout.item_mycircle_simple, null);
            TextView titleView = (TextView)convertView.findViewById(R.id.item_title);
            TextView descView = (TextView)convertView.findViewById(R.id.tv_desc);
            View bottomView = convertView.findViewById(R.id.itemBottomView);
            RelativeLayout itemLayout = (RelativeLayout)convertView.findViewById(R.id.item_layout);
            descView.setVisibility(View.GONE);
            // An empty section hides its header's item_layout and bottom view, so the header row
            // takes no visible space.
            if(myCircles.size() > 0) {
                itemLayout.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
            } else {
                itemLayout.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
            }

            titleView.setText("我管理的");
        } else if(position == myCircles.size() + 1) {
            convertView = View.inflate(context, R.layout.item_mycircle_simple, null);
            TextView titleView = (TextView)convertView.findViewById(R.id.item_title);
            TextView descView = (TextView)convertView.findViewById(R.id.tv_desc);
            View bottomView = convertView.findViewById(R.id.itemBottomView);
            RelativeLayout itemLayout = (RelativeLayout)convertView.findViewById(R.id.item_layout);
            descView.setVisibility(View.GONE);
            if(followedCircles.size() > 0) {
                itemLayout.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
            } else {
                itemLayout.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
            }

            titleView.setText("我关注的");
        } else {
            if(position <= myCircles.size()) {
                circle = myCircles.get(position - 1);
            } else {
                circle = followedCircles.get(position - 1 - myCircles.size() - 1);
            }

            // A passed-in view is reused only when it is a RelativeLayout; in every other case a
            // new item_layout1 row is inflated and gets a new holder as its tag.
            if(convertView != null && convertView instanceof RelativeLayout) {
                holder =  (DiscoverCircleViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(context, R.layout.item_layout1, null);
                holder = new DiscoverCircleViewHolder(this);
                // The description is bound to item_text_first and the name to item_text.
                holder.descView = (TextView)convertView.findViewById(R.id.item_text_first);
                holder.nameView = (TextView)convertView.findViewById(R.id.item_text);
                holder.cover = (ImageView)convertView.findViewById(R.id.item_icon);
                convertView.setTag(holder);
            }

            holder.nameView.setText(circle.circlename);
            holder.descView.setText(circle.circledesc);
            ImageLoader.getInstance().loadSquareUrl(context, holder.cover, circle.circleimgurl);
        }

        return convertView;
    }

}
