/*
 * Holds Android resource identifiers as int constants, sorted into nested holder classes; there
 * are no methods, so callers only ever read fields. Outside Styleable, every value in a holder
 * shares one upper 16 bits, such as 0x7f0c in Id2 or 0x7f03 in Layout, and the low 16 bits pick
 * the entry. A field gets its value in one of two ways. A constant initializer is copied by the
 * compiler into every class that reads it. A blank final is assigned once by its holder's static
 * block when that holder initializes. Styleable instead pairs attribute id arrays with index
 * constants whose positions must line up with them.
 */
package com.ixraren.xuetuan;

/**
 * The same simple name can appear in several holders with unrelated values. For example,
 * startpage_icon is 0x7f0c00a8 in Id2 and 0x7f020299 in Drawable2. A reference therefore always
 * needs the holder class in front of the field. Picking the wrong holder still compiles and hands
 * back a number that belongs to a different table.
 */
public final class ResourceIds {

    /**
     * Each value is date plus a small offset, so the whole holder covers 0x7f080000 to 0x7f080008
     * in one unbroken run. Because date is a constant variable, every sum here is also a
     * compile-time constant. Any of them can therefore serve as a switch case label or an
     * annotation value.
     */
    public static final class Id {
        /**
         * In decimal 0x7f080000 is 2131230720. Three fields in this file are named date, each with
         * a different value: this one, Ids.date at 2131623936 (0x7f0e0000) and Id2.date at
         * 2131493791 (0x7f0c039f). Which one a caller gets depends only on the holder it names.
         */
        public static final int date = 0x7f080000;
        /**
         * The compiler folds the sum, so 0x7f080000 + 0x01 becomes 0x7f080001 in every class that
         * reads it. If date changes, this value and every later one shift by the same amount.
         * Classes already compiled against the old numbers keep them until they are recompiled.
         */
        public static final int common_answer_system = date + 0x01;
        public static final int common_issue_custom = date + 0x02;
        public static final int common_issue_system = date + 0x03;
        public static final int timeinterval = date + 0x04;
        /**
         * deadline1 and deadline2 sit on the consecutive offsets 0x05 and 0x06, giving 0x7f080005
         * and 0x7f080006. Neither is computed from the other, so the lines can be reordered freely
         * as long as each keeps its own offset.
         */
        public static final int deadline1 = date + 0x05;
        public static final int deadline2 = date + 0x06;
        public static final int week_days = date + 0x07;
        /**
         * The highest offset, 0x08, makes this 0x7f080008. A new entry would take 0x09. Reusing an
         * offset already in this holder would give two names the same number.
         */
        public static final int charge_xuetuan_custom_status = date + 0x08;
    }

