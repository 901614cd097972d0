/*
 * Stand-in of the bank's API server: the business wire endpoints. The customer's wire recipients are kept under
 * "wireRecipients" (each with the "history" of its earlier versions), the wires under "wires" and each user's wire
 * limits under "wireLimits". A wire waits for approval ("Pending") where the user's wire settings ask for a checker
 * (checkerMaker); an approved wire due today is processed: it debits its account and moves to the history.
 */
package bankserver;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
class WireEndpoints {
    /** The statuses of wires still to be processed, listed under the activities; all others belong to the history. */
    private static final List<String> OPEN = Arrays.asList("Pending", "Scheduled", "Initiator Action Required");

    static void register(BankServer server) {
        for (Map<String, Object> wire : server.list("wires")) {
            Object days = wire.remove("daysFromToday");
            if (days != null) {
                Map<String, Object> scheduled = (Map<String, Object>) wire.get("scheduledInfo");
                scheduled.put("scheduledDate", date(Integer.parseInt(String.valueOf(days))));
                String created = timestamp(Math.min(Integer.parseInt(String.valueOf(days)), 0) - 1);
                wire.put("createdOn", created);
                wire.put("updatedOn", "Pending".equals(wire.get("status")) ? created : timestamp(Math.min(Integer.parseInt(String.valueOf(days)), 0)));
            }
        }
        server.register("list/beneficiary", (session, request) -> listRecipients(server, session));
        server.register("add/beneficiary", (session, request) -> addRecipient(server, session, request));
        server.register("update/beneficiary", (session, request) -> updateRecipient(server, session, request));
        server.register("old/beneficiary/data", (session, request) -> recipientHistory(server, session, request));
        server.register("wireTransfer/Transactions/check", (session, request) -> checkRecipients(server, session, request));
        server.register("delete/beneficiary", (session, request) -> deleteRecipients(server, session, request));
        server.register("user/available/day/limits", (session, request) -> availableLimits(server, session));
        server.register("user/day/limits/validation", (session, request) -> validateLimits(server, session, request));
        server.register("add/wire/transfer", (session, request) -> saveWire(server, session, request, false));
        server.register("update/wire/transfer", (session, request) -> saveWire(server, session, request, true));
        server.register("list/wire/transfer/history", (session, request) -> activities(server, session, request));
        server.register("list/wire/transfer", (session, request) -> approvals(server, session, request));
        server.register("approvereject/wire", (session, request) -> approveReject(server, session, request));
        server.register("delete/wire/transfer", (session, request) -> deleteWires(server, session, request));
        server.register("wire/transfer/history", (session, request) -> history(server, session, request));
    }

    /** The login answer's privileges with the user's wire limits. */
    static void addLimits(BankServer server, Map<String, Object> user, Map<String, Object> login) {
        Map<String, Object> limits = (Map<String, Object>) ((Map<String, Object>) server.bank.getOrDefault("wireLimits", new LinkedHashMap<>())).get(user.get("userName"));
        if (limits != null && login.get("privileges") instanceof Map) {
            Map<String, Object> privileges = new LinkedHashMap<>((Map<String, Object>) login.get("privileges"));
            privileges.put("limits", java.util.Collections.singletonMap("wireLimits", limits));
            login.put("privileges", privileges);
        }
    }

    private static String text(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : String.valueOf(value).trim();
    }

