package com.jaldatec.xiucai.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.MediaStandIn;

/**
 * Drives the app under Robolectric as a user would: starts the launcher, follows started activities and services,
 * delivers results back on finish, and runs the commands of the start (screen, tap, long, type, item, pull, back, wait,
 * shot).
 */
public class AppDriver {
    static class Screen {
        ActivityController<? extends Activity> controller;
        Screen caller;
        int requestCode = -1;
        Intent intent;
    }

    final List<Screen> stack = new ArrayList<Screen>();
    final Application app = RuntimeEnvironment.getApplication();
    final StringBuilder out = new StringBuilder();

    /** Starts the manifest's launcher activity. */
    public AppDriver launch() {
        return launch(null);
    }

    /** Starts the launcher activity, with a data URI (a deep link) when one is given. */
    public AppDriver launch(String data) {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        System.setProperty("robolectric.windowManager.useRequestedSize", "true"); // each window at the size and place it asks for, within the screen, as on a phone
        Robolectric.buildContentProvider(MediaStandIn.class).create(MediaStore.AUTHORITY); // the phone's media store
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        if (data != null) main.setData(android.net.Uri.parse(data));
        main.setComponent(new ComponentName(app, info.activityInfo.name));
        open(main, null, -1);
        settle();
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    @SuppressWarnings("unchecked")
    void open(Intent intent, Screen caller, int requestCode) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) stack.get(stack.size() - 1).controller.pause().stop();
            Screen s = new Screen();
            s.caller = caller;
            s.requestCode = requestCode;
            s.intent = intent;
            stack.add(s);
            s.controller = Robolectric.buildActivity(cls, intent);
            s.controller.setup();
        } catch (ClassNotFoundException e) {
            out.append("cannot start ").append(intent).append('\n');
        }
    }

    /** Runs pending main-thread work, then follows what the app started or finished, until nothing changes. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            keyboard();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (!step()) return;
        }
    }

    /** The field the user tapped or typed in, and the screen content that the soft keyboard shortens meanwhile. */
    View keyboardFor, shortened;

    /** The soft keyboard: up while that field keeps the focus on the top screen, it takes the lower 2/5 of the window (adjustResize). */
    void keyboard() {
        Activity a = top();
        if (keyboardFor != null && (a == null || !keyboardFor.hasFocus() || keyboardFor.getRootView() != a.getWindow().getDecorView())) keyboardFor = null;
        View content = keyboardFor == null ? shortened : a.findViewById(android.R.id.content);
        int bottom = keyboardFor == null ? 0 : content.getRootView().getHeight() * 2 / 5;
        if (content != null && content.getPaddingBottom() != bottom) content.setPadding(0, 0, 0, bottom);
        shortened = keyboardFor == null ? null : content;
    }

    boolean step() {
        Intent service = Shadows.shadowOf(app).getNextStartedService();
        if (service != null) {
            startService(service);
            return true;
        }
        // the host hands back the newest start first: several starts at once are followed oldest first
        List<Intent> started = new ArrayList<Intent>();
        for (Intent i = Shadows.shadowOf(app).getNextStartedActivity(); i != null; i = Shadows.shadowOf(app).getNextStartedActivity()) started.add(0, i);
        ShadowActivity.IntentForResult forResult = top() == null ? null : Shadows.shadowOf(top()).getNextStartedActivityForResult();
        Screen caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        for (Intent intent : started) follow(intent, caller, forResult != null && forResult.intent == intent ? forResult.requestCode : -1);
        if (!started.isEmpty()) return true;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).controller.get();
            if (a.isFinishing() || a.isDestroyed()) {
                finish(stack.get(i));
                return true;
            }
        }
        return false;
    }

    void follow(Intent intent, Screen caller, int requestCode) {
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
            if (requestCode >= 0 && caller != null) answer(intent, caller, requestCode);
            else out.append("(outside intent: ").append(intent.getAction()).append(' ').append(intent.getDataString()).append(")\n");
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0
                || singleTask(intent.getComponent())) {
            for (Screen s : stack) {
                if (s.controller.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                    while (stack.get(stack.size() - 1) != s) finish(stack.get(stack.size() - 1));
                    s.controller.newIntent(intent).resume();
                    return;
                }
            }
        }
        open(intent, caller, requestCode);
    }

    boolean singleTask(ComponentName component) {
        try {
            return app.getPackageManager().getActivityInfo(component, 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    void finish(Screen s) {
        Activity a = s.controller.get();
        boolean wasTop = stack.get(stack.size() - 1) == s;
        stack.remove(s);
        if (!a.isDestroyed()) s.controller.pause().stop().destroy();
        // Android's order: the screen under restarts (onRestart, onStart), the caller gets onActivityResult, then onResume
        Screen under = wasTop && !stack.isEmpty() ? stack.get(stack.size() - 1) : null;
        if (under != null) under.controller.restart();
        if (s.caller != null && s.requestCode >= 0 && stack.contains(s.caller)) {
            ShadowActivity from = Shadows.shadowOf(a);
            Shadows.shadowOf(s.caller.controller.get()).receiveResult(s.intent, from.getResultCode(), from.getResultIntent());
        }
        if (under != null) under.controller.resume();
    }

    /** Picture and video N of the phone's library (from 1, in path order) is what its gallery, camera and recorder give. */
    int pick = 1;

    /**
     * The phone's own apps, started for a result, answered from the standin.media library: the camera writes picture
     * {@link #pick} to the intent's EXTRA_OUTPUT, the video camera gives video {@link #pick}'s content Uri, the gallery
     * picture {@link #pick}'s, and the crop writes the middle of the picture given, at the aspect asked, to EXTRA_OUTPUT
     * (else returns it in "data"). The caller is covered meanwhile, so it stops and restarts as under any screen.
     */
    void answer(Intent intent, Screen caller, int requestCode) {
        String action = String.valueOf(intent.getAction());
        boolean video = action.equals(MediaStore.ACTION_VIDEO_CAPTURE) || (intent.getType() + intent.getDataString()).contains("video");
        List<java.io.File> library = MediaStandIn.files(video ? MediaStandIn.VIDEOS : MediaStandIn.IMAGES);
        android.net.Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent result = new Intent();
        if (output != null && "file".equals(output.getScheme())) new java.io.File(output.getPath()).getParentFile().mkdirs();
        try {
            if (action.equals("com.android.camera.action.CROP")) {
                Bitmap bm = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(intent.getData()));
                int ax = intent.getIntExtra("aspectX", 0), ay = intent.getIntExtra("aspectY", 0);
                int w = ax > 0 && ay > 0 ? Math.min(bm.getWidth(), bm.getHeight() * ax / ay) : bm.getWidth();
                int h = ax > 0 && ay > 0 ? w * ay / ax : bm.getHeight();
                android.graphics.Rect rect = new android.graphics.Rect((bm.getWidth() - w) / 2, (bm.getHeight() - h) / 2, (bm.getWidth() + w) / 2, (bm.getHeight() + h) / 2);
                bm = Bitmap.createBitmap(bm, rect.left, rect.top, w, h);
                if (output == null) result.putExtra("data", bm);
                else try (java.io.OutputStream o = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath()) : app.getContentResolver().openOutputStream(output)) {
                    bm.compress(Bitmap.CompressFormat.JPEG, 90, o);
                    result.setData(output).putExtra("cropped-rect", rect);
                }
                out.append("(crop: ").append(w).append('x').append(h).append(" of ").append(intent.getData()).append(")\n");
            } else if (pick > library.size()) {
                out.append("(").append(action).append(": no ").append(video ? "video " : "picture ").append(pick).append(" in the phone's library, cancelled)\n");
                result = null;
            } else if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
                try (java.io.OutputStream o = app.getContentResolver().openOutputStream(output)) {
                    java.nio.file.Files.copy(library.get(pick - 1).toPath(), o);
                }
                out.append("(camera: picture ").append(pick).append(' ').append(library.get(pick - 1).getName()).append(" taken to ").append(output).append(")\n");
            } else {
                result.setData((video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI).buildUpon().appendPath(String.valueOf(pick)).build());
                out.append("(").append(action).append(": ").append(library.get(pick - 1).getName()).append(" as ").append(result.getData()).append(")\n");
            }
        } catch (IOException | RuntimeException e) {
            out.append("(").append(action).append(" failed: ").append(e).append(")\n");
            result = null;
        }
        caller.controller.pause().stop().restart();
        Shadows.shadowOf(caller.controller.get()).receiveResult(intent, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        caller.controller.resume();
    }

    @SuppressWarnings("unchecked")
    void startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (Exception e) {
            e.printStackTrace();
            out.append("service failed: ").append(e).append('\n');
        }
    }

    /** Runs the main looper and background work for that long (the looper's clock moves on by just that), following what happens. */
    public void waitFor(double seconds) {
        for (long step = 0, steps = Math.max(1, Math.round(seconds * 20)); step < steps; step++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            settle();
            frame();
        }
    }

    /** The display: draws a window again when something on it changed, as a phone's screen does each frame (a fade-in moves on by its draws). */
    void frame() {
        // only the start draws for real (native graphics); the tests' legacy graphics draw nothing
        if (top() == null || ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) return;
        for (View v : windows()) {
            if (v.isDirty() && v.getWidth() > 0 && v.getHeight() > 0) drawn(v);
        }
    }

    /** The top screen's window, then each dialog and popup showing over it, in the order they opened. */
    List<View> windows() {
        List<View> out = new ArrayList<View>();
        out.add(top().getWindow().getDecorView());
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            int type = ((WindowManager.LayoutParams) v.getLayoutParams()).type;
            if (type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION && v.isShown() && ownedByTop(v.getContext())) out.add(v);
        }
        return out;
    }

    /** The view drawn, as the display draws it. */
    static Bitmap drawn(View v) {
        Bitmap bm = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bm));
        return bm;
    }

    /** Runs the main looper and background work until the check (assertions or look-ups) passes; 30 s at most, then its failure. */
    public void until(Runnable check) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            try {
                settle();
                check.run();
                return;
            } catch (AssertionError | RuntimeException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
            waitFor(0.05);
        }
    }

    // ---- what is on the screen

    /** The newest dialog showing over the top screen; one left showing by a closed screen is gone with it. */
    Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        return ownedByTop(d.getContext()) ? d : null;
    }

    /** The newest popup showing over the top screen, likewise. */
    PopupWindow popup() {
        PopupWindow p = Shadows.shadowOf(app).getLatestPopupWindow();
        return p != null && p.isShowing() && p.getContentView() != null && ownedByTop(p.getContentView().getContext()) ? p : null;
    }

    boolean ownedByTop(Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return !(c instanceof Activity) || c == top();
    }

    View root() {
        Dialog d = dialog();
        if (d != null) return d.getWindow().getDecorView();
        PopupWindow p = popup();
        if (p != null) return p.getContentView();
        return top().getWindow().getDecorView();
    }

    public String screen() {
        StringBuilder b = new StringBuilder();
        Activity a = top();
        b.append("activity: ").append(a == null ? "none" : a.getClass().getSimpleName())
                .append(" title: ").append(a == null ? "" : a.getTitle()).append('\n');
        if (a == null) return b.toString();
        Dialog d = dialog();
        if (d != null) {
            b.append("dialog:\n");
            describe(d.getWindow().getDecorView(), b, "  ");
        }
        PopupWindow p = popup();
        if (p != null) {
            b.append("popup:\n");
            describe(p.getContentView(), b, "  ");
        }
        b.append("views:\n");
        describe(a.getWindow().getDecorView(), b, "  ");
        for (android.service.notification.StatusBarNotification sbn : ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
            Notification n = sbn.getNotification();
            b.append("notification: ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append(" \"")
                    .append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append("\"\n");
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) b.append("toast: ").append(toast).append('\n');
        return b.toString();
    }

    String name(View v) {
        if (v.getId() == View.NO_ID || v.getId() < 0x7f000000) return "";
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    void describe(View v, StringBuilder b, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String line = line(v);
        if (!line.isEmpty()) b.append(indent).append(line).append('\n');
        if (v instanceof AdapterView) {
            if (v instanceof com.handmark.pulltorefresh.library.PullToRefreshBase) {
            v = ((com.handmark.pulltorefresh.library.PullToRefreshBase<?>) v).getRefreshableView();
        }
        AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder row = new StringBuilder();
                texts(list.getChildAt(i), row);
                b.append(indent).append("  row ").append(list.getFirstVisiblePosition() + i).append(':').append(row).append('\n');
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) describe(((ViewGroup) v).getChildAt(i), b, indent);
        }
    }

    String line(View v) {
        String id = name(v);
        String text = "";
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            text = t.getText().toString();
            if (text.isEmpty() && t.getHint() != null) text = "hint:" + t.getHint();
        }
        if (id.isEmpty() && text.isEmpty()) return "";
        String s = (id.isEmpty() ? "-" : id) + " " + v.getClass().getSimpleName() + (text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\"");
        if (v instanceof Checkable) s += ((Checkable) v).isChecked() ? " [x]" : " [ ]";
        return s;
    }

    void texts(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
    }

    /** A view by id name, else by its text, in the dialog or popup first, then the screen. */
    public View find(String key) {
        View r = root();
        View v = find(r, key);
        if (v == null && r != top().getWindow().getDecorView()) v = find(top().getWindow().getDecorView(), key);
        if (v == null) throw new IllegalArgumentException("no view " + key + " on " + screen());
        return v;
    }

    /** A view as find gives it, but only in the top window (an open dialog or popup, else the screen), which a finger reaches. */
    View reach(String key) {
        View v = find(key);
        if (v.getRootView() != root().getRootView() && waiting()) { // a finger waits for a wait dialog to go
            until(() -> {
                if (find(key).getRootView() != root().getRootView()) throw new IllegalStateException("a wait dialog shows");
            });
            v = find(key);
        }
        if (v.getRootView() != root().getRootView()) throw new IllegalArgumentException("no view " + key + " in the top window of " + screen());
        return v;
    }

    /** A wait dialog shows: one with nothing to read or act on, there only while an answer is awaited. */
    boolean waiting() {
        Dialog d = dialog();
        StringBuilder b = new StringBuilder();
        if (d != null) describe(d.getWindow().getDecorView(), b, "");
        return d != null && b.length() == 0;
    }

    View find(View v, String key) {
        List<View> found = new ArrayList<View>();
        collect(v, key, found);
        for (View f : found) if (key.equals(name(f)) || f.isClickable()) return f;
        return found.isEmpty() ? null : found.get(0);
    }

    void collect(View v, String key, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (key.equals(name(v)) || (v instanceof TextView && key.equals(((TextView) v).getText().toString()))) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), key, found);
        }
    }

    public void tap(String key) {
        View v;
        try {
            v = reach(key);
        } catch (IllegalArgumentException e) {
            if (!tapLink(root(), key) && !tapNotification(key)) throw e;
            settle();
            return;
        }
        // as a finger: the view, else its nearest clickable parent, takes the tap; it acts (and a field takes focus) when enabled
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.isClickable() && v.isEnabled()) {
            if (v instanceof EditText) focus((EditText) v);
            v.performClick();
        }
        settle();
    }

    /** A notification in the status bar, tapped by its title or text: it opens what it was posted with. */
    boolean tapNotification(String key) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (android.service.notification.StatusBarNotification sbn : nm.getActiveNotifications()) {
            Notification n = sbn.getNotification();
            if (n.contentIntent != null && (key.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))
                    || key.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))))) {
                try {
                    n.contentIntent.send();
                } catch (android.app.PendingIntent.CanceledException e) {
                    return false;
                }
                if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) nm.cancel(sbn.getTag(), sbn.getId());
                return true;
            }
        }
        return false;
    }

    /** A link (#topic#, @name) inside a shown text, tapped by its words. */
    boolean tapLink(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) v).getText();
            for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
                if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().contains(key)) {
                    span.onClick(v);
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tapLink(((ViewGroup) v).getChildAt(i), key)) return true;
        }
        return false;
    }

    /** A long press on a view, or on the list row that holds it. */
    public void longTap(String key) {
        View v = reach(key);
        for (View row = v; row.getParent() instanceof View && !row.isLongClickable(); row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView && ((AdapterView<?>) row.getParent()).getOnItemLongClickListener() != null) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
        }
        while (!v.isLongClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        v.performLongClick();
        settle();
    }

    /** Types into a field, which takes focus as under a finger; a field whose keyboard key is 搜索 (search) gets that key pressed as well. */
    public void type(String key, String text) {
        EditText field = (EditText) reach(key);
        focus(field);
        field.setText(text);
        if ((field.getImeOptions() & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_SEARCH) {
            keyboardFor = null; // the keyboard's 搜索 key, which puts it away
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        settle();
    }

    /** A finger on a field: it takes the focus, and the soft keyboard comes up for it. */
    void focus(EditText field) {
        if (!field.requestFocus()) return;
        keyboardFor = field;
        Shadows.shadowOf(top()).setCurrentFocus(field);
    }

    public void item(String key, int position) {
        View v = reach(key);
        if (v instanceof android.support.v4.view.ViewPager) {
            ((android.support.v4.view.ViewPager) v).setCurrentItem(position, false);
            settle();
            return;
        }
        if (v instanceof com.handmark.pulltorefresh.library.PullToRefreshBase) {
            v = ((com.handmark.pulltorefresh.library.PullToRefreshBase<?>) v).getRefreshableView();
        }
        if (!(v instanceof AdapterView)) { // a strip of views (such as a comment's picture tiles): its view N, from 0
            View own = clickable(((ViewGroup) v).getChildAt(position));
            if (own != null && own.isEnabled()) own.performClick();
            settle();
            return;
        }
        AdapterView<?> list = (AdapterView<?>) v;
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) { // scrolled to first
            list.setSelection(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        View own = list.getOnItemClickListener() == null ? clickable(row) : null;
        if (own != null) own.performClick(); // a cell whose picture takes the tap itself
        else list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }

    View clickable(View v) {
        if (v.isClickable()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }

    /** Drags a list with a finger: down from its top (a pull there refreshes) or, with "up", toward its end (pages on). */
    public void pull(String key, boolean up) {
        View v = find(key);
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = up ? v.getHeight() * 0.9f : v.getHeight() * 0.1f, dy = (up ? -0.8f : 0.8f) * v.getHeight();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 20, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 420, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }

    public void back() {
        Dialog d = dialog();
        PopupWindow p = popup();
        if (d != null) d.onBackPressed();
        else if (p != null) p.dismiss();
        else {
            top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /** A picture of the screen: the top screen with each dialog and popup drawn over it at its place, dimming what lies behind it when it asks to. */
    public void shot(String file) throws IOException {
        View screen = top().getWindow().getDecorView();
        Bitmap bm = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        for (View v : windows()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
            if (v != screen && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb(Math.round(lp.dimAmount * 255), 0, 0, 0));
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            v.draw(canvas);
            canvas.restore();
        }
        new File(file).getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream f = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
    }

    /** Runs one command line of the start and gives back what it prints. */
    public String run(String line) throws IOException {
        out.setLength(0);
        String[] w = line.trim().split("\\s+", 3);
        switch (w[0]) {
            case "screen": out.append(screen()); break;
            case "tap": tap(w[1]); break;
            case "long": longTap(w[1]); break;
            case "type": type(w[1], w.length > 2 ? w[2] : ""); break;
            case "item": item(w[1], Integer.parseInt(w[2])); break;
            case "pull": pull(w[1], w.length > 2 && w[2].equals("up")); break;
            case "back": back(); break;
            case "wait": waitFor(Double.parseDouble(w[1])); break;
            case "shot": shot(w[1]); out.append("saved ").append(w[1]).append('\n'); break;
            case "open": launch(w[1]); break;
            case "pick": pick = Integer.parseInt(w[1]); break;
            case "": break;
            default: out.append("commands: screen, tap ID|TEXT, long ID|TEXT, type ID TEXT, item ID N, pull ID [up], back, wait SECONDS, shot FILE.png, open URI, pick N\n");
        }
        return out.toString();
    }
}
