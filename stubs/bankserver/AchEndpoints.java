/*
 * Stand-in of the bank's API server: the ACH manual batch endpoints. The customer's batch templates (batch headers)
 * are kept under "achTemplates", each naming its linked recipients by recipientId; the ACH recipients under
 * "achRecipients"; the batches initiated from a template under "achBatches", waiting for approval ("Pending").
 */
package bankserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
class AchEndpoints {
    private static final List<String> TRANSACTION_TYPES = Arrays.asList("Credit", "Debit");

    static void register(BankServer server) {
        server.register("get/batch/header", (session, request) -> templates(server, session));
        server.register("batch/header/link/recipient", (session, request) -> linkedRecipients(server, session, request));
        server.register("create/batch", (session, request) -> initiate(server, session, request));
        server.register("list/batch", (session, request) -> batches(server, session));
        server.register("list/recipient/master", (session, request) -> recipients(server, session));
        server.register("get/routingNumbers", (session, request) -> routingNumber(server, session, request));
        server.register("create/recipient/master", (session, request) -> addRecipient(server, session, request));
    }

    private static String text(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : String.valueOf(value).trim();
    }

    private static List<Map<String, Object>> owned(BankServer server, String key, Map<String, Object> user) {
        List<Map<String, Object>> owned = new ArrayList<>();
        for (Map<String, Object> entry : server.list(key)) {
            if (AccountEndpoints.customerId(user).equals(text(entry, "customerId"))) {
                owned.add(entry);
            }
        }
        return owned;
    }

    private static Map<String, Object> template(BankServer server, Map<String, Object> user, String batchHeaderId) throws BankServer.Failure {
        if (batchHeaderId.isEmpty()) {
            throw new BankServer.Failure(400, "Please select a batch template");
        }
        for (Map<String, Object> template : owned(server, "achTemplates", user)) {
            if (batchHeaderId.equals(text(template, "batchHeaderId"))) {
                return template;
            }
        }
        throw new BankServer.Failure(404, "The batch template was not found");
    }

    private static Map<String, Object> recipient(BankServer server, Map<String, Object> user, String recipientId) throws BankServer.Failure {
        for (Map<String, Object> recipient : owned(server, "achRecipients", user)) {
            if (recipientId.equals(text(recipient, "recipientId"))) {
                return recipient;
            }
        }
        throw new BankServer.Failure(404, "The recipient " + recipientId + " was not found");
    }

