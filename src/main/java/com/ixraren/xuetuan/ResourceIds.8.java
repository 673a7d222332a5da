package com.ixraren.xuetuan;

/**
 * Constants holding Android resource identifiers, grouped by resource type. Each identifier packs
 * a package byte, a type byte and a 16-bit entry index. The values must match the resource table
 * they are looked up against, or lookups return the wrong resource or fail.
 */
public final class ResourceIds {
    
    /**
     * Layout identifiers. Every value shown shares the prefix 0x7F03, so they all belong to one
     * package and one resource type. Only the low 16 bits differ from entry to entry.
     */
    public static final class Layout {
        public static final int activity_about;

        public static final int activity_album_selector;

        public static final int activity_base;

        public static final int activity_bug_fix;

        public static final int activity_chat;

        public static final int activity_chat_show_emoji;

        public static final int activity_chat_show_text;

        public static final int activity_collection_list;

        public static final int activity_common_issue;

        public static final int activity_create_selfinfo;

        public static final int activity_crop_image;

        public static final int activity_edit_course;

        public static final int activity_extra_emoji_list;

        public static final int activity_feedback;

        public static final int activity_find_password;

        public static final int activity_gallery;

        public static final int activity_lesson_playback;

        public static final int activity_live_room;

        public static final int activity_login;

        /**
         * 2130903062 is 0x7F030016, which is entry index 22 within this type. Renumbering it
         * without updating the resource table would inflate a different layout.
         */
        public static final int activity_main = 2130903062;

        public static final int activity_message_remind;

        public static final int activity_modify_teacher_info;

        public static final int activity_modify_xuetuan_info;

        public static final int activity_my_issues;

        /**
         * Entries 0x7F03001B and 0x7F03001C sit next to each other. They are the student and
         * teacher empty-state variants, so code choosing between them should use these constants
         * rather than offsets from one another.
         */
        public static final int activity_my_issues_empty_student = 2130903067;

        public static final int activity_my_issues_empty_teacher = 2130903068;

        public static final int activity_my_teacher_list;

        public static final int activity_my_xuetuan_list;

        public static final int activity_notice_publish;

        public static final int activity_protocol;

        public static final int activity_register;

        public static final int activity_renew_password;

        public static final int activity_schedule;

        public static final int activity_schedule_gallery;

        public static final int activity_search_teacher;

        public static final int activity_select_city;

        public static final int activity_select_grade;

        public static final int activity_select_province;

        public static final int activity_select_school;

        public static final int activity_splash;

        public static final int activity_start;

        public static final int activity_student_detail;

        public static final int activity_system_setting;

        public static final int activity_tab_host_contact;

        public static final int activity_tab_host_find;

        public static final int activity_teacher_card;

        public static final int activity_teacher_detail;

        public static final int activity_test;

        public static final int activity_tiezi;

        public static final int activity_tiezi_detail;

        /**
         * The title-bar family runs 0x7F03005E, 0x7F03005F, 0x7F030061, 0x7F030062, 0x7F030063.
         * Entry 0x7F030060 is skipped, so the indices are not contiguous. Do not compute one
         * title-bar layout from another by adding to its identifier.
         */
        public static final int activity_title_schedule = 2130903094;

        public static final int activity_titlebar = 2130903095;

        public static final int activity_titlebar_for_chat = 2130903097;

        public static final int activity_titlebar_search = 2130903098;

        public static final int activity_titlebar_tab = 2130903099;

        public static final int activity_tribe_details;

        public static final int activity_tupo_main;

        public static final int activity_tupo_theme;

        public static final int activity_verify_smscode;

        public static final int activity_wap;

        public static final int activity_wenba_list;

        public static final int activity_wenba_main;

        public static final int activity_wenba_msg;

        public static final int activity_wenba_publish;

        public static final int activity_wenba_reply_detail;

        public static final int activity_wenba_topic_detail;

        public static final int activity_whiteboard;

        public static final int activity_xueba_miji_detail;

        public static final int activity_xueba_miji_list;

        public static final int activity_xuetuan_detail;

        public static final int activity_xuetuan_detail_new;

        public static final int activity_xuetuan_member_list;

