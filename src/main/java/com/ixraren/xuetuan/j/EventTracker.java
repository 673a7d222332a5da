/*
 * Holds the string event ids reported to Umeng analytics and static helpers that send them through
 * MobclickAgent.onEvent, with or without a map of string parameters. The generic helpers also
 * write the context class name, event id and parameters to DebugLog. The login helpers send fixed
 * ids straight to MobclickAgent, and only when a from value is given. Upload and repeated-send
 * failures are reported against MainApplication.instance instead of a caller context, with the
 * reason stored under the key failed_reason; trackUploadError first reduces an exception to such a
 * reason string.
 */
package com.ixraren.xuetuan.j;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.a.a.b.c.j;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.util.DebugLog;
import com.umeng.analytics.MobclickAgent;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * 友盟数据统计
 */
public class EventTracker {

	// 首页.
	/** 点击刷题当中. */
	public static final String DIAN_HOME_SHUATIDANG = "dian_home_shuatidang";

	/** 点击大讲堂. */
	public static final String DIAN_HOME_DAJIANGTANG = "dian_home_dajiangtang";

	/** 点击初一. */
	public static final String DIAN_HOME_GRADE_CHU1 = "dian_home_grade_chu1";

	/** 点击初二. */
	public static final String DIAN_HOME_GRADE_CHU2 = "dian_home_grade_chu2";

	/** 点击初三. */
	public static final String DIAN_HOME_GRADE_CHU3 = "dian_home_grade_chu3";

	/** 点击高一. */
	public static final String DIAN_HOME_GRADE_GAO1 = "dian_home_grade_gao1";

	/** 点击高二. */
	public static final String DIAN_HOME_GRADE_GAO2 = "dian_home_grade_gao2";

	/** 点击高三. */
	public static final String DIAN_HOME_GRADE_GAO3 = "dian_home_grade_gao3";

	/** 上拉 今日上课的学团. */
	public static final String DIAN_HOME_UP_PULL_TODAY_XUETUAN = "dian_home_up_pull_today_xuetuan";

	/** 上拉 学团. */
	public static final String DIAN_HOME_UP_PULL_XUETUAN = "dian_home_up_pull_xuetuan";

	/** 上拉 精品课. */
	public static final String DIAN_HOME_UP_PULL_QUALITY_COURSE = "dian_home_up_pull_quality_course";

	/** 点击 学团. */
	public static final String DIAN_HOME_ITEM_XUETUAN = "dian_home_item_xuetuan";

	/** 点击 精品课. */
	public static final String DIAN_HOME_ITEM_QUALITY_COURSE = "dian_home_item_quality_course";

	/** 点击 学团-排序方式. */
	public static final String DIAN_HOME_XUETUAN_SORT = "dian_home_xuetuan_sort";

	/** 点击 精品课-排序方式. */
	public static final String DIAN_HOME_QUALITY_COURSE_SORT = "dian_home_quality_course_sort";

	// 直播间.

	/** 直播间-后退. */
	public static final String DIAN_LIVEROOM_BACK = "dian_liveroom_back";

	/** 直播间-真正直播. */
	public static final String DIAN_LIVEROOM_ZHIBO = "dian_liveroom_zhibo";

	/**  直播间-预告. */
	public static final String DIAN_LIVEROOM_YUGAO = "dian_liveroom_yugao";

	/** 直播间-回顾. */
	public static final String DIAN_LIVEROOM_HUIGU = "dian_liveroom_huigu";

	/** 直播间-回顾-item. */
	public static final String DIAN_LIVEROOM_HUIGU_ITEM = "dian_liveroom_huigu_item";

	// 学团.

	/** 后退. */
	public static final String DIAN_XUETUAN_BACK = "dian_xuetuan_back";

	/** 分享. */
	public static final String DIAN_XUETUAN_SHARE = "dian_xuetuan_share";

	/** 点击更多. */
	public static final String DIAN_XUETUAN_MORE = "dian_xuetuan_more";

	/** 点击更多-消息设置. */
	public static final String DIAN_XUETUAN_MORE_MSG = "dian_xuetuan_more_msg";

	/** 点击更多-退出. */
	public static final String DIAN_XUETUAN_MORE_QUIT = "dian_xuetuan_more_quit";

	/** 点击公告. */
	public static final String DIAN_XUETUAN_NOTICE = "dian_xuetuan_notice";

	// 系统消息.

