/*
 * Full-screen viewer for one emoji: it reads the "blob_id" and "blob_url" extras, lets EmotionText
 * load that image into the Fresco drawee view, and closes when the surrounding layout is tapped.
 */
package com.ixraren.jixue.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.EmotionText;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;

public class EmojiViewActivity extends SwipeBackActivity {
    private ImageView emojiView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateInto(this, Layout.activity_chat_show_emoji);

        final Bundle bundle = getIntent().getExtras();
        final String blobId = bundle.getString("blob_id");
        final String blobUrl = bundle.getString("blob_url");

        emojiView = (ImageView) findViewById(Id2.emoji);
        findViewById(Id2.big_emoji_ll).setOnClickListener(new EmojiCloseClickListener(this));

        // The cast to SimpleDraweeView requires the layout's emoji view to be that type, or it
        // throws ClassCastException.
        EmotionText.loadImage(blobId, blobUrl, (SimpleDraweeView) emojiView);
    }
}
