/*
 * Binds a list of Feed items to rows of the adapter_new_tee layout, one row per feed. Each row
 * shows the poster's avatar, gender and verified badges, the first T-shirt image, the name, price,
 * volume and description text. Tapping the avatar opens UserInfoActivity if LoginChecker passes.
 * Tapping the image opens ShowImageViewPager. Each "@name " mention in the description becomes a
 * clickable green span. The kind string given to the constructor picks one fixed image for every
 * row, and setList swaps the data without notifying the list.
 */
package com.jaldatec.xiucai.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.ShowImageViewPager;
import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LoginChecker;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 展示更多部落T恤信息的适配器
 */

@SuppressWarnings("ResourceType")
public class MoreTeeAdapter extends BaseAdapter
{
	Context mContext;
	private List<Feed> list;
	private String kind;
	/**
	 * Shared with string2 across all rows; getView rebuilds both before using them, so they only
	 * ever hold the row bound last.
	 */
	Spannable span;
	SpannableStringBuilder string2;
	/**
	 * Computed once in the constructor and used as the T-shirt image height: with a 1080 px screen
	 * and 30dp converting to 90 px, it is 540 - 90 = 450 px.
	 */
	private int imageSize = 0;

	public MoreTeeAdapter(Context context, String kind2) {
		super();
		mContext = context;
		kind = kind2;
		imageSize = CommonUtils.getScreenWidth(mContext) /2 - CommonUtils.dip2px(mContext, 30);
	}

	public long getItemId(int position)
	{
		return position;

	}

	public void setList(List<Feed> list2)
	{
		list = list2;
	}

