/*
 * Stand-in for the HSV helpers of the chiralcode colour picker library, which no package registry
 * serves: reads and writes the picker's colour as hue, saturation and value.
 */
package com.chiralcode.colorpicker;

public class ColorPickerUtils {

    public static float[] getHSV(ColorPicker picker) {
        return picker.mHsv.clone();
    }

    public static void setHSV(ColorPicker picker, float[] hsv) {
        System.arraycopy(hsv, 0, picker.mHsv, 0, 3);
        picker.invalidate();
    }
}
