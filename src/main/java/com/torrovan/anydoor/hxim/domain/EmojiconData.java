package com.torrovan.anydoor.hxim.domain;

import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.torrovan.anydoor.app.R;

import java.util.Arrays;

/**
 * 聊天表情: the default emojicon group (tab icon ee_1), the same group the live room's emoji menu shows.
 */
public class EmojiconData {
    public static EaseEmojiconGroupEntity getData() {
        return new EaseEmojiconGroupEntity(R.drawable.ee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData()));
    }
}
