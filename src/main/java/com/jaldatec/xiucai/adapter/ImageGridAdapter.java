/*
 * BaseAdapter that shows a grid of ImgList images, one grid_avatar_item cell per entry, and loads
 * each cell's srcimgurl through ImageLoader. Each new cell stores a holder as its view tag, so a
 * recycled cell skips inflation and the lookup of its ImageView.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
    private ArrayList<ImgList> images;
    private Context context;
    private int screenWidth;

    public ImageGridAdapter(Context context, ArrayList<ImgList> imageList) {
        this.images = imageList;
        this.context = context;
        screenWidth = CommonUtils.getScreenWidth(context);
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        return images != null ? images.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AvatarHolder holder;

        if (convertView == null) {
            holder = new AvatarHolder(this);
            // With a null parent, the layout_* attributes on the layout's root element are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_avatar_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);

        } else {
            // A recycled view must have been built by this method, or the cast to AvatarHolder
            // fails.
            holder = (AvatarHolder) convertView.getTag();
        }
        // The load runs on every bind, recycled or not, so a reused cell is pointed at the current
        // position's URL.
        ImageLoader.getInstance().loadUrl(context, holder.imageView, images.get(position).srcimgurl);
        return convertView;
    }
}
