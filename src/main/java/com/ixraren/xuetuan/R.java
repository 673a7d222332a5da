package com.ixraren.xuetuan;

public final class R {

    public static final class dimen {
        public static final int activity_board_margin = 0x7f0a002e;
        public static final int activity_horizontal_margin = 0x7f0a0027;
        public static final int activity_tabs_height = 0x7f0a0030;
        public static final int activity_title_height;
        public static final int activity_title_home_image_height = 0x7f0a00bf;
        public static final int activity_title_home_image_width = 0x7f0a00be;
        public static final int activity_vertical_margin = 0x7f0a0028;
        public static final int alphabet_size = 0x7f0a00c3;
        public static final int attach_picture_size;
        public static final int bottom_aligned_padding = 0x7f0a006a;
        public static final int bottom_btn_width = 0x7f0a0015;
        public static final int card_photo_size;
        public static final int chat_emoji_height = 0x7f0a0079;
        public static final int chat_emoji_width = 0x7f0a0078;
        public static final int chat_image_height;
        public static final int chat_image_width;
        public static final int chat_input_edit_height = 0x7f0a008f;
        public static final int chat_input_height = 0x7f0a008c;
        public static final int chat_input_height_max = 0x7f0a008d;
        public static final int chat_input_icon_width = 0x7f0a008e;
        public static final int chat_loading_view_width = 0x7f0a007a;
        public static final int chat_share_photo_height = 0x7f0a0087;
        public static final int chat_share_photo_width = 0x7f0a0088;
        public static final int chat_star_height = 0x7f0a00a2;
        public static final int chat_star_margin_right;
        public static final int chat_star_width = 0x7f0a00a1;
        public static final int chat_xuetuan_tab_width = 0x7f0a0018;
        public static final int clan_photo_height = 0x7f0a007d;
        public static final int clan_photo_in_xuetuan_height = 0x7f0a0085;
        public static final int clan_photo_in_xuetuan_width = 0x7f0a0086;
        public static final int clan_photo_width = 0x7f0a007e;
        public static final int clan_status_photo_width = 0x7f0a0081;
        public static final int collection_image_height = 0x7f0a0059;
        public static final int collection_image_width = 0x7f0a0058;
        public static final int collection_photo_size = 0x7f0a004e;
        public static final int comment_dialog_width;
        public static final int date_list_height = 0x7f0a0093;
        public static final int date_list_item_selected_width;
        public static final int date_list_item_width;
        public static final int default_circle_indicator_radius;
        public static final int default_circle_indicator_stroke_width;
        public static final int default_line_indicator_gap_width;
        public static final int default_line_indicator_line_width;
        public static final int default_line_indicator_stroke_width;
        public static final int default_round_corner_radius = 0x7f0a008a;
        public static final int default_title_indicator_clip_padding;
        public static final int default_title_indicator_footer_indicator_height;
        public static final int default_title_indicator_footer_indicator_underline_padding;
        public static final int default_title_indicator_footer_line_height;
        public static final int default_title_indicator_footer_padding;
        public static final int default_title_indicator_text_size;
        public static final int default_title_indicator_title_padding;
        public static final int default_title_indicator_top_padding;
        public static final int dialog_simple_alert_bt_height = 0x7f0a000a;
        public static final int dialog_simple_alert_bt_width = 0x7f0a0009;
        public static final int divider_height = 0x7f0a0068;
        public static final int emoji_bottom_dots_layout_height;
        public static final int emoji_bottom_indicator_image_height = 0x7f0a001e;
        public static final int emoji_bottom_indicator_image_padding = 0x7f0a001d;
        public static final int emoji_height = 0x7f0a001a;
        public static final int emoji_selector_height = 0x7f0a001c;
        public static final int emoji_text_space = 0x7f0a001b;
        public static final int emoji_width = 0x7f0a0019;
        public static final int emotion_width = 0x7f0a0075;
        public static final int find_ad_height = 0x7f0a0053;
        public static final int find_ad_width = 0x7f0a0052;
        public static final int global_screenshot_bg_padding;
        public static final int header_footer_left_right_padding = 0x7f0a002c;
        public static final int header_footer_top_bottom_padding = 0x7f0a002d;
        public static final int home_expand_arrow_width;
        public static final int home_guide_btn_right_margin = 0x7f0a0025;
        public static final int home_guide_btn_width = 0x7f0a0026;
        public static final int home_list_horizontal_margin = 0x7f0a00b9;
        public static final int home_second_tab_height;
        public static final int home_top_pager_height = 0x7f0a0036;
        public static final int icon_size;
        public static final int icon_size_50;
        public static final int indicator_corner_radius = 0x7f0a002a;
        public static final int indicator_internal_padding;
        public static final int indicator_right_padding;
        public static final int issue_detail_photo_size;
        public static final int kemu_tag_text = 0x7f0a0042;
        public static final int list_item_padding = 0x7f0a0040;
        public static final int list_review_size;
        public static final int list_search_size;
        public static final int liveroom_mask_height = 0x7f0a0090;
        public static final int liveroom_notice_item_height = 0x7f0a0091;
        public static final int liveroom_notice_item_left_padding = 0x7f0a0092;
        public static final int living_room_tab_height = 0x7f0a00a4;
        public static final int loading_chaochao_height = 0x7f0a00c1;
        public static final int loading_chaochao_margin_top = 0x7f0a00c2;
        public static final int loading_chaochao_width = 0x7f0a00c0;
        public static final int login_edittext_height = 0x7f0a0067;
        public static final int mask_tab_mine_timetable_marginleft = 0x7f0a0013;
        public static final int mask_tab_mine_timetable_margintop = 0x7f0a0014;
        public static final int mask_tab_xuetuan_timetable_marginright = 0x7f0a0011;
        public static final int mask_tab_xuetuan_timetable_margintop = 0x7f0a0012;
        public static final int menu_button_height = 0x7f0a0034;
        public static final int menu_button_width = 0x7f0a0033;
        public static final int menu_text_size = 0x7f0a0032;
        public static final int menu_title_item_divider_width = 0x7f0a006d;
        public static final int menu_title_item_height = 0x7f0a006c;
        public static final int menu_title_item_width;
        public static final int menu_width = 0x7f0a0031;
        public static final int midou_select_margin = 0x7f0a007b;
        public static final int mine_photo_size;
        public static final int more_func_height = 0x7f0a007c;
        public static final int msg_audio_length_max;
        public static final int msg_audio_length_min;
        public static final int new_mine_photo_size;
        public static final int notity_icon_size;
        public static final int pager_bt_height = 0x7f0a003f;
        public static final int pager_bt_width = 0x7f0a003e;
        public static final int photo_size_l = 0x7f0a00b5;
        public static final int photo_size_m = 0x7f0a00b4;
        public static final int photo_size_s = 0x7f0a00b3;
        public static final int photo_size_x = 0x7f0a00b6;
        public static final int recommand_course_item_play_btn_height = 0x7f0a000c;
        public static final int recommand_course_item_play_btn_width = 0x7f0a000b;
        public static final int recommand_course_item_play_icon_margin = 0x7f0a000e;
        public static final int recommand_course_item_share_icon_margin = 0x7f0a000d;
        public static final int recommand_xuetuan_photo_height = 0x7f0a0010;
        public static final int recommand_xuetuan_photo_width = 0x7f0a000f;
        public static final int review_tag_marginright;
        public static final int review_tag_padding;
        public static final int round_corner_radius_12 = 0x7f0a008b;
        public static final int schedule_cell_height;
        public static final int schedule_cell_height_double = 0x7f0a0098;
        public static final int schedule_col_width;
        public static final int schedule_gallery_item_height;
        public static final int schedule_gallery_item_spaceing;
        public static final int schedule_gallery_item_width;
        public static final int schedule_grid_area_height = 0x7f0a0099;
        public static final int schedule_grid_spacing;
        public static final int search_input_area_height = 0x7f0a0037;
        public static final int search_input_edit_height = 0x7f0a0038;
        public static final int search_input_left_width = 0x7f0a0039;
        public static final int search_input_right_margin = 0x7f0a003b;
        public static final int search_input_right_width = 0x7f0a003a;
        public static final int select_title_text = 0x7f0a0041;
        public static final int start_activity_text_margin = 0x7f0a0008;
        public static final int student_photo_size;
        public static final int tab_height = 0x7f0a003c;
        public static final int tab_host_more_botton_padding = 0x7f0a0007;
        public static final int tab_host_more_info_height = 0x7f0a0004;
        public static final int tab_host_more_info_name_top_margin = 0x7f0a0006;
        public static final int tab_host_more_info_photo_top_margin = 0x7f0a0005;
        public static final int tab_top_margin = 0x7f0a003d;
        public static final int teacher_card_height = 0x7f0a0057;
        public static final int teacher_card_width = 0x7f0a0056;
        public static final int text_size_14 = 0x7f0a0066;
        public static final int text_size_16 = 0x7f0a0065;
        public static final int text_size_18 = 0x7f0a0064;
        public static final int text_size_20 = 0x7f0a0063;
        public static final int text_size_24 = 0x7f0a0062;
        public static final int text_size_28;
        public static final int text_size_30;
        public static final int text_size_36 = 0x7f0a005f;
        public static final int text_size_40 = 0x7f0a005e;
        public static final int text_size_44 = 0x7f0a005d;
        public static final int text_size_50 = 0x7f0a005c;
        public static final int text_size_56 = 0x7f0a005b;
        public static final int text_size_86 = 0x7f0a005a;
        public static final int tiezi_photo_height = 0x7f0a0082;
        public static final int tiezi_photo_width = 0x7f0a0083;
        public static final int time_line_height;
        public static final int time_list_item_height;
        public static final int time_list_width = 0x7f0a0094;
        public static final int title_magin = 0x7f0a0035;
        public static final int top_aligned_padding = 0x7f0a0069;
        public static final int tribe_msg_max_width = 0x7f0a0084;
        public static final int tribe_msg_photo_height = 0x7f0a0080;
        public static final int tribe_msg_photo_width = 0x7f0a007f;
        public static final int tuanzhang_tag_height = 0x7f0a0073;
        public static final int tuanzhang_tag_layout_height = 0x7f0a0072;
        public static final int tuanzhang_tag_width = 0x7f0a0074;
        public static final int umeng_socialize_pad_window_height = 0x7f0a00c4;
        public static final int umeng_socialize_pad_window_width = 0x7f0a00c5;
        public static final int wenba_dialog_height = 0x7f0a00bb;
        public static final int wenba_dialog_item_height = 0x7f0a00ba;
        public static final int wenba_dialog_margin_top = 0x7f0a00bd;
        public static final int wenba_dialog_width = 0x7f0a00bc;
        public static final int wenba_item_pic_height = 0x7f0a00ae;
        public static final int wenba_item_pic_width = 0x7f0a00af;
        public static final int wenba_landing_height = 0x7f0a00b0;
        public static final int wenba_main_txt_margin_left = 0x7f0a00b1;
        public static final int wenba_more_height = 0x7f0a00a9;
        public static final int wenba_photo_height = 0x7f0a00a7;
        public static final int wenba_photo_height_big = 0x7f0a00a5;
        public static final int wenba_photo_height_little = 0x7f0a00ad;
        public static final int wenba_photo_height_mid = 0x7f0a00ab;
        public static final int wenba_photo_width = 0x7f0a00a8;
        public static final int wenba_photo_width_big = 0x7f0a00a6;
        public static final int wenba_photo_width_little = 0x7f0a00ac;
        public static final int wenba_photo_width_mid = 0x7f0a00aa;
        public static final int widget_padding_bottom = 0x7f0a0003;
        public static final int xuetuan_button_width = 0x7f0a0024;
        public static final int xuetuan_content_button_right_margin = 0x7f0a0023;
        public static final int xuetuan_content_right_margin = 0x7f0a0022;
        public static final int xuetuan_detail_left_text_width = 0x7f0a0002;
        public static final int xuetuan_detail_top_logo_height = 0x7f0a006e;
        public static final int xuetuan_gridview_width = 0x7f0a0049;
        public static final int xuetuan_icon_left_margin = 0x7f0a0020;
        public static final int xuetuan_icon_right_margin = 0x7f0a0021;
        public static final int xuetuan_icon_size;
        public static final int xuetuan_name_layout_height = 0x7f0a006f;
        public static final int xuetuan_usersign_height = 0x7f0a0070;
        public static final int xuetuan_usersign_width = 0x7f0a0071;

