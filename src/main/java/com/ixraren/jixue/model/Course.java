package com.ixraren.jixue.model;

import java.io.Serializable;

/**
 * One lesson of a xuetuan, from /chcourse (ApiJsonParser.parseCourse) or the week schedule. Times
 * are microsecond timestamps kept as text.
 */
public class Course implements Serializable, Comparable<Course> {

	private static final long serialVersionUID = 1L;

	public int status;
	public int courseId;
	public String year;
	public String startTimestampPlan;
	public String endTimestampPlan;
	public String startTimestampActual;
	public String endTimestampActual;
	public String length;
	public String title;
	public String desc;
	public boolean played;
	public boolean latest;
	public boolean reviewed;
	public boolean canPlay;
	public boolean canAttend;
	public boolean isFree;
	public String color;
	public String channelId;

	/**
	 * A field-by-field copy, used when the week schedule splits one course over two slots.
	 */
	public Course copy() {
		Course c = new Course();
		c.status = status;
		c.courseId = courseId;
		c.year = year;
		c.startTimestampPlan = startTimestampPlan;
		c.endTimestampPlan = endTimestampPlan;
		c.startTimestampActual = startTimestampActual;
		c.endTimestampActual = endTimestampActual;
		c.length = length;
		c.title = title;
		c.desc = desc;
		c.played = played;
		c.latest = latest;
		c.reviewed = reviewed;
		c.canPlay = canPlay;
		c.canAttend = canAttend;
		c.isFree = isFree;
		c.color = color;
		c.channelId = channelId;
		return c;
	}

	/**
	 * A course planned for more than half an hour takes two rows of the week schedule.
	 */
	public boolean isLong() {
		return (Long.parseLong(endTimestampPlan) - Long.parseLong(startTimestampPlan)) / 1000 > 30 * 60 * 1000L;
	}

	/**
	 * Earlier planned start first.
	 */
	@Override
	public int compareTo(Course another) {
		long a = Long.parseLong(startTimestampPlan), b = Long.parseLong(another.startTimestampPlan);
		return a < b ? -1 : (a == b ? 0 : 1);
	}
}
