/*
 * Sends a POST request to the server and passes the reply to a caller's Handler through
 * ApiRequestCallback. Each constructor does all of its work at once. It checks connectivity, adds
 * session, device and version keys to the caller's map, writes the map into the body and calls
 * send2. The two constructors differ only in timeout and in body form, LoginParams.toBodyString or
 * toJsonString. The static uploadFiles sends multipart uploads, and UploadCallback reports their
 * progress and result.
 */
package com.jaldatec.xiucai.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LogUtil;
import com.jaldatec.xiucai.utils.LoginParams;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.entity.StringEntity;

public class ApiRequest
{

    private HttpUtils httpUtils;
    /**
     * ApiRequestCallback sends what 0 with the reply text here, or what 1 on failure; when this is
     * null, replies are dropped.
     */
    Handler callbackHandler;
    private RequestParams params;
    String url;
    Context context;

    public ApiRequest(Context context1, String s, HashMap<String, String> hashmap, Handler handler)
    {
        httpUtils = null;
        params = null;
        // With no network, nothing is sent and the fields stay null; the handler gets what 888
        // instead.
        if(CommonUtils.isNetworkUnavailable(context1))
        {
            handler.sendEmptyMessage(888);
        } else
        {
            // Changes the caller's map in place and overwrites any keys with these names;
            // DeleteTagService's own sessionid and uuid are replaced with the same values.
            hashmap.put("sessionid", RrpApplication.getInstance().getSessionId());
            hashmap.put("uuid", RrpApplication.getInstance().getUuid());
            hashmap.put("softversion", CommonUtils.getVersionName(context1));
            hashmap.put("devicetype", "ANDROID");
            context = context1;
            url = s;
            callbackHandler = handler;
            httpUtils = new HttpUtils(0);
            params = new RequestParams();
            try
            {
                LogUtil.log(LoginParams.toBodyString(hashmap));
                LogUtil.log(s);
                params.setBodyEntity(new StringEntity(LoginParams.toBodyString(hashmap), "UTF-8"));
            }
            catch (java.nio.charset.UnsupportedCharsetException unsupportedencodingexception)
            {
                unsupportedencodingexception.printStackTrace();
            }
            send2();
        }
    }

    public ApiRequest(Context context1, String s, HashMap<String, String> hashmap, Handler handler, int i)
    {
        httpUtils = null;
        params = null;
        if(CommonUtils.isNetworkUnavailable(context1))
        {
            handler.sendEmptyMessage(888);
        } else
        {
            hashmap.put("sessionid", RrpApplication.getInstance().getSessionId());
            hashmap.put("uuid", RrpApplication.getInstance().getUuid());
            hashmap.put("softversion", CommonUtils.getVersionName(context1));
            hashmap.put("devicetype", "ANDROID");
            context = context1;
            url = s;
            callbackHandler = handler;
            // The caller's int goes to HttpUtils as its timeout, e.g. 3000 from DeleteTagService.
            httpUtils = new HttpUtils(i);
            params = new RequestParams();
            try
            {
                params.setBodyEntity(new StringEntity(LoginParams.toJsonString(hashmap), "UTF-8"));
            }
            catch (java.nio.charset.UnsupportedCharsetException unsupportedencodingexception)
            {
                unsupportedencodingexception.printStackTrace();
            }
            send2();
        }
    }

    private void send2()
    {
        // One fresh Message per request, which the callback fills and sends at most once.
        Message message = new Message();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new ApiRequestCallback(this, message));
    }

    public static void uploadFiles(Context context1, String s, RequestParams requestparams, ArrayList<File> arraylist, Handler handler)
    {
        // Files are keyed by position, e.g. three files become file0, file1 and file2; an empty
        // list still sends the caller's other parameters.
        for(int i = 0; i < arraylist.size(); i++)
        {
            requestparams.addBodyParameter("file" + i, arraylist.get(i));
        }

        (new HttpUtils(60000)).send(HttpRequest.HttpMethod.POST, s, requestparams, new UploadCallback(handler));
    }
}
