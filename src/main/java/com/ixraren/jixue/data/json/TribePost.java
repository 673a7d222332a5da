/*
 * Parses a tribe post page into the post body, its tribe, comments, hot comments, users who
 * starred it and permission flags. parse handles the full page; parseSimple handles later comment
 * pages and fills only comments, their count, an offset and images. Both end by building the
 * images list from the post body first and then from each regular comment in order; hot comments
 * are not included. PostDetail, StarUser and Comment are nested parsers that parse calls for the
 * sub-objects.
 */
package com.ixraren.jixue.data.json;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists set by parse are always non-null, even when their arrays are missing; the permission
 * booleans default to false and favoriteId to 0.
 */
public class TribePost implements Serializable {
    private static final long serialVersionUID = 3732900671456795611L;
    public String commentOffsetId;
    public Tribe tribe;
    public PostDetail post;
    public ArrayList<StarUser> starUsers;
    public boolean selfStarPost;
    public boolean canStar;
    public boolean isChief;
    public int commentsCount;
    public ArrayList<Comment> hotComments;
    public String shareLink;
    public boolean canTop;
    public ArrayList<Comment> comments;
    public boolean canDelete;
    public boolean canFavorite;
    public int favoriteId;
    public ArrayList<String> images;

    /**
     * Body of the post itself, read from the "post" object.
     */
    public static class PostDetail implements Serializable {
        private static final long serialVersionUID = 6197666592380034599L;
        public String userId;
        public int views;
        public int starCount;
        public int postId;
        public String title;
        public String createTime;
        public boolean isStarred;
        public String userName;
        public boolean isTop;
        public String avatar;
        public String content;
        public int userType;
        public ArrayList<String> images;

        /**
         * Numeric ids and counts default to 0 and text to an empty string; images is always a
         * fresh list, empty when "images" is absent, and each element is taken with optString, so
         * a missing entry becomes an empty string. postId is an int here while Comment.commentId
         * is a string.
         */
        public static PostDetail parse(final JSONObject postObj) throws JSONException {
            PostDetail post = new PostDetail();
            post.userId = postObj.optString("uid");
            post.views = postObj.optInt("views");
            post.userType = postObj.optInt("utype");
            post.starCount = postObj.optInt("star_ct");
            post.userName = postObj.optString("uname");
            post.isTop = postObj.optBoolean("is_top");
            JSONArray imagesArray = postObj.optJSONArray("images");
            post.images = new ArrayList<String>();
            for (int i = 0; imagesArray != null && i < imagesArray.length(); i++) {
                post.images.add(imagesArray.optString(i));
            }
            post.postId = postObj.optInt("id");
            post.createTime = postObj.optString("ctime");
            post.title = postObj.optString("title");
            post.isStarred = postObj.optBoolean("is_star");
            post.content = postObj.optString("content");
            post.avatar = postObj.optString("avatar");
            return post;
        }
    }

    /**
     * A user from "post_star_user": only uid and name are kept.
     */
    public static class StarUser implements Serializable {
        private static final long serialVersionUID = 2099698576413580166L;
        public String userId;
        public String userName;

        public static StarUser parse(final JSONObject userObj) throws JSONException {
            StarUser user = new StarUser();
            user.userId = userObj.optString("uid");
            user.userName = userObj.optString("name");
            return user;
        }
    }


    /**
     * One comment, shared by the regular and hot comment lists and by parseSimple.
     */
    public static class Comment implements Serializable {
        private static final long serialVersionUID = -6077804036158892422L;
        public int floorNo;
        public String createTime;
        public int toFloor;
        public ArrayList<String> images;
        public String userId;
        public int userType;
        public String userName;
        public int replyTo;
        public String avatar;
        public String commentId;
        public boolean isFollowed;
        public String content;
        public int starCount;
        public int deleted;

        /**
         * images is always created, even when the key is absent, so callers can iterate without a
         * null check.
         */
        public static Comment parse(final JSONObject commentObj) throws JSONException {
            Comment comment = new Comment();
            comment.userId = commentObj.optString("uid");
            comment.starCount = commentObj.optInt("star_ct");
            comment.toFloor = commentObj.optInt("to_floor");
            // utype defaults to 1 when missing, unlike PostDetail, which falls back to 0.
            comment.userType = commentObj.optInt("utype", 1);
            comment.userName = commentObj.optString("uname");
            comment.isFollowed = commentObj.optBoolean("follow");
            comment.commentId = commentObj.optString("id");
            comment.createTime = commentObj.optString("ctime");
            comment.floorNo = commentObj.optInt("floor_no");
            comment.content = commentObj.optString("content");
            comment.deleted = commentObj.optInt("del");
            comment.avatar = commentObj.optString("avatar");
            comment.replyTo = commentObj.optInt("reply_to");
            comment.images = new ArrayList<String>();
            JSONArray imagesArray = commentObj.optJSONArray("images");
            for (int i = 0; imagesArray != null && i < imagesArray.length(); i++) {
                comment.images.add(imagesArray.optString(i));
            }
            return comment;
        }
    }

