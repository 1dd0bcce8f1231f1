// Stand-in for the app's backend at http://203.0.113.10:8080 and for its object storage (the
// storage SDK's path-style PUT /<bucket>/<key> and GET of stored objects). JDK only; it listens on
// 127.0.0.1 and is reached through the proxy setting http.proxyHost=127.0.0.1 / http.proxyPort.
// Alone: java stubs/server/stubserver/PadServer.java [port] (default 18089); tests: PadServer.start(port).
// State lives in memory, seeded from seed.txt beside this file; every answer is computed from it.
// The Chinese texts (msg, dad/mum roles) are unicode escapes here so the file compiles under any locale.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class PadServer implements HttpHandler {
    static final String HOST = "http://203.0.113.10:8080";
    static final String SEED = "seed.txt";
    /** The eight UploadData image columns; the child keeps each as the column name without "baby", lower case. */
    static final String[] IMAGES = {"babyBody", "babyFrontface", "babyLeftface", "babyRightface",
            "babyLeftthumb", "babyLeftfinger", "babyRightthumb", "babyRightfinger"};
    static final String[] CODES = {"babyLeftthumbCode", "babyLeftfingerCode", "babyRightthumbCode", "babyRightfingerCode"};
    static final String[] LOGGED = {"phone", "userId", "babyid", "babyName", "printId", "type", "page", "rows",
            "channel", "amount", "familyId"};

    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final HttpServer server;
    private long seq = 1000;

    public static void main(String[] args) throws IOException {
        PadServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
        System.out.println("PadServer on 127.0.0.1:" + s.port() + " standing in for " + HOST);
    }

    /** Starts a server seeded afresh, listening on 127.0.0.1:port. */
    public static PadServer start(int port) throws IOException {
        return new PadServer(port);
    }

    private PadServer(int port) throws IOException {
        seed();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** A stored object by its path: "/upload/<name>" (uploads, seeded pictures, the APK) or "/<bucket>/<key>" (PUT). */
    public synchronized byte[] object(String path) {
        return objects.get(path);
    }

    /** A copy of one table's rows: accounts, records, version, guardians, children, prints, charges, improveInfo. */
    public synchronized List<Map<String, String>> rows(String table) {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> r : table(table)) copy.add(new LinkedHashMap<>(r));
        return copy;
    }

    // ---------------------------------------------------------------- seed

    private void seed() throws IOException {
        Path file = Path.of("stubs/server/stubserver", SEED);
        InputStream in = Files.exists(file) ? Files.newInputStream(file)
                : PadServer.class.getClassLoader().getResourceAsStream("stubserver/" + SEED);
        if (in == null) throw new IOException("seed file not found: " + file + " or classpath stubserver/" + SEED);
        String text;
        try (InputStream i = in) {
            text = new String(i.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String line : text.split("\r?\n")) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] parts = line.split("\\|", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                row.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
            }
            table(parts[0]).add(row);
        }
        for (List<Map<String, String>> t : tables.values())
            for (Map<String, String> r : t)
                for (String v : r.values())
                    if (v.startsWith("/upload/") && v.endsWith(".png") && !objects.containsKey(v)) objects.put(v, png(v.hashCode()));
        for (Map<String, String> v : table("version")) objects.put("/upload/" + v.get("apk"), apk(v.get("padversion")));
    }

    /** A small solid-colour PNG with a lighter frame. */
    static byte[] png(int colour) throws IOException {
        int w = 48, h = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean frame = x < 4 || y < 4 || x >= w - 4 || y >= h - 4;
                for (int s = 16; s >= 0; s -= 8) raw.write(frame ? 0xF0 : 0x40 + ((colour >> s) & 0x7F));
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(ihdr);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return bytes.toByteArray();
    }

    static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /** Some bytes for the update download: a zip holding one text entry. */
    static byte[] apk(String version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("stub.txt"));
            zip.write(("stand-in update package " + version + "\n").getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                if ("PUT".equals(method)) {
                    // Any PUT is stored under its path with no check of an Authorization signature
                    // or bucket. Object storage of this kind rejects an unsigned or wrongly signed
                    // request with 403.
                    objects.put(path, body);
                    String md5 = hex(MessageDigest.getInstance("MD5").digest(body));
                    ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
                    ex.getResponseHeaders().set("x-oss-request-id", String.format("%024X", seq++));
                    ex.sendResponseHeaders(200, -1);
                    log(method, path, body.length + " bytes md5=" + md5, 200);
                } else if ("GET".equals(method) || "HEAD".equals(method)) {
                    byte[] data = objects.get(path);
                    int status = data == null ? 404 : 200;
                    if (data != null) ex.getResponseHeaders().set("Content-Type", contentType(path));
                    // A missing object answers 404 with an empty body. The object storage service
                    // sends an XML error document such as NoSuchKey instead.
                    ex.sendResponseHeaders(status, data == null || "HEAD".equals(method) ? -1 : data.length);
                    if (data != null && "GET".equals(method)) ex.getResponseBody().write(data);
                    log(method, path, data == null ? "missing" : data.length + " bytes", status);
                } else {
                    Map<String, String> p = new LinkedHashMap<>();
                    Map<String, Object[]> files = new HashMap<>();
                    String ct = ex.getRequestHeaders().getFirst("Content-Type");
                    if (ex.getRequestURI().getRawQuery() != null) form(ex.getRequestURI().getRawQuery(), p);
                    if (ct != null && ct.startsWith("multipart/form-data")) multipart(ct, body, p, files);
                    else form(new String(body, StandardCharsets.UTF_8), p);
                    Map<String, Object> answer = route(path, p, files);
                    byte[] out = json(answer).getBytes(StandardCharsets.UTF_8);
                    int status = answer.get("code").equals(404) ? 404 : 200;
                    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    ex.sendResponseHeaders(status, out.length);
                    ex.getResponseBody().write(out);
                    log(method, path, fields(p, files), answer.get("code"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            log(method, path, e.toString(), 500);
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
                // headers already sent
            }
        } finally {
            ex.close();
        }
    }

    static void log(String method, String path, String fields, Object code) {
        System.out.println("[PadServer] " + method + " " + path + " " + fields + " -> " + code);
    }

    static String fields(Map<String, String> p, Map<String, Object[]> files) {
        StringBuilder sb = new StringBuilder();
        for (String k : LOGGED) if (p.containsKey(k)) sb.append(k).append('=').append(p.get(k)).append(' ');
        if (p.containsKey("fingerprint")) sb.append("fingerprint=").append(p.get("fingerprint").length()).append(" chars ");
        for (Map.Entry<String, Object[]> f : files.entrySet())
            sb.append(f.getKey()).append('=').append(f.getValue()[0]).append('(').append(((byte[]) f.getValue()[1]).length).append(" bytes) ");
        return sb.toString().trim();
    }

    static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp3": return "audio/mpeg";
            case "amr": return "audio/amr";
            case "mp4": return "video/mp4";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    static void form(String s, Map<String, String> p) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body: text parts go to p, file parts to files as {filename, bytes}. */
    static void multipart(String ct, byte[] body, Map<String, String> p, Map<String, Object[]> files) {
        String b = ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        byte[] sep = ("\r\n--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = indexOf(body, sep, headEnd);
            if (headEnd < 0 || end < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, end);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) files.put(name, new Object[]{filename, content});
            else if (name != null) p.put(name, new String(content, StandardCharsets.UTF_8));
            at = end + 2;
        }
    }

    static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) sb.append(String.format("%02X", x));
        return sb.toString();
    }

    // ---------------------------------------------------------------- routes

    private Map<String, Object> route(String path, Map<String, String> p, Map<String, Object[]> files) {
        switch (path) {
            case "/pad/login": {
                Map<String, String> a = find("accounts", "phone", p.get("phone"));
                if (a == null || !a.get("password").equals(p.get("password"))) return err(1, "\u624b\u673a\u53f7\u6216\u5bc6\u7801\u9519\u8bef");
                return ok(o("paduserId", a.get("userId"), "type", num(a, "type").intValue()));
            }
            case "/pad/information": {
                Map<String, String> a = find("accounts", "userId", p.get("userId"));
                if (a == null) return err(2, "\u7528\u6237\u4e0d\u5b58\u5728");
                return ok(o("name", a.get("name"), "avatar", a.get("avatar"), "account", num(a, "balance"),
                        "printcost", num(a, "printcost"), "withDraw", num(a, "withDraw")));
            }
            case "/pad/modifyPassword": {
                Map<String, String> a = find("accounts", "userId", p.get("userId"));
                if (a == null) return err(2, "\u7528\u6237\u4e0d\u5b58\u5728");
                if (!a.get("password").equals(p.get("password"))) return err(3, "\u539f\u5bc6\u7801\u9519\u8bef");
                if (empty(p.get("newPassword"))) return err(3, "\u65b0\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                a.put("password", p.get("newPassword"));
                return ok(null);
            }
            case "/general/userversion": {
                Map<String, String> v = table("version").get(0);
                return ok(o("padversion", v.get("padversion"), "padminversion", v.get("padminversion"),
                        "padpath", HOST + "/upload/" + v.get("apk"), "log", v.get("log")));
            }
            case "/file/upload": {
                Object[] f = files.get("file");
                if (f == null) return err(4, "\u6ca1\u6709\u6536\u5230\u6587\u4ef6");
                String original = (String) f[0];
                int dot = original.lastIndexOf('.');
                String name = "f" + (seq++) + (dot < 0 ? "" : original.substring(dot).toLowerCase());
                objects.put("/upload/" + name, (byte[]) f[1]);
                return o("code", 0, "msg", "\u6210\u529f", "filePath", "/upload/" + name);
            }
            case "/pad/input":
                return input(false, p);
            case "/pad/secondinput":
                return input(true, p);
            case "/pad/babyinformation": {
                List<Object> list = new ArrayList<>();
                for (Map<String, String> c : childrenOf(p.get("phone"))) {
                    Map<String, Object> baby = o("babyid", c.get("babyid"), "babyname", c.get("babyname"));
                    for (String col : IMAGES) baby.put(col.substring(4).toLowerCase(), s(c, col.substring(4).toLowerCase()));
                    list.add(baby);
                }
                return o("code", 0, "msg", "\u6210\u529f", "data", list);
            }
            case "/pad/familyinformation": {
                Map<String, String> g = find("guardians", "phone", p.get("phone"));
                if (g == null) return err(5, "\u6ca1\u6709\u627e\u5230\u8be5\u624b\u673a\u53f7\u7684\u5bb6\u5ead");
                List<Object> list = new ArrayList<>();
                for (Map<String, String> c : childrenOf(g.get("phone")))
                    list.add(o("babyId", c.get("babyid"), "nickname", c.get("babyname"), "sex", num(c, "sex").intValue(),
                            "height", s(c, "height"), "weight", s(c, "weight"), "birth", num(c, "birthday").longValue(),
                            "avatar", s(c, "frontface")));
                return ok(o("familyId", g.get("familyId"), "familyname", g.get("familyname"), "account", g.get("phone"),
                        "identify", role(g), "userId", g.get("userId"),
                        "babyId", list.isEmpty() ? "" : ((Map<?, ?>) list.get(0)).get("babyId"), "babylist", list));
            }
            case "/pad/testFingerprint": {
                String fp = strip(p.get("fingerprint"));
                if (!fp.isEmpty())
                    for (Map<String, String> c : table("children"))
                        for (String col : CODES)
                            if (fp.equals(strip(c.get(col)))) return ok(verifyInfo(c));
                return err(6, "\u6ca1\u6709\u5339\u914d\u7684\u6307\u7eb9");
            }
            case "/pad/printrecord": {
                String type = p.getOrDefault("type", "3");
                List<Map<String, String>> mine = new ArrayList<>();
                for (Map<String, String> r : table("prints"))
                    if (r.get("userId").equals(p.get("userId")) && ("3".equals(type) || type.equals(r.get("type")))) mine.add(r);
                List<Object> data = new ArrayList<>();
                for (Map<String, String> r : page(mine, p))
                    data.add(o("printId", r.get("printId"), "sex", num(r, "sex").intValue(), "avatar", s(r, "avatar"),
                            "type", r.get("type"), "identify", r.get("identify"), "babyname", r.get("babyname"),
                            "phone", r.get("phone"), "createtime", num(r, "createtime").longValue()));
                return o("code", 0, "msg", "\u6210\u529f", "total", mine.size(), "data", data);
            }
            case "/pad/printtype": {
                Map<String, String> r = find("prints", "printId", p.get("printId"));
                if (r == null) return err(7, "\u6253\u5370\u8bb0\u5f55\u4e0d\u5b58\u5728");
                if (!"2".equals(r.get("type"))) return err(7, "\u8be5\u8bb0\u5f55\u5df2\u652f\u4ed8");
                r.put("type", "1");
                return ok(null);
            }
            case "/pad/recharge":
            case "/pad/consumerecord": {
                String kind = path.endsWith("recharge") ? "recharge" : "consume";
                List<Map<String, String>> mine = new ArrayList<>();
                for (Map<String, String> r : table("records"))
                    if (r.get("userId").equals(p.get("userId")) && kind.equals(r.get("kind"))) mine.add(r);
                List<Object> list = new ArrayList<>();
                for (Map<String, String> r : page(mine, p))
                    list.add(o("avatar", s(r, "avatar"), "createtime", num(r, "createtime").longValue(), "money", r.get("money"),
                            "name", s(r, "name"), "way", s(r, "way")));
                return ok(o("list", list, "total", mine.size()));
            }
            case "/pad/charge": {
                Map<String, String> a = find("accounts", "userId", p.get("userId"));
                if (a == null) return err(2, "\u7528\u6237\u4e0d\u5b58\u5728");
                BigDecimal amount;
                try {
                    amount = new BigDecimal(p.getOrDefault("amount", "").trim());
                } catch (NumberFormatException e) {
                    amount = BigDecimal.ZERO;
                }
                if (amount.signum() <= 0) return err(8, "\u5145\u503c\u91d1\u989d\u5fc5\u987b\u5927\u4e8e0");
                Map<String, String> c = row("charges", "id", "ch_" + (seq++), "userId", a.get("userId"),
                        "amount", amount.toPlainString(), "channel", s(p, "channel"),
                        "created", String.valueOf(System.currentTimeMillis() / 1000), "paid", "false");
                return o("code", 0, "msg", "\u6210\u529f", "charge", o("id", c.get("id"), "amount", amount,
                        "channel", c.get("channel"), "created", Long.parseLong(c.get("created"))));
            }
            case "/pad/improveInfo": {
                String familyId = p.get("familyId");
                if (empty(familyId) || find("guardians", "familyId", familyId) == null) return err(9, "\u5bb6\u5ead\u4e0d\u5b58\u5728");
                table("improveInfo").removeIf(r -> familyId.equals(r.get("familyId")));
                table("improveInfo").add(new LinkedHashMap<>(p));
                return ok(null);
            }
            default:
                return err(404, "\u6ca1\u6709\u8fd9\u4e2a\u63a5\u53e3: " + path);
        }
    }

    /** /pad/input (a new child) and /pad/secondinput (child babyid): images, codes, guardian, a print record, the cost. */
    private Map<String, Object> input(boolean second, Map<String, String> p) {
        Map<String, String> a = find("accounts", "userId", p.get("userId"));
        if (a == null) return err(2, "\u7528\u6237\u4e0d\u5b58\u5728");
        String phone = s(p, "phone");
        if (phone.isEmpty()) return err(10, "\u8bf7\u586b\u5199\u76d1\u62a4\u4eba\u624b\u673a\u53f7");
        Map<String, String> c = second ? find("children", "babyid", p.get("babyid")) : null;
        if (second && c == null) return err(11, "\u5b9d\u8d1d\u4e0d\u5b58\u5728");
        boolean prepaid = "0".equals(a.get("type"));
        BigDecimal cost = num(a, "printcost");
        if (prepaid && num(a, "balance").compareTo(cost) < 0) return err(12, "\u4f59\u989d\u4e0d\u8db3\uff0c\u8bf7\u5148\u5145\u503c");
        if (c == null) c = row("children", "babyid", "b" + (seq++), "babyname", s(p, "babyName"),
                "sex", p.getOrDefault("babySex", "0"), "birthday", "0", "height", "", "weight", "", "guardians", "");
        else if (!s(p, "babyName").isEmpty()) c.put("babyname", p.get("babyName"));
        for (String col : IMAGES) if (!empty(p.get(col))) c.put(col.substring(4).toLowerCase(), p.get(col));
        for (String col : CODES) if (!empty(p.get(col))) c.put(col, p.get(col));
        List<String> phones = new ArrayList<>(Arrays.asList(s(c, "guardians").split(",")));
        phones.remove("");
        Map<String, String> g = find("guardians", "phone", phone);
        if (g == null) {
            Map<String, String> first = phones.isEmpty() ? null : find("guardians", "phone", phones.get(0));
            g = row("guardians", "phone", phone, "identify", p.getOrDefault("identify", "0"), "address", "",
                    "familyId", first != null ? first.get("familyId") : "f" + (seq++),
                    "familyname", first != null ? first.get("familyname") : c.get("babyname") + "\u5bb6", "userId", a.get("userId"));
        }
        if (!phones.contains(phone)) phones.add(phone);
        c.put("guardians", String.join(",", phones));
        Map<String, String> print = row("prints", "printId", "p" + (seq++), "userId", a.get("userId"), "babyid", c.get("babyid"),
                "sex", s(c, "sex"), "avatar", s(c, "frontface"), "type", "2", "identify", role(g),
                "babyname", c.get("babyname"), "phone", phone, "createtime", String.valueOf(System.currentTimeMillis()));
        if (prepaid) {
            a.put("balance", num(a, "balance").subtract(cost).toPlainString());
            row("records", "userId", a.get("userId"), "kind", "consume", "createtime", print.get("createtime"),
                    "money", cost.stripTrailingZeros().toPlainString(), "name", (second ? "\u8865\u5f55 " : "\u5f55\u5165 ") + c.get("babyname"),
                    "way", "", "avatar", s(c, "frontface"));
        }
        return ok(o("printId", print.get("printId"), "type", 2));
    }

    private Map<String, Object> verifyInfo(Map<String, String> c) {
        Map<String, Object> v = o("babyname", c.get("babyname"), "babyid", c.get("babyid"),
                "birthday", num(c, "birthday").longValue(), "avatar", s(c, "frontface"), "sex", num(c, "sex").intValue(),
                "body", s(c, "body"), "frontface", s(c, "frontface"), "leftface", s(c, "leftface"), "rightface", s(c, "rightface"));
        String[] phones = s(c, "guardians").split(",");
        String[] which = {"One", "Two"};
        for (int i = 0; i < 2; i++) {
            Map<String, String> g = i < phones.length ? find("guardians", "phone", phones[i]) : null;
            v.put("identify" + which[i], g == null ? 0 : num(g, "identify").intValue());
            v.put("phone" + which[i], g == null ? "" : g.get("phone"));
            v.put("address" + which[i], g == null ? "" : s(g, "address"));
        }
        return v;
    }

    // ---------------------------------------------------------------- state helpers

    private List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private Map<String, String> find(String table, String key, String value) {
        if (value == null) return null;
        for (Map<String, String> r : table(table)) if (value.equals(r.get(key))) return r;
        return null;
    }

    private Map<String, String> row(String table, String... kv) {
        Map<String, String> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put(kv[i], kv[i + 1]);
        table(table).add(r);
        return r;
    }

    private List<Map<String, String>> childrenOf(String phone) {
        List<Map<String, String>> list = new ArrayList<>();
        if (empty(phone)) return list;
        for (Map<String, String> c : table("children"))
            if (Arrays.asList(s(c, "guardians").split(",")).contains(phone)) list.add(c);
        return list;
    }

    /** Newest first (later rows first among equal times), then page (from 1) of rows. */
    static List<Map<String, String>> page(List<Map<String, String>> all, Map<String, String> p) {
        List<Map<String, String>> sorted = new ArrayList<>(all);
        Collections.reverse(sorted);
        sorted.sort(Comparator.comparing((Map<String, String> r) -> num(r, "createtime")).reversed());
        int page = Math.max(1, num(p, "page").intValue()), rows = num(p, "rows").intValue();
        if (rows <= 0) rows = 20;
        int from = Math.min(sorted.size(), (page - 1) * rows);
        return sorted.subList(from, Math.min(sorted.size(), from + rows));
    }

    static String role(Map<String, String> g) {
        return "1".equals(g.get("identify")) ? "\u7238\u7238" : "\u5988\u5988";
    }

    static String s(Map<String, String> r, String k) {
        String v = r.get(k);
        return v == null ? "" : v;
    }

    static BigDecimal num(Map<String, String> r, String k) {
        try {
            return new BigDecimal(s(r, k).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    static String strip(String v) {
        return v == null ? "" : v.replaceAll("\\s", "");
    }

    // ---------------------------------------------------------------- JSON

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = o("code", 0, "msg", "\u6210\u529f");
        if (data != null) m.put("data", data);
        return m;
    }

    static Map<String, Object> err(int code, String msg) {
        return o("code", code, "msg", msg);
    }

    static String json(Object v) {
        StringBuilder sb = new StringBuilder();
        write(sb, v);
        return sb.toString();
    }

    static void write(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof List) {
            sb.append('[');
            for (int i = 0; i < ((List<?>) v).size(); i++) {
                if (i > 0) sb.append(',');
                write(sb, ((List<?>) v).get(i));
            }
            sb.append(']');
        } else if (v instanceof BigDecimal) {
            sb.append(((BigDecimal) v).stripTrailingZeros().toPlainString());
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else {
            sb.append('"');
            for (char ch : v.toString().toCharArray()) {
                switch (ch) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (ch < 0x20 || ch == '\u2028' || ch == '\u2029') sb.append(String.format("\\u%04x", (int) ch));
                        else sb.append(ch);
                }
            }
            sb.append('"');
        }
    }
}
