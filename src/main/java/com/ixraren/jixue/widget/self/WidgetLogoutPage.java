/*
 * A panel for logged-out users with login and register buttons. setFlag picks the prompt text, and
 * the default prompt depends on MainApplication.userType. Login always opens LoginActivity.
 * Register opens RegisterActivity when userType is 1; otherwise it looks up a register guide
 * activity by class name at runtime. If that lookup fails, the tap does nothing, and the stack
 * trace is printed only in debug mode.
 */
package com.ixraren.jixue.widget.self;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixraren.jixue.activity.LoginActivity;
import com.ixraren.jixue.activity.RegisterActivity;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.xuetuan.ResourceIds;

/**
 * 未登录状态的组件
 */
public class WidgetLogoutPage extends FrameLayout implements View.OnClickListener {

	private Context context;

	private TextView messageText;

	private int flag;

	/**
	 * Values accepted by setFlag.
	 */
	public static final int FLAG_DEFAULT = 0, FLAG_CLASSMATE = 1;

	public WidgetLogoutPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflate(context, ResourceIds.Layout.widget_logout_page, this);
		messageText = (TextView) findViewById(ResourceIds.Id2.text);
		findViewById(ResourceIds.Id2.login).setOnClickListener(this);
		findViewById(ResourceIds.Id2.register).setOnClickListener(this);
	}

	/**
	 * 设置提示文字的类型
	 * 
	 * @param flag
	 */
	public void setFlag(int flag) {
		this.flag = flag;
		// A flag other than the two constants leaves the current text unchanged.
		switch (flag) {
		case FLAG_CLASSMATE:
			messageText.setText("想跟名校学霸成为朋友吗，赶快注册登录吧！");
			break;

		case FLAG_DEFAULT:
			if (MainApplication.userType == 1) {
				messageText.setText("登录与学霸互动，学习不再孤单！");
			} else {
				messageText.setText("想成为介于牛A和牛C之间的老师吗，赶快注册登陆吧！");
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.login) {
			Intent login = new Intent(context, LoginActivity.class);
			// Login and register on the userType 1 path pass the same two extras.
			login.putExtra("inside_login", true);
			login.putExtra("from","底部学团tab");
			context.startActivity(login);
		}
		else if (id == ResourceIds.Id2.register) {
			if (MainApplication.userType == 1) {
				Intent register = new Intent(context, RegisterActivity.class);
				register.putExtra("inside_login", true);
				register.putExtra("from","底部学团tab");
				context.startActivity(register);
			} else {
				try {
					// Resolved by name with Class.forName, so a failed lookup ends up in the catch
					// below instead of starting an activity.
					Class clazz = Class.forName("com.ixraren.jixue.teacher.activity.RegisterGuideActivity");
					Intent intent = new Intent(context, clazz);
					context.startActivity(intent);
				} catch (ClassNotFoundException e) {
					if (MainApplication.debugMode)
						e.printStackTrace();
				}
			}

		}
	}
}
