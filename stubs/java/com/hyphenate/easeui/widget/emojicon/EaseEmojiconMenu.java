// Stand-in for EaseUI's emojicon menu, built in code: a scrolling row of the groups' emojicons (icon, else its text)
// and a delete key.
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.List;

public class EaseEmojiconMenu extends EaseEmojiconMenuBase {
    private final LinearLayout cells;

    public EaseEmojiconMenu(Context context) {
        this(context, null);
    }

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        cells = new LinearLayout(context);
        scroll.addView(cells);
        addView(scroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView delete = cell("⌫");
        delete.setOnClickListener(v -> {
            if (listener != null) listener.onDeleteImageClicked();
        });
        addView(delete);
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(24);
        view.setPadding(12, 12, 12, 12);
        return view;
    }

    /**
     * EaseUI's own menu shows groups as ViewPager pages with a tab bar, and puts a delete key
     * among the emojicons. This stub puts all groups in one scrolling row beside a single delete
     * key.
     */
    public void init(List<EaseEmojiconGroupEntity> groups) {
        cells.removeAllViews();
        addEmojiconGroup(groups);
    }

    public void addEmojiconGroup(List<EaseEmojiconGroupEntity> groups) {
        for (EaseEmojiconGroupEntity group : groups) addEmojiconGroup(group);
    }

    public void addEmojiconGroup(EaseEmojiconGroupEntity group) {
        for (final EaseEmojicon emojicon : group.getEmojiconList()) {
            View view;
            if (emojicon.getIcon() != 0) {
                ImageView image = new ImageView(getContext());
                image.setImageResource(emojicon.getIcon());
                view = image;
            } else {
                view = cell(emojicon.getEmojiText());
            }
            view.setOnClickListener(v -> {
                if (listener != null) listener.onExpressionClicked(emojicon);
            });
            cells.addView(view);
        }
    }
}
