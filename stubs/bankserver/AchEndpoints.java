/*
 * Stand-in of the bank's API server: the ACH manual batch endpoints. The customer's batch templates (batch headers)
 * are kept under "achTemplates", each naming its linked recipients by recipientId; the ACH recipients under
 * "achRecipients", the banks by routing number under "achBanks"; the batches initiated from a template under "achBatches",
 * waiting for approval ("pending", or "submitted" once processed) until approved or rejected.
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
        server.register("batch/header/update", (session, request) -> updateTemplate(server, session, request));
        server.register("remove/batch/header", (session, request) -> removeTemplate(server, session, request));
        server.register("ach/link/recipient", (session, request) -> link(server, session, request, true));
        server.register("batch/header/recipient/link/delete", (session, request) -> link(server, session, request, false));
        server.register("update/recipient/master", (session, request) -> updateRecipient(server, session, request));
        server.register("delete/recipient/master", (session, request) -> deleteRecipient(server, session, request));
        server.register("list/pending/batch", (session, request) -> pendingBatches(server, session));
        server.register("approve/batch", (session, request) -> approve(server, session, request));
        server.register("reject/ach/batch", (session, request) -> reject(server, session, request));
        server.register("cancel/batch", (session, request) -> changeStatus(server, session, request, "deleted", "pending", "rejected"));
        server.register("process/batch", (session, request) -> changeStatus(server, session, request, "submitted", "pending"));
        server.register("reinitiate/batch", (session, request) -> reinitiate(server, session, request));
        server.register("create/recipient", (session, request) -> batchRecipients(server, session, request, "add", "recipientId"));
        server.register("include/recipient", (session, request) -> batchRecipients(server, session, request, "included", "recipientIncludeList"));
        server.register("exclude/recipient", (session, request) -> batchRecipients(server, session, request, "excluded", "recipientExcludeList"));
        server.register("remove/recipient", (session, request) -> batchRecipients(server, session, request, "removed", "recipientRemoveList"));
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

    /** An effective date the app's date picker wrote, from today on. */
    private static String effectiveDate(String dateScheduled) throws BankServer.Failure {
        Date effective = WireEndpoints.day(dateScheduled);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (effective == null || effective.before(today.getTime())) {
            throw new BankServer.Failure(400, "Please select an effective date");
        }
        return dateScheduled;
    }

    private static String frequency(Map<String, Object> request) throws BankServer.Failure {
        String frequency = text(request, "frequency");
        if (frequency.isEmpty() || frequency.startsWith("Select")) {
            throw new BankServer.Failure(400, "Please select a frequency");
        }
        return frequency;
    }

    private static BigDecimal amount(Map<String, Object> request) throws BankServer.Failure {
        BigDecimal amount;
        try {
            amount = new BigDecimal(text(request, "amount").replace(",", ""));
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            throw new BankServer.Failure(400, "Please enter an amount");
        }
        return amount.setScale(2);
    }

    // ---------------------------------------------------------------- templates

    private static Map<String, Object> templates(BankServer server, BankServer.Session session) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        return BankServer.payload(owned(server, "achTemplates", user));
    }

    /** The recipients linked to a template, as its details show them: name (under createdByUserName), account, amount, bank. */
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
            shown.put("batchHeaderId", template.get("batchHeaderId"));
            for (String key : Arrays.asList("recipientId", "recipientIdentification", "routingNumber", "bankName", "accountType")) {
                shown.put(key, text(recipient, key));
            }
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
        String dateScheduled = effectiveDate(text(request, "dateScheduled"));
        String frequency = frequency(request);
        List<String> recipientIds = ids(request.get("recipientId"));
        if (recipientIds.isEmpty()) {
            throw new BankServer.Failure(400, "Please link at least one recipient to the template");
        }
        List<Map<String, Object>> included = new ArrayList<>();
        for (String recipientId : recipientIds) {
            included.add(entry(recipient(server, user, recipientId)));
        }
        Map<String, Object> batch = new LinkedHashMap<>();
        batch.put("batchId", "AB" + (5001 + server.list("achBatches").size()));
        batch.put("customerId", AccountEndpoints.customerId(user));
        batch.put("batchHeaderId", template.get("batchHeaderId"));
        batch.put("batchName", template.get("batchHeaderName"));
        batch.put("accountNo", template.get("accountNo"));
        batch.put("secCode", template.get("secCode"));
        batch.put("companyId", template.get("companyId"));
        batch.put("companyName", template.get("companyName"));
        batch.put("batchDescription", template.get("batchHeaderDescription"));
        batch.put("companyDescription", template.get("companyDescription"));
        batch.put("companyDiscretionaryData", template.get("companyDiscretionaryData"));
        batch.put("transType", transType);
        batch.put("dateScheduled", dateScheduled);
        batch.put("frequency", frequency);
        batch.put("scheduleType", text(request, "scheduleType"));
        batch.put("expirationDate", text(request, "expirationDate"));
        batch.put("reciepientData", included);
        String amount = total(batch);
        batch.put("status", "pending");
        batch.put("createdByUserName", user.get("userName"));
        batch.put("createdOn", now());
        server.list("achBatches").add(batch);
        return BankServer.ok("Batch " + batch.get("batchId") + " of $" + amount + " initiated and sent for approval");
    }

    /** A recipient as a batch holds it, included in the batch's totals. */
    private static Map<String, Object> entry(Map<String, Object> recipient) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("recipientId", recipient.get("recipientId"));
        entry.put("recipientName", recipient.get("recipientName"));
        entry.put("accountNo", recipient.get("accountNo"));
        entry.put("amount", recipient.get("amount"));
        entry.put("status", "included");
        return entry;
    }

    /** Sets the batch's items and credit or debit total from the recipients it includes; the total. */
    private static String total(Map<String, Object> batch) {
        BigDecimal total = BigDecimal.ZERO;
        int items = 0;
        for (Map<String, Object> entry : (List<Map<String, Object>>) batch.get("reciepientData")) {
            if ("included".equals(text(entry, "status"))) {
                total = total.add(new BigDecimal(text(entry, "amount")));
                items++;
            }
        }
        String amount = total.setScale(2).toPlainString();
        batch.put("items", String.valueOf(items));
        batch.put("credit", "Credit".equals(batch.get("transType")) ? amount : "0.00");
        batch.put("debit", "Debit".equals(batch.get("transType")) ? amount : "0.00");
        return amount;
    }

    private static Map<String, Object> batch(BankServer server, Map<String, Object> user, String batchId) throws BankServer.Failure {
        for (Map<String, Object> batch : owned(server, "achBatches", user)) {
            if (batchId.equals(text(batch, "batchId"))) {
                return batch;
            }
        }
        throw new BankServer.Failure(404, "The batch " + batchId + " was not found");
    }

    /** The request's batch, when its status is one of those given. */
    private static Map<String, Object> batch(BankServer server, Map<String, Object> user, String batchId, String action, String... statuses) throws BankServer.Failure {
        Map<String, Object> batch = batch(server, user, batchId);
        if (!Arrays.asList(statuses).contains(text(batch, "status"))) {
            throw new BankServer.Failure(409, "Batch " + batchId + " is " + text(batch, "status") + " and can't be " + action);
        }
        return batch;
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

    /** The bank of a routing number, as the data file's banks, or the recipients already known with it, name it. */
    private static String bankName(BankServer server, String routingNumber) throws BankServer.Failure {
        if (!routingNumber.matches("\\d{9}")) {
            throw new BankServer.Failure(400, "Please enter a valid 9-digit routing number");
        }
        for (String key : Arrays.asList("achBanks", "achRecipients", "wireRecipients")) {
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
        BigDecimal amount = amount(request);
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
        recipient.put("amount", amount.toPlainString());
        recipient.put("transactionCode", text(request, "transactionCode"));
        recipient.put("transactionCodeDescription", text(request, "transactionCodeDescription"));
        recipient.put("addenda", text(request, "addenda"));
        recipient.put("recipientIdentification", text(request, "recipientIdentification"));
        recipient.put("createdByUserName", user.get("userName"));
        server.list("achRecipients").add(recipient);
        return BankServer.ok("Recipient added successfully");
    }

    // ---------------------------------------------------------------- template changes

    private static Map<String, Object> updateTemplate(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> template = template(server, user, text(request, "batchHeaderId"));
        String name = text(request, "batchHeaderName");
        if (name.isEmpty()) {
            throw new BankServer.Failure(400, "Please enter the batch header name");
        }
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("accountNo", text(request, "account"));
        template.put("accountNo", AccountEndpoints.account(server, user, account).get("accountNo"));
        template.put("batchHeaderName", name);
        template.put("batchHeaderDescription", text(request, "batchHeaderDescription"));
        template.put("companyDescription", text(request, "companyEntryDescription"));
        template.put("companyDiscretionaryData", text(request, "companyDiscretionary"));
        template.put("updatedOn", now());
        return BankServer.ok("Batch template " + name + " updated successfully");
    }

    private static Map<String, Object> removeTemplate(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> template = template(server, user, text(request, "batchHeaderId"));
        server.list("achTemplates").remove(template);
        return BankServer.ok("Batch template " + template.get("batchHeaderName") + " deleted successfully");
    }

    /** Links a recipient to a template, or unlinks it. */
    private static Map<String, Object> link(BankServer server, BankServer.Session session, Map<String, Object> request, boolean link) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> template = template(server, user, text(request, "batchHeaderId"));
        Map<String, Object> recipient = recipient(server, user, text(request, "recipientId"));
        List<Object> linked = (List<Object>) template.computeIfAbsent("recipientId", key -> new ArrayList<>());
        String names = recipient.get("recipientName") + (link ? " to " : " from ") + template.get("batchHeaderName");
        if (link == linked.contains(recipient.get("recipientId"))) {
            throw new BankServer.Failure(409, recipient.get("recipientName") + (link ? " is already linked to " : " is not linked to ") + template.get("batchHeaderName"));
        }
        if (link) {
            linked.add(recipient.get("recipientId"));
        } else {
            linked.remove(recipient.get("recipientId"));
        }
        template.put("updatedOn", now());
        return BankServer.ok((link ? "Linked " : "Unlinked ") + names);
    }

    // ---------------------------------------------------------------- recipient changes

    private static Map<String, Object> updateRecipient(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> recipient = recipient(server, user, text(request, "recipientId"));
        String name = text(request, "recipientName");
        if (name.isEmpty()) {
            throw new BankServer.Failure(400, "Please enter the recipient's name");
        }
        recipient.put("amount", amount(request).toPlainString());
        recipient.put("recipientName", name);
        recipient.put("addenda", text(request, "addenda"));
        return BankServer.ok("Recipient " + name + " updated successfully");
    }

    /** Deletes a recipient, unlinking it from the templates; the batches already initiated keep their copy. */
    private static Map<String, Object> deleteRecipient(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> recipient = recipient(server, user, text(request, "recipientMasterId"));
        Object recipientId = recipient.get("recipientId");
        List<Map<String, Object>> headers = new ArrayList<>();
        for (Map<String, Object> template : owned(server, "achTemplates", user)) {
            if (template.get("recipientId") instanceof List && ((List<Object>) template.get("recipientId")).remove(recipientId)) {
                Map<String, Object> header = new LinkedHashMap<>();
                header.put("batchHeaderName", template.get("batchHeaderName"));
                header.put("batchHeaderId", template.get("batchHeaderId"));
                headers.add(header);
            }
        }
        List<Map<String, Object>> batches = new ArrayList<>();
        for (Map<String, Object> batch : owned(server, "achBatches", user)) {
            for (Map<String, Object> entry : (List<Map<String, Object>>) batch.get("reciepientData")) {
                if (recipientId.equals(entry.get("recipientId"))) {
                    Map<String, Object> shown = new LinkedHashMap<>();
                    shown.put("batchName", batch.get("batchName"));
                    shown.put("batchId", batch.get("batchId"));
                    batches.add(shown);
                }
            }
        }
        server.list("achRecipients").remove(recipient);
        Map<String, Object> messages = new LinkedHashMap<>();
        messages.put("message", "Recipient " + recipient.get("recipientName") + " deleted successfully");
        messages.put("message1", "Unlinked from " + headers.size() + " batch template(s)");
        messages.put("message2", batches.size() + " initiated batch(es) keep the recipient");
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("responseData", messages);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("arrayOfBatchHeaderIds", headers);
        data.put("arrayOfBatchIds", batches);
        data.put("message", message);
        return BankServer.payload(data);
    }

    // ---------------------------------------------------------------- approvals and activity

    /** The batches waiting for approval, the latest first. */
    private static Map<String, Object> pendingBatches(BankServer server, BankServer.Session session) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        List<Map<String, Object>> pending = new ArrayList<>();
        for (Map<String, Object> batch : owned(server, "achBatches", user)) {
            if (Arrays.asList("pending", "submitted").contains(text(batch, "status"))) {
                pending.add(0, batch);
            }
        }
        return BankServer.payload(pending);
    }

    private static Map<String, Object> approve(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        List<Map<String, Object>> batches = new ArrayList<>();
        if (request.get("authorizeList") instanceof List) {
            for (Map<String, Object> item : (List<Map<String, Object>>) request.get("authorizeList")) {
                batches.add(batch(server, user, text(item, "batchId"), "approved", "pending", "submitted"));
            }
        }
        if (batches.isEmpty()) {
            throw new BankServer.Failure(400, "Please select a batch to approve");
        }
        for (Map<String, Object> batch : batches) {
            batch.put("status", "approved");
            batch.put("authorizedByUserName", user.get("userName"));
            batch.put("authorizedOn", now());
            batch.put("dateLastProcessed", now());
        }
        return BankServer.ok(batches.size() + " batch(es) approved successfully");
    }

    private static Map<String, Object> reject(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> batch = batch(server, user, text(request, "batchId"), "rejected", "pending", "submitted");
        String reason = text(request, "rejectReason");
        if (reason.isEmpty()) {
            throw new BankServer.Failure(400, "Please enter the reason for rejection");
        }
        batch.put("status", "rejected");
        batch.put("rejectReason", reason);
        batch.put("rejectedByUserName", user.get("userName"));
        batch.put("rejectedOn", now());
        batch.put("dateLastProcessed", now());
        return BankServer.ok("Batch " + batch.get("batchId") + " rejected");
    }

    /** Cancels (deletes) or processes a batch: its status becomes the one given. */
    private static Map<String, Object> changeStatus(BankServer server, BankServer.Session session, Map<String, Object> request, String status, String... from) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> batch = batch(server, user, text(request, "batchId"), status, from);
        batch.put("status", status);
        batch.put("dateLastProcessed", now());
        return BankServer.ok("Batch " + batch.get("batchId") + " " + status);
    }

    /** An approved batch initiated again, for a new effective date, waiting for approval. */
    private static Map<String, Object> reinitiate(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> old = batch(server, user, text(request, "oldBatchId"), "reinitiated", "approved");
        Map<String, Object> batch = new LinkedHashMap<>(old);
        for (String key : Arrays.asList("authorizedByUserName", "authorizedOn", "rejectedByUserName", "rejectedOn", "rejectReason", "dateLastProcessed")) {
            batch.remove(key);
        }
        batch.put("batchId", "AB" + (5001 + server.list("achBatches").size()));
        batch.put("dateScheduled", effectiveDate(text(request, "dateScheduled")));
        batch.put("frequency", frequency(request));
        batch.put("expirationDate", text(request, "expirationDate"));
        List<Map<String, Object>> recipients = new ArrayList<>();
        for (Map<String, Object> entry : (List<Map<String, Object>>) old.get("reciepientData")) {
            recipients.add(new LinkedHashMap<>(entry));
        }
        batch.put("reciepientData", recipients);
        batch.put("status", "pending");
        batch.put("createdByUserName", user.get("userName"));
        batch.put("createdOn", now());
        server.list("achBatches").add(batch);
        return BankServer.ok("Batch " + old.get("batchId") + " reinitiated as " + batch.get("batchId") + " and sent for approval");
    }

    /** Adds a recipient to a batch not yet approved (an excluded one comes back included), or includes, excludes or removes the listed ones. */
    private static Map<String, Object> batchRecipients(BankServer server, BankServer.Session session, Map<String, Object> request, String action, String listKey) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> batch = batch(server, user, text(request, "batchId"), "changed", "pending", "rejected");
        List<Map<String, Object>> entries = (List<Map<String, Object>>) batch.get("reciepientData");
        if (action.equals("add")) {
            Map<String, Object> recipient = recipient(server, user, text(request, "recipientId"));
            for (Map<String, Object> entry : new ArrayList<>(entries)) {
                if (recipient.get("recipientId").equals(entry.get("recipientId"))) {
                    if ("included".equals(entry.get("status"))) {
                        throw new BankServer.Failure(409, recipient.get("recipientName") + " is already in batch " + batch.get("batchId"));
                    }
                    entries.remove(entry);
                }
            }
            entries.add(entry(recipient));
            total(batch);
            return BankServer.ok(recipient.get("recipientName") + " added to batch " + batch.get("batchId"));
        }
        List<String> selected = new ArrayList<>();
        if (request.get(listKey) instanceof List) {
            for (Map<String, Object> item : (List<Map<String, Object>>) request.get(listKey)) {
                selected.add(text(item, "recipientId"));
            }
        }
        if (selected.isEmpty()) {
            throw new BankServer.Failure(400, "Please select a recipient");
        }
        for (String recipientId : selected) {
            Map<String, Object> found = null;
            for (Map<String, Object> entry : entries) {
                if (recipientId.equals(text(entry, "recipientId"))) {
                    found = entry;
                }
            }
            if (found == null) {
                throw new BankServer.Failure(404, "The recipient " + recipientId + " is not in batch " + batch.get("batchId"));
            }
            if (action.equals("removed")) {
                entries.remove(found);
            } else {
                found.put("status", action);
            }
        }
        total(batch);
        return BankServer.ok(selected.size() + " recipient(s) " + action + ", batch " + batch.get("batchId"));
    }
}
