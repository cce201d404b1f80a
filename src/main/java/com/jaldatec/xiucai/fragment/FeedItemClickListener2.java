/*
 * Opens a detail screen for a tapped FeedListFragment row, chosen by the feed's type. The position
 * is stored in selectedPosition before the login check, so FeedListFragment.onActivityResult can
 * remove that row when a detail screen returns result code 1. Types "2" and "3" and the fallback
 * case start with request code 0; type "4" with a jump URL opens a web view with no result.
 */
package com.jaldatec.xiucai.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.jaldatec.xiucai.activity.FeedDetailAcitivity;
import com.jaldatec.xiucai.activity.TaskDetailAcitivity;
import com.jaldatec.xiucai.activity.TeeDetailAcitivity;
import com.jaldatec.xiucai.activity.WebViewActivity;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.utils.LoginChecker;

class FeedItemClickListener2
implements AdapterView.OnItemClickListener  {
  FeedItemClickListener2(FeedListFragment feedListFragment)
  {
    this.fragment = feedListFragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Stored even when the login check fails or the item turns out to be null.
    this.fragment.selectedPosition = position;
    if (LoginChecker.checkLogin(this.fragment.getActivity()))
    {
      Intent locationintent = new Intent();
      // ListView wraps its adapter once headers are added, so the raw position fits here and a
      // header row gives a null item that is ignored.
      Feed feed = (Feed)parent.getAdapter().getItem(position);
      if (feed != null)
        if ("2".equals(feed.type))
        {
          locationintent.putExtra("xtfeedid", feed.feedid);
          locationintent.setClass(this.fragment.getActivity(), TeeDetailAcitivity.class);
          this.fragment.startActivityForResult(locationintent, 0);
        }
        else if ("3".equals(feed.type))
        {
          locationintent.putExtra("taskid", feed.feedid);
          locationintent.setClass(this.fragment.getActivity(), TaskDetailAcitivity.class);
          this.fragment.startActivityForResult(locationintent, 0);
        }
        else if (("4".equals(feed.type)) && (!TextUtils.isEmpty(feed.jumpurl)))
        {
          locationintent.putExtra("feedid", feed.feedid);
          locationintent.putExtra("touuid", feed.uuid);
          locationintent.putExtra("url", feed.jumpurl);
          locationintent.putExtra("title", feed.posttitle);
          locationintent.putExtra("content", feed.feedcontent);
          // Only the first image's URL is passed; an empty list sends an empty string.
          locationintent.putExtra("imageurl", feed.imglist.size() > 0 ? feed.imglist.get(0).srcimgurl : "");
          locationintent.setClass(this.fragment.getActivity(), WebViewActivity.class);
          this.fragment.startActivity(locationintent);
        }
        else
        {
          locationintent.putExtra("feedid", feed.feedid);
          locationintent.setClass(this.fragment.getActivity(), FeedDetailAcitivity.class);
          this.fragment.startActivityForResult(locationintent, 0);
        }
    }
  }
  /**
   * Used to start the screens and to record the tapped position.
   */
  final FeedListFragment fragment;
}
