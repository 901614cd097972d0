/*
 * Stand-in of the bank's API server: the user's device log-ins (M-PIN and biometrics) and the M-PIN's
 * registration, reset and de-registration, each confirmed by a one-time password.
 */
package bankserver;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
class ProfileEndpoints {
    static final String TOUCH_FACTOR = "touchIdfactor";
    private static final String REGISTER = "MPIN_REGISTRATION";
    private static final String FORGOT = "MPIN_FORGOT";
    private static final String DEREGISTER = "MPIN_DEREGISTRATION";
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BankServer server) {
        server.register("register/mpin", (session, request) -> mpinRequest(server, session, request, REGISTER));
        server.register("forgot/mpin", (session, request) -> mpinRequest(server, session, request, FORGOT));
        server.register("deregister/mpin", (session, request) -> mpinRequest(server, session, request, DEREGISTER));
        server.register("verify/biometrics", (session, request) -> verifyBiometrics(server, session));
        BankServer.Endpoint otherOtps = registered(server, "validate/otp");
        server.register("validate/otp", (session, request) -> {
            Map<String, Object> pending = (Map<String, Object>) session.values.get("mpinOtp");
            if (pending != null && pending.get("service").equals(request.get("otpService"))) {
                return validateOtp(server, session, request, pending);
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
            user.put("lastLogin", new java.text.SimpleDateFormat("MM/dd/yyyy hh:mm a").format(new java.util.Date()));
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
        user.put("lastLogin", new java.text.SimpleDateFormat("MM/dd/yyyy hh:mm a").format(new java.util.Date()));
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

    private static String factor() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** The endpoint already answering a path (the OTPs of the other services share `validate/otp`). */
    private static BankServer.Endpoint registered(BankServer server, String path) {
        try {
            Field endpoints = BankServer.class.getDeclaredField("endpoints");
            endpoints.setAccessible(true);
            return ((Map<String, BankServer.Endpoint>) endpoints.get(server)).get(path);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
