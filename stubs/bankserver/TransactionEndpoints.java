/*
 * Stand-in of the bank's API server: an account's transactions and statements.
 * Seeded transactions carry "daysAgo" and statements "monthsAgo", dated from the day the server starts.
 */
package bankserver;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("unchecked")
class TransactionEndpoints {
    private static final DateTimeFormatter US = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final DateTimeFormatter IN = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    static void register(BankServer server) {
        LocalDate today = LocalDate.now();
        for (Map<String, Object> transaction : server.list("transactions")) {
            if (transaction.get("postedDate") == null && transaction.get("daysAgo") != null) {
                transaction.put("postedDate", today.minusDays(((Number) transaction.get("daysAgo")).longValue()).format(US));
            }
        }
        for (Map<String, Object> statement : server.list("statements")) {
            if (statement.get("date") == null && statement.get("monthsAgo") != null) {
                LocalDate month = today.minusMonths(((Number) statement.get("monthsAgo")).longValue());
                statement.put("date", month.withDayOfMonth(month.lengthOfMonth()).format(US));
            }
        }
        server.register("v3/transaction/inquiry", (session, request) -> inquiry(server, session, request));
        server.register("transaction/inquiry/download", (session, request) -> download(server, session, request));
        server.register("check/image", (session, request) -> checkImage(server, session, request));
        server.register("user/update/transactionViewType", (session, request) -> viewType(server, session, request));
        server.register("v3/statement/download", (session, request) -> statements(server, session, request));
        server.register("statement/file", (session, request) -> statementFile(server, session, request));
    }

    private static Map<String, Object> account(BankServer server, Object accountNo) throws BankServer.Failure {
        for (Map<String, Object> account : server.list("accounts")) {
            if (account.get("accountNo").equals(accountNo)) {
                return account;
            }
        }
        throw new BankServer.Failure(400, "Invalid account number");
    }

    /** The user's date format: dd/MM/yyyy in India, else MM/dd/yyyy. */
    private static DateTimeFormatter format(BankServer server, Map<String, Object> user) {
        Object geo = ((Map<String, Object>) user.get("profile")).get("geo");
        if (geo == null) {
            geo = ((Map<String, Object>) server.bank.get("loginProfile")).get("geo");
        }
        return "IN".equals(geo) ? IN : US;
    }

    private static LocalDate posted(Map<String, Object> transaction) {
        return LocalDate.parse((String) transaction.get("postedDate"), US);
    }

    private static BigDecimal signed(Map<String, Object> transaction) {
        BigDecimal amount = new BigDecimal((String) transaction.get("amount"));
        return "1".equals(transaction.get("debitOrCredit")) ? amount : amount.negate();
    }

    /** The account's transactions, newest first, each with the balance after it (from the ledger balance back). */
    private static List<Map<String, Object>> history(BankServer server, Map<String, Object> account) {
        List<Map<String, Object>> history = new ArrayList<>();
        for (Map<String, Object> transaction : server.list("transactions")) {
            if (account.get("accountNo").equals(transaction.get("accountNo"))) {
                history.add(new LinkedHashMap<>(transaction));
            }
        }
        history.sort(Comparator.comparing(TransactionEndpoints::posted)
                .thenComparing(t -> Integer.parseInt(String.valueOf(t.get("sequence")))).reversed());
        BigDecimal balance = new BigDecimal((String) ((Map<String, Object>) account.get("ledgerBalance")).get("amount"));
        for (Map<String, Object> transaction : history) {
            transaction.put("balance", balance);
            balance = balance.subtract(signed(transaction));
        }
        return history;
    }

    private static BigDecimal balanceAt(BankServer server, Map<String, Object> account, LocalDate date) {
        BigDecimal balance = new BigDecimal((String) ((Map<String, Object>) account.get("ledgerBalance")).get("amount"));
        for (Map<String, Object> transaction : history(server, account)) {
            if (posted(transaction).isAfter(date)) {
                balance = balance.subtract(signed(transaction));
            }
        }
        return balance;
    }

    private static LocalDate date(Object range, String key, DateTimeFormatter format) throws BankServer.Failure {
        Object date = range instanceof Map && ((Map<String, Object>) range).get(key) instanceof Map
                ? ((Map<String, Object>) ((Map<String, Object>) range).get(key)).get("date") : null;
        if (date == null || date.toString().trim().isEmpty()) {
            throw new BankServer.Failure(400, "Please select From and To dates");
        }
        try {
            return LocalDate.parse(date.toString().trim(), format);
        } catch (DateTimeParseException e) {
            throw new BankServer.Failure(400, "Please enter a valid date");
        }
    }

