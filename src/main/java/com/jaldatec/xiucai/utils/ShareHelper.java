/*
 * Shares a circle invitation through one static OnekeyShare. Each call initialises ShareSDK, sets
 * the title, link, text, image, site and platform, and then shows the share in dialog mode.
 * Because the object is shared, values set by one call stay for the next.
 */
package com.jaldatec.xiucai.utils;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;

/**   
 * 分享工具类
 */
public class ShareHelper
{
	public static OnekeyShare oneKeyShare = new OnekeyShare();
	
	/**
	 * 分享圈子邀请
	 * @param context [activity]
	 * @param platform [分享平台]
	 * @param circleName [圈子名称]
	 * @param circleId [圈子ID]
	 * @param inviterId [邀请人ID]
	 */
	public static void shareCircleInvite(Context context,String platform,String circleName,
			String circleId,String type,String inviterId,String imageUrl)
	{
		ShareSDK.initSDK(context);
		oneKeyShare.setTitle("邀请你加入秀才社群");
		// The title link ends with circleId, inviterId and type, in that order.
		oneKeyShare.setTitleUrl("http://www.share-site.example/Share/circleinvit/" + circleId + "/" + inviterId + "/" + type);
		Log.e("圈子邀请分享URL", "http://www.share-site.example/Share/circleinvit/" + circleId + "/" + inviterId+ "/" + type);
		oneKeyShare.setText("我创建了社群\"" + circleName + "\"点击http://www.share-site.example/Share/circleinvit/");
		oneKeyShare.setImageUrl(imageUrl);
		// This link puts the current app's uuid from RrpApplication where the title link puts
		// inviterId.
		oneKeyShare.setUrl("http://www.share-site.example/Share/circleinvit/" + circleId
				+ "/" + RrpApplication.getInstance().getUuid() +"/"+type);
		oneKeyShare.setSite(context.getString(R.string.app_name));
		oneKeyShare.setSilent(true);
	
		// The platform is only set when a name is given.
		if (platform!= null)
		{
			oneKeyShare.setPlatform(platform);
		}
	
		oneKeyShare.disableSSOWhenAuthorize();
		
		oneKeyShare.setDialogMode();
		oneKeyShare.show(context);
	}
}
