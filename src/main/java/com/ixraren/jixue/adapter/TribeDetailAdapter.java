/*
 * Flattens a TribeHome into typed rows and draws each row type with its own layout. bindTribe
 * rebuilds the rows in order: a header, the top posts, an optional titled section of groups
 * followed by an arrow row, and a titled section of posts. getView then dispatches on each row's
 * type. Row views are reused through a ViewHolder kept in the view's tag, which finds child views
 * lazily. Click listeners in this package read and write the shared fields deleteDialog,
 * pendingTopicId, collapsed and tribeDetail. bindTribe must run with a non-null TribeHome before
 * the list is drawn, because the header row reads tribeDetail.
 */
package com.ixraren.jixue.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.data.json.ClassGroup;
import com.ixraren.jixue.data.json.ForumPost;
import com.ixraren.jixue.data.json.TopicItem;
import com.ixraren.jixue.data.json.TribeHome;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.util.EmotionText;
import com.ixraren.jixue.util.TouchAreaHelper;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;

public class TribeDetailAdapter extends BaseAdapter {
    /**
     * One row. type is a code from 0 to 5 that getView switches on. title is used only by title
     * rows (1). data holds the top post (4), group (3) or post (2), and header (0) and arrow (5)
     * rows carry neither.
     */
    private class ListItem {

        public Object data;
        public String title;
        public int type;

        public ListItem(int i) {

            type = i;
        }

        public ListItem(int i, String s) {

            type = i;
            title = s;
        }

        public ListItem(int i, Object obj) {

            type = i;
            data = obj;
        }
    }

    /**
     * Caches the child views of one inflated row. Each getter calls findViewById only while its
     * field is still null. One holder class serves every row layout, so a getter whose id is
     * absent from the layout returns null and looks the id up again on each call.
     */
    private class ViewHolder {
        private View divider;
        private TextView topTag;
        private TextView topTitle;
        private TextView tag1;
        private TextView tag2;
        private TextView tag3;
        private TextView tag4;
        private TextView name;
        private TextView title;
        private TextView userName;
        private TextView lastTime;
        private TextView picNums;
        private TextView clanTitle;
        private TextView clanIntro;
        private TextView commentNum;
        private TextView loveNum;
        private TextView clanName;
        private TextView topicsNum;
        private TextView newFollows;
        private TextView topicMembers;
        private TextView joinTribe;
        private ImageView leaderPhoto;
        private ImageView photo;
        private ImageView userPhoto;
        private ImageView topicPic;
        private ImageView loveIcon;
        private ImageView deleteIcon;
        private ImageView clanPhoto;
        private ImageView arrow;
        private RelativeLayout intros;
        private RelativeLayout pic;
        private LinearLayout love;
        private View view;

        /**
         * view is the inflated row root that every lookup searches.
         */
        public ViewHolder(View view) {
            this.view = view;
        }

        public ImageView getArrow() {
            if (arrow == null)
                arrow = (ImageView) view.findViewById(ResourceIds.Id2.arrow);
            return arrow;
        }

        public TextView getTopicsNum() {
            if (topicsNum == null)
                topicsNum = (TextView) view.findViewById(ResourceIds.Id2.topics_num);
            return topicsNum;
        }

        public TextView getNewFollows() {
            if (newFollows == null)
                newFollows = (TextView) view.findViewById(ResourceIds.Id2.new_follows);
            return newFollows;
        }

        public TextView getTopicMembers() {
            if (topicMembers == null)
                topicMembers = (TextView) view.findViewById(ResourceIds.Id2.topic_menbers);
            return topicMembers;
        }

        public TextView getJoinTribe() {
            if (joinTribe == null)
                joinTribe = (TextView) view.findViewById(ResourceIds.Id2.join_tribe);
            return joinTribe;
        }

        public TextView getClanName() {
            if (clanName == null)
                clanName = (TextView) view.findViewById(ResourceIds.Id2.clan_name);
            return clanName;
        }

        public ImageView getClanPhoto() {
            if (clanPhoto == null)
                clanPhoto = (ImageView) view.findViewById(ResourceIds.Id2.clan_photo);
            return clanPhoto;
        }

        public View getDivider() {
            if (divider == null)
                divider = view.findViewById(ResourceIds.Id2.divider);
            return divider;
        }

