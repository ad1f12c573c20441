/*
 * Stand-in for com.tbruyelle RxPermissions. Permissions already granted (checkSelfPermission) are
 * answered at once; the others are asked from Android through a headless fragment of the activity
 * (Fragment.requestPermissions), and the answers are emitted when onRequestPermissionsResult
 * arrives. request(...) emits one Boolean, true when all were granted; requestEach(...) emits one
 * Permission per name. Subscribe on the main thread.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissions";

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        this.mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> results) {
                for (Permission permission : results) {
                    if (!permission.granted) {
                        return false;
                    }
                }
                return true;
            }
        }).toObservable();
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                List<String> ask = new ArrayList<>();
                for (String permission : permissions) {
                    if (isGranted(permission)) {
                        emitter.onNext(new Permission(permission, true, false));
                    } else {
                        ask.add(permission);
                    }
                }
                // With no names at all this stub also ends here: requestEach completes without
                // emitting and request emits true. RxPermissions instead throws an
                // IllegalArgumentException when it is given no permission.
                if (ask.isEmpty()) {
                    emitter.onComplete();
                    return;
                }
                final PermissionsFragment fragment = fragment();
                fragment.ask(ask.toArray(new String[0]), new Callback() {
                    @Override
                    public void onResult(String[] names, int[] grantResults) {
                        for (int i = 0; i < names.length; i++) {
                            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                            emitter.onNext(new Permission(names[i], granted,
                                !granted && fragment.shouldShowRequestPermissionRationale(names[i])));
                        }
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    private PermissionsFragment fragment() {
        FragmentManager manager = mActivity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    interface Callback {
        void onResult(String[] names, int[] grantResults);
    }

    /** Headless fragment that asks Android and receives the answers. */
    public static class PermissionsFragment extends Fragment {

        private final SparseArray<Callback> mPending = new SparseArray<>();

        private int mNextCode = 1;

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        void ask(String[] permissions, Callback callback) {
            int code = mNextCode++ & 0xff;
            mPending.put(code, callback);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Callback callback = mPending.get(requestCode);
            if (callback != null) {
                mPending.remove(requestCode);
                callback.onResult(permissions, grantResults);
            }
        }
    }
}
