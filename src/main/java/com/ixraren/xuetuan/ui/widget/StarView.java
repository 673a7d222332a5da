/*
 * Shows a star icon with a running count and, when the count grows, launches star images from the
 * icon. setTextStarNum goes through addStars, which clamps the batch to maxCount, updates the text
 * and calls emitLoveStars. The batch size is passed between these methods in the pendingStars
 * field. emitLoveStars does nothing on its very first call or while showLoves is false; otherwise
 * it builds one com.e.a.d per pending star. playAnimation pulses the icon on its own, and reset
 * zeroes the count.
 */
package com.ixraren.xuetuan.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.xuetuan.ResourceIds.Drawable2;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;

import java.util.Random;

public class StarView extends FrameLayout {
	private Context context;
	private ImageView starImage;
	private TextView starNumText;
	/**
	 * Size of the current batch; it starts at baseCount, is overwritten by setTextStarNum and
	 * addStars, and is read by emitLoveStars.
	 */
	private int pendingStars;
	/**
	 * This is the total shown in starNumText.
	 */
	private int starNum;
	private WindowManager windowManager;
	private final int baseCount = 10;
	private final int maxCount = 20;
	private final int extraCount = 3;
	private ImageView loveIcon;
	private boolean showLoves = true;
	/**
	 * Cleared after the first emitLoveStars call, so the first batch after construction only
	 * updates the count.
	 */
	private boolean firstDraw = true;

	public StarView(Context context) {
		super(context);
		pendingStars = baseCount;
		initView(context);
	}

	public StarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pendingStars = baseCount;
		initView(context);
	}

	public StarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		pendingStars = baseCount;
		initView(context);
	}

	public StarView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		pendingStars = baseCount;
		initView(context);
	}

	private void initView(Context context) {
		inflate(context, Layout.widget_course_star, this);
		this.context = context;
		starImage = (ImageView) findViewById(Id2.img_course_star);
		starNumText = (TextView) findViewById(Id2.txt_star_num);
	}

	/**
	 * Treats num as a new absolute total. With starNum 5 and num 8, the delta 3 becomes the batch,
	 * starNum becomes 8, and addStars(3, false) shows 8 without adding again. A num at or below
	 * starNum leaves both the count and the text unchanged.
	 */
	public void setTextStarNum(int num) {
		pendingStars = num - starNum;
		if(pendingStars > 0){
			starNum = num;
			addStars(pendingStars, false);
		}
	}

	public void playAnimation() {
		AnimationSet animation = new AnimationSet(false);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
		ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0F, 1.6F, 1.0F, 1.6F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0F, 0.625F, 1.0F,
				0.625F, Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		// 动画1从正常状态放大至1.6，时间200ms
		// 动画2再缩小为0.625倍，时间200ms，延迟200ms，总共耗时400ms；0.625的由来为(1/1.6)，结束时恢复原大小
		scaleAnimation1.setDuration(200L);
		scaleAnimation2.setDuration(200L);
		scaleAnimation2.setStartOffset(200L);
		
		animation.addAnimation(scaleAnimation1);
		animation.addAnimation(scaleAnimation2);
		animation.setFillAfter(true);
		
		// The icon is switched to the red star image on every call and nothing here switches it
		// back.
		starImage.setImageResource(Drawable2.star_red);
		starImage.startAnimation(animation);
	}

	/**
	 * Clamps the batch to maxCount, so num 25 becomes 20 and, with needNum true, starNum grows by
	 * 20 rather than 25. A zero or negative num returns before the text or emission is touched.
	 * With needNum false, only the text is refreshed from starNum.
	 */
	public void addStars(int num, boolean needNum) {
		pendingStars = num;
		if(pendingStars > maxCount){
			pendingStars = maxCount;
		}else if(pendingStars <= 0){
			return;
		}
		if (needNum) {
			starNum += pendingStars;
		}
		starNumText.setText(String.valueOf(starNum));
		emitLoveStars();
	}
	
	public void setShowLoves(boolean show){
		showLoves = show;
	}
	
	@SuppressWarnings("deprecation")
	private void emitLoveStars(){
		// Emission needs an API level above 11, showLoves true and at least one earlier call;
		// firstDraw is cleared below whether or not anything was emitted.
		if(Build.VERSION.SDK_INT > 11 && showLoves && !firstDraw){
			Random random = new Random();
			for(int i=0; i<pendingStars; i++){
				// 每颗星随机使用蓝色或红色图片
				int index = random.nextInt(2);
				int img = index == 1 ? Drawable2.star_blue : Drawable2.star_red;
				// The view's context is cast to Activity here, so it must be built with an
				// Activity context whenever emission can happen.
				new com.e.a.d((Activity) context, 1, img, 5000L)
				    .a(-0.01f, 0.01f, -0.01f, 0.002f)
				    .b(0.7f, 1.3f)
				    .b(2.0E-9f, 3.0E-9f, 0, 0)
				    .a(0.025f, 0.06f, 260, 280)
				    .a(2000l)
				    .a(new com.e.a.b.d(0.5f, 1f, 0l, 500l))
				    .b(starImage, 1);
			}
		}
		firstDraw = false;
	}

	/**
	 * Only the count is zeroed; pendingStars, firstDraw and the icon image keep their values.
	 */
	public void reset() {
		starNum = 0;
		starNumText.setText(String.valueOf(starNum));
	}
}
