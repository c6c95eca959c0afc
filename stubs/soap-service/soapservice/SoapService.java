/*
 * Replacement for the app's SOAP web service (.asmx, namespace http://tempuri.org/), which can't
 * be had here. It answers the ten methods the app calls, SOAP 1.1 and 1.2 alike, from the
 * catalogue beside it (catalogue.txt) and from what it is sent while it runs: accounts, votes and
 * uploaded videos, kept in memory. It also serves the catalogue's images on GET.
 * SOAP is answered over TLS only (https), with the certificate in service.p12 beside it, made for
 * the app's four service hosts; a plain http POST is refused.
 * The tests and the start run it in-process and point the app's hosts at it with the JVM's proxy
 * properties: http.proxyHost / http.proxyPort for the images, and https.proxyHost /
 * https.proxyPort for a tunnel that takes the CONNECT requests and passes each connection on to
 * the TLS server.
 */
package soapservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.xml.parsers.DocumentBuilderFactory;

public class SoapService implements HttpHandler {
    private static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";

    private static final char[] KEY_STORE_PASSWORD = "soapservice".toCharArray();

    private final HttpServer server;
    private final HttpsServer tlsServer;
    private final ServerSocket tunnel;
    private final SSLContext tls;
    private final Map<String, List<String>> catalogue = new HashMap<>();
    /** id, name, email, mobile, password, facebook id */
    private final List<String[]> accounts = new ArrayList<>();
    /** "week[movie id[user id" */
    private final Set<String> votes = new HashSet<>();
    private final Map<String, List<Video>> videos = new HashMap<>();
    private int nextVideoId = 1;

    private static class Video {
        final int id;
        final String title, ext;
        final byte[] data;

        Video(int id, String title, String ext, byte[] data) {
            this.id = id;
            this.title = title;
            this.ext = ext;
            this.data = data;
        }
    }

