/*
 * Wraps Fresco so views and callbacks can load images by URI. View loads either set a URI directly
 * or build a Drawee controller whose ImageSizeListener resizes the view by a MODE_ constant once
 * the final image is set. Bitmap fetches go through the image pipeline and end in
 * CallbackBitmapSubscriber or BlurBitmapSubscriber, which invoke a BitmapCallback. One shared
 * instance is reached through getInstance.
 */
package com.ixraren.jixue.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.widget.self.TupoImageView;

/**
 * Image loader, provide basic functions for auto loading images &
 * notifying ui when load completes.
 */
public class ImageLoader {
    
	public static final int MODE_NONE = 0;
	
	public static final int MODE_FIT_WIDTH = 1;
	
	public static final int MODE_FIT_HEIGHT = 2;
	
	public static final int MODE_FIT_BOTH = 3;

    private static ImageLoader instance;

    protected ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void loadUrl(String url, ImageView view) {
        // An empty prefix leaves the URL unchanged, so it must already carry its own scheme.
        loadUrlWithPrefix("", url, view);
    }

    public void loadResource(int res, ImageView view) {
        view.setImageURI(Uri.parse("res:///" + res));
    }

    public void loadUrlWithPrefix(String protocol, String url, ImageView view) {
        Uri uri = Uri.parse(protocol + url);
        view.setImageURI(uri);
    }
    public void loadLocalFile(String path, ImageView view) {
        ImageRequest smaller = ImageRequest.fromUri(Uri.parse("file://" + FileUtils.getLocalPath(path)));
        ImageRequest larger = ImageRequest.fromUri(Uri.parse(path));
        // The cast requires a SimpleDraweeView; a plain ImageView throws ClassCastException.
        ImageLoader.getInstance().loadRequests((SimpleDraweeView) view, ImageLoader.MODE_NONE, new ImageRequest[]{smaller, larger});
    }

    public void loadRequests(SimpleDraweeView view, int mode, ImageRequest[] requests) {
        // A new listener per call binds this mode and view, so the final image resizes the right
        // view.
        ImageSizeListener listener = new ImageSizeListener(this, mode, view);
        // Passing the old controller lets Fresco reuse it instead of allocating a new one. The
        // view shows the first request in array order that yields an image.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setFirstAvailableImageRequests(requests)
                .setOldController(view.getController());

        DraweeController controller = controllerBuilder
                .setControllerListener(listener)
                .build();
        view.setController(controller);
    }

    public void loadUrls(SimpleDraweeView view, int mode, String... urls) {
        if (urls != null) {
            ImageRequest[] requests = new ImageRequest[urls.length];
            // Decode size starts at the screen size and is capped at 640 wide, keeping the aspect
            // ratio. For example, 1080x1920 becomes 640x1137, since 1920*640/1080 truncates.
            // Multiplying before dividing keeps the integer result precise.
            int width = MainApplication.screenWidth;
            int height = MainApplication.screenHeight;
            if (width > 640) {
            	height = height * 640 / width;
            	width = 640;
            }
            // Every URL gets the same resize options and keeps its array position, which decides
            // its order among the first-available requests.
            for (int i = 0; i < urls.length; i++) {
                requests[i] = ImageRequestBuilder.newBuilderWithSource(Uri.parse(urls[i]))
                        .setResizeOptions(new ResizeOptions(width, height))
                        .build();
            }
            loadRequests(view, mode, requests);
        }
    }

    public void loadWithListener(String url, ImageView view, boolean useAnim, ControllerListener<ImageInfo> listener) {
        // Without animation or without a listener, the URI is set directly and any listener given
        // is ignored.
        if (!useAnim || listener == null) {
            view.setImageURI(Uri.parse(url));
        } else {
            // Only a TupoImageView gets the tap-to-retry controller and the listener; any other
            // view is left unchanged in this branch.
            if (view instanceof TupoImageView) {
                TupoImageView tupoImageView = (TupoImageView) view;
                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(url))
                        .setTapToRetryEnabled(true)
                        .setOldController(tupoImageView.getController());
                DraweeController controller = controllerBuilder
                        .setControllerListener(listener)
                        .build();
                tupoImageView.setController(controller);
            }
        }
    }

    public void fetchBitmap(Context context, String url, BitmapCallback callback) {
    	fetchBitmapResized(context, url, callback, MainApplication.screenWidth, MainApplication.screenHeight);
    }
    public void fetchBitmapResized(Context context, String url, BitmapCallback callback, int width, int height) {
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        DataSource<CloseableReference<CloseableImage>>
                dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);
        // CallerThreadExecutor runs the subscriber on whichever thread delivers the result, so the
        // callback may not run on the main thread.
        dataSource.subscribe(new CallbackBitmapSubscriber(this, callback),
                CallerThreadExecutor.getInstance());
    }
    public void fetchBlurredBitmap(Context context, String url, BitmapCallback callback) {
        // No resize options are set, so the image is decoded at full size before
        // BlurBitmapSubscriber blurs it.
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true)
                .build();
        DataSource<CloseableReference<CloseableImage>>
                dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest,
                context);
        dataSource.subscribe(new BlurBitmapSubscriber(this, callback),
                CallerThreadExecutor.getInstance());
    }

    public static interface BitmapCallback
    {
        /**
         * Receives the decoded bitmap, or null when the result is missing or is not a bitmap.
         */
        void onBitmap(Bitmap bitmap);
    }
}
