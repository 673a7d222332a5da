package com.ixraren.jixue.model;

/**
 * One member of a xuetuan's member list (/xuetuan users), with the section it is listed under:
 * a role section or the first letter of the nickname's pinyin.
 */
public class ContactItem {

	public int userId;
	public int userType;
	public String nickName;
	public String photoUrl;
	public int sex;
	public int level;
	public int grade;
	public String signText;
	public String description;
	/**
	 * 4 团长, 7 团副, 8 管管, 6 学霸; roleName is its title
	 */
	public int role;
	public String roleName;
	/**
	 * 禁言中
	 */
	public boolean muted;
	public int customStatus;

	/**
	 * Sort key of the section ("0" to "3" for the roles, "A" to "Z", "#") and its shown name.
	 */
	private String sortLetters;
	private String sectionName;

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}
}
