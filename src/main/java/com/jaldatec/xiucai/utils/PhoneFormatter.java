/*
 * Normalizes a phone number by removing whitespace, every +86 and every dash; null gives an empty
 * string.
 */
package com.jaldatec.xiucai.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneFormatter {

    public static String normalizePhone(String phone){
        String dest = "";
        if (phone != null){
            // \s* also matches empty runs, which are replaced by nothing. Example: +86
            // 138-1234-5678 becomes +86138-1234-5678, then 138-1234-5678, then 13812345678.
            String regEx1 = "\\s*|\t|\r|\n|";//去除空格
            Pattern p1 = Pattern.compile(regEx1);
            Matcher m1 = p1.matcher(phone);
            dest = m1.replaceAll("");
            if (dest.contains("+86"))
                dest = dest.replace("+86", "");
            if (dest.contains("-"))
                dest = dest.replace("-", "");


        }
        return dest;
    }
}
