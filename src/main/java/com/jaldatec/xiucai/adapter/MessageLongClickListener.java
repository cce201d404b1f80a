/*
 * On a long press, opens the ContextMenu screen for a result, passing the message position and the
 * video message type.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.jaldatec.xiucai.activity.ContextMenu;

class MessageLongClickListener implements View.OnLongClickListener {

    final int position;
    final ChatMessageAdapter owner;

    MessageLongClickListener(ChatMessageAdapter adapter, int position) {
        owner = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // Request code 3 lets the host activity know the result comes from this menu.
        owner.activity.startActivityForResult(
                new Intent(owner.activity, ContextMenu.class)
                        .putExtra("position", position)
                        .putExtra("type", EMMessage.Type.VIDEO.ordinal())
                , 3);
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