        public static final int activity_xuetuan_notice_detail;

        public static final int activity_xuetuan_notice_list;

        public static final int activity_xuetuan_timetable;

        /**
         * 2130903121 is 0x7F030051.
         */
        public static final int audio_activity_main = 2130903121;

        public static final int chat_input_view;

        public static final int clan_page_left;

        public static final int clan_page_right;

        public static final int crop_image_view;

        public static final int datedialog;

        public static final int dialog_color_picker;

        public static final int dialog_comment;

        public static final int dialog_grade_title_menu;

        public static final int dialog_guide;

        public static final int dialog_guide_home_xuetuan;

        public static final int dialog_guide_tab_mine;

        public static final int dialog_guide_tab_xuetuan;

        public static final int dialog_lesson_unstart;

        public static final int dialog_list;

        public static final int dialog_login;

        public static final int dialog_newpwd;

        public static final int dialog_pay_menu;

        public static final int dialog_pop_tips;

        public static final int dialog_pop_tips1;

        public static final int dialog_pop_tips2;

        public static final int dialog_pop_tips3;

        public static final int dialog_query_join_xuetuan;

        public static final int dialog_share;

        public static final int dialog_share_invitecode;

        public static final int dialog_simple;

        public static final int dialog_simple_alert;

        public static final int dialog_simple_confirm;

        public static final int dialog_simple_list;

        public static final int dialog_simple_list_item;

        public static final int dialog_tiezi_detail_title_menu;

        public static final int dialog_title_menu;

        public static final int dialog_wenba_menu_title;

        public static final int dialog_xuetuan_detail_title_menu;

        public static final int emotion_gridview_item;

        public static final int expendablelistview_group;

        public static final int expendablelistview_item;

        public static final int extra_emotion_gridview_item;

        public static final int fragment_base_tabhost;

        public static final int fragment_home_title_tab_new;

        public static final int fragment_home_title_tab_recommend;

        public static final int fragment_tabhost_home;

        public static final int fragment_tabhost_more;

        public static final int fragment_tabhost_msg;

        public static final int fragment_tabhost_tribe;

        public static final int fragment_tabhost_wenba;

        public static final int fragment_wenba_base_msg;

        public static final int global_screenshot;

        public static final int grid_extra_image_item;

        public static final int grid_share_item;

        public static final int grid_timetable_item;

        public static final int grid_tuanyuan_item;

        public static final int home_recommend_empty;

        public static final int homepage_selfinfo;

        public static final int issue_detail_attach_file;

        public static final int issue_detail_attach_image;

        public static final int item_clan_dongtai;

        public static final int item_gallery_schedule;

        public static final int item_grid_chat_wenba_entrance;

        public static final int item_grid_comment_lable;

        public static final int item_grid_long_schedule;

        public static final int item_grid_recommend_course;

        public static final int item_grid_recommend_xuetuan;

        public static final int item_grid_schedule;

        public static final int item_grid_wenba_publish_image;

        public static final int item_my_clan_hot;

        public static final int item_new_course;

        public static final int item_new_xuetuan_new;

        public static final int item_schedule_date;

        public static final int item_schedule_time;

        public static final int item_tiezi_comment;

        public static final int item_tiezi_comment_type;

        public static final int item_tiezi_content;

        public static final int item_top_tribe;

        public static final int item_tribe_detail_arrow;

        public static final int item_tribe_detail_content;

        public static final int item_tribe_detail_dongtai;

        public static final int item_tribe_detail_dongtai_title;

        public static final int item_tribe_xuetuan;

        public static final int item_xuetuan_detail_description;

        public static final int item_xuetuan_detail_freshman_course;

        public static final int item_xuetuan_detail_gap;

        public static final int item_xuetuan_detail_info;

        public static final int item_xuetuan_detail_note;

        public static final int item_xuetuan_detail_notice;

        public static final int item_xuetuan_detail_review;

        public static final int item_xuetuan_detail_review_tags;

        public static final int item_xuetuan_detail_section;

        public static final int item_xuetuan_detail_timetable;

        public static final int item_xuetuan_detail_wenba;

        public static final int item_xuetuan_detail_xueba;