        static {
            activity_title_height = 0x7f0a002f;
            attach_picture_size = 0x7f0a0055;
            card_photo_size = 0x7f0a004f;
            chat_image_height = 0x7f0a0077;
            chat_image_width = 0x7f0a0076;
            chat_star_margin_right = 0x7f0a00a3;
            comment_dialog_width = 0x7f0a00b2;
            date_list_item_selected_width = 0x7f0a009c;
            date_list_item_width = 0x7f0a009b;
            default_circle_indicator_radius = 0x7f0a00c6;
            default_circle_indicator_stroke_width = 0x7f0a00c7;
            default_line_indicator_gap_width = 0x7f0a0044;
            default_line_indicator_line_width = 0x7f0a0043;
            default_line_indicator_stroke_width = 0x7f0a0045;
            default_title_indicator_clip_padding = 0x7f0a00c8;
            default_title_indicator_footer_indicator_height = 0x7f0a00ca;
            default_title_indicator_footer_indicator_underline_padding = 0x7f0a00cb;
            default_title_indicator_footer_line_height = 0x7f0a00c9;
            default_title_indicator_footer_padding = 0x7f0a00cc;
            default_title_indicator_text_size = 0x7f0a00cd;
            default_title_indicator_title_padding = 0x7f0a00ce;
            default_title_indicator_top_padding = 0x7f0a00cf;
            emoji_bottom_dots_layout_height = 0x7f0a001f;
            global_screenshot_bg_padding = 0x7f0a0089;
            home_expand_arrow_width = 0x7f0a00b7;
            home_second_tab_height = 0x7f0a00b8;
            icon_size = 0x7f0a0047;
            icon_size_50 = 0x7f0a004a;
            indicator_internal_padding = 0x7f0a002b;
            indicator_right_padding = 0x7f0a0029;
            issue_detail_photo_size = 0x7f0a0054;
            list_review_size = 0x7f0a0051;
            list_search_size = 0x7f0a0050;
            menu_title_item_width = 0x7f0a006b;
            mine_photo_size = 0x7f0a004b;
            msg_audio_length_max = 0x7f0a0000;
            msg_audio_length_min = 0x7f0a0001;
            new_mine_photo_size = 0x7f0a004d;
            notity_icon_size = 0x7f0a0046;
            review_tag_marginright = 0x7f0a0017;
            review_tag_padding = 0x7f0a0016;
            schedule_cell_height = 0x7f0a0096;
            schedule_col_width = 0x7f0a0095;
            schedule_gallery_item_height = 0x7f0a009f;
            schedule_gallery_item_spaceing = 0x7f0a00a0;
            schedule_gallery_item_width = 0x7f0a009e;
            schedule_grid_spacing = 0x7f0a0097;
            student_photo_size = 0x7f0a004c;
            text_size_28 = 0x7f0a0061;
            text_size_30 = 0x7f0a0060;
            time_line_height = 0x7f0a009d;
            time_list_item_height = 0x7f0a009a;
            xuetuan_icon_size = 0x7f0a0048;
        }
    }

