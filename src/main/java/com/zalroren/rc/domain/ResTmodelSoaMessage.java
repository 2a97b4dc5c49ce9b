/*
 * Mutable bean of message-handling settings used by ResTModel for each direction. It holds a
 * default language, zip and encryption flags, an encryption name, a transport name, request and
 * response file names, a socket address and port, and SOAP access point, approach, stub, method
 * and namespace strings. Nothing here validates, parses or combines values. Strings start null and
 * both flags start false, and each getter returns exactly what its setter stored.
 */
package com.zalroren.rc.domain;

public class ResTmodelSoaMessage {

	private String defaultLanguage;
	/**
	 * Accessors are isZipped and setZipped, so bean tools see the property as "zipped", and the
	 * same holds for "encrypted".
	 */
	private boolean isZipped;
	private boolean isEncrypted;
	/**
	 * Stored as free text alongside the isEncrypted flag; nothing here checks that the two agree.
	 */
	private String encryptionInUse;
	private String transportInUse;
	private String fileReqName;
	private String fileRspName;
	private String socketIp;
	/**
	 * Kept as a String; it is not parsed or range-checked here.
	 */
	private String socketPort;
	private String soapAccessPoint;
	private String soapApproach;
	private String soapStub;
	/**
	 * Held as a separate string from soapQNameNS; this class never joins them into a QName.
	 */
	private String soapQNameMethod;
	private String soapQNameNS;

	public String getDefaultLanguage() {
		return defaultLanguage;
	}

	public void setDefaultLanguage(String defaultLanguage) {
		this.defaultLanguage = defaultLanguage;
	}

	public boolean isZipped() {
		return isZipped;
	}

	public void setZipped(boolean isZipped) {
		this.isZipped = isZipped;
	}

	public boolean isEncrypted() {
		return isEncrypted;
	}

	public void setEncrypted(boolean isEncrypted) {
		this.isEncrypted = isEncrypted;
	}

	public String getEncryptionInUse() {
		return encryptionInUse;
	}

	public void setEncryptionInUse(String encryptionInUse) {
		this.encryptionInUse = encryptionInUse;
	}

	public String getTransportInUse() {
		return transportInUse;
	}

	public void setTransportInUse(String transportInUse) {
		this.transportInUse = transportInUse;
	}

	public String getFileReqName() {
		return fileReqName;
	}

	public void setFileReqName(String fileReqName) {
		this.fileReqName = fileReqName;
	}

	public String getFileRspName() {
		return fileRspName;
	}

	public void setFileRspName(String fileRspName) {
		this.fileRspName = fileRspName;
	}

	public String getSoapAccessPoint() {
		return this.soapAccessPoint;
	}

	public void setSoapAccessPoint(String soapAccessPoint) {
		this.soapAccessPoint = soapAccessPoint;
	}

	public String getSoapApproach() {
		return this.soapApproach;
	}

	public void setSoapApproach(String soapApproach) {
		this.soapApproach = soapApproach;
	}

	public String getSoapQNameNS() {
		return soapQNameNS;
	}

	public void setSoapQNameNS(String soapQNameNS) {
		this.soapQNameNS = soapQNameNS;
	}

	public String getSoapQNameMethod() {
		return soapQNameMethod;
	}

	/**
	 * The argument is named soapQNameOperation but is stored in soapQNameMethod, and
	 * getSoapQNameMethod returns it.
	 */
	public void setSoapQNameMethod(String soapQNameOperation) {
		this.soapQNameMethod = soapQNameOperation;
	}

	public String getSoapStub() {
		return soapStub;
	}

	public void setSoapStub(String soapStub) {
		this.soapStub = soapStub;
	}

	public String getSocketIp() {
		return socketIp;
	}

	public void setSocketIp(String socketIp) {
		this.socketIp = socketIp;
	}

	public String getSocketPort() {
		return socketPort;
	}

	public void setSocketPort(String socketPort) {
		this.socketPort = socketPort;
	}

}