    /**
     * The largest holder writes its values three ways: decimal literals such as 2131492877, hex
     * literals such as 0x7f0c03a9, and blank finals filled in by the static block further down.
     * All three kinds land in the same 0x7f0c range and interleave. To compare a decimal value
     * with a hex one, subtract 2131492864 (0x7f0c0000) and read the remainder as the entry index.
     */
    public static final class Id2
    {
		/**
		 * 2131492877 minus 2131492864 is 13, so this is 0x7f0c000d. With STROKE (0x0e), off
		 * (0x0f), on (0x10), onTouch (0x11), clickRemove (0x12) and flingRemove (0x13), it belongs
		 * to one run of neighbouring indexes. The fields of that run are spread far apart in this
		 * listing.
		 */
		public static final int FILL = 2131492877;
		public static final int STROKE = 2131492878;
		/**
		 * 2131493043 is index 179, or 0xb3. That puts it just below the account_setting_* ids
		 * declared in the second alphabetical run, which start at account_setting_msg (0xb4).
		 * Distance in the source says nothing about distance in value.
		 */
		public static final int account_setting_content = 2131493043;
		/**
		 * 2131493861 minus 2131492864 gives index 997, or 0x7f0c03e5. Its neighbours by value are
		 * btn_timetable (0x3e3) and btn_wenba (0x3e4), declared several hundred lines later.
		 */
		public static final int action_settings = 2131493861;
		public static final int arrow_end = 2131492950;
		/**
		 * The index for 2131492946 is 82 (0x52). Sorted by value, the entries from 0x4f to 0x58
		 * are: title, start_time_layout, start_time, arrow_start, line, end_time_layout, end_time,
		 * arrow_end, desc_layout, desc. Numeric order groups ids that the alphabetical listing
		 * scatters.
		 */
		public static final int arrow_start = 2131492946;
		/**
		 * Index 3 (0x7f0c0003). Going up by value, auto (3), both (4), disabled (5), manualOnly
		 * (6), pullDownFromTop (7), pullFromEnd (8), pullFromStart (9) and pullUpFromBottom (10)
		 * form one run. flip (11) and the static-block rotate (12) continue it up to FILL at 13.
		 */
		public static final int auto = 2131492867;
		public static final int baseline = 2131493680;
        public static final int both = 2131492868;
        /**
         * Index 377 (0x179). The bt_record_* and bt_start_* ids fill 0x177 to 0x17f without a
         * break. By value the order is record start, stop, play, then start play, next, back,
         * pause, continue, stop. That order comes from the values, not from this alphabetical
         * listing.
         */
        public static final int bt_record_play = 2131493241;
        public static final int bt_record_start = 2131493239;
        public static final int bt_record_stop = 2131493240;
        /**
         * Index 246 (0xf6). By value the entries run bt_right_right (0xf3), bt_right (0xf4),
         * bt_right_right_right (0xf5), this one, name_right (0xf7), name_right_right (0xf8),
         * rbt_right (0xf9) and bt_name_right (0xfa). The hex bt_right_collect then fills 0xfb.
         */
        public static final int bt_right_right_text = 2131493110;
        public static final int bt_start_back = 2131493244;
        public static final int bt_start_continue = 2131493246;
        public static final int bt_start_next = 2131493243;
        public static final int bt_start_pause = 2131493245;
        public static final int bt_start_play = 2131493242;
        public static final int bt_start_stop = 2131493247;
        /**
         * Index 575 (0x23f). It sits directly between tuanke_love_num (0x23e) and
         * course_item_left_oval (0x240), both assigned in the second half of this holder or its
         * static block.
         */
        public static final int btn = 2131493439;
        public static final int button = 2131493307;
        public static final int button_layout = 2131493071;
        public static final int clan_empty_text = 2131493270;
        /**
         * 2131493274 is index 0x19a. Sorted by value, this neighbourhood interleaves decimal and
         * hex sources. It runs clan_empty (0x195), clan_empty_text (0x196), my_clan (0x197), hex
         * tv_my_clan (0x198), horizontal_list_view (0x199), this one, then hex tv_hot_clan
         * (0x19b). No two of them collide.
         */
        public static final int clan_hot = 2131493274;
        public static final int clan_owner = 2131493207;
        public static final int clickRemove = 2131492882;
        public static final int cost_mark = 2131493225;
        /**
         * Index 674 (0x2a2), one above course_dots_text (0x2a1) from the static block and one
         * below course_toast_text (0x2a3).
         */
        public static final int course_dots = 2131493538;
        /**
         * day and the other fields here without an initializer are blank finals. Java requires
         * each of them to be assigned exactly once, and the static block does that, for example
         * day = 2131493388, index 0x20c. They are not constant variables. They cannot be switch
         * case labels, and readers load them at run time instead of having the number copied in.
         */
        public static final int day;
        public static final int del_btn;
        public static final int delete;
        public static final int delete_btn;
        public static final int delete_image;
        public static final int desc;
        public static final int desc_layout = 2131492951;
        public static final int desc_title;
        public static final int description;
        public static final int description_tab;
        /**
         * Index 635 (0x27b). By value it is followed by notice (0x27c), notice_time (0x27d),
         * detail_arrow (0x27e), null_tips (0x27f), reviewer_layout (0x280) and reviewer_name
         * (0x281). Half of these come from the static block and half from literals.
         */
        public static final int detail = 2131493499;
        public static final int detail_arrow = 2131493502;
        public static final int dialog;
        public static final int dialog_cancel;
        /**
         * Index 459 (0x1cb). By value the next ids are mention_text (0x1cc), dialog_cancel
         * (0x1cd), dialog_ok (0x1ce) and cancel (0x1cf). dialog_layout is the only one of those
         * five written as a literal on its own line.
         */
        public static final int dialog_layout = 2131493323;
        public static final int dialog_ok;
        public static final int dialog_text;
        public static final int dialog_title;
        public static final int dialog_title_share;
        public static final int dir_item_count;
        public static final int dir_item_image;
        public static final int dir_item_name;
        public static final int disabled = 2131492869;
        public static final int dismiss_text;
        public static final int divider;
        public static final int done;
        public static final int down_course_layout;
        public static final int down_course_time;
        public static final int down_course_title;
        public static final int download;
        public static final int dropdownbar;
        public static final int edit_invite_code;
        public static final int edit_phone_code;
        public static final int edit_user_name;
        public static final int edit_user_phone;
        public static final int edit_user_pwd;
        /**
         * The static block gives emiter_bottom, emiter_top_left and emiter_top_right 2131493169 to
         * 2131493171, indexes 0x131 to 0x133. view_center (0x130) sits below them and
         * background_hook (0x134) above.
         */
        public static final int emiter_bottom;
        public static final int emiter_top_left;
        public static final int emiter_top_right;
        public static final int emoji;
        public static final int emotion_pager;
        public static final int emotion_selector;
        public static final int empty_layout;
        public static final int empty_layout_student;
        public static final int empty_layout_teacher;
        public static final int empty_text;
        public static final int end_time;
        public static final int end_time_layout;
        public static final int enroll_btn;
        public static final int enter_btn;
        public static final int entrance_name;
        public static final int error_remind;
        public static final int error_tips;
        public static final int expand_arrow;
        public static final int expand_head_img;
        public static final int expand_head_title;
        public static final int expand_item;
        public static final int expandableListView;
        public static final int extra_buttons;
        public static final int extra_emotions;
        public static final int extra_text_1;
        public static final int extra_text_2;
        public static final int extra_text_3;
        public static final int extra_text_4;
        public static final int extra_text_5;
        public static final int extra_text_6;
        public static final int extra_text_7;
        public static final int fancyCoverFlow;
        /**
         * By value the fare ids run fare_12 (2131493852), fare_35 (2131493853), fare_23
         * (2131493854) and then fare_all (2131493855). Numeric order is therefore 12, 35, 23, all,
         * which is not the order the digits in the names suggest.
         */
        public static final int fare_12;
        public static final int fare_23;
        public static final int fare_35;
        public static final int fare_all;
        public static final int feedback_edit;
        public static final int feedback_submit;
        public static final int filter_edit;
        public static final int fl_inner;
        public static final int flexibleRatingBar;
        public static final int flingRemove = 2131492883;
        public static final int flip = 2131492875;
        public static final int follow;
        public static final int follow_num;
        public static final int forget_password;
        public static final int freshman_course;
        public static final int full_size;
        /**
         * gf holds 2131492988, index 0x7c. Its neighbours by value are bt_login_wechat (0x7b) and
         * show_msg_setting (0x7d). Below those come bt_login (0x77), register (0x78),
         * forget_password (0x79) and bt_login_qq (0x7a).
         */
        public static final int gf = 2131492988;
        public static final int gift;
        public static final int gift_btn;
        public static final int global_screenshot;
        public static final int global_screenshot_background;
        public static final int global_screenshot_flash;
        public static final int going;
        public static final int grade;
        public static final int grade_image;
        public static final int grade_layout;
        public static final int grade_list;
        public static final int grade_spinner;
        public static final int grid;
        public static final int grid_container;
        public static final int grid_course;
        public static final int grid_lables;
        public static final int grid_share;
        public static final int grid_view;
        public static final int grid_xuetuan;
        public static final int gridview;
        public static final int guanzhu;
        public static final int guide_btn;
        public static final int guide_content;
        public static final int guide_text;
        public static final int head_bg;
        public static final int head_line;
        /**
         * Index 860 (0x35c). It sits inside the span used by the umeng_socialize_* hex ids,
         * between umeng_socialize_bind_cancel (0x35b) and umeng_xp_ScrollView (0x35d). So a
         * decimal literal and the hex group share one stretch of numbers.
         */
        public static final int header = 2131493724;
        public static final int hint_max_length;
        public static final int home;
        public static final int home_left;
        public static final int home_left_second;
        public static final int home_tab_course;
        public static final int home_tab_recommend;
        public static final int home_tab_xuetuan;
        public static final int homepage;
        public static final int hongbao_content;
        /**
         * Only hongbao_icon carries a literal here: index 708 (0x2c4). hongbao_title (0x2c3) and
         * hongbao_content (0x2c5) sit on either side of it, but their values come from the static
         * block. Changing this literal means recompiling the classes that read it; changing theirs
         * does not.
         */
        public static final int hongbao_icon = 2131493572;
        public static final int hongbao_title;
        public static final int horizontal_list_view;
        public static final int horizontal_scroll;
        public static final int horizontal_view;
        public static final int hot_tribe;
        public static final int hour_tv;
        public static final int hscrollview;
        public static final int huifu;
        public static final int hundreds;
        public static final int ic_mult_class_gray;
        public static final int ic_mult_class_white;
        public static final int icon;
        public static final int icon_live;
        public static final int icon_notice;
        /**
         * Index 570 (0x23a). tuanke_name (0x239) and xuetuan_leader_msg (0x23b) surround it, both
         * assigned in the static block.
         */
        public static final int icon_play = 2131493434;
        public static final int icon_playback;
        public static final int id;
        public static final int id_action;
        public static final int id_bottom_ly;
        public static final int id_choose_dir;
        public static final int id_gridView;
        public static final int image;
        public static final int image_cancel;
        public static final int image_grid;
        public static final int image_layout;
        public static final int image_num;
        public static final int image_rotate;
        public static final int image_send;
        public static final int images_layout;
        public static final int img_course_star;
        public static final int imgbt_close;
        public static final int index;
        public static final int index1;
        public static final int index2;
        public static final int index3;
        public static final int indicator_image;
        /**
         * Index 273 (0x111). By value it is followed by msg_tab_notice (0x112), msg_tab_question
         * (0x113), msg_tab_answer (0x114), msg_tab_follow (0x115) and divider (0x116). The tabs
         * therefore run notice, question, answer, follow by number, unlike the alphabetical
         * listing.
         */
        public static final int indicator_layout = 2131493137;
        public static final int info;
        public static final int info_arrow;
        public static final int info_layout;
        public static final int input_area;
        public static final int input_audio_area;
        public static final int input_edit;
        public static final int input_edit_area;
        public static final int input_layout;
        public static final int input_ll;
        public static final int input_phonenumber;
        /**
         * Index 281 (0x119). The run above it is input_whiteboard (0x11a), input_picture_layout
         * (0x11b), input_picture (0x11c), image_num (0x11d), images_layout (0x11e), grid (0x11f)
         * and column_num (0x120). The hex view1 then takes 0x121.
         */
        public static final int input_pic_layout = 2131493145;
        public static final int input_picture;
        public static final int input_picture_layout;
        public static final int input_pwd;
        public static final int input_pwd_again;
        public static final int input_sms_code;
        public static final int input_whiteboard;
        public static final int installed;
        public static final int intros;
        public static final int invite_layout;
        public static final int issue_image;
        public static final int issue_titlebar;
        /**
         * Index 345 (0x159). By value the ids around it run clan_photo (0x158), this one,
         * clan_name (0x15a), ll_tribe (0x15b), topics_num (0x15c), new_follows (0x15d) and
         * topic_menbers (0x15e). The hex top_layout then fills 0x15f.
         */
        public static final int item_content = 2131493209;
        public static final int iv_1;
        public static final int iv_2;
        public static final int iv_3;
        public static final int iv_4;
        public static final int iv_5;
        public static final int iv_6;
        public static final int iv_7;
        public static final int iv_8;
        public static final int iv_delete;
        public static final int iv_love;
        public static final int join;
        public static final int join_btn;
        public static final int join_cost;
        public static final int join_tribe;
        /**
         * Index 356 (0x164). It sits inside the action group: action (0x162), action_join (0x163),
         * this one, action_chat (0x165), action_full (0x166), action_layout (0x167), action_pay
         * (0x168) and cost_mark (0x169).
         */
        public static final int join_xuetuan_text = 2131493220;
        public static final int junior_one;
        public static final int junior_three;
        public static final int junior_two;
        public static final int kemu;
        public static final int keyboard;
        public static final int last_time;
        public static final int layout;
        /**
         * Index 303 (0x12f). It lies between bt_color (0x12e) and view_center (0x130). Below it
         * sit the toolbar-area ids, with the hex toolbar at 0x12a.
         */
        public static final int layout_ad = 2131493167;
        public static final int layout_content;
        public static final int layout_normal_title;
        public static final int layout_select_title;
        public static final int layout_shape;
        public static final int leader_photo;
        public static final int left_text;
        public static final int lesson_status;
        public static final int level;
        /**
         * Index 794 (0x31a), one above level_layout (0x319). After it come homepage (0x31b), then
         * notificationImage, notificationTitle, notificationPercent and notificationProgress
         * (0x31c to 0x31f). Then come hundreds, tens and ones (0x320 to 0x322).
         */
        public static final int level_image = 2131493658;
        public static final int level_layout = 2131493657;
        public static final int line;
        /**
         * line1, line2 and line3 are 2131493132 to 2131493134, indexes 0x10c to 0x10e.
         * sms_code_image (0x10f) and wenba_list (0x110) follow, leading up to indicator_layout at
         * 0x111.
         */
        public static final int line1 = 2131493132;
        public static final int line2 = 2131493133;
        public static final int line3 = 2131493134;
        public static final int line_top;
        public static final int list;
        /**
         * Index 846 (0x34e). search_text (0x34d) sits just below and slideBar (0x34f) just above.
         * All three are literals but are listed apart from each other.
         */
        public static final int listView = 2131493710;
        public static final int list_dialog;
        public static final int list_dir;
        public static final int list_msg;
        public static final int list_school;
        public static final int list_sort;
        public static final int list_subject;
        public static final int list_wenba;
        public static final int live_course_left;
        public static final int live_course_left_classon;
        public static final int live_course_left_image;
        public static final int live_course_left_members;
        public static final int live_course_left_name;
        public static final int live_course_left_time;
        public static final int live_course_right;
        public static final int live_course_right_classon;
        public static final int live_course_right_image;
        public static final int live_course_right_members;
        public static final int live_course_right_name;
        public static final int live_course_right_time;
        public static final int live_share;
        public static final int ll_bg;
        /**
         * Index 614 (0x266). From here by value come unread_chat (0x267), unread_xitong (0x268),
         * timestamp (0x269), tag1 to tag4 (0x26a to 0x26d), desc_title, description, expand_arrow
         * and freshman_course. The hex title_bar at 0x272 continues the run.
         */
        public static final int ll_star = 2131493478;
        public static final int ll_tribe = 2131493211;
        public static final int loading;
        public static final int loading_chaochao;
        public static final int loading_image;
        public static final int loading_layout;
        /**
         * Index 487 (0x1e7). The hex tab_layout takes 0x1e8 right after it. Then come hscrollview
         * (0x1e9), horizontal_view (0x1ea) and more_category (0x1eb), showing again that hex and
         * decimal entries share one dense sequence.
         */
        public static final int loading_page = 2131493351;
        public static final int local_status;
        public static final int location;
        public static final int location_image;
        public static final int location_layout;
        public static final int login;
        public static final int login_tips;
        public static final int logout_page;
        public static final int love;
        public static final int love_num;
        public static final int main_layout;
        public static final int manualOnly = 2131492870;
        public static final int mask_bottom;
        public static final int mask_top;
        public static final int member_num;
        public static final int members;
        public static final int mention_text;
        public static final int menu;
        public static final int menu_accuse;
        public static final int menu_class;
        /**
         * Index 480 (0x1e0). By value the menu ids run menu_accuse (0x1dd), menu_delete (0x1de),
         * menu_report (0x1df), this one, menu_share (0x1e1), menu_notify (0x1e2) and
         * menu_quit_xuetuan (0x1e3).
         */
        public static final int menu_collect = 2131493344;
        public static final int menu_delete;
        public static final int menu_feedback;
        public static final int menu_notify;
        public static final int menu_pay_card;
        public static final int menu_pay_zhi;
        public static final int menu_quit_xuetuan;
        public static final int menu_report = 2131493343;
        public static final int menu_share = 2131493345;
        public static final int menu_show_teacher_chat_only;
        public static final int menu_show_teacher_chat_only_text;
        public static final int menu_sign_up;
        public static final int menu_view;
        public static final int menu_xuetuan_class_table;
        public static final int menu_xuetuan_detail;
        public static final int menu_xuetuan_member;
        public static final int menu_xuetuan_notice;
        public static final int message;
        public static final int message_layout;
        public static final int middle_course_layout;
        public static final int middle_course_time;
        public static final int middle_course_title;
        public static final int miji_content;
        public static final int miji_list;
        public static final int miji_title;
        public static final int mine_id;
        public static final int mine_name;
        public static final int mine_photo;
        public static final int minute_tv;
        public static final int modify;
        public static final int more_account_setting;
        /**
         * Index 649 (0x289). It sits between timetable_layout (0x288) and up_course_layout
         * (0x28a). The middle_course_* and down_course_* ids follow by value.
         */
        public static final int more_arrow = 2131493513;
        public static final int more_category;
        public static final int more_collection;
        public static final int more_invite;
        public static final int more_issue;
        public static final int more_money;
        /**
         * Index 501 (0x1f5). Above it the static block fills more_collection (0x1f6), more_money,
         * more_issue, more_timetable, more_invite and more_account_setting, with more_setting at
         * 0x1fc. By value the order is collection, money, issue, timetable, invite, account
         * setting, setting.
         */
        public static final int more_scrollview = 2131493365;
        public static final int more_setting;
        public static final int more_timetable;
        public static final int msg;
        public static final int msg_tab_answer;
        public static final int msg_tab_follow;
        public static final int msg_tab_notice;
        public static final int msg_tab_question;
        public static final int my_clan;
        public static final int name;
        public static final int name_layout;
        public static final int name_right;
        public static final int name_right_right = 2131493112;
        /**
         * Index 770 (0x302). back_view (0x301) sits just below and top_left2 (0x303) just above.
         * Below back_view come the countdown digits hour_tv, minute_tv and second_tv.
         */
        public static final int namelayout = 2131493634;
        public static final int net_break;
        public static final int new_follows;
        public static final int new_version;
        public static final int next_course_time = 2131493364;
        public static final int next_step;
        public static final int next_week;
        public static final int nickname;
        public static final int nickname_image;
        public static final int none = 2131492887;
        public static final int note;
        public static final int note_tab;
        public static final int notice;
        public static final int notice_content;
        /**
         * Index 143 (0x8f). Sorted by value, the notice ids alternate: notice_title_pre (0x8d),
         * notice_title (0x8e), this one, then notice_content (0x90). Each *_pre id is one below
         * its partner.
         */
        public static final int notice_content_pre = 2131493007;
        /**
         * Index 48 (0x30). By value it is followed by notice_tv_pre (0x31), notice_tv (0x32) and
         * delete_btn (0x33). Below it sit star_view (0x2d), toast_new_msg (0x2e) and dropdownbar
         * (0x2f).
         */
        public static final int notice_image = 2131492912;
        public static final int notice_list;
        public static final int notice_time;
        public static final int notice_title;
        public static final int notice_title_pre = 2131493005;
        public static final int notice_tv;
        public static final int notice_tv_pre = 2131492913;
        /**
         * Index 796 (0x31c). The static block assigns notificationTitle 0x31d, notificationPercent
         * 0x31e and notificationProgress 0x31f. So the four notification* ids are consecutive, in
         * the order image, title, percent, progress.
         */
        public static final int notificationImage = 2131493660;
        public static final int notificationPercent;
        public static final int notificationProgress;
        public static final int notificationTitle;
        public static final int np_date;
        public static final int np_time;
        public static final int null_tips;
        public static final int off = 2131492879;
        public static final int ok;
        public static final int ok_btn;
        /**
         * on is 2131492880, index 0x10, one above off (0x0f). onTouch (0x11), onDown (0x14),
         * onLongPress (0x15) and onMove (0x16) follow, with clickRemove and flingRemove taking
         * 0x12 and 0x13 in between.
         */
        public static final int on = 2131492880;
        public static final int onDown = 2131492884;
        public static final int onLongPress = 2131492885;
        public static final int onMove = 2131492886;
        public static final int onTouch = 2131492881;
        public static final int ones;
        public static final int ongoing_image;
        public static final int other_cancel;
        public static final int other_layout;
        public static final int other_ok;
        public static final int other_settings;
        public static final int page_idex;
        public static final int page_index;
        public static final int pager;
        /**
         * Index 446 (0x1be). password2 and password3 follow at 0x1bf and 0x1c0. Then savepwd
         * (0x1c1), menu_pay_zhi (0x1c2), menu_show_teacher_chat_only_text (0x1c3) and
         * menu_pay_card (0x1c4) come from the static block.
         */
        public static final int password = 2131493310;
        public static final int password2 = 2131493311;
        public static final int password3 = 2131493312;
        public static final int password_confirm_image;
        public static final int password_image;
        public static final int pay;
        public static final int pen_size_slider;
        public static final int pen_size_view;
        public static final int phone_code_error_tips;
        public static final int phonenumber;
        public static final int phonenumber_error_tips;
        public static final int photo;
        /**
         * Index 530 (0x212). By value the ids around it run info_layout (0x211), this one,
         * take_photo (0x213), info (0x214), id (0x215), level (0x216) and auth (0x217). Only this
         * one is a literal.
         */
        public static final int photo_layout = 2131493394;
        public static final int pic;
        public static final int pic_nums;
        public static final int picture_count;
        public static final int playback_list;
        public static final int plz_login = 2131493305;
        public static final int point_group;
        public static final int pre_week;
        public static final int prime_cost;
        /**
         * Index 871 (0x367), directly above the hex webView at 0x366. Both fall inside the 0x336
         * to 0x380 span that otherwise holds umeng_socialize_* names.
         */
        public static final int progress_bar_parent = 2131493735;
        public static final int progressbar;
        public static final int province_list;
        public static final int pullDownFromTop = 2131492871;
        public static final int pullFromEnd = 2131492872;
        public static final int pullFromStart = 2131492873;
        public static final int pullUpFromBottom = 2131492874;
        public static final int pull_to_refresh_image;
        public static final int pull_to_refresh_progress;
        public static final int pull_to_refresh_sub_text;
        public static final int pull_to_refresh_text;
        public static final int push_topic;
        public static final int pwd_error_tips;
        public static final int question_btn;
        public static final int rbt_right;
        public static final int register;
        public static final int reply;
        public static final int reply_count;
        /**
         * Index 912 (0x390). It lies between type (0x38f) and rl_content (0x391). Below type sits
         * rl_sender (0x38e), and above rl_content come rl_pics (0x392) and rl_title (0x393).
         */
        public static final int reply_tag = 2131493776;
        public static final int retry;
        public static final int review_content;
        public static final int review_course;
        public static final int review_image;
        public static final int review_name;
        public static final int review_text;
        public static final int review_time;
        public static final int reviewer_layout = 2131493504;
        public static final int reviewer_name;
        public static final int right;
        public static final int right_text;
        public static final int rl_bg;
        public static final int rl_content = 2131493777;
        public static final int rl_input = 2131493157;
        public static final int rl_landing = 2131493159;
        public static final int rl_live;
        public static final int rl_notice;
        public static final int rl_pics;
        public static final int rl_playback;
        public static final int rl_sender = 2131493774;
        /**
         * Index 930 (0x3a2), one above reply_count (0x3a1) and one below controll_bg (0x3a3).
         * Those two neighbours come from the static block and the second alphabetical run
         * respectively.
         */
        public static final int rl_tag = 2131493794;
        public static final int rl_title = 2131493779;
        public static final int rotate;
        public static final int round_image;
        public static final int save;
        public static final int savepwd;
        public static final int schedule_view;
        public static final int school;
        public static final int school_image;
        public static final int school_layout;
        public static final int school_text;
        public static final int scrollview;
        public static final int sdk_circle_btn;
        public static final int sdk_line_btn;
        public static final int sdk_pencil_btn;
        public static final int sdk_rect_btn;
        /**
         * Index 163 (0xa3). Above it the sources alternate. splash_vp (0xa4), btn_start (0xa5),
         * splash_iv_bird (0xa6) and splash_point_group (0xa7) come first, then the hex
         * startpage_icon (0xa8). After that btlayout (0xa9), chat_btn (0xaa) and xuetuan_layout
         * (0xab) lead to the hex xuetuan_pre (0xac).
         */
        public static final int search = 2131493027;
        public static final int search_image;
        public static final int search_teacher;
        public static final int search_text = 2131493709;
        /**
         * Index 194 (0xc2). By value it is preceded by search_xuetuan (0xc1). It is followed by
         * search_teacher (0xc3), ask_problem (0xc4), answer_race (0xc5), xueba_paiming (0xc6),
         * xueba_miji (0xc7) and tupo_com (0xc8).
         */
        public static final int search_tuanke = 2131493058;
        public static final int search_xuetuan;
        public static final int second_tv;
        public static final int section;
        public static final int section_layout;
        public static final int section_layout_chat;
        public static final int section_layout_notice;
        public static final int section_layout_playback;
        public static final int select;
        /**
         * Index 782 (0x30e), one above txt_custom_status (0x30d). Then the pager buttons and their
         * underlines alternate: bt_pager_left (0x30f), bottom_line_left (0x310), bt_pager_center
         * (0x311), bottom_line_center (0x312), bt_pager_right (0x313) and bottom_line_right
         * (0x314).
         */
        public static final int select_pager = 2131493646;
        public static final int select_text;
        public static final int select_window;
        public static final int selected;
        public static final int selector;
        public static final int selector_school;
        public static final int selector_select;
        public static final int selector_sort;
        public static final int selector_subject;
        public static final int send;
        public static final int send_audio;
        public static final int send_cancel;
        public static final int send_emotion;
        public static final int send_extra;
        public static final int send_extra_ask;
        public static final int send_extra_camera;
        public static final int send_extra_gift;
        public static final int send_extra_image;
        public static final int send_extra_problem;
        public static final int send_extra_remind;
        public static final int send_extra_whiteboard;
        public static final int send_phone_code;
        public static final int send_pic;
        public static final int send_right_area_one;
        public static final int send_right_area_two;
        public static final int send_sms_code;
        public static final int send_topic;
        public static final int senior_one;
        public static final int senior_three;
        public static final int senior_two;
        public static final int sex;
        public static final int sex_all;
        public static final int sex_all_text;
        public static final int sex_female;
        public static final int sex_female_normal;
        public static final int sex_female_select;
        public static final int sex_man;
        public static final int sex_man_normal;
        public static final int sex_man_select;
        public static final int share_image;
        public static final int share_summary;
        public static final int share_text;
        public static final int share_title;
        public static final int show_msg_setting;
        public static final int sidrbar;
        public static final int sign;
        public static final int signature;
        public static final int simple_content;
        public static final int slideBar = 2131493711;
        public static final int sms_code_image;
        public static final int smscode_error_tips;
        public static final int sort;
        public static final int sort_text;
        public static final int sound_setting;
        public static final int source_image;
        public static final int splash_dsc;
        public static final int splash_iv_bird;
        public static final int splash_iv_fast;
        public static final int splash_iv_slow;
// Generated resource identifier holder, listing view identifiers in alphabetical order.
    public static final int splash_point_group;
    /**
     * The static block assigns 2131493028, index 0xa4. That is one above the literal search (0xa3)
     * and one below btn_start (0xa5), so this blank final sits inside a run of literals.
     */
    public static final int splash_vp;
    public static final int star;
    public static final int star_layout;
    public static final int star_member;
    public static final int star_num;
    /**
     * Every assigned value here starts with 0x7f0c. Android resource identifiers take the form
     * package byte, type byte, then a 16-bit entry index, so all of these share one package and
     * one resource type. Only the low 16 bits tell entries apart, for example 0x03a9 for this
     * entry.
     */
    public static final int star_parent=0x7f0c03a9;
    /**
     * Assigned 2131492909, index 0x2d, just above audio_controller (0x2c) from the second
     * alphabetical run. It is unrelated in value to star_layout, star_member and star_num, which
     * the static block places at 0x282, 0x264 and 0x124.
     */
    public static final int star_view;
    public static final int start_time;
    public static final int start_time_layout;
    /**
     * Numeric order does not follow name order. This value, 0x7f0c00a8, is lower than
     * star_parent's 0x7f0c03a9 even though it comes later in the list. Code must not assume that a
     * higher identifier means a later name.
     */
    public static final int startpage_icon=0x7f0c00a8;
    public static final int status;
    public static final int status_icon;
    public static final int status_layout;
    public static final int status_text;
    public static final int status_tribe;
    public static final int subject;
    public static final int subject_date;
    public static final int subject_desc;
    public static final int subject_layout;
    public static final int subject_name;
    public static final int subject_text;
    public static final int subjects;
    public static final int submit;
    public static final int tab;
    public static final int tab_fast_select_grid;
    public static final int tab_fast_select_layout;
    public static final int tab_group;
    public static final int tab_host;
    /**
     * 0x7f0c01e8 is 2131493352 in decimal. That fills the slot between the decimal loading_page
     * (2131493351) and hscrollview (2131493353). A value written in hex can still sit next to
     * values written in decimal.
     */
    public static final int tab_layout=0x7f0c01e8;
    public static final int tabs;
    public static final int tag;
    public static final int tag1;
    public static final int tag2;
    public static final int tag3;
    public static final int tag4;
    /**
     * 0x275 lies between status_text (0x274) and member_num (0x276), both from the static block.
     * Three slots lower, the hex title_bar at 0x272 follows freshman_course (0x271) and precedes
     * menu (0x273).
     */
    public static final int tags_layout=0x7f0c0275;
    public static final int take_photo;
    public static final int teacher_grid;
    public static final int teacher_info;
    public static final int teacher_layout;
    public static final int teacher_list;
    public static final int teacher_name;
    public static final int teacher_number;
    public static final int teacher_photo;
    public static final int teacher_pre;
    public static final int tens;
    public static final int text;
    public static final int text_more;
    public static final int text_select_title;
    public static final int tiezi_content;
    public static final int tiezi_desc;
    public static final int tiezi_list_view;
    public static final int tiezi_photo;
    public static final int tiezi_title;
    public static final int time;
    public static final int time_container;
    public static final int time_scroll_view;
    public static final int time_sign;
    public static final int time_text;
    public static final int timestamp;
    public static final int timetable_layout;
    /**
     * 0x144 is 2131493188. It sits between xuetuan_timetable_action (0x143) and course_count
     * (0x145). In this part of the range, each hex *_pre id falls near its *_action partner:
     * tuanzhang at 0x14c follows xuetuan_tuanzhang_action (0x14b). tuanyuan_pre (0x152) and
     * tribe_pre (0x156) follow their matching *_action ids by one.
     */
    public static final int timetable_pre=0x7f0c0144;
    public static final int tip_text;
    public static final int tips;
    public static final int title;
    public static final int title_bar=0x7f0c0272;
    public static final int title_layout;
    public static final int title_layout_catalog;
    public static final int title_layout_no_friends;
    public static final int title_left;
    public static final int title_right;
    public static final int title_right_left;
    public static final int title_teacher;
    /**
     * title_teacher_time (0xf1) and title_teacher_juli (0xf2) continue the run begun by
     * title_teacher (0xef) and title_teacher_name (0xf0) from the static block. Numerically, time
     * comes before juli even though juli is declared first.
     */
    public static final int title_teacher_juli=0x7f0c00f2;
    public static final int title_teacher_name;
    public static final int title_teacher_time=0x7f0c00f1;
    /**
     * titlebar and title_bar are separate identifiers with different values, 0x7f0c0021 and
     * 0x7f0c0272. Code that mixes up the two spellings will find no view, or the wrong one.
     */
    public static final int titlebar=0x7f0c0021;
    public static final int toast_new_msg;
    /**
     * 0x12a is 2131493162. It fills the slot between guanzhu (0x129) and bt_path (0x12b). After
     * bt_path come bt_undo (0x12c), bt_delete (0x12d) and bt_color (0x12e).
     */
    public static final int toolbar=0x7f0c012a;
    public static final int top;
    /**
     * 0x15f is 2131493215. It sits between topic_menbers (0x15e) and top_tag (0x160), inside the
     * run that starts with item_content at 0x159.
     */
    public static final int top_layout=0x7f0c015f;
    public static final int top_left;
    public static final int top_left2;
    public static final int top_right;
    public static final int top_tag;
    public static final int top_title;
    public static final int topic;
    public static final int topic_menbers;
    public static final int topic_pic;
    public static final int topics_num;
    /**
     * triangle (0x7f0c0018) and underline (0x7f0c0019) hold the lowest values shown. This means
     * their entry order depends on the resource table, not on where they appear in this
     * alphabetical list.
     */
    public static final int triangle=0x7f0c0018;
    /**
     * 0x2db is 2131493595. It lies between tribe_post_title (0x2da) and voice_length (0x2dc).
     * tribe_post_cover (0x2d8) and picture_count (0x2d9) sit just below.
     */
    public static final int tribe_icon=0x7f0c02db;
    /**
     * 0x201 follows hot_tribe (0x200). The static block then places tribe_indicator_left at 0x202
     * and tribe_indicator_right at 0x203, so the three indicator ids are consecutive.
     */
    public static final int tribe_indicator=0x7f0c0201;
    public static final int tribe_indicator_left;
    public static final int tribe_indicator_right;
    public static final int tribe_name;
    public static final int tribe_name_rl;
    public static final int tribe_post_cover;
    public static final int tribe_post_title;
    public static final int tribe_pre=0x7f0c0156;
    /**
     * 0x1fe sits between list_msg (0x1fd) and status_tribe (0x1ff). It is not adjacent to the
     * other tribe_* names, which are spread across 0x155 to 0x2db.
     */
    public static final int tribe_tab=0x7f0c01fe;
    public static final int tuanke_love_num;
    public static final int tuanke_name;
    public static final int tuanke_share_num;
    public static final int tuanke_star_num;
    public static final int tuanyuan_count;
    public static final int tuanyuan_grid;
    /**
     * 0x152 follows xuetuan_tuanyuan_action (0x151) and precedes tuanyuan_count (0x153) and
     * tuanyuan_grid (0x154). The static block supplies the decimal values around this hex entry.
     */
    public static final int tuanyuan_pre=0x7f0c0152;
    /**
     * 0x14c comes right after xuetuan_tuanzhang_action (0x14b). The static block places
     * tuanzhang_count, tuanzhang_photo, tuanzhang_name and tuanzhang_brif at 0x14d to 0x150. The
     * hex tuanzhang is therefore the first of five consecutive tuanzhang ids.
     */
    public static final int tuanzhang=0x7f0c014c;
    public static final int tuanzhang_brif;
    public static final int tuanzhang_count;
    public static final int tuanzhang_name;
    public static final int tuanzhang_photo;
    public static final int tupo_com;
    public static final int tupo_main;
    public static final int tutor_name;
    public static final int tutor_photo;
    public static final int tv_comment;
    public static final int tv_hot_clan=0x7f0c019b;
    public static final int tv_invitecode;
    public static final int tv_monthday;
    public static final int tv_my_clan=0x7f0c0198;
    public static final int tv_time;
    public static final int tv_weekday;
    public static final int tx_app_info;
    public static final int tx_audio_authority;
    public static final int txt_custom_status;
    public static final int txt_dialog;
    public static final int txt_jingpinke;
    public static final int txt_live;
    public static final int txt_mention;
    public static final int txt_notice;
    public static final int txt_playback;
    /**
     * The static block assigns 2131493802, index 0x3aa. That is one above the hex star_parent
     * (0x3a9) and two above txt_mention (0x3a8). These are the only entries between 0x3a8 and
     * 0x3aa.
     */
    public static final int txt_star_num;
    public static final int txt_xuetuan;
    public static final int type;
    /**
     * The umeng_socialize entries sit close together in value, from 0x7f0c0336 up to 0x7f0c0380.
     * Renaming one changes its place in the list but must not change the number that the layouts
     * referring to it resolve to.
     */
    public static final int umeng_socialize_alert_body=0x7f0c0352;
    public static final int umeng_socialize_alert_button=0x7f0c0354;
    public static final int umeng_socialize_alert_footer=0x7f0c0353;
    /**
     * 0x33b follows umeng_socialize_list_fds_root (0x33a) and precedes umeng_socialize_text_view
     * (0x33c). The declaration order here is alphabetical and does not track these values.
     */
    public static final int umeng_socialize_avatar_imv=0x7f0c033b;
    public static final int umeng_socialize_bind_cancel=0x7f0c035b;
    public static final int umeng_socialize_bind_douban=0x7f0c0359;
    public static final int umeng_socialize_bind_no_tip=0x7f0c035a;
    public static final int umeng_socialize_bind_qzone=0x7f0c0355;
    public static final int umeng_socialize_bind_renren=0x7f0c0358;
    public static final int umeng_socialize_bind_sina=0x7f0c0357;
    public static final int umeng_socialize_bind_tel=0x7f0c0356;
    /**
     * first_area is 0x35f, one above first_area_title (0x35e). second_area_title (0x360) and
     * second_area (0x361) repeat that pattern, with each title id one below its area id.
     */
    public static final int umeng_socialize_first_area=0x7f0c035f;
    public static final int umeng_socialize_first_area_title=0x7f0c035e;
    public static final int umeng_socialize_follow=0x7f0c0364;
    public static final int umeng_socialize_follow_check=0x7f0c0365;
    public static final int umeng_socialize_follow_layout=0x7f0c036b;
    public static final int umeng_socialize_full_alert_dialog_divider=0x7f0c0362;
    public static final int umeng_socialize_full_alert_dialog_item_icon=0x7f0c033d;
    public static final int umeng_socialize_full_alert_dialog_item_status=0x7f0c033f;
    public static final int umeng_socialize_full_alert_dialog_item_text=0x7f0c033e;
    public static final int umeng_socialize_line_serach=0x7f0c034c;
    /**
     * By value the list ids run list_recently_fds_root (0x337), list_fds (0x338), list_progress
     * (0x339) and list_fds_root (0x33a). They start directly after umeng_socialize_switcher
     * (0x336).
     */
    public static final int umeng_socialize_list_fds=0x7f0c0338;
    public static final int umeng_socialize_list_fds_root=0x7f0c033a;
    public static final int umeng_socialize_list_progress=0x7f0c0339;
    public static final int umeng_socialize_list_recently_fds_root=0x7f0c0337;
    public static final int umeng_socialize_location_ic=0x7f0c036d;
    public static final int umeng_socialize_location_progressbar=0x7f0c036e;
    /**
     * The two platform lists are consecutive, 0x342 and 0x343. They follow
     * umeng_socialize_share_info (0x341).
     */
    public static final int umeng_socialize_platforms_lv=0x7f0c0342;
    public static final int umeng_socialize_platforms_lv_second=0x7f0c0343;
    public static final int umeng_socialize_post_fetch_image=0x7f0c0375;
    public static final int umeng_socialize_progress=0x7f0c0350;
    public static final int umeng_socialize_second_area=0x7f0c0361;
    public static final int umeng_socialize_second_area_title=0x7f0c0360;
    public static final int umeng_socialize_share_at=0x7f0c036f;
    public static final int umeng_socialize_share_bottom_area=0x7f0c036a;
    public static final int umeng_socialize_share_edittext=0x7f0c0373;
    public static final int umeng_socialize_share_info=0x7f0c0341;
    public static final int umeng_socialize_share_location=0x7f0c036c;
    /**
     * previewImg (0x370), previewImg_remove (0x371) and previewImg_progressbar (0x372) are
     * consecutive. Their value order is therefore image, remove, progressbar, while the listing
     * puts progressbar before remove.
     */
    public static final int umeng_socialize_share_previewImg=0x7f0c0370;
    public static final int umeng_socialize_share_previewImg_progressbar=0x7f0c0372;
    public static final int umeng_socialize_share_previewImg_remove=0x7f0c0371;
    public static final int umeng_socialize_share_root=0x7f0c0368;
    public static final int umeng_socialize_share_titlebar=0x7f0c0369;
    public static final int umeng_socialize_share_word_num=0x7f0c0374;
    public static final int umeng_socialize_shareboard_image=0x7f0c0376;
    public static final int umeng_socialize_shareboard_pltform_name=0x7f0c0377;
    public static final int umeng_socialize_spinner_img=0x7f0c0378;
    public static final int umeng_socialize_spinner_txt=0x7f0c0379;
    /**
     * 0x336 is the lowest of the umeng_socialize_* ids here.
     * umeng_socialize_title_bar_rightBt_progress at 0x380 is the highest, which matches the span
     * given above the group.
     */
    public static final int umeng_socialize_switcher=0x7f0c0336;
    public static final int umeng_socialize_text_view=0x7f0c033c;
    public static final int umeng_socialize_tipinfo=0x7f0c0351;
    public static final int umeng_socialize_title=0x7f0c0340;
    /**
     * The title bar ids run leftBt (0x37a), middleTv (0x37b), middle_tab (0x37c),
     * title_middle_left (0x37d), title_middle_right (0x37e), rightBt (0x37f) and rightBt_progress
     * (0x380). That is left to right in value order.
     */
    public static final int umeng_socialize_title_bar_leftBt=0x7f0c037a;
    public static final int umeng_socialize_title_bar_middleTv=0x7f0c037b;
    public static final int umeng_socialize_title_bar_middle_tab=0x7f0c037c;
    public static final int umeng_socialize_title_bar_rightBt=0x7f0c037f;
    public static final int umeng_socialize_title_bar_rightBt_progress=0x7f0c0380;
    public static final int umeng_socialize_title_middle_left=0x7f0c037d;
    public static final int umeng_socialize_title_middle_right=0x7f0c037e;
    /**
     * umeng_socialize_titlebar (0x363) and umeng_socialize_share_titlebar (0x369) are different
     * ids. Both are distinct from the plain titlebar (0x7f0c0021) and title_bar (0x7f0c0272)
     * declared earlier, which gives four title-bar-like names with four values.
     */
    public static final int umeng_socialize_titlebar=0x7f0c0363;
    /**
     * umeng_xp_ScrollView sorts after the umeng_socialize names because 'x' follows 's'. Its
     * value, 0x7f0c035d, falls inside the umeng_socialize range anyway.
     */
    public static final int umeng_xp_ScrollView=0x7f0c035d;
    /**
     * 0x7f0c0019 is 2131492889. It lies between none (2131492887, index 0x17) and bottom
     * (2131492890, index 0x1a), with triangle at 0x18 between them.
     */
    public static final int underline=0x7f0c0019;
    public static final int unexpand;
    public static final int unread_chat;
    public static final int unread_msg;
    public static final int unread_tip;
    public static final int unread_xitong;
    public static final int up_course_layout;
    public static final int up_course_time;
    public static final int up_course_title;
    public static final int user_name;
    public static final int user_photo;
    public static final int user_sign;
    public static final int username_error_tips;
    public static final int version_text;
    public static final int vertical_scroll;
    public static final int vibrate_setting;
    /**
     * 0x121 is 2131493153. It fills the slot after column_num (0x120) and before add_reply
     * (0x122). That ties this hex entry into the static-block run that starts at input_pic_layout.
     */
    public static final int view1=0x7f0c0121;
    /**
     * 0x126 is 2131493158, between rl_input (0x125) and rl_landing (0x127). view1 and view2 are
     * therefore five apart, not adjacent.
     */
    public static final int view2=0x7f0c0126;
    public static final int view_center;
    public static final int view_gap_1;
    public static final int view_gap_2;
    public static final int viewpager;
    public static final int voice_length;
    /**
     * webView and webview differ only in case. Java treats them as two distinct fields, and only
     * webView carries an assigned value here, 0x7f0c0366. Code must reference the exact spelling
     * its layout declares.
     */
    public static final int webView=0x7f0c0366;
    /**
     * The static block gives webview 2131492865, which is 0x7f0c0001, directly after gridview at
     * 0x7f0c0000. webView (0x366) is nearly nine hundred entries away, so swapping the two
     * spellings changes which view is meant.
     */
    public static final int webview;
    public static final int webview_layout;
    public static final int week_group;
    public static final int wenba_dialog;
    public static final int wenba_list;
    public static final int wordcount_limit;
    public static final int xueba_info;
    public static final int xueba_miji;
    public static final int xueba_name;
    public static final int xueba_paiming;
    public static final int xuetuan_bg;
    public static final int xuetuan_brif;
    public static final int xuetuan_class_on;
    public static final int xuetuan_describe;
    public static final int xuetuan_describe_action;
    /**
     * The xuetuan image and describe ids each form a three-step group: action, then hex _pre, then
     * the plain id. xuetuan_image_action is 0x82, xuetuan_image_pre 0x83 and xuetuan_image 0x84.
     * xuetuan_describe_action is 0x85, this one 0x86 and xuetuan_describe 0x87.
     */
    public static final int xuetuan_describe_pre=0x7f0c0086;
    public static final int xuetuan_id;
    public static final int xuetuan_id_pre=0x7f0c0139;
    public static final int xuetuan_image;
    public static final int xuetuan_image_action;
    public static final int xuetuan_image_pre=0x7f0c0083;
    public static final int xuetuan_info_action;
    public static final int xuetuan_label_1;
    public static final int xuetuan_label_2;
    public static final int xuetuan_layout;
    public static final int xuetuan_leader_msg;
    public static final int xuetuan_list;
    public static final int xuetuan_member_num;
    public static final int xuetuan_name;
    public static final int xuetuan_notice;
    public static final int xuetuan_notice_action;
    public static final int xuetuan_number;
    public static final int xuetuan_photo;
    public static final int xuetuan_pre=0x7f0c00ac;
    public static final int xuetuan_timetable;
    public static final int xuetuan_timetable_action;
    public static final int xuetuan_title_buttons;
    public static final int xuetuan_tribe_action;
    public static final int xuetuan_tuanyuan_action;
    public static final int xuetuan_tuanzhang_action;
    public static final int zan;
        public static final int CropOverlayView = 2131493277;
        public static final int ImageView_image = 2131493276;
        public static final int ability_tv = 2131493553;
        public static final int account_image = 2131492958;
        public static final int account_setting_about = 2131493050;
        public static final int account_setting_clear_cache = 2131493048;
        public static final int account_setting_clear_chatrecord = 2131493049;
        public static final int account_setting_common_issue = 2131493045;
        public static final int account_setting_exit = 2131493052;
        public static final int account_setting_feedback = 2131493051;
        public static final int account_setting_msg = 2131493044;
        public static final int account_setting_new_version = 2131493047;
        public static final int account_setting_xieyi = 2131493046;
        public static final int action = 2131493218;
        public static final int action_chat = 2131493221;
        public static final int action_full = 2131493222;
        public static final int action_join = 2131493219;
        public static final int action_layout = 2131493223;
        public static final int action_left = 2131493318;
        public static final int action_pay = 2131493224;
        public static final int action_right = 2131493319;
        public static final int action_single = 2131493317;
        public static final int action_tri_center = 2131493321;
        public static final int action_tri_left = 2131493320;
        public static final int action_tri_right = 2131493322;
        public static final int add_reply = 2131493154;
        public static final int add_star = 2131493475;
        public static final int adwebview = 2131493056;
        public static final int alpha_layout = 2131493356;
        public static final int answer = 2131493788;
        public static final int answer_num = 2131493790;
        public static final int answer_race = 2131493061;
        public static final int arraw = 2131493431;
        public static final int arrow = 2131493038;
        public static final int ask = 2131493073;
        public static final int ask_btn = 2131493001;
        public static final int ask_problem = 2131493060;
        public static final int attach_image = 2131493405;
        public static final int attach_name = 2131493404;
        public static final int attach_size = 2131493570;
        public static final int attach_type = 2131493403;
        public static final int audience = 2131493531;
        public static final int audio_controller = 2131492908;
        public static final int audio_layout = 2131493563;
        public static final int audio_loading = 2131493565;
        public static final int audio_pause_play = 2131493796;
        public static final int audio_play = 2131493568;
        public static final int audio_play_null = 2131493566;
        public static final int audio_sign = 2131493586;
        public static final int audio_text = 2131493567;
        public static final int audio_text_layout = 2131493564;
        public static final int audition_btn = 2131493230;
        public static final int auth = 2131493399;
        public static final int back = 2131493117;
        public static final int back_view = 2131493633;
        public static final int background_hook = 2131493172;
        public static final int bazhu = 2131493786;
        public static final int big_emoji_ll = 2131492916;
        public static final int big_text_rl = 2131492918;
        public static final int bottom = 2131492890;
        public static final int bottom_line_center = 2131493650;
        public static final int bottom_line_left = 2131493648;
        public static final int bottom_line_right = 2131493652;
        public static final int brif = 2131493604;
        public static final int bt_color = 2131493166;
        public static final int bt_commit = 2131493020;
        public static final int bt_course = 2131493533;
        public static final int bt_delete = 2131493165;
        public static final int bt_done = 2131493015;
        public static final int bt_login = 2131492983;
        public static final int bt_login_qq = 2131492986;
        public static final int bt_login_wechat = 2131492987;
        public static final int bt_name_right = 2131493114;
        public static final int bt_pager_center = 2131493649;
        public static final int bt_pager_left = 2131493647;
        public static final int bt_pager_right = 2131493651;
        public static final int bt_path = 2131493163;
        public static final int bt_right = 2131493108;
        public static final int bt_right_right = 2131493107;
        public static final int bt_right_right_right = 2131493109;
        public static final int bt_search = 2131493123;
        public static final int bt_undo = 2131493164;
        public static final int btlayout = 2131493033;
        public static final int btn_action = 2131493444;
        public static final int btn_start = 2131493029;
        public static final int btn_timetable = 2131493859;
        public static final int btn_wenba = 2131493860;
        public static final int cancel = 2131493327;
        public static final int card_desc = 2131493337;
        public static final int card_photo = 2131493335;
        public static final int card_text_1 = 2131493576;
        public static final int card_text_2 = 2131493577;
        public static final int card_text_3 = 2131493578;
        public static final int card_title = 2131493336;
        public static final int card_xuetuan_dsc = 2131493584;
        public static final int card_xuetuan_leader = 2131493583;
        public static final int card_xuetuan_name = 2131493581;
        public static final int catalog = 2131493642;
        public static final int cb_invit = 2131493013;
        public static final int center = 2131493644;
        public static final int center_icon = 2131493643;
        public static final int charge = 2131493450;
        public static final int chat = 2131493072;
        public static final int chat_btn = 2131493034;
        public static final int chat_course_whiteboard = 2131492905;
        public static final int chat_list = 2131492906;
        public static final int chat_record = 2131492907;
        public static final int chat_time = 2131493585;
        public static final int chat_title = 2131493798;
        public static final int city = 2131493587;
        public static final int city_list = 2131493024;
        public static final int clan_empty = 2131493269;
        public static final int clan_intro = 2131493414;
        public static final int clan_list_view = 2131493128;
        public static final int clan_name = 2131493210;
        public static final int clan_photo = 2131493208;
        public static final int clan_title = 2131493413;
        public static final int class_status = 2131493817;
        public static final int class_time = 2131493449;
        public static final int collection_list = 2131492921;
        public static final int color_picker_view = 2131493280;
        public static final int column_num = 2131493152;
        public static final int comment = 2131493459;
        public static final int comment_content = 2131493293;
        public static final int comment_divider = 2131493461;
        public static final int comment_floor = 2131493456;
        public static final int comment_head = 2131493462;
        public static final int comment_num = 2131493419;
        public static final int comment_text = 2131493458;
        public static final int comment_time = 2131493457;
        public static final int commentor_name = 2131493455;
        public static final int commentor_photo = 2131493454;
        public static final int complete_btn = 2131493083;
        public static final int content = 2131492898;
        public static final int content_card = 2131493334;
        public static final int content_detail = 2131493467;
        public static final int content_image = 2131493781;
        public static final int content_ll = 2131493080;
        public static final int content_text = 2131493466;
        public static final int content_tiezi = 2131493338;
        public static final int content_title = 2131493465;
        public static final int controll_bg = 2131493795;
        public static final int cost = 2131493226;
        public static final int countdown_layout = 2131493629;
        public static final int country_lvcountry = 2131493234;
        public static final int course_bg = 2131493427;
        public static final int course_bottom_text = 2131493540;
        public static final int course_content = 2131493423;
        public static final int course_count = 2131493189;
        public static final int course_cover = 2131493589;
        public static final int course_dots_text = 2131493537;
        public static final int course_image = 2131493428;
        public static final int course_item_left_oval = 2131493440;
        public static final int course_item_right_oval = 2131493441;
        public static final int course_name = 2131493429;
        public static final int course_num = 2131493389;
        public static final int course_pager = 2131493527;
        public static final int course_status = 2131493193;
        public static final int course_text = 2131493390;
        public static final int course_time = 2131493194;
        public static final int course_title = 2131493590;
        public static final int course_toast_text = 2131493539;
        public static final int courses_count = 2131493424;
        public static final int create_time = 2131493628;
        public static final int crop_image = 2131492937;
        public static final int cur_color_panel = 2131493281;
        public static final int cur_week = 2131493099;
        public static final int date = 2131493791;
        public static final int date_list_container = 2131493674;
        public static final int date_scroll_view = 2131493673;