    public static final class drawable {

        public static final int about_divider = 0x7f020000;

        public static final int account_setting_about = 0x7f020001;

        public static final int account_setting_clear_cache = 0x7f020002;

        public static final int account_setting_common_issue = 0x7f020003;

        public static final int account_setting_exit = 0x7f020004;

        public static final int account_setting_feedback = 0x7f020005;

        public static final int account_setting_msg = 0x7f020006;

        public static final int account_setting_new_version = 0x7f020007;

        public static final int account_setting_xieyi = 0x7f020008;

        public static final int action_left = 0x7f020009;

        public static final int action_right = 0x7f02000a;

        public static final int action_single = 0x7f02000b;

        public static final int action_tri_center = 0x7f02000c;

        public static final int action_tri_left = 0x7f02000d;

        public static final int action_tri_right = 0x7f02000e;

        public static final int actionsheet_bottom_normal = 0x7f02000f;

        public static final int actionsheet_bottom_pressed = 0x7f020010;

        public static final int actionsheet_middle_normal = 0x7f020011;

        public static final int actionsheet_middle_pressed = 0x7f020012;

        public static final int actionsheet_single_normal = 0x7f020013;

        public static final int actionsheet_single_pressed = 0x7f020014;

        public static final int actionsheet_top_normal = 0x7f020015;

