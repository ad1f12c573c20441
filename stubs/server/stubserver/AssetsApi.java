// Part of the stand-in for the app's backend, which can't be had: custom platforms, p2p
// investment records with their repayment schedules, totals, calendar and analysis (paths assets,
// assets/analyse), reimbursements (expenses/reimbursed), loans with instalments (income/loan) and
// the returned-items lists.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import static stubserver.Store.day;
import static stubserver.Store.m;
import static stubserver.Store.money;
import static stubserver.StubServer.ok;
import static stubserver.UserApi.str;

final class AssetsApi {

    private static final String[] WAYS = {"到期还本付息", "等额本息", "按月付息到期还本"};

    private final Store s;

    AssetsApi(Store s) {
        this.s = s;
    }

    private static StubServer.Fail fail(String msg) {
        return new StubServer.Fail(msg);
    }

    Object handle(StubServer.Req r) {
        Store.User u = r.login();
        String a = r.action();
        switch (r.path) {
            case "assets":
                switch (a) {
                    case "addPlatform": return addPlatform(r, u);
                    case "addIvest": return saveInvest(r, u, null);
                    case "saveInvest": return saveInvest(r, u, invest(r.s("invest_id"), u));
                    case "editInvest": return ok("成功", info(invest(r.s("invest_id"), u)));
                    case "investInfo": {
                        Store.Invest in = invest(r.s("invest_id"), u);
                        List<Object> list = new ArrayList<>();
                        for (int i = 0; i < in.rows.size(); i++) {
                            Store.Row row = in.rows.get(i);
                            list.add(m("id", String.valueOf(row.id), "name", "第" + (i + 1) + "/" + in.rows.size() + "期",
                                    "wtime", day(row.due), "capital", money(row.capital), "interest", money(row.interest),
                                    "amount", money(row.amount()), "status", row.status, "is_active", in.isActive));
                        }
                        return ok("成功", m("info", info(in), "list", list));
                    }
                    case "delInvest":
                        s.invests.remove(invest(r.s("invest_id"), u).id);
                        return ok("删除成功", null);
                    case "setStatus": return setStatus(r, u);
                    case "myAssets": return ok("成功", m("assets", totals(u)));
                    case "getRedStatus": return ok("成功", m("is_collect", totals(u).get("is_collect")));
                    case "myAssetsList": return ok("成功", r.i("type", 1) == 1 ? categories(u) : times(u));
                    case "calendar": return calendar(r, u);
                    case "calendarDay": return calendarDay(r, u);
                }
                break;
            case "assets/analyse":
                if ("myAssets".equals(a)) {
                    return analyse(u);
                }
                break;
            case "expenses/reimbursed":
                return reimbursement(r, u, a);
            case "income/loan":
                return loan(r, u, a);
        }
        throw StubServer.unknown(r);
    }

    // ---- investments ----
    private Object addPlatform(StubServer.Req r, Store.User u) {
        String name = r.s("name");
        if (name.isEmpty()) {
            throw fail("请输入平台名称");
        }
        JsonObject found = null;
        for (com.google.gson.JsonElement e : s.seedArray("platforms")) {
            if (name.equals(str(e.getAsJsonObject(), "name"))) {
                found = e.getAsJsonObject();
            }
        }
        for (Map.Entry<Long, JsonObject> e : s.customPlatforms.entrySet()) {
            if (s.customOwner.get(e.getKey()) == u.uid && name.equals(str(e.getValue(), "name"))) {
                found = e.getValue();
            }
        }
        if (found == null) {
            found = new JsonObject();
            found.addProperty("id", s.platformSeq++);
            found.addProperty("name", name);
            found.addProperty("url", "");
            found.addProperty("logo", "");
            found.addProperty("ctime", Store.now());
            s.customPlatforms.put(found.get("id").getAsLong(), found);
            s.customOwner.put(found.get("id").getAsLong(), u.uid);
        }
        return ok("添加成功", m("id", found.get("id").getAsLong(), "name", name, "logo", str(found, "logo"),
                "url", str(found, "url"), "desc", "", "hot", 0, "activity", 0, "status", 1,
                "ctime", found.has("ctime") ? day(found.get("ctime").getAsLong()) : "", "isNew", 1));
    }

