/*
 * Orders strings in reverse natural order, so "b" comes before "a".
 */
package com.syvavex.app.util;

import java.util.Comparator;

public class DescendingComparator implements Comparator<String> {

    @Override
    public int compare(String o1, String o2) {
        return o2.compareTo(o1);
    }

}