        public static final int actionsheet_top_pressed = 0x7f020016;

        public static final int anim_audio_loading = 0x7f020017;

        public static final int anim_audio_play_me = 0x7f020018;

        public static final int anim_audio_play_you = 0x7f020019;

        public static final int anim_bt_loading = 0x7f02001a;

        public static final int anim_bubble_pop = 0x7f02001b;

        public static final int anim_huatong = 0x7f02001c;

        public static final int anim_liveroom_ongoing = 0x7f02001d;

        public static final int animated_confetti = 0x7f02001e;

        public static final int anonymous_rbt_checked = 0x7f02001f;

        public static final int anonymous_rbt_selector = 0x7f020020;

        public static final int anonymous_rbt_unchecked = 0x7f020021;

        public static final int audio_ic_launcher = 0x7f020022;

        public static final int audio_loading_1 = 0x7f020023;

        public static final int audio_loading_2 = 0x7f020024;

        public static final int audio_loading_3 = 0x7f020025;

        public static final int audio_play_me1 = 0x7f020026;

        public static final int audio_play_me2 = 0x7f020027;

        public static final int audio_play_me3 = 0x7f020028;

        public static final int audio_play_you1 = 0x7f020029;

        public static final int audio_play_you2 = 0x7f02002a;

        public static final int audio_play_you3 = 0x7f02002b;