    private Store.Invest invest(String id, Store.User u) {
        Store.Invest in = null;
        try {
            in = s.invests.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (in == null || in.uid != u.uid) {
            throw fail("记录不存在");
        }
        return in;
    }

    private Object saveInvest(StubServer.Req r, Store.User u, Store.Invest old) {
        long pId = r.l("p_id", -1);
        JsonObject p = s.platform(pId);
        if (p == null || s.customOwner.containsKey(pId) && s.customOwner.get(pId) != u.uid) {
            throw fail("请选择投资平台");
        }
        double amount = r.d("amount", -1), percent = r.d("percent", -1);
        if (amount <= 0) {
            throw fail("请输入正确的投资金额");
        }
        if (percent < 0 || percent > 1) {
            throw fail("请输入正确的年化收益率");
        }
        Store.Invest in = old != null ? old : new Store.Invest();
        in.pId = pId;
        in.uid = u.uid;
        in.amount = amount;
        in.percent = percent;
        in.termType = r.i("term_type", 1) == 2 ? 2 : 1;
        in.term = Math.max(0, r.i("term", 0));
        long st = Store.parseTime(r.s("stime"));
        in.stime = st < 0 ? Store.dayStart(Store.now()) : st;
        in.type = r.i("type", 1);
        in.wayType = Math.min(3, Math.max(1, r.i("way_type", 1)));
        in.isActive = Math.max(0, r.i("is_active", 0));
        in.mExpense = Store.round(UserApi.parse(r.s("m_expense")) * 100);
        in.rCash = r.s("r_cash");
        in.dCash = r.s("d_cash");
        in.platformUsername = r.s("platform_username");
        in.remark = r.s("remark");
        in.name = r.s("name").isEmpty() ? str(p, "name") + "-" + Store.fmt("yyyyMMdd").format(new java.util.Date())
                : r.s("name");
        List<Store.Row> rows = in.term == 0 ? new ArrayList<Store.Row>()
                : s.schedule(amount, percent, in.term, in.termType, in.wayType, in.stime, 1, in.mExpense);
        for (int i = 0; i < rows.size() && i < in.rows.size(); i++) {
            rows.get(i).status = in.rows.get(i).status;
            rows.get(i).done = in.rows.get(i).done;
        }
        in.rows = rows;
        if (old == null) {
            in.id = s.id();
            s.invests.put(in.id, in);
            return ok("记账成功", null);
        }
        return ok("修改成功", null);
    }

    static boolean finished(Store.Invest in) {
        return !in.rows.isEmpty() && Store.nextOpen(in.rows) == null;
    }

    private Map<String, Object> info(Store.Invest in) {
        JsonObject p = s.platform(in.pId);
        double collect = 0, collectInterest = 0, got = 0;
        for (Store.Row row : in.rows) {
            if (Store.open(row)) {
                collect += row.amount();
                collectInterest += row.interest;
            } else {
                got += row.amount();
            }
        }
        if (in.rows.isEmpty()) {
            collect = in.amount;
        }
        Store.Row next = Store.nextOpen(in.rows);
        boolean fanli = in.isActive > 0 && finished(in) && UserApi.parse(in.rCash) > 0;
        String desc = "起息日" + Store.pointDay(in.stime) + "、"
                + (in.term == 0 ? "活期" : "期限" + in.term + (in.termType == 1 ? "个月" : "天")) + "、" + WAYS[in.wayType - 1];
        return m("id", String.valueOf(in.id), "uid", in.uid, "p_id", in.pId, "p_name", p == null ? "" : str(p, "name"),
                "name", in.name, "url", p == null ? "" : str(p, "url"), "logo", p == null ? "" : str(p, "logo"),
                "status", finished(in) ? 2 : 1, "type", in.type, "amount", money(in.amount), "percent", in.percent,
                "term", in.term, "term_type", in.termType, "way_type", in.wayType, "is_active", in.isActive,
                "m_expense", in.mExpense, "r_cash", in.rCash, "d_cash", in.dCash,
                "platform_username", in.platformUsername, "remark", in.remark,
                "collect_amount", money(collect), "collect_interest", money(collectInterest),
                "get_amount", money(got), "surplus_amount", money(collect), "stime", Store.pointDay(in.stime),
                "ctime", day(in.ctime), "utime", day(in.ctime), "rtime", next == null ? "无" : day(next.due),
                "desc", desc, "is_fanli", fanli ? 1 : 0, "fanli_amount", fanli ? UserApi.parse(in.rCash) : 0.0);
    }

    /** type from the status dialog: 1 back, 2 overdue, 3 transfer, 4 early. */
    private Object setStatus(StubServer.Req r, Store.User u) {
        int type = r.i("type", 0);
        int[] map = {0, 1, -1, 3, 2};
        if (type < 1 || type > 4) {
            throw fail("状态不正确");
        }
        for (Store.Invest in : s.invests.values()) {
            if (in.uid != u.uid) {
                continue;
            }
            for (Store.Row row : in.rows) {
                if (String.valueOf(row.id).equals(r.s("id"))) {
                    if (!Store.open(row)) {
                        throw fail("该期已处理");
                    }
                    row.status = map[type];
                    row.done = row.status > 0 ? Store.now() : 0;
                    return ok("操作成功", null);
                }
            }
        }
        throw fail("记录不存在");
    }

    double fanli(Store.User u) {
        double t = 0;
        for (Store.Invest in : s.invests.values()) {
            if (in.uid == u.uid && in.isActive > 0) {
                t += UserApi.parse(in.rCash);
            }
        }
        return Store.round(t);
    }

    Map<String, Object> totals(Store.User u) {
        double capital = 0, interest = 0, debt = 0, profit = 0;
        int collectToday = 0;
        String today = Store.today();
        for (Store.Invest in : s.invests.values()) {
            if (in.uid != u.uid) {
                continue;
            }
            if (in.rows.isEmpty()) {
                capital += in.amount;
            }
            for (Store.Row row : in.rows) {
                if (Store.open(row)) {
                    capital += row.capital;
                    interest += row.interest;
                    if (day(row.due).equals(today)) {
                        collectToday = 1;
                    }
                } else {
                    profit += row.interest;
                }
            }
        }
        for (Store.Reimb re : s.reimbs.values()) {
            if (re.uid == u.uid && re.status == 0) {
                capital += re.amount;
            }
        }
        for (Store.Loan lo : s.loans.values()) {
            if (lo.uid == u.uid && lo.status == 1) {
                for (Store.Row row : lo.rows) {
                    if (row.status == 0) {
                        debt += row.amount();
                    }
                }
            }
        }
        double assets = capital + interest;
        return m("total_assets", money(assets), "total_profit", money(profit), "capital_collect", money(capital),
                "interest_collect", money(interest), "total_fanli", money(fanli(u)), "is_collect", collectToday,
                "total_debt", money(debt), "net_assets", money(assets - debt));
    }

    /** Pending items of every kind: {type, obj_id, title, total, next, wtime}. */
    private List<Object[]> pending(Store.User u) {
        List<Object[]> list = new ArrayList<>();
        for (Store.Invest in : s.invests.values()) {
            if (in.uid == u.uid && !finished(in)) {
                Store.Row next = Store.nextOpen(in.rows);
                double total = in.rows.isEmpty() ? in.amount : 0;
                for (Store.Row row : in.rows) {
                    total += Store.open(row) ? row.amount() : 0;
                }
                list.add(new Object[]{1, in.id, in.name, total, next == null ? total : next.amount(),
                        next == null ? "" : day(next.due)});
            }
        }
        for (Store.Reimb re : s.reimbs.values()) {
            if (re.uid == u.uid && re.status == 0) {
                list.add(new Object[]{2, re.id, re.desc, re.amount, re.amount, re.etime});
            }
        }
        for (Store.Loan lo : s.loans.values()) {
            if (lo.uid == u.uid && lo.status == 1) {
                Store.Row next = null;
                double total = 0;
                for (Store.Row row : lo.rows) {
                    if (row.status == 0) {
                        total += row.amount();
                        next = next == null ? row : next;
                    }
                }
                list.add(new Object[]{3, lo.id, lo.title, total, next == null ? 0.0 : next.amount(),
                        next == null ? "" : day(next.due)});
            }
        }
        return list;
    }

    private List<Object> categories(Store.User u) {
        String[] names = {"p2p", "报销", "贷款"};
        List<Object> out = new ArrayList<>();
        for (int type = 1; type <= 3; type++) {
            List<Object> items = new ArrayList<>();
            double sum = 0;
            for (Object[] it : pending(u)) {
                if ((Integer) it[0] == type) {
                    sum += (Double) it[3];
                    items.add(m("obj_id", it[1], "title", it[2], "amount", money((Double) it[3]), "type", type,
                            "wtime", it[5]));
                }
            }
            if (!items.isEmpty()) {
                out.add(m("name", names[type - 1], "amount", money(sum), "list", items));
            }
        }
        return out;
    }

    private List<Object> times(Store.User u) {
        List<Object> out = new ArrayList<>();
        for (Object[] it : pending(u)) {
            out.add(m("obj_id", it[1], "title", it[2], "amount", money((Double) it[4]), "type", it[0], "wtime", it[5]));
        }
        return out;
    }

    private Object calendar(StubServer.Req r, Store.User u) {
        String date = r.s("date");
        if (Store.parseTime(date) < 0) {
            throw fail("日期不正确");
        }
        String month = day(Store.parseTime(date)).substring(0, 7);
        double back = 0, collect = 0;
        TreeSet<String> days = new TreeSet<>();
        for (Store.Invest in : s.invests.values()) {
            if (in.uid != u.uid) {
                continue;
            }
            for (Store.Row row : in.rows) {
                String d = day(row.due);
                if (d.startsWith(month)) {
                    days.add(d);
                    if (Store.open(row)) {
                        collect += row.amount();
                    } else {
                        back += row.amount();
                    }
                }
            }
        }
        List<Object> list = new ArrayList<>();
        for (String d : days) {
            list.add(m("days", d));
        }
        return ok("成功", m("amount", money(back), "collect_amount", money(collect), "list", list));
    }

    private Object calendarDay(StubServer.Req r, Store.User u) {
        long t = Store.parseTime(r.s("date"));
        if (t < 0) {
            throw fail("日期不正确");
        }
        String d = day(t);
        double total = 0;
        List<Object> list = new ArrayList<>();
        for (Store.Invest in : s.invests.values()) {
            if (in.uid != u.uid) {
                continue;
            }
            for (Store.Row row : in.rows) {
                if (day(row.due).equals(d)) {
                    total += row.amount();
                    list.add(m("name", in.name, "amount", money(row.amount())));
                }
            }
        }
        return ok("成功", m("total", money(total), "list", list));
    }

    private Object analyse(Store.User u) {
        String[] buckets = {"1个月内", "1-3个月", "3-6个月", "6-12个月", "12个月以上"};
        double[] byTerm = new double[5];
        Map<String, Double> byPlatform = new LinkedHashMap<>(), interestBy = new LinkedHashMap<>();
        TreeMap<String, Double> months = new TreeMap<>();
        double rateSum = 0, principal = 0, totalInterest = 0;
        long now = Store.now();
        for (Store.Invest in : s.invests.values()) {
            if (in.uid != u.uid) {
                continue;
            }
            JsonObject p = s.platform(in.pId);
            String pname = p == null ? in.name : str(p, "name");
            double open = in.rows.isEmpty() ? in.amount : 0, got = 0;
            long last = now;
            for (Store.Row row : in.rows) {
                if (Store.open(row)) {
                    open += row.capital;
                    last = Math.max(last, row.due);
                    String mo = day(row.due).substring(0, 7);
                    months.put(mo, (months.containsKey(mo) ? months.get(mo) : 0) + row.amount());
                } else {
                    got += row.interest;
                }
            }
            totalInterest += got;
            if (got > 0) {
                interestBy.put(pname, (interestBy.containsKey(pname) ? interestBy.get(pname) : 0) + got);
            }
            if (open > 0) {
                long left = (last - now) / 86400;
                byTerm[left <= 30 ? 0 : left <= 90 ? 1 : left <= 180 ? 2 : left <= 365 ? 3 : 4] += open;
                byPlatform.put(pname, (byPlatform.containsKey(pname) ? byPlatform.get(pname) : 0) + open);
                rateSum += in.percent * open;
                principal += open;
            }
        }
        List<Object> terms = new ArrayList<>(), amounts = new ArrayList<>(), interests = new ArrayList<>(),
                monthData = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            if (byTerm[i] > 0) {
                terms.add(m("term", buckets[i], "amount", Store.round(byTerm[i])));
            }
        }
        for (Map.Entry<String, Double> e : byPlatform.entrySet()) {
            amounts.add(m("name", e.getKey(), "total", Store.round(e.getValue())));
        }
        for (Map.Entry<String, Double> e : interestBy.entrySet()) {
            interests.add(m("name", e.getKey(), "total", Store.round(e.getValue())));
        }
        for (Map.Entry<String, Double> e : months.entrySet()) {
            monthData.add(m("date", e.getKey(), "amount", Store.round(e.getValue())));
        }
        Map<String, Object> t = totals(u);
        return ok("成功", m("assets_term", terms, "amount_data", amounts, "month_data", monthData,
                "interest_data", interests, "assets_info", m("total_fanli", t.get("total_fanli"),
                        "percent", principal > 0 ? Store.round(rateSum / principal * 10000) / 10000 : 0.0,
                        "total_assets", t.get("total_assets"), "total_profit", Store.round(totalInterest),
                        "create_days", (int) ((now - u.created) / 86400) + 1, "total_interest", Store.round(totalInterest))));
    }

