package com.midadex.framework.utilities;

public class IntegerUtilities {

    /**
     * @return the int value of the text; 0 for null, blank or not a number.
     */
    public static int getValue(String text) {
        int result = 0;
        if (text != null) {
            try {
                result = Integer.parseInt(text.trim());
            } catch (NumberFormatException e) {
                result = 0;
            }
        }
        return result;
    }
}
