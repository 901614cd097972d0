/*
 * Stand-in of the bank's API server: the ACH file import endpoints. An uploaded NACHA file (file header 1, batch
 * header 5, entry detail 6, addenda 7, batch control 8, file control 9) is read into its batches and kept under
 * "achFiles". A file waits for the user to process it ("pending"), then for approval ("submitted"); approving it
 * ("approved") debits each batch's company account (the batch header's discretionary data) by the entries it pays
 * out and credits it with the entries it collects; declining it ("rejected") keeps the reason.
 */
package bankserver;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads are parsed by read(), which fills the file's batches and returns an error map keyed by
 * "header", "footer" and each batch's name, and only a file with no errors in any of them is
 * stored, as pending; process() and decide() then move it to submitted and on to approved or
 * rejected, always looking it up among the logged-in customer's own files. Before any balance
 * changes, approval sums each company account's net outflow over all its batches and checks it
 * against that account's available balance, so one shortfall stops the whole file.
 */
@SuppressWarnings("unchecked")
class AchFileEndpoints {
    /** Entry transaction codes that credit the receiver (paid from the company account) and that debit it. */
    private static final List<String> CREDITS = Arrays.asList("22", "32"), DEBITS = Arrays.asList("27", "37");

    static void register(BankServer server) {
        server.registerUpload("upload/ach", (session, fileName, bytes) -> upload(server, session, fileName, bytes));
        server.register("ach/list", (session, request) -> files(server, session, text(request, "status")));
        server.register("ach/auth/list", (session, request) -> files(server, session, "submitted"));
        server.register("list/achbatch", (session, request) -> batches(server, session, request));
        server.register("ach/list/batch", (session, request) -> batches(server, session, request));
        server.register("ach/file/process", (session, request) -> process(server, session, request));
        server.register("approve/file", (session, request) -> decide(server, session, request, true));
        server.register("decline/file", (session, request) -> decide(server, session, request, false));
    }

    private static String text(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : String.valueOf(value).trim();
    }

    private static String now() {
        return new SimpleDateFormat("MM/dd/yyyy HH:mm").format(new Date());
    }

    // ---------------------------------------------------------------- reading a NACHA file

    /** A field of a record by the columns NACHA numbers (from 1), trimmed. */
    private static String field(String record, int from, int to) {
        return record.substring(from - 1, to).trim();
    }

    private static long number(String record, int from, int to) {
        String digits = field(record, from, to);
        return digits.matches("\\d+") ? Long.parseLong(digits) : -1;
    }

