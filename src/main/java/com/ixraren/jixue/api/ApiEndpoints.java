/*
 * Holds every server address the client uses, as public static strings. Most are an API root plus
 * a path, and many also carry an action query parameter. Each path field is concatenated once
 * during class initialization, top to bottom, so it is a fixed snapshot of the root at that
 * moment. setBaseUrl swaps the root at run time and rebuilds every snapshot. Callers read the
 * fields directly, so they see the new host only on reads made after that call returns. The fixed
 * roots at the top are values a caller can hand to setBaseUrl; apart from publicApiUrl, the class
 * never reads them.
 */
package com.ixraren.jixue.api;

/**
 * All members are static and there is only the implicit constructor, so this state is shared by
 * every caller in the process rather than held per instance.
 */
public class ApiEndpoints {
	/**
	 * Read only to build publicApiUrl. siteUrl and the two xueba page fields repeat this host as
	 * literal text, so changing it here leaves them on the old host until setBaseUrl recomputes
	 * them.
	 */
	public static final String domain 		    = "www.learning-site.example";

	/**
	 * Spliced into most roots and also used by setBaseUrl, which strips '/api/' plus this value
	 * when deriving the site and xueba page addresses. intranetUrl21 and publicIpUrl write the
	 * version as literal text, so a change here would not reach them, and setBaseUrl would then no
	 * longer strip their tail.
	 */
	public static final String apiVersion 		= "v1.2";
	
	/**
	 * Every root ends in '/api/' plus the version, with no trailing slash. The path fields rely on
	 * this because each path begins with '/'.
	 */
	public static final String intranetUrl21     = "http://172.16.1.21/api/v1.2";
	public static final String publicIpUrl 		= "http://203.0.113.87/api/v1.2";
	/**
	 * The only root the class reads itself: it seeds baseUrl at class initialization.
	 */
	public static final String publicApiUrl 	= "http://" + domain + "/api/" + apiVersion;
	public static final String testServerUrl11  = "http://172.16.1.11/api/" + apiVersion;
	
	public static final String testServerUrl221 = "http://172.16.2.21/api/" + apiVersion;
	public static final String testServerUrl2211 = "http://172.16.11.21/api/" + apiVersion;
	public static final String testServerUrl223 = "http://172.16.2.23/api/" + apiVersion;
	public static final String testServerUrl224 = "http://172.16.2.24/api/" + apiVersion;
	public static final String testServerUrl225 = "http://172.16.2.25/api/" + apiVersion;
	public static final String testServerUrl1110 = "http://172.16.11.10/api/" + apiVersion;
	
	/**
	 * Mutable root from which each path field below is concatenated. It must stay declared above
	 * those fields, because static initializers run in textual order and each field copies the
	 * value present when its own initializer runs. Assigning to it directly instead of through
	 * setBaseUrl changes nothing else: every derived field keeps the previous host.
	 */
	public static String baseUrl = publicApiUrl;	

    /**
     * Final and absolute, so neither the initialization order nor setBaseUrl affects the three
     * image addresses.
     */
    public static final String bannerImageUrl = "http://image.static.learning-cdn.example/doc/f54ad12119dbb30555275694daa3e247b9c16c37_249828.png";
    public static final String shareImageHpUrl = "http://image.static.learning-cdn.example/other/share/hp.jpg";
    public static final String shareImageDcUrl = "http://image.static.learning-cdn.example/other/share/dc.jpg";
	
	/**
	 * Like most fields below, this embeds the root as it stood during class initialization. Paths
	 * that already carry '?action=' need further query parameters joined with '&'. Bare paths such
	 * as profileUrl or forumUrl need '?' before their first parameter.
	 */
	public static String prepayUrl 				= baseUrl + "/xuetuan/user?action=prepare_pay";//预支付
	
	public static String payUrl 				= baseUrl + "/xuetuan/user?action=pay";//支付   
	
	public static String profileUrl             = baseUrl + "/profile";//我
	
	public static String forumUrl             	= baseUrl + "/forum";//答疑
	
	public static String forumTopicUrl          = baseUrl + "/forum/topic";//答疑主题
	
	public static String forumAnswerUrl         = baseUrl + "/forum/answer";//答疑回答
	
