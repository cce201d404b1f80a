/*
 * Holds the integer IDs under which the app's packaged color resources are registered, one public
 * static final field per resource name, for code that resolves a color through the Android
 * resources API. The values are identifiers, not colors: each follows the platform 0xPPTTEEEE
 * layout, and every field here shares the package byte 0x7f and the type byte 0x0d, so only the
 * low 16 bits tell entries apart. The class has no methods and no mutable state, so nothing
 * depends on call order. The one rule is that each number must equal the ID the built resource
 * table gives that name.
 */
package com.jaldatec.xiucai;

/**
 * Final and made only of static constants, so it works purely as a namespace. Every field is a
 * compile-time constant, so javac copies the number into each class that reads it; changing a
 * value here without recompiling those classes leaves them holding the old ID.
 */
public final class R$color {
    /**
     * Worked example of the ID layout: 0x7f0d00b3 splits into package 0x7f, type 0x0d and entry
     * 0x00b3, which is 179. abc_input_method_navigation_guard two lines down has entry 0x0000, so
     * entry numbers do not follow the alphabetical order of the fields.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0d00b3;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0d00b4;
    /**
     * Entry 0x0000 is the lowest index of this type, yet the full ID 0x7f0d0000 is still nonzero
     * because the package and type bytes are set, so it is never confused with 0, which the
     * platform uses to mean no resource.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0d0000;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0d00b5;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0d00b6;
    public static final int abc_primary_text_material_dark = 0x7f0d00b7;
    public static final int abc_primary_text_material_light = 0x7f0d00b8;
    public static final int abc_search_url_text = 0x7f0d00b9;
    public static final int abc_search_url_text_normal = 0x7f0d0001;
    public static final int abc_search_url_text_pressed = 0x7f0d0002;
    public static final int abc_search_url_text_selected = 0x7f0d0003;
    public static final int abc_secondary_text_material_dark = 0x7f0d00ba;
    public static final int abc_secondary_text_material_light = 0x7f0d00bb;
    /**
     * The _dark and _light variants are separate entries, here with consecutive IDs 0x0004 and
     * 0x0005. Nothing in this class chooses between them, so the caller must pass the ID that
     * matches its theme.
     */
    public static final int accent_material_dark = 0x7f0d0004;
    public static final int accent_material_light = 0x7f0d0005;
    public static final int background_floating_material_dark = 0x7f0d0006;
    public static final int background_floating_material_light = 0x7f0d0007;
    public static final int background_material_dark = 0x7f0d0008;
    public static final int background_material_light = 0x7f0d0009;
    public static final int background_tab_pressed = 0x7f0d000a;
    /**
     * Short or odd names such as this one, nan, nv and tong are resource names used as they stand.
     * The field name mirrors the resource name, so renaming the field alone does not rename the
     * resource.
     */
    public static final int bantouming = 0x7f0d000b;
    public static final int bg_color1 = 0x7f0d000c;
    public static final int bg_color2 = 0x7f0d000d;
    public static final int bg_color3 = 0x7f0d000e;
    public static final int bg_color4 = 0x7f0d000f;
    public static final int bg_color5 = 0x7f0d0010;
    public static final int bg_color_background = 0x7f0d0011;
    public static final int bg_color_white = 0x7f0d0012;
    public static final int black = 0x7f0d0013;
    /**
     * A hex-looking suffix such as the one in black_323232 is only part of the name. The field
     * holds the resource ID 0x7f0d0014, and the actual color is read from the resource table at
     * lookup time.
     */
    public static final int black_323232 = 0x7f0d0014;
    public static final int black_4a5357 = 0x7f0d0015;
    public static final int black_light_line = 0x7f0d0016;
    public static final int black_light_main = 0x7f0d0017;
    public static final int black_line = 0x7f0d0018;
    public static final int black_name = 0x7f0d0019;
    public static final int blcak_main = 0x7f0d001a;
    public static final int blue = 0x7f0d001b;
    public static final int blue_34a9b8 = 0x7f0d001c;
    public static final int blue_81cfeb = 0x7f0d001d;
    public static final int blue_acction = 0x7f0d001e;
    public static final int blue_light = 0x7f0d001f;
    public static final int bottom_text_color_normal = 0x7f0d0020;
    public static final int bright_foreground_disabled_material_dark = 0x7f0d0021;
    public static final int bright_foreground_disabled_material_light = 0x7f0d0022;
    public static final int bright_foreground_inverse_material_dark = 0x7f0d0023;
    public static final int bright_foreground_inverse_material_light = 0x7f0d0024;
    public static final int bright_foreground_material_dark = 0x7f0d0025;
    public static final int bright_foreground_material_light = 0x7f0d0026;
    /**
     * Normal and pressed variants (btn_blue_normal 0x0027, btn_blue_pressed 0x0028) are
     * independent IDs. This class records no relation between entries, so any state-dependent
     * appearance has to be put together from them elsewhere.
     */
    public static final int btn_blue_normal = 0x7f0d0027;
    public static final int btn_blue_pressed = 0x7f0d0028;
    public static final int btn_gray_normal = 0x7f0d0029;
    public static final int btn_gray_pressed_status = 0x7f0d002a;
    public static final int button_material_dark = 0x7f0d002b;
    public static final int button_material_light = 0x7f0d002c;
    public static final int cheng_ff522a = 0x7f0d002d;
    public static final int cheng_ff6600 = 0x7f0d002e;
    public static final int choose_eara_item_press_color = 0x7f0d002f;
    public static final int common_bg = 0x7f0d0030;
    public static final int darkslategray = 0x7f0d0031;
    public static final int dim_foreground_disabled_material_dark = 0x7f0d0032;
    public static final int dim_foreground_disabled_material_light = 0x7f0d0033;
    public static final int dim_foreground_material_dark = 0x7f0d0034;
    public static final int dim_foreground_material_light = 0x7f0d0035;
    public static final int dimgrey = 0x7f0d0036;
    public static final int error_item_color = 0x7f0d0037;
    public static final int f5f5f5 = 0x7f0d0038;
    public static final int f7f7f7 = 0x7f0d0039;
    public static final int find_order = 0x7f0d003a;
    public static final int floralwhite = 0x7f0d003b;
    public static final int gray858e99 = 0x7f0d003c;
    public static final int gray_808080 = 0x7f0d003d;
    public static final int gray_a7a7a7 = 0x7f0d003e;
    public static final int gray_background = 0x7f0d003f;
    public static final int gray_feed_time = 0x7f0d0040;
    public static final int gray_kaopu = 0x7f0d0041;
    public static final int gray_light = 0x7f0d0042;
    public static final int gray_light_main = 0x7f0d0043;
    public static final int gray_line = 0x7f0d0044;
    public static final int gray_main = 0x7f0d0045;
    public static final int gray_normal = 0x7f0d0046;
    public static final int gray_title = 0x7f0d0047;
    public static final int green_06bf04 = 0x7f0d0048;
    public static final int green_138d53 = 0x7f0d0049;
    public static final int green_33cc66 = 0x7f0d004a;
    public static final int green_3ea273 = 0x7f0d004b;
    public static final int grid_state_focused = 0x7f0d004c;
    public static final int grid_state_pressed = 0x7f0d004d;
    public static final int highlighted_text_material_dark = 0x7f0d004e;
    public static final int highlighted_text_material_light = 0x7f0d004f;
    public static final int hint_foreground_material_dark = 0x7f0d0050;
    public static final int hint_foreground_material_light = 0x7f0d0051;
    public static final int kaopu_tv_yellow = 0x7f0d0052;
    public static final int line_bfbfc0 = 0x7f0d0053;
    public static final int line_e7e7e7 = 0x7f0d0054;
    public static final int line_gray = 0x7f0d0055;
    public static final int link_text_material_dark = 0x7f0d0056;
    public static final int link_text_material_light = 0x7f0d0057;
    public static final int main_color = 0x7f0d0058;
    public static final int main_text = 0x7f0d0059;
    public static final int material_blue_grey_800 = 0x7f0d005a;
    public static final int material_blue_grey_900 = 0x7f0d005b;
    public static final int material_blue_grey_950 = 0x7f0d005c;
    public static final int material_deep_teal_200 = 0x7f0d005d;
    public static final int material_deep_teal_500 = 0x7f0d005e;
    public static final int minor_text = 0x7f0d005f;
    public static final int nan = 0x7f0d0060;
    public static final int no_color = 0x7f0d0061;
    public static final int nv = 0x7f0d0062;
    public static final int oldlace = 0x7f0d0063;
    public static final int orange = 0x7f0d0064;
    public static final int primary_dark_material_dark = 0x7f0d0065;
    public static final int primary_dark_material_light = 0x7f0d0066;
    public static final int primary_material_dark = 0x7f0d0067;
    public static final int primary_material_light = 0x7f0d0068;
    public static final int primary_text_default_material_dark = 0x7f0d0069;
    public static final int primary_text_default_material_light = 0x7f0d006a;
    public static final int primary_text_disabled_material_dark = 0x7f0d006b;
    public static final int primary_text_disabled_material_light = 0x7f0d006c;
    public static final int red = 0x7f0d006d;
    public static final int red_e64647 = 0x7f0d006e;
    public static final int red_ff3333 = 0x7f0d006f;
    public static final int red_light = 0x7f0d0070;
    public static final int ripple_material_dark = 0x7f0d0071;
    public static final int ripple_material_light = 0x7f0d0072;
    public static final int secondary_text_default_material_dark = 0x7f0d0073;
    public static final int secondary_text_default_material_light = 0x7f0d0074;
    public static final int secondary_text_disabled_material_dark = 0x7f0d0075;
    public static final int secondary_text_disabled_material_light = 0x7f0d0076;
    public static final int selecter_e5a685 = 0x7f0d0077;
    public static final int selecter_e8e8e8 = 0x7f0d0078;
    public static final int special_text = 0x7f0d0079;
    public static final int switch_thumb_disabled_material_dark = 0x7f0d007a;
    public static final int switch_thumb_disabled_material_light = 0x7f0d007b;
    /**
     * switch_thumb_material_dark jumps to entry 0x00bc, while its neighbours
     * switch_thumb_disabled_material_light and switch_thumb_normal_material_dark sit at 0x007b and
     * 0x007c. This is another case where listing order and ID order differ, so never compute one
     * ID by adding an offset to another.
     */
    public static final int switch_thumb_material_dark = 0x7f0d00bc;
    public static final int switch_thumb_material_light = 0x7f0d00bd;
    public static final int switch_thumb_normal_material_dark = 0x7f0d007c;
    public static final int switch_thumb_normal_material_light = 0x7f0d007d;
    /**
     * The t_shirt_ series happens to occupy the 24 consecutive entries 0x007e through 0x0095. That
     * contiguity comes from this numbering and not from any rule in the class, so refer to the
     * named fields rather than to a numeric range.
     */
    public static final int t_shirt_000000 = 0x7f0d007e;
    public static final int t_shirt_001a66 = 0x7f0d007f;
    public static final int t_shirt_0066cc = 0x7f0d0080;
    public static final int t_shirt_008c00 = 0x7f0d0081;
    public static final int t_shirt_0095ff = 0x7f0d0082;
    public static final int t_shirt_362f2d = 0x7f0d0083;
    public static final int t_shirt_3c0066 = 0x7f0d0084;
    public static final int t_shirt_404040 = 0x7f0d0085;
    public static final int t_shirt_6cbf00 = 0x7f0d0086;
    public static final int t_shirt_71bbe0 = 0x7f0d0087;
    public static final int t_shirt_75008c = 0x7f0d0088;
    public static final int t_shirt_800000 = 0x7f0d0089;
    public static final int t_shirt_808080 = 0x7f0d008a;
    public static final int t_shirt_a8e000 = 0x7f0d008b;
    public static final int t_shirt_be8145 = 0x7f0d008c;
    public static final int t_shirt_cc0000 = 0x7f0d008d;
    public static final int t_shirt_cccccc = 0x7f0d008e;
    public static final int t_shirt_ff0000 = 0x7f0d008f;
    public static final int t_shirt_ff338f = 0x7f0d0090;
    public static final int t_shirt_ff5500 = 0x7f0d0091;
    public static final int t_shirt_ff8000 = 0x7f0d0092;
    public static final int t_shirt_ffbf00 = 0x7f0d0093;
    public static final int t_shirt_ffbfd4 = 0x7f0d0094;
    public static final int t_shirt_ffffff = 0x7f0d0095;
    public static final int tag = 0x7f0d0096;
    public static final int tag_background_gray = 0x7f0d0097;
    public static final int tag_tv_gray = 0x7f0d0098;
    public static final int test1 = 0x7f0d0099;
    public static final int test2 = 0x7f0d009a;
    public static final int test3 = 0x7f0d009b;
    public static final int text_color = 0x7f0d009c;
    public static final int title_text = 0x7f0d009d;
    public static final int tong = 0x7f0d009e;
    public static final int top_bar = 0x7f0d009f;
    public static final int top_bar_normal_bg = 0x7f0d00a0;
    /**
     * top_category_scroll_text_color_day is listed between top_bar_normal_bg (0x00a0) and
     * transparent (0x00a1), but it carries entry 0x00be, the highest index in this class.
     */
    public static final int top_category_scroll_text_color_day = 0x7f0d00be;
    public static final int transparent = 0x7f0d00a1;
    public static final int try_name = 0x7f0d00a2;
    /**
     * The umeng_socialize_ entries take indices 0x00a3 to 0x00af under the same package byte 0x7f
     * as every other field, so they resolve through this app's resource table in the same way.
     */
    public static final int umeng_socialize_color_group = 0x7f0d00a3;
    public static final int umeng_socialize_comments_bg = 0x7f0d00a4;
    public static final int umeng_socialize_divider = 0x7f0d00a5;
    public static final int umeng_socialize_edit_bg = 0x7f0d00a6;
    public static final int umeng_socialize_grid_divider_line = 0x7f0d00a7;
    public static final int umeng_socialize_list_item_bgcolor = 0x7f0d00a8;
    public static final int umeng_socialize_list_item_textcolor = 0x7f0d00a9;
    public static final int umeng_socialize_text_friends_list = 0x7f0d00aa;
    public static final int umeng_socialize_text_share_content = 0x7f0d00ab;
    public static final int umeng_socialize_text_time = 0x7f0d00ac;
    public static final int umeng_socialize_text_title = 0x7f0d00ad;
    public static final int umeng_socialize_text_ucenter = 0x7f0d00ae;
    public static final int umeng_socialize_ucenter_bg = 0x7f0d00af;
    public static final int voip_interface_text_color = 0x7f0d00b0;
    public static final int white = 0x7f0d00b1;
    /**
     * zhishitiao carries 0x00b2, one below 0x00b3, the entry of the first field in the class. The
     * twelve IDs from 0x00b3 to 0x00be go to names spread through the list, not to its end.
     */
    public static final int zhishitiao = 0x7f0d00b2;
}
