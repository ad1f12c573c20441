package com.syvavex.app.keeping;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Records a test starts from, made on the stand-in server as the logged-in user. */
public final class KeepingRecords {

    private KeepingRecords() {
    }

    /** The newest pending item of a server type (1 p2p, 2 reimbursement, 3 loan) in myAssetsList. */
    public static JsonObject pending(int type) {
        JsonArray list = KeepingSession.post("assets", "action", "myAssetsList", "type", "2").getAsJsonArray("data");
        JsonObject found = null;
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("type").getAsInt() == type) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }

    public static String reimbursement(String amount, String desc, String stime, String etime) {
        KeepingSession.post("expenses/reimbursed", "action", "save", "amount", amount, "desc", desc,
                "stime", stime, "etime", etime, "is_payout", "0", "remark", "");
        return pending(2).get("obj_id").getAsString();
    }

    /** A loan of amount at percent (a fraction) over term months, first repayment on stime. */
    public static String loan(String amount, String percent, String term, String wayType, String stime) {
        KeepingSession.post("income/loan", "action", "add", "account", "招商银行", "title", "装修贷",
                "amount", amount, "percent", percent, "term", term, "term_type", "1", "way_type", wayType,
                "stime", stime, "is_remind", "0", "remark", "分期");
        return pending(3).get("obj_id").getAsString();
    }
}
