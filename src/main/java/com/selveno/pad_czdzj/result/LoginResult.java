/*
 * Response holder read at login for the pad user id and type.
 */
package com.selveno.pad_czdzj.result;

public class LoginResult {

	private String paduserId;
	
	private int type;
	
	public String getPaduserId() {
		return paduserId;
	}

	public int getType() {
		return type;
	}
	
}
