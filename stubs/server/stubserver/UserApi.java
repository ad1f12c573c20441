// Part of the stand-in for the app's backend, which can't be had: accounts, SMS codes, sessions,
// passwords, the mine page, check-in, red packets, payout accounts, ads, tabs, contact, the
// platform catalog and the WeChat OAuth GETs (paths user, user/center, sys*, sns/*).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Store.m;
import static stubserver.Store.money;
import static stubserver.StubServer.ok;

final class UserApi {

    private final Store s;
    private final AssetsApi assets;

    UserApi(Store s, AssetsApi assets) {
        this.s = s;
        this.assets = assets;
    }

    Object handle(StubServer.Req r) {
        String a = r.action();
        switch (r.path) {
            case "user":
                switch (a) {
                    case "login": return login(r);
                    case "registerWx": return registerWx(r);
                    case "checkMobile": return checkMobile(r);
                    case "register": return register(r);
                    case "setMobile": return setMobile(r);
                    case "forgetPwd": return forgetPwd(r);
                    case "refreshToken": return refreshToken(r);
                }
                break;
            case "sys":
                switch (a) {
                    case "sendMsg": return sendMsg(r);
                    case "checkMsg":
                        checkCode(r.s("mobile"), 1, r.s("code"), false);
                        return ok("验证成功", null);
                    case "platform": return platforms(r);
                }
                break;
            case "sys/adsys":
                if ("getAd".equals(a)) {
                    List<Object> ads = new ArrayList<>();
                    for (JsonElement e : s.seedArray("ads")) {
                        JsonObject o = e.getAsJsonObject();
                        String locat = o.has("locat") ? o.get("locat").getAsString() : "1";
                        if (!r.has("locat") || locat.equals(r.s("locat"))) {
                            ads.add(m("id", o.get("id").getAsLong(), "img", o.get("img").getAsString(),
                                    "link", o.get("link").getAsString()));
                        }
                    }
                    return ok("成功", ads);
                }
                break;
            case "sys/version":
                if ("fanliTapShow".equals(a)) {
                    JsonObject tabs = s.seedObject("tabs");
                    for (String k : new String[]{"1", "2", "4"}) {
                        if (!tabs.has(k)) {
                            tabs.addProperty(k, 0);
                        }
                    }
                    return ok("成功", tabs.toString());
                }
                break;
            case "sys/other":
                if ("getContact".equals(a)) {
                    JsonObject c = s.seedObject("contact");
                    return ok("成功", m("wx", str(c, "wx"), "qq", str(c, "qq")));
                }
                break;
            case "user/center":
                return center(r, a);
        }
        throw StubServer.unknown(r);
    }

