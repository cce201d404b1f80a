/*
 * Reads the upload token reply for a video feed and starts uploading ReleaseFeedService.videoPath.
 */
package com.jaldatec.xiucai.service;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ImageUploader;

import org.json.JSONException;
import org.json.JSONObject;

class VideoTokenHandler extends Handler {
    final ReleaseFeedService service;

    VideoTokenHandler(ReleaseFeedService releasefeedservice) {
        service = releasefeedservice;
    }

    @Override
    public void handleMessage(Message message) {
        JSONObject jsonobject;
        JSONObject jsonobject1;
        String s1;
        switch (message.what) {
            default:
                break;

            // No network (888) and request failure (1) are both passed to the upload handler as
            // code 1 with obj null, so it ends the upload and resets its state.
            case 1:
            case 888:
                service.uploadHandler.sendEmptyMessage(1);
                break;

            case 0:
                String s = (String) message.obj;
                if (CommonUtils.isNotEmpty(s)) {
                    try {
                        jsonobject = new JSONObject(s);
                        // Expects data to hold token, bucket and key; a missing field throws a
                        // JSONException, which is only printed, so ReleaseFeedHandler is never
                        // told and the foreground flag stays set.
                        jsonobject1 = new JSONObject(jsonobject.getString("data"));
                        s1 = jsonobject1.getString("token");
                        service.videoBucket = jsonobject1.getString("bucket");
                        service.videoKey = jsonobject1.getString("key");
                        // The upload reads these static ImageUploader fields, so they are set
                        // before upload is called; the key goes into domain.
                        ImageUploader.bucketName = service.videoBucket;
                        ImageUploader.token = s1;
                        ImageUploader.domain = service.videoKey;
                        ImageUploader.upload(service.videoPath,
                                new FeedPublishCallback(this));
                    } catch (JSONException jsonexception) {
                        jsonexception.printStackTrace();
                    }
                }
                break;
        }
    }
}