    private static BigDecimal amount(Object range, String key) throws BankServer.Failure {
        Object amount = range instanceof Map && ((Map<String, Object>) range).get(key) instanceof Map
                ? ((Map<String, Object>) ((Map<String, Object>) range).get(key)).get("amount") : null;
        if (amount == null || amount.toString().trim().isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(amount.toString().trim().replace(",", ""));
        } catch (NumberFormatException e) {
            throw new BankServer.Failure(400, "Please enter a valid amount");
        }
    }

    private static Long cheque(Object range, String key) throws BankServer.Failure {
        Object number = range instanceof Map ? ((Map<String, Object>) range).get(key) : null;
        if (number == null || number.toString().trim().isEmpty()) {
            return null;
        }
        try {
            return Long.parseLong(number.toString().trim());
        } catch (NumberFormatException e) {
            throw new BankServer.Failure(400, "Please enter a valid check number");
        }
    }

    /** The account's transactions the request's date, amount and check ranges select, newest first. */
    private static List<Map<String, Object>> select(BankServer server, Map<String, Object> user, Map<String, Object> account,
                                                    Map<String, Object> request) throws BankServer.Failure {
        DateTimeFormatter format = format(server, user);
        LocalDate from = date(request.get("queryDate"), "fromDate", format);
        LocalDate to = date(request.get("queryDate"), "toDate", format);
        if (from.isAfter(to)) {
            throw new BankServer.Failure(400, "From date should not be after To date");
        }
        BigDecimal fromAmount = amount(request.get("queryAmount"), "fromAmount");
        BigDecimal toAmount = amount(request.get("queryAmount"), "toAmount");
        if (fromAmount != null && toAmount != null && fromAmount.compareTo(toAmount) > 0) {
            throw new BankServer.Failure(400, "From amount should not be greater than To amount");
        }
        Long fromCheck = cheque(request.get("queryCheque"), "chequeNoFrom");
        Long toCheck = cheque(request.get("queryCheque"), "chequeNoTo");
        List<Map<String, Object>> selected = new ArrayList<>();
        for (Map<String, Object> transaction : history(server, account)) {
            LocalDate posted = posted(transaction);
            BigDecimal amount = new BigDecimal((String) transaction.get("amount"));
            String check = String.valueOf(transaction.get("checkNumber"));
            boolean checkSelected = fromCheck == null && toCheck == null
                    || check.matches("\\d+") && (fromCheck == null || Long.parseLong(check) >= fromCheck)
                    && (toCheck == null || Long.parseLong(check) <= toCheck);
            if (!posted.isBefore(from) && !posted.isAfter(to)
                    && (fromAmount == null || amount.compareTo(fromAmount) >= 0)
                    && (toAmount == null || amount.compareTo(toAmount) <= 0) && checkSelected) {
                selected.add(transaction);
            }
        }
        return selected;
    }

