// Part of the stand-in for the app's backend, which can't be had: bill and budget sync
// (live/syncdata) and shared books with members and permissions (live/sharebook).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Store.m;
import static stubserver.Store.money;
import static stubserver.StubServer.ok;

final class LifeApi {

    private final Store s;

    LifeApi(Store s) {
        this.s = s;
    }

    private static StubServer.Fail fail(String msg) {
        return new StubServer.Fail(msg);
    }

    Object handle(StubServer.Req r) {
        Store.User u = r.login();
        String a = r.action();
        if (r.path.equals("live/syncdata")) {
            switch (a) {
                case "billDown": return down(u, r.l("utime", 0));
                case "billSyncUp": return up(u, r.s("bill"), r.s("budget"));
                case "billByBook": {
                    List<Object> list = new ArrayList<>();
                    for (String id : r.s("book_id").split(",")) {
                        Store.Book b = book(id.trim());
                        if (b != null && s.permission(b, u.uid) > 0) {
                            for (Store.Bill bill : s.bills.values()) {
                                if (bill.bookId == b.id && !bill.deleted) {
                                    list.add(bill(bill));
                                }
                            }
                        }
                    }
                    return ok("成功", list);
                }
            }
        } else if (r.path.equals("live/sharebook")) {
            switch (a) {
                case "getBookList": {
                    List<Object> list = new ArrayList<>();
                    for (Store.Book b : s.books.values()) {
                        int p = s.permission(b, u.uid);
                        if (p > 0) {
                            list.add(m("id", b.id, "name", b.name, "icon", b.icon, "members", b.members.size(),
                                    "bills", count(b), "permission", p));
                        }
                    }
                    return ok("成功", list);
                }
                case "addBook": {
                    Store.Book b = new Store.Book();
                    b.name = name(r);
                    b.id = s.id();
                    b.owner = u.uid;
                    b.members.put(u.uid, 1);
                    s.books.put(b.id, b);
                    return ok("创建成功", null);
                }
                case "editBook": {
                    Store.Book b = member(r, u);
                    if (s.permission(b, u.uid) != 1) {
                        throw fail("只有管理员可以编辑账本");
                    }
                    b.name = name(r);
                    return ok("修改成功", null);
                }
                case "delBook": {
                    Store.Book b = member(r, u);
                    if (s.permission(b, u.uid) != 1) {
                        b.members.remove(u.uid);
                        return ok("已退出账本", null);
                    }
                    s.books.remove(b.id);
                    for (Store.Bill bill : s.bills.values()) {
                        if (bill.bookId == b.id && !bill.deleted) {
                            bill.deleted = true;
                            bill.utime = Store.now();
                        }
                    }
                    return ok("删除成功", null);
                }
                case "encryptParam": {
                    Store.Book b = member(r, u);
                    int stat = r.i("stat", 3);
                    if (s.permission(b, u.uid) > 2) {
                        throw fail("您没有邀请成员的权限");
                    }
                    if (stat != 2 && stat != 3) {
                        throw fail("权限不正确");
                    }
                    Store.Invite inv = new Store.Invite();
                    inv.bookId = b.id;
                    inv.permission = stat;
                    inv.from = u.uid;
                    String param = Store.hex(12);
                    s.invites.put(param, inv);
                    return ok("成功", m("param", param));
                }
                case "bookMembers": {
                    Store.Book b = member(r, u);
                    String month = Store.month(Store.now());
                    List<Object> list = new ArrayList<>();
                    for (Map.Entry<Long, Integer> e : b.members.entrySet()) {
                        Store.User mu = s.users.get(e.getKey());
                        double in = 0, pay = 0;
                        for (Store.Bill bill : s.bills.values()) {
                            if (bill.bookId == b.id && bill.uid == e.getKey() && !bill.deleted
                                    && Store.month(bill.ctime).equals(month)) {
                                if (bill.type == 2) {
                                    in += bill.amount;
                                } else {
                                    pay += bill.amount;
                                }
                            }
                        }
                        list.add(m("uid", String.valueOf(e.getKey()), "nickname", mu == null ? "" : mu.nickname,
                                "headimg", mu == null ? "" : mu.headimg, "permission", e.getValue(),
                                "in_amount", money(in), "pay_amount", money(pay)));
                    }
                    return ok("成功", list);
                }
                case "changePer": {
                    Store.Book b = member(r, u);
                    int stat = r.i("stat", -1);
                    if (s.permission(b, u.uid) != 1) {
                        throw fail("只有管理员可以修改成员权限");
                    }
                    if (stat != 0 && stat != 2 && stat != 3) {
                        throw fail("权限不正确");
                    }
                    int changed = 0;
                    for (String id : r.s("ouid").split(",")) {
                        try {
                            long uid = Long.parseLong(id.trim());
                            if (uid != u.uid && b.members.containsKey(uid)) {
                                if (stat == 0) {
                                    b.members.remove(uid);
                                } else {
                                    b.members.put(uid, stat);
                                }
                                changed++;
                            }
                        } catch (NumberFormatException ignored) {
                        }
                    }
                    if (changed == 0) {
                        throw fail("请选择成员");
                    }
                    return ok(stat == 0 ? "已移除成员" : "权限已修改", null);
                }
            }
        }
        throw StubServer.unknown(r);
    }

    private static String name(StubServer.Req r) {
        String name = r.s("name");
        if (name.isEmpty()) {
            throw fail("请输入账本名称");
        }
        if (name.length() > 20) {
            throw fail("账本名称不能超过20个字");
        }
        return name;
    }