	/** 系统消息中点击链接. */
	public static final String DONGHAO_CHAT_SYSTEM_TO_TIEZI = "donghao_chat_system_to_tiezi";

	// 我的-.

	/** 我的-余额. */
	public static final String DIAN_MINE_MONEY = "dian_mine_money";

	/** 我的-我发布的. */
	public static final String DIAN_MINE_ISSUE = "dian_mine_issue";

	/** 我的-时间表. */
	public static final String DIAN_MINE_TIMETABLE = "dian_mine_timetable";

	/** 我的-设置. */
	public static final String DIAN_MINE_SETTING = "dian_mine_setting";

	/** 授课结束，点击返回. */
	public static final String DIAN_COURSE_PLAY_OVER = "dian_course_play_over";

	/** 消息提醒界面，点击返回. */
	public static final String DIAN_MESSAGE_REMIND_BACK = "dian_message_remind_back";

	/** 消息提醒界面，默认切换. */
	public static final String DIAN_MESSAGE_REMIND_ON_OFF = "dian_message_remind_on_off";

	/** 消息提醒界面，学团开关切换. */
	public static final String DIAN_MESSAGE_REMIND_XUETUAN_ON_OFF = "dian_message_remind_xuetuan_on_off";

	/** 消息提醒界面，振动切换. */
	public static final String DIAN_MESSAGE_REMIND_VIBRATE = "dian_message_remind_vibrate";

	/** 消息提醒界面，声音切换. */
	public static final String DIAN_MESSAGE_REMIND_AUDIO = "dian_message_remind_audio";

	/** 系统设置界面，后退. */
	public static final String DIAN_SYSTEM_SETTING_BACK = "dian_system_setting_back";

	/** 消息提醒. */
	public static final String DIAN_SYSTEM_SETTING_MESSAGE_REMIND = "dian_system_setting_message_remind";

	/** 常见问题. */
	public static final String DIAN_SYSTEM_SETTING_COMMON_ISSUE = "dian_system_setting_common_issue";

	/** 协议. */
	public static final String DIAN_SYSTEM_SETTING_XIEYI = "dian_system_setting_xieyi";

	/** 关于我们. */
	public static final String DIAN_SYSTEM_SETTING_ABOUT = "dian_system_setting_about";

	/** 意见反馈. */
	public static final String DIAN_SYSTEM_SETTING_FEEDBACK = "dian_system_setting_feedback";

	/** 退出登录. */
	public static final String DIAN_SYSTEM_SETTING_EXIT = "dian_system_setting_exit";

	/** 我的-邀请. */
	public static final String DIAN_MINE_INVITE = "dian_mine_invite";

	/** 我的-账户. */
	public static final String DIAN_MINE_ACCOUNT = "dian_mine_account";

	/** 学团聊天-进入. */
	public static final String DIAN_XUETUAN_COME_INTO_CHAT = "dian_xuetuan_come_into_chat";

	/** 课表-自己-上周. */
	public static final String DIAN_KEBIAO_SELF_LASTWEEK = "dian_kebiao_self_lastweek";

	/** 课表-自己-本周. */
	public static final String DIAN_KEBIAO_SELF_THISWEEK = "dian_kebiao_self_thisweek";

	/** 课表-自己-下周. */
	public static final String DIAN_KEBIAO_SELF_NEXTWEEK = "dian_kebiao_self_nextweek";

	/** 课表-自己-返回. */
	public static final String DIAN_KEBIAO_SELF_BACK = "dian_kebiao_self_back";

	/** 课表-自己-点击具体课. */
	public static final String DIAN_KEBIAO_SELF_CLICK_COURSE = "dian_kebiao_self_click_course";

	/** 课表-自己-点击一天. */
	public static final String DIAN_KEBIAO_SELF_DAY = "dian_kebiao_self_day";

	/** 点击学团-课表. */
	public static final String DIAN_XUETUAN_KEBIAO = "dian_xuetuan_kebiao";

	/** 点击学团-团长. */
	public static final String DIAN_XUETUAN_TUANZHANG = "dian_xuetuan_tuanzhang";

	/** 点击学团-学霸秘籍. */
	public static final String DIAN_XUETUAN_XUEBA = "dian_xuetuan_xueba";

	/** 点击学团-添加. */
	public static final String DIAN_XUETUAN_ADD = "dian_xuetuan_add";