        public LinearLayout getLove() {
            if (love == null)
                love = (LinearLayout) view.findViewById(ResourceIds.Id2.love);
            // expandTouchArea runs on every call of this getter, not only on the first lookup;
            // getDeleteIcon and getCommentNum do the same.
            TouchAreaHelper.expandTouchArea(love);
            return love;
        }

        public RelativeLayout getPic() {
            if (pic == null)
                pic = (RelativeLayout) view.findViewById(ResourceIds.Id2.pic);
            return pic;
        }

        public RelativeLayout getIntros() {
            if (intros == null)
                intros = (RelativeLayout) view.findViewById(ResourceIds.Id2.intros);
            return intros;
        }

        public ImageView getTopicPic() {
            if (topicPic == null)
                topicPic = (ImageView) view.findViewById(ResourceIds.Id2.topic_pic);
            return topicPic;
        }

        public ImageView getLoveIcon() {
            if (loveIcon == null)
                loveIcon = (ImageView) view.findViewById(ResourceIds.Id2.iv_love);
            return loveIcon;
        }

        public ImageView getDeleteIcon() {
            if (deleteIcon == null)
                deleteIcon = (ImageView) view.findViewById(ResourceIds.Id2.iv_delete);
            TouchAreaHelper.expandTouchArea(deleteIcon);
            return deleteIcon;
        }

        public ImageView getUserPhoto() {
            if (userPhoto == null)
                userPhoto = (ImageView) view.findViewById(ResourceIds.Id2.user_photo);
            return userPhoto;
        }

        public TextView getLoveNum() {
            if (loveNum == null)
                loveNum = (TextView) view.findViewById(ResourceIds.Id2.love_num);
            return loveNum;
        }

        public TextView getLastTime() {
            if (lastTime == null)
                lastTime = (TextView) view.findViewById(ResourceIds.Id2.last_time);
            return lastTime;
        }

        public TextView getPicNums() {
            if (picNums == null)
                picNums = (TextView) view.findViewById(ResourceIds.Id2.pic_nums);
            return picNums;
        }

        public TextView getClanTitle() {
            if (clanTitle == null)
                clanTitle = (TextView) view.findViewById(ResourceIds.Id2.clan_title);
            return clanTitle;
        }

        public TextView getClanIntro() {
            if (clanIntro == null)
                clanIntro = (TextView) view.findViewById(ResourceIds.Id2.clan_intro);
            return clanIntro;
        }

        public TextView getCommentNum() {
            if (commentNum == null)
                commentNum = (TextView) view.findViewById(ResourceIds.Id2.comment_num);
            TouchAreaHelper.expandTouchArea(commentNum);
            return commentNum;
        }

        public TextView getUserName() {
            if (userName == null)
                userName = (TextView) view.findViewById(ResourceIds.Id2.user_name);
            return userName;
        }

        public TextView getTitle() {
            if (title == null)
                title = (TextView) view.findViewById(ResourceIds.Id2.title);
            return title;
        }

        public TextView getTopTag() {
            if (topTag == null)
                topTag = (TextView) view.findViewById(ResourceIds.Id2.top_tag);
            return topTag;
        }

        public TextView getTopTitle() {
            if (topTitle == null)
                topTitle = (TextView) view.findViewById(ResourceIds.Id2.top_title);
            return topTitle;
        }

        public TextView getTag1() {
            if (tag1 == null)
                tag1 = (TextView) view.findViewById(ResourceIds.Id2.tag1);
            return tag1;
        }

        public TextView getTag2() {
            if (tag2 == null)
                tag2 = (TextView) view.findViewById(ResourceIds.Id2.tag2);
            return tag2;
        }

        public TextView getTag3() {
            if (tag3 == null)
                tag3 = (TextView) view.findViewById(ResourceIds.Id2.tag3);
            return tag3;
        }

        public TextView getTag4() {
            if (tag4 == null)
                tag4 = (TextView) view.findViewById(ResourceIds.Id2.tag4);
            return tag4;
        }

        public TextView getName() {
            if (name == null)
                name = (TextView) view.findViewById(ResourceIds.Id2.name);
            return name;
        }

        public ImageView getPhoto() {
            if (photo == null)
                photo = (ImageView) view.findViewById(ResourceIds.Id2.photo);
            return photo;
        }

        public ImageView getLeaderPhoto() {
            if (leaderPhoto == null)
                leaderPhoto = (ImageView) view.findViewById(ResourceIds.Id2.tuanzhang_photo);
            return leaderPhoto;
        }

    }

