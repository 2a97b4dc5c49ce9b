/*
 * Plain bean for a user's id, name, pwd, admin flag and business key. The setters store their
 * arguments unchecked, so nulls are kept, and admin stays false until setAdmin is called.
 */
package com.zalroren.rc.domain;

/**
 * A user of the registry centre, stored in USERS.
 */
public class User {
	private String id;
	private String name;
	private String pwd;
	private boolean admin;
	private String businessKey;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public boolean isAdmin() {
		return admin;
	}

	public void setAdmin(boolean admin) {
		this.admin = admin;
	}

	public String getBusinessKey() {
		return businessKey;
	}

	public void setBusinessKey(String businessKey) {
		this.businessKey = businessKey;
	}
}
