/*
 * Extends VersionInfo yet also wraps a separate VersionInfo returned by getData.
 */
package com.selveno.pad_czdzj.result;

import com.selveno.pad_czdzj.bean.VersionInfo;

public class VersionResult extends VersionInfo{

	private VersionInfo data;

	public VersionInfo getData() {
		return data;
	}

}