	public static String forumHomeUrl           = baseUrl + "/forum/home";//答疑首页
	
	public static String forumReplyUrl          = baseUrl + "/forum/reply";//答疑回复

    public static String channelSuggestUrl      = baseUrl + "/suggest/channel?action=suggest";//建议频道

    public static String courseSuggestUrl       = baseUrl + "/suggest/course?action=suggest";//建议课程
	
	public static String xuetuanDiscoveryUrl  	= baseUrl + "/xuetuan/discovery";//学习发现-学团
	
	public static String courseDiscoveryUrl     = baseUrl + "/course/discovery";//学习发现-课程
		
	public static String shareUrl             	= baseUrl + "/share";//分享

    public static String	buluoUrl				= baseUrl + "/buluo";//部落
    
    public static String	buluoPostUrl			= baseUrl + "/buluo/post";//部落动态
    
    public static String	buluoCommentUrl			= baseUrl + "/buluo/comment";//部落评论

    public static String	shenzhoufuPayUrl		= baseUrl + "/pay/shenzhoufu?action=direct";
	
    
	/** 1. 登陆注册 **/
	
	public static String loginUrl 				= baseUrl + "/login";//登录
	
	public static String qqSignupUrl 			= baseUrl + "/signup?action=qq";//QQ登录
	
	public static String wechatSignupUrl 		= baseUrl + "/signup?action=wechat";//微信登录
	
	public static String logoutUrl				= baseUrl + "/logout";//登出
	
	public static String newPwdUrl 				= baseUrl + "/newpwd";//忘记密码
	
	public static String signupUrl 				= baseUrl + "/signup";//注册
	
	public static String checkMobileUrl 		= baseUrl + "/profile?action=checkmo";//检查手机是否已经被注册
	
	public static String smsUrl 				= baseUrl + "/sms";//短信
	
	public static String checkNewPwdUrl 		= baseUrl + "/profile?action=checknpwd";//验证新密码填写是否正确
	
	public static String inviteUrl 				= baseUrl + "/invite";//确认邀请授权
	
	public static String checkNicknameUrl 		= baseUrl + "/profile?action=checknk";//检查昵称是否合法
	
	public static String saveStudentProfileUrl 	= baseUrl + "/student/profile?action=savesp";//保存(学生)用户个人信息
	
	public static String checkUidUrl 	        = baseUrl + "/checkuid";//检查uid是否已存在
	
	public static String studentProfileUrl 	    = baseUrl + "/student/profile?action=get";//获取(学生)用户个人信息
	
	public static String editStudentProfileUrl  = baseUrl + "/student/profile?action=edit";//编辑（学生）个人信息
	
	public static String studentTimelineUrl  	= baseUrl + "/student/timeline?action=list";//时间轴
	
	/** 2. 社交功能 **/
	
	public static String channelUrl     		= baseUrl + "/channel";//单个频道
	
	/** 3. 系统功能 **/
	
	public static String checkUpdateUrl    		= baseUrl + "/component?action=check_update";//检查更新
	
	public static String suggestTutorUrl        = baseUrl + "/suggest/tutor";//建议导师
	
	public static String searchUrl         		= baseUrl + "/search";//搜索
	
	/**
	 * Points at a site page rather than the API root, so it starts as an absolute literal and is
	 * not built from baseUrl. setBaseUrl later recomputes it by stripping the API suffix from the
	 * new root.
	 */
	public static String xuebaUrl            	= "http://www.learning-site.example/m/xueba?request_from_source=app";//学霸系列
	
	public static String xuebaSortUrl           = "http://www.learning-site.example/m/xueba?pk=sort&request_from_source=app";//学霸排行
	
	public static String recommendUrl          	= baseUrl + "/recommend";//推荐
	
	/**
	 * Site root without the API path; setBaseUrl derives it in the same way as the xueba pages.
	 */
	public static String siteUrl           		= "http://www.learning-site.example";//网站链接
	
	public static String tutorProfileUrl 		= baseUrl + "/tutor/profile?action=get";//查看导师简历
	
	public static String reviewReadUrl  		= baseUrl + "/review?action=read";//阅读评论
	
	public static String hongbaoSendUrl  		= baseUrl + "/hongbao?action=send";//发红包
	
