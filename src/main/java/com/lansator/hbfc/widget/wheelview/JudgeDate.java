/*
 * Checks whether a string is a valid date in a pattern by parsing it strictly, formatting it back
 * and comparing the text.
 */
package com.lansator.hbfc.widget.wheelview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 判断字符串是否为给定格式的日期
 */
public class JudgeDate {

    public static boolean isDate(String str, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            // The round trip rejects unpadded fields, because the formatted text then differs from
            // the input.
            return format.format(format.parse(str)).equals(str);
        } catch (ParseException e) {
            return false;
        }
    }
}
