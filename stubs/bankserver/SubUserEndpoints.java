/*
 * Stand-in of the bank's API server: sub-user management. A supervisor's sub-users are kept under "subUsers", each
 * with the supervisor's userName; a sub-user is added with its details, its access to accounts and pages and its
 * limits, listed, updated, reset (password, security questions) and deleted while it has no pending transactions.
 * The actions of logged-in users are kept under "userActivities"; a supervisor's activity report lists its sub-users'.
 */
package bankserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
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
        server.register("supervisor/update/user", (session, request) -> updateSubUser(server, session, request));
        server.register("supervisor/activity/report", (session, request) -> activityReport(server, session));
    }

    /** The actions an activity report names, by the endpoint that does them. */
    private static final Map<String, String> ACTIVITIES = new LinkedHashMap<>();

    static {
        String[] activities = {"login", "Logged in", "logout", "Logged out", "funds/transfer", "Account transfer",
                "add/wire/transfer", "Wire transfer", "update/wire/transfer", "Wire transfer updated", "approvereject/wire", "Wire approval",
                "create/batch", "ACH batch", "add/issue/input", "Positive pay issue", "update/exceptions/status", "Positive pay decision",
                "stop/payment", "Stop payment", "order/check", "Check order", "rdc/deposit/acknowledgeDeposit", "Check deposit"};
        for (int i = 0; i < activities.length; i += 2) {
            ACTIVITIES.put(activities[i], activities[i + 1]);
        }
    }

    /** Keeps the action a logged-in user has just done, where the endpoint is one the activity report names. */
    static void record(BankServer server, BankServer.Session session, String path) {
        Object userName = session.values.get("loggedIn");
        if (userName != null && ACTIVITIES.containsKey(path)) {
            Map<String, Object> activity = new LinkedHashMap<>();
            activity.put("userName", userName);
            activity.put("activity", ACTIVITIES.get(path));
            activity.put("createdOn", new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date()));
            server.list("userActivities").add(activity);
        }
    }

    private static Map<String, Object> activityReport(BankServer server, BankServer.Session session) throws BankServer.Failure {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> subUser : subUsersOf(server, UserEndpoints.loggedIn(server, session))) {
            names.add(String.valueOf(subUser.get("userName")));
        }
        List<Map<String, Object>> report = new ArrayList<>();
        for (Map<String, Object> activity : server.list("userActivities")) {
            if (names.contains(String.valueOf(activity.get("userName")))) {
                report.add(0, activity);
            }
        }
        return BankServer.payload(report);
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

    /** A sub-user who has a password, as a user who logs in: the supervisor's profile with the sub-user's own id and privileges. */
    static Map<String, Object> asUser(BankServer server, String userName) {
        for (Map<String, Object> subUser : server.list("subUsers")) {
            if (subUser.get("password") != null && String.valueOf(subUser.get("userName")).equalsIgnoreCase(userName)) {
                Map<String, Object> profile = new LinkedHashMap<>(map(UserEndpoints.user(server, String.valueOf(subUser.get("supervisor"))).get("profile")));
                Map<String, Object> privilege = map(subUser.get("privilege"));
                Map<String, Object> privileges = new LinkedHashMap<>();
                privileges.put("userViews", views(privilege.get("userViews")));
                privileges.put("access", access(privilege.get("access")));
                profile.put("userId", subUser.get("userId"));
                profile.put("privileges", privileges);
                subUser.put("profile", profile);
                return subUser;
            }
        }
        return null;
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
            item.remove("profile");
            Map<String, Object> privilege = new LinkedHashMap<>(map(subUser.get("privilege")));
            privilege.put("limits", limits(privilege.get("limits")));
            privilege.put("access", access(privilege.get("access")));
            privilege.put("userViews", views(privilege.get("userViews")));
            item.put("privilege", privilege);
            item.put("accountsAccess", accountsAccess(server, supervisor, map(privilege.get("access"))));
            answer.add(item);
        }
        return BankServer.payload(answer);
    }

    private static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    private static final String[][] LIMITS = {{"fundsLimits", "fundsLimitPerDay", "fundsLimitPerTranc"},
            {"wireLimits", "wireLimitPerDayOneTime", "wireLimitPerTranc", "wireLimitPerDayRecurring"},
            {"achLimits", "achCreditLimitPerDay", "achCreditLimitPerRecurring", "achDebitLimitPerDay", "achDebitLimitPerRecurring", "ACHFileLimitPerDay"}};

    /** Limits in the shape the screens read: every kind, every amount (0.00 where none is set). */
    private static Map<String, Object> limits(Object given) throws BankServer.Failure {
        Map<String, Object> limits = new LinkedHashMap<>();
        for (String[] kind : LIMITS) {
            Map<String, Object> amounts = new LinkedHashMap<>();
            for (int i = 1; i < kind.length; i++) {
                String amount = text(map(map(given).get(kind[0])), kind[i]);
                if (!amount.isEmpty() && !amount.matches("[0-9]+(\\.[0-9]{1,2})?")) {
                    throw new BankServer.Failure(400, "Please enter a valid amount for each limit");
                }
                amounts.put(kind[i], amount.isEmpty() ? "0.00" : amount);
            }
            amounts.put("restrictEdit", false);
            limits.put(kind[0], amounts);
        }
        return limits;
    }

    private static final String[][] ACCESS = {{"userAccountAccess", "accountsAccess", "accountAccess"}, {"userTransferAccess", "accountsTransferAccess", "fundTransfer"},
            {"userWireAccess", "accountsWireAccess", "wireTransfer"}, {"userACHAccess", "accountsACHAccess", "ACHTransfer"},
            {"userpostivePayAccess", "accountsPositivePayAccess", "positivePay"}, {"userEStatementsAccess", "accountsEStatementsAccess", "eStatements"}};

    private static Map<String, Object> access(Object given) {
        Map<String, Object> access = new LinkedHashMap<>();
        for (String[] names : ACCESS) {
            access.put(names[1], map(given).get(names[1]) instanceof List ? map(given).get(names[1]) : new ArrayList<>());
        }
        return access;
    }

    private static final List<String> VIEWS = Arrays.asList("Accounts", "Payments", "PaymentsWireTransfer", "BusinessServices",
            "BusinessServicesACH", "BusinessServicesWireTransfer", "BusinessServicesPositivePay", "CheckDeposit", "OtherServices",
            "ProfileManagement", "AdministrativeTools", "AdministrativeToolsUserManagement", "Calculators");

    /** The pages a sub-user may open, every group present (a page not given is not allowed). */
    private static Map<String, Object> views(Object given) {
        Map<String, Object> views = new LinkedHashMap<>(map(given));
        for (String group : VIEWS) {
            views.put(group, map(views.get(group)));
        }
        views.putIfAbsent("UserType", "Business");
        return views;
    }

    /** Each of the supervisor's accounts, in the order accessDetails lists them, with what the sub-user may do on it. */
    private static List<Map<String, Object>> accountsAccess(BankServer server, Map<String, Object> supervisor, Map<String, Object> access) {
        List<Map<String, Object>> accounts = new ArrayList<>();
        for (Map<String, Object> account : AccountEndpoints.accounts(server, supervisor)) {
            Map<String, Object> item = new LinkedHashMap<>();
            for (String key : new String[]{"accountNo", "accountType", "bankId", "branchName"}) {
                item.put(key, account.get(key));
            }
            for (String[] names : ACCESS) {
                boolean given = false;
                for (Object entry : (List<Object>) access.get(names[1])) {
                    given |= String.valueOf(account.get("accountNo")).equals(String.valueOf(map(entry).get("accountNo")));
                }
                item.put(names[2], given);
            }
            accounts.add(item);
        }
        return accounts;
    }

    /** What the supervisor may hand on: its accounts, each with the services its type and the supervisor's pages allow, its pages and its limits. */
    private static Map<String, Object> accessDetails(BankServer server, BankServer.Session session) throws BankServer.Failure {
        Map<String, Object> supervisor = UserEndpoints.loggedIn(server, session);
        Map<String, Object> profile = map(supervisor.get("profile"));
        Map<String, Object> privileges = map(profile.get("privileges"));
        Map<String, Object> views = map(privileges.get("userViews"));
        Map<String, Object> wireConfig = map(map(map(profile.get("systemConfiguration")).get("pagewiseConfig")).get("wireTransfer"));
        List<String> positivePay = PositivePayEndpoints.positivePayAccounts(server, supervisor);
        List<Map<String, Object>> accounts = new ArrayList<>();
        for (Map<String, Object> account : AccountEndpoints.accounts(server, supervisor)) {
            String type = String.valueOf(account.get("accountType")).toUpperCase();
            boolean deposit = type.equals("CHECKING") || type.equals("SAVINGS");
            boolean statements = false;
            for (Map<String, Object> statement : server.list("statements")) {
                statements |= account.get("accountNo").equals(statement.get("accountNo"));
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("accountNo", account.get("accountNo"));
            item.put("accountType", account.get("accountType"));
            item.put("bankId", account.get("bankId"));
            item.put("branchName", account.get("branchName"));
            item.put("accountAccess", true);
            item.put("fundTransfer", !AccountEndpoints.isLoan(account) && allowed(views, "Payments", "FundsTransfer"));
            item.put("wireTransfer", Boolean.TRUE.equals(wireConfig.get(type.equals("CHECKING") ? "showCheckingsAcc" : "showSavingsAcc")) && deposit
                    && allowed(views, "BusinessServicesWireTransfer", "WireTransferRequest"));
            item.put("ACHTransfer", deposit && allowed(views, "BusinessServicesACH", "CreateNewBatch"));
            item.put("positivePay", positivePay.contains(String.valueOf(account.get("accountNo"))) && allowed(views, "BusinessServicesPositivePay", "IssueInput"));
            item.put("eStatements", statements);
            accounts.add(item);
        }
        Map<String, Object> limits = new LinkedHashMap<>();
        for (String[] kind : LIMITS) {
            Map<String, Object> byUser = (Map<String, Object>) server.bank.get(kind[0]);
            if (byUser != null && byUser.get(supervisor.get("userName")) != null) {
                limits.put(kind[0], byUser.get(supervisor.get("userName")));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userName", supervisor.get("userName"));
        data.put("accountsAccess", accounts);
        data.put("pageToAccess", views(privileges.get("userViews")));
        data.put("limits", limits(limits));
        return BankServer.payload(data);
    }

    private static boolean allowed(Map<String, Object> views, String group, String page) {
        return Boolean.TRUE.equals(map(views.get(group)).get(page));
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
        checkDetails(userName, emailId, mobileNo);
        boolean taken = UserEndpoints.user(server, userName) != null;
        for (Map<String, Object> other : server.list("subUsers")) {
            taken |= userName.equalsIgnoreCase(String.valueOf(other.get("userName")));
        }
        if (taken) {
            throw new BankServer.Failure(409, "The user name " + userName + " is already taken");
        }
        Map<String, Object> privilege = new LinkedHashMap<>();
        privilege.put("limits", limits(request.get("userLimits")));
        privilege.put("access", sharedAccess(server, supervisor, request));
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

    /** The request's access lists, each account one of the supervisor's. */
    private static Map<String, Object> sharedAccess(BankServer server, Map<String, Object> supervisor, Map<String, Object> request) throws BankServer.Failure {
        List<String> own = new ArrayList<>();
        for (Map<String, Object> account : AccountEndpoints.accounts(server, supervisor)) {
            own.add(String.valueOf(account.get("accountNo")));
        }
        Map<String, Object> access = new LinkedHashMap<>();
        for (String[] names : ACCESS) {
            List<Map<String, Object>> given = request.get(names[0]) == null ? new ArrayList<>() : (List<Map<String, Object>>) request.get(names[0]);
            for (Map<String, Object> account : given) {
                if (!own.contains(String.valueOf(account.get("accountNo")))) {
                    throw new BankServer.Failure(403, "Account " + account.get("accountNo") + " is not yours to share");
                }
            }
            access.put(names[1], given);
        }
        return access;
    }

    /** A sub-user's new details (name, email, mobile), access to accounts and pages, and limits. */
    private static Map<String, Object> updateSubUser(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> supervisor = UserEndpoints.loggedIn(server, session);
        Map<String, Object> subUser = subUser(server, supervisor, request.get("listedUserId"), "userId");
        Map<String, Object> profile = map(request.get("userProfile"));
        String name = text(profile, "custName");
        String emailId = text(profile, "emailId");
        String mobileNo = text(profile, "mobileNo");
        checkDetails(name, emailId, mobileNo);
        Map<String, Object> privilege = new LinkedHashMap<>();
        privilege.put("limits", limits(request.get("userLimits")));
        privilege.put("access", sharedAccess(server, supervisor, request));
        privilege.put("userViews", request.get("userViewAccess"));
        subUser.put("customerName", name);
        subUser.put("emailId", emailId);
        map(subUser.computeIfAbsent("contact", k -> new LinkedHashMap<>())).put("mobileNo", mobileNo);
        subUser.put("privilege", privilege);
        return BankServer.ok("Sub user " + subUser.get("userName") + " updated successfully");
    }

    private static void checkDetails(String name, String emailId, String mobileNo) throws BankServer.Failure {
        if (name.isEmpty() || emailId.isEmpty() || mobileNo.isEmpty()) {
            throw new BankServer.Failure(400, "Please enter the user name, email and mobile number");
        }
        if (!emailId.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new BankServer.Failure(400, "Please enter a valid email address");
        }
        if (!mobileNo.matches("[0-9]{10}")) {
            throw new BankServer.Failure(400, "Mobile number must be 10 digits");
        }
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

    /** The sub-user's transactions of every kind the bank keeps (wires, ACH batches, positive pay issues, ...) still waiting. */
    private static int pending(BankServer server, Map<String, Object> subUser) {
        int pending = 0;
        for (Object kind : server.bank.values()) {
            if (kind instanceof List) {
                for (Object entry : (List<Object>) kind) {
                    Map<String, Object> transaction = map(entry);
                    boolean own = subUser.get("userName").equals(transaction.get("userName")) || subUser.get("userName").equals(transaction.get("createdByUserName"));
                    if (own && "Pending".equals(transaction.get("status"))) {
                        pending++;
                    }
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
