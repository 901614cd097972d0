/*
 * Stand-in of the bank's API server: the secure mail between a customer and the bank (inbox, conversations and
 * replies, composing, trash, permanent delete) and the file server the mail's attachments are uploaded to.
 */
package bankserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("unchecked")
class MailEndpoints {
    private static final Pattern UPLOAD = Pattern.compile("/vsoft-item-upload/api/file/(\\d+)/upload");
    private static final Pattern DOWNLOAD = Pattern.compile("/vsoft-item-upload/api/file/(\\d+)/download/([^/]+)");

    static void register(BankServer server) {
        server.register("v3/mail", (session, request) -> folder(server, session, false));
        server.register("mail/trash", (session, request) -> folder(server, session, true));
        server.register("read/message", (session, request) -> read(server, session, request));
        server.register("send/mail", (session, request) -> send(server, session, request));
        server.register("reply/message", (session, request) -> reply(server, session, request));
        server.register("trash/message", (session, request) -> trash(server, session, request));
        server.register("delete/trash", (session, request) -> delete(server, session, request));
    }

    private static List<Map<String, Object>> mails(BankServer server) {
        Object mails = server.bank.get("mails");
        if (mails == null) {
            mails = new ArrayList<>();
            server.bank.put("mails", mails);
        }
        return (List<Map<String, Object>>) mails;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date());
    }

    private static String userName(Map<String, Object> user) {
        return String.valueOf(user.get("userName"));
    }

    /** The user's conversations in the inbox or in the trash, the newest first. */
    private static Map<String, Object> folder(BankServer server, BankServer.Session session, boolean trash) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        List<Map<String, Object>> folder = new ArrayList<>();
        for (Map<String, Object> mail : mails(server)) {
            if (userName(user).equals(mail.get("userId")) && String.valueOf(trash).equals(mail.get("isUserMessageTrash"))) {
                folder.add(mail);
            }
        }
        folder.sort((a, b) -> String.valueOf(b.get("createdOn")).compareTo(String.valueOf(a.get("createdOn"))));
        return BankServer.payload(folder);
    }

    /** One of the user's conversations, by messageId. */
    private static Map<String, Object> mail(BankServer server, Map<String, Object> user, Object messageId) throws BankServer.Failure {
        for (Map<String, Object> mail : mails(server)) {
            if (userName(user).equals(mail.get("userId")) && String.valueOf(mail.get("messageId")).equals(String.valueOf(messageId))) {
                return mail;
            }
        }
        throw new BankServer.Failure(404, "Message not found");
    }

    private static Map<String, Object> read(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> mail = mail(server, UserEndpoints.loggedIn(server, session), request.get("messageId"));
        mail.put("isUserRead", "true");
        return BankServer.ok("Message marked as read");
    }

    /** The message's text, checked: not empty and free of the characters the bank restricts. */
    private static String text(BankServer server, Map<String, Object> request, String key, boolean required) throws BankServer.Failure {
        String text = request.get(key) == null ? "" : String.valueOf(request.get(key)).trim();
        if (required && text.isEmpty()) {
            throw new BankServer.Failure(400, "Message cannot be empty");
        }
        String restricted = String.valueOf(((Map<String, Object>) ((Map<String, Object>) server.bank.get("init")).get("restrictedCharSet")).get("charSet"));
        for (char c : text.toCharArray()) {
            if (restricted.indexOf(c) >= 0) {
                throw new BankServer.Failure(400, "The " + key + " must not contain any of " + restricted);
            }
        }
        return text;
    }

    /** The request's attachments, each a file uploaded to the file server. */
    private static List<Map<String, Object>> attachments(BankServer server, Map<String, Object> request, String messageId) throws BankServer.Failure {
        List<Map<String, Object>> attachments = new ArrayList<>();
        Object listed = request.get("attachments");
        for (Map<String, Object> attachment : listed instanceof List ? (List<Map<String, Object>>) listed : new ArrayList<Map<String, Object>>()) {
            byte[] bytes = upload(server, attachment.get("fileKey"));
            if (bytes == null) {
                throw new BankServer.Failure(400, "Attachment " + attachment.get("fileName") + " was not uploaded");
            }
            Map<String, Object> kept = new LinkedHashMap<>();
            kept.put("_id", attachment.get("fileKey"));
            kept.put("fileId", attachment.get("fileKey"));
            kept.put("fileName", attachment.get("fileName"));
            kept.put("fileSize", String.valueOf(bytes.length));
            kept.put("messageId", messageId);
            attachments.add(kept);
        }
        return attachments;
    }

    private static String nextMessageId(BankServer server) {
        int next = 1001;
        for (Map<String, Object> mail : mails(server)) {
            next = Math.max(next, Integer.parseInt(String.valueOf(mail.get("messageId")).replaceAll("\\D", "")) + 1);
        }
        return "M-" + next;
    }

    private static Map<String, Object> send(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        String subject = text(server, request, "subject", false);
        String message = text(server, request, "message", true);
        String messageId = nextMessageId(server);
        String customerName = String.valueOf(((Map<String, Object>) user.get("profile")).get("customerName"));
        Map<String, Object> mail = new LinkedHashMap<>();
        mail.put("messageId", messageId);
        mail.put("_id", messageId);
        mail.put("userId", userName(user));
        mail.put("customerId", AccountEndpoints.customerId(user));
        mail.put("userType", request.get("userType"));
        mail.put("subject", subject);
        mail.put("message", message);
        mail.put("senderName", customerName);
        mail.put("sendFrom", userName(user));
        mail.put("receiverName", "Arya Bank Admin");
        mail.put("sendTo", "admin");
        mail.put("createdOn", now());
        mail.put("updatedOn", mail.get("createdOn"));
        mail.put("isUserRead", "true");
        mail.put("isUserMessageTrash", "false");
        List<Map<String, Object>> attachments = attachments(server, request, messageId);
        mail.put("isAttachment", String.valueOf(!attachments.isEmpty()));
        mail.put("attachments", attachments);
        mail.put("reply", new ArrayList<>());
        mails(server).add(mail);
        return BankServer.ok("Mail sent successfully");
    }

    private static Map<String, Object> reply(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> mail = mail(server, user, request.get("messageId"));
        if ("true".equals(mail.get("isUserMessageTrash"))) {
            throw new BankServer.Failure(400, "A message in the trash cannot be replied to");
        }
        String message = text(server, request, "message", true);
        List<Map<String, Object>> replies = (List<Map<String, Object>>) mail.get("reply");
        String replyId = mail.get("messageId") + "-R" + (replies.size() + 1);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("replyId", replyId);
        reply.put("_id", replyId);
        reply.put("subject", mail.get("subject"));
        reply.put("message", message);
        reply.put("senderName", ((Map<String, Object>) user.get("profile")).get("customerName"));
        reply.put("receiverName", "Arya Bank Admin");
        reply.put("isAdminReply", "false");
        List<Map<String, Object>> attachments = attachments(server, request, String.valueOf(mail.get("messageId")));
        reply.put("isAttachment", String.valueOf(!attachments.isEmpty()));
        reply.put("attachments", attachments);
        reply.put("replyDated", now());
        replies.add(reply);
        mail.put("updatedOn", reply.get("replyDated"));
        mail.put("isUserReply", "true");
        return BankServer.ok("Reply sent successfully");
    }

    /** The user's conversations a request lists under key, as [{messageId}]. */
    private static List<Map<String, Object>> selected(BankServer server, Map<String, Object> user, Map<String, Object> request, String key) throws BankServer.Failure {
        Object listed = request.get(key);
        if (!(listed instanceof List) || ((List<Object>) listed).isEmpty()) {
            throw new BankServer.Failure(400, "Please select a message");
        }
        List<Map<String, Object>> selected = new ArrayList<>();
        for (Map<String, Object> item : (List<Map<String, Object>>) listed) {
            selected.add(mail(server, user, item.get("messageId")));
        }
        return selected;
    }

    private static Map<String, Object> trash(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        List<Map<String, Object>> selected = selected(server, UserEndpoints.loggedIn(server, session), request, "trashMessage");
        for (Map<String, Object> mail : selected) {
            mail.put("isUserMessageTrash", "true");
        }
        return BankServer.ok(selected.size() == 1 ? "Message moved to trash" : selected.size() + " messages moved to trash");
    }

    private static Map<String, Object> delete(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        List<Map<String, Object>> selected = selected(server, UserEndpoints.loggedIn(server, session), request, "deleteMessage");
        for (Map<String, Object> mail : selected) {
            if (!"true".equals(mail.get("isUserMessageTrash"))) {
                throw new BankServer.Failure(400, "Only messages in the trash can be deleted");
            }
        }
        mails(server).removeAll(selected);
        return BankServer.ok(selected.size() == 1 ? "Message deleted permanently" : selected.size() + " messages deleted permanently");
    }

    /** The file server: a multipart upload (field "file") answers {statusCode, data: {fileKey, fileName, fileSize}}; a download the file. */
    static void files(BankServer server, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher upload = UPLOAD.matcher(path), download = DOWNLOAD.matcher(path);
        Map<String, Object> answer = new LinkedHashMap<>();
        int status = 200;
        byte[] body;
        synchronized (server.bank) {
            if (upload.matches() && exchange.getRequestMethod().equals("POST")) {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                byte[] request = read(exchange.getRequestBody());
                Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
                String[] part = boundary.find() ? part(request, boundary.group(1)) : null;
                if (part == null || part[1].isEmpty()) {
                    status = 400;
                    answer.put("statusCode", status);
                    answer.put("message", part == null ? "No file in the request" : "The file is empty");
                } else {
                    byte[] bytes = part[1].getBytes(StandardCharsets.ISO_8859_1);
                    String fileKey = upload.group(1) + "-" + (server.files.size() + 1);
                    server.files.put("uploads/" + fileKey + "/" + part[0], bytes);
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("fileKey", fileKey);
                    data.put("fileName", part[0]);
                    data.put("fileSize", bytes.length);
                    answer.put("statusCode", status);
                    answer.put("data", data);
                }
            } else if (download.matches() && upload(server, download.group(2)) != null) {
                byte[] bytes = upload(server, download.group(2));
                exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
                return;
            } else {
                status = 404;
                answer.put("statusCode", status);
                answer.put("message", "File not found");
            }
        }
        body = BankServer.JSON.writeValueAsBytes(answer);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The bytes of an uploaded file, kept in the server's files as "uploads/fileKey/fileName", or null. */
    static byte[] upload(BankServer server, Object fileKey) {
        for (Map.Entry<String, byte[]> file : server.files.entrySet()) {
            if (file.getKey().startsWith("uploads/" + fileKey + "/")) {
                return file.getValue();
            }
        }
        return null;
    }

    /** The multipart body's "file" part: {file name, content as ISO-8859-1 text}, or null. */
    static String[] part(byte[] request, String boundary) {
        String text = new String(request, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            Matcher name = Pattern.compile("Content-Disposition:[^\r\n]*name=\"file\"; filename=\"([^\"]*)\"").matcher(part.substring(0, end));
            if (name.find()) {
                String content = part.substring(end + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                return new String[]{new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), content};
            }
        }
        return null;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
