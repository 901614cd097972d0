/*
 * Stand-in of the bank's API server: sub-user management. A supervisor's sub-users are kept under "subUsers", each
 * with the supervisor's userName; a sub-user is added with its details, its access to accounts and pages and its
 * limits, listed, reset (password, security questions) and deleted while it has no pending transactions.
 */
package bankserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
class SubUserEndpoints {

    static void register(BankServer server) {
        server.register("supervisor/list/user", (session, request) -> listSubUsers(server, session));
        server.register("customer/accessDetails", (session, request) -> accessDetails(server, session));
        server.register("supervisor/add/user", (session, request) -> addSubUser(server, session, request));
        server.register("reset/password", (session, request) -> resetPassword(server, session, request));
        server.register("reset/securityq", (session, request) -> resetSecurityQuestions(server, session, request));
        server.register("customer/pendingTransactions", (session, request) -> pendingTransactions(server, session, request));
        server.register("supervisor/delete/user", (session, request) -> deleteSubUser(server, session, request));
    }

    private static List<Map<String, Object>> subUsersOf(BankServer server, Map<String, Object> supervisor) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> subUser : server.list("subUsers")) {
            if (String.valueOf(supervisor.get("userName")).equals(subUser.get("supervisor"))) {
                found.add(subUser);
            }
        }
        return found;
    }

    private static Map<String, Object> subUser(BankServer server, Map<String, Object> supervisor, Object key, String field) throws BankServer.Failure {
        if (key == null || String.valueOf(key).isEmpty()) {
            throw new BankServer.Failure(400, "Please select a sub user");
        }
        for (Map<String, Object> subUser : subUsersOf(server, supervisor)) {
            if (String.valueOf(key).equals(subUser.get(field))) {
                return subUser;
            }
        }
        throw new BankServer.Failure(404, "No such sub user");
    }

    private static Map<String, Object> listSubUsers(BankServer server, BankServer.Session session) throws BankServer.Failure {
        Map<String, Object> supervisor = UserEndpoints.loggedIn(server, session);
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> subUser : subUsersOf(server, supervisor)) {
            Map<String, Object> item = new LinkedHashMap<>(subUser);
            item.remove("supervisor");
            item.remove("password");
            answer.add(item);
        }
        return BankServer.payload(answer);
    }

    /** What the supervisor may hand on: its accounts, its pages and its limits. */
    private static Map<String, Object> accessDetails(BankServer server, BankServer.Session session) throws BankServer.Failure {
        Map<String, Object> supervisor = UserEndpoints.loggedIn(server, session);
        List<Map<String, Object>> accounts = new ArrayList<>();
        for (Map<String, Object> account : AccountEndpoints.accounts(server, supervisor)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("accountNo", account.get("accountNo"));
            item.put("accountType", account.get("accountType"));
            item.put("bankId", account.get("bankId"));
            item.put("branchName", account.get("branchName"));
            item.put("accountAccess", true);
            item.put("fundTransfer", true);
            item.put("wireTransfer", true);
            item.put("ACHTransfer", true);
            item.put("positivePay", true);
            item.put("eStatements", true);
            accounts.add(item);
        }
        Map<String, Object> profile = (Map<String, Object>) supervisor.get("profile");
        Map<String, Object> privileges = profile == null ? null : (Map<String, Object>) profile.get("privileges");
        Map<String, Object> limits = new LinkedHashMap<>();
        Map<String, Object> wireLimits = (Map<String, Object>) server.bank.get("wireLimits");
        if (wireLimits != null && wireLimits.get(supervisor.get("userName")) != null) {
            limits.put("wireLimits", wireLimits.get(supervisor.get("userName")));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userName", supervisor.get("userName"));
        data.put("accountsAccess", accounts);
        data.put("pageToAccess", privileges == null ? null : privileges.get("userViews"));
        data.put("limits", limits);
        return BankServer.payload(data);
    }

    private static String text(Map<String, Object> request, String field) {
        Object value = request.get(field);
        return value == null ? "" : String.valueOf(value).trim();
    }

    private static Map<String, Object> addSubUser(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> supervisor = UserEndpoints.loggedIn(server, session);
        String customerId = AccountEndpoints.customerId(supervisor);
        if (!customerId.equals(text(request, "customerId"))) {
            throw new BankServer.Failure(403, "You are not authorized to add users for this customer");
        }
        String userName = text(request, "userName");
        String emailId = text(request, "emailId");
        String mobileNo = text(request, "mobileNo");
        if (userName.isEmpty() || emailId.isEmpty() || mobileNo.isEmpty()) {
            throw new BankServer.Failure(400, "Please enter the user name, email and mobile number");
        }
        if (!emailId.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new BankServer.Failure(400, "Please enter a valid email address");
        }
        if (!mobileNo.matches("[0-9]{10}")) {
            throw new BankServer.Failure(400, "Mobile number must be 10 digits");
        }
        boolean taken = UserEndpoints.user(server, userName) != null;
        for (Map<String, Object> other : server.list("subUsers")) {
            taken |= userName.equalsIgnoreCase(String.valueOf(other.get("userName")));
        }
        if (taken) {
            throw new BankServer.Failure(409, "The user name " + userName + " is already taken");
        }
        List<String> own = new ArrayList<>();
        for (Map<String, Object> account : AccountEndpoints.accounts(server, supervisor)) {
            own.add(String.valueOf(account.get("accountNo")));
        }
        Map<String, Object> access = new LinkedHashMap<>();
        String[][] lists = {{"userAccountAccess", "accountsAccess"}, {"userTransferAccess", "accountsTransferAccess"},
                {"userWireAccess", "accountsWireAccess"}, {"userACHAccess", "accountsACHAccess"},
                {"userpostivePayAccess", "accountsPositivePayAccess"}, {"userEStatementsAccess", "accountsEStatementsAccess"}};
        for (String[] names : lists) {
            List<Map<String, Object>> given = request.get(names[0]) == null ? new ArrayList<>() : (List<Map<String, Object>>) request.get(names[0]);
            for (Map<String, Object> account : given) {
                if (!own.contains(String.valueOf(account.get("accountNo")))) {
                    throw new BankServer.Failure(403, "Account " + account.get("accountNo") + " is not yours to share");
                }
            }
            access.put(names[1], given);
        }
        Map<String, Object> privilege = new LinkedHashMap<>();
        privilege.put("limits", request.get("userLimits"));
        privilege.put("access", access);
        privilege.put("userViews", request.get("userViewAccess"));
        Map<String, Object> contact = new LinkedHashMap<>();
        contact.put("mobileNo", mobileNo);
        Map<String, Object> subUser = new LinkedHashMap<>();
        subUser.put("_id", "SU" + (1000 + server.list("subUsers").size() + 1));
        subUser.put("userId", userName);
        subUser.put("customerId", customerId);
        subUser.put("userName", userName);
        subUser.put("emailId", emailId);
        subUser.put("customerType", text(request, "customerType"));
        subUser.put("customerName", text(request, "customerName"));
        subUser.put("status", "Active");
        subUser.put("securityQuestion", new ArrayList<>());
        subUser.put("privilege", privilege);
        subUser.put("contact", contact);
        subUser.put("supervisor", supervisor.get("userName"));
        server.list("subUsers").add(subUser);
        return BankServer.ok("Sub user " + userName + " created successfully");
    }

    private static Map<String, Object> resetPassword(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> subUser = subUser(server, UserEndpoints.loggedIn(server, session), request.get("listedUserId"), "userId");
        subUser.put("status", "PasswordReset");
        return BankServer.ok("A temporary password has been sent to " + subUser.get("emailId"));
    }

    private static Map<String, Object> resetSecurityQuestions(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> subUser = subUser(server, UserEndpoints.loggedIn(server, session), request.get("listedUserId"), "userId");
        subUser.put("securityQuestion", new ArrayList<>());
        return BankServer.ok("Security questions of " + subUser.get("userName") + " have been reset");
    }

    /** The number of the sub-user's transactions still waiting, as the responseData string. */
    private static Map<String, Object> pendingTransactions(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> subUser = subUser(server, UserEndpoints.loggedIn(server, session), request.get("userName"), "userName");
        return BankServer.payload(String.valueOf(pending(server, subUser)));
    }

    private static int pending(BankServer server, Map<String, Object> subUser) {
        int pending = 0;
        Object wires = server.bank.get("wires");
        if (wires instanceof List) {
            for (Map<String, Object> wire : (List<Map<String, Object>>) wires) {
                if (String.valueOf(subUser.get("userName")).equals(wire.get("userName")) && "Pending".equals(wire.get("status"))) {
                    pending++;
                }
            }
        }
        return pending;
    }

    private static Map<String, Object> deleteSubUser(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> subUser = subUser(server, UserEndpoints.loggedIn(server, session), request.get("listedUserId"), "userId");
        if (pending(server, subUser) > 0) {
            throw new BankServer.Failure(409, "The user has pending transactions and cannot be deleted");
        }
        server.list("subUsers").remove(subUser);
        return BankServer.ok("Sub user " + subUser.get("userName") + " deleted successfully");
    }
}
