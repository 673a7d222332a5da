package com.e.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.e.a.b.ParticleModifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * Stand-in for the Leonids particle library's ParticleSystem (com.plattysoft.leonids, obfuscated
 * as com.e.a.d, not served). It throws copies of one drawable from an emitter view over the
 * activity (or over the view parentViewId), each moving with a random speed, acceleration,
 * scale and spin, for timeToLive ms. Speeds are dp per ms, accelerations dp per ms², spins
 * degrees per second, angles degrees (0 is right, 90 is down). The one-letter names are those
 * the code calls:
 * a(f,f) speed range at any angle; a(f,f,f,f) speed by x and y ranges; a(f,f,i,i) speed and
 * angle ranges; b(f,f,i,i) acceleration and angle ranges; a(f,i) acceleration at an angle;
 * b(f,f) scale range; a(i,i) initial rotation range; b(f) spin; c(f,f) spin range; a(long[,
 * Interpolator]) fade out over the last ms of life; a(modifier) adds a modifier;
 * a(View,n[,ms]) emits n per second (until ms have passed); b(View,n) throws n at once;
 * b(View,gravity,n) emits n per second from that edge of the view.
 */
public class d {

	/**
	 * One particle; modifiers set its scale and alpha (0 to 255).
	 */
	public static class Particle {
		public float scale;
		public int alpha;
		long bornAt;
		float x0, y0, vx, vy, ax, ay, initialScale, initialRotation, rotationSpeed;
		float x, y, rotation;
	}

	private static final long FRAME_MILLIS = 16;

	private final ViewGroup parent;
	private final int maxParticles;
	private final Drawable drawable;
	private final long timeToLive;
	private final float density;
	private final Random random = new Random();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<ParticleModifier> modifiers = new ArrayList<ParticleModifier>();
	private final ArrayList<Particle> particles = new ArrayList<Particle>();

	private boolean byComponents;
	private float speedMin, speedMax, speedMinX, speedMaxX, speedMinY, speedMaxY;
	private int angleMin, angleMax;
	private float accelMin, accelMax;
	private int accelAngleMin, accelAngleMax;
	private float scaleMin = 1, scaleMax = 1;
	private int rotationMin, rotationMax;
	private float rotationSpeedMin, rotationSpeedMax;
	private long fadeMillis;
	private Interpolator fadeInterpolator = new LinearInterpolator();

	private int emitterXMin, emitterXMax, emitterYMin, emitterYMax;
	/** Particles per second while emitting, the emitting time (-1 for no end), and its start. */
	private int rate;
	private long emitMillis = -1;
	private long emitStart;
	private int emitted;
	private Field field;

	public d(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
		this(activity, maxParticles, drawableResId, timeToLive, android.R.id.content, true);
	}

	public d(Activity activity, int maxParticles, int drawableResId, long timeToLive, int parentViewId) {
		this(activity, maxParticles, drawableResId, timeToLive, parentViewId, false);
	}

	private d(Activity activity, int maxParticles, int drawableResId, long timeToLive, int parentViewId, boolean decor) {
		this.parent = decor ? (ViewGroup) activity.getWindow().getDecorView()
				: (ViewGroup) activity.findViewById(parentViewId);
		this.maxParticles = maxParticles;
		this.drawable = activity.getResources().getDrawable(drawableResId).mutate();
		this.timeToLive = timeToLive;
		this.density = activity.getResources().getDisplayMetrics().density;
	}

	public d a(float speedMin, float speedMax) {
		return a(speedMin, speedMax, 0, 360);
	}

	public d a(float speedMinX, float speedMaxX, float speedMinY, float speedMaxY) {
		byComponents = true;
		this.speedMinX = speedMinX * density;
		this.speedMaxX = speedMaxX * density;
		this.speedMinY = speedMinY * density;
		this.speedMaxY = speedMaxY * density;
		return this;
	}

	public d a(float speedMin, float speedMax, int minAngle, int maxAngle) {
		byComponents = false;
		this.speedMin = speedMin * density;
		this.speedMax = speedMax * density;
		angleMin = minAngle;
		angleMax = maxAngle;
		return this;
	}

	public d b(float accelMin, float accelMax, int minAngle, int maxAngle) {
		this.accelMin = accelMin * density;
		this.accelMax = accelMax * density;
		accelAngleMin = minAngle;
		accelAngleMax = maxAngle;
		return this;
	}

	public d a(float acceleration, int angle) {
		return b(acceleration, acceleration, angle, angle);
	}

	public d b(float minScale, float maxScale) {
		scaleMin = minScale;
		scaleMax = maxScale;
		return this;
	}

	public d a(int minAngle, int maxAngle) {
		rotationMin = minAngle;
		rotationMax = maxAngle;
		return this;
	}

	public d b(float rotationSpeed) {
		return c(rotationSpeed, rotationSpeed);
	}

	public d c(float minRotationSpeed, float maxRotationSpeed) {
		rotationSpeedMin = minRotationSpeed;
		rotationSpeedMax = maxRotationSpeed;
		return this;
	}

	public d a(long millis) {
		fadeMillis = millis;
		return this;
	}

	public d a(long millis, Interpolator interpolator) {
		fadeMillis = millis;
		fadeInterpolator = interpolator;
		return this;
	}

	public d a(ParticleModifier modifier) {
		modifiers.add(modifier);
		return this;
	}

	/** Emits particlesPerSecond from the emitter's centre until the activity goes. */
	public void a(View emitter, int particlesPerSecond) {
		startEmitting(emitter, Gravity.CENTER, particlesPerSecond, -1);
	}

