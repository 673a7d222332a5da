/*
 * Shows a compact teacher card built from the Contact passed in the intent, and routes each button
 * to chat, asking, gifts or the full TeacherDetailActivity. The ask and gift screens are loaded by
 * class name, so they resolve only where those student classes are packaged. Every click finishes
 * the card, whether or not another screen was opened.
 */
package com.ixraren.jixue.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.xuetuan.ResourceIds;

public class TeacherCardActivity extends Activity implements View.OnClickListener {

	private Contact contact;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceIds.Layout.activity_teacher_card);
		// The "contact" extra must be present, because bindViews reads it without a null check.
		contact = getIntent().getParcelableExtra("contact");
		bindViews();
	}

	private void bindViews() {
		ImageLoader.getInstance().loadUrl(contact.photo, (ImageView) findViewById(ResourceIds.Id2.photo));
		((TextView) findViewById(ResourceIds.Id2.name)).setText(contact.name);
		// extra_object must be a Contact.TeacherContact, or this cast throws.
		Contact.TeacherContact teacher = (Contact.TeacherContact) contact.extra_object;
		((TextView) findViewById(ResourceIds.Id2.zan)).setText(""
				+ ((Contact.TeacherContact) contact.extra_object).good_review);
		((TextView) findViewById(ResourceIds.Id2.school)).setText(teacher.school);
		((TextView) findViewById(ResourceIds.Id2.subjects)).setText(teacher.best_subjects);
		((TextView) findViewById(ResourceIds.Id2.pay)).setText("" + (int) (teacher.online_price * 60.0));
		// Only user type 1 gets the ask and gift buttons; for other users they are hidden, so
		// their click branches never run.
		if (MainApplication.userType == 1) {
			findViewById(ResourceIds.Id2.ask).setOnClickListener(this);
			findViewById(ResourceIds.Id2.gift).setOnClickListener(this);
		} else {
			findViewById(ResourceIds.Id2.ask).setVisibility(View.GONE);
			findViewById(ResourceIds.Id2.gift).setVisibility(View.GONE);
		}
		findViewById(ResourceIds.Id2.chat).setOnClickListener(this);
		findViewById(ResourceIds.Id2.layout).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.g.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.g.a(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.chat) {
			if (MainApplication.userInfo.isLoggedIn()) {
				Intent intent = new Intent(this, XuetuanChatActivity.class);
				intent.putExtra("contact", contact);
				startActivity(intent);
			}
		} else if (id == ResourceIds.Id2.ask) {
			if (MainApplication.userInfo.isLoggedIn()) {
				try {
					Class<?> activity = Class.forName("com.ixraren.jixue.student.activity.SubmitIssueActivity");
					Intent intent = new Intent(this, activity);
					intent.putExtra("issue_type", 1);
					intent.putExtra("contact", contact);
					startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}

		} else if (id == ResourceIds.Id2.gift) {
			if (MainApplication.userInfo.isLoggedIn()) {
				try {
					Class<?> activity = Class.forName("com.ixraren.jixue.student.activity.GiftActivity");
					Intent intent = new Intent(this, activity);
					intent.putExtra("pid", contact.pid);
					intent.putExtra("name", contact.name);
					intent.putExtra("photo", contact.photo);
					startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		} else if (id == ResourceIds.Id2.layout) {
			Intent intent = new Intent(this, TeacherDetailActivity.class);
			// REQUEST_RETRY makes the detail screen read its cache first; the id is sent as a
			// string because that screen parses it with Integer.valueOf.
			intent.putExtra("request_code", TeacherDetailActivity.REQUEST_RETRY);
			intent.putExtra("user_id", String.valueOf(contact.pid));
			startActivity(intent);

		}
		// This also runs when the user is not logged in, so those clicks simply close the card.
		finish();
	}
}
