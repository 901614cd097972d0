/*
 * Stand-in of the bank's API server: remote deposit of checks. The user's review thresholds (per-check and daily
 * limits) and the processed deposits are kept under "deposits"; a deposit is started on an account, its check
 * (amount, front and rear images) processed against the thresholds, and once acknowledged it credits the account
 * and shows in its transactions.
 */
package bankserver;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressWarnings("unchecked")
class DepositEndpoints {
    private static final DateTimeFormatter US = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final List<String> DEPOSIT_TYPES = java.util.Arrays.asList("CHECKING", "SAVINGS");

    static void register(BankServer server) {
        server.register("rdc/deposit/userReviewThresholds", (session, request) -> thresholds(server, session));
        server.register("rdc/deposit/startTransaction", (session, request) -> startTransaction(server, session, request));
        server.register("rdc/deposit/processCheck", (session, request) -> processCheck(server, session, request));
        server.register("rdc/deposit/acknowledgeDeposit", (session, request) -> acknowledge(server, session, request));
        server.register("rdc/deposit/emailConfirmation", (session, request) -> emailConfirmation(server, session, request));
        BankServer.Endpoint login = server.registered("login");
        server.register("login", (session, request) -> withAccountsAccess(server, login.answer(session, request)));
    }

    private static Map<String, Object> deposits(BankServer server) {
        return (Map<String, Object>) server.bank.computeIfAbsent("deposits", key -> new LinkedHashMap<>());
    }

    private static List<Map<String, Object>> list(Map<String, Object> map, String key) {
        return (List<Map<String, Object>>) map.computeIfAbsent(key, k -> new ArrayList<>());
    }