	/** 点击学团-成员. */
	public static final String DIAN_XUETUAN_MEMBER = "dian_xuetuan_member";

	/** 点击学团-部落. */
	public static final String DIAN_XUETUAN_TRIBE = "dian_xuetuan_tribe";

	/** 点击学团-问吧. */
	public static final String DIAN_XUETUAN_WENBA = "dian_xuetuan_wenba";

	/** 点击学团-介绍标签. */
	public static final String DIAN_XUETUAN_TAB_DESCRIPTION = "dian_xuetuan_tab_description";

	/** 点击学团-笔记标签. */
	public static final String DIAN_XUETUAN_TAB_NOTE = "dian_xuetuan_tab_note";

	/** 点击学团-介绍界面-更多. */
	public static final String DIAN_XUETUAN_DESCRIPTION_MORE = "dian_xuetuan_description_more";

	/** 点击学团-付费界面-付新生课程. */
	public static final String DIAN_XUETUAN_FRESHMAN_COURSE = "dian_xuetuan_freshman_course";

	/** 点击学团-付费界面-参加学团（普通、新生课程）. */
	public static final String DIAN_XUETUAN_JOIN = "dian_xuetuan_join";

	/** 点击学团-付费界面-试听（付新生课程）. */
	public static final String DIAN_XUETUAN_AUDITION = "dian_xuetuan_audition";

	/** 点击学团-付费界面-报名（参加学团）. */
	public static final String DIAN_XUETUAN_ENROLL = "dian_xuetuan_enroll";

	/** 点击学团-普通团-进入学团. */
	public static final String DIAN_XUETUAN_ENTER = "dian_xuetuan_enter";

	/** 点击学团-免费团退出确认. */
	public static final String DIAN_XUETUAN_FREE_QUIT_COMFIRM = "dian_xuetuan_free_quit_comfirm";

	/** 点击学团-付费团退出确认. */
	public static final String DIAN_XUETUAN_PAY_QUIT_COMFIRM = "dian_xuetuan_pay_quit_comfirm";

	/**学团聊天-更多-一键面聊. */
	public static final String DIAN_TUANCHAT_MORE_CARD = "dian_tuanchat_more_card";

	/**学团聊天-点击消息框的面聊. */
	public static final String DIAN_TUANCHAT_CARD = "dian_tuanchat_card";

	/** 学团聊天-更多-只看老师. */
	public static final String DIAN_TUANCHAT_MORE_ONLYTEA = "dian_tuanchat_more_onlytea";

	/** 学团聊天-更多-公告. */
	public static final String DIAN_TUANCHAT_MORE_NOTICE = "dian_tuanchat_more_notice";

	/** 学团聊天-更多-课表. */
	public static final String DIAN_TUANCHAT_MORE_KEBIAO = "dian_tuanchat_more_kebiao";

	/** 学团聊天-更多-退出学团. */
	public static final String DIAN_TUANCHAT_MORE_QUIT = "dian_tuanchat_more_quit";

	/** 学团聊天-返回. */
	public static final String DIAN_TUANCHAT_BACK = "dian_tuanchat_back";

	/** 我-点击进入个人主页. */
	public static final String DIAN_MINE_HOME = "dian_mine_home";

	/** 我-点击进入珍藏页. */
	public static final String DIAN_MINE_CANG = "dian_mine_cang";

	/** 系统消息点击转部落. */
	public static final String DONGHAO_CHAT_SYSTEM_TO_TRIBE = "donghao_chat_system_to_tribe";

	/** 首页，收费学团. */
	public static final String DIAN_HOME_XUETUAN_CHARGE = "dian_home_xuetuan_charge";

	/** 首页，普通学团. */
	public static final String DIAN_HOME_XUETUAN_NORMAL = "dian_home_xuetuan_normal";

	/** 报名. */
	public static final String DIAN_TUANCHAT_SIGNUP_VERSION42 = "dian_tuanchat_signup_version42";

	/** 查看成员. */
	public static final String DIAN_TUANCHAT_MEMBER_VERSION42 = "dian_tuanchat_member_version42";

	/** 查看课表. */
	public static final String DIAN_TUANCHAT_CLASS_VERSION42 = "dian_tuanchat_class_version42";

	/** 问吧首页分类. */
	public static final String DIAN_WENBA_HOME_CLASSIFY_VERSION42 = "dian_wenba_home_classify_version42";

