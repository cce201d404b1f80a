/*
 * Shows one image from a feed placed on a product mockup (T-shirt, mug, phone case or frame),
 * picked by the "type" extra and sized from the screen width. It then lets the user tip the post,
 * share it, open its comments or buy the composed product. onCreate reads the extras and lays out
 * the views, and initData fetches the feed detail into handler, which fills the counts,
 * description and first two comments. Only after that fetch succeeds are the reward, comment and
 * share listeners attached, so detailBean is set before any of them run. Buying snapshots
 * layout_bg to a JPEG, Base64-encodes it into temp and posts it through initD; on success
 * autHandler opens TeeOrderActivity and closes this screen. A tap or the long-press popup on
 * reward calls showAnimator, which raises the shown tip count at once; praiseHandler undoes that
 * rise if the server refuses, or offers a share popup when the fee reaches a threshold.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.CommentAdapter;
import com.jaldatec.xiucai.adapter.ImageGridAdapter;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.bean.FeedDetailBean;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.bean.ShareModel;
import com.jaldatec.xiucai.bean.TeePhotosBean;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.dialog.RewardPopup;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.Base64Util;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LoginChecker;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.view.ListViewFrame;
import com.jaldatec.xiucai.view.MyListView;
import com.jaldatec.xiucai.view.SharePop;
import com.jaldatec.xiucai.view.SharePop2;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles taps through onClick and long presses through onLongClick, both switching on the view
 * id.
 */
