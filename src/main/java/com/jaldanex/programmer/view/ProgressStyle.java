/*
 * Pairs a value converter with an integer title id; both are public and can change after
 * construction.
 */
package com.jaldanex.programmer.view;

import com.jaldanex.programmer.view.converters.ValueConverter;

public class ProgressStyle<T> {
	public ValueConverter<T> valueConverter;
	public int titleId;

	public ProgressStyle(ValueConverter<T> valueConverter, int titleId) {
		this.valueConverter = valueConverter;
		this.titleId = titleId;
	}

}
