/*
 * Screen that offers help with common problems. It shows a title, an animated loading image and
 * three tappable rows, and onClick sends each tap to one action: close the screen, open the system
 * settings page for this app, or show a short hint toast. onCreate builds the views once through
 * initViews, and the activity itself is the click listener for all three rows.
 */
package com.ixraren.xuetuan;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ixraren.jixue.app.AppManager;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.jixue.widget.self.TupoImageView;

public class BugFixActivity extends SwipeBackActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews()
    {
        // The layout is inflated first so that the findViewById lookups below find their views.
        inflateInto(this, ResourceIds.Layout.activity_bug_fix);
        TextView tv_title = ((TextView) findViewById(ResourceIds.Id2.home_left));
        tv_title.setText(ResourceIds.StringIds.title_activity_bug_fix);

        findViewById(ResourceIds.Id2.home).setOnClickListener(this);
        findViewById(ResourceIds.Id2.tx_app_info).setOnClickListener(this);
        findViewById(ResourceIds.Id2.tx_audio_authority).setOnClickListener(this);

        loadingImage2 = (TupoImageView) findViewById(ResourceIds.Id2.loading_chaochao);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithResourceId(ResourceIds.Drawable3.loading_chaochao).build();
        // Auto-play starts an animated resource as soon as Fresco has decoded it, so no explicit
        // start call is needed.
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setAutoPlayAnimations(true).build();
        loadingImage2.setController(mDraweeController);
        loadingAnimation2 = mDraweeController.getAnimatable();
    }

    @Override
    public void onClick(View v)
    {
        final int id = v.getId();
        if(id == ResourceIds.Id2.home) {
            closeActivity();
        }else if(id == ResourceIds.Id2.tx_app_info)
        {
            // Passing this app's own package name makes the settings page that opens the one for
            // this app.
            AppManager.openAppSettings(getPackageName());
        }else if(id == ResourceIds.Id2.tx_audio_authority)
        {
            ToastHelper.showToastText("通常是录音权限的问题");
        }
    }

    protected Animatable loadingAnimation2;
    protected TupoImageView loadingImage2;
}
