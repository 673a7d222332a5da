// Stand-in for Fresco's SimpleDraweeView: an ImageView that loads and shows the image of its URI
// (res:///<id>, file:// and http(s)://) through a PipelineDraweeController.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;

public class SimpleDraweeView extends ImageView {
	private DraweeController controller;

	public SimpleDraweeView(Context context) {
		super(context);
	}

	public SimpleDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
		super(context);
	}

	@Override
	public void setImageURI(Uri uri) {
		setController(Fresco.newDraweeControllerBuilder().setUri(uri).build());
	}

	public DraweeController getController() {
		return controller;
	}

	/**
	 * Clears the old image and starts the new controller's load.
	 */
	public void setController(DraweeController controller) {
		if (this.controller != null)
			this.controller.setView(null);
		this.controller = controller;
		setImageDrawable(null);
		if (controller != null)
			controller.setView(this);
	}
}
