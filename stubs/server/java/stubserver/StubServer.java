// Stand-in for the app's PHP betting server: a small HTTP server (JDK com.sun.net.httpserver + Gson)
// that answers every path of ApiService with JSON shaped as the app's models read it. Settings the
// real server would hold (admin details, app version, markets, Starline and Delhi markets, rates,
// banners, notifications) come from a JSON data file, re-read whenever it changes; "{base}" in its
// strings becomes this server's root as the request's Host header names it, "{today}" today's date.
// Members, wallets, bets, deposits, withdrawals, OTP codes and payment orders live in memory only.
// OTP codes are printed to System.out ("OTP for <mobile>: <code>") in place of an SMS. Billing is
// not rebuilt: a gateway order stays unpaid unless the test calls markOrderPaid(orderId). It also
// serves placeholder PNGs under uploads/images/<name> and placeholder pages (gateway.php,
// chart.php, *.html). Run: java stubserver.StubServer [port=8080] [data=stubs/server/data.json].
//
// Bet string of openGame.php (field openGame_bet_datails), delhiGame.php (openGame_bet_datails)
// and starLineBid.php (star_line_bid): one JSON object
//   {"member_id":"1001","market_id":"1","market_name":"KALYAN","game_id":"1",
//    "game_name":"Single Digit","bet_type":"Open",
//    "bets":[{"number":"5","amount":10,"type":"Open"},{"number":"7","amount":"20"}]}
// "bets" may instead be an object number -> amount ({"5":10,"7":20}, the shape of
// SharedData.bettingData). Amounts are whole points (number or numeric string); a bet's "type" is
// optional and falls back to bet_type. The market is looked up by market_id (else market_name)
// among the endpoint's markets (markets / delhiMarkets / starLineMarkets) and must be open. The
// whole set is refused ("failure", "Insufficient balance") when its total exceeds the wallet.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Answers the app's requests as its PHP server would, keeping members, OTP codes, history rows and
 * gateway orders in memory. A request goes through handle, which merges query and POST fields into
 * one Form (a body field replaces a query field of the same name) and serves images and pages
 * directly; any other path goes to api, which picks a handler by path. Handlers and the test
 * methods run while holding this object's lock, so state changes one request at a time. Admin
 * settings are read through admin(), which lays the setAdmin overrides over the data file's admin
 * object.
 */
