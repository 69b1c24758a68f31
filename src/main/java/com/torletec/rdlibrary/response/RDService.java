/*
 * Maps the RDService element, made of four optional string attributes plus repeated Interface and
 * Version children, each kept as a list.
 */
package com.torletec.rdlibrary.response;

import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "RDService")
public class RDService {

    @Attribute(required = false)
    private String dpId = null;
    @Attribute(required = false)
    private String info = null;
    /**
     * With inline = true, Interface entries sit directly under RDService with no wrapping list
     * element, and the list may be null when none appear.
     */
    @ElementList(name = "Interface", required = false, inline = true)
    private ArrayList<RDInterface> rdInterface = null;
    @Attribute(required = false)
    private String rdsId = null;
    /**
     * Version entries are inline as well and are each read into an RDVersion, whose own
     * ProviderModel list is wrapped instead.
     */
    @ElementList(name = "Version", required = false, inline = true)
    private ArrayList<RDVersion> rdVersion = null;
    @Attribute(required = false)
    private String status = null;

    /**
     * Like the other getters, this returns null when the attribute was absent, since every field
     * starts at null and all are optional.
     */
    public String getDpId() {
        return dpId;
    }

    public String getInfo() {
        return info;
    }

    public ArrayList<RDInterface> getRdInterface() {
        return rdInterface;
    }

    public ArrayList<RDVersion> getRdVersion() {
        return rdVersion;
    }

    public String getRdsId() {
        return rdsId;
    }

    public String getStatus() {
        return status;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setRdInterface(ArrayList<RDInterface> rdInterface) {
        this.rdInterface = rdInterface;
    }

    public void setRdVersion(ArrayList<RDVersion> rdVersion) {
        this.rdVersion = rdVersion;
    }

    public void setRdsId(String rdsId) {
        this.rdsId = rdsId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
