/*
 * Handles a tap on a picture in the select grid. It flips the item's selection, updates the check
 * mark and label, keeps the adapter's count and selectedItems map in step, and tells the listener
 * about the new count. The total of already held plus newly picked pictures is capped at
 * BitmapLoader2.loadCount; at the cap only deselection is allowed.
 */
package com.jaldatec.xiucai.adapter;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.ImageItem;
import com.jaldatec.xiucai.utils.BitmapLoader2;

/**
 * @fileName ImageSelectClickListener.java
 */
class ImageSelectClickListener implements View.OnClickListener {

    final int position;
    final ImageItem item;
    final ImageSelectHolder holder;
    final ImageSelectAdapter owner;

    ImageSelectClickListener(ImageSelectAdapter adapter, int position, ImageItem item, ImageSelectHolder holder) {
        owner = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The map key is the path of the item at this position.
        String imagePath= owner.items.get(position).imagePath;
        // With loadCount 9, 5 held and 3 picked, 8 is below 9, so the tap may toggle either way.
        if (BitmapLoader2.selectedImageItems.size() + owner.selectedCount < BitmapLoader2.loadCount) {
            item.isSelected = ! item.isSelected;
            //状态改变选中，一张或多张，即 == 1 || > 1
            if (item.isSelected) {
                holder.check.setImageResource(R.drawable.ic_selected);
                holder.name.setBackgroundResource(R.drawable.text_black_digit_light);
                owner.selectedCount ++;
                if (owner.listener != null) {
                    owner.listener.onSelectedCountChanged(owner.selectedCount);
                }
                // Done after the listener call, so the listener sees the new count before the map
                // changes.
                owner.selectedItems.put(imagePath, owner.items.get(position));
            } else if (item.isSelected == false) {
                holder.check.setImageResource(-1);
                holder.name.setBackgroundColor(Color.TRANSPARENT);
                owner.selectedCount --;
                if (owner.listener != null) {
                    owner.listener.onSelectedCountChanged(owner.selectedCount);
                }
                owner.selectedItems.remove(imagePath);
            }

        }//无效照片 == 0，即可修改状态，不可增加个数
        else if (BitmapLoader2.selectedImageItems.size() + owner.selectedCount >= BitmapLoader2.loadCount) {
            if (item.isSelected) {
                item.isSelected = ! (item.isSelected); //取反
                holder.check.setImageResource(-1);
                holder.name.setBackgroundColor(Color.TRANSPARENT);
                owner.selectedCount --;
                if (owner.listener != null) {
                    owner.listener.onSelectedCountChanged(owner.selectedCount);
                }
                owner.selectedItems.remove(imagePath);
            } else {
                // A tap that would add past the cap changes nothing and sends message 0 to the
                // adapter's handler.
                Message.obtain(owner.handler, 0).sendToTarget();
            }
        }
    }
}