    private SoapService() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                SoapService.class.getResourceAsStream("catalogue.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                int space = line.indexOf(' ');
                catalogue.computeIfAbsent(line.substring(0, space), k -> new ArrayList<>()).add(line.substring(space + 1));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
        // the JDK's own TLS (SunJSSE) on both ends, whichever security provider comes first
        try (InputStream in = SoapService.class.getResourceAsStream("service.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEY_STORE_PASSWORD);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keyManagers.init(keys, KEY_STORE_PASSWORD);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            trustManagers.init(keys);
            tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        tlsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tlsServer.setHttpsConfigurator(new HttpsConfigurator(tls));
        tlsServer.createContext("/", this);
        tlsServer.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptTunnels, "soap-service-tunnel");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts the service on a free port of this machine. */
    public static SoapService start() throws IOException {
        return new SoapService();
    }

    /** The plain http port (the images). */
    public int port() {
        return server.getAddress().getPort();
    }

    /** The port of the CONNECT tunnel to the TLS server (https.proxyPort). */
    public int tunnelPort() {
        return tunnel.getLocalPort();
    }

    /** A client socket factory that trusts this service's certificate. */
    public SSLSocketFactory trustingSocketFactory() {
        return tls.getSocketFactory();
    }

    public void stop() {
        server.stop(0);
        tlsServer.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                Thread connection = new Thread(() -> openTunnel(client), "soap-service-tunnel");
                connection.setDaemon(true);
                connection.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** Answers one "CONNECT host:443" and then passes the bytes both ways to the TLS server. */
    private void openTunnel(Socket client) {
        try (Socket c = client; Socket target = new Socket(InetAddress.getLoopbackAddress(), tlsServer.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            for (int state = 0; state < 4; ) {  // the request head ends with CR LF CR LF
                int b = in.read();
                if (b < 0) return;
                state = (b == (state % 2 == 0 ? '\r' : '\n')) ? state + 1 : (b == '\r' ? 1 : 0);
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread back = new Thread(() -> pipe(target, c), "soap-service-tunnel");
            back.setDaemon(true);
            back.start();
            pipe(c, target);
            back.join();
        } catch (IOException | InterruptedException ignored) {
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    /** The bytes of a video a user uploaded, or null. */
    public synchronized byte[] video(String userId, String title) {
        for (Video v : videos.getOrDefault(userId, new ArrayList<Video>())) {
            if (v.title.equals(title)) return v.data;
        }
        return null;
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            if (exchange.getRequestMethod().equals("GET")) {
                String path = exchange.getRequestURI().getPath();
                InputStream image = path.endsWith(".png")
                        ? SoapService.class.getResourceAsStream(path.substring(path.lastIndexOf('/') + 1)) : null;
                if (image == null) {
                    reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(exchange, 200, "image/png", readAll(image));
                }
                return;
            }
            if (!(exchange instanceof HttpsExchange)) {
                reply(exchange, 403, "text/plain", "SOAP is served over https only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
            String soapNs = envelope.getNamespaceURI();
            Element method = firstElement(firstElement(envelope, "Body"), null);
            Map<String, String> params = new HashMap<>();
            for (Node n = method.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) params.put(n.getLocalName(), n.getTextContent());
            }
            String name = method.getLocalName();
            String result = answer(name, params);
            String contentType = SOAP12.equals(soapNs) ? "application/soap+xml; charset=utf-8" : "text/xml; charset=utf-8";
            if (result == null) {
                reply(exchange, 500, contentType, envelope(soapNs,
                        "<soap:Fault><faultstring>Unknown method " + escape(name) + "</faultstring></soap:Fault>"));
            } else {
                reply(exchange, 200, contentType, envelope(soapNs, "<" + name + "Response xmlns=\"http://tempuri.org/\"><"
                        + name + "Result>" + escape(result) + "</" + name + "Result></" + name + "Response>"));
            }
        } catch (Exception e) {
            reply(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String answer(String method, Map<String, String> p) {
        switch (method) {
            case "GetMovieScheduleData":
                return String.join("$", catalogue.get("schedule"));
            case "GetBirthDayData":
                return String.join("$", catalogue.get("birthday"));
            case "GetViewersChoiceData":
                return String.join("$", catalogue.get("choice"));
            case "GetRatingsChartData": {
                List<String> counts = new ArrayList<>();
                for (String choice : catalogue.get("choice")) {
                    String[] f = choice.split("\\[");
                    int n = 0;
                    for (String vote : votes) {
                        if (vote.startsWith(f[0] + "[" + f[1] + "[")) n++;
                    }
                    counts.add(f[2] + "[" + n);
                }
                return String.join("$", counts);
            }
            case "GetViewersCoiceForRating": {
                if (!catalogue.get("choice").stream().anyMatch(c -> c.startsWith(p.get("WID") + "[" + p.get("MID") + "["))) {
                    return "No such movie in this week's viewer's choice";
                }
                return votes.add(p.get("WID") + "[" + p.get("MID") + "[" + p.get("UID"))
                        ? "Thank you, your vote is counted!" : "You have already voted for this movie";
            }
            case "LoginData":
                for (String[] a : accounts) {
                    if (a[2].equalsIgnoreCase(p.get("EmailId")) && a[4].equals(p.get("Password"))) return a[0] + "$" + a[1];
                }
                return "No account matches this email and password";
            case "GetRegistrationData":
                if (account(p.get("EmailId"), null) != null) return "An account with this email already exists";
                return newAccount(p.get("Name"), p.get("EmailId"), p.get("Mobile"), p.get("Password"), "")[0];
            case "RegistrationviaFacebook": {
                String facebookId = p.getOrDefault("Password", "");
                if (facebookId.isEmpty()) return "No Facebook id was given";
                String[] a = account(p.get("EmailId"), facebookId);
                if (a == null) a = newAccount(p.get("Name"), p.get("EmailId"), "", "", facebookId);
                a[5] = facebookId;
                return a[0];
            }
            case "UploadVideo": {
                byte[] data = Base64.getMimeDecoder().decode(p.getOrDefault("VideoData", ""));
                if (data.length == 0) return "No video data was received";
                List<Video> list = videos.computeIfAbsent(p.get("UID"), k -> new ArrayList<>());
                list.add(new Video(nextVideoId++, p.get("Title"), p.get("ext"), data));
                return "Your video \"" + p.get("Title") + "\" is uploaded";
            }
            case "GetUsersUploadedVideo": {
                List<String> records = new ArrayList<>();
                for (Video v : videos.getOrDefault(p.get("UID"), new ArrayList<Video>())) {
                    records.add(v.id + "[" + v.title + "[" + v.ext);
                }
                return String.join("$", records);
            }
            default:
                return null;
        }
    }

    /** The account with this email or (when given) this Facebook id, or null. */
    private String[] account(String email, String facebookId) {
        for (String[] a : accounts) {
            if (a[2].equalsIgnoreCase(email) || a[5].equals(facebookId)) return a;
        }
        return null;
    }

    private String[] newAccount(String name, String email, String mobile, String password, String facebookId) {
        String[] a = {String.valueOf(accounts.size() + 1), name, email, mobile, password, facebookId};
        accounts.add(a);
        return a;
    }

    private static Element firstElement(Node parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) return (Element) n;
        }
        throw new IllegalArgumentException("no " + (localName == null ? "method" : localName) + " element");
    }

    private static byte[] envelope(String soapNs, String body) {
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + soapNs + "\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
