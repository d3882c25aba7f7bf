/*
 * Scores how close two texts are by their common prefix.
 */
package com.android.business.utils;

public class StringHelper {

    /**
     * Similarity of two texts in [0, 1]: length of their common prefix over the longer length
     * (an address "192.168.1.5" is nearer to "192.168.1.9" than to "10.0.0.1").
     */
    public static double getStringSimilarity(String a, String b) {
        // Null or empty input scores 0, so the division below never sees a zero length.
        if (a == null || b == null || a.isEmpty() || b.isEmpty()) return 0;
        int n = 0;
        while (n < a.length() && n < b.length() && a.charAt(n) == b.charAt(n)) n++;
        // For example, "abcd" against "abxyz" gives n = 2 and a longer length of 5, so the result
        // is 0.4.
        return (double) n / Math.max(a.length(), b.length());
    }
}
