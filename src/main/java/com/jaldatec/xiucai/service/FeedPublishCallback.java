/*
 * Connects an upload's callbacks to the service's uploadHandler, which is reached through
 * task.service. That service also holds the upload state, such as videoKey, videoBucket and
 * videoFormat. Progress becomes message 999 on a scale of 0 to 100, and failure becomes empty
 * message 1. Success builds the publish form and gives it to ApiRequest with the same handler and
 * the code 0, so one handler sees progress, failure and the publish step.
 */
package com.jaldatec.xiucai.service;

import android.os.Bundle;
import android.os.Message;

import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ResultCallback;

import java.util.HashMap;

/**
 * Upload callback: once the upload succeeds, publishes the feed to the server with the stored key,
 * bucket and video type; a failed upload ends the publish as failed.
 */
class FeedPublishCallback implements ResultCallback {
    /**
     * The service fields are read when each callback runs, so the form carries the service's
     * values at that moment.
     */
    final VideoTokenHandler task;

    FeedPublishCallback(VideoTokenHandler task) {
        this.task = task;
    }

    @Override
    public void onSuccess() {
        HashMap<String, String> hash = new HashMap<String, String>();
        // Keeps the part after the first dot, so "video.mp4" becomes "mp4". The result is written
        // back to the service, so a later call finds no dot and leaves the value unchanged.
        if (CommonUtils.isNotEmpty(this.task.service.videoFormat) && this.task.service.videoFormat.contains(".")) {
            this.task.service.videoFormat = this.task.service.videoFormat.split("\\.")[1];
        }
        hash.put("skillid", this.task.service.skillId);
        hash.put("feedcontent", this.task.service.feedContent);
        hash.put("sessionid", RrpApplication.getInstance().getSessionId());
        hash.put("uuid", RrpApplication.getInstance().getUuid());
        hash.put("softversion", RrpApplication.getInstance().getVersion());
        hash.put("devicetype", "ANDROID");
        hash.put("key", this.task.service.videoKey);
        hash.put("bucket", this.task.service.videoBucket);
        hash.put("videtype", this.task.service.videoFormat);
        hash.put("circleid", this.task.service.circleId);
        hash.put("topicid", this.task.service.topicId);
        hash.put("unittype", CommonUtils.getPhoneModel(this.task.service.getApplicationContext()));
        // The mentions found in the feed text are sent with their @ signs removed.
        hash.put("usernamelist", this.task.service.extractAtMentions(this.task.service.feedContent).replace("@", ""));
        new ApiRequest(this.task.service, "https://app.service.example/index.php/Xiucai/Feed/pubFeed", hash, this.task.service.uploadHandler, 0);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // Reported as a failed upload: the service's handler shows it and ends the publish.
        this.task.service.uploadHandler.sendEmptyMessage(1);
    }

    @Override
    public void onProgress(int progress) {
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putFloat("total", Float.parseFloat("100"));
        // Progress is sent as current against a fixed total of 100, so a callback with 42 gives
        // current 42.0 of 100.0.
        bundle.putFloat("current", Float.parseFloat("" + progress));
        message.setData(bundle);
        message.what = 999;
        this.task.service.uploadHandler.sendMessage(message);
    }
}