    private static List<String> ids(Object value) {
        List<String> ids = new ArrayList<>();
        if (value instanceof List) {
            for (Object id : (List<Object>) value) {
                ids.add(String.valueOf(id));
            }
        }
        return ids;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date());
    }

    // ---------------------------------------------------------------- templates

    private static Map<String, Object> templates(BankServer server, BankServer.Session session) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        return BankServer.payload(owned(server, "achTemplates", user));
    }

    /** The recipients linked to a template, as its details show them: name, account and amount. */
    private static Map<String, Object> linkedRecipients(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> template = template(server, user, text(request, "batchHeaderId"));
        List<Map<String, Object>> linked = new ArrayList<>();
        for (String recipientId : ids(template.get("recipientId"))) {
            Map<String, Object> recipient = recipient(server, user, recipientId);
            Map<String, Object> shown = new LinkedHashMap<>();
            shown.put("createdByUserName", recipient.get("recipientName"));
            shown.put("accountNo", recipient.get("accountNo"));
            shown.put("amount", recipient.get("amount"));
            linked.add(shown);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recipientData", linked);
        return BankServer.payload(data);
    }

    /** A batch initiated from a template: its recipients' amounts, from the effective date, waiting for approval. */
    private static Map<String, Object> initiate(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> template = template(server, user, text(request, "batchHeaderId"));
        String transType = text(request, "transType");
        if (!TRANSACTION_TYPES.contains(transType)) {
            throw new BankServer.Failure(400, "Please select a transaction type");
        }
        String dateScheduled = text(request, "dateScheduled");
        Date effective = WireEndpoints.day(dateScheduled);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (effective == null || effective.before(today.getTime())) {
            throw new BankServer.Failure(400, "Please select an effective date");
        }
        String frequency = text(request, "frequency");
        if (frequency.isEmpty() || frequency.startsWith("Select")) {
            throw new BankServer.Failure(400, "Please select a frequency");
        }
        List<String> recipientIds = ids(request.get("recipientId"));
        if (recipientIds.isEmpty()) {
            throw new BankServer.Failure(400, "Please link at least one recipient to the template");
        }
        BigDecimal total = BigDecimal.ZERO;
        List<Map<String, Object>> included = new ArrayList<>();
        for (String recipientId : recipientIds) {
            Map<String, Object> recipient = recipient(server, user, recipientId);
            total = total.add(new BigDecimal(text(recipient, "amount")));
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("recipientId", recipientId);
            entry.put("recipientName", recipient.get("recipientName"));
            entry.put("accountNo", recipient.get("accountNo"));
            entry.put("amount", recipient.get("amount"));
            entry.put("status", "included");
            included.add(entry);
        }
        String amount = total.setScale(2).toPlainString();
        Map<String, Object> batch = new LinkedHashMap<>();
        batch.put("batchId", "AB" + (5001 + server.list("achBatches").size()));
        batch.put("customerId", AccountEndpoints.customerId(user));
        batch.put("batchHeaderId", template.get("batchHeaderId"));
        batch.put("batchName", template.get("batchHeaderName"));
        batch.put("accountNo", template.get("accountNo"));
        batch.put("secCode", template.get("secCode"));
        batch.put("companyId", template.get("companyId"));
        batch.put("transType", transType);
        batch.put("dateScheduled", dateScheduled);
        batch.put("frequency", frequency);
        batch.put("scheduleType", text(request, "scheduleType"));
        batch.put("expirationDate", text(request, "expirationDate"));
        batch.put("reciepientData", included);
        batch.put("items", String.valueOf(included.size()));
        batch.put("credit", "Credit".equals(transType) ? amount : "0.00");
        batch.put("debit", "Debit".equals(transType) ? amount : "0.00");
        batch.put("status", "Pending");
        batch.put("createdByUserName", user.get("userName"));
        batch.put("createdOn", now());
        server.list("achBatches").add(batch);
        return BankServer.ok("Batch " + batch.get("batchId") + " of $" + amount + " initiated and sent for approval");
    }

    /** The customer's initiated batches, the latest first, as the activity tab lists them. */
    private static Map<String, Object> batches(BankServer server, BankServer.Session session) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        List<Map<String, Object>> batches = owned(server, "achBatches", user);
        java.util.Collections.reverse(batches);
        return BankServer.payload(batches);
    }


    // ---------------------------------------------------------------- recipients

    private static Map<String, Object> recipients(BankServer server, BankServer.Session session) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        return BankServer.payload(owned(server, "achRecipients", user));
    }

    /** The bank of a routing number, as the bank's recipients already known with that number name it. */
    private static String bankName(BankServer server, String routingNumber) throws BankServer.Failure {
        if (!routingNumber.matches("\\d{9}")) {
            throw new BankServer.Failure(400, "Please enter a valid 9-digit routing number");
        }
        for (String key : Arrays.asList("achRecipients", "wireRecipients")) {
            for (Map<String, Object> recipient : server.list(key)) {
                if (routingNumber.equals(text(recipient, "routingNumber")) && !text(recipient, "bankName").isEmpty()) {
                    return text(recipient, "bankName");
                }
            }
        }
        throw new BankServer.Failure(404, "No bank was found for routing number " + routingNumber);
    }

    private static Map<String, Object> routingNumber(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        UserEndpoints.loggedIn(server, session);
        String routingNumber = text(request, "routingNumber");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bankName", bankName(server, routingNumber));
        data.put("routingNumber", routingNumber);
        return BankServer.payload(data);
    }

    private static Map<String, Object> addRecipient(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        String name = text(request, "recipientName");
        if (name.isEmpty()) {
            throw new BankServer.Failure(400, "Please enter the recipient's name");
        }
        String accountNo = text(request, "accountNo");
        if (!accountNo.matches("\\d{4,17}")) {
            throw new BankServer.Failure(400, "Please enter a valid account number");
        }
        String routingNumber = text(request, "routingNumber");
        String bankName = bankName(server, routingNumber);
        BigDecimal amount;
        try {
            amount = new BigDecimal(text(request, "amount").replace(",", ""));
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            throw new BankServer.Failure(400, "Please enter an amount");
        }
        for (Map<String, Object> recipient : owned(server, "achRecipients", user)) {
            if (accountNo.equals(text(recipient, "accountNo")) && routingNumber.equals(text(recipient, "routingNumber"))) {
                throw new BankServer.Failure(409, "A recipient with this account number already exists");
            }
        }
        Map<String, Object> recipient = new LinkedHashMap<>();
        recipient.put("recipientId", "AR" + (1001 + server.list("achRecipients").size()));
        recipient.put("customerId", AccountEndpoints.customerId(user));
        recipient.put("recipientName", name);
        recipient.put("accountNo", accountNo);
        recipient.put("accountType", text(request, "accountType"));
        recipient.put("routingNumber", routingNumber);
        recipient.put("bankName", bankName);
        recipient.put("amount", amount.setScale(2).toPlainString());
        recipient.put("transactionCode", text(request, "transactionCode"));
        recipient.put("transactionCodeDescription", text(request, "transactionCodeDescription"));
        recipient.put("addenda", text(request, "addenda"));
        recipient.put("recipientIdentification", text(request, "recipientIdentification"));
        recipient.put("createdByUserName", user.get("userName"));
        server.list("achRecipients").add(recipient);
        return BankServer.ok("Recipient added successfully");
    }
}
