/*
 * Stand-in of the bank's API server: the customer services' endpoints (order checks, stop payments).
 * Seeded check orders and stop payments carry "daysAgo", dated from the day the server starts.
 * The mPassbook screen uses the transaction inquiry and download of TransactionEndpoints.
 */
package bankserver;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
class ServiceEndpoints {
    private static final DateTimeFormatter US = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final DateTimeFormatter IN = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /** Checks in one box of an order, and the most boxes one order may hold. */
    private static final int CHECKS_PER_BOX = 100;
    private static final int MAX_BOXES = 5;
    /** A stop payment holds for six months after the request. */
    private static final int STOP_MONTHS = 6;
    /** The most checks one stop payment of a range may cover. */
    private static final int MAX_STOP_RANGE = 50;

    static void register(BankServer server) {
        LocalDate today = LocalDate.now();
        for (String key : new String[]{"checkOrders", "stopPayments"}) {
            for (Map<String, Object> entry : server.list(key)) {
                if (entry.get("requestedOn") == null && entry.get("daysAgo") != null) {
                    entry.put("requestedOn", today.minusDays(((Number) entry.get("daysAgo")).longValue()).toString());
                }
            }
        }
        server.register("order/check", (session, request) -> orderChecks(server, session, request));
        server.register("stop/payment", (session, request) -> stopPayment(server, session, request));
        server.register("list/stop/payment", (session, request) -> listStopPayments(server, session, request));
    }

    private static Map<String, Object> profile(Map<String, Object> user) {
        return (Map<String, Object>) user.get("profile");
    }

    private static boolean india(BankServer server, Map<String, Object> user) {
        Object geo = profile(user).get("geo");
        if (geo == null) {
            geo = ((Map<String, Object>) server.bank.get("loginProfile")).get("geo");
        }
        return "IN".equals(geo);
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString().trim();
    }

    /** The user's own account of the request's accountNo. */
    private static Map<String, Object> account(BankServer server, Map<String, Object> user, Object accountNo) throws BankServer.Failure {
        if (text(accountNo).isEmpty()) {
            throw new BankServer.Failure(400, "Please select an account");
        }
        for (Map<String, Object> account : AccountEndpoints.accounts(server, user)) {
            if (account.get("accountNo").equals(text(accountNo))) {
                return account;
            }
        }
        throw new BankServer.Failure(400, "Invalid account number");
    }

    private static long number(Object value, String message) throws BankServer.Failure {
        String text = text(value);
        if (!text.matches("\\d{1,12}")) {
            throw new BankServer.Failure(400, message);
        }
        return Long.parseLong(text);
    }

