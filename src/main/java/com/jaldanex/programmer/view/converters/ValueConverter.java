/*
 * Common contract for turning a value into label text for display.
 */
package com.jaldanex.programmer.view.converters;

public interface ValueConverter<T> {

    String getLabelValue(T value);

}
