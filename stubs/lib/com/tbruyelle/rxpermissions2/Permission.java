/*
 * Stand-in for com.tbruyelle RxPermissions: Permission, the answer for one permission (granted, or
 * denied with or without "ask again" left).
 */
package com.tbruyelle.rxpermissions2;

public class Permission {

    public final String name;

    public final boolean granted;

    /** Denied, and Android would still show the request again (the user did not pick "never ask"). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{" + name + ", granted=" + granted + ", rationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
