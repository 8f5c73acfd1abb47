package com.brareto.dmw.juyou;

public final class R {
    public static final class xml {
        public static final int only_provider_path = 2131361792;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131099650;
        public static final int AppTheme = 2131099651;
        public static final int MyTheme_NoTitleBar_CustomBackground = 2131099649;
        public static final int XMW_AlertDialog_Exit = 2131099652;
        public static final int X_AlertDialog_Exit = 2131099653;
        public static final int activityTheme = 2131099648;
        public static final int core_common_divide = 2131099654;
        public static final int core_common_horizontal_view = 2131099655;
        public static final int core_common_title = 2131099656;
        public static final int core_style_with_mask = 2131099657;
        public static final int core_translate_style = 2131099658;
        public static final int customDialog = 2131099659;
        public static final int tg_common_vertical_view = 2131099660;
        public static final int x_but_common = 2131099661;
        public static final int x_common_divide = 2131099662;
        public static final int x_common_title = 2131099663;
        public static final int x_dialog_with_mask = 2131099664;
        public static final int x_eighteensp = 2131099665;
        public static final int x_pay_list = 2131099666;
        public static final int x_pay_list_Divider = 2131099667;
        public static final int x_pay_list_Divider_Horizontal = 2131099668;
        public static final int x_style_with_mask = 2131099669;
    }

    public static final class string {
        public static final int app_name = 2131034112;
        public static final int begind_agreement = 2131034119;
        public static final int cancel = 2131034118;
        public static final int core_bind_res = 2131034120;
        public static final int core_find_res = 2131034121;
        public static final int core_login_res = 2131034122;
        public static final int core_reg_res = 2131034123;
        public static final int hello_world = 2131034113;
        public static final int notifyMsg = 2131034116;
        public static final int notifyTitle = 2131034115;
        public static final int setting = 2131034117;
        public static final int tg_real_name_success = 2131034124;
        public static final int x_pm_alert_tip = 2131034125;
        public static final int x_pm_cancel_tip = 2131034126;
        public static final int x_pm_install_tip = 2131034127;
        public static final int x_pm_store_tip = 2131034128;
        public static final int x_real_auth_fail = 2131034129;
        public static final int x_real_id_hint = 2131034130;
        public static final int x_real_name_hint = 2131034131;
        public static final int x_realname_des = 2131034132;
        public static final int x_realname_go = 2131034133;
        public static final int x_realname_tip = 2131034134;
        public static final int action_settings = 2131034114;
    }

    public static final class mipmap {
        public static final int core_autologin_changeuser = 2131296256;
        public static final int core_common_inputbox = 2131296257;
        public static final int core_login_password = 2131296258;
        public static final int core_login_user = 2131296259;
        public static final int core_title_back = 2131296260;
        public static final int core_title_close = 2131296261;
        public static final int core_title_game = 2131296262;
    }

    public static final class layout {
        public static final int core_autologin_view = 2130903041;
        public static final int core_bind_view = 2130903042;
        public static final int core_findpass_view = 2130903043;
        public static final int core_ios_dialog = 2130903044;
        public static final int core_layout_dialog_default = 2130903045;
        public static final int core_login_view = 2130903046;
        public static final int core_payh5_title = 2130903047;
        public static final int core_payh5_webview = 2130903048;
        public static final int core_permission_apply = 2130903049;
        public static final int core_private_layout = 2130903050;
        public static final int core_register_view = 2130903051;
        public static final int launch = 2130903040;
        public static final int sdk_auto_logo = 2130903052;
        public static final int sdk_bind_mobile_phone = 2130903053;
        public static final int sdk_change_password = 2130903054;
        public static final int sdk_contacts = 2130903055;
        public static final int sdk_ihone_register = 2130903056;
        public static final int sdk_iphon_bannding = 2130903057;
        public static final int sdk_login_layout = 2130903058;
        public static final int sdk_one_register = 2130903059;
        public static final int sdk_pay = 2130903060;
        public static final int sdk_realname = 2130903061;
        public static final int sdk_user_management = 2130903062;
        public static final int sdk_web_pay = 2130903063;
        public static final int sdk_web_view = 2130903064;
        public static final int tg_progress_dialog = 2130903065;
        public static final int tg_real_confirm_view = 2130903066;
        public static final int tg_realname_auth = 2130903067;
    }

