package com.jaldanex.programmer.view.converters;

public class StringFormatValueConverter<T> implements ValueConverter<T[]> {

    private final String mFormat;

    public StringFormatValueConverter(String format) {
        mFormat = format;
    }

    @Override
    public String getLabelValue(T[] value) {
        // Each array element becomes one format argument, in order.
        return String.format(mFormat, value);
    }
}