    /** The log-in's answer also names the accounts the user may reach (privileges.access.accountsAccess). */
    private static Map<String, Object> withAccountsAccess(BankServer server, Map<String, Object> answer) {
        Map<String, Object> data = (Map<String, Object>) answer.get("responseData");
        Map<String, Object> user = UserEndpoints.user(server, String.valueOf(data.get("userName")));
        if (user == null || !(data.get("privileges") instanceof Map)) {
            return answer;
        }
        List<Map<String, Object>> access = new ArrayList<>();
        for (Map<String, Object> account : AccountEndpoints.accounts(server, user)) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("accountNo", account.get("accountNo"));
            entry.put("accountType", account.get("accountType"));
            entry.put("bankId", account.get("bankId"));
            entry.put("branchName", account.get("branchName"));
            entry.put("accountAccess", true);
            access.add(entry);
        }
        Map<String, Object> privileges = new LinkedHashMap<>((Map<String, Object>) data.get("privileges"));
        privileges.put("access", Collections.singletonMap("accountsAccess", access));
        data.put("privileges", privileges);
        return answer;
    }

    /** The user's review thresholds (the bank's, those without a userName, where the user has none of its own). */
    private static Map<String, Object> limits(BankServer server, Map<String, Object> user) throws BankServer.Failure {
        Map<String, Object> bankLimits = null;
        for (Map<String, Object> limits : list(deposits(server), "thresholds")) {
            if (String.valueOf(limits.get("userName")).equals(user.get("userName"))) {
                return limits;
            }
            bankLimits = limits.containsKey("userName") ? bankLimits : limits;
        }
        if (bankLimits != null) {
            return bankLimits;
        }
        throw new BankServer.Failure(403, "Check deposit is not enabled for this user");
    }

    private static BigDecimal dailyAvailable(BankServer server, Map<String, Object> user) throws BankServer.Failure {
        BigDecimal available = new BigDecimal(String.valueOf(limits(server, user).get("dailyLimit")));
        String today = LocalDate.now().format(US);
        for (Map<String, Object> deposit : list(deposits(server), "processed")) {
            if (deposit.get("userName").equals(user.get("userName")) && today.equals(deposit.get("date"))) {
                available = available.subtract(new BigDecimal(String.valueOf(deposit.get("amount"))));
            }
        }
        return available.max(BigDecimal.ZERO);
    }

    private static Map<String, Object> thresholds(BankServer server, BankServer.Session session) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("perCheckLimit", String.valueOf(limits(server, user).get("perCheckLimit")));
        data.put("dailyAvailableLimit", money(dailyAvailable(server, user)));
        return BankServer.payload(data);
    }

    private static Map<String, Object> startTransaction(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        limits(server, user);
        Map<String, Object> account = account(server, user, request.get("accountNumber"));
        if (!DEPOSIT_TYPES.contains(String.valueOf(account.get("accountType")).toUpperCase())) {
            throw new BankServer.Failure(400, "Checks cannot be deposited to this account");
        }
        Map<String, Object> deposit = new LinkedHashMap<>();
        deposit.put("sessionId", UUID.randomUUID().toString());
        deposit.put("accountNo", account.get("accountNo"));
        session.values.put("deposit:" + deposit.get("sessionId"), deposit);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sessionId", deposit.get("sessionId"));
        data.put("requestId", UUID.randomUUID().toString());
        data.put("errorCode", "0");
        data.put("errorDesc", "");
        return BankServer.payload(data);
    }

    private static Map<String, Object> account(BankServer server, Map<String, Object> user, Object accountNo) throws BankServer.Failure {
        if (accountNo == null || String.valueOf(accountNo).trim().isEmpty()) {
            throw new BankServer.Failure(400, "Please select an account");
        }
        for (Map<String, Object> account : AccountEndpoints.accounts(server, user)) {
            if (String.valueOf(account.get("accountNo")).equals(String.valueOf(accountNo).trim())) {
                return account;
            }
        }
        throw new BankServer.Failure(404, "Account " + accountNo + " not found");
    }

    /** The deposit a request's sessionId names, started in this session. */
    private static Map<String, Object> deposit(BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Object deposit = session.values.get("deposit:" + request.get("sessionId"));
        if (deposit == null) {
            throw new BankServer.Failure(400, "The deposit session has expired. Please select the account again");
        }
        return (Map<String, Object>) deposit;
    }

    /** A check image: base64 of a JPEG or PNG picture. */
    private static boolean isImage(Object image) {
        if (image == null || String.valueOf(image).trim().isEmpty()) {
            return false;
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(String.valueOf(image));
        } catch (IllegalArgumentException e) {
            return false;
        }
        boolean jpeg = bytes.length > 3 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
        boolean png = bytes.length > 8 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        return jpeg || png;
    }

    private static Map<String, Object> checkError(String code, String description) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("errorCode", code);
        data.put("errorDesc", description);
        return BankServer.payload(data);
    }

    private static Map<String, Object> processCheck(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> deposit = deposit(session, request);
        BigDecimal amount;
        try {
            amount = new BigDecimal(String.valueOf(request.get("amount")).trim());
        } catch (NumberFormatException e) {
            throw new BankServer.Failure(400, "Please enter a valid amount");
        }
        if (amount.signum() <= 0) {
            throw new BankServer.Failure(400, "Please enter a valid amount");
        }
        if (request.get("frontImage") == null || request.get("rearImage") == null) {
            throw new BankServer.Failure(400, "Please capture the front and back of the check");
        }
        if (!isImage(request.get("frontImage")) || !isImage(request.get("rearImage"))) {
            return checkError("2001", "The check image could not be read. Please retake the front and back of the check");
        }
        BigDecimal perCheck = new BigDecimal(String.valueOf(limits(server, user).get("perCheckLimit")));
        if (amount.compareTo(perCheck) > 0) {
            return checkError("3001", "The amount exceeds your per check limit of $" + money(perCheck));
        }
        BigDecimal daily = dailyAvailable(server, user);
        if (amount.compareTo(daily) > 0) {
            return checkError("3002", "The amount exceeds your available daily deposit limit of $" + money(daily));
        }
        deposit.put("amount", money(amount));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sessionId", deposit.get("sessionId"));
        data.put("requestId", UUID.randomUUID().toString());
        data.put("errorCode", "0");
        data.put("errorDesc", "");
        return BankServer.payload(data);
    }

    /** The processed check is accepted: the account is credited and the deposit gets its confirmation. */
    private static Map<String, Object> acknowledge(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> deposit = deposit(session, request);
        if (deposit.get("amount") == null) {
            throw new BankServer.Failure(400, "The check has not been processed");
        }
        session.values.remove("deposit:" + deposit.get("sessionId"));
        Map<String, Object> account = account(server, user, deposit.get("accountNo"));
        BigDecimal amount = new BigDecimal((String) deposit.get("amount"));
        for (String balance : new String[]{"availableBalance", "ledgerBalance"}) {
            Map<String, Object> value = (Map<String, Object>) account.get(balance);
            value.put("amount", money(new BigDecimal(String.valueOf(value.get("amount"))).add(amount)));
        }
        List<Map<String, Object>> processed = list(deposits(server), "processed");
        String confirmationId = String.format("RDC%06d", 100001 + processed.size());
        String today = LocalDate.now().format(US);
        int sequence = 0;
        for (Map<String, Object> transaction : (List<Map<String, Object>>) server.bank.get("transactions")) {
            if (account.get("accountNo").equals(transaction.get("accountNo"))) {
                sequence = Math.max(sequence, Integer.parseInt(String.valueOf(transaction.get("sequence"))));
            }
        }
        Map<String, Object> transaction = new LinkedHashMap<>();
        transaction.put("accountNo", account.get("accountNo"));
        transaction.put("daysAgo", 0);
        transaction.put("description", "MOBILE CHECK DEPOSIT");
        transaction.put("reference", confirmationId);
        transaction.put("amount", deposit.get("amount"));
        transaction.put("debitOrCredit", "1");
        transaction.put("checkNumber", "");
        transaction.put("isPaperItem", false);
        transaction.put("transcode", "DEP");
        transaction.put("sequence", String.valueOf(sequence + 1));
        transaction.put("postedDate", today);
        ((List<Map<String, Object>>) server.bank.get("transactions")).add(transaction);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("confirmationId", confirmationId);
        record.put("userName", user.get("userName"));
        record.put("accountNo", account.get("accountNo"));
        record.put("amount", deposit.get("amount"));
        record.put("date", today);
        processed.add(record);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("confirmationId", confirmationId);
        return BankServer.payload(data);
    }

    /** Emails the confirmation of one of the user's deposits to the customer's address. */
    private static Map<String, Object> emailConfirmation(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        for (Map<String, Object> deposit : list(deposits(server), "processed")) {
            if (deposit.get("confirmationId").equals(request.get("confirmationNo")) && deposit.get("userName").equals(user.get("userName"))) {
                Map<String, Object> customer = (Map<String, Object>) ((Map<String, Object>) server.bank.get("customer")).get(AccountEndpoints.customerId(user));
                if (customer == null || customer.get("emailAddress") == null) {
                    throw new BankServer.Failure(400, "No email address is registered for this user");
                }
                deposit.put("emailedTo", customer.get("emailAddress"));
                return BankServer.ok("The deposit confirmation has been sent to " + customer.get("emailAddress"));
            }
        }
        throw new BankServer.Failure(404, "Deposit " + request.get("confirmationNo") + " not found");
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

}
