/*
 * Renders reward notifications into rows of the item_reward_list layout, reusing each row through
 * a ViewHolder stored as its tag. getView fills in the sender's name, sex and verified icons, the
 * reward amount with a label chosen by type, the time, and the text and picture of the rewarded
 * post. Rows whose shareflag is "1" also get chat and share buttons backed by ChatClickListener2
 * and ShareClickListener3. setContent marks "@name " mentions as colored UserNameSpan spans and
 * passes text through SmileUtils, using builder and spanned as scratch fields that each call
 * replaces.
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
import com.jaldatec.xiucai.bean.MessageCommetsBean;
import com.jaldatec.xiucai.utils.ChatTimeUtils;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.view.SharePop2;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RewardListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    Spannable spanned;
    SpannableStringBuilder builder;
    /**
     * ShareClickListener3 sets this each time it opens a share popup, so it holds the latest one.
     */
    SharePop2 sharePop;

    /**
     * Empty until setData, so getCount returns 0.
     */
    private ArrayList<MessageCommetsBean.MesCommentList> list = new ArrayList<>();

    public RewardListAdapter(Context ctx) {
        this.inflater = LayoutInflater.from(ctx);
        this.context = ctx;
    }

    /**
     * Keeps the caller's list reference and does not notify observers, so call
     * notifyDataSetChanged to redraw; a null list makes getCount throw.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up only for a newly inflated row; a recycled row gets its holder from
        // the tag and keeps any state this method does not reset.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = this.inflater.inflate(R.layout.item_reward_list, null);

            holder.avatar = ((ImageView)convertView.findViewById(R.id.img));
            holder.feeText = ((TextView)convertView.findViewById(R.id.reason));
            holder.titleText = ((TextView)convertView.findViewById(R.id.title));
            holder.username = ((TextView)convertView.findViewById(R.id.name));
            holder.nameTag = ((TextView)convertView.findViewById(R.id.name_tag));
            holder.time = ((TextView)convertView.findViewById(R.id.date));
            holder.thumb = ((ImageView)convertView.findViewById(R.id.img_top));
            holder.feedText = ((TextView)convertView.findViewById(R.id.tv_description));
            holder.feedTitle = ((TextView)convertView.findViewById(R.id.tvTitle));
            holder.thumbContainer = ((RelativeLayout)convertView.findViewById(R.id.top_parent));
            holder.avatarContainer = ((RelativeLayout)convertView.findViewById(R.id.rl_feedpraise));
            holder.shareLayout = ((RelativeLayout)convertView.findViewById(R.id.content));
            holder.chatLayout = ((RelativeLayout)convertView.findViewById(R.id.chat_share));
            holder.shareFeeLayout = ((LinearLayout)convertView.findViewById(R.id.share_fee));
            holder.snapshot = ((ImageView)convertView.findViewById(R.id.noticePic_headPortrait));
            holder.sexIcon = ((ImageView)convertView.findViewById(R.id.img_sex));
            holder.verifiedIcon = ((ImageView)convertView.findViewById(R.id.tv_verify));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        MessageCommetsBean.MesCommentList message = this.list.get(position);

        String snapshot = message.snapshot;
        String imgurl = message.imgurl;
        String feedId = message.feedid;
        String time = message.buildtime;
        String type = message.type;
        String touuid = message.uuid;
        String username = message.username;
        String shareflag = message.shareflag;
        MessageCommetsBean.Feedmsg feedmsg = message.feedmsg;
        String fee = message.fee;

        holder.nameTag.setVisibility(View.GONE);
        holder.username.setText(message.username);

        // The chat and share block is hidden first, so a recycled row shows it only when this
        // message's shareflag is "1"; the listeners are rebound only in that case.
        holder.shareFeeLayout.setVisibility(View.GONE);
        if ("1".equals(shareflag)) {
            holder.shareFeeLayout.setVisibility(View.VISIBLE);
            holder.chatLayout.setOnClickListener(new ChatClickListener2(this, touuid, username));
            holder.shareLayout.setOnClickListener(new ShareClickListener3(this, type, feedmsg, touuid, feedId, message, fee));
        }

        // sex must be non-null, since a switch on a null String throws; values other than "0" to
        // "3" leave the icon as it was.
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
        }
        // verified must parse as an integer or parseInt throws; only 1 shows the badge.
        int verified = Integer.parseInt(message.verified);
        switch (verified) {
            case 1:
                holder.verifiedIcon.setVisibility(View.VISIBLE);
                break;
            default:
                holder.verifiedIcon.setVisibility(View.GONE);
                break;
        }

        // fee is in yuan; shown in fen
        if ("0".equals(type)) {
            holder.titleText.setText("打赏了我");
            holder.thumbContainer.setVisibility(View.VISIBLE);
            holder.feeText.setText((int) (Double.parseDouble(message.fee) * 100.0) + "分");
        } else if ("1".equals(type)) {
            holder.titleText.setText("打赏了我");
            holder.thumbContainer.setVisibility(View.GONE);
            holder.feeText.setText((int) (Double.parseDouble(message.fee) * 100.0) + "分 (签到)");
        } else if ("2".equals(type)) {
            holder.titleText.setText("打赏了我");
            holder.thumbContainer.setVisibility(View.GONE);
            holder.feeText.setText((int) (Double.parseDouble(message.fee) * 100.0) + "分(分享)");
        } else if ("3".equals(type)) {
            holder.titleText.setText("打赏了我");
            holder.thumbContainer.setVisibility(View.GONE);
            holder.feeText.setText((int) (Double.parseDouble(message.fee) * 100.0) + "分(打赏榜)");
        } else if ("4".equals(type)) {
            holder.titleText.setText("打赏了我");
            holder.thumbContainer.setVisibility(View.GONE);
            holder.feeText.setText((int) (Double.parseDouble(message.fee) * 100.0) + "分(吸金榜)");
        } else if ("6".equals(type)) {
            holder.titleText.setText("打赏了我");
            holder.feeText.setText((int) (Double.parseDouble(message.fee) * 100.0) + "分");
            holder.thumbContainer.setVisibility(View.VISIBLE);
        } else if ("7".equals(type)) {
            holder.titleText.setText("打赏了我");
            holder.feeText.setText((int) (Double.parseDouble(message.fee) * 100.0) + "分");
            holder.thumbContainer.setVisibility(View.VISIBLE);
        } else if ("8".equals(type)) {
            holder.titleText.setText("打赏了我");
            holder.feeText.setText((int) (Double.parseDouble(message.fee) * 100.0) + "分");
            holder.thumbContainer.setVisibility(View.VISIBLE);
        }
        // Only a non-empty time replaces the date text.
        if (CommonUtils.isNotEmpty(time)) {
            String ctime = ChatTimeUtils.formatChatTime(time);
            holder.time.setText(ctime);
        }
        ImageLoader.getInstance().loadCircleUrl(context, holder.avatar, imgurl);

        // Taps on the post text go to a CommentClickListener built from the message and its feed
        // id.
        holder.feedText.setOnClickListener(new CommentClickListener(this, message, feedId));
        // With no snapshot, the snapshot marker is hidden. A missing feedmsg then clears the text,
        // hides the thumbnail and returns early. Otherwise the post's thumbnail is shown only if
        // its url is non-empty.
        if (CommonUtils.isEmpty(snapshot)) {
            holder.snapshot.setVisibility(View.GONE);
            if (feedmsg == null) {
                holder.feedText.setText("");
                holder.thumb.setVisibility(View.GONE);
                return convertView;
            }
            this.setContent(feedmsg.content, holder.feedText);
            if (CommonUtils.isNotEmpty(feedmsg.thumbimgurl)) {
                holder.thumb.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadUrl(context, holder.thumb, feedmsg.thumbimgurl);
            } else {
                holder.thumb.setVisibility(View.GONE);
            }
        } else {
            // With a snapshot, the post text is filled only if feedmsg exists, and the snapshot
            // image always fills the thumbnail.
            if (feedmsg != null) {
                this.setContent(feedmsg.content, holder.feedText);
            } else {
                holder.feedText.setText("");
            }

            holder.snapshot.setVisibility(View.VISIBLE);
            holder.thumb.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadUrl(context, holder.thumb, snapshot);
        }

        return convertView;
    }

    /**
     * username holds the text to render, which getView passes as feedmsg.content; it must be
     * non-null, and empty text leaves the TextView unchanged.
     */
    public void setContent(String username, TextView textView) {
        if (username.contains("@")) {
            builder = new SpannableStringBuilder(username);
            ArrayList<String> mentionedUsers = findMentions(username);
            int from = 0;
            for (int k = 0; k < mentionedUsers.size(); k++) {
                String mentionname = mentionedUsers.get(k);
                // indexOf searches on from the previous mention, so a repeated mention gets its
                // spans at each place.
                int idx = username.indexOf(mentionedUsers.get(k), from);
                from = idx + mentionname.length();
                // Each span covers its match plus the trailing space: in "@ann hi @bob ", "@ann "
                // spans 0 to 5 and "@bob " spans 8 to 13.
                builder = CommonUtils.applyColorSpan(builder, idx, idx + mentionedUsers.get(k).length(), "");
                UserNameSpan clickableSpan = new UserNameSpan(this, mentionname);
                builder.setSpan(clickableSpan, idx, idx + mentionedUsers.get(k).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spanned = SmileUtils.getSmiledText(context, builder);

        } else {
            spanned = SmileUtils.getSmiledText(context, username);
        }

        if (CommonUtils.isNotEmpty(username)) {
            // LinkMovementMethod lets the UserNameSpan spans receive taps.
            textView.setText(spanned, TextView.BufferType.SPANNABLE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Returns, in order and with duplicates, every "@" run of non-space characters followed by a
     * space; a mention at the very end without a trailing space is not matched. The pattern is
     * compiled on each call.
     */
    public ArrayList<String> findMentions(String content) {
        Pattern SHORTEN_MENTIONS_PATTERN = Pattern.compile("(@[^ ]* )");
        Matcher mentionsMatcher = SHORTEN_MENTIONS_PATTERN.matcher(content);
        ArrayList<String> mentionedUsers = new ArrayList<>();
        while (mentionsMatcher.find()) {
            mentionedUsers.add(mentionsMatcher.group());
        }
        return mentionedUsers;
    }
}
