/*
 * Fills the task detail screen from a JSON reply carried as a String in message.obj. What 0
 * carries a detail page; any other what only clears the loading dialog and the refresh spinner.
 * The reply is parsed into a FeedDetailBean stored on the activity. Result "1" ends the screen
 * with result code 1, and result "0" copies fields into the activity's views and state. On the way
 * it wires click listeners for the user-level menu, the circle link, mentions and images, each
 * keeping this handler to reach the activity. It then appends the comments or replaces them,
 * depending on the page value.
 */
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
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.utils.ChatTimeUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

class TaskDetailHandler
  extends Handler
{
  /**
   * The screen this handler writes into. Every helper built here reads it back through this field.
   */
  final TaskDetailAcitivity activity;

  TaskDetailHandler(TaskDetailAcitivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message message)
  {
    // The loading dialog and the pull-to-refresh indicator are cleared for every message, before
    // any parsing can fail or break out.
    ExitDialog.getInstance(activity).cancel();
    super.handleMessage(message);
    // obj must be a String. Any other type throws ClassCastException before the switch is reached.
    String obj = (String)message.obj;
    activity.pullToRefreshListView.onRefreshComplete();
    switch (message.what)
    {
    case 0: 
      activity.bean = CommonUtils.parseJson(obj, FeedDetailBean.class);
      // A null parse result leaves the screen as it was, apart from the cleared indicators.
      if (activity.bean == null) {
        break;
      }
      String result = activity.bean.result;
      // Result "1" shows a toast, returns result code 1 to the caller and finishes. Nothing else
      // is filled in.
      if ("1".equals(result))
      {
        ToastUtil.showShortToast(activity, "此贴已被删除");
        activity.setResult(1);
        activity.finish();
        break;
      }
      // Any result other than "0" or "1", empty included, fills nothing.
      if ((CommonUtils.isNotEmpty(result)) && (result.equals("0")))
      {
        // The uuid is turned into a String by concatenation, so a null uuid gives "null" instead
        // of throwing.
        activity.touuid = ("" + activity.bean.data.uuid);
        // layout_liuyantiao is hidden when the current user's uuid equals the poster's.
        if (activity.touuid.equals(RrpApplication.getInstance().getUuid())) {
          activity.layout_liuyantiao.setVisibility(View.GONE);
        }
        activity.username = activity.bean.data.username;
        activity.tvName.setText(activity.username);
        activity.phone.setText(activity.bean.data.unittype);
        String gradelevel = activity.bean.data.gradelevel;
        // gradelevel "0" hides the badge. Any other value, null included, shows "Lv." plus the
        // value; for example "3" gives "Lv.3".
        if ("0".equals(gradelevel))
        {
          activity.tv_level.setVisibility(View.GONE);
        }
        else
        {
          activity.tv_level.setVisibility(View.VISIBLE);
          activity.tv_level.setText("Lv." + gradelevel);
          activity.tv_level.setOnClickListener(new TaskDetailLevelInfoClickListener(this));
        }
        String level = RrpApplication.getInstance().getLevel();
        String feedid = activity.bean.data.feedid;
        String type = activity.bean.data.type;
        String status = activity.bean.data.status;
        // The tv_right menu depends on the current user's level: "1" gives the full menu, "2"
        // delete only, "3" the promote menu, and anything else hides the button.
        if ("1".equals(level)) {
          activity.tv_right.setOnClickListener(new TaskDetailFullMenuClickListener(this, status, feedid, type));
        } else if ("2".equals(level)) {
          activity.tv_right.setOnClickListener(new TaskDetailDeleteMenuClickListener(this, feedid));
        } else if ("3".equals(level)) {
          activity.tv_right.setOnClickListener(new TaskDetailPromoteMenuClickListener(this, status, feedid, type));
        } else {
          activity.tv_right.setVisibility(View.GONE);
        }
        // verified must be an integer string. "1" shows the badge and any other number hides it; a
        // non-numeric value throws and stops the filling here.
        switch (Integer.parseInt(activity.bean.data.verified))
        {
        case 1: 
          activity.iv_v.setVisibility(View.VISIBLE);
          break;
        default: 
          activity.iv_v.setVisibility(View.GONE);
          break;
        }
        activity.tipfee = activity.bean.data.tipfee;
        // Shown in hundredths: "1.5" becomes 150. The value is rounded to the nearest whole unit.
        activity.tv_reward.setText("" + (int)Math.round(Double.parseDouble(activity.bean.data.tipfee) * 100.0D));
        // The activity itself handles clicks and long clicks for reward and share, so its onClick
        // and onLongClick must tell these views apart.
        activity.rl_reward.setOnClickListener(activity);
        activity.rl_reward.setOnLongClickListener(activity);
        activity.rl_share.setOnClickListener(activity);
        // sharecount and cmtcount are shown as received. cmtcount is parsed again below into
        // commentsize.
        activity.tv_sharecount.setText(activity.bean.data.sharecount);
        activity.tvCommentNum.setText(activity.bean.data.cmtcount);
        activity.name = activity.bean.data.name;
        activity.tvTitle.setText(activity.name);
        // buildtime is formatted only when it is not empty; otherwise the time label is cleared.
        String time = CommonUtils.isNotEmpty(activity.bean.data.buildtime) ? ChatTimeUtils.formatChatTime(activity.bean.data.buildtime) : "";
        activity.tvTime.setText(time);
        if (CommonUtils.isEmpty(activity.bean.data.city)) {
          activity.tvJuli.setText("未知");
        } else {
          activity.tvJuli.setText(activity.bean.data.city);
        }
        String circlename = activity.bean.data.circlename;
        String circleid = activity.bean.data.circleid;
        // Only an empty circlename hides the source label. A null one is not equal to "", so it is
        // appended to the prefix and shown.
        if ("".equals(circlename))
        {
          activity.tv_from.setVisibility(View.GONE);
        }
        else
        {
          activity.tv_from.setVisibility(View.VISIBLE);
          String fromText = "来自" + circlename;
          // The range given to buildColoredText starts at index 2, just after the two-character
          // prefix, and ends at the text's length, so it covers only the circle name.
          SpannableStringBuilder fromBuilder = CommonUtils.buildColoredText(fromText, 2, fromText.length(), "");
          activity.tv_from.setText(fromBuilder);
          TaskDetailCircleClickListener circleListener = new TaskDetailCircleClickListener(this, circleid);
          activity.tv_from.setOnClickListener(circleListener);
        }
        // Null content becomes "", so the contains and isNotEmpty checks below never see null.
        activity.feedContent = activity.bean.data.feedcontent == null ? "" : activity.bean.data.feedcontent;
        if (activity.feedContent.contains("@"))
        {
          // A new builder is made for each reply, so spans from an earlier reply do not carry
          // over.
          activity.string3 = new SpannableStringBuilder(activity.feedContent);
          ArrayList<String> mentions = activity.getAt(activity.feedContent);
          // Mark each @mention found in the content
          int from = 0;
          for (int i = 0; i < mentions.size(); i++)
          {
            String mention = mentions.get(i);
            // Each search starts after the previous mention, so a repeated mention is marked at
            // each of its positions.
            int start = activity.feedContent.indexOf(mentions.get(i), from);
            int end = start + mentions.get(i).length();
            // from moves past each match. For example, mentions "@a" found at 0 and then at 5 give
            // from 2, then 7.
            from = end;
            activity.string3 = CommonUtils.applyColorSpan(activity.string3, start, end, "");
            TaskDetailUserNameSpan mentionSpan = new TaskDetailUserNameSpan(this, mention);
            // The span is exclusive at both ends, so text typed at its edges is not clickable.
            activity.string3.setSpan(mentionSpan, start, start + mentions.get(i).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
          activity.span = SmileUtils.getSmiledText(activity, activity.string3);
        }
        else
        {
          activity.span = SmileUtils.getSmiledText(activity, activity.feedContent);
        }
        if (CommonUtils.isNotEmpty(activity.feedContent))
        {
          activity.tvContent.setVisibility(View.VISIBLE);
          activity.tvContent.setText(activity.span, TextView.BufferType.SPANNABLE);
          // LinkMovementMethod lets the clickable mention spans receive taps.
          activity.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else
        {
          activity.tvContent.setVisibility(View.GONE);
        }
        activity.price = activity.bean.data.price;
        // price is shown in hundredths with a suffix; "0.25" gives 25. Math.round rounds half up,
        // so "0.125" gives 13.
        activity.tvPrice.setText((int)Math.round(Double.parseDouble(activity.price) * 100.0D) + "分");
        // commentsize comes from cmtcount, so cmtcount must be an integer string.
        activity.commentsize = Integer.parseInt(activity.bean.data.cmtcount);
        // expireflag decides both the state switch below and showCaina.
        activity.taskState = activity.bean.data.expireflag;
        activity.tv_praisenum.setText("(" + activity.bean.data.usertipcount + ")");
        activity.tiplist = activity.bean.data.tiplist;
        if ((activity.tiplist != null) && (activity.tiplist.size() > 0))
        {
          int screenWidth = CommonUtils.getScreenWidth(activity);
          activity.lyt_praise.setVisibility(View.VISIBLE);
          activity.lyt_horizontalimg.removeAllViews();
          // Add praise avatars until the row is full
          int rowWidth = 80;
          for (Iterator iterator = activity.tiplist.iterator(); iterator.hasNext();)
          {
            FeedDetailBean.Data.PraiseList praise = (FeedDetailBean.Data.PraiseList)iterator.next();
            rowWidth += 40;
            if (rowWidth > CommonUtils.px2dip(activity, screenWidth - 10))
            {
              activity.iv_more.setVisibility(View.GONE);
              activity.addImgView(null, false);
              break;
            }
            activity.addImgView(praise, false);
          }
        }
        else
        {
          activity.lyt_praise.setVisibility(View.GONE);
        }
        // taskState must be an integer string. 0 starts the countdown, 1 and 2 hide
        // layout_liuyantiao and the countdown and show a state image, and other numbers change
        // nothing.
        switch (Integer.parseInt(activity.taskState))
        {
        case 0: 
          // endtime is parsed as a long for the first secToTime label. Then timeHandler is sent
          // what 1.
          activity.extime = Long.parseLong(activity.bean.data.endtime);
          activity.iv_daojishi.setVisibility(View.VISIBLE);
          activity.tvDaojishi.setVisibility(View.VISIBLE);
          activity.tvDaojishi.setText(TaskDetailAcitivity.secToTime(activity.extime));
          activity.timeHandler.sendEmptyMessage(1);
          break;
        case 1: 
          activity.layout_liuyantiao.setVisibility(View.GONE);
          activity.tvDaojishi.setVisibility(View.GONE);
          activity.iv_daojishi.setVisibility(View.GONE);
          activity.iv_state.setBackgroundResource(R.drawable.yijieshu);
          activity.iv_state.setVisibility(View.VISIBLE);
          break;
        case 2: 
          activity.layout_liuyantiao.setVisibility(View.GONE);
          activity.tvDaojishi.setVisibility(View.GONE);
          activity.iv_daojishi.setVisibility(View.GONE);
          activity.iv_state.setBackgroundResource(R.drawable.daoqi);
          activity.iv_state.setVisibility(View.VISIBLE);
          break;
        default: 
          break;
        }
        // sex 0 to 3 each pick an icon. Any other number leaves the previous background.
        switch (Integer.parseInt(activity.bean.data.sex))
        {
        case 0: 
          activity.iv_gender.setBackgroundResource(R.drawable.nan);
          break;
        case 1: 
          activity.iv_gender.setBackgroundResource(R.drawable.nv);
          break;
        case 2: 
          activity.iv_gender.setBackgroundResource(R.drawable.nannan);
          break;
        case 3: 
          activity.iv_gender.setBackgroundResource(R.drawable.nvnv);
          break;
        default: 
          break;
        }
        ImageLoader.getInstance().loadCircleUrl(activity, activity.iv_praiseskill_head, activity.bean.data.imgurl);
        activity.page = activity.bean.data.page;
        activity.imgList = activity.bean.data.imglist;
        if ((activity.imgList != null) && (activity.imgList.size() > 0))
        {
          // Old thumbnails are removed first, so a refresh does not duplicate them.
          activity.layout_photo.removeAllViews();
          for (int i = 0; i < activity.imgList.size(); i++)
          {
            ImageView imageView = new ImageView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(activity.getViewSide(), activity.getViewSide());
            int rightMargin = 0;
            // Every image except the last gets a 10 dp right margin, so there are gaps between
            // images and none after the last.
            if (i != activity.imgList.size() - 1) {
              rightMargin = CommonUtils.dip2px(activity.getApplicationContext(), 10.0F);
            }
            layoutParams.setMargins(0, 0, rightMargin, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The index is stored under R.id.scroll_photo for the preview listener to read.
            imageView.setTag(R.id.scroll_photo, Integer.valueOf(i));
            TaskDetailImagePreviewClickListener imageListener = new TaskDetailImagePreviewClickListener(this);
            imageView.setOnClickListener(imageListener);
            String thumbUrl = activity.imgList.get(i).thumbimgurl;
            ImageLoader.getInstance().loadSquareUrl(activity, imageView, thumbUrl);
            activity.layout_photo.addView(imageView);
          }
        }
        else
        {
          activity.layout_photo.setVisibility(View.GONE);
        }
        // showCaina is true only while taskState is "0" and the viewer is the poster. The comment
        // adapter gets it together with cainaHandler.
        activity.showCaina = (activity.taskState.equals("0")) && (RrpApplication.getInstance().getUuid().equals(activity.touuid));
        LinkedList<FeedDetailBean.Data.CommentList> commentlist = activity.bean.data.commentlist;
        if ((commentlist != null) && (commentlist.size() > 0))
        {
          // Page "2" replaces the stored comments; any other page appends to them. A new adapter
          // is then built over the shared commentlist.
          if (activity.page.equals("2")) {
            activity.commentlist.clear();
          }
          activity.commentlist.addAll(commentlist);
          activity.adapter = new CommentListAdapter(activity.commentlist, activity, activity.showCaina, activity.cainaHandler);
          activity.list_comment.setAdapter(activity.adapter);
          // This break leaves the switch and skips the empty-list adapter below.
          break;
        }
        // With no comments, a one-row adapter holding a blank string takes the list's place, and
        // the dividers are removed.
        ArrayAdapter<String> emptyAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        emptyAdapter.add(" ");
        activity.list_comment.setAdapter(emptyAdapter);
        activity.list_comment.setDivider(null);
      }
      break;
    default: 
      break;
    }
  }
}
