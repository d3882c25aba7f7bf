/*
 * Treats a null collection the same as an empty one.
 */
package com.android.business.utils;

import java.util.Collection;

public class EmptyUtils {

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