public class StubServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] DATE_FORMATS = {"yyyy-M-d", "d-M-yyyy", "d/M/yyyy", "yyyy/M/d"};
    /** ProfileData keys of the bank and UPI details a member can save. */
    private static final String[] PAY_KEYS = {"ac_holder_name", "account_no", "ifsc_code", "bank_name",
            "branch_name", "google_pay_no", "paytm_no", "phone_pay_no", "whatsapp_pay_no", "amazon_pay_n"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Path dataFile;
    private JsonObject data = new JsonObject();
    private long dataStamp = Long.MIN_VALUE;
    private final JsonObject adminOverrides = new JsonObject();
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, String> lastOtps = new HashMap<>();
    private final Set<String> verifiedMobiles = new HashSet<>();
    private final Set<String> resetAllowed = new HashSet<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextMemberId = 1001;
    private int nextTxn = 1;
    private HttpServer server;
    private ExecutorService executor;
    private int port;

    private static final class Member {
        String id, name, mobile, password, passcode, email, referid, status, created, pushToken = "";
        int wallet;
        final Map<String, String> pay = new HashMap<>();
        final List<Row> rows = new ArrayList<>();
    }

    /** One history entry; kind is bid:main|bid:starline|bid:delhi, win:..., wallet, deposit or withdraw. */
    private record Row(String kind, LocalDateTime time, JsonObject json) { }

    private static final class Order {
        final String id, memberId;
        boolean paid, credited;

        Order(String id, String memberId) {
            this.id = id;
            this.memberId = memberId;
        }
    }

    /** A form whose absent fields read as "". */
    private static final class Form extends HashMap<String, String> {
        @Override
        public String get(Object key) {
            String v = super.get(key);
            return v == null ? "" : v.trim();
        }
    }

    public StubServer(Path dataFile) {
        this.dataFile = dataFile;
        data();
    }

    // ---------------------------------------------------------------- Java API used by tests

    /** Starts on 127.0.0.1; port 0 picks a free port. Returns the port. */
    public synchronized int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        this.port = server.getAddress().getPort();
        return this.port;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The last OTP code made for this mobile, or null. */
    public synchronized String lastOtp(String mobile) {
        return lastOtps.get(mobile);
    }

    /** The id of the newest gateway order (transectionId.php), or null. */
    public synchronized String lastOrderId() {
        String last = null;
        for (String id : orders.keySet()) last = id;
        return last;
    }

    /** Marks a gateway order paid, as the payment gateway would. */
    public synchronized void markOrderPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("unknown order " + orderId);
        o.paid = true;
    }

    /** Admin credit of points to a member's wallet. */
    public synchronized void creditWallet(String memberId, int amount) {
        Member m = requireMember(memberId);
        m.wallet += amount;
        walletRow(m, "Admin credit", "add", amount, "Wallet", "Admin Credit");
    }

    /** Records a win (kind main, starline or delhi) and credits its amount, as result declaration would. */
    public synchronized void addWin(String memberId, String kind, String market, String game, String number, int amount) {
        Member m = requireMember(memberId);
        m.wallet += amount;
        m.rows.add(new Row("win:" + kind, now(), txRow("Winning " + number, "add", amount, market, game, number, "", "success")));
        walletRow(m, "Winning", "add", amount, market, game);
    }

    /** Overrides one admin setting (a key of admin in the data file) until the server stops. */
    public synchronized void setAdmin(String key, String value) {
        JsonElement old = data().getAsJsonObject("admin").get(key);
        boolean bool = old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isBoolean();
        adminOverrides.add(key, bool ? new JsonPrimitive(Boolean.parseBoolean(value)) : new JsonPrimitive(value));
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        StubServer stub = new StubServer(file);
        int bound = stub.start(port);
        System.out.println("Server stand-in on http://127.0.0.1:" + bound + "/ (data " + file.toAbsolutePath() + ")");
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Form f = new Form();
            parseForm(ex.getRequestURI().getRawQuery(), f);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), f);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port : host) + "/";
            if (path.startsWith("uploads/images/") && path.length() > 15) {
                send(ex, 200, "image/png", png(path.substring(15)));
                return;
            }
            if (path.isEmpty() || path.endsWith(".html") || path.equals("gateway.php") || path.equals("chart.php")) {
                String html;
                synchronized (this) {
                    html = page(path, f);
                }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement reply;
            synchronized (this) {
                reply = api(path, f);
                if (reply != null) reply = fill(reply, base);
            }
            int code = reply == null ? 404 : 200;
            if (reply == null) reply = fail("Unknown path " + path);
            send(ex, code, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    gson.toJson(fail("Server error: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String raw, Form into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement api(String path, Form f) {
        switch (path) {
            // settings
            case "fetchAppDetails.php":
                return ok("App details", "appUpdateDetails", str(data(), "appVersion"), "appUpdateUrl", str(data(), "appUpdateUrl"));
            case "admin_details.php": return ok("Admin details", "admin_Details", list(admin()));
            case "gatewayStatus.php": return ok("Gateway status", "isGatewayEnable", adminStr("isGatewayEnable"));
            case "getMarketDetails.php": return ok("Markets", "marketList", data().get("markets"));
            case "starLineMarketList.php": return ok("Starline markets", "starLineMarketList", data().get("starLineMarkets"));
            case "starLineRate.php": return ok("Starline rates", "starLineRateList", data().get("starLineRates"));
            case "getDelhiMarket.php":
                return ok("Delhi markets", "marketList", data().get("delhiMarkets"), "DelhiRate", str(data(), "delhiRate"));
            case "gameRateDelhi.php": return ok("Delhi rates", "gameRateList", data().get("delhiRates"));
            case "gameRate.php": return ok("Game rates", "gameRateList", data().get("gameRates"));
            case "offerTable.php": return ok("Banners", "Alloffercode", data().get("banners"));
            case "getNotificationList.php": return notifications(f);
            // account
            case "userRegistration.php": return register(f);
            case "userLogin.php": return login(f);
            case "userDetails.php": return userDetails(f);
            case "membeProfileDetails.php": return profile(f);
            case "passcode.php": return checkPasscode(f);
            case "passCodeManipulation.php": return changePasscode(f);
            case "forgatePassword.php": return forgotPassword(f);
            case "change_password.php": return changePassword(f);
            case "otpVerificationRegistration.php": return registrationOtp(f);
            case "sendOtp.php": return forgotSendOtp(f);
            case "verifyOtp.php": return forgotVerifyOtp(f);
            case "sendNotficationDetails.php": return pushToken(f);
            case "updateMemberPaymentDetails.php": return paymentDetails(f);
            // bets
            case "openGame.php": return betString("main", f.get("openGame_bet_datails"));
            case "delhiGame.php": return betString("delhi", f.get("openGame_bet_datails"));
            case "starLineBid.php": return betString("starline", f.get("star_line_bid"));
            case "sangamBat.php": return sangam(f);
            // histories
            case "transectionHistory.php": return history(f, "bid:main", null);
            case "GetWinningTransactionDetails.php": return history(f, "win:main", null);
            case "starLineTrasectionHistory.php": return history(f, "bid:starline", "starLineTransectionHistory");
            case "starLineWinHistory.php": return history(f, "win:starline", "starLineWinHistory");
            case "getdelhiBidHistory.php": return history(f, "bid:delhi", null);
            case "getDelhiWinningHistory.php": return history(f, "win:delhi", null);
            case "GetWalletTransactionHistory.php": return history(f, "wallet", null);
            case "GetDepositeHistory.php": return history(f, "deposit", null);
            case "GetWithDrawHistory.php": return history(f, "withdraw", null);
            // funds
            case "ManualDeposit.php": return manualDeposit(f);
            case "transectionId.php": return newOrder(f);
            case "verify_order.php":
            case "verify_order_imb.php": return verifyOrder(f);
            case "addMoney.php": return addMoney(f);
            case "withdrawalrequest.php": return withdraw(f);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- account

    private JsonObject register(Form f) {
        String name = f.get("name"), mobile = f.get("mobileNum"), password = f.get("password");
        if (name.isEmpty() || !mobile.matches("\\d{10}") || password.isEmpty()) {
            return fail("Enter name, a 10-digit mobile number and a password");
        }
        if (byMobile(mobile) != null) return fail("Mobile number already registered");
        if ("0".equals(adminStr("isManualRegistrationEnable")) && !verifiedMobiles.remove(mobile)) {
            return fail("Verify the mobile number with the OTP first");
        }
        Member m = new Member();
        m.id = String.valueOf(nextMemberId++);
        m.name = name;
        m.mobile = mobile;
        m.password = password;
        m.passcode = f.get("member_passcode");
        m.email = f.get("email");
        m.referid = f.get("referid");
        m.status = data().has("newMemberStatus") ? str(data(), "newMemberStatus") : "active";
        m.created = now().format(TIME);
        for (String k : PAY_KEYS) m.pay.put(k, "");
        members.put(m.id, m);
        return ok("Registration successful", "member_id", m.id, "MemberStatus", m.status);
    }

    private JsonObject login(Form f) {
        Member m = byMobile(f.get("mobileNum"));
        if (m == null || !m.password.equals(f.get("password"))) return fail("Invalid mobile number or password");
        return ok("Login successful", "member_id", m.id, "mobile", m.mobile, "name", m.name);
    }

    private JsonObject userDetails(Form f) {
        Member m = members.get(f.get("user_id"));
        if (m == null) return fail("Unknown member");
        return ok("User details", "data", obj("user_id", m.id, "usrname", m.name, "phone", m.mobile, "email", m.email,
                "referid", m.referid, "status", m.status, "user_registered_via", "app", "user_type", "user",
                "created_at", m.created, "profile_picture", "", "play", "1", "transferstatus", "1",
                "ac_holder_name", m.pay.get("ac_holder_name"), "bank_name", m.pay.get("bank_name"),
                "account_number", m.pay.get("account_no"), "ifsc", m.pay.get("ifsc_code"),
                "branch_name", m.pay.get("branch_name"), "gpay", m.pay.get("google_pay_no"),
                "paytm", m.pay.get("paytm_no"), "phonepe", m.pay.get("phone_pay_no"),
                "notice1", adminStr("app_home_notice"), "pnotice", adminStr("pending_account_message")));
    }

    private JsonObject profile(Form f) {
        Member m = members.get(f.get("member_id"));
        if (m == null) return with(fail("Unknown member"), "profile_details", new JsonArray());
        JsonObject p = obj("member_name", m.name, "member_mobile", m.mobile, "member_status", m.status,
                "member_bettingstatus", "1", "member_transferstatus", "1", "member_wallet_balance", m.wallet);
        for (String k : PAY_KEYS) p.addProperty(k, m.pay.get(k));
        return ok("Profile", "profile_details", list(p));
    }

    private JsonObject checkPasscode(Form f) {
        Member m = members.get(f.get("memberId"));
        if (m == null || m.passcode.isEmpty() || !m.passcode.equals(f.get("passcode"))) return fail("Enter Valid Passcode");
        return ok("Passcode verified");
    }

    /** action "forget" sets new_passcode outright; any other action needs old_passcode to match. */
    private JsonObject changePasscode(Form f) {
        Member m = members.get(f.get("user_id"));
        if (m == null) return fail("Unknown member");
        String fresh = f.get("new_passcode");
        if (!fresh.matches("\\d{4}")) return fail("MPIN must be 4 digits");
        if (!"forget".equalsIgnoreCase(f.get("action")) && !m.passcode.equals(f.get("old_passcode"))) {
            return fail("Old MPIN is incorrect");
        }
        m.passcode = fresh;
        return ok("MPIN changed successfully");
    }

    /** Needs a successful verifyOtp.php for the member's mobile since the last reset. */
    private JsonObject forgotPassword(Form f) {
        Member m = members.get(f.get("member_id"));
        if (m == null) return fail("Unknown member");
        if (f.get("new_password").isEmpty()) return fail("Enter a new password");
        if (!resetAllowed.remove(m.id)) return fail("Verify the OTP first");
        m.password = f.get("new_password");
        return ok("Password changed successfully");
    }

    private JsonObject changePassword(Form f) {
        Member m = members.get(f.get("member_id"));
        if (m == null) return fail("Unknown member");
        if (!m.password.equals(f.get("member_password_old"))) return fail("Old password is incorrect");
        if (f.get("new_password").isEmpty()) return fail("Enter a new password");
        m.password = f.get("new_password");
        return ok("Password changed successfully");
    }

    /**
     * status "0" sends (or resends) a code to mobileNum, status "1" verifies field otp. A registered
     * mobile sent with another username (a sign-up) gets status "Incorrect"; with the member's own
     * name (a member's login OTP) or with no username (forgot password) the code goes to the member.
     */
    private JsonObject registrationOtp(Form f) {
        String name = f.get("username"), mobile = f.get("mobileNum");
        Member known = byMobile(mobile);
        if ("1".equals(f.get("status"))) {
            if (!otpMatches(mobile, f.get("otp"))) return fail("Otp Incorrect");
            verifiedMobiles.add(mobile);
            return ok("Otp verified", "mobile", mobile);
        }
        if (!"0".equals(f.get("status"))) return fail("Unknown status");
        if (!name.isEmpty() && known != null && !name.equals(known.name)) {
            return obj("status", "Incorrect", "message", "User already exist", "Message", "User already exist", "msg", "User already exist");
        }
        if (!mobile.matches("\\d{10}")) return fail("Enter a valid mobile number");
        makeOtp(mobile);
        return ok("Otp sent", "mobile", mobile);
    }

    private JsonObject forgotSendOtp(Form f) {
        Member m = byMobile(f.get("mobileNum"));
        if (m == null) return fail("Mobile number not registered");
        makeOtp(m.mobile);
        return ok("Otp sent", "mobile", m.mobile, "member_id", m.id);
    }

    private JsonObject forgotVerifyOtp(Form f) {
        Member m = byMobile(f.get("mobileNum"));
        if (m == null || !otpMatches(m.mobile, f.get("otp"))) return with(fail("Otp Incorrect"), "mobile", f.get("mobileNum"));
        resetAllowed.add(m.id);
        return ok("Otp verified", "mobile", m.mobile, "member_id", m.id);
    }

    private void makeOtp(String mobile) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        otps.put(mobile, code);
        lastOtps.put(mobile, code);
        System.out.println("OTP for " + mobile + ": " + code);
    }

    private boolean otpMatches(String mobile, String otp) {
        String code = otps.get(mobile);
        if (code == null || otp.isEmpty() || !code.equals(otp)) return false;
        otps.remove(mobile);
        return true;
    }

    private JsonObject pushToken(Form f) {
        Member m = members.get(f.get("member_id"));
        if (m == null) return fail("Unknown member");
        m.pushToken = f.get("token");
        return ok("Token saved");
    }

    /**
     * status "bank" saves ac_holder_name, account_no, ifsc_code, bank_name, branch_name; any other
     * status saves mobileno as a UPI number: paytm, phonepe, whatsapp or amazon by name, anything
     * else (gpay, GPay, upi, ...) as the Google Pay number.
     */
    private JsonObject paymentDetails(Form f) {
        Member m = members.get(f.get("member_id"));
        if (m == null) return fail("Unknown member");
        String status = f.get("status").toLowerCase();
        if (status.equals("bank")) {
            if (f.get("ac_holder_name").isEmpty() || f.get("account_no").isEmpty() || f.get("ifsc_code").isEmpty()) {
                return fail("Enter account holder, account number and IFSC code");
            }
            for (String k : new String[]{"ac_holder_name", "account_no", "ifsc_code", "bank_name", "branch_name"}) {
                m.pay.put(k, f.get(k));
            }
            return ok("Bank details updated");
        }
        if (f.get("mobileno").isEmpty()) return fail("Enter the UPI number");
        String key = status.contains("paytm") ? "paytm_no" : status.contains("phonepe") ? "phone_pay_no"
                : status.contains("whatsapp") ? "whatsapp_pay_no" : status.contains("amazon") ? "amazon_pay_n" : "google_pay_no";
        m.pay.put(key, f.get("mobileno"));
        return ok("UPI details updated");
    }

    private JsonObject notifications(Form f) {
        JsonArray out = new JsonArray();
        long last = f.get("lastid").matches("\\d+") ? Long.parseLong(f.get("lastid")) : -1;
        for (JsonElement e : data().getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            String to = str(n, "to_user");
            boolean mine = to.isEmpty() || to.equalsIgnoreCase("all") || to.equals(f.get("memberid"));
            boolean newer = last < 0 || !str(n, "id").matches("\\d+") || Long.parseLong(str(n, "id")) > last;
            if (mine && newer) out.add(n);
        }
        return ok("Notifications", "Notificationlist", out);
    }

    // ---------------------------------------------------------------- bets

    private JsonObject betString(String kind, String text) {
        JsonElement parsed;
        try {
            parsed = gson.fromJson(text, JsonElement.class);
        } catch (RuntimeException e) {
            parsed = null;
        }
        if (parsed == null || !parsed.isJsonObject()) return fail("Invalid bet data");
        JsonObject head = parsed.getAsJsonObject();
        List<String[]> bets = new ArrayList<>();
        JsonElement list = head.get("bets");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (!e.isJsonObject()) return fail("Invalid bet data");
                JsonObject b = e.getAsJsonObject();
                bets.add(new String[]{str(b, "number"), str(b, "amount"), str(b, "type")});
            }
        } else if (list != null && list.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : list.getAsJsonObject().entrySet()) {
                bets.add(new String[]{e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "", ""});
            }
        }
        return placeBets(kind, head, bets);
    }

    private JsonObject sangam(Form f) {
        JsonObject head = obj("member_id", f.get("member_id"), "market_id", f.get("market_id"),
                "market_name", f.get("market_name"), "game_id", f.get("game_id"), "game_name", f.get("game_name"),
                "bet_type", f.get("bet_type"));
        String one = f.get("bat_number_sangam_one"), two = f.get("bat_number_sangam_second");
        if (one.isEmpty() || two.isEmpty()) return fail("Enter both sangam numbers");
        List<String[]> bets = new ArrayList<>();
        bets.add(new String[]{one + "-" + two, f.get("bat_amount"), ""});
        return placeBets("main", head, bets);
    }

    /** bets: {number, amount, type}. Records one bid row per bet and one wallet row for the set. */
    private JsonObject placeBets(String kind, JsonObject head, List<String[]> bets) {
        Member m = members.get(str(head, "member_id"));
        if (m == null) return fail("Unknown member");
        JsonObject market = findMarket(kind, str(head, "market_id"), str(head, "market_name"));
        if (market == null) return fail("Unknown market");
        if (!isOpen(kind, market)) return fail("Market is closed");
        if (bets.isEmpty()) return fail("No bets");
        int total = 0;
        for (String[] b : bets) {
            if (!b[0].matches("[0-9][0-9-]{0,8}")) return fail("Invalid number " + b[0]);
            if (!b[1].matches("\\d{1,7}") || Integer.parseInt(b[1]) <= 0) return fail("Invalid amount for " + b[0]);
            total += Integer.parseInt(b[1]);
        }
        if (total > m.wallet) return fail("Insufficient balance");
        m.wallet -= total;
        String marketName = str(market, "starline".equals(kind) ? "market_name" : "marketName");
        String game = str(head, "game_name").isEmpty() ? "Game" : str(head, "game_name");
        String betId = null;
        for (String[] b : bets) {
            String type = b[2].isEmpty() ? str(head, "bet_type") : b[2];
            JsonObject row = txRow(game + " " + b[0], "sub", Integer.parseInt(b[1]), marketName, game, b[0], type, "pending");
            if (betId == null) betId = str(row, "transaction_id");
            m.rows.add(new Row("bid:" + kind, now(), row));
        }
        walletRow(m, "Bid placed", "sub", total, marketName, game);
        return ok("Bet placed successfully", "betid", betId, "get_new_wallet_amt_openGame", m.wallet);
    }

    private JsonObject findMarket(String kind, String id, String name) {
        boolean star = "starline".equals(kind);
        String listKey = star ? "starLineMarkets" : "delhi".equals(kind) ? "delhiMarkets" : "markets";
        for (JsonElement e : data().getAsJsonArray(listKey)) {
            JsonObject mk = e.getAsJsonObject();
            if (!id.isEmpty() ? id.equals(str(mk, star ? "market_id" : "marketId"))
                    : !name.isEmpty() && name.equalsIgnoreCase(str(mk, star ? "market_name" : "marketName"))) {
                return mk;
            }
        }
        return null;
    }

    private static boolean isOpen(String kind, JsonObject market) {
        if ("starline".equals(kind)) return "active".equalsIgnoreCase(str(market, "active_status"));
        boolean live = !market.has("isLive") || market.get("isLive").getAsBoolean();
        return live && "active".equalsIgnoreCase(str(market, "marketActiveStatus"));
    }

    // ---------------------------------------------------------------- histories

    /** Rows of one kind for member_id, newest first, within date_from..date_to when given. */
    private JsonObject history(Form f, String kind, String extraKey) {
        Member m = members.get(f.get("member_id"));
        if (m == null) return with(fail("Unknown member"), "TransectionHistoryList", new JsonArray());
        LocalDate from = parseDate(f.get("date_from")), to = parseDate(f.get("date_to"));
        JsonArray out = new JsonArray();
        for (int i = m.rows.size() - 1; i >= 0; i--) {
            Row r = m.rows.get(i);
            LocalDate day = r.time().toLocalDate();
            if (r.kind().equals(kind) && (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))) {
                out.add(r.json());
            }
        }
        JsonObject reply = ok("History", "TransectionHistoryList", out);
        if (extraKey != null) reply.add(extraKey, out);
        return reply;
    }

    private static LocalDate parseDate(String text) {
        for (String format : DATE_FORMATS) {
            try {
                return LocalDate.parse(text, DateTimeFormatter.ofPattern(format));
            } catch (RuntimeException ignored) {
                // try the next format
            }
        }
        return null;
    }

    private JsonObject txRow(String title, String type, int amount, String market, String game, String number,
                             String betType, String status) {
        return obj("status", status, "transaction_title", title, "transaction_type", type,
                "transaction_amount", String.valueOf(amount), "transaction_id", "TXN" + (100000 + nextTxn++),
                "transaction_update_date", now().format(TIME), "bat_number", number, "bet_type", betType,
                "market_name", market, "game_name", game, "ReciverName", "", "SenderName", "", "transferTo", "");
    }

    private void walletRow(Member m, String title, String type, int amount, String market, String game) {
        m.rows.add(new Row("wallet", now(), txRow(title, type, amount, market, game, null, null, "success")));
    }

    private static void fundRow(Member m, String kind, JsonObject json) {
        m.rows.add(new Row(kind, now(), json));
    }

    // ---------------------------------------------------------------- funds

    /** Records a pending deposit for user_id; the wallet changes only when the admin approves it. */
    private JsonObject manualDeposit(Form f) {
        Member m = members.get(f.get("user_id"));
        if (m == null) return fail("Unknown member");
        String amountText = f.get("amount"), txn = f.get("transaction_id");
        if (!amountText.matches("\\d{1,7}")) return fail("Enter a valid amount");
        int amount = Integer.parseInt(amountText);
        String limit = limitError(amount, "min_deposit_rate", "max_deposite_rate", "Deposit");
        if (limit != null) return fail(limit);
        if (txn.length() < 10 || txn.length() > 20) return fail("Please Enter Valid Transaction Id");
        for (Member any : members.values()) {
            for (Row r : any.rows) {
                if (r.kind().equals("deposit") && txn.equals(str(r.json(), "transaction_id"))) {
                    return fail("Transaction id already used");
                }
            }
        }
        fundRow(m, "deposit", obj("status", "pending", "title", "Manual Deposit", "amount", amountText,
                "transaction_id", txn, "update_date", now().format(TIME)));
        return ok("Deposit request submitted, points will be added after verification");
    }

    private JsonObject newOrder(Form f) {
        Member m = members.get(f.get("member_id"));
        if (m == null) return fail("Unknown member");
        String id = "ORD" + m.id + (100000 + nextTxn++);
        orders.put(id, new Order(id, m.id));
        return ok("Order created", "transection_id", id);
    }

    /** status "success" / Message "PAID" once markOrderPaid was called, else "failure" / "UNPAID". */
    private JsonObject verifyOrder(Form f) {
        Order o = orders.get(f.get("order_id"));
        if (o == null || !o.memberId.equals(f.get("member_id"))) return fail("Order not found");
        return o.paid ? ok("PAID", "order_id", o.id) : with(fail("UNPAID"), "order_id", o.id);
    }

    /** Credits amount for a paid order (transection_id) of member_id, once. */
    private JsonObject addMoney(Form f) {
        Member m = members.get(f.get("member_id"));
        Order o = orders.get(f.get("transection_id"));
        if (m == null || o == null || !o.memberId.equals(m.id)) return fail("Order not found");
        if (!o.paid) return fail("Payment not received for this order");
        if (o.credited) return fail("Points already added for this order");
        if (!f.get("amount").matches("\\d{1,7}") || Integer.parseInt(f.get("amount")) <= 0) return fail("Enter a valid amount");
        int amount = Integer.parseInt(f.get("amount"));
        o.credited = true;
        m.wallet += amount;
        String via = f.get("PaymentType").isEmpty() ? "Online" : f.get("PaymentType");
        fundRow(m, "deposit", obj("status", "approved", "title", via + " Deposit", "amount", String.valueOf(amount),
                "transaction_id", o.id, "update_date", now().format(TIME)));
        walletRow(m, "Points added", "add", amount, "Wallet", via + " Deposit");
        return ok("Points added successfully");
    }

    /** Holds the amount at once; refused beyond the balance, outside the admin limits or when closed. */
    private JsonObject withdraw(Form f) {
        Member m = members.get(f.get("member_id"));
        if (m == null) return fail("Unknown member");
        if ("0".equals(adminStr("iswithdrwaltenable"))) return fail("Withdrawals are closed now");
        if (!f.get("amount").matches("\\d{1,7}") || Integer.parseInt(f.get("amount")) <= 0) return fail("Enter a valid amount");
        int amount = Integer.parseInt(f.get("amount"));
        String limit = limitError(amount, "min_withdreal_rate", "max_withdrawal_rate", "Withdraw");
        if (limit != null) return fail(limit);
        if (amount > m.wallet) return fail("Insufficient balance");
        m.wallet -= amount;
        String txn = "WD" + (100000 + nextTxn++);
        fundRow(m, "withdraw", obj("status", "pending", "amount", String.valueOf(amount), "transaction_id", txn,
                "description", "Withdrawal request", "user_id", m.id, "update_date", now().format(TIME)));
        walletRow(m, "Withdrawal request", "sub", amount, "Wallet", "Withdraw");
        return ok("Withdrawal request submitted");
    }

    private String limitError(int amount, String minKey, String maxKey, String what) {
        String min = adminStr(minKey), max = adminStr(maxKey);
        if (min.matches("\\d+") && amount < Integer.parseInt(min)) return "Minimum " + what + " Amount " + min;
        if (max.matches("\\d+") && amount > Integer.parseInt(max)) return "Maximum " + what + " Amount " + max;
        return null;
    }

    // ---------------------------------------------------------------- pages and images

    private String page(String path, Form f) {
        if (path.equals("gateway.php")) {
            Order o = orders.get(f.get("order_id"));
            String state = o == null ? "unknown order" : o.paid ? "PAID" : "UNPAID";
            return html("Payment gateway (stand-in)", "<p>Order " + esc(f.get("order_id")) + ", amount "
                    + esc(f.get("amount")) + ": " + state + ".</p><p>Billing is not rebuilt here; the order stays"
                    + " unpaid unless a test marks it paid.</p>");
        }
        if (path.equals("chart.php")) {
            String kind = f.get("type").isEmpty() ? "main" : f.get("type").toLowerCase();
            JsonObject mk = findMarket(kind.startsWith("star") ? "starline" : kind.startsWith("delhi") || kind.startsWith("jack")
                    ? "delhi" : "main", f.get("market_id"), f.get("market_name"));
            String body = mk == null ? "<p>No such market.</p>" : "<p>" + esc(str(mk, "marketName") + str(mk, "market_name"))
                    + ": " + esc(str(mk, "marketTodayOpenNumber") + str(mk, "winningNumberStarLine") + str(mk, "delhiNumber")) + "</p>";
            return html("Result chart (stand-in)", body);
        }
        return html("Server stand-in", "<p>Placeholder page of the server stand-in: " + esc(path) + "</p>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A solid-colour PNG, wide for names with "banner", square otherwise. */
    private static byte[] png(String name) throws IOException {
        int[] palette = {0x1E88E5, 0x43A047, 0xF4511E, 0x8E24AA, 0x00897B};
        BufferedImage img = new BufferedImage(name.contains("banner") ? 600 : 240, 240, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(), palette[Math.floorMod(name.hashCode(), palette.length)]);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- data and helpers

    /** The data file's content, re-read when the file changed. */
    private synchronized JsonObject data() {
        try {
            long stamp = Files.getLastModifiedTime(dataFile).toMillis() ^ Files.size(dataFile);
            if (stamp != dataStamp) {
                data = gson.fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), JsonObject.class);
                dataStamp = stamp;
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read data file " + dataFile, e);
        }
        return data;
    }

    private JsonObject admin() {
        JsonObject a = data().getAsJsonObject("admin").deepCopy();
        for (Map.Entry<String, JsonElement> e : adminOverrides.entrySet()) a.add(e.getKey(), e.getValue());
        return a;
    }

    private String adminStr(String key) {
        return str(admin(), key);
    }

    /** Replaces {base} and {today} in every string of a reply. */
    private static JsonElement fill(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), fill(en.getValue(), base));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(fill(x, base));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("{")) {
            return new JsonPrimitive(e.getAsString().replace("{base}", base)
                    .replace("{today}", LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))));
        }
        return e;
    }

    private Member byMobile(String mobile) {
        for (Member m : members.values()) if (m.mobile.equals(mobile)) return m;
        return null;
    }

    private Member requireMember(String id) {
        Member m = members.get(id);
        if (m == null) throw new IllegalArgumentException("unknown member " + id);
        return m;
    }

    private static LocalDateTime now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    /** A JSON object from key/value pairs; null values are left out. */
    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) with(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    private JsonObject with(JsonObject o, String key, Object value) {
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else if (value instanceof Number) o.addProperty(key, (Number) value);
        else if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
        else if (value != null) o.addProperty(key, value.toString());
        return o;
    }

    private static JsonArray list(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** status "success" with the message under the three keys the models use. */
    private JsonObject ok(String message, Object... kv) {
        JsonObject o = obj("status", "success", "message", message, "Message", message, "msg", message);
        for (int i = 0; i < kv.length; i += 2) with(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    private JsonObject fail(String message) {
        return obj("status", "failure", "message", message, "Message", message, "msg", message);
    }
}
