/*
 * Stand-in of the bank's API server: the Indian inter-bank transfers (recipients with their IFSC check, NEFT/RTGS
 * transfers and IMPS outward fund transfers confirmed by an OTP, pending and past transfers).
 */
package bankserver;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers handlers on the given server for inter-bank recipients, IFSC lookup, transfer
 * schedules and transfers, keeping their records in the lists the server returns. A transfer is
 * checked, then held in the session under interBankOtp with a random OTP. It is recorded only once
 * the validate/otp handler sees the matching otpService and OTP, and it is debited from the
 * account's balances only when dated no later than today. Other OTP services are passed to
 * whatever handler was registered for validate/otp before this one.
 */
@SuppressWarnings("unchecked")
class InterBankEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** When each way of transfer settles, as the bank tells the customer choosing it. */
    private static final Map<String, String> SETTLEMENT = new LinkedHashMap<>();
    /** RTGS carries only large amounts: its minimum. */
    private static final BigDecimal RTGS_MINIMUM = new BigDecimal("200000");

    static {
        SETTLEMENT.put("neft", "NEFT transfers are settled in half-hourly batches, round the clock");
        SETTLEMENT.put("rtgs", "RTGS transfers of 2,00,000.00 or more are credited at once, round the clock");
        SETTLEMENT.put("imps", "IMPS transfers are credited instantly, round the clock");
    }

    static void register(BankServer server) {
        server.register("in/interBankTransfer/recipientList", (session, request) -> recipientList(server, session));
        server.register("in/interBankTransfer/ifscSearch", (session, request) -> ifscSearch(server, session, request));
        server.register("in/interBankTransfer/addRecipient", (session, request) -> addRecipient(server, session, request));
        server.register("in/interBankTransfer/deleteRecipient", (session, request) -> deleteRecipient(server, session, request));
        server.register("in/interBankTransfer/getTIme", (session, request) -> settlement(server, session, request));
        server.register("in/interBankTransfer/getTransactionSchedule", (session, request) -> schedule(server, session, request));
        server.register("in/interBankTransfer/processTransaction", (session, request) -> processTransaction(server, session, request));
        server.register("MobileBanking/OutwardFundTransfer", (session, request) -> outwardFundTransfer(server, session, request));
        server.register("in/interBankTransfer/getPendingTransactions", (session, request) -> transfers(server, session, true));
        server.register("in/interBankTransfer/getTransactions", (session, request) -> transfers(server, session, false));
        server.register("in/interBankTransfer/deleteTransaction", (session, request) -> deleteTransaction(server, session, request));
        BankServer.Endpoint otherOtps = server.registered("validate/otp");
        server.register("validate/otp", (session, request) -> {
            Map<String, Object> pending = (Map<String, Object>) session.values.get("interBankOtp");
            if (pending != null && pending.get("service").equals(request.get("otpService"))) {
                return confirm(server, session, request, pending);
            }
            if (otherOtps == null) {
                throw new BankServer.Failure(400, "Invalid OTP service");
            }
            return otherOtps.answer(session, request);
        });
    }

    private static String text(Map<String, Object> request, String key) {
        Object value = request.get(key);
        return value == null ? "" : String.valueOf(value).trim();
    }

    private static Map<String, Object> ifsc(BankServer server, String code) {
        for (Map<String, Object> branch : server.list("ifsc")) {
            if (String.valueOf(branch.get("ifscCode")).equalsIgnoreCase(code)) {
                return branch;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> recipients(BankServer server, Map<String, Object> user) {
        List<Map<String, Object>> recipients = new ArrayList<>();
        for (Map<String, Object> recipient : server.list("interBankRecipients")) {
            if (AccountEndpoints.customerId(user).equals(String.valueOf(recipient.get("customerId")))) {
                recipients.add(recipient);
            }
        }
        return recipients;
    }

    private static Map<String, Object> recipientList(BankServer server, BankServer.Session session) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> recipient : recipients(server, user)) {
            Map<String, Object> entry = new LinkedHashMap<>(recipient);
            entry.put("userId", user.get("userName"));
            answer.add(entry);
        }
        return BankServer.payload(answer);
    }

    private static Map<String, Object> ifscSearch(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        UserEndpoints.loggedIn(server, session);
        String code = text(request, "ifscCode");
        if (!code.matches("[A-Za-z]{4}0[A-Za-z0-9]{6}")) {
            throw new BankServer.Failure(400, "Please enter a valid 11 character IFSC");
        }
        Map<String, Object> branch = ifsc(server, code);
        if (branch == null) {
            throw new BankServer.Failure(400, "No bank branch found for IFSC " + code.toUpperCase());
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bankName", branch.get("bankName"));
        data.put("branchName", branch.get("branchName"));
        return BankServer.payload(data);
    }

    private static Map<String, Object> addRecipient(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        String name = text(request, "recipientName");
        String accountNo = text(request, "recipientAccountNo");
        String accountType = text(request, "recipientAccountType");
        String code = text(request, "recipientIFSC").toUpperCase();
        if (name.isEmpty()) {
            throw new BankServer.Failure(400, "Recipient name is required");
        }
        if (!accountNo.matches("\\d{3,18}")) {
            throw new BankServer.Failure(400, "Please enter a valid account number");
        }
        if (accountType.isEmpty() || accountType.equals("Select Account Type")) {
            throw new BankServer.Failure(400, "Please select the recipient's account type");
        }
        Map<String, Object> branch = ifsc(server, code);
        if (branch == null) {
            throw new BankServer.Failure(400, "No bank branch found for IFSC " + code);
        }
        for (Map<String, Object> recipient : recipients(server, user)) {
            if (accountNo.equals(recipient.get("recipientAccountNo")) && code.equals(recipient.get("recipientIFSC"))) {
                throw new BankServer.Failure(400, "This recipient has already been added");
            }
        }
        int next = 1;
        for (Map<String, Object> recipient : server.list("interBankRecipients")) {
            next = Math.max(next, Integer.parseInt(String.valueOf(recipient.get("recipientId")).substring("IBR-".length())) + 1);
        }
        Map<String, Object> recipient = new LinkedHashMap<>();
        recipient.put("recipientId", "IBR-" + next);
        recipient.put("customerId", AccountEndpoints.customerId(user));
        recipient.put("recipientName", name);
        recipient.put("recipientAccountNo", accountNo);
        recipient.put("recipientAccountType", accountType);
        recipient.put("recipientBank", branch.get("bankName"));
        recipient.put("recipientBranch", branch.get("branchName"));
        recipient.put("recipientIFSC", code);
        server.list("interBankRecipients").add(recipient);
        return BankServer.ok("Recipient " + name + " added successfully");
    }

    private static Map<String, Object> deleteRecipient(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> recipient = recipient(server, user, text(request, "recipientId"));
        server.list("interBankRecipients").remove(recipient);
        return BankServer.ok("Recipient " + recipient.get("recipientName") + " deleted successfully");
    }

    private static Map<String, Object> recipient(BankServer server, Map<String, Object> user, String recipientId) throws BankServer.Failure {
        if (recipientId.isEmpty()) {
            throw new BankServer.Failure(400, "Please select a recipient");
        }
        for (Map<String, Object> recipient : recipients(server, user)) {
            if (recipientId.equals(recipient.get("recipientId"))) {
                return recipient;
            }
        }
        throw new BankServer.Failure(404, "Recipient not found");
    }

    private static String transferType(Map<String, Object> request) throws BankServer.Failure {
        String type = text(request, "transactionType").toLowerCase();
        if (!SETTLEMENT.containsKey(type)) {
            throw new BankServer.Failure(400, "Please select NEFT, RTGS or IMPS");
        }
        return type;
    }

    private static Map<String, Object> settlement(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        UserEndpoints.loggedIn(server, session);
        return BankServer.ok(SETTLEMENT.get(transferType(request)));
    }

    private static Date day(String date) throws BankServer.Failure {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        format.setLenient(false);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            throw new BankServer.Failure(400, "Please enter the transaction date as dd/mm/yyyy");
        }
    }

    private static Date today() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTime();
    }

    private static Map<String, Object> schedule(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        UserEndpoints.loggedIn(server, session);
        transferType(request);
        Calendar date = Calendar.getInstance();
        date.setTime(day(text(request, "transactionDate")));
        int step;
        switch (text(request, "frequency")) {
            case "d":
                step = Calendar.DAY_OF_MONTH;
                break;
            case "w":
                step = Calendar.WEEK_OF_YEAR;
                break;
            case "m":
                step = Calendar.MONTH;
                break;
            default:
                throw new BankServer.Failure(400, "Please select a frequency");
        }
        int count;
        try {
            count = Integer.parseInt(text(request, "noOftransactions"));
        } catch (NumberFormatException e) {
            throw new BankServer.Failure(400, "Please select the number of transfers");
        }
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            dates.add(format.format(date.getTime()));
            date.add(step, 1);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("transactionSchedule", dates);
        return BankServer.payload(data);
    }

    private static BigDecimal amount(String amount) throws BankServer.Failure {
        try {
            BigDecimal value = new BigDecimal(amount.replace(",", ""));
            if (value.compareTo(BigDecimal.ONE) >= 0) {
                return value.setScale(2, BigDecimal.ROUND_HALF_UP);
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new BankServer.Failure(400, "Please enter an amount of at least 1.00");
    }

    private static BigDecimal available(Map<String, Object> account) {
        return new BigDecimal(String.valueOf(((Map<String, Object>) account.get("availableBalance")).get("amount")));
    }

    /** A transfer is checked, then held until the OTP sent to the customer's phone is entered. */
    private static Map<String, Object> hold(BankServer server, BankServer.Session session, Map<String, Object> transfer) {
        String service = "interBankTransfer" + (RANDOM.nextInt(900000) + 100000);
        int length = Integer.parseInt(String.valueOf(((Map<String, Object>) server.bank.get("init")).get("otpLength")));
        String otp = String.format("%0" + length + "d", RANDOM.nextInt((int) Math.pow(10, length)));
        Map<String, Object> pending = new LinkedHashMap<>(transfer);
        pending.put("service", service);
        pending.put("otp", otp);
        session.values.put("interBankOtp", pending);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("otpForService", service);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("message", "OTP has been sent to your registered mobile number");
        data.put("nextStep", "validateOtp");
        data.put("response", response);
        return data;
    }

    private static Map<String, Object> transfer(BankServer server, Map<String, Object> user, Map<String, Object> recipient,
                                                String fromAccountNo, String amount, String type, Date date) throws BankServer.Failure {
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("accountNo", fromAccountNo);
        Map<String, Object> account = AccountEndpoints.account(server, user, request);
        BigDecimal value = amount(amount);
        if (type.equals("rtgs") && value.compareTo(RTGS_MINIMUM) < 0) {
            throw new BankServer.Failure(400, "RTGS transfers must be of 2,00,000.00 or more; please use NEFT or IMPS");
        }
        if (value.compareTo(available(account)) > 0) {
            throw new BankServer.Failure(400, "Amount exceeds the available balance");
        }
        Map<String, Object> transfer = new LinkedHashMap<>();
        transfer.put("customerId", AccountEndpoints.customerId(user));
        transfer.put("fromAccountNo", account.get("accountNo"));
        transfer.put("recipientId", recipient.get("recipientId"));
        transfer.put("recipientName", recipient.get("recipientName"));
        transfer.put("recipientBank", recipient.get("recipientBank"));
        transfer.put("transactionType", type.toUpperCase());
        transfer.put("amount", value.toPlainString());
        transfer.put("transactionDate", new SimpleDateFormat("yyyy-MM-dd").format(date));
        return transfer;
    }

    private static Map<String, Object> processTransaction(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> recipient = recipient(server, user, text(request, "recipientId"));
        String type = transferType(request);
        Date date = day(text(request, "transactionDate"));
        if (date.before(today())) {
            throw new BankServer.Failure(400, "The transaction date cannot be in the past");
        }
        Map<String, Object> transfer = transfer(server, user, recipient, text(request, "fromAccountNo"), text(request, "amount"), type, date);
        transfer.put("remark", text(request, "Remark"));
        transfer.put("scheduledType", text(request, "scheduledType"));
        transfer.put("frequency", text(request, "frequency"));
        transfer.put("noOftransactions", text(request, "noOftransactions"));
        return BankServer.payload(hold(server, session, transfer));
    }

    /** IMPS to a recipient's account and IFSC: paid at once, once the OTP is entered. */
    private static Map<String, Object> outwardFundTransfer(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> recipient = null;
        for (Map<String, Object> candidate : recipients(server, user)) {
            if (text(request, "BeneficiaryAccountNo").equals(candidate.get("recipientAccountNo"))
                    && text(request, "BeneficiaryIfsc").equalsIgnoreCase(String.valueOf(candidate.get("recipientIFSC")))) {
                recipient = candidate;
            }
        }
        if (recipient == null) {
            throw new BankServer.Failure(400, "Please select a recipient");
        }
        Map<String, Object> transfer = transfer(server, user, recipient, text(request, "RemitterAccountNo"),
                text(request, "TransactionAmount"), "imps", today());
        transfer.put("remitterAccountType", text(request, "RemitterAccountType"));
        transfer.put("beneficiaryAccountType", text(request, "BeneficiaryAccountType"));
        Map<String, Object> data = hold(server, session, transfer);
        data.put("TransactionStatus", "Pending");
        data.put("BeneficiaryName", recipient.get("recipientName"));
        data.put("BeneficiaryAccountNo", recipient.get("recipientAccountNo"));
        data.put("BeneficiaryIfsc", recipient.get("recipientIFSC"));
        data.put("RemitterAccountNo", transfer.get("fromAccountNo"));
        data.put("TransactionAmount", transfer.get("amount"));
        return BankServer.payload(data);
    }

    /** The OTP of a held transfer: a transfer dated today is paid, a later one waits among the pending. */
    private static Map<String, Object> confirm(BankServer server, BankServer.Session session, Map<String, Object> request,
                                               Map<String, Object> pending) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        if (!pending.get("otp").equals(text(request, "otp"))) {
            throw new BankServer.Failure(400, "Incorrect OTP. Please try again");
        }
        session.values.remove("interBankOtp");
        Map<String, Object> transfer = new LinkedHashMap<>(pending);
        transfer.remove("service");
        transfer.remove("otp");
        int next = 1;
        for (Map<String, Object> past : server.list("interBankTransfers")) {
            next = Math.max(next, Integer.parseInt(String.valueOf(past.get("transactionId")).substring("IBT-".length())) + 1);
        }
        String rrn = String.valueOf(100000000000L + (long) (RANDOM.nextDouble() * 899999999999L));
        transfer.put("transactionId", "IBT-" + next);
        transfer.put("rrn", rrn);
        boolean later = String.valueOf(transfer.get("transactionDate")).compareTo(new SimpleDateFormat("yyyy-MM-dd").format(today())) > 0;
        String message;
        if (later) {
            transfer.put("status", "Pending");
            message = "Your " + transfer.get("transactionType") + " transfer is scheduled for " + transfer.get("transactionDate");
        } else {
            debit(server, user, transfer);
            transfer.put("status", "Success");
            message = "Your " + transfer.get("transactionType") + " transfer of " + transfer.get("amount") + " to "
                    + transfer.get("recipientName") + " was successful";
        }
        server.list("interBankTransfers").add(transfer);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("message", message);
        data.put("rrn", rrn);
        data.put("transactionStatus", later ? "Pending" : "Success");
        return BankServer.payload(data);
    }

    private static void debit(BankServer server, Map<String, Object> user, Map<String, Object> transfer) throws BankServer.Failure {
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("accountNo", transfer.get("fromAccountNo"));
        Map<String, Object> account = AccountEndpoints.account(server, user, request);
        BigDecimal value = new BigDecimal(String.valueOf(transfer.get("amount")));
        if (value.compareTo(available(account)) > 0) {
            throw new BankServer.Failure(400, "Amount exceeds the available balance");
        }
        for (String balance : new String[]{"availableBalance", "ledgerBalance"}) {
            Map<String, Object> money = (Map<String, Object>) account.get(balance);
            money.put("amount", new BigDecimal(String.valueOf(money.get("amount"))).subtract(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
        int sequence = 0;
        for (Map<String, Object> entry : server.list("transactions")) {
            if (account.get("accountNo").equals(entry.get("accountNo"))) {
                sequence = Math.max(sequence, Integer.parseInt(String.valueOf(entry.get("sequence"))));
            }
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("accountNo", account.get("accountNo"));
        entry.put("daysAgo", 0);
        entry.put("postedDate", new SimpleDateFormat("MM/dd/yyyy").format(new Date()));
        entry.put("description", transfer.get("transactionType") + " TO " + String.valueOf(transfer.get("recipientName")).toUpperCase()
                + " " + transfer.get("recipientBank"));
        entry.put("reference", transfer.get("transactionType") + "-" + transfer.get("rrn"));
        entry.put("amount", value.toPlainString());
        entry.put("debitOrCredit", "0");
        entry.put("checkNumber", "");
        entry.put("isPaperItem", false);
        entry.put("transcode", "TRF");
        entry.put("sequence", String.valueOf(sequence + 1));
        server.list("transactions").add(entry);
    }

    /** The customer's pending transfers, or the past ones; dated as the bank's server does, at midnight IST in UTC. */
    private static Map<String, Object> transfers(BankServer server, BankServer.Session session, boolean pending) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> transfer : server.list("interBankTransfers")) {
            if (AccountEndpoints.customerId(user).equals(String.valueOf(transfer.get("customerId")))
                    && pending == "Pending".equals(transfer.get("status"))) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("transactionId", transfer.get("transactionId"));
                entry.put("transactionDate", utc(String.valueOf(transfer.get("transactionDate"))));
                entry.put("transactionType", transfer.get("transactionType"));
                entry.put("recipientName", transfer.get("recipientName"));
                entry.put("recipientBank", transfer.get("recipientBank"));
                entry.put("amount", transfer.get("amount"));
                answer.add(0, entry);
            }
        }
        return BankServer.payload(answer);
    }

    private static String utc(String date) {
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
            day.add(Calendar.DAY_OF_MONTH, -1);
            return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + "T18:30:00.000";
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> deleteTransaction(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        String transactionId = text(request, "transactionId");
        for (Iterator<Map<String, Object>> it = server.list("interBankTransfers").iterator(); it.hasNext(); ) {
            Map<String, Object> transfer = it.next();
            if (transactionId.equals(transfer.get("transactionId"))
                    && AccountEndpoints.customerId(user).equals(String.valueOf(transfer.get("customerId")))) {
                if (!"Pending".equals(transfer.get("status"))) {
                    throw new BankServer.Failure(400, "Only a pending transfer can be deleted");
                }
                it.remove();
                return BankServer.ok("Pending transfer " + transactionId + " deleted successfully");
            }
        }
        throw new BankServer.Failure(404, "Transfer not found");
    }

}
