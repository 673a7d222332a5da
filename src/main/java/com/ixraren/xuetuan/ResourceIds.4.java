package com.ixraren.xuetuan;

/**
 * Holds Android resource identifiers as int constants. Each value packs the package byte, the
 * resource type byte and the entry index in the form 0xPPTTEEEE. For example, 2130837505 is
 * 0x7F020001: package 0x7F, type 0x02, entry 1.
 */
public final class ResourceIds
{

    /**
     * Drawable identifiers. Every value assigned below has type byte 0x02, so they all fall
     * between 0x7F020000 and 0x7F02FFFF.
     */
    public static final class Drawable2 {
		/**
		 * These fields are blank finals that get their values in the static block. So they are not
		 * compile-time constants: callers read them at run time, and they cannot be used as switch
		 * case labels. Changing a value here takes effect without recompiling the classes that
		 * read it.
		 */
		public static final int account_setting_about;
		public static final int account_setting_clear_cache;
		public static final int account_setting_common_issue;
		public static final int account_setting_exit;
		public static final int account_setting_feedback;
		public static final int account_setting_msg;
		public static final int account_setting_new_version;
		public static final int account_setting_xieyi;
		/**
		 * The numbering skips some entries; anim_huatong is 2130837532, but animated_confetti is
		 * 2130837534. Those identifiers belong to names not listed in this class, so a missing
		 * number does not mean it is free to reuse.
		 */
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
		public static final int chat_audio_srea_back_normal;
		public static final int chat_audio_srea_back_pressed;
		public static final int chat_back_me;
		public static final int chat_back_me_tuanzhang;
		public static final int chat_back_you;
		public static final int chat_back_you_tuanzhang;
		public static final int chat_record_delete;
		public static final int circle_living_room_tab_black;
		public static final int circle_living_room_tab_blue;
		public static final int class_status_bg_on;
		public static final int class_status_bg_tonight;
		public static final int confeti2;
		public static final int confeti3;
		public static final int default_icon;
		public static final int default_photo_circle;
		public static final int default_ptr_flip;
		public static final int default_ptr_rotate;
		public static final int dot_gray;
		public static final int dot_white;
		public static final int dust;
		/**
		 * The emotion names are ordered as strings, not as numbers, and their identifiers follow
		 * that string order. So emotion1 is 2130837708, emotion10 is 2130837709 and emotion2 is
		 * 2130837719. Stepping from emotion1 by index does not reach emotion2; use the named
		 * fields, or a table built from them.
		 */
		public static final int emotion1;
		public static final int emotion10;
		public static final int emotion11;
		public static final int emotion12;
		public static final int emotion13;
		public static final int emotion14;
		public static final int emotion15;
		public static final int emotion16;
		public static final int emotion17;
		public static final int emotion18;
		public static final int emotion19;
		public static final int emotion2;
		public static final int emotion20;
		public static final int emotion21;
		public static final int emotion22;
		public static final int emotion23;
		public static final int emotion24;
		public static final int emotion25;
		public static final int emotion26;
		public static final int emotion27;
		public static final int emotion28;
		public static final int emotion29;
		public static final int emotion3;
		public static final int emotion30;
		public static final int emotion31;
		public static final int emotion32;
		public static final int emotion33;
		public static final int emotion34;
		public static final int emotion35;
		public static final int emotion36;
		public static final int emotion37;
		public static final int emotion38;
		public static final int emotion39;
		public static final int emotion4;
		public static final int emotion40;
		public static final int emotion5;
		public static final int emotion6;
		public static final int emotion7;
		public static final int emotion8;
		public static final int emotion9;
		public static final int emotion_add;
		public static final int emotion_back;
		/**
		 * The event_ and kemu_ groups use the same subject suffixes. event_ runs consecutively
		 * from 2130837751 to 2130837763. kemu_ skips 2130837993 between kemu_shuxue and kemu_wuli,
		 * so the two groups cannot be mapped onto each other by a fixed offset.
		 */
		public static final int event_biancheng;
		public static final int event_dili;
		public static final int event_huaxue;
		public static final int event_lishi;
		public static final int event_meishu;
		public static final int event_qita;
		public static final int event_shengwu;
		public static final int event_shuxue;
		public static final int event_wuli;
		public static final int event_yingyu;
		public static final int event_yinyue;
		public static final int event_yuwen;
		public static final int event_zhengzhi;
		public static final int expandablelistview_arrow_normal;
		public static final int expandablelistview_arrow_pressed;
		public static final int guide_popup_normal;
		public static final int home_indicator_line;
		public static final int ic_chat_tip_jinyan;
		public static final int ic_launcher;
		public static final int icon_account_off;
		public static final int icon_account_on;
		public static final int icon_chat_emotion_liveroom;
		public static final int icon_clan;
		public static final int icon_course_end;
		public static final int icon_course_ongoing;
		public static final int icon_course_unstart;
		public static final int icon_dialog_edit_back_nomal;
		public static final int icon_dialog_edit_back_select;
		public static final int icon_entrance_timetable;
		public static final int icon_entrance_wenba;
		public static final int icon_entrance_xuetuan_detail;
		public static final int icon_female;
		public static final int icon_find_ask;
		public static final int icon_find_miji;
		public static final int icon_find_search_teacher;
		public static final int icon_find_search_xuetuan;
		public static final int icon_find_xuebapaiming;
		public static final int icon_grade_on;
		public static final int love_big;

