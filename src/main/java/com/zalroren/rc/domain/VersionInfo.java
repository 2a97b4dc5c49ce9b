package com.zalroren.rc.domain;

/**
 * A service's version, stored in SERVICE_VERSION: the root service key groups the versions of
 * one service, and a delete tag of "1" disables one.
 */
public class VersionInfo {
	private String serviceKey;
	private String rootServiceKey;
	private String version;
	private String deleteTag;
	private String releaseTime;

	public String getServiceKey() {
		return serviceKey;
	}

	public void setServiceKey(String serviceKey) {
		this.serviceKey = serviceKey;
	}

	public String getRootServiceKey() {
		return rootServiceKey;
	}

	public void setRootServiceKey(String rootServiceKey) {
		this.rootServiceKey = rootServiceKey;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDeleteTag() {
		return deleteTag;
	}

	public void setDeleteTag(String deleteTag) {
		this.deleteTag = deleteTag;
	}

	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}
}
