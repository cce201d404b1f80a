/*
 * Holds one int constant per drawable name, 828 public static final fields and nothing else, with
 * no methods and no mutable state. Callers read a field such as about to get the int that
 * identifies that drawable, and pass it on wherever a drawable ID is taken. Every value has the
 * same upper half, 0x7f02, and the lower 16 bits run from 0x0000 to 0x033b with each value used
 * exactly once. So any two names here compare unequal as IDs, and all of them are positive ints.
 * Fields follow name order and their values mostly rise with it, one step per field; the one
 * exception is noted where it sits.
 */
package com.jaldatec.xiucai;

/**
 * Each field is a static final int set from a literal, so the Java language treats it as a
 * constant expression. That lets it serve as a case label in a switch. It also means a class that
 * reads a field compiles the number into itself rather than loading it here, so changing a value
 * takes effect only once every class that uses it is compiled again. No value here is 0, so 0 can
 * mark "no drawable" without clashing with any entry.
 */
public final class R$drawable {
    /**
     * Smallest value in the table, 0x7f020000. Entries from here down to
     * abc_textfield_search_material share the abc_ prefix and fill the first 59 slots, 0x0000
     * through 0x003a. The first entry without that prefix, about, gets the next slot, 0x003b.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020000;
    public static final int abc_btn_borderless_material = 0x7f020001;
    public static final int abc_btn_check_material = 0x7f020002;
    /**
     * These two names differ only in their numeric suffix, and their values sit one apart:
     * 0x7f020003 and 0x7f020004. The radio and switch pairs below follow the same pattern, with
     * the lower suffix taking the lower value.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020003;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020004;
    public static final int abc_btn_default_mtrl_shape = 0x7f020005;
    public static final int abc_btn_radio_material = 0x7f020006;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020007;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020008;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f020009;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f02000a;
    /**
     * Here the suffixes are zero-padded to five digits, 00001 and 00012. Name order and number
     * order therefore agree, and the values are 0x7f02000b and 0x7f02000c.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000b;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000c;
    public static final int abc_cab_background_internal_bg = 0x7f02000d;
    public static final int abc_cab_background_top_material = 0x7f02000e;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f02000f;
    /**
     * In this pair, and in every other _dark/_light pair in this table, the _light value is
     * exactly one above its _dark partner. For example, 0x7f020010 pairs with 0x7f020011. Code
     * that switches between themes by picking one of the two names works either way, because both
     * are plain fields.
     */
    public static final int abc_dialog_material_background_dark = 0x7f020010;
    public static final int abc_dialog_material_background_light = 0x7f020011;
    public static final int abc_edit_text_material = 0x7f020012;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020013;
    public static final int abc_ic_clear_mtrl_alpha = 0x7f020014;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020015;
    public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f020016;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020017;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020018;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f020019;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001a;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001b;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02001c;
    public static final int abc_ic_search_api_mtrl_alpha = 0x7f02001d;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f02001e;
    public static final int abc_item_background_holo_dark = 0x7f02001f;
    public static final int abc_item_background_holo_light = 0x7f020020;
    public static final int abc_list_divider_mtrl_alpha = 0x7f020021;
    public static final int abc_list_focused_holo = 0x7f020022;
    public static final int abc_list_longpressed_holo = 0x7f020023;
    public static final int abc_list_pressed_holo_dark = 0x7f020024;
    public static final int abc_list_pressed_holo_light = 0x7f020025;
    /**
     * A long name still takes only one slot. abc_list_selector_background_transition_holo_dark is
     * 0x7f020026, directly after abc_list_pressed_holo_light at 0x7f020025.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f020026;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f020027;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f020028;
    public static final int abc_list_selector_disabled_holo_light = 0x7f020029;
    public static final int abc_list_selector_holo_dark = 0x7f02002a;
    public static final int abc_list_selector_holo_light = 0x7f02002b;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f02002c;
    public static final int abc_popup_background_mtrl_mult = 0x7f02002d;
    public static final int abc_ratingbar_full_material = 0x7f02002e;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f02002f;
    public static final int abc_spinner_textfield_background_material = 0x7f020030;
    public static final int abc_switch_thumb_material = 0x7f020031;
    public static final int abc_switch_track_mtrl_alpha = 0x7f020032;
    public static final int abc_tab_indicator_material = 0x7f020033;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f020034;
    public static final int abc_text_cursor_mtrl_alpha = 0x7f020035;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f020036;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f020037;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020038;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020039;
    public static final int abc_textfield_search_material = 0x7f02003a;
    /**
     * First value after the abc_ block, 0x7f02003b, which is 59 in decimal. Every later entry that
     * is not out of sequence equals this value plus its distance below it in the list.
     */
    public static final int about = 0x7f02003b;
    public static final int actionbar_camera_icon = 0x7f02003c;
    public static final int add = 0x7f02003d;
    public static final int add_circel_image = 0x7f02003e;
    public static final int add_tag_bg_hui = 0x7f02003f;
    public static final int add_tag_bg_lv = 0x7f020040;
    public static final int addcare = 0x7f020041;
    public static final int anonymity_noclick = 0x7f020042;
    public static final int app_panel_video_icon = 0x7f020043;
    public static final int arrow_you_hei = 0x7f020044;
    public static final int arrowhead = 0x7f020045;
    public static final int arrows = 0x7f020046;
    public static final int bad = 0x7f020047;
    public static final int baizhu = 0x7f020048;
    public static final int bangding = 0x7f020049;
    public static final int banner_delete = 0x7f02004a;
    public static final int beizi = 0x7f02004b;
    public static final int bg_back = 0x7f02004c;
    public static final int bg_cancel = 0x7f02004d;
    public static final int bg_color = 0x7f02004e;
    public static final int bg_contact_search = 0x7f02004f;
    public static final int bg_coy = 0x7f020050;
    public static final int bg_expression = 0x7f020051;
    /**
     * bg_expression is 0x7f020051, and the six numbered variants follow it without a gap.
     * bg_expression_1 is 0x7f020052 and bg_expression_6 is 0x7f020057, so bg_expression_1 + (n -
     * 1) yields variant n for n from 1 to 6. That arithmetic holds only while these seven values
     * stay consecutive.
     */
    public static final int bg_expression_1 = 0x7f020052;
    public static final int bg_expression_2 = 0x7f020053;
    public static final int bg_expression_3 = 0x7f020054;
    public static final int bg_expression_4 = 0x7f020055;
    public static final int bg_expression_5 = 0x7f020056;
    public static final int bg_expression_6 = 0x7f020057;
    public static final int bg_filter_job = 0x7f020058;
    public static final int bg_font = 0x7f020059;
    public static final int bg_impression = 0x7f02005a;
    public static final int bg_issued_job = 0x7f02005b;
    public static final int bg_joblist = 0x7f02005c;
    public static final int bg_kuang = 0x7f02005d;
    public static final int bg_large_radius = 0x7f02005e;
    public static final int bg_ok = 0x7f02005f;
    public static final int bg_ok_first = 0x7f020060;
    public static final int bg_praise = 0x7f020061;
    public static final int bg_price = 0x7f020062;
    public static final int bg_qq_login = 0x7f020063;
    public static final int bg_red_shape = 0x7f020064;
    public static final int bg_renzheng = 0x7f020065;
    public static final int bg_renzheng2 = 0x7f020066;
    public static final int bg_sale_diy = 0x7f020067;
    public static final int bg_save = 0x7f020068;
    public static final int bg_size_icon = 0x7f020069;
    public static final int bg_skill = 0x7f02006a;
    public static final int bg_splash = 0x7f02006b;
    /**
     * The _default entry sits one below its _selected partner here, 0x7f02006c against 0x7f02006d.
     * Other default/selected pairs below do not all keep a gap of one, so it should not be
     * assumed.
     */
    public static final int bg_thirdparty_qq_default = 0x7f02006c;
    public static final int bg_thirdparty_qq_selected = 0x7f02006d;
    public static final int bgd_relatly_line = 0x7f02006e;
    /**
     * Eight bianxian_ entries occupy 0x7f02006f through 0x7f020076 in name order, from _makebei to
     * _yifu.
     */
    public static final int bianxian_makebei = 0x7f02006f;
    public static final int bianxian_mark = 0x7f020070;
    public static final int bianxian_phone = 0x7f020071;
    public static final int bianxian_photo = 0x7f020072;
    public static final int bianxian_shoujike = 0x7f020073;
    public static final int bianxian_tee = 0x7f020074;
    public static final int bianxian_xiangkuang = 0x7f020075;
    public static final int bianxian_yifu = 0x7f020076;
    public static final int biaoqian_bg = 0x7f020077;
    public static final int black = 0x7f020078;
    public static final int bofang = 0x7f020079;
    /**
     * Each boy_ base name is followed by its _person twin at one higher value. boy_hero is
     * 0x7f02007a and boy_hero_person is 0x7f02007b. The same holds for _kenan, _putong and
     * _sunwukong, so the eight boy_ entries fill 0x7f02007a through 0x7f020081.
     */
    public static final int boy_hero = 0x7f02007a;
    public static final int boy_hero_person = 0x7f02007b;
    public static final int boy_kenan = 0x7f02007c;
    public static final int boy_kenan_person = 0x7f02007d;
    public static final int boy_putong = 0x7f02007e;
    public static final int boy_putong_person = 0x7f02007f;
    public static final int boy_sunwukong = 0x7f020080;
    public static final int boy_sunwukong_person = 0x7f020081;
    public static final int bt_queding = 0x7f020082;
    public static final int bt_quxiao = 0x7f020083;
    public static final int bt_shanchu = 0x7f020084;
    /**
     * The _normal_shape, _pressed_shape and _selector entries for btn_blue take three consecutive
     * values, 0x7f020085 to 0x7f020087. The same normal-pressed-selector order appears for several
     * other name families below.
     */
    public static final int btn_blue_normal_shape = 0x7f020085;
    public static final int btn_blue_pressed_shape = 0x7f020086;
    public static final int btn_blue_selector = 0x7f020087;
    public static final int btn_cancel_bj = 0x7f020088;
    public static final int btn_cancel_normal_shape = 0x7f020089;
    public static final int btn_cancel_pressed_shape = 0x7f02008a;
    public static final int btn_close_hover = 0x7f02008b;
    public static final int btn_close_normal = 0x7f02008c;
    public static final int btn_common = 0x7f02008d;
    public static final int btn_common_selector = 0x7f02008e;
    public static final int btn_dashangbang = 0x7f02008f;
    public static final int btn_default = 0x7f020090;
    public static final int btn_default_1 = 0x7f020091;
    public static final int btn_default_2 = 0x7f020092;
    public static final int btn_del_search_normal = 0x7f020093;
    public static final int btn_dialog_alert = 0x7f020094;
    public static final int btn_regist_pressed = 0x7f020095;
    public static final int btn_text_selector = 0x7f020096;
    public static final int btn_xijinbang = 0x7f020097;
    public static final int button_finish = 0x7f020098;
    public static final int caina = 0x7f020099;
    public static final int caiyi = 0x7f02009a;
    /**
     * camera_switch_normal, _pressed and _selector run 0x7f02009b, 0x7f02009c, 0x7f02009d.
     */
    public static final int camera_switch_normal = 0x7f02009b;
    public static final int camera_switch_pressed = 0x7f02009c;
    public static final int camera_switch_selector = 0x7f02009d;
    public static final int care = 0x7f02009e;
    public static final int care_both = 0x7f02009f;
    public static final int careed = 0x7f0200a0;
    public static final int cha = 0x7f0200a1;
    public static final int chai = 0x7f0200a2;
    public static final int chakan = 0x7f0200a3;
    public static final int channel_glide = 0x7f0200a4;
    public static final int channel_glide_day_bg = 0x7f0200a5;
    public static final int channel_glide_press = 0x7f0200a6;
    public static final int channel_leftblock = 0x7f0200a7;
    public static final int channel_rightblock = 0x7f0200a8;
    public static final int chat = 0x7f0200a9;
    public static final int chat_error_item_bg = 0x7f0200aa;
    /**
     * chat_file has _normal and _pressed at 0x7f0200ab and 0x7f0200ac, but no _selector name.
     * chat_image and chat_location each have all three, for example chat_image at 0x7f0200ad to
     * 0x7f0200af.
     */
    public static final int chat_file_normal = 0x7f0200ab;
    public static final int chat_file_pressed = 0x7f0200ac;
    public static final int chat_image_normal = 0x7f0200ad;
    public static final int chat_image_pressed = 0x7f0200ae;
    public static final int chat_image_selector = 0x7f0200af;
    public static final int chat_item_file = 0x7f0200b0;
    /**
     * The name is used exactly as spelled, chat_location_noraml, and any reference has to spell it
     * the same way. Its value 0x7f0200b1 is one below chat_location_pressed.
     */
    public static final int chat_location_noraml = 0x7f0200b1;
    public static final int chat_location_pressed = 0x7f0200b2;
    public static final int chat_location_selector = 0x7f0200b3;
    public static final int chat_press_speak_btn = 0x7f0200b4;
    public static final int chat_takepic_normal = 0x7f0200b5;
    public static final int chat_takepic_pressed = 0x7f0200b6;
    public static final int chat_takepic_selector = 0x7f0200b7;
    public static final int chat_video_mask_to = 0x7f0200b8;
    public static final int chat_video_normal = 0x7f0200b9;
    public static final int chat_video_pressed = 0x7f0200ba;
    public static final int chat_video_selector = 0x7f0200bb;
    public static final int chat_voice_call_normal = 0x7f0200bc;
    public static final int chat_voice_call_pressed = 0x7f0200bd;
    public static final int chat_voice_call_receive = 0x7f0200be;
    public static final int chat_voice_call_self = 0x7f0200bf;
    /**
     * chatfrom_bg is 0x7f0200c0. The playing entry and its three frames follow at 0x7f0200c1
     * through 0x7f0200c4, so frame k equals chatfrom_voice_playing + k for k from 1 to 3.
     */
    public static final int chatfrom_bg = 0x7f0200c0;
    public static final int chatfrom_voice_playing = 0x7f0200c1;
    /**
     * Frame suffixes _f1 to _f3 are single digits, so name order matches frame order. Worked
     * example: chatfrom_voice_playing_f2 is 0x7f0200c1 + 2 = 0x7f0200c3.
     */
    public static final int chatfrom_voice_playing_f1 = 0x7f0200c2;
    public static final int chatfrom_voice_playing_f2 = 0x7f0200c3;
    public static final int chatfrom_voice_playing_f3 = 0x7f0200c4;
    public static final int chatting_biaoqing_btn_enable = 0x7f0200c5;
    public static final int chatting_private_btn_enable = 0x7f0200c6;
    public static final int chatting_setmode_keyboard_btn = 0x7f0200c7;
    public static final int chatting_setmode_keyboard_btn_normal = 0x7f0200c8;
    public static final int chatting_setmode_keyboard_btn_pressed = 0x7f0200c9;
    public static final int chatting_setmode_voice = 0x7f0200ca;
    public static final int chatting_setmode_voice_btn_normal = 0x7f0200cb;
    public static final int chatting_setmode_voice_btn_pressed = 0x7f0200cc;
    /**
     * Each chatto_ entry sits exactly 13 above its chatfrom_ counterpart, because eight chatting_
     * entries and chazi-free names fall between the two groups. For example, chatto_bg 0x7f0200cd
     * minus chatfrom_bg 0x7f0200c0 is 0xd, and chatto_voice_playing_f1 0x7f0200cf minus
     * chatfrom_voice_playing_f1 0x7f0200c2 is also 0xd.
     */
    public static final int chatto_bg = 0x7f0200cd;
    /**
     * chatto_voice_playing is 0x7f0200ce, and its frames _f1 to _f3 follow at 0x7f0200cf to
     * 0x7f0200d1, the same layout as the chatfrom_ frames.
     */
    public static final int chatto_voice_playing = 0x7f0200ce;
    public static final int chatto_voice_playing_f1 = 0x7f0200cf;
    public static final int chatto_voice_playing_f2 = 0x7f0200d0;
    public static final int chatto_voice_playing_f3 = 0x7f0200d1;
    public static final int chazi = 0x7f0200d2;
    public static final int check_isdefinition_selector = 0x7f0200d3;
    /**
     * check_off at 0x7f0200d4 sits below check_on at 0x7f0200d5. In this table _off comes before
     * _on simply because of name order.
     */
    public static final int check_off = 0x7f0200d4;
    public static final int check_on = 0x7f0200d5;
    public static final int check_selector = 0x7f0200d6;
    public static final int chongzhi = 0x7f0200d7;
    public static final int choose_eara_item_selector = 0x7f0200d8;
    public static final int chuizi = 0x7f0200d9;
    public static final int chuizi_bai = 0x7f0200da;
    public static final int close_icon = 0x7f0200db;
    public static final int colorselect = 0x7f0200dc;
    public static final int comment_feed = 0x7f0200dd;
    public static final int comment_icon = 0x7f0200de;
    public static final int comment_img = 0x7f0200df;
    public static final int comment_rank_click = 0x7f0200e0;
    public static final int comment_rank_selector = 0x7f0200e1;
    public static final int comment_rank_unclick = 0x7f0200e2;
    public static final int common_tab_bg = 0x7f0200e3;
    public static final int community_care = 0x7f0200e4;
    public static final int community_status = 0x7f0200e5;
    public static final int context_menu_item_bg = 0x7f0200e6;
    public static final int dahong = 0x7f0200e7;
    public static final int daoqi = 0x7f0200e8;
    /**
     * dashang1 to dashang4 take 0x7f0200e9 to 0x7f0200ec, so dashang1 + (n - 1) gives entry n for
     * n from 1 to 4.
     */
    public static final int dashang1 = 0x7f0200e9;
    public static final int dashang2 = 0x7f0200ea;
    public static final int dashang3 = 0x7f0200eb;
    public static final int dashang4 = 0x7f0200ec;
    public static final int dashangmsg = 0x7f0200ed;
    public static final int day_task = 0x7f0200ee;
    public static final int default_avatar = 0x7f0200ef;
    public static final int default_head2 = 0x7f0200f0;
    public static final int default_head_red = 0x7f0200f1;
    public static final int default_image = 0x7f0200f2;
    public static final int default_ptr_flip = 0x7f0200f3;
    public static final int default_ptr_rotate = 0x7f0200f4;
    public static final int delete_issued_job = 0x7f0200f5;
    public static final int delete_tag = 0x7f0200f6;
    public static final int deleteimage = 0x7f0200f7;
    public static final int deleteorder = 0x7f0200f8;
    public static final int dialog_edge = 0x7f0200f9;
    public static final int dian = 0x7f0200fa;
    public static final int dibu = 0x7f0200fb;
    public static final int dibu_chongzhi = 0x7f0200fc;
    public static final int dingbu = 0x7f0200fd;
    public static final int dingdan = 0x7f0200fe;
    public static final int dingdanmsg = 0x7f0200ff;
    /**
     * discover_default and discover_selected are adjacent, 0x7f020100 and 0x7f020101. This is the
     * first entry whose low 16 bits pass 0x00ff.
     */
    public static final int discover_default = 0x7f020100;
    public static final int discover_selected = 0x7f020101;
    public static final int distance = 0x7f020102;
    public static final int dongtai = 0x7f020103;
    public static final int droid = 0x7f020104;
    public static final int duihuakuang = 0x7f020105;
    public static final int dustbin = 0x7f020106;
    public static final int editintro_choice = 0x7f020107;
    /**
     * The 115 ee_ entries fill 0x7f020108 through 0x7f02017a, but in name order, not numeric
     * order. ee_1 is 0x7f020108, ee_10 is the very next value 0x7f020109, and ee_100 through
     * ee_109 follow. So ee_1 + 1 is ee_10, not ee_2, and an ID for ee_n cannot be computed as ee_1
     * + (n - 1).
     */
    public static final int ee_1 = 0x7f020108;
    /**
     * ee_10 is 0x7f020109, one above ee_1, because the name "ee_10" sorts directly after "ee_1".
     */
    public static final int ee_10 = 0x7f020109;
    public static final int ee_100 = 0x7f02010a;
    public static final int ee_101 = 0x7f02010b;
    public static final int ee_102 = 0x7f02010c;
    public static final int ee_103 = 0x7f02010d;
    public static final int ee_104 = 0x7f02010e;
    public static final int ee_105 = 0x7f02010f;
    public static final int ee_106 = 0x7f020110;
    public static final int ee_107 = 0x7f020111;
    public static final int ee_108 = 0x7f020112;
    public static final int ee_109 = 0x7f020113;
    /**
     * ee_11 is 0x7f020114. It sits after ee_100 through ee_109, eleven slots above ee_10.
     */
    public static final int ee_11 = 0x7f020114;
    public static final int ee_110 = 0x7f020115;
    public static final int ee_111 = 0x7f020116;
    public static final int ee_112 = 0x7f020117;
    public static final int ee_113 = 0x7f020118;
    public static final int ee_114 = 0x7f020119;
    /**
     * ee_115 is 0x7f02011a, the largest suffix, yet it is nowhere near the end of the ee_ block.
     * ee_12 comes straight after it.
     */
    public static final int ee_115 = 0x7f02011a;
    public static final int ee_12 = 0x7f02011b;
    public static final int ee_13 = 0x7f02011c;
    public static final int ee_14 = 0x7f02011d;
    public static final int ee_15 = 0x7f02011e;
    public static final int ee_16 = 0x7f02011f;
    public static final int ee_17 = 0x7f020120;
    public static final int ee_18 = 0x7f020121;
    public static final int ee_19 = 0x7f020122;
    /**
     * ee_2 is 0x7f020123, which is 27 slots (0x1b) above ee_1, because the 26 names ee_10 through
     * ee_19 and their three-digit forms sort between them. A table that needs ee_n by number has
     * to list each name or look it up by name.
     */
    public static final int ee_2 = 0x7f020123;
    public static final int ee_20 = 0x7f020124;
    public static final int ee_21 = 0x7f020125;
    public static final int ee_22 = 0x7f020126;
    public static final int ee_23 = 0x7f020127;
    public static final int ee_24 = 0x7f020128;
    public static final int ee_25 = 0x7f020129;
    public static final int ee_26 = 0x7f02012a;
    public static final int ee_27 = 0x7f02012b;
    public static final int ee_28 = 0x7f02012c;
    public static final int ee_29 = 0x7f02012d;
    /**
     * Every single-digit ee_ entry is followed by its two-digit relatives. ee_3 is 0x7f02012e and
     * ee_30 is 0x7f02012f.
     */
    public static final int ee_3 = 0x7f02012e;
    public static final int ee_30 = 0x7f02012f;
    public static final int ee_31 = 0x7f020130;
    public static final int ee_32 = 0x7f020131;
    public static final int ee_33 = 0x7f020132;
    public static final int ee_34 = 0x7f020133;
    public static final int ee_35 = 0x7f020134;
    public static final int ee_36 = 0x7f020135;
    public static final int ee_37 = 0x7f020136;
    public static final int ee_38 = 0x7f020137;
    public static final int ee_39 = 0x7f020138;
    public static final int ee_4 = 0x7f020139;
    public static final int ee_40 = 0x7f02013a;
    public static final int ee_41 = 0x7f02013b;
    public static final int ee_42 = 0x7f02013c;
    public static final int ee_43 = 0x7f02013d;
    public static final int ee_44 = 0x7f02013e;
    public static final int ee_45 = 0x7f02013f;
    public static final int ee_46 = 0x7f020140;
    public static final int ee_47 = 0x7f020141;
    public static final int ee_48 = 0x7f020142;
    public static final int ee_49 = 0x7f020143;
    public static final int ee_5 = 0x7f020144;
    public static final int ee_50 = 0x7f020145;
    public static final int ee_51 = 0x7f020146;
    public static final int ee_52 = 0x7f020147;
    public static final int ee_53 = 0x7f020148;
    public static final int ee_54 = 0x7f020149;
    public static final int ee_55 = 0x7f02014a;
    public static final int ee_56 = 0x7f02014b;
    public static final int ee_57 = 0x7f02014c;
    public static final int ee_58 = 0x7f02014d;
    public static final int ee_59 = 0x7f02014e;
    public static final int ee_6 = 0x7f02014f;
    public static final int ee_60 = 0x7f020150;
    public static final int ee_61 = 0x7f020151;
    public static final int ee_62 = 0x7f020152;
    public static final int ee_63 = 0x7f020153;
    public static final int ee_64 = 0x7f020154;
    public static final int ee_65 = 0x7f020155;
    public static final int ee_66 = 0x7f020156;
    public static final int ee_67 = 0x7f020157;
    public static final int ee_68 = 0x7f020158;
    public static final int ee_69 = 0x7f020159;
    public static final int ee_7 = 0x7f02015a;
    public static final int ee_70 = 0x7f02015b;
    public static final int ee_71 = 0x7f02015c;
    public static final int ee_72 = 0x7f02015d;
    public static final int ee_73 = 0x7f02015e;
    public static final int ee_74 = 0x7f02015f;
    public static final int ee_75 = 0x7f020160;
    public static final int ee_76 = 0x7f020161;
    public static final int ee_77 = 0x7f020162;
    public static final int ee_78 = 0x7f020163;
    public static final int ee_79 = 0x7f020164;
    /**
     * ee_8 is 0x7f020165 and ee_80 is 0x7f020166, the same single-then-double-digit layout as
     * above.
     */
    public static final int ee_8 = 0x7f020165;
    public static final int ee_80 = 0x7f020166;
    public static final int ee_81 = 0x7f020167;
    public static final int ee_82 = 0x7f020168;
    public static final int ee_83 = 0x7f020169;
    public static final int ee_84 = 0x7f02016a;
    public static final int ee_85 = 0x7f02016b;
    public static final int ee_86 = 0x7f02016c;
    public static final int ee_87 = 0x7f02016d;
    public static final int ee_88 = 0x7f02016e;
    public static final int ee_89 = 0x7f02016f;
    public static final int ee_9 = 0x7f020170;
    public static final int ee_90 = 0x7f020171;
    public static final int ee_91 = 0x7f020172;
    public static final int ee_92 = 0x7f020173;
    public static final int ee_93 = 0x7f020174;
    public static final int ee_94 = 0x7f020175;
    public static final int ee_95 = 0x7f020176;
    public static final int ee_96 = 0x7f020177;
    public static final int ee_97 = 0x7f020178;
    public static final int ee_98 = 0x7f020179;
    /**
     * ee_99 is the last ee_ entry at 0x7f02017a. The whole block spans 0x17a - 0x108 + 1 = 115
     * slots, one for each ee_ name.
     */
    public static final int ee_99 = 0x7f02017a;
    /**
     * enjoy_playing_default follows the ee_ block directly at 0x7f02017b.
     */
    public static final int enjoy_playing_default = 0x7f02017b;
    public static final int evaluat_img = 0x7f02017c;
    public static final int evaluate = 0x7f02017d;
    /**
     * Four evaluate_backgroud_selector_ entries take 0x7f02017e through 0x7f020181. They follow
     * the alphabetical order of their suffixes: _cha, _hao, _shang, _zhong.
     */
    public static final int evaluate_backgroud_selector_cha = 0x7f02017e;
    public static final int evaluate_backgroud_selector_hao = 0x7f02017f;
    public static final int evaluate_backgroud_selector_shang = 0x7f020180;
    public static final int evaluate_backgroud_selector_zhong = 0x7f020181;
    public static final int fanhui = 0x7f020182;
    public static final int fcircle_head_text = 0x7f020183;
    public static final int fcircle_noraml_shap = 0x7f020184;
    public static final int fcircle_praise_shape = 0x7f020185;
    public static final int feed_addpic = 0x7f020186;
    /**
     * feed_default is 0x7f020187, but feed_selected is 0x7f02018a, three above it, because
     * feed_pic and feed_pic2 sort between them. Default/selected pairs do not share one fixed
     * offset across this table.
     */
    public static final int feed_default = 0x7f020187;
    public static final int feed_pic = 0x7f020188;
    public static final int feed_pic2 = 0x7f020189;
    public static final int feed_selected = 0x7f02018a;
    public static final int feed_yuyin = 0x7f02018b;
    public static final int feed_yuyin2 = 0x7f02018c;
    public static final int fenge = 0x7f02018d;
    public static final int find_cusp = 0x7f02018e;
    public static final int find_item = 0x7f02018f;
    public static final int find_th = 0x7f020190;
    public static final int find_xj = 0x7f020191;
    /**
     * The foot_, hand_ and head_ entries each have _boy directly below _gril. For example,
     * foot_boy is 0x7f020192 and foot_gril is 0x7f020193.
     */
    public static final int foot_boy = 0x7f020192;
    public static final int foot_gril = 0x7f020193;
    public static final int fresh = 0x7f020194;
    public static final int good = 0x7f020195;
    public static final int gouwuche = 0x7f020196;
    /**
     * The gril_ base and _person entries follow the same pattern as the boy_ group, each _person
     * one above its base. The eight gril_ entries fill 0x7f020197 through 0x7f02019e, and
     * gril_alalei_person is 0x7f020198.
     */
    public static final int gril_alalei = 0x7f020197;
    public static final int gril_alalei_person = 0x7f020198;
    public static final int gril_hero = 0x7f020199;
    public static final int gril_hero_person = 0x7f02019a;
    public static final int gril_putong = 0x7f02019b;
    public static final int gril_putong_person = 0x7f02019c;
    public static final int gril_yadianna = 0x7f02019d;
    public static final int gril_yadianna_person = 0x7f02019e;
    public static final int guanggao = 0x7f02019f;
    public static final int guide_icon = 0x7f0201a0;
    public static final int hand_boy = 0x7f0201a1;
    public static final int hand_gril = 0x7f0201a2;
    public static final int hao = 0x7f0201a3;
    public static final int haozi = 0x7f0201a4;
    public static final int head_boy = 0x7f0201a5;
    public static final int head_gril = 0x7f0201a6;
    public static final int head_item_jian = 0x7f0201a7;
    /**
     * homepage_default is 0x7f0201a8 and homepage_selected is 0x7f0201a9. The same adjacency holds
     * for the huangguan_ pair just below it.
     */
    public static final int homepage_default = 0x7f0201a8;
    public static final int homepage_selected = 0x7f0201a9;
    public static final int hongbaotoutiao = 0x7f0201aa;
    public static final int huangguan_default = 0x7f0201ab;
    public static final int huangguan_select = 0x7f0201ac;
    public static final int hui_kuang = 0x7f0201ad;
    public static final int ic_contact_picture_holo = 0x7f0201ae;
    public static final int ic_hi_search = 0x7f0201af;
    public static final int ic_launcher = 0x7f0201b0;
    public static final int icon_addpic_unfocused = 0x7f0201b1;
    public static final int icon_comment = 0x7f0201b2;
    public static final int icon_daojishi = 0x7f0201b3;
    public static final int icon_data_select = 0x7f0201b4;
    public static final int icon_dingdandizhi = 0x7f0201b5;
    public static final int icon_dingdanjiage = 0x7f0201b6;
    public static final int icon_dingdanmingcheng = 0x7f0201b7;
    public static final int icon_dingdanshuliang = 0x7f0201b8;
    public static final int icon_fabuxuanshang = 0x7f0201b9;
    public static final int icon_gou = 0x7f0201ba;
    public static final int icon_huifu = 0x7f0201bb;
    public static final int icon_jiejue = 0x7f0201bc;
    public static final int icon_liaotian = 0x7f0201bd;
    public static final int icon_marka = 0x7f0201be;
    public static final int icon_mine_fenxiang = 0x7f0201bf;
    public static final int icon_qianbao = 0x7f0201c0;
    public static final int icon_qianbao_xiucaikefu = 0x7f0201c1;
    public static final int icon_qianbao_zuixinhuodong = 0x7f0201c2;
    public static final int icon_qiusheji = 0x7f0201c3;
    /**
     * Each _focused entry here is one below its _unfocused partner. icon_queding runs 0x7f0201c4
     * then 0x7f0201c5, and the _quxiao and _shanchu pairs follow the same pattern through
     * 0x7f0201c9.
     */
    public static final int icon_queding_focused = 0x7f0201c4;
    public static final int icon_queding_unfocused = 0x7f0201c5;
    public static final int icon_quxiao_focused = 0x7f0201c6;
    public static final int icon_quxiao_unfocused = 0x7f0201c7;
    public static final int icon_shanchu_focused = 0x7f0201c8;
    public static final int icon_shanchu_unfocused = 0x7f0201c9;
    public static final int icon_share = 0x7f0201ca;
    public static final int icon_shouru = 0x7f0201cb;
    public static final int icon_submitted = 0x7f0201cc;
    public static final int icon_xiaomi = 0x7f0201cd;
    public static final int icon_xuanshang = 0x7f0201ce;
    public static final int icon_zhichu = 0x7f0201cf;
    public static final int iconfontcha = 0x7f0201d0;
    public static final int icons_qianbao = 0x7f0201d1;
    public static final int icons_weixin = 0x7f0201d2;
    public static final int icons_zhifubao = 0x7f0201d3;
    /**
     * import_vresume_normal, _pressed and _selector run 0x7f0201d4 to 0x7f0201d6.
     */
    public static final int import_vresume_normal = 0x7f0201d4;
    public static final int import_vresume_pressed = 0x7f0201d5;
    public static final int import_vresume_selector = 0x7f0201d6;
    public static final int impression_share = 0x7f0201d7;
    public static final int indicator_arrow = 0x7f0201d8;
    public static final int indicator_bg_bottom = 0x7f0201d9;
    public static final int indicator_bg_top = 0x7f0201da;
    public static final int infopage_address = 0x7f0201db;
    /**
     * infopage_msg_normal is 0x7f0201dc, but infopage_msg_selected is 0x7f0201df, three above it,
     * because two _nothaverequestcode_ entries sort between them. infopage_phone_normal and
     * _selected, by contrast, are adjacent at 0x7f0201e0 and 0x7f0201e1.
     */
    public static final int infopage_msg_normal = 0x7f0201dc;
    public static final int infopage_msg_nothaverequestcode_normal = 0x7f0201dd;
    public static final int infopage_msg_nothaverequestcode_selected = 0x7f0201de;
    public static final int infopage_msg_selected = 0x7f0201df;
    public static final int infopage_phone_normal = 0x7f0201e0;
    public static final int infopage_phone_selected = 0x7f0201e1;
    public static final int input = 0x7f0201e2;
    public static final int invitation = 0x7f0201e3;
    public static final int invite = 0x7f0201e4;
    public static final int invite_kongjian = 0x7f0201e5;
    public static final int invite_pengyou = 0x7f0201e6;
    public static final int invite_qqlogin = 0x7f0201e7;
    public static final int invite_wait = 0x7f0201e8;
    public static final int invite_wblogin = 0x7f0201e9;
    public static final int invite_wxlogin = 0x7f0201ea;
    public static final int invite_xiucai = 0x7f0201eb;
    public static final int invited = 0x7f0201ec;
    /**
     * issue_job_clicked, 0x7f0201ed, comes one below issue_job_default. Name order puts "clicked"
     * before "default", unlike the default-before-selected pairs elsewhere.
     */
    public static final int issue_job_clicked = 0x7f0201ed;
    public static final int issue_job_default = 0x7f0201ee;
    public static final int iv_default_head = 0x7f0201ef;
    public static final int iv_search_icon = 0x7f0201f0;
    public static final int iv_set_head = 0x7f0201f1;
    public static final int jianbian = 0x7f0201f2;
    public static final int jieshu = 0x7f0201f3;
    public static final int jifen = 0x7f0201f4;
    public static final int jinbi = 0x7f0201f5;
    public static final int jinru = 0x7f0201f6;
    public static final int jinsong = 0x7f0201f7;
    public static final int jinxingzhong = 0x7f0201f8;
    public static final int kaiqinidexiucai = 0x7f0201f9;
    public static final int kongjian = 0x7f0201fa;
    public static final int kuang = 0x7f0201fb;
    /**
     * The four level_ entries run 0x7f0201fc to 0x7f0201ff in the order _back, _bottom, _icon,
     * _top. level_top holds the last value with low byte 0xff before the count passes 0x0200.
     */
    public static final int level_back = 0x7f0201fc;
    public static final int level_bottom = 0x7f0201fd;
    public static final int level_icon = 0x7f0201fe;
    public static final int level_top = 0x7f0201ff;
    public static final int liaot = 0x7f020200;
    public static final int liaotian = 0x7f020201;
    public static final int listview_arrow = 0x7f020202;
    public static final int loading = 0x7f020203;
    public static final int loading_01 = 0x7f020204;
    public static final int loadinguyin = 0x7f020205;
    public static final int location_msg = 0x7f020206;
    public static final int login_error_icon = 0x7f020207;
    public static final int loginicon = 0x7f020208;
    /**
     * The five logo_ entries run 0x7f020209 to 0x7f02020d in name order.
     */
    public static final int logo_qq = 0x7f020209;
    public static final int logo_qzone = 0x7f02020a;
    public static final int logo_sinaweibo = 0x7f02020b;
    public static final int logo_wechat = 0x7f02020c;
    public static final int logo_wechatmoments = 0x7f02020d;
    public static final int long_bg = 0x7f02020e;
    public static final int long_text_icon = 0x7f02020f;
    public static final int look = 0x7f020210;
    public static final int look_more_evaluate = 0x7f020211;
    /**
     * luyin_animate_01 to _04 occupy 0x7f020212 to 0x7f020215. Their zero-padded suffixes keep
     * name order equal to numeric order, so luyin_animate_01 + (n - 1) gives frame n for n from 1
     * to 4.
     */
    public static final int luyin_animate_01 = 0x7f020212;
    public static final int luyin_animate_02 = 0x7f020213;
    public static final int luyin_animate_03 = 0x7f020214;
    public static final int luyin_animate_04 = 0x7f020215;
    public static final int lv_kuang = 0x7f020216;
    public static final int lv_kuang2 = 0x7f020217;
    public static final int machao = 0x7f020218;
    public static final int makebei_background = 0x7f020219;
    public static final int makebei_background_mark = 0x7f02021a;
    public static final int market_default = 0x7f02021b;
    public static final int market_selected = 0x7f02021c;
    public static final int marketradiobuttontextselector = 0x7f02021d;
    public static final int material_default = 0x7f02021e;
    public static final int material_selected = 0x7f02021f;
    public static final int mediacontroller_seekbar = 0x7f020220;
    public static final int medium = 0x7f020221;
    /**
     * message_default and message_selected are adjacent, 0x7f020222 and 0x7f020223. The market_
     * pair and the material_ pair just above show the same layout.
     */
    public static final int message_default = 0x7f020222;
    public static final int message_selected = 0x7f020223;
    public static final int milogin = 0x7f020224;
    public static final int mini_avatar_shadow = 0x7f020225;
    public static final int mm_listitem = 0x7f020226;
    public static final int mm_listitem_grey_normal = 0x7f020227;
    public static final int mm_listitem_pressed = 0x7f020228;
    public static final int mm_listitem_simple = 0x7f020229;
    public static final int mm_title_back = 0x7f02022a;
    public static final int mm_title_remove = 0x7f02022b;
    public static final int msg_state_fail_resend = 0x7f02022c;
    public static final int msg_state_fail_resend_pressed = 0x7f02022d;
    public static final int msg_state_failed_resend = 0x7f02022e;
    public static final int nan = 0x7f02022f;
    public static final int nannan = 0x7f020230;
    public static final int new_fans = 0x7f020231;
    public static final int next_comment = 0x7f020232;
    public static final int nexthighligt = 0x7f020233;
    public static final int ninkenenghaihui = 0x7f020234;
    /**
     * The only entry whose value breaks the rising order. At 0x7f02033b it is the largest value in
     * the table, one above zuohei. The neighbours around it, ninkenenghaihui 0x7f020234 and
     * null_feed 0x7f020235, are consecutive with each other. Sorting the fields by value therefore
     * does not reproduce the order they are listed in.
     */
    public static final int notification_template_icon_bg = 0x7f02033b;
    public static final int null_feed = 0x7f020235;
    public static final int null_photo = 0x7f020236;
    public static final int null_tixing = 0x7f020237;
    public static final int null_zhuyi = 0x7f020238;
    public static final int number_bg = 0x7f020239;
    public static final int nv = 0x7f02023a;
    public static final int nvnv = 0x7f02023b;
    public static final int open_icon = 0x7f02023c;
    public static final int order = 0x7f02023d;
    public static final int order_button = 0x7f02023e;
    public static final int order_circel = 0x7f02023f;
    public static final int order_feed = 0x7f020240;
    public static final int pay = 0x7f020241;
    public static final int person_bg_edit = 0x7f020242;
    public static final int person_bg_top = 0x7f020243;
    public static final int person_info_head = 0x7f020244;
    public static final int person_info_next = 0x7f020245;
    public static final int person_nan = 0x7f020246;
    public static final int person_nanan = 0x7f020247;
    public static final int person_nv = 0x7f020248;
    public static final int person_nvnv = 0x7f020249;
    /**
     * personal_default is 0x7f02024a and personal_selected is 0x7f02024d. The two personal_detail_
     * entries sit between them, making the gap 3.
     */
    public static final int personal_default = 0x7f02024a;
    public static final int personal_detail_job = 0x7f02024b;
    public static final int personal_detail_vresume = 0x7f02024c;
    public static final int personal_selected = 0x7f02024d;
    public static final int personal_set = 0x7f02024e;
    public static final int phone_type = 0x7f02024f;
    /**
     * The photo_camera_ and photo_cancel_ triples each run normal, pressed, selector in steps of
     * one, from 0x7f020250 to 0x7f020255.
     */
    public static final int photo_camera_normal = 0x7f020250;
    public static final int photo_camera_pressed = 0x7f020251;
    public static final int photo_camera_selector = 0x7f020252;
    public static final int photo_cancel_normal = 0x7f020253;
    public static final int photo_cancel_pressed = 0x7f020254;
    public static final int photo_cancel_selector = 0x7f020255;
    public static final int photo_choose_bg = 0x7f020256;
    /**
     * The photo_gallery_ names interleave a plain set and a "2" set: normal, normal2, pressed,
     * pressed2, selector, selector2. So photo_gallery_normal 0x7f020257 and photo_gallery_pressed
     * 0x7f020259 are two apart, unlike the step of one in the camera and cancel triples above.
     */
    public static final int photo_gallery_normal = 0x7f020257;
    public static final int photo_gallery_normal2 = 0x7f020258;
    public static final int photo_gallery_pressed = 0x7f020259;
    public static final int photo_gallery_pressed2 = 0x7f02025a;
    public static final int photo_gallery_selector = 0x7f02025b;
    public static final int photo_gallery_selector2 = 0x7f02025c;
    public static final int photogrid_list_selector = 0x7f02025d;
    public static final int pinglunmsg = 0x7f02025e;
    public static final int play_controller_play_btn_normal = 0x7f02025f;
    public static final int point_bg = 0x7f020260;
    public static final int point_focus = 0x7f020261;
    public static final int point_normal = 0x7f020262;
    public static final int praise_detail = 0x7f020263;
    /**
     * praise_off is 0x7f020264 and praise_on is 0x7f020265, the same off-then-on order as
     * check_off and check_on.
     */
    public static final int praise_off = 0x7f020264;
    public static final int praise_on = 0x7f020265;
    public static final int praise_share = 0x7f020266;
    public static final int progressbar = 0x7f020267;
    public static final int qian = 0x7f020268;
    public static final int qianbao = 0x7f020269;
    public static final int qiandao = 0x7f02026a;
    public static final int qq = 0x7f02026b;
    public static final int qq1 = 0x7f02026c;
    public static final int qqlogin = 0x7f02026d;
    public static final int radio_buttong_bg = 0x7f02026e;
    /**
     * rank1 to rank3 and rating1 to rating3 are two runs of three consecutive values, 0x7f02026f
     * to 0x7f020274.
     */
    public static final int rank1 = 0x7f02026f;
    public static final int rank2 = 0x7f020270;
    public static final int rank3 = 0x7f020271;
    public static final int rating1 = 0x7f020272;
    public static final int rating2 = 0x7f020273;
    public static final int rating3 = 0x7f020274;
    public static final int ratingbar_drawable = 0x7f020275;
    public static final int ratingbar_drawable1 = 0x7f020276;
    /**
     * record_animate_01 to _14 occupy 0x7f020277 through 0x7f020284. Because the suffixes are
     * zero-padded, record_animate_01 + (n - 1) yields frame n for n from 1 to 14. Example: n = 10
     * gives 0x7f020277 + 9 = 0x7f020280, which is record_animate_10.
     */
    public static final int record_animate_01 = 0x7f020277;
    public static final int record_animate_02 = 0x7f020278;
    public static final int record_animate_03 = 0x7f020279;
    public static final int record_animate_04 = 0x7f02027a;
    public static final int record_animate_05 = 0x7f02027b;
    public static final int record_animate_06 = 0x7f02027c;
    public static final int record_animate_07 = 0x7f02027d;
    public static final int record_animate_08 = 0x7f02027e;
    public static final int record_animate_09 = 0x7f02027f;
    /**
     * record_animate_10 is 0x7f020280. This is where the padding matters: without the leading
     * zero, a name ending in 10 would sort right after the one ending in 1, as the ee_ block
     * shows.
     */
    public static final int record_animate_10 = 0x7f020280;
    public static final int record_animate_11 = 0x7f020281;
    public static final int record_animate_12 = 0x7f020282;
    public static final int record_animate_13 = 0x7f020283;
    public static final int record_animate_14 = 0x7f020284;
    public static final int record_close_normal = 0x7f020285;
    public static final int recording_hint_bg = 0x7f020286;
    public static final int recording_text_hint_bg = 0x7f020287;
    public static final int red_bag_top = 0x7f020288;
    public static final int red_circle = 0x7f020289;
    public static final int red_circle_person_info = 0x7f02028a;
    public static final int redbagbotton = 0x7f02028b;
    public static final int redbagtop = 0x7f02028c;
    /**
     * release_camera_normal, _pressed and _selector run 0x7f02028d to 0x7f02028f.
     */
    public static final int release_camera_normal = 0x7f02028d;
    public static final int release_camera_pressed = 0x7f02028e;
    public static final int release_camera_selector = 0x7f02028f;
    public static final int remenjineng = 0x7f020290;
    public static final int renzheng = 0x7f020291;
    public static final int renzhengchenggong = 0x7f020292;
    public static final int restart = 0x7f020293;
    public static final int reward = 0x7f020294;
    public static final int reward_button = 0x7f020295;
    public static final int right_jian = 0x7f020296;
    public static final int saledbyme = 0x7f020297;
    public static final int saledbyother = 0x7f020298;
    public static final int seabar_input = 0x7f020299;
    public static final int search_bar_icon_normal = 0x7f02029a;
    public static final int search_barl = 0x7f02029b;
    public static final int search_clear = 0x7f02029c;
    public static final int search_clear_normal = 0x7f02029d;
    public static final int search_clear_pressed = 0x7f02029e;
    public static final int search_job_edittext = 0x7f02029f;
    public static final int searchtextselector = 0x7f0202a0;
    /**
     * seekbar_thumb is 0x7f0202a1, and its _normal and _pressed variants follow at 0x7f0202a2 and
     * 0x7f0202a3. Here the base name comes first because it is a prefix of the others.
     */
    public static final int seekbar_thumb = 0x7f0202a1;
    public static final int seekbar_thumb_normal = 0x7f0202a2;
    public static final int seekbar_thumb_pressed = 0x7f0202a3;
    public static final int select_down = 0x7f0202a4;
    public static final int sellstill = 0x7f0202a5;
    public static final int send_msg_default = 0x7f0202a6;
    public static final int send_msg_selected = 0x7f0202a7;
    public static final int shang_alert = 0x7f0202a8;
    public static final int shang_alert_pressed = 0x7f0202a9;
    public static final int shang_backgroud_selector = 0x7f0202aa;
    public static final int shang_textcolor_selector = 0x7f0202ab;
    public static final int shangbg = 0x7f0202ac;
    public static final int shangbgzi = 0x7f0202ad;
    public static final int shangla = 0x7f0202ae;
    public static final int shape_edit_dialog = 0x7f0202af;
    public static final int share = 0x7f0202b0;
    public static final int share_kuang = 0x7f0202b1;
    public static final int sharefeed = 0x7f0202b2;
    public static final int shengren = 0x7f0202b3;
    public static final int shenhezhong = 0x7f0202b4;
    public static final int shenjia_bg_star = 0x7f0202b5;
    /**
     * The twelve shenjia_ entries occupy 0x7f0202b6 through 0x7f0202c1 in name order, so _four_
     * sorts before _one_ and _one_ before _two_, whatever order a screen uses them in.
     */
    public static final int shenjia_four_fj = 0x7f0202b6;
    public static final int shenjia_one_bg = 0x7f0202b7;
    public static final int shenjia_one_boy = 0x7f0202b8;
    public static final int shenjia_one_choice = 0x7f0202b9;
    public static final int shenjia_one_delete = 0x7f0202ba;
    public static final int shenjia_one_girl = 0x7f0202bb;
    public static final int shenjia_one_or = 0x7f0202bc;
    public static final int shenjia_share_bg = 0x7f0202bd;
    public static final int shenjia_two_bg_boy = 0x7f0202be;
    public static final int shenjia_two_bg_girl = 0x7f0202bf;
    public static final int shenjia_two_bg_start = 0x7f0202c0;
    public static final int shenjia_two_kuang = 0x7f0202c1;
    public static final int shezhi = 0x7f0202c2;
    public static final int shishi = 0x7f0202c3;
    public static final int shou1 = 0x7f0202c4;
    public static final int shou2 = 0x7f0202c5;
    public static final int shoujike = 0x7f0202c6;
    public static final int shoujike_background = 0x7f0202c7;
    public static final int shoujike_background_phone = 0x7f0202c8;
    public static final int shuzikuang = 0x7f0202c9;
    public static final int signin_local_gallry = 0x7f0202ca;
    public static final int sina = 0x7f0202cb;
    public static final int slidetab_bg_press = 0x7f0202cc;
    public static final int sousuo = 0x7f0202cd;
    /**
     * splash1 to splash6 run 0x7f0202ce to 0x7f0202d3, so splash1 + (n - 1) gives splash n for n
     * from 1 to 6. splash_jiliuzang follows at 0x7f0202d4 because the underscore sorts after the
     * digits.
     */
    public static final int splash1 = 0x7f0202ce;
    public static final int splash2 = 0x7f0202cf;
    public static final int splash3 = 0x7f0202d0;
    public static final int splash4 = 0x7f0202d1;
    public static final int splash5 = 0x7f0202d2;
    public static final int splash6 = 0x7f0202d3;
    public static final int splash_jiliuzang = 0x7f0202d4;
    public static final int star_nan = 0x7f0202d5;
    public static final int star_nv = 0x7f0202d6;
    public static final int star_red = 0x7f0202d7;
    public static final int stars = 0x7f0202d8;
    public static final int style_default = 0x7f0202d9;
    public static final int style_selected = 0x7f0202da;
    public static final int sub = 0x7f0202db;
    public static final int sys_item_bg = 0x7f0202dc;
    public static final int tab_text_color = 0x7f0202dd;
    public static final int tag_add = 0x7f0202de;
    public static final int tag_bg = 0x7f0202df;
    public static final int tag_delete = 0x7f0202e0;
    public static final int tag_input = 0x7f0202e1;
    public static final int tag_job_bg = 0x7f0202e2;
    public static final int tag_job_select_bg = 0x7f0202e3;
    public static final int taninput = 0x7f0202e4;
    public static final int tee_bianxian = 0x7f0202e5;
    public static final int text_default = 0x7f0202e6;
    public static final int text_selected = 0x7f0202e7;
    public static final int text_selector = 0x7f0202e8;
    public static final int text_selector_personal_detail_lookmore = 0x7f0202e9;
    public static final int text_tbg = 0x7f0202ea;
    public static final int tianjia = 0x7f0202eb;
    /**
     * time0 to time2 run 0x7f0202ec to 0x7f0202ee, so time0 + n gives entry n for n from 0 to 2.
     */
    public static final int time0 = 0x7f0202ec;
    public static final int time1 = 0x7f0202ed;
    public static final int time2 = 0x7f0202ee;
    public static final int top_category_scroll_text_color_day = 0x7f0202ef;
    public static final int topicheader = 0x7f0202f0;
    public static final int touming = 0x7f0202f1;
    public static final int touxiang = 0x7f0202f2;
    public static final int tupian = 0x7f0202f3;
    public static final int tv_bg = 0x7f0202f4;
    public static final int tv_bg_addtag_desc = 0x7f0202f5;
    public static final int tv_bg_seellperson_desc = 0x7f0202f6;
    public static final int tv_tag_zdy = 0x7f0202f7;
    public static final int tv_tag_zdy_delete = 0x7f0202f8;
    public static final int type_select = 0x7f0202f9;
    public static final int type_select_btn_nor = 0x7f0202fa;
    public static final int type_select_btn_pressed = 0x7f0202fb;
    public static final int upload_image = 0x7f0202fc;
    /**
     * The user_care group keeps the same internal order as care, care_both and careed further up,
     * but from a different base. care is 0x7f02009e while user_care is 0x7f0202fd, and each family
     * steps by one.
     */
    public static final int user_care = 0x7f0202fd;
    public static final int user_care_both = 0x7f0202fe;
    public static final int user_careed = 0x7f0202ff;
    public static final int verifycode = 0x7f020300;
    public static final int video_download_btn_nor = 0x7f020301;
    public static final int video_recorder_start_btn = 0x7f020302;
    public static final int video_recorder_stop_btn = 0x7f020303;
    public static final int visitor_message = 0x7f020304;
    public static final int voice_play = 0x7f020305;
    public static final int voice_unread = 0x7f020306;
    public static final int vresume_default = 0x7f020307;
    public static final int vresume_selected = 0x7f020308;
    public static final int wallet_cancle = 0x7f020309;
    public static final int wallet_determine = 0x7f02030a;
    public static final int wblogin = 0x7f02030b;
    public static final int weixin = 0x7f02030c;
    public static final int weixin1 = 0x7f02030d;
    /**
     * The four wheel_ entries run 0x7f02030e to 0x7f020311 in the order _bg, _bg_date, _val,
     * _val_date. So each _date form sits one above its base.
     */
    public static final int wheel_bg = 0x7f02030e;
    public static final int wheel_bg_date = 0x7f02030f;
    public static final int wheel_val = 0x7f020310;
    public static final int wheel_val_date = 0x7f020311;
    public static final int white = 0x7f020312;
    public static final int whitebackground = 0x7f020313;
    public static final int whitestyle = 0x7f020314;
    public static final int wode = 0x7f020315;
    public static final int writecomment = 0x7f020316;
    public static final int wxlogin = 0x7f020317;
    public static final int xiala = 0x7f020318;
    public static final int xiangkuang = 0x7f020319;
    public static final int xiangkuang_background = 0x7f02031a;
    public static final int xiangkuang_background_photo = 0x7f02031b;
    public static final int xinhang = 0x7f02031c;
    public static final int xinlang1 = 0x7f02031d;
    public static final int xinzengdizhi = 0x7f02031e;
    /**
     * xuankuang_n is 0x7f02031f and xuankuang_s is 0x7f020320, following the letter order of the
     * suffixes.
     */
    public static final int xuankuang_n = 0x7f02031f;
    public static final int xuankuang_s = 0x7f020320;
    public static final int xuanshang = 0x7f020321;
    public static final int yanzheng = 0x7f020322;
    public static final int yanzhengma = 0x7f020323;
    public static final int yicaina = 0x7f020324;
    public static final int yifu = 0x7f020325;
    public static final int yijieshu = 0x7f020326;
    public static final int youbai = 0x7f020327;
    public static final int youhei = 0x7f020328;
    public static final int yuan = 0x7f020329;
    public static final int yuandian = 0x7f02032a;
    /**
     * yuantu_false at 0x7f02032b sits one below yuantu_true at 0x7f02032c. A boolean b could
     * select one of them with yuantu_false + (b ? 1 : 0), but only while the two stay adjacent.
     */
    public static final int yuantu_false = 0x7f02032b;
    public static final int yuantu_true = 0x7f02032c;
    public static final int yuyin = 0x7f02032d;
    public static final int yuyinok = 0x7f02032e;
    /**
     * yyin1 to yyin3 run 0x7f02032f to 0x7f020331, so yyin1 + (n - 1) gives entry n for n from 1
     * to 3.
     */
    public static final int yyin1 = 0x7f02032f;
    public static final int yyin2 = 0x7f020330;
    public static final int yyin3 = 0x7f020331;
    public static final int zanging = 0x7f020332;
    public static final int zhaobiaozhong = 0x7f020333;
    public static final int zhiding = 0x7f020334;
    public static final int zhifubao = 0x7f020335;
    public static final int zhong = 0x7f020336;
    public static final int zhongzi = 0x7f020337;
    public static final int zuile_liaoliao = 0x7f020338;
    public static final int zuobai = 0x7f020339;
    /**
     * Last field in the list but not the largest value. At 0x7f02033a it is one below
     * notification_template_icon_bg, so the smallest and largest IDs in the table are 0x7f020000
     * and 0x7f02033b.
     */
    public static final int zuohei = 0x7f02033a;
}