        // Ids of the fields declared alongside the rest of this class
        static {
            day = 2131493388;
            del_btn = 2131492968;
            delete = 2131492926;
            delete_btn = 2131492915;
            delete_image = 2131493122;
            desc = 2131492952;
            desc_title = 2131493486;
            description = 2131493487;
            description_tab = 2131493496;
            dialog = 2131493237;
            dialog_cancel = 2131493325;
            dialog_ok = 2131493326;
            dialog_text = 2131493769;
            dialog_title = 2131493331;
            dialog_title_share = 2131493332;
            dir_item_count = 2131493602;
            dir_item_image = 2131493600;
            dir_item_name = 2131493601;
            dismiss_text = 2131493770;
            divider = 2131493142;
            done = 2131492936;
            down_course_layout = 2131493520;
            down_course_time = 2131493521;
            down_course_title = 2131493522;
            download = 2131493603;
            dropdownbar = 2131492911;
            edit_invite_code = 2131493014;
            edit_phone_code = 2131492964;
            edit_user_name = 2131492979;
            edit_user_phone = 2131493306;
            edit_user_pwd = 2131492982;
            emiter_bottom = 2131493169;
            emiter_top_left = 2131493170;
            emiter_top_right = 2131493171;
            emoji = 2131492917;
            emotion_pager = 2131493095;
            emotion_selector = 2131493268;
            empty_layout = 2131492920;
            empty_layout_student = 2131493000;
            empty_layout_teacher = 2131493002;
            empty_text = 2131493392;
            end_time = 2131492949;
            end_time_layout = 2131492948;
            enroll_btn = 2131493229;
            enter_btn = 2131493232;
            entrance_name = 2131493422;
            error_remind = 2131493290;
            error_tips = 2131492925;
            expand_arrow = 2131493488;
            expand_head_img = 2131493349;
            expand_head_title = 2131493348;
            expand_item = 2131493350;
            expandableListView = 2131492922;
            extra_buttons = 2131493253;
            extra_emotions = 2131493094;
            extra_text_1 = 2131493255;
            extra_text_2 = 2131493257;
            extra_text_3 = 2131493259;
            extra_text_4 = 2131493261;
            extra_text_5 = 2131493263;
            extra_text_6 = 2131493265;
            extra_text_7 = 2131493267;
            fancyCoverFlow = 2131493022;
            fare_12 = 2131493852;
            fare_23 = 2131493854;
            fare_35 = 2131493853;
            fare_all = 2131493855;
            feedback_edit = 2131492954;
            feedback_submit = 2131492957;
            filter_edit = 2131493233;
            fl_inner = 2131493667;
            flexibleRatingBar = 2131493289;
            follow = 2131493782;
            follow_num = 2131493789;
            forget_password = 2131492985;
            freshman_course = 2131493489;
            full_size = 2131493536;
            gift = 2131493074;
            gift_btn = 2131493078;
            global_screenshot = 2131493383;
            global_screenshot_background = 2131493382;
            global_screenshot_flash = 2131493384;
            going = 2131493391;
            grade = 2131492929;
            grade_image = 2131492928;
            grade_layout = 2131492927;
            grade_list = 2131493025;
            grade_spinner = 2131493363;
            grid = 2131493151;
            grid_container = 2131493679;
            grid_course = 2131493558;
            grid_lables = 2131493291;
            grid_share = 2131493329;
            grid_view = 2131493772;
            grid_xuetuan = 2131493556;
            gridview = 2131492864;
            guanzhu = 2131493161;
            guide_btn = 2131493304;
            guide_content = 2131493303;
            guide_text = 2131493302;
            head_bg = 2131493784;
            head_line = 2131493510;
            hint_max_length = 2131493292;
            home = 2131493096;
            home_left = 2131493101;
            home_left_second = 2131493102;
            home_tab_course = 2131493362;
            home_tab_recommend = 2131493360;
            home_tab_xuetuan = 2131493361;
            homepage = 2131493659;
            hongbao_content = 2131493573;
            hongbao_title = 2131493571;
            horizontal_list_view = 2131493273;
            horizontal_scroll = 2131493677;
            horizontal_view = 2131493354;
            hot_tribe = 2131493376;
            hour_tv = 2131493630;
            hscrollview = 2131493353;
            huifu = 2131493160;
            hundreds = 2131493664;
            ic_mult_class_gray = 2131493426;
            ic_mult_class_white = 2131493425;
            icon = 2131493554;
            icon_live = 2131493530;
            icon_notice = 2131493808;
            icon_playback = 2131493812;
            id = 2131493397;
            id_action = 2131492895;
            id_bottom_ly = 2131492893;
            id_choose_dir = 2131492894;
            id_gridView = 2131492896;
            image = 2131493248;
            image_cancel = 2131492941;
            image_grid = 2131493082;
            image_layout = 2131493574;
            image_num = 2131493149;
            image_rotate = 2131492938;
            image_send = 2131492939;
            images_layout = 2131493150;
            img_course_star = 2131493803;
            imgbt_close = 2131493295;
            index = 2131493625;
            index1 = 2131493806;
            index2 = 2131493810;
            index3 = 2131493814;
            indicator_image = 2131493683;
            info = 2131493396;
            info_arrow = 2131493184;
            info_layout = 2131493393;
            input_area = 2131493086;
            input_audio_area = 2131493251;
            input_edit = 2131493090;
            input_edit_area = 2131493089;
            input_layout = 2131492904;
            input_ll = 2131493085;
            input_phonenumber = 2131492959;
            input_picture = 2131493148;
            input_picture_layout = 2131493147;
            input_pwd = 2131493017;
            input_pwd_again = 2131493019;
            input_sms_code = 2131492961;
            input_whiteboard = 2131493146;
            installed = 2131493605;
            intros = 2131493409;
            invite_layout = 2131493012;
            issue_image = 2131493385;
            issue_titlebar = 2131493627;
            iv_1 = 2131493460;
            iv_2 = 2131493468;
            iv_3 = 2131493469;
            iv_4 = 2131493470;
            iv_5 = 2131493471;
            iv_6 = 2131493472;
            iv_7 = 2131493473;
            iv_8 = 2131493474;
            iv_delete = 2131493418;
            iv_love = 2131493417;
            join = 2131493180;
            join_btn = 2131493231;
            join_cost = 2131493181;
            join_tribe = 2131493477;
            junior_one = 2131493296;
            junior_three = 2131493298;
            junior_two = 2131493297;
            kemu = 2131493637;
            keyboard = 2131493250;
            last_time = 2131493408;
            layout = 2131493065;
            layout_content = 2131493443;
            layout_normal_title = 2131493120;
            layout_select_title = 2131493118;
            layout_shape = 2131493284;
            leader_photo = 2131493582;
            left_text = 2131493611;
            lesson_status = 2131493559;
            level = 2131493398;
            line = 2131492947;
            line_top = 2131493442;
            list = 2131492919;
            list_dialog = 2131493858;
            list_dir = 2131493599;
            list_msg = 2131493373;
            list_school = 2131493839;
            list_sort = 2131493840;
            list_subject = 2131493842;
            list_wenba = 2131493380;
            live_course_left = 2131493613;
            live_course_left_classon = 2131493616;
            live_course_left_image = 2131493614;
            live_course_left_members = 2131493618;
            live_course_left_name = 2131493617;
            live_course_left_time = 2131493615;
            live_course_right = 2131493619;
            live_course_right_classon = 2131493622;
            live_course_right_image = 2131493620;
            live_course_right_members = 2131493624;
            live_course_right_name = 2131493623;
            live_course_right_time = 2131493621;
            live_share = 2131493529;
            ll_bg = 2131493792;
            loading = 2131493308;
            loading_chaochao = 2131492900;
            loading_image = 2131493309;
            loading_layout = 2131492899;
            local_status = 2131493562;
            location = 2131492932;
            location_image = 2131492931;
            location_layout = 2131492930;
            login = 2131493016;
            login_tips = 2131493654;
            logout_page = 2131493054;
            love = 2131493415;
            love_num = 2131493416;
            main_layout = 2131493526;
            mask_bottom = 2131493534;
            mask_top = 2131493528;
            member_num = 2131493494;
            members = 2131493179;
            mention_text = 2131493324;
            menu = 2131493491;
            menu_accuse = 2131493341;
            menu_class = 2131493816;
            menu_delete = 2131493342;
            menu_feedback = 2131493823;
            menu_notify = 2131493346;
            menu_pay_card = 2131493316;
            menu_pay_zhi = 2131493314;
            menu_quit_xuetuan = 2131493347;
            menu_show_teacher_chat_only = 2131493819;
            menu_show_teacher_chat_only_text = 2131493315;
            menu_sign_up = 2131493815;
            menu_view = 2131492969;
            menu_xuetuan_class_table = 2131493821;
            menu_xuetuan_detail = 2131493818;
            menu_xuetuan_member = 2131493822;
            menu_xuetuan_notice = 2131493820;
            message = 2131493575;
            message_layout = 2131493569;
            middle_course_layout = 2131493517;
            middle_course_time = 2131493518;
            middle_course_title = 2131493519;
            miji_content = 2131493174;
            miji_list = 2131493175;
            miji_title = 2131493173;
            mine_id = 2131493656;
            mine_name = 2131493655;
            mine_photo = 2131493653;
            minute_tv = 2131493631;
            modify = 2131493402;
            more_account_setting = 2131493371;
            more_category = 2131493355;
            more_collection = 2131493366;
            more_invite = 2131493370;
            more_issue = 2131493368;
            more_money = 2131493367;
            more_setting = 2131493372;
            more_timetable = 2131493369;
            msg = 2131493787;
            msg_tab_answer = 2131493140;
            msg_tab_follow = 2131493141;
            msg_tab_notice = 2131493138;
            msg_tab_question = 2131493139;
            my_clan = 2131493271;
            name = 2131493067;
            name_layout = 2131492942;
            name_right = 2131493111;
            net_break = 2131493127;
            new_follows = 2131493213;
            new_version = 2131493799;
            next_step = 2131492965;
            next_week = 2131493100;
            nickname = 2131492924;
            nickname_image = 2131492923;
            note = 2131493498;
            note_tab = 2131493497;
            notice = 2131493500;
            notice_content = 2131493008;
            notice_list = 2131492976;
            notice_time = 2131493501;
            notice_title = 2131493006;
            notice_tv = 2131492914;
            notificationPercent = 2131493662;
            notificationProgress = 2131493663;
            notificationTitle = 2131493661;
            np_date = 2131493278;
            np_time = 2131493279;
            null_tips = 2131493503;
            ok = 2131493330;
            ok_btn = 2131493797;
            ones = 2131493666;
            ongoing_image = 2131493532;
            other_cancel = 2131493856;
            other_layout = 2131493843;
            other_ok = 2131493857;
            other_settings = 2131492990;
            page_idex = 2131493421;
            page_index = 2131492967;
            pager = 2131492966;
            password_confirm_image = 2131493018;
            password_image = 2131492981;
            pay = 2131493070;
            pen_size_slider = 2131493283;
            pen_size_view = 2131493282;
            phone_code_error_tips = 2131493009;
            phonenumber = 2131492956;
            phonenumber_error_tips = 2131492960;
            photo = 2131493066;
            pic = 2131493410;
            pic_nums = 2131493412;
            picture_count = 2131493593;
            playback_list = 2131492978;
            point_group = 2131493608;
            pre_week = 2131493098;
            prime_cost = 2131493227;
            progressbar = 2131493606;
            province_list = 2131493026;
            pull_to_refresh_image = 2131493668;
            pull_to_refresh_progress = 2131493669;
            pull_to_refresh_sub_text = 2131493671;
            pull_to_refresh_text = 2131493670;
            push_topic = 2131493785;
            pwd_error_tips = 2131493011;
            question_btn = 2131493076;
            rbt_right = 2131493113;
            register = 2131492984;
            reply = 2131493783;
            reply_count = 2131493793;
            retry = 2131492901;
            review_content = 2131493507;
            review_course = 2131493509;
            review_image = 2131493551;
            review_name = 2131493550;
            review_text = 2131493552;
            review_time = 2131493508;
            reviewer_name = 2131493505;
            right = 2131493638;
            right_text = 2131493612;
            rl_bg = 2131493773;
            rl_live = 2131493804;
            rl_notice = 2131493807;
            rl_pics = 2131493778;
            rl_playback = 2131493811;
            rotate = 2131492876;
            round_image = 2131493672;
            save = 2131492953;
            savepwd = 2131493313;
            schedule_view = 2131493021;
            school = 2131492935;
            school_image = 2131492934;
            school_layout = 2131492933;
            school_text = 2131493827;
            scrollview = 2131492866;
            sdk_circle_btn = 2131493287;
            sdk_line_btn = 2131493286;
            sdk_pencil_btn = 2131493285;
            sdk_rect_btn = 2131493288;
            search_image = 2131493121;
            search_teacher = 2131493059;
            search_xuetuan = 2131493057;
            second_tv = 2131493632;
            section = 2131493511;
            section_layout = 2131492973;
            section_layout_chat = 2131492974;
            section_layout_notice = 2131492975;
            section_layout_playback = 2131492977;
            select = 2131493835;
            select_text = 2131493836;
            select_window = 2131493838;
            selected = 2131493588;
            selector = 2131493023;
            selector_school = 2131493828;
            selector_select = 2131493837;
            selector_sort = 2131493834;
            selector_subject = 2131493831;
            send = 2131492940;
            send_audio = 2131493249;
            send_cancel = 2131493093;
            send_emotion = 2131493088;
            send_extra = 2131493252;
            send_extra_ask = 2131493258;
            send_extra_camera = 2131493256;
            send_extra_gift = 2131493260;
            send_extra_image = 2131493254;
            send_extra_problem = 2131493262;
            send_extra_remind = 2131493264;
            send_extra_whiteboard = 2131493266;
            send_phone_code = 2131493010;
            send_pic = 2131493087;
            send_right_area_one = 2131493091;
            send_right_area_two = 2131493092;
            send_sms_code = 2131492962;
            send_topic = 2131493129;
            senior_one = 2131493299;
            senior_three = 2131493301;
            senior_two = 2131493300;
            sex = 2131493401;
            sex_all = 2131493850;
            sex_all_text = 2131493851;
            sex_female = 2131493847;
            sex_female_normal = 2131493848;
            sex_female_select = 2131493849;
            sex_man = 2131493844;
            sex_man_normal = 2131493845;
            sex_man_select = 2131493846;
            share_image = 2131493386;
            share_summary = 2131493580;
            share_text = 2131493387;
            share_title = 2131493579;
            show_msg_setting = 2131492989;
            sidrbar = 2131493238;
            sign = 2131492993;
            signature = 2131493400;
            simple_content = 2131493333;
            sms_code_image = 2131493135;
            smscode_error_tips = 2131492963;
            sort = 2131493832;
            sort_text = 2131493833;
            sound_setting = 2131492991;
            source_image = 2131493549;
            splash_dsc = 2131493541;
            splash_iv_bird = 2131493030;
            splash_iv_fast = 2131493542;
            splash_iv_slow = 2131493543;
            splash_point_group = 2131493031;
            splash_vp = 2131493028;
            star = 2131493155;
            star_layout = 2131493506;
            star_member = 2131493476;
            star_num = 2131493156;
            star_view = 2131492909;
            start_time = 2131492945;
            start_time_layout = 2131492944;
            status = 2131493420;
            status_icon = 2131493192;
            status_layout = 2131493191;
            status_text = 2131493492;
            status_tribe = 2131493375;
            subject = 2131493829;
            subject_date = 2131493546;
            subject_desc = 2131493545;
            subject_layout = 2131493841;
            subject_name = 2131493544;
            subject_text = 2131493830;
            subjects = 2131493069;
            submit = 2131493294;
            tab = 2131492972;
            tab_fast_select_grid = 2131493358;
            tab_fast_select_layout = 2131493357;
            tab_group = 2131493495;
            tab_host = 2131493684;
            tabs = 2131493131;
            tag = 2131493780;
            tag1 = 2131493482;
            tag2 = 2131493483;
            tag3 = 2131493484;
            tag4 = 2131493485;
            take_photo = 2131493395;
            teacher_grid = 2131493042;
            teacher_info = 2131493535;
            teacher_layout = 2131493039;
            teacher_list = 2131493003;
            teacher_name = 2131493548;
            teacher_number = 2131493041;
            teacher_photo = 2131493547;
            teacher_pre = 2131493040;
            tens = 2131493665;
            text = 2131493144;
            text_more = 2131493053;
            text_select_title = 2131493119;
            tiezi_content = 2131493081;
            tiezi_desc = 2131493340;
            tiezi_list_view = 2131493084;
            tiezi_photo = 2131493339;
            tiezi_title = 2131493079;
            time = 2131493591;
            time_container = 2131493676;
            time_scroll_view = 2131493675;
            time_sign = 2131493826;
            time_text = 2131493825;
            timestamp = 2131493481;
            timetable_layout = 2131493512;
            tip_text = 2131493824;
            tips = 2131493228;
            title = 2131492943;
            title_layout = 2131493143;
            title_layout_catalog = 2131493236;
            title_layout_no_friends = 2131493235;
            title_left = 2131493124;
            title_right = 2131493125;
            title_right_left = 2131493126;
            title_teacher = 2131493103;
            title_teacher_name = 2131493104;
            toast_new_msg = 2131492910;
            top = 2131492891;
            top_left = 2131493626;
            top_left2 = 2131493635;
            top_right = 2131493636;
            top_tag = 2131493216;
            top_title = 2131493217;
            topic = 2131493523;
            topic_menbers = 2131493214;
            topic_pic = 2131493411;
            topics_num = 2131493212;
            tribe_indicator_left = 2131493378;
            tribe_indicator_right = 2131493379;
            tribe_name = 2131493464;
            tribe_name_rl = 2131493463;
            tribe_post_cover = 2131493592;
            tribe_post_title = 2131493594;
            tuanke_love_num = 2131493438;
            tuanke_name = 2131493433;
            tuanke_share_num = 2131493437;
            tuanke_star_num = 2131493436;
            tuanyuan_count = 2131493203;
            tuanyuan_grid = 2131493204;
            tuanzhang_brif = 2131493200;
            tuanzhang_count = 2131493197;
            tuanzhang_name = 2131493199;
            tuanzhang_photo = 2131493198;
            tupo_com = 2131493064;
            tupo_main = 2131493130;
            tutor_name = 2131493598;
            tutor_photo = 2131493597;
            tv_comment = 2131493560;
            tv_invitecode = 2131493328;
            tv_monthday = 2131493451;
            tv_time = 2131493453;
            tv_weekday = 2131493452;
            tx_app_info = 2131492902;
            tx_audio_authority = 2131492903;
            txt_custom_status = 2131493645;
            txt_dialog = 2131493771;
            txt_jingpinke = 2131493557;
            txt_live = 2131493805;
            txt_mention = 2131493800;
            txt_notice = 2131493809;
            txt_playback = 2131493813;
            txt_star_num = 2131493802;
            txt_xuetuan = 2131493555;
            type = 2131493775;
            unexpand = 2131493359;
            unread_chat = 2131493479;
            unread_msg = 2131493681;
            unread_tip = 2131493682;
            unread_xitong = 2131493480;
            up_course_layout = 2131493514;
            up_course_time = 2131493515;
            up_course_title = 2131493516;
            user_name = 2131493407;
            user_photo = 2131493406;
            user_sign = 2131493561;
            username_error_tips = 2131492980;
            version_text = 2131492892;
            vertical_scroll = 2131493678;
            vibrate_setting = 2131492992;
            view_center = 2131493168;
            view_gap_1 = 2131493075;
            view_gap_2 = 2131493077;
            viewpager = 2131493607;
            voice_length = 2131493596;
            webview = 2131492865;
            webview_layout = 2131493055;
            week_group = 2131493097;
            wenba_dialog = 2131493381;
            wenba_list = 2131493136;
            wordcount_limit = 2131492955;
            xueba_info = 2131493525;
            xueba_miji = 2131493063;
            xueba_name = 2131493524;
            xueba_paiming = 2131493062;
            xuetuan_bg = 2131493430;
            xuetuan_brif = 2131493183;
            xuetuan_class_on = 2131493448;
            xuetuan_describe = 2131492999;
            xuetuan_describe_action = 2131492997;
            xuetuan_id = 2131493178;
            xuetuan_image = 2131492996;
            xuetuan_image_action = 2131492994;
            xuetuan_info_action = 2131493182;
            xuetuan_label_1 = 2131493446;
            xuetuan_label_2 = 2131493447;
            xuetuan_layout = 2131493035;
            xuetuan_leader_msg = 2131493435;
            xuetuan_list = 2131493004;
            xuetuan_member_num = 2131493445;
            xuetuan_name = 2131493176;
            xuetuan_notice = 2131493186;
            xuetuan_notice_action = 2131493185;
            xuetuan_number = 2131493037;
            xuetuan_photo = 2131493432;
            xuetuan_timetable = 2131493190;
            xuetuan_timetable_action = 2131493187;
            xuetuan_title_buttons = 2131493116;
            xuetuan_tribe_action = 2131493205;
            xuetuan_tuanyuan_action = 2131493201;
            xuetuan_tuanzhang_action = 2131493195;
            zan = 2131493068;
        }
        // Used by the course screens and the home banner; no other holder had them.
        public static final int txt_bottom = 0x7f0c006a;
        public static final int delete_link = 0x7f0c006b;
        public static final int bt_right_collect = 0x7f0c00fb;
        public static final int banner_pager = 0x7f0c02e9;
        public static final int dotgroup = 0x7f0c02ea;
        public static final int mark = 0x7f0c0307;
        public static final int more = 0x7f0c0308;
	}