        public static final int layout_lesson_whiteboard;

        public static final int layout_splash_viewpager;

        public static final int layout_teacher_detail_best_subject;

        public static final int layout_teacher_detail_miji;

        public static final int layout_teacher_detail_miji_more;

        public static final int layout_teacher_detail_review;

        public static final int layout_teacher_detail_text;

        public static final int layout_teacher_detail_title_bar;

        public static final int layout_whiteboard_item;

        public static final int layout_whiteboard_item_last;

        public static final int list_autocomplete_item;

        public static final int list_chat_course_status_item;

        public static final int list_chat_me_audio_item;

        public static final int list_chat_me_bin_item;

        public static final int list_chat_me_emoji_item;

        public static final int list_chat_me_hongbao_item;

        public static final int list_chat_me_image_item;

        public static final int list_chat_me_map_item;

        public static final int list_chat_me_name_card_item;

        public static final int list_chat_me_share_course_item;

        public static final int list_chat_me_share_tribe_tiezi_item;

        public static final int list_chat_me_text_item;

        public static final int list_chat_me_xuetuan_card_item;

        public static final int list_chat_time_item;

        public static final int list_chat_tip;

        public static final int list_chat_you_audio_item;

        public static final int list_chat_you_bin_item;

        public static final int list_chat_you_emoji_item;

        public static final int list_chat_you_hongbao_item;

        public static final int list_chat_you_image_item;

        public static final int list_chat_you_map_item;

        public static final int list_chat_you_name_card_item;

        public static final int list_chat_you_share_course_item;

        public static final int list_chat_you_share_tribe_tiezi_item;

        public static final int list_chat_you_text_item;

        public static final int list_chat_you_xuetuan_card_item;

        public static final int list_city_item;

        public static final int list_collection_course;

        public static final int list_collection_image;

        public static final int list_collection_text;

        public static final int list_collection_tribe_post;

        public static final int list_collection_voice;

        public static final int list_comment_item;

        public static final int list_common_issue_item;

        public static final int list_dir;

        public static final int list_dir_item;

        public static final int list_extra_emoji_item;

        public static final int list_grade_item;

        public static final int list_item_home_banner;

        public static final int list_item_live_room_notice_content;

        public static final int list_item_live_room_notice_section;

        public static final int list_item_recommend_live_course;

        public static final int list_item_recommend_title;

        public static final int list_item_recommend_xuetuan_empty;

        public static final int list_lesson_unstart;

        public static final int list_msg_item;

        public static final int list_myissue_item;

        public static final int list_myxuetuan_item;

        public static final int list_search_item;

        public static final int list_share_item;

        public static final int list_strs_item;

        public static final int list_teacher_item;

        public static final int list_teacher_item_title;

        public static final int list_teacher_xuetuan_item;

        public static final int list_xuetuan_item;

        public static final int list_xuetuan_notice_item;

        public static final int list_xuetuan_title_item;

        /**
         * 0x7F030114 and 0x7F030115, adjacent entries.
         */
        public static final int menu_select_pager = 2130903284;

        public static final int mine_selfinfo = 2130903285;

        public static final int notification_item;

        public static final int paiddialog;

        public static final int pull_to_refresh_header_horizontal;

        public static final int pull_to_refresh_header_vertical;

        public static final int round_imageview;

        public static final int schedule_layout;

        /**
         * 0x7F03011C and 0x7F03011D. Both names carry the sortlistview prefix and share the same
         * type byte as the other layouts.
         */
        public static final int sortlistview_activity_add_friends = 2130903292;

        public static final int sortlistview_group_member_item = 2130903293;

        public static final int tab_host;

        public static final int tab_indicator_item;

        public static final int tab_indicator_layout;

        public static final int tab_indicator_line;

        public static final int titlebar_shadow_layout;

        public static final int toast_simple_center_tip_fail;

        public static final int toast_simple_center_tip_ok;

        /**
         * The umeng entries occupy 0x7F030126 through 0x7F03013A. 0x7F03012A is skipped between
         * the bak and socialize groups. They must keep the identifiers that the social-sharing
         * library's resource lookups resolve to.
         */
        public static final int umeng_bak_at_list = 2130903302;

