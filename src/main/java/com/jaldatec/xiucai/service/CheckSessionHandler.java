/*
 * Applies the server's session check reply to app-wide state for CheckSessionidService. On what 0
 * it stores the cost price map in AppSettings as two parallel int arrays. It then copies the
 * session, fee and settings fields of the parsed LoginBean into the RrpApplication singleton, may
 * open the login screen, and stops the service. Any other code, including 1 for failure and 888
 * for no network, is ignored and leaves the service running.
 */
package com.jaldatec.xiucai.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.activity.LoginActivity;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.LoginBean;
import com.jaldatec.xiucai.utils.AppSettings;
import com.jaldatec.xiucai.utils.CommonUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class CheckSessionHandler extends Handler
{

    final CheckSessionidService service;

    CheckSessionHandler(CheckSessionidService checksessionidservice)
    {
        service = checksessionidservice;
    }

    @Override
    public void handleMessage(Message message)
    {
        // Only case 0 reads this; failure messages carry a null obj.
        String s = (String)message.obj;
        switch(message.what)
        {
            case 0:
            {
                // Parsed apart from the JSONObject walk below, so a broken cost price map does not
                // stop the LoginBean fields from being applied.
                LoginBean loginbean = CommonUtils.parseJson(s, LoginBean.class);
                try
                {
                    // Expects data.costpricemap to be an object whose keys are integer strings and
                    // whose values are ints, e.g. {"10":5,"20":8}.
                    JSONObject jsonobject = new JSONObject(s).getJSONObject("data").getJSONObject("costpricemap");
                    Iterator<String> iterator = jsonobject.keys();
                    int[] keys = new int[jsonobject.length()];
                    int[] values = new int[jsonobject.length()];
                    // keys are filled from the end of the arrays
                    for(int j = jsonobject.length() - 1; j >= 0; j--)
                    {
                        // If the iterator yields "10" and then "20", the arrays end as keys
                        // [20,10] and values [8,5], so the pairs stay aligned by index.
                        String s1 = iterator.next();
                        values[j] = jsonobject.getInt(s1);
                        keys[j] = Integer.parseInt(s1);
                    }
                    // The arrays are saved only if the whole map parsed; a JSONException skips the
                    // save and keeps the lists stored before.
                    AppSettings.getInstance(service.getApplicationContext()).saveKeyList(keys);
                    AppSettings.getInstance(service.getApplicationContext()).saveValueList(values);
                }
                catch(JSONException jsonexception)
                {
                    jsonexception.printStackTrace();
                }
                if(loginbean != null)
                {
                    // Session id and uuid are replaced only by non-empty values, so the current
                    // session is kept otherwise; the fields after them are copied as they come.
                    if(CommonUtils.isNotEmpty(loginbean.data.sessionid))
                    {
                        RrpApplication.getInstance().setSessionId(loginbean.data.sessionid);
                    }
                    if(CommonUtils.isNotEmpty(loginbean.data.uuid))
                    {
                        RrpApplication.getInstance().setUuid(loginbean.data.uuid);
                    }
                    RrpApplication.getInstance().setImgSize(loginbean.data.imgsize);
                    RrpApplication.getInstance().setFeedCommentNo(loginbean.data.feedcommentno);
                    RrpApplication.getInstance().setTipServiceNo(loginbean.data.tipserviceno);
                    RrpApplication.getInstance().setSysServerNo(loginbean.data.sysserverno);
                    RrpApplication.getInstance().setOrderRemind(loginbean.data.orderserviceno);
                    RrpApplication.getInstance().setTaskServiceNo(loginbean.data.taskserviceno);
                    RrpApplication.getInstance().setXtCostPrice(loginbean.data.xtcostprice);
                    RrpApplication.getInstance().setAtServiceNo(loginbean.data.atserviceno);
                    RrpApplication.getInstance().setTipShareFee(loginbean.data.tipsharefee);
                    RrpApplication.getInstance().setFillTagFee(loginbean.data.filltagfee);
                    RrpApplication.getInstance().setFillAddressFee(loginbean.data.filladdressfee);
                    RrpApplication.getInstance().setFillBirthdayFee(loginbean.data.fillbirthdayfee);
                    RrpApplication.getInstance().setFillImgUrlFee(loginbean.data.fillimgurlfee);
                    RrpApplication.getInstance().setFillSexFee(loginbean.data.fillsexfee);
                    RrpApplication.getInstance().setFillUsernameFee(loginbean.data.fillusernamefee);
                    RrpApplication.getInstance().setFillPersonalTag(loginbean.data.fillpersonaltag);
                    RrpApplication.getInstance().setXtAutoGenPrice(loginbean.data.xtautogenprice);
                    RrpApplication.getInstance().setXtAutoGenBackPrice(loginbean.data.xtautogenbackprice);
                    RrpApplication.getInstance().setLevel(loginbean.data.level);
                    RrpApplication.getInstance().setAutoGenXtName(loginbean.data.autogenxtname);
                    // The price list is stored as the JSON array string that
                    // CheckSessionidService.toJson builds.
                    RrpApplication.getInstance().setGenPriceList(service.toJson(loginbean.data.genpricelist));
                    RrpApplication.getInstance().setLoginName(loginbean.data.androidcurversion);
                    RrpApplication.getInstance().setLoginToken(loginbean.data.apklink);
                    RrpApplication.getInstance().setPushMessageNo(loginbean.data.pushmessageno);
                    // The same non-empty rule applies, so an empty invite link never overwrites a
                    // stored one.
                    if(CommonUtils.isNotEmpty(loginbean.data.invitfriendurl))
                    {
                        AppSettings.getInstance(service.getApplicationContext()).setInvitFriendUrl(loginbean.data.invitfriendurl);
                    }
                    Intent intent = new Intent();
                    // A value of 1 sends the user to login after the check; the new-task flag is
                    // needed to start an activity from a service context.
                    if(service.redirectToLogin == 1)
                    {
                        intent.setClass(service.getApplicationContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        service.startActivity(intent);
                    }
                    // Reached only with a parsed bean; if parsing failed, the service is not
                    // stopped here.
                    service.stopSelf();
                }
                break;
            }
            default:
                break;
        }
    }
}