    /**
     * Required shape: "post" and "tribe" must be present objects, since both nested parsers
     * dereference what optJSONObject returns and a missing one gives null.
     */
    public static TribePost parse(final JSONObject result) throws JSONException {
        TribePost post = new TribePost();
        post.commentOffsetId = result.optString("comment_offset_id");
        post.shareLink = result.optString("share_link");
        post.canTop = result.optBoolean("can_top");
        JSONArray commentsArray = result.optJSONArray("post_comments");
        post.comments = new ArrayList<TribePost.Comment>();
        post.tribe = Tribe.parse(result.optJSONObject("tribe"));
        post.post = PostDetail.parse(result.optJSONObject("post"));
        // Regular comments use getJSONObject, so a non-object entry throws JSONException; hot
        // comments below use optJSONObject, where the same input ends in a NullPointerException
        // inside Comment.parse.
        for (int i = 0; commentsArray != null && i < commentsArray.length(); i++) {
            post.comments.add(Comment.parse(commentsArray.getJSONObject(i)));
        }
        post.selfStarPost = result.optBoolean("self_star_post");
        post.canStar = result.optBoolean("can_star");
        post.isChief = result.optBoolean("is_chief");
        JSONArray starUserArray = result.optJSONArray("post_star_user");
        post.starUsers = new ArrayList<StarUser>();
        for (int i = 0; starUserArray != null && i < starUserArray.length(); i++) {
            post.starUsers.add(StarUser.parse(starUserArray.getJSONObject(i)));
        }
        // commentsCount comes straight from "comments_count" and is not derived from the parsed
        // list.
        post.commentsCount = result.optInt("comments_count");
        JSONArray hotCommentsArray = result.optJSONArray("hot_comments");
        post.hotComments = new ArrayList<TribePost.Comment>();
        for (int i = 0; hotCommentsArray != null && i < hotCommentsArray.length(); i++) {
            post.hotComments.add(Comment.parse(hotCommentsArray.optJSONObject(i)));
        }
        post.canDelete = result.optBoolean("can_del");
        post.canFavorite = result.optBoolean("can_shoucang");
        post.favoriteId = result.optInt("shoucang_id");
        post.images = new ArrayList<String>();
        // 把文章和评论中的图片放入images中.
        for (int i = 0; i < post.post.images.size(); i++) {
            post.images.add(post.post.images.get(i));
        }
        // Comment images are appended after the post's own, in comment order; e.g. post images [a,
        // b] and comments with [c], [] and [d, e] give [a, b, c, d, e].
        for (int i = 0; i < post.comments.size(); i++) {
            Comment comment = post.comments.get(i);
            if (comment.images == null || comment.images.size() == 0) {
                continue;
            }
            for (int j = 0; j < comment.images.size(); j++) {
                post.images.add(comment.images.get(j));
            }
        }
        return post;
    }

    /**
     * Parses a follow-up page of comments: keys differ from parse ("offset_id" instead of
     * "comment_offset_id", "comments" instead of "post_comments"), and tribe, post, starUsers and
     * hotComments stay null.
     */
    public static TribePost parseSimple(final JSONObject jsonObject) throws JSONException {
        TribePost post = new TribePost();
        post.commentOffsetId = jsonObject.optString("offset_id");
        JSONArray commentsArray = jsonObject.optJSONArray("comments");
        post.comments = new ArrayList<TribePost.Comment>();
        for (int i = 0; commentsArray != null && i < commentsArray.length(); i++) {
            post.comments.add(Comment.parse(commentsArray.optJSONObject(i)));
        }
        post.commentsCount = jsonObject.optInt("comments_count", 0);
        post.images = new ArrayList<String>();
        // images here holds only comment images, since no post body is read; e.g. comments with
        // [x] and [y, z] give [x, y, z].
        for (int i = 0; i < post.comments.size(); i++) {
            Comment comment = post.comments.get(i);
            if (comment.images == null || comment.images.size() == 0) {
                continue;
            }
            for (int j = 0; j < comment.images.size(); j++) {
                post.images.add(comment.images.get(j));
            }
        }
        return post;
    }
}
