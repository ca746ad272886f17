/*
 * Stand-in for the ksoap2 library's MarshalDate, written for this project. Registered on an
 * envelope, it makes java.util.Date values travel as d:dateTime in ISO-8601 UTC
 * (yyyy-MM-dd'T'HH:mm:ss.SSS'Z'); without it a Date is written as its toString() in d:string.
 * Only the members the app calls exist.
 */
package org.ksoap2.serialization;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MarshalDate {

    public void register(SoapSerializationEnvelope envelope) {
        envelope.marshalDate = true;
    }

    static String format(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }
}
