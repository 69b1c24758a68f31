/*
 * Maps one Version element, made of optional rdsVer, rdsMD5, osId and osVer attributes plus a list
 * of ProviderModel entries.
 */
package com.torletec.rdlibrary.response;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Version")
public class RDVersion {

    /**
     * With inline = false, the entries, each named by the ProviderModel class root, sit inside one
     * wrapper element also called ProviderModel, unlike RDService's inline lists.
     */
    @ElementList(name = "ProviderModel", required = false, inline = false)
    private List<ProviderModel> providerModel = null;
    @Attribute(required = false)
    private String rdsVer = null;

    @Attribute(required = false)
    private String rdsMD5 = null;

    @Attribute(required = false)
    private String osId = null;

    @Attribute(required = false)
    private String osVer = null;

    /**
     * All getters return the raw fields, so each may be null when its attribute or the list was
     * missing.
     */
    public String getOsId() {
        return osId;
    }

    public String getOsVer() {
        return osVer;
    }

    public List<ProviderModel> getProviderModel() {
        return providerModel;
    }

    public String getRdsMD5() {
        return rdsMD5;
    }

    public String getRdsVer() {
        return rdsVer;
    }

    public void setOsId(String osId) {
        this.osId = osId;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public void setProviderModel(List<ProviderModel> providerModel) {
        this.providerModel = providerModel;
    }

    public void setRdsMD5(String rdsMD5) {
        this.rdsMD5 = rdsMD5;
    }

    public void setRdsVer(String rdsVer) {
        this.rdsVer = rdsVer;
    }
}
