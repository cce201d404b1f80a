/*
 * Maps face codes in text to drawable pictures. containsKey checks one code against the pattern
 * and the range 1 to COUNT. getSmiledText scans text with the same pattern, skips codes
 * containsKey rejects, and covers each accepted code with an ImageSpan of the drawable it finds by
 * name. Neither method reads the string constants.
 */
package com.jaldatec.xiucai.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji in text. Each face ee_N (N = 1..115, drawable R.drawable.ee_N) is written in text as
 * "[ee_N]"; the expression panels read these fields by name through reflection.
 */
public class SmileUtils {

    public static final String ee_1 = "[ee_1]", ee_2 = "[ee_2]", ee_3 = "[ee_3]", ee_4 = "[ee_4]", ee_5 = "[ee_5]", ee_6 = "[ee_6]", ee_7 = "[ee_7]", ee_8 = "[ee_8]";
    public static final String ee_9 = "[ee_9]", ee_10 = "[ee_10]", ee_11 = "[ee_11]", ee_12 = "[ee_12]", ee_13 = "[ee_13]", ee_14 = "[ee_14]", ee_15 = "[ee_15]", ee_16 = "[ee_16]";
    public static final String ee_17 = "[ee_17]", ee_18 = "[ee_18]", ee_19 = "[ee_19]", ee_20 = "[ee_20]", ee_21 = "[ee_21]", ee_22 = "[ee_22]", ee_23 = "[ee_23]", ee_24 = "[ee_24]";
    public static final String ee_25 = "[ee_25]", ee_26 = "[ee_26]", ee_27 = "[ee_27]", ee_28 = "[ee_28]", ee_29 = "[ee_29]", ee_30 = "[ee_30]", ee_31 = "[ee_31]", ee_32 = "[ee_32]";
    public static final String ee_33 = "[ee_33]", ee_34 = "[ee_34]", ee_35 = "[ee_35]", ee_36 = "[ee_36]", ee_37 = "[ee_37]", ee_38 = "[ee_38]", ee_39 = "[ee_39]", ee_40 = "[ee_40]";
    public static final String ee_41 = "[ee_41]", ee_42 = "[ee_42]", ee_43 = "[ee_43]", ee_44 = "[ee_44]", ee_45 = "[ee_45]", ee_46 = "[ee_46]", ee_47 = "[ee_47]", ee_48 = "[ee_48]";
    public static final String ee_49 = "[ee_49]", ee_50 = "[ee_50]", ee_51 = "[ee_51]", ee_52 = "[ee_52]", ee_53 = "[ee_53]", ee_54 = "[ee_54]", ee_55 = "[ee_55]", ee_56 = "[ee_56]";
    public static final String ee_57 = "[ee_57]", ee_58 = "[ee_58]", ee_59 = "[ee_59]", ee_60 = "[ee_60]", ee_61 = "[ee_61]", ee_62 = "[ee_62]", ee_63 = "[ee_63]", ee_64 = "[ee_64]";
    public static final String ee_65 = "[ee_65]", ee_66 = "[ee_66]", ee_67 = "[ee_67]", ee_68 = "[ee_68]", ee_69 = "[ee_69]", ee_70 = "[ee_70]", ee_71 = "[ee_71]", ee_72 = "[ee_72]";
    public static final String ee_73 = "[ee_73]", ee_74 = "[ee_74]", ee_75 = "[ee_75]", ee_76 = "[ee_76]", ee_77 = "[ee_77]", ee_78 = "[ee_78]", ee_79 = "[ee_79]", ee_80 = "[ee_80]";
    public static final String ee_81 = "[ee_81]", ee_82 = "[ee_82]", ee_83 = "[ee_83]", ee_84 = "[ee_84]", ee_85 = "[ee_85]", ee_86 = "[ee_86]", ee_87 = "[ee_87]", ee_88 = "[ee_88]";
    public static final String ee_89 = "[ee_89]", ee_90 = "[ee_90]", ee_91 = "[ee_91]", ee_92 = "[ee_92]", ee_93 = "[ee_93]", ee_94 = "[ee_94]", ee_95 = "[ee_95]", ee_96 = "[ee_96]";
    public static final String ee_97 = "[ee_97]", ee_98 = "[ee_98]", ee_99 = "[ee_99]", ee_100 = "[ee_100]", ee_101 = "[ee_101]", ee_102 = "[ee_102]", ee_103 = "[ee_103]", ee_104 = "[ee_104]";
    public static final String ee_105 = "[ee_105]", ee_106 = "[ee_106]", ee_107 = "[ee_107]", ee_108 = "[ee_108]", ee_109 = "[ee_109]", ee_110 = "[ee_110]", ee_111 = "[ee_111]", ee_112 = "[ee_112]";
    public static final String ee_113 = "[ee_113]", ee_114 = "[ee_114]", ee_115 = "[ee_115]";

    /**
     * Highest face number containsKey accepts, equal to the number of the last ee_ constant.
     */
    private static final int COUNT = 115;
    /**
     * Group 1 holds the digits, so "[ee_12]" gives "12"; any number of digits matches, which is
     * why the range is checked separately.
     */
    private static final Pattern FACE = Pattern.compile("\\[ee_(\\d+)\\]");

    /** Whether the text is exactly one face, e.g. "[ee_3]". */
    public static boolean containsKey(String key) {
        if (key == null) {
            return false;
        }
        Matcher m = FACE.matcher(key);
        // More than three digits is refused before parsing, so Integer.parseInt never meets a run
        // like "[ee_99999999999]" that would overflow; three digits already reach 115.
        if (!m.matches() || m.group(1).length() > 3) {
            return false;
        }
        int n = Integer.parseInt(m.group(1));
        // Leading zeros pass here: "[ee_007]" parses to 7 and is accepted.
        return n >= 1 && n <= COUNT;
    }

    /** A copy of the text (its spans kept) with every face code shown as its picture. */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        // Null text yields an empty spannable, so the loop simply finds nothing.
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
        Matcher m = FACE.matcher(spannable);
        while (m.find()) {
            if (!containsKey(m.group())) {
                continue;
            }
            // Any ImageSpan already over this code is removed first, so running the method on its
            // own output does not stack two pictures on one code.
            for (ImageSpan old : spannable.getSpans(m.start(), m.end(), ImageSpan.class)) {
                spannable.removeSpan(old);
            }
            // The drawable name uses the digits as written, so "[ee_007]" looks for ee_007; an id
            // of 0 means no such drawable, and the code then stays as plain text.
            int id = context.getResources().getIdentifier("ee_" + m.group(1), "drawable", context.getPackageName());
            if (id != 0) {
                spannable.setSpan(new ImageSpan(context, id), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