    private static Map<String, Object> orderChecks(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> account = account(server, user, request.get("accountNo"));
        String type = String.valueOf(account.get("accountType"));
        if (!type.equals("CHECKING") && !type.equals("SAVINGS") && !type.equals("SB") && !type.equals("CR") && !type.equals("OD")) {
            throw new BankServer.Failure(400, "Checks cannot be ordered for this account");
        }
        Map<String, Object> options = (Map<String, Object>) profile(user).get("checkOrder");
        if (options == null) {
            throw new BankServer.Failure(400, "Check orders are not available");
        }
        Map<String, Object> order = new LinkedHashMap<>();
        String message;
        if (india(server, user)) {
            String books = text(request.get("noOfCheckBooks"));
            String leaves = text(request.get("noOfCheckLeaves"));
            if (!contains(options.get("noOfCheckBooks"), books)) {
                throw new BankServer.Failure(400, "Please select the number of cheque books");
            }
            if (!contains(options.get("noOfCheckLeaves"), leaves)) {
                throw new BankServer.Failure(400, "Please select the number of cheque leaves");
            }
            order.put("noOfCheckBooks", books);
            order.put("noOfCheckLeaves", leaves);
            message = "Your request for " + books + " cheque book(s) of " + leaves + " leaves has been placed";
        } else {
            long start = number(request.get("startingCheckNo"), "Please enter a valid starting check number");
            long boxes = number(request.get("noOfBoxes"), "Please enter the number of boxes");
            if (boxes < 1 || boxes > MAX_BOXES) {
                throw new BankServer.Failure(400, "You can order 1 to " + MAX_BOXES + " boxes at a time");
            }
            if (!contains(options.get("designOptions"), text(request.get("design")))) {
                throw new BankServer.Failure(400, "Please select a design");
            }
            String style = text(request.get("style"));
            if (!style.equals("Wallet") && !style.equals("Duplicate")) {
                throw new BankServer.Failure(400, "Please select a style");
            }
            long end = start + boxes * CHECKS_PER_BOX - 1;
            for (Map<String, Object> earlier : server.list("checkOrders")) {
                if (account.get("accountNo").equals(earlier.get("accountNo")) && earlier.get("startingCheckNo") != null) {
                    long from = Long.parseLong((String) earlier.get("startingCheckNo"));
                    long to = from + Long.parseLong((String) earlier.get("noOfBoxes")) * CHECKS_PER_BOX - 1;
                    if (start <= to && end >= from) {
                        throw new BankServer.Failure(400, "Check numbers " + from + " to " + to + " were already ordered for this account");
                    }
                }
            }
            order.put("startingCheckNo", String.valueOf(start));
            order.put("noOfBoxes", String.valueOf(boxes));
            order.put("design", text(request.get("design")));
            order.put("style", style);
            order.put("comments", text(request.get("comments")));
            message = null;
        }
        String orderId = "CO-" + (1001 + server.list("checkOrders").size());
        order.put("orderId", orderId);
        order.put("userName", user.get("userName"));
        order.put("accountNo", account.get("accountNo"));
        order.put("provider", options.get("provider"));
        order.put("requestedOn", LocalDate.now().toString());
        server.list("checkOrders").add(order);
        if (message == null) {
            message = "Your check order " + orderId + " for " + order.get("noOfBoxes") + " box(es) of " + order.get("design")
                    + " checks starting at " + order.get("startingCheckNo") + " has been placed";
        } else {
            message = message + " (" + orderId + ")";
        }
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("statusCode", "200");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("provider", options.get("provider"));
        answer.put("message", message);
        answer.put("status", status);
        return BankServer.payload(answer);
    }

