package com.ixraren.xuetuan;

/**
 * Holds int constants only, grouped in nested classes by kind. Each field is a static final int
 * set from a constant expression, so the compiler inlines its value into every class that reads
 * it. Changing a value here has no effect on already compiled callers until they are rebuilt too.
 * Because they are constants, the fields can also be used as switch case labels.
 */
public final class ResourceIds {

    /**
     * Every value is computed from date, so the nine ids stay contiguous and move together. If
     * date changes, all of them shift by the same amount. For example,
     * charge_xuetuan_custom_status is 0x7f080000 + 0x08 = 0x7f080008. Appending a new id means
     * adding the next offset, 0x09, so no two ids collide.
     */
    public static final class Id {
        /**
         * This is the base that all other ids in this class are offsets from. Any edit here shifts
         * the whole block.
         */
        public static final int date = 0x7f080000;
        public static final int common_answer_system = date + 0x01;
        public static final int common_issue_custom = date + 0x02;
        public static final int common_issue_system = date + 0x03;
        public static final int timeinterval = date + 0x04;
        public static final int deadline1 = date + 0x05;
        public static final int deadline2 = date + 0x06;
        public static final int week_days = date + 0x07;
        public static final int charge_xuetuan_custom_status = date + 0x08;
    }

    /**
     * These values are written as literals and are not listed in numeric order. For example,
     * translate_down_in is 0x7f04000d, yet base_slide_remain is 0x7f040000. Taken together, the 21
     * values cover 0x7f040000 through 0x7f040014 with no gaps and no repeats. A new entry must
     * therefore use 0x7f040015 or above, or it will equal an existing one.
     */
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

    /**
     * Most attributes are offsets from fadeDuration, so they stay one apart and keep their order.
     * For example, fadeLength is 0x7f010000 + 0xa6 = 0x7f0100a6, the highest value in the class.
     * Offset 0x01 is not written as fadeDuration + 0x01; viewAspectRatio fills that slot with a
     * literal instead.
     */
    public static final class Attr {
        /**
         * This literal equals fadeDuration + 0x01, the only slot the offset chain skips. It does
         * not follow fadeDuration. If fadeDuration is changed, this value stays put and may land
         * on one of the derived attributes.
         */
        public static final int viewAspectRatio = 0x7f010001;
        /**
         * Base of the offset chain below. Moving it shifts every derived attribute but not
         * viewAspectRatio.
         */
        public static final int fadeDuration = 0x7f010000;
        /**
         * Offsets start at 0x02 because 0x01 already belongs to viewAspectRatio. Starting at 0x01
         * would give two attributes the same value.
         */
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
        /**
         * The name max is kept as it stands. It is a plain int field and does not clash with
         * Math.max, which is only reachable qualified or via a static import.
         */
        public static final int max = fadeDuration + 0x47;
        public static final int textIsDisplayable = fadeDuration + 0x48;
        /**
         * The name style is used as it stands. It is an ordinary identifier in Java, not a
         * keyword.
         */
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
        /**
         * The offset 0x7f is an ordinary step in the chain, and the next line continues with 0x80.
         * Offsets are plain int additions, so they carry past 0xff without any wrap at the low
         * byte. The largest one here, 0xa6, stays well within the range.
         */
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
        /**
         * This is the last offset in use. A new attribute appended to the chain takes fadeDuration
         * + 0xa7 = 0x7f0100a7.
         */
        public static final int fadeLength = fadeDuration + 0xa6;
    }

    /**
     * Colors are written as literals, not in numeric order. For example, red is 0x7f090000 while
     * black is 0x7f090001, and text_green, 0x7f090036, comes after text_red, 0x7f090037. The
     * values run from 0x7f090000 to 0x7f09007d. No field in this class holds 0x7f090074, so
     * reading a value's neighbours in the source does not tell you which numbers are taken. Search
     * the whole class before picking a value for a new color.
     */
    public static final class Color2 {
        public static final int black = 0x7f090001;
        public static final int white = 0x7f090002;
        public static final int transparent = 0x7f090003;
        /**
         * Lowest value in this class, even though it is listed fourth.
         */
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
        /**
         * The value 0x7f09003d is listed here, out of order. The ids 0x7f090038 to 0x7f09003c are
         * on the lines just after it.
         */
        public static final int default_icon_big_bg = 0x7f09003d;
        public static final int divider_standard = 0x7f090038;
        public static final int bt_back_blue_normal = 0x7f090039;
        public static final int bt_back_blue_pressed = 0x7f09003a;
        public static final int bt_back_green_normal = 0x7f09003b;
        public static final int bt_back_green_pressed = 0x7f09003c;
        public static final int input_text_liveroom = 0x7f09003f;
        public static final int input_extra_buttons = 0x7f090040;
        /**
         * Listed after the 0x3f and 0x40 entries, though its own value, 0x7f09003e, is lower than
         * both.
         */
        public static final int input_back_liveroom = 0x7f09003e;
        public static final int live_room_notice_text_ongoing = 0x7f090042;
        public static final int live_room_notice_text_normal = 0x7f090043;
        /**
         * Another out-of-order literal. Its value, 0x7f090041, sits below the two notice colors
         * listed before it.
         */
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
        /**
         * Its value, 0x7f090062, is higher than that of the next line, umeng_socialize_ucenter_bg
         * at 0x7f090061. The two are swapped relative to numeric order.
         */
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
        /**
         * Its value, 0x7f090073, is the last one before the unused 0x7f090074. The color-list
         * entries that follow resume at 0x7f090075.
         */
        public static final int default_underline_indicator_selected_color = 0x7f090073;
        public static final int dsb_progress_color_list = 0x7f090075;
        public static final int dsb_ripple_color_list = 0x7f090076;
        public static final int dsb_track_color_list = 0x7f090077;
        public static final int my_floater_color = 0x7f090078;
        public static final int my_progress_color = 0x7f090079;
        public static final int selector_gray_blue = 0x7f09007a;
        public static final int vpi__dark_theme = 0x7f09007b;
        public static final int vpi__light_theme = 0x7f09007c;
        /**
         * Highest color value, 0x7f09007d. A new color appended after it takes 0x7f09007e.
         */
        public static final int vpi_theme = 0x7f09007d;
    }

    /**
     * The five booleans cover 0x7f0b0000 through 0x7f0b0004, each used once.
     * default_line_indicator_centered holds the lowest value although it is listed third. A new
     * entry should take 0x7f0b0005.
     */
    public static final class Bool {
        public static final int default_circle_indicator_centered = 0x7f0b0001;
        public static final int default_circle_indicator_snap = 0x7f0b0002;
        public static final int default_line_indicator_centered = 0x7f0b0000;
        public static final int default_title_indicator_selected_bold = 0x7f0b0003;
        public static final int default_underline_indicator_fades = 0x7f0b0004;
    }
}
