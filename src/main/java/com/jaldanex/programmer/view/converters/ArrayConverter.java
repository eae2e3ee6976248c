/*
 * Picks one of a list of labels by dividing the value by a step size with integer division. For
 * example, 130 with step 50 gives index 2.
 */
package com.jaldanex.programmer.view.converters;

public class ArrayConverter<T extends Number> implements ValueConverter<T> {

    private String[] mValues;
    private T mDevider;

    public ArrayConverter(String[] values, T devider) {
        mValues = values;
        mDevider = devider;
    }

    @Override
    public String getLabelValue(T value) {
        if (value == null) {
            return "null";
        }
        int index = value.intValue() / mDevider.intValue();
        // Indexes past the end are clamped, so large values get the last label.
        index = Math.min(index, mValues.length - 1);
        return mValues[index];
    }
}
