/*
 * Menu screen that opens one of three net-worth screens: the user's own value, the test or the
 * ranking. Back closes the menu.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * 身价菜单：我的身价、身价测试、身价排行
 */
public class ShenJiaMenu extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shenjia_menu);
		((TextView) findViewById(R.id.head)).setText("秀才身价");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.ll_my_shenjia).setOnClickListener(this);
		findViewById(R.id.ll_shenjia_test).setOnClickListener(this);
		findViewById(R.id.ll_shenjia_rank).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.ll_my_shenjia:
			// MyShenJia按currentChatId加载，这里查看的是自己
			RrpApplication.getInstance().setCurrentChatId(RrpApplication.getInstance().getUuid());
			// currentChatId is set just before starting because it is shared application state and
			// may still hold another user's id.
			startActivity(new Intent(this, MyShenJia.class).putExtra("flag", true));
			break;
		case R.id.ll_shenjia_test:
			startActivity(new Intent(this, ShenJiaOne.class));
			break;
		case R.id.ll_shenjia_rank:
			startActivity(new Intent(this, RankActivity.class));
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page timing started here is ended in onPause.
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
