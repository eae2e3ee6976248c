/*
 * Labels any value with String.valueOf, so null becomes "null".
 */
package com.jaldanex.programmer.view.converters;

public class StringValueConverter<T> implements ValueConverter<T> {

    @Override
    public String getLabelValue(T value) {
        return String.valueOf(value);
    }

}