	/** Emits particlesPerSecond from the emitter's centre for emittingMillis. */
	public void a(View emitter, int particlesPerSecond, int emittingMillis) {
		startEmitting(emitter, Gravity.CENTER, particlesPerSecond, emittingMillis);
	}

	/** Throws numParticles (at most maxParticles) from the emitter's centre at once. */
	public void b(View emitter, int numParticles) {
		configureEmitter(emitter, Gravity.CENTER);
		start();
		long now = SystemClock.uptimeMillis();
		for (int i = 0; i < numParticles && particles.size() < maxParticles; i++)
			particles.add(newParticle(now));
		update(now);
	}

	/** Emits particlesPerSecond from the given edge of the emitter until the activity goes. */
	public void b(View emitter, int gravity, int particlesPerSecond) {
		startEmitting(emitter, gravity, particlesPerSecond, -1);
	}

	private void startEmitting(View emitter, int gravity, int particlesPerSecond, long millis) {
		configureEmitter(emitter, gravity);
		rate = particlesPerSecond;
		emitMillis = millis;
		emitted = 0;
		emitStart = SystemClock.uptimeMillis();
		start();
	}

	/**
	 * Where particles start, in the parent's coordinates: a point or an edge of the emitter.
	 */
	private void configureEmitter(View emitter, int gravity) {
		int[] location = new int[2];
		int[] parentLocation = new int[2];
		emitter.getLocationInWindow(location);
		parent.getLocationInWindow(parentLocation);
		int left = location[0] - parentLocation[0];
		int top = location[1] - parentLocation[1];
		int width = emitter.getWidth();
		int height = emitter.getHeight();
		switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
		case Gravity.LEFT:
			emitterXMin = emitterXMax = left;
			break;
		case Gravity.RIGHT:
			emitterXMin = emitterXMax = left + width;
			break;
		case Gravity.CENTER_HORIZONTAL:
			emitterXMin = emitterXMax = left + width / 2;
			break;
		default:
			emitterXMin = left;
			emitterXMax = left + width;
		}
		switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
		case Gravity.TOP:
			emitterYMin = emitterYMax = top;
			break;
		case Gravity.BOTTOM:
			emitterYMin = emitterYMax = top + height;
			break;
		case Gravity.CENTER_VERTICAL:
			emitterYMin = emitterYMax = top + height / 2;
			break;
		default:
			emitterYMin = top;
			emitterYMax = top + height;
		}
	}

	private void start() {
		if (field != null)
			return;
		field = new Field(parent.getContext());
		parent.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		handler.postDelayed(tick, FRAME_MILLIS);
	}

	private boolean emitting(long now) {
		return rate > 0 && (emitMillis < 0 || now - emitStart < emitMillis);
	}

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			if (emitting(now)) {
				int due = (int) (rate * (now - emitStart) / 1000);
				for (; emitted < due; emitted++) {
					if (particles.size() < maxParticles)
						particles.add(newParticle(now));
				}
			}
			update(now);
			if (particles.isEmpty() && !emitting(now)) {
				parent.removeView(field);
				field = null;
			} else {
				handler.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	private Particle newParticle(long now) {
		Particle p = new Particle();
		p.bornAt = now;
		p.x0 = range(emitterXMin, emitterXMax);
		p.y0 = range(emitterYMin, emitterYMax);
		if (byComponents) {
			p.vx = range(speedMinX, speedMaxX);
			p.vy = range(speedMinY, speedMaxY);
		} else {
			double speed = range(speedMin, speedMax);
			double angle = Math.toRadians(range(angleMin, angleMax));
			p.vx = (float) (speed * Math.cos(angle));
			p.vy = (float) (speed * Math.sin(angle));
		}
		double accel = range(accelMin, accelMax);
		double accelAngle = Math.toRadians(range(accelAngleMin, accelAngleMax));
		p.ax = (float) (accel * Math.cos(accelAngle));
		p.ay = (float) (accel * Math.sin(accelAngle));
		p.initialScale = range(scaleMin, scaleMax);
		p.initialRotation = range(rotationMin, rotationMax);
		p.rotationSpeed = range(rotationSpeedMin, rotationSpeedMax);
		return p;
	}

	private float range(float min, float max) {
		return min + random.nextFloat() * (max - min);
	}

	/** Moves every particle to its place at now and drops those past their life. */
	private void update(long now) {
		Iterator<Particle> it = particles.iterator();
		while (it.hasNext()) {
			Particle p = it.next();
			long age = now - p.bornAt;
			if (age > timeToLive) {
				it.remove();
				continue;
			}
			p.x = p.x0 + p.vx * age + p.ax * age * age;
			p.y = p.y0 + p.vy * age + p.ay * age * age;
			p.rotation = p.initialRotation + p.rotationSpeed * age / 1000f;
			p.scale = p.initialScale;
			p.alpha = 255;
			long fadeStart = timeToLive - fadeMillis;
			if (fadeMillis > 0 && age > fadeStart)
				p.alpha = (int) (255 * (1 - fadeInterpolator.getInterpolation((float) (age - fadeStart) / fadeMillis)));
			for (ParticleModifier modifier : modifiers)
				modifier.apply(p, age);
		}
		if (field != null)
			field.invalidate();
	}

	/** The view over the parent that draws the particles. */
	private class Field extends View {
		Field(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int half = (int) (4 * density);
			int halfWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() / 2 : half;
			int halfHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() / 2 : half;
			drawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
			for (Particle p : particles) {
				canvas.save();
				canvas.translate(p.x, p.y);
				canvas.rotate(p.rotation);
				canvas.scale(p.scale, p.scale);
				drawable.setAlpha(p.alpha);
				drawable.draw(canvas);
				canvas.restore();
			}
		}
	}
}
