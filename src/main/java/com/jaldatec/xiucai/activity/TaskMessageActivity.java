/*
 * Lists task messages in a pull-to-refresh list, fetched ten at a time. onCreate wires up the
 * list, its adapter and its item click listener, shows the ExitDialog instance and requests the
 * first batch with an empty last id. Refresh repeats that request, and load-more passes the lastid
 * saved from the previous reply. Replies go to TaskMessageHandler, which fills commentArr, updates
 * lastid, cancels the dialog and turns load-more on or off. Both the left title view and Back
 * finish the screen with result code 0.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.TaskMessageAdapter;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.bean.TaskMessageInfo;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.PlaceholderView;
import com.jaldatec.xiucai.view.ListViewFrame;
import com.jaldatec.xiucai.view.ListViewFrame.IXListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class TaskMessageActivity
  extends Activity
  implements ListViewFrame.IXListViewListener
{
  int index;
  /**
   * Paging cursor from the last reply; when it is empty the handler clears commentArr before
   * appending, so the reply starts the list over.
   */
  String lastid;
  /**
   * Wraps the list view to show empty-list and connection-error placeholders.
   */
  PlaceholderView loadViewHelper;
  ListViewFrame lv_new_feed;
  TaskMessageAdapter mesComAdapter;
  @ViewInject(R.id.tv_center)
  private TextView tv_center;
  @ViewInject(R.id.tv_left)
  private TextView tv_left;
  /**
   * Messages gathered across pages; the handler appends to it and hands it to the adapter.
   */
  ArrayList<TaskMessageInfo.TaskMessage> commentArr = new ArrayList<>();
  private Handler handler = new TaskMessageHandler(this);
  
  @OnClick({R.id.tv_left})
  private void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.tv_left: 
      // Uses the same result code as onBackPressed, so the caller cannot tell the two exits apart.
      setResult(0);
      finish();
      break;
    default: 
      break;
    }
  }
  
  @Override
  public void onBackPressed()
  {
    setResult(0);
    finish();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_task_message);
    ViewUtils.inject(this);
    loadViewHelper = new PlaceholderView(findViewById(R.id.lv_new_feed));
    tv_center = ((TextView)findViewById(R.id.tv_center));
    tv_center.setText("悬赏消息");
    lv_new_feed = ((ListViewFrame)findViewById(R.id.lv_new_feed));
    lv_new_feed.setXListViewListener(this);
    TaskMessageItemClickListener itemClickListener = new TaskMessageItemClickListener(this);
    lv_new_feed.setOnItemClickListener(itemClickListener);
    mesComAdapter = new TaskMessageAdapter(this);
    lv_new_feed.setAdapter(mesComAdapter);
    // The handler cancels this dialog when any reply arrives.
    ExitDialog.getInstance(this).show();
    // An empty last id requests the first batch.
    initData("");
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode)
    {
    }
  }
  
  private void initData(String lastId)
  {
    HashMap<String, String> params = new HashMap<>();
    // The count of 10 must match the handler's size check, which decides whether load-more stays
    // enabled.
    params.put("count", "10");
    params.put("lastid", lastId);
    String url = "https://app.example/index.php/Xiucai//Message/getTaskMsgList";
    new ApiRequest(this, url, params, handler, 0);
  }
  
  @Override
  public void onRefresh()
  {
    // Clearing lastid before the request makes the handler replace commentArr instead of appending
    // to it.
    lastid = "";
    initData("");
  }
  
  @Override
  public void onLoadMore()
  {
    // Uses the cursor from the previous reply; load-more is only enabled after a reply that held a
    // full batch of 10.
    initData(lastid);
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    String pageName = getClass().getSimpleName();
    // Analytics page tracking, paired with the onPageEnd and onPause calls in onPause.
    MobclickAgent.onPageStart(pageName);
    MobclickAgent.onResume(this);
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    String pageName = getClass().getSimpleName();
    MobclickAgent.onPageEnd(pageName);
    MobclickAgent.onPause(this);
  }
}
