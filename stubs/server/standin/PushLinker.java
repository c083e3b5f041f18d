/*
 * PushLinker: the push server's end of the app's push connection, on the loopback address and the
 * port that genconf.do answers (standin.linkerPort). TCP, one JSON object per line each way, UTF-8
 * (/work/notes/push-protocol.md): bind and reg_bind are answered with bindack (success when genconf
 * signed the bind, see Backend.pushBindValid), cancel_bind with cancel_bindack, ping with pong. Backend
 * hands it the PushMsg of a direct message, an event news or a new follower; it goes as "specify"
 * to every connection that bound the user, and stays queued until an ack names its msgId: the queue
 * goes out again after the user's next successful bind. All state is kept on one worker thread.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class PushLinker {

    /** The app's push domain (its NETEASE_DOMAIN, genconf's appDomain). */
    static final String DOMAIN = "lemon";

    /** One client connection and the (domain, account) pairs bound on it. */
    private static final class Conn {
        Socket socket;
        Writer out;
        final Set<String> bound = new HashSet<String>();
    }

    private final Backend backend;
    private final ServerSocket server;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> daemon(r, "standin-push"));
    private final List<Conn> conns = new ArrayList<Conn>();
    /** domain + "/" + account -> msgId -> specify item, until acked */
    private final Map<String, Map<String, JsonObject>> queued = new LinkedHashMap<String, Map<String, JsonObject>>();
    private long nextMsgId;
    private final boolean log = Boolean.getBoolean("standin.log");

    PushLinker(Backend backend, InetAddress address, int port) throws IOException {
        this.backend = backend;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(address, port));
        daemon(this::accept, "standin-push-accept").start();
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        worker.execute(() -> {
            for (Conn c : new ArrayList<Conn>(conns)) close(c);
        });
        worker.shutdown();
    }

    /** Pushes the PushMsg text to the user's connections in the app's domain (queued until acked). */
    void push(String account, String content) {
        worker.execute(() -> {
            JsonObject message = new JsonObject();
            message.addProperty("content", content);
            JsonObject item = new JsonObject();
            item.addProperty("msgId", "m" + (++nextMsgId));
            item.addProperty("user", account);
            item.add("message", message);
            String key = DOMAIN + "/" + account;
            Map<String, JsonObject> q = queued.get(key);
            if (q == null) {
                q = new LinkedHashMap<String, JsonObject>();
                queued.put(key, q);
            }
            q.put(item.get("msgId").getAsString(), item);
            JsonArray items = new JsonArray();
            items.add(item);
            for (Conn c : new ArrayList<Conn>(conns)) {
                if (c.bound.contains(key)) send(c, specify(items));
            }
        });
    }

    /** Whether a connection has the user bound in the app's domain (now). */
    boolean isBound(String account) {
        try {
            return worker.submit(() -> {
                for (Conn c : conns) {
                    if (c.bound.contains(DOMAIN + "/" + account)) return true;
                }
                return false;
            }).get();
        } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Conn c = new Conn();
                c.socket = s;
                c.out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
                worker.execute(() -> conns.add(c));
                daemon(() -> read(c), "standin-push-conn").start();
            } catch (IOException e) {
                if (!server.isClosed() && log) System.err.println("standin push: accept failed: " + e);
            } catch (java.util.concurrent.RejectedExecutionException stopped) {
                return;
            }
        }
    }

    private void read(Conn c) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.socket.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.trim().isEmpty()) continue;
                String text = line;
                worker.execute(() -> handle(c, text));
            }
        } catch (IOException | java.util.concurrent.RejectedExecutionException ended) {
            // the connection or the server ended
        }
        try {
            worker.execute(() -> close(c));
        } catch (java.util.concurrent.RejectedExecutionException stopped) {
            // stop() closes it
        }
    }

    private void handle(Conn c, String line) {
        if (log) System.err.println("standin push: <- " + line);
        JsonObject m;
        try {
            m = new JsonParser().parse(line).getAsJsonObject();
        } catch (RuntimeException e) {
            if (log) System.err.println("standin push: not a message: " + line);
            return;
        }
        String type = text(m, "type");
        String domain = text(m, "domain");
        String account = text(m, "account");
        JsonObject answer = new JsonObject();
        if ("ping".equals(type)) {
            answer.addProperty("type", "pong");
            send(c, answer);
        } else if ("bind".equals(type) || "reg_bind".equals(type)) {
            boolean ok = DOMAIN.equals(domain) && backend.pushBindValid(account, text(m, "nonce"),
                    "bind".equals(type) ? text(m, "expireTime") : null, text(m, "signature"));
            answer.addProperty("type", "bindack");
            answer.addProperty("domain", domain);
            answer.addProperty("account", account);
            answer.addProperty("success", ok);
            if (ok) answer.addProperty("domainId", account);
            send(c, answer);
            if (ok) {
                String key = domain + "/" + account;
                c.bound.add(key);
                Map<String, JsonObject> q = queued.get(key);
                if (q != null && !q.isEmpty()) {
                    JsonArray items = new JsonArray();
                    for (JsonObject item : q.values()) items.add(item);
                    send(c, specify(items));
                }
            }
        } else if ("cancel_bind".equals(type)) {
            boolean ok = c.bound.remove(domain + "/" + account);
            answer.addProperty("type", "cancel_bindack");
            answer.addProperty("domain", domain);
            answer.addProperty("account", account);
            answer.addProperty("success", ok);
            send(c, answer);
        } else if ("ack".equals(type)) {
            JsonElement ids = m.get("msgIds");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    for (Map<String, JsonObject> q : queued.values()) q.remove(id.getAsString());
                }
            }
        } else if (log) {
            System.err.println("standin push: ignored " + line);
        }
    }

    private static JsonObject specify(JsonArray items) {
        JsonObject o = new JsonObject();
        o.addProperty("type", "specify");
        o.addProperty("domain", DOMAIN);
        o.add("messages", items);
        return o;
    }

    private void send(Conn c, JsonObject message) {
        if (log) System.err.println("standin push: -> " + message);
        try {
            c.out.write(message.toString());
            c.out.write('\n');
            c.out.flush();
        } catch (IOException e) {
            close(c);
        }
    }

    private void close(Conn c) {
        conns.remove(c);
        try {
            c.socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }
}
