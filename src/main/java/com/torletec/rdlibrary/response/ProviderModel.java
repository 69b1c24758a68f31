/*
 * Maps a ProviderModel element carrying three optional string attributes: level, mi and type.
 */
package com.torletec.rdlibrary.response;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "ProviderModel")
public class ProviderModel {

    /**
     * Without an explicit name, each attribute takes its field name, so renaming a field changes
     * the XML it reads and writes.
     */
    @Attribute(required = false)
    private String level;
    @Attribute(required = false)
    private String mi;
    @Attribute(required = false)
    private String type;

    public String getLevel() {
        return level;
    }

    public String getMi() {
        return mi;
    }

    public String getType() {
        return type;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMi(String mi) {
        this.mi = mi;
    }

    public void setType(String type) {
        this.type = type;
    }
}
