/*
 * Response holder exposing a list of Baby items through a getter.
 */
package com.selveno.pad_czdzj.result;

import com.selveno.pad_czdzj.bean.Baby;

import java.util.List;

public class BabyListResult {

	private List<Baby> data;

	public List<Baby> getData() {
		return data;
	}

}