    /**
     * Row type codes. bindTribe and getView use the literal values 0 to 5 rather than these names,
     * so renumbering a constant changes neither.
     */
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_DYNAMIC = 2;
    private static final int TYPE_TEAM = 3;
    private static final int TYPE_TOPIC_TOP = 4;
    private static final int TYPE_MORE = 5;
    private static final int TYPE_RESERVED = 6;
    private static final int TYPE_TOPIC = 4;
    private static final int TYPE_TEAM_ITEM = 3;
    /**
     * Rebuilt from scratch by each bindTribe; its order is exactly the order of rows on screen.
     */
    private ArrayList<ListItem> entries;
    /**
     * Set by bindTribe and read by the header row when it is drawn.
     */
    TribeHome tribeDetail;
    /**
     * Starts true, and bindTribe reads it to cap the group rows. A change to it shows only after
     * bindTribe is run again.
     */
    boolean collapsed;
    Context context;
    /**
     * Dismissed by DeleteTopicClickListener before it sends the delete.
     */
    AlertDialog deleteDialog;
    /**
     * Built once per adapter and shared by all rows, so the post to delete is passed through
     * pendingTopicId, not through the listener.
     */
    View.OnClickListener deleteTopicListener = new DeleteTopicClickListener(this);
    View.OnClickListener confirmListener = new DismissClickListener(this);
    /**
     * Id of the post awaiting confirmation. DeleteTopicClickListener uses it and then sets it back
     * to null.
     */
    String pendingTopicId;

    /**
     * Returns the ListItem wrapper, not the post or group inside it.
     */
    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    public TribeDetailAdapter(Context context1) {

        collapsed = true;
        context = context1;
        entries = new ArrayList<ListItem>();
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    public ListItem getEntry(int i) {
        return entries.get(i);
    }

    /**
     * Must stay above every type code that rows carry, which is 0 to 5 here, because ListView only
     * recycles a view for a row of the same type.
     */
    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    public int getItemViewType(int i) {
        return entries.get(i).type;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // Each builder gets the recycled view, which is always of the same type because
        // getItemViewType keys the recycling.
        switch (getItemViewType(i)) {
        // An unknown type returns the recycled view unchanged, or null if there was none.
        default:
            break;

        case 0:
            view = newContentView(view);
            break;

        case 1:
            view = newTitleView(i, view);
            break;

        case 2:
            view = newDynamicView(i, view);
            break;

        case 3:
            view = newTeamView(i, view);
            break;

        case 4:
            view = newTopTribeView(i, view);
            break;

        case 5:
            view = newArrowView(i, view);
            break;
        }
        return view;
    }

    /**
     * Arrow row below the groups. A new ToggleSelectClickListener is attached on every bind.
     */
    private View newArrowView(int i, View view) {
        ViewHolder viewholder;
        if (view == null) {
            view = View.inflate(context, com.ixraren.xuetuan.ResourceIds.Layout.item_tribe_detail_arrow, null);
            viewholder = new ViewHolder(view);
            view.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) view.getTag();
        }
        viewholder.getArrow().setOnClickListener(new ToggleSelectClickListener(this));
        return view;
    }

    public void bindTribe(TribeHome tribehome) {
        int i = 0;
        // A null argument leaves the rows and tribeDetail as they were and sends no change notice.
        if (tribehome != null) {
            entries.clear();
            tribeDetail = tribehome;
            // The header row always comes first. For example, 2 top posts, 5 groups while
            // collapsed and 4 posts give 1 + 2 + 1 + 3 + 1 + 1 + 4 = 13 rows.
            entries.add(new ListItem(0));
            for (int j = 0; tribehome.topPosts != null && j < tribehome.topPosts.size(); j++) {
                entries.add(new ListItem(4, tribehome.topPosts.get(j)));
            }
            // The whole group section, title and arrow row included, is left out when the list is
            // null or empty.
            if (tribehome.xuetuans != null) {
                int k = tribehome.xuetuans.size();
                if (k != 0) {
                    // The title shows the total group count k, such as 5, even when only three
                    // group rows are listed.
                    entries.add(new ListItem(1, "\u4E13\u5C5E\u5B66\u56E2(" + k + ")"));
                    // while collapsed only the first three groups are listed
                    int j1;
                    if (collapsed) {
                        if (3 < k)
                            j1 = 3;
                        else
                            j1 = k;
                    } else {
                        j1 = k;
                    }

                    for (int k1 = 0; k1 < j1; k1++)
                        entries.add(new ListItem(3, tribehome.xuetuans.get(k1)));

                    // The arrow row follows the groups even when every group is already listed.
                    entries.add(new ListItem(5));
                }
            }
            if (tribehome.posts != null) {
                int i1 = tribehome.posts.size();
                // The posts title is added whenever the list is non-null, even when the list is
                // empty.
                entries.add(new ListItem(1, "\u90E8\u843D\u52A8\u6001"));
                for (; i < i1; i++) {
                    entries.add(new ListItem(2, tribehome.posts.get(i)));
                }

            }
            // Tells the ListView to redraw from the rebuilt rows.
            notifyDataSetChanged();
        }
    }

