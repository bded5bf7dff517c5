/*
 * Thin static wrappers over the Commons Lang substring helpers, plus an exact lookup of a name in
 * an array.
 */
package com.midadex.framework.utilities;

import org.apache.commons.lang3.StringUtils;

public class StringUtilities {

    public static String substringBefore(String text, String separator) {
        return StringUtils.substringBefore(text, separator);
    }

    public static String substringAfter(String text, String separator) {
        return StringUtils.substringAfter(text, separator);
    }

    public static String substringAfterLast(String text, String separator) {
        return StringUtils.substringAfterLast(text, separator);
    }

    /**
     * @return true when the name equals one of the names.
     */
    public static boolean matchByName(String name, String[] names) {
        boolean result = false;
        for (String item : names) {
            // item.equals(name) lets a null name give false, but a null entry or a null array
            // throws; the loop stops at the first match.
            if (item.equals(name)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
