// Part of the stand-in for the app's backend, which can't be had: the in-memory state every
// answer is computed from, the seed (server-owned catalog data) and the shared helpers.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;

final class Store {

    static final TimeZone TZ = TimeZone.getTimeZone("Asia/Shanghai");
    static final SecureRandom RND = new SecureRandom();

    // ---- entities ----
    static final class User {
        long uid;
        String mobile, pwd, nickname = "", headimg = "", token, openid, unionid;
        long referrer;
        long created = now();
        final TreeSet<String> clockDays = new TreeSet<>();
        String alipay = "", alipayName = "", weichat = "", weichatName = "";
    }

    static final class Sms {
        String code;
        long time;
    }

    /** One row of a repayment schedule (p2p investment) or an instalment (loan). */
    static final class Row {
        long id;
        long due;                 // seconds
        double capital, interest;
        int status;               // p2p: -1 overdue, 0 pending, 1 back, 2 early, 3 transfer; loan: 0/1
        long done;                // seconds when settled, 0 while open

        double amount() {
            return round(capital + interest);
        }
    }

    static final class Invest {
        long id, uid, pId, stime, ctime = now();
        String name, rCash = "", dCash = "", platformUsername = "", remark = "";
        double amount, percent, mExpense;
        int termType, term, type, wayType, isActive;
        List<Row> rows = new ArrayList<>();
    }

    static final class Reimb {
        long id, uid, ctime = now(), done;
        double amount;
        String stime = "", etime = "", desc = "", remark = "";
        int isPayout, status;
    }

    static final class Loan {
        long id, uid, stime, ctime = now(), done;
        String account = "", title = "", remark = "";
        double amount, percent;
        int term, termType, wayType, isRemind, status = 1;
        List<Row> rows = new ArrayList<>();
    }

    static final class Book {
        long id, owner, ctime = now();
        String name, icon = "";
        final LinkedHashMap<Long, Integer> members = new LinkedHashMap<>();
    }

    static final class Bill {
        long id, bookId, uid, tagId, ctime, utime;
        String nickname = "", remark = "";
        double amount;
        int type;
        boolean deleted;
    }

    static final class Budget {
        long id, uid, ctime, utime;
        String month;
        double amount;
    }

    /** A red packet: check-in rewards and invite rewards. */
    static final class Red {
        long id, uid, invitee, ctime = now();
        double amount;
        String remark, etime;
        int status;               // 0 not active yet, 1 active (withdrawable), 2 paid out
    }

    static final class Invite {
        long bookId, from;
        int permission;
    }

    // ---- state ----
    long seq = 1;
    long uidSeq = 10001;
    long platformSeq = 100001;
    final long started = now();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, String> wxTokens = new HashMap<>();
    final Map<Long, JsonObject> customPlatforms = new LinkedHashMap<>();
    final Map<Long, Long> customOwner = new HashMap<>();
    final Map<Long, Invest> invests = new LinkedHashMap<>();
    final Map<Long, Reimb> reimbs = new LinkedHashMap<>();
    final Map<Long, Loan> loans = new LinkedHashMap<>();
    final Map<Long, Book> books = new LinkedHashMap<>();
    final Map<Long, Bill> bills = new LinkedHashMap<>();
    final Map<Long, Budget> budgets = new LinkedHashMap<>();
    final Map<String, Invite> invites = new HashMap<>();
    final List<Red> reds = new ArrayList<>();
    final List<long[]> attends = new ArrayList<>();          // {uid, p_id, seconds}
    final List<String[]> feedbacks = new ArrayList<>();      // {uid, red_id, date}
    final List<String[]> cashApplies = new ArrayList<>();    // {uid, amount, date}
    JsonObject seed = new JsonObject();

    long id() {
        return seq++;
    }

