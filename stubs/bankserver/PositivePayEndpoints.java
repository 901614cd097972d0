/*
 * Stand-in of the bank's API server: positive pay. Issued checks ("issues": manual input, file import, history, edit,
 * delete; issue dates in the server's form yyyy-MM-dd'T'HH:mm:ss.SSS) and the checks presented that match no issue
 * ("exceptions": list, pay / no-pay decision), each kept per user.
 */
package bankserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
class PositivePayEndpoints {
    private static final String DATE = "MM/dd/yyyy", SERVER_DATE = "yyyy-MM-dd'T'HH:mm:ss.SSS";

    static void register(BankServer server) {
        server.register("add/issue/input", (session, request) -> addIssues(server, session, request, "manual"));
        server.register("add/file/issue/input", (session, request) -> addIssues(server, session, request, "file"));
        server.register("update/issue/input", (session, request) -> updateIssue(server, session, request));
        server.register("list/issue/input", (session, request) -> listIssues(server, session, request));
        server.register("delete/issue/input", (session, request) -> deleteIssues(server, session, request));
        server.register("user/pospay/exceptions", (session, request) -> listExceptions(server, session));
        server.register("update/exceptions/status", (session, request) -> decide(server, session, request));
    }

    /** The user's accounts that take positive pay: checking and savings. */
    static List<String> positivePayAccounts(BankServer server, Map<String, Object> user) {
        List<String> accountNos = new ArrayList<>();
        for (Map<String, Object> account : AccountEndpoints.accounts(server, user)) {
            String type = String.valueOf(account.get("accountType")).toUpperCase();
            if (type.equals("CHECKING") || type.equals("SAVINGS")) {
                accountNos.add(String.valueOf(account.get("accountNo")));
            }
        }
        return accountNos;
    }

    /** customer/inquiry's customerPositivePayAccounts. */
    static List<Map<String, Object>> customerPositivePayAccounts(BankServer server, Map<String, Object> user) {
        List<Map<String, Object>> accounts = new ArrayList<>();
        for (String accountNo : positivePayAccounts(server, user)) {
            accounts.add(Collections.singletonMap("accountNo", accountNo));
        }
        return accounts;
    }

    private static String text(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? "" : String.valueOf(value).trim();
    }

    private static Map<String, Object> issued(BankServer server, String userName, String accountNo, String checkNo) {
        for (Map<String, Object> issue : server.list("issues")) {
            if (userName.equals(issue.get("userName")) && accountNo.equals(issue.get("accountNo")) && checkNo.equals(issue.get("checkNo"))) {
                return issue;
            }
        }
        return null;
    }

    /** Why a check can't be issued as asked (null when it can); `self` is the issue being edited, if any. */
    private static String refusal(BankServer server, String userName, List<String> accounts, Map<String, Object> item, List<String> seen, Map<String, Object> self) {
        String accountNo = text(item, "accountNo"), checkNo = text(item, "checkNo"), status = text(item, "status");
        if (!accounts.contains(accountNo)) {
            return "Account " + accountNo + " is not enabled for positive pay";
        }
        if (!checkNo.matches("\\d+")) {
            return "Please enter a valid check number";
        }
        if (seen.contains(accountNo + "/" + checkNo)) {
            return "Check number " + checkNo + " is entered twice";
        }
        seen.add(accountNo + "/" + checkNo);
        Map<String, Object> existing = issued(server, userName, accountNo, checkNo);
        if (status.equals("Pending")) {
            if (existing != null && existing != self && !"Void".equals(existing.get("status"))) {
                return "Check number " + checkNo + " is already issued on this account";
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(text(item, "amount"));
            } catch (NumberFormatException e) {
                amount = BigDecimal.ZERO;
            }
            if (amount.signum() <= 0 || WireEndpoints.day(text(item, "issueDate")) == null) {
                return "Please enter the amount and issue date of check number " + checkNo;
            }
        } else if (status.equals("Delete")) {
            if (existing == null) {
                return "Check number " + checkNo + " has not been issued on this account";
            }
        } else if (!status.equals("Void")) {
            return "Please choose a transaction type for check number " + checkNo;
        }
        return null;
    }

