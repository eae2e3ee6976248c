package com.jaldanex.programmer.view;

public class StringUtils {

    /**
     * True when the text holds a character that is not white space.
     */
    public static boolean isNotBlank(String text) {
        return text != null && text.trim().length() > 0;
    }
}
