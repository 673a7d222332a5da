package com.ixraren.xuetuan;

/**
 * Holds integer ids for resources, grouped into nested classes by kind. Every field is public,
 * static and final, so callers read the ids directly and never create an instance.
 */
final public class ResourceIds {

    /**
     * Ids for drawable resources. Fields are declared in alphabetical order by name, and the
     * assigned values rise with that order. Insert a new name at its alphabetical position rather
     * than at the end, or the order breaks.
     */
    final public static class Drawable2 {
        /**
         * The loading frames bt_loading4 through bt_loading9 are numbered one apart, from
         * 2130837639 to 2130837644. Code that steps through them by adding an offset to
         * bt_loading4 relies on that spacing. Renumbering any one frame shifts every later frame
         * too.
         */
        final public static int bt_loading4 = 2130837639;
        final public static int bt_loading5 = 2130837640;
        final public static int bt_loading6 = 2130837641;
        final public static int bt_loading7 = 2130837642;
        final public static int bt_loading8 = 2130837643;
        final public static int bt_loading9 = 2130837644;
        /**
         * A static final int set from a constant is a compile-time constant, and Java copies its
         * value into each class that reads it. After changing a number here, rebuild every class
         * that uses it, or they keep the old value.
         */
        final public static int bt_red = 2130837645;
        final public static int chat_audio_srea_back_normal;
        final public static int chat_audio_srea_back_pressed;
        final public static int chat_back_me;
        /**
         * Normal and select variants of one image sit on adjacent ids: 2130837649 and 2130837650
         * here. The same pairing holds for the tuanzhang and "you" variants below.
         */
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
        /**
         * From bt_red at 2130837645 to chat_hongbao_back at 2130837661, the count of fields
         * matches the step between values. That holds whether a field has an initializer or not,
         * so each declared name takes one slot in the sequence.
         */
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
        /**
         * class_off and class_on are a two-state pair with consecutive ids, 2130837672 and
         * 2130837673. Other off/on pairs in this class follow the same naming.
         */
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
        /**
         * Between emotion1 and emotion_back the names sort as text, so emotion10 comes before
         * emotion2. The id order follows that text order, not the number in the name. Code that
         * maps an emotion number to an id by arithmetic would get the wrong image for numbers past
         * 9.
         */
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
        /**
         * The ids jump from 2130837774 at huatong4 to 2130837783 here, with only two names
         * declared in between. A search for an id in that range may match no name in this class.
         */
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
        /**
         * QQ and WeChat login buttons each take a normal and select pair, with four consecutive
         * ids running from 2130837852 to 2130837855.
         */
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
        /**
         * The ongoing animation frames liveroom_ongoing1 to liveroom_ongoing4 run from 2130838034
         * to 2130838037, one apart, in the same order as the number in each name.
         */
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
        /**
         * The two timetable masks are consecutive, at 2130838046 and 2130838047.
         */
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
    }

}
