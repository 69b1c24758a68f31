/*
 * Plain serializable holder for an environment name and a request XML string. It carries no Simple
 * XML annotations.
 */
package com.torletec.cdslxsds;

import java.io.Serializable;

/**
 * Parameters for an eSign request
 * 
 */
public class ESignLibApiParams implements Serializable {
    private String environment;
    /**
     * The field name is capitalised, but its accessors are getRequestXML and setRequestXML.
     */
    private String RequestXML;


    public String getEnvironment() {
        return environment;
    }

    public String getRequestXML() {
        return RequestXML;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setRequestXML(String requestXML) {
        RequestXML = requestXML;
    }
}
