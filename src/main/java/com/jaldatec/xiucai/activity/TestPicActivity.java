/*
 * Shows the device's image albums in a list and opens a grid screen for the album the user taps.
 * onCreate injects the annotated views, registers the screen with the app's activity stack,
 * initializes the shared bucket manager, and then loads buckets before building the list. On a
 * tap, the album's images reach the grid screen either as an intent extra or, for more than 800
 * images, through a static field on BitmapLoader2. Analytics page tracking runs in onResume and
 * onPause, and onDestroy takes the screen off the stack.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.AlbumListAdapter;
import com.jaldatec.xiucai.bean.ImageBucket;
import com.jaldatec.xiucai.bean.ImageItem;
import com.jaldatec.xiucai.utils.AppActivityStack;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.ImageBucketManager;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class TestPicActivity extends Activity {

	@ViewInject(R.id.tv_center)
	private TextView tv_center;
	@ViewInject(R.id.tv_left)
	private TextView tv_left;
	
	ImageBucketManager helper;
	ListView imgList;
	List<ImageBucket> dataList;
	AlbumListAdapter adapter;
	
	public static final String EXTRA_IMAGE_LIST = "imagelist";
	
	@OnClick({R.id.tv_left})
	private void onClick(View view){
		switch(view.getId()){
			case R.id.tv_left:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		
		ViewUtils.inject(this);
		
		AppActivityStack.getInstance().addActivity(this);
		AppActivityStack.getInstance().addResultActivity(this);
		
		tv_center.setText("相册");
		helper = ImageBucketManager.getInstance();
		// The singleton is initialized with the application context before initData asks it for
		// buckets.
		helper.init(getApplicationContext());
		initData();
		initView();
		
	}
	
	/**
	 * 加载数据
	 */
	private void initData() {
		
		dataList = helper.getImageBuckets(true);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	

	private void initView() {
		imgList = (ListView) findViewById(R.id.list);

		// The adapter gets dataList, so initData must already have run or the list would be built
		// on null.
		adapter = new AlbumListAdapter(this, dataList);
		imgList.setAdapter(adapter);
		imgList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// No header views are added here, so the tapped position indexes dataList
				// directly.
				LinkedList<ImageItem> imageList = dataList.get(position).imageList;
				Intent intent = new Intent(TestPicActivity.this, ImageGridsActivity.class);
				
				// Large albums are handed over through a static field instead of the intent
				if (null != imageList && imageList.size() > 800) {
					// Above 800 items no extra is put, and the grid screen must read the list from
					// BitmapLoader2.imageItems instead; for example, 801 images take this path and
					// 800 go through the intent.
					BitmapLoader2.imageItems = imageList;
					// Every item's isSelected is cleared before the handoff, so the grid starts
					// with nothing selected on this path.
					for (ImageItem imageItem : imageList) {
						imageItem.isSelected = false;
					}
				}else {
					// The cast relies on the list being a LinkedList, which is Serializable; a
					// null imageList ends up here and is put as a null extra.
					intent.putExtra(TestPicActivity.EXTRA_IMAGE_LIST,
							(Serializable) dataList.get(position).imageList);
				}
				
				startActivity(intent);
			}
		});
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// This undoes the addActivity call made in onCreate before the framework teardown runs.
		AppActivityStack.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