	public static String tutorSetInfoUrl  		= baseUrl + "/tutor/profile?action=setinfo1";//设置专家信息
	
	public static String adUrl  				= baseUrl + "/ad";//广告
	
	public static String deleteStudentContactUrl = baseUrl + "/student/contact?action=delete";//删除（学生）通讯信息
	
	public static String deleteTutorContactUrl  = baseUrl + "/tutor/contact?action=delete";//删除（导师）通讯信息
	
	/**
	 * chatUrl and chatListUrl hold identical strings, both here and after setBaseUrl.
	 */
	public static String chatUrl = baseUrl + "/chat";//聊天列表
	
	public static String chatListUrl = baseUrl + "/chat";//聊天列表
	
	public static String uploadUrl = baseUrl + "/upload";//文件上传
	
	public static String xuetuanChatSendUrl = baseUrl + "/xuetuan/chat?action=send";//发送学团聊天
	
	/**
	 * The three chat pull fields share one path and differ only in the action value.
	 */
	public static String xuetuanChatPullAfterUrl = baseUrl + "/xuetuan/chat?action=pull_after_ts";//对时间戳之后的聊天
	
	public static String xuetuanChatPullBeforeUrl = baseUrl + "/xuetuan/chat?action=pull_before_ts";//对时间戳之前的聊天
	
	public static String xuetuanChatPullLatestUrl = baseUrl + "/xuetuan/chat?action=pull_latest";//对最新的几条聊天
	
	public static String studentMoneyUrl = baseUrl + "/student/money";//学生的射币
	
	public static String rechargeLogUrl = baseUrl + "/student/money?action=rechargelog";//充值纪录
	
	public static String paymentLogUrl = baseUrl + "/student/money?action=paymentlog";//消费记录
	
	public static String studentQuestionListUrl = baseUrl + "/student/question?action=list";//学生级答疑列表
	
	public static String studentQuestionAddUrl = baseUrl + "/student/question?action=add";//学生级答疑提交
	
	public static String studentQuestionCommentUrl = baseUrl + "/student/question?action=comment";//学生级答疑评论
	
	public static String studentQuestionReviewUrl = baseUrl + "/student/question?action=review";//学生级答疑评价
	
	public static String questionFindUrl        = baseUrl + "/question?action=find";//答疑页面
	
	public static String studentQuestionCancelUrl = baseUrl + "/student/question?action=cancel";//学生级取消答疑
	
	public static String tutorQuestionAllObtainUrl = baseUrl + "/tutor/question?action=allobtain";//导师级追回答疑
	
	public static String tutorQuestionListUrl   = baseUrl + "/tutor/question?action=list";//导师级答疑
	
	/**
	 * Holds the same string as studentQuestionAddUrl; setBaseUrl resets both to the same value.
	 */
	public static String studentQuestionCreateUrl = baseUrl + "/student/question?action=add";//学生级答疑提交
	
	public static String tutorQuestionObtainUrl = baseUrl + "/tutor/question?action=obtain";//导师截答疑
	
	public static String tutorQuestionDenyUrl   = baseUrl + "/tutor/question?action=deny";//导师拒绝答疑
	
	public static String tutorQuestionAcceptUrl = baseUrl + "/tutor/question?action=accept";//导师接受答疑
	
	public static String tutorQuestionAbandonUrl = baseUrl + "/tutor/question?action=abandon";//导师放弃答疑
	
	public static String tutorQuestionSolvedUrl = baseUrl + "/tutor/question?action=sloved";//导师答疑解决
	
	public static String feedbackSendUrl = baseUrl + "/feedback?action=send";//意见反馈
	
	public static String appVersionUrl = baseUrl + "/app_version";//获取版本信息
	
	public static String studentLessonListUrl = baseUrl + "/student/lesson?action=list";//约课列表
	
	public static String studentOnlineAddUrl = baseUrl + "/student/online?action=add";//新增线上约课
	
	public static String studentOfflineAddUrl = baseUrl + "/student/offline?action=add";//新增线下约课

    public static String notifySendUrl = baseUrl + "/notify?action=send";//获取服务器消息
    
    public static String tutorCashoutUrl = baseUrl + "/tutor/money?action=cashout";//提现
    
    public static String tutorIncomeLogUrl = baseUrl + "/tutor/money?action=incomelog";//（辅导老师）收入纪录
    
