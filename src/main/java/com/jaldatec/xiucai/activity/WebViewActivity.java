/*
 * Shows a web page in a WebView, taking the url and its labels from Intent extras. The header
 * shows tag, else title, else the page's own title once it loads. A share action is offered only
 * when a feedid is present. Links open in the same WebView, a progress bar tracks loading, and
 * Back steps through the page history before closing.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.ShareModel;
import com.jaldatec.xiucai.utils.AppActivityStack;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.view.SharePop;
import com.umeng.analytics.MobclickAgent;

/**
 * 网页页面：等级说明等固定页面（url, tag），或跳转类动态（feedid, touuid, url, title, content, imageurl，可分享）
 */
public class WebViewActivity extends Activity implements View.OnClickListener {
	private WebView webView;
	ProgressBar progressBar;
	TextView titleText;
	/**
	 * All of these are Intent extras read once in onCreate, and any may be null. Apart from title
	 * also feeding the header, title, content, imageurl and touuid are used only to build the
	 * share model.
	 */
	private String url, tag, feedid, touuid, title, content, imageurl;
	private SharePop sharePop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		AppActivityStack.getInstance().addActivity(this);
		url = getIntent().getStringExtra("url");
		tag = getIntent().getStringExtra("tag");
		feedid = getIntent().getStringExtra("feedid");
		touuid = getIntent().getStringExtra("touuid");
		title = getIntent().getStringExtra("title");
		content = getIntent().getStringExtra("content");
		imageurl = getIntent().getStringExtra("imageurl");

		findViewById(R.id.back).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.head);
		// A tag such as "Rules" wins over any title. With no tag and a null title the header is
		// left empty, so onReceivedTitle can fill it.
		titleText.setText(CommonUtils.isNotEmpty(tag) ? tag : (title == null ? "" : title));
		// 只有动态页面可以分享
		TextView shareText = (TextView) findViewById(R.id.tv_right);
		if (CommonUtils.isNotEmpty(feedid)) {
			shareText.setVisibility(View.VISIBLE);
			shareText.setOnClickListener(this);
		} else {
			shareText.setVisibility(View.GONE);
		}
		progressBar = (ProgressBar) findViewById(R.id.web_progress);

		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// 页面内的链接仍在本页打开
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String link) {
				view.loadUrl(link);
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				// The bar hides once progress reaches 100 and shows again whenever a load reports
				// less.
				progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onReceivedTitle(WebView view, String pageTitle) {
				// Only an empty header is replaced, so a tag or title from the Intent always
				// stays.
				if (CommonUtils.isEmpty(titleText.getText().toString())) {
					titleText.setText(pageTitle);
				}
			}
		});
		if (CommonUtils.isNotEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.tv_right:
			// The share model gets a blank touuid instead of null when none was passed.
			sharePop = new SharePop(this, new ShareModel(touuid == null ? "" : touuid, feedid, "",
					title, content, imageurl, "0", "0", url), 4);
			sharePop.showAtLocation((View) findViewById(R.id.web_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// 先在网页内后退
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}
}
