/*
 * Response holder with a list of Upload items, a file path string and a total count.
 */
package com.selveno.pad_czdzj.result;

import com.selveno.pad_czdzj.bean.Upload;

import java.util.List;

public class UploadResult {

	private List<Upload> data;
	
	private String filePath;
	
	private int total;
	
	public List<Upload> getData() {
		return data;
	}

	public String getFilePath() {
		return filePath;
	}

	public int getTotal() {
		return total;
	}

}
