/*
 * Holds one page of Record items and a total count; getData returns the list field.
 */
package com.selveno.pad_czdzj.result;

import com.selveno.pad_czdzj.bean.Record;

import java.util.List;

public class RecordResult {

	private List<Record> list;
	
	private int total;
	
	public List<Record> getData() {
		return list;
	}

	public int getTotal() {
		return total;
	}

}
