/*
 * Stand-in of the bank's API server: the user's endpoints (log in and the user's own security set-up).
 */
package bankserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

@SuppressWarnings("unchecked")
class UserEndpoints {
    static void register(BankServer server) {
        for (Map<String, Object> user : (List<Map<String, Object>>) server.bank.get("users")) {
            withBankSettings((Map<String, Object>) user.get("profile"), (Map<String, Object>) server.bank.get("loginProfile"));
        }
        server.register("login", (session, request) -> login(server, session, request));
        server.register("mfa/question", (session, request) -> askQuestions(session, pending(server, session)));
        server.register("verify/mfa", (session, request) -> verifyMfa(server, session, request));
        server.register("validate/otp", (session, request) -> validateOtp(server, session, request));
        server.register("resend/otp", (session, request) -> resendOtp(server, session, request));
        server.register("check/availability", (session, request) -> checkAvailability(server, request));
        server.register("list/security/question", (session, request) -> listSecurityQuestions());
        server.register("first/change", (session, request) -> firstChange(server, session, request));
        server.register("generateCaptcha", (session, request) -> generateCaptcha(server));
        server.register("verify/emailId", (session, request) -> verifyEmail(server, request));
        server.register("user/security/question", (session, request) -> forgotPasswordQuestions(server, session, request));
        server.register("forgot/password", (session, request) -> forgotPassword(server, session, request));
        server.register("validate/forgot/password/otp", (session, request) -> resetPassword(server, session, request));
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    /** The bank's rules for user IDs and passwords: minimum length, numbers, letters, special characters. */
    private static final Map<String, Object> USER_ID_RULES = rules("6", "1", "1", "0");
    static final Map<String, Object> PASSWORD_RULES = rules("8", "1", "1", "1");
    /** The security questions a user chooses from, five sets of three; each question's sNo is its place. */
    static final String[] QUESTIONS = {
            "What was the name of your first pet?", "What was your childhood nickname?", "What is your favourite book?",
            "In what city were you born?", "What is your mother's maiden name?", "What was the make of your first car?",
            "What was the name of your first school?", "What is your favourite food?", "What was your first job?",
            "What is the name of your best friend?", "What is your favourite film?", "What street did you grow up on?",
            "What is your father's middle name?", "What was your favourite sport at school?", "What is your dream holiday?"};

    static Map<String, Object> user(BankServer server, String userName) {
        for (Map<String, Object> user : (List<Map<String, Object>>) server.bank.get("users")) {
            if (String.valueOf(user.get("userName")).equalsIgnoreCase(userName)) {
                return user;
            }
        }
        return SubUserEndpoints.asUser(server, userName);
    }

    /** A customer's settings are the bank's, but where its own profile holds others (its privileges whole, an India customer's pages). */
    private static void withBankSettings(Map<String, Object> own, Map<String, Object> bank) {
        for (Map.Entry<String, Object> setting : bank.entrySet()) {
            Object mine = own.get(setting.getKey());
            if (mine == null) {
                own.put(setting.getKey(), setting.getValue());
            } else if (mine instanceof Map && setting.getValue() instanceof Map && !setting.getKey().equals("privileges")) {
                withBankSettings((Map<String, Object>) mine, (Map<String, Object>) setting.getValue());
            }
        }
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
        WireEndpoints.addLimits(server, user, data);
        data.put("nextStep", nextStep(server, session, user, request, data));
        data.put("message", "Login successful");
        stampLastLogin(user);
        return BankServer.payload(data);
    }

    /** Keeps now as the user's last log-in, in the one form the app reads. */
    static void stampLastLogin(Map<String, Object> user) {
        user.put("lastLogin", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new java.util.Date()));
    }

    /** The step a log-in leads to: the first log-in's set-up, else the user's second factor (MFA but on a trusted device), else the overview. */
    private static String nextStep(BankServer server, BankServer.Session session, Map<String, Object> user, Map<String, Object> request,
                                   Map<String, Object> data) {
        boolean trusted = ((List<Object>) user.getOrDefault("trustedDevices", new ArrayList<>())).contains(request.get("x-factor"));
        String step = Boolean.TRUE.equals(user.get("firstLogin")) ? "nextFirstLogin"
                : "mfa".equals(user.get("secondFactor")) && !trusted ? "nextMFA" : "otp".equals(user.get("secondFactor")) ? "otp" : "nextAccOverview";
        if (!step.equals("nextAccOverview")) {
            session.values.remove("loggedIn");
            session.values.put("pending", user.get("userName"));
        }
        if (step.equals("nextFirstLogin")) {
            data.put("userIdRestrictions", USER_ID_RULES);
            data.put("passwordRestrictions", PASSWORD_RULES);
        } else if (step.equals("otp")) {
            data.put("otpForService", sendOtp(server, session, "login"));
        }
        return fingerprintFirst(session, user, request, step);
    }

