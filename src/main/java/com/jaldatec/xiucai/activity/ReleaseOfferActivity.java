/*
 * Lets the user post a paid task with a title, description, reward, duration in days, up to four
 * photos, emoji and @mentions. Tapping 发布 runs onClick, which validates the inputs, then
 * releaseTask uploads them with the files in saveDir, and hanlder handles the reply. On "0" the
 * screen finishes with result 1; on "4" the shortfall is stored and a top-up offer runs
 * getRechargeid, mhandler, Alipay and chongzhiHandler in turn. Picked photos live in static
 * BitmapLoader2 lists that outlive this screen, so success, header back and the back key all clear
 * them and delete saveDir. Camera shots go through getPhonePic (stores filePath), onActivityResult
 * (adds the item) and onRestart (reloads the grid).
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.ExpressionAdapter;
import com.jaldatec.xiucai.adapter.ExpressionPagerAdapter;
import com.jaldatec.xiucai.adapter.ImageGridAdapter3;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.GetRechargeidBean;
import com.jaldatec.xiucai.bean.ImageItem;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.dialog.WaitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.AlipayHelper;
import com.jaldatec.xiucai.utils.AppSettings;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.DialogViewClickListener;
import com.jaldatec.xiucai.utils.InputDialog;
import com.jaldatec.xiucai.utils.LoginChecker;
import com.jaldatec.xiucai.utils.PayResult;
import com.jaldatec.xiucai.utils.ProgressDialogHelper;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.view.ExpandGridView;
import com.jaldatec.xiucai.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 悬赏发布
 */
public class ReleaseOfferActivity extends Activity implements View.OnClickListener{

    /**
     * Grid adapter over the photos picked for this post; it is refreshed through reload() on
     * create and on each return to this screen.
     */
    private ImageGridAdapter3 adapter;
    /**
     * Shortfall taken from data.dvalue when the server answers "4". It is shown in the top-up
     * prompt and passed to Alipay as the amount, so it must be set before getRechargeid runs.
     */
    String chazhi="";
    /**
     * Last recharge-id reply parsed in mhandler; its data supplies the notify URL and recharge id
     * for the payment.
     */
    GetRechargeidBean bean;
    File  file=null;
    private String circleid;
    EditText edit_comment;
    private EditText et_title;
    private EditText et_money;
    TextView tv_time;
    private MyGridView noScrollgridview;
    /**
     * Path of the pending camera shot. It is set before the camera starts and read back in
     * onActivityResult request 4, so it must not change in between.
     */
    private String filePath;
    String text="";
    /**
     * Random id made once per screen; it names the image folder saveDir and is handed to the
     * adapter and to PhotoActivity.
     */
    String feedid;
    /**
     * Emoji names "ee_1" to "ee_115", sliced into pager pages by getGridChildView.
     */
    private List<String> reslist;
    LinearLayout ll_facebar;
    LinearLayout ll_faces;
    private ViewPager face_pager;
    /**
     * Folder of this post's images, rrpImg/<feedid> under external storage. Every file in it is
     * uploaded, and the folder is deleted on success and on both back paths.
     */
    String saveDir;
    /**
     * The 发布 button; it is made unclickable while an upload runs and clickable again when hanlder
     * receives any message.
     */
    TextView tv_right;
    private RelativeLayout iv_face;
    private ImageView iv_delete;

