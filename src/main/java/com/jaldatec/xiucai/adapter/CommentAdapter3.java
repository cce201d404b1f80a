/*
 * Renders comment messages into rows of the item_comment_list2 layout, reusing each inflated row
 * through a CommentViewHolder3 stored as the row's tag. getView fills in the author's name, sex
 * and verified icons, the time, up to four attached thumbnails, and the text and picture of the
 * commented post. It also binds click listeners that open the author's profile or the post.
 * setContent uses findMentions to turn "@name " mentions into colored clickable spans and passes
 * the text through SmileUtils. The builder and spanned fields are scratch state that each
 * setContent call overwrites.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.bean.MessageCommetsBean;
import com.jaldatec.xiucai.utils.ChatTimeUtils;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentAdapter3 extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    /**
     * Measured once in the constructor; addImageView sizes every thumbnail from it.
     */
    private int screenWidth;
    /**
     * This field and builder below hold the latest setContent result and are read only within that
     * call before the next call replaces them.
     */
    Spannable spanned;
    SpannableStringBuilder builder;
    /**
     * Starts empty, so getCount returns 0 before setData is called.
     */
    private ArrayList<MessageCommetsBean.MesCommentList> list = new ArrayList<>();

    public CommentAdapter3(Context ctx) {
        this.inflater = LayoutInflater.from(ctx);
        this.context = ctx;
        screenWidth = CommonUtils.getScreenWidth(context);
    }

    /**
     * Keeps the caller's list reference and does not notify observers, so call
     * notifyDataSetChanged afterwards to redraw; a null list makes getCount throw.
     */
    public void setData(ArrayList<MessageCommetsBean.MesCommentList> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder3 holder = null;
        String imgurl, time;
        // Views are looked up only when a row is first inflated; recycled rows get the holder back
        // from the tag, so anything set below must be reset for each position or it keeps the
        // previous row's value.
        if (convertView == null) {
            holder = new CommentViewHolder3(this);
            convertView = this.inflater
                    .inflate(R.layout.item_comment_list2, null);
            holder.avatar = ((ImageView)convertView.findViewById(R.id.img));
            holder.username = ((TextView)convertView.findViewById(R.id.name));
            holder.hint = ((TextView)convertView.findViewById(R.id.name_tag));
            holder.time = ((TextView)convertView.findViewById(R.id.date));
            holder.content = ((TextView)convertView.findViewById(R.id.title));
            holder.thumb = ((ImageView)convertView.findViewById(R.id.img_top));
            holder.feedText = ((TextView)convertView.findViewById(R.id.tv_description));
            holder.feedTitle = ((TextView)convertView.findViewById(R.id.tvTitle));
            holder.imageContainer = (LinearLayout)convertView.findViewById(R.id.image_container);
            holder.thumbContainer = ((RelativeLayout)convertView.findViewById(R.id.top_parent));
            holder.avatarContainer = ((RelativeLayout)convertView.findViewById(R.id.img_parent));
            holder.snapshot = ((ImageView)convertView.findViewById(R.id.noticePic_headPortrait));
            holder.sexIcon = ((ImageView)convertView.findViewById(R.id.img_sex));
            holder.verifiedIcon = ((ImageView)convertView.findViewById(R.id.tv_verify));
            convertView.setTag(holder);
        } else{
            holder = (CommentViewHolder3)convertView.getTag();
        }

        MessageCommetsBean.MesCommentList message = this.list.get(position);

        imgurl = message.imgurl;
        time = message.buildtime;

        holder.username.setText(message.username);
        // A switch on a String throws on null, so sex must be set. Values other than "0" to "3"
        // clear the icon.
        switch (message.sex) {
            case "0":
                holder.sexIcon.setBackgroundResource(R.drawable.man);
                break;
            case "1":
                holder.sexIcon.setBackgroundResource(R.drawable.confession_symbol_male);
                break;
            case "2":
                holder.sexIcon.setBackgroundResource(R.drawable.woman);
                break;
            case "3":
                holder.sexIcon.setBackgroundResource(R.drawable.confession_symbol_female);
                break;
            default:
                holder.sexIcon.setBackgroundResource(0);
                break;
        }
        // verified must be a decimal integer string, since parseInt throws NumberFormatException
        // on null or other text; only 1 shows the badge.
        int verified = Integer.parseInt(message.verified);
        switch (verified) {
            case 1:
                holder.verifiedIcon.setVisibility(View.VISIBLE);
                break;
            default:
                holder.verifiedIcon.setVisibility(View.GONE);
                break;
        }
        // The name tag is hidden on every row.
        holder.hint.setVisibility(View.GONE);

        ArrayList<ImgList> imglist = message.imglist;

        // Removes thumbnails left by a recycled row before this row's images are added.
        holder.imageContainer.removeAllViews();
        if (imglist != null && imglist.size() > 0) {
            // The bound i <= 3 caps a row at four images: with six images, only indices 0 to 3 are
            // added.
            for (int i = 0; (i < imglist.size()) && (i <= 3); ++i) {
                addImageView(imglist, i, holder.imageContainer);
            }
        }
        // An empty or null time clears the text, so a recycled row shows no stale date.
        if (CommonUtils.isNotEmpty(time)) {
            String ctime = ChatTimeUtils.formatChatTime(time);
            holder.time.setText(ctime);
        } else {
            holder.time.setText("");
        }

        setContent(message.content, holder.content);

        ImageLoader.getInstance().loadCircleUrl(context, holder.avatar, imgurl);
        // Avatar clicks open the author's profile by the message's uuid.
        setUserClick(holder.avatar, message.uuid);

        String snapshot = message.snapshot;
        MessageCommetsBean.Feedmsg feedmsg = message.feedmsg;

        // The thumbnail is reset to the default icon and hidden, then shown below only when a
        // snapshot or a post thumbnail exists.
        holder.thumb.setBackgroundResource(R.drawable.default_icon);
        holder.thumb.setVisibility(View.GONE);

        String feedId = message.feedid;
        String type = message.type;

        // Taps on the post text go through CommentTypeClickListener, which picks a screen from the
        // type and feed id.
        holder.feedText.setOnClickListener(new CommentTypeClickListener(this, feedId, type, message));

        // feedmsg must be non-null on both branches. With no snapshot, the post's own thumbnail is
        // shown if it has one. With a snapshot, the snapshot marker is visible and the snapshot
        // image fills the thumbnail.
        if (CommonUtils.isEmpty(snapshot)) {
            holder.snapshot.setVisibility(View.GONE);
            setContent(feedmsg.content, holder.feedText);
            if (!CommonUtils.isEmpty(feedmsg.thumbimgurl)) {
                holder.thumb.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadSquareUrl(context, holder.thumb, feedmsg.thumbimgurl);
            }
        } else {
            setContent(feedmsg.content, holder.feedText);
            holder.snapshot.setVisibility(View.VISIBLE);
            holder.thumb.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadSquareUrl(context, holder.thumb, snapshot);
        }
        return convertView;
    }

    /**
     * Inflates one merge_img_view, makes its image a square two elevenths of the screen width with
     * a 10 px right margin, and appends it to parent. On a 1080 px wide screen each image is 196
     * px (2160 / 11, truncated). An empty url leaves the image unloaded.
     */
    protected void addImageView(ArrayList<ImgList> imgList, int index, LinearLayout parent) {
        String thumbUrl = imgList.get(index).thumbimgurl;

        final View view = inflater.inflate(R.layout.merge_img_view, (ViewGroup) null, true);

        ImageView imageView = (ImageView) view.findViewById(R.id.avatar);
        LinearLayout.LayoutParams iParams = new LinearLayout.LayoutParams(screenWidth * 2 / 11, screenWidth * 2 / 11);
        iParams.rightMargin = 10;
        imageView.setLayoutParams(iParams);
        if (CommonUtils.isNotEmpty(thumbUrl)) {
            ImageLoader.getInstance().loadSquareUrl(context, imageView, thumbUrl);
        }
        parent.addView(view);
    }

    /**
     * Replaces any earlier listener on the view, so a recycled avatar points at the current row's
     * user.
     */
    public void setUserClick(View view, String participator) {
        view.setOnClickListener(new UserProfileClickListener(this, participator));
    }

    /**
     * content must be non-null. Empty content clears the TextView's text. builder and
     * spanned are shared fields, overwritten on every call.
     */
    public void setContent(String content, TextView textView) {
        // Only text containing "@" goes through mention matching; other text goes straight to
        // SmileUtils.
        if (content.contains("@")) {
            builder = new SpannableStringBuilder(content);
            ArrayList<String> mentionedUsers = findMentions(content);
            int from = 0;
            for (int k = 0; k < mentionedUsers.size(); k++) {
                String username = mentionedUsers.get(k);
                // indexOf searches from the end of the previous mention, so a name mentioned twice
                // gets spans at each place. For "hi @tom ok", "@tom " starts at 3 and its span runs
                // from 3 to 8.
                int idx = content.indexOf(mentionedUsers.get(k), from);
                from = idx + mentionedUsers.get(k).length();
                // applyColorSpan returns the builder used for the rest of the loop, and the
                // clickable span covers the same range, trailing space included.
                builder = CommonUtils.applyColorSpan(builder, idx, idx + mentionedUsers.get(k).length(), "");
                MentionClickableSpan clickableSpan = new MentionClickableSpan(this, username);
                builder.setSpan(clickableSpan, idx, idx + mentionedUsers.get(k).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Smiley conversion runs after the mention spans are set, on the builder that carries
            // them.
            spanned = SmileUtils.getSmiledText(context, builder);

        } else {
            spanned = SmileUtils.getSmiledText(context, content);
        }

        if (CommonUtils.isNotEmpty(content)) {
            textView.setText(spanned, TextView.BufferType.SPANNABLE);
            // LinkMovementMethod is what lets the MentionClickableSpan spans receive taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textView.setText("");
        }
    }

    public ArrayList<String> findMentions(String content) {
        // The pattern is compiled again on every call.
        Pattern SHORTEN_MENTIONS_PATTERN = Pattern.compile("(@[^ ]* )");
        Matcher mentionsMatcher = SHORTEN_MENTIONS_PATTERN.matcher(content);
        ArrayList<String> mentionedUsers = new ArrayList<>();
        while (mentionsMatcher.find()) {
            mentionedUsers.add(mentionsMatcher.group());
        }
        return mentionedUsers;
    }
}
