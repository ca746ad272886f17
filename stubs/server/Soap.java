// A stand-in for the game's SOAP server, written for this project: reads a request in the wire format of the
// ksoap2 stand-in (described atop stubs/src/main/java/org/ksoap2/transport/HttpTransportSE.java) and writes the answer envelope. JDK only.

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class Soap {

    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** One call: the operation name and its arguments, flattened: "arg1" -> text, "arg0.idErabiltzailea" -> text. */
    static final class Request {
        final String op;
        final Map<String, String> args = new HashMap<>();

        Request(String op) {
            this.op = op;
        }

        /** The text of an argument or of a field of a complex argument; null when absent or nil. */
        String s(String name) {
            return args.get(name);
        }

        /** The first of the names present, read as an int; 0 when none is present or the text is no number. */
        int i(String... names) {
            for (String name : names) {
                String v = args.get(name);
                if (v == null) continue;
                try {
                    return Integer.parseInt(v.trim());
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
            return 0;
        }
    }

    static Request parse(byte[] body) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setExpandEntityReferences(false);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Element envelope = f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
        Element bodyElement = child(envelope, "Body");
        Element opElement = bodyElement == null ? null : first(bodyElement);
        if (opElement == null) throw new IllegalArgumentException("no operation in the SOAP body");
        Request r = new Request(opElement.getLocalName());
        for (Element arg = first(opElement); arg != null; arg = next(arg)) flatten(arg, arg.getLocalName(), r.args);
        return r;
    }

    private static void flatten(Element e, String key, Map<String, String> out) {
        if ("true".equals(e.getAttributeNS(XSI, "nil"))) return;
        Element c = first(e);
        if (c == null) {
            out.put(key, e.getTextContent());
            return;
        }
        for (; c != null; c = next(c)) flatten(c, key + "." + c.getLocalName(), out);
    }

    private static Element child(Element parent, String localName) {
        for (Element c = first(parent); c != null; c = next(c)) if (localName.equals(c.getLocalName())) return c;
        return null;
    }

    private static Element first(Node parent) {
        Node n = parent.getFirstChild();
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) n = n.getNextSibling();
        return (Element) n;
    }

    private static Element next(Node node) {
        Node n = node.getNextSibling();
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) n = n.getNextSibling();
        return (Element) n;
    }

    private static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns1=\"urn:jgr_basketfantasy\""
            + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
            + " xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\"><SOAP-ENV:Body>";
    private static final String TAIL = "</SOAP-ENV:Body></SOAP-ENV:Envelope>\n";

    /** The answer envelope: a String goes as one xsd:string, a List of records as a SOAP-ENC:Array. */
    static String answer(String op, Object value) {
        StringBuilder b = new StringBuilder(HEAD).append("<ns1:").append(op).append("Response>");
        if (value instanceof List) {
            List<?> items = (List<?>) value;
            b.append("<return xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"xsd:string[").append(items.size()).append("]\"");
            if (items.isEmpty()) {
                b.append("/>");
            } else {
                b.append('>');
                for (Object item : items) b.append("<item xsi:type=\"xsd:string\">").append(escape(item.toString())).append("</item>");
                b.append("</return>");
            }
        } else {
            b.append("<return xsi:type=\"xsd:string\">").append(escape(String.valueOf(value))).append("</return>");
        }
        return b.append("</ns1:").append(op).append("Response>").append(TAIL).toString();
    }

    static String fault(String message) {
        return HEAD + "<SOAP-ENV:Fault><faultcode>SOAP-ENV:Server</faultcode><faultstring>" + escape(message)
                + "</faultstring></SOAP-ENV:Fault>" + TAIL;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
