package com.torletec.cdslutils;

public class Globals {

    public static final String uatEsignUrl = "https://uatesign.cdslindia.com/ECSSimpleKycDemoServerV25/SimpleKycDemoService";
    public static final String prodEsignUrl = "https://esign.cdslindia.com/ECSSimpleKycDemoServerV25/SimpleKycDemoService";
    public static final String uatOtpUrl = "https://uatesign.cdslindia.com/ECSSimpleKycDemoServerV25/ESignRequestProcessor";
    public static final String prodOtpUrl = "https://esign.cdslindia.com/ECSSimpleKycDemoServerV25/ESignRequestProcessor";
    public static final String uatBioUrl = "https://uatesign.cdslindia.com/ECSSimpleKycDemoServerV25/ESignBioRequestProcessor";
    public static final String prodBioUrl = "https://esign.cdslindia.com/ECSSimpleKycDemoServerV25/ESignBioRequestProcessor";

    public static String getUatEsignUrl() {
        return setting("uat", uatEsignUrl);
    }

    public static String getProdEsignUrl() {
        return setting("prod", prodEsignUrl);
    }

    public static String getUatOtpUrl() {
        return setting("uat", uatOtpUrl);
    }

    public static String getProdOtpUrl() {
        return setting("prod", prodOtpUrl);
    }

    public static String getUatBioUrl() {
        return setting("uat", uatBioUrl);
    }

    public static String getProdBioUrl() {
        return setting("prod", prodBioUrl);
    }

    /**
     * The eSign server's host is a setting (esign.host.uat, esign.host.prod, e.g. http://127.0.0.1:8090): it
     * replaces the scheme and host of the given URL, whose path stays.
     */
    private static String setting(String environment, String url) {
        String host = System.getProperty("esign.host." + environment);
        return host == null ? url : host + url.substring(url.indexOf('/', "https://".length()));
    }

    /**
     * Get Error message from Error xml
     *
     * @param errXml Error xml starting with the Error tag
     * @return Text inside the Error tag, or an empty string if there is no closing tag
     */
    public static String getErrorMessage(String errXml) {
        // Expects errXml to begin with "<Error>". Its 7 characters are skipped by the substring
        // below.
        int index = errXml.indexOf("</Error>");
        String err = "";
        if (index != -1) {
            // Example: "<Error>Bad</Error>" gives index 10, so the result is "Bad". A closing tag
            // found before position 7 makes substring throw, and a null errXml throws before this
            // point.
            err = errXml.substring(7, index);
        }
        return err;
    }
}
