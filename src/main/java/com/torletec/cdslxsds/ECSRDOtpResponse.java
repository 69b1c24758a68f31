/*
 * Models the OTP response that the Simple XML Persister reads from the root ECSRDOtpResponse. All
 * fields are child elements and only error is required. It shares cidrTs, resCode, statusCode,
 * statusDescription, transactionId and uidData element names with the KYC response, and adds the
 * masked contact fields.
 */
package com.torletec.cdslxsds;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Representing OTP Response
 * 
 */
@Root(name = "ECSRDOtpResponse")
public class ECSRDOtpResponse {

	@Element(name = "cidrTs", required = false)
	private String cidrTs;

	/**
	 * Primitive and required, so a parsed instance always has an explicit true or false.
	 */
	@Element(name = "error", required = true)
	private boolean error;

	/**
	 * Element names are case-sensitive. MaskedEmail and MaskedMobile start with capitals, unlike
	 * the other elements.
	 */
	@Element(name = "MaskedEmail", required = false)
	private String maskedEmail;

	@Element(name = "MaskedMobile", required = false)
	private String maskedMobile;

	/**
	 * Read from the element resCode but exposed as responseCode.
	 */
	@Element(name = "resCode", required = false)
	private String responseCode;

	@Element(name = "statusCode", required = false)
	private String statusCode;

	@Element(name = "statusDescription", required = false)
	private String statusDescription;

	@Element(name = "transactionId", required = false)
	private String transactionId;

	@Element(name = "uidData", required = false)
	private String uidData;

	public String getCidrTs() {
		return cidrTs;
	}

	public String getMaskedEmail() {
		return maskedEmail;
	}

	public String getMaskedMobile() {
		return maskedMobile;
	}

	public String getResponseCode() {
		return responseCode;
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

	public boolean isError() {
		return error;
	}

	public void setCidrTs(String cidrTs) {
		this.cidrTs = cidrTs;
	}

	public void setError(boolean error) {
		this.error = error;
	}

	public void setMaskedEmail(String maskedEmail) {
		this.maskedEmail = maskedEmail;
	}

	public void setMaskedMobile(String maskedMobile) {
		this.maskedMobile = maskedMobile;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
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
	 * Setters store values as given. They are mainly for building instances without XML.
	 */
	public void setUidData(String uidData) {
		this.uidData = uidData;
	}

}
