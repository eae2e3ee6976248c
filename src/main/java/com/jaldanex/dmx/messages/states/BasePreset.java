/*
 * Holds a preset's string and drawable resource ids and its flag bits, and looks up the name and
 * icon through the given Context on each call. Subclasses supply apply and isSelected. Both
 * subclasses shown here check isEnabled before writing, and this base version accepts any channel
 * state.
 */
package com.jaldanex.dmx.messages.states;

import android.content.Context;
import android.graphics.drawable.Drawable;

public abstract class BasePreset implements Preset {
    private int mNameId;
    private int mIconId;
    private int mFlags = 0;

    public BasePreset(int mNameId, int mIconId, int mFlags) {
        this.mNameId = mNameId;
        this.mIconId = mIconId;
        this.mFlags = mFlags;
    }

    @Override
    public int getFlags() {
        return mFlags;
    }

    @Override
    public CharSequence getName(Context context) {
        return context.getText(mNameId);
    }

    @Override
    public Drawable getIcon(Context context) {
        return context.getResources().getDrawable(mIconId);
    }

    public boolean isEnabled(int... channels) {
        return true;
    }

    @Override
    public abstract boolean isSelected(int... channels);
}
