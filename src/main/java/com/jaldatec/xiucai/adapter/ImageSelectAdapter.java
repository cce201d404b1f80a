/*
 * Shows local pictures in a grid where tapping a thumbnail toggles its selection. Selection state
 * lives on each ImageItem and in the selectedItems map kept by the click listener. A cap counts
 * both this screen's picks and pictures already held in BitmapLoader2; when the cap is hit,
 * message 0 goes to the handler passed in.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.ImageItem;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImageSelectAdapter extends BaseAdapter {

    /**
     * Fields are package-visible so ImageSelectClickListener can read and change them.
     */
    Activity activity;
    List<ImageItem> items;
    Handler handler;
    /**
     * Number of pictures picked on this screen, kept equal to selectedItems.size() by the click
     * listener.
     */
    int selectedCount = 0;
    /**
     * Keyed by image path and kept in pick order.
     */
    public Map<String, ImageItem> selectedItems = new LinkedHashMap<>();
    /**
     * Optional; when null, count changes are not reported.
     */
    SelectCountListener listener = null;
    final String tag = getClass().getSimpleName();

    public ImageSelectAdapter(Activity activity, List<ImageItem> imageItems, Handler handler) {
        this.activity = activity;
        this.items = imageItems;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Always null; callers read items directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageSelectHolder holder = null;
        if (convertView == null) {
            holder = new ImageSelectHolder(this);
            convertView = View.inflate(this.activity, R.layout.adapter_select_image, null);
            holder.thumb = (ImageView) convertView.findViewById(R.id.image);
            holder.check = (ImageView) convertView.findViewById(R.id.iv_selected);
            holder.name = (TextView) convertView.findViewById(R.id.tv_adapter_select_name);
            convertView.setTag(holder);
        } else {
            holder = (ImageSelectHolder) convertView.getTag();
        }
        ImageItem imageItem = items.get(position);
        // Uses the thumbnail file when it has a path, otherwise the full image.
        if (! TextUtils.isEmpty(imageItem.thumbnailPath)) {
            ImageLoader.getInstance().loadUri(
                    activity, holder.thumb, Uri.parse("file://" + imageItem.thumbnailPath));
        } else {
            ImageLoader.getInstance().loadUri(
                    activity, holder.thumb, Uri.parse("file://" + imageItem.imagePath));
        }
        // The check mark and label background are set from the item on every bind, so recycled
        // cells show the right state.
        if (imageItem.isSelected) {
            holder.check.setImageResource(R.drawable.ic_selected);
            holder.name.setBackgroundResource(R.drawable.text_black_digit_light);
        } else {
            holder.check.setImageResource(-1);
            holder.name.setBackgroundColor(Color.TRANSPARENT);
        }
        // A new listener per bind holds this position, item and holder.
        holder.thumb.setOnClickListener(new ImageSelectClickListener(this, position, imageItem, holder));
        return convertView;
    }
}
