/*
 * Maps the PidData response element, where every child is optional, so any getter may return null
 * when the source XML lacked that element.
 */
package com.torletec.rdlibrary.response;

import com.torletec.rdlibrary.request.CustOpts;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PidData")
public class PidData {

    /**
     * Uses the request package's CustOpts type, so one class reads custom options on both the
     * request and the response.
     */
    @Element(name = "CustOpts", required = false)
    private CustOpts custOpts;
    @Element(name = "Data", required = false)
    private Data data;
    @Element(name = "DeviceInfo", required = false)
    private DeviceInfo deviceInfo;
    /**
     * Only the element's text is kept here, while Skey is bound to a class so that its ci
     * attribute is kept too.
     */
    @Element(name = "Hmac", required = false)
    private String hmac;
    @Element(name = "Resp", required = false)
    private Resp resp;
    /**
     * The element name Skey comes from this annotation, not from the SKey class's root name, and
     * the accessors are spelled getsKey and setsKey.
     */
    @Element(name = "Skey", required = false)
    private SKey sKey;

    public CustOpts getCustOpts() {
        return custOpts;
    }

    public Data getData() {
        return data;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getHmac() {
        return hmac;
    }

    public Resp getResp() {
        return resp;
    }

    public SKey getsKey() {
        return sKey;
    }

    public void setCustOpts(CustOpts custOpts) {
        this.custOpts = custOpts;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setHmac(String hmac) {
        this.hmac = hmac;
    }

    public void setResp(Resp resp) {
        this.resp = resp;
    }

    public void setsKey(SKey sKey) {
        this.sKey = sKey;
    }
}
