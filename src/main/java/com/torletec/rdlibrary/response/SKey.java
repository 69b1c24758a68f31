/*
 * Maps an element whose text content is the value and whose optional ci attribute is kept
 * alongside it.
 */
package com.torletec.rdlibrary.response;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "SKey")
public class SKey {

    @Attribute(name = "ci", required = false)
    private String ci;
    @Text(required = false)
    private String value;

    public String getCi() {
        return ci;
    }

    public String getValue() {
        return value;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
