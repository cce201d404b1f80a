/*
 * Shows the order screen as two tabs, payment and paid, each a fragment placed in the same
 * R.id.frame container and switched by a radio group. onCreate first looks up both fragments by
 * their tags "payment" and "paid". If the activity is recreated, fragments the fragment manager
 * restored are reused instead of being added a second time. setTabSelection builds one transaction
 * that hides every known fragment and then shows or creates the chosen one. Page start and end,
 * and resume and pause, are reported to the analytics agent.
 */
package com.jaldatec.xiucai.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.fragment.PaidFragment;
import com.jaldatec.xiucai.fragment.PaymentFragment;
import com.umeng.analytics.MobclickAgent;

public class MyOrderActivity extends FragmentActivity{
    /**
     * Filled by ViewUtils.inject in onCreate, so setListener must run after injection or this is
     * still null.
     */
    @ViewInject(R.id.rg_market)
    private RadioGroup rg_market;
    private PaymentFragment payFragment;
    private PaidFragment receiverFragment;
    private FragmentManager fragmentManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        ViewUtils.inject(this);
        initViews();
        // On a first launch both lookups return null, and setTabSelection then creates the
        // fragments lazily.
        fragmentManager = getSupportFragmentManager();
        payFragment = (PaymentFragment) fragmentManager.findFragmentByTag("payment");
        receiverFragment = (PaidFragment) fragmentManager.findFragmentByTag("paid");
        setListener();
        // Opens on the payment tab directly rather than waiting for a radio change; with
        // payFragment null this adds a new PaymentFragment.
        setTabSelection(0);
    }
    private void initViews(){
        TextView tv_head = (TextView) findViewById(R.id.head);
        tv_head.setText("我的订单");
        View btn_back = findViewById(R.id.back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
    }
    private void setListener(){
        rg_market.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_payment:
                        setTabSelection(0);
                        break;

                    case R.id.rb_paid:
                        setTabSelection(1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * For example, index 1 on first use hides payFragment, creates a PaidFragment and adds it
     * under tag "paid"; a later index 1 only shows it again. An index other than 0 or 1 commits a
     * transaction that only hides, which leaves the frame empty.
     */
    final void setTabSelection(int index) {
        FragmentTransaction transaction =  fragmentManager.beginTransaction();
        // add and show do not hide the other fragment, so without this step both would be visible
        // at once in R.id.frame.
        hideFragments(transaction);
        switch (index) {
            case 0:
                if(payFragment==null){
                    payFragment = new PaymentFragment();
                    // The tag must match the findFragmentByTag lookup in onCreate so a restored
                    // fragment is found again.
                    transaction.add(R.id.frame,payFragment,"payment");
                }else{
                    transaction.show(payFragment);
                }
                break;

            case 1:
                if(receiverFragment==null){
                    receiverFragment = new PaidFragment();
                    transaction.add(R.id.frame,receiverFragment,"paid");
                }else{
                    transaction.show(receiverFragment);
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * A fragment is only non-null once its tab has been picked or the manager restored it, hence
     * the checks.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (payFragment != null) {
            transaction.hide(payFragment);
        }
        if (receiverFragment != null) {
            transaction.hide(receiverFragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page is reported under the class's simple name, here "MyOrderActivity".
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
