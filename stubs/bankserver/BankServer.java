/*
 * Stand-in of the bank's API server, for running and testing the app on this machine: a plain JDK HTTP server
 * holding the bank's state in memory, seeded from stubs/bank-data.json. It answers the endpoints the app calls,
 * in the envelope the app's JwtSecurity writes and reads: requests {data, data2, data3} where data is an HS256 JWT
 * signed with the session key (the value of the SESSION cookie that `init` sets), answers {data: JWT}.
 */
package bankserver;

import com.auth0.jwt.JWTSigner;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.internal.com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BankServer {
    public static final int PORT = 18080;
    static final ObjectMapper JSON = new ObjectMapper();

    /** An endpoint: computes the answer's payload from the session and the decoded request. */
    public interface Endpoint {
        Map<String, Object> answer(Session session, Map<String, Object> request) throws Failure;
    }

    /** An upload: computes the answer, read unsigned, from the session and the multipart body's "file" part. */
    public interface Upload {
        Map<String, Object> answer(Session session, String fileName, byte[] bytes) throws Failure;
    }

    /** An answer in the error form the app parses (ResponseFailed): {status, responseData: {message}}. */
    public static class Failure extends Exception {
        final int status;
        final Map<String, Object> responseData = new LinkedHashMap<>();

        public Failure(int status, String message) {
            super(message);
            this.status = status;
            responseData.put("message", message);
        }

        public Failure with(String key, Object value) {
            responseData.put(key, value);
            return this;
        }
    }

    public static class Session {
        public final String key;
        public final Map<String, Object> values = new ConcurrentHashMap<>();

        Session(String key) {
            this.key = key;
        }
    }

    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    /** The bank's state: the seed file's content, changed by the requests. */
    public final Map<String, Object> bank;
    /** While set, every call answers 503, as the bank's server does during maintenance. */
    public volatile boolean maintenance;
    /** Files made for download (statements, exports) by "path/fileName.fileExt", fetched at file/<token>. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The captchas handed out, by uuid: the text each image shows, the latest last. */
    public final Map<String, String> captchas = java.util.Collections.synchronizedMap(new LinkedHashMap<>());

    public BankServer(File seed) throws IOException {
        this.bank = JSON.readValue(seed, Map.class);
        endpoints.put("session/heartBeat", (s, r) -> ok("Session is active"));
        endpoints.put("logout", (s, r) -> {
            sessions.remove(s.key);
            return ok("Logged out successfully");
        });
        UserEndpoints.register(this);
        AccountEndpoints.register(this);
        TransactionEndpoints.register(this);
        ProfileEndpoints.register(this);
        MailEndpoints.register(this);
        TransferEndpoints.register(this);
        ServiceEndpoints.register(this);
        InterBankEndpoints.register(this);
        DepositEndpoints.register(this);
        ManagementEndpoints.register(this);
        WireEndpoints.register(this);
        SubUserEndpoints.register(this);
        AchEndpoints.register(this);
        AchFileEndpoints.register(this);
        PositivePayEndpoints.register(this);
    }

    public void register(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public void registerUpload(String path, Upload upload) {
        uploads.put(path, upload);
    }

    /** A list of the bank's state, made empty where the seed has none. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) bank.computeIfAbsent(key, k -> new java.util.ArrayList<>());
    }

    /** The endpoint already answering a path, for one that answers part of its calls and hands on the rest. */
    public Endpoint registered(String path) {
        return endpoints.get(path);
    }

    public BankServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/api/", this::handle);
        http.createContext("/vsoft-item-upload/", exchange -> MailEndpoints.files(this, exchange));
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** A plain success payload: {status: "200", responseData: {message}}. */
    public static Map<String, Object> ok(String message) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("message", message);
        return payload(data);
    }

    public static Map<String, Object> payload(Object responseData) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "200");
        answer.put("responseData", responseData);
        return answer;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        try {
            if (maintenance) {
                send(exchange, 503, "{\"message\":\"Service under maintenance\"}");
            } else if (path.equals("init")) {
                init(exchange);
            } else if (path.startsWith("file/")) {
                file(exchange, path.substring("file/".length()));
            } else if (uploads.containsKey(path)) {
                upload(exchange, path);
            } else if (exchange.getRequestMethod().equals("GET")) {
                plain(exchange, path);
            } else {
                call(exchange, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "{\"message\":\"" + e + "\"}");
        }
    }

    private void init(HttpExchange exchange) throws IOException {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder key = new StringBuilder();
        for (byte b : bytes) {
            key.append(String.format("%02x", b));
        }
        Session session = new Session(key.toString());
        sessions.put(session.key, session);
        exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + session.key + "; Path=/");
        send(exchange, 200, JSON.writeValueAsString(bank.get("init")));
    }

    /** A bare GET, outside any session and envelope (the captcha): the endpoint's answer as plain JSON. */
    private void plain(HttpExchange exchange, String path) throws IOException {
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            send(exchange, 404, "{\"message\":\"No such endpoint: " + path + "\"}");
            return;
        }
        try {
            synchronized (bank) {
                send(exchange, 200, JSON.writeValueAsString(endpoint.answer(null, new LinkedHashMap<>())));
            }
        } catch (Failure failure) {
            send(exchange, failure.status, JSON.writeValueAsString(failure.responseData));
        }
    }

    /** The session of a key (the app's CommonUtil.encryptionKey), as a test reads what the server sent the user. */
    public Session session(String key) {
        return sessions.get(key);
    }

    @SuppressWarnings("unchecked")
    private void call(HttpExchange exchange, String path) throws IOException {
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            send(exchange, 404, "{\"message\":\"No such endpoint: " + path + "\"}");
            return;
        }
        Map<String, Object> body = JSON.readValue(read(exchange.getRequestBody()), Map.class);
        Session session = session(exchange, body);
        if (session == null) {
            send(exchange, 401, "{\"message\":\"Session has been expired. Please Login again\"}");
            return;
        }
        Map<String, Object> request;
        try {
            request = new JWTVerifier(session.key).verify((String) body.get("data"));
        } catch (Exception e) {
            send(exchange, 400, "{\"message\":\"The request could not be read\"}");
            return;
        }
        int status = 200;
        Map<String, Object> answer;
        try {
            synchronized (bank) {
                answer = endpoint.answer(session, request);
                SubUserEndpoints.record(this, session, path);
            }
        } catch (Failure failure) {
            status = failure.status;
            answer = new LinkedHashMap<>();
            answer.put("status", String.valueOf(failure.status));
            answer.put("responseData", failure.responseData);
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("data", new JWTSigner(session.key).sign(answer));
        send(exchange, status, JSON.writeValueAsString(envelope));
    }

    /** A multipart upload with the SESSION cookie: its answer plain JSON, a failure in the answer's status. */
    private void upload(HttpExchange exchange, String path) throws IOException {
        byte[] body = read(exchange.getRequestBody());
        Session session = session(exchange, new LinkedHashMap<>());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        java.util.regex.Matcher boundary = java.util.regex.Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        String[] part = boundary.find() ? MailEndpoints.part(body, boundary.group(1)) : null;
        Map<String, Object> answer;
        try {
            if (session == null) {
                throw new Failure(401, "Session has been expired. Please Login again");
            }
            if (part == null) {
                throw new Failure(400, "Please select a file to import");
            }
            synchronized (bank) {
                answer = uploads.get(path).answer(session, part[0], part[1].getBytes(StandardCharsets.ISO_8859_1));
            }
        } catch (Failure failure) {
            answer = new LinkedHashMap<>();
            answer.put("status", failure.status);
            answer.put("responseData", failure.responseData);
        }
        send(exchange, 200, JSON.writeValueAsString(answer));
    }

    /** A download: the token, signed with a session's key, names {date: path, fileName, fileExt} of a made file. */
    private void file(HttpExchange exchange, String token) throws IOException {
        for (Session session : sessions.values()) {
            Map<String, Object> name;
            try {
                name = new JWTVerifier(session.key).verify(token);
            } catch (Exception e) {
                continue;
            }
            byte[] bytes = files.get(name.get("date") + "/" + name.get("fileName") + "." + name.get("fileExt"));
            if (bytes != null) {
                exchange.getResponseHeaders().add("Content-Type", "pdf".equals(name.get("fileExt")) ? "application/pdf" : "text/plain");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
                return;
            }
        }
        send(exchange, 404, "{\"message\":\"File not found\"}");
    }

    /** The session of the SESSION cookie, else the one whose key hashes to data2. */
    private Session session(HttpExchange exchange, Map<String, Object> body) {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String cookie : header.split(";")) {
                    String[] pair = cookie.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals("SESSION") && sessions.containsKey(pair[1])) {
                        return sessions.get(pair[1]);
                    }
                }
            }
        }
        Object data2 = body.get("data2");
        for (Session session : sessions.values()) {
            if (sha256(session.key).equals(data2)) {
                return session;
            }
        }
        return null;
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        new BankServer(new File(args.length > 0 ? args[0] : "stubs/bank-data.json")).start();
        System.out.println("Bank server stand-in listening on http://localhost:" + PORT + "/api/");
    }
}
