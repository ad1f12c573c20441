package com.syvavex.app.util.pinyin;

import android.os.Build;

import java.nio.charset.Charset;

/**
 * Turns Chinese text into pinyin: getSelling gives the whole spelling ("人人贷" gives
 * "renrendai"), getStartSelling the first letter of each character ("rrd"). Other
 * characters pass through in lower case. From Android 10 it uses the system's Han-Latin
 * transliterator; before that only first letters are known (from the GB2312 order of the common
 * characters), so getSelling gives the same as getStartSelling there.
 */
public class CharacterParser {

    /** First GB2312 code of each initial letter (level-1 characters are sorted by pinyin). */
    private static final int[] GB_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
            0xD4D1, 0xD7FA};
    private static final char[] GB_LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();

    private static CharacterParser characterParser;
    private Object transliterator;

    public static synchronized CharacterParser getInstance() {
        if (characterParser == null) {
            characterParser = new CharacterParser();
        }
        return characterParser;
    }

    private CharacterParser() {
        if (Build.VERSION.SDK_INT >= 29) {
            transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
    }

    /**
     * Whole pinyin of text, syllables joined without spaces.
     */
    public String getSelling(String text) {
        if (text == null) {
            return "";
        }
        if (transliterator == null) {
            return getStartSelling(text);
        }
        StringBuilder sb = new StringBuilder();
        for (String part : syllables(text)) {
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * First letter of each character's pinyin.
     */
    public String getStartSelling(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (transliterator == null) {
            for (char c : text.toCharArray()) {
                sb.append(firstLetterByGb(c));
            }
            return sb.toString();
        }
        for (String part : syllables(text)) {
            if (!part.isEmpty()) {
                sb.append(part.charAt(0));
            }
        }
        return sb.toString();
    }

    /**
     * One entry per character of text: the pinyin of a Chinese character, else the character.
     */
    private String[] syllables(String text) {
        android.icu.text.Transliterator t = (android.icu.text.Transliterator) transliterator;
        String[] result = new String[text.codePointCount(0, text.length())];
        int i = 0;
        for (int offset = 0; offset < text.length(); ) {
            int cp = text.codePointAt(offset);
            String ch = new String(Character.toChars(cp));
            result[i++] = Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN
                    ? t.transliterate(ch).trim() : ch.toLowerCase();
            offset += Character.charCount(cp);
        }
        return result;
    }

    private static String firstLetterByGb(char c) {
        if (c < 0x80) {
            return String.valueOf(Character.toLowerCase(c));
        }
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (bytes.length == 2) {
            int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
            for (int i = 0; i < GB_LETTERS.length; i++) {
                if (code >= GB_STARTS[i] && code < GB_STARTS[i + 1]) {
                    return String.valueOf(GB_LETTERS[i]);
                }
            }
        }
        return String.valueOf(c);
    }
}
