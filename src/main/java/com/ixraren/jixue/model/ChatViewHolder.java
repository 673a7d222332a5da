/*
 * Holds the child views of one chat row, found in itemView by resource id. Each getter calls
 * findViewById on its first use and caches the result in a field, so later calls skip the lookup.
 * getCourseCoverView is the exception: it looks up the view on every call and overwrites its
 * field. position is a plain value that callers set and read, and the class itself never uses it.
 */
package com.ixraren.jixue.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.xuetuan.ResourceIds.Id2;

public class ChatViewHolder {

    /**
     * Stored only for callers; nothing in this class reads it.
     */
    private int position;
    /**
     * Root for every lookup. findViewById returns null when an id is not in this layout, and that
     * null is cached in no field, so the next call tries again.
     */
    private View itemView;
    private ImageView photoView;
    private TextView nameView;
    private TextView timeView;
    private TextView textView;
    private ImageView imageView;
    private TextView voiceLengthView;
    private RelativeLayout imageLayout;
    private TextView tribePostTitleView;
    private ImageView tribePostCoverView;
    private TextView pictureCountView;
    private TextView tribeNameView;
    private TextView courseTitleView;
    private ImageView courseCoverView;
    private TextView xuetuanNameView;
    private TextView tipsView;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * No lookups happen here; each child view is resolved on first access.
     */
    public ChatViewHolder(View itemView) {
        this.itemView = itemView;
    }

    /**
     * Pattern shared by the getters: look up once, cast to the expected widget type, cache. A view
     * of another type under that id throws ClassCastException at the cast.
     */
    public ImageView getPhotoView() {
        if (photoView == null)
            photoView = (ImageView) itemView.findViewById(Id2.photo);
        return photoView;
    }

    public TextView getNameView() {
        if (nameView == null)
            nameView = (TextView) itemView.findViewById(Id2.name);
        return nameView;
    }

    public TextView getTimeView() {
        if (timeView == null)
            timeView = (TextView) itemView.findViewById(Id2.time);
        return timeView;
    }

    public TextView getTextView() {
        if (textView == null)
            textView = (TextView) itemView.findViewById(Id2.text);
        return textView;
    }

    public ImageView getImageView() {
        if (imageView == null)
            imageView = (ImageView) itemView.findViewById(Id2.image);
        return imageView;
    }

    public TextView getVoiceLengthView() {
        if (voiceLengthView == null)
            voiceLengthView = (TextView) itemView.findViewById(Id2.voice_length);
        return voiceLengthView;
    }

    /**
     * The view under image_layout must be a RelativeLayout for this cast to succeed.
     */
    public RelativeLayout getImageLayout() {
        if (imageLayout == null)
            imageLayout = (RelativeLayout) itemView.findViewById(Id2.image_layout);
        return imageLayout;
    }

    public TextView getTribePostTitleView() {
        if (tribePostTitleView == null)
            tribePostTitleView = (TextView) itemView.findViewById(Id2.tribe_post_title);
        return tribePostTitleView;
    }

    public ImageView getTribePostCoverView() {
        if (tribePostCoverView == null)
            tribePostCoverView = (ImageView) itemView.findViewById(Id2.tribe_post_cover);
        return tribePostCoverView;
    }

    public TextView getPictureCountView() {
        if (pictureCountView == null)
            pictureCountView = (TextView) itemView.findViewById(Id2.picture_count);
        return pictureCountView;
    }

    public TextView getTribeNameView() {
        if (tribeNameView == null)
            tribeNameView = (TextView) itemView.findViewById(Id2.tribe_name);
        return tribeNameView;
    }

    public TextView getCourseTitleView() {
        if (courseTitleView == null)
            courseTitleView = (TextView) itemView.findViewById(Id2.course_title);
        return courseTitleView;
    }

    public ImageView getCourseCoverView() {
        // Unlike the other getters, this one has no null check, so every call repeats the lookup.
        courseCoverView = (ImageView) itemView.findViewById(Id2.course_cover);
        return courseCoverView;
    }

    public TextView getXuetuanNameView() {
        if (xuetuanNameView == null)
            xuetuanNameView = (TextView) itemView.findViewById(Id2.xuetuan_name);
        return xuetuanNameView;
    }

    public TextView getTipsView() {
        if (tipsView == null)
            tipsView = (TextView) itemView.findViewById(Id2.tips);
        return tipsView;
    }
}
