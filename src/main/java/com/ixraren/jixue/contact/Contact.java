/*
 * Represents a chat peer or channel that can be passed between Android components as a Parcelable.
 * A Contact holds a display name, a chat id (cid), the peer uid, type codes and an optional
 * ExtraContact with profile data specific to that type. getExtraObject builds the ExtraContact
 * from JSON according to a type code. When parcelled, the ExtraContact travels inside its parent
 * Contact: each subclass writes its own fields and then the base last_chat_time, and its CREATOR
 * reads them back in that same order. Static factories build fixed private chats between the
 * logged-in user and uid 2000 or 1000.
 */
package com.ixraren.jixue.contact;

import com.ixraren.xuetuan.ResourceIds;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.download.ApiJsonParser;
import com.ixraren.jixue.model.ChatMessage2;
import com.ixraren.jixue.model.LessonDetail;
import com.ixraren.jixue.util.ChatTypes;
import com.ixraren.xuetuan.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Contact implements Parcelable {
    public static final int CT_CONTACT = 1;
    
    public static final int CT_XUETUAN = 3;
    
    public static final int CT_CUSTOM = 10;
    
    public static final int CT_OPEN = 4;
    
    public static final int CT_SYSTEM = 20;

    public static final int UT_STUDENT = 1;

    public static final int UT_TEACHER = 2;

    public static final int UT_ADMIN = 3;

    public static final int UT_XUETUAN = 100;
    public static final int UT_CUSTOM = 101;
    public static final int UT_SYSTEM = 102;

    public String name;
    public String cid;
    public String photo;
    public String sortName;
    public int pid;
    public int chatType;
    public int userType;
    public String extra_info;
    public ExtraContact extra_object;
    public int channel_type;

    public Contact() {
    }

    /**
     * A non-empty cid is stored as given. An empty or null cid is built from
     * MainApplication.userInfo.userId, so that user must already be set.
     */
    public Contact(String name, String cid, int peerUid) {
        this.name = name;
        this.pid = peerUid;
        if (TextUtils.isEmpty(cid)) {
            // Private chat id: "P:<smaller uid>:<larger uid>"
            int uid = MainApplication.userInfo.userId;
            StringBuilder sb = new StringBuilder();
            sb.append("P:");
            // Putting the smaller uid first means both sides derive the same id: with current uid
            // 57 and peer 12 the result is "P:12:57", and with current uid 12 and peer 57 it is
            // also "P:12:57".
            if (uid > peerUid) {
                sb.append(peerUid).append(':').append(uid);
            } else {
                sb.append(uid).append(':').append(peerUid);
            }
            this.cid = sb.toString();
        } else {
            this.cid = cid;
        }
    }

    /**
     * This overload takes a ChatMessage2, so it does not replace Object.equals. It compares
     * extra_info (not cid) with the message's chatId and needs extra_info to be non-null.
     */
    public boolean equals(ChatMessage2 msg) {
        return extra_info.equals(msg.chatId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in CREATOR field for field, because a
        // Parcel has no keys and any mismatch shifts every later value.
        dest.writeString(name);
        dest.writeString(cid);
        dest.writeInt(pid);
        dest.writeString(photo);
        dest.writeString(sortName);
        dest.writeInt(chatType);
        dest.writeInt(userType);
        dest.writeInt(channel_type);
        dest.writeString(extra_info);
        // writeParcelable records the runtime class name, so a TeacherContact, StudentContact or
        // XuetuanContact is restored through its own CREATOR rather than the base one.
        dest.writeParcelable(extra_object, flags);
    }

    public static Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }

        @Override
        public Contact createFromParcel(Parcel source) {
            Contact contact = new Contact();
            contact.name = source.readString();
            contact.cid = source.readString();
            contact.pid = source.readInt();
            contact.photo = source.readString();
            contact.sortName = source.readString();
            contact.chatType = source.readInt();
            contact.userType = source.readInt();
            contact.channel_type = source.readInt();
            contact.extra_info = source.readString();
            // The application class loader is needed to resolve the nested ExtraContact subclasses
            // by name while unparcelling.
            contact.extra_object = source.readParcelable(MainApplication.instance.getClassLoader());
            return contact;
        }
    };

    /**
     * Returns null when no user is logged in, so callers must check the result.
     */
    public static Contact getSystemContactForChat() {

        if (!MainApplication.userInfo.isLoggedIn()) {
            return null;
        }
        // Because a cid is passed in, the constructor keeps it as is instead of sorting the uids.
        // For user 57 the cid is "P:2000:57", while the generated form would have been
        // "P:57:2000".
        Contact contact = new Contact("学团私信", "P:2000:" + MainApplication.userInfo.userId, 2000);
        // 102 is the same value as UT_SYSTEM.
        contact.chatType = ChatTypes.ChatType.fromUserType(102);
        contact.userType = 102;
        contact.channel_type = CT_SYSTEM;
        return contact;
    }
    public static Contact getCustomContactForChat() {

        if (!MainApplication.userInfo.isLoggedIn()) {
            return null;
        }
        Contact contact = new Contact("学团管管", "P:1000:" + MainApplication.userInfo.userId, 1000);
        // 101 is the same value as UT_CUSTOM, and the cid keeps 1000 first no matter which uid is
        // larger.
        contact.chatType = ChatTypes.ChatType.fromUserType(101);
        contact.userType = 101;
        contact.channel_type = CT_CUSTOM;
        return contact;
    }

	/**
	 * Unlike the two getters above, this has no login check and reads MainApplication.userInfo.userId
	 * directly; it shares the cid "P:2000:<uid>" with the system contact, so both open the same
	 * chat.
	 */
	public static Contact getTuanKeContact() {
		Contact contact = new Contact(
				MainApplication.instance
						.getString(ResourceIds.StringIds.title_activity_lesson_playback),
				"P:2000:" + MainApplication.userInfo.userId, 2000);
		contact.chatType = ChatTypes.ChatType.fromUserType(102);
		contact.userType = 102;
		contact.channel_type = CT_SYSTEM;
		return contact;
	}

    /**
     * Each extra type has two codes that map to it: 0 or 11 gives TeacherContact, 1 or 10 gives
     * StudentContact, and 2 or 12 gives XuetuanContact. Any other code returns null. A
     * JSONException thrown by a subclass constructor propagates to the caller.
     */
    public static ExtraContact getExtraObject(int type, String json) throws JSONException {
        ExtraContact extraContact = null;
        switch (type) {
            case 0:
            case 11:
                extraContact = new TeacherContact(json);
                break;
            case 1:
            case 10:
                extraContact = new StudentContact(json);
                break;
            case 2:
            case 12:
                extraContact = new XuetuanContact(json);
                break;
        }
        return extraContact;
    }

    /**
     * The base class holds only last_chat_time. Subclasses write it last by calling
     * super.writeToParcel after their own fields.
     */
    public static class ExtraContact implements Parcelable {
        public long last_chat_time;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(last_chat_time);
        }

        public static Creator<ExtraContact> CREATOR = new Creator<ExtraContact>() {
            @Override
            public ExtraContact[] newArray(int size) {
                return new ExtraContact[size];
            }

            @Override
            public ExtraContact createFromParcel(Parcel source) {
                ExtraContact contact = new ExtraContact();
                contact.last_chat_time = source.readLong();
                return contact;
            }
        };
    }

    public static class XuetuanContact extends ExtraContact {
        public boolean can_join;
        public int num_of_users;
        public int max_num_of_users;
        public int tuanzhang_user_id;
        public String tuanzhang_name;
        public String tuanzhang_photo;
        public int role;
        public int last_chat_uid;
        public String last_chat_username;
        public int course_status;
        public String course_start_str;
        public int forum_id;
        public int xuetuan_type;

        public XuetuanContact() {
        };

        /**
         * Most keys are optional and have defaults. last_chat_time, however, is read twice: once
         * with optLong and then with getLong, which throws JSONException when the key is absent.
         */
        public XuetuanContact(String json) throws JSONException {
            JSONObject object = new JSONObject(json);
            this.can_join = object.optBoolean("can_join", false);
            this.num_of_users = object.optInt("num_of_users", 0);
            this.last_chat_time = object.optLong("last_chat_time", 0);
            this.max_num_of_users = object.optInt("max_num_of_users", 0);
            this.course_status = object.optInt("course_status", 0);
            this.course_start_str = object.optString("course_start_str");
            this.role = object.optInt("role", 0);
            
            // A missing last_chat_uid falls back to the current user's id, so
            // MainApplication.userInfo must be set before parsing.
            this.last_chat_uid = object.optInt("last_chat_uid", MainApplication.userInfo.userId);
            this.last_chat_username = object.optString("last_chat_username", "");
            this.last_chat_time = object.getLong("last_chat_time");
            this.forum_id = object.optInt("forum_id");
            this.xuetuan_type = object.optInt("xuetuan_type");
            JSONArray leaders = object.optJSONArray("leaders");
            // Only the first leader is used, and within it photo_url, name and user_id are all
            // required. With no leaders the fallback is photo "", name set to the literal text
            // "null", and id -1.
            if (leaders != null && leaders.length() > 0) {
                JSONObject leader = leaders.getJSONObject(0);
                this.tuanzhang_photo = leader.getString("photo_url");
                this.tuanzhang_name = leader.getString("name");
                this.tuanzhang_user_id = leader.getInt("user_id");
            } else {
                this.tuanzhang_photo = "";
                this.tuanzhang_name = "null";
                this.tuanzhang_user_id = -1;
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The single boolean goes through a one-element boolean array, and the CREATOR reads
            // it back into an array of length 1.
            dest.writeBooleanArray(new boolean[] {
                can_join
            });
            dest.writeInt(num_of_users);
            dest.writeInt(max_num_of_users);
            dest.writeInt(tuanzhang_user_id);
            dest.writeString(tuanzhang_name);
            dest.writeString(tuanzhang_photo);
            dest.writeInt(role);
            dest.writeInt(last_chat_uid);
            dest.writeString(last_chat_username);
            dest.writeInt(course_status);
            dest.writeString(course_start_str);
            dest.writeInt(forum_id);
            dest.writeInt(xuetuan_type);
            super.writeToParcel(dest, flags);
        }

        /**
         * The fields are read in the subclass write order, with last_chat_time last to mirror
         * super.writeToParcel.
         */
        public static Creator<XuetuanContact> CREATOR = new Creator<XuetuanContact>() {
            @Override
            public XuetuanContact[] newArray(int size) {
                return new XuetuanContact[size];
            }

            @Override
            public XuetuanContact createFromParcel(Parcel source) {
                XuetuanContact contact = new XuetuanContact();
                boolean[] can_join = new boolean[1];
                source.readBooleanArray(can_join);
                contact.can_join = can_join[0];
                contact.num_of_users = source.readInt();
                contact.max_num_of_users = source.readInt();
                contact.tuanzhang_user_id = source.readInt();
                contact.tuanzhang_name = source.readString();
                contact.tuanzhang_photo = source.readString();
                contact.role = source.readInt();
                contact.last_chat_uid = source.readInt();
                contact.last_chat_username = source.readString();
                contact.course_status = source.readInt();
                contact.course_start_str = source.readString();
                contact.forum_id = source.readInt();
                contact.xuetuan_type = source.readInt();
                contact.last_chat_time = source.readLong();
                return contact;
            }
        };
    }

    public static class TeacherContact extends ExtraContact {
        public int good_review;
        public String school;
        public String education;
        public String profession;
        public String best_subjects;
        public double online_price;

        public TeacherContact() {
        };

        /**
         * good_review, school, education and profession are required and throw JSONException if
         * absent. online_price defaults to 1.0. Without a subjects array best_subjects is empty,
         * and last_chat_time defaults to 0.
         */
        public TeacherContact(String json) throws JSONException {
            JSONObject object = new JSONObject(json);
            this.good_review = object.getInt("good_review");
            this.school = object.getString("school");
            this.education = object.getString("education");
            this.profession = object.getString("profession");
            this.online_price = object.optDouble("online_price", 1.0);
            JSONArray subjects = object.optJSONArray("subjects");
            if (subjects != null) {
                setSubjects(ApiJsonParser.parseSubjectArray(subjects));
            } else {
                this.best_subjects = "";
            }
            this.last_chat_time = object.optLong("last_chat_time");
        }

        /**
         * Joins the photo values of verified members with "/". If no member is verified, it joins
         * all of them instead. For example, A(verified, "a") and B(unverified, "b") give "a", two
         * unverified members give "a/b", and an empty list gives "".
         */
        public void setSubjects(ArrayList<LessonDetail.Member> teachers) {
            boolean flag = false;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < teachers.size(); ++i) {
                if (teachers.get(i).verified) {
                    flag = true;
                    sb.append(teachers.get(i).photo);
                    sb.append("/");
                }
            }
            if (!flag) {
                for (int i = 0; i < teachers.size(); ++i) {
                    sb.append(teachers.get(i).photo);
                    sb.append("/");
                }

            }
            // Removes the trailing "/" left after the last appended value. The length check keeps
            // an empty builder from throwing.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

            this.best_subjects = sb.toString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(good_review);
            dest.writeString(school);
            dest.writeString(education);
            dest.writeString(profession);
            dest.writeString(best_subjects);
            dest.writeDouble(online_price);
            super.writeToParcel(dest, flags);
        }

        public static Creator<TeacherContact> CREATOR = new Creator<TeacherContact>() {
            @Override
            public TeacherContact[] newArray(int size) {
                return new TeacherContact[size];
            }

            @Override
            public TeacherContact createFromParcel(Parcel source) {
                TeacherContact contact = new TeacherContact();
                contact.good_review = source.readInt();
                contact.school = source.readString();
                contact.education = source.readString();
                contact.profession = source.readString();
                contact.best_subjects = source.readString();
                contact.online_price = source.readDouble();
                contact.last_chat_time = source.readLong();
                return contact;
            }
        };
    }

    /**
     * The no-argument constructor is package-private and is only used by CREATOR. The JSON
     * constructor requires both school and last_chat_time, so either key missing throws
     * JSONException.
     */
    public static class StudentContact extends ExtraContact {
        public String school;

        StudentContact() {
        };

        public StudentContact(String json) throws JSONException {
        	JSONObject object = new JSONObject(json);
            this.school = object.getString("school");
            this.last_chat_time = object.getLong("last_chat_time");
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // school is written before the base last_chat_time, which is the order that CREATOR
            // reads back.
            dest.writeString(school);
            super.writeToParcel(dest, flags);
        }

        public static Creator<StudentContact> CREATOR = new Creator<StudentContact>() {
            @Override
            public StudentContact[] newArray(int size) {
                return new StudentContact[size];
            }

            @Override
            public StudentContact createFromParcel(Parcel source) {
                StudentContact contact = new StudentContact();
                contact.school = source.readString();
                contact.last_chat_time = source.readLong();
                return contact;
            }
        };
    }
}
