/*
 * Preset contract: flags, a name and icon resolved from a Context, applying itself to a State, and
 * a selection check over channels.
 */
package com.jaldanex.dmx.messages.states;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface Preset {

    int getFlags();

    CharSequence getName(Context context);

    Drawable getIcon(Context context);

    void apply(State state);

    boolean isSelected(int... channels);
}
