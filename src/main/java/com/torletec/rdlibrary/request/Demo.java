/*
 * Maps a Demo XML element holding three optional child elements, Pa, Pfa and Pi, and an optional
 * lang attribute.
 */
package com.torletec.rdlibrary.request;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Demo")
public class Demo {

    @Element(name = "Pa", required = false)
    protected Pa pa;
    @Element(name = "Pfa", required = false)
    protected Pfa pfa;
    @Element(name = "Pi", required = false)
    protected Pi pi;
    @Attribute(name = "lang", required = false)
    protected String lang;

    /**
     * Returns "23" when lang is null, but the field stays null, so writing this object to XML
     * still leaves the lang attribute out.
     */
    public String getLang() {
        if (lang == null) {
            return "23";
        } else {
            return lang;
        }
    }

    public Pa getPa() {
        return pa;
    }

    public Pfa getPfa() {
        return pfa;
    }

    public Pi getPi() {
        return pi;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPa(Pa pa) {
        this.pa = pa;
    }

    public void setPfa(Pfa pfa) {
        this.pfa = pfa;
    }

    public void setPi(Pi pi) {
        this.pi = pi;
    }
}