        public static final int back_auth = 0x7f02002c;

        public static final int back_black_corner = 0x7f02002d;

        public static final int back_blue_corner = 0x7f02002e;

        public static final int back_blue_corner_14 = 0x7f02002f;

        public static final int back_blue_corner_bottom = 0x7f020030;

        public static final int back_blue_corner_left = 0x7f020031;

        public static final int back_blue_corner_left_bottom = 0x7f020032;

        public static final int back_blue_corner_left_top = 0x7f020033;

        public static final int back_blue_corner_right = 0x7f020034;

        public static final int back_blue_corner_right_bottom = 0x7f020035;

        public static final int back_blue_corner_right_top = 0x7f020036;

        public static final int back_blue_gradient_corner_13 = 0x7f020037;

        public static final int back_blue_gradient_corner_5 = 0x7f020038;

        public static final int back_blue_gradient_corner_5_selected = 0x7f020039;

        public static final int back_blue_nocorner = 0x7f02003a;

        public static final int back_btn_xuetuan_detail_join_free = 0x7f02003b;

        public static final int back_collection_item = 0x7f02003c;

        public static final int back_collection_normal = 0x7f02003d;

        public static final int back_collection_pressed = 0x7f02003e;

        public static final int back_collection_voice = 0x7f02003f;

        public static final int back_comment = 0x7f020040;

        public static final int back_gray_empty_corner_14 = 0x7f020041;

        public static final int back_level = 0x7f020042;

        public static final int back_loacding_chaochao = 0x7f020043;

        public static final int back_login_qq_btn = 0x7f020044;

        public static final int back_login_wechat_btn = 0x7f020045;

        public static final int back_logout = 0x7f020046;

        public static final int back_not_auth = 0x7f020047;

