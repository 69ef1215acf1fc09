/*
 * Stand-in for Qiniu's storage service and the CDN in front of it, which can't be reached here.
 * The app's qiniu-android-sdk keeps its own host names (zone query uc.qbox.me, upload hosts such as
 * up-z2.qiniup.com) and HTTPS on port 443, and the app shows an upload again from a CDN URL
 * (e.g. https://resource.example/<key>). The JVM points those names at 127.0.0.1
 * (-Djdk.net.hosts.file=stubs/upload/hosts) and this HTTPS server on 127.0.0.1:443 answers them:
 * the zone query, the form upload (multipart token, key, file, crc32), the resumable
 * mkblk/bput/mkfile calls that the SDK makes for files over 4 MiB, and GET /<key> on any host for a
 * stored file. Only tokens that the backend stand-in issued may upload. Its certificate, for all
 * names in the hosts file, is made at start with the JDK's keytool, and javax.net.ssl.trustStore
 * (set here unless given) gets a store that trusts it. It also hosts the geocode and POI search
 * stand-ins (map.GeocodeStandIn, map.PoiSearchStandIn) for the AMap search SDK's hosts.
 */
package upload;

import backend.Backend;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class UploadStandIn {
    private static final char[] PASS = "changeit".toCharArray();
    /** The zone query's reply: the SDK takes every host in it as an upload host. */
    private static final String ZONE = "{\"ttl\":86400,\"up\":{\"acc\":{\"main\":[\"up-z2.qiniup.com\"]},"
            + "\"src\":{\"main\":[\"upload-z2.qiniup.com\"]},\"old_acc\":{\"main\":[\"up-z2.qbox.me\"]},"
            + "\"old_src\":{\"main\":[\"upload-z2.qbox.me\"]}}}";
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    /** blocks of resumable uploads: ctx -> the bytes so far */
    private static final Map<String, ByteArrayOutputStream> BLOCKS = new ConcurrentHashMap<>();
    /** where uploads are stored, under their keys */
    private static Path dir;

    private UploadStandIn() {}

    /** Starts the server once per JVM; needs -Djdk.net.hosts.file (the names it answers for). */
    public static synchronized void start() {
        if (dir != null) {
            return;
        }
        try {
            Path d = Files.createTempDirectory("upload-stand-in");
            List<String> names = new ArrayList<>();
            for (String line : Files.readAllLines(Paths.get(System.getProperty("jdk.net.hosts.file")))) {
                String[] f = line.trim().split("\\s+");
                for (int i = 1; i < f.length && !f[0].startsWith("#"); i++) {
                    names.add("dns:" + f[i]);
                }
            }
            Path p12 = d.resolve("server.p12");
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", p12.toString(), "-storetype", "PKCS12", "-storepass", "changeit",
                    "-alias", "upload", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=upload stand-in", "-ext", "SAN=" + String.join(",", names)).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IllegalStateException("keytool failed");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(p12)) {
                keys.load(in, PASS);
            }
            KeyStore trust = KeyStore.getInstance("JKS");
            trust.load(null, null);
            trust.setCertificateEntry("upload", keys.getCertificate("upload"));
            if (System.getProperty("javax.net.ssl.trustStore") == null) {
                System.setProperty("javax.net.ssl.trustStore", d.resolve("trust.jks").toString());
            }
            try (OutputStream out = Files.newOutputStream(Paths.get(System.getProperty("javax.net.ssl.trustStore")))) {
                trust.store(out, PASS);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASS);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", UploadStandIn::serve);
            server.createContext("/v3/geocode/geo", map.GeocodeStandIn::serve);
            server.createContext("/v3/place/text", map.PoiSearchStandIn::serve);
            server.setExecutor(Executors.newCachedThreadPool());
            dir = d;
            server.start();
            System.out.println("upload stand-in: https://127.0.0.1:443/, files in " + d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stored file for a key, or null. */
    public static Path file(String key) {
        Path f = dir == null ? null : dir.resolve(key);
        return f != null && Files.isRegularFile(f) ? f : null;
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        try {
            // Every zone query gets these z2 hosts whatever bucket it names, while Qiniu answers
            // with that bucket's region.
            if (path.equals("/v2/query")) {
                send(ex, 200, ZONE);
            } else if (ex.getRequestMethod().equals("GET")) {
                Path f = file(path.substring(1));
                byte[] data = f == null ? new byte[0] : Files.readAllBytes(f);
                // Files are always served as application/octet-stream, while the CDN sends the
                // type stored with each upload.
                ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                ex.sendResponseHeaders(f == null ? 404 : 200, data.length == 0 ? -1 : data.length);
                ex.getResponseBody().write(data);
                ex.close();
            } else if (path.equals("/")) {
                Map<String, byte[]> form = form(body, ex.getRequestHeaders().getFirst("Content-Type"));
                byte[] data = form.get("file");
                if (Backend.uploadPrefix(text(form.get("token"))) == null) {
                    send(ex, 401, "{\"error\":\"bad token\"}");
                } else if (form.containsKey("crc32") && Long.parseLong(text(form.get("crc32"))) != crc(data)) {
                    send(ex, 406, "{\"error\":\"crc32 not match\"}");
                } else {
                    send(ex, 200, save(text(form.get("key")), data));
                }
            } else {
                resumable(ex, path.split("/"), body);
            }
        } catch (Exception e) {
            send(ex, 400, "{\"error\":\"" + e + "\"}");
        }
    }

    /** mkblk/<size>, bput/<ctx>/<offset>, mkfile/<size>/.../key/<base64 key>; the token comes as "UpToken <token>". */
    private static void resumable(HttpExchange ex, String[] seg, byte[] body) throws Exception {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || Backend.uploadPrefix(auth.substring(auth.indexOf(' ') + 1)) == null) {
            send(ex, 401, "{\"error\":\"bad token\"}");
        } else if (seg[1].equals("mkblk") || seg[1].equals("bput")) {
            String ctx = seg[1].equals("mkblk") ? UUID.randomUUID().toString().replace("-", "") : seg[2];
            // bput ignores its offset and treats an unknown ctx as a new block, while Qiniu
            // rejects a ctx it did not issue.
            BLOCKS.computeIfAbsent(ctx, c -> new ByteArrayOutputStream()).write(body);
            send(ex, 200, "{\"ctx\":\"" + ctx + "\",\"crc32\":" + crc(body) + ",\"offset\":" + BLOCKS.get(ctx).size() + "}");
        } else if (seg[1].equals("mkfile")) {
            String key = null;
            for (int i = 3; i + 1 < seg.length; i += 2) {
                if (seg[i].equals("key")) {
                    key = new String(Base64.getUrlDecoder().decode(seg[i + 1]), StandardCharsets.UTF_8);
                }
            }
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            for (String ctx : text(body).split(",")) {
                BLOCKS.remove(ctx).writeTo(data);
            }
            send(ex, 200, save(key, data.toByteArray()));
        } else {
            send(ex, 404, "{\"error\":\"no such api\"}");
        }
    }

    /** Stores the file under its key (its content hash when there is none); returns the reply {hash, key}. */
    private static String save(String key, byte[] data) throws Exception {
        byte[] sha = MessageDigest.getInstance("SHA-1").digest(data);
        byte[] tag = new byte[21];
        // Even over 4 MiB the hash is this byte plus the whole file's SHA-1, while Qiniu hashes a
        // larger file from the SHA-1s of its 4 MiB blocks.
        tag[0] = 0x16;
        System.arraycopy(sha, 0, tag, 1, 20);
        String hash = Base64.getUrlEncoder().encodeToString(tag);
        Path f = dir.resolve(key == null ? hash : key);
        Files.createDirectories(f.getParent());
        // An existing key is overwritten, while Qiniu refuses a different file under a taken key
        // unless the token allows overwriting it.
        Files.write(f, data);
        System.out.println("upload stand-in: stored " + (key == null ? hash : key) + " (" + data.length + " bytes)");
        // The reply is always {hash, key}, whatever returnBody the upload token sets.
        return "{\"hash\":\"" + hash + "\",\"key\":\"" + (key == null ? hash : key) + "\"}";
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, byte[]> form(byte[] body, String type) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String s = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        for (int at = s.indexOf(boundary), next; at >= 0 && (next = s.indexOf("\r\n" + boundary, at + 1)) >= 0; at = next + 2) {
            int head = s.indexOf("\r\n\r\n", at);
            Matcher m = NAME.matcher(s.substring(at, head));
            if (m.find()) {
                parts.put(m.group(1), Arrays.copyOfRange(body, head + 4, next));
            }
        }
        return parts;
    }

    private static String text(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    private static long crc(byte[] b) {
        CRC32 crc = new CRC32();
        crc.update(b);
        return crc.getValue();
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }
}