    public static final class id {
        public static final int bind_btn_not = 2131230720;
        public static final int bind_btn_yes = 2131230721;
        public static final int btn_ok = 2131230722;
        public static final int code_find_go = 2131230723;
        public static final int core_autologin_changeuser = 2131230724;
        public static final int core_autologin_username = 2131230725;
        public static final int core_bind_close = 2131230726;
        public static final int core_bind_go = 2131230727;
        public static final int core_bind_username = 2131230728;
        public static final int core_bind_userpwd = 2131230729;
        public static final int core_btn_ok = 2131230730;
        public static final int core_btn_refuse = 2131230731;
        public static final int core_code_btn = 2131230732;
        public static final int core_find_back = 2131230733;
        public static final int core_find_code = 2131230734;
        public static final int core_find_codeBtn = 2131230735;
        public static final int core_find_pass = 2131230736;
        public static final int core_find_phone = 2131230737;
        public static final int core_h5_back = 2131230738;
        public static final int core_h5_backgame = 2131230739;
        public static final int core_h5_titlebar = 2131230740;
        public static final int core_h5_webaccount = 2131230741;
        public static final int core_login_findpwd = 2131230742;
        public static final int core_login_go = 2131230743;
        public static final int core_login_register = 2131230744;
        public static final int core_login_username = 2131230745;
        public static final int core_login_userpwd = 2131230746;
        public static final int core_reg_back = 2131230747;
        public static final int core_reg_go = 2131230748;
        public static final int core_reg_username = 2131230749;
        public static final int core_reg_userpwd = 2131230750;
        public static final int edit_login_password = 2131230751;
        public static final int edit_login_user = 2131230752;
        public static final int el_close_user_back = 2131230753;
        public static final int el_rel_icoid = 2131230754;
        public static final int el_rel_username = 2131230755;
        public static final int el_sdk_auto_user = 2131230756;
        public static final int icon_app_login_eye = 2131230757;
        public static final int iphone_edit = 2131230758;
        public static final int iphone_edit2 = 2131230759;
        public static final int layout_content = 2131230760;
        public static final int layout_havemsg = 2131230761;
        public static final int layout_oooo = 2131230762;
        public static final int line_login_pass = 2131230763;
        public static final int ll_change_user = 2131230764;
        public static final int loading_img = 2131230765;
        public static final int login = 2131230766;
        public static final int login_btn_submit = 2131230767;
        public static final int login_dele = 2131230768;
        public static final int login_dele_pass = 2131230769;
        public static final int login_iphone_register = 2131230770;
        public static final int login_iphone_wjma = 2131230771;
        public static final int login_one_register = 2131230772;
        public static final int login_pass = 2131230773;
        public static final int login_pop_top_relayou = 2131230774;
        public static final int login_pop_top_relayout = 2131230775;
        public static final int login_send_code = 2131230776;
        public static final int login_user_right_image = 2131230777;
        public static final int only_core_column_line = 2131230778;
        public static final int only_core_message = 2131230779;
        public static final int only_core_negtive = 2131230780;
        public static final int only_core_positive = 2131230781;
        public static final int only_core_progress = 2131230782;
        public static final int only_core_title = 2131230783;
        public static final int pass_edit = 2131230784;
        public static final int pay_btn_yes = 2131230785;
        public static final int pay_icon_wx = 2131230786;
        public static final int pay_icon_zfb = 2131230787;
        public static final int pay_layout_alipay = 2131230788;
        public static final int pay_layout_wxpay = 2131230789;
        public static final int pay_show_monery = 2131230790;
        public static final int pay_webview = 2131230791;
        public static final int real_btn_submit = 2131230792;
        public static final int reg_main = 2131230793;
        public static final int right_rz = 2131230794;
        public static final int select_popup_view = 2131230795;
        public static final int send_code = 2131230796;
        public static final int sssssss = 2131230797;
        public static final int strings_user_forget_password = 2131230798;
        public static final int text_cygn = 2131230799;
        public static final int text_switch = 2131230800;
        public static final int tv_cancel = 2131230801;
        public static final int tv_dialog_content = 2131230802;
        public static final int tv_title = 2131230803;
        public static final int u_logo_v = 2131230804;
        public static final int uer_cart_mobli = 2131230805;
        public static final int uer_cart_text = 2131230806;
        public static final int user_change_password_layout = 2131230807;
        public static final int user_contacts_layout = 2131230808;
        public static final int user_img_logo = 2131230809;
        public static final int user_lxkf = 2131230810;
        public static final int user_nic = 2131230811;
        public static final int user_noctice_layout = 2131230812;
        public static final int user_realname_layout = 2131230813;
        public static final int user_uid = 2131230814;
        public static final int user_verson = 2131230815;
        public static final int user_xg_mm = 2131230816;
        public static final int user_xg_smrz = 2131230817;
        public static final int user_xtgg = 2131230818;
        public static final int webViewContainer = 2131230819;
        public static final int x_loadingimage = 2131230820;
        public static final int x_loadingmsg = 2131230821;
        public static final int x_real_change_account = 2131230822;
        public static final int x_real_confirm_content = 2131230823;
        public static final int x_real_confirm_ok = 2131230824;
        public static final int x_realname_auth = 2131230825;
        public static final int x_realname_go = 2131230826;
        public static final int x_realname_identify = 2131230827;
        public static final int x_realname_name = 2131230828;
    }

