/*
 * Stand-in of the bank's API server: account management (nicknames) and the customer's alerts. Hiding an account
 * and the total-balance widget are the overview's endpoints (AccountEndpoints).
 */
package bankserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
class ManagementEndpoints {
    private static final int NICKNAME_LENGTH = 20;

    static void register(BankServer server) {
        server.register("user/updatenickname", (session, request) -> updateNickname(server, session, request));
        server.register("v3/list/alert", (session, request) -> listAlerts(server, session));
    }

    private static Map<String, Object> updateNickname(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        Object userName = request.get("userName");
        if (userName != null && !String.valueOf(userName).isEmpty() && !String.valueOf(userName).equalsIgnoreCase((String) user.get("userName"))) {
            throw new BankServer.Failure(403, "You are not authorized to change this account");
        }
        Map<String, Object> account = AccountEndpoints.account(server, user, request);
        Object given = request.get("nickName");
        if (given == null) {
            throw new BankServer.Failure(400, "Please enter a nickname");
        }
        String nickName = String.valueOf(given).trim();
        if (nickName.length() > NICKNAME_LENGTH) {
            throw new BankServer.Failure(400, "Nickname must not exceed " + NICKNAME_LENGTH + " characters");
        }
        String restricted = String.valueOf(((Map<String, Object>) ((Map<String, Object>) server.bank.get("init")).get("restrictedCharSet")).get("charSet"));
        for (char c : nickName.toCharArray()) {
            if (restricted.indexOf(c) >= 0) {
                throw new BankServer.Failure(400, "Nickname must not contain any of " + restricted);
            }
        }
        if (!nickName.isEmpty()) {
            for (Map<String, Object> other : AccountEndpoints.accounts(server, user)) {
                if (other != account && nickName.equalsIgnoreCase(String.valueOf(other.get("nickName")))) {
                    throw new BankServer.Failure(400, "The nickname " + nickName + " is already given to another account");
                }
            }
        }
        account.put("nickName", nickName);
        return BankServer.ok(nickName.isEmpty() ? "Nickname removed successfully" : "Nickname updated successfully");
    }

    /** The user's alerts, one entry per category and account: {accountNo, alertCategory, alertList}. */
    private static Map<String, Object> listAlerts(BankServer server, BankServer.Session session) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        List<String> accountNos = new ArrayList<>();
        for (Map<String, Object> account : AccountEndpoints.accounts(server, user)) {
            accountNos.add(String.valueOf(account.get("accountNo")));
        }
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> alert : (List<Map<String, Object>>) server.bank.get("alerts")) {
            if (!String.valueOf(user.get("userName")).equals(alert.get("userName"))) {
                continue;
            }
            String category = String.valueOf(alert.get("alertCategory"));
            String accountNo = alert.get("accountNo") == null ? "" : String.valueOf(alert.get("accountNo"));
            if (category.equals("ACCOUNT") && !accountNos.contains(accountNo)) {
                continue;
            }
            Map<String, Object> group = groups.get(category + "/" + accountNo);
            if (group == null) {
                group = new LinkedHashMap<>();
                group.put("accountNo", accountNo);
                group.put("alertCategory", category);
                group.put("alertList", new ArrayList<>());
                groups.put(category + "/" + accountNo, group);
            }
            Map<String, Object> item = new LinkedHashMap<>(alert);
            item.remove("userName");
            item.remove("alertCategory");
            item.remove("accountNo");
            item.put("userId", user.get("userName"));
            Map<String, Object> info = new LinkedHashMap<>();
            if (alert.get("accountInfo") != null) {
                info.putAll((Map<String, Object>) alert.get("accountInfo"));
            }
            info.put("accountNo", accountNo);
            item.put("accountInfo", info);
            Map<String, Object> time = new LinkedHashMap<>();
            time.put("alertFrom", "");
            time.put("alertTo", "");
            if (alert.get("alertTime") != null) {
                time.putAll((Map<String, Object>) alert.get("alertTime"));
            }
            item.put("alertTime", time);
            ((List<Object>) group.get("alertList")).add(item);
        }
        return BankServer.payload(new ArrayList<>(groups.values()));
    }
}
