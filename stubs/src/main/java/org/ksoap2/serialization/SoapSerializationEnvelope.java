/*
 * Stand-in for the ksoap2 library's SoapSerializationEnvelope, written for this project. It writes
 * the request document and reads the answer in the wire format described atop HttpTransportSE.
 * Only the members the app calls exist, plus writeRequest/readResponse for HttpTransportSE.
 */
package org.ksoap2.serialization;

import org.kxml2.io.KXmlParser;
import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Vector;

/**
 * Builds the request text from the SoapObject given to setOutputSoapObject and parses the answer
 * in readResponse, keeping it for getResponse() until the next read clears it.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** Kept for the callers; the wire format does not depend on it. */
    public boolean dotNet;
    boolean marshalDate;
    private SoapObject request;
    private Object response;

    /**
     * The version is ignored here, unlike ksoap2, where the constructor stores it and chooses the
     * envelope namespaces from it; this stub always writes SOAP 1.1 with the prefixes v, i, d and
     * c.
     */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject request) {
        this.request = request;
    }

    /** A Vector of String item texts for an array answer, else the "<Op>Response" SoapObject. */
    public Object getResponse() {
        // For an answer with a single property, ksoap2 returns that property's value itself, while
        // this stub returns the whole Response SoapObject.
        return response;
    }

    /** The request document (used by HttpTransportSE). */
    public String writeRequest() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        sb.append("<v:Envelope xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:i=\"")
                .append(XSI).append("\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\"")
                .append(" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\"><v:Header/><v:Body>");
        sb.append("<n0:").append(request.name).append(" xmlns:n0=\"")
                .append(escape(request.namespace)).append("\">");
        for (PropertyInfo p : request.properties)
            writeElement(sb, p.name, p.type, p.value);
        sb.append("</n0:").append(request.name).append("></v:Body></v:Envelope>");
        return sb.toString();
    }

    private void writeElement(StringBuilder sb, String name, Object type, Object value) {
        if (value == null) {
            sb.append('<').append(name).append(" i:nil=\"true\"/>");
            return;
        }
        if (value instanceof KvmSerializable) {
            KvmSerializable k = (KvmSerializable) value;
            sb.append('<').append(name).append(" i:type=\"n0:")
                    .append(value.getClass().getSimpleName()).append("\">");
            for (int i = 0; i < k.getPropertyCount(); i++) {
                PropertyInfo info = new PropertyInfo();
                k.getPropertyInfo(i, null, info);
                if (info.name != null)
                    writeElement(sb, info.name, info.type, k.getProperty(i));
            }
            sb.append("</").append(name).append('>');
            return;
        }
        Class<?> c = type instanceof Class && type != Object.class ? (Class<?>) type : value.getClass();
        String text = marshalDate && value instanceof Date ? MarshalDate.format((Date) value)
                : String.valueOf(value);
        sb.append('<').append(name).append(" i:type=\"").append(typeName(c)).append("\">")
                .append(escape(text)).append("</").append(name).append('>');
    }

    private String typeName(Class<?> c) {
        if (c == Integer.class || c == int.class) return "d:int";
        if (c == Long.class || c == long.class) return "d:long";
        if (c == Boolean.class || c == boolean.class) return "d:boolean";
        if (c == Float.class || c == float.class) return "d:float";
        if (c == Double.class || c == double.class) return "d:double";
        if (Date.class.isAssignableFrom(c) && marshalDate) return "d:dateTime";
        return "d:string";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Reads an answer document (used by HttpTransportSE). Returns the faultstring of a SOAP Fault,
     * or null once the response is stored for getResponse().
     */
    public String readResponse(InputStream in) throws IOException {
        response = null;
        try {
            XmlPullParser p = new KXmlParser();
            p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            p.setInput(in, null);
            while (!(p.next() == XmlPullParser.START_TAG && "Body".equals(p.getName()))) {
                if (p.getEventType() == XmlPullParser.END_DOCUMENT)
                    throw new IOException("no SOAP Body in the answer");
            }
            p.nextTag();
            if ("Fault".equals(p.getName())) {
                String fault = "SOAP Fault";
                while (p.nextTag() == XmlPullParser.START_TAG) {
                    if ("faultstring".equals(p.getName()))
                        fault = p.nextText();
                    else
                        skip(p);
                }
                // A fault leaves response null, so getResponse() gives null afterwards, whereas
                // ksoap2's getResponse() throws the SoapFault.
                return fault;
            }
            SoapObject result = new SoapObject(p.getNamespace(), p.getName());
            Object returned = result;
            while (p.nextTag() == XmlPullParser.START_TAG) {
                PropertyInfo prop = new PropertyInfo();
                prop.setName(p.getName());
                String type = p.getAttributeValue(XSI, "type");
                if ("true".equals(p.getAttributeValue(XSI, "nil"))) {
                    skip(p);
                } else if (type != null && type.endsWith("Array")) {
                    Vector<String> items = new Vector<String>();
                    while (p.nextTag() == XmlPullParser.START_TAG)
                        items.add(p.nextText());
                    prop.setValue(items);
                    if ("return".equals(prop.name))
                        returned = items;
                } else {
                    prop.setValue(p.nextText());
                }
                result.addProperty(prop);
            }
            response = returned;
            return null;
        } catch (XmlPullParserException e) {
            throw new IOException("unreadable SOAP answer: " + e.getMessage(), e);
        }
    }

    private static void skip(XmlPullParser p) throws XmlPullParserException, IOException {
        for (int depth = 1; depth > 0; ) {
            int event = p.next();
            if (event == XmlPullParser.START_TAG) depth++;
            else if (event == XmlPullParser.END_TAG) depth--;
        }
    }
}
