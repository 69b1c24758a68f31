/*
 * Models the response document that the Simple XML Persister reads from the root ECSRDKycResponse.
 * Each field is a child element, and all of them are optional except error. A response that only
 * reports failure can therefore carry just error plus status or error details, leaving the
 * personal fields null. It implements Serializable, so a parsed instance can be passed on as a
 * Java-serialized object.
 */
package com.torletec.cdslxsds;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Represents Kyc Response
 * 
 */
@Root(name = "ECSRDKycResponse")
public class ECSRDKycResponse implements Serializable {

	/**
	 * Every string field here stays null when its element is missing from the parsed XML.
	 */
	@Element(name = "aadhaarNo", required = false)
	private String aadhaarNo;

	@Element(name = "auaRefNo", required = false)
	private String auaRefNo;

	@Element(name = "cidrTs", required = false)
	private String cidrTs;

	@Element(name = "dist", required = false)
	private String dist;

	@Element(name = "dob", required = false)
	private String dob;

	/**
	 * The Java field keeps the same upper-case name as the element ESIGN_XML. Its accessors are
	 * getESIGN_XML and setESIGN_XML.
	 */
	@Element(name = "ESIGN_XML", required = false)
	private String ESIGN_XML;

	/**
	 * Holds a nested XML document as plain text. It must be parsed separately if its contents are
	 * needed.
	 */
	@Element(name = "errXML", required = false)
	private String errXML;

	@Element(name = "gender", required = false)
	private String gender;

	@Element(name = "house", required = false)
	private String house;

	@Element(name = "landmark", required = false)
	private String landmark;

	@Element(name = "locality", required = false)
	private String locality;

	@Element(name = "name", required = false)
	private String name;

	@Element(name = "photo", required = false)
	private String photo;

	@Element(name = "pincode", required = false)
	private String pincode;

	@Element(name = "postOffice", required = false)
	private String postOffice;

	/**
	 * The element is named resCode while the field and accessors say responseCode. Renaming either
	 * side must keep the annotation name.
	 */
	@Element(name = "resCode", required = false)
	private String responseCode;

	@Element(name = "so", required = false)
	private String so;

	@Element(name = "statusCode", required = false)
	private String statusCode;

	@Element(name = "statusDescription", required = false)
	private String statusDescription;

	@Element(name = "transactionId", required = false)
	private String transactionId;

	@Element(name = "uidData", required = false)
	private String uidData;

	/**
	 * The only required element. It is a primitive, so a value is always present once parsing
	 * succeeds.
	 */
	@Element(name = "error", required = true)
	private boolean error;

	public String getAadhaarNo() {
		return aadhaarNo;
	}

	public String getAuaRefNo() {
		return auaRefNo;
	}

	public String getCidrTs() {
		return cidrTs;
	}

	public String getDist() {
		return dist;
	}

	public String getDob() {
		return dob;
	}

	public String getESIGN_XML() {
		return ESIGN_XML;
	}

	public String getErrXML() {
		return errXML;
	}

	public String getGender() {
		return gender;
	}

	public String getHouse() {
		return house;
	}

	public String getLandmark() {
		return landmark;
	}

	public String getLocality() {
		return locality;
	}

	public String getName() {
		return name;
	}

	public String getPhoto() {
		return photo;
	}

	public String getPincode() {
		return pincode;
	}

	public String getPostOffice() {
		return postOffice;
	}

	/**
	 * Returns the value read from the resCode element.
	 */
	public String getResponseCode() {
		return responseCode;
	}

	public String getSo() {
		return so;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getStatusDescription() {
		return statusDescription;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getUidData() {
		return uidData;
	}

	/**
	 * The flag the caller should check first, before trusting the personal fields.
	 */
	public boolean isError() {
		return error;
	}

	public void setAadhaarNo(String aadhaarNo) {
		this.aadhaarNo = aadhaarNo;
	}

	public void setAuaRefNo(String auaRefNo) {
		this.auaRefNo = auaRefNo;
	}

	public void setCidrTs(String cidrTs) {
		this.cidrTs = cidrTs;
	}

	public void setDist(String dist) {
		this.dist = dist;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	/**
	 * The parameter is named esignXml but is stored in the ESIGN_XML field.
	 */
	public void setESIGN_XML(String esignXml) {
		this.ESIGN_XML = esignXml;
	}

	public void setErrXML(String errXML) {
		this.errXML = errXML;
	}

	/**
	 * The setters follow field order alphabetically rather than document order, so setError sits
	 * between setErrXML and setGender.
	 */
	public void setError(boolean error) {
		this.error = error;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setHouse(String house) {
		this.house = house;
	}

	public void setLandmark(String landmark) {
		this.landmark = landmark;
	}

	public void setLocality(String locality) {
		this.locality = locality;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setPincode(String pincode) {
		this.pincode = pincode;
	}

	public void setPostOffice(String postOffice) {
		this.postOffice = postOffice;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public void setSo(String so) {
		this.so = so;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * uidData is kept as raw text with no further structure applied.
	 */
	public void setUidData(String uidData) {
		this.uidData = uidData;
	}

}
