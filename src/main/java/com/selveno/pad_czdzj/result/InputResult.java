/*
 * Response holder carrying a print id string and an integer type.
 */
package com.selveno.pad_czdzj.result;

public class InputResult {

	private String printId;

	private int type;
	
	public int getType() {
		return type;
	}

	public String getPrintId() {
		return printId;
	}

}
