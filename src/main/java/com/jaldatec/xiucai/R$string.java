/*
 * Gives each named string an int identifier that code can pass wherever a string resource ID is
 * expected, instead of writing the number itself. The class holds only public static final int
 * fields and an empty constructor, with no methods, no mutable state and no call order to respect.
 * Together the 377 fields use every value from 2131165184 to 2131165560 exactly once. Each value
 * appears only once, so a given number maps back to exactly one name.
 */
package com.jaldatec.xiucai;

/**
 * Final, so it cannot be subclassed. Every member except the constructor is static, so callers
 * read the constants through the class name and never need an instance. The fields are listed in
 * plain character-code order of their names, which puts names starting with capitals before names
 * starting with lowercase letters. The values rise along with that order, except in the abc_
 * block.
 */
public final class R$string {
    /**
     * Each field is a constant variable because it is static, final, of primitive type and
     * initialised with a literal. The Java compiler copies the value into every class that reads
     * it. Renumbering a field here therefore has no effect on classes that are already compiled
     * until they are rebuilt. Because they are compile-time constants, these fields can also serve
     * as case labels in a switch.
     */
    public static final int Open_the_equipment_failure = 2131165197;
    public static final int SLOGAN = 2131165198;
    public static final int The_video_to_start = 2131165199;
    /**
     * The names prefixed UM sit in a single run from 2131165200 to 2131165212, thirteen values in
     * a row. They fall inside the larger run of capitalised names, which starts at 2131165197 and
     * ends at 2131165213.
     */
    public static final int UMAppUpdate = 2131165200;
    public static final int UMBreak_Network = 2131165201;
    public static final int UMDialog_InstallAPK = 2131165202;
    public static final int UMGprsCondition = 2131165203;
    public static final int UMIgnore = 2131165204;
    public static final int UMNewVersion = 2131165205;
    public static final int UMNotNow = 2131165206;
    public static final int UMTargetSize = 2131165207;
    public static final int UMToast_IsUpdating = 2131165208;
    public static final int UMUpdateContent = 2131165209;
    public static final int UMUpdateNow = 2131165210;
    public static final int UMUpdateSize = 2131165211;
    public static final int UMUpdateTitle = 2131165212;
    /**
     * Last of the 17 capitalised names, which hold 2131165197 through 2131165213. The next higher
     * value, 2131165214, does not go to the field listed below. It goes to the second abc_ field.
     */
    public static final int Whether_to_send = 2131165213;
    /**
     * The abc_ names break the otherwise rising sequence. Thirteen of them take the lowest values
     * in the class, 2131165184 through 2131165196, in the order they are listed. The other four
     * take 2131165214, 2131165215, 2131165216 and 2131165217, right after the capitalised names.
     * Keep this in mind before assuming that a higher value means a later name.
     */
    public static final int abc_action_bar_home_description = 2131165184;
    /**
     * Jumps from 2131165184 on the line above to 2131165214, the first of the four abc_ values
     * that sit above the capitalised block.
     */
    public static final int abc_action_bar_home_description_format = 2131165214;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165215;
    public static final int abc_action_bar_up_description = 2131165185;
    public static final int abc_action_menu_overflow_description = 2131165186;
    public static final int abc_action_mode_done = 2131165187;
    public static final int abc_activity_chooser_view_see_all = 2131165188;
    public static final int abc_activitychooserview_choose_application = 2131165189;
    /**
     * Third of the four abc_ fields placed above the capitalised block. Its neighbours above and
     * below both hold values in the low range, 2131165191 and 2131165190.
     */
    public static final int abc_search_hint = 2131165216;
    public static final int abc_searchview_description_clear = 2131165190;
    public static final int abc_searchview_description_query = 2131165191;
    public static final int abc_searchview_description_search = 2131165192;
    public static final int abc_searchview_description_submit = 2131165193;
    public static final int abc_searchview_description_voice = 2131165194;
    public static final int abc_shareactionprovider_share_with = 2131165195;
    public static final int abc_shareactionprovider_share_with_application = 2131165196;
    /**
     * Holds 2131165217, the highest abc_ value. Together with the low abc_ range and the
     * capitalised range, it closes the span 2131165184 to 2131165217 with no gap. That span is 34
     * values for the 34 fields listed so far.
     */
    public static final int abc_toolbar_collapse_description = 2131165217;
    /**
     * From here to the end of the class, each value is exactly one more than the one above it. A
     * field k places below this one therefore holds 2131165218 + k. For example, youdao at the
     * bottom is 342 places down and holds 2131165218 + 342 = 2131165560.
     */
    public static final int action_settings = 2131165218;
    public static final int alertclick_contacts = 2131165219;
    public static final int alertclick_friend = 2131165220;
    public static final int alertclick_phone = 2131165221;
    public static final int alertmessage_friend = 2131165222;
    public static final int alertmessage_phone = 2131165223;
    public static final int alerttitle_friend = 2131165224;
    public static final int alerttitle_phone = 2131165225;
    public static final int app_name = 2131165226;
    public static final int attach_file = 2131165227;
    public static final int attach_location = 2131165228;
    public static final int attach_picture = 2131165229;
    public static final int attach_take_pic = 2131165230;
    public static final int attach_voice_call = 2131165231;
    public static final int button_pushtotalk = 2131165232;
    public static final int button_send = 2131165233;
    public static final int cancel = 2131165234;
    public static final int com_facebook_loading = 2131165235;
    public static final int company = 2131165236;
    public static final int company_address = 2131165237;
    public static final int confirm_forward_to = 2131165238;
    public static final int confirm_resend = 2131165239;
    public static final int connect_failuer_toast = 2131165240;
    public static final int contact_search_hint_text = 2131165241;
    public static final int copy_message = 2131165242;
    public static final int delete = 2131165243;
    public static final int delete_message = 2131165244;
    public static final int delete_video = 2131165245;
    public static final int delete_voice = 2131165246;
    public static final int douban = 2131165247;
    public static final int dropbox = 2131165248;
    public static final int email = 2131165249;
    public static final int employer = 2131165250;
    public static final int evernote = 2131165251;
    public static final int expression = 2131165252;
    public static final int facebook = 2131165253;
    public static final int fcircle = 2131165254;
    public static final int file = 2131165255;
    public static final int finish = 2131165256;
    public static final int flickr = 2131165257;
    public static final int form_schoole = 2131165258;
    public static final int forward = 2131165259;
    public static final int foursquare = 2131165260;
    public static final int gallery_head = 2131165261;
    public static final int google_plus_client_inavailable = 2131165262;
    public static final int googleplus = 2131165263;
    public static final int hello_world = 2131165264;
    public static final int image_description_head = 2131165265;
    public static final int image_description_qipao = 2131165266;
    public static final int importresume = 2131165267;
    public static final int impression = 2131165268;
    public static final int instagram = 2131165269;
    public static final int instagram_client_inavailable = 2131165270;
    public static final int is_negative = 2131165271;
    public static final int is_positive = 2131165272;
    public static final int issjobwant = 2131165273;
    public static final int issuenewjob = 2131165274;
    public static final int itentmessage = 2131165275;
    public static final int job = 2131165276;
    public static final int kaixin = 2131165277;
    public static final int kaopuzhi = 2131165278;
    public static final int line = 2131165279;
    public static final int line_client_inavailable = 2131165280;
    public static final int linkedin = 2131165281;
    public static final int list_friends = 2131165282;
    /**
     * The five listview_ names hold 2131165283 through 2131165287, with the footer names before
     * the header names, as name order requires.
     */
    public static final int listview_footer_hint_normal = 2131165283;
    public static final int listview_footer_hint_ready = 2131165284;
    public static final int listview_header_hint_loading = 2131165285;
    public static final int listview_header_hint_normal = 2131165286;
    public static final int listview_header_hint_ready = 2131165287;
    public static final int location_message = 2131165288;
    public static final int location_prefix = 2131165289;
    public static final int location_recv = 2131165290;
    public static final int login_getCode_text = 2131165291;
    public static final int login_hint_psw = 2131165292;
    public static final int login_hint_tel = 2131165293;
    public static final int login_text_fpsw = 2131165294;
    public static final int login_text_login = 2131165295;
    public static final int message = 2131165296;
    public static final int mingdao = 2131165297;
    public static final int mingdao_share_content = 2131165298;
    public static final int move_up_to_cancel = 2131165299;
    public static final int multi_share = 2131165300;
    public static final int name_personal = 2131165301;
    public static final int neteasemicroblog = 2131165302;
    public static final int new_employ = 2131165303;
    public static final int new_talents = 2131165304;
    public static final int no_data = 2131165305;
    /**
     * The null_ names form one block of 22 fields, 2131165306 through 2131165327. Where a name
     * also has a variant ending in 2, the variant comes right after the base name and is exactly
     * one higher. For example, null_dongtai is 2131165309 and null_dongtai2 is 2131165310.
     */
    public static final int null_at = 2131165306;
    public static final int null_connection = 2131165307;
    public static final int null_dashang = 2131165308;
    public static final int null_dongtai = 2131165309;
    public static final int null_dongtai2 = 2131165310;
    public static final int null_fensi = 2131165311;
    public static final int null_fensi2 = 2131165312;
    public static final int null_guanzhu = 2131165313;
    public static final int null_guanzhu2 = 2131165314;
    public static final int null_pinglun = 2131165315;
    public static final int null_quanzi = 2131165316;
    public static final int null_quanzi2 = 2131165317;
    public static final int null_quanzixiangqing = 2131165318;
    public static final int null_tuijianshequn = 2131165319;
    public static final int null_wodecaiyi = 2131165320;
    public static final int null_wodeshequn = 2131165321;
    public static final int null_woshoudaode = 2131165322;
    public static final int null_wozhifude = 2131165323;
    public static final int null_xiaoxitixing = 2131165324;
    public static final int null_xuanshang = 2131165325;
    public static final int null_xuanshang2 = 2131165326;
    public static final int null_yaoqinghaoyou = 2131165327;
    /**
     * ok follows the last null_ field directly at 2131165328, so the null_ block is closed on both
     * sides.
     */
    public static final int ok = 2131165328;
    public static final int other = 2131165329;
    public static final int personal = 2131165330;
    public static final int personal_account = 2131165331;
    public static final int personal_settion = 2131165332;
    public static final int personal_v_resume = 2131165333;
    public static final int phone_number_regist = 2131165334;
    public static final int photo_head = 2131165335;
    public static final int picture = 2131165336;
    public static final int pinterest = 2131165337;
    public static final int pinterest_client_inavailable = 2131165338;
    public static final int prompt = 2131165339;
    /**
     * The eight pull_to_refresh names run from 2131165340 to 2131165347. The bare name comes
     * first, because a shorter name sorts before any longer name it begins.
     */
    public static final int pull_to_refresh = 2131165340;
    public static final int pull_to_refresh_from_bottom_pull_label = 2131165341;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131165342;
    public static final int pull_to_refresh_from_bottom_release_label = 2131165343;
    public static final int pull_to_refresh_pull_label = 2131165344;
    public static final int pull_to_refresh_refreshing_label = 2131165345;
    public static final int pull_to_refresh_release_label = 2131165346;
    public static final int pull_to_refresh_tap_label = 2131165347;
    public static final int putsalary = 2131165348;
    public static final int qq = 2131165349;
    public static final int qq_client_inavailable = 2131165350;
    public static final int qq_login = 2131165351;
    public static final int quick_login = 2131165352;
    public static final int qzone = 2131165353;
    public static final int readcontacts = 2131165354;
    public static final int recoding_fail = 2131165355;
    public static final int recording_video = 2131165356;
    public static final int refreshing = 2131165357;
    public static final int regist_hint_nickname = 2131165358;
    public static final int regist_hint_verifyCode = 2131165359;
    public static final int regist_text_next = 2131165360;
    public static final int regist_text_obtain = 2131165361;
    public static final int regist_text_regist = 2131165362;
    public static final int release = 2131165363;
    public static final int release_to_cancel = 2131165364;
    public static final int release_to_refresh = 2131165365;
    public static final int renren = 2131165366;
    public static final int resend = 2131165367;
    public static final int salary = 2131165368;
    public static final int search = 2131165369;
    public static final int search_header = 2131165370;
    public static final int select_contacts = 2131165371;
    public static final int select_one_plat_at_least = 2131165372;
    public static final int send_fail = 2131165373;
    public static final int shake2share = 2131165374;
    public static final int share = 2131165375;
    public static final int share_canceled = 2131165376;
    public static final int share_completed = 2131165377;
    public static final int share_failed = 2131165378;
    public static final int share_to = 2131165379;
    public static final int share_to_mingdao = 2131165380;
    public static final int share_to_qq = 2131165381;
    public static final int share_to_qzone = 2131165382;
    public static final int share_to_qzone_default = 2131165383;
    public static final int sharing = 2131165384;
    public static final int shortmessage = 2131165385;
    public static final int sinaweibo = 2131165386;
    /**
     * The size_ names hold eleven values in a row, 2131165387 through 2131165397. The six m
     * entries come first and the five w entries follow, so size_w1 is size_m1 plus 6.
     */
    public static final int size_m1 = 2131165387;
    public static final int size_m2 = 2131165388;
    public static final int size_m3 = 2131165389;
    public static final int size_m4 = 2131165390;
    public static final int size_m5 = 2131165391;
    public static final int size_m6 = 2131165392;
    public static final int size_w1 = 2131165393;
    public static final int size_w2 = 2131165394;
    public static final int size_w3 = 2131165395;
    public static final int size_w4 = 2131165396;
    public static final int size_w5 = 2131165397;
    public static final int skills_required = 2131165398;
    public static final int sohumicroblog = 2131165399;
    public static final int sohusuishenkan = 2131165400;
    /**
     * The four spin_prompt names hold 2131165401 through 2131165404, one per digit suffix.
     */
    public static final int spin_prompt1 = 2131165401;
    public static final int spin_prompt2 = 2131165402;
    public static final int spin_prompt3 = 2131165403;
    public static final int spin_prompt4 = 2131165404;
    public static final int status_bar_notification_info_overflow = 2131165405;
    public static final int systemmessage = 2131165406;
    public static final int talents = 2131165407;
    public static final int tencentweibo = 2131165408;
    public static final int text_ack_msg = 2131165409;
    public static final int text_delivered_msg = 2131165410;
    /**
     * The title_activity_ names form the largest block outside the umeng_ prefixes. It has 40
     * fields, from 2131165411 through 2131165450. Their values depend only on where each name
     * falls in the order. Adding a name here would move every later value up by one.
     */
    public static final int title_activity_add_sale_skill = 2131165411;
    public static final int title_activity_add_work_or_education_exp = 2131165412;
    public static final int title_activity_address_city = 2131165413;
    public static final int title_activity_address_province = 2131165414;
    public static final int title_activity_all_comments_list = 2131165415;
    public static final int title_activity_all_evaluate_list = 2131165416;
    public static final int title_activity_attention_job = 2131165417;
    public static final int title_activity_confirm_order = 2131165418;
    public static final int title_activity_education_experience = 2131165419;
    public static final int title_activity_fcircle_friends = 2131165420;
    public static final int title_activity_feed_video_player = 2131165421;
    public static final int title_activity_guide = 2131165422;
    public static final int title_activity_import_resume = 2131165423;
    public static final int title_activity_issue_job = 2131165424;
    public static final int title_activity_issue_new_job = 2131165425;
    public static final int title_activity_issue_new_workwill = 2131165426;
    public static final int title_activity_job_search = 2131165427;
    public static final int title_activity_order_secretary = 2131165428;
    public static final int title_activity_personal_add_address = 2131165429;
    public static final int title_activity_personal_address = 2131165430;
    public static final int title_activity_personal_detail = 2131165431;
    public static final int title_activity_personal_detail_edit = 2131165432;
    public static final int title_activity_personal_info_tag = 2131165433;
    public static final int title_activity_personal_sale_skill = 2131165434;
    public static final int title_activity_personal_setting = 2131165435;
    public static final int title_activity_personal_trends = 2131165436;
    public static final int title_activity_sale = 2131165437;
    public static final int title_activity_search_talents = 2131165438;
    public static final int title_activity_select_job = 2131165439;
    public static final int title_activity_select_job_child = 2131165440;
    public static final int title_activity_select_job_child_attention = 2131165441;
    public static final int title_activity_select_job_talents = 2131165442;
    public static final int title_activity_show_big_image = 2131165443;
    public static final int title_activity_splash = 2131165444;
    public static final int title_activity_talent_detail = 2131165445;
    public static final int title_activity_talent_detail_see_more = 2131165446;
    public static final int title_activity_talent_info = 2131165447;
    public static final int title_activity_update_version = 2131165448;
    public static final int title_activity_vcircle_detail = 2131165449;
    public static final int title_activity_work_experience = 2131165450;
    /**
     * The two title_text_ names come after all title_activity_ names, since "a" sorts before "t"
     * at the point where the names differ. They hold 2131165451 and 2131165452.
     */
    public static final int title_text_center = 2131165451;
    public static final int title_text_right = 2131165452;
    public static final int tumblr = 2131165453;
    public static final int tv_register = 2131165454;
    public static final int tv_send = 2131165455;
    public static final int twitter = 2131165456;
    /**
     * The umeng_ names take up a long stretch of the table. umeng_common_ holds 14 values from
     * 2131165457 to 2131165470, and umeng_example_home_btn_plus holds 2131165471. umeng_fb_ holds
     * 13 values from 2131165472 to 2131165484, and umeng_socialize_ follows with the rest.
     */
    public static final int umeng_common_action_cancel = 2131165457;
    public static final int umeng_common_action_continue = 2131165458;
    public static final int umeng_common_action_info_exist = 2131165459;
    public static final int umeng_common_action_pause = 2131165460;
    public static final int umeng_common_download_failed = 2131165461;
    public static final int umeng_common_download_finish = 2131165462;
    public static final int umeng_common_download_notification_prefix = 2131165463;
    public static final int umeng_common_info_interrupt = 2131165464;
    public static final int umeng_common_network_break_alert = 2131165465;
    public static final int umeng_common_patch_finish = 2131165466;
    public static final int umeng_common_pause_notification_prefix = 2131165467;
    public static final int umeng_common_silent_download_finish = 2131165468;
    public static final int umeng_common_start_download_notification = 2131165469;
    public static final int umeng_common_start_patch_notification = 2131165470;
    public static final int umeng_example_home_btn_plus = 2131165471;
    public static final int umeng_fb_back = 2131165472;
    public static final int umeng_fb_contact_info = 2131165473;
    public static final int umeng_fb_contact_info_hint = 2131165474;
    public static final int umeng_fb_contact_title = 2131165475;
    public static final int umeng_fb_contact_update_at = 2131165476;
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131165477;
    public static final int umeng_fb_notification_content_formatter_single_msg = 2131165478;
    public static final int umeng_fb_notification_ticker_text = 2131165479;
    public static final int umeng_fb_reply_content_default = 2131165480;
    public static final int umeng_fb_reply_content_hint = 2131165481;
    public static final int umeng_fb_reply_date_default = 2131165482;
    public static final int umeng_fb_send = 2131165483;
    public static final int umeng_fb_title = 2131165484;
    /**
     * The umeng_socialize_ block is the longest single prefix in the class. It has 54 fields, from
     * 2131165485 through 2131165538. The names are listed with their original capitalisation, such
     * as umeng_socialize_near_At, and code must refer to them exactly as written here.
     */
    public static final int umeng_socialize_back = 2131165485;
    public static final int umeng_socialize_cancel_btn_str = 2131165486;
    public static final int umeng_socialize_comment = 2131165487;
    public static final int umeng_socialize_comment_detail = 2131165488;
    public static final int umeng_socialize_content_hint = 2131165489;
    public static final int umeng_socialize_friends = 2131165490;
    public static final int umeng_socialize_img_des = 2131165491;
    public static final int umeng_socialize_login = 2131165492;
    public static final int umeng_socialize_login_qq = 2131165493;
    public static final int umeng_socialize_msg_hor = 2131165494;
    public static final int umeng_socialize_msg_min = 2131165495;
    public static final int umeng_socialize_msg_sec = 2131165496;
    public static final int umeng_socialize_near_At = 2131165497;
    public static final int umeng_socialize_network_break_alert = 2131165498;
    public static final int umeng_socialize_send = 2131165499;
    public static final int umeng_socialize_send_btn_str = 2131165500;
    public static final int umeng_socialize_share = 2131165501;
    public static final int umeng_socialize_share_content = 2131165502;
    public static final int umeng_socialize_text_add_custom_platform = 2131165503;
    public static final int umeng_socialize_text_authorize = 2131165504;
    public static final int umeng_socialize_text_choose_account = 2131165505;
    public static final int umeng_socialize_text_comment_hint = 2131165506;
    public static final int umeng_socialize_text_douban_key = 2131165507;
    public static final int umeng_socialize_text_friend_list = 2131165508;
    public static final int umeng_socialize_text_loading_message = 2131165509;
    public static final int umeng_socialize_text_login_fail = 2131165510;
    public static final int umeng_socialize_text_qq_key = 2131165511;
    public static final int umeng_socialize_text_qq_zone_key = 2131165512;
    public static final int umeng_socialize_text_renren_key = 2131165513;
    public static final int umeng_socialize_text_sina_key = 2131165514;
    public static final int umeng_socialize_text_tencent_key = 2131165515;
    public static final int umeng_socialize_text_tencent_no_connection = 2131165516;
    public static final int umeng_socialize_text_tencent_no_install = 2131165517;
    public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131165518;
    public static final int umeng_socialize_text_tencent_version_no_match = 2131165519;
    public static final int umeng_socialize_text_ucenter = 2131165520;
    public static final int umeng_socialize_text_unauthorize = 2131165521;
    public static final int umeng_socialize_text_visitor = 2131165522;
    public static final int umeng_socialize_text_waitting = 2131165523;
    public static final int umeng_socialize_text_waitting_message = 2131165524;
    public static final int umeng_socialize_text_waitting_qq = 2131165525;
    public static final int umeng_socialize_text_waitting_qzone = 2131165526;
    public static final int umeng_socialize_text_waitting_redirect = 2131165527;
    public static final int umeng_socialize_text_waitting_share = 2131165528;
    public static final int umeng_socialize_text_waitting_weixin = 2131165529;
    public static final int umeng_socialize_text_waitting_weixin_circle = 2131165530;
    public static final int umeng_socialize_text_waitting_yixin = 2131165531;
    public static final int umeng_socialize_text_waitting_yixin_circle = 2131165532;
    public static final int umeng_socialize_text_weixin_circle_key = 2131165533;
    public static final int umeng_socialize_text_weixin_key = 2131165534;
    public static final int umeng_socialize_tip_blacklist = 2131165535;
    public static final int umeng_socialize_tip_loginfailed = 2131165536;
    public static final int umeng_socialize_ucenter_login_title_guide = 2131165537;
    public static final int umeng_socialize_ucenter_login_title_platform = 2131165538;
    /**
     * use_login_button comes before user_name because the underscore has a lower character code
     * than the letter r. That puts them at 2131165539 and 2131165540.
     */
    public static final int use_login_button = 2131165539;
    public static final int user_name = 2131165540;
    public static final int video = 2131165541;
    public static final int viewpager_indicator = 2131165542;
    public static final int vkontakte = 2131165543;
    public static final int voice = 2131165544;
    public static final int voice_call = 2131165545;
    public static final int website = 2131165546;
    public static final int wechat = 2131165547;
    /**
     * wechat_client_inavailable sits between wechat and wechatfavorite, because the underscore
     * sorts before the letter f. That order puts the three at 2131165547, 2131165548 and
     * 2131165549.
     */
    public static final int wechat_client_inavailable = 2131165548;
    public static final int wechatfavorite = 2131165549;
    public static final int wechatmoments = 2131165550;
    public static final int weibo_login = 2131165551;
    public static final int weibo_oauth_regiseter = 2131165552;
    public static final int weibo_upload_content = 2131165553;
    public static final int welfare = 2131165554;
    public static final int work_experience = 2131165555;
    public static final int work_nature = 2131165556;
    public static final int yixin = 2131165557;
    public static final int yixin_client_inavailable = 2131165558;
    public static final int yixinmoments = 2131165559;
    /**
     * Holds the highest value in the class, 2131165560. With the lowest value at 2131165184 on
     * abc_action_bar_home_description, the range spans 2131165560 − 2131165184 + 1 = 377 values,
     * which equals the number of fields, so the range has no gaps.
     */
    public static final int youdao = 2131165560;

    /**
     * A public no-argument constructor that does nothing. An instance holds no state and gives no
     * access beyond what the static fields already give.
     */
    public R$string() {
    }
}
