/*
 * Converts server JSON responses into the app's model objects, using only static methods and no
 * fields of its own. Methods that take a raw response string parse it, usually step into its
 * detail object, and pass sub-objects to the JSONObject variants; for example, parseReviewPage
 * calls parseReviewPageJson, which calls parseReview. Keys read with getX are required and throw
 * JSONException when absent, while optX reads fall back to defaults. Some methods read or write
 * shared static state on MainApplication (userInfo, userType, debugMode). parseWeekSchedule builds
 * a 7 by 30 grid of half-hour slots from 8:00 to 23:00 and relies on three private helpers to
 * align start times and cut courses that span several slots.
 */
package com.ixraren.jixue.download;

import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.model.Attachment;
import com.ixraren.jixue.model.Channel;
import com.ixraren.jixue.model.ChatMessage2;
import com.ixraren.jixue.model.Course;
import com.ixraren.jixue.model.DailyEntry;
import com.ixraren.jixue.model.ExtendedRecord;
import com.ixraren.jixue.model.GroupDetail;
import com.ixraren.jixue.model.LessonDetail;
import com.ixraren.jixue.model.PushMessage;
import com.ixraren.jixue.model.UserProfile;
import com.ixraren.jixue.data.json.Badge;
import com.ixraren.jixue.util.ChatTypes;
import com.ixraren.jixue.util.PinyinHelper;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiJsonParser {

	/**
	 * Reads the common response envelope. code is required, and text and hash default to empty
	 * strings. notify_text is only read from detail when code is 0, so a non-zero response may
	 * omit detail, but a zero response without detail throws. An empty notify_text is stored as
	 * null, so callers test resultData for null rather than for emptiness. The untouched input is
	 * kept in resultString.
	 */
	public static Models.Result parseApiResult(String jsonData) throws Exception {
		Models.Result jo = new Models.Result();
		JSONObject jr = new JSONObject(jsonData);

		jo.resultCode = jr.getInt("code");
		jo.empty = jr.optString("text", "");
		if (jo.resultCode == 0) {
			jo.resultData = jr.getJSONObject("detail").optString("notify_text", "");
			if (TextUtils.isEmpty(jo.resultData)) {
				jo.resultData = null;
			}
		}
		jo.extra = jr.optString("hash");
		jo.resultString = jsonData;

		return jo;
	}

	/**
	 * Passes the detail object to the shared MainApplication.userInfo, which must already be set.
	 * A missing detail key throws before userInfo is touched.
	 */
	public static void dispatchDetail(String jsonData) throws Exception {
		JSONObject jr = new JSONObject(jsonData);
		jr = jr.getJSONObject("detail");
		MainApplication.userInfo.applyLoginJson(jr);
	}

	/**
	 * Only channelType 3 (a channel: name, id and first leader) and 1 (a person: name, cid,
	 * user_id) fill c. For any other value c stays null, and reading c.name below throws
	 * NullPointerException. For channels, the leader id is 0 when leaders is absent or empty.
	 */
	public static Contact parseContact(JSONObject jc, int type, int channelType) throws Exception {
		Contact c = null;
		if (channelType == 3) {
			JSONArray ja = jc.optJSONArray("leaders");
			int leaderId = 0;
			if (ja != null && ja.length() > 0) {
				leaderId = ja.getJSONObject(0).getInt("user_id");
			}
			c = new Contact(jc.getString("channel_name"), jc.getString("channel_id"), leaderId);
			c.photo = jc.getString("photo_url");
		} else if (channelType == 1) {
			c = new Contact(jc.getString("name"), jc.getString("cid"), jc.getInt("user_id"));
			c.photo = jc.getString("photo");
		}
		// sortName holds the pinyin form of the display name. extra_info keeps the whole source
		// JSON text, and Contact.getExtraObject derives extra_object from the chat type and that
		// text.
		c.sortName = PinyinHelper.getInstance().toPinyin(c.name);
		c.chatType = type;
		c.channel_type = channelType;
		c.extra_info = jc.toString();
		c.extra_object = Contact.getExtraObject(type, c.extra_info);
		return c;
	}

	/**
	 * Friends are always built as user type 2 on channel type 1, with the chat type derived from
	 * that user type. cid is optional and defaults to an empty string, while name, user_id and
	 * photo are required.
	 */
	public static Contact parseFriendContact(JSONObject jc) throws Exception {
		Contact c = new Contact(jc.getString("name"), jc.optString("cid", ""), jc.getInt("user_id"));
		c.photo = jc.getString("photo");
		c.sortName = PinyinHelper.getInstance().toPinyin(c.name);
		c.chatType = ChatTypes.ChatType.fromUserType(2);
		c.channel_type = 1;
		c.userType = 2;
		c.extra_info = jc.toString();
		c.extra_object = Contact.getExtraObject(c.chatType, c.extra_info);
		return c;
	}

	public static ArrayList<LessonDetail.Member> parseSubjects(String jsonData) throws JSONException {
		final JSONArray subArray = new JSONArray(jsonData);
		return parseSubjectArray(subArray);
	}

	/**
	 * Each Member field takes the value of a differently named key, as written. parseTeacher fills
	 * its members with the same key mapping inline, so a change to the mapping has to be made in
	 * both places. A JSON array of length 0 yields an empty list, not null.
	 */
	public static ArrayList<LessonDetail.Member> parseSubjectArray(final JSONArray subArray) throws JSONException {
		final ArrayList<LessonDetail.Member> subjects = new ArrayList<LessonDetail.Member>(subArray.length());
		for (int i = 0; i < subArray.length(); i++) {
			final JSONObject subRecord = subArray.getJSONObject(i);

			LessonDetail.Member subject = new LessonDetail.Member();
			subject.level = subRecord.getInt("img");
			subject.userId = subRecord.getInt("subject_id");
			subject.verified = subRecord.getBoolean("best");
			subject.online = subRecord.getBoolean("choose");
			subject.name = subRecord.getString("description");
			subject.photo = subRecord.getString("name");
			subjects.add(subject);
		}

		return subjects;
	}

	/**
	 * Most keys are required and throw JSONException when absent. Only full_photo, xuetuans,
	 * articles and tribes are optional, and the three optional arrays produce empty lists rather
	 * than null. Fields are paired with keys exactly as the server names them.
	 */
	public static LessonDetail parseTeacher(JSONObject jp) throws JSONException {
		LessonDetail lecture = new LessonDetail();
		// basic
		lecture.status = jp.getInt("sex");
		lecture.goodReviewCount = jp.getInt("city");
		lecture.district = jp.getString("cid");
		lecture.education = jp.getString("name");
		lecture.id = jp.getInt("status");
		lecture.name = jp.getString("photo");
		lecture.endTime = jp.getString("school");
		lecture.maxUsers = jp.getInt("province");
		lecture.hasMore = jp.getBoolean("enabled");
		lecture.photo = jp.getString("interest");
		lecture.cover = jp.getString("sign_text");
		lecture.badCount = jp.getInt("bad_review");
		lecture.title = jp.optString("full_photo", "");
		lecture.goodCount = jp.getInt("good_review");
		lecture.createdAt = jp.getString("experience");
		lecture.lessonCount = jp.getInt("offline_price");
		lecture.courseName = jp.getString("introduction");
		lecture.price = jp.getDouble("online_price");
		lecture.generalCount = jp.getInt("general_review");
		lecture.startTime = jp.getLong("last_chat_time");
		lecture.finished = jp.getBoolean("auth_approved");
		lecture.subject = jp.getString("last_chat_text");
		// tags
		JSONArray ja = jp.getJSONArray("location");
		lecture.tags = new String[ja.length()];
		for (int i = 0; i < ja.length(); i++) {
			lecture.tags[i] = ja.getString(i);
		}
		// scores
		ja = jp.getJSONArray("schedule_list");
		lecture.scores = new int[ja.length()];
		for (int i = 0; i < ja.length(); i++) {
			lecture.scores[i] = ja.getInt(i);
		}
		// subjects
		ja = jp.getJSONArray("subjects");
		lecture.members = new ArrayList<LessonDetail.Member>(ja.length());
		for (int i = 0; i < ja.length(); i++) {
			JSONObject jb = ja.getJSONObject(i);
			LessonDetail.Member sub = new LessonDetail.Member();
			sub.level = jb.getInt("img");
			sub.userId = jb.getInt("subject_id");
			sub.verified = jb.getBoolean("best");
			sub.online = jb.getBoolean("choose");
			sub.name = jb.getString("description");
			sub.photo = jb.getString("name");
			lecture.members.add(sub);
		}
		// reviews
		LessonDetail.ActivityPage p = parseReviewPageJson(jp.getJSONObject("reviews"));
		lecture.joined = p.hasMore;
		lecture.activities = p.items;

		lecture.unreadChat = jp.getInt("unread_chat");
		lecture.userId = jp.getInt("user_id");
		lecture.reviewTotal = jp.getInt("level");
		lecture.statusText = jp.getString("wap_home_url");
		lecture.shareUrl = jp.getString("profession");
		lecture.detailUrl = jp.getString("education");
		lecture.questionCount = jp.getInt("total_seconds_of_lesson");
		lecture.lessonSeconds = jp.getInt("total_of_sloved_question");
		lecture.channels = new ArrayList<Channel>();
		ja = jp.optJSONArray("xuetuans");
		if (ja != null) {
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo = ja.getJSONObject(i);
				lecture.channels.add(Channel.parse(jo));
			}
		}
		lecture.relatedList = new ArrayList<ExtendedRecord>();
		ja = jp.optJSONArray("articles");
		if (ja != null) {
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo = ja.getJSONObject(i);
				ExtendedRecord er = new ExtendedRecord();
				er.docId = jo.getInt("doc_id");
				er.summary = jo.getString("summary");
				er.title = jo.getString("title");
				lecture.relatedList.add(er);
			}
		}
		lecture.notes = new ArrayList<Badge>();
		ja = jp.optJSONArray("tribes");
		if (ja != null) {
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo = ja.getJSONObject(i);
				Badge tag = new Badge();
				// count receives the tribe's id rather than a tally.
				tag.count = jo.getInt("id");
				tag.title = jo.getString("name");
				tag.icon = jo.getString("icon");
				lecture.notes.add(tag);
			}
		}
		return lecture;
	}

	/**
	 * tutors and xuetuans are each objects with a total and a list. total is read separately from
	 * the list, and nothing here checks that it matches the list length, so a page may show fewer
	 * items than total. cid is optional, and every other key is required.
	 */
	public static UserProfile parseTutorProfile(JSONObject jo) throws Exception {
		UserProfile lv = new UserProfile();

		lv.cid = jo.optString("cid", "");
		lv.userId = jo.getInt("user_id");
		lv.sex = jo.getInt("sex");
		lv.province = jo.getInt("province");
		lv.city = jo.getInt("city");
		lv.grade = jo.getInt("grade");
		lv.level = jo.getInt("level");
		lv.name = jo.getString("name");
		lv.signText = jo.getString("sign_text");
		lv.school = jo.getString("school2");
		lv.photo = jo.getString("photo");
		lv.totalLessonSeconds = jo.getInt("total_seconds_of_lesson");
		lv.totalSolvedQuestions = jo.getInt("total_of_sloved_questin");
		lv.totalGoodReview = jo.getInt("total_good_review");

		lv.tutors = new ArrayList<UserProfile.TutorItem>();
		lv.tutorsTotal = jo.getJSONObject("tutors").getInt("total");
		JSONArray array = jo.getJSONObject("tutors").getJSONArray("list");
		for (int j = 0; j < array.length(); j++) {
			JSONObject jc = array.getJSONObject(j);
			UserProfile.TutorItem tutor = new UserProfile.TutorItem();
			tutor.photo = jc.getString("photo");
			tutor.userId = jc.getInt("user_id");
			lv.tutors.add(tutor);
		}

		lv.xuetuans = new ArrayList<Channel>();
		lv.xuetuansTotal = jo.getJSONObject("xuetuans").getInt("total");
		array = jo.getJSONObject("xuetuans").getJSONArray("list");
		for (int j = 0; j < array.length(); j++) {
			JSONObject jc = array.getJSONObject(j);
			Channel ch = Channel.parse(jc);
			lv.xuetuans.add(ch);
		}

		return lv;
	}

	/**
	 * Reads an upload/file result from detail and stores is_image, url, filename, ext and id in
	 * Profile fields as paired here. All five keys are required.
	 */
	public static Models.Profile parseFileInfo(String jsonData) throws Exception {
		Models.Profile metadata = new Models.Profile();
		JSONObject jo = new JSONObject(jsonData);
		JSONObject jd = jo.getJSONObject("detail");

		{
			metadata.verified = jd.getBoolean("is_image");
			metadata.name = jd.getString("url");
			metadata.city = jd.getString("filename");
			metadata.grade = jd.getString("ext");
			metadata.bio = jd.getString("id");
		}

		return metadata;
	}

	/**
	 * The returned list has a fixed shape: an empty string at index 0, then one ScheduleEvent per
	 * event, then sign_time last. For example, 3 events give 5 entries, with events at indices 1
	 * to 3 and sign_time at index 4. Callers index into it by position, so the two framing entries
	 * must stay.
	 */
	public static ArrayList<Object> parseScheduleEvents(String jsonData) throws Exception {
		JSONObject jo = new JSONObject(jsonData);
		JSONObject day = jo.getJSONObject("detail");
		ArrayList<Object> results = new ArrayList<Object>();
		results.add("");
		JSONArray events = day.getJSONArray("events");
		for (int i = 0; i < events.length(); i++) {
			JSONObject event = events.getJSONObject(i);
			Models.ScheduleEvent schedElement = new Models.ScheduleEvent();
			schedElement.type = event.getString("type");
			schedElement.course = event.getInt("course");
			schedElement.duration = event.getInt("duration");
			schedElement.startTime = event.getString("starttime");
			schedElement.tutorName = event.getString("tutor_name");
			results.add(schedElement);
		}
		results.add(day.getString("sign_time"));
		return results;
	}

	public static ArrayList<Models.Course> parseLessons(String jsonData) throws Exception {
		ArrayList<Models.Course> courses = new ArrayList<Models.Course>();
		JSONObject jr = new JSONObject(jsonData);
		JSONObject jd = jr.getJSONObject("detail");

		// The value is discarded. This call only makes the parse fail when detail lacks an integer
		// status.
		jd.getInt("status");

		JSONArray ja = jd.getJSONArray("lessons");
		for (int i = 0; i < ja.length(); i++) {
			JSONObject lsn = ja.getJSONObject(i);
			Models.Course item = new Models.Course();
			item.courseId = lsn.getInt("status");
			item.courseType = lsn.getInt("cost");
			item.lessonIndex = lsn.getInt("duration");
			item.maxCount = lsn.getInt("lesson_id");
			item.lessonCount = lsn.getInt("price");
			item.teacherName = lsn.getString("starttime");
			item.teacherAvatar = lsn.getString("created_at");
			item.updateTime = lsn.getLong("timestamp");
			// Each lesson must carry a tutor object; its name, photo and user_id fill three of the
			// course fields.
			JSONObject tcr = lsn.getJSONObject("tutor");
			item.notice = tcr.getString("name");
			item.remark = tcr.getString("photo");
			item.price = tcr.getInt("user_id");
			item.courseName = lsn.getString("type");
			item.courseCover = lsn.getString("course");
			item.classRoom = lsn.getString("student");
			item.schedule = lsn.getString("mobile");
			courses.add(item);
		}
		return courses;
	}

	/**
	 * If any question fails to parse, the exception propagates and the whole list is lost; no
	 * partial list is returned.
	 */
	public static ArrayList<Models.Detail> parseQuestions(String jsonData) throws Exception {
		ArrayList<Models.Detail> questionList = new ArrayList<Models.Detail>();
		JSONObject jo = new JSONObject(jsonData);
		JSONObject jr = jo.getJSONObject("detail");
		JSONArray ja = jr.getJSONArray("questions");
		for (int i = 0; i < ja.length(); i++) {
			JSONObject jd = ja.getJSONObject(i);
			questionList.add(parseQuestion(jd));
		}
		return questionList;
	}

	/**
	 * attachs and answer_attachs use the same attachment mapping and fill attachments and images
	 * respectively. comments become Notice entries keyed by sender_* names, unlike parseComment,
	 * which reads uid/uname/ts.
	 */
	public static Models.Detail parseQuestion(JSONObject question) throws JSONException {

		Models.Detail item = new Models.Detail();
		item.status = question.getInt("question_id");
		item.page = question.getInt("status");
		item.total = question.getInt("actual_paid");
		item.headline = question.getString("text");
		item.shareUrl = question.getString("title");
		item.attachments = new ArrayList<Models.Attachment>();
		JSONArray ja = question.getJSONArray("attachs");
		for (int j = 0; j < ja.length(); j++) {
			JSONObject jf = ja.getJSONObject(j);
			Models.Attachment att = new Models.Attachment();
			att.fileName = jf.getString("url");
			att.fileUrl = jf.getString("source");
			att.mimeType = jf.getString("oid");
			att.thumbUrl = jf.getString("name");
			att.isImage = jf.getBoolean("is_image");
			item.attachments.add(att);
		}
		item.description = question.getString("create_time");
		item.images = new ArrayList<Models.Attachment>();
		ja = question.getJSONArray("answer_attachs");
		for (int j = 0; j < ja.length(); j++) {
			JSONObject jf = ja.getJSONObject(j);
			Models.Attachment att = new Models.Attachment();
			att.fileName = jf.getString("url");
			att.fileUrl = jf.getString("source");
			att.mimeType = jf.getString("oid");
			att.thumbUrl = jf.getString("name");
			att.isImage = jf.getBoolean("is_image");
			item.images.add(att);
		}
		item.likeCount = question.getInt("cost");
		item.commentCount = question.getInt("live_seconds");
		item.shareUrl = question.getString("title");
		item.tags = new ArrayList<Models.Notice>();
		ja = question.getJSONArray("comments");
		for (int j = 0; j < ja.length(); j++) {
			JSONObject jt = ja.getJSONObject(j);
			Models.Notice tag = new Models.Notice();
			tag.type = jt.getInt("sender_id");
			tag.title = jt.getString("sender_name");
			tag.content = jt.getString("photo_url");
			tag.author = jt.getString("text");
			tag.date = jt.getString("datetime");
			tag.time = jt.getLong("timestamp");
			item.tags.add(tag);
		}
		JSONObject jt = null;
		// The counterpart object is chosen by the shared MainApplication.userType: 1 reads tutor
		// and 2 reads student. userType must be 1 or 2; for any other value jt stays null and the
		// optString call below throws NullPointerException.
		if (MainApplication.userType == 1) {
			jt = question.getJSONObject("tutor");
		} else if (MainApplication.userType == 2) {
			jt = question.getJSONObject("student");
		}
		item.avatar = jt.optString("name");
		item.nickname = jt.optString("photo");
		// The counterpart fields are optional: a missing user_id gives -1, and missing strings
		// give an empty string.
		item.level = jt.optInt("user_id", -1);
		item.school = question.getString("answer_text");
		item.grade = question.getString("answer_time");
		// review must be present as an object, but its fields are optional, and a missing score
		// becomes -1.
		jt = question.getJSONObject("review");
		item.subject = jt.optString("name");
		item.teacher = jt.optString("datetime");
		item.score = jt.optInt("score", -1);
		item.room = jt.optString("text");
		item.createTime = question.getLong("timestamp");
		return item;
	}

	/**
	 * Parses a single comment from detail into the same Notice fields used for question comments,
	 * but with the keys uid, uname and ts.
	 */
	public static Models.Notice parseComment(String jsonData) throws Exception {
		Models.Notice item = new Models.Notice();
		JSONObject jo = new JSONObject(jsonData);
		JSONObject jr = jo.getJSONObject("detail");
		item.type = jr.getInt("uid");
		item.title = jr.getString("uname");
		item.content = jr.getString("photo_url");
		item.author = jr.getString("text");
		item.date = jr.getString("datetime");
		item.time = jr.getLong("ts");
		return item;
	}

	public static Models.Record parseReply(String jsonData) throws Exception {
		Models.Record item = new Models.Record();
		JSONObject jo = new JSONObject(jsonData);
		JSONObject jr = jo.getJSONObject("detail");
		item.resultStatus = jr.getInt("id");
		item.pageIndex = jr.getInt("status");
		item.pageCount = jr.getInt("uid");
		item.title = jr.getString("uname");
		item.subject = jr.getString("photo_url");
		item.teacher = jr.getString("text");
		item.room = jr.getString("datetime");
		item.timestamp = jr.getLong("ts");
		return item;
	}

	/**
	 * Returns null whenever code is non-zero, so callers must check for null before use.
	 * force_upgrade defaults to false when missing, and the other detail keys are required.
	 */
	public static Models.Options parseVersionInfo(String jsonData) throws Exception {
		JSONObject jo = new JSONObject(jsonData);

		int resultCode = jo.getInt("code");
		if (resultCode == 0) {
			Models.Options opt = new Models.Options();

			JSONObject detail = jo.getJSONObject("detail");

			opt.autoplay = detail.optBoolean("force_upgrade");
			opt.enabledFlag = detail.getBoolean("has_new_version");
			opt.language = detail.getString("download_url");
			opt.pageSize = detail.getInt("latest_version_code");
			opt.sortOrder = detail.getString("latest_version_name");

			JSONArray versionInfo = detail.getJSONArray("descriptions");
			opt.filters = new String[versionInfo.length()];
			for (int i = 0; i < versionInfo.length(); i++) {
				// Each description is cast directly. An element that is not a JSON string throws
				// ClassCastException rather than JSONException.
				opt.filters[i] = (String) versionInfo.get(i);
			}

			return opt;

		} else {
			return null;
		}
	}

	/**
	 * Every read uses optX, so missing keys give 0, an empty string or 0L. Any exception is caught
	 * and printed only in debug mode; the caller gets no signal and msg may be left partly filled.
	 */
	public static void fillPushMessage(PushMessage msg, JSONObject jo) {
		try {
			msg.fromId = jo.optInt("from_id");
			msg.hongbaoId = jo.optInt("hongbao_id");
			msg.lessonId = jo.optInt("lesson_id");
			msg.money = jo.optInt("money");
			msg.msgId = jo.optString("msg_id");
			msg.qStatus = jo.optInt("q_status");
			msg.qText = jo.optString("q_text");
			msg.qTitle = jo.optString("q_title");
			msg.questionId = jo.optInt("question_id");
			msg.text = jo.optString("text");
			msg.timestamp = jo.optLong("timestamp");
			msg.type = jo.optInt("type");
			msg.url = jo.optString("url");
			msg.userId = jo.optInt("user_id");
		} catch (Exception e) {
			if (MainApplication.debugMode) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns false when any step throws. Fields set before the failure stay on msg. The exception
	 * is printed only in debug mode.
	 */
	public static boolean fillChatChannel(ChatMessage2 msg, JSONObject jo) {
		boolean ret = true;
		try {
			msg.sortOrder = jo.optBoolean("is_ated", false) ? 1 : 0;
			// chatId keeps the whole JSON text. getExtra runs at this point, so it sees sortOrder
			// and chatId as just set, but none of the fields assigned below.
			msg.chatId = jo.toString();
			msg.extra = ChatMessage2.getExtra(msg);
			// Chat type 4 is a channel and requires channel_id, channel_name, photo_url and a
			// non-empty leaders array; its first leader becomes serverId. A missing or empty
			// leaders array throws, so the method returns false.
			if (msg.chatType == 4) {
				msg.senderName = jo.getString("channel_id");
				msg.avatar = jo.getString("channel_name");
				msg.serverId = jo.getJSONArray("leaders").getJSONObject(0).getInt("user_id");
				msg.nickname = jo.getString("photo_url");
				msg.timestamp = jo.optLong("last_chat_time", -1);
				msg.contentType = jo.optInt("last_chat_type", 1);
				msg.text = jo.optString("last_chat_text", "");
				msg.localStatus = jo.optInt("num_of_unread_chat", 0);
			} else {
				msg.serverId = jo.optInt("pid", -1);
				msg.senderName = jo.optString("cid", "");
				msg.avatar = jo.optString("name", "");
				msg.nickname = jo.optString("photo", "");
				msg.timestamp = jo.optLong("last_chat_time", -1);
				msg.contentType = jo.optInt("last_chat_type", 1);
				msg.text = jo.optString("last_chat_text", "");
				msg.localStatus = jo.optInt("unread_chat", 0);
				// Types 2 and 3 replace whatever the JSON gave with a fixed display name, a fixed
				// peer id (1000 or 2000) and a key of the form P:peer:ownUserId. Because of this,
				// their senderName is never empty.
				switch (msg.chatType) {
				case 2:
					msg.avatar = "学团管管";
					msg.senderName = "P" + ":" + "1000" + ":" + MainApplication.userInfo.userId;
					msg.serverId = 1000;
					msg.nickname = "";
					break;
				case 3:
					msg.avatar = "学团私信";
					msg.senderName = "P" + ":" + "2000" + ":" + MainApplication.userInfo.userId;
					msg.serverId = 2000;
					msg.nickname = "";
					break;
				}
				// When cid was absent, a key is built from the two user ids with the smaller one
				// first, so both sides of a conversation get the same key. For example, own id 57
				// with peer 120 gives P:57:120, and own id 300 with peer 120 gives P:120:300.
				// Equal ids take the else branch.
				if (msg.senderName.equals("")) {
					if (MainApplication.userInfo.userId > msg.serverId) {
						msg.senderName = "P:" + msg.serverId + ":" + MainApplication.userInfo.userId;
					} else {
						msg.senderName = "P:" + MainApplication.userInfo.userId + ":" + msg.serverId;
					}
				}
			}
		} catch (Exception e) {
			ret = false;
			if (MainApplication.debugMode) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	public static LessonDetail.ActivityPage parseReviewPage(String jsonData) throws Exception {
		JSONObject jo = new JSONObject(jsonData);
		JSONObject jb = jo.getJSONObject("detail");
		return parseReviewPageJson(jb);
	}

	/**
	 * has_more is required. Items come from reviews when that array exists, otherwise from data.
	 * If neither key is present, getJSONArray throws JSONException.
	 */
	public static LessonDetail.ActivityPage parseReviewPageJson(JSONObject jb) throws JSONException {
		LessonDetail.ActivityPage page = new LessonDetail.ActivityPage();
		page.hasMore = jb.getBoolean("has_more");
		ArrayList<LessonDetail.ActivityItem> items = new ArrayList<LessonDetail.ActivityItem>();
		JSONArray ja = jb.optJSONArray("reviews");
		if (ja == null) {
			ja = jb.getJSONArray("data");
		}
		for (int i = 0; i < ja.length(); i++) {
			JSONObject jt = ja.getJSONObject(i);
			items.add(parseReview(jt));
		}
		page.items = items;
		return page;
	}

	/**
	 * Fields are paired with keys as written. source defaults to a fixed literal and datetime to
	 * an empty string, and every other key is required.
	 */
	public static LessonDetail.ActivityItem parseReview(JSONObject jt) throws JSONException {
		LessonDetail.ActivityItem item = new LessonDetail.ActivityItem();
		item.url = jt.getString("created_at");
		item.title = jt.getString("name");
		item.subtitle = jt.getString("photo");
		item.createdAt = jt.getString("text");
		item.id = jt.getInt("user_id");
		item.count = jt.getInt("score");
		item.type = jt.optString("source", "Hongbao");
		item.icon = jt.optString("datetime");
		return item;
	}

	public static GroupDetail.ReviewPage parseFeedPage(String jsonData) throws Exception {
		JSONObject jo = new JSONObject(jsonData);
		JSONObject jb = jo.getJSONObject("detail");
		return parseFeedPageJson(jb);
	}

	/**
	 * The item array must be under data. When it is absent, optJSONArray returns null and the
	 * following getJSONArray call throws JSONException. Each entry is parsed by
	 * GroupDetail.Review.parse.
	 */
	public static GroupDetail.ReviewPage parseFeedPageJson(JSONObject jb) throws JSONException {
		GroupDetail.ReviewPage page = new GroupDetail.ReviewPage();
		page.hasMore = jb.getBoolean("has_more");
		ArrayList<GroupDetail.Review> items = new ArrayList<GroupDetail.Review>();
		JSONArray ja = jb.optJSONArray("data");
		if (ja == null) {
			ja = jb.getJSONArray("data");
		}
		for (int i = 0; i < ja.length(); i++) {
			JSONObject jt = ja.getJSONObject(i);
			items.add(GroupDetail.Review.parse(jt));
		}
		page.reviews = items;
		return page;
	}

	/**
	 * Differs from parseNoticeWithText only in its third field: summary goes into fileName here,
	 * while that method puts text into thumbUrl.
	 */
	public static Attachment parseNotice(JSONObject j) throws JSONException {
		Attachment attachment = new Attachment();

		attachment.type = j.getInt("index");
		attachment.url = j.getString("title");
		attachment.fileName = j.getString("summary");
		attachment.mimeType = j.getString("created_at_text");
		return attachment;
	}

	public static Attachment parseNoticeWithText(JSONObject j) throws JSONException {
		Attachment attachment = new Attachment();

		attachment.type = j.getInt("index");
		attachment.url = j.getString("title");
		attachment.thumbUrl = j.getString("text");
		attachment.mimeType = j.getString("created_at_text");
		return attachment;
	}

	public static ExtendedRecord parseDocument(JSONObject doc) throws JSONException {
		ExtendedRecord record = new ExtendedRecord();
		record.docId = doc.getInt("doc_id");
		record.updateTime = doc.getString("update_time");
		record.title = doc.getString("title");
		record.summary = doc.getString("summary");
		return record;
	}

	/**
	 * Extends the parseDocument fields with text into name and rich_text into tag. All six keys
	 * are required.
	 */
	public static ExtendedRecord parseRichDocument(JSONObject doc) throws JSONException {
		ExtendedRecord record = new ExtendedRecord();
		record.docId = doc.getInt("doc_id");
		record.updateTime = doc.getString("update_time");
		record.title = doc.getString("title");
		record.name = doc.getString("text");
		record.summary = doc.getString("summary");
		record.tag = doc.getString("rich_text");
		return record;
	}

	/**
	 * courses is read with optJSONArray but is effectively required, because a missing array
	 * leaves ca null and length() throws NullPointerException. A non-object element makes
	 * optJSONObject return null, and parseCourse then fails on it.
	 */
	public static ArrayList<Course> parseCourses(JSONObject detailObj) throws JSONException {
		ArrayList<Course> courses = new ArrayList<Course>();
		JSONArray ca = detailObj.optJSONArray("courses");
		for (int i = 0; i < ca.length(); i++) {
			Course course = parseCourse(ca.optJSONObject(i));
			courses.add(course);
		}
		return courses;
	}

	/**
	 * Timestamps and length are kept as strings. The six flags default to false and year to an
	 * empty string. The reviewed flag is read from the key reviewd, as the server sends it.
	 */
	public static Course parseCourse(JSONObject cj) throws JSONException {
		Course course = new Course();
		course.status = cj.getInt("status");
		course.courseId = cj.getInt("course_id");
		course.year = cj.optString("year", "");
		course.startTimestampPlan = cj.getString("start_timestamp_plan");
		course.endTimestampPlan = cj.getString("end_timestamp_plan");
		course.startTimestampActual = cj.getString("start_timestamp_actual");
		course.endTimestampActual = cj.getString("end_timestamp_actual");
		course.length = cj.getString("length");
		course.title = cj.getString("title");
		course.desc = cj.getString("desc");
		course.played = cj.optBoolean("played", false);
		course.latest = cj.optBoolean("latest", false);
		course.reviewed = cj.optBoolean("reviewd", false);
		course.canPlay = cj.optBoolean("can_play", false);
		course.canAttend = cj.optBoolean("can_attend", false);
		course.isFree = cj.optBoolean("is_free", false);
		return course;
	}

	/**
	 * 解析课程列表
	 * 
	 * @return List<DailyEntry>
	 */
	public static Object parseCourseItems(String jsonData) {
		// The list stays null until detail and courses have been read, and it is reset to null on
		// any exception. Callers therefore receive either a complete list or null, never a partial
		// one.
		List<DailyEntry> list = null;
		try {
			JSONObject jo = new JSONObject(jsonData);
			JSONObject detail = jo.getJSONObject("detail");

			JSONArray courses = detail.getJSONArray("courses");

			list = new ArrayList<DailyEntry>();
			for (int i = 0; i < courses.length(); i++) {
				JSONObject obj = courses.getJSONObject(i);
				DailyEntry item = DailyEntry.parse(obj);
				// Entries for which DailyEntry.parse returns null are skipped, so the list can be
				// shorter than the JSON array.
				if (item != null) {
					list.add(item);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	/**
	 * Returns a list of xuetuan Course, or null if any step throws.
	 */
	public static Object parseXuetuanCourses(String jsonData) {
		List<com.ixraren.xuetuan.model.Course> list = null;
		try {
			JSONObject jo = new JSONObject(jsonData);
			JSONObject detail = jo.getJSONObject("detail");

			JSONArray courses = detail.getJSONArray("courses");

			list = new ArrayList<com.ixraren.xuetuan.model.Course>();
			for (int i = 0; i < courses.length(); i++) {
				JSONObject obj = courses.getJSONObject(i);
				// Unlike parseCourseItems, nothing checks the result here, so whatever fromJson
				// returns, including null, is added.
				list.add(com.ixraren.xuetuan.model.Course.fromJson(obj));

			}
		} catch (Exception e) {
			Log.e("ddd", "解析出错！");
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	public static Object parseWeekSchedule(String jsonData) {
		// The grid is indexed as [weekday][slot]. Weekday 0 is Monday through 6 for Sunday, and
		// slot 0 is 8:00 through 29 for 22:30. Only a JSONException yields null; a
		// NumberFormatException from parsing timestamps propagates to the caller.
		List<Course>[][] ret = null;
		try {
			JSONObject jo = new JSONObject(jsonData);
			JSONObject jr = jo.getJSONObject("detail");
			JSONArray ja = jr.getJSONArray("courses");
			int[] size = { 7, 30 };
			// The generic array is created through reflection and cast without a check. Cells stay
			// null until a course lands in them, so readers must test each cell for null.
			ret = (List<Course>[][]) Array.newInstance(List.class, size);
			List<Course> stack = null;
			long lastTime = 0;
			Time t = new Time();
			int lastDay = -1;
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jc = ja.getJSONObject(i);
				Course course = new Course();
				course.status = jc.getInt("status");
				course.courseId = jc.getInt("course_id");
				course.startTimestampPlan = jc.getString("start_timestamp_plan");
				course.endTimestampPlan = jc.getString("end_timestamp_plan");
				// Both ends are rounded down to the half hour before any slot is computed, so
				// every course starts exactly on a slot boundary.
				course.startTimestampPlan = alignToHalfHour(t, course.startTimestampPlan);
				course.endTimestampPlan = alignToHalfHour(t, course.endTimestampPlan);
				course.title = jc.getString("title");
				course.color = jc.getString("color");
				course.channelId = jc.getString("channel_id");

				// The timestamp strings hold values 1000 times what is passed to Time.set, and the
				// helpers below write values back in the same scale. Any new code must keep this
				// divide-and-multiply pairing.
				long curTime = Long.parseLong(course.startTimestampPlan) / 1000;
				t.set(curTime);
				// Courses starting at 23:00 or later, or before 8:00, have no slot and are
				// skipped. They leave stack and lastTime unchanged, so they do not affect
				// grouping.
				if (t.hour >= 23 || t.hour < 8) {
					continue;
				}
				List<Course> slot;
				// Consecutive courses with the same start share the previous slot list. This
				// relies on the server listing courses ordered by start time.
				if (lastTime != 0 && curTime == lastTime) {
					slot = stack;
				} else {
					// Time.weekDay counts Sunday as 0, so it is shifted to a Monday-first index.
					// The slot is two per hour from 8:00: for example, Wednesday 14:30 maps to
					// week 2 and pos (14 - 8) * 2 + 1 = 13.
					int week = (t.weekDay == 0) ? 6 : t.weekDay - 1;
					int pos = (t.hour - 8) * 2 + (t.minute / 30);
					// When the day changes, the previous slot's courses are split before moving
					// on. stack is non-null here because lastDay is only set after stack has been
					// assigned. The last day's slot is never passed to splitCourseSlots, because
					// splitting only happens on a day change.
					if (lastDay != -1 && lastDay != week && stack.size() > 0) {
						splitCourseSlots(ret, stack, lastDay);
					}
					if (ret[week][pos] == null) {
						slot = new ArrayList<Course>();
						ret[week][pos] = slot;
					} else {
						slot = ret[week][pos];
					}
					// Courses in the previous slot that are still running at this start are copied
					// into the new slot and cut short in the old one. This runs even across a day
					// change.
					if (stack != null) {
						carryOverCourses(slot, curTime, stack);
					}
					lastDay = week;
				}
				slot.add(course);
				stack = slot;
				lastTime = curTime;
			}
		} catch (JSONException e) {
			ret = null;
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Sorts the given slot using Course's natural order. The first course's length becomes the
	 * unit; the initial 30-minute value is always replaced before it is used, since the method is
	 * only called on non-empty lists. Every later course longer than the unit is cut at start +
	 * unit, and the remainder moves to the slot that begins there.
	 */
	private static void splitCourseSlots(List<Course>[][] week, List<Course> stack, int day) {
		Collections.sort(stack);
		List<Course> nextStack = null;
		Time t = new Time();
		long unit = 30 * 60 * 1000;
		for (int i = 0; i < stack.size(); i++) {
			Course c = stack.get(i);
			long start = Long.parseLong(c.startTimestampPlan) / 1000, end = Long.parseLong(c.endTimestampPlan) / 1000;
			if (i == 0) {
				unit = end - start;
				continue;
			}

			// Example: the first course runs 9:00 to 9:30, so the unit is 30 minutes. A second
			// course running 9:00 to 10:30 gets newStart 9:30 and pos (9 - 8) * 2 + 1 = 3. A copy
			// running 9:30 to 10:30 goes into week[day][3], and the original now ends at 9:30.
			if (end - start > unit) {
				// a new slot starts
				long newStart = start + unit;
				t.set(newStart);
				int pos = (t.hour - 8) * 2 + (t.minute / 30);
				// The target list is created only once per call and assigned to the cell,
				// replacing any list already there. Later remainders in this call go into the same
				// list.
				if (nextStack == null && pos < 30) {
					nextStack = new ArrayList<Course>();
					week[day][pos] = nextStack;
				}
				String timestamp = 1000 * newStart + "";
				if (pos < 30) {
					Course nc = c.copy();
					nc.startTimestampPlan = timestamp;
					nextStack.add(nc);
				}
				// The original is shortened even when pos is 30 or more and no remainder is kept,
				// so the part of a course running past 23:00 is dropped.
				c.endTimestampPlan = timestamp;
			}
		}
	}

	/**
	 * Rounds down to :00 or :30 and clears the seconds. For example, 14:47:12 becomes 14:30:00,
	 * 14:10:05 becomes 14:00:00, and 14:00:45 becomes 14:00:00. The shared Time object t is
	 * overwritten, so callers must not rely on its earlier value.
	 */
	private static String alignToHalfHour(Time t, String timeStamp) {
		t.set(Long.parseLong(timeStamp) / 1000);
		if (t.minute >= 30) {
			t.minute = 30;
		} else if (t.minute > 0) {
			t.minute = 0;
		}
		t.second = 0;
		return (1000 * t.toMillis(false)) + "";

	}

	/**
	 * nextTimeStamp is in the same divided scale as end. For each course in the old slot ending
	 * after that point, a copy starting at nextTimeStamp joins the new slot and the original is
	 * cut to end there. For example, a 9:00 to 11:00 course met by a 10:00 slot becomes 9:00 to
	 * 10:00 plus a 10:00 to 11:00 copy.
	 */
	private static void carryOverCourses(List<Course> nextStack, long nextTimeStamp, List<Course> stack) {
		for (int i = 0; i < stack.size(); i++) {
			Course c = stack.get(i);
			long end = Long.parseLong(c.endTimestampPlan) / 1000;
			if (end > nextTimeStamp) {
				// a new slot starts
				Course nc = c.copy();
				String timestamp = 1000 * nextTimeStamp + "";
				nc.startTimestampPlan = timestamp;
				nextStack.add(nc);
				c.endTimestampPlan = timestamp;
			}
		}
	}
}
