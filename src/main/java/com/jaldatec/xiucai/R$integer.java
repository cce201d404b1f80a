/*
 * Lists the IDs of the app's packaged integer resources, each with package byte 0x7f, type byte
 * 0x0b and an entry index from 0x0000 to 0x0004.
 */
package com.jaldatec.xiucai;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 0x7f0b0001;
    public static final int abc_config_activityShortDur = 0x7f0b0002;
    public static final int abc_max_action_buttons = 0x7f0b0000;
    public static final int cancel_button_image_alpha = 0x7f0b0003;
    public static final int status_bar_notification_info_maxnum = 0x7f0b0004;
}
