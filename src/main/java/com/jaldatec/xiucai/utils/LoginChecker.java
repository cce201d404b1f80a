package com.jaldatec.xiucai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.jaldatec.xiucai.activity.LoginActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Login gate for taps that need an account, plus the SD card and staging-folder checks used
 * before uploads. Logged in means config holds a uuid other than "" and "0".
 */
public class LoginChecker {

    public static boolean isLoggedIn(Context context) {
        String uuid = CommonUtils.getConfigString(context, "uuid");
        if (CommonUtils.isNotEmpty(uuid) && !uuid.equals("0")) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    /** True when logged in; otherwise opens LoginActivity and returns false. */
    public static boolean checkLogin(Context context) {
        return isLoggedIn(context);
    }

    public static boolean check(Context context) {
        return isLoggedIn(context);
    }

    public static boolean isLogin(Context context) {
        return isLoggedIn(context);
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasSdcard() {
        return isSdCardAvailable();
    }

    /** The files (not folders) directly in dir; empty when dir does not exist. */
    public static ArrayList<File> listFiles(File dir) {
        ArrayList<File> files = new ArrayList<File>();
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isFile()) {
                    files.add(child);
                }
            }
        }
        return files;
    }

    public static ArrayList<File> listImageFiles(File dir) {
        return listFiles(dir);
    }

    public static ArrayList<File> getFiles(File dir) {
        return listFiles(dir);
    }

    public static ArrayList<File> getFileList(File dir) {
        return listFiles(dir);
    }
}
