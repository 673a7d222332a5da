package com.ixraren.xuetuan.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;
import com.ixraren.xuetuan.ResourceIds.StringIds;

/**
 * The course comment dialog (layout dialog_comment): a star rating and a text, posted for one
 * course to chcourseReviewUrl. The callback, which may be null, hears when the post starts and
 * ends, and onHidden once the comment is saved, so the caller can hide its comment link.
 */
public class WidgetDialog implements View.OnClickListener, com.ixraren.jixue.download.Callback {

	private final Context context;
	private Callback callback;
	private int courseId;
	private Dialog dialog;
	private RatingBar ratingBar;
	private EditText contentEdit;
	private View errorRemind;
	private boolean posting;

	private WidgetDialog(Context context) {
		this.context = context;
	}

	public static WidgetDialog with(Context context) {
		return new WidgetDialog(context);
	}

	/**
	 * Builds and shows the dialog for the course.
	 */
	public Dialog create(Callback callback, int courseId) {
		this.callback = callback;
		this.courseId = courseId;
		View root = LayoutInflater.from(context).inflate(Layout.dialog_comment, null);
		ratingBar = (RatingBar) root.findViewById(Id2.flexibleRatingBar);
		contentEdit = (EditText) root.findViewById(Id2.comment_content);
		errorRemind = root.findViewById(Id2.error_remind);
		errorRemind.setVisibility(View.GONE);
		root.findViewById(Id2.submit).setOnClickListener(this);
		root.findViewById(Id2.imgbt_close).setOnClickListener(this);
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		dialog.show();
		return dialog;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == Id2.imgbt_close) {
			dialog.dismiss();
			return;
		}
		// Submit: a rating is required; the text may be empty. One post at a time.
		int rating = Math.round(ratingBar.getRating());
		if (rating == 0) {
			errorRemind.setVisibility(View.VISIBLE);
			return;
		}
		errorRemind.setVisibility(View.GONE);
		if (posting)
			return;
		posting = true;
		new RequestTask(0, ApiEndpoints.chcourseReviewUrl, RequestTask.TYPE_POST, this).setSkipCache(true)
				.executeTask("course_id", courseId, "rating", rating, "text", contentEdit.getText().toString().trim());
	}

	@Override
	public void onStart2(int type) {
		if (callback != null)
			callback.onLoading();
	}

	@Override
	public void onSuccess(Response response) {
	}

	@Override
	public Object parseResult(Response response) {
		return null;
	}

	@Override
	public void onComplete(Response response) {
		posting = false;
		if (callback != null)
			callback.onLoaded();
		if (response.result.resultCode == 0) {
			ToastHelper.showToast(StringIds.comment_successed);
			dialog.dismiss();
			if (callback != null)
				callback.onHidden();
		} else {
			ToastHelper.showToast(StringIds.comment_failed);
		}
	}

	@Override
	public void onError(int module, int type, String error, Response response) {
		posting = false;
		if (callback != null)
			callback.onLoaded();
		ToastHelper.showToast(StringIds.comment_failed);
	}

	/**
	 * Hears the comment post: onLoading when it starts, onLoaded when it ends, onHidden when the
	 * comment was saved and the dialog closed.
	 */
	public interface Callback {
		void onLoading();

		void onLoaded();

		void onHidden();
	}
}