	/** 问吧首页上拉. */
	public static final String DIAN_WENBA_HOME_PULL_UP_VERSION42 = "dian_wenba_home_pull_up_version42";

	/** 问吧帖子列表. */
	public static final String DIAN_WENBA_LIST_VERSION42 = "dian_wenba_list_version42";

	/** 帖子顶部区域. */
	public static final String DIAN_WENBA_TOPIC_TOP_VERSION42 = "dian_wenba_topic_top_version42";

	/** 点击关注. */
	public static final String DIAN_WENBA_TOPIC_GUANZHU_VERSION42 = "dian_wenba_topic_guanzhu_version42";

	/** 点击取消关注. */
	public static final String DIAN_WENBA_TOPIC_UNGUANZHU_VERSION42 = "dian_wenba_topic_unguanzhu_version42";

	/** 点击回复. */
	public static final String DIAN_WENBA_TOPIC_HUIFU_VERSION42 = "dian_wenba_topic_huifu_version42";

	/** 点击返回. */
	public static final String DIAN_WENBA_TOPIC_BACK_VERSION42 = "dian_wenba_topic_back_version42";

	/** 点击标题. */
	public static final String DIAN_WENBA_REPLY_TITLE_VERSION42 = "dian_wenba_reply_title_version42";

	/** 点击头像. */
	public static final String DIAN_WENBA_REPLY_PHOTO_VERSION42 = "dian_wenba_reply_photo_version42";

	/** 点击顶星. */
	public static final String DIAN_WENBA_REPLY_TOP_STAR_VERSION42 = "dian_wenba_reply_top_star_version42";

	/** 点击评论. */
	public static final String DIAN_WENBA_REPLY_ADD_COMMENT_VERSION42 = "dian_wenba_reply_add_comment_version42";

	/** 点击底部评论的星星. */
	public static final String DIAN_WENBA_REPLY_BOTTOM_STAR_VERSION42 = "dian_wenba_reply_bottom_star_version42";

	/** 点击返回. */
	public static final String DIAN_WENBA_REPLY_BACK_VERSION42 = "dian_wenba_reply_back_version42";

	/** 问吧点击消息. */
	public static final String DIAN_WENBA_MAIN_MSG_VERSION42 = "dian_wenba_main_msg_version42";

	/** 问吧点击发布. */
	public static final String DIAN_WENBA_MAIN_PUBLISH_VERSION42 = "dian_wenba_main_publish_version42";

	/** 会员—消费. */
	public static final String DIAN_HUIYUAN_CONSUME_VERSION42 = "dian_huiyuan_consume_version42";

	/** 会员—充值. */
	public static final String DIAN_HUIYUAN_CHARGE_VERSION42 = "dian_huiyuan_charge_version42";

	/** 会员—titlebar充值. */
	public static final String DIAN_HUIYUAN_TITLE_CHARGE_VERSION42 = "dian_huiyuan_title_charge_version42";

	/** 会员—充值—选择充值卡. */
	public static final String DIAN_HUIYUAN_CARD_PAY_VERSION42 = "dian_huiyuan_card_pay_version42";

	/** 会员—充值—选择阿里付. */
	public static final String DIAN_HUIYUAN_ALI_PAY_VERSION42 = "dian_huiyuan_ali_pay_version42";

	/** 课表—返回. */
	public static final String DIAN_KEBIAO_XUETUAN_BACK = "dian_kebiao_xuetuan_back";

	/** 课表—已复习. */
	public static final String DIAN_KEBIAO_XUETUAN_YIFUXI = "dian_kebiao_xuetuan_yifuxi";

	/** 课表—未复习. */
	public static final String DIAN_KEBIAO_XUETUAN_WEIFUXI = "dian_kebiao_xuetuan_weifuxi";

	/** 波空. */
	public static final String DIAN_BOKONG = "dian_bokong";

	/** 加团-取消. */
	public static final String DIAN_XUETUAN_ADD_CANCEL = "dian_xuetuan_add_cancel";

	/** 加团-确定. */
	public static final String DIAN_XUETUAN_ADD_COMFIRM = "dian_xuetuan_add_comfirm";

	/** 按后退-刷题当中. */
	public static final String DIAN_PRESS_BACK_SHUATIDANG = "dian_press_back_shuatidang";

	/** 按后退-大讲堂. */
	public static final String DIAN_PRESS_BACK_DAJIANGTANG = "dian_press_back_dajiangtang";