public class BianxianDetailActivity extends Activity implements
		View.OnClickListener, View.OnLongClickListener {
	private RelativeLayout layout_bg;
	private LinearLayout layout_comment;
	private CommentAdapter commentadapter;
	private ListViewFrame lv_comment;
	private ImageView iv_show;
	private SharePop share;
	private ImageView iv_maxphoto, iv_guanggao;
	SharePop2 share2;
	private TextView tv_price, tv_price2, tv_middle;
	private TextView tv_buy;
	Feed feed;
	private int position;
	private TeePhotosBean bean;
	private int screenW;
	/**
	 * Price string from the extras, shown in both price views and parsed as a double for the order
	 * screen when non-empty.
	 */
	String costprice;
	private String backprice;
	/**
	 * Upload map; only onClick puts into it, under the single key "file", and initD turns each
	 * value into a {"file": value} JSON object.
	 */
	HashMap<String, String> temp = new HashMap<String, String>();
	/**
	 * Product kind "1" to "4" selecting the mockup in initView; it is also sent to the generation
	 * request and the order screen.
	 */
	String type = "0";
	private String pictureid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bianxiandetail);
		Bundle bundle = getIntent().getExtras();
		// The extras must be present and feed must have an imglist entry at position, since
		// initView reads feed.imglist.get(position) without checks.
		feed = (Feed) bundle.getSerializable("feed");
		position = bundle.getInt("position");
		costprice = bundle.getString("costprice");
		backprice = bundle.getString("backprice");
		type = bundle.getString("type");
		pictureid = bundle.getString("pictureid");
		// All mockup sizes below are derived from this pixel width.
		screenW = CommonUtils.getScreenWidth(BianxianDetailActivity.this);
		initView();
	}

	private void initView() {


		tv_middle = (TextView) findViewById(R.id.tv_centerText);
		findViewById(R.id.inc).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();

					}
				});

		// at_reward and iv_enjoy_playing are only driven by showAnimator.
		at_reward = (TextView) findViewById(R.id.at_reward);
		iv_enjoy_playing = (ImageView) findViewById(R.id.iv_enjoy_playing);
		tv_buy = (TextView) findViewById(R.id.tv_buy);
		tv_buy.setOnClickListener(this);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_price2 = (TextView) findViewById(R.id.tv_price2);
		tv_price.setText("￥" + costprice + "元");
		tv_price2.setText("￥" + costprice + "元");
		tv_desc = (TextView) findViewById(R.id.tv_desc);
		iv_maxphoto = (ImageView) findViewById(R.id.iv_maxphoto);
		iv_guanggao = (ImageView) findViewById(R.id.iv_guanggao);
		tv_reward = (TextView) findViewById(R.id.tv_reward);
		rl_reward = (RelativeLayout) findViewById(R.id.rl_reward);
		tv_sharecount = (TextView) findViewById(R.id.tv_sharecount);
		rl_sharecount = (RelativeLayout) findViewById(R.id.rl_sharecount);
		tv_comment = (TextView) findViewById(R.id.tv_comment);
		rl_comment = (RelativeLayout) findViewById(R.id.rl_comment);
		layout_comment = (LinearLayout) findViewById(R.id.layout_comment);

		LinearLayout.LayoutParams zm_layoutParams;
		layout_bg = (RelativeLayout) findViewById(R.id.layout_bg);
		iv_show = (ImageView) findViewById(R.id.iv_show);
		zm_layoutParams = (LinearLayout.LayoutParams) layout_bg.getLayoutParams();
		// Mockup width is the screen width minus 20dp; e.g. 1080px at density 3 gives 1080 - 60 =
		// 1020.
		int zm_width = screenW - CommonUtils.dip2px(this, 20);
		int zm_height, zm_bgId;
		int ml_width, ml_height, ml_top;
		RelativeLayout.LayoutParams zm_show_layoutParams;
		zm_show_layoutParams = (RelativeLayout.LayoutParams) iv_show
				.getLayoutParams();
		// Each case keeps its background drawable's aspect ratio against a 480-unit width and
		// scales the photo slot from the same units, multiplying before dividing so integer
		// division loses little. For type "1" with width 1020: height 1020*524/480 = 1113, slot
		// 1020*190/480 = 403 wide, 1113*300/524 = 637 high, top margin 1113*150/524 = 318.
		switch (type) {
		case "1":
			zm_bgId = R.drawable.big_zhima;
			zm_height = zm_width * 524 / 480;
			ml_width = zm_width * 190 / 480;
			ml_height = zm_height * 300 / 524;
			ml_top = zm_height * 150 / 524;
			zm_show_layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			zm_show_layoutParams.setMargins(0, ml_top, 0, 0);
			tv_middle.setText("T恤");
			iv_guanggao.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams layoutParamss = (LinearLayout.LayoutParams) iv_guanggao
					.getLayoutParams();
			// The extra image under the T-shirt is made a square as wide as the mockup.
			layoutParamss.width = screenW - CommonUtils.dip2px(this, 20);
			layoutParamss.height = screenW - CommonUtils.dip2px(this, 20);
			iv_guanggao.setLayoutParams(layoutParamss);
			break;
		case "2":// 马克杯
			zm_bgId = R.drawable.big_shoe;
			zm_height = zm_width * 524 / 480;
			ml_width = zm_width * 154 / 480;
			ml_height = zm_height * 230 / 524;
			// The mug uses a fixed 20px top margin instead of a scaled one.
			ml_top = 20;
			zm_show_layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			zm_show_layoutParams.setMargins(0, ml_top, 0, 0);
			tv_middle.setText("马克杯");
			iv_guanggao.setVisibility(View.GONE);
			break;
		case "3":// 手机壳
			zm_bgId = R.drawable.big_phone;
			zm_height = zm_width * 547 / 480;
			ml_width = zm_width * 193 / 480;
			ml_height = zm_height * 326 / 547;
			ml_top = zm_height * 126 / 547;
			zm_show_layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			zm_show_layoutParams.setMargins(0, ml_top, 0, 0);
			tv_middle.setText("手机壳");
			iv_guanggao.setVisibility(View.GONE);
			break;
		case "4":// 相框
			zm_bgId = R.drawable.big_photo;
			zm_height = zm_width * 524 / 480;
			ml_width = zm_width * 175 / 480;
			ml_height = zm_height * 242 / 524;
			// The frame centres the photo slot and sets no top margin.
			zm_show_layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			tv_middle.setText("相框");
			iv_guanggao.setVisibility(View.GONE);
			break;
		// Any other type gives zero sizes, and background resource 0 leaves layout_bg with no
		// background.
		default:
			zm_bgId = 0;
			zm_height = 0;
			ml_width = 0;
			ml_height = 0;
			ml_top = 0;
			break;
		}

		zm_show_layoutParams.width = ml_width;
		zm_show_layoutParams.height = ml_height;
		iv_show.setLayoutParams(zm_show_layoutParams);

		zm_layoutParams.width = zm_width;
		zm_layoutParams.height = zm_height;
		layout_bg.setLayoutParams(zm_layoutParams);
		layout_bg.setBackgroundResource(zm_bgId);
		// The chosen feed image fills the sized slot, so the snapshot taken on buy contains it
		// over the mockup.
		ImageLoader.getInstance().loadUrl(this, iv_show,
				feed.imglist.get(position).srcimgurl);

		// The comment list is a static preview; paging is handled by the comment screen instead.
		lv_comment = (ListViewFrame) findViewById(R.id.lv_comment);
		lv_comment.setPullRefreshEnable(false);
		lv_comment.setPullLoadEnable(false);
		commentadapter = new CommentAdapter(this);
		lv_comment.setAdapter(commentadapter);

		// Stays hidden until addComment finds more than two comments.
		tv_loadmore = (TextView) findViewById(R.id.tv_loadmore);
		tv_loadmore.setVisibility(View.GONE);
		tv_loadmore.setOnClickListener(this);

		lv_bigimg = (MyListView) findViewById(R.id.lv_bigimg);
		adapter = new ImageGridAdapter(this, feed.imglist);
		lv_bigimg.setAdapter(adapter);

		// Runs last so every view the detail response fills is already bound.
		initData();
	}

	TextView at_reward;
	RelativeLayout rl_comment, rl_reward, rl_sharecount;
	TextView tv_comment, tv_reward, tv_desc, tv_sharecount;
	private ImageView iv_enjoy_playing;
	private MyListView lv_bigimg;
	private ImageGridAdapter adapter;
	private TextView tv_loadmore;

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_buy:// 购买
			// The progress dialog is shown before the snapshot; it is cancelled here on a save
			// failure, otherwise by handler or autHandler.
			ExitDialog.getInstance(this).show();
			// The drawing cache renders layout_bg as displayed, background mockup plus photo,
			// which is the image uploaded for the product.
			layout_bg.setDrawingCacheEnabled(true);
			layout_bg.buildDrawingCache();
			String path1 = saveBitmap(layout_bg.getDrawingCache());// path是保存的路径
			// saveBitmap returns an empty path on any failure, so nothing is sent.
			if (!CommonUtils.isNotEmpty(path1)) {
				ExitDialog.getInstance(this).cancel();
				ToastUtil.showShortToast(this, "图片保存失败，请稍后重试");
				break;
			}
			try {
				// A RuntimeException from encoding is only logged, and initD then sends whatever
				// temp currently holds.
				temp.put("file", Base64Util.encodeBase64(path1));
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			initD();
			break;
		case R.id.rl_sharecount:// 分享
			// Needs a logged-in user; the share data comes from detailBean, and the imglist check
			// falls back to an empty URL when the post has no images.
			if (LoginChecker.checkLogin(this)) {
				ShareModel shareModel = new ShareModel(detailBean.data.uuid,
						detailBean.data.feedid, detailBean.data.username, "",
						detailBean.data.feedcontent,
						detailBean.data.imglist != null
								&& detailBean.data.imglist.size() > 0 ? detailBean.data.imglist
								.get(0).srcimgurl : "",
						detailBean.data.tipfee, "", "");
				share = new SharePop(this, shareModel, 1);
				share.showAtLocation((View) findViewById(R.id.main),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;
		case R.id.rl_reward:// 打赏
			if (LoginChecker.checkLogin(this)) {
				// A plain tap always tips "0.01", which shows as +1 because counts are displayed
				// in hundredths.
				showAnimator("0.01");
			}
			break;
		case R.id.rl_comment:// 评论
			startActivity(new Intent(this, BianxianCommentActivity.class)
					.putExtra("feedid", feed.feedid));
			break;
		case R.id.tv_loadmore:
			startActivity(new Intent(this, BianxianCommentActivity.class)
					.putExtra("feedid", feed.feedid));
			break;

		default:
			break;
		}
	}

	/**
	 * Set by handler on every detail response and read by share, showAnimator and praiseHandler.
	 */
	FeedDetailBean detailBean = null;

	/**
	 * Full comment list from the last detail load; addComment shows at most two of it.
	 */
	ArrayList<FeedDetailBean.Data.CommentList> commentlist = new ArrayList<FeedDetailBean.Data.CommentList>();

	/**
	 * what 0 carries the detail JSON; what 2 is the delayed "no network" message posted by
	 * initData and initD. The dialog is cancelled first for every message.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			ExitDialog.getInstance(BianxianDetailActivity.this).cancel();
			super.handleMessage(msg);
			String result = (String) msg.obj;
			switch (msg.what) {
			case 0:
				if (CommonUtils.isNotEmpty(result)) {
					detailBean = CommonUtils.parseJson(result,
							FeedDetailBean.class);
					if (detailBean != null) {
						String res = detailBean.result;
						// Result "1" means the post was deleted: the caller gets result code 1 and
						// the screen closes. Only "0" fills the views; any other value leaves them
						// unchanged.
						if (res.equals("1")) {
							ToastUtil.showShortToast(
									BianxianDetailActivity.this, "此贴已被删除");
							setResult(1);
							finish();
						} else if (res.equals("0")) {
							// tipfee is a decimal shown times 100 and rounded, e.g. "0.25" becomes
							// 25; showAnimator and praiseHandler parse this text back as an int,
							// so it must stay a whole number.
							tv_reward.setText((int) Math.round(Double
									.parseDouble(detailBean.data.tipfee) * 100)
									+ "");
							// Attaching these listeners only now keeps taps from reaching
							// detailBean while it is still null.
							rl_reward.setOnClickListener(BianxianDetailActivity.this);
							rl_reward.setOnLongClickListener(BianxianDetailActivity.this);
							rl_comment.setOnClickListener(BianxianDetailActivity.this);
							tv_comment.setText(detailBean.data.cmtcount);
							rl_sharecount.setOnClickListener(BianxianDetailActivity.this);
							tv_sharecount.setText(detailBean.data.sharecount);
							if (CommonUtils
									.isNotEmpty(detailBean.data.feedcontent)) {

								// SmileUtils turns the content into a Spannable, and
								// LinkMovementMethod lets clickable spans in it respond to taps.
								Spannable span = SmileUtils.getSmiledText(
										BianxianDetailActivity.this,
										new SpannableStringBuilder(
												detailBean.data.feedcontent));
								tv_desc.setVisibility(View.VISIBLE);
								tv_desc.setText(span, TextView.BufferType.SPANNABLE);
								tv_desc.setMovementMethod(LinkMovementMethod
										.getInstance());
							} else {
								tv_desc.setVisibility(View.GONE);
							}
							// Clearing first keeps a repeated load from duplicating comments.
							commentlist.clear();
							commentlist.addAll(detailBean.data.commentlist);
							addComment();
						}
					}
				}
				break;
			case 2:
				CommonUtils.showToast(BianxianDetailActivity.this,
						"网络未连接，请检查您的网络");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 将评论添加到listview中
	 */
	final void addComment() {
		if (commentlist != null && commentlist.size() > 0) {
			layout_comment.setVisibility(View.VISIBLE);
			ArrayList<FeedDetailBean.Data.CommentList> comlist = new ArrayList<FeedDetailBean.Data.CommentList>();
			// With more than two comments only the first two are shown plus the load-more link;
			// e.g. 5 comments show 2 and the link.
			if (commentlist.size() > 2) {
				comlist.add(commentlist.get(0)); // 只显示2条评论内容
				comlist.add(commentlist.get(1));
				tv_loadmore.setVisibility(View.VISIBLE);
			} else {
				tv_loadmore.setVisibility(View.GONE);
				comlist.addAll(commentlist);
			}
			commentadapter.setComments(comlist);
			commentadapter.notifyDataSetChanged();
			CommonUtils.getListViewHeight(lv_comment);
		} else {
			layout_comment.setVisibility(View.GONE);
		}
	}

	private void initData() {
		// Without a network a what=2 message reaches handler after 1000ms; otherwise the detail
		// request is sent with request code 0, which handler's case 0 expects.
		if (CommonUtils.isNetworkUnavailable(BianxianDetailActivity.this)) {
			Message msg = new Message();
			msg.what = 2;
			handler.sendMessageDelayed(msg, 1000);
		} else {
			ExitDialog.getInstance(BianxianDetailActivity.this).show();
			// This local map shadows the field temp, so the upload map is never touched by the
			// detail request.
			HashMap<String, String> temp = new HashMap<String, String>();
			temp.put("feedid", feed.feedid);
			temp.put("type", "1");
			new ApiRequest(BianxianDetailActivity.this,
					"https://service.example/index.php/Xiucai/Feed/getFeedDetail", temp,
					handler, 0);
		}
	}

	final void showAnimator(final String fee) {
		// The label shows the fee in hundredths; e.g. "0.01" gives "+1".
		at_reward.setText("+" + (int) Math.round(Double.parseDouble(fee) * 100));
		// Pulses the icon from 1 to 1.5 and back on both axes over 500ms.
		ObjectAnimator set = ObjectAnimator.ofFloat(iv_enjoy_playing, "scaleY",
				new float[] { 1.0F, 1.5F, 1 });
		set.setDuration(500L).start();
		ObjectAnimator.ofFloat(iv_enjoy_playing, "scaleX",
				new float[] { 1.0F, 1.5F, 1 }).setDuration(500L).start();
		at_reward.setVisibility(View.VISIBLE);
		ViewPropertyAnimator.animate(at_reward).setDuration(250L);
		// Fades the label in, then from its end listener fades it out and hides it, so the label
		// ends GONE again.
		ViewPropertyAnimator.animate(at_reward).alpha(1.0F)
				.setListener(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator arg0) {

					}

					@Override
					public void onAnimationRepeat(Animator arg0) {

					}

					@Override
					public void onAnimationEnd(Animator arg0) {

						ViewPropertyAnimator.animate(at_reward).setDuration(250L);
						ViewPropertyAnimator.animate(at_reward).alpha(0.0F)
								.setListener(new Animator.AnimatorListener() {

									@Override
									public void onAnimationStart(Animator arg0) {

									}

									@Override
									public void onAnimationRepeat(Animator arg0) {

									}

									@Override
									public void onAnimationEnd(Animator arg0) {
										at_reward.setVisibility(View.GONE);
									}

									@Override
									public void onAnimationCancel(Animator arg0) {

									}
								});
					}

					@Override
					public void onAnimationCancel(Animator arg0) {

					}
				});
		// The count is raised before the server answers; e.g. 25 + 1 = 26. praiseHandler undoes
		// this if the tip is refused.
		int i = Integer.parseInt(tv_reward.getText().toString().trim())
				+ (int) Math.round(Double.parseDouble(fee) * 100);
		tv_reward.setText(i + "");
		// 网络请求赞美
		HashMap<String, String> temp = new HashMap<String, String>();
		// detailBean is non-null here because both callers are reached only through listeners
		// attached after a successful load.
		temp.put("feedid", detailBean.data.feedid);
		temp.put("touuid", detailBean.data.uuid);
		temp.put("fee", fee);
		temp.put("type", "1");
		new ApiRequest(BianxianDetailActivity.this,
				"https://service.example/index.php/Xiucai/Pay/tiptofeed", temp,
				praiseHandler, 0);
	}

	/**
	 * On result "0" with a fee at or above the application's tip-share fee, a SharePop2 share
	 * offer is shown; on any other result the optimistic increase is removed and the server
	 * message is shown.
	 */
	private Handler praiseHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				try {
					String result = (String) msg.obj;
					JSONObject json = new JSONObject(result);
					String res = json.getString("result");
					JSONObject dataobj = new JSONObject(result)
							.getJSONObject("data");
					String fee = dataobj.getString("fee");
					// This local double shadows the field feed for the rest of the block.
					double feed = Double.parseDouble(fee);
					if (res.equals("0")) {
						if (feed >= Double.parseDouble(RrpApplication
								.getInstance().getTipShareFee())) {
							share2 = new SharePop2(BianxianDetailActivity.this,
									new Feed(detailBean.data.uuid,
											detailBean.data.feedcontent,
											detailBean.data.feedid, "",
											detailBean.data.imglist, "1", ""),
									fee);
							share2.showAtLocation((View) findViewById(R.id.main),
									Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
						}

					} else {// 减去
						// Undoes showAnimator's increase, e.g. 26 - round(0.01*100) = 25.
						int a = Integer.parseInt(tv_reward.getText().toString()
								.trim())
								- (int) Math.round(feed * 100);
						tv_reward.setText(a + "");
						String message = new JSONObject(result)
								.getString("message");
						ToastUtil.showShortToast(BianxianDetailActivity.this,
								message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				CommonUtils.showToast(BianxianDetailActivity.this,
						"网络未连接，请检查您的网络");
				break;
			}
		}
	};

	/**
	 * One entry is added per successful generation; the whole list goes to the order screen.
	 */
	public ArrayList<ImgList> imgList = new ArrayList<>();

	private void initD() {
		// The no-network message is posted to handler, which shows the toast and cancels the
		// dialog opened on buy.
		if (CommonUtils.isNetworkUnavailable(BianxianDetailActivity.this)) {
			Message msg = new Message();
			msg.what = 2;
			handler.sendMessageDelayed(msg, 1000);
		} else {
			JSONArray serverparams = new JSONArray();
			// temp only ever holds the "file" key, so this builds a one-element array, or an empty
			// one if encoding failed before anything was stored.
			for (Map.Entry<String, String> entry : temp.entrySet()) {
				String value = entry.getValue();
				try {
					JSONObject serverparam = new JSONObject();
					serverparam.put("file", value);
					serverparams.put(serverparam);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("feedid", feed.feedid);
			params.put("pictureid", pictureid);
			params.put("type", type);
			params.put("imglist", serverparams.toString());
			// The response goes to autHandler, whose case 0 parses it.
			new ApiRequest(BianxianDetailActivity.this,
					"https://service.example/index.php/Xiucai/XTee/autoGenXTFeed", params,
					autHandler);

		}

	}

	private Handler autHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Cancelling on every message closes the dialog opened in onClick.
			ExitDialog.getInstance(BianxianDetailActivity.this).cancel();
			switch (msg.what) {
			case 0:
				try {
					String result = (String) msg.obj;
					JSONObject jsonObject = new JSONObject(result);
					String res2 = jsonObject.getString("result");
					// A non-"0" result shows the server message and stops before reading data.
					if (!res2.equals("0")) {
						ToastUtil.showShortToast(BianxianDetailActivity.this,
								jsonObject.optString("message"));
						break;
					}
					// data is read as a string and parsed again to get the new feed id and image
					// URL.
					String dataobj1 = new JSONObject(result).getString("data");
					String xtfeedid = new JSONObject(dataobj1)
							.getString("feedid");
					String imgurl = new JSONObject(dataobj1)
							.getString("imgurl");
					if (res2.equals("0")) {

						Intent intent = new Intent();
						intent.setClass(BianxianDetailActivity.this,
								TeeOrderActivity.class);

						// The order screen gets the original poster, the new feed id and the
						// generated image; price is added only when costprice is non-empty.
						Bundle b = new Bundle();
						b.putString("userurl", feed.imgurl);
						b.putString("type", type);
						b.putString("xtname", feed.name + "");
						b.putString("username", feed.username);
						b.putString("feedContent", feed.feedcontent + "");
						b.putString("touuid", feed.uuid);
						b.putString("xtfeedid", xtfeedid);
						b.putString("subject","");
						if (CommonUtils.isNotEmpty(costprice)) {
							b.putDouble("price",
									Double.valueOf(costprice));
						}
						ImgList imagelist = new ImgList();
						imagelist.srcimgurl = imgurl;

						imgList.add(imagelist);
						if (imgList != null && imgList.size() > 0) {
							b.putSerializable("imagelist", imgList);
						}
						intent.putExtras(b);
						startActivity(intent);
						// Closing here means going back from the order screen skips this one.
						finish();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					// Any malformed response ends with a generic failure toast.
					ToastUtil.showShortToast(BianxianDetailActivity.this,
							"生成失败，请稍后重试");
				}
				break;
			case 2:
				CommonUtils.showToast(BianxianDetailActivity.this,
						"网络未连接，请检查您的网络");
				break;
			}
		}

	};

	/**
	 * Writes the bitmap as JPEG quality 100 to rrpImg/<current millis>.jpg under external storage
	 * and returns its absolute path, or "" if anything throws. A null bitmap fails inside the try
	 * and also yields "".
	 */
	public String saveBitmap(Bitmap bitmap) {

		File f = new File(Environment.getExternalStorageDirectory()
				+ "/rrpImg/" + System.currentTimeMillis() + ".jpg");
		// Creates rrpImg on first use so opening the stream does not fail.
		f.getParentFile().mkdirs();
		if (f.exists()) {
			f.delete();
		}
		String path = "";
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(f);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

			fos.flush();
			fos.close();
			path = f.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Covers the case where compress or flush threw before the close in the try; after a
			// normal close this second close has no effect.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return path;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page start and end are paired between onResume and onPause under the class's
		// simple name.
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	/**
	 * Long-pressing reward opens RewardPopup, which reports the picked price through
	 * redPacketsHandler; returning true consumes the press, so no click follows.
	 */
	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()){
			case R.id.rl_reward:
				RewardPopup rp = new RewardPopup(this,redPacketsHandler);
				rp.show(v);
				break;
		}
		return true;
	}

	/**
	 * Expects a Bundle with "price" and runs the same optimistic tip path as a tap, with that
	 * amount instead of "0.01".
	 */
	private Handler redPacketsHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			Bundle data = msg.getData();
			String price = data.getString("price");
			showAnimator(price);
		}
	};
}
