/*
 * Serializable membership snapshot parsed from JSON: custom status, free-trial start time, joined
 * flag, role and the expire_day value.
 */
package com.ixraren.jixue.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MembershipStatus implements Serializable {

	private static final long serialVersionUID = -7034111582978910668L;

	public int customStatus;
	public long freeTrialStartTime;
	public boolean joined;
	public int role;
	public int expireDay;
	
	/**
	 * All five keys are read with opt methods, so missing ones give 0, 0L or false and nothing
	 * here throws.
	 */
	public static MembershipStatus parse(JSONObject obj) throws JSONException {
		MembershipStatus result = new MembershipStatus();
		
		result.customStatus = obj.optInt("custom_status");
		result.freeTrialStartTime = obj.optLong("free_trial_start_time");
		result.joined = obj.optBoolean("joined");
		result.role = obj.optInt("role");
		result.expireDay = obj.optInt("expire_day");
		
		return result;
	}
	
}
