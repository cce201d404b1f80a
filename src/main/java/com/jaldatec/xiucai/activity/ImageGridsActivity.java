/*
 * Shows a grid of images to pick from and appends the picks to the shared selection in
 * BitmapLoader2, capped at BitmapLoader2.loadCount. The image list comes from the intent extra or,
 * when that is absent, from BitmapLoader2.imageItems. The adapter keeps the picks in selectedItems
 * and posts what 0 to mHandler so the limit toast is shown. The finish button uses
 * BitmapLoader2.cacheEnabled as a guard to close every activity registered with AppActivityStack,
 * this one included. The flag is set back to true on finish, back or the left button.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.ImageSelectAdapter;
import com.jaldatec.xiucai.bean.ImageItem;
import com.jaldatec.xiucai.utils.AppActivityStack;
import com.jaldatec.xiucai.utils.AppSettings;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ImageBucketManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * 此类是用户选择过多张作爲要上传的图片后，
 * 再查看相簿时浏览所有图片后，做选择的地方
 *
 */
public class ImageGridsActivity extends Activity{
    @ViewInject(R.id.tv_left)
    private TextView tv_left;
    @ViewInject(R.id.tv_center)
    private TextView tv_center;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
	public static final String EXTRA_IMAGE_LIST = "imagelist";
	
	List<ImageItem>dataList;
	GridView gridView;
	ImageSelectAdapter adapter;
	private TextView tv_finish;
	private CheckBox cb_image_grid;
	
    /**
     * Receives what 0 from the adapter when the limit is hit and names the limit in a toast.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    CommonUtils.showToast(ImageGridsActivity.this, "最多选择" + BitmapLoader2.loadCount + "张图片");
                    break;
             }
         };
     };
	ImageBucketManager helper;

	@OnClick({ R.id.tv_left })
    private void onClick(View v){
        switch (v.getId()){
        	case R.id.tv_left:
	        	finish();
	        	BitmapLoader2.cacheEnabled=true;
	            break;
	        default:
	            break;
        }
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_grids);
		// Fills the @ViewInject fields and wires the @OnClick method, so it must run before
		// tv_center is used.
		ViewUtils.inject(this);
		// Registers this screen so that finishResultActivities in the finish button closes it
		// together with the other registered screens.
		AppActivityStack.getInstance().addResultActivity(this);
		tv_center.setText("相册");
		helper = ImageBucketManager.getInstance();
		helper.init(getApplicationContext());
		dataList = (List<ImageItem>) getIntent().getSerializableExtra(
				EXTRA_IMAGE_LIST);
		if(dataList==null){
			dataList = BitmapLoader2.imageItems;
		}
		initView();
		initData();
	}
	/**
	 * 初始化数据  原图片的选择
	 */
	private void initData() {
		boolean isDef = AppSettings.getInstance(this).isDefinition();
		//选中
		if (isDef) {
			// The listener is attached only after the saved state is restored, so restoring it
			// does not write back to AppSettings; later toggles are saved at once.
			cb_image_grid.setChecked(isDef);
		}
		cb_image_grid.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				AppSettings.getInstance(ImageGridsActivity.this).setDefinition(isChecked);
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		BitmapLoader2.cacheEnabled=true;
	}

	private void initView() {
		cb_image_grid = (CheckBox) findViewById(R.id.cb_image_grid);
		gridView = (GridView) findViewById(R.id.gv_grid);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImageSelectAdapter(this, dataList,mHandler);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// An item click only redraws the grid; the click itself changes nothing here.
				adapter.notifyDataSetChanged();
			}
		});

		tv_finish = (TextView) findViewById(R.id.tv_finish);
        tv_finish.setOnClickListener(new OnClickListener() {
             
            @Override
            public void onClick(View v) {
            	LinkedList<ImageItem> ll = new LinkedList<ImageItem>();
            	Collection<ImageItem> keyset=adapter.selectedItems.values();
            	for(ImageItem i : keyset){
            		ll.add(i);
            	}
            	// With cacheEnabled true, every activity registered in AppActivityStack is
            	// finished and the flag is cleared while the picks are copied.
            	if (BitmapLoader2.cacheEnabled) {
    				AppActivityStack.getInstance().finishResultActivities();
    				BitmapLoader2.cacheEnabled = false;
    			}
                // Copies picks until the shared list holds loadCount items: with loadCount 9, 7
                // already selected and 4 new picks, 2 are added and the rest are dropped.
                for(int i=0;i<ll.size();i++){
                	if (BitmapLoader2.selectedImageItems.size() < BitmapLoader2.loadCount) {
						BitmapLoader2.selectedImageItems.add(ll.get(i));
					}else{
						break;
					}
                }
                BitmapLoader2.cacheEnabled=true;
            }
        });
	}



	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking is keyed by the class's simple name, so the start here and the end in
		// onPause use the same key.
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
