package com.ixraren.xuetuan;

// Generated resource identifier holder, listing view identifiers in alphabetical order.
public final class ResourceIds {
  /**
   * Each field holds an Android view identifier that layouts and code look up by name. Fields are
   * listed by name, not by value, so inserting one means finding its alphabetical slot.
   */
  public static final class Id {
    public static final int splash_point_group;
    public static final int splash_vp;
    public static final int star;
    public static final int star_layout;
    public static final int star_member;
    public static final int star_num;
    /**
     * Every assigned value here starts with 0x7f09. Android resource identifiers take the form
     * package byte, type byte, then a 16-bit entry index, so all of these share one package and
     * one resource type. Only the low 16 bits tell entries apart, for example 0x03a9 for this
     * entry.
     */
    public static final int star_parent=0x7f0903a9;
    public static final int star_view;
    public static final int start_time;
    public static final int start_time_layout;
    /**
     * Numeric order does not follow name order. This value, 0x7f0900a8, is lower than
     * star_parent's 0x7f0903a9 even though it comes later in the list. Code must not assume that a
     * higher identifier means a later name.
     */
    public static final int startpage_icon=0x7f0900a8;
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
     * Identifiers are matched by exact value at runtime. If two fields held the same number, one
     * view lookup would silently return the other's view, so every assigned value must stay unique
     * within this class.
     */
    public static final int tab_layout=0x7f0901e8;
    public static final int tabs;
    public static final int tag;
    public static final int tag1;
    public static final int tag2;
    public static final int tag3;
    public static final int tag4;
    public static final int tags_layout=0x7f090275;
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
    public static final int timetable_pre=0x7f090144;
    public static final int tip_text;
    public static final int tips;
    public static final int title;
    public static final int title_bar=0x7f090272;
    public static final int title_layout;
    public static final int title_layout_catalog;
    public static final int title_layout_no_friends;
    public static final int title_left;
    public static final int title_right;
    public static final int title_right_left;
    public static final int title_teacher;
    public static final int title_teacher_juli=0x7f0900f2;
    public static final int title_teacher_name;
    public static final int title_teacher_time=0x7f0900f1;
    /**
     * titlebar and title_bar are separate identifiers with different values, 0x7f090021 and
     * 0x7f090272. Code that mixes up the two spellings will find no view, or the wrong one.
     */
    public static final int titlebar=0x7f090021;
    public static final int toast_new_msg;
    public static final int toolbar=0x7f09012a;
    public static final int top;
    public static final int top_layout=0x7f09015f;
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
     * triangle (0x7f090018) and underline (0x7f090019) hold the lowest values shown. This means
     * their entry order depends on the resource table, not on where they appear in this
     * alphabetical list.
     */
    public static final int triangle=0x7f090018;
    public static final int tribe_icon=0x7f0902db;
    public static final int tribe_indicator=0x7f090201;
    public static final int tribe_indicator_left;
    public static final int tribe_indicator_right;
    public static final int tribe_name;
    public static final int tribe_name_rl;
    public static final int tribe_post_cover;
    public static final int tribe_post_title;
    public static final int tribe_pre=0x7f090156;
    public static final int tribe_tab=0x7f0901fe;
    public static final int tuanke_love_num;
    public static final int tuanke_name;
    public static final int tuanke_share_num;
    public static final int tuanke_star_num;
    public static final int tuanyuan_count;
    public static final int tuanyuan_grid;
    public static final int tuanyuan_pre=0x7f090152;
    public static final int tuanzhang=0x7f09014c;
    public static final int tuanzhang_brif;
    public static final int tuanzhang_count;
    public static final int tuanzhang_name;
    public static final int tuanzhang_photo;
    public static final int tupo_com;
    public static final int tupo_main;
    public static final int tutor_name;
    public static final int tutor_photo;
    public static final int tv_comment;
    public static final int tv_hot_clan=0x7f09019b;
    public static final int tv_invitecode;
    public static final int tv_monthday;
    public static final int tv_my_clan=0x7f090198;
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
    public static final int txt_star_num;
    public static final int txt_xuetuan;
    public static final int type;
    /**
     * The umeng_socialize entries sit close together in value, from 0x7f090336 up to 0x7f090380.
     * Renaming one changes its place in the list but must not change the number that the layouts
     * referring to it resolve to.
     */
    public static final int umeng_socialize_alert_body=0x7f090352;
    public static final int umeng_socialize_alert_button=0x7f090354;
    public static final int umeng_socialize_alert_footer=0x7f090353;
    public static final int umeng_socialize_avatar_imv=0x7f09033b;
    public static final int umeng_socialize_bind_cancel=0x7f09035b;
    public static final int umeng_socialize_bind_douban=0x7f090359;
    public static final int umeng_socialize_bind_no_tip=0x7f09035a;
    public static final int umeng_socialize_bind_qzone=0x7f090355;
    public static final int umeng_socialize_bind_renren=0x7f090358;
    public static final int umeng_socialize_bind_sina=0x7f090357;
    public static final int umeng_socialize_bind_tel=0x7f090356;
    public static final int umeng_socialize_first_area=0x7f09035f;
    public static final int umeng_socialize_first_area_title=0x7f09035e;
    public static final int umeng_socialize_follow=0x7f090364;
    public static final int umeng_socialize_follow_check=0x7f090365;
    public static final int umeng_socialize_follow_layout=0x7f09036b;
    /**
     * A name of this length is still a single Java identifier, and callers must match it character
     * for character.
     */
    public static final int umeng_socialize_full_alert_dialog_divider=0x7f090362;
    public static final int umeng_socialize_full_alert_dialog_item_icon=0x7f09033d;
    public static final int umeng_socialize_full_alert_dialog_item_status=0x7f09033f;
    public static final int umeng_socialize_full_alert_dialog_item_text=0x7f09033e;
    public static final int umeng_socialize_line_serach=0x7f09034c;
    public static final int umeng_socialize_list_fds=0x7f090338;
    public static final int umeng_socialize_list_fds_root=0x7f09033a;
    public static final int umeng_socialize_list_progress=0x7f090339;
    public static final int umeng_socialize_list_recently_fds_root=0x7f090337;
    public static final int umeng_socialize_location_ic=0x7f09036d;
    public static final int umeng_socialize_location_progressbar=0x7f09036e;
    public static final int umeng_socialize_platforms_lv=0x7f090342;
    public static final int umeng_socialize_platforms_lv_second=0x7f090343;
    public static final int umeng_socialize_post_fetch_image=0x7f090375;
    public static final int umeng_socialize_progress=0x7f090350;
    public static final int umeng_socialize_second_area=0x7f090361;
    public static final int umeng_socialize_second_area_title=0x7f090360;
    public static final int umeng_socialize_share_at=0x7f09036f;
    public static final int umeng_socialize_share_bottom_area=0x7f09036a;
    public static final int umeng_socialize_share_edittext=0x7f090373;
    public static final int umeng_socialize_share_info=0x7f090341;
    public static final int umeng_socialize_share_location=0x7f09036c;
    /**
     * Mixed-case names such as share_previewImg are kept as they are. Java names are
     * case-sensitive, so a lowercase spelling would refer to a different field.
     */
    public static final int umeng_socialize_share_previewImg=0x7f090370;
    public static final int umeng_socialize_share_previewImg_progressbar=0x7f090372;
    public static final int umeng_socialize_share_previewImg_remove=0x7f090371;
    public static final int umeng_socialize_share_root=0x7f090368;
    public static final int umeng_socialize_share_titlebar=0x7f090369;
    public static final int umeng_socialize_share_word_num=0x7f090374;
    public static final int umeng_socialize_shareboard_image=0x7f090376;
    public static final int umeng_socialize_shareboard_pltform_name=0x7f090377;
    public static final int umeng_socialize_spinner_img=0x7f090378;
    public static final int umeng_socialize_spinner_txt=0x7f090379;
    public static final int umeng_socialize_switcher=0x7f090336;
    public static final int umeng_socialize_text_view=0x7f09033c;
    public static final int umeng_socialize_tipinfo=0x7f090351;
    public static final int umeng_socialize_title=0x7f090340;
    public static final int umeng_socialize_title_bar_leftBt=0x7f09037a;
    public static final int umeng_socialize_title_bar_middleTv=0x7f09037b;
    public static final int umeng_socialize_title_bar_middle_tab=0x7f09037c;
    public static final int umeng_socialize_title_bar_rightBt=0x7f09037f;
    public static final int umeng_socialize_title_bar_rightBt_progress=0x7f090380;
    public static final int umeng_socialize_title_middle_left=0x7f09037d;
    public static final int umeng_socialize_title_middle_right=0x7f09037e;
    public static final int umeng_socialize_titlebar=0x7f090363;
    /**
     * umeng_xp_ScrollView sorts after the umeng_socialize names because 'x' follows 's'. Its
     * value, 0x7f09035d, falls inside the umeng_socialize range anyway.
     */
    public static final int umeng_xp_ScrollView=0x7f09035d;
    public static final int underline=0x7f090019;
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
    public static final int view1=0x7f090121;
    public static final int view2=0x7f090126;
    public static final int view_center;
    public static final int view_gap_1;
    public static final int view_gap_2;
    public static final int viewpager;
    public static final int voice_length;
    /**
     * webView and webview differ only in case. Java treats them as two distinct fields, and only
     * webView carries an assigned value here, 0x7f090366. Code must reference the exact spelling
     * its layout declares.
     */
    public static final int webView=0x7f090366;
    /**
     * Lowercase counterpart of webView. It is kept as its own entry because a case-insensitive
     * merge would drop one of the two names.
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
     * The _pre entries scattered through the list, such as timetable_pre, tribe_pre, xuetuan_pre
     * and this one, each carry their own value. They do not form a consecutive block, because
     * their numbers are spread across the range.
     */
    public static final int xuetuan_describe_pre=0x7f090086;
    public static final int xuetuan_id;
    public static final int xuetuan_id_pre=0x7f090139;
    public static final int xuetuan_image;
    public static final int xuetuan_image_action;
    public static final int xuetuan_image_pre=0x7f090083;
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
    public static final int xuetuan_pre=0x7f0900ac;
    public static final int xuetuan_timetable;
    public static final int xuetuan_timetable_action;
    public static final int xuetuan_title_buttons;
    public static final int xuetuan_tribe_action;
    public static final int xuetuan_tuanyuan_action;
    public static final int xuetuan_tuanzhang_action;
    /**
     * Last entry by name. A name that sorts after zan goes below this line.
     */
    public static final int zan;
  }
}
