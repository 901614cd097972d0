/*
 * Stand-in of the bank's API server: the user's device log-ins (M-PIN and biometrics) and the M-PIN's
 * registration, reset and de-registration, each confirmed by a one-time password; the user's own password change
 * (confirmed by a one-time password) and security questions.
 */
package bankserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
class ProfileEndpoints {
    static final String TOUCH_FACTOR = "touchIdfactor";
    private static final String REGISTER = "MPIN_REGISTRATION";
    private static final String FORGOT = "MPIN_FORGOT";
    private static final String DEREGISTER = "MPIN_DEREGISTRATION";
    private static final String CHANGE_PASSWORD = "changePassword";
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BankServer server) {
        server.register("register/mpin", (session, request) -> mpinRequest(server, session, request, REGISTER));
        server.register("forgot/mpin", (session, request) -> mpinRequest(server, session, request, FORGOT));
        server.register("deregister/mpin", (session, request) -> mpinRequest(server, session, request, DEREGISTER));
        server.register("verify/biometrics", (session, request) -> verifyBiometrics(server, session));
        server.register("change/password", (session, request) -> changePassword(server, session, request));
        server.register("user/all/security/question", (session, request) -> securityQuestions(server, session));
        server.register("change/security/question", (session, request) -> changeSecurityQuestions(server, session, request));
        BankServer.Endpoint otherOtps = server.registered("validate/otp");
        server.register("validate/otp", (session, request) -> {
            Map<String, Object> pending = (Map<String, Object>) session.values.get("mpinOtp");
            if (pending != null && pending.get("service").equals(request.get("otpService"))) {
                return validateOtp(server, session, request, pending);
            }
            if (CHANGE_PASSWORD.equals(request.get("otpService")) && session.values.containsKey("newPassword")) {
                return confirmPasswordChange(server, session, request);
            }
            if (otherOtps == null) {
                throw new BankServer.Failure(400, "Invalid OTP service");
            }
            return otherOtps.answer(session, request);
        });
    }

    /** The log-in's request carries an M-PIN or the device's touch factor instead of a password. */
    static boolean isDeviceLogin(Map<String, Object> request) {
        return request.containsKey("mpin") || request.containsKey(TOUCH_FACTOR);
    }

    /** Log-in with the M-PIN (and the device's M-PIN factor), or with the device's touch factor. */
    static Map<String, Object> login(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.user(server, String.valueOf(request.get("userName")));
        if (request.containsKey("mpin")) {
            boolean mpinOk = user != null && user.get("mpin") != null && user.get("mpin").equals(request.get("mpin"))
                    && user.get("mPinValidationFactor") != null && user.get("mPinValidationFactor").equals(request.get("mPinValidationFactor"));
            if (!mpinOk) {
                throw new BankServer.Failure(400, "Invalid M-PIN");
            }
            session.values.put("userName", user.get("userName"));
            session.values.put("loggedIn", user.get("userName"));
            return loginAnswer(server, user, "nextAccOverview");
        }
        boolean touchOk = user != null && user.get("touchIdFactor") != null && user.get("touchIdFactor").equals(request.get(TOUCH_FACTOR));
        if (!touchOk) {
            throw new BankServer.Failure(400, "Biometric log-in is not enabled on this device. Please log in with your password");
        }
        session.values.put("userName", user.get("userName"));
        session.values.put("biometricUser", user.get("userName"));
        return loginAnswer(server, user, "nextBiometric");
    }

    private static Map<String, Object> loginAnswer(BankServer server, Map<String, Object> user, String nextStep) {
        Map<String, Object> data = new LinkedHashMap<>((Map<String, Object>) server.bank.get("loginProfile"));
        data.putAll((Map<String, Object>) user.get("profile"));
        data.put("userName", user.get("userName"));
        data.put("lastLogin", user.get("lastLogin"));
        WireEndpoints.addLimits(server, user, data);
        data.put("nextStep", nextStep);
        data.put("message", "Login successful");
        if (nextStep.equals("nextAccOverview")) {
            UserEndpoints.stampLastLogin(user);
        }
        return BankServer.payload(data);
    }

    /** The fingerprint matched on the device: the log-in completes and the device gets a new touch factor. */
    private static Map<String, Object> verifyBiometrics(BankServer server, BankServer.Session session) throws BankServer.Failure {
        Object userName = session.values.remove("biometricUser");
        if (userName == null) {
            throw new BankServer.Failure(401, "Session has been expired. Please Login again");
        }
        Map<String, Object> user = UserEndpoints.user(server, (String) userName);
        session.values.put("loggedIn", user.get("userName"));
        user.put("touchIdFactor", factor());
        UserEndpoints.stampLastLogin(user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("touchIdFactor", user.get("touchIdFactor"));
        data.put("nextStep", "nextAccOverview");
        return BankServer.payload(data);
    }

    /** Register, reset or de-register the M-PIN: checked, then held until the OTP sent to the user's phone is entered. */
    private static Map<String, Object> mpinRequest(BankServer server, BankServer.Session session, Map<String, Object> request, String service) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        String mpin = request.get("mpin") == null ? "" : String.valueOf(request.get("mpin"));
        if (!String.valueOf(request.get("userId")).equalsIgnoreCase(String.valueOf(user.get("userName")))) {
            throw new BankServer.Failure(400, "Invalid User ID");
        }
        if (!mpin.matches("[0-9]{4}")) {
            throw new BankServer.Failure(400, "M-PIN must be 4 digits");
        }
        if (service.equals(REGISTER) && user.get("mpin") != null) {
            throw new BankServer.Failure(400, "M-PIN is already registered");
        }
        if (!service.equals(REGISTER)) {
            if (user.get("mpin") == null || !user.get("mPinValidationFactor").equals(request.get("mPinValidationFactor"))) {
                throw new BankServer.Failure(400, "M-PIN is not registered on this device");
            }
            if (service.equals(DEREGISTER) && !mpin.equals(user.get("mpin"))) {
                throw new BankServer.Failure(400, "Invalid M-PIN");
            }
        }
        String otp = String.format("%06d", RANDOM.nextInt(1000000));
        user.put("lastOtp", otp);
        Map<String, Object> pending = new LinkedHashMap<>();
        pending.put("service", service);
        pending.put("mpin", mpin);
        pending.put("otp", otp);
        session.values.put("mpinOtp", pending);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("otpForService", service);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("response", response);
        data.put("message", "OTP has been sent to your registered mobile number");
        return BankServer.payload(data);
    }

    private static Map<String, Object> validateOtp(BankServer server, BankServer.Session session, Map<String, Object> request, Map<String, Object> pending) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        if (!pending.get("otp").equals(request.get("otp"))) {
            throw new BankServer.Failure(400, "Incorrect OTP. Please try again");
        }
        session.values.remove("mpinOtp");
        String service = (String) pending.get("service");
        String message;
        if (service.equals(DEREGISTER)) {
            user.remove("mpin");
            user.remove("mPinValidationFactor");
            message = "M-PIN de-registered successfully";
        } else {
            user.put("mpin", pending.get("mpin"));
            if (service.equals(REGISTER)) {
                user.put("mPinValidationFactor", factor());
                message = "M-PIN registered successfully";
            } else {
                message = "M-PIN reset successfully";
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mPinValidationFactor", user.get("mPinValidationFactor"));
        data.put("isXfactorChanged", "false");
        data.put("otpForService", service);
        data.put("message", message);
        return BankServer.payload(data);
    }

    /** The current password proved and the new one within the bank's rules: kept until the OTP sent to the user's phone is entered. */
    private static Map<String, Object> changePassword(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        String newPassword = request.get("newPassword") == null ? "" : String.valueOf(request.get("newPassword"));
        if (!UserEndpoints.text(request, "userId").equalsIgnoreCase(String.valueOf(user.get("userName")))) {
            throw new BankServer.Failure(400, "Invalid User ID");
        }
        if (!String.valueOf(user.get("password")).equals(request.get("oldPassword"))) {
            throw new BankServer.Failure(400, "The current password is incorrect");
        }
        if (!UserEndpoints.meets(newPassword, UserEndpoints.PASSWORD_RULES)) {
            throw new BankServer.Failure(400, "The password does not meet the rules");
        }
        if (newPassword.equals(user.get("password"))) {
            throw new BankServer.Failure(400, "The new password must differ from the current password");
        }
        session.values.put("newPassword", newPassword);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("nextStep", "otp");
        data.put("message", "An OTP has been sent to your registered mobile number");
        data.put("response", Collections.singletonMap("otpForService", UserEndpoints.sendOtp(server, session, CHANGE_PASSWORD)));
        return BankServer.payload(data);
    }

    private static Map<String, Object> confirmPasswordChange(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        UserEndpoints.checkOtp(session, request);
        user.put("password", session.values.remove("newPassword"));
        return BankServer.ok("Your password has been changed");
    }

    /** The user's five security questions and answers, in the order of the question sets they come from. */
    private static Map<String, Object> securityQuestions(BankServer server, BankServer.Session session) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        List<Map<String, Object>> questions = (List<Map<String, Object>>) user.get("securityQuestions");
        if (questions == null || questions.size() != 5) {
            throw new BankServer.Failure(400, "Your security questions are not set up");
        }
        List<Map<String, Object>> sorted = new ArrayList<>(questions);
        sorted.sort(Comparator.comparingInt(question -> Integer.parseInt(String.valueOf(question.get("questionId")))));
        return BankServer.payload(Collections.singletonMap("securityQuestions", sorted));
    }

    private static Map<String, Object> changeSecurityQuestions(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = UserEndpoints.loggedIn(server, session);
        user.put("securityQuestions", UserEndpoints.chosenQuestions(request));
        return BankServer.ok("Your security questions have been updated");
    }

    private static String factor() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

}