    /** A routing number with its check digit: the digits weighted 3, 7, 1 add up to a multiple of ten. */
    private static boolean routingNumber(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            sum += (number.charAt(i) - '0') * new int[]{3, 7, 1}[i % 3];
        }
        return number.matches("\\d{9}") && sum % 10 == 0;
    }

    private static String effectiveDate(String yymmdd) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyMMdd");
            format.setLenient(false);
            return new SimpleDateFormat("MM/dd/yyyy").format(format.parse(yymmdd));
        } catch (ParseException e) {
            return null;
        }
    }

    private static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /** The batch's totals so far: what it debits from its company account (its credit entries) and credits to it. */
    private static void totals(Map<String, Object> batch, long[] totals) {
        batch.put("debit", money(totals[3]));
        batch.put("credit", money(totals[2]));
        batch.put("totalDebitAmountInBatch", batch.get("debit"));
    }

    /** A batch header: the batch as the screens read it, its entries to come. */
    private static Map<String, Object> batch(BankServer server, Map<String, Object> user, String record, String fileName, Map<String, Object> errors) {
        Map<String, Object> batch = new LinkedHashMap<>();
        batch.put("fileName", fileName);
        batch.put("batchName", field(record, 5, 20));
        batch.put("batchId", field(record, 41, 50));
        batch.put("accountNo", field(record, 21, 40));
        batch.put("secCode", field(record, 51, 53));
        batch.put("batchDescription", field(record, 54, 63));
        batch.put("scheduleType", "One Time");
        batch.put("dateScheduled", effectiveDate(field(record, 70, 75)));
        batch.put("dateNextScheduled", batch.get("dateScheduled"));
        batch.put("dateLastProcessed", "");
        batch.put("recipients", new ArrayList<Map<String, Object>>());
        if (batch.get("dateScheduled") == null) {
            errors.put("effectiveDate", "The effective entry date " + field(record, 70, 75) + " is not a date (YYMMDD)");
        }
        try {
            AccountEndpoints.account(server, user, Collections.singletonMap("accountNo", batch.get("accountNo")));
        } catch (BankServer.Failure failure) {
            errors.put("account", "The company account " + batch.get("accountNo") + " is not one of your accounts");
        }
        return batch;
    }

    /** An entry detail record: a recipient of the batch; its amount counted in the batch's debits or credits. */
    private static Map<String, Object> entry(String record, long[] totals, Map<String, Object> errors) {
        Map<String, Object> recipient = new LinkedHashMap<>();
        String code = field(record, 2, 3), routing = field(record, 4, 12);
        long cents = number(record, 30, 39);
        recipient.put("recipientName", field(record, 55, 76));
        recipient.put("recipientId", field(record, 40, 54));
        recipient.put("accountNo", field(record, 13, 29));
        recipient.put("routingNumber", routing);
        recipient.put("transactionCode", code);
        recipient.put("amount", money(Math.max(cents, 0)));
        recipient.put("addenda", "");
        String name = "Entry " + field(record, 80, 94) + " (" + recipient.get("recipientName") + ")";
        if (!CREDITS.contains(code) && !DEBITS.contains(code)) {
            errors.put("code" + errors.size(), name + ": transaction code " + code + " is not a checking or savings credit or debit");
        }
        if (!routingNumber(routing)) {
            errors.put("routing" + errors.size(), name + ": routing number " + routing + " is not valid");
        }
        if (cents <= 0) {
            errors.put("amount" + errors.size(), name + ": the amount is not a positive number of cents");
        }
        totals[0]++;
        totals[1] += routing.length() == 9 ? number(routing, 1, 8) : 0;
        totals[DEBITS.contains(code) ? 2 : 3] += Math.max(cents, 0);
        return recipient;
    }

    /** Reads the file's records into its origin's name and its batches; answers the errors of the file ("header",
     *  "footer") and of each batch. */
    private static Map<String, Object> read(BankServer server, Map<String, Object> user, String fileName, byte[] bytes, Map<String, Object> file) {
        Map<String, Object> header = new LinkedHashMap<>(), footer = new LinkedHashMap<>(), fileError = new LinkedHashMap<>();
        List<Map<String, Object>> batches = new ArrayList<>();
        file.put("batches", batches);
        List<String> records = new ArrayList<>();
        for (String line : new String(bytes, StandardCharsets.ISO_8859_1).split("\r?\n")) {
            if (!line.trim().isEmpty() && !line.matches("9{94}")) {
                records.add(String.format("%-94s", line));
            }
        }
        if (records.isEmpty() || !records.get(0).startsWith("1") || records.get(0).length() != 94) {
            header.put("fileHeader", "The file does not begin with a NACHA file header record (type 1, 94 characters)");
            fileError.put("header", header);
            return fileError;
        }
        file.put("name", field(records.get(0), 64, 86));
        Map<String, Object> batch = null, errors = null;
        long[] totals = null, sums = new long[4];
        boolean control = false;
        for (String record : records.subList(1, records.size())) {
            char type = record.length() == 94 ? record.charAt(0) : '?';
            if (type == '5') {
                errors = new LinkedHashMap<>();
                batch = batch(server, user, record, fileName, errors);
                totals = new long[4];
                totals(batch, totals);
                batches.add(batch);
                fileError.put(String.valueOf(batch.get("batchName")), errors);
            } else if (type == '6' && batch != null) {
                ((List<Map<String, Object>>) batch.get("recipients")).add(entry(record, totals, errors));
                totals(batch, totals);
            } else if (type == '7' && batch != null && totals[0] > 0) {
                List<Map<String, Object>> recipients = (List<Map<String, Object>>) batch.get("recipients");
                recipients.get(recipients.size() - 1).put("addenda", field(record, 4, 83));
                totals[0]++;
            } else if (type == '8' && batch != null) {
                if (number(record, 5, 10) != totals[0] || number(record, 11, 20) != totals[1] % 10000000000L
                        || number(record, 21, 32) != totals[2] || number(record, 33, 44) != totals[3]) {
                    errors.put("control", "The batch control record's counts and totals do not match the batch's entries");
                }
                for (int i = 0; i < 4; i++) {
                    sums[i] += totals[i];
                }
                batch = null;
            } else if (type == '9' && batch == null) {
                control = true;
                if (number(record, 2, 7) != batches.size() || number(record, 32, 43) != sums[2] || number(record, 44, 55) != sums[3]) {
                    footer.put("fileControl", "The file control record's batch count and totals do not match the file's batches");
                }
            } else {
                footer.put("record" + footer.size(), "Record \"" + record.trim() + "\" is out of place or of no NACHA type");
            }
        }
        if (batch != null) {
            errors.put("control", "The batch has no batch control record (type 8)");
        }
        if (!control) {
            footer.put("fileControl", "The file has no file control record (type 9)");
        }
        if (batches.isEmpty()) {
            header.put("batches", "The file holds no batches");
        }
        fileError.put("header", header);
        fileError.put("footer", footer);
        return fileError;
    }

    private static Map<String, Object> upload(BankServer server, BankServer.Session session, String fileName, byte[] bytes) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> file = new LinkedHashMap<>();
        Map<String, Object> fileError = read(server, user, fileName, bytes, file);
        List<Map<String, Object>> batches = (List<Map<String, Object>>) file.get("batches");
        int errors = 0;
        for (Object found : fileError.values()) {
            errors += ((Map<String, Object>) found).size();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> answer = new LinkedHashMap<>();
        if (errors > 0) {
            data.put("message", batches.isEmpty() ? fileName + " is not a NACHA file that can be imported: "
                    + ((Map<String, Object>) fileError.get("header")).values().iterator().next()
                    : fileName + " was not imported: it has " + errors + (errors == 1 ? " error" : " errors"));
            answer.put("status", 400);
            answer.put("responseData", data);
            answer.put("batchs", batches.isEmpty() ? null : batches);
            answer.put("fileError", fileError);
            return answer;
        }
        file.put("fileId", "AF" + (1001 + server.list("achFiles").size()));
        file.put("_id", file.get("fileId"));
        file.put("customerId", AccountEndpoints.customerId(user));
        file.put("fileName", fileName);
        file.put("status", "pending");
        file.put("uploadedBy", user.get("userName"));
        file.put("updatedOn", now());
        server.list("achFiles").add(file);
        int entries = 0;
        for (Map<String, Object> batch : batches) {
            entries += ((List<?>) batch.get("recipients")).size();
        }
        data.put("message", fileName + " imported: " + batches.size() + (batches.size() == 1 ? " batch, " : " batches, ")
                + entries + (entries == 1 ? " entry" : " entries") + ". Process it from the summary to send it for approval");
        data.put("batchs", batches);
        answer.put("status", 200);
        answer.put("responseData", data);
        return answer;
    }

    // ---------------------------------------------------------------- imported files

    private static List<Map<String, Object>> owned(BankServer server, Map<String, Object> user) {
        List<Map<String, Object>> owned = new ArrayList<>();
        for (Map<String, Object> file : server.list("achFiles")) {
            if (AccountEndpoints.customerId(user).equals(text(file, "customerId"))) {
                owned.add(file);
            }
        }
        return owned;
    }

    private static Map<String, Object> file(BankServer server, Map<String, Object> user, Map<String, Object> request) throws BankServer.Failure {
        for (Map<String, Object> file : owned(server, user)) {
            if (text(file, "fileId").equals(text(request, "fileId"))) {
                return file;
            }
        }
        throw new BankServer.Failure(404, "The ACH file was not found");
    }

    /** The customer's imported files of a status ("default": all), the latest first, without their batches. */
    private static Map<String, Object> files(BankServer server, BankServer.Session session, String status) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        List<Map<String, Object>> files = new ArrayList<>();
        for (Map<String, Object> file : owned(server, user)) {
            if (status.isEmpty() || "default".equals(status) || status.equalsIgnoreCase(text(file, "status"))) {
                Map<String, Object> shown = new LinkedHashMap<>(file);
                shown.remove("batches");
                files.add(0, shown);
            }
        }
        return BankServer.payload(files);
    }

    private static Map<String, Object> batches(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        return BankServer.payload(file(server, UserEndpoints.loggedIn(server, session), request).get("batches"));
    }

    private static Map<String, Object> waiting(BankServer server, Map<String, Object> user, Map<String, Object> request, String status) throws BankServer.Failure {
        Map<String, Object> file = file(server, user, request);
        if (!status.equals(file.get("status"))) {
            throw new BankServer.Failure(400, "The ACH file " + file.get("fileName") + " is " + file.get("status")
                    + ("pending".equals(status) ? "; only a pending file can be processed" : "; only a submitted file can be approved or declined"));
        }
        return file;
    }

    /** Processing a pending file sends it for approval. */
    private static Map<String, Object> process(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> file = waiting(server, user, request, "pending");
        file.put("status", "submitted");
        file.put("submittedBy", user.get("userName"));
        file.put("updatedOn", now());
        return BankServer.ok("The ACH file " + file.get("fileName") + " has been sent for approval");
    }

    /** Approving a submitted file moves each batch's amounts on its company account; declining keeps the reason. */
    private static Map<String, Object> decide(BankServer server, BankServer.Session session, Map<String, Object> request, boolean approve) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> file = waiting(server, user, request, "submitted");
        file.put("updatedOn", now());
        file.put(approve ? "approvedBy" : "declinedBy", user.get("userName"));
        if (!approve) {
            String reason = text(request, "reason");
            file.put("reason", reason.isEmpty() ? "Declined by " + user.get("userName") : reason);
            file.put("status", "rejected");
            return BankServer.ok("The ACH file " + file.get("fileName") + " has been declined");
        }
        List<Map<String, Object>> batches = (List<Map<String, Object>>) file.get("batches");
        Map<String, BigDecimal> due = new LinkedHashMap<>();
        for (Map<String, Object> batch : batches) {
            due.merge(text(batch, "accountNo"), new BigDecimal(text(batch, "debit")).subtract(new BigDecimal(text(batch, "credit"))), BigDecimal::add);
        }
        for (Map.Entry<String, BigDecimal> account : due.entrySet()) {
            Map<String, Object> found = AccountEndpoints.account(server, user, Collections.singletonMap("accountNo", account.getKey()));
            BigDecimal available = new BigDecimal(text((Map<String, Object>) found.get("availableBalance"), "amount"));
            if (account.getValue().compareTo(available) > 0) {
                throw new BankServer.Failure(400, "The available balance of account " + account.getKey() + " is not enough for the file's $" + account.getValue());
            }
        }
        for (Map<String, Object> batch : batches) {
            Map<String, Object> account = AccountEndpoints.account(server, user, Collections.singletonMap("accountNo", batch.get("accountNo")));
            BigDecimal change = new BigDecimal(text(batch, "credit")).subtract(new BigDecimal(text(batch, "debit")));
            TransferEndpoints.changeBalance(account, "availableBalance", change);
            TransferEndpoints.changeBalance(account, "ledgerBalance", change);
            TransferEndpoints.append(server, account, ("ACH " + batch.get("secCode") + " " + batch.get("batchDescription")).toUpperCase(),
                    text(file, "fileId"), change.abs(), change.signum() < 0 ? "0" : "1");
            batch.put("dateLastProcessed", new SimpleDateFormat("MM/dd/yyyy").format(new Date()));
        }
        file.put("status", "approved");
        return BankServer.ok("The ACH file " + file.get("fileName") + " has been approved and sent for processing");
    }
}
