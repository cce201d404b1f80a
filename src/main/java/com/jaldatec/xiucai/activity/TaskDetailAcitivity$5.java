package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.CommentListAdapter;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.bean.FeedDetailBean;
import com.jaldatec.xiucai.bean.FeedDetailBean$Data$CommentList;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.utils.ChatTimeUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

class TaskDetailAcitivity$5
  extends Handler
{
  final TaskDetailAcitivity this$0;

  TaskDetailAcitivity$5(TaskDetailAcitivity activity)
  {
    this$0 = activity;
  }
  
  /**
   * Fills the task detail screen from the detail response; message 0 carries the JSON text in obj.
   */
  @Override
  public void handleMessage(Message message)
  {
    // The dialog and refresh indicator are closed before parsing so they close even when the
    // response is dropped.
    ExitDialog.getInstance(this$0).cancel();
    super.handleMessage(message);
    String obj = (String)message.obj;
    this$0.pullToRefreshListView.onRefreshComplete();
    switch (message.what)
    {
    case 0: 
      this$0.bean = CommonUtils.parseJson(obj, FeedDetailBean.class);
      if (this$0.bean == null) {
        break;
      }
      String result = this$0.bean.result;
      // Result "1" means the post is gone: setResult(1) lets the caller refresh, the same code
      // used after a successful delete.
      if ("1".equals(result))
      {
        ToastUtil.showShortToast(this$0, "此贴已被删除");
        this$0.setResult(1);
        this$0.finish();
        break;
      }
      if ((CommonUtils.isNotEmpty(result)) && (result.equals("0")))
      {
        this$0.touuid = ("" + this$0.bean.data.uuid);
        // The poster viewing their own task gets no comment bar.
        if (this$0.touuid.equals(RrpApplication.getInstance().getUuid())) {
          this$0.layout_liuyantiao.setVisibility(View.GONE);
        }
        this$0.username = this$0.bean.data.username;
        this$0.tvName.setText(this$0.username);
        TextView phoneView = this$0.phone;
        phoneView.setText(this$0.bean.data.unittype);
        String gradelevel = this$0.bean.data.gradelevel;
        if ("0".equals(gradelevel))
        {
          this$0.tv_level.setVisibility(View.GONE);
        }
        else
        {
          this$0.tv_level.setVisibility(View.VISIBLE);
          this$0.tv_level.setText("Lv." + gradelevel);
          this$0.tv_level.setOnClickListener(new TaskDetailAcitivity$5$1(this));
        }
        String level = RrpApplication.getInstance().getLevel();
        String feedid = this$0.bean.data.feedid;
        String type = this$0.bean.data.type;
        String status = this$0.bean.data.status;
        // Levels "1", "2" and "3" each get their own right-button action; any other level hides
        // the button.
        if ("1".equals(level)) {
          this$0.tv_right.setOnClickListener(new TaskDetailAcitivity$5$2(this, status, feedid, type));
        } else if ("2".equals(level)) {
          this$0.tv_right.setOnClickListener(new TaskDetailAcitivity$5$3(this, feedid));
        } else if ("3".equals(level)) {
          this$0.tv_right.setOnClickListener(new TaskDetailAcitivity$5$4(this, status, feedid, type));
        } else {
          this$0.tv_right.setVisibility(View.GONE);
        }
        // verified, cmtcount, expireflag and sex must be integer strings; otherwise parseInt
        // throws out of this handler.
        switch (Integer.parseInt(this$0.bean.data.verified))
        {
        case 1: 
          this$0.iv_v.setVisibility(View.VISIBLE);
          break;
        default: 
          this$0.iv_v.setVisibility(View.GONE);
          break;
        }
        this$0.tipfee = this$0.bean.data.tipfee;
        TextView rewardView = this$0.tv_reward;
        // Shown in hundredths: "1.5" becomes 150. The value is rounded to the nearest whole unit.
        rewardView.setText("" + (int)Math.round(Double.parseDouble(this$0.bean.data.tipfee) * 100.0D));
        this$0.rl_reward.setOnClickListener(this$0);
        this$0.rl_reward.setOnLongClickListener(this$0);
        this$0.rl_share.setOnClickListener(this$0);
        TextView shareCountView = this$0.tv_sharecount;
        shareCountView.setText(this$0.bean.data.sharecount);
        TextView commentNumView = this$0.tvCommentNum;
        commentNumView.setText(this$0.bean.data.cmtcount);
        this$0.name = this$0.bean.data.name;
        TextView titleView = this$0.tvTitle;
        titleView.setText(this$0.name);
        String time = CommonUtils.isNotEmpty(this$0.bean.data.buildtime) ? ChatTimeUtils.formatChatTime(this$0.bean.data.buildtime) : "";
        TextView timeView = this$0.tvTime;
        timeView.setText(time);
        if (CommonUtils.isEmpty(this$0.bean.data.city)) {
          this$0.tvJuli.setText("未知");
        } else {
          this$0.tvJuli.setText(this$0.bean.data.city);
        }
        String circlename = this$0.bean.data.circlename;
        String circleid = this$0.bean.data.circleid;
        // Only an exact empty string hides the source label.
        if ("".equals(circlename))
        {
          this$0.tv_from.setVisibility(View.GONE);
        }
        else
        {
          this$0.tv_from.setVisibility(View.VISIBLE);
          String fromText = "来自" + circlename;
          // "来自" is two characters, so the colour span runs from index 2 over just the circle
          // name.
          SpannableStringBuilder fromBuilder = CommonUtils.buildColoredText(fromText, 2, fromText.length(), "");
          this$0.tv_from.setText(fromBuilder);
          TaskDetailAcitivity$5$5 circleListener = new TaskDetailAcitivity$5$5(this, circleid);
          this$0.tv_from.setOnClickListener(circleListener);
        }
        this$0.feedContent = this$0.bean.data.feedcontent == null ? "" : this$0.bean.data.feedcontent;
        // Only content containing "@" goes through mention spans; both paths then get smiley
        // replacement.
        if (this$0.feedContent.contains("@"))
        {
          this$0.string3 = new SpannableStringBuilder(this$0.feedContent);
          ArrayList<String> mentions = this$0.getAt(this$0.feedContent);
          // Mark each @mention found in the content
          int from = 0;
          for (int i = 0; i < mentions.size(); i++)
          {
            String mention = mentions.get(i);
            // Each search starts after the previous mention, so a repeated mention is marked at
            // each of its positions.
            int start = this$0.feedContent.indexOf(mentions.get(i), from);
            int end = start + mentions.get(i).length();
            from = end;
            this$0.string3 = CommonUtils.applyColorSpan(this$0.string3, start, end, "");
            TaskDetailAcitivity$5$6 mentionSpan = new TaskDetailAcitivity$5$6(this, mention);
            // Flag 33 keeps the span exclusive at both ends, so text typed at its edges is not
            // clickable.
            this$0.string3.setSpan(mentionSpan, start, start + mentions.get(i).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
          this$0.span = SmileUtils.getSmiledText(this$0, this$0.string3);
        }
        else
        {
          this$0.span = SmileUtils.getSmiledText(this$0, this$0.feedContent);
        }
        if (CommonUtils.isNotEmpty(this$0.feedContent))
        {
          this$0.tvContent.setVisibility(View.VISIBLE);
          this$0.tvContent.setText(this$0.span, TextView.BufferType.SPANNABLE);
          this$0.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else
        {
          this$0.tvContent.setVisibility(View.GONE);
        }
        this$0.price = this$0.bean.data.price;
        TextView priceView = this$0.tvPrice;
        // Same hundredths conversion as the reward: "0.3" shows as 30 followed by "分".
        priceView.setText((int)Math.round(Double.parseDouble(this$0.price) * 100.0D) + "分");
        this$0.commentsize = Integer.parseInt(this$0.bean.data.cmtcount);
        this$0.taskState = this$0.bean.data.expireflag;
        TextView praiseNumView = this$0.tv_praisenum;
        praiseNumView.setText("(" + this$0.bean.data.usertipcount + ")");
        this$0.tiplist = this$0.bean.data.tiplist;
        if ((this$0.tiplist != null) && (this$0.tiplist.size() > 0))
        {
          int screenWidth = CommonUtils.getScreenWidth(this$0);
          this$0.lyt_praise.setVisibility(View.VISIBLE);
          this$0.lyt_horizontalimg.removeAllViews();
          // Add praise avatars until the row is full
          int rowWidth = 80;
          for (Iterator iterator = this$0.tiplist.iterator(); iterator.hasNext();)
          {
            FeedDetailBean.Data.PraiseList praise = (FeedDetailBean.Data.PraiseList)iterator.next();
            rowWidth += 40;
            // Once the row is full, the more icon is hidden and addImgView gets null instead of
            // another avatar.
            if (rowWidth > CommonUtils.px2dip(this$0, screenWidth - 10))
            {
              this$0.iv_more.setVisibility(View.GONE);
              this$0.addImgView(null, false);
              break;
            }
            this$0.addImgView(praise, false);
          }
        }
        else
        {
          this$0.lyt_praise.setVisibility(View.GONE);
        }
        // State "0" is open: endtime feeds the countdown, and message 1 starts the timer handler.
        // States "1" and "2" hide the comment bar and countdown and show a state badge.
        switch (Integer.parseInt(this$0.taskState))
        {
        case 0: 
          this$0.extime = Long.parseLong(this$0.bean.data.endtime);
          this$0.iv_daojishi.setVisibility(View.VISIBLE);
          this$0.tvDaojishi.setVisibility(View.VISIBLE);
          this$0.tvDaojishi.setText(TaskDetailAcitivity.secToTime(this$0.extime));
          this$0.timeHandler.sendEmptyMessage(1);
          break;
        case 1: 
          this$0.layout_liuyantiao.setVisibility(View.GONE);
          this$0.tvDaojishi.setVisibility(View.GONE);
          this$0.iv_daojishi.setVisibility(View.GONE);
          this$0.iv_state.setBackgroundResource(R.drawable.yijieshu);
          this$0.iv_state.setVisibility(View.VISIBLE);
          break;
        case 2: 
          this$0.layout_liuyantiao.setVisibility(View.GONE);
          this$0.tvDaojishi.setVisibility(View.GONE);
          this$0.iv_daojishi.setVisibility(View.GONE);
          this$0.iv_state.setBackgroundResource(R.drawable.daoqi);
          this$0.iv_state.setVisibility(View.VISIBLE);
          break;
        default: 
          break;
        }
        switch (Integer.parseInt(this$0.bean.data.sex))
        {
        case 0: 
          this$0.iv_gender.setBackgroundResource(R.drawable.nan);
          break;
        case 1: 
          this$0.iv_gender.setBackgroundResource(R.drawable.nv);
          break;
        case 2: 
          this$0.iv_gender.setBackgroundResource(R.drawable.nannan);
          break;
        case 3: 
          this$0.iv_gender.setBackgroundResource(R.drawable.nvnv);
          break;
        default: 
          break;
        }
        ImageLoader.getInstance().loadCircleUrl(this$0, this$0.iv_praiseskill_head, this$0.bean.data.imgurl);
        this$0.page = this$0.bean.data.page;
        this$0.imgList = this$0.bean.data.imglist;
        if ((this$0.imgList != null) && (this$0.imgList.size() > 0))
        {
          this$0.layout_photo.removeAllViews();
          for (int i = 0; i < this$0.imgList.size(); i++)
          {
            ImageView imageView = new ImageView(this$0);
            // Images are square. Each one except the last gets a 10 dp right margin, so no gap
            // follows the last image.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this$0.getViewSide(), this$0.getViewSide());
            int rightMargin = 0;
            if (i != this$0.imgList.size() - 1) {
              rightMargin = CommonUtils.dip2px(this$0.getApplicationContext(), 10.0F);
            }
            layoutParams.setMargins(0, 0, rightMargin, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The tap listener reads this index back to open the viewer at the tapped image.
            imageView.setTag(R.id.scroll_photo, Integer.valueOf(i));
            TaskDetailAcitivity$5$7 imageListener = new TaskDetailAcitivity$5$7(this);
            imageView.setOnClickListener(imageListener);
            String thumbUrl = ((ImgList)this$0.imgList.get(i)).thumbimgurl;
            ImageLoader.getInstance().loadSquareUrl(this$0, imageView, thumbUrl);
            LinearLayout photoLayout = this$0.layout_photo;
            photoLayout.addView(imageView);
          }
        }
        else
        {
          this$0.layout_photo.setVisibility(View.GONE);
        }
        // Accept actions on comments are offered only while the task is open and the viewer is its
        // poster.
        this$0.showCaina = (this$0.taskState.equals("0")) && (RrpApplication.getInstance().getUuid().equals(this$0.touuid));
        LinkedList<FeedDetailBean$Data$CommentList> commentlist = this$0.bean.data.commentlist;
        if ((commentlist != null) && (commentlist.size() > 0))
        {
          // Comments are appended, except when the server reports page "2", which replaces the
          // local list.
          if (this$0.page.equals("2")) {
            this$0.commentlist.clear();
          }
          this$0.commentlist.addAll(commentlist);
          this$0.adapter = new CommentListAdapter(this$0.commentlist, this$0, this$0.showCaina, this$0.cainaHandler);
          this$0.list_comment.setAdapter(this$0.adapter);
          break;
        }
        // With no comments, a single blank row without dividers replaces the comment adapter.
        ArrayAdapter<String> emptyAdapter = new ArrayAdapter<>(this$0, android.R.layout.simple_list_item_1);
        emptyAdapter.add(" ");
        this$0.list_comment.setAdapter(emptyAdapter);
        this$0.list_comment.setDivider(null);
      }
      break;
    default: 
      break;
    }
  }
}
