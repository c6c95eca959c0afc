/*
 * Stand-in for ksoap2-android's SoapSerializationEnvelope: writes the request envelope around the
 * output SoapObject and gives the reply's first result element as a SoapPrimitive.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** ASP.NET style: the parameters are elements in the method's own namespace. */
    public boolean dotNet;
    private SoapObject request;
    private Element responseBody;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject request) {
        this.request = request;
    }

    public String toXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<v:Envelope xmlns:v=\"").append(envelopeNamespace()).append("\"><v:Body>");
        String method = dotNet ? request.name : "n0:" + request.name;
        xml.append('<').append(method).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(request.namespace)).append("\">");
        // Values go out as plain String.valueOf text; ksoap2 uses the PropertyInfo type when it
        // serializes.
        for (PropertyInfo property : request.properties) {
            xml.append('<').append(property.name).append('>')
                    .append(escape(String.valueOf(property.value)))
                    .append("</").append(property.name).append('>');
        }
        return xml.append("</").append(method).append("></v:Body></v:Envelope>").toString();
    }

    /** Takes the reply's Body element; a SOAP fault in it throws. */
    public void setResponseBody(Element body) throws java.io.IOException {
        // A fault throws here, during the call; ksoap2 keeps it as a SoapFault and throws it from
        // getResponse.
        Element first = firstElement(body);
        if (first != null && "Fault".equals(first.getLocalName())) {
            throw new java.io.IOException("SOAP fault: " + first.getTextContent().trim());
        }
        responseBody = first;
    }

    public Object getResponse() {
        Element result = responseBody == null ? null : firstElement(responseBody);
        // Only text comes back; ksoap2 gives a SoapObject for a result with child elements.
        return result == null ? null : new SoapPrimitive(result.getTextContent());
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return (Element) n;
        }
        return null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
