// Stand-in for the app's PHP web backend: a small in-memory replacement of its *.php pages,
// built on the JDK's com.sun.net.httpserver only. Seeded from stubs/server/members.txt.
// The pages are served over HTTPS with the key in stubs/server/backend.p12, behind a small proxy
// that tunnels each CONNECT to them, whatever host the app names.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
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
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class BackendServer {
    static final String[] FIELDS = {"username", "password", "email", "firstname", "lastname", "profile_for",
        "gender", "birth", "dob", "religion", "status", "community", "subcommunity", "grew", "photo",
        "mother_tongue", "country", "state", "height", "diet", "smoke", "sunsign", "disability", "income",
        "occupation", "about", "drink"};
    static final String[] PROFILE = {"username", "firstname", "lastname", "profile_for", "gender", "birth", "dob",
        "religion", "status", "community", "subcommunity", "grew", "photo", "mother_tongue", "country", "state",
        "height", "diet", "smoke", "sunsign", "disability", "income", "occupation", "about", "drink"};
    static final String[] ROW = {"username", "firstname", "lastname", "birth", "height", "status", "occupation",
        "religion", "community", "grew", "photo"};
    static final String[] MARITAL = {"NEVER MARRIED", "DIVORCED", "ANNULED", "WIDOW"};
    static final String HTML = "text/html; charset=UTF-8", JSON = "application/json; charset=UTF-8";

    // ---- state (one instance per started server) ----
    final Map<String, Map<String, String>> members = new LinkedHashMap<>();
    final List<String[]> interests = new ArrayList<>(); // {from, to, complete}
    final List<String[]> messages = new ArrayList<>();  // {to, from, text}
    final List<String[]> blocks = new ArrayList<>();    // {by, whom}
    final List<String[]> reports = new ArrayList<>();   // {by, whom}
    final Map<String, byte[]> photos = new HashMap<>();
    int uploads = 0;

    static final char[] KEY_PASSWORD = "backend".toCharArray();

    /** Starts the pages and the proxy before them on the given port; closing the proxy stops both. */
    public static ServerSocket start(int port) throws IOException {
        return start(port, System.getProperty("backend.data", "stubs/server/members.txt"));
    }

    static ServerSocket start(int port, String dataFile) throws IOException {
        BackendServer state = new BackendServer();
        state.load(Paths.get(dataFile));
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls(Paths.get(dataFile).resolveSibling("backend.p12"), true)));
        server.createContext("/", state::handle);
        server.start();
        ServerSocket proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = proxy.accept();
                    new Thread(() -> tunnel(client, server.getAddress().getPort())).start();
                }
            } catch (IOException closed) {
                server.stop(0);
            }
        });
        accept.setDaemon(true);
        accept.start();
        return proxy;
    }

    /** Makes this JVM's HTTPS connections trust the stand-in's certificate. */
    public static void trust() throws IOException {
        HttpsURLConnection.setDefaultSSLSocketFactory(tls(Paths.get("stubs/server/backend.p12"), false).getSocketFactory());
    }

    static SSLContext tls(Path keyFile, boolean serve) throws IOException {
        try (InputStream in = Files.newInputStream(keyFile)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEY_PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS");
            if (serve) {
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keys, KEY_PASSWORD);
                tls.init(kmf.getKeyManagers(), null, null);
            } else {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keys);
                tls.init(null, tmf.getTrustManagers(), null);
            }
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Answers one proxy client: a CONNECT becomes a tunnel to the HTTPS pages, anything else a 400. */
    static void tunnel(Socket client, int pagesPort) {
        try (Socket c = client; Socket pages = new Socket(InetAddress.getLoopbackAddress(), pagesPort)) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            for (int b; head.indexOf("\r\n\r\n") < 0 && (b = in.read()) != -1; ) head.append((char) b);
            OutputStream out = c.getOutputStream();
            if (!head.toString().startsWith("CONNECT ")) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            Thread back = new Thread(() -> {
                try {
                    pages.getInputStream().transferTo(out);
                } catch (IOException ignored) {
                }
                try {
                    c.shutdownOutput();
                } catch (IOException ignored) {
                }
            });
            back.start();
            in.transferTo(pages.getOutputStream());
            pages.shutdownOutput();
            back.join();
        } catch (IOException | InterruptedException ignored) {
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String data = args.length > 1 ? args[1] : System.getProperty("backend.data", "stubs/server/members.txt");
        ServerSocket proxy = start(port, data);
        System.out.println("Backend stand-in listening on 127.0.0.1:" + proxy.getLocalPort()
            + " (use it as the HTTPS proxy), data from " + data);
    }

    void load(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        String[] header = lines.get(0).split("\t", -1);
        Path photoFile = file.resolveSibling("photo.png");
        byte[] seedPhoto = Files.exists(photoFile) ? Files.readAllBytes(photoFile) : null;
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank()) continue;
            String[] cols = line.split("\t", -1);
            Map<String, String> m = new LinkedHashMap<>();
            for (String f : FIELDS) m.put(f, "");
            for (int i = 0; i < header.length && i < cols.length; i++) m.put(header[i].trim(), cols[i]);
            members.put(m.get("username"), m);
            if (!m.get("photo").isEmpty() && seedPhoto != null) photos.put(m.get("photo"), seedPhoto);
        }
    }

    // ---- HTTP plumbing ----
    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path == null) path = "/";
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            synchronized (this) {
                if (path.startsWith("/upload/")) {
                    byte[] img = photos.get(path.substring("/upload/".length()));
                    if (img == null) send(ex, 404, HTML, "No photo named " + path.substring(8) + " is stored.");
                    else send(ex, 200, imageType(img) == null ? "application/octet-stream" : imageType(img), img);
                    return;
                }
                String[] answer = page(path, p);
                if (answer == null) send(ex, 404, HTML, "There is no page " + path + " on this server.");
                else send(ex, 200, answer[0], answer[1]);
            }
        } finally {
            ex.close();
        }
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8 && (b[2] & 0xff) == 0xFF) return "image/jpeg";
        return null;
    }

    // ---- JSON by hand ----
    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    static String object(Map<String, String> m, String[] keys, String... extra) {
        StringBuilder sb = new StringBuilder("{");
        for (String k : keys) sb.append(sb.length() > 1 ? "," : "").append(quote(k)).append(':').append(quote(m.get(k)));
        for (int i = 0; i + 1 < extra.length; i += 2)
            sb.append(sb.length() > 1 ? "," : "").append(quote(extra[i])).append(':').append(quote(extra[i + 1]));
        return sb.append('}').toString();
    }

    static String[] array(List<String> objects) {
        return new String[] {JSON, "[" + String.join(",", objects) + "]"};
    }

    static String[] text(String s) {
        return new String[] {HTML, s};
    }

    // ---- helpers over the state ----
    String name(String user) {
        Map<String, String> m = members.get(user);
        return m.get("firstname") + " " + m.get("lastname");
    }

    String row(String user, String... extra) {
        return object(members.get(user), ROW, extra);
    }

    static boolean has(List<String[]> list, String a, String b) {
        for (String[] e : list) if (e[0].equals(a) && e[1].equals(b)) return true;
        return false;
    }

    static String unknown(String user) {
        return "There is no member with the username \"" + user + "\".";
    }

    /** Returns an unknown-member sentence for the first of the given usernames that is not a member, else null. */
    String missing(String... users) {
        for (String u : users) if (!members.containsKey(u)) return unknown(u);
        return null;
    }

    static boolean filter(String want, String have) {
        return want.isEmpty() || want.equalsIgnoreCase("Any") || want.equalsIgnoreCase(have);
    }

    // ---- the pages ----
    String[] page(String path, Map<String, String> p) {
        String user = p.getOrDefault("user", ""), express = p.getOrDefault("express", "");
        Map<String, String> me = members.get(user);
        List<String> out = new ArrayList<>();
        switch (path) {
            case "/fullprofilenew.php": case "/testfullprofileand.php": case "/fullprofileand.php":
                if (me != null) out.add(object(me, PROFILE));
                return array(out);
            case "/newprofile.php":
                for (String u : members.keySet()) out.add(row(u));
                return array(out);
            case "/birthwidowrecomprofile.php":
                if (me == null) return array(out);
                for (Map<String, String> m : members.values()) {
                    String u = m.get("username");
                    if (!u.equals(user) && !m.get("gender").equals(me.get("gender"))
                            && !has(blocks, user, u) && !has(blocks, u, user)) out.add(row(u));
                }
                return array(out);
            case "/searchfinal.php": {
                String status = p.getOrDefault("status", "");
                for (Map<String, String> m : members.values()) {
                    String u = m.get("username"), code = m.get("status");
                    String label = code.matches("[0-3]") ? MARITAL[Integer.parseInt(code)] : code;
                    if (u.equals(user) || (me != null && m.get("gender").equals(me.get("gender")))) continue;
                    if (filter(p.getOrDefault("religion", ""), m.get("religion"))
                            && (filter(status, label) || status.equals(code))
                            && filter(p.getOrDefault("community", ""), m.get("community"))
                            && filter(p.getOrDefault("statename", ""), m.get("state"))
                            && filter(p.getOrDefault("cityname", ""), m.get("grew"))
                            && (!"1".equals(p.get("photo")) || !m.get("photo").isEmpty())) out.add(row(u));
                }
                return array(out);
            }
            case "/expressand.php": {
                String bad = missing(user, express);
                if (bad != null) return text(bad);
                if (user.equals(express)) return text("You cannot express interest in your own profile.");
                for (String[] i : interests)
                    if (i[0].equals(user) && i[1].equals(express))
                        return text("You have already expressed interest in " + name(express) + ".");
                interests.add(new String[] {user, express, "0"});
                return text("Your interest has been sent to " + name(express) + ".");
            }
            case "/testblockand.php": {
                String bad = missing(user, express);
                if (bad != null) return text(bad);
                if (has(blocks, user, express)) return text("You have already blocked " + name(express) + ".");
                blocks.add(new String[] {user, express});
                return text(name(express) + " has been blocked.");
            }
            case "/reportand.php": {
                String bad = missing(user, express);
                if (bad != null) return text(bad);
                if (has(reports, user, express)) return text("You have already reported " + name(express) + ".");
                reports.add(new String[] {user, express});
                return text(name(express) + " has been reported. Thank you for letting us know.");
            }
            case "/check4545.php": case "/testcheck4545.php": {
                String to = p.getOrDefault("username", ""), from = p.getOrDefault("sender", "");
                String msg = p.getOrDefault("message", "");
                String bad = missing(to, from);
                if (bad != null) return text(bad);
                if (msg.trim().isEmpty()) return text("Your message is empty, so nothing was sent.");
                messages.add(new String[] {to, from, msg});
                return text("Your message has been sent to " + name(to) + ".");
            }
            case "/loginand.php": {
                String u = p.getOrDefault("username", ""), pw = p.getOrDefault("password", "");
                if (u.isEmpty() || pw.isEmpty()) return text("Please enter both your username and your password.");
                Map<String, String> m = members.get(u);
                if (m == null || !m.get("password").equals(pw)) return text("Invalid username or password.");
                return text("Login Successful");
            }
            case "/registerand.php":
                return register(p);
            case "/proposedand.php":
                for (String[] i : interests)
                    if (i[0].equals(user)) out.add(row(i[1], "email", members.get(i[1]).get("email"), "complete", i[2]));
                return array(out);
            case "/proposalsand.php":
                for (String[] i : interests) if (i[1].equals(user) && i[2].equals("0")) out.add(row(i[0]));
                return array(out);
            case "/acceptand.php":
                return answer(user, express, "1");
            case "/declineand.php":
                return answer(user, express, "2");
            case "/acceptedand.php":
                for (String[] i : interests) {
                    if (!i[2].equals("1")) continue;
                    if (i[0].equals(user)) out.add(row(i[1]));
                    else if (i[1].equals(user)) out.add(row(i[0]));
                }
                return array(out);
            case "/messageand.php":
                for (String[] m : messages) if (m[0].equals(user)) out.add(row(m[1], "message", m[2]));
                return array(out);
            case "/changepasswordand.php": {
                if (me == null) return text(unknown(user));
                if (!me.get("password").equals(p.getOrDefault("old", ""))) return text("Your old password is not correct.");
                String pw = p.getOrDefault("new", "");
                if (pw.isEmpty()) return text("The new password cannot be empty.");
                me.put("password", pw);
                return text("Your password has been changed.");
            }
            case "/aboutand.php": {
                if (me == null) return text(unknown(user));
                String about = p.getOrDefault("about", "").trim();
                if (about.isEmpty()) return text("Please write something about yourself first.");
                me.put("about", about);
                return text("Your about text has been saved.");
            }
            case "/uploadand.php": {
                if (me == null) return text(unknown(user));
                byte[] img;
                try {
                    img = Base64.getMimeDecoder().decode(p.getOrDefault("photo", "").replace(' ', '+'));
                } catch (IllegalArgumentException e) {
                    img = new byte[0];
                }
                String type = imageType(img);
                if (type == null) return text("No photo was received, or it is not a PNG or JPEG image.");
                String file = user + "_" + (++uploads) + (type.equals("image/png") ? ".png" : ".jpg");
                photos.put(file, img);
                me.put("photo", file);
                return text("Your photo has been uploaded as " + file + ".");
            }
            case "/privacyandroid.php":
                return text("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>Privacy Policy</title></head><body>"
                    + "<h1>Privacy Policy</h1><p>We keep the profile details you give us (name, contact, photo and "
                    + "partner preferences) only to show your profile to other members and to find matches.</p>"
                    + "<p>Your email address and password are never shown to other members. You can block or report "
                    + "any member, and you can ask us to delete your profile at any time.</p></body></html>");
            case "/contactandroid.php":
                return text("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>Contact Us</title></head><body>"
                    + "<h1>Contact Us</h1><p>Email: support@example.com</p><p>Phone: +91 484 000 0000</p>"
                    + "<p>We answer on working days between 9 am and 6 pm IST.</p></body></html>");
            default:
                return null;
        }
    }

    /** acceptand.php / declineand.php: the pending interest from express to user becomes `code`. */
    String[] answer(String user, String express, String code) {
        String bad = missing(user, express);
        if (bad != null) return text(bad);
        for (String[] i : interests) {
            if (!i[0].equals(express) || !i[1].equals(user)) continue;
            if (i[2].equals("1")) return text("You have already accepted the interest from " + name(express) + ".");
            if (i[2].equals("2")) return text("You have already declined the interest from " + name(express) + ".");
            i[2] = code;
            return text("You have " + (code.equals("1") ? "accepted" : "declined") + " the interest from " + name(express) + ".");
        }
        return text(name(express) + " has not expressed interest in you.");
    }

    String[] register(Map<String, String> p) {
        String[] need = {"username", "password", "email", "firstname", "lastname", "gender", "birth", "religion",
            "community", "state", "city"};
        for (String f : need)
            if (p.getOrDefault(f, "").trim().isEmpty()) return text("Please fill in the " + f + " field.");
        String user = p.get("username").trim();
        if (members.containsKey(user)) return text("The username " + user + " is already taken.");
        String gender = p.get("gender").trim();
        if (!gender.equals("0") && !gender.equals("1")) return text("Gender must be 0 (male) or 1 (female).");
        LocalDate birth;
        try {
            if (!p.get("birth").trim().matches("\\d{4}-\\d{2}-\\d{2}")) throw new IllegalArgumentException();
            birth = LocalDate.parse(p.get("birth").trim());
        } catch (RuntimeException e) {
            return text("The date of birth must be a real date written as yyyy-mm-dd.");
        }
        Map<String, String> m = new LinkedHashMap<>();
        for (String f : FIELDS) m.put(f, "");
        for (String f : new String[] {"email", "firstname", "lastname", "religion", "community", "state"})
            m.put(f, p.get(f).trim());
        m.put("password", p.get("password"));
        m.put("username", user);
        m.put("gender", gender);
        m.put("birth", birth.toString());
        m.put("dob", birth.format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH)));
        m.put("grew", p.get("city").trim());
        String[] defaults = {"profile_for", "0", "status", "0", "country", "India", "diet", "0", "smoke", "0",
            "disability", "None", "income", "6", "drink", "0"};
        for (int i = 0; i < defaults.length; i += 2) m.put(defaults[i], defaults[i + 1]);
        members.put(user, m);
        return text("Registration Successful");
    }
}
