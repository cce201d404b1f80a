/*
 * Hosts the home screen by placing one HomeFragment in the content frame. It routes a "dataString"
 * extra to a detail screen, both when the activity is created and when an intent is redelivered
 * through onNewIntent. On creation it also compares a stored number with the installed versionCode
 * and offers an update if that number is higher. The public static needrefresh_channel flag is
 * read and cleared in onResume. The activity registers itself in AppActivityStack, which a double
 * back press uses to close the app.
 */
package com.jaldatec.xiucai.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.fragment.HomeFragment;
import com.jaldatec.xiucai.utils.AppActivityStack;
import com.jaldatec.xiucai.utils.ChatLoginHelper;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import android.content.DialogInterface;
import android.net.Uri;

/**
 * 主界面，包含默认Fragment
 */
public class MainActivity extends FragmentActivity {
	/********定义变量*********/
	protected static final String TAG = "MainActivity";

	// 当前fragment
	private HomeFragment mContent;
	// 退出时间
	private long exitTime = 0;
	// Fragments
	FragmentTransaction transaction;

	public static boolean SOCKESENDTTAG = false;
	public static boolean SOCKRECEETTAG = false;

	public String registrationId = "";
	/**
	 * While true, the next onResume refreshes the chat list once and then resets the flag.
	 */
	public static boolean needrefresh_channel = false;
	/**
	 * Set to the newest instance in onCreate and cleared in onDestroy only if it still points to
	 * the instance being destroyed.
	 */
	public static Context context;
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Switches the fragment back to its home tab before any routing, so the home tab shows
		// even when no keyword matches.
		mContent.showHomeTab();
		String actionString = intent.getStringExtra("dataString");
		String strUuid = RrpApplication.getInstance().getUuid();
		// Links are routed only when the application uuid is non-empty and not "0"; otherwise the
		// intent only brings the home tab forward.
		if (CommonUtils.isNotEmpty(strUuid) && !strUuid.equals("0"))
		{
			if (	actionString!=null){
				// Keywords are tested in this order and the first one found wins, so a string that
				// contains several keywords opens only the earliest matching screen.
				if (actionString.contains(
				"notedetail"))
		{
			// Adding 7 skips the "feedid=" marker itself: for "x?feedid=42", indexOf finds the
			// marker and the substring keeps "42", which is everything to the end of the string.
			String strid = actionString.substring(actionString
					.indexOf("feedid=") + 7, actionString.length());
			startActivity(new Intent(MainActivity.this,
					FeedDetailAcitivity.class).putExtra("feedid", strid));
		}
		else if (actionString.contains(
				"xtfeeddetail"))
		{
			// "xtfeedid=" is 9 characters long, so "a?xtfeedid=7" yields "7".
			String strid = actionString.substring(actionString
					.indexOf("xtfeedid=") + 9, actionString.length());
			startActivity(new Intent(MainActivity.this, TeeDetailAcitivity.class)
					.putExtra("xtfeedid", strid));
		}
		else if (actionString.contains(
				"taskdetail"))
		{
			String strid = actionString.substring(actionString
					.indexOf("taskid=") + 7, actionString.length());
			startActivity(new Intent(MainActivity.this, TaskDetailAcitivity.class)
					.putExtra("taskid", strid));
		}
		else if (actionString.contains(
				"userdetail"))
		{
			// "uuid=" is 5 characters long, and the value is passed on under the key "touuid".
			String strid = actionString.substring(actionString.indexOf("uuid=") + 5,
					actionString.length());
			startActivity(new Intent(MainActivity.this, UserInfoActivity.class)
					.putExtra("touuid", strid));
		}
		else if (actionString.contains(
				"circlehome"))
		{
			String strid = actionString.substring(actionString
					.indexOf("circleid=") + 9, actionString.length());
			startActivity(new Intent(MainActivity.this,
					CircleDetailActivity.class).putExtra("circleid", strid));
		}
		else if (actionString.contains("circleinvite"))
			startActivity(new Intent(MainActivity.this, CircelInvite.class).putExtra("code", actionString.substring(actionString.indexOf("code=") + 5)));
		else if (actionString.contains("topicfeed"))
			startActivity(new Intent(MainActivity.this, TopicFeedActivity.class).putExtra("topicid", Uri.parse(actionString).getQueryParameter("topicid")).putExtra("topicName", Uri.parse(actionString).getQueryParameter("topicname")));
			}
		
		}

	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 99 with result code 98 refreshes the chat list; any other result goes
		// to the superclass only.
		if (requestCode==99&& resultCode==98 )
    	{
			if(mContent != null) {
		    	mContent.refreshChatList();
			}
    	}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_home_tab);
		// Registered so that AppActivityStack.exitApp can close it after a double back press;
		// onDestroy removes it again.
		AppActivityStack.getInstance().addActivity(this);
		context = this;
		// Turns off info-level logging in the xUtils LogUtils helper.
		LogUtils.allowI = false;
		// Reuses a HomeFragment stored in the bundle under "mContent" if one is there, and
		// otherwise creates a new one.
		if (savedInstanceState != null) {
			mContent = (HomeFragment) getSupportFragmentManager().getFragment(
					savedInstanceState, "mContent");
		}
		if (mContent == null) {
			mContent = new HomeFragment();
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mContent).commit();

		new ChatLoginHelper().login2(this);
		setContentView(R.layout.activity_home_tab);
		String actionString = getIntent().getStringExtra("dataString");
		String strUuid = RrpApplication.getInstance().getUuid();
		
		// Applies the same login check and keyword routing as onNewIntent, this time to the
		// launching intent.
		if (CommonUtils.isNotEmpty(strUuid) && !strUuid.equals("0"))
		{
			if (actionString != null) {
				if (	actionString.contains("notedetail"))
			{
				String strid = actionString.substring(actionString.indexOf("feedid=") + 7, actionString.length());
				startActivity(new Intent(MainActivity.this, FeedDetailAcitivity.class).putExtra("feedid", strid));
			} else if (actionString.contains("xtfeeddetail"))
			{
				String strid = actionString.substring(actionString.indexOf("xtfeedid=") + 9, actionString.length());
				startActivity(new Intent(MainActivity.this, TeeDetailAcitivity.class).putExtra("xtfeedid", strid));
			} else if (actionString.contains("taskdetail"))
			{
				String strid = actionString.substring(actionString.indexOf("taskid=") + 7, actionString.length());
				startActivity(new Intent(MainActivity.this, TaskDetailAcitivity.class).putExtra("taskid", strid));
			} else if (actionString.contains("userdetail"))
			{
				String strid = actionString.substring(actionString.indexOf("uuid=") + 5, actionString.length());
				startActivity(new Intent(MainActivity.this, UserInfoActivity.class).putExtra("touuid", strid));
			} else if (actionString.contains("circlehome"))
			{
				String strid = actionString.substring(actionString.indexOf("circleid=") + 9, actionString.length());
				startActivity(new Intent(MainActivity.this, CircleDetailActivity.class).putExtra("circleid", strid));
			}
			else if (actionString.contains("circleinvite"))
				startActivity(new Intent(MainActivity.this, CircelInvite.class).putExtra("code", actionString.substring(actionString.indexOf("code=") + 5)));
			else if (actionString.contains("topicfeed"))
				startActivity(new Intent(MainActivity.this, TopicFeedActivity.class).putExtra("topicid", Uri.parse(actionString).getQueryParameter("topicid")).putExtra("topicName", Uri.parse(actionString).getQueryParameter("topicname")));
			}

		}
		PackageManager pm = getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = pm
					.getPackageInfo(getPackageName(), 1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The value from getLoginName is parsed as an integer. If it is greater than the installed
		// versionCode, a dialog offers the update.
		if (RrpApplication.getInstance().getLoginName()!=null&&Integer.parseInt(RrpApplication.getInstance().getLoginName())>packageInfo.versionCode){
			android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(this);
			b.setTitle("检测版本");
			b.setMessage("发现新版本,是否更新？");
			b.setPositiveButton("确定", new DialogInterface.OnClickListener() {

	            @Override
	            public void onClick(DialogInterface dialog,
	                    int which) {
	            	// Confirming opens the string from getLoginToken as a URI with ACTION_VIEW, so
	            	// whichever app handles that URI receives it.
	            	Uri uri = Uri.parse(RrpApplication.getInstance().getLoginToken());
	            	Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
	        		startActivity(intent);
	            }
	        });
			// Cancelling only dismisses the dialog.
			b.setNegativeButton("取消", new DialogInterface.OnClickListener() {

	            @Override
	            public void onClick(DialogInterface dialog,
	                    int which) {
	            	
	            }
	        });
			// The user must choose a button, because the back key cannot dismiss the dialog.
			b.setCancelable(false);
			b.show();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不调用父类，不保存状态
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// exitTime starts at 0, so the first press always shows the hint. A second press
			// within 2000 ms exits (for example, 1500 ms later). A press after 2500 ms shows the
			// hint again and restarts the window.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				AppActivityStack.getInstance().exitApp();
			}
			// The back press is consumed in both cases, so the default handling never finishes the
			// activity.
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (MainActivity.needrefresh_channel)
    	{
    		if(mContent != null) {
    	    	mContent.refreshChatList();
    		}
    		// The flag is cleared even when mContent is null, so the refresh is dropped rather
    		// than delayed.
    		MainActivity.needrefresh_channel = false;
    	}
		 
		// Paired with onPageEnd and onPause in onPause so that Umeng records this page and the
		// session time.
		MobclickAgent.onPageStart("MainActivity"); //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainActivity"); // 保证 onPageEnd 在onPause 之前调用
		
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppActivityStack.getInstance().removeActivity(this);
		// Clears the static reference only if it still points to this instance, so destroying an
		// older instance does not clear the reference to a newer one.
		if (context == this) {
			context = null;
		}
	}
}
