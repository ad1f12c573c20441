/*
 * Stand-in for com.meiyou.router: Router. run("meiyou:///path?k=v&...") opens the activity whose
 * manifest <meta-data android:name="meiyou.route" android:value="path"/> equals the path, with
 * every query parameter as a String extra (the query starts at the first '?', pairs are split on
 * '&' and each pair at its first '=', then key and value are percent-decoded). A path under
 * "login/" needs a logged-in user: while UserManager says nobody is logged in, "login/x?q" opens
 * "login?source=x&q" instead. The scheme may be left out ("/path?..."). Activities are started
 * from the application Context given to init(Context), in a new task.
 */
package com.meiyou.router;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.syvavex.app.httpconfig.UserManager;

import java.util.HashMap;
import java.util.Map;

public class Router {

    private static final String TAG = "Router";

    private static final String SCHEME = "meiyou://";

    private static final String ROUTE_META = "meiyou.route";

    private static final String LOGIN_PREFIX = "login/";

    private static final Router INSTANCE = new Router();

    private Context mContext;

    private Map<String, String> mRoutes;

    public static void init(Context context) {
        INSTANCE.mContext = context.getApplicationContext();
        INSTANCE.mRoutes = null;
    }

    public static Router getInstance() {
        return INSTANCE;
    }

    public void run(String uri) {
        String rest = uri.startsWith(SCHEME) ? uri.substring(SCHEME.length()) : uri;
        int q = rest.indexOf('?');
        String path = q < 0 ? rest : rest.substring(0, q);
        String query = q < 0 ? "" : rest.substring(q + 1);
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }

        if (path.startsWith(LOGIN_PREFIX) && !UserManager.getInstance().isLogin()) {
            query = "source=" + path.substring(LOGIN_PREFIX.length()) + (query.isEmpty() ? "" : "&" + query);
            path = "login";
        }

        String activity = routes().get(path);
        if (activity == null) {
            Log.w(TAG, "no activity for route " + uri);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(mContext, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!query.isEmpty()) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                if (eq < 0) {
                    intent.putExtra(Uri.decode(pair), "");
                } else {
                    intent.putExtra(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
                }
            }
        }
        mContext.startActivity(intent);
    }

    /** Route path to activity class name, read once from the manifest's activity meta-data. */
    private Map<String, String> routes() {
        if (mRoutes == null) {
            Map<String, String> routes = new HashMap<>();
            try {
                PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
                if (info.activities != null) {
                    for (ActivityInfo activity : info.activities) {
                        if (activity.metaData != null && activity.metaData.getString(ROUTE_META) != null) {
                            routes.put(activity.metaData.getString(ROUTE_META), activity.name);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w(TAG, "cannot read the routes", e);
            }
            mRoutes = routes;
        }
        return mRoutes;
    }
}