    // ---- accounts ----
    private static void checkMobileFormat(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new StubServer.Fail("请输入正确的手机号");
        }
    }

    private static void checkPwd(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 20) {
            throw new StubServer.Fail("密码长度需为6-20位");
        }
    }

    Map<String, Object> userInfo(Store.User u) {
        return m("uid", String.valueOf(u.uid), "token", u.token, "mobile", u.mobile == null ? "" : u.mobile,
                "nickname", u.nickname, "headimg", u.headimg, "notPwd", u.pwd == null ? 1 : 0);
    }

    private Object login(StubServer.Req r) {
        String mobile = r.s("loginid"), pwd = r.s("pwd");
        if (mobile.isEmpty() || pwd.isEmpty()) {
            throw new StubServer.Fail("请输入账号和密码");
        }
        Store.User u = s.byMobile(mobile);
        if (u == null) {
            throw new StubServer.Fail("该账号不存在");
        }
        if (u.pwd == null || !u.pwd.equals(pwd)) {
            throw new StubServer.Fail("密码错误");
        }
        s.issueToken(u);
        return ok("登录成功", userInfo(u));
    }

    private Object refreshToken(StubServer.Req r) {
        Store.User u = r.login();
        if (r.has("uid") && !r.s("uid").equals(String.valueOf(u.uid))) {
            throw new StubServer.Fail("用户不匹配");
        }
        s.issueToken(u);
        return ok("成功", userInfo(u));
    }

    private Object checkMobile(StubServer.Req r) {
        String mobile = r.s("mobile");
        checkMobileFormat(mobile);
        if (s.byMobile(mobile) != null) {
            throw new StubServer.Fail("该手机号已注册");
        }
        return ok("手机号可以注册", null);
    }

    private Object sendMsg(StubServer.Req r) {
        String mobile = r.s("mobile");
        int type = r.i("type", 1);
        checkMobileFormat(mobile);
        if (type == 2 && s.byMobile(mobile) == null) {
            throw new StubServer.Fail("该手机号未注册");
        }
        Store.Sms sms = new Store.Sms();
        sms.code = String.format("%06d", Store.RND.nextInt(1000000));
        sms.time = Store.now();
        s.sms.put(mobile + "#" + type, sms);
        s.lastSms.put(mobile, sms.code);
        System.out.println("[stubserver] SMS to " + mobile + " (type " + type + "): " + sms.code);
        return ok("验证码已发送", null);
    }

    /** Checks the code last sent to the mobile for the type; consume drops it after a match. */
    private void checkCode(String mobile, int type, String code, boolean consume) {
        checkMobileFormat(mobile);
        Store.Sms sms = s.sms.get(mobile + "#" + type);
        if (sms == null || code.isEmpty() || !sms.code.equals(code)) {
            throw new StubServer.Fail("验证码错误");
        }
        if (Store.now() - sms.time > 600) {
            throw new StubServer.Fail("验证码已过期，请重新获取");
        }
        if (consume) {
            s.sms.remove(mobile + "#" + type);
        }
    }

    private Object register(StubServer.Req r) {
        String mobile = r.s("mobile"), pwd = r.s("pwd");
        checkMobileFormat(mobile);
        if (s.byMobile(mobile) != null) {
            throw new StubServer.Fail("该手机号已注册");
        }
        checkPwd(pwd);
        checkCode(mobile, 1, r.s("code"), true);
        Store.User u = s.newUser();
        u.mobile = mobile;
        u.pwd = pwd;
        u.nickname = "用户" + mobile.substring(7);
        Store.User ref = referrer(r.s("soid"));
        if (ref != null) {
            u.referrer = ref.uid;
            Store.Red red = new Store.Red();
            red.id = s.id();
            red.uid = ref.uid;
            red.invitee = u.uid;
            red.amount = s.seedNumber("invite_reward", 5);
            red.remark = "邀请好友" + mobile.substring(0, 3) + "****" + mobile.substring(7) + "注册";
            red.etime = Store.day(Store.add(Store.now(), Calendar.DAY_OF_MONTH, 30));
            s.reds.add(red);
        }
        return ok("注册成功", userInfo(u));
    }

    private Store.User referrer(String soid) {
        if (soid.isEmpty()) {
            return null;
        }
        Store.User u = s.byMobile(soid);
        if (u == null && soid.matches("\\d{1,18}")) {
            u = s.users.get(Long.parseLong(soid));
        }
        return u;
    }

    private Object forgetPwd(StubServer.Req r) {
        String mobile = r.s("mobile"), pwd = r.s("pwd");
        Store.User u = s.byMobile(mobile);
        if (u == null) {
            throw new StubServer.Fail("该手机号未注册");
        }
        checkPwd(pwd);
        checkCode(mobile, 2, r.s("code"), true);
        u.pwd = pwd;
        return ok("密码已重置，请重新登录", null);
    }

    private Object registerWx(StubServer.Req r) {
        String openid = r.s("openid");
        if (openid.isEmpty()) {
            throw new StubServer.Fail("微信授权失败");
        }
        Store.User u = s.byOpenid(openid);
        if (u == null) {
            u = s.newUser();
            u.openid = openid;
            u.unionid = r.s("unionid");
            u.nickname = r.s("nickname").isEmpty() ? "微信用户" : r.s("nickname");
            u.headimg = r.s("headimgurl");
        } else {
            s.issueToken(u);
        }
        return ok("登录成功", userInfo(u));
    }

    /** Binds a mobile to the WeChat user of the (temporary) token; an existing mobile account takes the WeChat ids. */
    private Object setMobile(StubServer.Req r) {
        Store.User wx = r.login();
        String mobile = r.s("mobile");
        checkCode(mobile, 1, r.s("code"), true);
        Store.User owner = s.byMobile(mobile);
        if (owner != null && owner != wx) {
            if (owner.openid != null && !owner.openid.equals(wx.openid)) {
                throw new StubServer.Fail("该手机号已绑定其他微信");
            }
            owner.openid = wx.openid;
            owner.unionid = wx.unionid;
            if (owner.headimg.isEmpty()) {
                owner.headimg = wx.headimg;
            }
            wx.openid = null;
            s.issueToken(owner);
            return ok("绑定成功", userInfo(owner));
        }
        wx.mobile = mobile;
        return ok("绑定成功", userInfo(wx));
    }

    // ---- WeChat OAuth (raw replies) ----
    Object wx(StubServer.Req r) {
        // For any non-empty code this returns a fresh token without checking the appid's secret or
        // whether the code was already used. WeChat's real endpoint accepts only a code issued by
        // its own authorization page, once and for a short time, and it verifies the app's
        // credentials.
        if (r.path.equals("sns/oauth2/access_token")) {
            String code = r.s("code");
            if (code.isEmpty()) {
                return m("errcode", 40029, "errmsg", "invalid code");
            }
            String token = Store.hex(16);
            // The openid comes from hashes of the code and the appid, so two different codes
            // always give two different "users" here. WeChat instead returns the same openid for
            // one person within one app, whatever code was used.
            String openid = "o" + Integer.toHexString(code.hashCode()) + Integer.toHexString(r.s("appid").hashCode());
            s.wxTokens.put(token, openid);
            return m("access_token", token, "expires_in", 7200, "refresh_token", Store.hex(16), "openid", openid,
                    "scope", "snsapi_userinfo");
        }
        if (r.path.equals("sns/userinfo")) {
            String openid = s.wxTokens.get(r.s("access_token"));
            if (openid == null || !openid.equals(r.s("openid"))) {
                return m("errcode", 40001, "errmsg", "invalid credential");
            }
            // WeChat returns the person's actual profile here. This reply instead builds the
            // unionid and nickname from the openid and gives a fixed sex of 0, empty location
            // fields and an empty headimgurl.
            return m("openid", openid, "unionid", "u" + openid.substring(1), "nickname", "微信用户" + openid.substring(1, 5),
                    "sex", 0, "province", "", "city", "", "country", "", "headimgurl", "");
        }
        return m("errcode", 40066, "errmsg", "invalid url");
    }

    // ---- user/center ----
    private Object center(StubServer.Req r, String a) {
        Store.User u = r.login();
        switch (a) {
            case "myData": return mine(u);
            case "clock": return clock(u, true);
            case "getShareData": return clock(u, false);
            case "updatePwd": return updatePwd(r, u);
            case "myInvite": {
                List<Object> list = new ArrayList<>();
                List<Store.Red> mine = reds(u);
                for (int i = mine.size() - 1; i >= 0; i--) {
                    Store.Red red = mine.get(i);
                    list.add(m("id", red.id, "name", red.remark, "amount", red.amount, "remark", red.remark,
                            "etime", red.etime, "utime", Store.day(red.ctime), "status", status(red)));
                }
                return ok("成功", m("total_cash", money(cash(u)), "list", Store.page(list, r.i("p", 1))));
            }
            case "applyCash": {
                double cash = cash(u);
                if (cash <= 0) {
                    throw new StubServer.Fail("暂无可提现金额");
                }
                if (u.alipay.isEmpty() && u.weichat.isEmpty()) {
                    throw new StubServer.Fail("请先设置收款账户");
                }
                for (Store.Red red : reds(u)) {
                    if (status(red) == 1) {
                        red.status = 2;
                    }
                }
                s.cashApplies.add(new String[]{String.valueOf(u.uid), money(cash), Store.today()});
                return ok("申请成功，正在审核中", null);
            }
            case "myActiveList": return ok("成功", Store.page(activities(u), r.i("p", 1)));
            case "investList":
                return r.has("type") ? assets.returned(u, r.i("p", 1), r.i("type", 0), r.i("timeType", 0))
                        : ok("成功", Store.page(assets.backedOld(u), r.i("p", 1)));
            case "getAccount":
                return ok("成功", m("alipay", u.alipay, "alipay_name", u.alipayName, "weichat", u.weichat,
                        "weichat_name", u.weichatName));
            case "saveAccount": {
                String al = r.s("alipay"), aln = r.s("alipay_name"), wc = r.s("weichat"), wcn = r.s("weichat_name");
                if (al.isEmpty() && wc.isEmpty()) {
                    throw new StubServer.Fail("请输入收款账号");
                }
                if (!al.isEmpty()) {
                    if (aln.isEmpty()) {
                        throw new StubServer.Fail("请输入真实姓名");
                    }
                    u.alipay = al;
                    u.alipayName = aln;
                }
                if (!wc.isEmpty()) {
                    if (wcn.isEmpty()) {
                        throw new StubServer.Fail("请输入真实姓名");
                    }
                    u.weichat = wc;
                    u.weichatName = wcn;
                }
                return ok("保存成功", null);
            }
            case "feedback": {
                if (r.s("red_id").isEmpty()) {
                    throw new StubServer.Fail("缺少返利记录");
                }
                s.feedbacks.add(new String[]{String.valueOf(u.uid), r.s("red_id"), Store.today()});
                return ok("反馈成功，客服会尽快处理", null);
            }
        }
        throw StubServer.unknown(r);
    }

    private Object updatePwd(StubServer.Req r, Store.User u) {
        String pwd = r.s("pwd");
        if (!pwd.equals(r.s("repwd"))) {
            throw new StubServer.Fail("两次输入的密码不一致");
        }
        checkPwd(pwd);
        if (r.has("oldPwd")) {
            if (u.pwd == null || !u.pwd.equals(r.s("oldPwd"))) {
                throw new StubServer.Fail("原密码错误");
            }
            u.pwd = pwd;
            return ok("密码修改成功，请重新登录", null);
        }
        if (u.pwd != null) {
            throw new StubServer.Fail("已设置过密码，请输入原密码修改");
        }
        u.pwd = pwd;
        return ok("密码设置成功", null);
    }

    List<Store.Red> reds(Store.User u) {
        List<Store.Red> list = new ArrayList<>();
        for (Store.Red red : s.reds) {
            if (red.uid == u.uid) {
                list.add(red);
            }
        }
        return list;
    }

    /** Status as shown: an invite packet activates once the friend records an investment; an open one expires after etime. */
    int status(Store.Red red) {
        int st = red.status;
        if (st == 0 && red.invitee != 0) {
            for (Store.Invest in : s.invests.values()) {
                if (in.uid == red.invitee) {
                    st = 1;
                    break;
                }
            }
        }
        if (st <= 1 && red.etime.compareTo(Store.today()) < 0) {
            return -1;
        }
        return st;
    }

    double cash(Store.User u) {
        double c = 0;
        for (Store.Red red : reds(u)) {
            if (status(red) == 1) {
                c += red.amount;
            }
        }
        return Store.round(c);
    }

    /** Rebate activities: investments recorded as joining an activity, and platforms attended. */
    List<Object> activities(Store.User u) {
        List<Object> list = new ArrayList<>();
        Set<Long> seen = new HashSet<>();
        List<Store.Invest> inv = new ArrayList<>(s.invests.values());
        for (int i = inv.size() - 1; i >= 0; i--) {
            Store.Invest in = inv.get(i);
            if (in.uid == u.uid && in.isActive > 0) {
                JsonObject p = s.platform(in.pId);
                list.add(m("id", in.id, "name", p == null ? in.name : str(p, "name"), "utime", Store.day(in.ctime),
                        "amount", parse(in.rCash), "remark", in.name, "status", 1, "etime", ""));
                seen.add(in.pId);
            }
        }
        for (int i = s.attends.size() - 1; i >= 0; i--) {
            long[] at = s.attends.get(i);
            if (at[0] == u.uid && seen.add(at[1])) {
                JsonObject p = s.platform(at[1]);
                list.add(m("id", at[1], "name", p == null ? String.valueOf(at[1]) : str(p, "name"),
                        "utime", Store.day(at[2]), "amount", 0.0, "remark", "已参与", "status", 0, "etime", ""));
            }
        }
        return list;
    }

    private Object mine(Store.User u) {
        int days = u.clockDays.size();
        String levelName = "", levelIcon = "";
        for (JsonElement e : s.seedArray("levels")) {
            JsonObject l = e.getAsJsonObject();
            if (days >= l.get("min").getAsInt()) {
                levelName = str(l, "name");
                levelIcon = str(l, "icon");
            }
        }
        return ok("成功", m("level_name", levelName, "level_icon", levelIcon,
                "total_invest", assets.returnedItems(u).size(), "total_cash", cash(u),
                "total_fanli", assets.fanli(u), "isclock", u.clockDays.contains(Store.today()) ? 1 : 0));
    }

    private Object clock(Store.User u, boolean write) {
        double reward = 0;
        if (write) {
            if (!u.clockDays.add(Store.today())) {
                throw new StubServer.Fail("今天已经签到过了");
            }
            Store.Red red = new Store.Red();
            red.id = s.id();
            red.uid = u.uid;
            red.amount = s.seedNumber("clock_reward", 1);
            red.remark = "签到奖励";
            red.status = 1;
            red.etime = Store.day(Store.add(Store.now(), Calendar.DAY_OF_MONTH, 30));
            s.reds.add(red);
            reward = red.amount;
        }
        double total = assets.fanli(u);
        for (Store.Red red : reds(u)) {
            total += red.amount;
        }
        Set<String> billDays = new HashSet<>();
        int billNum = 0;
        for (Store.Bill b : s.bills.values()) {
            if (b.uid == u.uid && !b.deleted) {
                billNum++;
                billDays.add(Store.day(b.ctime));
            }
        }
        // cash and red_amount are this check-in's reward: a red packet only, no cash part
        return ok(write ? "签到成功" : "成功", m("nickname", u.nickname, "total_amount", Store.round(total),
                "cash", 0.0, "red_amount", reward, "clock_day", u.clockDays.size(), "bill_day", billDays.size(),
                "bill_num", billNum));
    }

    // ---- platform catalog ----
    private Object platforms(StubServer.Req r) {
        long since = r.l("utime", 0);
        List<Object> list = new ArrayList<>();
        for (JsonElement e : s.seedArray("platforms")) {
            JsonObject p = e.getAsJsonObject();
            long edit = p.has("edit_time") ? p.get("edit_time").getAsLong() : s.started;
            if (edit > since) {
                list.add(platformData(p, edit));
            }
        }
        if (r.user != null) {
            for (Map.Entry<Long, JsonObject> e : s.customPlatforms.entrySet()) {
                long edit = e.getValue().get("ctime").getAsLong();
                if (s.customOwner.get(e.getKey()) == r.user.uid && edit > since) {
                    list.add(platformData(e.getValue(), edit));
                }
            }
        }
        return ok("成功", list);
    }

    private static Map<String, Object> platformData(JsonObject p, long edit) {
        return m("id", p.get("id").getAsLong(), "name", str(p, "name"), "url", str(p, "url"), "logo", str(p, "logo"),
                "hot", p.has("hot") ? p.get("hot").getAsInt() : 0, "is_latest", 0, "edit_time", edit,
                "activity", p.has("activity") ? p.get("activity").getAsInt() : 0,
                "status", p.has("status") ? p.get("status").getAsInt() : 1);
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static double parse(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