    public static final class Anim {
        public static final int translate_down_in = 0x7f04000d;
        public static final int translate_up_out = 0x7f04000e;
        public static final int base_slide_remain = 0x7f040000;
        public static final int base_slide_right_in = 0x7f040001;
        public static final int base_slide_right_out = 0x7f040002;
        public static final int slide_in_from_bottom = 0x7f040009;
        public static final int slide_out_to_bottom = 0x7f04000b;
        public static final int slide_in_from_top = 0x7f04000a;
        public static final int slide_out_to_top = 0x7f04000c;
        public static final int liveroom_mask_gone_bottom = 0x7f040003;
        public static final int liveroom_mask_gone_top = 0x7f040004;
        public static final int liveroom_mask_show_bottom = 0x7f040005;
        public static final int liveroom_mask_show_top = 0x7f040006;
        public static final int pop_hide_anim = 0x7f040007;
        public static final int pop_show_anim = 0x7f040008;
        public static final int umeng_socialize_fade_in = 0x7f04000f;
        public static final int umeng_socialize_fade_out = 0x7f040010;
        public static final int umeng_socialize_shareboard_animation_in = 0x7f040011;
        public static final int umeng_socialize_shareboard_animation_out = 0x7f040012;
        public static final int umeng_socialize_slide_in_from_bottom = 0x7f040013;
        public static final int umeng_socialize_slide_out_from_bottom = 0x7f040014;
    }

    public static final class Attr {
        public static final int viewAspectRatio = 0x7f010001;
        public static final int fadeDuration = 0x7f010000;
        public static final int placeholderImage = fadeDuration + 0x02;
        public static final int placeholderImageScaleType = fadeDuration + 0x03;
        public static final int retryImage = fadeDuration + 0x04;
        public static final int retryImageScaleType = fadeDuration + 0x05;
        public static final int failureImage = fadeDuration + 0x06;
        public static final int failureImageScaleType = fadeDuration + 0x07;
        public static final int progressBarImage = fadeDuration + 0x08;
        public static final int progressBarImageScaleType = fadeDuration + 0x09;
        public static final int progressBarAutoRotateInterval = fadeDuration + 0x0a;
        public static final int actualImageScaleType = fadeDuration + 0x0b;
        public static final int backgroundImage = fadeDuration + 0x0c;
        public static final int overlayImage = fadeDuration + 0x0d;
        public static final int pressedStateOverlayImage = fadeDuration + 0x0e;
        public static final int roundAsCircle = fadeDuration + 0x0f;
        public static final int roundedCornerRadius = fadeDuration + 0x10;
        public static final int roundTopLeft = fadeDuration + 0x11;
        public static final int roundTopRight = fadeDuration + 0x12;
        public static final int roundBottomRight = fadeDuration + 0x13;
        public static final int roundBottomLeft = fadeDuration + 0x14;
        public static final int roundWithOverlayColor = fadeDuration + 0x15;
        public static final int roundingBorderWidth = fadeDuration + 0x16;
        public static final int roundingBorderColor = fadeDuration + 0x17;
        public static final int unselectedAlpha = fadeDuration + 0x18;
        public static final int unselectedSaturation = fadeDuration + 0x19;
        public static final int unselectedScale = fadeDuration + 0x1a;
        public static final int maxRotation = fadeDuration + 0x1b;
        public static final int scaleDownGravity = fadeDuration + 0x1c;
        public static final int actionDistance = fadeDuration + 0x1d;
        public static final int EdgeSize = fadeDuration + 0x1e;
        public static final int EdgeFlag = fadeDuration + 0x1f;
        public static final int ShadowLeft = fadeDuration + 0x20;
        public static final int ShadowRight = fadeDuration + 0x21;
        public static final int ShadowBottom = fadeDuration + 0x22;
        public static final int SwipeBackLayoutStyle = fadeDuration + 0x23;
        public static final int pstsIndicatorColor = fadeDuration + 0x24;
        public static final int pstsUnderlineColor = fadeDuration + 0x25;
        public static final int pstsDividerColor = fadeDuration + 0x26;
        public static final int pstsIndicatorHeight = fadeDuration + 0x27;
        public static final int pstsUnderlineHeight = fadeDuration + 0x28;
        public static final int pstsDividerPadding = fadeDuration + 0x29;
        public static final int pstsTabPaddingLeftRight = fadeDuration + 0x2a;
        public static final int pstsScrollOffset = fadeDuration + 0x2b;
        public static final int pstsTabBackground = fadeDuration + 0x2c;
        public static final int pstsShouldExpand = fadeDuration + 0x2d;
        public static final int pstsTextAllCaps = fadeDuration + 0x2e;
        public static final int ptrRefreshableViewBackground = fadeDuration + 0x2f;
        public static final int ptrHeaderBackground = fadeDuration + 0x30;
        public static final int ptrHeaderTextColor = fadeDuration + 0x31;
        public static final int ptrHeaderSubTextColor = fadeDuration + 0x32;
        public static final int ptrMode = fadeDuration + 0x33;
        public static final int ptrShowIndicator = fadeDuration + 0x34;
        public static final int ptrDrawable = fadeDuration + 0x35;
        public static final int ptrDrawableStart = fadeDuration + 0x36;
        public static final int ptrDrawableEnd = fadeDuration + 0x37;
        public static final int ptrOverScroll = fadeDuration + 0x38;
        public static final int ptrHeaderTextAppearance = fadeDuration + 0x39;
        public static final int ptrSubHeaderTextAppearance = fadeDuration + 0x3a;
        public static final int ptrAnimationStyle = fadeDuration + 0x3b;
        public static final int ptrScrollingWhileRefreshingEnabled = fadeDuration + 0x3c;
        public static final int ptrListViewExtrasEnabled = fadeDuration + 0x3d;
        public static final int ptrRotateDrawableWhilePulling = fadeDuration + 0x3e;
        public static final int ptrAdapterViewBackground = fadeDuration + 0x3f;
        public static final int ptrDrawableTop = fadeDuration + 0x40;
        public static final int ptrDrawableBottom = fadeDuration + 0x41;
        public static final int roundColor = fadeDuration + 0x42;
        public static final int roundProgressColor = fadeDuration + 0x43;
        public static final int roundWidth = fadeDuration + 0x44;
        public static final int textColor = fadeDuration + 0x45;
        public static final int textSize = fadeDuration + 0x46;
        public static final int max = fadeDuration + 0x47;
        public static final int textIsDisplayable = fadeDuration + 0x48;
        public static final int style = fadeDuration + 0x49;
        public static final int guidelines = fadeDuration + 0x4a;
        public static final int fixAspectRatio = fadeDuration + 0x4b;
        public static final int aspectRatioX = fadeDuration + 0x4c;
        public static final int aspectRatioY = fadeDuration + 0x4d;
        public static final int imageResource = fadeDuration + 0x4e;
        public static final int collapsed_height = fadeDuration + 0x4f;
        public static final int drag_scroll_start = fadeDuration + 0x50;
        public static final int max_drag_scroll_speed = fadeDuration + 0x51;
        public static final int float_background_color = fadeDuration + 0x52;
        public static final int remove_mode = fadeDuration + 0x53;
        public static final int track_drag_sort = fadeDuration + 0x54;
        public static final int float_alpha = fadeDuration + 0x55;
        public static final int slide_shuffle_speed = fadeDuration + 0x56;
        public static final int remove_animation_duration = fadeDuration + 0x57;
        public static final int drop_animation_duration = fadeDuration + 0x58;
        public static final int drag_enabled = fadeDuration + 0x59;
        public static final int sort_enabled = fadeDuration + 0x5a;
        public static final int remove_enabled = fadeDuration + 0x5b;
        public static final int drag_start_mode = fadeDuration + 0x5c;
        public static final int drag_handle_id = fadeDuration + 0x5d;
        public static final int fling_handle_id = fadeDuration + 0x5e;
        public static final int click_remove_id = fadeDuration + 0x5f;
        public static final int use_default_controller = fadeDuration + 0x60;
        public static final int dividerWidth = fadeDuration + 0x61;
        public static final int discreteSeekBarStyle = fadeDuration + 0x62;
        public static final int dsb_min = fadeDuration + 0x63;
        public static final int dsb_max = fadeDuration + 0x64;
        public static final int dsb_value = fadeDuration + 0x65;
        public static final int dsb_mirrorForRtl = fadeDuration + 0x66;
        public static final int dsb_allowTrackClickToDrag = fadeDuration + 0x67;
        public static final int dsb_progressColor = fadeDuration + 0x68;
        public static final int dsb_trackColor = fadeDuration + 0x69;
        public static final int dsb_indicatorTextAppearance = fadeDuration + 0x6a;
        public static final int dsb_indicatorColor = fadeDuration + 0x6b;
        public static final int dsb_indicatorElevation = fadeDuration + 0x6c;
        public static final int dsb_indicatorFormatter = fadeDuration + 0x6d;
        public static final int dsb_rippleColor = fadeDuration + 0x6e;
        public static final int dsb_indicatorPopupEnabled = fadeDuration + 0x6f;
        public static final int colorOutlineOn = fadeDuration + 0x70;
        public static final int colorOutlineOff = fadeDuration + 0x71;
        public static final int colorOutlinePressed = fadeDuration + 0x72;
        public static final int colorFillOn = fadeDuration + 0x73;
        public static final int colorFillOff = fadeDuration + 0x74;
        public static final int colorFillPressedOn = fadeDuration + 0x75;
        public static final int colorFillPressedOff = fadeDuration + 0x76;
        public static final int polygonVertices = fadeDuration + 0x77;
        public static final int polygonRotation = fadeDuration + 0x78;
        public static final int retingstrokeWidth = fadeDuration + 0x79;
        public static final int interiorAngleModifier = fadeDuration + 0x7a;
        public static final int actionSheetStyle = fadeDuration + 0x7b;
        public static final int actionSheetBackground = fadeDuration + 0x7c;
        public static final int cancelButtonBackground = fadeDuration + 0x7d;
        public static final int otherButtonTopBackground = fadeDuration + 0x7e;
        public static final int otherButtonMiddleBackground = fadeDuration + 0x7f;
        public static final int otherButtonBottomBackground = fadeDuration + 0x80;
        public static final int otherButtonSingleBackground = fadeDuration + 0x81;
        public static final int cancelButtonTextColor = fadeDuration + 0x82;
        public static final int otherButtonTextColor = fadeDuration + 0x83;
        public static final int actionSheetPadding = fadeDuration + 0x84;
        public static final int otherButtonSpacing = fadeDuration + 0x85;
        public static final int cancelButtonMarginTop = fadeDuration + 0x86;
        public static final int actionSheetTextSize = fadeDuration + 0x87;
        public static final int vpiCirclePageIndicatorStyle = fadeDuration + 0x88;
        public static final int vpiIconPageIndicatorStyle = fadeDuration + 0x89;
        public static final int vpiLinePageIndicatorStyle = fadeDuration + 0x8a;
        public static final int vpiTitlePageIndicatorStyle = fadeDuration + 0x8b;
        public static final int vpiTabPageIndicatorStyle = fadeDuration + 0x8c;
        public static final int vpiUnderlinePageIndicatorStyle = fadeDuration + 0x8d;
        public static final int centered = fadeDuration + 0x8e;
        public static final int selectedColor = fadeDuration + 0x8f;
        public static final int strokeWidth = fadeDuration + 0x90;
        public static final int unselectedColor = fadeDuration + 0x91;
        public static final int radius = fadeDuration + 0x92;
        public static final int pageColor = fadeDuration + 0x93;
        public static final int fillColor = fadeDuration + 0x94;
        public static final int snap = fadeDuration + 0x95;
        public static final int strokeColor = fadeDuration + 0x96;
        public static final int lineWidth = fadeDuration + 0x97;
        public static final int gapWidth = fadeDuration + 0x98;
        public static final int clipPadding = fadeDuration + 0x99;
        public static final int footerColor = fadeDuration + 0x9a;
        public static final int footerLineHeight = fadeDuration + 0x9b;
        public static final int footerIndicatorStyle = fadeDuration + 0x9c;
        public static final int footerIndicatorHeight = fadeDuration + 0x9d;
        public static final int footerIndicatorUnderlinePadding = fadeDuration + 0x9e;
        public static final int footerPadding = fadeDuration + 0x9f;
        public static final int linePosition = fadeDuration + 0xa0;
        public static final int selectedBold = fadeDuration + 0xa1;
        public static final int titlePadding = fadeDuration + 0xa2;
        public static final int topPadding = fadeDuration + 0xa3;
        public static final int fades = fadeDuration + 0xa4;
        public static final int fadeDelay = fadeDuration + 0xa5;
        public static final int fadeLength = fadeDuration + 0xa6;
    }

    public static final class Color2 {
        public static final int black = 0x7f090001;
        public static final int white = 0x7f090002;
        public static final int transparent = 0x7f090003;
        public static final int red = 0x7f090000;
        public static final int activity_blue = 0x7f090004;
        public static final int activity_back = 0x7f090006;
        public static final int tea_register_bg = 0x7f090005;
        public static final int activity_light_dark = 0x7f090007;
        public static final int divider_thick = 0x7f090009;
        public static final int divider_thin = 0x7f09000a;
        public static final int divider_gray = 0x7f09000b;
        public static final int divider_clan = 0x7f09000c;
        public static final int activity_gray = 0x7f090008;
        public static final int list_item_back_normal_deeper = 0x7f09000d;
        public static final int list_item_back_select_deeper = 0x7f09000e;
        public static final int list_item_back_select_solid = 0x7f09000f;
        public static final int bt_back_red_normal_solid = 0x7f090010;
        public static final int bt_back_red_select_solid = 0x7f090011;
        public static final int bt_back_blue_normal_solid = 0x7f090012;
        public static final int bt_back_blue_select_solid = 0x7f090013;
        public static final int bt_back_gray_normal_solid = 0x7f090014;
        public static final int bt_back_gray_select_solid = 0x7f090015;
        public static final int bt_back_green_normal_solid = 0x7f090016;
        public static final int bt_back_green_select_solid = 0x7f090017;
        public static final int bt_back_bluelight_normal_solid = 0x7f090018;
        public static final int bt_back_bluelight_select_solid = 0x7f090019;
        public static final int bt_back_peacockblue_normal_solid = 0x7f09001a;
        public static final int bt_back_peacockblue_select_solid = 0x7f09001b;
        public static final int back_sign_blue = 0x7f09001c;
        public static final int myissue_item_time = 0x7f09001d;
        public static final int myissue_item_divider = 0x7f09001e;
        public static final int myissue_item_desc = 0x7f09001f;
        public static final int common_issue_item_pressed = 0x7f090020;
        public static final int expandlist_item_bg = 0x7f090021;
        public static final int expandlist_divider = 0x7f090022;
        public static final int account_setting_bg = 0x7f090023;
        public static final int account_setting_textcolor = 0x7f090024;
        public static final int issue_detail_red = 0x7f090025;
        public static final int attachment_text = 0x7f090026;
        public static final int issue_detail_remark = 0x7f090027;
        public static final int issue_detail_btn_divider = 0x7f090028;
        public static final int back_list_tuan_not_full = 0x7f090029;
        public static final int back_list_tuan_full = 0x7f09002a;
        public static final int back_tuan_free_join = 0x7f09002b;
        public static final int back_chat = 0x7f09002c;
        public static final int back_course_picture = 0x7f09002d;
        public static final int back_live_course_picture = 0x7f09002e;
        public static final int timetable_unstart = 0x7f09002f;
        public static final int timetable_ongoing = 0x7f090030;
        public static final int timetable_end = 0x7f090031;
        public static final int text_black = 0x7f090032;
        public static final int text_dark_gray = 0x7f090033;
        public static final int text_light_gray = 0x7f090034;
        public static final int text_blue = 0x7f090035;
        public static final int text_red = 0x7f090037;
        public static final int text_green = 0x7f090036;
        public static final int default_icon_big_bg = 0x7f09003d;
        public static final int divider_standard = 0x7f090038;
        public static final int bt_back_blue_normal = 0x7f090039;
        public static final int bt_back_blue_pressed = 0x7f09003a;
        public static final int bt_back_green_normal = 0x7f09003b;
        public static final int bt_back_green_pressed = 0x7f09003c;
        public static final int input_text_liveroom = 0x7f09003f;
        public static final int input_extra_buttons = 0x7f090040;
        public static final int input_back_liveroom = 0x7f09003e;
        public static final int live_room_notice_text_ongoing = 0x7f090042;
        public static final int live_room_notice_text_normal = 0x7f090043;
        public static final int live_room_back = 0x7f090041;
        public static final int live_room_notice_text_over = 0x7f090045;
        public static final int live_room_playback_text_normal = 0x7f090044;
        public static final int title_back = 0x7f090046;
        public static final int me_pink = 0x7f090047;
        public static final int home_tab_text_select = 0x7f090048;
        public static final int schedule_grid_line_color = 0x7f090049;
        public static final int schedule_grid_item_color = 0x7f09004a;
        public static final int mine_photo_translucent_back = 0x7f09004b;
        public static final int wenba_photo_border = 0x7f09004c;
        public static final int wenba_dark_overlay = 0x7f09004d;
        public static final int wenba_main_photo_border = 0x7f09004e;
        public static final int home_live_room_alpha = 0x7f09004f;
        public static final int bg_home_sub_title = 0x7f090050;
        public static final int default_line_indicator_selected_color = 0x7f090051;
        public static final int default_line_indicator_unselected_color = 0x7f090052;
        public static final int dsb_progress_color = 0x7f090053;
        public static final int dsb_track_color = 0x7f090054;
        public static final int dsb_disabled_color = 0x7f090055;
        public static final int dsb_ripple_color_pressed = 0x7f090056;
        public static final int dsb_ripple_color_focused = 0x7f090057;
        public static final int umeng_socialize_comments_bg = 0x7f090058;
        public static final int umeng_socialize_color_group = 0x7f090059;
        public static final int umeng_socialize_list_item_textcolor = 0x7f09005a;
        public static final int umeng_socialize_list_item_bgcolor = 0x7f09005b;
        public static final int umeng_socialize_divider = 0x7f09005c;
        public static final int umeng_socialize_text_time = 0x7f09005d;
        public static final int umeng_socialize_text_title = 0x7f09005e;
        public static final int umeng_socialize_text_friends_list = 0x7f09005f;
        public static final int umeng_socialize_text_share_content = 0x7f090060;
        public static final int umeng_socialize_text_ucenter = 0x7f090062;
        public static final int umeng_socialize_ucenter_bg = 0x7f090061;
        public static final int umeng_socialize_edit_bg = 0x7f090063;
        public static final int umeng_socialize_grid_divider_line = 0x7f090064;
        public static final int vpi__background_holo_dark = 0x7f090065;
        public static final int vpi__background_holo_light = 0x7f090066;
        public static final int vpi__bright_foreground_holo_dark = 0x7f090067;
        public static final int vpi__bright_foreground_holo_light = 0x7f090068;
        public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f090069;
        public static final int vpi__bright_foreground_disabled_holo_light = 0x7f09006a;
        public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f09006b;
        public static final int vpi__bright_foreground_inverse_holo_light = 0x7f09006c;
        public static final int default_circle_indicator_fill_color = 0x7f09006d;
        public static final int default_circle_indicator_page_color = 0x7f09006e;
        public static final int default_circle_indicator_stroke_color = 0x7f09006f;
        public static final int default_title_indicator_footer_color = 0x7f090070;
        public static final int default_title_indicator_selected_color = 0x7f090071;
        public static final int default_title_indicator_text_color = 0x7f090072;
        public static final int default_underline_indicator_selected_color = 0x7f090073;
        public static final int dsb_progress_color_list = 0x7f090075;
        public static final int dsb_ripple_color_list = 0x7f090076;
        public static final int dsb_track_color_list = 0x7f090077;
        public static final int my_floater_color = 0x7f090078;
        public static final int my_progress_color = 0x7f090079;
        public static final int selector_gray_blue = 0x7f09007a;
        public static final int vpi__dark_theme = 0x7f09007b;
        public static final int vpi__light_theme = 0x7f09007c;
        public static final int vpi_theme = 0x7f09007d;
    }

    public static final class Bool {
        public static final int default_circle_indicator_centered = 0x7f0b0001;
        public static final int default_circle_indicator_snap = 0x7f0b0002;
        public static final int default_line_indicator_centered = 0x7f0b0000;
        public static final int default_title_indicator_selected_bold = 0x7f0b0003;
        public static final int default_underline_indicator_fades = 0x7f0b0004;
    }

