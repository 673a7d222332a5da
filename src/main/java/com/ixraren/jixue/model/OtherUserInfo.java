package com.ixraren.jixue.model;

/**
 * State of a user of type 3; the login answer fills none of it.
 *
 */
public class OtherUserInfo {

	public int userId;

	public String photo = "";

	public String name = "";
}