    /** Where the user enables fingerprint log-in, the fingerprint comes before the overview: verify/biometrics then completes the
     *  log-in and hands out the device's touch factor. */
    private static String fingerprintFirst(BankServer.Session session, Map<String, Object> user, Map<String, Object> request, String step) {
        if (!step.equals("nextAccOverview") || !Boolean.TRUE.equals(request.get("isTouchEnableSeletcted"))) {
            return step;
        }
        session.values.remove("loggedIn");
        session.values.put("biometricUser", user.get("userName"));
        return "nextBiometric";
    }

    /** The user whose log-in waits for a second factor or the first log-in's set-up. */
    private static Map<String, Object> pending(BankServer server, BankServer.Session session) throws BankServer.Failure {
        Object userName = session.values.get("pending");
        if (userName == null) {
            throw new BankServer.Failure(401, "Session has been expired. Please Login again");
        }
        return user(server, (String) userName);
    }

    private static void completeLogin(BankServer.Session session, Map<String, Object> user) {
        session.values.remove("pending");
        session.values.put("userName", user.get("userName"));
        session.values.put("loggedIn", user.get("userName"));
    }

    /** Two of the user's security questions, picked at random; the session remembers which. */
    private static Map<String, Object> askQuestions(BankServer.Session session, Map<String, Object> user) {
        List<Map<String, Object>> questions = new ArrayList<>((List<Map<String, Object>>) user.get("securityQuestions"));
        Collections.shuffle(questions, RANDOM);
        List<Map<String, Object>> asked = new ArrayList<>();
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> question : questions.subList(0, 2)) {
            Map<String, Object> shown = new LinkedHashMap<>();
            shown.put("questionId", question.get("questionId"));
            shown.put("question", question.get("question"));
            asked.add(shown);
            ids.add(question.get("questionId"));
        }
        session.values.put("questionsAsked", ids);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", user.get("userName"));
        data.put("securityQuestion", asked);
        return BankServer.payload(data);
    }

    /** Each question asked must be answered as the user set it up (case and outer spaces aside). */
    private static void checkAnswers(BankServer.Session session, Map<String, Object> user, Map<String, Object> request) throws BankServer.Failure {
        Object asked = session.values.get("questionsAsked");
        List<Map<String, Object>> answers = (List<Map<String, Object>>) request.get("securityQuestion");
        if (asked == null || answers == null) {
            throw new BankServer.Failure(400, "Please answer the security questions");
        }
        for (Object id : (List<Object>) asked) {
            String expected = null;
            for (Map<String, Object> question : (List<Map<String, Object>>) user.get("securityQuestions")) {
                if (question.get("questionId").equals(id)) {
                    expected = (String) question.get("answer");
                }
            }
            boolean right = false;
            for (Map<String, Object> answer : answers) {
                right |= id.equals(answer.get("questionId")) && String.valueOf(answer.get("answer")).trim().equalsIgnoreCase(expected);
            }
            if (!right) {
                throw new BankServer.Failure(400, "The answers to the security questions do not match our records");
            }
        }
        session.values.remove("questionsAsked");
    }

    private static Map<String, Object> verifyMfa(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = pending(server, session);
        checkAnswers(session, user, request);
        completeLogin(session, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("message", "Security questions verified");
        data.put("nextStep", fingerprintFirst(session, user, request, "nextAccOverview"));
        if (Boolean.TRUE.equals(request.get("rememberDevice"))) {
            String device = UUID.randomUUID().toString();
            ((List<Object>) user.computeIfAbsent("trustedDevices", key -> new ArrayList<>())).add(device);
            data.put("x-factor", Collections.singletonMap(user.get("userName"), device));
        }
        return BankServer.payload(data);
    }

    /** Sends a one-time password for a service to the user's phone: the session keeps it. */
    static String sendOtp(BankServer server, BankServer.Session session, String service) {
        int length = Integer.parseInt(String.valueOf(((Map<String, Object>) server.bank.get("init")).get("otpLength")));
        StringBuilder otp = new StringBuilder();
        for (int i = 0; i < length; i++) {
            otp.append(RANDOM.nextInt(10));
        }
        session.values.put("otp:" + service, otp.toString());
        return service;
    }

    static void checkOtp(BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        String key = "otp:" + request.get("otpService");
        if (!session.values.containsKey(key) || !session.values.get(key).equals(request.get("otp"))) {
            throw new BankServer.Failure(400, "The OTP you entered is incorrect");
        }
        session.values.remove(key);
    }

    /** A new OTP in place of the one the session waits for (the old one no longer counts). */
    private static Map<String, Object> resendOtp(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        String service = text(request, "otpService");
        if (!session.values.containsKey("otp:" + service)) {
            throw new BankServer.Failure(400, "No OTP is awaited. Please start again");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("message", "A new OTP has been sent to your registered mobile number");
        data.put("response", Collections.singletonMap("otpForService", sendOtp(server, session, service)));
        return BankServer.payload(data);
    }

    private static Map<String, Object> validateOtp(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = pending(server, session);
        checkOtp(session, request);
        completeLogin(session, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("message", "OTP verified successfully");
        data.put("nextStep", "nextAccOverview");
        return BankServer.payload(data);
    }

    private static Map<String, Object> rules(String length, String numbers, String letters, String specials) {
        Map<String, Object> rules = new LinkedHashMap<>();
        rules.put("minimumLength", length);
        rules.put("minimumNumericChars", numbers);
        rules.put("minimumAlphaChars", letters);
        rules.put("minimumSpecialChars", specials);
        return rules;
    }

    static boolean meets(String value, Map<String, Object> rules) {
        int numbers = 0, letters = 0, specials = 0;
        for (char c : value.toCharArray()) {
            numbers += Character.isDigit(c) ? 1 : 0;
            letters += Character.isLetter(c) ? 1 : 0;
            specials += Character.isLetterOrDigit(c) || Character.isWhitespace(c) ? 0 : 1;
        }
        return value.length() >= Integer.parseInt((String) rules.get("minimumLength"))
                && numbers >= Integer.parseInt((String) rules.get("minimumNumericChars"))
                && letters >= Integer.parseInt((String) rules.get("minimumAlphaChars"))
                && specials >= Integer.parseInt((String) rules.get("minimumSpecialChars"));
    }

    static String text(Map<String, Object> request, String key) {
        Object value = request.get(key);
        return value == null ? "" : String.valueOf(value).trim();
    }

    private static Map<String, Object> checkAvailability(BankServer server, Map<String, Object> request) throws BankServer.Failure {
        String userName = text(request, "userName");
        if (userName.isEmpty()) {
            throw new BankServer.Failure(400, "Please enter your User ID");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("availability", meets(userName, USER_ID_RULES) && user(server, userName) == null);
        data.put("message", !meets(userName, USER_ID_RULES) ? "The User ID does not meet the rules"
                : user(server, userName) != null ? "This User ID is already taken" : "This User ID is available");
        return BankServer.payload(data);
    }

    private static Map<String, Object> listSecurityQuestions() {
        Map<String, Object> sets = new LinkedHashMap<>();
        for (int set = 0; set < 5; set++) {
            List<Map<String, Object>> questions = new ArrayList<>();
            for (int i = set * 3; i < set * 3 + 3; i++) {
                Map<String, Object> question = new LinkedHashMap<>();
                question.put("question", QUESTIONS[i]);
                question.put("sNo", String.valueOf(i + 1));
                questions.add(question);
            }
            sets.put("secretQuestionsSet" + (set + 1), questions);
        }
        return BankServer.payload(Collections.singletonMap("secretQuestions", sets));
    }

    /** The first log-in's set-up: the user's own user ID, password and five security questions. */
    private static Map<String, Object> firstChange(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = pending(server, session);
        String userName = text(request, "userName");
        String password = request.get("password") == null ? "" : String.valueOf(request.get("password"));
        if (!Boolean.TRUE.equals(user.get("firstLogin"))) {
            throw new BankServer.Failure(400, "The set-up is already done");
        }
        if (!meets(userName, USER_ID_RULES) || (!userName.equalsIgnoreCase((String) user.get("userName")) && user(server, userName) != null)) {
            throw new BankServer.Failure(400, "This User ID is not available");
        }
        if (!meets(password, PASSWORD_RULES)) {
            throw new BankServer.Failure(400, "The password does not meet the rules");
        }
        List<Map<String, Object>> chosen = chosenQuestions(request);
        user.put("userName", userName);
        user.put("password", password);
        user.put("securityQuestions", chosen);
        user.put("firstLogin", false);
        ((Map<String, Object>) user.get("profile")).put("userId", userName);
        completeLogin(session, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("message", "Your User ID, password and security questions are set up");
        data.put("nextStep", "nextAccOverview");
        return BankServer.payload(data);
    }

    /** The five different questions of the request's "securityQuestion", each answered, as the user's questions are kept. */
    static List<Map<String, Object>> chosenQuestions(Map<String, Object> request) throws BankServer.Failure {
        List<Map<String, Object>> chosen = new ArrayList<>();
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> question : (List<Map<String, Object>>) request.getOrDefault("securityQuestion", new ArrayList<>())) {
            String id = text(question, "questionId");
            if (id.matches("[0-9]+") && Integer.parseInt(id) >= 1 && Integer.parseInt(id) <= QUESTIONS.length
                    && !ids.contains(id) && !text(question, "answer").isEmpty()) {
                ids.add(id);
                Map<String, Object> kept = new LinkedHashMap<>();
                kept.put("questionId", id);
                kept.put("question", QUESTIONS[Integer.parseInt(id) - 1]);
                kept.put("answer", text(question, "answer"));
                chosen.add(kept);
            }
        }
        if (chosen.size() != 5) {
            throw new BankServer.Failure(400, "Please choose five different security questions and answer each");
        }
        return chosen;
    }

    /** A new captcha: its text kept by uuid, and a PNG image of it. */
    private static Map<String, Object> generateCaptcha(BankServer server) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            text.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        BufferedImage image = new BufferedImage(150, 50, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 150, 50);
        graphics.setColor(Color.DARK_GRAY);
        graphics.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        graphics.drawString(text.toString(), 12, 36);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String uuid = UUID.randomUUID().toString();
        server.captchas.put(uuid, text.toString());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uuid", uuid);
        data.put("captchaImage", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
        return BankServer.payload(data);
    }

    /** A captcha serves one attempt. */
    private static void checkCaptcha(BankServer server, Map<String, Object> request) throws BankServer.Failure {
        String expected = server.captchas.remove(text(request, "uuid"));
        if (expected == null || !expected.equalsIgnoreCase(text(request, "captcha"))) {
            throw new BankServer.Failure(400, "The characters you entered do not match the image");
        }
    }

    private static Map<String, Object> verifyEmail(BankServer server, Map<String, Object> request) throws BankServer.Failure {
        checkCaptcha(server, request);
        for (Map<String, Object> user : (List<Map<String, Object>>) server.bank.get("users")) {
            Map<String, Object> customer = AccountEndpoints.customer(server, user);
            if (customer != null && text(request, "emailId").equalsIgnoreCase(String.valueOf(customer.get("emailAddress")))) {
                return BankServer.ok("Your User ID has been sent to your registered email address");
            }
        }
        throw new BankServer.Failure(400, "No user is registered with this email address");
    }

    private static Map<String, Object> forgotPasswordQuestions(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        checkCaptcha(server, request);
        Map<String, Object> user = user(server, text(request, "userName"));
        if (user == null || user.get("securityQuestions") == null) {
            throw new BankServer.Failure(400, "Please enter a valid User ID");
        }
        session.values.put("forgotPassword", user.get("userName"));
        return askQuestions(session, user);
    }

    /** The user's identity proved by the security answers (or, without MFA, the captcha): an OTP follows. */
    private static Map<String, Object> forgotPassword(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        Map<String, Object> user = user(server, text(request, "userName"));
        if (user == null) {
            throw new BankServer.Failure(400, "Please enter a valid User ID");
        }
        if (request.containsKey("securityQuestion")) {
            if (!user.get("userName").equals(session.values.get("forgotPassword"))) {
                throw new BankServer.Failure(400, "Please answer the security questions");
            }
            checkAnswers(session, user, request);
        } else {
            checkCaptcha(server, request);
            session.values.put("forgotPassword", user.get("userName"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("nextStep", "otp");
        data.put("message", "An OTP has been sent to your registered mobile number");
        data.put("response", Collections.singletonMap("otpForService", sendOtp(server, session, "forgotPassword")));
        return BankServer.payload(data);
    }

    /** The OTP proved: the password is reset to a temporary one, sent to the user's email. */
    private static Map<String, Object> resetPassword(BankServer server, BankServer.Session session, Map<String, Object> request) throws BankServer.Failure {
        checkOtp(session, request);
        Map<String, Object> user = user(server, (String) session.values.remove("forgotPassword"));
        user.put("password", "Arya#" + (1000 + RANDOM.nextInt(9000)) + "t");
        System.out.println("Mail to " + AccountEndpoints.customer(server, user).get("emailAddress") + ": the temporary password of user "
                + user.get("userName") + " is " + user.get("password"));
        return BankServer.ok("Your password has been reset. A temporary password has been sent to your registered email address");
    }
}
