/*
 * Mutable holder that pairs a business key string with a deleted-tag string; both start null and
 * are only set and read through plain accessors.
 */
package com.zalroren.rc.domain;

public class BusinessDeteteTag {
	private String businessKey = null;
	private String deletedTag = null;

	public String getDeletedTag() {
		return deletedTag;
	}

	public void setDeletedTag(String deletedTag) {
		this.deletedTag = deletedTag;
	}

	public String getBusinessKey() {
		return businessKey;
	}

	public void setBusinessKey(String businessKey) {
		this.businessKey = businessKey;
	}
}
