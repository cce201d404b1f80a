/*
 * Binds a list of @-mention messages to rows that show the sender's avatar, name, sex badge,
 * verified mark, time, comment and a preview of the mentioned feed. Rows reuse an ItemViewHolder
 * kept as the view tag. Comment and feed text both pass through bindMentionText, which finds each
 * '@name ' run, colours it, adds a UserLinkSpan and then hands the text to SmileUtils. The built
 * text lives in the shared fields spannableBuilder and smiledText, so each call overwrites the
 * last result.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import com.jaldatec.xiucai.bean.AtBean;
import com.jaldatec.xiucai.bean.MessageCommetsBean;
import com.jaldatec.xiucai.utils.ChatTimeUtils;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AtMessageAdapter extends BaseAdapter {
	private ArrayList<AtBean.At> atItems = new ArrayList<>();
	private LayoutInflater inflater;
	Context context;
	private int screenWidth;

	public AtMessageAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		screenWidth = CommonUtils.getScreenWidth(this.context);
	}

	/**
	 * Keeps the caller's list by reference, not a copy; null is allowed and makes getCount return
	 * 0.
	 */
	public void setItems(ArrayList<AtBean.At> items) {
		atItems = items;
	}

	@Override
	public int getCount() {
		return atItems != null?atItems.size(): 0;
	}

	@Override
	public Object getItem(int i) {
		return atItems.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ItemViewHolder itemViewHolder = null;
		// A row is inflated only when no recycled view is offered; otherwise the holder saved in
		// the tag supplies the child views.
		if (view == null) {
			itemViewHolder = new ItemViewHolder(this);
			view = inflater.inflate(R.layout.at_list_item, null);
			itemViewHolder.iconView = (ImageView) view.findViewById(R.id.iv_at_face);
			itemViewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
			itemViewHolder.titleView = (TextView) view.findViewById(R.id.tv_nick);
			itemViewHolder.dateView = (TextView) view.findViewById(R.id.tv_time);
			itemViewHolder.priceView = (TextView) view.findViewById(R.id.tv_content);
			itemViewHolder.photoView = (ImageView) view.findViewById(R.id.attachImage);
			itemViewHolder.descView = (TextView) view.findViewById(R.id.attachContent);
			itemViewHolder.sexView = (TextView) view.findViewById(R.id.tv_name_sex);

			itemViewHolder.contentLayout = (LinearLayout) view.findViewById(R.id.ll_at_content);
			itemViewHolder.rowLayout = (RelativeLayout) view.findViewById(R.id.rl_attach);
			itemViewHolder.bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_at_bottom);
			itemViewHolder.likeView = (ImageView) view.findViewById(R.id.iv_praise);
			itemViewHolder.commentView = (ImageView) view.findViewById(R.id.iv_gender);
			itemViewHolder.shareView = (ImageView) view.findViewById(R.id.iv_attestation);
			view.setTag(itemViewHolder);
		} else {
			itemViewHolder = (ItemViewHolder) view.getTag();
		}

		AtBean.At atItem = atItems.get(position);

		String iconUrl = atItem.imgurl;
		String date = atItem.buildtime;

		itemViewHolder.titleView.setText(atItem.username);
		// sex must parse as an integer or parseInt throws NumberFormatException; 0 to 3 pick one
		// of four badges, and any other value leaves whatever image the recycled view last had.
		switch (Integer.parseInt(atItem.sex)) {
			case 0:
				ImageLoader.getInstance().loadResource(context, itemViewHolder.commentView, R.drawable.female);
				break;
			case 1:
				ImageLoader.getInstance().loadResource(context, itemViewHolder.commentView, R.drawable.male);
				break;
			case 2:
				ImageLoader.getInstance().loadResource(context, itemViewHolder.commentView, R.drawable.femaled);
				break;
			case 3:
				ImageLoader.getInstance().loadResource(context, itemViewHolder.commentView, R.drawable.maled);
				break;
		}

		// Only verified equal to 1 shows the mark; any other integer hides it.
		switch(Integer.parseInt(atItem.verified)) {
			case 1:
				itemViewHolder.shareView.setVisibility(View.VISIBLE);
				break;
			default:
				itemViewHolder.shareView.setVisibility(View.GONE);
				break;
		}

		// The date is written only when buildtime is non-empty; otherwise dateView is left as it
		// was.
		if (CommonUtils.isNotEmpty(date)) {
			String timeStamp = ChatTimeUtils.formatChatTime(date);
			itemViewHolder.dateView.setText(timeStamp);
		}
		// An empty comment gets a fixed label instead of going through bindMentionText, which
		// would hide the view.
		if (!TextUtils.isEmpty(atItem.cmtcontent)) {
			bindMentionText(atItem.cmtcontent, itemViewHolder.priceView);
		} else {
			itemViewHolder.priceView.setText("@了我");
		}
		ImageLoader.getInstance().loadCircleUrl(context, itemViewHolder.iconView, iconUrl);
		bindIdClick(itemViewHolder.iconView, atItem.uuid);
		final String feedId = atItem.feedid;
		String feedType = atItem.type;
		String attachImageUrl = atItem.snapshot;
		MessageCommetsBean.Feedmsg feedmsg = atItem.feedmsg;
		// The photo is reset to a placeholder and hidden first, so a recycled row shows an image
		// only if this item supplies one.
		itemViewHolder.nameView.setVisibility(View.GONE);
		ImageLoader.getInstance().loadResource(context, itemViewHolder.photoView,R.drawable.default_circle);
		itemViewHolder.photoView.setVisibility(View.GONE);
		// The snapshot takes precedence: with one, likeView and the snapshot are shown; without
		// one, the feed's thumbnail is used if present and likeView stays hidden. feedmsg must be
		// non-null here and below.
		if (CommonUtils.isEmpty(attachImageUrl)) {
			itemViewHolder.likeView.setVisibility(View.GONE);
			if (!CommonUtils.isEmpty(feedmsg.thumbimgurl)) {
				itemViewHolder.photoView.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().loadSquareUrl(context, itemViewHolder.photoView, feedmsg.thumbimgurl);
			}
		} else {
			itemViewHolder.likeView.setVisibility(View.VISIBLE);
			itemViewHolder.photoView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().loadSquareUrl(context, itemViewHolder.photoView, attachImageUrl);
		}
		// feedmsg.content gets the same mention handling, so empty feed text hides descView.
		itemViewHolder.descView.setOnClickListener(new FeedTypeClickListener(this, feedId, feedType));
		bindMentionText(feedmsg.content, itemViewHolder.descView);
		return view;
	}

	public void bindIdClick(View v, String id) {
		v.setOnClickListener(new UserInfoClickListener(this, id));
	}



	/**
	 * cmtcontent must be non-null, since contains is called on it first.
	 */
	public void bindMentionText(String cmtcontent, TextView textView) {
		if (cmtcontent.contains("@")) {
			spannableBuilder = new SpannableStringBuilder(cmtcontent);
			ArrayList<String> mentions = extractMentions(cmtcontent);
			int from = 0;
			// For "hi @amy and @bob ok", the matches are "@amy " and "@bob "; the first spans 3 to
			// 8, the search resumes at 8, and the second spans 12 to 17.
			for (int i = 0; i < mentions.size(); i++) {
				String mention = mentions.get(i);
				// indexOf searches from the end of the previous mention, so repeated mentions
				// each mark their own place.
				int start = cmtcontent.indexOf(mentions.get(i), from);
				// The colour span goes on first and then UserLinkSpan covers the same range; both
				// ranges include the trailing space that ends the match.
				spannableBuilder = CommonUtils.applyColorSpan(spannableBuilder, start, start + mentions.get(i).length(), "");
				UserLinkSpan redspan = new UserLinkSpan(this, mention);
				spannableBuilder.setSpan(redspan, start, start + mentions.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				from = start + mentions.get(i).length();
			}
			// The smiley pass gets the span builder here but the plain string in the branch with
			// no mentions.
			smiledText = SmileUtils.getSmiledText(context, spannableBuilder);
		} else {
			smiledText = SmileUtils.getSmiledText(context, cmtcontent);
		}
		// Empty content hides the view; otherwise LinkMovementMethod is set so that clickable
		// spans respond to taps.
		if (CommonUtils.isNotEmpty(cmtcontent)) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(smiledText, TextView.BufferType.SPANNABLE);
			textView.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			textView.setVisibility(View.GONE);
		}
	}

	/**
	 * Scratch state shared by every bindMentionText call, valid only until the next call.
	 */
	SpannableStringBuilder spannableBuilder;
	Spannable smiledText;

	public ArrayList<String> extractMentions(String str) {
		// A mention is '@' followed by any non-space characters and must end with a space, so a
		// mention at the very end without a trailing space is not matched.
		Pattern pattern = Pattern.compile("(@[^ ]* )");
		Matcher matcher = pattern.matcher(str);
		ArrayList<String> regex = new ArrayList<String>();
		while (matcher.find())
			regex.add(matcher.group());
		return regex;
	}
}
