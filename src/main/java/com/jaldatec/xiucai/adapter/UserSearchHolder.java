/*
 * Caches the avatar, verified badge and name views of one user search row, kept as the row's tag.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class UserSearchHolder {
    ImageView avatarView;
    ImageView verifiedView;
    TextView nameView;

    final UserSearchAdapter adapter;

    UserSearchHolder(UserSearchAdapter adapter) {
        this.adapter = adapter;
    }
}