    public static String tutorCashoutLogUrl = baseUrl + "/tutor/money?action=cashoutlog";//（辅导老师）提现纪录
    
    public static String studentPubInfoUrl = baseUrl + "/student/profile?action=getpubinfo";//获取学生公共信息
    
    public static String xuetuanDetailUrl = baseUrl + "/xuetuan?action=detail";//学团详情

    /**
     * Same path as xuetuanDetailUrl with a different action value; each is rebuilt separately in
     * setBaseUrl.
     */
    public static String xuetuanDetail2Url = baseUrl + "/xuetuan?action=detail2";//学团详情

    public static String xuetuanReviewsUrl = baseUrl + "/xuetuan?action=reviews";//学团评价
    
    public static String xuetuanListUrl = baseUrl + "/xuetuan?action=list";//学团列表
    
    public static String xuetuanGetUsersUrl = baseUrl + "/xuetuan?action=getusers";//获取学团用户
    
    public static String xuetuanCanJoinUrl = baseUrl + "/xuetuan?action=canjoin";//用户是否可以加入学团
    
    public static String xuetuanUserJoinUrl = baseUrl + "/xuetuan/user?action=join";//加入学团
    
    public static String xuetuanUserQuitUrl = baseUrl + "/xuetuan/user?action=quit";//退出学团

    public static String xuetuanUserListUrl = baseUrl + "/xuetuan/user?action=list";//学团用户列表

    public static String xuetuanByUserUrl = baseUrl + "/xuetuan?action=byuser";//用户的学团列表

    public static String xuetuanNoticeListUrl = baseUrl + "/xuetuan/notice?action=list";//获取学团通知列表
    
    public static String xuetuanNoticeDetailUrl = baseUrl + "/xuetuan/notice?action=detail";//获取学团通知详情
    
    public static String xuetuanNoticeAddUrl = baseUrl + "/xuetuan/notice?action=add";//添加学团通知
    
    public static String xuetuanNoticeDeleteUrl = baseUrl + "/xuetuan/notice?action=delete";//删除学团通知
    
    public static String articlePublishedUrl = baseUrl + "/article?action=published";//获取已发布的文章列表
    
    public static String articleDetailUrl = baseUrl + "/article?action=detail";//获取已发布的文章内容
    
    public static String xuetuanEditUrl = baseUrl + "/xuetuan?action=edit";//获取我管理的学团列表
    
    public static String studentContactGetUrl = baseUrl + "/student/contact?action=get";//获取学生联系方式
    
    public static String chcourseChannelCoursesUrl = baseUrl + "/chcourse?action=channel_courses";//获取站点下所有开课
    
    public static String chcourseAddUrl = baseUrl + "/chcourse?action=add";//购买开课
    
    public static String chcourseDelUrl = baseUrl + "/chcourse?action=del";//退课    
    
    public static String chcourseModifyUrl = baseUrl + "/chcourse?action=modify";//修改课程简介

    public static String chcourseUnstartUrl = baseUrl + "/chcourse?action=unstart";//未开课程    
    
    public static String chcourseStartUrl = baseUrl + "/chcourse?action=start";//在线课程
    
    public static String chcourseStopUrl = baseUrl + "/chcourse?action=stop";//结束课程
    
    public static String chcourseTopPicUrl = baseUrl + "/chcourse?action=top_pic";//配置课程Top图片
    
    public static String chcoursePlaybackUrl = baseUrl + "/chcourse?action=playback";//课程回放
    
    public static String chcourseSetHideUrl = baseUrl + "/chcourse?action=set_hide";//设置课程不对外显示
    
    public static String chcourseUnstartLiveUrl = baseUrl + "/chcourse?action=unstart_live";//设置未开始的在线课程信息
    
    public static String chcourseOldUrl = baseUrl + "/chcourse?action=old_course";//历史开课列表
    
    public static String chcourseIncDmLikeUrl = baseUrl + "/chcourse?action=incdmlike";//讨论区喜欢
    
    /**
     * Already carries two query parameters, so any further one must be joined with '&'.
     */
    public static String appPackageUrl = baseUrl + "/app_package?action=getall&package_type=1";//获取APP包
    
    public static String favoriteAddUrl = baseUrl + "/shoucang?action=add";//添加收藏记录
    
