package com.ixraren.xuetuan;

/**
 * Holds the attribute-id arrays and index constants used to read custom view attributes. Each
 * nested array is the attribute list handed to obtainStyledAttributes. Each int constant beside it
 * is a position in that array, not a resource id.
 */
public final class ResourceIds {

    /**
     * Every array's ids run in ascending numeric order, so ids from the 0x0101 range always come
     * before 0x7f ids. Adding an entry means inserting it in sorted position and renumbering every
     * index constant of that array that follows it.
     */
    public static final class Styleable {
        /**
         * The twelve ids are contiguous, so each ActionSheet_ index equals its id minus
         * 0x7f01007c. For example, ActionSheet_actionSheetTextSize = 11 reads 0x7f010087.
         */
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
        /**
         * This single-entry array is separate from ActionSheet, and its one id sits just before
         * ActionSheet's first id. ActionSheets_actionSheetStyle is therefore always index 0.
         */
        public static final int[] ActionSheets = { 0x7f01007b };
        public static final int ActionSheets_actionSheetStyle = 0x00000000;
        /**
         * This array mixes two 0x0101 ids with app ids, so its indexes are not an offset from any
         * one base. The constants below are listed by name, not by position.
         */
        public static final int[] CirclePageIndicator = { 0x010100c4, 0x010100d4, 0x7f01008e,
                0x7f010090, 0x7f010092, 0x7f010093, 0x7f010094, 0x7f010095, 0x7f010096 };
        /**
         * android_background is index 1, which reads 0x010100d4. It comes after
         * android_orientation at index 0 because 0x010100c4 sorts lower.
         */
        public static final int CirclePageIndicator_android_background = 0x00000001;
        public static final int CirclePageIndicator_android_orientation = 0x00000000;
        public static final int CirclePageIndicator_centered = 0x00000002;
        public static final int CirclePageIndicator_fillColor = 0x00000004;
        public static final int CirclePageIndicator_pageColor = 0x00000005;
        public static final int CirclePageIndicator_radius = 0x00000006;
        public static final int CirclePageIndicator_snap = 0x00000007;
        public static final int CirclePageIndicator_strokeColor = 0x00000008;
        /**
         * strokeWidth is index 3, which reads 0x7f010090. That id is not contiguous with centered
         * at 0x7f01008e, so no offset arithmetic applies here.
         */
        public static final int CirclePageIndicator_strokeWidth = 0x00000003;
        /**
         * The five ids are contiguous, but the constants below are in name order. guidelines is
         * index 0 (0x7f01004a) and imageResource is index 4 (0x7f01004e).
         */
        public static final int[] CropImageView = { 0x7f01004a, 0x7f01004b, 0x7f01004c,
                0x7f01004d, 0x7f01004e };
        public static final int CropImageView_aspectRatioX = 0x00000002;
        public static final int CropImageView_aspectRatioY = 0x00000003;
        public static final int CropImageView_fixAspectRatio = 0x00000001;
        public static final int CropImageView_guidelines = 0x00000000;
        public static final int CropImageView_imageResource = 0x00000004;
        /**
         * There are thirteen contiguous ids, so the valid indexes are 0 through 12. The highest,
         * dsb_indicatorPopupEnabled = 12, reads 0x7f01006f.
         */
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
        /**
         * There are eighteen contiguous ids, so the valid indexes are 0 through 17.
         * use_default_controller = 17 reads 0x7f010060, the last entry.
         */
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
        /**
         * There are six contiguous ids, and each FancyCoverFlow_ index equals its id minus
         * 0x7f010018. For example, actionDistance = 5 reads 0x7f01001d.
         */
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
        /**
         * The constant name is used exactly as spelled. Any code looking up this attribute by name
         * must match this spelling.
         */
        public static final int FlexibleRatingBar_retingstrokeWidth = 0x00000009;
        /**
         * There are twenty-four contiguous ids, and each GenericDraweeView_ index equals its id
         * minus 0x7f010000. For example, roundingBorderColor = 23 reads 0x7f010017.
         */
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
        /**
         * The three 0x0101 ids take indexes 0 to 2, and the only app id, dividerWidth, is last at
         * index 3.
         */
        public static final int[] HorizontalListView = { 0x010100e0, 0x01010129, 0x010103a5,
                0x7f010061 };
        public static final int HorizontalListView_android_divider = 0x00000001;
        public static final int HorizontalListView_android_fadingEdgeLength = 0x00000000;
        public static final int HorizontalListView_android_requiresFadingEdge = 0x00000002;
        public static final int HorizontalListView_dividerWidth = 0x00000003;
        /**
         * 0x7f01008e also appears in CirclePageIndicator, at index 2 there and index 1 here. The
         * same attribute id has a different index in each array, so an index must only be used
         * with the TypedArray obtained from its own array.
         */
        public static final int[] LinePageIndicator = { 0x010100d4, 0x7f01008e, 0x7f01008f,
                0x7f010090, 0x7f010091, 0x7f010097, 0x7f010098 };
        public static final int LinePageIndicator_android_background = 0x00000000;
        public static final int LinePageIndicator_centered = 0x00000001;
        public static final int LinePageIndicator_gapWidth = 0x00000006;
        public static final int LinePageIndicator_lineWidth = 0x00000005;
        /**
         * selectedColor reads 0x7f01008f at index 2 here. The same id is index 3 in
         * TitlePageIndicator and index 1 in UnderlinePageIndicator.
         */
        public static final int LinePageIndicator_selectedColor = 0x00000002;
        public static final int LinePageIndicator_strokeWidth = 0x00000003;
        public static final int LinePageIndicator_unselectedColor = 0x00000004;
        /**
         * There are eleven contiguous ids, and each PagerSlidingTabStrip_ index equals its id
         * minus 0x7f010024. For example, pstsTextAllCaps = 10 reads 0x7f01002e.
         */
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
        /**
         * There are nineteen contiguous ids, so the valid indexes are 0 through 18.
         * ptrDrawableBottom = 18 reads 0x7f010041.
         */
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
        /**
         * There are eight contiguous ids, and each RoundProgressBar_ index equals its id minus
         * 0x7f010042. For example, style = 7 reads 0x7f010049.
         */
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
        /**
         * Only five ids are listed, so the valid indexes are 0 through 4. ShadowBottom = 4 reads
         * 0x7f010022.
         */
        public static final int[] SwipeBackLayout = { 0x7f01001e, 0x7f01001f, 0x7f010020,
                0x7f010021, 0x7f010022 };
        public static final int SwipeBackLayout_EdgeFlag = 0x00000001;
        public static final int SwipeBackLayout_EdgeSize = 0x00000000;
        public static final int SwipeBackLayout_ShadowBottom = 0x00000004;
        public static final int SwipeBackLayout_ShadowLeft = 0x00000002;
        public static final int SwipeBackLayout_ShadowRight = 0x00000003;
        /**
         * This single-entry array gives discreteSeekBarStyle an index of 0 when it is read through
         * this array.
         */
        public static final int[] Theme = { 0x7f010062 };
        public static final int Theme_discreteSeekBarStyle = 0x00000000;
        /**
         * The three 0x0101 ids take indexes 0 to 2. selectedColor at index 3 is the shared id
         * 0x7f01008f, and the remaining app ids follow from index 4.
         */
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
        /**
         * This array is android_background at index 0, the shared selectedColor id at index 1,
         * then three contiguous ids. fades = 2 reads 0x7f0100a4 and fadeLength = 4 reads
         * 0x7f0100a6.
         */
        public static final int[] UnderlinePageIndicator = { 0x010100d4, 0x7f01008f,
                0x7f0100a4, 0x7f0100a5, 0x7f0100a6 };
        public static final int UnderlinePageIndicator_android_background = 0x00000000;
        public static final int UnderlinePageIndicator_fadeDelay = 0x00000003;
        public static final int UnderlinePageIndicator_fadeLength = 0x00000004;
        public static final int UnderlinePageIndicator_fades = 0x00000002;
        public static final int UnderlinePageIndicator_selectedColor = 0x00000001;
        /**
         * There are six contiguous ids, but the constants are in name order.
         * vpiTabPageIndicatorStyle = 4 reads 0x7f01008c and vpiTitlePageIndicatorStyle = 3 reads
         * 0x7f01008b.
         */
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
