/*
 * Stand-in for the ksoap2 library's SoapEnvelope, written for this project (ksoap2 is not served
 * by any registry here). It only names the SOAP version; the client writes SOAP 1.1 only.
 * Only the members the app calls exist.
 */
package org.ksoap2;

public class SoapEnvelope {

    /** SOAP 1.1. */
    public static final int VER11 = 110;
}
