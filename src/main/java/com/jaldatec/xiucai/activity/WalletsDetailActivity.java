/*
 * Shows account totals and itemised income and expense lists from a single statistics request.
 * onCreate caches the layout inflater, shows the loading indicator and sends the request; handler
 * cancels the indicator, fills the two total labels and inflates one row per item into each list,
 * with thin divider views between rows. dip2px converts the row and divider heights from dp to
 * pixels.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.TotalStaticsBean;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 账户明细
 * 
 */
public class WalletsDetailActivity extends Activity {
	TextView	tvZongshouru, tvZongzhichu;
	LinearLayout layout_shouru,	layout_zhichu;
	LayoutInflater inflater;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet_detail);

		// Cached before initData so the response handler can inflate rows with it.
		inflater = getLayoutInflater();
		initViews();
		ExitDialog.getInstance(this).show();
		initData();
	}

	private void initViews() {
		((TextView) findViewById(R.id.tv_common_head_text)).setText("账户明细");
		findViewById(R.id.iv_commom_head_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvZongshouru = (TextView) findViewById(R.id.tv_zongshouru);
		tvZongzhichu = (TextView) findViewById(R.id.tv_zongzhichu);
		layout_shouru = (LinearLayout) findViewById(R.id.layout_shouru);
		layout_zhichu = (LinearLayout) findViewById(R.id.layout_zhichu);
	}
	private void initData(){
		HashMap<String, String> params = new HashMap<String, String>();
		new ApiRequest(this, "https://api.service.example/index.php/Main//Pay/getTotalstatics", params, handler, 0);
	}
	private Handler	handler	= new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// The loading indicator from onCreate is cancelled before parsing, so it also closes
			// on an empty or failed response.
			ExitDialog.getInstance(WalletsDetailActivity.this).cancel();
			String data = (String) msg.obj;
			switch (msg.what) {
				case 0:
					if (CommonUtils.isNotEmpty(data)) {
						TotalStaticsBean bean = CommonUtils.parseJson(data, TotalStaticsBean.class);
						if (null != bean) {
							String res = bean.result;
							if (CommonUtils.isNotEmpty(res) && res.equals("0")) {
								String totalin = bean.data.totalin;
								String totalout = bean.data.totalout;
								ArrayList<TotalStaticsBean.ItemList> ins = bean.data.ins;
								ArrayList<TotalStaticsBean.ItemList> outs = bean.data.outs;
								// An empty total shows "--" instead of an amount.
								tvZongshouru.setText(CommonUtils.isNotEmpty(totalin) ? (totalin
										+ "元") : "--");
								tvZongzhichu.setText(CommonUtils.isNotEmpty(totalout) ? (totalout
										+ "元") : "--");
								if(ins != null && ins.size()>0){
									for (int i = 0; i < ins.size(); i++) {
										TotalStaticsBean.ItemList itemList = ins.get(i);
										View rootView = inflater.inflate(R.layout.wallet_detail_item, null);
										TextView tvName=(TextView) rootView.findViewById(R.id.tv_name);
										TextView tvValue=(TextView) rootView.findViewById(R.id.tv_value);
										tvName.setText(itemList.name);
										// Income rows get a "+" prefix and the hong color; expense
										// rows below get "-" and lv.
										tvValue.setText("+"+itemList.value+"元");
										tvValue.setTextColor(getResources().getColor(R.color.hong));
										// Each row is fixed at 40 dp high, full width.
										rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(getApplicationContext(), 40)));
										 layout_shouru.addView(rootView);
										 // Dividers go only between rows: three items give two
										 // dividers.
										 if (i < ins.size() - 1) {
												View lines = new View(
														WalletsDetailActivity.this);
												lines.setBackgroundColor(getResources().getColor(
														R.color.hei6));
												lines.setLayoutParams(new LinearLayout.LayoutParams(
														LinearLayout.LayoutParams.MATCH_PARENT, dip2px(getApplicationContext(), 0.5f)));
												layout_shouru.addView(lines);
											}
									}
								}
								
								if(outs != null && outs.size()>0){
									for (int i = 0; i < outs.size(); i++) {
										TotalStaticsBean.ItemList itemList = outs.get(i);
										View rootView = inflater.inflate(R.layout.wallet_detail_item, null);
										TextView tvName=(TextView) rootView.findViewById(R.id.tv_name);
										TextView tvValue=(TextView) rootView.findViewById(R.id.tv_value);
										tvName.setText(itemList.name);
										tvValue.setText("-"+itemList.value+"元");
										tvValue.setTextColor(getResources().getColor(R.color.lv));
										rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(getApplicationContext(), 40)));
										layout_zhichu.addView(rootView);
										if (i < outs.size() - 1) {
											View lines = new View(
													WalletsDetailActivity.this);
											lines.setBackgroundColor(getResources().getColor(
													R.color.hei6));
											lines.setLayoutParams(new LinearLayout.LayoutParams(
													LinearLayout.LayoutParams.MATCH_PARENT, dip2px(getApplicationContext(), 0.5f)));
											layout_zhichu.addView(lines);
										}
									}
								}
							
							}
						}
					}
					break;
			}
		}
	};
	
	/**
	 * Rounds to the nearest pixel: at density 3.0, 40 dp gives 120 px; at density 1.5, 0.5 dp
	 * gives 1 px.
	 */
	final int dip2px(Context context,float dipValue){
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int)(dipValue*scale +0.5f);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking starts here and is closed in onPause with the same simple class name.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}
}
