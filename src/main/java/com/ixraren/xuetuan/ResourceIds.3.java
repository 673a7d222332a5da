package com.ixraren.xuetuan;

/**
 * Holds Android resource identifiers as int constants, so code can refer to a drawable by name
 * instead of by its raw number.
 */
public final class ResourceIds {

	/**
	 * Drawable identifiers, listed in name order, with values rising in the same order. Each value
	 * follows the Android resource ID layout 0xPPTTEEEE: package byte, type byte, then a 16-bit
	 * entry index. All entries here share 0x7f02, so only the low 16 bits tell them apart. A new
	 * constant must use an entry index no other drawable uses, because two names with one value
	 * would load the same image.
	 */
	public static final class Drawable2 {
		public static final int pagerview_dot_light;
		public static final int pause;
		/**
		 * Worked example: 0x7f02023e splits into package 0x7f, type 0x02 and entry 0x023e, which
		 * is 574 in decimal. The next constant, 0x7f02023f, is entry 575.
		 */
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
		/**
		 * The sequence skips from entry 0x02cf to 0x02d3, so consecutive names here do not always
		 * have consecutive values. Do not work out a constant's value from its neighbour's; copy
		 * it from the resource table.
		 */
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
		/**
		 * The jump from 0x0320 to 0x0336 is another gap in the entry indices. Names that fall in
		 * this range get whatever index the resource table assigns them.
		 */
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
	}
}