    final public static class Drawable2 {
        final public static int bt_loading4 = 2130837639;
        final public static int bt_loading5 = 2130837640;
        final public static int bt_loading6 = 2130837641;
        final public static int bt_loading7 = 2130837642;
        final public static int bt_loading8 = 2130837643;
        final public static int bt_loading9 = 2130837644;
        final public static int bt_red = 2130837645;
        final public static int chat_audio_srea_back_normal;
        final public static int chat_audio_srea_back_pressed;
        final public static int chat_back_me;
        final public static int chat_back_me_normal = 2130837649;
        final public static int chat_back_me_select = 2130837650;
        final public static int chat_back_me_tuanzhang;
        final public static int chat_back_me_tuanzhang_normal = 2130837652;
        final public static int chat_back_me_tuanzhang_select = 2130837653;
        final public static int chat_back_time = 2130837654;
        final public static int chat_back_you;
        final public static int chat_back_you_normal = 2130837656;
        final public static int chat_back_you_select = 2130837657;
        final public static int chat_back_you_tuanzhang;
        final public static int chat_back_you_tuanzhang_normal = 2130837659;
        final public static int chat_back_you_tuanzhang_select = 2130837660;
        final public static int chat_hongbao_back = 2130837661;
        final public static int chat_hongbao_icon = 2130837662;
        final public static int chat_record_back = 2130837663;
        final public static int chat_record_delete;
        final public static int chat_record_dot = 2130837665;
        final public static int chat_title_timetable = 2130837666;
        final public static int chat_title_wenba = 2130837667;
        final public static int china_yuan = 2130837668;
        final public static int circle_living_room_tab_black;
        final public static int circle_living_room_tab_blue;
        final public static int circle_wenba_black_20 = 2130837671;
        final public static int class_off = 2130837672;
        final public static int class_on = 2130837673;
        final public static int class_status_bg_on;
        final public static int class_status_bg_tonight;
        final public static int comment_rb_selected = 2130837676;
        final public static int comment_rb_selector = 2130837677;
        final public static int comment_rb_unselected = 2130837678;
        final public static int comments = 2130837679;
        final public static int confeti2;
        final public static int confeti3;
        final public static int corners_bg_left = 2130837682;
        final public static int corners_bg_right = 2130837683;
        final public static int course_item_empty_bg = 2130837684;
        final public static int course_number_tag_end = 2130837685;
        final public static int course_number_tag_unstart = 2130837686;
        final public static int course_play_bg_click = 2130837687;
        final public static int course_play_bg_normal = 2130837688;
        final public static int course_play_controller_bg = 2130837689;
        final public static int course_star = 2130837690;
        final public static int course_status_tag_end = 2130837691;
        final public static int crop_image_ok = 2130837692;
        final public static int default_icon;
        final public static int default_icon_big_bg = 2130837694;
        final public static int default_icon_circle = 2130837695;
        final public static int default_icon_photo_tea = 2130837696;
        final public static int default_icon_tribe = 2130837697;
        final public static int default_photo_circle;
        final public static int default_ptr_flip;
        final public static int default_ptr_rotate;
        final public static int delete = 2130837701;
        final public static int dir_choose = 2130837702;
        final public static int dot_gray;
        final public static int dot_white;
        final public static int down = 2130837705;
        final public static int dust;
        final public static int edittext_selector = 2130837707;
        final public static int emotion1;
        final public static int emotion10;
        final public static int emotion11;
        final public static int emotion12;
        final public static int emotion13;
        final public static int emotion14;
        final public static int emotion15;
        final public static int emotion16;
        final public static int emotion17;
        final public static int emotion18;
        final public static int emotion19;
        final public static int emotion2;
        final public static int emotion20;
        final public static int emotion21;
        final public static int emotion22;
        final public static int emotion23;
        final public static int emotion24;
        final public static int emotion25;
        final public static int emotion26;
        final public static int emotion27;
        final public static int emotion28;
        final public static int emotion29;
        final public static int emotion3;
        final public static int emotion30;
        final public static int emotion31;
        final public static int emotion32;
        final public static int emotion33;
        final public static int emotion34;
        final public static int emotion35;
        final public static int emotion36;
        final public static int emotion37;
        final public static int emotion38;
        final public static int emotion39;
        final public static int emotion4;
        final public static int emotion40;
        final public static int emotion5;
        final public static int emotion6;
        final public static int emotion7;
        final public static int emotion8;
        final public static int emotion9;
        final public static int emotion_add;
        final public static int emotion_back;
        final public static int empty_clan = 2130837750;
        final public static int event_biancheng;
        final public static int event_dili;
        final public static int event_huaxue;
        final public static int event_lishi;
        final public static int event_meishu;
        final public static int event_qita;
        final public static int event_shengwu;
        final public static int event_shuxue;
        final public static int event_wuli;
        final public static int event_yingyu;
        final public static int event_yinyue;
        final public static int event_yuwen;
        final public static int event_zhengzhi;
        final public static int expandablelistview_arrow_normal;
        final public static int expandablelistview_arrow_pressed;
        final public static int feedback_bg = 2130837766;
        final public static int feedback_phonenumber_bg = 2130837767;
        final public static int focus1 = 2130837768;
        final public static int guide_popup_normal;
        final public static int home_indicator_line;
        final public static int huatong1 = 2130837771;
        final public static int huatong2 = 2130837772;
        final public static int huatong3 = 2130837773;
        final public static int huatong4 = 2130837774;
        final public static int ic_chat_tip_jinyan;
        final public static int ic_launcher;
        final public static int ic_tip_fail = 2130837783;
        final public static int ic_tip_ok = 2130837784;
        final public static int icon_about = 2130837785;
        final public static int icon_account_off;
        final public static int icon_account_on;
        final public static int icon_accuse = 2130837788;
        final public static int icon_arraw_right = 2130837789;
        final public static int icon_arrow_down = 2130837790;
        final public static int icon_arrow_up = 2130837791;
        final public static int icon_chat_audio = 2130837792;
        final public static int icon_chat_cancel = 2130837793;
        final public static int icon_chat_emotion = 2130837794;
        final public static int icon_chat_emotion_liveroom;
        final public static int icon_chat_extra = 2130837796;
        final public static int icon_chat_extra_ask = 2130837797;
        final public static int icon_chat_extra_camera = 2130837798;
        final public static int icon_chat_extra_gift = 2130837799;
        final public static int icon_chat_extra_image = 2130837800;
        final public static int icon_chat_extra_problem = 2130837801;
        final public static int icon_chat_extra_remind = 2130837802;
        final public static int icon_chat_extra_whiteboard = 2130837803;
        final public static int icon_chat_keyboard = 2130837804;
        final public static int icon_chat_send = 2130837805;
        final public static int icon_clan;
        final public static int icon_class_table = 2130837807;
        final public static int icon_clock = 2130837808;
        final public static int icon_close = 2130837809;
        final public static int icon_collection_voice = 2130837810;
        final public static int icon_content_deleted = 2130837811;
        final public static int icon_content_empty = 2130837812;
        final public static int icon_cost = 2130837813;
        final public static int icon_course_end;
        final public static int icon_course_ongoing;
        final public static int icon_course_play = 2130837816;
        final public static int icon_course_unstart;
        final public static int icon_delete_right = 2130837818;
        final public static int icon_dialog_back = 2130837819;
        final public static int icon_dialog_edit_back_nomal;
        final public static int icon_dialog_edit_back_select;
        final public static int icon_dialog_phone = 2130837822;
        final public static int icon_dialog_pwd = 2130837823;
        final public static int icon_edit = 2130837824;
        final public static int icon_emotion_installed = 2130837825;
        final public static int icon_entrance_timetable;
        final public static int icon_entrance_wenba;
        final public static int icon_entrance_xuetuan_detail;
        final public static int icon_female;
        final public static int icon_find_ask;
        final public static int icon_find_miji;
        final public static int icon_find_search_teacher;
        final public static int icon_find_search_xuetuan;
        final public static int icon_find_xuebapaiming;
        final public static int icon_grade_off = 2130837835;
        final public static int icon_grade_on;
        final public static int icon_huiyuan_consume = 2130837837;
        final public static int icon_huiyuan_consume_midou = 2130837838;
        final public static int icon_huiyuan_duigou = 2130837839;
        final public static int icon_huiyuan_pay = 2130837840;
        final public static int icon_huiyuan_select_dot = 2130837841;
        final public static int icon_huiyuan_select_round = 2130837842;
        final public static int icon_image_delete = 2130837843;
        final public static int icon_image_num_back = 2130837844;
        final public static int icon_live_course = 2130837845;
        final public static int icon_living_room_tab_live = 2130837846;
        final public static int icon_living_room_tab_notice = 2130837847;
        final public static int icon_living_room_tab_playback = 2130837848;
        final public static int icon_loading_retay = 2130837849;
        final public static int icon_location_off = 2130837850;
        final public static int icon_location_on;
        final public static int icon_login_qq_normal = 2130837852;
        final public static int icon_login_qq_select = 2130837853;
        final public static int icon_login_wechat_normal = 2130837854;
        final public static int icon_login_wechat_select = 2130837855;
        final public static int icon_logo_little;
        final public static int icon_love_empty = 2130837857;
        final public static int icon_male;
        final public static int icon_mine_school = 2130837859;
        final public static int icon_msg_kefu_photo;
        final public static int icon_msg_unread_back = 2130837861;
        final public static int icon_msg_xitong_back = 2130837862;
        final public static int icon_msg_xitong_photo;
        final public static int icon_nickname_off;
        final public static int icon_nickname_on;
        final public static int icon_notice_remind = 2130837866;
        final public static int icon_official_website = 2130837867;
        final public static int icon_password_off;
        final public static int icon_password_on;
        final public static int icon_pay_hour = 2130837870;
        final public static int icon_peoples = 2130837871;
        final public static int icon_photo = 2130837872;
        final public static int icon_play_white = 2130837873;
        final public static int icon_popu_delete = 2130837874;
        final public static int icon_radiobtn_checked = 2130837875;
        final public static int icon_radiobtn_unchecked = 2130837876;
        final public static int icon_recommend_biancheng;
        final public static int icon_recommend_dili;
        final public static int icon_recommend_huaxue;
        final public static int icon_recommend_lishi;
        final public static int icon_recommend_meishu;
        final public static int icon_recommend_shengwu;
        final public static int icon_recommend_shuxue;
        final public static int icon_recommend_wuli;
        final public static int icon_recommend_yingyu;
        final public static int icon_recommend_yinyue;
        final public static int icon_recommend_yuwen;
        final public static int icon_recommend_zhengzhi;
        final public static int icon_review_bad;
        final public static int icon_review_general;
        final public static int icon_review_good;
        final public static int icon_review_hongbao;
        final public static int icon_review_issue;
        final public static int icon_review_offline;
        final public static int icon_review_online;
        final public static int icon_school_off = 2130837896;
        final public static int icon_school_on;
        final public static int icon_search_sex_female_normal = 2130837898;
        final public static int icon_search_sex_female_select = 2130837899;
        final public static int icon_search_sex_man_normal = 2130837900;
        final public static int icon_search_sex_man_select = 2130837901;
        final public static int icon_service_hotline = 2130837902;
        final public static int icon_share_empty = 2130837903;
        final public static int icon_spinner_black = 2130837904;
        final public static int icon_star_empty = 2130837905;
        final public static int icon_tag_red = 2130837906;
        final public static int icon_teacher_action_ask = 2130837907;
        final public static int icon_teacher_action_chat = 2130837908;
        final public static int icon_teacher_action_gift = 2130837909;
        final public static int icon_teacher_ask = 2130837910;
        final public static int icon_teacher_chat = 2130837911;
        final public static int icon_teacher_gift = 2130837912;
        final public static int icon_teacher_title_ability;
        final public static int icon_teacher_title_experience;
        final public static int icon_teacher_title_review;
        final public static int icon_teacher_title_subject;
        final public static int icon_teacher_title_teach;
        final public static int icon_teacher_title_xuetuan;
        final public static int icon_triangle = 2130837919;
        final public static int icon_tuan_list_tuanyuan = 2130837920;
        final public static int icon_tuan_list_tuanzhang = 2130837921;
        final public static int icon_xuetuan_class_on = 2130837922;
        final public static int icon_xuetuan_detail_arrow = 2130837923;
        final public static int icon_xuetuan_detail_audition_btn = 2130837924;
        final public static int icon_xuetuan_detail_course_play = 2130837925;
        final public static int icon_xuetuan_detail_enroll_btn = 2130837926;
        final public static int icon_xuetuan_detail_enter_btn = 2130837927;
        final public static int icon_xuetuan_detail_evaluate_back;
        final public static int icon_xuetuan_detail_evaluate_star;
        final public static int icon_xuetuan_detail_expand_arrow;
        final public static int icon_xuetuan_detail_member_num = 2130837931;
        final public static int icon_xuetuan_detail_menu = 2130837932;
        final public static int icon_xuetuan_detail_more_arrow = 2130837933;
        final public static int icon_xuetuan_detail_shrink_arrow;
        final public static int icon_xuetuan_detail_tag_back = 2130837935;
        final public static int icon_xuetuan_detail_timetable_down = 2130837936;
        final public static int icon_xuetuan_detail_timetable_middle = 2130837937;
        final public static int icon_xuetuan_detail_timetable_up = 2130837938;
        final public static int icon_xuetuan_detail_title_line;
        final public static int icon_zan = 2130837940;
        final public static int indicator_arrow;
        final public static int indicator_bg_bottom;
        final public static int indicator_bg_top;
        final public static int input_edit_back;
        final public static int input_edit_back_liveroom;
        final public static int input_picture;
        final public static int input_picture_blue;
        final public static int input_whiteboard = 2130837948;
        final public static int issue_bottombar = 2130837949;
        final public static int issue_detail_answer_icon = 2130837950;
        final public static int issue_detail_attach_bg = 2130837951;
        final public static int issue_detail_attach_name = 2130837952;
        final public static int issue_detail_cancle = 2130837953;
        final public static int issue_detail_clock = 2130837954;
        final public static int issue_detail_comment = 2130837955;
        final public static int issue_detail_comment_editarea_frame = 2130837956;
        final public static int issue_detail_comment_icon = 2130837957;
        final public static int issue_detail_comment_positive = 2130837958;
        final public static int issue_detail_confirm = 2130837959;
        final public static int issue_detail_message = 2130837960;
        final public static int issue_detail_midou = 2130837961;
        final public static int issue_detail_overdue_tag = 2130837962;
        final public static int issue_detail_redo = 2130837963;
        final public static int issue_detail_review_editarea_frame = 2130837964;
        final public static int issue_detail_review_frame = 2130837965;
        final public static int issue_detail_review_icon = 2130837966;
        final public static int issue_detail_review_text_bg = 2130837967;
        final public static int issue_detail_sendbtn = 2130837968;
        final public static int issue_detail_solved_tag = 2130837969;
        final public static int issue_detail_tab_bottomline = 2130837970;
        final public static int issue_detail_tips_icon = 2130837971;
        final public static int issue_detail_unanswer_tag = 2130837972;
        final public static int issue_detail_unconfirm_tag = 2130837973;
        final public static int issue_detail_unsolved_tag = 2130837974;
        final public static int issue_detail_untaken_tag = 2130837975;
        final public static int issue_item_bg = 2130837976;
        final public static int issue_item_empty_issue_student_icon = 2130837977;
        final public static int issue_item_empty_issue_teacher_icon = 2130837978;
        final public static int issue_item_empty_top = 2130837979;
        final public static int issue_item_msg = 2130837980;
        final public static int issue_item_paid = 2130837981;
        final public static int item_overdue_titlebar;
        final public static int item_solved_titlebar;
        final public static int item_unsolved_titlebar;
        final public static int join_cost = 2130837985;
        final public static int kemu_biancheng;
        final public static int kemu_dili;
        final public static int kemu_huaxue;
        final public static int kemu_lishi;
        final public static int kemu_meishu;
        final public static int kemu_shengwu;
        final public static int kemu_shuxue;
        final public static int kemu_tag_back_normal = 2130837993;
        final public static int kemu_wuli;
        final public static int kemu_yingyu;
        final public static int kemu_yinyue;
        final public static int kemu_yuwen;
        final public static int kemu_zhengzhi;
        final public static int lesson_defback_other;
        final public static int lesson_defback_tuanzhang;
        final public static int lesson_dot_back = 2130838001;
        final public static int lesson_end;
        final public static int lesson_start;
        final public static int lesson_toast_back = 2130838004;
        final public static int like_icon = 2130838005;
        final public static int list_item_back;
        final public static int list_item_back_bottom_corner;
        final public static int list_item_back_bottom_corner_normal = 2130838008;
        final public static int list_item_back_bottom_corner_select = 2130838009;
        final public static int list_item_back_no_corner;
        final public static int list_item_back_no_corner_deeper = 2130838011;
        final public static int list_item_back_normal = 2130838012;
        final public static int list_item_back_select = 2130838013;
        final public static int list_item_back_top_corner;
        final public static int list_item_back_top_corner_normal = 2130838015;
        final public static int list_item_back_top_corner_select = 2130838016;
        final public static int list_item_oval_radius_10_9 = 2130838017;
        final public static int list_item_oval_radius_18_14 = 2130838018;
        final public static int live_room_live1;
        final public static int live_room_live2;
        final public static int live_room_playback_live1;
        final public static int live_room_playback_live2;
        final public static int live_room_title_bg = 2130838023;
        final public static int live_timetable_icon = 2130838024;
        final public static int liveroom_back = 2130838025;
        final public static int liveroom_defback_other;
        final public static int liveroom_defback_teacher;
        final public static int liveroom_fullsize = 2130838028;
        final public static int liveroom_notice_back = 2130838029;
        final public static int liveroom_notice_line_first;
        final public static int liveroom_notice_line_other;
        final public static int liveroom_notice_line_section = 2130838032;
        final public static int liveroom_notice_line_select;
        final public static int liveroom_ongoing1 = 2130838034;
        final public static int liveroom_ongoing2 = 2130838035;
        final public static int liveroom_ongoing3 = 2130838036;
        final public static int liveroom_ongoing4 = 2130838037;
        final public static int liveroom_teacher_info_bg = 2130838038;
        final public static int local_status_loadfail;
        final public static int love_big;
        final public static int love_big_red;
        final public static int love_no;
        final public static int love_yes;
        final public static int mask_guide_home_xuetuan_charge;
        final public static int mask_guide_home_xuetuan_normal;
        final public static int mask_mine_timetable = 2130838046;
        final public static int mask_xuetuan_timetable = 2130838047;
        final public static int me_account_setting;
        final public static int me_invite_icon;
        final public static int menu_icon_alltuan = 2130838050;
        final public static int menu_icon_chat = 2130838051;
        final public static int menu_icon_class_off;
        final public static int menu_icon_class_on;
        final public static int menu_icon_feedback = 2130838054;
        final public static int menu_icon_ke = 2130838055;
        final public static int menu_icon_member = 2130838056;
        final public static int menu_icon_newtuan = 2130838057;
        final public static int menu_icon_notice = 2130838058;
        final public static int menu_icon_notify = 2130838059;
        final public static int menu_icon_sign_up = 2130838060;
        final public static int menu_icon_tuan = 2130838061;
        final public static int menu_icon_zhouke = 2130838062;
        final public static int menu_pay_card = 2130838063;
        final public static int menu_pay_zhi = 2130838064;
        final public static int more_collection;
        final public static int more_issue_icon;
        final public static int more_money_icon;
        final public static int more_setting_icon;
        final public static int more_timetable_icon;
        final public static int netstate = 2130838070;
        final public static int new_version = 2130838071;
        final public static int not_today_timetable_back = 2130838072;
        final public static int notdone_clock_bg = 2130838073;
        final public static int overdue_clock_bg;
        final public static int pagerview_dot_dark;
		public static final int pagerview_dot_light;
		public static final int pause;
		public static final int pic_dir = 0x7f02023e;
		public static final int pic_menu = 0x7f02023f;
		public static final int picture_unselected;
		public static final int pictures_selected;
		public static final int play;
		public static final int pop1 = 0x7f020243;
		public static final int pop2 = 0x7f020244;
		public static final int pop3 = 0x7f020245;
		public static final int pop4 = 0x7f020246;
		public static final int pop5 = 0x7f020247;
		public static final int qq_icon = 0x7f020248;
		public static final int quit = 0x7f020249;
		public static final int ratingbar_drawable = 0x7f02024a;
		public static final int rb_invit_checked = 0x7f02024b;
		public static final int rb_invit_normal = 0x7f02024c;
		public static final int rb_invit_selector = 0x7f02024d;
		public static final int report_checkbox_checked = 0x7f02024e;
		public static final int report_checkbox_selector = 0x7f02024f;
		public static final int report_checkbox_unchecked = 0x7f020250;
		public static final int report_radiobtn_checked = 0x7f020251;
		public static final int report_radiobtn_selector = 0x7f020252;
		public static final int report_radiobtn_unchecked = 0x7f020253;
		public static final int rotate = 0x7f020254;
		public static final int round_corner_bg = 0x7f020255;
		public static final int round_corner_bg_10 = 0x7f020256;
		public static final int round_corner_bg_gray = 0x7f020257;
		public static final int round_corner_bg_green = 0x7f020258;
		public static final int round_corner_query = 0x7f020259;
		public static final int round_corner_xuetuan_bg = 0x7f02025a;
		public static final int schedule_ic_mult_class_gray = 0x7f02025b;
		public static final int schedule_ic_mult_class_white = 0x7f02025c;
		public static final int schedule_time_line;
		public static final int schedule_week_selector = 0x7f02025e;
		public static final int screenshot_panel = 0x7f02025f;
		public static final int sdk_circle_btn = 0x7f020260;
		public static final int sdk_line_btn = 0x7f020261;
		public static final int sdk_pencil_btn = 0x7f020262;
		public static final int sdk_rect_btn = 0x7f020263;
		public static final int select_item_ok = 0x7f020264;
		public static final int selector_btn_start = 0x7f020265;
		public static final int selector_normal;
		public static final int selector_press;
		public static final int selector_tribe_arrow = 0x7f020268;
		public static final int selector_tribe_msg;
		public static final int selector_wenba_btn_bg = 0x7f02026a;
		public static final int send_emotion = 0x7f02026b;
		public static final int send_pic;
		public static final int send_topic = 0x7f02026d;
		public static final int shadow = 0x7f02026e;
		public static final int shadow_bottom;
		public static final int shadow_left;
		public static final int shadow_right;
		public static final int shape_blue_rect = 0x7f020272;
		public static final int shape_cursor = 0x7f020273;
		public static final int share_back_course = 0x7f020274;
		public static final int share_icon_kongjian;
		public static final int share_icon_link;
		public static final int share_icon_pengyouquan;
		public static final int share_icon_qq;
		public static final int share_icon_shoucang = 0x7f020279;
		public static final int share_icon_weibo;
		public static final int share_icon_weixin;
		public static final int share_icon_xuetuan;
		public static final int share_name_card_nan;
		public static final int share_name_card_nv;
		public static final int share_ok_icon = 0x7f02027f;
		public static final int share_xuetuan_card_bg = 0x7f020280;
		public static final int slt_as_ios7_cancel_bt = 0x7f020281;
		public static final int slt_as_ios7_other_bt_bottom = 0x7f020282;
		public static final int slt_as_ios7_other_bt_middle = 0x7f020283;
		public static final int slt_as_ios7_other_bt_single = 0x7f020284;
		public static final int slt_as_ios7_other_bt_top = 0x7f020285;
		public static final int sortlistview_cancel = 0x7f020286;
		public static final int sortlistview_search_bar_edit_normal = 0x7f020287;
		public static final int sortlistview_search_bar_edit_pressed = 0x7f020288;
		public static final int sortlistview_search_bar_edit_selector = 0x7f020289;
		public static final int sortlistview_search_bar_icon_normal = 0x7f02028a;
		public static final int sortlistview_show_head_toast_bg = 0x7f02028b;
		public static final int sortlistview_sidebar_background = 0x7f02028c;
		public static final int splash_bg1 = 0x7f02028d;
		public static final int splash_bird = 0x7f02028e;
		public static final int splash_btn_start_normal = 0x7f02028f;
		public static final int splash_btn_start_pressed = 0x7f020290;
		public static final int splash_dot;
		public static final int star;
		public static final int star_blue;
		public static final int star_pink;
		public static final int star_red;
		public static final int star_selected = 0x7f020296;
		public static final int star_unselect = 0x7f020297;
		public static final int star_white;
		public static final int startpage_icon = 0x7f020299;
		public static final int sub_category_bg = 0x7f02029a;
		public static final int submit_issue_add_image_btn;
		public static final int swipeback_shadow_bottom = 0x7f02029c;
		public static final int swipeback_shadow_left = 0x7f02029d;
		public static final int swipeback_shadow_right = 0x7f02029e;
		public static final int switch_off_btn;
		public static final int switch_on_btn;
		public static final int tab_icon_home;
		public static final int tab_icon_home_selected;
		public static final int tab_icon_more;
		public static final int tab_icon_more_selected;
		public static final int tab_icon_msg;
		public static final int tab_icon_msg_selected;
		public static final int tab_icon_wenba;
		public static final int tab_icon_wenba_selected;
		public static final int teacher_detail_text_back = 0x7f0202ab;
		public static final int teacher_goodreview_level_bg = 0x7f0202ac;
		public static final int teacher_kemu = 0x7f0202ad;
		public static final int textfield_activated_holo_dark = 0x7f0202ae;
		public static final int textfield_default_holo_light = 0x7f0202af;
		public static final int title_back = 0x7f0202b0;
		public static final int title_collected;
		public static final int title_date_datetimepicker;
		public static final int title_delete;
		public static final int title_icon_add;
		public static final int title_icon_ask;
		public static final int title_icon_back = 0x7f0202b6;
		public static final int title_icon_contact = 0x7f0202b7;
		public static final int title_icon_contact_info;
		public static final int title_icon_delete = 0x7f0202b9;
		public static final int title_icon_menu;
		public static final int title_icon_search = 0x7f0202bb;
		public static final int title_icon_search_input = 0x7f0202bc;
		public static final int title_icon_timetable = 0x7f0202bd;
		public static final int title_icon_tuan_detail;
		public static final int title_icon_wenba_add_topic;
		public static final int title_name_icon_new = 0x7f0202c0;
		public static final int title_share;
		public static final int title_uncollected;
		public static final int titlebar_shadow = 0x7f0202c3;
		public static final int toast_new_msg = 0x7f0202c4;
		public static final int today_timetable_back;
		public static final int top_tribe_bg_blue;
		public static final int top_tribe_bg_red;
		public static final int triangle_bg = 0x7f0202c8;
		public static final int tribe_blue = 0x7f0202c9;
		public static final int tribe_msg_new = 0x7f0202ca;
		public static final int tribe_msg_none = 0x7f0202cb;
		public static final int tribe_white = 0x7f0202cc;
		public static final int trible_join_bg = 0x7f0202cd;
		public static final int tuan_tag_blue = 0x7f0202ce;
		public static final int tuan_tag_red = 0x7f0202cf;
		public static final int umeng_socialize_action_back = 0x7f0202d3;
		public static final int umeng_socialize_action_back_normal = 0x7f0202d4;
		public static final int umeng_socialize_action_back_selected = 0x7f0202d5;
		public static final int umeng_socialize_at_button = 0x7f0202d6;
		public static final int umeng_socialize_at_normal = 0x7f0202d7;
		public static final int umeng_socialize_at_selected = 0x7f0202d8;
		public static final int umeng_socialize_bind_bg = 0x7f0202d9;
		public static final int umeng_socialize_button_blue = 0x7f0202da;
		public static final int umeng_socialize_button_grey = 0x7f0202db;
		public static final int umeng_socialize_button_grey_blue = 0x7f0202dc;
		public static final int umeng_socialize_button_login = 0x7f0202dd;
		public static final int umeng_socialize_button_login_normal = 0x7f0202de;
		public static final int umeng_socialize_button_login_pressed = 0x7f0202df;
		public static final int umeng_socialize_button_red = 0x7f0202e0;
		public static final int umeng_socialize_button_red_blue = 0x7f0202e1;
		public static final int umeng_socialize_button_white = 0x7f0202e2;
		public static final int umeng_socialize_button_white_blue = 0x7f0202e3;
		public static final int umeng_socialize_default_avatar = 0x7f0202e4;
		public static final int umeng_socialize_douban_off = 0x7f0202e5;
		public static final int umeng_socialize_douban_on = 0x7f0202e6;
		public static final int umeng_socialize_facebook = 0x7f0202e7;
		public static final int umeng_socialize_fetch_image = 0x7f0202e8;
		public static final int umeng_socialize_follow_check = 0x7f0202e9;
		public static final int umeng_socialize_follow_off = 0x7f0202ea;
		public static final int umeng_socialize_follow_on = 0x7f0202eb;
		public static final int umeng_socialize_google = 0x7f0202ec;
		public static final int umeng_socialize_light_bar_bg = 0x7f0202ed;
		public static final int umeng_socialize_light_bar_bg_pad = 0x7f0202ee;
		public static final int umeng_socialize_location_ic = 0x7f0202ef;
		public static final int umeng_socialize_location_off = 0x7f0202f0;
		public static final int umeng_socialize_location_on = 0x7f0202f1;
		public static final int umeng_socialize_nav_bar_bg = 0x7f0202f2;
		public static final int umeng_socialize_nav_bar_bg_pad = 0x7f0202f3;
		public static final int umeng_socialize_oauth_check = 0x7f0202f4;
		public static final int umeng_socialize_oauth_check_off = 0x7f0202f5;
		public static final int umeng_socialize_oauth_check_on = 0x7f0202f6;
		public static final int umeng_socialize_qq_off = 0x7f0202f7;
		public static final int umeng_socialize_qq_on;
		public static final int umeng_socialize_qzone_off = 0x7f0202f9;
		public static final int umeng_socialize_qzone_on;
		public static final int umeng_socialize_refersh = 0x7f0202fb;
		public static final int umeng_socialize_renren_off = 0x7f0202fc;
		public static final int umeng_socialize_renren_on = 0x7f0202fd;
		public static final int umeng_socialize_search_icon = 0x7f0202fe;
		public static final int umeng_socialize_shape_solid_black = 0x7f0202ff;
		public static final int umeng_socialize_shape_solid_grey = 0x7f020300;
		public static final int umeng_socialize_share_music = 0x7f020301;
		public static final int umeng_socialize_share_pic = 0x7f020302;
		public static final int umeng_socialize_share_to_button = 0x7f020303;
		public static final int umeng_socialize_share_transparent_corner = 0x7f020304;
		public static final int umeng_socialize_share_video = 0x7f020305;
		public static final int umeng_socialize_shareboard_item_background = 0x7f020306;
		public static final int umeng_socialize_sidebar_normal = 0x7f020307;
		public static final int umeng_socialize_sidebar_selected = 0x7f020308;
		public static final int umeng_socialize_sidebar_selector = 0x7f020309;
		public static final int umeng_socialize_sina_off = 0x7f02030a;
		public static final int umeng_socialize_sina_on;
		public static final int umeng_socialize_title_back_bt = 0x7f02030c;
		public static final int umeng_socialize_title_back_bt_normal = 0x7f02030d;
		public static final int umeng_socialize_title_back_bt_selected = 0x7f02030e;
		public static final int umeng_socialize_title_right_bt = 0x7f02030f;
		public static final int umeng_socialize_title_right_bt_normal = 0x7f020310;
		public static final int umeng_socialize_title_right_bt_selected = 0x7f020311;
		public static final int umeng_socialize_title_tab_button_left = 0x7f020312;
		public static final int umeng_socialize_title_tab_button_right = 0x7f020313;
		public static final int umeng_socialize_title_tab_left_normal = 0x7f020314;
		public static final int umeng_socialize_title_tab_left_pressed = 0x7f020315;
		public static final int umeng_socialize_title_tab_right_normal = 0x7f020316;
		public static final int umeng_socialize_title_tab_right_pressed = 0x7f020317;
		public static final int umeng_socialize_twitter = 0x7f020318;
		public static final int umeng_socialize_tx_off = 0x7f020319;
		public static final int umeng_socialize_tx_on;
		public static final int umeng_socialize_wechat;
		public static final int umeng_socialize_wechat_gray = 0x7f02031c;
		public static final int umeng_socialize_window_shadow_pad = 0x7f02031d;
		public static final int umeng_socialize_wxcircle;
		public static final int umeng_socialize_wxcircle_gray = 0x7f02031f;
		public static final int umeng_socialize_x_button = 0x7f020320;
		public static final int up = 0x7f020336;
		public static final int viewpager_title_textcolor;
		public static final int vpi__tab_indicator = 0x7f020338;
		public static final int vpi__tab_selected_focused_holo = 0x7f020339;
		public static final int vpi__tab_selected_holo = 0x7f02033a;
		public static final int vpi__tab_selected_pressed_holo = 0x7f02033b;
		public static final int vpi__tab_unselected_focused_holo = 0x7f02033c;
		public static final int vpi__tab_unselected_holo = 0x7f02033d;
		public static final int vpi__tab_unselected_pressed_holo = 0x7f02033e;
		public static final int wechat_icon = 0x7f02033f;
		public static final int wenba_btn_bg = 0x7f020340;
		public static final int wenba_btn_bg_pressed = 0x7f020341;
		public static final int wenba_dialog_list_divider = 0x7f020342;
		public static final int wenba_follow_icon;
		public static final int wenba_love_icon = 0x7f020344;
		public static final int wenba_main_head_plus = 0x7f020345;
		public static final int wenba_main_head_push_bg = 0x7f020346;
		public static final int wenba_main_txt_drawable_left = 0x7f020347;
		public static final int wenba_more;
		public static final int wenba_msg_has;
		public static final int wenba_msg_no;
		public static final int wenba_picture_add;
		public static final int wenba_reply_comment_icon = 0x7f02034c;
		public static final int wenba_reply_count = 0x7f02034d;
		public static final int wenba_reply_star_bg = 0x7f02034e;
		public static final int wenba_reply_tag = 0x7f02034f;
		public static final int wenba_tag_bg = 0x7f020350;
		public static final int wenba_zan_false;
		public static final int wenba_zan_ok;
		public static final int white_arrow_dwon;
		public static final int white_arrow_up;
		public static final int xuetuan_back_zan = 0x7f020355;
		public static final int xuetuan_chat = 0x7f020356;
		public static final int xuetuan_course_back = 0x7f020357;
		public static final int xuetuan_course_dot_icon = 0x7f020358;
		public static final int xuetuan_detail_tab_back = 0x7f020359;
		public static final int xuetuan_detail_tab_text = 0x7f02035a;
		public static final int xuetuan_full_member = 0x7f02035b;
		public static final int xuetuan_icon_add = 0x7f02035c;
		public static final int xuetuan_icon_female;
		public static final int xuetuan_icon_man;
		public static final int xuetuan_icon_zan = 0x7f02035f;
		public static final int xuetuan_info_back_free;
		public static final int xuetuan_info_back_pay;
		public static final int xuetuan_join_member = 0x7f020362;
		public static final int account_setting_about;
		public static final int account_setting_clear_cache;
		public static final int account_setting_common_issue;
		public static final int account_setting_exit;
		public static final int account_setting_feedback;
		public static final int account_setting_msg;
		public static final int account_setting_new_version;
		public static final int account_setting_xieyi;
		public static final int anim_bt_loading;
		public static final int anim_bubble_pop;
		public static final int anim_huatong;
		public static final int animated_confetti;
		public static final int audio_play_me2;
		public static final int audio_play_me3;
		public static final int audio_play_you2;
		public static final int audio_play_you3;
		public static final int back_auth;
		public static final int back_blue_corner_14;
		public static final int back_blue_corner_left;
		public static final int back_blue_corner_left_bottom;
		public static final int back_blue_corner_left_top;
		public static final int back_blue_corner_right;
		public static final int back_blue_corner_right_bottom;
		public static final int back_blue_corner_right_top;
		public static final int back_blue_gradient_corner_13;
		public static final int back_blue_nocorner;
		public static final int back_gray_empty_corner_14;
		public static final int back_not_auth;
		public static final int back_red_gradient_corner_13;
		public static final int back_student_detail;
		public static final int back_tuan_list_full_corner;
		public static final int back_tuan_list_not_full_corner;
		public static final int back_xuetuan_detail;
		public static final int bg_guide_btn_xuetuan_charge;
		public static final int bg_guide_btn_xuetuan_normal;
		public static final int bt_back_blue_corner;
		public static final int bt_back_gray_corner;
		public static final int bt_back_gray_corner_normal;
		public static final int bt_back_green_corner;

