// Part of the stand-in for the app's backend, which can't be had: the rebate catalog (banners,
// rebate platforms with their activity tiers, banks, loans, all from seed.json) and participation
// (path activity).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.Store.m;
import static stubserver.StubServer.ok;
import static stubserver.UserApi.str;

final class RebateApi {

    private final Store s;

    RebateApi(Store s) {
        this.s = s;
    }

    Object handle(StubServer.Req r) {
        switch (r.action()) {
            case "getBanner": {
                double amount = 0;
                Set<Long> people = new HashSet<>();
                for (Store.Invest in : s.invests.values()) {
                    if (in.isActive > 0) {
                        amount += UserApi.parse(in.rCash);
                        people.add(in.uid);
                    }
                }
                for (long[] at : s.attends) {
                    people.add(at[0]);
                }
                List<Object> banners = new ArrayList<>();
                for (JsonElement e : s.seedArray("banners")) {
                    banners.add(m("img", str(e.getAsJsonObject(), "img"), "url", str(e.getAsJsonObject(), "url")));
                }
                return ok("成功", m("amount", Math.round(amount), "num", (long) people.size(), "list", banners,
                        "nav_list", s.seedArray("nav")));
            }
            case "getList": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : s.seedArray("rebate_platforms")) {
                    JsonObject p = e.getAsJsonObject();
                    list.add(m("id", str(p, "id"), "name", str(p, "name"), "logo", str(p, "logo"), "desc", str(p, "desc"),
                            "url", str(p, "url"), "risk", str(p, "risk"), "top_percent", str(p, "top_percent"),
                            "r_cash", str(p, "r_cash")));
                }
                return ok("成功", Store.page(list, r.i("p", 1)));
            }
            case "getInfo": {
                JsonObject p = s.rebatePlatform(r.s("p_id"));
                if (p == null) {
                    throw new StubServer.Fail("活动不存在");
                }
                JsonArray tiers = r.i("type", 1) == 1 ? arr(p, "first") : arr(p, "repeat");
                if (r.i("type", 1) != 1) {
                    return ok("成功", tiers);
                }
                return ok("成功", m("info", m("act_link", str(p, "act_link"), "tag", str(p, "tag"), "desc", str(p, "desc"),
                        "first_rule", str(p, "first_rule"), "logo", str(p, "logo"), "monitoring", str(p, "monitoring"),
                        "name", str(p, "name"), "r_cash", str(p, "r_cash"), "risk", str(p, "risk"),
                        "sec_rule", str(p, "sec_rule"), "top_percent", UserApi.parse(str(p, "top_percent"))), "list", tiers));
            }
            case "loan":
                return ok("成功", s.seedArray("loans"));
            case "cardIndex":
                return ok("成功", m("bank", s.seedArray("banks")));
            case "attend": {
                Store.User u = r.login();
                JsonObject p = s.rebatePlatform(r.s("p_id"));
                if (p == null) {
                    throw new StubServer.Fail("活动不存在");
                }
                long pId = p.get("id").getAsLong();
                for (long[] at : s.attends) {
                    if (at[0] == u.uid && at[1] == pId) {
                        throw new StubServer.Fail("您已参与该活动");
                    }
                }
                s.attends.add(new long[]{u.uid, pId, Store.now()});
                return ok("参与成功", null);
            }
        }
        throw StubServer.unknown(r);
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }
}
