// Stand-in for EaseUI's default emojicons: Unicode emoji, which a TextView draws itself (no icons).
package com.hyphenate.easeui.model;

import com.hyphenate.easeui.domain.EaseEmojicon;

public class EaseDefaultEmojiconDatas {
    private static final String EMOJI = "😀😁😂😃😄😅😆😉😊😋😎😍😘🙂🤗🤔😐😶🙄😏😣😥😮😪😫😴😌😛😜😝😒😓😔😲🙁😖😞😤😢😭😨😩😬😰😱😳😡😷👍👎👏🙏💪👌🌹💔";

    public static EaseEmojicon[] getData() {
        EaseEmojicon[] data = new EaseEmojicon[EMOJI.codePointCount(0, EMOJI.length())];
        for (int i = 0, at = 0; i < data.length; i++) {
            int next = EMOJI.offsetByCodePoints(at, 1);
            data[i] = new EaseEmojicon(0, EMOJI.substring(at, next));
            at = next;
        }
        return data;
    }
}
