/*
 * Shows a long-press menu whose layout depends on the "type" extra, matched against EMMessage.Type
 * ordinals, and hands the caller's "position" extra back with one result code per action: copy 1,
 * delete 2, forward 3, open 4, download 5, toCloud 6. Each action sets its result and finishes at
 * once, and a touch that no view consumes finishes with no result set.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.chat.EMMessage.Type;
import com.jaldatec.xiucai.R;
import com.umeng.analytics.MobclickAgent;

public class ContextMenu extends Activity {
	private int position;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Type.TXT.ordinal();
		// A missing "type" gives -1, which equals no ordinal, so no layout is set.
		int type = getIntent().getIntExtra("type", -1);
		if(type == Type.TXT.ordinal()){
			setContentView(R.layout.em_context_menu_for_text);
		} else if(type == Type.LOCATION.ordinal()){
			setContentView(R.layout.em_context_menu_for_location);
		} else if(type == Type.IMAGE.ordinal()){
			setContentView(R.layout.em_context_menu_for_image);
		} else if(type == Type.VOICE.ordinal()){
			setContentView(R.layout.em_context_menu_for_voice);
		} else if(type == Type.VIDEO.ordinal()){
			setContentView(R.layout.em_context_menu_for_video);
		} 
		position = getIntent().getIntExtra("position", -1);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
	public void copy(View view){
		// The caller can tell the actions apart only by the result code; position is echoed back
		// unchanged, and it is -1 if it was absent.
		setResult(1, (new Intent()).putExtra("position", position));
		finish();
	}
	public void delete(View view){
		setResult(2, (new Intent()).putExtra("position", position));
		finish();
	}
	public void forward(View view){
		setResult(3, (new Intent()).putExtra("position", position));
		finish();
	}
	public void open(View view){
		setResult(4, (new Intent()).putExtra("position", position));
		finish();
	}
	
	public void download(View view){
		setResult(5, (new Intent()).putExtra("position", position));
		finish();
	}
	
	public void toCloud(View view){
		setResult(6, (new Intent()).putExtra("position", position));
		finish();
	}



	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ContextMenu");
		MobclickAgent.onResume(this);
	}



	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("ContextMenu");
		MobclickAgent.onPause(this);
	}
}
