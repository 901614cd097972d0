/*
 * Stand-in of the bank's API server: account transfers, third-party recipients and scheduled transfers.
 * A transfer dated today moves the money between the accounts' balances and appends to "transactions"; a later date
 * or a recurring frequency keeps it in "scheduledTransfers". Seeded scheduled transfers carry "daysAhead", dated from
 * the day the server starts.
 */
package bankserver;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
class TransferEndpoints {
    private static final DateTimeFormatter US = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final List<DateTimeFormatter> REQUEST_DATES = Arrays.asList(
            DateTimeFormatter.ofPattern("M/d/yyyy"), DateTimeFormatter.ofPattern("M-d-yyyy"));
    private static final List<String> FREQUENCIES = Arrays.asList(
            "OneTime", "Daily", "Weekly", "Bi-Weekly", "Monthly", "Quarterly", "Semi-Annually", "Annually");

    static void register(BankServer server) {
        LocalDate today = LocalDate.now();
        for (Map<String, Object> scheduled : server.list("scheduledTransfers")) {
            if (scheduled.get("startDate") == null && scheduled.get("daysAhead") != null) {
                String date = today.plusDays(((Number) scheduled.get("daysAhead")).longValue()).format(US);
                scheduled.put("startDate", date(date));
                scheduled.put("instructionDate", date(date));
            }
        }
        server.register("funds/transfer", (session, request) -> transfer(server, session, request));
        server.register("list/thirdpartybeneficiary", (session, request) -> recipients(server, session));
        server.register("add/thirdpartybeneficiary", (session, request) -> addRecipient(server, session, request));
        server.register("pending/transfer", (session, request) -> scheduled(server, session));
        server.register("delete/funds/transfer", (session, request) -> deleteScheduled(server, session, request));
    }

    private static Map<String, Object> date(String date) {
        Map<String, Object> value = new LinkedHashMap<>();
        value.put("date", date);
        return value;
    }