		static {
			// The values rise in the same order as the names, which keeps this block easy to
			// check. Each value must match the identifier the packaged resources give that name. A
			// mismatched number makes a lookup return a different drawable or fail, and the
			// compiler does not catch it.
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
			// audio_play_me2 is followed by audio_play_me3 at the next number. The skip to
			// 2130837546 for audio_play_you2 leaves 2130837545 to a name not listed here.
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
			// emotion1 through emotion9 plus emotion10 through emotion40 are forty faces on forty
			// consecutive identifiers, 2130837708 to 2130837747. emotion_add and emotion_back
			// follow directly at 2130837748 and 2130837749.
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
			// The icon_recommend_ subjects run consecutively from 2130837877 to 2130837888. This
			// group has no entry for the qita suffix that the event_ group has.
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
			// love_big is assigned here. In the field list above, it is the last field declared.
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
			// The umeng_socialize_ identifiers are far apart, 2130838264 to 2130838302, because
			// the entries between them belong to other names.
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

    /**
     * View identifiers, with type byte 0x0C. For example, FILL, 2131492877, is 0x7F0C000D, which
     * is entry 13 of that type.
     */
    public static final class Id2
    {
		public static final int CropOverlayView;
		/**
		 * FILL and STROKE have initializers on their declarations, so they are compile-time
		 * constants. Callers copy the number into their own bytecode, so changing it here means
		 * recompiling every class that uses it.
		 */
		public static final int FILL = 2131492877;
		public static final int ImageView_image;
		public static final int STROKE = 2131492878;
		public static final int ability_tv;
		public static final int account_image;
		public static final int account_setting_about;
		public static final int account_setting_clear_cache;
		public static final int account_setting_clear_chatrecord;
		public static final int account_setting_common_issue;
		/**
		 * This field and the other initialized Id2 fields can be used as switch case labels. The
		 * blank-final fields in this class cannot.
		 */
		public static final int account_setting_content = 2131493043;
		public static final int account_setting_exit;
		public static final int account_setting_feedback;
		public static final int account_setting_msg;
		public static final int account_setting_new_version;
		public static final int account_setting_xieyi;
		public static final int action;
		public static final int action_chat;
		public static final int action_full;
		public static final int action_join;
		public static final int action_layout;
		public static final int action_left;
		public static final int action_pay;
		public static final int action_right;
		/**
		 * action_settings, at 2131493861, is far above its neighbours in the name order. The Id2
		 * values are not sorted by name, so do not infer one field's value from those next to it.
		 */
		public static final int action_settings = 2131493861;
		public static final int action_single;
		public static final int action_tri_center;
		public static final int action_tri_left;
		public static final int action_tri_right;
		public static final int add_reply;
		public static final int add_star;
		public static final int adwebview;
		public static final int alpha_layout;
		public static final int answer;
		public static final int answer_num;
		public static final int answer_race;
		public static final int arraw;
		public static final int arrow;
		/**
		 * arrow_end (2131492950) is greater than arrow_start (2131492946). Three identifiers
		 * between them belong to names not listed here, so arrow_start plus one is not guaranteed
		 * to be any named view.
		 */
		public static final int arrow_end = 2131492950;
		public static final int arrow_start = 2131492946;
		public static final int ask;
		public static final int ask_btn;
		public static final int ask_problem;
		public static final int attach_image;
		public static final int attach_name;
		public static final int attach_size;
		public static final int attach_type;
		public static final int audience;
		public static final int audio_controller;
		public static final int audio_layout;
		public static final int audio_loading;
		public static final int audio_pause_play;
		public static final int audio_play;
		public static final int audio_play_null;
		public static final int audio_sign;
		public static final int audio_text;
		public static final int audio_text_layout;
		public static final int audition_btn;
		public static final int auth;
		/**
		 * auto is 2131492867, 0x7F0C0003, near the start of the view range. Code that range-checks
		 * view identifiers needs to allow values this low.
		 */
		public static final int auto = 2131492867;
		public static final int back;
		public static final int back_view;
		public static final int background_hook;
		/**
		 * baseline is 2131493680, 0x7F0C0330.
		 */
		public static final int baseline = 2131493680;
		public static final int bazhu;
	}
}
