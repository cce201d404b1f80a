/*
 * Opens ShowImageViewPager at the tapped thumbnail. It passes the whole image list, a start
 * position read from the view's tag and a type of 2.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.ShowImageViewPager;

import java.util.ArrayList;

class ImageClickListener2 implements View.OnClickListener {
    final ArrayList images;
    final CommentAdapter2 owner;

    ImageClickListener2(final CommentAdapter2 owner, final ArrayList arrayList) {
        super();
        this.owner = owner;
        this.images = arrayList;
    }

    @Override
    public void onClick(final View view) {
        // The view needs an Integer under the R.id.linear_photo tag key, because unboxing a null
        // tag throws NullPointerException.
        final int intValue = (Integer) view.getTag(R.id.linear_photo);
        final Intent intent = new Intent(this.owner.activity, ShowImageViewPager.class);
        // The raw ArrayList travels as a Serializable extra, so every element must be Serializable
        // for the Intent to carry it.
        intent.putExtra("imagelist", this.images);
        intent.putExtra("position", intValue);
        intent.putExtra("type", 2);
        this.owner.activity.startActivity(intent);
    }
}