    private static boolean contains(Object options, String value) {
        if (options instanceof List) {
            for (Object option : (List<Object>) options) {
                if (String.valueOf(option).equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean active(Map<String, Object> stop) {
        return !LocalDate.parse((String) stop.get("requestedOn")).plusMonths(STOP_MONTHS).isBefore(LocalDate.now());
    }

    private static Map<String, Object> stopPayment(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> account = account(server, user, request.get("accountNo"));
        String check = india(server, user) ? "cheque" : "check";
        Map<String, Object> checkInfo = request.get("checkInfo") instanceof Map ? (Map<String, Object>) request.get("checkInfo") : new LinkedHashMap<>();
        Map<String, Object> numbers = checkInfo.get("checkNumber") instanceof Map ? (Map<String, Object>) checkInfo.get("checkNumber") : new LinkedHashMap<>();
        Map<String, Object> amounts = checkInfo.get("amount") instanceof Map ? (Map<String, Object>) checkInfo.get("amount") : new LinkedHashMap<>();
        long from = number(numbers.get("checkNoFrom"), "Please enter a valid " + check + " number");
        long to = text(numbers.get("checkNoTo")).isEmpty() ? from : number(numbers.get("checkNoTo"), "Please enter a valid " + check + " number");
        if ("single".equals(request.get("transaction")) && from != to) {
            throw new BankServer.Failure(400, "Please enter one " + check + " number");
        }
        if (from > to) {
            throw new BankServer.Failure(400, "From " + check + " number should not be greater than To " + check + " number");
        }
        if (to - from >= MAX_STOP_RANGE) {
            throw new BankServer.Failure(400, "A stop payment can cover at most " + MAX_STOP_RANGE + " " + check + "s");
        }
        String amountFrom = amount(amounts.get("amountFrom"));
        String amountTo = amount(amounts.get("amountTo"));
        if (!amountFrom.isEmpty() && !amountTo.isEmpty() && new BigDecimal(amountFrom).compareTo(new BigDecimal(amountTo)) > 0) {
            throw new BankServer.Failure(400, "From amount should not be greater than To amount");
        }
        if (!india(server, user) && text(request.get("reason")).isEmpty()) {
            throw new BankServer.Failure(400, "Please enter the reason for the stop payment");
        }
        for (Map<String, Object> stop : server.list("stopPayments")) {
            if (account.get("accountNo").equals(stop.get("accountNo")) && active(stop)
                    && from <= Long.parseLong((String) stop.get("checkNoTo")) && to >= Long.parseLong((String) stop.get("checkNoFrom"))) {
                throw new BankServer.Failure(400, "A stop payment already exists for " + check + " number "
                        + (stop.get("checkNoFrom").equals(stop.get("checkNoTo")) ? stop.get("checkNoFrom") : stop.get("checkNoFrom") + " to " + stop.get("checkNoTo")));
            }
        }
        for (Map<String, Object> transaction : server.list("transactions")) {
            String paid = text(transaction.get("checkNumber"));
            if (account.get("accountNo").equals(transaction.get("accountNo")) && paid.matches("\\d+")
                    && Long.parseLong(paid) >= from && Long.parseLong(paid) <= to) {
                throw new BankServer.Failure(400, "The " + check + " number " + paid + " has already been paid");
            }
        }
        Map<String, Object> stop = new LinkedHashMap<>();
        stop.put("accountNo", account.get("accountNo"));
        stop.put("paymentType", text(request.get("paymentType")).isEmpty() ? "CHECK" : text(request.get("paymentType")));
        stop.put("checkNoFrom", String.valueOf(from));
        stop.put("checkNoTo", String.valueOf(to));
        stop.put("amountFrom", amountFrom);
        stop.put("amountTo", amountTo);
        stop.put("reason", text(request.get("reason")));
        stop.put("payee", text(request.get("payee")));
        stop.put("comments", text(request.get("comments")));
        stop.put("requestedOn", LocalDate.now().toString());
        server.list("stopPayments").add(stop);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("message", "Stop payment placed for " + check + " number " + (from == to ? String.valueOf(from) : from + " to " + to)
                + " until " + expiration(server, user, stop));
        return BankServer.payload(answer);
    }

    private static String amount(Object value) throws BankServer.Failure {
        String text = text(value).replace(",", "");
        if (text.isEmpty()) {
            return "";
        }
        try {
            BigDecimal amount = new BigDecimal(text);
            if (amount.signum() <= 0) {
                throw new NumberFormatException();
            }
            return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            throw new BankServer.Failure(400, "Please enter a valid amount");
        }
    }

    private static String expiration(BankServer server, Map<String, Object> user, Map<String, Object> stop) {
        return LocalDate.parse((String) stop.get("requestedOn")).plusMonths(STOP_MONTHS).format(india(server, user) ? IN : US);
    }

    private static Map<String, Object> listStopPayments(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        if (!(request.get("accounts") instanceof List) || ((List<Object>) request.get("accounts")).isEmpty()) {
            throw new BankServer.Failure(400, "Please select an account");
        }
        List<String> accounts = new ArrayList<>();
        for (Object accountNo : (List<Object>) request.get("accounts")) {
            accounts.add((String) account(server, user, accountNo).get("accountNo"));
        }
        List<Map<String, Object>> stops = new ArrayList<>();
        for (Map<String, Object> stop : server.list("stopPayments")) {
            if (accounts.contains(stop.get("accountNo")) && active(stop)) {
                Map<String, Object> numbers = new LinkedHashMap<>();
                numbers.put("checkNoFrom", stop.get("checkNoFrom"));
                numbers.put("checkNoTo", stop.get("checkNoTo"));
                Map<String, Object> amounts = new LinkedHashMap<>();
                amounts.put("amountFrom", stop.get("amountFrom"));
                amounts.put("amountTo", stop.get("amountTo"));
                Map<String, Object> checkInfo = new LinkedHashMap<>();
                checkInfo.put("checkNumber", numbers);
                checkInfo.put("amount", amounts);
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("accountNo", stop.get("accountNo"));
                entry.put("paymentType", stop.get("paymentType"));
                entry.put("reason", stop.get("reason"));
                entry.put("expirationDate", expiration(server, user, stop));
                entry.put("checkInfo", checkInfo);
                stops.add(entry);
            }
        }
        return BankServer.payload(stops);
    }
}
