/*
 * Response holder keeping a charge value as an untyped Gson JsonElement.
 */
package com.selveno.pad_czdzj.result;

import com.google.gson.JsonElement;

public class DataResult {

	private JsonElement charge;

	public JsonElement getCharge() {
		return charge;
	}

}
