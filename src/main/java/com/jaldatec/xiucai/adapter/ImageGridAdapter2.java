/*
 * Shows the bitmaps in the shared BitmapLoader2.bitmapList as a grid, followed by one add-picture
 * cell while there are fewer than maxCount images. loadImages runs an ImageSaveRunnable on a new
 * thread. ImageGridHandler, held in handler, redraws the grid for what 0 and 1 on the thread that
 * built the adapter.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.ImageCompressor;

/**
 * 图片列表适配器
 */
public class ImageGridAdapter2 extends BaseAdapter {

    Activity activity;
    private LayoutInflater inflater;
    String photoDir;
    private int selectedPosition = -1;
    private int maxCount;
    public ImageGridAdapter2(Activity activity, String s, int i) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.photoDir = s;
        this.maxCount = i;
    }

    public void refresh() {
        loadImages();
    }

    @Override
    public int getCount() {
        // Adds one cell for the add button until the limit is reached: with maxCount 9, three
        // images give 4 cells and nine images give 9.
        int i = BitmapLoader2.bitmapList.size();
        if (i < maxCount) {
            i++;
        }
        return i;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    Handler handler = new ImageGridHandler(this);


    @Override
    public View getView(final int i, View view, ViewGroup viewgroup) {
        ImageHolder imageholder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_image_grid2, viewgroup, false);
            imageholder = new ImageHolder(this);
            imageholder.image = (ImageView) view.findViewById(R.id.item_grida_image);
            view.setTag(imageholder);
        } else {
            imageholder = (ImageHolder) view.getTag();
        }
        // The position just past the last bitmap is the add-picture cell.
        if (i == BitmapLoader2.bitmapList.size()) {
            imageholder.image.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.icon_addpic_unfocused));
            if (i == maxCount) {
                imageholder.image.setVisibility(View.GONE);
            }
        } else {
            // cropCenterSquare is called with 200 on every bind, so the crop is redone each time
            // the cell is drawn.
            Bitmap bitmap = ImageCompressor.cropCenterSquare(BitmapLoader2.bitmapList.get(i),200);
            imageholder.image.setImageBitmap(bitmap);
        }
        return view;
    }

    /**
     * Returns at once; each call starts a fresh thread.
     */
    public void loadImages() {
        new Thread(new ImageSaveRunnable(this)).start();
    }
}
