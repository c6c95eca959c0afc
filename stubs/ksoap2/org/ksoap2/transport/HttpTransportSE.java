/*
 * Stand-in for ksoap2-android's HttpTransportSE: POSTs the envelope with HttpURLConnection (so the
 * JVM's proxy settings apply) and hands the reply's Body to the envelope. An HTTP error status or
 * a SOAP fault throws.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws Exception {
        SoapSerializationEnvelope soap = (SoapSerializationEnvelope) envelope;
        byte[] body = soap.toXml().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        if (envelope.version == SoapEnvelope.VER12) {
            connection.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8;action=\"" + soapAction + "\"");
        } else {
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        int status = connection.getResponseCode();
        // Every status from 400 up throws here, 500 included, so a SOAP fault sent with 500 never
        // reaches the envelope; ksoap2 parses the fault in a 500 reply.
        if (status >= 400) {
            connection.disconnect();
            throw new IOException("HTTP " + status + " from " + url);
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document reply;
        try (InputStream in = connection.getInputStream()) {
            reply = factory.newDocumentBuilder().parse(in);
        }
        NodeList bodies = reply.getElementsByTagNameNS(envelope.envelopeNamespace(), "Body");
        if (bodies.getLength() == 0) {
            throw new IOException("no SOAP Body in the reply from " + url);
        }
        soap.setResponseBody((org.w3c.dom.Element) bodies.item(0));
    }
}
