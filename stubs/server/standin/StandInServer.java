/*
 * StandInServer: a stand-in for the app's back end, for the tests and the start command. It is
 * not the real service: a small JDK-only HTTP/HTTPS server on loopback that keeps everything in
 * memory and does the real work of every endpoint the app calls (see Backend and
 * /work/shared/server-protocol.md). It serves the relative /xhr paths (base URL
 * http://rpc-test.example) and the fixed account, registration, phone-binding, portrait, image and
 * statistics hosts on one port each for http and https, routing by path; the run maps those host
 * names to 127.0.0.1 (-Djdk.net.hosts.file, see hosts() / writeHostsFile). For https it makes its
 * own certificate at start (keytool) and trustInJvm() makes a JVM trust it.
 *
 * Settings (system properties): standin.address (127.0.0.1, the loopback address it binds),
 * standin.httpPort (80), standin.httpsPort (443),
 * standin.linkerPort (6002, answered by genconf for the push client), standin.certDir (where the
 * key and trust stores go and are reused from; default <tmp>/standin-tls), standin.jdkTls (true:
 * serve https with the JDK's TLS even where Conscrypt is present), standin.clientVersion ("1"), standin.apk (file
 * served as the client download), standin.seed (seed file when seed.json is not on the class
 * path), standin.log (true: log each request to stderr).
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class StandInServer {

    /** Host names the app reaches over https (they go in the certificate). */
    public static final List<String> HTTPS_HOSTS = Collections.unmodifiableList(Arrays.asList(
            "reg.account.example", "ssl.mail.example", "upload.stats.example", "auth.host.example", "files.host.example"));
    /** Host names the app reaches over plain http. */
    public static final List<String> HTTP_HOSTS = Collections.unmodifiableList(Arrays.asList(
            "rpc-test.example", "mbind.mail.example", "config.mail.example", "storage.example",
            "test.host.example", "www.host.example"));
    public static final String STORE_PASSWORD = "standin";

    private static volatile StandInServer current;
    private static File keyStore;
    private static File trustStore;

    private final Backend backend;
    private final int wantedHttpPort;
    private final int wantedHttpsPort;
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;
    private PushLinker linker;
    private final boolean log = Boolean.getBoolean("standin.log");

    public StandInServer() {
        this(Integer.getInteger("standin.httpPort", 80), Integer.getInteger("standin.httpsPort", 443));
    }

    /** Port 0 picks a free port (see httpPort() / httpsPort()); a negative port leaves that side off. */
    public StandInServer(int httpPort, int httpsPort) {
        this.wantedHttpPort = httpPort;
        this.wantedHttpsPort = httpsPort;
        this.backend = new Backend(Backend.loadSeed());
        // Push linker (PushLinker, started with the server): the TCP end that the app's push client
        // connects to; genconf.do answers linkerHost (standin.address) and this port.
        backend.linkerPort = Integer.getInteger("standin.linkerPort", 6002);
        String apk = System.getProperty("standin.apk");
        if (apk != null) {
            try {
                backend.apk = Files.readAllBytes(new File(apk).toPath());
            } catch (IOException ex) {
                throw new IllegalStateException("cannot read " + apk, ex);
            }
        }
    }

    public synchronized StandInServer start() throws IOException {
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        InetAddress loopback = InetAddress.getByName(System.getProperty("standin.address", "127.0.0.1"));
        if (wantedHttpPort >= 0) {
            http = HttpServer.create(new InetSocketAddress(loopback, wantedHttpPort), 0);
            http.createContext("/", this::serve);
            http.setExecutor(pool);
            http.start();
        }
        if (wantedHttpsPort >= 0) {
            https = HttpsServer.create(new InetSocketAddress(loopback, wantedHttpsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(serverSslContext()));
            https.createContext("/", this::serve);
            https.setExecutor(pool);
            https.start();
        }
        synchronized (backend) {
            linker = new PushLinker(backend, loopback, backend.linkerPort);
            backend.linkerPort = linker.port();
            backend.linker = linker;
        }
        current = this;
        return this;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        if (pool != null) pool.shutdownNow();
        synchronized (backend) {
            backend.linker = null;
        }
        if (linker != null) linker.stop();
        linker = null;
        http = null;
        https = null;
        if (current == this) current = null;
    }

    public int httpPort() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    public int httpsPort() {
        return https == null ? -1 : https.getAddress().getPort();
    }

    /** The server started last (and not stopped). */
    public static StandInServer current() {
        return current;
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.httpPort", 80);
        int httpsPort = args.length > 1 ? Integer.parseInt(args[1]) : Integer.getInteger("standin.httpsPort", 443);
        StandInServer server = new StandInServer(httpPort, httpsPort).start();
        System.out.println("stand-in back end on 127.0.0.1: http " + server.httpPort() + ", https " + server.httpsPort()
                + "; trust store " + trustStoreFile() + " (PKCS12, password " + STORE_PASSWORD + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- test hooks

    /** An account with the app profile filled in (registered); returns the user id. */
    public long addUser(String email, String password, String nickName) {
        return backend.addUser(email, password, nickName, null);
    }

    /** An account as registration leaves it (profile not filled; phone bound if given). */
    public long addAccount(String email, String password, String phone) {
        return backend.addUser(email, password, null, phone);
    }

    public Long userId(String email) {
        return backend.userIdOf(email);
    }

    /** The last SMS code sent to the phone (what the user would read from the SMS). */
    public static String lastSmsCode(String phone) {
        StandInServer s = current;
        return s == null ? null : s.backend.lastSmsCode(phone);
    }

    /** Shortest time between two SMS codes to one phone (60 s by default). */
    public void setSmsInterval(long millis) {
        synchronized (backend) {
            backend.smsIntervalMs = millis;
        }
    }

    /** "latest[-hint[-force]]" version codes, e.g. "25-20-18"; apk (may be null) is served as the download. */
    public void setLatestClientVersion(String version, byte[] apk) {
        synchronized (backend) {
            backend.clientVersion = version;
            backend.clientVersionTime = System.currentTimeMillis();
            if (apk != null) backend.apk = apk;
        }
    }

    /** The "data" of every statistics upload received, in order. */
    public List<String> statistics() {
        return new ArrayList<String>(backend.statistics);
    }

    /** Every feedback received, as "email\nsubject\ncontent". */
    public List<String> feedback() {
        return new ArrayList<String>(backend.feedback);
    }

    /** Events the user marked with ignore.do. */
    public Set<Long> ignoredEvents(long userId) {
        return backend.ignoredEvents(userId);
    }

    /** Text that makes event, comment, message and profile saves fail with KEYWORD_REJECT. */
    public void addRejectedWord(String word) {
        backend.addRejectedWord(word);
    }

    public int linkerPort() {
        synchronized (backend) {
            return backend.linkerPort;
        }
    }

    public void setLinkerPort(int port) {
        synchronized (backend) {
            backend.linkerPort = port;
        }
    }

    /** Whether the user's push client has bound the user on the push linker. */
    public boolean pushBound(long userId) {
        PushLinker l = linker;
        return l != null && l.isBound(String.valueOf(userId));
    }

    /**
     * Runs an endpoint as the given user (null: nobody logged in), through the same code an HTTP
     * request runs; params are name, value pairs. Returns the answer text.
     */
    public String call(String asEmail, String path, String... params) {
        return callWithBody(asEmail, path, null, params);
    }

    public String callWithBody(String asEmail, String path, String body, String... params) {
        Backend.Req q = new Backend.Req();
        q.path = path;
        q.host = defaultHost();
        if (asEmail != null) {
            q.actorId = backend.userIdOf(asEmail);
            if (q.actorId == null) throw new IllegalArgumentException("no such account: " + asEmail);
        }
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) q.add(params[i], params[i + 1]);
        }
        if (body != null) q.body = body.getBytes(StandardCharsets.UTF_8);
        return backend.handle(q).bodyText();
    }

    /** Same as call(), but fails unless the answer is S_OK; returns "data" (null if none). */
    private com.google.gson.JsonElement ok(String asEmail, String path, String body, String... params) {
        JsonObject o = new JsonParser().parse(callWithBody(asEmail, path, body, params)).getAsJsonObject();
        if (!"S_OK".equals(o.get("code").getAsString())) throw new IllegalStateException(path + " answered " + o);
        return o.get("data");
    }

    /** The user creates an event (as the app's create screen does); returns its id. */
    public long createEvent(String asEmail, String subject, String location, long geoId, long startTime, long endTime) {
        JsonObject e = new JsonObject();
        e.addProperty("subject", subject);
        e.addProperty("location", location);
        e.addProperty("geoId", geoId);
        e.addProperty("summary", "{\"type\":\"hangout\",\"defImage\":true}");
        e.addProperty("startTime", startTime);
        e.addProperty("endTime", endTime);
        e.addProperty("visible", true);
        e.addProperty("description", "");
        return ok(asEmail, "/xhr/calendar/event/save.do", e.toString()).getAsJsonObject().get("id").getAsLong();
    }

    public void like(String asEmail, long eventId) {
        ok(asEmail, "/xhr/calendar/event/like.do", null, "eventId", String.valueOf(eventId));
    }

    /** A top-level comment on the event; returns the comment id. */
    public long comment(String asEmail, long eventId, String content) {
        return reply(asEmail, eventId, null, null, content);
    }

    /** A reply in the thread of topCommentId (answering replyCommentId, or the top comment if null). */
    public long reply(String asEmail, long eventId, Long topCommentId, Long replyCommentId, String content) {
        return ok(asEmail, "/xhr/calendar/event/comment.do", null, "eventId", String.valueOf(eventId),
                "parentId", topCommentId == null ? null : topCommentId.toString(),
                "replyCommentId", replyCommentId == null ? null : replyCommentId.toString(),
                "content", content).getAsJsonObject().get("id").getAsLong();
    }

    public void follow(String asEmail, long userId) {
        ok(asEmail, "/xhr/relation/follow.do", null, "userId", String.valueOf(userId));
    }

    /** Sends a direct message; returns its id. */
    public long sendMessage(String asEmail, long toUserId, String content) {
        return ok(asEmail, "/xhr/dm/send.do", null, "userId", String.valueOf(toUserId), "content", content)
                .getAsJsonObject().get("id").getAsLong();
    }

    public void followChannel(String asEmail, long channelId) {
        ok(asEmail, "/xhr/channel/follow.do", null, "channelId", String.valueOf(channelId));
    }

    private String defaultHost() {
        int p = httpPort();
        return p == 80 || p < 0 ? "rpc-test.example" : "127.0.0.1:" + p;
    }

    // ---------------------------------------------------------------- HTTP side

    private void serve(HttpExchange ex) throws IOException {
        Backend.Reply r;
        try {
            Backend.Req q = read(ex);
            r = backend.handle(q);
            if (log) System.err.println("standin: " + ex.getRequestMethod() + " " + q.host + ex.getRequestURI() + " -> " + r.status);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            r = Backend.Reply.text("500 " + e);
            r.status = 500;
        }
        try {
            for (String[] h : r.headers) ex.getResponseHeaders().add(h[0], h[1]);
            ex.getResponseHeaders().set("Content-Type", r.type);
            ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(r.body);
            }
        } finally {
            ex.close();
        }
    }

    private Backend.Req read(HttpExchange ex) throws IOException {
        Backend.Req q = new Backend.Req();
        q.path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        q.host = host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort();
        for (String name : ex.getRequestHeaders().keySet()) q.headers.put(name.toLowerCase(), ex.getRequestHeaders().getFirst(name));
        parseForm(ex.getRequestURI().getRawQuery(), q);
        try (InputStream in = ex.getRequestBody()) {
            q.body = readAll(in);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        q.contentType = type == null ? "" : type;
        String lower = q.contentType.toLowerCase();
        if (lower.startsWith("multipart/form-data")) {
            parseMultipart(q.body, boundary(q.contentType), q);
            q.body = new byte[0];
        } else if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(q.body, StandardCharsets.UTF_8), q);
            q.body = new byte[0];
        }
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String line : cookies) {
                for (String part : line.split("[;,]")) {
                    String[] kv = part.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("NTES_SESS")) q.sessionId = kv[1].trim();
                }
            }
        }
        return q;
    }

    private static void parseForm(String text, Backend.Req q) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            q.add(name, value);
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                String b = p.substring(9);
                return b.startsWith("\"") && b.endsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        throw new IllegalArgumentException("multipart without boundary");
    }

    /** multipart/form-data: parts with a filename go to files, the others to params. */
    private static void parseMultipart(byte[] body, String boundary, Backend.Req q) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int headerEnd = indexOf(body, blank, start);
            if (headerEnd < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + blank.length;
            int end = indexOf(body, next, dataStart);
            if (end < 0) break;
            byte[] data = Arrays.copyOfRange(body, dataStart, end);
            String name = attribute(headers, "name");
            if (name != null) {
                if (attribute(headers, "filename") != null) q.files.put(name, data);
                else q.add(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = end + 2;
        }
    }

    private static String attribute(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String part : line.split(";")) {
                String p = part.trim();
                if (p.startsWith(key + "=")) {
                    String v = p.substring(key.length() + 1);
                    return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- hosts and TLS

    /** Every host name the app names that this server answers for. */
    public static List<String> hosts() {
        List<String> all = new ArrayList<String>(HTTP_HOSTS);
        all.addAll(HTTPS_HOSTS);
        return all;
    }

    /** Writes a hosts file mapping hosts() to 127.0.0.1, for -Djdk.net.hosts.file. */
    public static File writeHostsFile(File file) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String h : hosts()) sb.append("127.0.0.1 ").append(h).append('\n');
        sb.append("127.0.0.1 localhost\n");
        Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Makes this JVM trust the server's certificate (and the JDK's usual authorities): sets
     * javax.net.ssl.trustStore/-Password/-Type. Call it before any TLS use in the JVM.
     */
    public static synchronized File trustInJvm() throws IOException {
        File ts = trustStoreFile();
        System.setProperty("javax.net.ssl.trustStore", ts.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return ts;
    }

    /** The trust store (PKCS12, password STORE_PASSWORD) holding the server certificate. */
    public static synchronized File trustStoreFile() throws IOException {
        makeKeyMaterial();
        return trustStore;
    }

    /** The server's key store (PKCS12, password STORE_PASSWORD). */
    public static synchronized File keyStoreFile() throws IOException {
        makeKeyMaterial();
        return keyStore;
    }

    private static synchronized void makeKeyMaterial() throws IOException {
        if (keyStore != null && keyStore.exists() && trustStore.exists()) return;
        File dir = new File(System.getProperty("standin.certDir", new File(System.getProperty("java.io.tmpdir"), "standin-tls").getPath()));
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot make " + dir);
        File ks = new File(dir, "standin-server.p12");
        File ts = new File(dir, "standin-trust.p12");
        if (!ks.exists()) {
            // made beside and moved in, so JVMs sharing the folder see a whole key store or none
            File fresh = new File(dir, "standin-server." + ProcessHandle.current().pid() + ".p12");
            Files.deleteIfExists(fresh.toPath());
            Files.deleteIfExists(ts.toPath());
            StringBuilder san = new StringBuilder("SAN=");
            for (String h : hosts()) san.append("dns:").append(h).append(',');
            san.append("dns:localhost,ip:127.0.0.1");
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=stand-in back end", "-ext", san.toString(), "-keystore",
                    fresh.getAbsolutePath(), "-storetype", "PKCS12", "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD,
                    "-noprompt").redirectErrorStream(true).start();
            String out = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8);
            try {
                if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException("interrupted", e);
            }
            try {
                Files.move(fresh.toPath(), ks.toPath());
            } catch (java.nio.file.FileAlreadyExistsException raced) {
                Files.deleteIfExists(fresh.toPath());
            }
        }
        if (!ts.exists()) {
            try {
                KeyStore server = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(ks)) {
                    server.load(in, STORE_PASSWORD.toCharArray());
                }
                KeyStore trust = KeyStore.getInstance("PKCS12");
                trust.load(null, null);
                trust.setCertificateEntry("standin", server.getCertificate("standin"));
                copyJdkAuthorities(trust);
                File tmp = new File(dir, "standin-trust." + ProcessHandle.current().pid() + ".tmp");
                try (OutputStream out = new FileOutputStream(tmp)) {
                    trust.store(out, STORE_PASSWORD.toCharArray());
                }
                Files.move(tmp.toPath(), ts.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            } catch (java.security.GeneralSecurityException e) {
                throw new IOException("cannot make the trust store", e);
            }
        }
        keyStore = ks;
        trustStore = ts;
    }

    private static void copyJdkAuthorities(KeyStore trust) {
        File cacerts = new File(System.getProperty("java.home"), "lib" + File.separator + "security" + File.separator + "cacerts");
        try (InputStream in = new FileInputStream(cacerts)) {
            KeyStore ca = KeyStore.getInstance(KeyStore.getDefaultType());
            ca.load(in, "changeit".toCharArray());
            for (Enumeration<String> e = ca.aliases(); e.hasMoreElements(); ) {
                String alias = e.nextElement();
                Certificate c = ca.getCertificate(alias);
                if (c != null) trust.setCertificateEntry("jdk-" + alias, c);
            }
        } catch (Exception ignored) {
            // the JDK's authorities are a convenience; the server certificate is what matters
        }
    }

    private static Provider conscrypt() {
        if (Boolean.getBoolean("standin.jdkTls")) return null;
        try {
            Class<?> c = Class.forName("org.conscrypt.Conscrypt");
            if (!(Boolean) c.getMethod("isAvailable").invoke(null)) return null;
            return (Provider) c.getMethod("newProvider").invoke(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    private static SSLContext serverSslContext() throws IOException {
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStoreFile())) {
                ks.load(in, STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(ks, STORE_PASSWORD.toCharArray());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            tmf.init((KeyStore) null);
            // Where Conscrypt is on the class path (Robolectric), a test may put it first in the
            // JVM's provider list, and the JDK's TLS server then fails on Conscrypt's key
            // generators; Conscrypt's own TLS needs no provider look-ups, so it serves then.
            Provider conscrypt = conscrypt();
            SSLContext ctx = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS", "SunJSSE");
            ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            return ctx;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException("cannot set up TLS", e);
        }
    }
}
