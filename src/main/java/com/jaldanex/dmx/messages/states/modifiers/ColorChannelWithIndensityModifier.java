/*
 * Presents three RGB channels plus a separate intensity channel as one HSV float array. Hue and
 * saturation go to the RGB channels at full brightness, while the third component drives the
 * intensity channel, inverted while mInverse is set. Values coming back are compared with a small
 * tolerance, so float rounding does not count as a change.
 */
package com.jaldanex.dmx.messages.states.modifiers;

import android.graphics.Color;

import com.jaldanex.dmx.messages.states.State;

public class ColorChannelWithIndensityModifier extends BaseChannelModifier<float[]> {
    private final int mChannelRed;
    private static final int CHANNEL_RED = 0;
    private static final int CHANNEL_GREEN = 1;
    private static final int CHANNEL_BLUE = 2;

    private final int mChannelIntencity;

    private static final float ACCURACY = 0.0001f;

    public ColorChannelWithIndensityModifier(State state, int channelRed, int channelIntencity) {
        super(state, new float[]{0, 0, 1});
        mChannelRed = channelRed;
        mChannelIntencity = channelIntencity;
    }

    private boolean mInverse = true;

    @Override
    public void onSetValue(float[] value, Object obj) {
        // Brightness is forced to 1 here, so the RGB channels carry only hue and saturation; the
        // requested brightness goes to the intensity channel instead.
        int color = Color.HSVToColor(new float[]{value[0], value[1], 1});
        mState.setChannels(obj, mChannelRed, Color.red(color), Color.green(color), Color.blue(color));
        float intencity = mInverse ? 1 - value[2] : value[2];
        // This is a second, separate write, so callbacks run once for the colour channels and
        // again for the intensity. Example: brightness 0.25 with mInverse set gives 0.75 * 255 =
        // 191.25, truncated to 191.
        mState.setChannel(mChannelIntencity, (int) (intencity * 0xFF), obj);
    }

    @Override
    protected float[] convert(int... channels) {
        float[] hsv = new float[3];
        Color.RGBToHSV(channels[mChannelRed + CHANNEL_RED], channels[mChannelRed + CHANNEL_GREEN], channels[mChannelRed + CHANNEL_BLUE], hsv);
        if (mChannelIntencity < channels.length) {
            // Applied only when the intensity channel lies within the array; otherwise the
            // brightness from RGBToHSV stays. Reading 191 back gives 191/255, about 0.749,
            // inverted to about 0.251.
            hsv[2] = channels[mChannelIntencity] / (float) 0xFF;
            if (mInverse)
                hsv[2] = 1 - hsv[2];
        }
        return hsv;
    }

    @Override
    public boolean isWillCalled(int from, int... channels) {
        return State.checkChannel(mChannelRed + CHANNEL_RED - from, channels)
                | State.checkChannel(mChannelRed + CHANNEL_GREEN - from, channels)
                | State.checkChannel(mChannelRed + CHANNEL_BLUE - from, channels)
                | State.checkChannel(mChannelIntencity - from, channels);
    }

    @Override
    protected boolean equalsData(float[] older, float[] newer) {
        return compareChannel(older[0], newer[0])
                && compareChannel(older[1], newer[1])
                && compareChannel(older[2], newer[2]);
    }

    private boolean compareChannel(float older, float newer) {
        // Components closer together than ACCURACY count as equal.
        return Math.abs(older - newer) < ACCURACY;
    }
}