		static {
			account_setting_about = 2130837505;
			account_setting_clear_cache = 2130837506;
			account_setting_common_issue = 2130837507;
			account_setting_exit = 2130837508;
			account_setting_feedback = 2130837509;
			account_setting_msg = 2130837510;
			account_setting_new_version = 2130837511;
			account_setting_xieyi = 2130837512;
			anim_bt_loading = 2130837530;
			anim_bubble_pop = 2130837531;
			anim_huatong = 2130837532;
			animated_confetti = 2130837534;
			audio_play_me2 = 2130837543;
			audio_play_me3 = 2130837544;
			audio_play_you2 = 2130837546;
			audio_play_you3 = 2130837547;
			back_auth = 2130837548;
			back_blue_corner_14 = 2130837551;
			back_blue_corner_left = 2130837553;
			back_blue_corner_left_bottom = 2130837554;
			back_blue_corner_left_top = 2130837555;
			back_blue_corner_right = 2130837556;
			back_blue_corner_right_bottom = 2130837557;
			back_blue_corner_right_top = 2130837558;
			back_blue_gradient_corner_13 = 2130837559;
			back_blue_nocorner = 2130837562;
			back_gray_empty_corner_14 = 2130837569;
			back_not_auth = 2130837575;
			back_red_gradient_corner_13 = 2130837579;
			back_student_detail = 2130837585;
			back_tuan_list_full_corner = 2130837590;
			back_tuan_list_not_full_corner = 2130837591;
			back_xuetuan_detail = 2130837597;
			bg_guide_btn_xuetuan_charge = 2130837603;
			bg_guide_btn_xuetuan_normal = 2130837604;
			bt_back_blue_corner = 2130837609;
			bt_back_gray_corner = 2130837616;
			bt_back_gray_corner_normal = 2130837617;
			bt_back_green_corner = 2130837619;
			chat_audio_srea_back_normal = 2130837646;
			chat_audio_srea_back_pressed = 2130837647;
			chat_back_me = 2130837648;
			chat_back_me_tuanzhang = 2130837651;
			chat_back_you = 2130837655;
			chat_back_you_tuanzhang = 2130837658;
			chat_record_delete = 2130837664;
			circle_living_room_tab_black = 2130837669;
			circle_living_room_tab_blue = 2130837670;
			class_status_bg_on = 2130837674;
			class_status_bg_tonight = 2130837675;
			confeti2 = 2130837680;
			confeti3 = 2130837681;
			default_icon = 2130837693;
			default_photo_circle = 2130837698;
			default_ptr_flip = 2130837699;
			default_ptr_rotate = 2130837700;
			dot_gray = 2130837703;
			dot_white = 2130837704;
			dust = 2130837706;
			emotion1 = 2130837708;
			emotion10 = 2130837709;
			emotion11 = 2130837710;
			emotion12 = 2130837711;
			emotion13 = 2130837712;
			emotion14 = 2130837713;
			emotion15 = 2130837714;
			emotion16 = 2130837715;
			emotion17 = 2130837716;
			emotion18 = 2130837717;
			emotion19 = 2130837718;
			emotion2 = 2130837719;
			emotion20 = 2130837720;
			emotion21 = 2130837721;
			emotion22 = 2130837722;
			emotion23 = 2130837723;
			emotion24 = 2130837724;
			emotion25 = 2130837725;
			emotion26 = 2130837726;
			emotion27 = 2130837727;
			emotion28 = 2130837728;
			emotion29 = 2130837729;
			emotion3 = 2130837730;
			emotion30 = 2130837731;
			emotion31 = 2130837732;
			emotion32 = 2130837733;
			emotion33 = 2130837734;
			emotion34 = 2130837735;
			emotion35 = 2130837736;
			emotion36 = 2130837737;
			emotion37 = 2130837738;
			emotion38 = 2130837739;
			emotion39 = 2130837740;
			emotion4 = 2130837741;
			emotion40 = 2130837742;
			emotion5 = 2130837743;
			emotion6 = 2130837744;
			emotion7 = 2130837745;
			emotion8 = 2130837746;
			emotion9 = 2130837747;
			emotion_add = 2130837748;
			emotion_back = 2130837749;
			event_biancheng = 2130837751;
			event_dili = 2130837752;
			event_huaxue = 2130837753;
			event_lishi = 2130837754;
			event_meishu = 2130837755;
			event_qita = 2130837756;
			event_shengwu = 2130837757;
			event_shuxue = 2130837758;
			event_wuli = 2130837759;
			event_yingyu = 2130837760;
			event_yinyue = 2130837761;
			event_yuwen = 2130837762;
			event_zhengzhi = 2130837763;
			expandablelistview_arrow_normal = 2130837764;
			expandablelistview_arrow_pressed = 2130837765;
			guide_popup_normal = 2130837769;
			home_indicator_line = 2130837770;
			ic_chat_tip_jinyan = 2130837775;
			ic_launcher = 2130837782;
			icon_account_off = 2130837786;
			icon_account_on = 2130837787;
			icon_chat_emotion_liveroom = 2130837795;
			icon_clan = 2130837806;
			icon_course_end = 2130837814;
			icon_course_ongoing = 2130837815;
			icon_course_unstart = 2130837817;
			icon_dialog_edit_back_nomal = 2130837820;
			icon_dialog_edit_back_select = 2130837821;
			icon_entrance_timetable = 2130837826;
			icon_entrance_wenba = 2130837827;
			icon_entrance_xuetuan_detail = 2130837828;
			icon_female = 2130837829;
			icon_find_ask = 2130837830;
			icon_find_miji = 2130837831;
			icon_find_search_teacher = 2130837832;
			icon_find_search_xuetuan = 2130837833;
			icon_find_xuebapaiming = 2130837834;
			icon_grade_on = 2130837836;
			icon_location_on = 2130837851;
			icon_logo_little = 2130837856;
			icon_male = 2130837858;
			icon_msg_kefu_photo = 2130837860;
			icon_msg_xitong_photo = 2130837863;
			icon_nickname_off = 2130837864;
			icon_nickname_on = 2130837865;
			icon_password_off = 2130837868;
			icon_password_on = 2130837869;
			icon_recommend_biancheng = 2130837877;
			icon_recommend_dili = 2130837878;
			icon_recommend_huaxue = 2130837879;
			icon_recommend_lishi = 2130837880;
			icon_recommend_meishu = 2130837881;
			icon_recommend_shengwu = 2130837882;
			icon_recommend_shuxue = 2130837883;
			icon_recommend_wuli = 2130837884;
			icon_recommend_yingyu = 2130837885;
			icon_recommend_yinyue = 2130837886;
			icon_recommend_yuwen = 2130837887;
			icon_recommend_zhengzhi = 2130837888;
			icon_review_bad = 2130837889;
			icon_review_general = 2130837890;
			icon_review_good = 2130837891;
			icon_review_hongbao = 2130837892;
			icon_review_issue = 2130837893;
			icon_review_offline = 2130837894;
			icon_review_online = 2130837895;
			icon_school_on = 2130837897;
			icon_teacher_title_ability = 2130837913;
			icon_teacher_title_experience = 2130837914;
			icon_teacher_title_review = 2130837915;
			icon_teacher_title_subject = 2130837916;
			icon_teacher_title_teach = 2130837917;
			icon_teacher_title_xuetuan = 2130837918;
			icon_xuetuan_detail_evaluate_back = 2130837928;
			icon_xuetuan_detail_evaluate_star = 2130837929;
			icon_xuetuan_detail_expand_arrow = 2130837930;
			icon_xuetuan_detail_shrink_arrow = 2130837934;
			icon_xuetuan_detail_title_line = 2130837939;
			indicator_arrow = 2130837941;
			indicator_bg_bottom = 2130837942;
			indicator_bg_top = 2130837943;
			input_edit_back = 2130837944;
			input_edit_back_liveroom = 2130837945;
			input_picture = 2130837946;
			input_picture_blue = 2130837947;
			item_overdue_titlebar = 2130837982;
			item_solved_titlebar = 2130837983;
			item_unsolved_titlebar = 2130837984;
			kemu_biancheng = 2130837986;
			kemu_dili = 2130837987;
			kemu_huaxue = 2130837988;
			kemu_lishi = 2130837989;
			kemu_meishu = 2130837990;
			kemu_shengwu = 2130837991;
			kemu_shuxue = 2130837992;
			kemu_wuli = 2130837994;
			kemu_yingyu = 2130837995;
			kemu_yinyue = 2130837996;
			kemu_yuwen = 2130837997;
			kemu_zhengzhi = 2130837998;
			lesson_defback_other = 2130837999;
			lesson_defback_tuanzhang = 2130838000;
			lesson_end = 2130838002;
			lesson_start = 2130838003;
			list_item_back = 2130838006;
			list_item_back_bottom_corner = 2130838007;
			list_item_back_no_corner = 2130838010;
			list_item_back_top_corner = 2130838014;
			live_room_live1 = 2130838019;
			live_room_live2 = 2130838020;
			live_room_playback_live1 = 2130838021;
			live_room_playback_live2 = 2130838022;
			liveroom_defback_other = 2130838026;
			liveroom_defback_teacher = 2130838027;
			liveroom_notice_line_first = 2130838030;
			liveroom_notice_line_other = 2130838031;
			liveroom_notice_line_select = 2130838033;
			local_status_loadfail = 2130838039;
			love_big = 2130838040;
			love_big_red = 2130838041;
			love_no = 2130838042;
			love_yes = 2130838043;
			mask_guide_home_xuetuan_charge = 2130838044;
			mask_guide_home_xuetuan_normal = 2130838045;
			me_account_setting = 2130838048;
			me_invite_icon = 2130838049;
			menu_icon_class_off = 2130838052;
			menu_icon_class_on = 2130838053;
			more_collection = 2130838065;
			more_issue_icon = 2130838066;
			more_money_icon = 2130838067;
			more_setting_icon = 2130838068;
			more_timetable_icon = 2130838069;
			overdue_clock_bg = 2130838074;
			pagerview_dot_dark = 2130838075;
			pagerview_dot_light = 2130838076;
			pause = 2130838077;
			picture_unselected = 2130838080;
			pictures_selected = 2130838081;
			play = 2130838082;
			schedule_time_line = 2130838109;
			selector_normal = 2130838118;
			selector_press = 2130838119;
			selector_tribe_msg = 2130838121;
			send_pic = 2130838124;
			shadow_bottom = 2130838127;
			shadow_left = 2130838128;
			shadow_right = 2130838129;
			share_icon_kongjian = 2130838133;
			share_icon_link = 2130838134;
			share_icon_pengyouquan = 2130838135;
			share_icon_qq = 2130838136;
			share_icon_weibo = 2130838138;
			share_icon_weixin = 2130838139;
			share_icon_xuetuan = 2130838140;
			share_name_card_nan = 2130838141;
			share_name_card_nv = 2130838142;
			splash_dot = 2130838161;
			star = 2130838162;
			star_blue = 2130838163;
			star_pink = 2130838164;
			star_red = 2130838165;
			star_white = 2130838168;
			submit_issue_add_image_btn = 2130838171;
			switch_off_btn = 2130838175;
			switch_on_btn = 2130838176;
			tab_icon_home = 2130838177;
			tab_icon_home_selected = 2130838178;
			tab_icon_more = 2130838179;
			tab_icon_more_selected = 2130838180;
			tab_icon_msg = 2130838181;
			tab_icon_msg_selected = 2130838182;
			tab_icon_wenba = 2130838183;
			tab_icon_wenba_selected = 2130838184;
			title_collected = 2130838193;
			title_date_datetimepicker = 2130838194;
			title_delete = 2130838195;
			title_icon_add = 2130838196;
			title_icon_ask = 2130838197;
			title_icon_contact_info = 2130838200;
			title_icon_menu = 2130838202;
			title_icon_tuan_detail = 2130838206;
			title_icon_wenba_add_topic = 2130838207;
			title_share = 2130838209;
			title_uncollected = 2130838210;
			today_timetable_back = 2130838213;
			top_tribe_bg_blue = 2130838214;
			top_tribe_bg_red = 2130838215;
			umeng_socialize_qq_on = 2130838264;
			umeng_socialize_qzone_on = 2130838266;
			umeng_socialize_sina_on = 2130838283;
			umeng_socialize_tx_on = 2130838298;
			umeng_socialize_wechat = 2130838299;
			umeng_socialize_wxcircle = 2130838302;
			viewpager_title_textcolor = 2130838327;
			wenba_follow_icon = 2130838339;
			wenba_more = 2130838344;
			wenba_msg_has = 2130838345;
			wenba_msg_no = 2130838346;
			wenba_picture_add = 2130838347;
			wenba_zan_false = 2130838353;
			wenba_zan_ok = 2130838354;
			white_arrow_dwon = 2130838355;
			white_arrow_up = 2130838356;
			xuetuan_icon_female = 2130838365;
			xuetuan_icon_man = 2130838366;
			xuetuan_info_back_free = 2130838368;
			xuetuan_info_back_pay = 2130838369;
		}
    }

    public static final class Layout {



















        public static final int activity_main = 2130903062;





        public static final int activity_my_issues_empty_student = 2130903067;

        public static final int activity_my_issues_empty_teacher = 2130903068;

























        public static final int activity_title_schedule = 2130903094;

        public static final int activity_titlebar = 2130903095;

        public static final int activity_titlebar_for_chat = 2130903097;

        public static final int activity_titlebar_search = 2130903098;

        public static final int activity_titlebar_tab = 2130903099;





















        public static final int audio_activity_main = 2130903121;



























































        public static final int item_grid_comment_lable;

        public static final int item_grid_long_schedule;

        public static final int item_grid_recommend_course;

        public static final int item_grid_recommend_xuetuan;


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

        public static final int menu_select_pager = 2130903284;

        public static final int mine_selfinfo = 2130903285;

        public static final int notification_item;

        public static final int paiddialog;

        public static final int pull_to_refresh_header_horizontal;

        public static final int pull_to_refresh_header_vertical;

        public static final int round_imageview;