        public static final int back_pop_del_back = 0x7f020048;

        public static final int back_red_corner = 0x7f020049;

        public static final int back_red_gradient = 0x7f02004a;

        public static final int back_red_gradient_corner_13 = 0x7f02004b;

        public static final int back_round_corner_white = 0x7f02004c;

        public static final int back_round_corner_white_blue = 0x7f02004d;

        public static final int back_schedule_week_group = 0x7f02004e;

        public static final int back_schedule_week_selected = 0x7f02004f;

        public static final int back_sign_blue_corner = 0x7f020050;

        public static final int back_student_detail = 0x7f020051;

        public static final int back_title_menu = 0x7f020052;

        public static final int back_toast_simple_center = 0x7f020053;

        public static final int back_transparent_corner = 0x7f020054;

        public static final int back_tuan_free_join_corner = 0x7f020055;

        public static final int back_tuan_list_full_corner = 0x7f020056;

        public static final int back_tuan_list_not_full_corner = 0x7f020057;

        public static final int back_welcome_dialog = 0x7f020058;

        public static final int back_white_corner_radius_10 = 0x7f020059;

        public static final int back_white_corner_radius_12 = 0x7f02005a;

        public static final int back_white_corner_radius_3 = 0x7f02005b;

        public static final int back_white_corner_radius_6 = 0x7f02005c;

        public static final int back_xuetuan_detail = 0x7f02005d;

        public static final int back_xuetuan_list_empty = 0x7f02005e;

        public static final int bg_edittext = 0x7f02005f;

        public static final int bg_edittext_focused = 0x7f020060;

        public static final int bg_edittext_normal = 0x7f020061;

        public static final int bg_edittext_search = 0x7f020062;

        public static final int bg_guide_btn_xuetuan_charge = 0x7f020063;

        public static final int bg_guide_btn_xuetuan_normal = 0x7f020064;

        public static final int bg_home_schedule = 0x7f020065;

        public static final int bg_xuetuan_lable = 0x7f020066;

        public static final int board_dot = 0x7f020067;

        public static final int board_dot_green = 0x7f020068;

        public static final int bt_back_blue_corner = 0x7f020069;

        public static final int bt_back_blue_corner_kong_normal = 0x7f02006a;

        public static final int bt_back_blue_corner_normal = 0x7f02006b;

        public static final int bt_back_blue_corner_select = 0x7f02006c;

        public static final int bt_back_bluelight_corner = 0x7f02006d;

        public static final int bt_back_bluelight_corner_normal = 0x7f02006e;

        public static final int bt_back_bluelight_corner_select = 0x7f02006f;

        public static final int bt_back_gray_corner = 0x7f020070;

        public static final int bt_back_gray_corner_normal = 0x7f020071;

        public static final int bt_back_gray_corner_select = 0x7f020072;

        public static final int bt_back_green_corner = 0x7f020073;

        public static final int bt_back_green_corner_normal = 0x7f020074;

        public static final int bt_back_green_corner_select = 0x7f020075;

        public static final int bt_back_new_blue_corner_5 = 0x7f020076;

        public static final int bt_back_peacockblue_corner = 0x7f020077;

        public static final int bt_back_peacockblue_corner_normal = 0x7f020078;

        public static final int bt_back_peacockblue_corner_select = 0x7f020079;

        public static final int bt_back_red_corner = 0x7f02007a;

        public static final int bt_back_red_corner_normal = 0x7f02007b;

        public static final int bt_back_red_corner_select = 0x7f02007c;

        public static final int bt_blue = 0x7f02007d;

        public static final int bt_bluelight = 0x7f02007e;

        public static final int bt_common_issue = 0x7f02007f;

        public static final int bt_gray = 0x7f020080;

        public static final int bt_green = 0x7f020081;

        public static final int bt_loading1 = 0x7f020082;

        public static final int bt_loading10 = 0x7f020083;

        public static final int bt_loading11 = 0x7f020084;

        public static final int bt_loading2 = 0x7f020085;

        public static final int bt_loading3 = 0x7f020086;
    }
}
