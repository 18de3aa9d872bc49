package net.meltefen.pickerview;

/**
 * An item of an OptionsPicker's first column that supplies its own text.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
