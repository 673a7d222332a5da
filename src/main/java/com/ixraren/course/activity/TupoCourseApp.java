/*
 * Application subclass that, after base setup, calls CollectionManager.load and caches the grade
 * level and grade meta in static fields, which HomeActivity's request reads through the getters.
 */
package com.ixraren.course.activity;

import com.ixraren.course.collection.CollectionManager;
import com.ixraren.course.stats.GradeUtils;
import com.ixraren.jixue.activity.MainApplication;

public class TupoCourseApp extends MainApplication {

	private static int grade;
	private static String channel;

	@Override
	public void onCreate() {
		super.onCreate();
		CollectionManager.load();
		grade = GradeUtils.getGradeLevel(this);
		channel = GradeUtils.getGradeMeta(this);
	}

	public static int getGrade() {
		return grade;
	}

	public static String getChannel() {
		return channel;
	}

}
