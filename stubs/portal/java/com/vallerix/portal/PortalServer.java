package com.vallerix.portal;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the school portal server (campus.example, www.school-portal.example, ...), which
 * can't be had here. It runs in the test JVM on loopback ports; the JVM's proxy settings send the
 * app's unchanged URLs to it, so it routes on the request path alone, whatever host is named. Like
 * the portal, it answers https alone: every call reaches it as a CONNECT tunnel on
 * {@link #httpsProxyPort()}, and a plain-http request sent there is refused (405).
 * <ul>
 * <li>POST (and a query string): the form fields go to the route of the path ("//" collapsed);
 * the answer is JSON, Content-Type application/json;charset=UTF-8. No route: 404.</li>
 * <li>GET: a picture: the last path segment names a file in stubs/portal/images/.</li>
 * <li>TLS: the tunnel leads to a TLS server with the certificate for the app's hosts in
 * stubs/portal/portal-key.p12; clients trust stubs/portal/portal-trust.p12
 * (javax.net.ssl.trustStore, password "portal"). Both were made with keytool -genkeypair
 * -alias portal -keyalg RSA -validity 36500 -dname CN=www.school-portal.example
 * -ext SAN=dns:www.school-portal.example,dns:www.campus-portal.example,dns:campus.example,dns:www.campus-host.example
 * -storetype PKCS12 -keystore portal-key.p12, then -exportcert and -importcert into
 * portal-trust.p12.</li>
 * </ul>
 * Adding a module's endpoints:
 * <ol>
 * <li>Write stubs/portal/seed/&lt;module&gt;.json: {"yourTable": [{"id": "1", ...}, ...]}, every value a
 * string; table names are unique across seed files (users, departments, staff are in users.json;
 * LoginRoutes keeps "devices").</li>
 * <li>Write stubs/portal/java/com/vallerix/portal/&lt;Module&gt;Routes.java implementing {@link Routes}:
 * <pre>
 * public void addTo(Map&lt;String, Route&gt; r) {
 *     r.put("pfw/x_app!getList.action", p -&gt; PortalData.page(PortalData.filter("yourTable", "loginName", p.get("loginName")), p));
 *     r.put("pfw/x_app!view.action", p -&gt; { JsonObject row = PortalData.find("yourTable", "id", p.get("id"));
 *         return row == null ? PortalData.fail("记录不存在") : PortalData.ok(row); });
 * }
 * </pre>
 * A route returns the whole answer: PortalData.ok / fail / page, or its own JsonObject where a model
 * reads other keys. Fields the app switches on go as strings, lists always as arrays.</li>
 * <li>Add "new &lt;Module&gt;Routes()" to {@link #ROUTES} below.</li>
 * <li>Saves change the rows in place (PortalData.table(...).add(row), row.addProperty(...));
 * PortalData.reset(), which every test runs first, reloads the seed.</li>
 * </ol>
 */
public final class PortalServer {
    /** Every module's endpoints. */
    static final Routes[] ROUTES = {
            new LoginRoutes(),
            new StudentRoutes(),
            new DormRoutes(),
            new TimetableRoutes(),
            new ArticleRoutes(),
            new MsgRoutes(),
            new OrgRoutes(),
            new CardRoutes(),
            new RepairRoutes(),
            new LeaveCarRoutes(),
            new AuditRoutes(),
            new MeetingRoutes(),
            new StaffRoutes(),
    };

    /** stubs/portal (seed, images, key stores); -Dportal.dir when not run from the project folder. */
    static final File DIR = new File(System.getProperty("portal.dir", "stubs/portal"));
    public static final String PASSWORD = "portal";

    private static final Map<String, Routes.Route> ROUTE_MAP = new HashMap<>();
    private static int connectPort;

    private PortalServer() {
    }

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (connectPort != 0) {
            return;
        }
        for (Routes r : ROUTES) {
            r.addTo(ROUTE_MAP);
        }
        InetAddress lo = InetAddress.getLoopbackAddress();

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(new File(DIR, "portal-key.p12").toPath())) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", PortalServer::handle);
        https.setExecutor(Executors.newCachedThreadPool(PortalServer::daemon));
        https.start();

        ServerSocket connect = new ServerSocket(0, 50, lo);
        int httpsPort = https.getAddress().getPort();
        daemon(() -> {
            while (true) {
                try {
                    Socket client = connect.accept();
                    daemon(() -> tunnel(client, httpsPort)).start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        connectPort = connect.getLocalPort();
    }

    /** The port for https.proxyPort (CONNECT only), and for http.proxyPort so that plain http is refused. */
    public static int httpsProxyPort() {
        return connectPort;
    }

    /** The file for javax.net.ssl.trustStore (PKCS12, password {@link #PASSWORD}). */
    public static String trustStore() {
        return new File(DIR, "portal-trust.p12").getAbsolutePath();
    }

    /** Answers a path as a request would, without HTTP; null when no route has it. */
    public static JsonObject call(String path, Map<String, String> p) {
        synchronized (PortalData.class) {
            Routes.Route route = ROUTE_MAP.get(path.replaceAll("/+", "/").replaceFirst("^/", ""));
            return route == null ? null : route.answer(p);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        // The request target as sent, less its query: a URL's "//pfw/..." is a path here, which
        // URI would take as an authority.
        String path = ex.getRequestURI().toString().replaceFirst("\\?.*", "");
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                File img = new File(new File(DIR, "images"), path.substring(path.lastIndexOf('/') + 1));
                boolean found = !path.endsWith("/") && img.isFile();
                send(ex, found ? 200 : 404, found ? "image/png" : "text/plain", found ? Files.readAllBytes(img.toPath()) : new byte[0]);
                return;
            }
            Map<String, String> p = new LinkedHashMap<>();
            fields(ex.getRequestURI().getRawQuery(), p);
            fields(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            JsonObject answer = call(path, p);
            int code = 200;
            if (answer == null) {
                System.err.println("portal stand-in: no route for " + path);
                answer = PortalData.fail("stand-in has no route for " + path);
                code = 404;
            }
            send(ex, code, "application/json;charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void fields(String form, Map<String, String> p) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Reads a CONNECT request, answers 200 and then pipes the TLS bytes to the https server. */
    private static void tunnel(Socket client, int httpsPort) {
        try (Socket c = client; Socket server = new Socket(InetAddress.getLoopbackAddress(), httpsPort)) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.append((char) b);
            }
            if (!head.toString().startsWith("CONNECT ")) {
                c.getOutputStream().write("HTTP/1.1 405 CONNECT only\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread up = daemon(() -> pipe(in, server));
            up.start();
            pipe(server.getInputStream(), c);
            up.join();
        } catch (IOException | InterruptedException e) {
            // the client or the server closed the tunnel
        }
    }

    private static void pipe(InputStream in, Socket to) {
        try {
            in.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // closed
        }
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "portal-stand-in");
        t.setDaemon(true);
        return t;
    }
}
