/*
 * Extends TModel with routing settings. These are request and response URIs, broker type and
 * class, a verb, a mapping file name, request and response class names, and a ResTmodelSoaMessage
 * for each direction. Every field is a plain getter and setter pair with no validation. equals and
 * hashCode look only at reqURI. Two instances with the same reqURI therefore match as hash keys or
 * set members even when every other field and all inherited TModel state differ.
 */
package com.zalroren.rc.domain;

import com.zalroren.uddi.datatype.TModel;

public class ResTModel extends TModel {
	private String reqURI;
	private String respURI;
	private String brokerType;
	private String brokerClass;
	private String verb;
	private String mappingFile;
	private String reqClassname;// reference to classname
	private String respClassname;// reference to classname
	
	/**
	 * The setters store the given object itself, so later changes through the caller's reference
	 * show up here.
	 */
	private ResTmodelSoaMessage reqSoaMessage;
	private ResTmodelSoaMessage respSoaMessage;

	public String getReqURI() {
		return reqURI;
	}

	public void setReqURI(String reqURI) {
		this.reqURI = reqURI;
	}

	public String getRespURI() {
		return respURI;
	}

	public void setRespURI(String respURI) {
		this.respURI = respURI;
	}

	public String getBrokerClass() {
		return brokerClass;
	}

	public void setBrokerClass(String brokerClass) {
		this.brokerClass = brokerClass;
	}

	public String getBrokerType() {
		return brokerType;
	}

	public void setBrokerType(String brokerType) {
		this.brokerType = brokerType;
	}

	public String getVerb() {
		return verb;
	}

	public void setVerb(String verb) {
		this.verb = verb;
	}

	public String getMappingFile() {
		return mappingFile;
	}

	public void setMappingFile(String mappingFile) {
		this.mappingFile = mappingFile;
	}

	public String getReqClassname() {
		return reqClassname;
	}

	public void setReqClassname(String reqClassname) {
		this.reqClassname = reqClassname;
	}

	public String getRespClassname() {
		return respClassname;
	}

	public void setRespClassname(String respClassname) {
		this.respClassname = respClassname;
	}

	public ResTmodelSoaMessage getReqSoaMessage() {
		return reqSoaMessage;
	}

	public void setReqSoaMessage(ResTmodelSoaMessage reqSoaMessage) {
		this.reqSoaMessage = reqSoaMessage;
	}

	public ResTmodelSoaMessage getRespSoaMessage() {
		return respSoaMessage;
	}

	public void setRespSoaMessage(ResTmodelSoaMessage respSoaMessage) {
		this.respSoaMessage = respSoaMessage;
	}

	/**
	 * Consistent with equals because both use only reqURI; a null reqURI hashes to 31 * 1 + 0 =
	 * 31. Changing reqURI through its setter after the object is placed in a hash set or map
	 * changes its hash, so the object is no longer found there.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((reqURI == null) ? 0 : reqURI.hashCode());
		return result;
	}

	/**
	 * The getClass check means an instance of a subclass never equals a plain ResTModel, even with
	 * the same reqURI. Two objects whose reqURI is null are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ResTModel other = (ResTModel) obj;
		if (reqURI == null) {
			if (other.reqURI != null)
				return false;
		} else if (!reqURI.equals(other.reqURI))
			return false;
		return true;
	}
}
