/*
 * Connects a colour picker to a channel that holds an HSV float array, in both directions, using
 * ColorPickerUtils to read and write the picker's HSV. Touches push the picker's HSV into the
 * channel, with this binder as the sender. Channel changes from other senders are written back
 * into the picker. A setChannel overload must run before initView, because both paths use
 * mChannels.
 */
package com.jaldanex.programmer.view;

import android.view.MotionEvent;
import android.view.View;

import com.chiralcode.colorpicker.ColorPicker;
import com.chiralcode.colorpicker.ColorPickerUtils;
import com.jaldanex.dmx.messages.DataListener;
import com.jaldanex.dmx.messages.states.modifiers.BaseModifier;
import com.jaldanex.dmx.messages.states.modifiers.ColorChannelWithIndensityModifier;

public class ColorHSVChannels implements ChannelBinder<float[], ColorPicker> {
    private BaseModifier<float[]> mChannels;

    protected void setColor(float[] color) {
        mChannels.setValue(color, this);
    }

    /**
     * This typed overload stores the same field as the interface method and returns this, so calls
     * can be chained.
     */
    public ColorHSVChannels setChannel(ColorChannelWithIndensityModifier channel) {
        mChannels = channel;
        return this;
    }

    @Override
    public void initView(final ColorPicker colorPicker) {

        colorPicker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean handled = colorPicker.onTouchEvent(event);
                // HSV is read only after the picker has handled the touch, so it reflects this
                // touch.
                setColor(ColorPickerUtils.getHSV( colorPicker));
                return handled;
            }
        });

        mChannels.setListener(new DataListener<float[]>() {
            @Override
            public void onChangeData( float[] data, Object sender) {
                // Updates this binder sent are skipped, so a drag is not written back into the
                // picker while it is in progress.
                if (ColorHSVChannels.this != sender) {
                    ColorPickerUtils.setHSV(colorPicker, data);
                }
            }
        });
    }

    @Override
    public void setChannel(BaseModifier<float[]> channel) {
        mChannels = channel;
    }

    public ColorHSVChannels init(ColorPicker v) {
        return this;
    }
}
