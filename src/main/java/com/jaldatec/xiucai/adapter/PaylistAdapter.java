/*
 * Binds payment order rows: an avatar, the subject, the time, the count, the unit price and a
 * status text, plus action buttons that CommonUtils builds from the role and the order state. Rows
 * are cached per position in a WeakHashMap, and the convertView passed in is ignored. Every bind
 * rebuilds the action container from scratch. Tapping a row opens the skill order screen when
 * btype is 0 or the tee order screen when it is 1. Those listeners read role and the two notify
 * urls back from this adapter, so setNotifyUrls should run before rows are tapped.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.PaylistBean;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.DoubleArithmetic;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 付款列表的Adapter
 */
public class PaylistAdapter extends BaseAdapter {

    private List<PaylistBean> items;
    /**
     * Holder of the row being bound; it is shared across getView calls, so it refers to the
     * current row only during one call.
     */
    private ListItemHolder currentHolder = null;
    /**
     * Maps a position to the view it was last given, so a position reuses that view regardless of
     * the convertView passed in.
     */
    private WeakHashMap<Integer, View> viewCache = new WeakHashMap<Integer, View>();
    Activity activity;
    /**
     * Passed to CommonUtils to choose the status text and actions, and read by the row click
     * listeners.
     */
    String role;
    String inNotifyUrl;
    String tipNotifyUrl;

    private Handler handler;

    /**
     * handler is handed to CommonUtils.addActionButtons for the buttons it creates; the notify
     * urls stay null until setNotifyUrls is called.
     */
    public PaylistAdapter(Activity activity, List<PaylistBean> items, String role, Handler handler) {
        this.activity = activity;
        this.items = items;
        this.role = role;
        this.handler = handler;
    }

    /**
     * 设置用于支付回调的URL
     */
    public void setNotifyUrls(String notifyUrl, String tipNotifyUrl) {
        this.inNotifyUrl = notifyUrl;
        this.tipNotifyUrl = tipNotifyUrl;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A cached view for this position takes priority over convertView; its tag holds the
        // ListItemHolder set when it was inflated.
        View cachedView = viewCache.get(position);
        if (cachedView != null) {
            convertView = cachedView;
            currentHolder = (ListItemHolder) convertView.getTag();
        } else {
            currentHolder = new ListItemHolder();
            convertView = View.inflate(this.activity, R.layout.paylist_viewitem, null);

            currentHolder.titleView = (TextView) convertView
                    .findViewById(R.id.pay_list_item_package_title);
            currentHolder.subtitleView = (TextView) convertView
                    .findViewById(R.id.pay_list_item_order_status);
            currentHolder.dateView = (TextView) convertView
                    .findViewById(R.id.pay_list_item_order_begin);
            currentHolder.avatarView = (ImageView) convertView
                    .findViewById(R.id.pay_list_item_avatar);
            currentHolder.countView = (TextView) convertView
                    .findViewById(R.id.pay_list_item_package_count);
            currentHolder.priceView = (TextView) convertView
                    .findViewById(R.id.pay_list_item_package_price);
            currentHolder.containerLayout = (LinearLayout) convertView
                    .findViewById(R.id.pay_list_container_layout);
            currentHolder.dividerView = convertView.findViewById(R.id.pay_list_item_divider);

            convertView.setTag(currentHolder);
        }

        PaylistBean node = this.items.get(position);
        ImageLoader.getInstance().loadCircleUrl(this.activity, currentHolder.avatarView, node.imgurl);

        currentHolder.titleView.setText(node.subject);
        currentHolder.dateView.setText(node.buildtime);
        currentHolder.countView.setText(node.count);
        currentHolder.priceView.setText(node.price + "元");

        // The total stays 0 when count or price is empty; for example, count "3" and price "2.5"
        // are parsed to 3.0 and 2.5 and given to multiply2, and non-numeric text throws
        // NumberFormatException.
        double totalFee = 0;
        if (CommonUtils.isNotEmpty(node.count)
                && CommonUtils.isNotEmpty(node.price)) {
            totalFee = DoubleArithmetic.multiply2(Double.valueOf(node.count)
                    .doubleValue(), Double.valueOf(node.price).doubleValue());
        }

        String state = node.state;
        String statusText = CommonUtils.getPayStatusText(role, state);
        // An empty status text leaves the subtitle unchanged, so a cached row keeps whatever it
        // showed before.
        if (CommonUtils.isNotEmpty(statusText)) {
            currentHolder.subtitleView.setText(statusText);
        }

        List<String> actions = CommonUtils.getPayStatusActions(role, state);
        // Buttons are cleared before they are re-added; otherwise a re-bound row would stack a
        // second set of actions.
        currentHolder.containerLayout.removeAllViews();

        if (actions != null && actions.size() > 0) {
            currentHolder.containerLayout.setVisibility(View.VISIBLE);
            currentHolder.dividerView.setVisibility(View.VISIBLE);
            CommonUtils.addActionButtons(this.activity, handler, actions,
                    currentHolder.containerLayout, node, inNotifyUrl,
                    totalFee, tipNotifyUrl);

        } else {
            currentHolder.containerLayout.setVisibility(View.GONE);
            currentHolder.dividerView.setVisibility(View.GONE);
        }

        // btype is parsed as an integer and throws on null or non-numeric text; values other than
        // 0 and 1 keep any listener the view already had.
        int bType = Integer.parseInt(node.btype);
        switch (bType) {
            case 0:
                convertView.setOnClickListener(new SkillOrderClickListener3(this, node));
                break;
            case 1:
                convertView.setOnClickListener(new TeeOrderClickListener(this, node));
                break;
            default:
                break;
        }

        // Stored after binding, so the next call for this position gets the same view back.
        viewCache.put(position, convertView);

        return convertView;
    }

}