    /**
     * Receives the upload reply. The progress dialog and button are reset before the switch, for
     * every message. If the JSON lacks "result" or "message", getString throws, the exception is
     * caught below and no toast appears.
     */
    private Handler hanlder = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            ProgressDialogHelper.dismissProgressDialog();
            tv_right.setClickable(true);
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String resultJson= (String) msg.obj;
                    if (CommonUtils.isNotEmpty(resultJson)) {
                        try {
                            JSONObject object=new JSONObject(resultJson);
                            String result=object.getString("result");
                            String message=object.getString("message");
                            CommonUtils.showToast(ReleaseOfferActivity.this, message);
                            // Success path. The picker state is static in BitmapLoader2, so it is
                            // cleared here; otherwise the next post screen would start with these
                            // pictures. Result 1 is handed back to the caller.
                            if(CommonUtils.isNotEmpty(result)&&result.equals("0")){
                                CommonUtils.deleteFolder(saveDir);
                                BitmapLoader2.bitmapList.clear();
                                BitmapLoader2.selectedImageItems.clear();
                                BitmapLoader2.counter=0;
                                ReleaseOfferActivity.this.setResult(1);
                                ReleaseOfferActivity.this.finish();
                            }else if(CommonUtils.isNotEmpty(result)&&result.equals("4")){
                                String data=object.getString("data");
                                JSONObject jsonDvalue=new JSONObject(data);
                                String dvalue=jsonDvalue.getString("dvalue");
                                chazhi=dvalue;
                                showTishiDialog();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    break;
            }
        }
    };

