package com.dalravik.res;

/**
 * Resource ids in constant holders; the values must match the generated ids for these resources.
 */
public final class AppResources {

	public static final class Strings{
		public static final int app_name = 0x7f060000;
		public static final int hello_world = 0x7f060001;
	}
	
	public static final class Layouts {
    	public static final int audio_activity_main = 0x7f030051;
    }

    public static final class Drawables {
    	public static final int audio_ic_launcher = 0x7f020022;
    }
	
    /**
     * Ids of the record and playback control buttons in the main layout.
     */
    public static final class ButtonIds {
    	public static final int bt_record_start = 0x7f0c0177;
    	public static final int bt_record_stop = 0x7f0c0178;
    	public static final int bt_record_play = 0x7f0c0179;
    	
    	public static final int bt_start_next = 0x7f0c017b;
    	public static final int bt_start_back = 0x7f0c017c;
    	public static final int bt_start_play = 0x7f0c017a;
    	public static final int bt_start_pause = 0x7f0c017d;
    	public static final int bt_start_continue = 0x7f0c017e;
    	public static final int bt_start_stop = 0x7f0c017f;
    }
    
    public static final class Styles {
		public static final int AppBaseTheme = 0x7f070000;
		public static final int AppTheme = 0x7f070001;
	}
}
