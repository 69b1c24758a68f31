/*
 * Maps the PidOptions element: three required children, Opts, CustOpts and Demo, plus an optional
 * env and a required ver attribute.
 */
package com.torletec.rdlibrary.request;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict = false, reading skips any elements and attributes this class does not declare
 * instead of failing.
 */
@Root(strict = false, name = "PidOptions")
public class PidOptions {

    /**
     * Required elements must be present when reading and non-null when writing, or Simple XML
     * throws, and the same holds for ver.
     */
    @Element(required = true, name = "Opts")
    private Opts opts;
    @Element(required = true, name = "CustOpts")
    private CustOpts custOpts;
    @Element(required = true, name = "Demo")
    private Demo demo;
    @Attribute(name = "env", required = false)
    private String env;
    @Attribute(name = "ver", required = true)
    private String ver;

    public CustOpts getCustOpts() {
        return custOpts;
    }

    public Demo getDemo() {
        return demo;
    }

    public String getEnv() {
        return env;
    }

    public Opts getOpts() {
        return opts;
    }

    public String getVer() {
        return ver;
    }

    public void setCustOpts(CustOpts custOpts) {
        this.custOpts = custOpts;
    }

    public void setDemo(Demo demo) {
        this.demo = demo;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public void setOpts(Opts opts) {
        this.opts = opts;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