	@Override
	public int getCount() {
		// A null list (before setList is called) reports zero rows, so getView and getItem are not
		// reached.
		return list != null ? list.size() : 0;
	}
	
	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}
	
	/**
	 * Caches the row's child views in the view's tag so recycled rows skip findViewById.
	 */
	public class NewTeeHolder
	{
		ImageView iv_head, iv_gender, iv_v, iv_yifu;
		ImageView iv_tee;
		TextView tv_name, tv_teename, tv_price, tv_hassell, tv_desc;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		final NewTeeHolder holder;
		Feed feed = list.get(position);

		if (convertView != null)
		{
			view = convertView;
			holder = (NewTeeHolder) view.getTag();
		} 
		else
		{
			view = View.inflate(mContext, R.layout.adapter_new_tee, null);
			holder = new NewTeeHolder();
			holder.iv_tee = (ImageView) view.findViewById(R.id.iv_tee);
			//设置大小
			LayoutParams params = holder.iv_tee.getLayoutParams();
			// The height is set only when the row is inflated, because a recycled view keeps the
			// layout params it already has.
			params.height = imageSize;
			holder.iv_tee.setLayoutParams(params);

			holder.iv_head = (ImageView) view.findViewById(R.id.iv_head);
			holder.iv_yifu = (ImageView) view.findViewById(R.id.iv_yifu);
			holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
			holder.iv_gender = (ImageView) view.findViewById(R.id.iv_gender);
			holder.iv_v = (ImageView) view.findViewById(R.id.iv_v);
			holder.tv_teename = (TextView) view.findViewById(R.id.tv_teeName);
			holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
			holder.tv_hassell = (TextView) view.findViewById(R.id.tv_hassell);
			holder.tv_desc = (TextView) view.findViewById(R.id.tv_desc);

			view.setTag(holder);
		}

		final String feedid = feed.feedid;
		final String feedcontent = feed.feedcontent;
		// Only kinds "1" to "4" set an image; any other value leaves iv_yifu with whatever image
		// it already has.
		if ("1".equals(kind))
		{
			holder.iv_yifu.setImageResource(R.mipmap.iv_blue);
		}
		else if ("2".equals(kind))
		{
			holder.iv_yifu.setImageResource(R.mipmap.iv_green);
		}
		else if ("3".equals(kind))
		{
			holder.iv_yifu.setImageResource(R.mipmap.iv_red);
		}
		else if ("4".equals(kind))
		{
			holder.iv_yifu.setImageResource(R.mipmap.iv_black);
		}

		// 头像
		holder.iv_head.setImageResource(R.mipmap.default_avatar);
		ImageLoader.getInstance().loadCircleUrl(mContext, holder.iv_head, feed.imgurl);
		onclickListener(holder.iv_head, feed.uuid);

		// 性别
		switch (Integer.parseInt(feed.sex))
		{
		case 0:
			holder.iv_gender.setBackgroundResource(R.mipmap.icon_gender_unknow);
			break;

		case 1:
			holder.iv_gender.setBackgroundResource(R.mipmap.icon_gender_unknow2);
			break;

		case 2:
			holder.iv_gender.setBackgroundResource(R.mipmap.icon_gender_norm);
			break;

		case 3:
			holder.iv_gender.setBackgroundResource(R.mipmap.icon_gender_norm2);
			break;
		}

		// 认证
		switch (Integer.parseInt(feed.verified))
		{
		case 1: // 认证
			holder.iv_v.setVisibility(View.VISIBLE);
			break;

		default:
			holder.iv_v.setVisibility(View.GONE);
			break;
		}

		// T恤图片
		holder.iv_tee.setImageResource(R.mipmap.tee_morentu);
		final ArrayList<ImgList> imglist = feed.imglist;

		// With no images the placeholder set just above stays, and the row is made non-clickable
		// instead.
		if (imglist != null && imglist.size() > 0)
		{
			ImgList image = imglist.get(0);
			ImageLoader.getInstance().loadSquareUrl(mContext, holder.iv_tee, image.srcimgurl);
			// 点击放大
			holder.iv_tee.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							ShowImageViewPager.class);
					intent.putExtra("imagelist", imglist);
					intent.putExtra("position", 0);
					// position 0 and type 10 are fixed values passed to the pager screen along
					// with the full image list.
					intent.putExtra("type", 10);
					intent.putExtra("feedid", feedid);
					intent.putExtra("feedContent", feedcontent);
					intent.putExtra("path", imglist.get(0).srcimgurl);
					mContext.startActivity(intent);
				}
			});

		}
		else
		{
			// A recycled row may still hold a listener from an earlier feed, so clicks are turned
			// off here.
			holder.iv_tee.setClickable(false);
		}

		holder.tv_name.setText(feed.username);
		holder.tv_teename.setText(feed.name);
		holder.tv_price.setText(feed.price);
		holder.tv_hassell.setText(feed.volume);

		// Only text containing "@" goes through mention parsing; in both branches SmileUtils turns
		// the text into a Spannable.
		if (feedcontent.contains("@"))
		{
			string2 = new SpannableStringBuilder(feedcontent);
			final ArrayList<String> atUser = getAtUser(feedcontent);
			int from = 0;
			for (int i = 0; i < atUser.size(); i++)
			{
				final String atUserName = atUser.get(i);
				// Each search starts after the previous match, so repeated names get separate
				// spans: in "@a hi @a ok", the second "@a " is found at index 6, not again at 0.
				int first = feedcontent.indexOf(atUser.get(i), from);
				from = first + atUser.get(i).length();
				String pressed = "";
				string2 = CommonUtils.applyColorSpan(string2, first,
						first + atUser.get(i).length(), pressed);
				ClickableSpan clickSpan = new ClickableSpan() {
					@Override
					public void onClick(View widget) {

						Intent intent = new Intent(mContext,
								UserInfoActivity.class);
						intent.putExtra("username",
								atUserName.substring(1).trim());
						mContext.startActivity(intent);
						((Activity) mContext).overridePendingTransition(
								R.anim.in_from_right, R.anim.out_to_left);

					}

					@Override
					public void updateDrawState(TextPaint ds) {
						ds.setColor(mContext.getResources().getColor(
								R.color.text_green_regist));
					}
				};
				string2.setSpan(clickSpan, first, first
						+ atUser.get(i).length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			span = SmileUtils.getSmiledText(mContext, string2);
		} else
		{
			span = SmileUtils.getSmiledText(mContext, feedcontent);
		}
		if (CommonUtils.isNotEmpty(feedcontent))
		{
			holder.tv_desc.setText(feedcontent);
			// The spanned text replaces the plain text set just before, and LinkMovementMethod is
			// what makes the ClickableSpans respond to taps.
			holder.tv_desc.setText(span, TextView.BufferType.SPANNABLE);
			holder.tv_desc.setMovementMethod(LinkMovementMethod.getInstance());
		}
		else
		{
			holder.tv_desc.setText("");
		}

		return view;
	}

	/**
	 * Attaches a click handler that opens UserInfoActivity with the user's uuid as "touuid", but
	 * only when LoginChecker.checkLogin returns true.
	 */
	public void onclickListener(View view, final String uuid) {

		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 跳转去个人详情
				if (LoginChecker.checkLogin((Activity) mContext)) {
					Intent intent = new Intent(mContext,
							UserInfoActivity.class);
					intent.putExtra("touuid", uuid);
					mContext.startActivity(intent);
				}

			}
		});
	}

	public ArrayList<String> getAtUser(String s) {
		// Matches "@" plus non-space characters up to and including one space, so in "hi @tom yes"
		// the match is "@tom "; a mention at the very end of the text, with no space after it, is
		// not matched.
		String reg = "(@[^ ]* )";
		Pattern p;
		Matcher m;
		ArrayList<String> atlist = new ArrayList<String>();
		p = Pattern.compile(reg);
		m = p.matcher(s);
		while (m.find()) {
			atlist.add(m.group());
		}
		return atlist;
	}

}
