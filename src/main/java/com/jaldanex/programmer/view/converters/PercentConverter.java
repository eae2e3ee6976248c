/*
 * Formats a value as a whole-number percentage of a maximum in the default locale. For example,
 * 128 of 255 is 50.2, which is shown as "50%".
 */
package com.jaldanex.programmer.view.converters;

import java.util.Locale;

public class PercentConverter<T extends Number> implements ValueConverter<T> {

    private T mMax;

    public PercentConverter(T max) {
        mMax = max;
    }

    @Override
    public String getLabelValue(T value) {
        if (value == null) {
            return "null";
        }
        float percent = (value.floatValue() / mMax.floatValue()) * 100F;
        return String.format(Locale.getDefault(), "%.0f%%", percent);

    }
}