    public static String favoriteCancelUrl = baseUrl + "/shoucang?action=cancel";//删除收藏记录
    
    public static String favoriteGetAllUrl = baseUrl + "/shoucang?action=getall";//获取收藏记录
    
    public static String chcourseShareUrl = baseUrl + "/chcourse?action=share";//课程分享
    
    public static String homeRecommendXuetuanUrl = baseUrl + "/home?action=recommend_xuetuan";
    
    public static String homeMoreXuetuanUrl = baseUrl + "/home?action=more_xuetuan";
    
    public static String profileSaveUrl 	     = baseUrl +"/profile?action=savesp";//保存（通用）用户个人信息
    
    public static String xuetuanUserRemoveUrl   = baseUrl + "/xuetuan/user?action=remove";//移除用户
    
    public static String chcourseIncPlayUrl     = baseUrl + "/chcourse?action=incplay";//点播课程计数
    
    public static String userWeekCourseUrl      = baseUrl + "/chcourse?action=user_week_course";//本周我的课程
    
    public static String userCourseSummaryUrl   = baseUrl + "/chcourse?action=user_course_summary";//我的课程
    
    public static String chcourseReviewUrl      = baseUrl + "/chcourse?action=review";//课程评价
    
    public static String forumUserNotifyUrl     = baseUrl + "/forum/user?action=notify";//答疑用户信息之通知
    
    public static String forumUserTopicUrl      = baseUrl + "/forum/user?action=topic";//答疑用户信息之问题
    
    public static String forumUserAnswerUrl     = baseUrl + "/forum/user?action=answer";//答疑用户信息之回答
    
    public static String forumUserFollowUrl      = baseUrl + "/forum/user?action=follow";//答疑用户信息之关注
    
    public static String forumTopicAddUrl        = baseUrl + "/forum/topic?action=add";//答疑添加接口
    
    public static String forumAnswerAddUrl       = baseUrl + "/forum/answer?action=add";//问题回答
    
    /**
     * Bare path shared with prepayUrl, payUrl and the xuetuan user join, quit, list and remove
     * fields, which each add their own action parameter.
     */
    public static String xuetuanUserUrl          = baseUrl + "/xuetuan/user";
    
    public static String stsUrl                  = baseUrl + "/sts";
   	
	/**
	 * Last field built from baseUrl. A new endpoint added here also needs a matching assignment in
	 * setBaseUrl, otherwise it stays on the start-up host after a switch.
	 */
	public static String logUrl	                 = baseUrl + "/log";
	
