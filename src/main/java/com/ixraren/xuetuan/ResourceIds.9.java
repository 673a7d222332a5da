package com.ixraren.xuetuan;

// Generated resource identifiers, grouped by resource type.
public final class ResourceIds {

    /**
     * Each value packs three fields as 0xPPTTEEEE: package 0x7F, resource type 0x03 for this
     * class, and a 16-bit entry index. For example, 2130903040 is 0x7F030000, which is entry 0 of
     * type 0x03. The index comes from the resource build and says nothing about the layout's
     * content, so never renumber a value by hand.
     */
    public static final class Layout {
        public static final int activity_about = 2130903040;
        public static final int activity_album_selector = 2130903041;
        public static final int activity_base = 2130903042;
        public static final int activity_bug_fix = 2130903043;
        public static final int activity_chat = 2130903044;
        public static final int activity_chat_show_emoji = 2130903045;
        public static final int activity_chat_show_text = 2130903046;
        /**
         * The index skips 0x0007 here, and later gaps skip other entries. Code that walks IDs by
         * adding 1 to a value can land on an entry that is not listed in this class.
         */
        public static final int activity_collection_list = 2130903048;
        public static final int activity_common_issue = 2130903049;
        public static final int activity_create_selfinfo = 2130903051;
        public static final int activity_crop_image = 2130903052;
        public static final int activity_edit_course = 2130903053;
        public static final int activity_extra_emoji_list = 2130903054;
        public static final int activity_feedback = 2130903055;
        public static final int activity_find_password = 2130903056;
        public static final int activity_gallery = 2130903057;
        /**
         * The jump from 0x7F030011 to 0x7F030013 means adjacent names are not always adjacent
         * indexes. Look IDs up by name, never by arithmetic on a neighbour's value.
         */
        public static final int activity_lesson_playback = 2130903059;
        public static final int activity_live_room = 2130903060;
        public static final int activity_login = 2130903061;
        public static final int activity_message_remind = 2130903063;
        public static final int activity_modify_teacher_info = 2130903064;
        public static final int activity_modify_xuetuan_info = 2130903065;
        public static final int activity_my_issues = 2130903066;
        public static final int activity_my_teacher_list = 2130903069;
        public static final int activity_my_xuetuan_list = 2130903070;
        public static final int activity_notice_publish = 2130903071;
        public static final int activity_protocol = 2130903072;
        public static final int activity_register = 2130903073;
        public static final int activity_renew_password = 2130903074;
        public static final int activity_schedule = 2130903075;
        public static final int activity_schedule_gallery = 2130903076;
        public static final int activity_search_teacher = 2130903077;
        public static final int activity_select_city = 2130903078;
        public static final int activity_select_grade = 2130903079;
        public static final int activity_select_province = 2130903080;
        public static final int activity_select_school = 2130903081;
        public static final int activity_splash = 2130903082;
        public static final int activity_start = 2130903083;
        public static final int activity_student_detail = 2130903084;
        public static final int activity_system_setting = 2130903085;
        public static final int activity_tab_host_contact = 2130903086;
        public static final int activity_tab_host_find = 2130903087;
        public static final int activity_teacher_card = 2130903088;
        public static final int activity_teacher_detail = 2130903089;
        public static final int activity_test = 2130903090;
        public static final int activity_tiezi = 2130903091;
        public static final int activity_tiezi_detail = 2130903092;
        /**
         * The index jumps from 0x7F030034 to 0x7F03003C here. Only the listed names have a known
         * value in this class.
         */
        public static final int activity_tribe_details = 2130903100;
        public static final int activity_tupo_main = 2130903101;
        public static final int activity_tupo_theme = 2130903102;
        public static final int activity_verify_smscode = 2130903103;
        public static final int activity_wap = 2130903104;
        public static final int activity_wenba_list = 2130903105;
        public static final int activity_wenba_main = 2130903106;
        public static final int activity_wenba_msg = 2130903107;
        public static final int activity_wenba_publish = 2130903108;
        public static final int activity_wenba_reply_detail = 2130903109;
        public static final int activity_wenba_topic_detail = 2130903110;
        public static final int activity_whiteboard = 2130903111;
        public static final int activity_xueba_miji_detail = 2130903112;
        public static final int activity_xueba_miji_list = 2130903113;
        public static final int activity_xuetuan_detail = 2130903114;
        public static final int activity_xuetuan_detail_new = 2130903115;
        public static final int activity_xuetuan_member_list = 2130903117;
        public static final int activity_xuetuan_notice_detail = 2130903118;
        public static final int activity_xuetuan_notice_list = 2130903119;
        public static final int activity_xuetuan_timetable = 2130903120;
        public static final int chat_input_view = 2130903123;
        public static final int clan_page_left = 2130903124;
        public static final int clan_page_right = 2130903125;
        public static final int crop_image_view = 2130903126;
        public static final int datedialog = 2130903127;
        public static final int dialog_color_picker = 2130903128;
        public static final int dialog_comment = 2130903129;
        public static final int dialog_grade_title_menu = 2130903130;
        public static final int dialog_guide = 2130903131;
        public static final int dialog_guide_home_xuetuan = 2130903132;
        public static final int dialog_guide_tab_mine = 2130903133;
        public static final int dialog_guide_tab_xuetuan = 2130903134;
        public static final int dialog_lesson_unstart = 2130903135;
        public static final int dialog_list = 2130903136;
        public static final int dialog_login = 2130903137;
        public static final int dialog_newpwd = 2130903138;
        public static final int dialog_pay_menu = 2130903139;
        public static final int dialog_pop_tips = 2130903140;
        public static final int dialog_pop_tips1 = 2130903141;
        public static final int dialog_pop_tips2 = 2130903142;
        public static final int dialog_pop_tips3 = 2130903143;
        public static final int dialog_query_join_xuetuan = 2130903144;
        public static final int dialog_share = 2130903145;
        public static final int dialog_share_invitecode = 2130903146;
        public static final int dialog_simple = 2130903147;
        public static final int dialog_simple_alert = 2130903148;
        public static final int dialog_simple_confirm = 2130903149;
        public static final int dialog_simple_list = 2130903150;
        public static final int dialog_simple_list_item = 2130903151;
        public static final int dialog_tiezi_detail_title_menu = 2130903152;
        public static final int dialog_title_menu = 2130903153;
        public static final int dialog_wenba_menu_title = 2130903154;
        public static final int dialog_xuetuan_detail_title_menu = 2130903155;
        public static final int emotion_gridview_item = 2130903156;
        public static final int expendablelistview_group = 2130903157;
        public static final int expendablelistview_item = 2130903158;
        public static final int extra_emotion_gridview_item = 2130903159;
        public static final int fragment_base_tabhost = 2130903160;
        public static final int fragment_home_title_tab_new = 2130903161;
        public static final int fragment_home_title_tab_recommend = 2130903162;
        public static final int fragment_tabhost_home = 2130903163;
        public static final int fragment_tabhost_more = 2130903164;
        public static final int fragment_tabhost_msg = 2130903165;
        public static final int fragment_tabhost_tribe = 2130903166;
        public static final int fragment_tabhost_wenba = 2130903167;
        public static final int fragment_wenba_base_msg = 2130903168;
        public static final int global_screenshot = 2130903169;
        public static final int grid_extra_image_item = 2130903170;
        public static final int grid_share_item = 2130903171;
        public static final int grid_timetable_item = 2130903172;
        public static final int grid_tuanyuan_item = 2130903173;
        public static final int home_recommend_empty = 2130903174;
        public static final int homepage_selfinfo = 2130903175;
        public static final int issue_detail_attach_file = 2130903176;
        public static final int issue_detail_attach_image = 2130903177;
        public static final int item_clan_dongtai = 2130903178;
        public static final int item_gallery_schedule = 2130903179;
        public static final int item_grid_chat_wenba_entrance = 2130903180;
        /**
         * This value, 0x7F030051, sits after the four entries 0x7F03004D to 0x7F030050 that are
         * assigned in the static block below. Declaration order does not follow index order, so
         * sorting by source position gives the wrong sequence.
         */
        public static final int item_grid_schedule = 2130903185;

