/*
 * Stand-in server for the app's backend (not the real one). It answers the endpoints of
 * core/ApiUrl on port 80 of the address m.api.example resolves to (stubs/hosts: 127.0.0.1) from an
 * in-memory Store seeded from stubs/server/seed.json. This file holds the HTTP plumbing: start,
 * request parsing (query, form, multipart), the login certificate, generated images and the answer
 * writing. Api holds the endpoints.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class StubServer {
    public static final String BASE = "http://m.api.example/";
    /** The key the app's native encryptC hands to AESCoder.encrypt, and AESCoder's IV. */
    static final String KEY = "hbfcStandInKey16", IV = "Rkb4jvUy/ye7Cd7k89QQgQ==";
    static final Gson GSON = new Gson();
    private static HttpServer server;
    /** While true every request fails with 503, as when the server is down (for the app's error paths). */
    public static volatile boolean down;
    /** While true requests wait unanswered, as on a slow network; answered once it is false again. */
    public static volatile boolean hold;
    private static Store store;

    /** Starts once per JVM; later calls do nothing. */
    public static synchronized void start() {
        if (server != null) return;
        System.setProperty("java.awt.headless", "true");
        try {
            File seed = new File(System.getProperty("user.dir"), "stubs/server/seed.json");
            Reader in = new InputStreamReader(Files.newInputStream(seed.toPath()), "UTF-8");
            try {
                store = GSON.fromJson(in, Store.class);
            } finally {
                in.close();
            }
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("m.api.example"), 80), 0);
            s.createContext("/", StubServer::handle);
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The live store, for tests to read what the app posted. */
    public static synchronized Store store() {
        return store;
    }

    /** Runs the server on its own until the process is killed (needs -Djdk.net.hosts.file=stubs/hosts). */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in server on " + server.getAddress());
        Thread.currentThread().join();
    }

    /** The cer value the app would send for a Cer the server issued: URL-encoded Base64 of AES. */
    public static String cryptoCer(String cer) {
        try {
            Cipher c = cipher(Cipher.ENCRYPT_MODE);
            return URLEncoder.encode(Base64.getEncoder().encodeToString(c.doFinal(cer.getBytes("UTF-8"))), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String decryptCer(String value) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(value)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"), new IvParameterSpec(Base64.getDecoder().decode(IV)));
        return c;
    }

    private static void handle(HttpExchange ex) throws IOException {
        while (hold) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        if (down) {
            byte[] body = "server down".getBytes("UTF-8");
            ex.sendResponseHeaders(503, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            return;
        }
        int status = 200;
        String type;
        byte[] body;
        try {
            Req r = new Req(ex, store);
            Object out;
            synchronized (store) {
                out = Api.route(r);
            }
            if (out == null) {
                status = 404;
                type = "text/plain; charset=utf-8";
                body = ("no such page: " + r.path).getBytes("UTF-8");
            } else if (out instanceof byte[]) {
                body = (byte[]) out;
                type = body.length > 1 && (body[0] & 0xff) == 0xFF && (body[1] & 0xff) == 0xD8 ? "image/jpeg"
                        : body.length > 0 && (body[0] & 0xff) == 0x89 ? "image/png" : "application/octet-stream";
            } else if (out instanceof String) {
                type = "text/html; charset=utf-8";
                body = ((String) out).getBytes("UTF-8");
            } else {
                type = "application/json; charset=utf-8";
                body = GSON.toJson(out).getBytes("UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            type = "text/plain; charset=utf-8";
            body = String.valueOf(e).getBytes("UTF-8");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    /** A solid-colour PNG for an image path; the colour follows the path, so each id differs. */
    static byte[] png(String path) throws IOException {
        boolean small = path.contains("avatar") || path.contains("logo");
        int w = small ? 96 : 320, h = small ? 96 : 180, hash = path.hashCode();
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((hash & 0xffff) / 65536f, 0.45f + ((hash >>> 16) & 0xff) / 1020f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** One request: path segments, parameters (names case-insensitive), uploaded files, member. */
    static class Req {
        final String method, path;
        final String[] seg;
        final Map<String, String> p = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, byte[]> files = new HashMap<String, byte[]>();
        final Store.Member me;

        Req(HttpExchange ex, Store store) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            seg = path.isEmpty() ? new String[0] : path.split("/");
            for (int i = 0; i < seg.length; i++) seg[i] = URLDecoder.decode(seg[i], "UTF-8");
            form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct == null ? "" : ct);
            if (ct != null && ct.startsWith("multipart/") && b.find()) multipart(body, b.group(1));
            else if (body.length > 0) form(new String(body, "UTF-8"));
            String cer = p.get("cer");
            // The app URL-encodes the Base64 itself and Volley's form encoding may add another layer.
            for (int i = 0; cer != null && cer.contains("%") && i < 3; i++) cer = URLDecoder.decode(cer, "UTF-8");
            me = cer == null || cer.isEmpty() ? null : store.memberByCer(decryptCer(cer.replace(' ', '+')));
        }

        String s(String name) {
            String v = p.get(name);
            return v == null ? "" : v.trim();
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(s(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The id from the path (X/Y/{id}) or else from the Id / ActivityId parameter. */
        int id() {
            if (seg.length > 2) {
                try {
                    return Integer.parseInt(seg[2]);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
            return i("Id", i("ActivityId", 0));
        }

        private void form(String q) throws IOException {
            if (q == null) return;
            for (String kv : q.split("&")) {
                if (kv.isEmpty()) continue;
                int e = kv.indexOf('=');
                String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8");
                p.put(k, e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) throws IOException {
            byte[] delim = ("--" + boundary).getBytes("ISO-8859-1");
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), start);
                int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
                if (next < 0) break;
                String head = new String(body, start, headEnd - start, "UTF-8");
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = attr(head, "name"), file = attr(head, "filename");
                if (name != null && file != null) files.put(name, data);
                else if (name != null) p.put(name, new String(data, "UTF-8"));
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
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
    }
}
