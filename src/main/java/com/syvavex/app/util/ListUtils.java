package com.syvavex.app.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    /**
     * Returns a new list of the items of list that hook accepts, in their order.
     */
    public static <T> List<T> filter(List<T> list, ListUtilsHook<T> hook) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                if (hook.test(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }
}
