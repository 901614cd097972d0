/*
 * Stand-in of the bank's API server: the accounts overview's endpoints.
 */
package bankserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
class AccountEndpoints {
    private static final List<String> LOAN_TYPES = java.util.Arrays.asList("REAL_ESTATE_LOAN", "INSTALLMENT_LOAN",
            "COMMERCIAL_LOAN", "CONSTRUCTION_LOAN", "USER_DEFINED_LOAN", "LN", "OD", "LOAN");

    static void register(BankServer server) {
        server.register("customer/inquiry", (session, request) -> customerInquiry(server, session, request));
        server.register("account/inquiry", (session, request) -> accountInquiry(server, session, request));
        server.register("account/favourite/add", (session, request) -> favourite(server, session, request, true));
        server.register("account/favourite/delete", (session, request) -> favourite(server, session, request, false));
        server.register("account/updatehidestatus", (session, request) -> updateHideStatus(server, session, request));
        server.register("update/showtotalbalance", (session, request) -> widget(server, session, request, "showTotalBalance", "Total balance"));
        server.register("billpay/statusupdate", (session, request) -> widget(server, session, request, "billPayStatus", "Bill pay"));
    }

    static String customerId(Map<String, Object> user) {
        return String.valueOf(((Map<String, Object>) user.get("profile")).get("customerId"));
    }

    /** The record of the user's customer: email address, phone, address. */
    static Map<String, Object> customer(BankServer server, Map<String, Object> user) {
        return (Map<String, Object>) ((Map<String, Object>) server.bank.get("customer")).get(customerId(user));
    }

    /** The accounts of the logged-in user's customer. */
    static List<Map<String, Object>> accounts(BankServer server, Map<String, Object> user) {
        List<Map<String, Object>> accounts = new ArrayList<>();
        for (Map<String, Object> account : (List<Map<String, Object>>) server.bank.get("accounts")) {
            if (customerId(user).equals(String.valueOf(account.get("customerId")))) {
                accounts.add(account);
            }
        }
        return accounts;
    }

    /** One of the logged-in user's accounts, by the request's accountNo. */
    static Map<String, Object> account(BankServer server, Map<String, Object> user, Map<String, Object> request) throws BankServer.Failure {
        Object accountNo = request.get("accountNo");
        if (accountNo == null || String.valueOf(accountNo).trim().isEmpty()) {
            throw new BankServer.Failure(400, "Please select an account");
        }
        for (Map<String, Object> account : accounts(server, user)) {
            if (String.valueOf(account.get("accountNo")).equals(String.valueOf(accountNo).trim())) {
                return account;
            }
        }
        throw new BankServer.Failure(404, "Account " + accountNo + " not found");
    }

    static boolean isLoan(Map<String, Object> account) {
        return LOAN_TYPES.contains(String.valueOf(account.get("accountType")).toUpperCase());
    }

