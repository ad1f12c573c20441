/*
 * Unit checks, run under Robolectric with a plain Application, of the library helpers: creating an
 * adapter from a fragment's type arguments, the mobile number check, the size-bounded LRU cache
 * and the permission helper's three outcomes. The permission test drives PermissionUtil with an
 * RxPermissions whose answers are fixed, so no dialog or Activity is needed. Each callback is
 * recorded in a list, which checks both which callbacks fire and their order.
 */
package com.common.lib;

import android.app.Application;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib.base.BaseRefreshListFragment;
import com.common.lib.integration.cache.LruCache;
import com.common.lib.mvp.IPresenter;
import com.common.lib.util.ArmsUtils;
import com.common.lib.util.PermissionUtil;
import com.common.lib.util.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsTest {

    /**
     * A concrete adapter exists only so it can be named as a type argument; layout id 0 and an
     * empty convert are enough because this test binds no view.
     */
    public static class NameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public NameAdapter() {
            super(0);
        }

        @Override
        protected void convert(int position, BaseViewHolder helper, String item) {
        }
    }

    public abstract static class NameListFragment extends BaseRefreshListFragment<IPresenter, String, NameAdapter> {
    }

    /**
     * Adds no type arguments of its own, so the adapter type appears only in NameListFragment's
     * parameterized superclass one level up. The getT test expects the lookup to reach it there.
     */
    public static class SubNameListFragment extends NameListFragment {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
        }
    }

    @Test
    public void getTCreatesTheAdapterNamedByTheGenericSuperclass() {
        assertTrue(ArmsUtils.getT(new SubNameListFragment()) instanceof NameAdapter);
    }

    @Test
    public void mobileCheckAcceptsChineseMobileNumbersOnly() {
        // Prefixes 138 and 199 pass; 128 fails, as do ten digits, a letter in the last place and
        // null, which must give false rather than throw.
        assertTrue(StringUtil.isMobileNO("13812345678"));
        assertTrue(StringUtil.isMobileNO("19912345678"));
        assertFalse(StringUtil.isMobileNO("12812345678"));
        assertFalse(StringUtil.isMobileNO("1381234567"));
        assertFalse(StringUtil.isMobileNO("1381234567a"));
        assertFalse(StringUtil.isMobileNO(null));
    }

    @Test
    public void lruCacheDropsTheLeastRecentlyUsedEntry() {
        LruCache<String, Integer> cache = new LruCache<>(2);
        cache.put("a", 1);
        cache.put("b", 2);
        // Reading a makes it the most recently used, so with capacity 2 the put of c evicts b, not
        // a.
        cache.get("a");
        cache.put("c", 3);
        assertNull(cache.get("b"));
        assertTrue(cache.containsKey("a"));
        assertTrue(cache.containsKey("c"));
        assertEquals(2, cache.size());
    }

    @Test
    public void permissionHelperReportsGrantedRefusedAndNeverAskAgain() {
        final List<String> calls = new ArrayList<>();
        PermissionUtil.RequestPermission callback = new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                calls.add("granted");
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                calls.add("refused " + permissions);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                calls.add("never " + permissions);
            }
        };
        // The handler is built on the Robolectric application only to satisfy requestPermission's
        // signature; only the callbacks are checked.
        RxErrorHandler handler = RxErrorHandler.builder().with(RuntimeEnvironment.getApplication()).build();

        PermissionUtil.requestPermission(callback, answering(new Permission("a", true, false)), handler, "a");
        // Permission takes a name, granted and whether a rationale may still be shown. Here a is
        // granted, b is refused with the rationale allowed and c is refused with it off. The
        // expected list has one failure call of each kind for this request and no success.
        PermissionUtil.requestPermission(callback, answering(new Permission("a", true, false),
                new Permission("b", false, true), new Permission("c", false, false)), handler, "a", "b", "c");
        assertEquals(Arrays.asList("granted", "refused [b]", "never [c]"), calls);
    }

    /** Android answers the request with these results. */
    private static RxPermissions answering(final Permission... results) {
        // Null stands where an Activity is expected. The overrides report nothing as already
        // granted and emit the given answers in order.
        return new RxPermissions(null) {
            @Override
            public boolean isGranted(String permission) {
                return false;
            }

            @Override
            public Observable<Permission> requestEach(String... permissions) {
                return Observable.fromArray(results);
            }
        };
    }
}
