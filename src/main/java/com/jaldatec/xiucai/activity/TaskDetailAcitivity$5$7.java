package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;
import com.jaldatec.xiucai.R;

class TaskDetailAcitivity$5$7
  implements View.OnClickListener
{
  final TaskDetailAcitivity$5 this$1;

  TaskDetailAcitivity$5$7(TaskDetailAcitivity$5 handler)
  {
    this$1 = handler;
  }
  
  /**
   * Opens the image viewer on the whole image list, starting at the index stored in the view's tag
   * when the thumbnail was built.
   */
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this$1.this$0, ShowImageViewPager.class);
    intent.putExtra("imagelist", this$1.this$0.imgList);
    // This tag key must match the one set on each thumbnail in TaskDetailAcitivity$5, or the cast
    // fails.
    intent.putExtra("position", ((Integer)view.getTag(R.id.scroll_photo)).intValue());
    intent.putExtra("type", 2);
    this$1.this$0.startActivity(intent);
  }
}
