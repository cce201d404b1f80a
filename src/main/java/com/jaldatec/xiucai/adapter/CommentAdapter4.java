/*
 * Binds feed comments to list rows: avatar, name, gender and verified icons, a formatted time, the
 * comment text and a strip of thumbnails. The text becomes a spannable in which "@name " mentions,
 * and for replies the replied-to name, are clickable spans that open UserInfoActivity; it then
 * passes through SmileUtils before display. getView and renderText share the textBuilder and
 * spannedText fields and rebuild both on each call before use. Avatar and thumbnail taps and long
 * presses on the text go to small listener classes that hold a reference back to this adapter.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FeedDetailBean;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.utils.ChatTimeUtils;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentAdapter4
  extends BaseAdapter
{
  /**
   * Package-visible so the span and listener classes can start activities and read resources
   * through it.
   */
  Activity activity;
  private ArrayList<FeedDetailBean.Data.CommentList> comments = new ArrayList<FeedDetailBean.Data.CommentList>();
  private LayoutInflater inflater;
  private int screenWidth;
  /**
   * Scratch state for the row being bound; overwritten on every getView or renderText call.
   */
  Spannable spannedText;
  SpannableStringBuilder textBuilder;
  
  public CommentAdapter4(ArrayList<FeedDetailBean.Data.CommentList> comments, Activity activity)
  {
    this.comments = comments;
    this.activity = activity;
    this.inflater = LayoutInflater.from(this.activity);
    this.screenWidth = CommonUtils.getScreenWidth(this.activity);
  }
  
  @Override
  public int getCount()
  {
    return this.comments.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return this.comments.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    CommentViewHolder5 holder;
    // A null convertView means a new row: the layout is inflated once and its child views cached
    // in a holder kept as the tag; recycled rows reuse that holder.
    if (convertView == null)
    {
      holder = new CommentViewHolder5(this);
      convertView = this.inflater.inflate(R.layout.item_comment4, null);
      holder.avatarView = ((ImageView)convertView.findViewById(R.id.iv_imgurl));
      holder.nameView = ((TextView)convertView.findViewById(R.id.tv_cmtname));
      holder.subtitleView = ((TextView)convertView.findViewById(R.id.tv_level));
      holder.timeView = ((TextView)convertView.findViewById(R.id.tv_cmtime));
      holder.contentView = ((TextView)convertView.findViewById(R.id.tv_describe));
      holder.imagesLayout = ((LinearLayout)convertView.findViewById(R.id.linear_photo));
      holder.verifiedIcon = ((ImageView)convertView.findViewById(R.id.iv_v));
      holder.sexIcon = ((ImageView)convertView.findViewById(R.id.iv_gender));
      convertView.setTag(holder);
    }
    else
    {
      holder = (CommentViewHolder5)convertView.getTag();
    }
    FeedDetailBean.Data.CommentList comment = this.comments.get(position);
    String imgurl = comment.imgurl;
    String username = comment.username;
    String buildtime = comment.buildtime;
    String content = comment.content;
    String tousername = comment.tousername;
    if (CommonUtils.isNotEmpty(tousername))
    {
      // Example: tousername "Li" and content "hi" give "回复Li:hi", length 7, so the span end is 7 -
      // 2 - 1 = 4 and characters 2 to 3 are "Li".
      String replyText = "回复" + tousername + ":" + content;
      this.textBuilder = new SpannableStringBuilder(replyText);
      // The replied-to name sits between the two-character prefix and the colon
      this.textBuilder = CommonUtils.applyColorSpan(this.textBuilder, 2, replyText.length() - content.length() - 1, "");
      if (replyText.contains("@"))
      {
        // Only mentions followed by a space are found; the reply target is appended after them, so
        // the name right after the prefix gets a UserMentionSpan2 here instead of a
        // ReplyUserSpan2.
        ArrayList<String> mentions = extractMentions(replyText);
        mentions.add(tousername);
        int from = 0;
        for (int i = 0; i < mentions.size(); i++)
        {
          String mention = mentions.get(i);
          // Each mention is looked for after the one before, so a repeated mention gets its span at
          // each of its places; the reply target, added last, is looked for from the start.
          int start = replyText.indexOf(mentions.get(i), i < mentions.size() - 1 ? from : 0);
          from = start + mentions.get(i).length();
          this.textBuilder = CommonUtils.applyColorSpan(this.textBuilder, start, mentions.get(i).length() + start, "");
          UserMentionSpan2 mentionSpan = new UserMentionSpan2(this, mention);
          // Text inserted at either edge stays outside the span.
          this.textBuilder.setSpan(mentionSpan, start, mentions.get(i).length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.spannedText = SmileUtils.getSmiledText(this.activity, this.textBuilder);
      }
      else
      {
        // With no "@" in the text, the target name gets a ReplyUserSpan2, which opens the profile
        // by the comment's touuid rather than by name.
        ReplyUserSpan2 replySpan = new ReplyUserSpan2(this, comment);
        this.textBuilder.setSpan(replySpan, 2, replyText.length() - content.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.spannedText = SmileUtils.getSmiledText(this.activity, this.textBuilder);
      }
      if (CommonUtils.isNotEmpty(replyText))
      {
        holder.contentView.setVisibility(View.VISIBLE);
        holder.contentView.setText(this.spannedText, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod routes taps on the text to its ClickableSpans; without it the spans
        // are drawn but do not respond.
        holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
      }
      else
      {
        holder.contentView.setVisibility(View.GONE);
      }
    }
    else
    {
      renderText(content, holder.contentView);
    }
    if (CommonUtils.isNotEmpty(username)) {
      holder.nameView.setText(username);
    }
    // comment.sex must be a numeric string; the values 0 to 3 each pick one of four drawables.
    switch (Integer.parseInt(comment.sex))
    {
    case 0: 
      holder.sexIcon.setBackgroundResource(R.drawable.nan);
      break;
    case 1: 
      holder.sexIcon.setBackgroundResource(R.drawable.nv);
      break;
    case 2: 
      holder.sexIcon.setBackgroundResource(R.drawable.nannan);
      break;
    case 3: 
      holder.sexIcon.setBackgroundResource(R.drawable.nvnv);
      break;
    default: 
      break;
    }
    // Only 1 shows the icon; any other number hides it.
    switch (Integer.parseInt(comment.verified))
    {
    case 1: 
      holder.verifiedIcon.setVisibility(View.VISIBLE);
      break;
    default: 
      holder.verifiedIcon.setVisibility(View.GONE);
      break;
    }
    if (CommonUtils.isNotEmpty(buildtime))
    {
      String time = ChatTimeUtils.formatChatTime(buildtime);
      holder.timeView.setText(time);
    }
    else
    {
      // Cleared so a recycled row does not keep the previous comment's time.
      holder.timeView.setText("");
    }
    // Tagged with itself because CommentLongClickListener3 reads the TextView back from the tag of
    // the long-pressed view.
    holder.contentView.setTag(holder.contentView);
    holder.contentView.setOnLongClickListener(new CommentLongClickListener3(this));
    ArrayList<ImgList> images = comment.imglist;
    // Thumbnails from the previous binding are removed first, or recycled rows would pile up
    // images; imglist must be non-null for size().
    holder.imagesLayout.removeAllViews();
    if (images.size() > 0)
    {
      holder.imagesLayout.setVisibility(View.VISIBLE);
      for (int i = 0; i < images.size(); i++)
      {
        ImageView imageView = new ImageView(this.activity);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(140, 140));
        imageView.setPadding(5, 0, 0, 0);
        // The index is stored under the R.id.linear_photo key; ImageClickListener6 reads it back
        // to open the pager at that image.
        imageView.setTag(R.id.linear_photo, Integer.valueOf(i));
        imageView.setOnClickListener(new ImageClickListener6(this, images));
        ImageLoader.getInstance().loadSquareUrl(this.activity, imageView, images.get(i).thumbimgurl);
        holder.imagesLayout.addView(imageView);
      }
    }
    else
    {
      holder.imagesLayout.setVisibility(View.GONE);
    }
    ImageLoader.getInstance().loadCircleUrl(this.activity, holder.avatarView, imgurl);
    holder.avatarView.setOnClickListener(new AvatarClickListener2(this, comment));
    return convertView;
  }
  
  public void renderText(String text, TextView textView)
  {
    if (text.contains("@"))
    {
      this.textBuilder = new SpannableStringBuilder(text);
      ArrayList<String> mentions = extractMentions(text);
      int from = 0;
      for (int i = 0; i < mentions.size(); i++)
      {
        String mention = mentions.get(i);
        int start = text.indexOf(mentions.get(i), from);
        // Example: in "@a @a x" the first "@a " is found at 0 and from becomes 3, so the second is
        // found at 3 instead of again at 0.
        from = start + mentions.get(i).length();
        this.textBuilder = CommonUtils.applyColorSpan(this.textBuilder, start, mentions.get(i).length() + start, "");
        AtMentionSpan mentionSpan = new AtMentionSpan(this, mention);
        this.textBuilder.setSpan(mentionSpan, start, mentions.get(i).length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      this.spannedText = SmileUtils.getSmiledText(this.activity, this.textBuilder);
    }
    else
    {
      this.spannedText = SmileUtils.getSmiledText(this.activity, text);
    }
    if (CommonUtils.isNotEmpty(text))
    {
      textView.setVisibility(View.VISIBLE);
      textView.setText(this.spannedText, TextView.BufferType.SPANNABLE);
      textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    else
    {
      textView.setVisibility(View.GONE);
    }
  }
  
  public ArrayList<String> extractMentions(String text)
  {
    Matcher matcher = Pattern.compile("(@[^ ]* )").matcher(text);
    ArrayList<String> mentions = new ArrayList<String>();
    while (matcher.find()) {
      mentions.add(matcher.group());
    }
    return mentions;
  }
}
