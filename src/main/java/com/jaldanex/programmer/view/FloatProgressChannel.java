/*
 * Maps a float fraction to integer progress out of getMax and back; with max 255, 0.5 truncates to
 * 127, which reads back as about 0.498.
 */
package com.jaldanex.programmer.view;

public class FloatProgressChannel extends AbsProgressChannel<Float> {
	public FloatProgressChannel(ProgressStyle<Float> style) {
		super(style);
	}
	@Override protected int convertToProgress(Float value) {
		return ((int) (value * getMax()));
	}
	@Override protected Float convertToValue(int position) {
		return (((float) position) / getMax());
	}
}