        static {
            // From here on the layout IDs are assigned inside a static initializer instead of at
            // their declarations. They are therefore not compile-time constants, so they cannot be
            // used as switch case labels and are not inlined into other classes.
            item_grid_comment_lable = 2130903181;
            item_grid_long_schedule = 2130903182;
            item_grid_recommend_course = 2130903183;
            item_grid_recommend_xuetuan = 2130903184;
            item_grid_wenba_publish_image = 2130903186;
            item_my_clan_hot = 2130903187;
            item_new_course = 2130903188;
            item_new_xuetuan_new = 2130903189;
            item_schedule_date = 2130903190;
            item_schedule_time = 2130903191;
            item_tiezi_comment = 2130903192;
            item_tiezi_comment_type = 2130903193;
            item_tiezi_content = 2130903194;
            item_top_tribe = 2130903195;
            item_tribe_detail_arrow = 2130903196;
            item_tribe_detail_content = 2130903197;
            item_tribe_detail_dongtai = 2130903198;
            item_tribe_detail_dongtai_title = 2130903199;
            item_tribe_xuetuan = 2130903200;
            item_xuetuan_detail_description = 2130903201;
            item_xuetuan_detail_freshman_course = 2130903202;
            item_xuetuan_detail_gap = 2130903203;
            item_xuetuan_detail_info = 2130903204;
            item_xuetuan_detail_note = 2130903205;
            item_xuetuan_detail_notice = 2130903206;
            item_xuetuan_detail_review = 2130903207;
            item_xuetuan_detail_review_tags = 2130903208;
            item_xuetuan_detail_section = 2130903209;
            item_xuetuan_detail_timetable = 2130903210;
            item_xuetuan_detail_wenba = 2130903211;
            item_xuetuan_detail_xueba = 2130903212;
            layout_lesson_whiteboard = 2130903213;
            layout_splash_viewpager = 2130903214;
            layout_teacher_detail_best_subject = 2130903215;
            layout_teacher_detail_miji = 2130903216;
            layout_teacher_detail_miji_more = 2130903217;
            layout_teacher_detail_review = 2130903218;
            layout_teacher_detail_text = 2130903219;
            layout_teacher_detail_title_bar = 2130903220;
            layout_whiteboard_item = 2130903221;
            layout_whiteboard_item_last = 2130903222;
            list_autocomplete_item = 2130903223;
            list_chat_course_status_item = 2130903224;
            list_chat_me_audio_item = 2130903225;
            list_chat_me_bin_item = 2130903226;
            list_chat_me_emoji_item = 2130903227;
            list_chat_me_hongbao_item = 2130903228;
            list_chat_me_image_item = 2130903229;
            list_chat_me_map_item = 2130903230;
            list_chat_me_name_card_item = 2130903231;
            list_chat_me_share_course_item = 2130903232;
            list_chat_me_share_tribe_tiezi_item = 2130903233;
            list_chat_me_text_item = 2130903234;
            list_chat_me_xuetuan_card_item = 2130903235;
            list_chat_time_item = 2130903236;
            list_chat_tip = 2130903237;
            list_chat_you_audio_item = 2130903238;
            list_chat_you_bin_item = 2130903239;
            list_chat_you_emoji_item = 2130903240;
            list_chat_you_hongbao_item = 2130903241;
            list_chat_you_image_item = 2130903242;
            list_chat_you_map_item = 2130903243;
            list_chat_you_name_card_item = 2130903244;
            list_chat_you_share_course_item = 2130903245;
            list_chat_you_share_tribe_tiezi_item = 2130903246;
            list_chat_you_text_item = 2130903247;
            list_chat_you_xuetuan_card_item = 2130903248;
            list_city_item = 2130903249;
            list_collection_course = 2130903250;
            list_collection_image = 2130903251;
            list_collection_text = 2130903252;
            list_collection_tribe_post = 2130903253;
            list_collection_voice = 2130903254;
            list_comment_item = 2130903255;
            list_common_issue_item = 2130903256;
            list_dir = 2130903257;
            list_dir_item = 2130903258;
            list_extra_emoji_item = 2130903259;
            list_grade_item = 2130903260;
            list_item_home_banner = 2130903261;
            list_item_live_room_notice_content = 2130903265;
            list_item_live_room_notice_section = 2130903266;
            list_item_recommend_live_course = 2130903267;
            list_item_recommend_title = 2130903268;
            list_item_recommend_xuetuan_empty = 2130903269;
            list_lesson_unstart = 2130903270;
            list_msg_item = 2130903271;
            list_myissue_item = 2130903272;
            list_myxuetuan_item = 2130903273;
            list_search_item = 2130903274;
            list_share_item = 2130903275;
            list_strs_item = 2130903276;
            list_teacher_item = 2130903277;
            list_teacher_item_title = 2130903278;
            list_teacher_xuetuan_item = 2130903279;
            list_xuetuan_item = 2130903281;
            list_xuetuan_notice_item = 2130903282;
            list_xuetuan_title_item = 2130903283;
            notification_item = 2130903286;
            paiddialog = 2130903287;
            pull_to_refresh_header_horizontal = 2130903288;
            pull_to_refresh_header_vertical = 2130903289;
            round_imageview = 2130903290;
            schedule_layout = 2130903291;
            // The index skips 0x7F030124 and 0x7F030125 before this entry.
            tab_host = 2130903294;
            tab_indicator_item = 2130903295;
            tab_indicator_layout = 2130903296;
            tab_indicator_line = 2130903297;
            titlebar_shadow_layout = 2130903299;
            toast_simple_center_tip_fail = 2130903300;
            toast_simple_center_tip_ok = 2130903301;
            // There is a large jump here, from 0x7F030135 to 0x7F03013C. The values from this
            // point on still rise by one per name.
            welcome_dialog = 2130903324;
            wenba_dialog_list_item = 2130903325;
            wenba_list_item_divider = 2130903326;
            wenba_list_item_grid = 2130903327;
            wenba_list_item_grid_item = 2130903328;
            wenba_list_item_reply = 2130903329;
            wenba_list_item_topic = 2130903330;
            wenba_list_item_viewpager = 2130903331;
            wenba_list_pager_item = 2130903332;
            wenba_main_head_view = 2130903333;
            wenba_msg_list_item_answer = 2130903334;
            wenba_msg_list_item_question = 2130903335;
            wenba_reply_list_item_author = 2130903336;
            wenba_reply_list_item_comment = 2130903337;
            wenba_reply_list_item_content = 2130903338;
            wenba_reply_list_item_head = 2130903339;
            wenba_reply_list_item_image = 2130903340;
            wenba_reply_list_item_star = 2130903341;
            wenba_reply_list_item_title = 2130903342;
            wenba_topic_list_item_content = 2130903343;
            wenba_topic_list_item_huifu = 2130903344;
            wenba_topic_list_item_image = 2130903345;
            wenba_topic_list_item_tag = 2130903346;
            wenba_topic_list_item_title = 2130903347;
            widget_audio_controller = 2130903348;
            widget_block_pay_dialog = 2130903349;
            widget_chat_wenba_entrance_controll_view = 2130903350;
            widget_chat_wenba_entrance_view = 2130903351;
            widget_common_list = 2130903352;
            widget_course_star = 2130903353;
            widget_living_room_tab = 2130903354;
            widget_logout_page = 2130903355;
            widget_menu_title = 2130903356;
            widget_record_view = 2130903357;
            widget_search_selector = 2130903358;
            widget_wenba_dialog_view = 2130903359;
            xuetuan_chat_title_buttons = 2130903360;
        }
    }

