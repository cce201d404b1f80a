/*
 * Screen for editing one profile text field, identified by the "key" extra and prefilled from the
 * "content" extra. Tapping save or pressing back trims the text, strips all whitespace and checks
 * its length before calling submit, which sends the field to the server. The request's reply comes
 * back through the handler. On a success reply the handler stores the value locally, returns it to
 * the caller and closes the screen. The content field is shared between the click or back path and
 * the handler, so the handler saves whatever content held when the request was sent.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.account.store.PersonalInfoDao;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 个人简介编辑页
 */
public class PersonalDetailEditActivity extends Activity implements View.OnClickListener {

    private View title_bar;
    private TextView tv_center;
    TextView tv_right;
    private TextView tv_left;
    private EditText et_content;
    Intent intent;
    String key;
    String content;
    /**
     * Original text from the intent, kept so submit can skip the request when nothing changed.
     */
    private String tempContent = "";

    /**
     * Local store that receives the new value only after the server reports success.
     */
    PersonalInfoDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_personal_detail_edit);

        title_bar = findViewById(R.id.title_bar);
        tv_center = (TextView)title_bar.findViewById(R.id.tv_center);
        tv_right = (TextView)title_bar.findViewById(R.id.tv_right);
        tv_right.setText("保存");
        tv_right.setOnClickListener(this);
        tv_left = (TextView)findViewById(R.id.tv_left);
        tv_left.setOnClickListener(this);
        et_content = (EditText)findViewById(R.id.et_content);
        intent = this.getIntent();
        key = intent.getStringExtra("key");
        content = intent.getStringExtra("content");
        tempContent = content;
        // Only the "userdesc" key gets the 100-char typing cap and the screen title; other keys
        // keep the layout's defaults.
        if(key.equals("userdesc")){
            et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            tv_center.setText("个人简介");
        }
        et_content.setText(content);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Colours the save label by whether the raw field has any text, before any
                // whitespace stripping.
                if(!TextUtils.isEmpty(s)) {
                    tv_right.setTextColor(getResources().getColor(R.color.primary_dark));
                }else{
                    tv_right.setTextColor(getResources().getColor(R.color.color_tv_personal));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Puts the cursor after the prefilled text so typing continues from the end.
        et_content.setSelection(content.length());

        dao = PersonalInfoDao.getInstance(this);
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imInputMethodManager = (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
        switch (v.getId()){
            case R.id.tv_left:
                this.finish();
                imInputMethodManager.hideSoftInputFromWindow(tv_left .getWindowToken(),0); //强制隐藏键盘
                break;
            case R.id.tv_right:
                content = et_content.getText().toString().trim();
                // Removes every whitespace run, not just the ends: " a b  c " becomes "abc",
                // length 3, so spaces never reach the server.
                content = content.replaceAll("\\s+","");
                if(TextUtils.isEmpty(content)){
                    Toast.makeText(this,"输入不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    // The 17 limit counts only non-whitespace characters: 20 typed characters with
                    // 3 spaces pass as 17.
                    if(content.length()>17){
                        ToastUtil.showLongToast(this,"个人简介不能超过17个字");
                    }else{
                        submit();
                    }

                }
                // Hides the keyboard after every save tap, whether the input was rejected or sent.
                imInputMethodManager.hideSoftInputFromWindow(tv_right.getWindowToken(),0);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back strips whitespace and applies the 17-char check like the save label; an empty or
        // too long field leaves without saving.
        content = et_content.getText().toString().trim();
        content = content.replaceAll("\\s+","");
        if(TextUtils.isEmpty(content)){
            this.finish();
        }else if(content.length()>17){
            ToastUtil.showLongToast(this,"个人简介不能超过17个字");
            this.finish();
        }else{
            // Does not call super, so the screen stays open while the request runs and closes only
            // in submit or the handler.
            submit();
        }
    }

    public void submit(){
        // Compares stripped text with the unstripped original, so an original "a b" differs from
        // "ab" and is sent even without edits.
        if(tempContent.equals(content)){
            this.finish();
        }else {
            HashMap<String,String> params = new HashMap<String, String>();
            params.put("fieldname",key);
            params.put("fieldvalue",content);
            new ApiRequest(PersonalDetailEditActivity.this,
                    "https://app.example/index.php/Xiucai/Profile/updateField",
                    params,
                    handler,
                    0);
            // Blocks repeat taps on save until the handler gets a message and enables it again.
            tv_right.setClickable(false);
        }
    }

    /**
     * what 0 carries the response body as a string; what 1 only shows the update-failed toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject((String)msg.obj);
                        // Only a "result" of "0" counts as success; any other value closes nothing
                        // and leaves the user on the screen.
                        if(jsonObject.getString("result").equals("0")){
                            dao.saveField(key, content, ((RrpApplication) getApplication()).getUuid());
                            Bundle desc = new Bundle();
                            desc.putString("content", content);
                            // The caller reads the saved text from the "descBundle" extra under
                            // result code 4.
                            intent.putExtra("descBundle", desc);
                            setResult(4,intent);
                            finish();
                            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON is only logged and the screen stays open.
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    Toast.makeText(PersonalDetailEditActivity.this,"更新失败",Toast.LENGTH_SHORT).show();
                    break;
            }

            // Runs for every message, so save is usable again after success, failure or a parse
            // error.
            tv_right.setClickable(true);
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Page timing for analytics; each start here pairs with the end in onPause.
        MobclickAgent.onPageStart("PersonalDetailEditActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PersonalDetailEditActivity");
        MobclickAgent.onPause(this);
    }



}