    /**
     * Top-up prompt built from chazhi. Confirming starts getRechargeid; cancelling just closes it
     * and the post stays unsent.
     */
    final void showTishiDialog(){
        new AlertDialog.Builder(this).setTitle("余额不足")
                .setMessage("需充值"+chazhi+"元")
                .setPositiveButton("充值", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getRechargeid();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * Asks the server for a recharge id with an empty parameter map; the reply is routed to
     * mhandler.
     */
    final void getRechargeid(){
        HashMap<String, String> params=new HashMap<>();
        new ApiRequest(this, "https://api.example/index.php/App/Pay/getrechargeid", params, mhandler, 0);
    }


    /**
     * On a reply whose result is "0", starts an Alipay payment of chazhi yuan labelled 充值, using
     * the notify URL and recharge id from the reply. Other results, and replies that parse to
     * null, do nothing.
     */
    private Handler mhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String resultJson= (String) msg.obj;
            switch (msg.what) {
                case 0:
                    if (CommonUtils.isNotEmpty(resultJson)) {
                        bean= CommonUtils.parseJson(resultJson,GetRechargeidBean.class);
                        if (bean!=null) {
                            String result=bean.result;
                            if (CommonUtils.isNotEmpty(result)&&result.equals("0")) {
                                AlipayHelper.payWithHandler(ReleaseOfferActivity.this , bean.data.recharge_notify_url, "充值" , chazhi , bean.data.rechargeid , chongzhiHandler);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Receives payment outcomes from AlipayHelper. ExitDialog.getInstance(this) is cancelled for
     * every message before the switch. Only a toast follows; the task is not resent here, so the
     * user taps 发布 again after paying.
     */
    Handler chongzhiHandler=new Handler( ) {
        @Override
        public void handleMessage(Message msg) {
            ExitDialog.getInstance(ReleaseOfferActivity.this).cancel();
            switch ( msg.what ) {
                case 8: {
                    // what 8 carries the raw pay result string; PayResult parses it to reach the
                    // status code checked below.
                    PayResult payResult = new PayResult( (String) msg.obj );
                    payResult.parseResult();
                    String resultInfo = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals( resultInfo , "9000" )) {
                        CommonUtils.showToast( ReleaseOfferActivity.this , "支付成功" );
                    } else {
                        // “8000”代表支付结果还在确认中
                        if (TextUtils.equals( resultInfo , "8000" )) {
                            CommonUtils.showToast( ReleaseOfferActivity.this , "支付结果确认中" );
                        } else {
                            // 其他值判断为支付失败
                            CommonUtils.showToast( ReleaseOfferActivity.this , "支付失败" );
                        }
                    }
                    break;
                }
                case 9: {
                    // what 9 carries a check result, shown as text after the prefix.
                    CommonUtils.showToast( ReleaseOfferActivity.this , "检查结果为：" + msg.obj );
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView(R.layout.activity_release_offer);
        // Null when the starting intent has no circle; releaseTask then sends "0".
        circleid=getIntent().getStringExtra("circleid");
        initView();
    }

    /**
     * Wires the header, inputs, photo grid, emoji panel and keyboard detection. loadCount and
     * feedid are set before the adapter is built, since both go into its constructor. reslist is
     * filled before the pages are cut from it.
     */
    private void initView() {
        TextView tv_title= (TextView) findViewById(R.id.header_text);
        tv_title.setText("悬赏发布");
        findViewById(R.id.header_back).setOnClickListener(this);
        tv_right= (TextView) findViewById(R.id.header_right_text);
        tv_right.setText("发布");
        tv_right.setOnClickListener(this);
        et_title= (EditText) findViewById(R.id.et_title);
        edit_comment= (EditText) findViewById(R.id.et_comment);
        et_money= (EditText) findViewById(R.id.et_money);
        tv_time= (TextView)findViewById(R.id.tv_time);
        tv_time.setOnClickListener(this);

        noScrollgridview= (MyGridView) findViewById(R.id.noScrollgridview);
        // Colour 0 is a transparent selector, so touching a tile draws no highlight.
        noScrollgridview.setSelector(new ColorDrawable(0));
        BitmapLoader2.loadCount=4;
        feedid= UUID.randomUUID().toString();
        adapter=new ImageGridAdapter3(ReleaseOfferActivity.this,feedid,
                BitmapLoader2.loadCount);
        adapter.reload();
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent , View view , int position , long id) {
                // A position equal to the picture count is treated as the add tile. With two
                // pictures, positions 0 and 1 open PhotoActivity at that index and position 2
                // opens the add-photo sheet.
                if(position==BitmapLoader2.bitmapList.size()){
                    onTagClick();
                }else{
                    Intent intent=new Intent(ReleaseOfferActivity.this,PhotoActivity.class);
                    intent.putExtra("ID",position);
                    intent.putExtra("feedid",feedid);
                    startActivity(intent);
                }
            }
        });
        saveDir= Environment.getExternalStorageDirectory() + "/rrpImg/"+feedid;
        RelativeLayout rl_at= (RelativeLayout) findViewById(R.id.rl_at);
        rl_at.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // The description is saved before leaving, because the result handler rebuilds the
                // field from this copy plus the picked name.
                text=edit_comment.getText().toString();
                Intent intent = new Intent(ReleaseOfferActivity.this,
                        com.jaldatec.xiucai.activity.PrivateLetter.class);
                startActivityForResult(intent, 1);
            }
        });

        ll_facebar= (LinearLayout) findViewById(R.id.ll_facebar);
        ll_faces = (LinearLayout) findViewById(R.id.ll_face_container);
        iv_face= (RelativeLayout) findViewById(R.id.rl_emoji);
        // Shows or hides the emoji panel and toggles the soft keyboard in the same tap.
        iv_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ll_faces.getVisibility()==View.VISIBLE){
                    ll_faces.setVisibility(View.GONE);
                }else{
                    ll_faces.setVisibility(View.VISIBLE);
                }
                InputMethodManager im= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        // The emoji bar shows only while the description has focus; losing focus also hides the
        // panel.
        edit_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    ll_facebar.setVisibility(View.VISIBLE);
                }else{
                    ll_facebar.setVisibility(View.GONE);
                    if(ll_faces.getVisibility()==View.VISIBLE){
                        ll_faces.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Tapping the field while the emoji panel is open closes the panel.
        edit_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ll_faces.getVisibility()==View.VISIBLE){
                    ll_faces.setVisibility(View.GONE);
                }
            }
        });

        face_pager = (ViewPager) findViewById(R.id.face_pager);
        // getGridChildView's fixed ranges assume this count: 115 names give six pages, five of 21
        // and a last page of 10 taken from index 105 to the end.
        reslist = getExpressionRes(115);
        List<View> views = new ArrayList<View>();
        View gv1 = getGridChildView(1);
        View gv2 = getGridChildView(2);
        View gv3 = getGridChildView(3);
        View gv4 = getGridChildView(4);
        View gv5 = getGridChildView(5);
        View gv6= getGridChildView(6);
        views.add(gv1);
        views.add(gv2);
        views.add(gv3);
        views.add(gv4);
        views.add(gv5);
        views.add(gv6);
        face_pager.setAdapter(new ExpressionPagerAdapter(views));

        final View rootView = findViewById(R.id.root_view);
        // Runs on every layout pass. heightDiff is how much shorter the content view is than the
        // window root; over 300 pixels counts as keyboard open, e.g. 1920 minus 1000 gives 920.
        // When below, the bar hides unless the emoji panel is showing.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                if (heightDiff > 300) {
                    // 软键盘已弹出
                    if(ReleaseOfferActivity.this.getCurrentFocus()== edit_comment){
                        ll_facebar.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(ll_faces.getVisibility()!=View.VISIBLE)
                        ll_facebar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds "ee_1" through "ee_<getSum>" in order; a getSum below 1 gives an empty list.
     */
    public List<String> getExpressionRes(int getSum ){
        List<String> reslist = new ArrayList<String>();
        for(int x=1;x<=getSum;x++){
            String filename = "ee_" + x ;
            reslist.add(filename );
        }
        return reslist;
    }

    /**
     * Builds emoji page i from reslist. Pages 1 to 5 take 21 names each and page 6 takes index 105
     * to the end. Every page ends with "delete_expression"; an i outside 1 to 6 yields a page
     * holding only that key.
     */
    private View getGridChildView(int i ) {
        View view = View.inflate(this, R.layout.item_expression, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<String>();
        if(i==1){
            List<String> list1 = reslist.subList(0, 21);
            list.addAll(list1);
        }else if(i==2){
            list.addAll(reslist.subList(21, 42));
        }else if(i ==3 ){
            list.addAll(reslist.subList(42, 63));
        }else if(i==4){
            list.addAll(reslist.subList(63, 84));
        }else if(i==5){
            list.addAll(reslist.subList(84, 105));
        }else if(i==6){
            list.addAll(reslist.subList(105, reslist.size()));
        }
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent , View view , int position , long id) {
                String filename = expressionAdapter.getItem(position);
                try {
                    // A name is resolved by reflection to the public static field of that name in
                    // SmileUtils. Its value is turned into smiley text and appended at the end of
                    // the field, not at the cursor.
                    if(filename!="delete_expression"){
                        Class clz = Class.forName("com.jaldatec.xiucai.utils.SmileUtils");
                        Field field = clz.getField(filename);
                        edit_comment.append(SmileUtils.getSmiledText(ReleaseOfferActivity.this, (String) field.get(null)));
                    }else{
                        // The delete key removes the whole emoji token before the cursor if there
                        // is one, otherwise one character. For "ok[x]" with the cursor at 5, the
                        // last "[" is at 2 and cs is "[x]": a key SmileUtils knows deletes 2 to 5,
                        // else only index 4 goes.
                        if (!TextUtils.isEmpty(edit_comment.getText())) {
                            int selectionStart = edit_comment.getSelectionStart();
                            // A cursor at 0 has nothing before it, so nothing is deleted.
                            if (selectionStart > 0) {
                                String body = edit_comment.getText().toString();
                                String tempStr = body.substring(0, selectionStart);
                                int i = tempStr.lastIndexOf("[");
                                if (i != -1) {
                                    CharSequence cs = tempStr.substring(i, selectionStart);
                                    if(SmileUtils.containsKey(cs.toString()))
                                        edit_comment.getEditableText().delete(i, selectionStart);
                                    else
                                        edit_comment.getEditableText().delete(selectionStart - 1, selectionStart);
                                }else{
                                    edit_comment.getEditableText().delete(selectionStart - 1, selectionStart);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Reflection throws when no field matches the name; the tap is then only
                    // logged.
                    e.printStackTrace();
                }
            }
        });

        return view;
    }

    /**
     * Bottom sheet to add a photo: btpai opens the TestPicActivity picker, btget takes a camera
     * shot and btcancel closes it. btget gets a different background when there are no pictures
     * and the intent has no "feedid" extra.
     */
    final void onTagClick() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View mpopup = inflater.inflate(R.layout.uploadphotoitem,null,true);
        final Dialog dialog = new Dialog(this, R.style.SelectYearDialogStyle);
        Button button = (Button) mpopup.findViewById(R.id.btget);
        if ((BitmapLoader2.bitmapList.size()==0)&&CommonUtils.isEmpty(getIntent().getStringExtra("feedid"))) {
            button.setBackgroundResource(R.drawable.barbutnonclick);
        }else{
            button.setBackgroundResource(R.drawable.barbutn);
        }
        dialog.setContentView(mpopup,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.ShareBottomDialogStyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // Y set to the screen height pushes the window to the bottom edge; with MATCH_PARENT width
        // it spans the screen.
        lp.y = CommonUtils.getScreenHeight(this); // 新位置Y坐标
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 高度
        dialog.onWindowAttributesChanged(lp);
        mpopup.findViewById(R.id.btpai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLocalPic();
                dialog.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPhonePic();
                dialog.dismiss();
            }
        });
        mpopup.findViewById(R.id.btcancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Starts TestPicActivity without asking for a result; the grid is refreshed by the reload
     * posted in onRestart when this screen comes back.
     */
    public void getLocalPic(){
        Intent intent=new Intent();
        intent.setClass(this,TestPicActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                // Leaving by the header runs the same cleanup as a successful post, so picked
                // images and the folder do not carry over to the next post.
                CommonUtils.deleteFolder(saveDir);
                BitmapLoader2.bitmapList.clear();
                BitmapLoader2.selectedImageItems.clear();
                BitmapLoader2.counter=0;
                finish();
                break;
            case R.id.header_right_text:
                // Title, amount and days are trimmed but the description is not, so a description
                // of only spaces passes. Checks run in field order and only the first empty field
                // is reported.
                String title=et_title.getText().toString().trim();
                String content=edit_comment.getText().toString();
                String
                money=et_money.getText().toString().trim();
                String time=tv_time.getText().toString().trim();
                if("".equals(title)){
                    Toast.makeText(this,"标题不能为空",Toast.LENGTH_SHORT).show();
                }else if("".equals(content)){
                    Toast.makeText(this,"描述不能为空",Toast.LENGTH_SHORT).show();
                }else if("".equals(money)){
                    Toast.makeText(this,"悬赏金额不能为空",Toast.LENGTH_SHORT).show();
                }else if("".equals(time)){
                    Toast.makeText(this,"任务时间不能为空",Toast.LENGTH_SHORT).show();
                }else{
                    // Days reach releaseTask without the 天 suffix, e.g. "3天" becomes "3".
                    releaseTask(title,content,money,time.replace("天", ""));
                }

                break;
            case R.id.tv_time:
                showTimeDialog();
                break;
        }
    }

    /**
     * Bottom sheet of durations: four presets write "1天" to "4天" into tv_time, and the custom
     * button opens a number input instead.
     */
    private void showTimeDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View mpopup = inflater.inflate(R.layout.time_popwindow,null,true);
        final Dialog dialog = new Dialog(this, R.style.SelectYearDialogStyle);
        dialog.setContentView(mpopup,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.ShareBottomDialogStyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = CommonUtils.getScreenHeight(this); // 新位置Y坐标
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 高度
        dialog.onWindowAttributesChanged(lp);
        mpopup.findViewById(R.id.btzidingyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showZidingyiDialog();
                dialog.dismiss();
            }
        });
        mpopup.findViewById(R.id.btone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_time.setText("1天");
                dialog.dismiss();
            }
        });
        mpopup.findViewById(R.id.bttwo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_time.setText("2天");
                dialog.dismiss();
            }
        });
        mpopup.findViewById(R.id.btthree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_time.setText("3天");
                dialog.dismiss();
            }
        });
        mpopup.findViewById(R.id.btfour).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_time.setText("4天");
                dialog.dismiss();
            }
        });
        mpopup.findViewById(R.id.btcancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Custom days: a value over 30 shows a toast and keeps the dialog open for another try.
     * Otherwise the number plus 天 is shown, e.g. "7" gives "7天". content must parse as an int.
     */
    final void showZidingyiDialog(){
        final InputDialog inputDialog = new InputDialog(this,
                R.style.dialog, "输入自定义天数","","day",0,"");
        inputDialog.setSimpleConfirmListeners(inputDialog,new DialogViewClickListener() {
            @Override
            public void onDialogViewClick( String content) {
                if (Integer.parseInt( content ) > 30) {
                    ToastUtil.showShortToast( ReleaseOfferActivity.this , "悬赏天数不能超过30天" );
                } else {
                    tv_time.setText( content + "天" );
                    inputDialog.dismiss();
                }
            }
        });
        inputDialog.show();
    }

    @Override
    protected void onRestart() {
        WaitDialog.getInstance(this).show();
        hanlder.post(adapter::reload); // after onActivityResult, which adds a camera shot
        super.onRestart();
    }
    /**
     * Launches the camera with request code 4, writing to a timestamped file. The result intent is
     * not read for request 4, which is why the path is kept in filePath. Without mounted external
     * storage only a log line is written.
     */
    public void getPhonePic(){
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filePath=getFileName();
            file=new File(filePath);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intent, 4);
        } else {
            LogUtils.i("请检查手机是否有SD卡");
        }
    }

    @Override
    public void onActivityResult( int requestCode , int resultCode , Intent data ) {
        super.onActivityResult( requestCode , resultCode , data );
        switch ( requestCode ) {
            case 1:
                // data is null when the picker returned nothing, and the field is left unchanged.
                if (data != null) {
                    String user = "@" + data.getStringExtra( "username" ) + " ";
                    text = text + user;
                    // Every "@name " in the text is coloured and made clickable, not only the new
                    // one. from moves past each match, so a repeated name maps to its next
                    // occurrence. For "hi @bob ", start is 3 and from becomes 8; applyColorSpan
                    // gets 3 and 7, and the click span covers 3 to 8.
                    ArrayList<String> atString = getAt( text );
                    SpannableStringBuilder style = new SpannableStringBuilder( text );
                    int from = 0;
                    for (int i = 0; i < atString.size(); i++) {
                        final String username = atString.get( i );
                        int start = text.indexOf( atString.get( i ) , from );
                        from = start + atString.get( i ).length();
                        style = CommonUtils.applyColorSpan( style , start , start + atString.get( i ).length() - 1 , "" );
                        style.setSpan( new ClickableSpan() {
                            @Override
                            public void onClick( View widget ) {
                                Intent intent = new Intent( ReleaseOfferActivity.this , UserInfoActivity.class );
                                // Drops the leading "@"; the trailing space captured by getAt
                                // stays in the name passed on.
                                intent.putExtra( "username" , username.substring( 1 ) );
                                startActivity( intent );
                                overridePendingTransition( R.anim.search_alpha_enter , R.anim.search_alpha_exit );
                            }

                            @Override
                            public void updateDrawState( TextPaint ds ) {
                                ds.setColor( getResources().getColor( R.color.topic ) );
                            }
                        } , start , start + atString.get( i ).length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
                    }
                    int textlen = text.length();
                    // Colours the newly added mention again, from its "@" to the second-to-last
                    // character of the text; setSelection then puts the cursor at the end.
                    SpannableStringBuilder coloredText = CommonUtils.applyColorSpan( style , textlen - user.length() , textlen - 1 , "" );
                    edit_comment.setText( coloredText );
                    edit_comment.setSelection( text.length() );
                }
            break;
            case 4:
                // A shot is kept only when fewer than loadCount (4) pictures are selected and the
                // camera returned RESULT_OK, so a fifth shot or a cancelled camera adds nothing.
                // The grid shows it after the reload posted from onRestart.
                if (BitmapLoader2.selectedImageItems.size()<BitmapLoader2.loadCount&&resultCode == RESULT_OK) {
                    final ImageItem photo = new ImageItem();
                    photo.imagePath=filePath;
                    photo.thumbnailPath=filePath;
                    BitmapLoader2.selectedImageItems.add( photo );
                    BitmapLoader2.cacheEnabled=true;
                }
            break;
        }
    }

    /**
     * Creates rrpImg under external storage if missing (a single mkdir) and names the shot after
     * the local time to the second. Shots land in rrpImg itself, not inside saveDir.
     */
    private String getFileName() {
        File dir=new File(Environment.getExternalStorageDirectory()+"/rrpImg/");
        if(!dir.exists()){
            dir.mkdir();
        }
        Date date=new Date();
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String dateStr=format.format(date);
        return Environment.getExternalStorageDirectory()+"/rrpImg/" + dateStr+".jpg";
    }
    private void releaseTask(String title,String content,String price,String time){
        // When offline only a toast is shown and nothing is sent.
        if (CommonUtils.isNetworkUnavailable(this)) {
            CommonUtils.showToast(ReleaseOfferActivity.this, "网络未连接，请检查您的网络");
        } else {
            // Sent from here rather than through ReleaseFeedService, so that hanlder gets the reply:
            // result "4" (balance short by data.dvalue) offers the top-up.
            RequestParams params = new RequestParams();
            params.addBodyParameter("sessionid", RrpApplication.getInstance().getSessionId());
            params.addBodyParameter("uuid", RrpApplication.getInstance().getUuid());
            params.addBodyParameter("softversion", getVersion());
            params.addBodyParameter("devicetype", "ANDROID");
            params.addBodyParameter("unittype", CommonUtils.getPhoneModel(this));
            params.addBodyParameter("title", title);
            // The typed amount is divided by 100 before sending, e.g. "500" goes out as "5.0".
            params.addBodyParameter("price", (Double.parseDouble(price) / 100) + "");
            params.addBodyParameter("content", content);
            params.addBodyParameter("circleid", circleid == null ? "0" : circleid);
            Calendar end = Calendar.getInstance();
            // End time is the moment of posting plus the chosen days, formatted to the second in
            // local time.
            end.add(Calendar.DATE, Integer.parseInt(time));
            params.addBodyParameter("endtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(end.getTime()));
            // Mentions in the description are joined into one string with every "@" removed: "hi
            // @bob and @amy" gives "@bob @amy", then "bob amy".
            params.addBodyParameter("usernamelist", getAtUser(content).replace("@", ""));
            // Sends "1" when the definition setting is on, else "0".
            params.addBodyParameter("iscompressed", AppSettings.getInstance(this).isDefinition() ? "1" : "0");
            // The button is locked just before sending and unlocked by hanlder when the reply
            // arrives.
            tv_right.setClickable(false);
            ProgressDialogHelper.showProgressDialog(this, "发布中...", R.drawable.ic_launcher);
            ApiRequest.uploadFiles(this, "https://api.service.example/index.php/Xiucai/Task/upload", params,
                    LoginChecker.getFiles(new File(saveDir)), hanlder);
        }
    }
    /**
     * Returns this package's versionName, or null if the lookup throws.
     */
    public String getVersion() {
        String version = null;
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the screen first; the shared picker state and image folder
        // are then cleared as on the header back button.
        super.onBackPressed();
        BitmapLoader2.bitmapList.clear();
        BitmapLoader2.selectedImageItems.clear();
        BitmapLoader2.counter=0;
        CommonUtils.deleteFolder(saveDir);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Page-level analytics start here and end in onPause, keyed by the class's simple name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    public ArrayList<String> getAt(String text) {
        String regex = "(@[^ ]* )";
        Pattern mPattern = Pattern.compile(regex);
        Matcher matcher = mPattern.matcher(text);
        ArrayList<String> atList = new ArrayList<>();
        while (matcher.find())
            atList.add(matcher.group());
        return atList;
    }

    /**
     * Unlike getAt, also accepts a mention that ends the text. Matches are concatenated in order,
     * each keeping its own trailing space, with nothing added between them; text without mentions
     * gives "".
     */
    public String getAtUser(String text) {
        String regex = "(@[^ ]*(?: |$))";
        Pattern mPattern = Pattern.compile(regex);
        Matcher matcher = mPattern.matcher(text);
        String str = "";
        List<String> atList = new ArrayList<>();
        while (matcher.find())
            atList.add(matcher.group());
        Iterator iterator = atList.iterator();
        while (iterator.hasNext())
            str += iterator.next();
        return str;
    }
}