        public static final int schedule_layout;

        public static final int sortlistview_activity_add_friends = 2130903292;

        public static final int sortlistview_group_member_item = 2130903293;

        public static final int tab_host;

        public static final int tab_indicator_item;

        public static final int tab_indicator_layout;

        public static final int tab_indicator_line;

        public static final int titlebar_shadow_layout;

        public static final int toast_simple_center_tip_fail;

        public static final int toast_simple_center_tip_ok;

        public static final int umeng_bak_at_list = 2130903302;

        public static final int umeng_bak_at_list_item = 2130903303;

        public static final int umeng_bak_platform_item_simple = 2130903304;

        public static final int umeng_bak_platform_selector_dialog = 2130903305;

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
// Generated resource identifiers, grouped by resource type.
        public static final int activity_about = 2130903040;
        public static final int activity_album_selector = 2130903041;
        public static final int activity_base = 2130903042;
        public static final int activity_bug_fix = 2130903043;
        public static final int activity_chat = 2130903044;
        public static final int activity_chat_show_emoji = 2130903045;
        public static final int activity_chat_show_text = 2130903046;
        public static final int activity_collection_list = 2130903048;
        public static final int activity_common_issue = 2130903049;
        public static final int activity_create_selfinfo = 2130903051;
        public static final int activity_crop_image = 2130903052;
        public static final int activity_edit_course = 2130903053;
        public static final int activity_extra_emoji_list = 2130903054;
        public static final int activity_feedback = 2130903055;
        public static final int activity_find_password = 2130903056;
        public static final int activity_gallery = 2130903057;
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
        public static final int item_grid_schedule = 2130903185;

        static {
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
            tab_host = 2130903294;
            tab_indicator_item = 2130903295;
            tab_indicator_layout = 2130903296;
            tab_indicator_line = 2130903297;
            titlebar_shadow_layout = 2130903299;
            toast_simple_center_tip_fail = 2130903300;
            toast_simple_center_tip_ok = 2130903301;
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
        // Used by the course screens and the home banner; no other holder had them.
        public static final int activity_collection = 0x7f030007;
        public static final int activity_course_playback = 0x7f03000a;
        public static final int activity_home = 0x7f030012;
        public static final int activity_timetable = 0x7f030035;
        public static final int activity_xuetuan_list = 0x7f03004c;
        public static final int banner_list_item = 0x7f030052;
        public static final int list_item_home_empty = 0x7f0300de;
        public static final int list_item_home_name = 0x7f0300df;
        public static final int list_item_home_xuetuan = 0x7f0300e0;
        public static final int list_timetable_item = 0x7f0300f0;
    }

    public static final class IntegerRes {
        public static final int default_circle_indicator_orientation = 2131558401;

        public static final int default_title_indicator_footer_indicator_style = 2131558402;

        public static final int default_title_indicator_line_position = 2131558403;

        public static final int default_underline_indicator_fade_delay = 2131558404;

        public static final int default_underline_indicator_fade_length = 2131558405;

        public static final int home_second_tab_page_count = 2131558400;
    }

    public static final class Ids {
        public static final int date = 2131623936;
    }

    public static final class Drawable3 {
        public static final int loading_chaochao = 2131034112;
    }

    public static final class StringIds {
        public static final int about_first = 2131099667;
        public static final int about_second = 2131099668;
        public static final int about_text1 = 2131099651;
        public static final int about_text2 = 2131099652;
        public static final int account_setting = 2131099882;
        public static final int action_settings = 2131099671;
        public static final int app_share_name = 2131099670;
        public static final int audition = 2131100036;
        public static final int challenge_code_change = 2131099712;
        public static final int charge_status_create = 2131099764;
        public static final int charge_status_done = 2131099766;
        public static final int charge_status_overdue = 2131099767;
        public static final int charge_status_pre_done = 2131099765;
        public static final int charge_status_undone = 2131099768;
        public static final int chat_bt_xuetuan = 2131099979;
        public static final int chongzhika = 2131099946;
        public static final int chuzhong = 2131099728;
        public static final int clan = 2131099949;
        public static final int clan_empty_hint = 2131099947;
        public static final int clan_login_hint = 2131099948;
        public static final int clear = 2131099975;
        public static final int color = 2131099976;
        public static final int com_facebook_loading = 2131100118;
        public static final int commented = 2131100028;
		public static final int commit = 2131099753;
		public static final int copyright_text1 = 2131099653;
		public static final int copyright_text2 = 2131099654;
		public static final int course_coming = 2131099990;
		public static final int course_ongoing = 2131099989;
		public static final int course_reviewed = 2131099991;
		public static final int course_waijiao = 2131099721;
		public static final int date_mobile = 2131099831;
		public static final int date_offline = 2131099830;
		public static final int date_online = 2131099829;
		public static final int download = 2131099901;
		public static final int enroll = 2131100037;
		public static final int enroll_notice = 2131100040;
		public static final int enter = 2131100039;
		public static final int feedback_phonenumber_hint = 2131099796;
		public static final int feedback_textcount_hint = 2131099797;
		public static final int feedback_tip = 2131099795;
		public static final int find_search_erbi = 2131099870;
		public static final int find_search_wenyi = 2131099869;
		public static final int forget_password = 2131099752;
		public static final int gaozhong = 2131099729;
		public static final int guide_recommand_course = 2131100000;
		public static final int guide_recommand_live_room = 2131099999;
		public static final int guide_recommand_xuetuan = 2131100001;
		public static final int h5_default_share_content = 2131100053;
		public static final int h5_default_share_title = 2131100052;
		public static final int hello_world = 2131099649;
		public static final int hotline = 2131099860;
		public static final int input_again = 2131099695;
		public static final int input_get_sms_code = 2131099692;
		public static final int input_grade = 2131099698;
		public static final int input_invite_code = 2131099696;
		public static final int input_location = 2131099699;
		public static final int input_new_password = 2131099694;
		public static final int input_nickname = 2131099697;
		public static final int input_password_hint = 2131099691;
		public static final int input_phonenumber = 2131099693;
		public static final int input_school = 2131099700;
		public static final int issue_detail_tips = 2131099910;
		public static final int join = 2131100038;
		public static final int live_room_ongoing = 2131099984;
		public static final int login = 2131099742;
		public static final int login_member = 2131099743;
		public static final int login_other = 2131099751;
		public static final int login_qq = 2131099747;
		public static final int login_wechat = 2131099748;
		public static final int logining_qq = 2131099749;
		public static final int logining_wechat = 2131099750;
		public static final int menu_hot_msg = 2131099737;
		public static final int menu_huiyuan = 2131099740;
		public static final int menu_my_collection = 2131099739;
		public static final int menu_my_course = 2131099736;
		public static final int menu_my_question = 2131099735;
		public static final int menu_my_teacher = 2131099738;
		public static final int menu_set = 2131099741;
		public static final int modify_password = 2131099770;
		public static final int modify_password2 = 2131099771;
		public static final int modify_password3 = 2131099772;
		public static final int modify_title = 2131099769;
		public static final int more = 2131099931;
		public static final int more_line = 2131099878;
		public static final int more_money_teacher = 2131099877;
		public static final int next_step = 2131099763;
		public static final int offical_website = 2131099859;
		public static final int page_loading_retry = 2131099689;
		public static final int password_tips = 2131099909;
		public static final int pre_step = 2131099762;
		public static final int protocol = 2131099669;
		public static final int pull_to_refresh_tap_label = 2131100062;
		public static final int register = 2131099757;
		public static final int register_identity_hint = 2131099690;
		public static final int rigester_account = 2131099978;
		public static final int save_image_fail = 2131099908;
		public static final int save_local = 2131099977;
		public static final int schedule_curweek = 2131100008;
		public static final int schedule_nextweek = 2131100009;
		public static final int schedule_preweek = 2131100007;
		public static final int search = 2131099730;
		public static final int search_hint = 2131099731;
		public static final int search_place_hint = 2131099734;
		public static final int select_school = 2131099998;
		public static final int send_sms_code = 2131099701;
		public static final int service_hotline = 2131099858;
		public static final int set_password_hint = 2131099702;
		public static final int sex_female = 2131099755;
		public static final int sex_male = 2131099756;
		public static final int share = 2131099754;
		public static final int share_icon_shoucang = 2131099969;
		public static final int signup_button_done = 2131099707;
		public static final int signup_button_next = 2131099706;
		public static final int signup_button_register = 2131099708;
		public static final int signup_nikename = 2131099705;
		public static final int signup_nikename_null = 2131099711;
		public static final int signup_tips = 2131099709;
		public static final int startPlay = 2131099686;
		public static final int startRecord = 2131099684;
		public static final int startpage_text = 2131099971;
		public static final int stopPlay = 2131099687;
		public static final int stopRecord = 2131099685;
		public static final int tab_cource = 2131099678;
		public static final int tab_get_issue = 2131099681;
		public static final int tab_issue = 2131099680;
		public static final int tab_money = 2131099683;
		public static final int tab_more;
		public static final int tab_msg;
		public static final int tab_msg_huihua = 2131099832;
		public static final int tab_msg_notify = 2131099833;
		public static final int tab_msg_teahcer;
		public static final int tab_order = 2131099679;
		public static final int tab_tribe;
		public static final int tab_wenba;
		public static final int teacher_detail_new_share_desc;
		public static final int teacher_title_ability;
		public static final int teacher_title_experience;
		public static final int teacher_title_miji;
		public static final int teacher_title_review;
		public static final int teacher_title_subject;
		public static final int teacher_title_teach;
		public static final int teacher_title_tribe_femail;
		public static final int teacher_title_tribe_mail;
		public static final int teacher_title_xuetuan_femail;
		public static final int teacher_title_xuetuan_mail;
		public static final int tiezi_detail;
		public static final int time_sign_minite = 2131099856;
		public static final int time_sign_second = 2131099857;
		public static final int timetable_action_delete = 2131099960;
		public static final int timetable_action_listen = 2131099961;
		public static final int timetable_action_modify = 2131099956;
		public static final int timetable_action_playback = 2131099957;
		public static final int timetable_action_played = 2131099959;
		public static final int timetable_action_start = 2131099955;
		public static final int timetable_action_unplayed = 2131099958;
		public static final int title_activity_about;
		public static final int title_activity_bug_fix;
		public static final int title_activity_collection_list;
		public static final int title_activity_common_issue;
		public static final int title_activity_course_edit;
		public static final int title_activity_emoji;
		public static final int title_activity_feedback;
		public static final int title_activity_find_password;
		public static final int title_activity_issue_answer = 2131099781;
		public static final int title_activity_issue_detail = 2131099780;
		public static final int title_activity_issue_teacher = 2131099911;
		public static final int title_activity_lesson_playback;
		public static final int title_activity_message_remind;
		public static final int title_activity_modify_self_info = 2131099774;
		public static final int title_activity_modify_teacher_info;
		public static final int title_activity_my_issues;
		public static final int title_activity_my_location = 2131099778;
		public static final int title_activity_pay = 2131099788;
		public static final int title_activity_picture;
		public static final int title_activity_protocol;
		public static final int title_activity_student_homepage;
		public static final int title_activity_system_setting;
		public static final int title_activity_tab_host_home = 2131099988;
		public static final int title_activity_teacher_homepage;
		public static final int title_activity_timetable;
		public static final int title_activity_tupo_main = 2131100005;
		public static final int title_activity_wenba_msg;
		public static final int title_activity_wenba_publish;
		public static final int title_activity_wenba_reply;
		public static final int title_activity_whiteboard = 2131099973;
		public static final int title_activity_xueba_miji_detail;
		public static final int title_activity_xueba_miji_list;
		public static final int title_activity_xuetuan_description = 2131099915;
		public static final int title_activity_xuetuan_detail = 2131099916;
		public static final int title_activity_xuetuan_list = 2131099914;
		public static final int title_activity_xuetuan_member_list = 2131099918;
		public static final int title_activity_xuetuan_modify;
		public static final int title_activity_xuetuan_notice_detail;
		public static final int title_activity_xuetuan_notice_list;
		public static final int title_activity_xuetuan_notice_publish;
		public static final int title_select_contact_share;
		public static final int toast_center_tip_cancel;
		public static final int toast_center_tip_cang_ok;
		public static final int toast_center_tip_jiejin_fail;
		public static final int toast_center_tip_jiejin_ok;
		public static final int toast_center_tip_jinyan_fail;
		public static final int toast_center_tip_jinyan_ok;
		public static final int toast_center_tip_send_fail;
		public static final int toast_center_tip_send_ok;
		public static final int toast_code_null = 2131099803;
		public static final int toast_copy_text;
		public static final int toast_data_load_complete = 2131099943;
		public static final int toast_err_crop_image;
		public static final int toast_err_rotate_image;
		public static final int toast_get_code_fail = 2131099804;
		public static final int toast_id_illegal;
		public static final int toast_id_null;
		public static final int toast_login_fail = 2131099806;
		public static final int toast_modify_xuetuan_description_ok;
		public static final int toast_name_null;
		public static final int toast_notify_student_fail;
		public static final int toast_notify_student_ok;
		public static final int toast_ok_login;
		public static final int toast_ok_modify = 2131099809;
		public static final int toast_ok_newpwd = 2131099810;
		public static final int toast_ok_orderonfo = 2131099812;
		public static final int toast_ok_photo;
		public static final int toast_plz_login = 2131099807;
		public static final int toast_publish_xuetuan_notice_ok = 2131099814;
		public static final int toast_pwd_len_wrong;
		public static final int toast_pwd_null;
		public static final int toast_refresh_data_ok;
		public static final int toast_save_image = 2131099907;
		public static final int toast_send_message_audio_fail = 2131099819;
		public static final int toast_send_message_audio_ok = 2131099820;
		public static final int toast_send_message_emoji_fail;
		public static final int toast_send_message_emoji_ok = 2131099822;
		public static final int toast_send_message_image_fail;
		public static final int toast_send_message_image_ok = 2131099818;
		public static final int toast_send_message_location_fail = 2131099823;
		public static final int toast_send_message_location_ok = 2131099824;
		public static final int toast_send_message_text_fail;
		public static final int toast_send_message_text_ok = 2131099816;
		public static final int toast_server_data_error;
		public static final int toast_server_request_error;
		public static final int toast_show_get_chatrecord_fail;
		public static final int toast_show_nomore_chatrecord;
		public static final int toast_signup_fail = 2131099805;
		public static final int tribe_detail;
		public static final int tuanfu;
		public static final int tuanzhang;
		public static final int umeng_example_home_btn_plus = 2131100111;
		public static final int umeng_socialize_back = 2131100066;
		public static final int umeng_socialize_cancel_btn_str = 2131100114;
		public static final int umeng_socialize_comment = 2131100064;
		public static final int umeng_socialize_comment_detail = 2131100065;
		public static final int umeng_socialize_content_hint = 2131100113;
		public static final int umeng_socialize_friends = 2131100068;
		public static final int umeng_socialize_img_des = 2131100116;
		public static final int umeng_socialize_login = 2131100079;
		public static final int umeng_socialize_login_qq = 2131100078;
		public static final int umeng_socialize_msg_hor = 2131100074;
		public static final int umeng_socialize_msg_min = 2131100073;
		public static final int umeng_socialize_msg_sec = 2131100072;
		public static final int umeng_socialize_near_At = 2131100067;
		public static final int umeng_socialize_network_break_alert = 2131100063;
		public static final int umeng_socialize_send = 2131100069;
		public static final int umeng_socialize_send_btn_str = 2131100115;
		public static final int umeng_socialize_share = 2131100117;
		public static final int umeng_socialize_share_content = 2131100077;
		public static final int umeng_socialize_text_add_custom_platform = 2131100110;
		public static final int umeng_socialize_text_authorize = 2131100081;
		public static final int umeng_socialize_text_choose_account = 2131100080;
		public static final int umeng_socialize_text_comment_hint = 2131100085;
		public static final int umeng_socialize_text_douban_key = 2131100107;
		public static final int umeng_socialize_text_friend_list = 2131100086;
		public static final int umeng_socialize_text_loading_message = 2131100101;
		public static final int umeng_socialize_text_login_fail = 2131100084;
		public static final int umeng_socialize_text_qq_key = 2131100104;
		public static final int umeng_socialize_text_qq_zone_key = 2131100105;
		public static final int umeng_socialize_text_renren_key = 2131100106;
		public static final int umeng_socialize_text_sina_key = 2131100103;
		public static final int umeng_socialize_text_tencent_key = 2131100102;
		public static final int umeng_socialize_text_tencent_no_connection = 2131100088;
		public static final int umeng_socialize_text_tencent_no_install = 2131100091;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131100089;
		public static final int umeng_socialize_text_tencent_version_no_match = 2131100090;
		public static final int umeng_socialize_text_ucenter = 2131100083;
		public static final int umeng_socialize_text_unauthorize = 2131100082;
		public static final int umeng_socialize_text_visitor = 2131100087;
		public static final int umeng_socialize_text_waitting = 2131100092;
		public static final int umeng_socialize_text_waitting_message = 2131100100;
		public static final int umeng_socialize_text_waitting_qq = 2131100097;
		public static final int umeng_socialize_text_waitting_qzone = 2131100098;
		public static final int umeng_socialize_text_waitting_redirect = 2131100099;
		public static final int umeng_socialize_text_waitting_share = 2131100112;
		public static final int umeng_socialize_text_waitting_weixin = 2131100093;
		public static final int umeng_socialize_text_waitting_weixin_circle = 2131100094;
		public static final int umeng_socialize_text_waitting_yixin = 2131100095;
		public static final int umeng_socialize_text_waitting_yixin_circle = 2131100096;
		public static final int umeng_socialize_text_weixin_circle_key = 2131100109;
		public static final int umeng_socialize_text_weixin_key = 2131100108;
		public static final int umeng_socialize_tip_blacklist = 2131100070;
		public static final int umeng_socialize_tip_loginfailed = 2131100071;
		public static final int umeng_socialize_ucenter_login_title_guide = 2131100075;
		public static final int umeng_socialize_ucenter_login_title_platform = 2131100076;
		public static final int undo = 2131099974;
		public static final int version_text = 2131099650;
		public static final int website = 2131099861;
		public static final int wenba_add_reply = 2131100016;
		public static final int wenba_answer;
		public static final int wenba_dialog_title;
		public static final int wenba_input_content_hint = 2131100011;
		public static final int wenba_input_title_hint = 2131100010;
		public static final int wenba_more;
		public static final int wenba_msg_tab_answer = 2131100023;
		public static final int wenba_msg_tab_follow = 2131100024;
		public static final int wenba_msg_tab_notice = 2131100021;
		public static final int wenba_msg_tab_question = 2131100022;
		public static final int wenba_pulish;
		public static final int wenba_push_topic = 2131100015;
		public static final int wenba_reply_detail;
		public static final int wenba_topic_detail;
		public static final int write_comment = 2131100027;
		public static final int xiaoxue = 2131099727;
		public static final int xuetuan_add = 2131099925;
		public static final int xuetuan_chat = 2131099934;
		public static final int xuetuan_detail_new_share_title = 2131099992;
		public static final int xuetuan_full = 2131099935;
		public static final int xuetuan_introduce = 2131100041;
		public static final int xuetuan_invite = 2131099936;
		public static final int xuetuan_quit = 2131099926;
		public static final int zhifubao = 2131099945;
		public static final int zhuanshu_xuetuan;
        
    	public static final int comment=0x7f06017a;
    	public static final int comment_on_end=0x7f060179;
    	public static final int comment_failed=0x7f06017e;
    	public static final int comment_successed=0x7f06017d;
    	public static final int bt_course_end=0x7f06014d;
    	public static final int bt_course_start=0x7f06014c;
    	public static final int live_share_title_no_class = 0x7f060182;
    	public static final int live_share_summary = 0x7f060181;
    	public static final int live_share_summary_no_class = 0x7f060183;
    	public static final int live_share_title_normal = 0x7f06017f;
    	public static final int live_share_title_ongoing = 0x7f060180;
    	public static final int account_setting_about=0x7f0600c0;
    	public static final int account_setting_clear_cache=0x7f0600be;
    	public static final int account_setting_clear_chatrecord=0x7f0600bf;
    	public static final int account_setting_common_issue=0x7f0600bb;
    	public static final int account_setting_exit=0x7f0600c2;
    	public static final int account_setting_feedback=0x7f0600c1;
    	public static final int account_setting_msg=0x7f0600ba;
    	public static final int account_setting_new_version=0x7f0600bd;
    	public static final int account_setting_xieyi=0x7f0600bc;
    	public static final int chat_menu_show_all=0x7f060123;
    	public static final int chat_menu_show_tuanzhang=0x7f060122;
    	public static final int auth=0x7f06011c;
    	public static final int not_auth=0x7f06011d;
        
		public static final int dialog_continue_trial=0x7f06019a;
		public static final int dialog_quit_mention_payed=0x7f06019d;
		public static final int dialog_quit_mention_trial=0x7f06019c;
		public static final int dialog_quit_sign_up=0x7f060199;
		public static final int dialog_quit_xuetuan=0x7f060198;
		public static final int dialog_sign_up=0x7f06019b;
		public static final int dialog_title_trial=0x7f060197;
		public static final int dialog_title_trial_end=0x7f060196;
		public static final int app_name=0x7f060000;
		public static final int press_exit=0x7f060028;
		
		public static final int tab_home=0x7f060018;
		public static final int tab_find=0x7f06001b;
		public static final int tab_mine=0x7f06001c;
		public static final int bad_review=0x7f0600d8;
		public static final int general_review=0x7f0600d7;
		public static final int good_review=0x7f0600d6;
		public static final int login_stu=0x7f060060;
		public static final int login_tea=0x7f060061;
		public static final int login_admin=0x7f060062;
		public static final int register_stu=0x7f06006e;
		public static final int register_tea=0x7f06006f;
		public static final int register_admin=0x7f060070;
		
		public static final int share_icon_weixin = 0x7f06013c;
		public static final int share_icon_pengyouquan = 0x7f06013d;
		public static final int share_icon_qq = 0x7f06013e;
		public static final int create_selfinfo=0x7f060071;
		
		public static final int search_myteacher_hint=0x7f060054;
		public static final int search_mystudent_hint=0x7f060055;
		
		public static final int signup_sms_code_geshi_wrong=0x7f06003e;
		public static final int signup_get_sms_code=0x7f060037;
		public static final int signup_get_sms_code_wait=0x7f060038;
		
		public static final int kefu_brif=0x7f06007d;
		
		public static final int course_shuxue=0x7f060041;
		public static final int course_huaxue=0x7f060042;
		public static final int course_wuli=0x7f060043;
		public static final int course_yingyu=0x7f060044;
		public static final int course_yuwen=0x7f060045;
		public static final int course_yinyue=0x7f060046;
		public static final int course_meishu=0x7f060047;
		public static final int course_biancheng=0x7f060048;
		
		public static final int course_shengwu=0x7f06004a;
		public static final int course_dili=0x7f06004b;
		public static final int course_zhengzhi=0x7f06004c;
		public static final int course_lishi=0x7f06004d;
		public static final int course_qita=0x7f06004e;
		
		public static final int share_teacher_title=0x7f06015a;
		
		public static final int select_grade=0x7f06015b;
		public static final int select_province=0x7f06015c;
		public static final int select_city=0x7f06015d;
		public static final int more_money=0x7f0600e2;
		public static final int more_issue=0x7f0600e1;
		public static final int more_collection=0x7f0600e3;
		public static final int more_timetable=0x7f0600e4;
		
		public static final int more_invit=0x7f0600e8;
		public static final int more_invite=0x7f0600e9;
		public static final int more_setting=0x7f0600e7;
		
		public static final int pop_action_quit_xuetuan=0x7f0600ed;
		public static final int pop_action_del=0x7f0600ec;
		
		public static final int APP_ID_QQ=0x7f060007;
		public static final int APP_KEY_QQ=0x7f060008;
		public static final int APP_ID_WECHAT_STUDENT=0x7f060009;
		public static final int APP_SECRET_WECHAT_STUDENT=0x7f06000a;
		public static final int APP_ID_WECHAT_TEACHER=0x7f06000b;
		public static final int APP_SECRET_WECHAT_TEACHER=0x7f06000c;
		public static final int share_content_jingpinke=0x7f060164;
		
		public static final int pull_to_refresh_from_bottom_pull_label=0x7f060010;
		public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f060012;
		public static final int pull_to_refresh_from_bottom_release_label=0x7f060011;
		public static final int pull_to_refresh_pull_label=0x7f06000d;
		public static final int pull_to_refresh_refreshing_label=0x7f06000f;
		public static final int pull_to_refresh_release_label=0x7f06000e;
		
		public static final int guide_tribe_host_dongtai=0x7f060162;
		public static final int guide_tribe_host_buluo=0x7f060163;
		
		public static final int h5_default_title=0x7f060192;
		public static final int h5_default_url=0x7f060193;
		
