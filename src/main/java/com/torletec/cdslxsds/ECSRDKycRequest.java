/*
 * Models the request document that the Simple XML Persister writes and reads under the root name
 * ECSRDKycRequest. PIDData is carried as a child element. Every other field maps to an attribute
 * of the root, and XMLUtilities.getXML and parseXML do the conversion. Only uid, consent, usesBio
 * and usesOtp are marked required. The rest may be absent.
 */
package com.torletec.cdslxsds;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Representing RdKyc Request
 * 
 */
@Root(name = "ECSRDKycRequest")
public class ECSRDKycRequest {

	/**
	 * An element rather than an attribute, so its text appears as the body of a PIDData child
	 * node.
	 */
	@Element(name = "PIDData", required = false)
	protected String pidData;

	/**
	 * Marked required, so Simple XML treats this attribute as mandatory, as it does consent,
	 * usesBio and usesOtp.
	 */
	@Attribute(name = "uid", required = true)
	protected String uid;

	@Attribute(name = "esignXML", required = false)
	protected String esignXML;

	@Attribute(name = "consent", required = true)
	protected String consent;

	/**
	 * A primitive boolean, so it is never null and defaults to false when unset. The same holds
	 * for pfr, usesBio and usesOtp.
	 */
	@Attribute(name = "lr", required = false)
	protected boolean lr;

	@Attribute(name = "pfr", required = false)
	protected boolean pfr;

	/**
	 * udf1 to udf10 are independent optional string attributes with the same mapping rules.
	 */
	@Attribute(name = "udf1", required = false)
	protected String udf1;

	@Attribute(name = "udf2", required = false)
	protected String udf2;

	@Attribute(name = "udf3", required = false)
	protected String udf3;

	@Attribute(name = "udf4", required = false)
	protected String udf4;

	@Attribute(name = "udf5", required = false)
	protected String udf5;

	@Attribute(name = "udf6", required = false)
	protected String udf6;

	@Attribute(name = "udf7", required = false)
	protected String udf7;

	@Attribute(name = "udf8", required = false)
	protected String udf8;

	@Attribute(name = "udf9", required = false)
	protected String udf9;

	@Attribute(name = "udf10", required = false)
	protected String udf10;

	/**
	 * Private, unlike its neighbours, so it is reachable only through getOtpTxn and setOtpTxn.
	 */
	@Attribute(name = "otpTxn", required = false)
	private String otpTxn;

	/**
	 * Public and also exposed through isUsesBio and setUsesBio. Both paths reach the same field,
	 * as with usesOtp and usesBt.
	 */
	@Attribute(name = "usesBio", required = true)
	public boolean usesBio;
	@Attribute(name = "usesOtp", required = true)
	public boolean usesOtp;

	/**
	 * Held as a string rather than a boolean, so its XML value is kept exactly as given.
	 */
	@Attribute(name = "usesBt", required = false)
	public String usesBt;



	public String getConsent() {
		return consent;
	}

	public String getEsignXML() {
		return esignXML;
	}

	public String getOtpTxn() {
		return otpTxn;
	}

	public String getPidData() {
		return pidData;
	}

	public String getUdf1() {
		return udf1;
	}

	public String getUdf10() {
		return udf10;
	}

	public String getUdf2() {
		return udf2;
	}

	public String getUdf3() {
		return udf3;
	}

	public String getUdf4() {
		return udf4;
	}

	public String getUdf5() {
		return udf5;
	}

	public String getUdf6() {
		return udf6;
	}

	public String getUdf7() {
		return udf7;
	}

	public String getUdf8() {
		return udf8;
	}

	public String getUdf9() {
		return udf9;
	}

	public String getUid() {
		return uid;
	}

	public String getUsesBt() {
		return usesBt;
	}

	/**
	 * Boolean accessors use the is prefix, while string fields use get.
	 */
	public boolean isLr() {
		return lr;
	}

	public boolean isPfr() {
		return pfr;
	}

	public boolean isUsesBio() {
		return usesBio;
	}

	public boolean isUsesOtp() {
		return usesOtp;
	}

	/**
	 * Setters only store the value. Nothing is validated until the Persister writes the object.
	 */
	public void setConsent(String consent) {
		this.consent = consent;
	}

	public void setEsignXML(String esignXML) {
		this.esignXML = esignXML;
	}

	public void setLr(boolean lr) {
		this.lr = lr;
	}

	public void setOtpTxn(String otpTxn) {
		this.otpTxn = otpTxn;
	}

	public void setPfr(boolean pfr) {
		this.pfr = pfr;
	}

	public void setPidData(String pidData) {
		this.pidData = pidData;
	}

	public void setUdf1(String udf1) {
		this.udf1 = udf1;
	}

	public void setUdf10(String udf10) {
		this.udf10 = udf10;
	}

	public void setUdf2(String udf2) {
		this.udf2 = udf2;
	}

	public void setUdf3(String udf3) {
		this.udf3 = udf3;
	}

	public void setUdf4(String udf4) {
		this.udf4 = udf4;
	}

	public void setUdf5(String udf5) {
		this.udf5 = udf5;
	}

	public void setUdf6(String udf6) {
		this.udf6 = udf6;
	}

	public void setUdf7(String udf7) {
		this.udf7 = udf7;
	}

	public void setUdf8(String udf8) {
		this.udf8 = udf8;
	}

	public void setUdf9(String udf9) {
		this.udf9 = udf9;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUsesBio(boolean usesBio) {
		this.usesBio = usesBio;
	}

	public void setUsesBt(String usesBt) {
		this.usesBt = usesBt;
	}

	/**
	 * Setting usesOtp and usesBio together is allowed, since both flags are independent
	 * attributes.
	 */
	public void setUsesOtp(boolean usesOtp) {
		this.usesOtp = usesOtp;
	}
}
