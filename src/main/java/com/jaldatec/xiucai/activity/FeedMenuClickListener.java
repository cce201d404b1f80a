/*
 * Builds and shows a bottom action-sheet dialog of operations on the feed shown in the detail
 * activity, then wires each button to a nested listener. The dialog, its inflated view, window and
 * layout params are stored in fields of the activity, so every nested listener closes the same
 * dialog through callback.activity.dialog, and onClick must run before any of them. Pin,
 * cancel-recommend and push-to-home each send one ApiRequest to a handler held by the activity.
 * Delete first asks for confirmation in a second alert.
 */
package com.jaldatec.xiucai.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;

import java.util.HashMap;

class FeedMenuClickListener implements View.OnClickListener
{
    /**
     * Gives access to the detail activity whose fields this listener both reads and overwrites.
     */
    final FeedDetailCallback callback;
    /**
     * Sent unchanged as the "type" parameter of the pin and cancel-recommend requests;
     * push-to-home and delete do not send it.
     */
    final String type;

    FeedMenuClickListener(FeedDetailCallback callback, String type)
    {
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onClick(View view)
    {
        // The view and dialog are rebuilt on every tap, replacing the activity's previous
        // references.
        callback.activity.viewDialog = View.inflate(callback.activity, R.layout.dialog_feed_operation, null);
        callback.activity.dialog = new Dialog(callback.activity, R.style.ActionSheet);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the sheet is full width and only as tall as
        // its content.
        callback.activity.dialog.setContentView(callback.activity.viewDialog, new LinearLayout.LayoutParams(-1, -2));
        callback.activity.window = callback.activity.dialog.getWindow();
        callback.activity.window.setWindowAnimations(R.style.animDialog);
        callback.activity.wl = callback.activity.window.getAttributes();
        callback.activity.wl.x = 0;
        // A y equal to the screen height puts the sheet at the bottom edge.
        callback.activity.wl.y = CommonUtils.getScreenHeight(callback.activity);
        callback.activity.wl.width = -1;
        callback.activity.wl.height = -2;
        // Hands the edited attributes to the dialog so the position and size set above take
        // effect.
        callback.activity.dialog.onWindowAttributesChanged(callback.activity.wl);
        callback.activity.dialog.setCanceledOnTouchOutside(true);
        Button topButton = (Button)callback.activity.viewDialog.findViewById(R.id.top);
        // The pin button's tag carries the flag that TopClickListener sends: "0" by default, and
        // "1" when status is "2".
        String s = "0";
        // Status "2" offers to cancel the pin instead of pinning
        if ("2".equals(callback.activity.status))
        {
            topButton.setText("\u53D6\u6D88\u7F6E\u9876");
            s = "1";
        }
        topButton.setTag(s);
        topButton.setOnClickListener(new TopClickListener());
        Button recommendButton = (Button)callback.activity.viewDialog.findViewById(R.id.tuijian);
        // Only status "0" turns this into a cancel action; any other status, null included, keeps
        // push-to-home.
        if ("0".equals(callback.activity.status))
        {
            recommendButton.setText("\u53D6\u6D88\u63A8\u8350");
            recommendButton.setOnClickListener(new CancelRecommendClickListener());
        } else
        {
            recommendButton.setOnClickListener(new PushToHomeClickListener());
        }
        // Only the author of the feed may delete it
        if (RrpApplication.getInstance().getUuid().equals(callback.activity.detailBean.data.uuid))
        {
            callback.activity.viewDialog.findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
            callback.activity.viewDialog.findViewById(R.id.ll_delete).setOnClickListener(new DeleteClickListener());
        } else
        {
            // The hidden views take no space.
            callback.activity.viewDialog.findViewById(R.id.ll_delete).setVisibility(View.GONE);
            callback.activity.viewDialog.findViewById(R.id.tv_tuijian_line).setVisibility(View.GONE);
            // With the delete row and its separator hidden, the recommend button gets a different
            // background drawable.
            recommendButton.setBackgroundResource(R.drawable.photo_gallery_selector2);
        }
        // The cancel row only closes the sheet and sends no request.
        callback.activity.viewDialog.findViewById(R.id.ll_cancel).setOnClickListener(new DismissClickListener());
        callback.activity.dialog.show();
    }

    /**
     * Pins or unpins the current feed; the flag comes from the tapped view's tag, so this listener
     * only works on the pin button set up above.
     */
    class TopClickListener
        implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            HashMap<String, String> map = new HashMap<>();
            map.put("feedid", callback.activity.feedid);
            map.put("flag", (String)view.getTag());
            map.put("type", type);
            new ApiRequest(callback.activity, "https://api.feedservice.example/index.php/Xiucai/Feed/topFeed", map, callback.activity.hometoTopHandler, 0);
            // The sheet closes as soon as the request is created; the result goes to the handler
            // passed to ApiRequest, not back here.
            callback.activity.dialog.dismiss();
        }
    }

    /**
     * Withdraws the recommendation of the current feed, sending type and feedid.
     */
    class CancelRecommendClickListener
        implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", type);
            map.put("feedid", callback.activity.feedid);
            new ApiRequest(callback.activity, "https://api.feedservice.example/index.php/Xiucai/Feed/cancelRecommendFeed", map, callback.activity.tuijianandler, 0);
            callback.activity.dialog.dismiss();
        }
    }

    /**
     * Pushes the feed to the home list of its circle, sending circleid rather than type; it shares
     * tuijianandler with the cancel action, so that handler receives both kinds of result.
     */
    class PushToHomeClickListener
        implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            HashMap<String, String> map = new HashMap<>();
            map.put("circleid", callback.activity.circleid);
            map.put("feedid", callback.activity.feedid);
            new ApiRequest(callback.activity, "https://api.feedservice.example/index.php/Xiucai/Circle/pushFeedToHome", map, callback.activity.tuijianandler, 0);
            callback.activity.dialog.dismiss();
        }
    }

    class DeleteClickListener
        implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            // The alert uses the activity as context; the action sheet is closed right after while
            // the alert stays on screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(callback.activity);
            builder.setTitle("\u5220\u9664\u5E16\u5B50");
            builder.setMessage("\u786E\u5B9A\u5220\u9664\u5E16\u5B50?");
            builder.setPositiveButton("\u786E\u5B9A", new ConfirmDeleteListener());
            builder.setNegativeButton("\u53D6\u6D88", new CancelDeleteListener());
            builder.create().show();
            callback.activity.dialog.dismiss();
        }

        /**
         * Only this positive button sends the delete request, whose result goes to delFeedHandler.
         */
        class ConfirmDeleteListener
            implements DialogInterface.OnClickListener
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int which)
            {
                HashMap<String, String> map = new HashMap<>();
                map.put("feedid", callback.activity.feedid);
                new ApiRequest(callback.activity, "https://api.feedservice.example/index.php/Xiucai/Feed/delFeed", map, callback.activity.delFeedHandler, 0);
                dialogInterface.dismiss();
            }
        }

        /**
         * Closes the alert without sending any request.
         */
        class CancelDeleteListener
            implements DialogInterface.OnClickListener
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int which)
            {
                dialogInterface.dismiss();
            }
        }
    }

    class DismissClickListener
        implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            callback.activity.dialog.dismiss();
        }
    }

}
