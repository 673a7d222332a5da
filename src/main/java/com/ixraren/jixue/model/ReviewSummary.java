/*
 * Mutable tutor profile and review counts that LoginSession fills on tutor login; reset sets -1 or
 * empty-string sentinels and copyTo copies every field to another instance.
 */
package com.ixraren.jixue.model;

/**
 * 老师信息
 *
 */
public class ReviewSummary {
	
	public int userId;
	
	public String tutorName;
	
	/**
	 * 头像
	 */
	public String photo;
	
	public int generalReview;
	public int goodReview;
	public int badReview;
	
	/**
	 * 已解答问题数
	 */
	public int solvedQuestions;

	/**
	 * 上课总时长
	 */
	public int lessonSeconds;
	
	/**
	 * 在线价格
	 */
	public double price; 

	/**
	 * 等级
	 */
	public int level;
	
	/**
	 * 学校
	 */
	public String school;

	public String education;

	/**
	 * 职称
	 */
	public String profession;
	
	/**
	 * 个性签名
	 */
	public String signText;
	
	/**
	 * Starts every new instance in the reset state rather than Java's 0 and null defaults.
	 */
	public ReviewSummary() {
		reset();
	}
	
	public void reset() {
		userId = -1;
		tutorName = "";
		photo = "";
		// Counts and level reset to -1, not 0, while price resets to 0.
		goodReview = badReview = generalReview = -1;
		solvedQuestions = -1;
		lessonSeconds = -1;
		price = 0;
		level = -1;
		school = "";
		education = "";
		profession = "";
		signText = "";
	}

	/**
	 * Copies all fourteen fields onto dist; the string fields end up shared by reference.
	 */
	public void copyTo(ReviewSummary dist) {
		dist.userId = userId;
		dist.tutorName = tutorName;
		dist.photo = photo;
		dist.generalReview = generalReview;
		dist.goodReview = goodReview;
		dist.badReview = badReview;
		dist.solvedQuestions = solvedQuestions;
		dist.lessonSeconds = lessonSeconds;
		dist.price = price;
		dist.level = level;
		dist.school = school;
		dist.education = education;
		dist.profession = profession;
		dist.signText = signText;
	}
}
