/*
 * Builds a bottom-sheet dialog in code from its Builder: a white rounded card holding an optional
 * title and a list of items, with an optional separate cancel card below it. The constructor is
 * private, so Builder.show creates and shows the dialog in one step. Tapping an item or the cancel
 * row first dismisses the dialog, then calls the matching listener if one was given. The window is
 * transparent, full width and pinned to the bottom, so only the cards and the 8dp gaps around them
 * show.
 */
package net.meltefen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.meltefen.dialog.config.ConfigButton;
import net.meltefen.dialog.config.ConfigDialog;
import net.meltefen.dialog.params.ButtonParams;
import net.meltefen.dialog.params.DialogParams;

/**
 * Bottom sheet: a title, a list of items (each shown by its toString) and a cancel button. A tap on
 * an item or the button closes it.
 */
public class ActionSheetDialog extends Dialog {

    private ActionSheetDialog(final Builder b) {
        super(b.context);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context c = b.context;
        float dp = c.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        // 8dp padding on the sides and bottom and none on top, so the cards float above the screen
        // edge.
        root.setPadding((int) (8 * dp), 0, (int) (8 * dp), (int) (8 * dp));
        LinearLayout sheet = new LinearLayout(c);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(card(dp));
        // With no title, the list starts at the top of the card.
        if (b.title != null) {
            TextView title = row(c, dp, b.title, b.titleColor);
            title.setTextSize(13);
            sheet.addView(title);
        }
        ListView list = new ListView(c);
        // The unchecked cast lets ArrayAdapter show any element type, using its toString in the
        // stock one-line layout.
        list.setAdapter(new ArrayAdapter<Object>(c, android.R.layout.simple_list_item_1, (List<Object>) b.items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // Recycled views come back from the super call, so the text is centred again on
                // every bind.
                view.setGravity(Gravity.CENTER);
                return view;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes the sheet before calling the listener, which still receives the tapped
                // position and id.
                dismiss();
                if (b.itemListener != null) {
                    b.itemListener.onItemClick(parent, view, position, id);
                }
            }
        });
        sheet.addView(list);
        root.addView(sheet);
        // The cancel row exists only when setNegativeButton gave it text; its colour comes from
        // the ButtonParams that configButton fills.
        if (b.negativeText != null) {
            TextView negative = row(c, dp, b.negativeText, b.buttonParams.textColor);
            negative.setBackground(card(dp));
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (b.negativeListener != null) {
                        b.negativeListener.onClick(v);
                    }
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The top margin separates the cancel card from the sheet card.
            lp.topMargin = (int) (8 * dp);
            root.addView(negative, lp);
        }
        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An animStyle of 0 keeps the window's default animation.
        if (b.dialogParams.animStyle != 0) {
            window.setWindowAnimations(b.dialogParams.animStyle);
        }
    }

    private static GradientDrawable card(float dp) {
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(8 * dp);
        return card;
    }

    /**
     * Builds a centred 16sp text row with 12dp padding above and below; both the title and the
     * cancel button use it.
     */
    private static TextView row(Context c, float dp, String text, int color) {
        TextView view = new TextView(c);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, (int) (12 * dp), 0, (int) (12 * dp));
        return view;
    }

    public static class Builder {
        private final Context context;
        private final DialogParams dialogParams = new DialogParams();
        private final ButtonParams buttonParams = new ButtonParams();
        private String title, negativeText;
        /**
         * The title stays grey unless setTitleColor changes it.
         */
        private int titleColor = Color.GRAY;
        private List<?> items;
        private AdapterView.OnItemClickListener itemListener;
        private View.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The config writes into the Builder's own params, which are read when the dialog is
         * built.
         */
        public Builder configDialog(ConfigDialog config) {
            config.onConfigDialog(dialogParams);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setItems(List<?> items, AdapterView.OnItemClickListener listener) {
            this.items = items;
            itemListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder configButton(ConfigButton config) {
            config.onConfigButton(buttonParams);
            return this;
        }

        public ActionSheetDialog show() {
            ActionSheetDialog dialog = new ActionSheetDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