    /** An issue date as the app sends it (MM/dd/yyyy), in the server's form; empty when none is given. */
    private static String serverDate(String date) {
        Date day = WireEndpoints.day(date);
        return day == null ? "" : new SimpleDateFormat(SERVER_DATE).format(day);
    }

    private static Map<String, Object> result(Map<String, Object> item, Object oldStatus, String status) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("oldStatus", oldStatus);
        for (String key : new String[]{"accountNo", "checkNo", "amount", "payeeName"}) {
            result.put(key, text(item, key));
        }
        result.put("date", serverDate(text(item, "issueDate")));
        result.put("status", status);
        return result;
    }

    /**
     * Issues the checks of a manual input (any refused check refuses them all) or of an imported file (a refused row,
     * or one the app already marked, is left out and answered with its reason as its status).
     */
    private static Map<String, Object> addIssues(BankServer server, BankServer.Session session, Map<String, Object> request, String type) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        String userName = String.valueOf(user.get("userName"));
        Object given = request.get(type.equals("file") ? "fileIssueInputList" : "manualIssueInputList");
        if (!(given instanceof List) || ((List<Object>) given).isEmpty()) {
            throw new BankServer.Failure(400, "Please add at least one check");
        }
        List<String> accounts = positivePayAccounts(server, user);
        List<Map<String, Object>> items = new ArrayList<>(), finalResponse = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, Object> item : (List<Map<String, Object>>) given) {
            String status = text(item, "status");
            String refused = type.equals("file") && !status.matches("Pending|Void|Delete") ? status : refusal(server, userName, accounts, item, seen, null);
            if (refused == null) {
                items.add(item);
            } else if (type.equals("file")) {
                finalResponse.add(result(item, "", refused));
            } else {
                throw new BankServer.Failure(400, refused);
            }
        }
        String today = new SimpleDateFormat(DATE).format(new Date());
        for (Map<String, Object> item : items) {
            String accountNo = text(item, "accountNo"), checkNo = text(item, "checkNo"), status = text(item, "status");
            Map<String, Object> issue = issued(server, userName, accountNo, checkNo);
            finalResponse.add(result(item, issue == null ? "" : issue.get("status"), status));
            if (status.equals("Delete")) {
                server.list("issues").remove(issue);
            } else {
                if (issue == null) {
                    issue = new LinkedHashMap<>();
                    issue.put("issueInputId", "PP" + System.nanoTime());
                    issue.put("userName", userName);
                    issue.put("accountNo", accountNo);
                    issue.put("checkNo", checkNo);
                    server.list("issues").add(issue);
                }
                issue.put("amount", text(item, "amount"));
                issue.put("date", serverDate(text(item, "issueDate")));
                issue.put("payeeName", text(item, "payeeName"));
                issue.put("status", status);
                issue.put("type", type);
                issue.put("createdOn", today);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("message", items.size() + " issue input(s) submitted successfully");
        data.put("finalResponse", finalResponse);
        return BankServer.payload(data);
    }

    /** Edits an issue: its check number, amount, issue date, payee and status (its account stays); Delete removes it. */
    private static Map<String, Object> updateIssue(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        String userName = String.valueOf(user.get("userName"));
        for (Map<String, Object> issue : server.list("issues")) {
            if (userName.equals(issue.get("userName")) && text(request, "issueInputId").equals(issue.get("issueInputId"))) {
                Map<String, Object> item = new LinkedHashMap<>(request);
                item.put("accountNo", issue.get("accountNo"));
                String refused = refusal(server, userName, positivePayAccounts(server, user), item, new ArrayList<>(), issue);
                if (refused != null) {
                    throw new BankServer.Failure(400, refused);
                }
                if (text(item, "status").equals("Delete")) {
                    server.list("issues").remove(issue);
                    return BankServer.ok("Check number " + issue.get("checkNo") + " is deleted");
                }
                issue.put("checkNo", text(item, "checkNo"));
                issue.put("amount", text(item, "amount"));
                issue.put("date", serverDate(text(item, "issueDate")));
                issue.put("payeeName", text(item, "payeeName"));
                issue.put("status", text(item, "status"));
                return BankServer.ok("Check number " + issue.get("checkNo") + " is updated");
            }
        }
        throw new BankServer.Failure(404, "Issue input " + text(request, "issueInputId") + " was not found");
    }

    private static Date date(Map<String, Object> request, String key) throws BankServer.Failure {
        Date date = WireEndpoints.day(text(request, key));
        if (date == null) {
            throw new BankServer.Failure(400, "Please enter a valid " + (key.equals("fromDate") ? "from" : "to") + " date");
        }
        return date;
    }

    private static Map<String, Object> listIssues(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Date from = date(request, "fromDate"), to = date(request, "toDate");
        if (from.after(to)) {
            throw new BankServer.Failure(400, "From date must not be after to date");
        }
        String type = text(request, "type").toLowerCase();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> issue : server.list("issues")) {
            if (!user.get("userName").equals(issue.get("userName"))) {
                continue;
            }
            if (!type.isEmpty() && !type.equals("all") && !type.equalsIgnoreCase(text(issue, "type"))) {
                continue;
            }
            Date created = date(issue, "createdOn");
            if (created.before(from) || created.after(to)) {
                continue;
            }
            Map<String, Object> entry = new LinkedHashMap<>(issue);
            entry.remove("userName");
            entry.remove("createdOn");
            entry.put("_id", issue.get("issueInputId"));
            found.add(entry);
        }
        return BankServer.payload(found);
    }

    private static Map<String, Object> deleteIssues(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Object given = request.get("issueInputList");
        if (!(given instanceof List) || ((List<Object>) given).isEmpty()) {
            throw new BankServer.Failure(400, "Please select the issue inputs to delete");
        }
        List<Map<String, Object>> doomed = new ArrayList<>();
        for (Map<String, Object> item : (List<Map<String, Object>>) given) {
            Map<String, Object> found = null;
            for (Map<String, Object> issue : server.list("issues")) {
                if (user.get("userName").equals(issue.get("userName")) && text(item, "issueInputId").equals(issue.get("issueInputId"))) {
                    found = issue;
                }
            }
            if (found == null) {
                throw new BankServer.Failure(404, "Issue input " + text(item, "issueInputId") + " was not found");
            }
            doomed.add(found);
        }
        server.list("issues").removeAll(doomed);
        return BankServer.ok(doomed.size() + " issue input(s) deleted successfully");
    }

    private static Map<String, Object> listExceptions(BankServer server, BankServer.Session session) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> exception : server.list("exceptions")) {
            if (user.get("userName").equals(exception.get("userName"))) {
                Map<String, Object> entry = new LinkedHashMap<>(exception);
                entry.remove("userName");
                found.add(entry);
            }
        }
        return BankServer.payload(found);
    }

    private static Map<String, Object> decide(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        String status = text(request, "status");
        if (!status.equals("Accepted") && !status.equals("Rejected")) {
            throw new BankServer.Failure(400, "Please choose pay or no pay");
        }
        for (Map<String, Object> exception : server.list("exceptions")) {
            if (user.get("userName").equals(exception.get("userName")) && text(request, "id").equals(exception.get("_id"))) {
                exception.put("status", status);
                return BankServer.ok("Check number " + exception.get("checkNo") + (status.equals("Accepted") ? " will be paid" : " will be returned unpaid"));
            }
        }
        throw new BankServer.Failure(404, "The exception was not found");
    }
}
