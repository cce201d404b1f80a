/*
 * Shows a gender choice screen: each button opens ShenJiaTwo with a "sex" extra, and the back
 * image opens MainActivity.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jaldatec.xiucai.R;

public class ShenJiaOne extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shenjia_one);
		initView();
	}

	public void initView(){
		Button btn_man=(Button) findViewById(R.id.btn_man);
		Button btn_woman=(Button) findViewById(R.id.btn_woman);
		ImageView iv_back=(ImageView) findViewById(R.id.iv_back);
		// MainActivity is started without finishing this activity.
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(ShenJiaOne.this,MainActivity.class);
				startActivity(intent);
			}
		});
		btn_man.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(ShenJiaOne.this, ShenJiaTwo.class);
				// The choice is passed as a string, not a number: "0" for this button and "1" for
				// the woman button.
				intent.putExtra("sex","0");
				startActivity(intent);
			}
		});
		btn_woman.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(ShenJiaOne.this, ShenJiaTwo.class);
				intent.putExtra("sex","1");
				startActivity(intent);
			}
		});
	}
}