    private static BigDecimal amount(Object balance) {
        if (!(balance instanceof Map) || ((Map<String, Object>) balance).get("amount") == null) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(String.valueOf(((Map<String, Object>) balance).get("amount")));
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static Map<String, Object> customerInquiry(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Object customerId = request.get("customerId");
        if (customerId != null && !String.valueOf(customerId).isEmpty() && !customerId(user).equals(String.valueOf(customerId))) {
            throw new BankServer.Failure(403, "You are not authorized to view this customer's accounts");
        }
        Map<String, Object> profile = (Map<String, Object>) user.get("profile");
        List<Map<String, Object>> customerAccounts = new ArrayList<>();
        List<Map<String, Object>> transferAccounts = new ArrayList<>();
        BigDecimal assets = BigDecimal.ZERO, liability = BigDecimal.ZERO, checking = BigDecimal.ZERO, saving = BigDecimal.ZERO, timeDeposits = BigDecimal.ZERO;
        BigDecimal overDue = BigDecimal.ZERO;
        for (Map<String, Object> account : accounts(server, user)) {
            Map<String, Object> entry = new LinkedHashMap<>(account);
            entry.remove("customerId");
            entry.put("accountTypeDesc", account.get("productName"));
            customerAccounts.add(entry);
            String type = String.valueOf(account.get("accountType")).toUpperCase();
            if (isLoan(account)) {
                liability = liability.add(amount(account.containsKey("principleBalance") ? account.get("principleBalance") : account.get("availableBalance")));
                overDue = overDue.add(amount(account.get("pastDueAmount")));
                continue;
            }
            BigDecimal available = amount(account.get("availableBalance"));
            assets = assets.add(available);
            if (type.equals("CHECKING")) {
                checking = checking.add(available);
            } else if (type.equals("SAVINGS")) {
                saving = saving.add(available);
            } else if (type.equals("CD")) {
                timeDeposits = timeDeposits.add(available);
            }
            if (!type.equals("CD")) {
                Map<String, Object> transfer = new LinkedHashMap<>();
                transfer.put("accountNo", account.get("accountNo"));
                transfer.put("accountType", account.get("accountType"));
                transfer.put("availableBalance", account.get("availableBalance"));
                transferAccounts.add(transfer);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> customer = customer(server, user);
        if (customer != null) {
            data.putAll(customer);
        }
        data.put("userName", profile.get("customerName"));
        data.put("customerAccounts", customerAccounts);
        data.put("customerTransferAccounts", transferAccounts);
        data.put("customerWireAccounts", transferAccounts);
        data.put("customerPositivePayAccounts", PositivePayEndpoints.customerPositivePayAccounts(server, user));
        data.put("customerAchAccounts", transferAccounts);
        data.put("totalAssets", money(assets));
        data.put("totalLiability", money(liability));
        data.put("totalChecking", money(checking));
        data.put("totalSaving", money(saving));
        data.put("totalTimeDeposits", money(timeDeposits));
        data.put("totalLoan", money(liability));
        data.put("totalINAssets", money(assets));
        data.put("totalINLiability", money(liability));
        if (overDue.signum() > 0) {
            data.put("totalOverDue", money(overDue));
        }
        return BankServer.payload(data);
    }

    private static Map<String, Object> accountInquiry(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> account = account(server, user, request);
        Map<String, Object> profile = (Map<String, Object>) user.get("profile");
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("accountNo", account.get("accountNo"));
        summary.put("accountType", account.get("accountType"));
        summary.put("accountTypeDesc", account.get("productName"));
        summary.put("accountStatus", account.get("statusCode"));
        summary.put("productTypeName", account.get("productTypeName"));
        summary.put("interestRate", account.get("interestRate"));
        summary.put("term", account.get("term"));
        Map<String, Object> owner = new LinkedHashMap<>();
        owner.put("customerType", profile.get("customerType"));
        owner.put("fullName", profile.get("customerName"));
        owner.put("organizationName", profile.get("customerName"));
        summary.put("primaryOwnerData", java.util.Collections.singletonMap("customer", owner));
        summary.put("ledgerBalance", account.get("ledgerBalance"));
        if (isLoan(account)) {
            summary.put("principleBalance", account.get("principleBalance"));
        }
        summary.put("statementDate", java.util.Collections.singletonMap("date", account.get("statementDate")));
        summary.put("branch", java.util.Collections.singletonMap("name", account.get("branchName")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accountSummaryData", summary);
        return BankServer.payload(data);
    }

    private static Map<String, Object> favourite(BankServer server, BankServer.Session session, Map<String, Object> request, boolean add) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> account = account(server, user, request);
        boolean favourite = "true".equalsIgnoreCase(String.valueOf(account.get("isFavourite")));
        if (favourite == add) {
            throw new BankServer.Failure(400, add ? "The account is already a favourite" : "The account is not a favourite");
        }
        account.put("isFavourite", String.valueOf(add));
        return BankServer.ok(add ? "Account added to favourites" : "Account removed from favourites");
    }

    private static Map<String, Object> updateHideStatus(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Map<String, Object> account = account(server, user, request);
        Object hide = request.get("isHideStatus");
        if (!(hide instanceof Boolean)) {
            throw new BankServer.Failure(400, "Please select whether to hide or show the account");
        }
        account.put("isHideStatus", hide);
        return BankServer.ok((Boolean) hide ? "Account hidden successfully" : "Account shown successfully");
    }

    /** Turns one of the user's overview widgets (total balance, bill pay) on or off, as the request's flag of that name says. */
    private static Map<String, Object> widget(BankServer server, BankServer.Session session, Map<String, Object> request, String flag, String name) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Object show = request.get(flag);
        if (!(show instanceof Boolean)) {
            throw new BankServer.Failure(400, "Please select whether to show the " + name.toLowerCase() + " widget");
        }
        ((Map<String, Object>) user.get("profile")).put(flag, show);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("message", name + ((Boolean) show ? " widget enabled" : " widget disabled"));
        data.put(flag, show);
        return BankServer.payload(data);
    }
}
