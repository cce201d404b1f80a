package com.jaldatec.xiucai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.LoginActivity;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.PaylistBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared helpers: the app's config store, text checks, toasts, JSON, sizes, files, coloured spans,
 * order states and their row actions, and the Alipay order string.
 */
public class CommonUtils {

    /** The one SharedPreferences file that holds session and config values. */
    private static final String CONFIG = "config";
    /** Server result code for a session that is no longer valid. */
    public static final String LOGIN_EXPIRED = "99";
    private static final int MENTION_COLOR = 0xff2ea9ef;
    private static final int HIGHLIGHT_COLOR = 0xffff3333;

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static void showToast(Context context, CharSequence text) {
        ToastUtil.showShortToast(context, text);
    }

    public static void showNetError(Context context) {
        showToast(context, "网络异常，请稍后重试");
    }

    /** Gson into the bean class; null when the text is not that JSON. */
    public static <T> T parseJson(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static SharedPreferences config(Context context) {
        return context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
    }

    /** null when the key was never stored. */
    public static String getConfigString(Context context, String key) {
        return config(context).getString(key, null);
    }

    public static void putConfigString(Context context, String key, String value) {
        config(context).edit().putString(key, value).apply();
    }

    public static boolean getConfigBoolean(Context context, String key) {
        return config(context).getBoolean(key, false);
    }

    public static void putConfigBoolean(Context context, String key, boolean value) {
        config(context).edit().putBoolean(key, value).apply();
    }

    /**
     * When the result says the session expired, forgets sessionid and uuid, opens LoginActivity and
     * returns true, so the caller drops the reply.
     */
    public static boolean handleLoginExpired(Context context, String result) {
        if (!LOGIN_EXPIRED.equals(result)) {
            return false;
        }
        RrpApplication app = RrpApplication.getInstance();
        if (app != null) {
            app.setSessionId("");
            app.setUuid("");
        } else {
            putConfigString(context, "sessionid", "");
            putConfigString(context, "uuid", "");
        }
        showToast(context, "登录已过期，请重新登录");
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    public static boolean isNetworkUnavailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPhoneModel(Context context) {
        return Build.MODEL;
    }

    public static String getSystemVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Sizes the list to the sum of its rows and dividers, so it shows whole inside a scroll view. */
    public static int getListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        height += listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height;
        listView.setLayoutParams(params);
        return height;
    }

    /** Sizes the grid to all of its rows (row height from the first cell). */
    public static void setGridViewHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int columns = Math.max(gridView.getNumColumns(), 1);
        int rows = (adapter.getCount() + columns - 1) / columns;
        View item = adapter.getView(0, null, gridView);
        item.measure(0, 0);
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = item.getMeasuredHeight() * rows + gridView.getVerticalSpacing() * (rows - 1);
        gridView.setLayoutParams(params);
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFolder(String path) {
        if (path != null) {
            deleteFile(new File(path));
        }
    }

    public static void deleteDir(String path) {
        deleteFolder(path);
    }

    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * Colours start..end of the text (an @mention, a name); color is "#rrggbb", or "" for the
     * mention blue. Text that is not a SpannableStringBuilder is copied into a new one.
     */
    public static SpannableStringBuilder applyColorSpan(CharSequence text, int start, int end, String color) {
        return colorSpan(text, start, end, isEmpty(color) ? MENTION_COLOR : Color.parseColor(color));
    }

    private static SpannableStringBuilder colorSpan(CharSequence text, int start, int end, int color) {
        SpannableStringBuilder builder = text instanceof SpannableStringBuilder
                ? (SpannableStringBuilder) text : new SpannableStringBuilder(text);
        if (start >= 0 && start <= end && end <= builder.length()) {
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static SpannableStringBuilder setAtSpan(SpannableStringBuilder builder, int start, int end, String color) {
        return applyColorSpan(builder, start, end, color);
    }

    public static SpannableStringBuilder buildColoredText(String text, int start, int end, String color) {
        return applyColorSpan(text, start, end, color);
    }

    /** Search-result highlight: the keyword in red unless color is given. */
    public static SpannableStringBuilder buildAltColoredText(String text, int start, int end, String color) {
        return colorSpan(text, start, end, isEmpty(color) ? HIGHLIGHT_COLOR : Color.parseColor(color));
    }

    public static void displayImage(String url, ImageView view, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, view, options);
    }

    /** Scales the bitmap to the given width, keeping its shape; the result is element 0. */
    public static Bitmap[] resizeBitmap(Bitmap bitmap, int width) {
        int height = Math.max(1, bitmap.getHeight() * width / Math.max(1, bitmap.getWidth()));
        return new Bitmap[]{Bitmap.createScaledBitmap(bitmap, width, height, true)};
    }

    /**
     * Writes a copy of the image scaled to fit width x height (turned upright) under rrpImg and
     * returns its path, or "" when the image cannot be read. fullQuality picks JPEG 100 over 80.
     */
    public static String compressImage(String path, int width, int height, boolean fullQuality) {
        Bitmap bitmap = ImageCompressor.loadScaledBitmap(path, width, height);
        if (bitmap == null) {
            return "";
        }
        File dir = new File(Environment.getExternalStorageDirectory() + "/rrpImg");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(out);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, fullQuality ? 100 : 80, fos);
            fos.close();
            if (!written) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return out.getAbsolutePath();
    }

    /** Order list tab titles; tab i asks the server for orders in state i (0 = all). */
    public static String[] getResourceStringArray(Context context) {
        return context.getResources().getStringArray(R.array.order_tabs);
    }

    /*
     * Order states: 1 unpaid, 2 paid (service under way), 3 service done (to rate), 4 refund asked,
     * 5 refunded, 6 rated, 12 goods shipped. role "0" lists what I paid, "1" what I was paid.
     */
    public static String getPayStatusText(String role, String state) {
        boolean seller = "1".equals(role);
        if ("1".equals(state)) return seller ? "待买家付款" : "待付款";
        if ("2".equals(state)) return seller ? "待服务" : "已付款";
        if ("3".equals(state)) return seller ? "服务已完成" : "待评价";
        if ("4".equals(state)) return seller ? "买家申请退款" : "退款中";
        if ("5".equals(state)) return "已退款";
        if ("6".equals(state)) return "已完成";
        if ("12".equals(state)) return "已发货";
        return "";
    }

    /** Button labels for an order row; addActionButtons wires each label. */
    public static List<String> getPayStatusActions(String role, String state) {
        List<String> actions = new ArrayList<String>();
        boolean seller = "1".equals(role);
        if (!seller && "1".equals(state)) actions.add("付款");
        if (!seller && "2".equals(state)) actions.add("完成服务");
        if (!seller && "3".equals(state)) actions.add("评价");
        if (!seller && "4".equals(state)) actions.add("联系客服");
        if (seller && "4".equals(state)) {
            actions.add("同意退款");
            actions.add("拒绝退款");
        }
        return actions;
    }

    public static void addActionButtons(final Activity activity, Handler handler, List<String> actions,
                                        LinearLayout container, final PaylistBean node, final String inNotifyUrl,
                                        final double totalFee, String tipNotifyUrl) {
        for (String action : actions) {
            TextView button = new TextView(activity);
            button.setText(action);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(MENTION_COLOR);
            button.setBackground(DrawableUtils.createBorderDrawable(Color.WHITE, MENTION_COLOR, dip2px(activity, 3)));
            button.setPadding(dip2px(activity, 12), dip2px(activity, 5), dip2px(activity, 12), dip2px(activity, 5));
            if ("付款".equals(action)) {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlipayHelper.pay(activity, inNotifyUrl, node.subject, String.valueOf(totalFee), node.orderid);
                    }
                });
            } else if ("完成服务".equals(action)) {
                button.setOnClickListener(new CompleteServiceClickListener(activity, node, handler));
            } else if ("评价".equals(action)) {
                button.setOnClickListener(new CommentClickListener(node, tipNotifyUrl, activity));
            } else if ("联系客服".equals(action)) {
                button.setOnClickListener(new ChatClickListener(activity));
            } else if ("同意退款".equals(action)) {
                button.setOnClickListener(new RefundAdmitClickListener(activity, action, node, handler));
            } else if ("拒绝退款".equals(action)) {
                button.setOnClickListener(new RefundRejectClickListener(activity, node, handler));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dip2px(activity, 10);
            container.addView(button, params);
        }
    }

    /*
     * Alipay mobile order string (service mobile.securitypay.pay). The merchant's partner, seller
     * and private key are not in the app: they are read from config keys alipay_partner,
     * alipay_seller and alipay_private_key.
     */
    public static String buildAlipayOrderInfo(String subject, String outTradeNo, String fee, String body, String notifyUrl) {
        Context context = RrpApplication.getInstance();
        return "partner=\"" + nullToEmpty(getConfigString(context, "alipay_partner")) + "\""
                + "&seller_id=\"" + nullToEmpty(getConfigString(context, "alipay_seller")) + "\""
                + "&out_trade_no=\"" + outTradeNo + "\""
                + "&subject=\"" + (isEmpty(subject) ? body : subject) + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + fee + "\""
                + "&notify_url=\"" + notifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
    }

    /** SHA1withRSA signature of the order string, "" when no usable key is configured. */
    public static String signWithRsa(String content) {
        String key = getConfigString(RrpApplication.getInstance(), "alipay_private_key");
        String sign = isEmpty(key) ? null : RsaSigner.sign(content, key);
        return nullToEmpty(sign);
    }

    public static String getSignTypeParam() {
        return "sign_type=\"RSA\"";
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
