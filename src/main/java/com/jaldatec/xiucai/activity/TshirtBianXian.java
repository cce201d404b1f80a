/*
 * Shows four priced options for the picture passed in and opens BianxianDetailActivity with the
 * chosen option's figures. onCreate reads the feed, position and pictureid extras, then initView
 * parses a JSON price list held by RrpApplication into genprices. initView then fills four rows
 * with names, prices and the feed image's thumbnail. onClick builds a new bundle from the incoming
 * extras plus the tapped row's backprice, costprice and type. onResume and onPause report page
 * time to Umeng analytics as a matched pair.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.BianXian;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.bean.TeePhotosBean;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TshirtBianXian extends Activity implements OnClickListener {
    /**
     * Received from the caller and forwarded unchanged; its imglist entry at position supplies the
     * thumbnail shown in every row.
     */
    private Feed feed;
    private int position;
    private TextView tv_center;
    private TextView tv_price;
    private String pictureid;
    String xtautogenprice;
    HashMap<String, String> temp = new HashMap<String, String>();

    public ArrayList<ImgList> imgList = new ArrayList<ImgList>();
    /**
     * Filled in JSON array order, so indexes 0 to 3 belong to rows rl_all, rl_short, rl_breast and
     * rl_return in both initView and onClick.
     */
    public ArrayList<BianXian> genprices = new ArrayList<BianXian>();
    private String genpricelist;
    private TeePhotosBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.y_activity_tshirt_bianxian);


        // getExtras returns null when the starting Intent carries no extras, so callers must
        // always supply feed, position and pictureid.
        Bundle arg = getIntent().getExtras();
        feed = (Feed) arg.getSerializable("feed");
        position = arg.getInt("position");
        pictureid = arg.getString("pictureid");
        Log.e("物品选择页面 pictureid", "" + pictureid);


        initView();

    }


    private void initView() {
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("改图变现");
        tv_price = (TextView) findViewById(R.id.tv_price);
        findViewById(R.id.ib_back).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // tv_price is the same view that initView later fills with the first option's price, so
        // this text is replaced before the screen is shown.
        xtautogenprice = RrpApplication.getInstance().getXtAutoGenPrice();
        tv_price.setText("￥" + xtautogenprice);
        genpricelist = RrpApplication.getInstance().getBianxianList();
        // Every array element must carry all five keys. A missing key or malformed JSON throws
        // JSONException, which is only printed, and genprices keeps just the elements parsed
        // before the failure.
        try {
            JSONArray ja = new JSONArray(genpricelist);
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = ja.getJSONObject(i);
                String name = jo.getString("name");
                String type = jo.getString("type");
                String units = jo.getString("units");
                String costprice = jo.getString("costprice");
                String backprice = jo.getString("backprice");
                BianXian bx = new BianXian();
                bx.setName(name);
                bx.setType(type);
                bx.setUnits(units);
                bx.setCostprice(costprice);
                bx.setBackprice(backprice);
                genprices.add(bx);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RelativeLayout rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        rl_all.setOnClickListener(this);
        FrameLayout fr1 = (FrameLayout) findViewById(R.id.fr_1);
        ImageView iv_1 = (ImageView) findViewById(R.id.iv_1);
        // The row pictures are fixed drawables; only the logos further down depend on the feed.
        ImageLoader.getInstance().loadResource(this, iv_1, R.drawable.dandanxiatao_icon2);
        ImageView iv_logo_1 = (ImageView) findViewById(R.id.iv_logo_1);
        TextView tv_name_1 = (TextView) findViewById(R.id.tv_name_1);
        // same view as tv_price
        TextView tx_price = (TextView) findViewById(R.id.tv_price);

        RelativeLayout rl_short = (RelativeLayout) findViewById(R.id.rl_short);
        rl_short.setOnClickListener(this);
        FrameLayout fr2 = (FrameLayout) findViewById(R.id.fr_2);
        ImageView iv_2 = (ImageView) findViewById(R.id.iv_2);
        ImageLoader.getInstance().loadResource(this, iv_2, R.drawable.j_icon2);
        ImageView iv_logo_2 = (ImageView) findViewById(R.id.iv_logo_2);
        TextView tv_name_2 = (TextView) findViewById(R.id.tv_name_2);
        TextView tx_price_2 = (TextView) findViewById(R.id.tv_price_2);


        RelativeLayout rl_breast = (RelativeLayout) findViewById(R.id.rl_breast);
        rl_breast.setOnClickListener(this);
        FrameLayout fr3 = (FrameLayout) findViewById(R.id.fr_3);
        ImageView iv_3 = (ImageView) findViewById(R.id.iv_3);
        ImageLoader.getInstance().loadResource(this, iv_3, R.drawable.x_icon2);
        ImageView iv_logo_3 = (ImageView) findViewById(R.id.iv_logo_3);
        TextView tv_name_3 = (TextView) findViewById(R.id.tv_name_3);
        TextView tx_price_3 = (TextView) findViewById(R.id.tv_price_3);

        RelativeLayout rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        rl_return.setOnClickListener(this);
        FrameLayout fr4 = (FrameLayout) findViewById(R.id.fr_4);
        ImageView iv_4 = (ImageView) findViewById(R.id.iv_4);
        ImageLoader.getInstance().loadResource(this, iv_4, R.drawable.bei_icon2);
        ImageView iv_logo_4 = (ImageView) findViewById(R.id.iv_logo_4);
        TextView tv_name_4 = (TextView) findViewById(R.id.tv_name_4);
        TextView tx_price_4 = (TextView) findViewById(R.id.tv_price_4);

        // Rows are bound by fixed index, so genprices needs at least four entries or get throws
        // IndexOutOfBoundsException. Example: costprice "20" with units "件" is shown as "20元/件".
        String porice1 = genprices.get(0).getCostprice();
        String name1 = genprices.get(0).getName();
        String units1 = genprices.get(0).getUnits();
        tv_name_1.setText(name1);
        tx_price.setText(porice1 + "元/" + units1);

        tv_name_2.setText(genprices.get(1).getName());
        tx_price_2.setText(genprices.get(1).getCostprice() + "元/" + genprices.get(1).getUnits());

        tv_name_3.setText(genprices.get(2).getName());
        tx_price_3.setText(genprices.get(2).getCostprice() + "元/" + genprices.get(2).getUnits());

        tv_name_4.setText(genprices.get(3).getName());
        tx_price_4.setText(genprices.get(3).getCostprice() + "元/" + genprices.get(3).getUnits());

        // All four logos load the same URL, the thumbnail of the feed image at the position passed
        // in.
        ImageLoader.getInstance().loadUrl(this, iv_logo_1, feed.imglist.get(position).thumbimgurl);
        ImageLoader.getInstance().loadUrl(this, iv_logo_2, feed.imglist.get(position).thumbimgurl);
        ImageLoader.getInstance().loadUrl(this, iv_logo_3, feed.imglist.get(position).thumbimgurl);
        ImageLoader.getInstance().loadUrl(this, iv_logo_4, feed.imglist.get(position).thumbimgurl);


    }

    @Override

    public void onClick(View id) {

        // Extras shared by every row are put in before the switch, so each branch only adds its
        // price fields.
        Intent intent = new Intent(TshirtBianXian.this, BianxianDetailActivity.class);
        Bundle arg = new Bundle();
        arg.putSerializable("feed",feed);
        arg.putInt("position",position);
        arg.putString("pictureid", pictureid);


        // Each case reads the genprices entry with the same index as its row. The default case
        // still starts the detail screen, but without backprice, costprice or type.
        switch (id.getId()) {
            case R.id.rl_all:
                String backPrice1 = genprices.get(0).getBackprice();
                String costPrice1 = genprices.get(0).getCostprice();
                String type = genprices.get(0).getType();
                arg.putString("backprice",backPrice1);
                arg.putString("costprice",costPrice1);
                arg.putString("type",type);
                break;

            case R.id.rl_short:
                String backPrice2 = genprices.get(1).getBackprice();
                String costPrice2 = genprices.get(1).getCostprice();
                String type2 = genprices.get(1).getType();
                arg.putString("backprice",backPrice2);
                arg.putString("costprice",costPrice2);
                arg.putString("type",type2);
                break;

            case R.id.rl_breast:
                String backPrice3 = genprices.get(2).getBackprice();
                String costPrice3 = genprices.get(2).getCostprice();
                String type3 = genprices.get(2).getType();
                arg.putString("backprice",backPrice3);
                arg.putString("costprice",costPrice3);
                arg.putString("type",type3);
                break;

            case R.id.rl_return:
                String backPrice4 = genprices.get(3).getBackprice();
                String costPrice4 = genprices.get(3).getCostprice();
                String type4 = genprices.get(3).getType();
                arg.putString("backprice",backPrice4);
                arg.putString("costprice",costPrice4);
                arg.putString("type",type4);
                break;

            default:
                break;
        }
        intent.putExtras(arg);
        startActivity(intent);
    }


    /**
     * Writes the bitmap as JPEG at full quality to a file under rrpImg on external storage, named
     * by the current time in milliseconds. It returns the absolute path, or an empty string if
     * opening, compressing or closing the stream throws.
     */
    public String saveBitmap(Bitmap bitmap) {
        File f = new File(Environment.getExternalStorageDirectory() + "/rrpImg/" + System.currentTimeMillis() + ".jpg");
        if (f.exists()) {
            f.delete();
        }
        String filePath = "";
        try {
            FileOutputStream out = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
           // Assigned only after close succeeds, so a partly written file still yields an empty
           // string.
           filePath = f.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here under the simple class name, and onPause ends it under the
        // same name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

}
