package com.ixraren.jixue.model;

/**
 * 学生信息, filled by LoginSession.applyLoginJson from the login answer.
 *
 */
public class StudentInfo {

	public int userId;

	public int userType;

	public String firstName;
	public String lastName;
	public String nickname;
	public String name;

	/**
	 * 1 shows the real name
	 */
	public int showName;

	/**
	 * 头像
	 */
	public String photo;

	/**
	 * 个性签名
	 */
	public String signText;

	public String school;
	public String mobile;
	public String email;

	/**
	 * 省份 and 城市 codes, kept as text
	 */
	public String province;
	public String city;

	public int grade;
	public int sex;
	public int level;

	public StudentInfo() {
		reset();
	}

	/**
	 * Same convention as ReviewSummary.reset: ids and numbers become -1, strings "".
	 */
	public void reset() {
		userId = -1;
		userType = -1;
		firstName = "";
		lastName = "";
		nickname = "";
		name = "";
		showName = -1;
		photo = "";
		signText = "";
		school = "";
		mobile = "";
		email = "";
		province = "";
		city = "";
		grade = -1;
		sex = -1;
		level = -1;
	}
}