    // ---- reimbursements ----
    private Store.Reimb reimb(String id, Store.User u) {
        Store.Reimb re = null;
        try {
            re = s.reimbs.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (re == null || re.uid != u.uid) {
            throw fail("记录不存在");
        }
        return re;
    }

    private Object reimbursement(StubServer.Req r, Store.User u, String a) {
        switch (a) {
            case "getInfo": {
                Store.Reimb re = reimb(r.s("id"), u);
                return ok("成功", m("id", re.id, "amount", money(re.amount), "desc", re.desc, "remark", re.remark,
                        "stime", re.stime, "etime", re.etime, "status", re.status, "is_payout", re.isPayout));
            }
            case "save": {
                Store.Reimb re = r.s("id").isEmpty() ? new Store.Reimb() : reimb(r.s("id"), u);
                double amount = r.d("amount", -1);
                if (amount <= 0) {
                    throw fail("请输入正确的报销金额");
                }
                if (r.s("desc").isEmpty()) {
                    throw fail("请输入报销内容");
                }
                if (Store.parseTime(r.s("stime")) < 0) {
                    throw fail("请选择报销日期");
                }
                if (!r.s("etime").isEmpty() && Store.parseTime(r.s("etime")) < 0) {
                    throw fail("预计收款时间不正确");
                }
                re.uid = u.uid;
                re.amount = amount;
                re.desc = r.s("desc");
                re.stime = r.s("stime");
                re.etime = r.s("etime");
                re.isPayout = r.i("is_payout", 0);
                re.remark = r.s("remark");
                if (re.id == 0) {
                    re.id = s.id();
                    s.reimbs.put(re.id, re);
                    return ok("记账成功", null);
                }
                return ok("修改成功", null);
            }
            case "complete": {
                Store.Reimb re = reimb(r.s("id"), u);
                if (re.status == 1) {
                    throw fail("该记录已完成");
                }
                re.status = 1;
                re.done = Store.now();
                return ok("已完成", null);
            }
            case "del":
                s.reimbs.remove(reimb(r.s("id"), u).id);
                return ok("删除成功", null);
        }
        throw StubServer.unknown(r);
    }

    // ---- loans ----
    private Store.Loan loanOf(String id, Store.User u) {
        Store.Loan lo = null;
        try {
            lo = s.loans.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (lo == null || lo.uid != u.uid) {
            throw fail("记录不存在");
        }
        return lo;
    }

    private Object loan(StubServer.Req r, Store.User u, String a) {
        switch (a) {
            case "info": {
                Store.Loan lo = loanOf(r.s("loan_id"), u);
                double interest = 0, got = 0, left = 0;
                List<Object> list = new ArrayList<>();
                for (Store.Row row : lo.rows) {
                    interest += row.interest;
                    if (row.status == 1) {
                        got += row.amount();
                    } else {
                        left += row.amount();
                    }
                    list.add(m("id", row.id, "status", row.status, "wtime", day(row.due), "amount", money(row.amount())));
                }
                Store.Row next = null;
                for (Store.Row row : lo.rows) {
                    if (row.status == 0) {
                        next = row;
                        break;
                    }
                }
                String desc = "共" + lo.rows.size() + "期，" + WAYS[lo.wayType - 1]
                        + (lo.rows.isEmpty() ? "" : "，每期约" + money(lo.rows.get(0).amount()) + "元");
                return ok("成功", m("info", m("id", lo.id, "status", lo.status, "title", lo.title, "percent", lo.percent,
                        "way_type", lo.wayType, "stime", day(lo.stime), "is_remind", lo.isRemind, "remark", lo.remark,
                        "account", lo.account, "term", lo.term, "term_type", lo.termType,
                        "etime", lo.rows.isEmpty() ? "" : day(lo.rows.get(lo.rows.size() - 1).due), "desc", desc,
                        "rtime", next == null ? "无" : day(next.due), "interest", Store.round(interest),
                        "get_amount", money(got), "surplus_amount", money(left), "amount", lo.amount), "list", list));
            }
            case "add":
            case "save": {
                Store.Loan lo = "save".equals(a) ? loanOf(r.s("loan_id"), u) : new Store.Loan();
                double amount = r.d("amount", -1), percent = r.d("percent", -1);
                int term = r.i("term", 0);
                long st = Store.parseTime(r.s("stime"));
                if (amount <= 0) {
                    throw fail("请输入正确的借款金额");
                }
                if (percent < 0 || percent > 1) {
                    throw fail("请输入正确的借款利率");
                }
                if (term <= 0) {
                    throw fail("请输入借款期限");
                }
                if (st < 0) {
                    throw fail("请选择首次还款时间");
                }
                lo.uid = u.uid;
                lo.account = r.s("account");
                lo.title = r.s("title");
                lo.amount = amount;
                lo.percent = percent;
                lo.term = term;
                lo.termType = r.i("term_type", 1) == 2 ? 2 : 1;
                lo.wayType = Math.min(3, Math.max(1, r.i("way_type", 1)));
                lo.stime = st;
                lo.isRemind = r.i("is_remind", 0);
                lo.remark = r.s("remark");
                List<Store.Row> rows = s.schedule(amount, percent, term, lo.termType, lo.wayType, st, 0, 0);
                for (int i = 0; i < rows.size() && i < lo.rows.size(); i++) {
                    rows.get(i).status = lo.rows.get(i).status;
                    rows.get(i).done = lo.rows.get(i).done;
                }
                lo.rows = rows;
                if (lo.id == 0) {
                    lo.id = s.id();
                    s.loans.put(lo.id, lo);
                    return ok("记账成功", null);
                }
                return ok("修改成功", null);
            }
            case "complete": {
                Store.Loan lo = loanOf(r.s("loan_id"), u);
                if (lo.status == 2) {
                    throw fail("该贷款已还清");
                }
                lo.status = 2;
                lo.done = Store.now();
                for (Store.Row row : lo.rows) {
                    if (row.status == 0) {
                        row.status = 1;
                        row.done = lo.done;
                    }
                }
                return ok("已完成", null);
            }
            case "del":
                s.loans.remove(loanOf(r.s("loan_id"), u).id);
                return ok("删除成功", null);
            case "setDetailStat": {
                int type = r.i("type", 1);
                if (type != 0 && type != 1) {
                    throw fail("状态不正确");
                }
                for (Store.Loan lo : s.loans.values()) {
                    for (Store.Row row : lo.rows) {
                        if (lo.uid == u.uid && String.valueOf(row.id).equals(r.s("detail_id"))) {
                            row.status = type;
                            row.done = type == 1 ? Store.now() : 0;
                            boolean all = true;
                            for (Store.Row x : lo.rows) {
                                all &= x.status == 1;
                            }
                            lo.status = all ? 2 : 1;
                            lo.done = all ? Store.now() : 0;
                            return ok("操作成功", null);
                        }
                    }
                }
                throw fail("记录不存在");
            }
        }
        throw StubServer.unknown(r);
    }

    // ---- returned (finished) items ----
    /** Finished p2p records, completed reimbursements and repaid loans, newest first. */
    List<Map<String, Object>> returnedItems(Store.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Invest in : s.invests.values()) {
            if (in.uid == u.uid && finished(in)) {
                double amount = 0, profit = 0;
                long done = 0;
                for (Store.Row row : in.rows) {
                    amount += row.amount();
                    profit += row.interest;
                    done = Math.max(done, row.done);
                }
                list.add(m("type", 1, "obj_id", String.valueOf(in.id), "name", "p2p", "amount", money(amount),
                        "wtime", day(done), "title", in.name, "profit", money(profit)));
            }
        }
        for (Store.Reimb re : s.reimbs.values()) {
            if (re.uid == u.uid && re.status == 1) {
                list.add(m("type", 2, "obj_id", String.valueOf(re.id), "name", "报销", "amount", money(re.amount),
                        "wtime", day(re.done), "title", re.desc, "profit", "0.00"));
            }
        }
        for (Store.Loan lo : s.loans.values()) {
            if (lo.uid == u.uid && lo.status == 2) {
                double amount = 0, interest = 0;
                for (Store.Row row : lo.rows) {
                    amount += row.amount();
                    interest += row.interest;
                }
                list.add(m("type", 3, "obj_id", String.valueOf(lo.id), "name", "贷款", "amount", money(amount),
                        "wtime", day(lo.done), "title", lo.title, "profit", money(interest)));
            }
        }
        Collections.sort(list, (x, y) -> ((String) y.get("wtime")).compareTo((String) x.get("wtime")));
        return list;
    }

    /** investList with type (0 all, 1 p2p, 2 reimburse, 3 loan) and timeType (0 all, 1 3 days, 2 a month, 3 3 months). */
    Object returned(Store.User u, int p, int type, int timeType) {
        String from = "";
        if (timeType == 1) {
            from = day(Store.add(Store.now(), Calendar.DAY_OF_MONTH, -3));
        } else if (timeType == 2) {
            from = day(Store.add(Store.now(), Calendar.MONTH, -1));
        } else if (timeType == 3) {
            from = day(Store.add(Store.now(), Calendar.MONTH, -3));
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> it : returnedItems(u)) {
            if ((type == 0 || (Integer) it.get("type") == type) && ((String) it.get("wtime")).compareTo(from) >= 0) {
                list.add(it);
            }
        }
        return ok("成功", Store.page(list, p));
    }

    /** The older list shape (BackedInvestLog) for investList without type. */
    List<Object> backedOld(Store.User u) {
        List<Object> list = new ArrayList<>();
        for (Store.Invest in : s.invests.values()) {
            if (in.uid == u.uid && finished(in)) {
                JsonObject p = s.platform(in.pId);
                double interest = 0;
                for (Store.Row row : in.rows) {
                    interest += row.interest;
                }
                list.add(m("id", String.valueOf(in.id), "name", in.name, "amount", in.amount,
                        "collect_interest", Store.round(interest), "etime", day(in.rows.get(in.rows.size() - 1).due),
                        "logo", p == null ? "" : str(p, "logo")));
            }
        }
        return list;
    }
}
