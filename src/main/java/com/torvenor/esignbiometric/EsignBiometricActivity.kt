package com.torvenor.esignbiometric

/**
 * Any code can read this, but only code in this file can reassign it.
 */
var ACTION_ESIGNRESPONSE = "com.nsdl.egov.esign.rdservice.fp.CAPTURE"
    private set
