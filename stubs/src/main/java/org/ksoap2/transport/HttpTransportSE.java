/*
 * Stand-in for the ksoap2 library's HttpTransportSE, written for this project: a small SOAP 1.1
 * client over java.net.HttpURLConnection. Only the members the app calls exist.
 *
 * Wire format (shared with the stand-in game server):
 *
 * Request: POST to the transport URL, headers
 *   Content-Type: text/xml;charset=utf-8
 *   SOAPAction: "<soapAction>"            (the app passes "urn:jgr_basketfantasy/<Op>")
 * body (UTF-8, no whitespace between elements):
 *   <?xml version="1.0" encoding="UTF-8"?>
 *   <v:Envelope xmlns:v="http://schemas.xmlsoap.org/soap/envelope/"
 *    xmlns:i="http://www.w3.org/2001/XMLSchema-instance" xmlns:d="http://www.w3.org/2001/XMLSchema"
 *    xmlns:c="http://schemas.xmlsoap.org/soap/encoding/"><v:Header/><v:Body>
 *   <n0:<Op> xmlns:n0="<namespace>"> one child per addProperty, in order </n0:<Op>>
 *   </v:Body></v:Envelope>
 * - A child is named after its PropertyInfo. A null value is <name i:nil="true"/>.
 * - A KvmSerializable value is <name i:type="n0:<SimpleClassName>"> with one child per index
 *   0..getPropertyCount()-1, named and typed by getPropertyInfo(index, null, new PropertyInfo());
 *   an index whose name stays null is skipped; nested KvmSerializable values likewise.
 * - Other values: the declared Class (PropertyInfo.type) if any, else the value's class, gives
 *   Integer -> d:int, Long -> d:long, Boolean -> d:boolean, Float -> d:float, Double -> d:double,
 *   Date -> d:dateTime as yyyy-MM-dd'T'HH:mm:ss.SSS'Z' in UTC when MarshalDate was registered,
 *   anything else -> d:string; the text is the value's toString(), XML-escaped.
 *
 * Answer: HTTP 200, an Envelope whose Body holds <ns1:<Op>Response><return ...>text</return>...
 * - return with xsi:type ending in "Array" (items <item>text</item>, maybe none):
 *   getResponse() is a java.util.Vector<String> of the item texts;
 * - otherwise getResponse() is a SoapObject "<Op>Response" whose getProperty("return") is the text.
 * A Body holding <Fault> (any HTTP status) -> IOException(faultstring); any other non-200 answer ->
 * IOException("HTTP <code> ...").
 */
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {

    /** Kept for the callers; nothing is recorded. */
    public boolean debug;
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        byte[] body = envelope.writeRequest().getBytes("UTF-8");
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        try {
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            con.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            con.setFixedLengthStreamingMode(body.length);
            OutputStream out = con.getOutputStream();
            out.write(body);
            out.close();

            int code = con.getResponseCode();
            InputStream in = code == 200 ? con.getInputStream() : con.getErrorStream();
            String fault = null;
            if (code == 200) {
                fault = envelope.readResponse(in);
            } else if (in != null) {
                try {
                    fault = envelope.readResponse(in);
                } catch (IOException notSoap) {
                    // reported below with the status code
                }
            }
            if (in != null)
                in.close();
            if (fault != null)
                throw new IOException(fault);
            if (code != 200)
                throw new IOException("HTTP " + code + " " + con.getResponseMessage() + " from " + url);
        } finally {
            con.disconnect();
        }
    }
}
