/*
 * Turns xUtils HTTP outcomes into Handler messages for the ApiRequest that created it. A reply
 * that Gson parses as a ResultBean becomes what 0, with the raw text in obj, unless the
 * login-expired check takes it. An HTTP failure or an unparsable reply becomes what 1.
 */
package com.jaldatec.xiucai.service;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.jaldatec.xiucai.bean.ResultBean;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LogUtil;

class ApiRequestCallback extends RequestCallBack<String> {

    final ApiRequest request;
    final Message message;

    /**
     * The message comes from ApiRequest.send2 and is sent at most once per request.
     */
    ApiRequestCallback(ApiRequest apirequest, Message message1) {
        request = apirequest;
        message = message1;
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
        if (request.callbackHandler != null) {
            message.what = 1;
            request.callbackHandler.sendMessage(message);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        LogUtil.log(responseinfo.result + "\n");
        ResultBean resultbean = null;
        try {
            // A null or malformed body leaves resultbean null, which falls through to the what 1
            // branch below.
            resultbean = new Gson().fromJson(responseinfo.result, ResultBean.class);
        } catch (JsonSyntaxException jsonsyntaxexception) {
            jsonsyntaxexception.printStackTrace();
        }
        if (resultbean != null) {
            // these requests skip the login-expired check
            if (request.url.equals("https://api.service.example/index.php/Xiucai/User/submitLocation")
                    || request.url.equals("https://api.service.example/index.php/Xiucai/User/checkSession")
                    || request.url.equals("https://api.service.example/index.php/Xiucai/Profile/updateImgurl")
                    || request.url.equals("https://api.service.example/index.php/Xiucai/Profile/delTag")
                    || request.url.equals("https://api.service.example/index.php/Xiucai/Cover/getCoverInfo")) {
                if (request.callbackHandler != null) {
                    message.what = 0;
                    message.obj = responseinfo.result;
                    request.callbackHandler.sendMessage(message);
                }
            } else if (!CommonUtils.handleLoginExpired(request.context, resultbean.result) && request.callbackHandler != null) {
                message.what = 0;
                message.obj = responseinfo.result;
                request.callbackHandler.sendMessage(message);
            }
        } else if (request.callbackHandler != null) {
            message.what = 1;
            request.callbackHandler.sendMessage(message);
        }
    }
}