        public static final int umeng_bak_at_list_item = 2130903303;

        public static final int umeng_bak_platform_item_simple = 2130903304;

        public static final int umeng_bak_platform_selector_dialog = 2130903305;

        /**
         * The socialize layouts from here on are numbered consecutively, one per entry, from
         * 0x7F03012B to 0x7F03013A.
         */
        public static final int umeng_socialize_at_item = 2130903307;

        public static final int umeng_socialize_at_overlay = 2130903308;

        public static final int umeng_socialize_at_view = 2130903309;

        public static final int umeng_socialize_base_alert_dialog = 2130903310;

        public static final int umeng_socialize_base_alert_dialog_button = 2130903311;

        public static final int umeng_socialize_bind_select_dialog = 2130903312;

        public static final int umeng_socialize_composer_header = 2130903313;

        public static final int umeng_socialize_failed_load_page = 2130903314;

        public static final int umeng_socialize_full_alert_dialog = 2130903315;

        public static final int umeng_socialize_full_alert_dialog_item = 2130903316;

        public static final int umeng_socialize_full_curtain = 2130903317;

        public static final int umeng_socialize_oauth_dialog = 2130903318;

        public static final int umeng_socialize_post_share = 2130903319;

        public static final int umeng_socialize_shareboard_item = 2130903320;

        public static final int umeng_socialize_simple_spinner_item = 2130903321;

        /**
         * The name is spelled titile, and that spelling is part of the resource name. Correcting
         * it here alone would break the match with the resource it refers to.
         */
        public static final int umeng_socialize_titile_bar = 2130903322;

        public static final int wenba_dialog_list_item;

        public static final int wenba_list_item_divider;

        public static final int wenba_list_item_grid;

        public static final int wenba_list_item_grid_item;

        public static final int wenba_list_item_reply;

        public static final int wenba_list_item_topic;

        public static final int wenba_list_item_viewpager;

        public static final int wenba_list_pager_item;

        public static final int wenba_main_head_view;

        public static final int wenba_msg_list_item_answer;

        public static final int wenba_msg_list_item_question;

        public static final int wenba_reply_list_item_author;

        public static final int wenba_reply_list_item_comment;

        public static final int wenba_reply_list_item_content;

        public static final int wenba_reply_list_item_head;

        public static final int wenba_reply_list_item_image;

        public static final int wenba_reply_list_item_star;

        public static final int wenba_reply_list_item_title;

        public static final int wenba_topic_list_item_content;

        public static final int wenba_topic_list_item_huifu;

        public static final int wenba_topic_list_item_image;

        public static final int wenba_topic_list_item_tag;

        public static final int wenba_topic_list_item_title;

        public static final int welcome_dialog;

        public static final int widget_audio_controller;

        public static final int widget_block_pay_dialog;

        public static final int widget_chat_wenba_entrance_controll_view;

        public static final int widget_chat_wenba_entrance_view;

        public static final int widget_common_list;

        public static final int widget_course_star;

        public static final int widget_living_room_tab;

        public static final int widget_logout_page;

        public static final int widget_menu_title;

        public static final int widget_record_view;

        public static final int widget_search_selector;

        public static final int widget_wenba_dialog_view;

        public static final int xuetuan_chat_title_buttons;
    }


    /**
     * Integer resource identifiers. They share the prefix 0x7F0D, a different type byte from the
     * layouts, so a layout constant can never collide with one of these.
     */
    public static final class IntegerRes {
        /**
         * The indicator defaults take entries 1 through 5 (0x7F0D0001 to 0x7F0D0005), in the
         * alphabetical order of their names.
         */
        public static final int default_circle_indicator_orientation = 2131558401;

        public static final int default_title_indicator_footer_indicator_style = 2131558402;

        public static final int default_title_indicator_line_position = 2131558403;

        public static final int default_underline_indicator_fade_delay = 2131558404;

        public static final int default_underline_indicator_fade_length = 2131558405;

        /**
         * 2131558400 is 0x7F0D0000, entry index 0 of the integer type. It is declared last here,
         * but numbered first.
         */
        public static final int home_second_tab_page_count = 2131558400;
    }
}
