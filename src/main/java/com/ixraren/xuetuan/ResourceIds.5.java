package com.ixraren.xuetuan;

/**
 * Holds the view ids as int constants grouped under one nested class. A field with a literal
 * initializer is a compile-time constant, so Java copies its value into every class that reads it.
 * Changing such a value means recompiling every user, or they keep the old number. Fields with no
 * initializer are not compile-time constants and cannot be used as switch case labels.
 */
public final class ResourceIds {

    /**
     * Each id must be distinct from every other id in this class. Code that compares or switches
     * on an id value would otherwise mistake one view for another. The literal values seen here
     * are all different.
     */
    public static final class Id {
        public static final int big_emoji_ll;
        public static final int big_text_rl;
        /**
         * This is the start of a contiguous run of literal values. both is 2131492868, disabled
         * 2131492869, manualOnly 2131492870, and so on up to none at 2131492887. Reusing a number
         * inside that range would collide with a neighbour.
         */
        public static final int both = 2131492868;
        public static final int bottom;
        public static final int bottom_line_center;
        public static final int bottom_line_left;
        public static final int bottom_line_right;
        public static final int brif;
        public static final int bt_color;
        public static final int bt_commit;
        public static final int bt_course;
        public static final int bt_delete;
        public static final int bt_done;
        public static final int bt_login;
        public static final int bt_login_qq;
        public static final int bt_login_wechat;
        public static final int bt_name_right;
        public static final int bt_pager_center;
        public static final int bt_pager_left;
        public static final int bt_pager_right;
        public static final int bt_path;
        /**
         * The three recording controls have consecutive values. bt_record_start is 2131493239,
         * bt_record_stop is 2131493240 and bt_record_play is 2131493241. Arithmetic on these
         * values only holds while the numbers stay consecutive.
         */
        public static final int bt_record_play = 2131493241;
        public static final int bt_record_start = 2131493239;
        public static final int bt_record_stop = 2131493240;
        public static final int bt_right;
        public static final int bt_right_right;
        public static final int bt_right_right_right;
        public static final int bt_right_right_text = 2131493110;
        public static final int bt_search;
        /**
         * The six playback controls form the run 2131493242 to 2131493247. The order is
         * bt_start_play, bt_start_next, bt_start_back, bt_start_pause, bt_start_continue,
         * bt_start_stop, which is not the declaration order. Going by position in this file gives
         * the wrong number.
         */
        public static final int bt_start_back = 2131493244;
        public static final int bt_start_continue = 2131493246;
        public static final int bt_start_next = 2131493243;
        public static final int bt_start_pause = 2131493245;
        public static final int bt_start_play = 2131493242;
        public static final int bt_start_stop = 2131493247;
        public static final int bt_undo;
        public static final int btlayout;
        public static final int btn = 2131493439;
        public static final int btn_action;
        public static final int btn_start;
        public static final int btn_timetable;
        public static final int btn_wenba;
        public static final int button = 2131493307;
        public static final int button_layout = 2131493071;
        public static final int cancel;
        public static final int card_desc;
        public static final int card_photo;
        public static final int card_text_1;
        public static final int card_text_2;
        public static final int card_text_3;
        public static final int card_title;
        public static final int card_xuetuan_dsc;
        public static final int card_xuetuan_leader;
        public static final int card_xuetuan_name;
        public static final int catalog;
        public static final int cb_invit;
        public static final int center;
        public static final int center_icon;
        public static final int charge;
        public static final int chat;
        public static final int chat_btn;
        public static final int chat_course_whiteboard;
        public static final int chat_list;
        public static final int chat_record;
        public static final int chat_time;
        public static final int chat_title;
        public static final int city;
        public static final int city_list;
        public static final int clan_empty;
        public static final int clan_empty_text = 2131493270;
        public static final int clan_hot = 2131493274;
        public static final int clan_intro;
        public static final int clan_list_view;
        public static final int clan_name;
        public static final int clan_owner = 2131493207;
        public static final int clan_photo;
        public static final int clan_title;
        public static final int class_status;
        public static final int class_time;
        /**
         * clickRemove at 2131492882 and flingRemove at 2131492883 sit inside the same run as the
         * touch-mode ids onTouch, onDown, onLongPress and onMove. Their values interleave by
         * number, not by name.
         */
        public static final int clickRemove = 2131492882;
        public static final int collection_list;
        public static final int color_picker_view;
        public static final int column_num;
        public static final int comment;
        public static final int comment_content;
        public static final int comment_divider;
        public static final int comment_floor;
        public static final int comment_head;
        public static final int comment_num;
        public static final int comment_text;
        public static final int comment_time;
        public static final int commentor_name;
        public static final int commentor_photo;
        public static final int complete_btn;
        public static final int content;
        public static final int content_card;
        public static final int content_detail;
        public static final int content_image;
        public static final int content_ll;
        public static final int content_text;
        public static final int content_tiezi;
        public static final int content_title;
        public static final int controll_bg;
        public static final int cost;
        public static final int cost_mark = 2131493225;
        public static final int countdown_layout;
        public static final int country_lvcountry;
        public static final int course_bg;
        public static final int course_bottom_text;
        public static final int course_content;
        public static final int course_count;
        public static final int course_cover;
        public static final int course_dots = 2131493538;
        public static final int course_dots_text;
        public static final int course_image;
        public static final int course_item_left_oval;
        public static final int course_item_right_oval;
        public static final int course_name;
        public static final int course_num;
        public static final int course_pager;
        public static final int course_status;
        public static final int course_text;
        public static final int course_time;
        public static final int course_title;
        public static final int course_toast_text;
        public static final int courses_count;
        public static final int create_time;
        public static final int crop_image;
        public static final int cur_color_panel;
        public static final int cur_week;
        public static final int date;
        public static final int date_list_container;
        public static final int date_scroll_view;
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
        public static final int detail = 2131493499;
        public static final int detail_arrow = 2131493502;
        public static final int dialog;
        public static final int dialog_cancel;
        public static final int dialog_layout = 2131493323;
        public static final int dialog_ok;
        public static final int dialog_text;
        public static final int dialog_title;
        public static final int dialog_title_share;
        public static final int dir_item_count;
        public static final int dir_item_image;
        public static final int dir_item_name;
        /**
         * disabled at 2131492869 follows both at 2131492868 directly. Both belong to the run that
         * begins above.
         */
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
        /**
         * flip is 2131492875, directly after pullUpFromBottom at 2131492874. That places it in the
         * same block as the pull-direction ids.
         */
        public static final int flip = 2131492875;
        public static final int follow;
        public static final int follow_num;
        public static final int forget_password;
        public static final int freshman_course;
        public static final int full_size;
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
        public static final int join_xuetuan_text = 2131493220;
        public static final int junior_one;
        public static final int junior_three;
        public static final int junior_two;
        public static final int kemu;
        public static final int keyboard;
        public static final int last_time;
        public static final int layout;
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
         * level_image at 2131493658 is one above level_layout at 2131493657, even though
         * level_image is declared first.
         */
        public static final int level_image = 2131493658;
        public static final int level_layout = 2131493657;
        public static final int line;
        /**
         * line1, line2 and line3 are 2131493132, 2131493133 and 2131493134. A loop that adds an
         * offset to line1 reaches line3 at offset 2.
         */
        public static final int line1 = 2131493132;
        public static final int line2 = 2131493133;
        public static final int line3 = 2131493134;
        public static final int line_top;
        public static final int list;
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
        public static final int ll_star = 2131493478;
        public static final int ll_tribe = 2131493211;
        public static final int loading;
        public static final int loading_chaochao;
        public static final int loading_image;
        public static final int loading_layout;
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
        /**
         * manualOnly at 2131492870 is the third value in the run that starts with both.
         */
        public static final int manualOnly = 2131492870;
        public static final int mask_bottom;
        public static final int mask_top;
        public static final int member_num;
        public static final int members;
        public static final int mention_text;
        public static final int menu;
        public static final int menu_accuse;
        public static final int menu_class;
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
        public static final int more_arrow = 2131493513;
        public static final int more_category;
        public static final int more_collection;
        public static final int more_invite;
        public static final int more_issue;
        public static final int more_money;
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
         * notice_content_pre at 2131493007 is two above notice_title_pre at 2131493005, not one.
         * Adding 1 to the title id does not give the content id.
         */
        public static final int notice_content_pre = 2131493007;
        public static final int notice_image = 2131492912;
        public static final int notice_list;
        public static final int notice_time;
        public static final int notice_title;
        public static final int notice_title_pre = 2131493005;
        public static final int notice_tv;
        public static final int notice_tv_pre = 2131492913;
        public static final int notificationImage = 2131493660;
        public static final int notificationPercent;
        public static final int notificationProgress;
        public static final int notificationTitle;
        public static final int np_date;
        public static final int np_time;
        public static final int null_tips;
        /**
         * off at 2131492879 and on at 2131492880 are adjacent values. Code telling them apart must
         * compare the exact constant, not a range.
         */
        public static final int off = 2131492879;
        public static final int ok;
        public static final int ok_btn;
        public static final int on = 2131492880;
        public static final int onDown = 2131492884;
        public static final int onLongPress = 2131492885;
        public static final int onMove = 2131492886;
        /**
         * onTouch at 2131492881 is declared after onDown, onLongPress and onMove but has the
         * lowest value of the four. Their values run onTouch, onDown, onLongPress, onMove, from
         * 2131492881 to 2131492886, with the remove ids in between.
         */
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
         * password, password2 and password3 are consecutive, 2131493310 to 2131493312.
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
        public static final int photo_layout = 2131493394;
        public static final int pic;
        public static final int pic_nums;
        public static final int picture_count;
        public static final int playback_list;
        public static final int plz_login = 2131493305;
        public static final int point_group;
        public static final int pre_week;
        public static final int prime_cost;
        public static final int progress_bar_parent = 2131493735;
        public static final int progressbar;
        public static final int province_list;
        /**
         * The four pull-direction ids are consecutive, 2131492871 to 2131492874. The order by
         * value is pullDownFromTop, pullFromEnd, pullFromStart, pullUpFromBottom, which matches
         * alphabetical order here.
         */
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
        public static final int search = 2131493027;
        public static final int search_image;
        public static final int search_teacher;
        public static final int search_text = 2131493709;
        public static final int search_tuanke = 2131493058;
        public static final int search_xuetuan;
        public static final int second_tv;
        public static final int section;
        public static final int section_layout;
        public static final int section_layout_chat;
        public static final int section_layout_notice;
        public static final int section_layout_playback;
        public static final int select;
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
    }
}
