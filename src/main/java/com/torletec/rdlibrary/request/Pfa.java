/*
 * Maps a Pfa XML element made only of optional attributes, with two getters that supply defaults
 * while their fields keep null.
 */
package com.torletec.rdlibrary.request;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "Pfa")
public class Pfa {

    @Attribute(name = "mv", required = false)
    protected Integer mv;
    @Attribute(name = "lmv", required = false)
    protected Integer lmv;
    @Attribute(name = "ms", required = false)
    protected MatchingStrategy ms;
    @Attribute(name = "av", required = false)
    protected String av;
    @Attribute(name = "lav", required = false)
    protected String lav;

    public String getAv() {
        return av;
    }

    public String getLav() {
        return lav;
    }

    public Integer getLmv() {
        return lmv;
    }

    /**
     * Falls back to MatchingStrategy.E when ms is null, though XML written from this object still
     * omits ms because the field, not the getter, is serialized.
     */
    public MatchingStrategy getMs() {
        if (ms == null) {
            return MatchingStrategy.E;
        } else {
            return ms;
        }
    }

    /**
     * Unboxes to int and returns 100 when mv is null, so callers never get null here, unlike
     * getLmv, which returns the Integer as is.
     */
    public int getMv() {
        if (mv == null) {
            return 100;
        } else {
            return mv;
        }
    }

    public void setAv(String av) {
        this.av = av;
    }

    public void setLav(String lav) {
        this.lav = lav;
    }

    public void setLmv(Integer lmv) {
        this.lmv = lmv;
    }

    public void setMs(MatchingStrategy ms) {
        this.ms = ms;
    }

    public void setMv(Integer mv) {
        this.mv = mv;
    }
}
