/*
 * Lets the user edit a community description in a text field, prefilled from the desc extra, and
 * returns it under "desc" with result code 1. Both the title-bar back text and the back key check
 * a 17-character limit, but they react to it differently.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.ToastUtil;

/**
 * 社群简介
 */
public class CommunityIntro extends Activity {


    private TextView tv_center, tv_left;
    EditText et_desc;
    private String circleid;

    private String desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communityintro);
        desc=getIntent().getStringExtra("desc");
        circleid=getIntent().getStringExtra("circleid");
        et_desc=(EditText)findViewById(R.id.edit_desc);
        et_desc.setText(desc);
        // Puts the cursor at the end of the prefilled text; the desc extra must be present, since
        // its length is read.
        et_desc.setSelection(desc.length());
        tv_center=(TextView)findViewById(R.id.view_center_text);
        tv_left=(TextView)findViewById(R.id.view_left_text);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // length counts chars, so 17 Chinese characters pass, while 18 are rejected with a
                // toast and the screen stays open.
                if(et_desc.getText().toString().length()>17){
                    ToastUtil.showShortToast(CommunityIntro.this,"社群简介不能超过17个字");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("desc", et_desc.getText().toString());
                    setResult(1, intent);
                    CommunityIntro.this.finish();
                }
            }
        });
        tv_center.setText("社群简介");
    }

    @Override
    public void onBackPressed() {
        // Unlike the back text, the back key finishes even when the text is too long; in that case
        // no result is set, so the caller receives RESULT_CANCELED with no data.
        if(et_desc.getText().toString().length()>17){
            ToastUtil.showShortToast(CommunityIntro.this,"社群简介不能超过17个字");
        }else {
            Intent intent = new Intent();
            intent.putExtra("desc", et_desc.getText().toString());
            setResult(1, intent);
        }
        finish();
    }
}