    private static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    private static String date(int daysFromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, daysFromToday);
        return new SimpleDateFormat("MM/dd/yyyy").format(calendar.getTime());
    }

    private static String timestamp(int daysFromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, daysFromToday);
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(calendar.getTime());
    }

    static Date day(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
            format.setLenient(false);
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static BigDecimal money(String amount) {
        try {
            return new BigDecimal(amount.replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String customerId(Map<String, Object> user) {
        return AccountEndpoints.customerId(user);
    }

    /** The user's wire settings of the login answer: whether a second user must approve each wire. */
    private static boolean checkerMaker(Map<String, Object> user) {
        Map<String, Object> pagewise = map(map(map(user.get("profile")).get("systemConfiguration")).get("pagewiseConfig"));
        return Boolean.TRUE.equals(map(pagewise.get("wireTransfer")).get("checkerMaker"));
    }

    // ---------------------------------------------------------------- recipients

    /** The customer's recipients a user sees: all but those another user set as private. */
    private static List<Map<String, Object>> recipients(BankServer server, Map<String, Object> user) {
        List<Map<String, Object>> recipients = new ArrayList<>();
        for (Map<String, Object> recipient : server.list("wireRecipients")) {
            if (customerId(user).equals(text(recipient, "customerId"))
                    && (!"true".equals(text(recipient, "setAsPrivate")) || text(recipient, "userId").equals(user.get("userName")))) {
                recipients.add(recipient);
            }
        }
        return recipients;
    }

    private static Map<String, Object> recipient(BankServer server, Map<String, Object> user, String beneficiaryId) throws BankServer.Failure {
        if (beneficiaryId.isEmpty()) {
            throw new BankServer.Failure(400, "Please select a recipient");
        }
        for (Map<String, Object> recipient : recipients(server, user)) {
            if (beneficiaryId.equals(text(recipient, "beneficiaryId"))) {
                return recipient;
            }
        }
        throw new BankServer.Failure(404, "The recipient was not found");
    }

    /** A recipient as the app reads it (without its history). */
    private static Map<String, Object> shown(Map<String, Object> recipient) {
        Map<String, Object> shown = new LinkedHashMap<>(recipient);
        shown.remove("history");
        return shown;
    }

    private static Map<String, Object> listRecipients(BankServer server, BankServer.Session session) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> recipient : recipients(server, user)) {
            answer.add(shown(recipient));
        }
        return BankServer.payload(answer);
    }

    /** The recipient's fields of a request, checked as the bank does. */
    private static Map<String, Object> recipientFields(Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> bank = map(request.get("recipientBankInfo"));
        boolean international = !text(request, "country").isEmpty() || text(bank, "bankRoutingNo").matches("[A-Za-z]{6}[A-Za-z0-9]{2}([A-Za-z0-9]{3})?");
        String[][] required = {{text(request, "beneficiaryName"), "Please enter the recipient's name"},
                {text(request, "addressLine1"), "Please enter the recipient's address"}, {text(request, "city"), "Please enter the recipient's city"},
                {text(request, "state"), "Please enter the recipient's state"}, {international ? "-" : text(request, "zip"), "Please enter the recipient's zip code"},
                {text(bank, "accountNo"), "Please enter the recipient's account number"},
                {text(bank, "bankRoutingNo"), international ? "Please enter the SWIFT / BIC code" : "Please enter the routing number"},
                {text(bank, "bankName"), "Please enter the recipient's bank name"}};
        for (String[] field : required) {
            if (field[0].isEmpty()) {
                throw new BankServer.Failure(400, field[1]);
            }
        }
        if (!international && !text(bank, "bankRoutingNo").matches("[0-9]{9}")) {
            throw new BankServer.Failure(400, "The routing number must be 9 digits");
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        for (String key : new String[]{"beneficiaryName", "addressLine1", "addressLine2", "city", "state", "zip", "country"}) {
            fields.put(key, text(request, key));
        }
        fields.put("flag", international);
        fields.put("setAsPrivate", "true".equals(text(request, "setAsPrivate")));
        Map<String, Object> instruction = new LinkedHashMap<>(map(request.get("specialInstruction")));
        instruction.putIfAbsent("instruction1", "");
        fields.put("specialInstruction", instruction);
        Map<String, Object> bankInfo = new LinkedHashMap<>();
        bankInfo.put("accountNo", text(bank, "accountNo"));
        bankInfo.put("bankRoutingNo", text(bank, "bankRoutingNo"));
        bankInfo.put("bankName", text(bank, "bankName"));
        bankInfo.put("specialInstruction", map(bank.get("specialInstruction")));
        fields.put("recipientBankInfo", bankInfo);
        Map<String, Object> intermediate = new LinkedHashMap<>();
        intermediate.put("bankName", text(map(request.get("intermediateBank")), "bankName"));
        intermediate.put("bankRoutingNo", text(map(request.get("intermediateBank")), "bankRoutingNo"));
        fields.put("intermediateBank", intermediate);
        return fields;
    }

    private static void checkUniqueName(BankServer server, Map<String, Object> user, String name, String exceptId) throws BankServer.Failure {
        for (Map<String, Object> recipient : server.list("wireRecipients")) {
            if (customerId(user).equals(text(recipient, "customerId")) && name.equalsIgnoreCase(text(recipient, "beneficiaryName"))
                    && !text(recipient, "beneficiaryId").equals(exceptId)) {
                throw new BankServer.Failure(400, "A recipient named " + name + " already exists");
            }
        }
    }

    private static Map<String, Object> newRecipient(BankServer server, Map<String, Object> user, Map<String, Object> fields) throws BankServer.Failure {
        checkUniqueName(server, user, text(fields, "beneficiaryName"), "");
        int next = 1001;
        for (Map<String, Object> recipient : server.list("wireRecipients")) {
            next = Math.max(next, Integer.parseInt(text(recipient, "beneficiaryId").replaceAll("[^0-9]", "")) + 1);
        }
        Map<String, Object> recipient = new LinkedHashMap<>();
        recipient.put("beneficiaryId", "WB" + next);
        recipient.put("customerId", customerId(user));
        recipient.put("userId", user.get("userName"));
        recipient.put("userName", user.get("userName"));
        recipient.putAll(fields);
        recipient.put("createdOn", timestamp(0));
        recipient.put("updatedOn", timestamp(0));
        recipient.put("history", new ArrayList<>());
        server.list("wireRecipients").add(recipient);
        return recipient;
    }

    private static Map<String, Object> addRecipient(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> recipient = newRecipient(server, user, recipientFields(request));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("message", "Recipient " + recipient.get("beneficiaryName") + " added successfully");
        data.put("beneficiaryId", recipient.get("beneficiaryId"));
        return BankServer.payload(data);
    }

    /** An edit keeps the recipient's earlier version (who changed it last, and when) in its history. */
    private static Map<String, Object> updateRecipient(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> recipient = recipient(server, user, text(request, "beneficiaryId"));
        Map<String, Object> fields = recipientFields(request);
        checkUniqueName(server, user, text(fields, "beneficiaryName"), text(recipient, "beneficiaryId"));
        ((List<Object>) recipient.computeIfAbsent("history", k -> new ArrayList<>())).add(0, shown(recipient));
        recipient.putAll(fields);
        recipient.put("userName", user.get("userName"));
        recipient.put("updatedOn", timestamp(0));
        return BankServer.ok("Recipient " + recipient.get("beneficiaryName") + " updated successfully");
    }

    private static Map<String, Object> recipientHistory(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> recipient = recipient(server, user, text(request, "beneficiaryId"));
        return BankServer.payload(recipient.getOrDefault("history", new ArrayList<>()));
    }

    private static List<Map<String, Object>> recipientsOf(BankServer server, Map<String, Object> user, Map<String, Object> request) throws BankServer.Failure {
        Object requested = request.get("beneficiaryList");
        if (!(requested instanceof List) || ((List<Object>) requested).isEmpty()) {
            throw new BankServer.Failure(400, "Please select a recipient");
        }
        List<Map<String, Object>> recipients = new ArrayList<>();
        for (Object entry : (List<Object>) requested) {
            recipients.add(recipient(server, user, text(map(entry), "beneficiaryId")));
        }
        return recipients;
    }

    /** A recipient with wires still to be processed can't be deleted. */
    private static Map<String, Object> checkRecipients(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        for (Map<String, Object> recipient : recipientsOf(server, user, request)) {
            for (Map<String, Object> wire : server.list("wires")) {
                if (text(recipient, "beneficiaryId").equals(text(wire, "beneficiaryId")) && OPEN.contains(text(wire, "status"))) {
                    throw new BankServer.Failure(400, "Recipient " + recipient.get("beneficiaryName") + " has wires waiting to be processed");
                }
            }
        }
        return BankServer.ok("The recipients can be deleted");
    }

    private static Map<String, Object> deleteRecipients(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        checkRecipients(server, session, request);
        List<Map<String, Object>> recipients = recipientsOf(server, user, request);
        server.list("wireRecipients").removeAll(recipients);
        return BankServer.ok(recipients.size() == 1 ? "Recipient " + recipients.get(0).get("beneficiaryName") + " deleted successfully" : "Recipients deleted successfully");
    }

    // ---------------------------------------------------------------- limits

    private static Map<String, Object> limitsOf(BankServer server, Map<String, Object> user) throws BankServer.Failure {
        Map<String, Object> limits = (Map<String, Object>) map(server.bank.get("wireLimits")).get(user.get("userName"));
        if (limits == null) {
            throw new BankServer.Failure(403, "You are not authorized to send wires");
        }
        return limits;
    }

    private static boolean oneTime(String transferType) {
        return transferType.isEmpty() || transferType.equalsIgnoreCase("OneTime") || transferType.equalsIgnoreCase("One Time");
    }

    /** What the user may still wire today, one-time or recurring: the day's limit less the day's wires (but one being edited). */
    private static BigDecimal remaining(BankServer server, Map<String, Object> user, boolean oneTime, String exceptWireId) throws BankServer.Failure {
        BigDecimal remaining = money(text(limitsOf(server, user), oneTime ? "wireLimitPerDayOneTime" : "wireLimitPerDayRecurring"));
        String today = timestamp(0).substring(0, 10);
        for (Map<String, Object> wire : server.list("wires")) {
            if (text(wire, "userId").equals(user.get("userName")) && text(wire, "createdOn").startsWith(today)
                    && oneTime(text(map(wire.get("scheduledInfo")), "frequency")) == oneTime
                    && !Arrays.asList("Deleted", "Rejected", "Initiator Action Required").contains(text(wire, "status"))
                    && !text(wire, "wireTransferId").equals(exceptWireId)) {
                remaining = remaining.subtract(money(text(wire, "amount")));
            }
        }
        return remaining.max(BigDecimal.ZERO);
    }

    /** The bank's wire limits on an amount: per transaction (the error form), then the day's (limitAvailable false). */
    private static Map<String, Object> checkLimits(BankServer server, Map<String, Object> user, String amountText, String transferType,
                                                   String exceptWireId) throws BankServer.Failure {
        BigDecimal amount = money(amountText);
        if (amount == null || amount.signum() <= 0) {
            throw new BankServer.Failure(400, "Please enter a valid amount");
        }
        BigDecimal perTransaction = money(text(limitsOf(server, user), "wireLimitPerTranc"));
        if (amount.compareTo(perTransaction) > 0) {
            throw new BankServer.Failure(400, "The amount exceeds your wire limit of " + perTransaction.setScale(2) + " per transaction");
        }
        BigDecimal remaining = remaining(server, user, oneTime(transferType), exceptWireId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("limitAvailable", amount.compareTo(remaining) <= 0);
        data.put("remainingLimit", remaining.setScale(2).toPlainString());
        data.put("transferType", oneTime(transferType) ? "OneTime" : "Recurring");
        return data;
    }

    private static Map<String, Object> availableLimits(BankServer server, BankServer.Session session) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("wireLimitPerTranc", text(limitsOf(server, user), "wireLimitPerTranc"));
        data.put("remainingOneTimeLimit", remaining(server, user, true, "").setScale(2).toPlainString());
        data.put("remainingRecurringLimit", remaining(server, user, false, "").setScale(2).toPlainString());
        return BankServer.payload(data);
    }

    private static Map<String, Object> validateLimits(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        return BankServer.payload(checkLimits(server, user, text(request, "amount"), text(request, "transferType"), text(request, "wireTransferId")));
    }

    // ---------------------------------------------------------------- wires

    /** A wire of the customer's, by id. */
    private static Map<String, Object> wire(BankServer server, Map<String, Object> user, String wireTransferId) throws BankServer.Failure {
        for (Map<String, Object> wire : server.list("wires")) {
            if (wireTransferId.equals(text(wire, "wireTransferId")) && ownAccount(server, user, text(wire, "fromAccount"))) {
                return wire;
            }
        }
        throw new BankServer.Failure(404, "The wire " + wireTransferId + " was not found");
    }

    private static boolean ownAccount(BankServer server, Map<String, Object> user, String accountNo) {
        for (Map<String, Object> account : AccountEndpoints.accounts(server, user)) {
            if (text(account, "accountNo").equals(accountNo)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> balance(Map<String, Object> account, String key) {
        return map(account.get(key));
    }

    /** Processes a wire: debits its account (available and ledger balances); the bank refuses a wire the balance can't cover. */
    private static void process(BankServer server, Map<String, Object> user, Map<String, Object> wire) throws BankServer.Failure {
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("accountNo", wire.get("fromAccount"));
        Map<String, Object> account = AccountEndpoints.account(server, user, request);
        BigDecimal amount = money(text(wire, "amount"));
        BigDecimal available = money(text(balance(account, "availableBalance"), "amount"));
        if (amount.compareTo(available) > 0) {
            throw new BankServer.Failure(400, "The available balance of the account is not enough for this wire");
        }
        balance(account, "availableBalance").put("amount", available.subtract(amount).setScale(2).toPlainString());
        BigDecimal ledger = money(text(balance(account, "ledgerBalance"), "amount"));
        if (ledger != null) {
            balance(account, "ledgerBalance").put("amount", ledger.subtract(amount).setScale(2).toPlainString());
        }
        wire.put("status", "Processed");
        wire.put("confirmationNo", "WC" + text(wire, "wireTransferId").replaceAll("[^0-9]", ""));
        wire.put("transactionId", "TX" + System.currentTimeMillis() % 100000000);
    }

    /** A wire becomes due once approved (or at once without a checker): processed if dated today, else scheduled. */
    private static void release(BankServer server, Map<String, Object> user, Map<String, Object> wire) throws BankServer.Failure {
        Date date = day(text(map(wire.get("scheduledInfo")), "scheduledDate"));
        if (date != null && !date.after(day(date(0)))) {
            process(server, user, wire);
        } else {
            wire.put("status", "Scheduled");
        }
    }

    private static Map<String, Object> saveWire(BankServer server, BankServer.Session session, Map<String, Object> request, boolean update) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> wire = null;
        if (update) {
            wire = wire(server, user, text(request, "wireTransferId"));
            if (!OPEN.contains(text(wire, "status"))) {
                throw new BankServer.Failure(400, "A wire that has been processed can't be changed");
            }
        }
        String fromAccount = text(request, "fromAccount");
        if (fromAccount.isEmpty()) {
            throw new BankServer.Failure(400, "Please select an account");
        }
        Map<String, Object> accountRequest = new LinkedHashMap<>();
        accountRequest.put("accountNo", fromAccount);
        Map<String, Object> account = AccountEndpoints.account(server, user, accountRequest);
        if (AccountEndpoints.isLoan(account) || text(account, "accountType").equalsIgnoreCase("CD")) {
            throw new BankServer.Failure(400, "Wires can be sent from checking and savings accounts only");
        }
        Map<String, Object> scheduled = map(request.get("scheduledInfo"));
        Date date = day(text(scheduled, "scheduledDate"));
        if (date == null) {
            throw new BankServer.Failure(400, "Please select the transaction date");
        }
        if (date.before(day(date(0)))) {
            throw new BankServer.Failure(400, "The transaction date can't be in the past");
        }
        String frequency = text(scheduled, "frequency");
        if (frequency.isEmpty()) {
            throw new BankServer.Failure(400, "Please select the frequency");
        }
        if (!oneTime(frequency)) {
            Date expiry = day(text(scheduled, "expiryDate"));
            if (expiry == null || expiry.before(date)) {
                throw new BankServer.Failure(400, "Please select an expiration date after the transaction date");
            }
        }
        Map<String, Object> limits = checkLimits(server, user, text(request, "amount"), frequency, update ? text(wire, "wireTransferId") : "");
        if (!Boolean.TRUE.equals(limits.get("limitAvailable"))) {
            throw new BankServer.Failure(400, "The amount exceeds your remaining wire limit of " + limits.get("remainingLimit") + " for today");
        }
        String beneficiaryId = text(request, "beneficiaryId");
        Map<String, Object> beneficiary;
        if (beneficiaryId.isEmpty() || beneficiaryId.equals("default")) {
            Map<String, Object> fields = recipientFields(request);
            if (Boolean.TRUE.equals(request.get("isAddBenAndContinue"))) {
                Map<String, Object> saved = newRecipient(server, user, fields);
                beneficiaryId = text(saved, "beneficiaryId");
                beneficiary = shown(saved);
            } else {
                beneficiaryId = "";
                beneficiary = fields;
            }
        } else {
            beneficiary = shown(recipient(server, user, beneficiaryId));
        }
        if (wire == null) {
            int next = 5001;
            for (Map<String, Object> other : server.list("wires")) {
                next = Math.max(next, Integer.parseInt(text(other, "wireTransferId").replaceAll("[^0-9]", "")) + 1);
            }
            wire = new LinkedHashMap<>();
            wire.put("wireTransferId", "WT" + next);
            wire.put("userId", user.get("userName"));
            wire.put("userName", user.get("userName"));
            wire.put("createdOn", timestamp(0));
            server.list("wires").add(wire);
        }
        wire.put("fromAccount", fromAccount);
        wire.put("fromAccountType", account.get("accountType"));
        wire.put("amount", money(text(request, "amount")).setScale(2).toPlainString());
        wire.put("currency", "USD");
        wire.put("beneficiaryId", beneficiaryId);
        wire.put("beneficiary", beneficiary);
        Map<String, Object> schedule = new LinkedHashMap<>();
        schedule.put("scheduledDate", text(scheduled, "scheduledDate"));
        schedule.put("scheduledType", oneTime(frequency) ? "OneTime" : "Recurring");
        schedule.put("frequency", frequency);
        schedule.put("expiryDate", oneTime(frequency) ? "" : text(scheduled, "expiryDate"));
        wire.put("scheduledInfo", schedule);
        wire.put("updatedOn", timestamp(0));
        for (String key : new String[]{"rejectBy", "rejectReason", "rejectedOn"}) {
            wire.remove(key);
        }
        if (checkerMaker(user)) {
            wire.put("status", "Pending");
        } else {
            release(server, user, wire);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("message", "Pending".equals(wire.get("status")) ? "Wire " + wire.get("wireTransferId") + " has been sent for approval"
                : "Wire " + wire.get("wireTransferId") + " is " + String.valueOf(wire.get("status")).toLowerCase());
        data.put("wireTransfer", view(server, wire));
        return BankServer.payload(data);
    }

    /** A wire as the app's lists read it. */
    private static Map<String, Object> view(BankServer server, Map<String, Object> wire) {
        Map<String, Object> view = new LinkedHashMap<>(wire);
        Map<String, Object> beneficiary = map(wire.get("beneficiary"));
        if (beneficiary.isEmpty()) {
            for (Map<String, Object> recipient : server.list("wireRecipients")) {
                if (text(recipient, "beneficiaryId").equals(text(wire, "beneficiaryId"))) {
                    beneficiary = shown(recipient);
                }
            }
        }
        view.put("beneficiary", beneficiary);
        view.put("beneficiaryName", text(beneficiary, "beneficiaryName"));
        view.put("setAsPrivate", text(beneficiary, "setAsPrivate"));
        Map<String, Object> scheduled = map(wire.get("scheduledInfo"));
        view.put("recurringSchldDate", text(scheduled, "scheduledDate"));
        view.put("recurringNextDate", text(scheduled, "scheduledDate"));
        for (String key : new String[]{"rejectBy", "rejectReason", "rejectedOn", "confirmationNo", "transactionId", "authorizedByUserName", "authorizedAt"}) {
            view.putIfAbsent(key, "");
        }
        return view;
    }

    /** The request's accounts that are the customer's (all the customer's accounts where the request names none). */
    private static List<String> accountsOf(BankServer server, Map<String, Object> user, Map<String, Object> request) {
        List<String> accounts = new ArrayList<>();
        Object requested = request.get("accountsArray");
        for (Map<String, Object> account : AccountEndpoints.accounts(server, user)) {
            String accountNo = text(account, "accountNo");
            if (!(requested instanceof List) || ((List<Object>) requested).isEmpty() || ((List<Object>) requested).contains(accountNo)) {
                accounts.add(accountNo);
            }
        }
        return accounts;
    }

    private static List<Map<String, Object>> wires(BankServer server, List<String> accounts, boolean open) {
        List<Map<String, Object>> wires = new ArrayList<>();
        for (Map<String, Object> wire : server.list("wires")) {
            if (accounts.contains(text(wire, "fromAccount")) && OPEN.contains(text(wire, "status")) == open) {
                wires.add(0, view(server, wire));
            }
        }
        return wires;
    }

    private static Map<String, Object> activities(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        return BankServer.payload(wires(server, accountsOf(server, user, request), true));
    }

    /** The wires waiting for approval, a page at a time (start, length) with their count. */
    private static Map<String, Object> approvals(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        String status = text(request, "status").isEmpty() ? "Pending" : text(request, "status");
        List<Map<String, Object>> waiting = new ArrayList<>();
        for (Map<String, Object> wire : wires(server, accountsOf(server, user, request), true)) {
            if (status.equalsIgnoreCase(text(wire, "status"))) {
                waiting.add(wire);
            }
        }
        int start = request.get("start") instanceof Number ? ((Number) request.get("start")).intValue() : 0;
        int length = request.get("length") instanceof Number ? ((Number) request.get("length")).intValue() : waiting.size();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", String.valueOf(waiting.size()));
        data.put("data", waiting.subList(Math.min(start, waiting.size()), Math.min(start + Math.max(length, 0), waiting.size())));
        return BankServer.payload(data);
    }

    /** Approves and rejects pending wires; the initiator of a wire may not approve it, and a rejection needs a reason. */
    private static Map<String, Object> approveReject(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        List<Map<String, Object>> approve = new ArrayList<>(), reject = new ArrayList<>();
        for (Object entry : request.get("approveWireTransferList") instanceof List ? (List<Object>) request.get("approveWireTransferList") : new ArrayList<>()) {
            approve.add(map(entry));
        }
        for (Object entry : request.get("rejectWireTransferList") instanceof List ? (List<Object>) request.get("rejectWireTransferList") : new ArrayList<>()) {
            reject.add(map(entry));
        }
        if (approve.isEmpty() && reject.isEmpty()) {
            throw new BankServer.Failure(400, "Please select a wire to approve or reject");
        }
        for (Map<String, Object> entry : approve) {
            Map<String, Object> wire = pending(server, user, text(entry, "wireTransferId"));
            if (text(wire, "userId").equals(user.get("userName"))) {
                throw new BankServer.Failure(400, "A wire can't be approved by the user who initiated it");
            }
        }
        for (Map<String, Object> entry : reject) {
            pending(server, user, text(entry, "id"));
            if (text(entry, "reason").isEmpty()) {
                throw new BankServer.Failure(400, "Please enter the reason for rejecting the wire");
            }
        }
        for (Map<String, Object> entry : approve) {
            Map<String, Object> wire = pending(server, user, text(entry, "wireTransferId"));
            release(server, user, wire);
            wire.put("authorizedByUserId", user.get("userName"));
            wire.put("authorizedByUserName", user.get("userName"));
            wire.put("authorizedAt", timestamp(0));
            wire.put("updatedOn", timestamp(0));
        }
        for (Map<String, Object> entry : reject) {
            Map<String, Object> wire = pending(server, user, text(entry, "id"));
            wire.put("status", "Initiator Action Required");
            wire.put("rejectBy", user.get("userName"));
            wire.put("rejectReason", text(entry, "reason"));
            wire.put("rejectedOn", new SimpleDateFormat("MM/dd/yyyy").format(new Date()));
            wire.put("updatedOn", timestamp(0));
        }
        return BankServer.ok(approve.isEmpty() ? "Wire rejected successfully" : reject.isEmpty() ? "Wire approved successfully" : "Wires approved and rejected successfully");
    }

    private static Map<String, Object> pending(BankServer server, Map<String, Object> user, String wireTransferId) throws BankServer.Failure {
        Map<String, Object> wire = wire(server, user, wireTransferId);
        if (!"Pending".equals(wire.get("status"))) {
            throw new BankServer.Failure(400, "The wire " + wireTransferId + " is not waiting for approval");
        }
        return wire;
    }

    /** Deletes wires not yet processed: they leave the activities and show as deleted in the history. */
    private static Map<String, Object> deleteWires(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Object requested = request.get("wireTransferList");
        if (!(requested instanceof List) || ((List<Object>) requested).isEmpty()) {
            throw new BankServer.Failure(400, "Please select a wire to delete");
        }
        List<Map<String, Object>> wires = new ArrayList<>();
        for (Object entry : (List<Object>) requested) {
            Map<String, Object> wire = wire(server, user, text(map(entry), "wireTransferId"));
            if (!OPEN.contains(text(wire, "status"))) {
                throw new BankServer.Failure(400, "The wire " + wire.get("wireTransferId") + " has already been processed");
            }
            wires.add(wire);
        }
        for (Map<String, Object> wire : wires) {
            wire.put("status", "Deleted");
            wire.put("updatedOn", timestamp(0));
        }
        return BankServer.ok(wires.size() == 1 ? "Wire " + wires.get(0).get("wireTransferId") + " deleted successfully" : "Wires deleted successfully");
    }

    /** The processed (and deleted) wires whose last change falls between the request's dates. */
    private static Map<String, Object> history(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Date from = day(text(request, "fromDate")), to = day(text(request, "toDate"));
        if (from == null || to == null) {
            throw new BankServer.Failure(400, "Please select the from and to dates");
        }
        if (from.after(to)) {
            throw new BankServer.Failure(400, "The from date must be before the to date");
        }
        List<Map<String, Object>> history = new ArrayList<>();
        for (Map<String, Object> wire : wires(server, accountsOf(server, user, request), false)) {
            Date changed = day(text(wire, "updatedOn").length() >= 10 ? text(wire, "updatedOn").substring(5, 7) + "/"
                    + text(wire, "updatedOn").substring(8, 10) + "/" + text(wire, "updatedOn").substring(0, 4) : "");
            if (changed != null && !changed.before(from) && !changed.after(to)) {
                history.add(wire);
            }
        }
        return BankServer.payload(history);
    }
}