    /**
     * Top post row. It shows the title and one of two fixed labels: a blue background when
     * topic.top is set, red otherwise.
     */
    private View newTopTribeView(int i, View view) {
        ViewHolder viewholder;
        TopicItem topic = (TopicItem) getEntry(i).data;
        if (view == null) {
            view = View.inflate(context, com.ixraren.xuetuan.ResourceIds.Layout.item_top_tribe, null);
            viewholder = new ViewHolder(view);
            view.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) view.getTag();
        }
        viewholder.getTopTitle().setText(topic.title);
        viewholder.getTopTag().setText(topic.top ? "\u7F6E\u9876" : "\u7CBE\u534E");
        viewholder.getTopTag().setBackgroundResource(topic.top
                ? com.ixraren.xuetuan.ResourceIds.Drawable2.top_tribe_bg_blue
                : com.ixraren.xuetuan.ResourceIds.Drawable2.top_tribe_bg_red);
        // A whole-row click opens the post through OpenTieziClickListener.
        view.setOnClickListener(new OpenTieziClickListener(this, topic));
        return view;
    }

    /**
     * Group row. It shows the group name, up to four tags, the leader photo and the group icon,
     * and a row click opens the group.
     */
    private View newTeamView(int i, View view) {
        ViewHolder viewholder;
        ClassGroup group = (ClassGroup) getEntry(i).data;
        if (view == null) {
            view = View.inflate(context, com.ixraren.xuetuan.ResourceIds.Layout.item_tribe_xuetuan, null);
            viewholder = new ViewHolder(view);
            view.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) view.getTag();
        }
        viewholder.getName().setText(group.name);
        // Tags fill four fixed slots in order, so a group with 2 tags shows tag1 and tag2 and
        // hides tag3 and tag4. 0 is VISIBLE and 8 is GONE.
        for (int k = 0; k < 4; k++) {
            TextView textview;
            switch (k) {
            case 0:
                textview = viewholder.getTag1();
                break;

            case 1:
                textview = viewholder.getTag2();
                break;

            case 2:
                textview = viewholder.getTag3();
                break;

            default:
                textview = viewholder.getTag4();
                break;
            }
            if (textview != null && k < group.tags.size()) {
                // Tags are marked selected only while the group's lessonStatus is 0.
                textview.setSelected(group.lessonStatus == 0);
                textview.setText(group.tags.get(k));
                textview.setVisibility(0);
            } else {
                textview.setVisibility(8);
            }
        }

        ImageLoader.getInstance().loadUrl(group.leader.photoUrl, viewholder.getLeaderPhoto());
        // An empty icon clears the image, so a recycled row does not keep the previous group's
        // picture.
        if (!TextUtils.isEmpty(group.icon))
            ImageLoader.getInstance().loadUrl(group.icon, viewholder.getPhoto());
        else
            viewholder.getPhoto().setImageDrawable(null);
        view.setOnClickListener(new OpenChannelClickListener(this, group));
        return view;
    }

    /**
     * Post row. It shows the author, time, optional image block, title, summary with emotions,
     * comment and like counts and a like toggle, and a delete icon only on the user's own posts.
     */
    private View newDynamicView(int i, View view) {
        ViewHolder viewholder;
        ForumPost post = (ForumPost) getEntry(i).data;
        if (view == null) {
            view = View.inflate(context, com.ixraren.xuetuan.ResourceIds.Layout.item_tribe_detail_dongtai, null);
            viewholder = new ViewHolder(view);
            view.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) view.getTag();
        }
        // only the author may delete the post
        if (post.uid.equals((new StringBuilder()).append(MainApplication.userInfo.userId).toString())) {
            viewholder.getDeleteIcon().setVisibility(View.VISIBLE);
            // The listener is built with this post, so each row confirms the delete of its own
            // post.
            viewholder.getDeleteIcon().setOnClickListener(new ConfirmDeleteClickListener(this, post));
        } else {
            // Hidden explicitly because a recycled row may have shown the icon for another post.
            viewholder.getDeleteIcon().setVisibility(View.GONE);
        }
        ImageLoader.getInstance().loadUrl(post.avatar, viewholder.getUserPhoto());
        viewholder.getUserPhoto().setOnClickListener(new OpenUserClickListener(this, post));
        viewholder.getUserName().setText(post.userName);
        viewholder.getLastTime().setText(post.updateTime);
        // With no images the picture block is hidden. Otherwise it shows the thumbnail and the
        // count followed by a fixed suffix, so 3 shows "3" and the suffix.
        if (post.imageCount <= 0) {
            viewholder.getPic().setVisibility(View.GONE);
        } else {
            viewholder.getPic().setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadUrl(post.thumbImage, viewholder.getTopicPic());
            viewholder.getPicNums().setText((new StringBuilder()).append(post.imageCount).append("\u56FE").toString());
        }
        viewholder.getClanTitle().setText(post.title);
        EmotionText.setEmotionText(context, viewholder.getClanIntro(), post.summary);
        // Counts of zero or below show as an empty label, so a post with 0 comments shows nothing.
        viewholder.getCommentNum().setText(post.commentCount <= 0 ? "" : (new StringBuilder()).append(post.commentCount).toString());
        viewholder.getLoveNum().setText(post.starCount <= 0 ? "" : (new StringBuilder()).append(post.starCount).toString());
        viewholder.getLoveIcon().setImageResource(post.follow
                ? com.ixraren.xuetuan.ResourceIds.Drawable2.love_yes
                : com.ixraren.xuetuan.ResourceIds.Drawable2.love_no);
        viewholder.getIntros().setOnClickListener(new OpenTieziDetailClickListener(this, post));
        viewholder.getCommentNum().setOnClickListener(new OpenCommentClickListener(this, post));
        ImageView imageview = viewholder.getLoveIcon();
        TextView textview = viewholder.getLoveNum();
        // The like handler gets this row's icon and count views so it can update them in place
        // after a click.
        viewholder.getLove().setOnClickListener(new PostLoveClickListener(this, post, imageview, textview));
        // The divider is hidden only on the row whose post equals the data of the very last entry,
        // which is the final post row whenever posts were bound.
        if (post.equals(entries.get(entries.size() - 1).data))
            viewholder.getDivider().setVisibility(View.GONE);
        else
            viewholder.getDivider().setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Section title row, such as the group or posts heading; it shows only the title text of its
     * entry.
     */
    private View newTitleView(int i, View view) {
        ViewHolder viewholder;
        ListItem listitem = getEntry(i);
        if (view == null) {
            view = View.inflate(context, com.ixraren.xuetuan.ResourceIds.Layout.item_tribe_detail_dongtai_title, null);
            viewholder = new ViewHolder(view);
            view.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) view.getTag();
        }
        viewholder.getTitle().setText(listitem.title);
        return view;
    }

    /**
     * Header row for the tribe itself: logo, name, post count, follow count, today's new posts and
     * a follow button.
     */
    private View newContentView(View view) {
        ViewHolder viewholder;
        if (view == null) {
            view = View.inflate(context, com.ixraren.xuetuan.ResourceIds.Layout.item_tribe_detail_content, null);
            viewholder = new ViewHolder(view);
            view.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) view.getTag();
        }
        // Reads tribeDetail as it is now, so this row always reflects the TribeHome from the
        // latest bindTribe.
        ImageLoader.getInstance().loadUrl(tribeDetail.tribe.logo, viewholder.getClanPhoto());
        viewholder.getClanName().setText(tribeDetail.tribe.name);
        viewholder.getTopicsNum().setText((new StringBuilder()).append(tribeDetail.tribe.postCount).toString());
        viewholder.getNewFollows().setText((new StringBuilder()).append(tribeDetail.tribe.followCount).toString());
        viewholder.getTopicMembers().setText((new StringBuilder()).append(tribeDetail.tribe.incrPostToday).toString());
        // The button shows one of two fixed labels depending on tribeDetail.follow;
        // FollowTribeClickListener handles the click.
        viewholder.getJoinTribe().setText(tribeDetail.follow ? "\u5DF2\u5173\u6CE8" : "\u5173\u6CE8");
        viewholder.getJoinTribe().setOnClickListener(new FollowTribeClickListener(this));
        return view;
    }


}
