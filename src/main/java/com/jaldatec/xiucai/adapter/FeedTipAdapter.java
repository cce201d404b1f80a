/*
 * Lists FeedTip entries with avatar, name, fee and a follow button (the view held in genderIcon),
 * and starts follow and unfollow requests from that button. Each bind attaches a listener that
 * writes its row into selectedPosition before starting a request; the reply goes to
 * attentionHandler or unfollowHandler, which read selectedPosition to find the tip to update. Only
 * one position is held, so a reply is applied to the row recorded by the latest click.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FeedTipInfo;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;

public class FeedTipAdapter extends BaseAdapter {
    Handler attentionHandler;

    Context context;

    /**
     * Row index of the latest follow or unfollow click; written by the listeners and read when a
     * reply arrives.
     */
    int selectedPosition;

    ArrayList<FeedTipInfo.FeedTip> tips;

    Handler unfollowHandler;

    public FeedTipAdapter(final Context context, final ArrayList<FeedTipInfo.FeedTip> data) {
        // TipMessageHandler calls the no-argument Handler constructor, which binds to the current
        // thread's Looper, so the adapter must be created on a thread that has one, such as the
        // main thread.
        attentionHandler = new TipMessageHandler(this);
        unfollowHandler = new FeedTipAttentionHandler(this);
        this.context = context;
        tips = data;
    }

    /**
     * Leaves context and tips null; both must be assigned before the adapter is attached, since
     * getCount and getView use them.
     */
    public FeedTipAdapter() {
        attentionHandler = new TipMessageHandler(this);
        unfollowHandler = new FeedTipAttentionHandler(this);
    }

    /**
     * Requires tips to be non-null.
     */
    public int getCount() {
        return this.tips.size();
    }

    public Object getItem(final int pos) {
        return this.tips.get(pos);
    }

    public long getItemId(final int pos) {
        return pos;
    }

    public View getView(final int position, final View view, final ViewGroup viewGroup) {
        FeedTipViewHolder holder = null;
        View rowView = view;
        // A new row looks up its widgets once and keeps them in the tag; a recycled row reuses
        // them.
        if (rowView == null) {
            rowView = View.inflate(context, R.layout.activity_feed_tip_item, null);
            holder = new FeedTipViewHolder(this);
            holder.avatar = (ImageView) rowView.findViewById(R.id.image_avatar);
            holder.nameText = (TextView) rowView.findViewById(R.id.text_title);
            holder.descText = (TextView) rowView.findViewById(R.id.text_desc);
            holder.genderIcon = (ImageView) rowView.findViewById(R.id.image_gender);
            holder.verifiedIcon = (ImageView) rowView.findViewById(R.id.image_verified);
            rowView.setTag(holder);
        } else {
            holder = (FeedTipViewHolder) rowView.getTag();
        }
        final FeedTipInfo.FeedTip tip = tips.get(position);
        holder.nameText.setText(tip.username);
        // A decimal fee string becomes whole hundredths, rounded to the nearest: "1.5" gives 150. A
        // null or non-numeric fee throws.
        final int feePrice = (int) Math.round(100.0d * Double.parseDouble(tip.fee));
        // The number is shown with the literal suffix appended, so 150 displays as "150分".
        final String feepricestr = feePrice + "分";
        holder.descText.setText(feepricestr);
        ImageLoader.getInstance().loadCircleUrl(context, holder.avatar, tip.imgurl);
        // Picks verifiedIcon's background for sex "0" to "3"; any other value keeps whatever
        // background a recycled row had, and a null sex throws NullPointerException from the
        // string switch.
        switch (tip.sex) {
            case "0":
                holder.verifiedIcon.setBackgroundResource(R.drawable.gender_male);
                break;
            case "1":
                holder.verifiedIcon.setBackgroundResource(R.drawable.v_blue);
                break;
            case "2":
                holder.verifiedIcon.setBackgroundResource(R.drawable.gender_female);
                break;
            case "3":
                holder.verifiedIcon.setBackgroundResource(R.drawable.v_orange);
                break;
        }
        // isattention sets the button: "0" shows orange_round_back and follows at once, "1" shows
        // button_attentioned_bg and asks before unfollowing, and anything else, null included,
        // shows button_attention_bg with FollowToggleClickListener. Listeners are replaced on each
        // bind, so a recycled row never keeps the previous tip's listener.
        if (CommonUtils.isNotEmpty(tip.isattention) && "0".equals(tip.isattention)) {
            holder.genderIcon.setBackgroundResource(R.drawable.orange_round_back);
            holder.genderIcon.setOnClickListener(new FollowClickListener(this, position, tip));
        } else {
            if (CommonUtils.isNotEmpty(tip.isattention) && "1".equals(tip.isattention)) {
                holder.genderIcon.setBackgroundResource(R.drawable.button_attentioned_bg);
                holder.genderIcon.setOnClickListener(new UnfollowDialogClickListener(this, position, tip));
                return rowView;
            }
            holder.genderIcon.setBackgroundResource(R.drawable.button_attention_bg);
            holder.genderIcon.setOnClickListener(new FollowToggleClickListener(this, position, tip));
        }
        return rowView;
    }
}