	/** 按后退-学团. */
	public static final String DIAN_PRESS_BACK_XUETUAN = "dian_press_back_xuetuan";

	/** 按后退-学团课表. */
	public static final String DIAN_PRESS_BACK_XUETUAN_KEBIAO = "dian_press_back_xuetuan_kebiao";

	/** 按后退-课程回放. */
	public static final String DIAN_PRESS_BACK_COURSE_PLAY_BACK = "dian_press_back_course_play_back";

	/** 按后退-添加学团. */
	public static final String DIAN_PRESS_BACK_XUEDUAN_ADD = "dian_press_back_xueduan_add";

	/** 按后退-学团聊天. */
	public static final String DIAN_PRESS_BACK_XUEDUAN_CHAT = "dian_press_back_xueduan_chat";

	/** 点击-学团课表. */
	public static final String DIAN_XUEDUAN_CHAT_KEBIAO = "dian_xueduan_chat_kebiao";

	/** 点击-学团问吧. */
	public static final String DIAN_XUEDUAN_CHAT_WENBA = "dian_xueduan_chat_wenba";

	/** 点击-精品课荐. */
	public static final String DIAN_JINGPINKE_RECOMMEND = "dian_jingpinke_recommend";

	/** 点击-消息-课表. */
	public static final String DIAN_TAB_MSG_KEBIAO = "dian_tab_msg_kebiao";

	/** 点击-消息-联系人. */
	public static final String DIAN_TAB_MSG_CONTACT = "dian_tab_msg_contact";

	/** 点击-消息-系统. */
	public static final String DIAN_TAB_MSG_SYSTEM = "dian_tab_msg_system";

	/** 点击-消息-item. */
	public static final String DIAN_TAB_MSG_ITEM = "dian_tab_msg_item";

	/** 点击-推荐页-banner. */
	public static final String DIAN_RECOMMEND_BANNER = "dian_recommend_banner";

	/** 点击-学团快速筛选－－年级选择. */
	public static final String DIAN_XUETUAN_FAST_SELECT_CATEGORY = "dian_xuetuan_fast_select_category";

	/** 点击-课程快速筛选－－年级选择. */
	public static final String DIAN_COURSE_FAST_SELECT_CATEGORY = "dian_course_fast_select_category";

	/** 点击-直播. */
	public static final String DIAN_LIVE = "dian_live";

	/** 点击-推荐页-收费学团item. */
	public static final String DIAN_RECOMMEND_XUETUAN_CHARGE = "dian_recommend_xuetuan_charge";

	/** 点击-推荐页-今日上课item. */
	public static final String DIAN_RECOMMEND_TODAY_COURSE = "dian_recommend_today_course";

	/** 系统消息-点击转学团详情. */
	public static final String DONGHAO_CHAT_SYSTEM_TO_XUETUAN_DETAIL = "donghao_chat_system_to_xuetuan_detail";

	/** 支付，点击返回. */
	public static final String DIAN_PAY_SELECT_BACK_VERSION42 = "dian_pay_select_back_version42";

	/** 支付，选择阿里支付. */
	public static final String DIAN_PAY_SELECT_ALI_PAY_VERSION42 = "dian_pay_select_ali_pay_version42";

	/** 支付，选择充值卡支付. */
	public static final String DIAN_PAY_SELECT_CARD_PAY_VERSION42 = "dian_pay_select_card_pay_version42";

	/** 支付，点击充值. */
	public static final String DIAN_PAY_SELECT_CHARGE_VERSION42 = "dian_pay_select_charge_version42";

	/** 阿里支付，点击返回. */
	public static final String DIAN_ALI_PAY_BACK_VERSION42 = "dian_ali_pay_back_version42";

	/** 阿里支付，输入金额. */
	public static final String DIAN_ALI_PAY_CHANGE_NUM_VERSION42 = "dian_ali_pay_change_num_version42";

	/** 阿里支付，点击充值. */
	public static final String DIAN_ALI_PAY_CHARGE_VERSION42 = "dian_ali_pay_charge_version42";

	/** 充值卡支付，点击充值. */
	public static final String DIAN_CARD_PAY_CHARGE_VERSION42 = "dian_card_pay_charge_version42";

	/** 充值卡支付，点击返回. */
	public static final String DIAN_CARD_PAY_BACK_VERSION42 = "dian_card_pay_back_version42";

