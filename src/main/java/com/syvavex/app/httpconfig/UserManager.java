package com.syvavex.app.httpconfig;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.common.lib.util.AppContext;
import com.common.lib.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.UserInfo;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.utils.AppUpdateUtils;

/**
 * The signed-in user and the session token, kept in SharedPreferences so that a restart stays
 * logged in. While a WeChat account binds its mobile, a temporary token stands in for the user's.
 */
public class UserManager {
    private static final String SP_NAME = "user_manager";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_HISTORY_USERNAME = "history_username";
    private static final String KEY_SHOW_ASSETS = "show_assets";

    private static UserManager sInstance;

    private final Gson mGson = new Gson();
    private String mTempToken;

    private UserManager() {
    }

    public static synchronized UserManager getInstance() {
        if (sInstance == null) {
            sInstance = new UserManager();
        }
        return sInstance;
    }

    private SharedPreferences getPreferences() {
        return AppContext.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        UserInfo userInfo = getUserInfo();
        return userInfo != null && !TextUtils.isEmpty(userInfo.getToken());
    }

    /**
     * The stored user, or null when nobody is logged in.
     */
    public UserInfo getUserInfo() {
        String json = getPreferences().getString(KEY_USER_INFO, null);
        return TextUtils.isEmpty(json) ? null : mGson.fromJson(json, UserInfo.class);
    }

    public void setUserInfo(UserInfo userInfo) {
        getPreferences().edit().putString(KEY_USER_INFO, mGson.toJson(userInfo)).apply();
    }

    /**
     * Keeps the login for the next start: the user's mobile joins the ";"-separated list of
     * names that the login screen fills in (the latest last).
     */
    public void handleCookie(UserInfo userInfo) {
        String mobile = userInfo.getMobile();
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        StringBuilder history = new StringBuilder();
        for (String name : getHistoryUsername().split(";")) {
            if (!TextUtils.isEmpty(name) && !name.equals(mobile)) {
                history.append(name).append(";");
            }
        }
        history.append(mobile);
        getPreferences().edit().putString(KEY_HISTORY_USERNAME, history.toString()).apply();
    }

    public String getHistoryUsername() {
        return getPreferences().getString(KEY_HISTORY_USERNAME, "");
    }

    /**
     * Logs out: the stored user and any temporary token are dropped; the login history stays.
     */
    public void clearAuth() {
        mTempToken = null;
        getPreferences().edit().remove(KEY_USER_INFO).apply();
    }

    public void setTempToken(String token) {
        mTempToken = token;
    }

    /**
     * The token each request carries: the temporary one while set, else the logged-in user's, else
     * null.
     */
    public String getToken() {
        if (mTempToken != null) {
            return mTempToken;
        }
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getToken();
    }

    public boolean isShowAssets() {
        return getPreferences().getBoolean(KEY_SHOW_ASSETS, true);
    }

    public void setShowAssetsStatus(boolean isShow) {
        getPreferences().edit().putBoolean(KEY_SHOW_ASSETS, isShow).apply();
    }

    /**
     * Checks for a newer version of the app. manual is true when the user asked (the Mine tab),
     * false for the silent check after start. The update library asks the update service
     * (sys/update); a newer version code than the installed one brings the library's prompt. Only a
     * user who asked is told that the app is up to date, or that the check failed.
     */
    public void updateApp(final Activity activity, final boolean manual) {
        new UpdateAppManager.Builder().setActivity(activity).setUpdateUrl(Constant.getBaseUrl() + "sys/update").build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        ApiResult<JsonObject> reply = mGson.fromJson(json, new TypeToken<ApiResult<JsonObject>>() {
                        }.getType());
                        if (!reply.isOk()) {
                            throw new IllegalStateException(reply.getMsg());
                        }
                        JsonObject data = reply.getData();
                        boolean newer = data.get("version_code").getAsInt() > AppUpdateUtils.getVersionCode(activity);
                        return new UpdateAppBean().setUpdate(newer ? "Yes" : "No")
                                .setNewVersion(data.get("new_version").getAsString())
                                .setUpdateLog(data.get("update_log").getAsString());
                    }

                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        updateAppManager.showDialogFragment();
                    }

                    @Override
                    protected void noNewApp(String error) {
                        if (manual) {
                            ToastUtils.showShort(error == null
                                    ? "当前已是最新版本 " + AppUpdateUtils.getVersionName(activity) : "检查更新失败");
                        }
                    }
                });
    }
}
