/*
 * Shows one row per image bucket: its name, its image count in brackets, and a thumbnail taken
 * from the bucket's first image. Rows are recycled through an AlbumHolder stored in each row
 * view's tag, so views are looked up only once per inflated row. Images are handed to the shared
 * ImageLoader as file URIs built from local paths.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.ImageBucket;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.List;

/**
 * @fileName AlbumListAdapter
 */
public class AlbumListAdapter extends BaseAdapter {

    /**
     * Both fields are set once in the constructor; the list is read on every bind and is not
     * copied.
     */
    Activity activity;
    List<ImageBucket> buckets;

    final String tag = getClass().getSimpleName();

    public AlbumListAdapter(Activity activity, List<ImageBucket> buckets) {
        this.activity = activity;
        this.buckets = buckets;
    }

    @Override
    public int getCount() {
        // A null list shows an empty album list instead of failing.
        return buckets != null ? buckets.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers must read buckets directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is built only when there is no view to reuse; otherwise the holder saved in
        // the tag is reused.
        AlbumHolder holder = null;
        if (convertView == null) {
            holder = new AlbumHolder(this);
            convertView = View.inflate(this.activity, R.layout.adapter_album_list, null);
            holder.thumb = (ImageView) convertView.findViewById(R.id.image);
            holder.check = (ImageView) convertView.findViewById(R.id.iv_selected);
            holder.name = (TextView) convertView.findViewById(R.id.tv_adapter_album_list_name);
            holder.count = (TextView) convertView.findViewById(R.id.tv_adapter_album_list_count);

            convertView.setTag(holder);
        } else {
            holder = (AlbumHolder) convertView.getTag();
        }
        ImageBucket imageBucket = buckets.get(position);
        holder.count.setText(" (" + imageBucket.count + ")");
        holder.name.setText(imageBucket.bucketName);
        // The selection mark is always hidden in this list, even on a recycled row.
        holder.check.setVisibility(View.GONE);
        // Only the first image of the bucket supplies the cover; an empty or null image list
        // leaves no cover to load.
        if (imageBucket.imageList != null && imageBucket.imageList.size() > 0) {
            String thumbPath = imageBucket.imageList.get(0).thumbnailPath;
            String sourcePath = imageBucket.imageList.get(0).imagePath;
            // The thumbnail path is used when present; otherwise the full image is loaded from its
            // source path.
            if (! TextUtils.isEmpty(thumbPath)) {
                ImageLoader.getInstance().loadUri(
                        activity, holder.thumb, Uri.parse("file://" + thumbPath));
            } else {
                ImageLoader.getInstance().loadUri(
                        activity, holder.thumb, Uri.parse("file://" + sourcePath));
            }
        } else {
            // Clears the cover so a recycled row does not keep another bucket's picture.
            holder.thumb.setImageBitmap(null);
        }
        return convertView;
    }
}