    private static String text(Object value) {
        return value == null || "null".equals(String.valueOf(value)) ? "" : String.valueOf(value).trim();
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static BigDecimal balance(Map<String, Object> account, String key) {
        Map<String, Object> balance = (Map<String, Object>) account.get(key);
        return balance == null ? null : new BigDecimal(String.valueOf(balance.get("amount")));
    }

    static void changeBalance(Map<String, Object> account, String key, BigDecimal change) {
        BigDecimal balance = balance(account, key);
        if (balance != null) {
            ((Map<String, Object>) account.get(key)).put("amount", money(balance.add(change)));
        }
    }

    private static String name(Map<String, Object> account) {
        String nickName = text(account.get("nickName"));
        return nickName.isEmpty() ? text(account.get("accountType")) : nickName;
    }

    /** The logged-in user's recipients. */
    private static List<Map<String, Object>> recipientsOf(BankServer server, Map<String, Object> user) {
        List<Map<String, Object>> recipients = new ArrayList<>();
        for (Map<String, Object> recipient : server.list("recipients")) {
            if (AccountEndpoints.customerId(user).equals(recipient.get("ownerCustomerId"))) {
                recipients.add(recipient);
            }
        }
        return recipients;
    }

    private static Map<String, Object> bankAccount(BankServer server, String accountNo) {
        for (Map<String, Object> account : server.list("accounts")) {
            if (accountNo.equals(account.get("accountNo"))) {
                return account;
            }
        }
        return null;
    }

    private static Map<String, Object> recipients(BankServer server, BankServer.Session session) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> recipient : recipientsOf(server, user)) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("beneficiaryName", recipient.get("beneficiaryName"));
            entry.put("recipientBankAcc", recipient.get("recipientBankAcc"));
            entry.put("accountType", recipient.get("accountType"));
            entry.put("customerId", recipient.get("customerId"));
            answer.add(entry);
        }
        return BankServer.payload(answer);
    }

    private static Map<String, Object> addRecipient(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        String name = text(request.get("beneficiaryName"));
        String accountNo = text(request.get("recipientBankAcc"));
        if (name.isEmpty()) {
            throw new BankServer.Failure(400, "Please enter the recipient's full name");
        }
        if (!accountNo.matches("\\d{8,17}")) {
            throw new BankServer.Failure(400, "Please enter a valid account number");
        }
        for (Map<String, Object> account : AccountEndpoints.accounts(server, user)) {
            if (accountNo.equals(account.get("accountNo"))) {
                throw new BankServer.Failure(400, "Your own account can't be added as a recipient");
            }
        }
        for (Map<String, Object> recipient : recipientsOf(server, user)) {
            if (accountNo.equals(recipient.get("recipientBankAcc"))) {
                throw new BankServer.Failure(400, "A recipient with this account number already exists");
            }
        }
        Map<String, Object> account = bankAccount(server, accountNo);
        Map<String, Object> recipient = new LinkedHashMap<>();
        recipient.put("ownerCustomerId", AccountEndpoints.customerId(user));
        recipient.put("thirdPartyBeneficiaryId", "TPB-" + (1001 + server.list("recipients").size()));
        recipient.put("beneficiaryName", name);
        recipient.put("recipientBankAcc", accountNo);
        recipient.put("accountType", account == null ? "CHECKING" : account.get("accountType"));
        recipient.put("customerId", account == null ? "" : account.get("customerId"));
        server.list("recipients").add(recipient);

        Map<String, Object> response = new LinkedHashMap<>();
        response.put("thirdPartyBeneficiaryId", recipient.get("thirdPartyBeneficiaryId"));
        response.put("beneficiaryName", name);
        response.put("recipientBankAcc", accountNo);
        response.put("accountType", recipient.get("accountType"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("message", "Recipient " + name + " added successfully");
        data.put("nextStep", "recipientAdded");
        data.put("response", response);
        return BankServer.payload(data);
    }

    private static BigDecimal amount(Map<String, Object> request) throws BankServer.Failure {
        Object side = request.get("debitFrom");
        Object amount = side instanceof Map && ((Map<String, Object>) side).get("transactionAmount") instanceof Map
                ? ((Map<String, Object>) ((Map<String, Object>) side).get("transactionAmount")).get("amount") : null;
        try {
            BigDecimal value = new BigDecimal(text(amount).replace(",", ""));
            if (value.signum() > 0) {
                return value;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new BankServer.Failure(400, "Please enter a valid amount");
    }

    private static String accountNo(Map<String, Object> request, String side) {
        return field(request, side, "accountNo");
    }

    /** A field of the request's debitFrom or creditTo side, "" when it is not given. */
    private static String field(Map<String, Object> request, String side, String key) {
        Object value = request.get(side);
        return value instanceof Map ? text(((Map<String, Object>) value).get(key)) : "";
    }

    private static LocalDate transactionDate(Object value) throws BankServer.Failure {
        String date = text(value);
        if (date.isEmpty()) {
            throw new BankServer.Failure(400, "Please select the transaction date");
        }
        for (DateTimeFormatter format : REQUEST_DATES) {
            try {
                return LocalDate.parse(date, format);
            } catch (DateTimeParseException e) {
                // try the next form
            }
        }
        throw new BankServer.Failure(400, "Please enter a valid transaction date");
    }

    private static int maxDaysAhead(Map<String, Object> user) {
        try {
            Map<String, Object> config = (Map<String, Object>) ((Map<String, Object>) ((Map<String, Object>) ((Map<String, Object>)
                    user.get("profile")).get("systemConfiguration")).get("pagewiseConfig")).get("fundTransfer");
            return Integer.parseInt(String.valueOf(config.get("maxDaysAllowedForFutureTransfers")));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, Object> transfer(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> from = null;
        for (Map<String, Object> account : AccountEndpoints.accounts(server, user)) {
            if (account.get("accountNo").equals(accountNo(request, "debitFrom")) && !AccountEndpoints.isLoan(account)) {
                from = account;
            }
        }
        if (from == null) {
            throw new BankServer.Failure(400, "Please select the account to transfer from");
        }
        String fromCustomerId = field(request, "debitFrom", "customerId");
        if (!fromCustomerId.isEmpty() && !fromCustomerId.equals(from.get("customerId"))) {
            throw new BankServer.Failure(403, "You are not authorized to transfer from this customer's account");
        }
        String toNo = accountNo(request, "creditTo");
        boolean toRecipient = "SOMEONE_ELSE".equals(request.get("transferType"));
        Map<String, Object> to = null;
        Map<String, Object> recipient = null;
        if (toRecipient) {
            for (Map<String, Object> candidate : recipientsOf(server, user)) {
                if (toNo.equals(candidate.get("recipientBankAcc"))) {
                    recipient = candidate;
                }
            }
            if (recipient == null) {
                throw new BankServer.Failure(400, "Please select a recipient");
            }
            to = bankAccount(server, toNo);
        } else {
            for (Map<String, Object> account : AccountEndpoints.accounts(server, user)) {
                if (account.get("accountNo").equals(toNo)) {
                    to = account;
                }
            }
            if (to == null) {
                throw new BankServer.Failure(400, "Please select the account to transfer to");
            }
            if (to == from) {
                throw new BankServer.Failure(400, "From and To accounts must be different");
            }
        }
        String toCustomerId = field(request, "creditTo", "customerId"), toType = field(request, "creditTo", "accountType");
        if (to != null && (!toCustomerId.isEmpty() && !toCustomerId.equals(to.get("customerId"))
                || !toType.isEmpty() && !toType.equals(to.get("accountType")))) {
            throw new BankServer.Failure(400, "The customer or account type given doesn't match the account to transfer to");
        }
        BigDecimal amount = amount(request);
        String frequency = text(request.get("frequency"));
        if (!FREQUENCIES.contains(frequency)) {
            throw new BankServer.Failure(400, "Please select a frequency");
        }
        LocalDate date = transactionDate(request.get("transactionDate"));
        LocalDate today = LocalDate.now();
        if (date.isBefore(today)) {
            throw new BankServer.Failure(400, "The transaction date can't be in the past");
        }
        if (date.isAfter(today.plusDays(maxDaysAhead(user)))) {
            throw new BankServer.Failure(400, "The transaction date can be at most " + maxDaysAhead(user) + " days ahead");
        }
        String toName = recipient != null ? String.valueOf(recipient.get("beneficiaryName")) : name(to);

        if (date.isAfter(today) || !"OneTime".equals(frequency)) {
            Map<String, Object> scheduled = new LinkedHashMap<>();
            scheduled.put("customerId", AccountEndpoints.customerId(user));
            scheduled.put("instructionId", nextInstructionId(server));
            scheduled.put("transferType", toRecipient ? "thirdPartyAcc" : "ownAcc");
            scheduled.put("sourceAccountNo", from.get("accountNo"));
            scheduled.put("sourceAccountType", from.get("accountType"));
            scheduled.put("targetAccountNo", toNo);
            scheduled.put("targetAccountType", recipient != null ? recipient.get("accountType") : to.get("accountType"));
            scheduled.put("transferAmount", money(amount));
            scheduled.put("transferFrequency", frequency);
            scheduled.put("remarks", text(request.get("remarks")));
            scheduled.put("instructionDate", date(date.format(US)));
            scheduled.put("startDate", date(date.format(US)));
            String expiration = text(request.get("expirationDate"));
            scheduled.put("endDate", date("OneTime".equals(frequency) ? "" : expiration));
            server.list("scheduledTransfers").add(scheduled);
            return answer("Transfer of $" + money(amount) + " from " + name(from) + " to " + toName
                    + " scheduled for " + date.format(US), scheduled.get("instructionId"));
        }

        if (amount.compareTo(balance(from, "availableBalance")) > 0) {
            throw new BankServer.Failure(400, "Insufficient funds: the amount is more than the available balance of "
                    + name(from) + " ($" + money(balance(from, "availableBalance")) + ")");
        }
        String reference = nextReference(server);
        changeBalance(from, "availableBalance", amount.negate());
        changeBalance(from, "ledgerBalance", amount.negate());
        append(server, from, "ONLINE TRANSFER TO " + toName.toUpperCase(), reference, amount, "0");
        if (to != null) {
            BigDecimal change = AccountEndpoints.isLoan(to) ? amount.negate() : amount;
            changeBalance(to, "availableBalance", change);
            changeBalance(to, "ledgerBalance", change);
            if (AccountEndpoints.isLoan(to)) {
                changeBalance(to, "principleBalance", change);
            }
            append(server, to, "ONLINE TRANSFER FROM " + name(from).toUpperCase(), reference, amount, "1");
        }
        return answer("Transfer of $" + money(amount) + " from " + name(from) + " to " + toName
                + " completed successfully. Reference " + reference, reference);
    }

    private static Map<String, Object> answer(String message, Object reference) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("message", message);
        data.put("nextStep", "transferComplete");
        data.put("response", java.util.Collections.singletonMap("referenceNo", reference));
        return BankServer.payload(data);
    }

    /** The next instruction id, after the highest SI- id scheduled. */
    private static String nextInstructionId(BankServer server) {
        int highest = 5000;
        for (Map<String, Object> scheduled : server.list("scheduledTransfers")) {
            String id = text(scheduled.get("instructionId"));
            if (id.matches("SI-\\d+")) {
                highest = Math.max(highest, Integer.parseInt(id.substring(3)));
            }
        }
        return "SI-" + (highest + 1);
    }

    /** The next transfer reference, after the highest TRF- reference in the transactions. */
    private static String nextReference(BankServer server) {
        int highest = 7700;
        for (Map<String, Object> transaction : server.list("transactions")) {
            String reference = text(transaction.get("reference"));
            if (reference.matches("TRF-\\d+")) {
                highest = Math.max(highest, Integer.parseInt(reference.substring(4)));
            }
        }
        return "TRF-" + (highest + 1);
    }

    /** Appends a transaction posted today, in the shape of the seeded ones. */
    static void append(BankServer server, Map<String, Object> account, String description, String reference,
                               BigDecimal amount, String debitOrCredit) {
        int sequence = 0;
        for (Map<String, Object> transaction : server.list("transactions")) {
            if (account.get("accountNo").equals(transaction.get("accountNo"))) {
                sequence = Math.max(sequence, Integer.parseInt(String.valueOf(transaction.get("sequence"))));
            }
        }
        Map<String, Object> transaction = new LinkedHashMap<>();
        transaction.put("accountNo", account.get("accountNo"));
        transaction.put("daysAgo", 0);
        transaction.put("description", description);
        transaction.put("reference", reference);
        transaction.put("amount", money(amount));
        transaction.put("debitOrCredit", debitOrCredit);
        transaction.put("checkNumber", "");
        transaction.put("isPaperItem", false);
        transaction.put("transcode", "TRF");
        transaction.put("sequence", String.valueOf(sequence + 1));
        transaction.put("postedDate", LocalDate.now().format(US));
        server.list("transactions").add(transaction);
    }

    private static Map<String, Object> scheduled(BankServer server, BankServer.Session session) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        List<Map<String, Object>> recurring = new ArrayList<>();
        List<Map<String, Object>> onetime = new ArrayList<>();
        for (Map<String, Object> scheduled : server.list("scheduledTransfers")) {
            if (AccountEndpoints.customerId(user).equals(scheduled.get("customerId"))) {
                Map<String, Object> entry = new LinkedHashMap<>(scheduled);
                entry.remove("customerId");
                entry.remove("daysAhead");
                ("OneTime".equals(scheduled.get("transferFrequency")) ? onetime : recurring).add(entry);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recurring", recurring);
        data.put("onetime", onetime);
        return BankServer.payload(data);
    }

    private static Map<String, Object> deleteScheduled(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        String instructionId = text(request.get("instructionId"));
        if (instructionId.isEmpty()) {
            throw new BankServer.Failure(400, "Please select a scheduled transfer");
        }
        for (Map<String, Object> scheduled : server.list("scheduledTransfers")) {
            if (instructionId.equals(scheduled.get("instructionId"))
                    && AccountEndpoints.customerId(user).equals(scheduled.get("customerId"))) {
                server.list("scheduledTransfers").remove(scheduled);
                return BankServer.ok("Scheduled transfer of $" + scheduled.get("transferAmount") + " on "
                        + ((Map<String, Object>) scheduled.get("startDate")).get("date") + " deleted successfully");
            }
        }
        throw new BankServer.Failure(404, "Scheduled transfer not found");
    }
}