    // ---- seed ----
    void loadSeed(String baseUrl) {
        String text = null;
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in != null) {
                text = read(in);
            }
        } catch (Exception ignored) {
        }
        if (text == null) {
            for (String p : new String[]{"stubs/server/seed.json", "../stubs/server/seed.json", "seed.json"}) {
                File f = new File(p);
                if (f.isFile()) {
                    try (InputStream in = new FileInputStream(f)) {
                        text = read(in);
                        break;
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        if (text == null) {
            throw new IllegalStateException("stubserver: seed.json not found on the classpath or in stubs/server");
        }
        seed = new JsonParser().parse(text.replace("{base}", baseUrl)).getAsJsonObject();
    }

    JsonArray seedArray(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject seedObject(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    double seedNumber(String key, double def) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsDouble() : def;
    }

    /** A platform of the catalog or a custom one, by id; null when unknown. */
    JsonObject platform(long id) {
        for (JsonElement e : seedArray("platforms")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return customPlatforms.get(id);
    }

    JsonObject rebatePlatform(String id) {
        for (JsonElement e : seedArray("rebate_platforms")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- users and books ----
    User newUser() {
        User u = new User();
        u.uid = uidSeq++;
        users.put(u.uid, u);
        issueToken(u);
        Book b = new Book();
        b.id = id();
        b.name = "日常账本";
        b.owner = u.uid;
        b.members.put(u.uid, 1);
        books.put(b.id, b);
        return u;
    }

    void issueToken(User u) {
        u.token = hex(16);
        tokens.put(u.token, u.uid);
    }

    User byMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    User byOpenid(String openid) {
        for (User u : users.values()) {
            if (openid.equals(u.openid)) {
                return u;
            }
        }
        return null;
    }

    int permission(Book b, long uid) {
        Integer p = b == null ? null : b.members.get(uid);
        return p == null ? 0 : p;
    }

    // ---- helpers ----
    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    static SimpleDateFormat fmt(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TZ);
        return f;
    }

    static String day(long sec) {
        return fmt("yyyy-MM-dd").format(new Date(sec * 1000));
    }

    static String pointDay(long sec) {
        return fmt("yyyy.MM.dd").format(new Date(sec * 1000));
    }

    static String today() {
        return day(now());
    }

    static String month(long sec) {
        return fmt("yyyyMM").format(new Date(sec * 1000));
    }

    /** ISO-8601 in UTC, which Gson's default Date adapter reads. */
    static String iso(long sec) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(sec * 1000));
    }

    /** Seconds from unix seconds, unix millis, yyyy-MM-dd, yyyy.MM.dd or yyyy年MM月dd日; -1 if none fits. */
    static long parseTime(String s) {
        if (s == null || s.trim().isEmpty()) {
            return -1;
        }
        s = s.trim();
        if (s.matches("\\d{9,13}")) {
            long v = Long.parseLong(s);
            return v > 99999999999L ? v / 1000 : v;
        }
        for (String p : new String[]{"yyyy-MM-dd", "yyyy.MM.dd", "yyyy年MM月dd日", "yyyy/MM/dd"}) {
            ParsePosition pos = new ParsePosition(0);
            SimpleDateFormat f = fmt(p);
            f.setLenient(false);
            Date d = f.parse(s, pos);
            if (d != null && pos.getIndex() == s.length()) {
                return d.getTime() / 1000;
            }
        }
        return -1;
    }

    static long add(long sec, int field, int n) {
        Calendar c = Calendar.getInstance(TZ);
        c.setTimeInMillis(sec * 1000);
        c.add(field, n);
        return c.getTimeInMillis() / 1000;
    }

    /** Start of the day (Shanghai) of a time, in seconds. */
    static long dayStart(long sec) {
        return parseTime(day(sec));
    }

    /**
     * Builds a schedule. way 1: principal and interest at the end; 2: equal instalments;
     * 3: monthly interest, principal at the end. A term in days always pays once. The first row
     * is due {@code offset} periods after start (1 for an investment's value date, 0 for a
     * loan's first repayment date). feePercent takes a share of every interest.
     */
    List<Row> schedule(double amount, double rate, int term, int termType, int way, long start, int offset,
                       double feePercent) {
        List<Row> rows = new ArrayList<>();
        double keep = 1 - feePercent / 100;
        if (termType == 2 || way == 1 || term <= 1) {
            Row r = new Row();
            r.id = id();
            r.due = termType == 2 ? add(start, Calendar.DAY_OF_MONTH, offset == 0 ? 0 : term)
                    : add(start, Calendar.MONTH, offset == 0 ? 0 : term);
            r.capital = round(amount);
            r.interest = round(amount * rate * (termType == 2 ? term / 365.0 : term / 12.0) * keep);
            rows.add(r);
            return rows;
        }
        double m = rate / 12, left = amount;
        double pay = m == 0 ? amount / term : amount * m * Math.pow(1 + m, term) / (Math.pow(1 + m, term) - 1);
        for (int i = 0; i < term; i++) {
            Row r = new Row();
            r.id = id();
            r.due = add(start, Calendar.MONTH, i + offset);
            double interest = left * m;
            double capital = way == 2 ? pay - interest : 0;
            if (i == term - 1) {
                capital = left;
            }
            capital = round(capital);
            r.capital = capital;
            r.interest = round(interest * keep);
            left = round(left - capital);
            rows.add(r);
        }
        return rows;
    }

    static boolean open(Row r) {
        return r.status == 0 || r.status == -1;
    }

    static Row nextOpen(List<Row> rows) {
        for (Row r : rows) {
            if (open(r)) {
                return r;
            }
        }
        return null;
    }

    static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static <T> List<T> page(List<T> all, int p) {
        int from = (Math.max(p, 1) - 1) * 10;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }
}
