/*
 * Stand-in of the bank's API server: the user's endpoints (log in and the user's own security set-up).
 */
package bankserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
class UserEndpoints {
    static void register(BankServer server) {
        server.register("login", (session, request) -> login(server, session, request));
    }

    static Map<String, Object> user(BankServer server, String userName) {
        for (Map<String, Object> user : (List<Map<String, Object>>) server.bank.get("users")) {
            if (String.valueOf(user.get("userName")).equalsIgnoreCase(userName)) {
                return user;
            }
        }
        return null;
    }

    /** The logged-in user of the session; a call before log-in is refused as the bank's server does. */
    static Map<String, Object> loggedIn(BankServer server, BankServer.Session session) throws BankServer.Failure {
        Object userName = session.values.get("loggedIn");
        if (userName == null) {
            throw new BankServer.Failure(401, "Session has been expired. Please Login again");
        }
        return user(server, (String) userName);
    }

    private static Map<String, Object> login(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        if (ProfileEndpoints.isDeviceLogin(request)) return ProfileEndpoints.login(server, session, request);
        String userName = (String) request.get("userName");
        if (userName == null || userName.trim().isEmpty()) {
            throw new BankServer.Failure(400, "Please enter your User ID");
        }
        Map<String, Object> user = user(server, userName.trim());
        boolean passwordOk = user != null && request.get("password") != null && request.get("password").equals(user.get("password"));
        if (!passwordOk) {
            throw new BankServer.Failure(400, "Invalid User ID or Password");
        }
        session.values.put("userName", user.get("userName"));
        session.values.put("loggedIn", user.get("userName"));
        Map<String, Object> data = new LinkedHashMap<>((Map<String, Object>) server.bank.get("loginProfile"));
        data.putAll((Map<String, Object>) user.get("profile"));
        data.put("userName", user.get("userName"));
        data.put("lastLogin", user.get("lastLogin"));
        data.put("nextStep", "nextAccOverview");
        data.put("message", "Login successful");
        user.put("lastLogin", new java.text.SimpleDateFormat("MM/dd/yyyy hh:mm a").format(new java.util.Date()));
        return BankServer.payload(data);
    }
}