	/** 支付选择，点击返回. */
	public static final String DIAN_PAY_SELECT_CLICK_BACK_VERSION42 = "dian_pay_select_click_back_version42";

	/** 支付成功，点击返回. */
	public static final String DIAN_PAY_SUCCESS_BACK_VERSION42 = "dian_pay_success_back_version42";

	/** 支付成功，点进入聊天. */
	public static final String DIAN_PAY_SUCCESS_TO_CHAT_VERSION42 = "dian_pay_success_to_chat_version42";

	/** 学团聊天，试听对话框. */
	public static final String DIAN_TUANCHAT_TRIAL_DIALOG_VERSION42 = "dian_tuanchat_trial_dialog_version42";

	/** 学团聊天，候补对话框. */
	public static final String DIAN_TUANCHAT_STANDBY_DIALOG_NEW_VERSION42 = "dian_tuanchat_standby_dialog_new_version42";

	/** 上传阿里云失败. */
	public static final String DIAN_UPLOAD_ALIYUN_FAILED = "dian_upload_aliyun_failed";

	/** 发消息失败，因为重复发送. */
	public static final String DIAN_SEND_MESSAGE_REPEAT = "dian_send_message_repeat";

	/** 系统消息点击转老师详情. */
	public static final String DONGHAO_CHAT_SYSTEM_TO_TEACHER_DETAIL = "donghao_chat_system_to_teacher_detail";

	/** 系统消息点击转学霸密籍. */
	public static final String DONGHAO_CHAT_SYSTEM_TO_XUEBA_MIJI = "donghao_chat_system_to_xueba_miji";

	/** 系统消息点击系统通知. */
	public static final String DONGHAO_CHAT_SYSTEM_CLICK_NOTIFYCATION = "donghao_chat_system_click_notifycation";

	/** 系统消息点击直播间链接. */
	public static final String DONGHAO_CHAT_SYSTEM_TO_LIVEROOM = "donghao_chat_system_to_liveroom";

	/** 课程回放进入学团. */
	public static final String DIAN_COURSE_PLAYBACK_XUETUAN_CARD = "dian_course_playback_xuetuan_card";

	/** 课程回放点击珍藏. */
	public static final String DIAN_COURSE_PLAYBACK_CANG = "dian_course_playback_cang";

	/** 课程回放点击分享. */
	public static final String DIAN_COURSE_PLAYBACK_SHARE = "dian_course_playback_share";

	/**
	 * 课表，点介绍.
	 */
	public static final String DIAN_KEBIAO_DESC = "dian_kebiao_desc";

	/**
	 * 课表，点复习.
	 */
	public static final String DIAN_KEBIAO_FUXI = "dian_kebiao_fuxi";

	/**
	 * 课表，点去上课.
	 */
	public static final String DIAN_KEBIAO_GOTO = "dian_kebiao_goto";

	/**
	 * 启动页，初一.
	 */
	public static final String DIAN_QIDONG_CHU1 = "dian_qidong_chu1";

	/**
	 * 启动页，初二.
	 */
	public static final String DIAN_QIDONG_CHU2 = "dian_qidong_chu2";

	/**
	 * 启动页，初三.
	 */
	public static final String DIAN_QIDONG_CHU3 = "dian_qidong_chu3";

	/**
	 * 启动页，高一.
	 */
	public static final String DIAN_QIDONG_GAO1 = "dian_qidong_gao1";

	/**
	 * 启动页，高二.
	 */
	public static final String DIAN_QIDONG_GAO2 = "dian_qidong_gao2";

	/**
	 * 启动页，高三.
	 */
	public static final String DIAN_QIDONG_GAO3 = "dian_qidong_gao3";

	/**
	 * 点击主页.
	 */
	public static final String DIAN_TAB_HOME = "dian_tab_home";

	/**
	 * 点击消息.
	 */
	public static final String DIAN_TAB_MSG = "dian_tab_msg";

	/**
	 * 点击问吧.
	 */
	public static final String DIAN_TAB_WENBA = "dian_tab_wenba";

	/**
	 * 点击我.
	 */
	public static final String DIAN_TAB_ME = "dian_tab_me";

	/**
	 * 点击部落.
	 */
	public static final String DIAN_TAB_BULUO = "dian_tab_buluo";

	// 首页.
	/** 点击今日上课的学团. */
	public static final String DIAN_HOME_TODAY_XUETUAN = "dian_home_today_xuetuan";

