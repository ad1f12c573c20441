package com.syvavex.app.app;

import android.app.Activity;

import com.common.lib.widget.AgentWeb;

/**
 * The object the browser's pages reach as JSBridge.
 */
public class AndroidInterface {
    private final AgentWeb mAgentWeb;
    private final Activity mActivity;

    public AndroidInterface(AgentWeb agentWeb, Activity activity) {
        this.mAgentWeb = agentWeb;
        this.mActivity = activity;
    }
}
