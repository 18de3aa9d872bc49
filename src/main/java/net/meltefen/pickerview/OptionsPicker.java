/*
 * Two-column linked picker configured through its Builder. The first wheel lists the texts of
 * options1, and the second lists the sub-list at the same index of options2. setPicker fills both
 * wheels, and each change of the first wheel refills the second and resets it to position 0. On
 * submit, the listener gets the two selected positions, plus 0 as the third index.
 */
package net.meltefen.pickerview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Linked options picker: the second column lists the options of the item chosen in the first.
 */
public class OptionsPicker extends BasePickerView {

    public interface OnSelectListener {
        void onSelect(int options1, int options2, int options3, View v);
    }

    /**
     * Fixed at build time; onSubmit calls it unconditionally.
     */
    private final OnSelectListener listener;
    private final NumberPicker wheel1, wheel2;
    private final boolean cyclic;
    /**
     * Sub-lists indexed by first-wheel position; this stays empty until setPicker, so first-wheel
     * changes before then leave the second wheel blank.
     */
    private List<? extends List<String>> options2 = Collections.emptyList();

    private OptionsPicker(Builder b) {
        super(b.context);
        listener = b.listener;
        cyclic = b.cyclic;
        title.setText(b.title);
        title.setTextColor(b.titleColor);
        submit.setTextColor(b.submitColor);
        for (TextView view : new TextView[]{cancel, title, submit}) {
            view.setTypeface(b.typeface);
        }
        wheel1 = addWheel();
        wheel2 = addWheel();
        // The builder's size is in sp and is converted to pixels for the wheels; e.g. 18sp at
        // scaled density 2 is 36px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.textSize, b.context.getResources().getDisplayMetrics());
        for (NumberPicker wheel : new NumberPicker[]{wheel1, wheel2}) {
            wheel.setTextSize(px);
            wheel.setWrapSelectorWheel(b.cyclic);
        }
        // The second wheel's labels depend on the first wheel's position, so they are replaced on
        // every change.
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A first-wheel position with no matching sub-list shows an empty second wheel;
                // e.g. 3 first items but only 2 sub-lists leave position 2 blank.
                fill(wheel2, newVal < options2.size() ? options2.get(newVal) : Collections.<String>emptyList());
                // Wrapping is applied again because changing a NumberPicker's range resets its
                // wrap setting.
                wheel2.setWrapSelectorWheel(cyclic);
            }
        });
    }

    /**
     * Items of the first column show IPickerViewData.getPickerViewText(), others toString().
     */
    public void setPicker(List<?> options1, List<? extends List<String>> options2) {
        // The lists are kept by reference, so later changes to options2 are seen on the next
        // first-wheel change.
        this.options2 = options2;
        List<String> texts = new ArrayList<>();
        for (Object item : options1) {
            // String.valueOf turns a null item into the text "null" rather than failing.
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        fill(wheel1, texts);
        // fill puts the first wheel back at 0, so the second wheel starts with sub-list 0.
        fill(wheel2, options2.isEmpty() ? Collections.<String>emptyList() : options2.get(0));
        wheel1.setWrapSelectorWheel(cyclic);
        wheel2.setWrapSelectorWheel(cyclic);
    }

    private static void fill(NumberPicker wheel, List<String> texts) {
        // Old labels are cleared first, so widening the range never indexes past the previous
        // label array.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setValue(0);
        // An empty list still gets a range of 0..0 with one blank label, because the wheel needs
        // at least one value; e.g. 3 texts give max 2.
        wheel.setMaxValue(Math.max(0, texts.size() - 1));
        wheel.setDisplayedValues(texts.isEmpty() ? new String[]{""} : texts.toArray(new String[0]));
    }

    @Override
    void onSubmit(View v) {
        // The values are positions in the lists last given to setPicker.
        listener.onSelect(wheel1.getValue(), wheel2.getValue(), 0, v);
    }

    public static class Builder {
        private final Context context;
        private final OnSelectListener listener;
        private String title;
        /**
         * Defaults: dark grey title and submit text, and 18sp wheel text.
         */
        private int titleColor = 0xFF333333, submitColor = 0xFF333333, textSize = 18;
        private Typeface typeface = Typeface.DEFAULT;
        private boolean cyclic;

        public Builder(Context context, OnSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        /**
         * In sp.
         */
        public Builder setTextSize(int size) {
            textSize = size;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /**
         * The picker copies every setting here, so builder calls made after build do not affect
         * it.
         */
        public OptionsPicker build() {
            return new OptionsPicker(this);
        }
    }
}