	/** 设置API地址 **/
	public static final void setBaseUrl(String url){
		// Moves every endpoint to a new API root. The fields are plain concatenated strings, so
		// the only way to move them is to reassign each one. baseUrl is stored first because all
		// the assignments after it read it. Pass a root shaped like the constants above: no
		// trailing slash, ending in '/api/' plus apiVersion. A null url is stored as is, and the
		// next assignments embed the text 'null'. Then url.replace for xuebaUrl throws
		// NullPointerException, leaving every later field on the old root.
		baseUrl = url;
		payUrl = baseUrl + "/xuetuan/user?action=pay";//支付   
		prepayUrl = baseUrl + "/xuetuan/user?action=prepare_pay";//预支付
		forumAnswerAddUrl = baseUrl + "/forum/answer?action=add";//问题回答
		forumReplyUrl = baseUrl + "/forum/reply";//答疑回复
		forumAnswerUrl = baseUrl + "/forum/answer";//答疑回答
		forumHomeUrl = baseUrl + "/forum/home";//答疑首页
		forumTopicUrl = baseUrl + "/forum/topic";//答疑主题
		forumUrl = baseUrl + "/forum";//答疑
		shareUrl = baseUrl + "/share";//分享
		
		buluoUrl = baseUrl + "/buluo";//部落
		
		buluoPostUrl = baseUrl + "/buluo/post";//部落动态
		
		buluoCommentUrl = baseUrl + "/buluo/comment";//部落评论
		
		shenzhoufuPayUrl = baseUrl + "/pay/shenzhoufu?action=direct";//神州付付款
	
		/** 1. 登陆注册 **/
		loginUrl = baseUrl + "/login";//登录
		qqSignupUrl = baseUrl + "/signup?action=qq";//QQ登录
		wechatSignupUrl = baseUrl + "/signup?action=wechat";//微信登录
		logoutUrl = baseUrl + "/logout";//登出
		newPwdUrl = baseUrl + "/newpwd";//忘记密码
		signupUrl = baseUrl + "/signup";//注册
		smsUrl = baseUrl + "/sms";//短信
		inviteUrl = baseUrl + "/invite";//确认邀请授权
		checkUidUrl = baseUrl + "/checkuid";//检查uid是否已存在
		studentProfileUrl = baseUrl + "/student/profile?action=get";//获取学生个人信息
		editStudentProfileUrl = baseUrl + "/student/profile?action=edit";//编辑个人信息
		studentTimelineUrl = baseUrl + "/student/timeline?action=list";//时间轴
		
		/** 2. 社交功能 **/
		channelUrl = baseUrl + "/channel";//单个频道
		
		/** 3. 系统功能 **/
		checkUpdateUrl = baseUrl + "/component?action=check_update";//检查更新
		suggestTutorUrl = baseUrl + "/suggest/tutor";//建议导师
		searchUrl = baseUrl + "/search";//搜索				
		// Derives the site root by deleting '/api/' plus apiVersion from url, then appends the
		// page path. For example, passing testServerUrl11 drops its '/api/v1.2' tail, leaving
		// scheme and host. If url lacks that text, replace changes nothing and the page path lands
		// after the full API root. String.replace also removes every occurrence, not just the
		// trailing one.
		xuebaUrl = url.replace("/api/" + apiVersion, "") + "/m/xueba?request_from_source=app";//学霸系列
		xuebaSortUrl = url.replace("/api/" + apiVersion, "") + "/m/xueba?pk=sort&request_from_source=app";//学霸排行
		recommendUrl  = baseUrl + "/recommend";//推荐
		
		// Same stripping as the xueba pages without a page path, so for any root shaped like the
		// constants above, siteUrl ends at the host with no trailing slash.
		siteUrl = url.replace("/api/" + apiVersion, "");
		
		tutorProfileUrl = baseUrl + "/tutor/profile?action=get";//查看导师简历	
		reviewReadUrl = baseUrl + "/review?action=read";//阅读评论		
		hongbaoSendUrl = baseUrl + "/hongbao?action=send";//发红包		
		tutorSetInfoUrl = baseUrl + "/tutor/profile?action=setinfo1";//设置专家信息
		adUrl = baseUrl + "/ad";//广告
		chatUrl = baseUrl + "/chat";//聊天
		chatListUrl = baseUrl + "/chat";//聊天列表
		deleteStudentContactUrl = baseUrl + "/student/contact?action=delete";//删除（学生）通讯信息		
		deleteTutorContactUrl = baseUrl + "/tutor/contact?action=delete";//删除（导师）通讯信息
		uploadUrl = baseUrl + "/upload";//文件上传
		
		xuetuanChatSendUrl = baseUrl + "/xuetuan/chat?action=send";//发送学团聊天
		xuetuanChatPullAfterUrl = baseUrl + "/xuetuan/chat?action=pull_after_ts";//对时间戳之后的聊天
		xuetuanChatPullBeforeUrl = baseUrl + "/xuetuan/chat?action=pull_before_ts";//对时间戳之前的聊天
		xuetuanChatPullLatestUrl = baseUrl + "/xuetuan/chat?action=pull_latest";//对最新的几条聊天
			
		studentMoneyUrl = baseUrl + "/student/money";//学生的币
		rechargeLogUrl = baseUrl + "/student/money?action=rechargelog";//充值纪录
		paymentLogUrl = baseUrl + "/student/money?action=paymentlog";//消费记录
		
		studentQuestionListUrl = baseUrl + "/student/question?action=list";//学生级答疑列表
		studentQuestionAddUrl = baseUrl + "/student/question?action=add";//学生级答疑提交
		studentQuestionCommentUrl = baseUrl + "/student/question?action=comment";//学生级答疑评论
		studentQuestionReviewUrl = baseUrl + "/student/question?action=review";//学生级答疑评价
		questionFindUrl = baseUrl + "/question?action=find";//答疑页面
		
		studentQuestionCancelUrl = baseUrl + "/student/question?action=cancel";//学生级答疑取消
		tutorQuestionAllObtainUrl = baseUrl + "/tutor/question?action=allobtain";//导师级追回答疑	
		tutorQuestionListUrl = baseUrl + "/tutor/question?action=list";//导师级答疑
		studentQuestionCreateUrl = baseUrl + "/student/question?action=add";//学生级答疑提交
		tutorQuestionObtainUrl = baseUrl + "/tutor/question?action=obtain";//导师截答疑
		tutorQuestionDenyUrl = baseUrl + "/tutor/question?action=deny";//导师拒绝答疑
		tutorQuestionAcceptUrl = baseUrl + "/tutor/question?action=accept";//导师接受答疑
		tutorQuestionAbandonUrl = baseUrl + "/tutor/question?action=abandon";//导师扔掉答疑
		tutorQuestionSolvedUrl = baseUrl + "/tutor/question?action=sloved";//导师答疑解决
		
		feedbackSendUrl = baseUrl + "/feedback?action=send";//意见反馈
		appVersionUrl = baseUrl + "/app_version";//获取版本信息
		studentLessonListUrl = baseUrl + "/student/lesson?action=list";// 约课列表
		studentOnlineAddUrl = baseUrl + "/student/online?action=add";//新增线上约课
		studentOfflineAddUrl = baseUrl + "/student/offline?action=add";//新增线下约课
		
		notifySendUrl = baseUrl + "/notify?action=send";//获取服务器消息
		tutorCashoutUrl = baseUrl + "/tutor/money?action=cashout";//提现
		tutorIncomeLogUrl = baseUrl + "/tutor/money?action=incomelog";//（辅导老师）收入纪录
		tutorCashoutLogUrl = baseUrl + "/tutor/money?action=cashoutlog";//（辅导老师）提现纪录
		studentPubInfoUrl = baseUrl + "/student/profile?action=getpubinfo";//获取学生公共信息
		xuetuanDetailUrl = baseUrl + "/xuetuan?action=detail";//学团详情
		xuetuanListUrl = baseUrl + "/xuetuan?action=list";//学团列表
		xuetuanGetUsersUrl = baseUrl + "/xuetuan?action=getusers";//获取学团用户
		xuetuanCanJoinUrl = baseUrl + "/xuetuan?action=canjoin";//用户是否可以加入学团
		xuetuanUserJoinUrl = baseUrl + "/xuetuan/user?action=join";//加入学团
		xuetuanUserQuitUrl = baseUrl + "/xuetuan/user?action=quit";//退出学团
		xuetuanUserListUrl = baseUrl + "/xuetuan/user?action=list";//学团用户列表
		xuetuanByUserUrl = baseUrl + "/xuetuan?action=byuser";//用户的学团列表		
		xuetuanNoticeListUrl = baseUrl + "/xuetuan/notice?action=list";//获取学团通知列表
		xuetuanNoticeDetailUrl = baseUrl + "/xuetuan/notice?action=detail";//获取学团通知详情
		xuetuanDetail2Url = baseUrl + "/xuetuan?action=detail2";//获取学团详细信息
		xuetuanReviewsUrl = baseUrl + "/xuetuan?action=reviews";//获取学团评价
		xuetuanNoticeAddUrl = baseUrl + "/xuetuan/notice?action=add";//添加学团通知
		xuetuanNoticeDeleteUrl = baseUrl + "/xuetuan/notice?action=delete";//删除学团通知
		
		articlePublishedUrl = baseUrl + "/article?action=published";//获取已发布的文章列表
		articleDetailUrl = baseUrl + "/article?action=detail";//获取已发布的文章内容
		
		xuetuanEditUrl = baseUrl + "/xuetuan?action=edit";//获取我管理的学团列表
		studentContactGetUrl = baseUrl + "/student/contact?action=get";//获取学生联系方式
		
		chcourseChannelCoursesUrl = baseUrl + "/chcourse?action=channel_courses";//获取站点下所有开课
		chcourseAddUrl = baseUrl + "/chcourse?action=add";//购买开课
		chcourseDelUrl = baseUrl + "/chcourse?action=del";//退课
		chcourseModifyUrl = baseUrl + "/chcourse?action=modify";//修改课程简介
		chcourseUnstartUrl = baseUrl + "/chcourse?action=unstart";//未开课程    
		chcourseStartUrl = baseUrl + "/chcourse?action=start";//在线课程
		chcourseStopUrl = baseUrl + "/chcourse?action=stop";//结束课程    
		chcourseTopPicUrl = baseUrl + "/chcourse?action=top_pic";//配置课程Top图片
		chcoursePlaybackUrl = baseUrl + "/chcourse?action=playback";//课程回放
		chcourseUnstartLiveUrl = baseUrl + "/chcourse?action=unstart_live";//修改未开始课程的在线讯息
		chcourseOldUrl = baseUrl + "/chcourse?action=old_course";//历史开课列表
		
		appPackageUrl = baseUrl + "/app_package?action=getall&package_type=1";//获取APP包
		
		xuetuanDiscoveryUrl = baseUrl + "/xuetuan/discovery";//学习发现-学团					
		courseDiscoveryUrl = baseUrl + "/course/discovery";//学习发现-课程
		chcourseSetHideUrl = baseUrl + "/chcourse?action=set_hide";//设置课程不对外显示  

		favoriteGetAllUrl = baseUrl + "/shoucang?action=getall";//获取收藏记录    		
		favoriteAddUrl = baseUrl + "/shoucang?action=add";//添加收藏记录    		
		favoriteCancelUrl = baseUrl + "/shoucang?action=cancel";//删除收藏记录    		
		
		chcourseShareUrl = baseUrl + "/chcourse?action=share";//课程分享   
		homeRecommendXuetuanUrl = baseUrl + "/home?action=recommend_xuetuan";// 首页推荐学团
		homeMoreXuetuanUrl = baseUrl + "/home?action=more_xuetuan";//  首页更多学团
		//(通用)
		profileSaveUrl = baseUrl + "/profile?action=savesp";//保存（通用）用户个人信息
		// These profile check and save fields are reassigned here, away from where they are
		// declared. Order among the assignments does not matter, because each one reads only
		// baseUrl.
		checkNewPwdUrl = baseUrl + "/profile?action=checknpwd";//验证新密码填写是否正确
		saveStudentProfileUrl = baseUrl + "/student/profile?action=savesp";//保存(学生)用户个人信息
		checkNicknameUrl = baseUrl + "/profile?action=checknk";//检查昵称是否合法
		checkMobileUrl = baseUrl + "/profile?action=checkmo";//检查手机是否已经被注册	
		channelSuggestUrl = baseUrl + "/suggest/channel?action=suggest";//建议频道
    	courseSuggestUrl = baseUrl + "/suggest/course?action=suggest";//建议课程  
    	
    	xuetuanUserRemoveUrl = baseUrl + "/xuetuan/user?action=remove";//清除用户
    	profileUrl = baseUrl + "/profile";//我
    	chcourseIncDmLikeUrl = baseUrl + "/chcourse?action=incdmlike";//讨论区喜欢   
    	chcourseIncPlayUrl = baseUrl + "/chcourse?action=incplay";//点播课程计数
    	userWeekCourseUrl   = baseUrl + "/chcourse?action=user_week_course";//本周我的课程
    	userCourseSummaryUrl = baseUrl + "/chcourse?action=user_course_summary";//我的课程
    	chcourseReviewUrl = baseUrl + "/chcourse?action=review";//课程评价
    	
    	forumUserNotifyUrl = baseUrl + "/forum/user?action=notify";//答疑用户信息之通知
    	forumUserTopicUrl = baseUrl + "/forum/user?action=topic";//答疑用户信息之问题
    	forumUserAnswerUrl = baseUrl + "/forum/user?action=answer";//答疑用户信息之回答
    	forumUserFollowUrl = baseUrl + "/forum/user?action=follow"; //答疑用户信息之关注
    	forumTopicAddUrl = baseUrl +"/forum/topic?action=add";
    	
    	
    	// Together with the assignments above, these cover every baseUrl-derived field declared in
    	// the class, so after a normal return none still holds the previous root.
    	xuetuanUserUrl = baseUrl + "/xuetuan/user";
    	stsUrl         = baseUrl + "/sts"; //sts Token
    	logUrl         = baseUrl + "/log";
    	
	}

}
