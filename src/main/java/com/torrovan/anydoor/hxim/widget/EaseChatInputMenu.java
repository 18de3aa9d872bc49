/*
 * Builds the whole input bar in code: a row holding the text field, an emoji key and a send
 * button, and below it a hidden container with the emojicon menu. Emojicon taps, insertText and
 * the delete key all act on the same EditText, and send reads from it, so every path shares one
 * buffer. EaseChatFragment sets the listener through setChatInputMenuListener; until then, send
 * does nothing.
 */
package com.torrovan.anydoor.hxim.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;

/**
 * 聊天输入菜单: a text field, the emoji key and the send key. The emoji key opens extendMenuContainer, which holds the
 * emojicon menu; a tapped emojicon goes into the text field at the cursor. Send hands the non-empty text to the
 * listener and clears the field.
 */
public class EaseChatInputMenu extends LinearLayout {
    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    public final FrameLayout extendMenuContainer;
    private final EditText editText;
    private final EaseEmojiconMenu emojiconMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        editText = new EditText(context);
        // A width of 0 with weight 1 lets the field take all the space that the emoji key and send
        // button leave.
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView face = new TextView(context);
        face.setText("☺");
        face.setTextSize(24);
        face.setPadding(16, 0, 16, 0);
        bar.addView(face);
        Button send = new Button(context);
        send.setText("发送");
        bar.addView(send);
        addView(bar);
        extendMenuContainer = new FrameLayout(context);
        extendMenuContainer.setVisibility(GONE);
        emojiconMenu = new EaseEmojiconMenu(context);
        extendMenuContainer.addView(emojiconMenu);
        addView(extendMenuContainer);

        // Each tap flips the container between visible and gone.
        face.setOnClickListener(v -> extendMenuContainer.setVisibility(extendMenuContainer.getVisibility() == VISIBLE ? GONE : VISIBLE));
        send.setOnClickListener(v -> {
            String content = editText.getText().toString();
            // Empty means zero length, so text of only spaces is still sent. The field is cleared
            // before the listener runs.
            if (listener != null && !TextUtils.isEmpty(content)) {
                editText.setText("");
                listener.onSendMessage(content);
            }
        });
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                insertText(emojicon.getEmojiText());
            }

            @Override
            public void onDeleteImageClicked() {
                // Sends a delete key press to the field, which removes the character before the
                // cursor as a keyboard delete key would.
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        });
    }

    public EaseEmojiconMenuBase getEmojiconMenu() {
        return emojiconMenu;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void insertText(String text) {
        // getSelectionStart returns -1 when the field has no cursor, so max clamps the insert to
        // position 0. With the cursor after "hi", inserting "@x " gives "hi@x ".
        editText.getText().insert(Math.max(editText.getSelectionStart(), 0), text);
    }

    public void hideExtendMenuContainer() {
        // EaseChatFragment calls this together with hiding the soft keyboard.
        extendMenuContainer.setVisibility(GONE);
    }
}
