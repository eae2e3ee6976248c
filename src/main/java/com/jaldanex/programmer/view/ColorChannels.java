/*
 * Connects a colour picker to an integer colour channel in both directions. Every touch on the
 * picker pushes the picked colour into the channel, with this binder as the sender. Every channel
 * change repaints the picker. One of the setChannel overloads must run before initView, because
 * both the touch handler and the listener registration use mChannels.
 */
package com.jaldanex.programmer.view;

import android.view.MotionEvent;
import android.view.View;

import com.chiralcode.colorpicker.ColorPicker;
import com.jaldanex.dmx.messages.DataListener;
import com.jaldanex.dmx.messages.states.modifiers.BaseModifier;
import com.jaldanex.dmx.messages.states.modifiers.ColorChannelModifier;

public class ColorChannels implements ChannelBinder<Integer, ColorPicker> {
    private BaseModifier<Integer> mChannels;

    protected void setColor(int color) {
        mChannels.setValue(color, this);
    }

    /**
     * This typed overload stores the same field as the interface method and returns this, so calls
     * can be chained.
     */
    public ColorChannels setChannel(ColorChannelModifier channel) {
        mChannels = channel;
        return this;
    }

    @Override
    public void initView(final ColorPicker colorPicker) {

        colorPicker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Fires for every touch event, including moves. The picker handles the event first,
                // so the colour read is the one the touch picked.
                boolean handled = colorPicker.onTouchEvent(event);
                // The picker has already handled the event, so the colour read here is the one
                // this touch picked.
                setColor(colorPicker.getColor());
                return handled;
            }
        });

        // Unlike ColorHSVChannels, this listener does not filter by sender, so it also applies the
        // colours this binder just sent.
        mChannels.setListener(new DataListener<Integer>() {
            @Override
            public void onChangeData(Integer data, Object sender) {
                colorPicker.setColor(data);
                // invalidate makes the picker redraw with the colour just set.
                colorPicker.invalidate();
            }
        });
    }

    @Override
    public void setChannel(BaseModifier<Integer> channel) {
        mChannels = channel;
    }

    public ColorChannels init(ColorPicker v) {
        return this;
    }
}
