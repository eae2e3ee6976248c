/*
 * Stores an integer chosen on a SeekBar. Binding restores the bar to the last known value, every
 * progress change goes to the change listener and is persisted at once, and lifting the finger
 * refreshes the preference UI once.
 */
package com.jaldanex.programmer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.jaldanex.programmer.R;

public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener{


    public SeekBarPreference(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);

    }

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBarPreference(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

                // The bound layout must contain a SeekBar with id progress, or the cast or the
                // next call fails.
                SeekBar seekBar = (SeekBar)view.findViewById(R.id.progress);
                seekBar.setProgress(oldValue);
                seekBar.setOnSeekBarChangeListener(this);

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        this.callChangeListener(value);
        updatePreference(value);
        oldValue = value;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.notifyChanged();

    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // With no default in the attributes, the default is 100.
        return a.getInt(index, 100);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        int value =0;
        // A restore reads the stored value and falls back to 25 when none is stored; otherwise the
        // default is used and written at once so later restores find it.
        if(restoreValue){
            value = this.getPersistedInt(25);
        }else{
            value = (Integer)defaultValue;
        }

        if(!restoreValue){
            persistInt(value);
        }
        oldValue = value;
    }

    private void updatePreference(int newValue) {
        this.persistInt(newValue);
    }

    private int oldValue;
}
