/*
 * Holds one chat message and the rules that turn its backend type and sender into a display kind
 * and its extraInfo JSON into typed content. toMessageType maps (type, from) to a KIND_ constant,
 * which is stored in side. getContent builds a ContentBase subclass chosen by type on first call,
 * caches it, and each subclass reads extraInfo. createGap and buildGapJson make a local
 * placeholder of TYPE_GAP whose extraInfo holds a time range, which GapContent reads back. Content
 * constructors catch and print parse errors, so fields read before the first failing key keep
 * their values and the rest stay at defaults.
 */
package com.ixraren.jixue.model;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class ChatMessage implements Serializable {

    private static final long serialVersionUID = 9178951226466117198L;
    /**
     * Local-only type for gap placeholders; it is far above every other TYPE_ value here, which
     * are all below 200.
     */
    public static final int TYPE_GAP = 1000000;

    /**
     * 表示消息已经处理（下载中，发送中，已下载，已发送）
     */
    public static final int FLAG_HANDLED = 1;
    /**
     * 表示消息已经读取了（语音，图片）
     */
    public static final int FLAG_READ = 1;
    /**
     * 表示消息正在发送
     */
    public static final int FLAG_SENDING = 2;

    /**
     * 表示消息正在下载
     */
    public static final int FLAG_DOWNLOADING = 3;

    /**
     * 表示服务器已经接收到消息
     */
    public static final int FLAG_SERVER_RECEIVED = 1;
    /**
     * 表示服务器不确定是否接受到了消息
     */
    public static final int FLAG_SERVER_UNCONFIRMED = 2;

    /**
     * 表示消息正在发送过程中
     */
    public static final int FLAG_IN_PROGRESS = 3;
    /**
     * 表示无
     */
    public static final int FLAG_NONE = 0;

    /**
     * 别人的文本消息
     */
    public static final int KIND_0 = 0;
    /**
     * 别人的语音消息
     */
    public static final int KIND_1 = 1;
    /**
     * 别人的图片消息
     */
    public static final int KIND_2 = 2;
    /**
     * 别人的座位消息
     */
    public static final int KIND_3 = 3;
    /**
     * 自己的文本消息
     */
    public static final int KIND_4 = 4;
    /**
     * 自己的语音消息
     */
    public static final int KIND_5 = 5;
    /**
     * 自己的图片消息
     */
    public static final int KIND_6 = 6;
    /**
     * 自己的座位消息
     */
    public static final int KIND_7 = 7;
    public static final int KIND_8 = 8;
    /**
     * 系统提示消息
     */
    public static final int KIND_9 = 9;
    /**
     * 自己的红包消息
     */
    public static final int KIND_10 = 10;
    /**
     * 别人的红包消息
     */
    public static final int KIND_11 = 11;
    /**
     * 自己的公告消息
     */
    public static final int KIND_12 = 12;
    /**
     * 别人的公告消息
     */
    public static final int KIND_13 = 13;
    /**
     * 自己的部落帖子消息
     */
    public static final int KIND_14 = 14;
    /**
     * 别人的部落帖子消息
     */
    public static final int KIND_15 = 15;
    /**
     * 列表开头的系统消息
     */
    public static final int KIND_16 = 16;
    /**
     * 最后一条会话标志
     */
    public static final int KIND_17 = 17;
    /**
     * 自己的课程卡片消息
     */
    public static final int KIND_18 = 18;
    /**
     * 别人的课程卡片消息
     */
    public static final int KIND_19 = 19;
    /**
     * 自己的名片消息
     */
    public static final int KIND_20 = 20;
    /**
     * 别人的名片消息
     */
    public static final int KIND_21 = 21;
    /**
     * 自己的频道消息
     */
    public static final int KIND_22 = 22;

    /**
     * 别人的频道消息
     */
    public static final int KIND_23 = 23;
    /**
     * 自己的图片卡片消息
     */
    public static final int KIND_24 = 24;
    /**
     * 别人的图片卡片消息
     */
    public static final int KIND_25 = 25;
    /**
     * 自己的贴吧消息
     */
    public static final int KIND_26 = 26;
    /**
     * 别人的贴吧消息
     */
    public static final int KIND_27 = 27;
    /**
     * Tip
     */
    public static final int KIND_28 = 28;

    /**
     * 名片消息
     */
    public static final int TYPE_101 = 101;
    /**
     * 红包消息
     */
    public static final int TYPE_102 = 102;
    /**
     * 频道消息
     */
    public static final int TYPE_103 = 103;
    /**
     * 图片卡片消息
     */
    public static final int TYPE_104 = 104;

    /**
     * 文本
     */
    public static final int TYPE_1 = 1;
    /**
     * 语音
     */
    public static final int TYPE_2 = 2;
    /**
     * 图片
     */
    public static final int TYPE_3 = 3;
    /**
     * 座位
     */
    public static final int TYPE_4 = 4;
    /**
     * 贴吧
     */
    public static final int TYPE_5 = 5;
    /**
     * 公告
     */
    public static final int TYPE_6 = 6;
    /**
     * 课程卡片消息
     */
    public static final int TYPE_111 = 111;
    /**
     * 列表开头的系统消息
     */
    public static final int TYPE_112 = 112;
    /**
     * 最后一条会话标志
     */
    public static final int TYPE_113 = 113;
    /**
     * 部落帖子
     */
    public static final int TYPE_121 = 121;

    /**
     * Tip
     */
    public static final int TYPE_131 = 131;
    /**
     * toMessageType compares these with equals; any other sender string, including the "" set by
     * createGap, goes to the fallback branch.
     */
    public static final String me = "me";
    public static final String others = "others";
    public static final String system = "system";
    /**
     * Defaults to "" so text is never null before a parser assigns it.
     */
    public String text = "";
    public String uuid;
    public int readFlag;
    public int sendFlag;
    public String blobId;
    /**
     * JSON payload read by the content classes. With the default "", new JSONObject throws, so
     * every content field stays at its default.
     */
    public String extraInfo = "";
    public String from;
    public long timestamp;
    public int type;  // 对应后端的 type
    /**
     * Holds the KIND_ value from toMessageType; createGap sets -1 instead.
     */
    public int side;
    public String senderName;
    public String senderPhoto;
    public int senderId;
    public int senderUserType;
    public long ackTime;
    public int version;
    public int notShowTimestamp;
    public int audioLength;
    public int channelRole;
    public int senderRole;
    public int blobSize;
    public String blobUrl;
    public String blobThumbnailUrl;
    public String blobName;
    public int priority = 3;
    public int syncState;
    public int sendState;
    public String extraText = "";
    /**
     * Filled on the first getContent call and never reset, so later changes to type or extraInfo
     * do not rebuild it.
     */
    private ContentBase content;

    /**
     * First picks a kind by sender: "me" gives own-side kinds, "others" gives other-side kinds,
     * and "system" or anything else gives KIND_9. Types not listed fall back to the text kind
     * (KIND_4 or KIND_0). Then types 112, 113 and 131 override the result. Examples: (102,
     * "others") gives KIND_11, (999, "me") gives KIND_4, (113, "me") gives KIND_17. from must not
     * be null, because equals is called on it.
     */
    public static int toMessageType(int type, String from) {
        int side;
        if (from.equals(me)) {
            switch (type) {
                case TYPE_1:
                    side = KIND_4;
                    break;
                case TYPE_2:
                    side = KIND_5;
                    break;
                case TYPE_3:
                    side = KIND_6;
                    break;
                case TYPE_4:
                    side = KIND_7;
                    break;
                case TYPE_5:
                    side = KIND_26;
                    break;
                case TYPE_6:
                    side = KIND_12;
                    break;
                case TYPE_101:
                    side = KIND_20;
                    break;
                case TYPE_102:
                    side = KIND_10;
                    break;
                case TYPE_103:
                    side = KIND_22;
                    break;
                case TYPE_111:
                    side = KIND_18;
                    break;
                case TYPE_104:
                    side = KIND_24;
                    break;
                case TYPE_121:
                    side = KIND_14;
                    break;
                default:
                    side = KIND_4;
                    break;
            }
        } else if (from.equals(others)) {
            switch (type) {
                case TYPE_1:
                    side = KIND_0;
                    break;
                case TYPE_2:
                    side = KIND_1;
                    break;
                case TYPE_3:
                    side = KIND_2;
                    break;
                case TYPE_4:
                    side = KIND_3;
                    break;
                case TYPE_5:
                    side = KIND_27;
                    break;
                case TYPE_6:
                    side = KIND_13;
                    break;
                case TYPE_101:
                    side = KIND_21;
                    break;
                case TYPE_102:
                    side = KIND_11;
                    break;
                case TYPE_103:
                    side = KIND_23;
                    break;
                case TYPE_104:
                    side = KIND_25;
                    break;
                case TYPE_111:
                    side = KIND_19;
                    break;
                case TYPE_121:
                    side = KIND_15;
                    break;
                default:
                    side = KIND_0;
                    break;
            }
            //不属于其他方和自己方的信息
        } else if (from.equals(system)) {
            switch (type) {
                default:
                    side = KIND_9;
                    break;
            }
            //都不属于
        } else {
            switch (type) {
                default:
                    //本地生成的间隔消息（from 为空）走这里。
                    side = KIND_9;
                    break;
            }
        }
        //这几种类型不区分发送方
        switch (type) {
            case TYPE_112:
                side = KIND_16;
                break;
            case TYPE_113:
                side = KIND_17;
                break;
            case TYPE_131:
                side = KIND_28;
                break;
        }
        return side;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so blobId is returned whenever blobUrl is null
     * or empty.
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(blobUrl) ? blobId : blobUrl;
    }

    /**
     * kindId matters only for red packets. Because the result is cached, the kindId passed on the
     * first call decides the summary text for every later call.
     */
    public ContentBase getContent(int kindId) {
        if (content == null) {
            switch (type) {
                case TYPE_101:
                    content = new UserContent(this);
                    break;
                case TYPE_102:
                    content = new RedPacketContent(this, kindId);
                    break;
                case TYPE_103:
                    content = new ChannelContent(this);
                    break;
                case TYPE_104:
                    content = new PictureContent(this);
                    break;
                case TYPE_111:
                    content = new CourseContent(this);
                    break;
                case TYPE_121:
                    content = new TribePostContent(this);
                    break;
                case TYPE_131:
                    content = new TipContent(this);
                    break;
                // Placeholders made by createGap.
                case TYPE_GAP:
                    content = new GapContent(this);
                    break;
                // Types without a structured payload (text, voice, picture, seat and others) get a
                // plain ContentBase with no fields.
                default:
                    content = new ContentBase();
                    break;
            }
        }
        return content;
    }

    /**
     * Empty base type; getContent also returns it directly for types with no payload.
     */
    public static class ContentBase {
    }

    public static class PictureContent extends ContentBase {

        public String pictureUrl;
        public String thumbnailUrl;

        /**
         * Both keys are required. If picture_url is missing, neither field is set; if only
         * thumbnail_url is missing, pictureUrl is still kept.
         */
        public PictureContent(ChatMessage message) {
            try {
                JSONObject json = new JSONObject(message.extraInfo);
                pictureUrl = json.getString("picture_url");
                thumbnailUrl = json.getString("thumbnail_url");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class UserContent extends ContentBase {

        public int userId;
        public int userType;
        public String photo;
        public String name;
        public String school;
        public String education;
        public int sex;

        /**
         * sex is read first with optInt (default 0), so it keeps its value even when a later
         * required key is missing.
         */
        public UserContent(ChatMessage message) {
            try {
                JSONObject json = new JSONObject(message.extraInfo);
                sex = json.optInt("sex",0);
                photo = json.getString("photo");
                userId = json.getInt("user_id");
                userType = json.getInt("user_type");
                name = json.getString("name");
                school = json.getString("school");
                education = json.getString("education");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class CourseContent extends ContentBase {

        public String title;
        public String leaderName;
        public String leaderSchool;
        public String description;
        public String photo;
        public String timeStr;
        public int courseId;

        /**
         * courseId is optional (default 0), but it is read after three required keys, so a missing
         * title, leader or desc also leaves courseId at 0.
         */
        public CourseContent(ChatMessage message) {
            try {
                JSONObject json = new JSONObject(message.extraInfo);
                title = json.getString("title");
                leaderName = json.getString("leader_name");
                leaderSchool = json.getString("leader_school");
                description = json.getString("desc");
                courseId = json.optInt("course_id",0);
                photo = json.getString("photo");
                timeStr = json.getString("time_str");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static class ChannelContent extends ContentBase {

        public String channelId;
        public String leaderName;
        public String leaderSchool;
        public String channelName;
        public String description;
        public String leaderPhoto;

        /**
         * All six keys are required; the first missing one leaves it and every field after it
         * null.
         */
        public ChannelContent(ChatMessage message) {
            try {
                JSONObject json = new JSONObject(message.extraInfo);
                channelId = json.getString("channel_id");
                leaderName = json.getString("leader_name");
                leaderSchool = json.getString("leader_school");
                channelName = json.getString("channel_name");
                leaderPhoto = json.getString("leader_photo");
                description = json.getString("description");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class RedPacketContent extends ContentBase {

        public String text;
        public String summary;

        /**
         * The JSON is parsed before summary is touched, so invalid extraInfo leaves summary null.
         * Otherwise summary is senderName, then one phrase for KIND_2 or KIND_12 or the other
         * phrase for any other kind, then the midou amount as a double, then a fixed suffix.
         * Example: midou 5 is added as "5.0".
         */
        public RedPacketContent(ChatMessage message, int kindId) {
            try {
                JSONObject json = new JSONObject(message.extraInfo);
                summary = message.senderName;
                switch (kindId) {
                    case KIND_2:
                    case KIND_12:
                        summary += "给团长发了";
                        break;
                    default:
                        summary += "给你发了";
                        break;
                }
                summary += json.getDouble("midou");
                summary += "元红包";
                text = json.getString("text");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class TribePostContent extends ContentBase {

        public String title;
        public String summary;
        public String tribeIcon;
        public String tribeName;
        public String postId;

        /**
         * Only post_id is required, and it is read last, so the optional fields (each "" when
         * absent) survive a missing post_id.
         */
        public TribePostContent(ChatMessage message) {
            try {
                JSONObject json = new JSONObject(message.extraInfo);
                title = json.optString("title");
                summary = json.optString("summary");
                tribeIcon = json.optString("tribe_icon");
                tribeName = json.optString("tribe_name");
                postId = json.getString("post_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class TipContent extends ContentBase {

        public static final int tipTypeId = 1;

        public int tipType;
        public String text;

        /**
         * text is read before tip_type, so it survives when tip_type is missing.
         */
        public TipContent(ChatMessage message) {
            try {
                JSONObject json = new JSONObject(message.extraInfo);
                text = json.getString("text");
                tipType = json.getInt("tip_type");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class GapContent extends ContentBase {

        public long firstChatTimestamp;
        public long lastChatTimestamp;

        /**
         * Reads the two keys written by buildGapJson; the values stay 0 if extraInfo holds
         * anything else.
         */
        public GapContent(ChatMessage message) {
            try {
                JSONObject json = new JSONObject(message.extraInfo);
                firstChatTimestamp = json.getLong("first_chat_timestamp");
                lastChatTimestamp = json.getLong("last_chat_timestamp");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The timestamp is one past lastChatTimestamp, so the gap sorts just after it. Example: last
     * 1000 gives timestamp 1001 and uuid "gap1001", so two gaps with the same last timestamp share
     * a uuid. Every String field is set to a value (mostly "") and every numeric field to -1, and
     * side is set directly instead of through toMessageType.
     */
    public static ChatMessage createGap(long firstChatTimestamp,
                                        long lastChatTimestamp) {
        ChatMessage gap = new ChatMessage();
        gap.type = TYPE_GAP;
        gap.version = 3;
        gap.timestamp = lastChatTimestamp + 1;
        gap.uuid = "gap" + gap.timestamp;
        gap.extraInfo = buildGapJson(firstChatTimestamp, lastChatTimestamp);
        gap.text = "";
        gap.side = -1;
        gap.blobName = "";
        gap.audioLength = -1;
        gap.ackTime = -1;
        gap.notShowTimestamp = -1;
        gap.channelRole = -1;
        gap.blobId = "";
        gap.blobSize = -1;
        gap.blobUrl = "";
        gap.blobThumbnailUrl = "";
        gap.from = "";
        gap.senderRole = -1;
        gap.senderPhoto = "";
        gap.senderName = "";
        gap.readFlag = -1;
        gap.sendFlag = -1;
        gap.senderUserType = -1;
        gap.extraText = "";
        gap.senderId = -1;
        return gap;
    }

    /**
     * Returns the serialized two-key object, or "" if building it throws.
     */
    public static String buildGapJson(long startTimestamp, long endTimestamp) {
        String json = "";
        try {
            JSONObject jo = new JSONObject();
            jo.put("first_chat_timestamp", startTimestamp);
            jo.put("last_chat_timestamp", endTimestamp);
            json = jo.toString();
        } catch (Exception e) {
        }
        return json;
    }
}
