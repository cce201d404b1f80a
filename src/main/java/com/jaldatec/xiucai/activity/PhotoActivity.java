/*
 * Full-screen pager that previews the images held in BitmapLoader2's shared static selection lists
 * and lets the user delete them one at a time. onCreate wires the buttons, shows a progress dialog
 * and posts a delayed message. The handler then builds one ImageView per selected path, installs
 * MyPageAdapter and jumps to the page given by the "ID" extra. The page listener keeps count equal
 * to the selected page, and the delete button uses count to remove the same index from bitmapList,
 * selectedImageItems and listViews so all three stay aligned. Both exits return result code 9 to
 * the caller.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.FileUtils2;
import com.jaldatec.xiucai.utils.ImageCompressor;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PhotoActivity extends Activity {
    /**
     * Pages built by initListViews, one per selected image in selection order; stays null until
     * the handler has run.
     */
    ArrayList<View> listViews = null;
    ViewPager pager;
    MyPageAdapter adapter;
    /**
     * Index of the page last reported by onPageSelected; it stays 0 until a page is selected.
     */
    int count;
    /**
     * Read from the "feedid" extra in the handler and passed to FileUtils2.deleteFolder when the
     * last image is deleted.
     */
    String feedid;
    private Handler mHandler = new Handler() {// 加载所选图片并建立页面
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each path is passed to ImageCompressor.loadScaledBitmap with 480 and 800, and the
            // page is appended in order, so page i matches selectedImageItems index i.
            for (int i = 0; i < BitmapLoader2.selectedImageItems.size(); i++) {
                initListViews(ImageCompressor.loadScaledBitmap(BitmapLoader2.selectedImageItems.get(i).imagePath, 480, 800));
            }
            // Dismisses the dialog opened in onCreate once every page is built.
            ExitDialog.getInstance(PhotoActivity.this).cancel();
            adapter = new MyPageAdapter(listViews);
            pager.setAdapter(adapter);
            Intent intent = getIntent();
            // A missing "ID" extra defaults to page 0.
            int ids = intent.getIntExtra("ID", 0);
            pager.setCurrentItem(ids);
            feedid = intent.getStringExtra("feedid");
        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        Button tv_back = (Button) findViewById(R.id.btn_back);
        tv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Result code 9 is also sent after deleting the last image, so the caller sees the
                // same code on either exit.
                setResult(9);
                finish();
            }
        });
        Button btn_delete = (Button) findViewById(R.id.btn_delete);
        btn_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // When one page remains, deleting it empties the whole shared selection, resets
                // counter and removes the folder named by feedid, then leaves the screen.
                if (listViews.size() == 1) { // 当前删除则只剩下一张的时候，清空数据集，直接回到上一个页面
                    BitmapLoader2.bitmapList.clear();
                    BitmapLoader2.selectedImageItems.clear();
                    BitmapLoader2.counter = 0;
                    FileUtils2.deleteFolder(feedid);
                    setResult(9);
                    finish();
                } else {
                    // The path is read before removal because afterwards index count refers to the
                    // next item; with three images and count 1, the old third image moves to index
                    // 1.
                    final String imagepath = BitmapLoader2.selectedImageItems.get(count).imagePath;
                    BitmapLoader2.bitmapList.remove(count);
                    BitmapLoader2.selectedImageItems.remove(count);
                    FileUtils2.deleteFile(imagepath);
                    BitmapLoader2.counter--;
                    // Views are detached and the adapter is given the shortened list; since
                    // getItemPosition returns POSITION_NONE, every page is rebuilt on
                    // notifyDataSetChanged.
                    pager.removeAllViews();
                    listViews.remove(count);
                    adapter.setListViews(listViews);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setOnPageChangeListener(pageChangeListener);
        ExitDialog.getInstance(this).show();
        // The handler runs 500 ms later; until then listViews is null and no adapter is set.
        mHandler.sendEmptyMessageDelayed(0, 500); // 延迟发送消息
    }

    /**
     * Serves a list of views as pages; size is cached, so setListViews must be called after the
     * list changes for getCount to follow it.
     */
    class MyPageAdapter extends PagerAdapter {

        private ArrayList<View> listViews;// content

        private int size;// 页数

        public MyPageAdapter(ArrayList<View> listViews) {// 构造函数
            // 初始化viewpager的时候给的一个页面
            this.listViews = listViews;
            // A null list gives zero pages.
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {// 用来设置数据
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        @Override
        public int getCount() {// 返回数量
            return size;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-create all pages on each
            // notifyDataSetChanged, which the delete path depends on after removing a view.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {// 销毁view对象
            ((ViewPager) container).removeView(listViews.get(position % size));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public Object instantiateItem(View container, int position) {// 返回view对象
            // An exception from addView is ignored and the view is still returned as the page key.
            try {
                ((ViewPager) container).addView(listViews.get(position % size), 0);
            } catch (Exception e) {
            }
            return listViews.get(position % size);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the view itself, so an identity check matches them.
            return view == object;
        }
    }

    /**
     * 初始化viewpager的时候添加view
     */
    final void initListViews(Bitmap image) {
        // The list is created lazily on the first image added.
        if (listViews == null)
            listViews = new ArrayList<View>();
        ImageView img = new ImageView(this);
        // The black background fills any area the bitmap does not cover.
        img.setBackgroundColor(0xff000000);
        img.setImageBitmap(image);
        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        listViews.add(img);// 添加view
    }

    /**
     * OnPageChangeListener
     * <p>
     * 页卡切换监听
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps count on the selected page for the delete button.
            count = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Page and session timing go to analytics here and are closed in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
