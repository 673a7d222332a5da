/*
 * Groups fixed integer resource ids by kind so code such as MainActivity can pass them to
 * setContentView and findViewById. Each Styleable array lists attribute ids from Attr, and the
 * index constants next to it give positions in that array. If an attribute is added to or moved in
 * an array, its index constants have to change with it.
 */
package com.cybetor;

public final class ResourceIds {
	public static final class Anim {
		public static final int base_slide_remain=2130968576;
		public static final int base_slide_right_in=2130968577;
		public static final int base_slide_right_out=2130968578;
	}

	public static final class Attr {
		public static final int EdgeFlag=2130771999;
		public static final int EdgeSize=2130771998;
		public static final int ShadowBottom=2130772002;
		public static final int ShadowLeft=2130772000;
		public static final int ShadowRight=2130772001;
		public static final int SwipeBackLayoutStyle=2130772003;

		public static final int actionDistance=2130771997;
		public static final int maxRotation=2130771995;
		public static final int scaleDownGravity=2130771996;
		public static final int unselectedAlpha=2130771992;
		public static final int unselectedSaturation=2130771993;
		public static final int unselectedScale=2130771994;
	}

	public static final class DateIds {
		public static final int date=2131230720;
	}

	public static final class Drawable2 {
		public static final int ic_launcher=2130837782;
		public static final int sortlistview_cancel=2130838150;
		public static final int sortlistview_search_bar_edit_normal=2130838151;
		public static final int sortlistview_search_bar_edit_pressed=2130838152;
		public static final int sortlistview_search_bar_edit_selector=2130838153;
		public static final int sortlistview_search_bar_icon_normal=2130838154;
		public static final int sortlistview_show_head_toast_bg=2130838155;
		public static final int sortlistview_sidebar_background=2130838156;
		public static final int swipeback_shadow_bottom=2130838172;
		public static final int swipeback_shadow_left=2130838173;
		public static final int swipeback_shadow_right=2130838174;
	}

	/**
	 * MainActivity compares View.getId() against these values, so each one must equal the id the
	 * layout gives that view.
	 */
	public static final class Id {
		public static final int auto=2131492867;
		public static final int catalog=2131493642;
		public static final int country_lvcountry=2131493234 ;
		public static final int dialog=2131493237;
		public static final int filter_edit=2131493233;
		public static final int sidrbar=2131493238;
		public static final int SortListView=2131493641;
		public static final int title=2131492943;
		public static final int title_layout=2131493143;
		public static final int title_layout_catalog=2131493236;
		public static final int title_layout_no_friends=2131493235;
	}

	public static final class Layout {
		public static final int activity_main=2130903062;
		public static final int sortlistview_activity_add_friends=2130903292;
		public static final int sortlistview_group_member_item=2130903293;
	}

	public static final class StringRes {
		public static final int app_name=2131099648;
	}

	public static final class Style {
		public static final int AppBaseTheme=2131165184;
		public static final int AppTheme=2131165185;
		public static final int SwipeBackLayout=2131165186;
	}

	public static final class Styleable {
		/**
		 * Entries are in ascending order and each equals an Attr constant: entry 0 is
		 * Attr.unselectedAlpha and entry 5 is Attr.actionDistance.
		 */
		public static final int[] FancyCoverFlow={
			2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 
			2130771997
		};
		/**
		 * Index 5 picks the sixth entry of FancyCoverFlow, which has the same value as
		 * Attr.actionDistance, so a lookup by this index reads that attribute.
		 */
		public static final int FancyCoverFlow_actionDistance=5;
		public static final int FancyCoverFlow_maxRotation=3;
		public static final int FancyCoverFlow_scaleDownGravity=4;
		public static final int FancyCoverFlow_unselectedAlpha=0;
		public static final int FancyCoverFlow_unselectedSaturation=1;
		public static final int FancyCoverFlow_unselectedScale=2;
		/**
		 * Built the same way as FancyCoverFlow: index 0 holds Attr.EdgeSize, then EdgeFlag,
		 * ShadowLeft, ShadowRight and ShadowBottom, and the SwipeBackLayout_ constants below match
		 * those positions.
		 */
		public static final int[] SwipeBackLayout={
			2130771998, 2130771999, 2130772000, 2130772001, 2130772002
		};
		/**
		 * These indexes do not follow the order the constants are declared in. EdgeFlag is 1
		 * because its id comes after EdgeSize in the array.
		 */
		public static final int SwipeBackLayout_EdgeFlag=1;
		public static final int SwipeBackLayout_EdgeSize=0;
		public static final int SwipeBackLayout_ShadowBottom=4;
		public static final int SwipeBackLayout_ShadowLeft=2;
		public static final int SwipeBackLayout_ShadowRight=3;
	}
}
