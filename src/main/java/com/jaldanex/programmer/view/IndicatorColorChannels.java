/*
 * Binds a colour picker to an integer colour channel in both directions: each touch on the picker
 * writes the picker's colour to the channel, and each channel change sets the picker colour and
 * redraws it. setChannel must run before initView, because initView registers a listener on the
 * stored channel.
 */
package com.jaldanex.programmer.view;

import android.view.MotionEvent;
import android.view.View;

import com.chiralcode.colorpicker.ColorPicker;
import com.jaldanex.dmx.messages.DataListener;
import com.jaldanex.dmx.messages.states.modifiers.BaseModifier;
import com.jaldanex.dmx.messages.states.modifiers.ColorChannelModifier;

public class IndicatorColorChannels implements ChannelBinder<Integer, ColorPicker> {


    private BaseModifier<Integer> mChannels;


    protected void setColor(int color) {
                mChannels.setValue(color, false);
    }

    public IndicatorColorChannels setChannel(ColorChannelModifier channels) {
        this.mChannels = channels;
        return this;
    }

    @Override
    public void initView(final ColorPicker pView) {


        pView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setColor(pView.getColor());
                // Returning false lets the picker still handle the touch itself.
                return false;
            }
        });

        mChannels.setListener(new DataListener<Integer>() {
            @Override
            public void onChangeData(Integer data, Object sender) {
                pView.setColor(data);
                pView.invalidate();
            }
        });
    }

    @Override
    public void setChannel(BaseModifier<Integer> channel) {
        this.mChannels = channel;
    }

    public IndicatorColorChannels init(ColorPicker view) {
        return this;
    }


}
