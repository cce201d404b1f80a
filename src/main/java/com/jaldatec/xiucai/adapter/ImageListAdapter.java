/*
 * Shows remote images as square cells of a fixed size and opens the image pager when a cell is
 * tapped. Large cells load the source URL and small cells load the thumbnail URL. Each cell gets a
 * fresh ImageClickListener3 that reads this adapter's context and list.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;

public class ImageListAdapter extends BaseAdapter {
    /**
     * Package-visible so ImageClickListener3 can read the context and list.
     */
    Context context;
    ArrayList<ImgList> imageList;
    private int itemSize;
    /**
     * 0 shows every image; any other value caps the grid at four.
     */
    private int maxShown = 0;
    /**
     * Set on every bind but not read in the code shown.
     */
    private int thumbMode = 0;

    public ImageListAdapter(Context context, ArrayList<ImgList> imageList, int itemWidth, int maxShown) {
        this.context = context;
        this.imageList = imageList;
        itemSize = itemWidth;
        this.maxShown = maxShown;
    }

    @Override
    public int getCount() {
        // The cap is always 4, not maxShown: with maxShown 9 and 6 images, 4 cells are shown.
        return maxShown == 0 ? imageList.size() : (imageList.size() < 4 ? imageList.size() : 4);
    }

    @Override
    public Object getItem(int position) {
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageListHolder holder = null;
        if (convertView == null) {
            holder = new ImageListHolder(this);
            convertView = View.inflate(context, R.layout.adapter_grid_image, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_adapter_grid_image_image);
            convertView.setTag(holder);
        } else {
            holder = (ImageListHolder) convertView.getTag();
        }
        // Size is applied on every bind, so recycled cells take the current itemSize.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemSize, itemSize);
        holder.image.setLayoutParams(lp);
        String applyUrl;
        // On a 1080 px screen, itemSize 600 is over 540 and loads srcimgurl; itemSize 300 loads
        // thumbimgurl.
        if (itemSize > CommonUtils.getScreenWidth(context) / 2) {
            thumbMode = 0;
            applyUrl = imageList.get(position).srcimgurl;
        } else {
            thumbMode = 1;
            applyUrl = imageList.get(position).thumbimgurl;
        }
        ImageLoader.getInstance().loadSquareUrl(context, holder.image, applyUrl);
        // A new listener on each bind keeps the tap tied to the position shown now.
        holder.image.setOnClickListener(new ImageClickListener3(this, position));
        return convertView;
    }
}
