/*
 * Handles the reply to the user-level request made by ChatLoginHelper. On code 0 it parses the
 * JSON reply, and when result is "0" and data is not empty it stores the level in the application
 * and saves two push-feed description texts to config through the helper's activity. Code 2 shows
 * a no-network toast, and other codes do nothing.
 */
package com.jaldatec.xiucai.utils;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.application.RrpApplication;

import org.json.JSONException;
import org.json.JSONObject;

    class UserLevelHandler extends Handler {
        final ChatLoginHelper chatLoginHelper;

        UserLevelHandler(ChatLoginHelper loginHelper) {
            this.chatLoginHelper = loginHelper;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        // A parse failure or a missing key is caught; all three fields are read
                        // before anything is stored, so such a failure saves no value at all.
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        if (jsonObject.getString("result").equals("0") && CommonUtils.isNotEmpty(jsonObject.getString("data"))) {

                            // data is read as text and parsed again for each field; getString also
                            // returns a nested object as its JSON text.
                            String level = new JSONObject(jsonObject.getString("data")).getString("level");
                            String confighight = new JSONObject(jsonObject.getString("data")).getString("pushfeedtotopdesc");
                            String configlow = new JSONObject(jsonObject.getString("data")).getString("pushfeedtohomedesc");

                            RrpApplication.getInstance().setLevel(level);
                            CommonUtils.putConfigString(chatLoginHelper.activity, "pushfeedtotopdesc", confighight);
                            CommonUtils.putConfigString(chatLoginHelper.activity, "pushfeedtohomedesc", configlow);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    CommonUtils.showToast(chatLoginHelper.activity, "网络未连接，请检查您的网络");
                    break;
            }
        }
    }