    private static Map<String, Object> inquiry(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> account = account(server, request.get("accountNo"));
        List<Map<String, Object>> selected = select(server, user, account, request);
        if (selected.isEmpty()) {
            throw new BankServer.Failure(400, "No transactions found for the selected criteria");
        }
        int start = request.get("start") instanceof Number ? ((Number) request.get("start")).intValue() : 0;
        int length = request.get("length") instanceof Number ? ((Number) request.get("length")).intValue() : 0;
        List<Map<String, Object>> page = length > 0
                ? selected.subList(Math.min(start, selected.size()), Math.min(start + length, selected.size())) : selected;
        DateTimeFormatter format = format(server, user);
        List<Map<String, Object>> days = new ArrayList<>();
        Map<String, Object> day = null;
        for (Map<String, Object> transaction : page) {
            String date = posted(transaction).format(format);
            if (day == null || !day.get("date").equals(date)) {
                day = new LinkedHashMap<>();
                day.put("date", date);
                day.put("transactionsData", new ArrayList<Map<String, Object>>());
                days.add(day);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("description", transaction.get("description"));
            data.put("reference", transaction.get("reference"));
            data.put("currentAmount", transaction.get("amount"));
            data.put("stmtRunningBal", ((BigDecimal) transaction.get("balance")).toPlainString());
            data.put("debitOrCredit", transaction.get("debitOrCredit"));
            data.put("postedDate", dateOf(date));
            data.put("entryDate", dateOf(date));
            data.put("sequence", String.valueOf(transaction.get("sequence")));
            data.put("checkNumber", transaction.get("checkNumber"));
            data.put("transcode", transaction.get("transcode"));
            data.put("isPaperItem", Boolean.TRUE.equals(transaction.get("isPaperItem")));
            data.put("principal", transaction.get("principal"));
            data.put("interest", transaction.get("interest"));
            ((List<Map<String, Object>>) day.get("transactionsData")).add(data);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("transactions", days);
        answer.put("totalRecords", String.valueOf(selected.size()));
        return BankServer.payload(answer);
    }

    private static Map<String, Object> dateOf(String date) {
        Map<String, Object> value = new LinkedHashMap<>();
        value.put("date", date);
        return value;
    }

    /** Keeps a made file for file/<token> and answers where it is: {path, fileName, fileExt}. */
    private static Map<String, Object> keep(BankServer server, Map<String, Object> user, String fileName, String fileExt, byte[] bytes) {
        String path = user.get("userName") + "-" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        server.files.put(path + "/" + fileName + "." + fileExt, bytes);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("path", path);
        answer.put("fileName", fileName);
        answer.put("fileExt", fileExt);
        return BankServer.payload(answer);
    }

    private static Map<String, Object> download(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> account = account(server, request.get("accountNo"));
        String type = String.valueOf(request.get("download"));
        Map<String, Object> allowed = (Map<String, Object>) ((Map<String, Object>) user.get("profile")).get("downloadTypesConfig");
        String config = type.equals("csv") ? "commaSeperated" : type.equals("tsv") ? "tabSeperated" : type;
        if (allowed == null || !Boolean.TRUE.equals(allowed.get(config)) || !type.matches("pdf|csv|tsv")) {
            throw new BankServer.Failure(400, "This download type is not available");
        }
        List<Map<String, Object>> selected = select(server, user, account, request);
        if (selected.isEmpty()) {
            throw new BankServer.Failure(400, "No transactions found for the selected criteria");
        }
        DateTimeFormatter format = format(server, user);
        List<String> lines = new ArrayList<>();
        String separator = type.equals("tsv") ? "\t" : ",";
        if (type.equals("pdf")) {
            lines.add("Transactions of account " + account.get("accountNo"));
        }
        lines.add(String.join(separator, "Date", "Description", "Reference", "Debit", "Credit", "Balance"));
        for (Map<String, Object> transaction : selected) {
            boolean credit = "1".equals(transaction.get("debitOrCredit"));
            lines.add(String.join(separator, posted(transaction).format(format), (String) transaction.get("description"),
                    (String) transaction.get("reference"), credit ? "" : (String) transaction.get("amount"),
                    credit ? (String) transaction.get("amount") : "", ((BigDecimal) transaction.get("balance")).toPlainString()));
        }
        byte[] bytes = type.equals("pdf") ? pdf(lines) : (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8);
        return keep(server, user, "Transactions_" + account.get("accountNo"), type, bytes);
    }

    private static Map<String, Object> checkImage(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> account = account(server, request.get("accountNumber"));
        Object checkNumber = request.get("checkNumber");
        Object postedDate = request.get("postedDate");
        for (Map<String, Object> transaction : history(server, account)) {
            if (Boolean.TRUE.equals(transaction.get("isPaperItem")) && String.valueOf(transaction.get("checkNumber")).equals(checkNumber)
                    && (postedDate == null || posted(transaction).format(format(server, user)).equals(postedDate))) {
                for (Map<String, Object> image : server.list("checkImages")) {
                    if (account.get("accountNo").equals(image.get("accountNo")) && checkNumber.equals(image.get("checkNumber"))) {
                        Map<String, Object> images = new LinkedHashMap<>();
                        images.put("frontImage", image.get("frontImage"));
                        images.put("rearImage", image.get("rearImage"));
                        List<Map<String, Object>> all = new ArrayList<>();
                        all.add(images);
                        Map<String, Object> answer = new LinkedHashMap<>();
                        answer.put("images", all);
                        answer.put("checkImageStatus", "Check " + checkNumber + " paid " + transaction.get("postedDate")
                                + " for " + transaction.get("amount"));
                        return BankServer.payload(answer);
                    }
                }
            }
        }
        throw new BankServer.Failure(400, "Check image is not available for this transaction");
    }

    private static Map<String, Object> viewType(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Object viewType = request.get("viewType");
        if (viewType == null || !viewType.toString().matches("Basic|Standard|Detailed")) {
            throw new BankServer.Failure(400, "Please select a transaction view");
        }
        ((Map<String, Object>) user.get("profile")).put("transactionViewType", viewType.toString());
        return BankServer.ok("Transaction view updated successfully");
    }

    /** The account's statements, newest first. */
    private static List<Map<String, Object>> statementsOf(BankServer server, Object accountNo) {
        List<Map<String, Object>> statements = new ArrayList<>();
        for (Map<String, Object> statement : server.list("statements")) {
            if (statement.get("accountNo").equals(accountNo)) {
                statements.add(statement);
            }
        }
        statements.sort(Comparator.comparing((Map<String, Object> s) -> LocalDate.parse((String) s.get("date"), US)).reversed());
        return statements;
    }

    private static Map<String, Object> statements(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        UserEndpoints.loggedIn(server, session);
        Map<String, Object> account = account(server, request.get("accountNumber"));
        List<Map<String, Object>> years = new ArrayList<>();
        Map<String, Object> year = null;
        for (Map<String, Object> statement : statementsOf(server, account.get("accountNo"))) {
            LocalDate date = LocalDate.parse((String) statement.get("date"), US);
            if (year == null || !year.get("year").equals(String.valueOf(date.getYear()))) {
                year = new LinkedHashMap<>();
                year.put("year", String.valueOf(date.getYear()));
                year.put("statementList", new ArrayList<Map<String, Object>>());
                years.add(year);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("month", date.getMonth().getDisplayName(TextStyle.FULL, Locale.US));
            item.put("date", dateOf((String) statement.get("date")));
            item.put("accountNumber", statement.get("accountNo"));
            item.put("accountTagId", statement.get("accountTagId"));
            item.put("statementId", statement.get("statementId"));
            item.put("url", "statements/" + statement.get("statementId"));
            ((List<Map<String, Object>>) year.get("statementList")).add(item);
        }
        return BankServer.payload(years);
    }

    private static Map<String, Object> statementFile(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> account = account(server, request.get("accountNumber"));
        Map<String, Object> statement = null;
        for (Map<String, Object> candidate : statementsOf(server, account.get("accountNo"))) {
            if (candidate.get("statementId").equals(request.get("statementId"))
                    && (request.get("statementDate") == null || candidate.get("date").equals(request.get("statementDate")))) {
                statement = candidate;
            }
        }
        if (statement == null) {
            throw new BankServer.Failure(400, "Statement not found");
        }
        LocalDate end = LocalDate.parse((String) statement.get("date"), US);
        LocalDate start = end.withDayOfMonth(1);
        List<String> lines = new ArrayList<>();
        lines.add("Statement of account " + account.get("accountNo") + " (" + account.get("productName") + ")");
        lines.add("Period " + start.format(US) + " to " + end.format(US));
        lines.add("Opening balance " + balanceAt(server, account, start.minusDays(1)).toPlainString());
        List<Map<String, Object>> history = history(server, account);
        for (int i = history.size() - 1; i >= 0; i--) {
            Map<String, Object> transaction = history.get(i);
            LocalDate posted = posted(transaction);
            if (!posted.isBefore(start) && !posted.isAfter(end)) {
                lines.add(posted.format(US) + "  " + transaction.get("description") + "  "
                        + ("1".equals(transaction.get("debitOrCredit")) ? "" : "-") + transaction.get("amount")
                        + "  " + ((BigDecimal) transaction.get("balance")).toPlainString());
            }
        }
        lines.add("Closing balance " + balanceAt(server, account, end).toPlainString());
        String fileName = "Statement_" + account.get("accountNo") + "_" + end.format(DateTimeFormatter.ofPattern("yyyy_MM"));
        return keep(server, user, fileName, "pdf", pdf(lines));
    }

    /** A one-page PDF holding the lines as text. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 10 Tf 50 750 Td 14 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream",
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int startXref = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + startXref + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
