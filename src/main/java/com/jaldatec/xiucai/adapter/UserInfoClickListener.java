/*
 * Opens the profile screen of the user named in an @-message item once LoginChecker allows it,
 * passing that user's uuid as the "touuid" extra.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.utils.LoginChecker;

class UserInfoClickListener implements View.OnClickListener
{


    final AtMessageAdapter owner;
    final String userUuid;

    UserInfoClickListener(AtMessageAdapter owner, String userUuid) {
        this.owner = owner;
        this.userUuid = userUuid;
    }

    @Override
    public void onClick(View view) {

        // The login check and the transition override both cast the adapter's context to Activity,
        // so it must be one. The override applies shift_right_in and fade_out_nodelay to this
        // launch.
        if(LoginChecker.checkLogin((Activity)owner.context))
        {
            Intent intent = new Intent(owner.context, UserInfoActivity.class);
            intent.putExtra("touuid", userUuid);
            owner.context.startActivity(intent);
            ((Activity)owner.context).overridePendingTransition(R.anim.shift_right_in , R.anim.fade_out_nodelay);
        }
    }
}
