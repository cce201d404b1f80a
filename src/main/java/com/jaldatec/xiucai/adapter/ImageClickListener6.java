/*
 * Opens ShowImageViewPager on a comment's image list, starting at the tapped thumbnail; each
 * thumbnail of a row gets its own instance.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.ShowImageViewPager;

import java.util.ArrayList;

class ImageClickListener6
  implements View.OnClickListener
{
  final CommentAdapter4 adapter;
  final ArrayList imageList;
  
  ImageClickListener6(CommentAdapter4 adapter, ArrayList imageList)
  {
    this.adapter = adapter;
    this.imageList = imageList;
  }
  
  @Override
  public void onClick(View view)
  {
    int i = ((Integer)view.getTag(R.id.linear_photo)).intValue();
    Intent intent = new Intent(this.adapter.activity, ShowImageViewPager.class);
    // An ArrayList goes through the Serializable overload of putExtra, so its elements must be
    // serializable too.
    intent.putExtra("imagelist", this.imageList);
    intent.putExtra("position", i);
    this.adapter.activity.startActivity(intent);
  }
}
