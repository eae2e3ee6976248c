/*
 * Integer channel whose progress and value are the same number, so no scaling happens in either
 * direction.
 */
package com.jaldanex.programmer.view;

public class ProgressChannel extends AbsProgressChannel<Integer> {
	public ProgressChannel(ProgressStyle<Integer> style) {
		super(style);
	}
	@Override protected int convertToProgress(Integer value) {
		return value;
	}
	@Override protected Integer convertToValue(int position) {
		return position;
	}
}