		public static final int share_icon_xuetuan=0x7f06013b;
		public static final int share_icon_kongjian=0x7f06013f;
		public static final int share_icon_weibo=0x7f060140;
		public static final int share_icon_link=0x7f060142;
		public static final int bind_mobile = 0x7f0600eb;
		public static final int create = 0x7f0600fa;
		public static final int publish = 0x7f0600fc;
		public static final int delete = 0x7f0600fb;
		public static final int save = 0x7f0600f8;
		public static final int done = 0x7f0600f9;
		public static final int send = 0x7f0600fe;
		public static final int confirm = 0x7f060100;
		public static final int cancel = 0x7f060101;
		public static final int anonymous = 0x7f0600ff;
		
		public static final int dialog_color_picker = 0x7f060144;
		
		public static final int blank = 0x7f060128;
		
		public static final int guanguan=0x7f060119;
		public static final int xueba=0x7f06011a;
		
		public static final int max_comment=0x7f06012f;
		
		public static final int course_status_end=0x7f060132;
		public static final int course_status_ongoing=0x7f060131;
		public static final int course_status_unstart=0x7f060130;
		
		public static final int record_text_start=0x7f0600ce;
		public static final int record_text_wait=0x7f0600cd;
		public static final int record_text_release=0x7f0600cf;
		
		public static final int popup_add_to_whiteboard=0x7f0600f4;
		public static final int popup_collect=0x7f0600f1;
		public static final int popup_copy_text=0x7f0600ee;
		public static final int popup_delete=0x7f0600f2;
		public static final int popup_forward=0x7f0600f0;
		public static final int popup_jiejin=0x7f0600f7;
		public static final int popup_jinyan=0x7f0600f6;
		public static final int popup_open=0x7f0600f3;
		public static final int popup_remove=0x7f0600f5;
		public static final int popup_save_image=0x7f0600ef;
		
		public static final int find_answer_race=0x7f0600da;
		public static final int find_ask=0x7f0600d9;
		public static final int find_search_teacher=0x7f0600dc;
		public static final int find_search_xuetuan=0x7f0600df;
		public static final int find_xuebamiji=0x7f0600db;
		public static final int find_xuebapaiming=0x7f0600e0;
	
		public static final int post_tiezi=0x7f060151;

		static {
			tab_more = 0x7f060022;
			tab_msg = 0x7f060019;
			tab_msg_teahcer = 0x7f06001a;
			tab_tribe = 0x7f06001d;
			tab_wenba = 0x7f06016c;
			teacher_detail_new_share_desc = 0x7f060159;
			teacher_title_ability = 0x7f0600c9;
			teacher_title_experience = 0x7f0600cb;
			teacher_title_miji = 0x7f0600c8;
			teacher_title_review = 0x7f0600cc;
			teacher_title_subject = 0x7f0600ca;
			teacher_title_teach = 0x7f0600c3;
			teacher_title_tribe_femail = 0x7f0600c7;
			teacher_title_tribe_mail = 0x7f0600c6;
			teacher_title_xuetuan_femail = 0x7f0600c5;
			teacher_title_xuetuan_mail = 0x7f0600c4;
			tiezi_detail = 0x7f060153;
			title_activity_about = 0x7f06008b;
			title_activity_bug_fix = 0x7f060166;
			title_activity_collection_list = 0x7f060114;
			title_activity_common_issue = 0x7f060081;
			title_activity_course_edit = 0x7f060087;
			title_activity_emoji = 0x7f06008d;
			title_activity_feedback = 0x7f06008a;
			title_activity_find_password = 0x7f060088;
			title_activity_lesson_playback = 0x7f06008f;
			title_activity_message_remind = 0x7f06007f;
			title_activity_modify_teacher_info = 0x7f060121;
			title_activity_my_issues = 0x7f060083;
			title_activity_picture = 0x7f06008e;
			title_activity_protocol = 0x7f060089;
			title_activity_student_homepage = 0x7f060108;
			title_activity_system_setting = 0x7f060080;
			title_activity_teacher_homepage = 0x7f060109;
			title_activity_timetable = 0x7f060086;
			title_activity_wenba_msg = 0x7f060090;
			title_activity_wenba_publish = 0x7f060091;
			title_activity_wenba_reply = 0x7f060092;
			title_activity_xueba_miji_detail = 0x7f060113;
			title_activity_xueba_miji_list = 0x7f060112;
			title_activity_xuetuan_modify = 0x7f06010d;
			title_activity_xuetuan_notice_detail = 0x7f060110;
			title_activity_xuetuan_notice_list = 0x7f06010f;
			title_activity_xuetuan_notice_publish = 0x7f060111;
			title_select_contact_share = 0x7f06013a;
			toast_center_tip_cancel = 0x7f06018d;
			toast_center_tip_cang_ok = 0x7f06018c;
			toast_center_tip_jiejin_fail = 0x7f060191;
			toast_center_tip_jiejin_ok = 0x7f060190;
			toast_center_tip_jinyan_fail = 0x7f06018f;
			toast_center_tip_jinyan_ok = 0x7f06018e;
			toast_center_tip_send_fail = 0x7f06018b;
			toast_center_tip_send_ok = 0x7f06018a;
			toast_copy_text = 0x7f060102;
			toast_err_crop_image = 0x7f06014e;
			toast_err_rotate_image = 0x7f06014f;
			toast_id_illegal = 0x7f06009a;
			toast_id_null = 0x7f060096;
			toast_modify_xuetuan_description_ok = 0x7f0600a5;
			toast_name_null = 0x7f060097;
			toast_notify_student_fail = 0x7f0600b1;
			toast_notify_student_ok = 0x7f0600b2;
			toast_ok_login = 0x7f0600a0;
			toast_ok_photo = 0x7f0600a3;
			toast_pwd_len_wrong = 0x7f060099;
			toast_pwd_null = 0x7f060098;
			toast_refresh_data_ok = 0x7f060124;
			toast_send_message_emoji_fail = 0x7f0600ad;
			toast_send_message_image_fail = 0x7f0600a9;
			toast_send_message_text_fail = 0x7f0600a7;
			toast_server_data_error = 0x7f0600b3;
			toast_server_request_error = 0x7f0600b4;
			toast_show_get_chatrecord_fail = 0x7f060126;
			toast_show_nomore_chatrecord = 0x7f060125;
			tribe_detail = 0x7f060152;
			tuanfu = 0x7f060118;
			tuanzhang = 0x7f060117;
			wenba_answer = 0x7f060174;
			wenba_dialog_title = 0x7f060171;
			wenba_more = 0x7f060172;
			wenba_pulish = 0x7f060173;
			wenba_reply_detail = 0x7f06016e;
			wenba_topic_detail = 0x7f06016d;
			zhuanshu_xuetuan = 0x7f06012e;
		}
        // Used by the course screens and the home banner; no other holder had them.
        public static final int course_title_activity_timetable = 0x7f0601f5;
        public static final int title_activity_collection = 0x7f0601f6;
        public static final int title_activity_course_playback = 0x7f0601f7;
        public static final int title_activity_xuetuanlist = 0x7f0601f8;
        public static final int title_collection = 0x7f0601f9;
    }

	public static final class StyleIds {
		
    	public static final int anim_popup_dir=0x7f07000e;
    	public static final int popwindow_anim_style=0x7f070010;
    	
    	public static final int Widget_DiscreteIndicatorTextAppearance=0x7f07000d;
    	
    	public static final int bottomAlignedText=0x7f070008;
    	public static final int topAlignedText=0x7f070007;
    	public static final int TieziPic=0x7f07000b;
    	public static final int ActionSheetStyleIOS7=0x7f07000a;
    	
    	public static final int ReportCheckBox=0x7f070009;
    	public static final int TextAppearance_TabPageIndicator=0x7f070024;
    	
    	public static final int TupoMainTheme=0x7f070005;
    	public static final int TupoMainPageTheme=0x7f070003;
    	public static final int roomRatingBar=0x7f070006;
    	public static final int SwipeBackLayout=0x7f070002;
    	
    	public static final int umeng_socialize_list_item=0x7f07001f;
    	public static final int umeng_socialize_shareboard_animation=0x7f07001b;
    	
    	public static final int Widget_DiscreteSeekBar=0x7f07000c;
    	public static final int Theme_UMDefault=0x7f07001d;
    	public static final int Theme_PageIndicatorDefaults=0x7f070021;
    	public static final int Widget=0x7f070022;
    	public static final int Widget_IconPageIndicator=0x7f070025;
    	public static final int Widget_TabPageIndicator=0x7f070023;
    	
    	public static final int AppBaseTheme=0x7f070000;
    	public static final int AppTheme=0x7f070001;
    	
    	public static final int CustomWindowTitleBackground=0x7f070004;
    	
    	public static final int Theme_UMDialog=0x7f07001c;
    	
    	public static final int umeng_socialize_divider=0x7f07001e;
    	
    	public static final int umeng_socialize_dialog_anim_fade=0x7f07001a;
    	public static final int umeng_socialize_edit_padding=0x7f070020;
    	
    	public static final int XuetuanDetailTribeItemText=0x7f07000f;
    	
    	public static final int umeng_socialize_popup_dialog_anim=0x7f070017;
    	
    	public static final int umeng_socialize_popup_dialog=0x7f070018;
    	public static final int umeng_socialize_dialog_animations=0x7f070019;
    	
    	public static final int chat_photo=0x7f070011;
    	
    	public static final int umeng_socialize_action_bar_item_tv=0x7f070016;
    	
    	public static final int umeng_socialize_action_bar_item_im=0x7f070015;
    	public static final int umeng_socialize_action_bar_itemlayout=0x7f070014;
    	
    	public static final int chat_photo_me=0x7f070012;
    	public static final int chat_photo_you=0x7f070013;
    }

    public static final class Styleable {
        public static final int[] ActionSheet = { 0x7f01007c, 0x7f01007d, 0x7f01007e,
                0x7f01007f, 0x7f010080, 0x7f010081, 0x7f010082, 0x7f010083, 0x7f010084,
                0x7f010085, 0x7f010086, 0x7f010087 };
        public static final int ActionSheet_actionSheetBackground = 0x00000000;
        public static final int ActionSheet_cancelButtonBackground = 0x00000001;
        public static final int ActionSheet_otherButtonTopBackground = 0x00000002;
        public static final int ActionSheet_otherButtonMiddleBackground = 0x00000003;
        public static final int ActionSheet_otherButtonBottomBackground = 0x00000004;
        public static final int ActionSheet_otherButtonSingleBackground = 0x00000005;
        public static final int ActionSheet_cancelButtonTextColor = 0x00000006;
        public static final int ActionSheet_otherButtonTextColor = 0x00000007;
        public static final int ActionSheet_actionSheetPadding = 0x00000008;
        public static final int ActionSheet_otherButtonSpacing = 0x00000009;
        public static final int ActionSheet_cancelButtonMarginTop = 0x0000000a;
        public static final int ActionSheet_actionSheetTextSize = 0x0000000b;
        public static final int[] ActionSheets = { 0x7f01007b };
        public static final int ActionSheets_actionSheetStyle = 0x00000000;
        public static final int[] CirclePageIndicator = { 0x010100c4, 0x010100d4, 0x7f01008e,
                0x7f010090, 0x7f010092, 0x7f010093, 0x7f010094, 0x7f010095, 0x7f010096 };
        public static final int CirclePageIndicator_android_background = 0x00000001;
        public static final int CirclePageIndicator_android_orientation = 0x00000000;
        public static final int CirclePageIndicator_centered = 0x00000002;
        public static final int CirclePageIndicator_fillColor = 0x00000006;
        public static final int CirclePageIndicator_pageColor = 0x00000005;
        public static final int CirclePageIndicator_radius = 0x00000004;
        public static final int CirclePageIndicator_snap = 0x00000007;
        public static final int CirclePageIndicator_strokeColor = 0x00000008;
        public static final int CirclePageIndicator_strokeWidth = 0x00000003;
        public static final int[] CropImageView = { 0x7f01004a, 0x7f01004b, 0x7f01004c,
                0x7f01004d, 0x7f01004e };
        public static final int CropImageView_aspectRatioX = 0x00000002;
        public static final int CropImageView_aspectRatioY = 0x00000003;
        public static final int CropImageView_fixAspectRatio = 0x00000001;
        public static final int CropImageView_guidelines = 0x00000000;
        public static final int CropImageView_imageResource = 0x00000004;
        public static final int[] DiscreteSeekBar = { 0x7f010063, 0x7f010064, 0x7f010065,
                0x7f010066, 0x7f010067, 0x7f010068, 0x7f010069, 0x7f01006a, 0x7f01006b,
                0x7f01006c, 0x7f01006d, 0x7f01006e, 0x7f01006f };
        public static final int DiscreteSeekBar_dsb_allowTrackClickToDrag = 0x00000004;
        public static final int DiscreteSeekBar_dsb_indicatorColor = 0x00000008;
        public static final int DiscreteSeekBar_dsb_indicatorElevation = 0x00000009;
        public static final int DiscreteSeekBar_dsb_indicatorFormatter = 0x0000000a;
        public static final int DiscreteSeekBar_dsb_indicatorPopupEnabled = 0x0000000c;
        public static final int DiscreteSeekBar_dsb_indicatorTextAppearance = 0x00000007;
        public static final int DiscreteSeekBar_dsb_max = 0x00000001;
        public static final int DiscreteSeekBar_dsb_min = 0x00000000;
        public static final int DiscreteSeekBar_dsb_mirrorForRtl = 0x00000003;
        public static final int DiscreteSeekBar_dsb_progressColor = 0x00000005;
        public static final int DiscreteSeekBar_dsb_rippleColor = 0x0000000b;
        public static final int DiscreteSeekBar_dsb_trackColor = 0x00000006;
        public static final int DiscreteSeekBar_dsb_value = 0x00000002;
        public static final int[] DragSortListView = { 0x7f01004f, 0x7f010050, 0x7f010051,
                0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055, 0x7f010056, 0x7f010057,
                0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c, 0x7f01005d,
                0x7f01005e, 0x7f01005f, 0x7f010060 };
        public static final int DragSortListView_click_remove_id = 0x00000010;
        public static final int DragSortListView_collapsed_height = 0x00000000;
        public static final int DragSortListView_drag_enabled = 0x0000000a;
        public static final int DragSortListView_drag_handle_id = 0x0000000e;
        public static final int DragSortListView_drag_scroll_start = 0x00000001;
        public static final int DragSortListView_drag_start_mode = 0x0000000d;
        public static final int DragSortListView_drop_animation_duration = 0x00000009;
        public static final int DragSortListView_fling_handle_id = 0x0000000f;
        public static final int DragSortListView_float_alpha = 0x00000006;
        public static final int DragSortListView_float_background_color = 0x00000003;
        public static final int DragSortListView_max_drag_scroll_speed = 0x00000002;
        public static final int DragSortListView_remove_animation_duration = 0x00000008;
        public static final int DragSortListView_remove_enabled = 0x0000000c;
        public static final int DragSortListView_remove_mode = 0x00000004;
        public static final int DragSortListView_slide_shuffle_speed = 0x00000007;
        public static final int DragSortListView_sort_enabled = 0x0000000b;
        public static final int DragSortListView_track_drag_sort = 0x00000005;
        public static final int DragSortListView_use_default_controller = 0x00000011;
        public static final int[] FancyCoverFlow = { 0x7f010018, 0x7f010019, 0x7f01001a,
                0x7f01001b, 0x7f01001c, 0x7f01001d };
        public static final int FancyCoverFlow_actionDistance = 0x00000005;
        public static final int FancyCoverFlow_maxRotation = 0x00000003;
        public static final int FancyCoverFlow_scaleDownGravity = 0x00000004;
        public static final int FancyCoverFlow_unselectedAlpha = 0x00000000;
        public static final int FancyCoverFlow_unselectedSaturation = 0x00000001;
        public static final int FancyCoverFlow_unselectedScale = 0x00000002;
        public static final int[] FlexibleRatingBar = { 0x7f010070, 0x7f010071, 0x7f010072,
                0x7f010073, 0x7f010074, 0x7f010075, 0x7f010076, 0x7f010077, 0x7f010078,
                0x7f010079, 0x7f01007a };
        public static final int FlexibleRatingBar_colorFillOff = 0x00000004;
        public static final int FlexibleRatingBar_colorFillOn = 0x00000003;
        public static final int FlexibleRatingBar_colorFillPressedOff = 0x00000006;
        public static final int FlexibleRatingBar_colorFillPressedOn = 0x00000005;
        public static final int FlexibleRatingBar_colorOutlineOff = 0x00000001;
        public static final int FlexibleRatingBar_colorOutlineOn = 0x00000000;
        public static final int FlexibleRatingBar_colorOutlinePressed = 0x00000002;
        public static final int FlexibleRatingBar_interiorAngleModifier = 0x0000000a;
        public static final int FlexibleRatingBar_polygonRotation = 0x00000008;
        public static final int FlexibleRatingBar_polygonVertices = 0x00000007;
        public static final int FlexibleRatingBar_retingstrokeWidth = 0x00000009;
        public static final int[] GenericDraweeView = { 0x7f010000, 0x7f010001, 0x7f010002,
                0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
                0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
                0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014,
                0x7f010015, 0x7f010016, 0x7f010017 };
        public static final int GenericDraweeView_actualImageScaleType = 0x0000000b;
        public static final int GenericDraweeView_backgroundImage = 0x0000000c;
        public static final int GenericDraweeView_fadeDuration = 0x00000000;
        public static final int GenericDraweeView_failureImage = 0x00000006;
        public static final int GenericDraweeView_failureImageScaleType = 0x00000007;
        public static final int GenericDraweeView_overlayImage = 0x0000000d;
        public static final int GenericDraweeView_placeholderImage = 0x00000002;
        public static final int GenericDraweeView_placeholderImageScaleType = 0x00000003;
        public static final int GenericDraweeView_pressedStateOverlayImage = 0x0000000e;
        public static final int GenericDraweeView_progressBarAutoRotateInterval = 0x0000000a;
        public static final int GenericDraweeView_progressBarImage = 0x00000008;
        public static final int GenericDraweeView_progressBarImageScaleType = 0x00000009;
        public static final int GenericDraweeView_retryImage = 0x00000004;
        public static final int GenericDraweeView_retryImageScaleType = 0x00000005;
        public static final int GenericDraweeView_roundAsCircle = 0x0000000f;
        public static final int GenericDraweeView_roundBottomLeft = 0x00000014;
        public static final int GenericDraweeView_roundBottomRight = 0x00000013;
        public static final int GenericDraweeView_roundTopLeft = 0x00000011;
        public static final int GenericDraweeView_roundTopRight = 0x00000012;
        public static final int GenericDraweeView_roundWithOverlayColor = 0x00000015;
        public static final int GenericDraweeView_roundedCornerRadius = 0x00000010;
        public static final int GenericDraweeView_roundingBorderColor = 0x00000017;
        public static final int GenericDraweeView_roundingBorderWidth = 0x00000016;
        public static final int GenericDraweeView_viewAspectRatio = 0x00000001;
        public static final int[] HorizontalListView = { 0x010100e0, 0x01010129, 0x010103a5,
                0x7f010061 };
        public static final int HorizontalListView_android_divider = 0x00000001;
        public static final int HorizontalListView_android_fadingEdgeLength = 0x00000000;
        public static final int HorizontalListView_android_requiresFadingEdge = 0x00000002;
        public static final int HorizontalListView_dividerWidth = 0x00000003;
        public static final int[] LinePageIndicator = { 0x010100d4, 0x7f01008e, 0x7f01008f,
                0x7f010090, 0x7f010091, 0x7f010097, 0x7f010098 };
        public static final int LinePageIndicator_android_background = 0x00000000;
        public static final int LinePageIndicator_centered = 0x00000001;
        public static final int LinePageIndicator_gapWidth = 0x00000006;
        public static final int LinePageIndicator_lineWidth = 0x00000005;
        public static final int LinePageIndicator_selectedColor = 0x00000002;
        public static final int LinePageIndicator_strokeWidth = 0x00000003;
        public static final int LinePageIndicator_unselectedColor = 0x00000004;
        public static final int[] PagerSlidingTabStrip = { 0x7f010024, 0x7f010025, 0x7f010026,
                0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c,
                0x7f01002d, 0x7f01002e };
        public static final int PagerSlidingTabStrip_pstsDividerColor = 0x00000002;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 0x00000005;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0x00000000;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 0x00000003;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 0x00000007;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 0x00000009;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 0x00000008;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 0x00000006;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 0x0000000a;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 0x00000001;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 0x00000004;
        public static final int[] PullToRefresh = { 0x7f01002f, 0x7f010030, 0x7f010031,
                0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037,
                0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d,
                0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041 };
        public static final int PullToRefresh_ptrAdapterViewBackground = 0x00000010;
        public static final int PullToRefresh_ptrAnimationStyle = 0x0000000c;
        public static final int PullToRefresh_ptrDrawable = 0x00000006;
        public static final int PullToRefresh_ptrDrawableBottom = 0x00000012;
        public static final int PullToRefresh_ptrDrawableEnd = 0x00000008;
        public static final int PullToRefresh_ptrDrawableStart = 0x00000007;
        public static final int PullToRefresh_ptrDrawableTop = 0x00000011;
        public static final int PullToRefresh_ptrHeaderBackground = 0x00000001;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 0x00000003;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 0x0000000a;
        public static final int PullToRefresh_ptrHeaderTextColor = 0x00000002;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 0x0000000e;
        public static final int PullToRefresh_ptrMode = 0x00000004;
        public static final int PullToRefresh_ptrOverScroll = 0x00000009;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0x00000000;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 0x0000000f;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 0x0000000d;
        public static final int PullToRefresh_ptrShowIndicator = 0x00000005;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 0x0000000b;
        public static final int[] RoundProgressBar = { 0x7f010042, 0x7f010043, 0x7f010044,
                0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049 };
        public static final int RoundProgressBar_max = 0x00000005;
        public static final int RoundProgressBar_roundColor = 0x00000000;
        public static final int RoundProgressBar_roundProgressColor = 0x00000001;
        public static final int RoundProgressBar_roundWidth = 0x00000002;
        public static final int RoundProgressBar_style = 0x00000007;
        public static final int RoundProgressBar_textColor = 0x00000003;
        public static final int RoundProgressBar_textIsDisplayable = 0x00000006;
        public static final int RoundProgressBar_textSize = 0x00000004;
        public static final int[] SwipeBackLayout = { 0x7f01001e, 0x7f01001f, 0x7f010020,
                0x7f010021, 0x7f010022 };
        public static final int SwipeBackLayout_EdgeFlag = 0x00000001;
        public static final int SwipeBackLayout_EdgeSize = 0x00000000;
        public static final int SwipeBackLayout_ShadowBottom = 0x00000004;
        public static final int SwipeBackLayout_ShadowLeft = 0x00000002;
        public static final int SwipeBackLayout_ShadowRight = 0x00000003;
        public static final int[] Theme = { 0x7f010062 };
        public static final int Theme_discreteSeekBarStyle = 0x00000000;
        public static final int[] TitlePageIndicator = { 0x01010095, 0x01010098, 0x010100d4,
                0x7f01008f, 0x7f010099, 0x7f01009a, 0x7f01009b, 0x7f01009c, 0x7f01009d,
                0x7f01009e, 0x7f01009f, 0x7f0100a0, 0x7f0100a1, 0x7f0100a2, 0x7f0100a3 };
        public static final int TitlePageIndicator_android_background = 0x00000002;
        public static final int TitlePageIndicator_android_textColor = 0x00000001;
        public static final int TitlePageIndicator_android_textSize = 0x00000000;
        public static final int TitlePageIndicator_clipPadding = 0x00000004;
        public static final int TitlePageIndicator_footerColor = 0x00000005;
        public static final int TitlePageIndicator_footerIndicatorHeight = 0x00000008;
        public static final int TitlePageIndicator_footerIndicatorStyle = 0x00000007;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 0x00000009;
        public static final int TitlePageIndicator_footerLineHeight = 0x00000006;
        public static final int TitlePageIndicator_footerPadding = 0x0000000a;
        public static final int TitlePageIndicator_linePosition = 0x0000000b;
        public static final int TitlePageIndicator_selectedBold = 0x0000000c;
        public static final int TitlePageIndicator_selectedColor = 0x00000003;
        public static final int TitlePageIndicator_titlePadding = 0x0000000d;
        public static final int TitlePageIndicator_topPadding = 0x0000000e;
        public static final int[] UnderlinePageIndicator = { 0x010100d4, 0x7f01008f,
                0x7f0100a4, 0x7f0100a5, 0x7f0100a6 };
        public static final int UnderlinePageIndicator_android_background = 0x00000000;
        public static final int UnderlinePageIndicator_fadeDelay = 0x00000003;
        public static final int UnderlinePageIndicator_fadeLength = 0x00000004;
        public static final int UnderlinePageIndicator_fades = 0x00000002;
        public static final int UnderlinePageIndicator_selectedColor = 0x00000001;
        public static final int[] ViewPagerIndicator = { 0x7f010088, 0x7f010089, 0x7f01008a,
                0x7f01008b, 0x7f01008c, 0x7f01008d };
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0x00000000;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 0x00000001;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 0x00000002;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 0x00000004;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 0x00000003;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 0x00000005;
    }
}
