// Stand-in for the Hyphenate IM SDK's Chinese-to-pinyin helper. One token per character. For a common Chinese
// character (GB2312 level 1, which is in pinyin order) the target is its initial letter only, found from the first
// character of each initial; for any other character the target is the character itself.
package com.hyphenate.util;

import java.nio.charset.Charset;
import java.util.ArrayList;

public class HanziToPinyin {
    public static class Token {
        public String source;
        public String target;

        Token(String source, String target) {
            this.source = source;
            this.target = target;
        }
    }

    private static final HanziToPinyin instance = new HanziToPinyin();
    private static final Charset GB2312 = Charset.forName("GB2312");
    /**
     * The first level-1 character of each initial, and the last level-1 character.
     */
    private static final String FIRSTS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝座";
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    public static HanziToPinyin getInstance() {
        return instance;
    }

    private static int code(String c) {
        byte[] b = c.getBytes(GB2312);
        return b.length == 2 ? (b[0] & 0xff) << 8 | (b[1] & 0xff) : -1;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        for (int i = 0; i < input.length(); i++) {
            String c = input.substring(i, i + 1);
            String target = c;
            int code = code(c);
            if (code >= code(FIRSTS.substring(0, 1)) && code <= code(FIRSTS.substring(INITIALS.length()))) {
                int j = INITIALS.length() - 1;
                while (code < code(FIRSTS.substring(j, j + 1))) j--;
                target = INITIALS.substring(j, j + 1);
            }
            tokens.add(new Token(c, target));
        }
        return tokens;
    }
}
