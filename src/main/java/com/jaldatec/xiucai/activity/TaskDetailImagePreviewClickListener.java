package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;
import com.jaldatec.xiucai.R;

class TaskDetailImagePreviewClickListener
  implements View.OnClickListener
{
  final TaskDetailHandler handler;

  TaskDetailImagePreviewClickListener(TaskDetailHandler handler)
  {
    this.handler = handler;
  }
  
  /**
   * Opens the image viewer on the whole image list, starting at the index stored in the view's tag
   * when the thumbnail was built.
   */
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(handler.activity, ShowImageViewPager.class);
    intent.putExtra("imagelist", handler.activity.imgList);
    // This tag key must match the one set on each thumbnail in TaskDetailHandler, or the cast
    // fails.
    intent.putExtra("position", ((Integer)view.getTag(R.id.scroll_photo)).intValue());
    intent.putExtra("type", 2);
    handler.activity.startActivity(intent);
  }
}