    private Store.Book book(String id) {
        try {
            return s.books.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Store.Book member(StubServer.Req r, Store.User u) {
        Store.Book b = book(r.s("id"));
        if (b == null || s.permission(b, u.uid) == 0) {
            throw fail("账本不存在");
        }
        return b;
    }

    private int count(Store.Book b) {
        int n = 0;
        for (Store.Bill bill : s.bills.values()) {
            n += bill.bookId == b.id && !bill.deleted ? 1 : 0;
        }
        return n;
    }

    private static Map<String, Object> bill(Store.Bill b) {
        return m("id", b.id, "status", b.deleted ? 3 : 1, "tag_id", b.tagId, "remark", b.remark, "amount", b.amount,
                "type", b.type, "ctime", b.ctime, "book_id", b.bookId, "uid", b.uid, "nickname", b.nickname);
    }

    private Object down(Store.User u, long since) {
        List<Object> bills = new ArrayList<>(), budgets = new ArrayList<>();
        for (Store.Bill b : s.bills.values()) {
            Store.Book book = s.books.get(b.bookId);
            if (b.utime >= since && (s.permission(book, u.uid) > 0 || b.uid == u.uid && book == null)) {
                bills.add(bill(b));
            }
        }
        for (Store.Budget b : s.budgets.values()) {
            if (b.uid == u.uid && b.utime >= since) {
                budgets.add(m("id", b.id, "uid", b.uid, "amount", b.amount, "month", b.month, "ctime", Store.iso(b.ctime),
                        "updatetime", Store.iso(b.utime)));
            }
        }
        return ok("成功", m("bill", bills, "budget", budgets));
    }

    private static JsonArray array(String json) {
        if (json.isEmpty()) {
            return new JsonArray();
        }
        try {
            return new JsonParser().parse(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw fail("数据格式不正确");
        }
    }

    private static long num(JsonObject o, String k) {
        try {
            return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String text(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    /** billSyncUp: status 1 creates (returns {id, bill_id}), 2 updates, 3 deletes; budgets create or update by id or month. */
    private Object up(Store.User u, String billJson, String budgetJson) {
        JsonArray billArr = array(billJson), budgetArr = array(budgetJson);
        long now = Store.now();
        List<Object> billOut = new ArrayList<>(), budgetOut = new ArrayList<>();
        for (JsonElement e : billArr) {
            JsonObject o = e.getAsJsonObject();
            int status = (int) num(o, "status");
            Store.Book book = s.books.get(num(o, "book_id"));
            boolean canWrite = s.permission(book, u.uid) == 1 || s.permission(book, u.uid) == 2;
            Store.Bill b = s.bills.get(num(o, "bill_id"));
            if (status == 1 && canWrite) {
                b = new Store.Bill();
                b.id = s.id();
                b.uid = u.uid;
                b.nickname = u.nickname;
                s.bills.put(b.id, b);
                billOut.add(m("id", o.has("id") && !o.get("id").isJsonNull() ? o.get("id").getAsLong() : null,
                        "bill_id", b.id));
            } else if (b == null || b.deleted || status != 2 && status != 3
                    || s.permission(s.books.get(b.bookId), u.uid) > 2 || s.permission(s.books.get(b.bookId), u.uid) == 0) {
                continue;
            }
            if (status == 3) {
                b.deleted = true;
            } else {
                if (canWrite) {
                    b.bookId = book.id;
                }
                b.tagId = num(o, "tag_id");
                b.remark = text(o, "remark");
                b.amount = o.has("amount") ? o.get("amount").getAsDouble() : 0;
                b.type = (int) num(o, "type");
                long ctime = Store.parseTime(text(o, "ctime"));
                b.ctime = ctime < 0 ? now : ctime;
            }
            b.utime = now;
        }
        for (JsonElement e : budgetArr) {
            JsonObject o = e.getAsJsonObject();
            String month = text(o, "month");
            if (!month.matches("\\d{6}")) {
                continue;
            }
            Store.Budget b = s.budgets.get(num(o, "budget_id"));
            if (b == null || b.uid != u.uid) {
                b = null;
                for (Store.Budget x : s.budgets.values()) {
                    if (x.uid == u.uid && x.month.equals(month)) {
                        b = x;
                    }
                }
            }
            if (b == null) {
                b = new Store.Budget();
                b.id = s.id();
                b.uid = u.uid;
                b.month = month;
                long ctime = Store.parseTime(text(o, "ctime"));
                b.ctime = ctime < 0 ? now : ctime;
                s.budgets.put(b.id, b);
            }
            b.amount = o.has("amount") ? o.get("amount").getAsDouble() : 0;
            b.utime = now;
            if (o.has("id") && !o.get("id").isJsonNull()) {
                budgetOut.add(m("id", o.get("id").getAsLong(), "budget_id", b.id));
            }
        }
        return ok("同步成功", m("bill", billOut, "budget", budgetOut));
    }

    /** The H5 invite page's join: adds the user to the invited book with the invited permission. */
    static String join(Store s, String param, Store.User u) {
        Store.Invite inv = s.invites.get(param);
        Store.Book b = inv == null ? null : s.books.get(inv.bookId);
        if (b == null) {
            return "邀请已失效";
        }
        if (b.members.containsKey(u.uid)) {
            return "您已是账本「" + b.name + "」的成员";
        }
        b.members.put(u.uid, inv.permission);
        return "已加入账本「" + b.name + "」";
    }

    static String bookName(Store s, String param) {
        Store.Invite inv = s.invites.get(param);
        Store.Book b = inv == null ? null : s.books.get(inv.bookId);
        return b == null ? null : b.name;
    }
}
