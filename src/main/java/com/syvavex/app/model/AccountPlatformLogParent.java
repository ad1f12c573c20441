/*
 * Wraps the "assets" object of a response. The getmAssets/setmAssets pair and the
 * getAssets/setAssets pair both read and write the same field.
 */
package com.syvavex.app.model;

import com.google.gson.annotations.SerializedName;

public class AccountPlatformLogParent {


    public AccountAssets getmAssets() {
        return mAssets;
    }

    public void setmAssets(AccountAssets mAssets) {
        this.mAssets = mAssets;
    }

    @SerializedName("assets")
    private AccountAssets  mAssets;


    public AccountAssets getAssets() {
        return mAssets;
    }

    public void setAssets(AccountAssets assets) {
        mAssets = assets;
    }


}
