/*
 * Shows a person's "worth" card: a price, a description, a strip of images, blocks of tags, and a
 * background chosen by sex and level. With flag false, everything comes from the launching
 * intent's extras. Image and tag extras arrive as JSON array text. With flag true, the card is
 * hidden and the data is requested from the server for the current chat id. handler then redraws
 * the card from the parsed SellPersonInfo. The activity also serves as a ShareSDK share listener
 * and shows a toast for success, failure or cancel.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.SellPersonInfo;
import com.jaldatec.xiucai.bean.TagBean;
import com.jaldatec.xiucai.dialog.LoadingDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

//我的身价
public class MyShenJia extends Activity implements PlatformActionListener {
    private TextView bt_start;
    TextView tv_price, tv_desc;
    RelativeLayout rl_bg;
    /**
     * All of these come from intent extras and any may be null; fjurl and the three tags fields
     * hold JSON array text, level a number as text.
     */
    private String sex, level, fjurl, desc, money, tagsHead, tagsHand, tagsFoot;
    private LinearLayout ll_font, ll_list;
    /**
     * True means the card is filled from the server reply instead of from the extras.
     */
    private boolean flag = false;
    private List<TagBean.TAGS> tagBeans = new ArrayList<>();
    /**
     * Shared scratch list: addTag and handleMessage clear it before collecting each tag group,
     * then pass it to addTag2.
     */
    ArrayList<String> tags = new ArrayList<>();
    private String taglist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshenjia);
        sex = getIntent().getStringExtra("sex");
        level = getIntent().getStringExtra("level");
        fjurl = getIntent().getStringExtra("fjurl");
        desc = getIntent().getStringExtra("desc");
        money = getIntent().getStringExtra("money");
        tagsHead = getIntent().getStringExtra("tagsHead");
        tagsHand = getIntent().getStringExtra("tagsHand");
        tagsFoot = getIntent().getStringExtra("tagsFoot");
        flag = getIntent().getBooleanExtra("flag", false);
        initView();
        // In server mode the background stays hidden until a successful reply, and INVISIBLE keeps
        // the button's space in the layout.
        if(flag == true){
            rl_bg.setVisibility(View.GONE);
            bt_start.setVisibility(View.INVISIBLE);
            initData();
        }
    }

    public void initView() {
        //初始化分享SDK
        ShareSDK.initSDK(this);
        bt_start = (TextView) findViewById(R.id.bt_start);
        tv_price = (TextView) findViewById(R.id.tv_price);
        TextView btn_back = (TextView) findViewById(R.id.back);
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        TextView tv_title = (TextView) findViewById(R.id.head);
        // With no money extra the price reads "0元" and the button becomes "开始测试"; otherwise the
        // button keeps its layout text.
        if (TextUtils.isEmpty(money)) {
            tv_price.setText("0元");
            bt_start.setText("开始测试");
        } else {
            tv_price.setText(money + "元");
        }

        tv_title.setText("秀才身价");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //重新测试
        bt_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Finishing after the start means back from the test does not return to this old
               // card.
               Intent intent=new Intent(MyShenJia.this,ShenJiaOne.class);
                startActivity(intent);
                finish();
            }
        });
        // 描述
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_desc.setText(desc);
        ll_font = (LinearLayout) findViewById(R.id.ll_font);
        ll_list = (LinearLayout) findViewById(R.id.ll_list);
        // 背景
        rl_bg = (RelativeLayout) findViewById(R.id.rl_bg);

        // Each array entry must be an object with "invalidimgurl"; one item_shenjia_img view is
        // added per entry. A JSONException ends the loop but keeps the views already added.
        if (!TextUtils.isEmpty(fjurl)) {
            try {
                JSONArray array = new JSONArray(fjurl);
                for (int i = 0; i < array.length(); i++) {
                    String k = array.getJSONObject(i).getString("invalidimgurl");
                    View view1 = View.inflate(MyShenJia.this, R.layout.item_shenjia_img, null);
                    ImageView iv_img = (ImageView) view1.findViewById(R.id.iv_img);
                    ImageLoader.getInstance().loadUrl(MyShenJia.this,iv_img,k);
                    ll_font.addView(view1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Each non-empty group adds its own block to ll_list, in the order head, hand, foot.
        if (!TextUtils.isEmpty(tagsHead)) {
            addTag(tagsHead);
        }
        if (!TextUtils.isEmpty(tagsHand)) {
            addTag(tagsHand);
        }
        if (!TextUtils.isEmpty(tagsFoot)) {
            addTag(tagsFoot);
        }
        // Both values are required because setBackground parses level as a number.
        if (!TextUtils.isEmpty(sex)&&!TextUtils.isEmpty(level)){
            setBackground(sex,level);
        }
    }

    /**
     * Collects the "tagname" of every object in the JSON array. addTag2 runs only if the whole
     * array parses, so a bad array adds no block for that group.
     */
    private void addTag(String tagsHead) {
        tags.clear();
        try {
            JSONArray array = new JSONArray(tagsHead);
            for (int i = 0; i < array.length(); i++) {

                String obj = array.getJSONObject(i).getString("tagname");
                tags.add(obj);
            }
            addTag2(tags);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one item_shenjia_tag block per call, holding one centred white 14sp TextView for each
     * tag. A null or empty list adds nothing, so empty groups leave no gap.
     */
    final void addTag2(ArrayList<String> tags) {

        if (tags != null && tags.size() > 0) {
            View view2 = getLayoutInflater().inflate(R.layout.item_shenjia_tag,
                    null, false);
            LinearLayout ll_select_content2 = (LinearLayout) view2
                    .findViewById(R.id.ll_select_content2);
            for (int i = 0; i < tags.size(); i++) {
                TextView textView = new TextView(this);
                textView.setTextSize(14);
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setText(tags.get(i));
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                ll_select_content2.addView(textView);
            }
            ll_list.addView(view2);

        }

    }

    /**
     * Sex "0" selects the first drawable set and any other sex the second; level must be a decimal
     * integer string because it goes through Integer.parseInt. Levels 1 to 4 pick a drawable, for
     * example sex "1" with level "3" gives four_red. Any other level keeps the current background.
     */
    public void setBackground(String body_sex, String body_one) {
        if (body_sex == null || body_one == null) {
            return;
        }

        if (body_sex.equals("0")) {
            switch (Integer.parseInt(body_one)) {
                case 1:
                    rl_bg.setBackgroundResource(R.drawable.lanzuan);
                    break;
                case 2:
                    rl_bg.setBackgroundResource(R.drawable.huangzuan);
                    break;
                case 3:
                    rl_bg.setBackgroundResource(R.drawable.lanzuan_lv3);
                    break;
                case 4:
                    rl_bg.setBackgroundResource(R.drawable.lanzuan_lv4);
                    break;
                default:
                    break;
            }
        } else {
            switch (Integer.parseInt(body_one)) {
                case 1:
                    rl_bg.setBackgroundResource(R.drawable.two_red);
                    break;
                case 2:
                    rl_bg.setBackgroundResource(R.drawable.three_red);
                    break;
                case 3:
                    rl_bg.setBackgroundResource(R.drawable.four_red);
                    break;
                case 4:
                    rl_bg.setBackgroundResource(R.drawable.five_red);
                    break;
                default:
                    break;
            }
        }

    }
    /**
     * The three listener callbacks only show a toast; the platform and action code are not used.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onCancel(Platform platform, int i) {
        Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();

    }

    /**
     * The loading dialog shows until handleMessage cancels it; the request sends the current chat
     * id as touuid, and case 0 in handleMessage reads msg.obj as the JSON reply.
     */
    public void initData() {
        LoadingDialog.getInstance(this).show();
        String url = "https://app.service.example/index.php/Xiucai/Profile/getSellTags";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("touuid", RrpApplication.getInstance().getCurrentChatId());
        new ApiRequest(MyShenJia.this, url, map, handler, 0);
    }
    /**
     * Created as a field during construction on the main thread, so handleMessage runs on the UI
     * thread and may touch views.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            // Cancelled before parsing, so the dialog closes even when the reply is not a success.
            LoadingDialog.getInstance(MyShenJia.this).cancel();
            String jsonResult = (String) msg.obj;
            Log.e("jsonResult", "" + jsonResult);
            switch (msg.what) {
                case 0:
                    SellPersonInfo sellPersonInfo = CommonUtils.parseJson(jsonResult, SellPersonInfo.class);
                    // Only result "0" updates the card; any other result leaves the background
                    // hidden.
                    if (sellPersonInfo != null && "0".equals(sellPersonInfo.getResult())) {
                        rl_bg.setVisibility(View.VISIBLE);
                        // 自己的身价可以重新测试
                        if (RrpApplication.getInstance().getUuid().equals(RrpApplication.getInstance().getCurrentChatId())) bt_start.setVisibility(View.VISIBLE);
                        //设置背景
                        setBackground(sellPersonInfo.getData().getSex(), sellPersonInfo.getData().getLevel());
                        //设置价格
                        tv_price.setText(sellPersonInfo.getData().getMoney() + "元");
                        tv_desc.setText(sellPersonInfo.getData().getDesc());
                        // Clearing first stops blocks added from the extras in initView from being
                        // shown twice. For example, two head tags, no hand tags and one foot tag
                        // give two blocks, because addTag2 skips the empty list.
                        ll_list.removeAllViews();
                        tags.clear();
                        for (int i = 0; i < sellPersonInfo.getData().getHeadlist().size(); i++) {
                            tags.add(sellPersonInfo.getData().getHeadlist().get(i).getTagname());
                        }
                        addTag2(tags);
                        tags.clear();
                        for (int i = 0; i < sellPersonInfo.getData().getHandlist().size(); i++) {
                            tags.add(sellPersonInfo.getData().getHandlist().get(i).getTagname());
                        }
                        addTag2(tags);
                        tags.clear();
                        for (int i = 0; i < sellPersonInfo.getData().getFootlist().size(); i++) {
                            tags.add(sellPersonInfo.getData().getFootlist().get(i).getTagname());
                        }
                        addTag2(tags);
                    }
                default:
                    break;
            }
        }
    };
}
