/*
 * Shows a grid of the chosen pictures' bitmaps, followed by one upload tile while there is still
 * room. The bitmaps come from the static BitmapLoader2.bitmapList. A background ImageSaveWorker
 * fills that list and reports progress to ImageGridHandler2, which redraws the grid.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;

public class ImageGridAdapter3 extends BaseAdapter {

    /**
     * The most pictures allowed, and also the number of columns used for tile width.
     */
    private int maxCount;
    String folderName;
    /**
     * Created on the thread that builds the adapter; worker messages are handled on that thread's
     * looper.
     */
    Handler handler = new ImageGridHandler2(this);
    String currentPath;
    private int lastPosition = -1;

    Activity activity;
    private LayoutInflater inflater;


    public ImageGridAdapter3(Activity activity, String photoDir, int maxCount) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.folderName = photoDir;
        this.maxCount = maxCount;
    }

    public void reload() {
        startSaving();
    }

    @Override
    public int getCount() {
        // Adds one slot for the upload tile only while fewer than maxCount bitmaps exist: with
        // maxCount 4, three bitmaps give 4 cells and four bitmaps give 4.
        return BitmapLoader2.bitmapList.size() < maxCount ? BitmapLoader2.bitmapList.size() + 1 : BitmapLoader2.bitmapList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every item has id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageGridHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_image_grid, parent, false);
            holder = new ImageGridHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.img_gird);
            // Tile size is worked out once per inflated view and stays with the recycled view.
            holder.image.setLayoutParams(new LinearLayout.LayoutParams(columnWidth(), columnWidth()));
            convertView.setTag(holder);
        } else {
            holder = (ImageGridHolder) convertView.getTag();
        }
        // The cell right after the last bitmap is the upload tile.
        if (position == BitmapLoader2.bitmapList.size()) {
            holder.image.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_upload_pic));
            if (position == maxCount) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            holder.image.setImageBitmap(BitmapLoader2.bitmapList.get(position));
        }
        return convertView;
    }

    // screen width minus side margins and the gaps between columns, split into maxCount columns
    private int columnWidth() {
        // With maxCount 4 the gaps are (4-1)*3+30 = 39 dp; at density 3 that is 117 px, so a 1080
        // px screen gives (1080-117)/4 = 240 px per square tile, rounded down.
        return (CommonUtils.getScreenWidth(activity) - CommonUtils.dip2px((Context) activity, (float) ((maxCount - 1) * 3 + 30)))
                / maxCount;
    }

    /**
     * Every call starts a new thread; the work resumes from BitmapLoader2.counter.
     */
    public void startSaving() {
        new Thread(new ImageSaveWorker(this)).start();
    }
}
