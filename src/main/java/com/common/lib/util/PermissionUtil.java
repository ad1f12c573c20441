/*
 * Requests runtime permissions through RxPermissions and sorts the outcome into three callbacks:
 * all granted, refused but askable again, and refused for good. Permissions that are already
 * granted are filtered out before asking. The results for each permission are collected into one
 * list, so the callbacks fire once per request rather than once per permission. Errors from the
 * stream go to the RxErrorHandler through ErrorHandleSubscriber.
 */
package com.common.lib.util;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public final class PermissionUtil {

    public interface RequestPermission {
        /**
         * Every permission is granted.
         */
        void onRequestPermissionSuccess();

        /**
         * Refused, the user may be asked again.
         */
        void onRequestPermissionFailure(List<String> permissions);

        /**
         * Refused with "never ask again".
         */
        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    private PermissionUtil() {
    }

    /**
     * Asks only for the permissions not granted yet; when all are granted already, reports
     * success at once.
     */
    public static void requestPermission(final RequestPermission requestPermission, RxPermissions rxPermissions,
                                         RxErrorHandler errorHandler, String... permissions) {
        // With no permissions given, no callback fires at all.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                needRequest.add(permission);
            }
        }
        if (needRequest.isEmpty()) {
            requestPermission.onRequestPermissionSuccess();
            return;
        }
        // buffer(n) gathers the n separate results emitted by requestEach into one list, so onNext
        // runs once. For example, asking for camera and storage yields one list of two.
        rxPermissions.requestEach(needRequest.toArray(new String[needRequest.size()]))
                .buffer(needRequest.size())
                .subscribe(new ErrorHandleSubscriber<List<Permission>>(errorHandler) {
                    @Override
                    public void onNext(List<Permission> results) {
                        List<String> refused = new ArrayList<>();
                        List<String> neverAskAgain = new ArrayList<>();
                        for (Permission p : results) {
                            if (!p.granted) {
                                // A denied permission whose rationale may still be shown can be
                                // asked for again; otherwise the user chose never to be asked
                                // again.
                                if (p.shouldShowRequestPermissionRationale) {
                                    refused.add(p.name);
                                } else {
                                    neverAskAgain.add(p.name);
                                }
                            }
                        }
                        // Both failure callbacks may fire for the same request, and success fires
                        // only when neither list has entries.
                        if (!refused.isEmpty()) {
                            requestPermission.onRequestPermissionFailure(refused);
                        }
                        if (!neverAskAgain.isEmpty()) {
                            requestPermission.onRequestPermissionFailureWithAskNeverAgain(neverAskAgain);
                        }
                        if (refused.isEmpty() && neverAskAgain.isEmpty()) {
                            requestPermission.onRequestPermissionSuccess();
                        }
                    }
                });
    }
}