    /**
     * IDs in this class use type byte 0x0E. For example, 2131623936 is 0x7F0E0000, so this is
     * entry 0 of its type.
     */
    public static final class Ids {
        public static final int date = 2131623936;
    }

    /**
     * This class uses type byte 0x05. For example, 2131034112 is 0x7F050000, so this is entry 0 of
     * its type.
     */
    public static final class Drawable3 {
        public static final int loading_chaochao = 2131034112;
    }

    /**
     * String IDs use type byte 0x06. For example, 2131099667 is 0x7F060013, which is entry 19. The
     * fields here are not declared in index order: about_text1 (0x7F060003) comes after
     * about_second (0x7F060014).
     */
    public static final class StringIds {
        /**
         * These fields carry no initializer in this class, so their value comes only from an
         * assignment elsewhere in the class. A final field must be assigned exactly once before
         * use.
         */
        public static final int APP_ID_QQ;
        public static final int APP_ID_WECHAT_STUDENT;
        public static final int APP_ID_WECHAT_TEACHER;
        public static final int APP_KEY_QQ;
        public static final int APP_SECRET_WECHAT_STUDENT;
        public static final int APP_SECRET_WECHAT_TEACHER;
        public static final int about_first = 2131099667;
        public static final int about_second = 2131099668;
        public static final int about_text1 = 2131099651;
        public static final int about_text2 = 2131099652;
        public static final int account_setting = 2131099882;
        /**
         * This group of account_setting_* fields has no initializer, while account_setting just
         * above it has one. Check that each field has been assigned before treating it as a valid
         * resource ID.
         */
        public static final int account_setting_about;
        public static final int account_setting_clear_cache;
        public static final int account_setting_clear_chatrecord;
        public static final int account_setting_common_issue;
        public static final int account_setting_exit;
        public static final int account_setting_feedback;
        public static final int account_setting_msg;
        public static final int account_setting_new_version;
        public static final int account_setting_xieyi;
        public static final int action_settings = 2131099671;
        public static final int anonymous;
        public static final int app_name;
        public static final int app_share_name = 2131099670;
        public static final int audition = 2131100036;
        public static final int auth;
        public static final int bad_review;
        public static final int bind_mobile;
        public static final int blank;
        public static final int bt_course_end;
        public static final int bt_course_start;
        public static final int cancel;
        /**
         * The charge_status_* values are not in name order: pre_done (0x7F060075) falls between
         * create (0x7F060074) and done (0x7F060076). Do not infer a status ordering from these
         * IDs.
         */
        public static final int challenge_code_change = 2131099712;
        public static final int charge_status_create = 2131099764;
        public static final int charge_status_done = 2131099766;
        public static final int charge_status_overdue = 2131099767;
        public static final int charge_status_pre_done = 2131099765;
        public static final int charge_status_undone = 2131099768;
        public static final int chat_bt_xuetuan = 2131099979;
        public static final int chat_menu_show_all;
        public static final int chat_menu_show_tuanzhang;
        public static final int chongzhika = 2131099946;
        public static final int chuzhong = 2131099728;
        public static final int clan = 2131099949;
        public static final int clan_empty_hint = 2131099947;
        public static final int clan_login_hint = 2131099948;
        public static final int clear = 2131099975;
        public static final int color = 2131099976;
        /**
         * This ID, 0x7F0601D6, shares the 0x06 string type with the app's own strings, so its
         * entry index must stay unique within that type.
         */
        public static final int com_facebook_loading = 2131100118;
        public static final int comment;
        public static final int comment_failed;
        public static final int comment_on_end;
        public static final int comment_successed;
        public static final int commented = 2131100028;
    }

}
