// Part of the stand-in for the app's backend, which can't be had: the simple H5 pages the app
// opens in its WebView (any h5/... path), including the shared-book invite page that lets the
// invited user join the book.
package stubserver;

import java.util.Map;

final class H5 {

    private H5() {
    }

    static String page(Store s, String path, Map<String, String> f, boolean post) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.indexOf('.');
        String title = dot > 0 ? name.substring(0, dot) : name;
        if (path.endsWith("mine/shareJz.shtml")) {
            String state = f.containsKey("state") ? f.get("state") : "";
            String book = LifeApi.bookName(s, state);
            if (book == null) {
                return html("邀请记账", "<p>邀请已失效</p>");
            }
            String msg = "";
            if (post) {
                Store.User u = s.byMobile(f.containsKey("mobile") ? f.get("mobile").trim() : "");
                if (u == null || u.pwd == null || !u.pwd.equals(f.get("pwd"))) {
                    msg = "<p>账号或密码错误</p>";
                } else {
                    return html("邀请记账", "<p>" + esc(LifeApi.join(s, state, u)) + "</p>");
                }
            }
            return html("邀请记账", "<p>邀请你加入账本「" + esc(book) + "」</p>" + msg
                    + "<form method=\"post\"><input type=\"hidden\" name=\"state\" value=\"" + esc(state) + "\">"
                    + "<input name=\"mobile\" placeholder=\"手机号\"><input name=\"pwd\" type=\"password\" placeholder=\"密码\">"
                    + "<button type=\"submit\">加入账本</button></form>");
        }
        return html(title.isEmpty() ? "h5" : title, "<p>" + esc(path) + "</p>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
