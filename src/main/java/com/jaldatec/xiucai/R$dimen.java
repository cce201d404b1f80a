/*
 * Maps each packaged dimension resource name to its integer resource ID, for code that asks the
 * Android resources API for a size, spacing or similar value. Every field shares package byte 0x7f
 * and type byte 0x08, so only the low 16 bits tell entries apart. The measurement itself, with its
 * unit, lives in the resource table and becomes a pixel value only when a resource getter reads
 * it. There are no methods or state, and the constants are compile-time values inlined into the
 * classes that use them.
 */
package com.jaldatec.xiucai;

public final class R$dimen {
    /**
     * Worked example: 0x7f08000c is package 0x7f, type 0x08 and entry 0x000c (12), while the next
     * field, abc_action_bar_default_height_material, is entry 0x0001. Entry order therefore does
     * not follow the alphabetical field order, and no ID can be derived from its neighbour.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f08000c;
    public static final int abc_action_bar_default_height_material = 0x7f080001;
    public static final int abc_action_bar_default_padding_material = 0x7f080002;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080011;
    public static final int abc_action_bar_navigation_padding_start_material = 0x7f08000d;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f08000e;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f080012;
    public static final int abc_action_bar_progress_bar_size = 0x7f080003;
    public static final int abc_action_bar_stacked_max_height = 0x7f080013;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f080014;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f080015;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f080016;
    public static final int abc_action_button_min_height_material = 0x7f080017;
    public static final int abc_action_button_min_width_material = 0x7f080018;
    public static final int abc_action_button_min_width_overflow_material = 0x7f080019;
    /**
     * abc_alert_dialog_button_bar_height holds entry 0x0000, the lowest here. Its full ID
     * 0x7f080000 is still nonzero, which keeps it distinct from 0, the value the platform uses to
     * mean no resource.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f080000;
    public static final int abc_button_inset_horizontal_material = 0x7f08001a;
    public static final int abc_button_inset_vertical_material = 0x7f08001b;
    public static final int abc_button_padding_horizontal_material = 0x7f08001c;
    public static final int abc_button_padding_vertical_material = 0x7f08001d;
    public static final int abc_config_prefDialogWidth = 0x7f080006;
    public static final int abc_control_corner_material = 0x7f08001e;
    public static final int abc_control_inset_material = 0x7f08001f;
    public static final int abc_control_padding_material = 0x7f080020;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f080021;
    public static final int abc_dialog_min_width_major = 0x7f080022;
    public static final int abc_dialog_min_width_minor = 0x7f080023;
    public static final int abc_dialog_padding_material = 0x7f080024;
    public static final int abc_dialog_padding_top_material = 0x7f080025;
    /**
     * Names ending in alpha sit in this dimension table like the rest, so they share type byte
     * 0x08. The ID says nothing about whether the stored value is a length or a plain number; that
     * depends on how the resource was defined.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f080026;
    public static final int abc_disabled_alpha_material_light = 0x7f080027;
    public static final int abc_dropdownitem_icon_width = 0x7f080028;
    public static final int abc_dropdownitem_text_padding_left = 0x7f080029;
    public static final int abc_dropdownitem_text_padding_right = 0x7f08002a;
    public static final int abc_edit_text_inset_bottom_material = 0x7f08002b;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f08002c;
    public static final int abc_edit_text_inset_top_material = 0x7f08002d;
    public static final int abc_floating_window_z = 0x7f08002e;
    public static final int abc_list_item_padding_horizontal_material = 0x7f08002f;
    public static final int abc_panel_menu_list_width = 0x7f080030;
    public static final int abc_search_view_preferred_width = 0x7f080031;
    public static final int abc_search_view_text_min_width = 0x7f080007;
    public static final int abc_switch_padding = 0x7f080010;
    public static final int abc_text_size_body_1_material = 0x7f080032;
    public static final int abc_text_size_body_2_material = 0x7f080033;
    public static final int abc_text_size_button_material = 0x7f080034;
    public static final int abc_text_size_caption_material = 0x7f080035;
    public static final int abc_text_size_display_1_material = 0x7f080036;
    public static final int abc_text_size_display_2_material = 0x7f080037;
    public static final int abc_text_size_display_3_material = 0x7f080038;
    public static final int abc_text_size_display_4_material = 0x7f080039;
    public static final int abc_text_size_headline_material = 0x7f08003a;
    public static final int abc_text_size_large_material = 0x7f08003b;
    public static final int abc_text_size_medium_material = 0x7f08003c;
    public static final int abc_text_size_menu_material = 0x7f08003d;
    public static final int abc_text_size_small_material = 0x7f08003e;
    public static final int abc_text_size_subhead_material = 0x7f08003f;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f080004;
    public static final int abc_text_size_title_material = 0x7f080040;
    public static final int abc_text_size_title_material_toolbar = 0x7f080005;
    /**
     * activity_horizontal_margin (entry 0x000f) and activity_vertical_margin (0x0041) are paired
     * by name but far apart in numbering, so treat each as an independent constant.
     */
    public static final int activity_horizontal_margin = 0x7f08000f;
    public static final int activity_vertical_margin = 0x7f080041;
    public static final int alphabet_size = 0x7f080042;
    /**
     * The four dialog_fixed_ entries take the consecutive IDs 0x0008 to 0x000b. Because the fields
     * are inlined at compile time, a rebuild that renumbers them also requires recompiling every
     * class that reads them.
     */
    public static final int dialog_fixed_height_major = 0x7f080008;
    public static final int dialog_fixed_height_minor = 0x7f080009;
    public static final int dialog_fixed_width_major = 0x7f08000a;
    public static final int dialog_fixed_width_minor = 0x7f08000b;
    public static final int disabled_alpha_material_dark = 0x7f080043;
    public static final int disabled_alpha_material_light = 0x7f080044;
    public static final int expand_tab_eara_height = 0x7f080045;
    public static final int expand_tab_item_height = 0x7f080046;
    public static final int header_footer_left_right_padding = 0x7f080047;
    public static final int header_footer_top_bottom_padding = 0x7f080048;
    public static final int height_top_bar = 0x7f080049;
    public static final int image_thumbnail_size = 0x7f08004a;
    public static final int image_thumbnail_spacing = 0x7f08004b;
    public static final int indicator_corner_radius = 0x7f08004c;
    public static final int indicator_internal_padding = 0x7f08004d;
    public static final int indicator_right_padding = 0x7f08004e;
    public static final int margin_chat_activity = 0x7f08004f;
    public static final int min_height_header_materiallike = 0x7f080050;
    public static final int min_height_textheader_materiallike = 0x7f080051;
    public static final int notification_large_icon_height = 0x7f080052;
    public static final int notification_large_icon_width = 0x7f080053;
    public static final int notification_subtext_size = 0x7f080054;
    public static final int padding_search_bar = 0x7f080055;
    public static final int size_avatar = 0x7f080056;
    /**
     * The umeng_socialize_pad_window_ pair closes the table at entries 0x0057 and 0x0058, the
     * highest indices of this type, and resolves through the same 0x7f package as the other
     * dimensions.
     */
    public static final int umeng_socialize_pad_window_height = 0x7f080057;
    public static final int umeng_socialize_pad_window_width = 0x7f080058;
}