	/**
	 * 点击学团.
	 */
	public static final String DIAN_HOME_XUETUAN = "dian_home_xuetuan";

	/**
	 * 点击精品课.
	 */
	public static final String DIAN_HOME_QUALITY_COURSE = "dian_home_quality_course";

	/**
	 * Sends the id with no parameters, then logs it. The context must be non-null because the log
	 * line calls getClass() on it.
	 */
	public static void trackEvent(Context context, String event_id) {
		MobclickAgent.onEvent(context, event_id);
		DebugLog.logDebug("onEvent content = " + context.getClass().getName() + ", eventId = " + event_id);
	}

	/**
	 * Like trackEvent but attaches params. The map must be non-null because the log line calls its
	 * toString(); the context has the same requirement as in trackEvent.
	 */
	public static void trackEventWithParams(Context context, String event_id, Map<String, String> params) {
		MobclickAgent.onEvent(context, event_id, params);
		DebugLog.logDebug("onEvent content = " + context.getClass().getName() + ", eventId = " + event_id + ", params = "
				+ params.toString());
	}

	/**
	 * 跳转登录.
	 * 
	 * @param context
	 * @param from
	 */
	public static void trackGotoLogin(Context context, String from) {
		// A null or empty from skips the event, so calls that give no source are not counted at
		// all.
		if (!TextUtils.isEmpty(from)) {
			HashMap<String, String> params = new HashMap<String, String>();
			// The source is sent as the only parameter, under the key from; the event id
			// guest_goto_login is fixed here rather than taken from the constants above.
			params.put("from", from);
			MobclickAgent.onEvent(context, "guest_goto_login", params);
		}
	}

	/**
	 * 跳转登录成功.
	 * 
	 * @param context
	 * @param from
	 */
	public static void trackGotoLoginAndOk(Context context, String from) {
		// Same guard as trackGotoLogin: nothing is sent when from is null or empty.
		if (!TextUtils.isEmpty(from)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("from", from);
			// Uses its own fixed id guest_goto_login_and_ok, so login attempts and successful
			// logins can be counted apart by source.
			MobclickAgent.onEvent(context, "guest_goto_login_and_ok", params);
		}
	}

	/**
	 * 上传阿里云失败.
	 * 
	 */
	public static void trackUploadError(Exception e) {
		// Reason reported when e is null; each branch below can overwrite it.
		String failReason = "default";
		if (e != null) {
			// For type h the reason is the value of a() on the object returned by c(). If c()
			// returns null, the reason stays default.
			if (e instanceof com.alibaba.a.a.b.c.h) {
				com.alibaba.a.a.b.c.h transferException = (com.alibaba.a.a.b.c.h) e;
				if (transferException != null) {
					j error = transferException.c();
					if (error != null) {
						failReason = error.a();
					}
				}
			} else {
				// A missing file gets a fixed label. Any other exception is reported by its simple
				// class name, so an IOException is reported as IOException. For example, a
				// FileNotFoundException yields FileNotFound, which trackUploadFailed sends as
				// {failed_reason=FileNotFound} under dian_upload_aliyun_failed.
				if (e instanceof FileNotFoundException) {
					failReason = "FileNotFound";
				} else {
					failReason = e.getClass().getSimpleName();
				}
			}
		}
		// Every path, including a null exception, ends in exactly one failure event.
		trackUploadFailed(failReason);
	}

	/**
	 * 上传阿里云失败.
	 * 
	 */
	public static void trackUploadFailed(String failReason) {
		// One-entry map; callers that already have a reason string can call this directly and skip
		// trackUploadError.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("failed_reason", failReason);
		// Uses the application instance as context, so callers need no Context, but
		// MainApplication.instance must be set before this runs. It goes through
		// trackEventWithParams, so the event is also logged.
		EventTracker.trackEventWithParams(MainApplication.instance, EventTracker.DIAN_UPLOAD_ALIYUN_FAILED, params);
	}

	/**
	 * 发消息重复失败.
	 * 
	 */
	public static void trackSendMessageRepeat(String msg) {
		// The message text is stored under failed_reason, the same key the upload failure uses.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("failed_reason", msg);
		// Also reported against MainApplication.instance through trackEventWithParams.
		EventTracker.trackEventWithParams(MainApplication.instance, EventTracker.DIAN_SEND_MESSAGE_REPEAT, params);
	}
}