    public static final class drawable {
        public static final int bg_bind_color = 2130837509;
        public static final int bg_bind_yes_color = 2130837510;
        public static final int bg_left = 2130837504;
        public static final int bg_login_color = 2130837511;
        public static final int bg_login_send_code = 2130837512;
        public static final int bg_login_send_code_false = 2130837513;
        public static final int bg_one_login_bg = 2130837514;
        public static final int bg_pay_color = 2130837515;
        public static final int bg_right = 2130837505;
        public static final int bg_user_management = 2130837516;
        public static final int bg_user_management_layout_ = 2130837517;
        public static final int core_common_corners_bg = 2130837518;
        public static final int core_corner_title = 2130837519;
        public static final int el_alipay_icon = 2130837520;
        public static final int el_close_user_back = 2130837521;
        public static final int el_huo_sdk_pull_left = 2130837522;
        public static final int el_huo_sdk_pull_right = 2130837523;
        public static final int el_icon_app_login_eye = 2130837524;
        public static final int el_icon_app_login_eye_two = 2130837525;
        public static final int el_login_bg = 2130837526;
        public static final int el_login_user_item_list_x = 2130837527;
        public static final int el_login_user_pass = 2130837528;
        public static final int el_login_user_xjt = 2130837529;
        public static final int el_login_user_zh = 2130837530;
        public static final int el_pay_chebox_w = 2130837531;
        public static final int el_pay_chebox_y = 2130837532;
        public static final int el_qj = 2130837533;
        public static final int el_sdk_fload_main = 2130837534;
        public static final int el_sdk_load = 2130837535;
        public static final int el_sdk_qhzh = 2130837536;
        public static final int el_user_gg = 2130837537;
        public static final int el_user_gz_time = 2130837538;
        public static final int el_user_iphone_icon = 2130837539;
        public static final int el_user_kf = 2130837540;
        public static final int el_user_name = 2130837541;
        public static final int el_user_psswd_icon = 2130837542;
        public static final int el_user_qq_icon = 2130837543;
        public static final int el_user_real = 2130837544;
        public static final int el_user_send_code = 2130837545;
        public static final int el_user_smrz = 2130837546;
        public static final int el_user_wx_icon = 2130837547;
        public static final int el_user_xg_mm = 2130837548;
        public static final int el_wxpay_icon = 2130837549;
        public static final int ic_launcher = 2130837506;
        public static final int icon = 2130837507;
        public static final int icon_app_login_eye_two = 2130837550;
        public static final int launch = 2130837508;
        public static final int only_app_icon = 2130837551;
        public static final int shape_dialog_ios = 2130837552;
        public static final int tg_progress_round = 2130837553;
        public static final int x_common_corners_bg = 2130837554;
        public static final int x_common_inputbox = 2130837555;
        public static final int x_corner_button = 2130837556;
        public static final int x_corner_button_normal = 2130837557;
        public static final int x_corner_button_pressed = 2130837558;
        public static final int x_corner_exit_bg = 2130837559;
        public static final int x_corner_title = 2130837560;
        public static final int x_input_bg = 2130837561;
        public static final int x_load01 = 2130837562;
        public static final int x_load02 = 2130837563;
        public static final int x_load03 = 2130837564;
        public static final int x_r_close = 2130837565;
        public static final int x_realname_identify = 2130837566;
        public static final int x_realname_user = 2130837567;
    }

    public static final class dimen {
        public static final int x_autologin_textsize = 2131165184;
        public static final int x_common_textsize_l = 2131165185;
        public static final int x_common_textsize_m = 2131165186;
        public static final int x_common_textsize_s = 2131165187;
        public static final int x_common_title_height = 2131165188;
        public static final int x_login_textsize_m = 2131165189;
    }

    public static final class color {
        public static final int colorAccent = 2130771968;
        public static final int colorPrimary = 2130771969;
        public static final int colorPrimaryDark = 2130771970;
        public static final int x_appDarkGrey = 2130771971;
        public static final int x_backbtn = 2130771972;
        public static final int x_background_gray = 2130771973;
        public static final int x_black = 2130771974;
        public static final int x_btn_blue = 2130771975;
        public static final int x_btn_blue_pressed = 2130771976;
        public static final int x_con_dialogblack = 2130771977;
        public static final int x_cut_line_gray = 2130771978;
        public static final int x_exit_bg = 2130771979;
        public static final int x_exit_btn_gray = 2130771980;
        public static final int x_input_stroke = 2130771981;
        public static final int x_line_gray = 2130771982;
        public static final int x_login_findpwd = 2130771983;
        public static final int x_login_namepwd = 2130771984;
        public static final int x_login_register_faststart = 2130771985;
        public static final int x_mask = 2130771986;
        public static final int x_red = 2130771987;
        public static final int x_red_text = 2130771988;
        public static final int x_theme_color = 2130771989;
        public static final int x_tip_yellow = 2130771990;
        public static final int x_title_blue = 2130771991;
        public static final int x_title_orange = 2130771992;
        public static final int x_txt_gray = 2130771993;
        public static final int x_txt_gray2 = 2130771994;
        public static final int x_txt_gray3 = 2130771995;
        public static final int x_userlist_hint = 2130771996;
        public static final int x_white = 2130771997;
    }

    public static final class anim {
        public static final int begind_view_fade_in = 2130968578;
        public static final int begind_view_fade_out = 2130968579;
        public static final int myfadein = 2130968576;
        public static final int myfadeout = 2130968577;
    }
}
