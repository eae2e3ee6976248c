/*
 * Binds a channel value to a layout that holds a title, a value label and a seek bar, converting
 * in both directions through methods that subclasses supply. initView first shows the channel's
 * current value on the bar and the label. It then wires two listeners: bar changes are turned into
 * a value, shown in the label and written to the channel, and channel changes move the bar.
 * setChannel must run before initView, because initView reads and subscribes to mChannel without a
 * null check.
 */
package com.jaldanex.programmer.view;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaldanex.dmx.messages.DataListener;
import com.jaldanex.dmx.messages.states.modifiers.BaseModifier;
import com.jaldanex.programmer.DeviceConfigs;
import com.jaldanex.programmer.R;
import com.jaldanex.programmer.view.converters.ValueConverter;

public abstract class AbsProgressChannel<T> implements ChannelBinder<T, View> {
    private BaseModifier<T> mChannel;
    private ValueConverter<T> mConverter;
    private int mTitleId;

    public AbsProgressChannel(ProgressStyle<T> style) {
        mConverter = style.valueConverter;
        mTitleId = style.titleId;
    }

    @Override
    public void initView(View v) {

        final TextView labelValue = (TextView) v.findViewById(R.id.value);
        ((TextView) v.findViewById(R.id.title)).setText(mTitleId);
        SeekBar seekbar = (SeekBar) v.findViewById(R.id.progress);


        // With state saving off, the framework cannot restore stale progress or text over the
        // values taken from the channel below.
        v.setSaveEnabled(false);
        labelValue.setSaveEnabled(false);
        seekbar.setSaveEnabled(false);

        // The max is set before the progress because SeekBar clamps progress to the current max.
        seekbar.setMax(getMax());
        seekbar.setProgress(convertToProgress(mChannel.getValue()));
        labelValue.setText(convertToLabel(mChannel.getValue()));

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This runs for user drags and for setProgress calls, including the one in the
                // channel listener below, so the label follows either source.
                T value = convertToValue(progress);
                labelValue.setText(convertToLabel(value));
                if (mChannel != null) {
                    mChannel.setValue(value, false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Only the bar is moved here; if its progress changes, the callback above refreshes the
        // label and also calls setValue on the channel.
        mChannel.setListener(new DataListener<T>() {
            @Override
            public void onChangeData(T data, Object sender) {
                seekbar.setProgress(convertToProgress(data));
            }
        });
    }

    protected abstract int convertToProgress(T data);

    protected CharSequence convertToLabel(T v) {
        return mConverter.getLabelValue(v);
    }

    /**
     * Defaults to DeviceConfigs.MAX; subclasses override this for another progress range.
     */
    protected int getMax() {
        return DeviceConfigs.MAX;
    }

    /**
     * This is the inverse of convertToProgress and maps a bar position back to a channel value.
     */
    protected abstract T convertToValue(int progress);

    public BaseModifier<? extends T> getChannel() {
        return mChannel;
    }

    public ValueConverter<T> getConverter() {
        return mConverter;
    }

    @Override
    public void setChannel(BaseModifier<T> channel) {
        mChannel = channel;
    }

}
