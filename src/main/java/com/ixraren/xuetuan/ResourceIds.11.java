package com.ixraren.xuetuan;

/**
 * Holds fixed Android resource ids so code can look up strings and styles by constant. Each value
 * uses the standard 0xPPTTEEEE layout: package 0x7f is the app, the next byte is the resource
 * type, and the low half is the entry index. The ids must match what the resource build assigned
 * to the same names. If resources are added, removed or renamed, the build can renumber them, and
 * these constants would then silently point at a different entry.
 */
public final class ResourceIds {
	
    /**
     * String resource ids. All share the 0x7f06 prefix, so every constant here is an entry of one
     * resource type. A value with another type byte passed to a string lookup would resolve to the
     * wrong kind of resource or fail.
     */
    public static final class StringIds {
        
    	/**
    	 * Fields are grouped by feature, not by value. For example, comment is 0x7f06017a while
    	 * comment_on_end is 0x7f060179. Do not assume neighbouring fields hold neighbouring ids,
    	 * and do not compute one id from another.
    	 */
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
        
		/**
		 * The dialog ids run from 0x7f060196 to 0x7f06019d but are listed out of order. Check each
		 * value on its own when editing.
		 */
		public static final int dialog_continue_trial=0x7f06019a;
		public static final int dialog_quit_mention_payed=0x7f06019d;
		public static final int dialog_quit_mention_trial=0x7f06019c;
		public static final int dialog_quit_sign_up=0x7f060199;
		public static final int dialog_quit_xuetuan=0x7f060198;
		public static final int dialog_sign_up=0x7f06019b;
		public static final int dialog_title_trial=0x7f060197;
		public static final int dialog_title_trial_end=0x7f060196;
		/**
		 * Entry 0 of the string type. Any other constant that repeats this value would resolve to
		 * the same text.
		 */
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
		/**
		 * The names more_invit and more_invite are distinct and have adjacent values, 0x7f0600e8
		 * and 0x7f0600e9. Picking the wrong one shows a different string.
		 */
		public static final int more_invite=0x7f0600e9;
		public static final int more_setting=0x7f0600e7;
		
		public static final int pop_action_quit_xuetuan=0x7f0600ed;
		public static final int pop_action_del=0x7f0600ec;
		
		/**
		 * These are ids of string resources, not the credentials themselves. The actual values
		 * live in the resource table under these entries, and callers must resolve them at runtime
		 * before use.
		 */
		public static final int APP_ID_QQ=0x7f060007;
		public static final int APP_KEY_QQ=0x7f060008;
		public static final int APP_ID_WECHAT_STUDENT=0x7f060009;
		public static final int APP_SECRET_WECHAT_STUDENT=0x7f06000a;
		public static final int APP_ID_WECHAT_TEACHER=0x7f06000b;
		public static final int APP_SECRET_WECHAT_TEACHER=0x7f06000c;
		public static final int share_content_jingpinke=0x7f060164;
		
		/**
		 * Each pull-to-refresh direction has pull, release and refreshing labels. The entries are
		 * not in that order: for the bottom direction, release is 0x7f060011 and refreshing is
		 * 0x7f060012. Map each label by name.
		 */
		public static final int pull_to_refresh_from_bottom_pull_label=0x7f060010;
		public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f060012;
		public static final int pull_to_refresh_from_bottom_release_label=0x7f060011;
		public static final int pull_to_refresh_pull_label=0x7f06000d;
		public static final int pull_to_refresh_refreshing_label=0x7f06000f;
		public static final int pull_to_refresh_release_label=0x7f06000e;
		
		public static final int guide_tribe_host_dongtai=0x7f060162;
		public static final int guide_tribe_host_buluo=0x7f060163;
		
		/**
		 * The default page address is stored as a string resource, so changing it means editing
		 * the resource, not this constant.
		 */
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
		
		/**
		 * The three course status ids descend in this listing, from end 0x7f060132 down to unstart
		 * 0x7f060130. Callers should map each status explicitly rather than offset from one base.
		 */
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
	}
	
	/**
	 * Style ids. All share the 0x7f07 prefix, so these must only be passed where a style or theme
	 * resource is expected, for example to a dialog or popup constructor.
	 */
	public static final class StyleIds {
		
    	/**
    	 * Popup animation styles. These ids are passed to window animation settings, so a wrong
    	 * value changes the transition rather than raising an error at compile time.
    	 */
    	public static final int anim_popup_dir=0x7f07000e;
    	public static final int popwindow_anim_style=0x7f070010;
    	
    	public static final int Widget_DiscreteIndicatorTextAppearance=0x7f07000d;
    	
    	public static final int bottomAlignedText=0x7f070008;
    	public static final int topAlignedText=0x7f070007;
    	public static final int TieziPic=0x7f07000b;
    	public static final int ActionSheetStyleIOS7=0x7f07000a;
    	
    	public static final int ReportCheckBox=0x7f070009;
    	public static final int TextAppearance_TabPageIndicator=0x7f070024;
    	
    	/**
    	 * The main theme ids are 0x7f070005 and 0x7f070003, below the anim styles above. As
    	 * elsewhere, numeric order does not follow the grouping in this file.
    	 */
    	public static final int TupoMainTheme=0x7f070005;
    	public static final int TupoMainPageTheme=0x7f070003;
    	public static final int roomRatingBar=0x7f070006;
    	public static final int SwipeBackLayout=0x7f070002;
    	
    	/**
    	 * These ids are entries in the app's own resource table under the library's style names.
    	 * They keep the 0x7f prefix, so they are renumbered like any other app style when
    	 * resources change.
    	 */
    	public static final int umeng_socialize_list_item=0x7f07001f;
    	public static final int umeng_socialize_shareboard_animation=0x7f07001b;
    	
    	public static final int Widget_DiscreteSeekBar=0x7f07000c;
    	public static final int Theme_UMDefault=0x7f07001d;
    	public static final int Theme_PageIndicatorDefaults=0x7f070021;
    	public static final int Widget=0x7f070022;
    	public static final int Widget_IconPageIndicator=0x7f070025;
    	public static final int Widget_TabPageIndicator=0x7f070023;
    	
    	/**
    	 * Entries 0 and 1 of the style type. They are the lowest style ids, and AppTheme follows
    	 * AppBaseTheme by one.
    	 */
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
    	
    	/**
    	 * The two chat photo variants are adjacent entries, 0x7f070012 and 0x7f070013. Swapping
    	 * them swaps the look of one side of the conversation.
    	 */
    	public static final int chat_photo_me=0x7f070012;
    	public static final int chat_photo_you=0x7f070013;
    }
}
