/*
 * A singleton holding the inversion and power settings that turn a float sample into left and
 * right 16-bit values. The right channel always gets the opposite sign of the left, and inversion
 * flips both.
 */
package com.jaldanex.dmx;

import android.content.SharedPreferences;

public class Options {
    public static final boolean USE_HEADSET = true;
    private static final Options INSTANCE = new Options();
    private float mPower = MAX_POWER;
    private boolean mInverse = false;
    private static final short MAX_VALUE = Short.MAX_VALUE;
    private static final int STEP_POWER = 4;
    private static final float MAX_POWER = 1f;
    /**
     * Equals 0.2, the power used at percent 0.
     */
    private static final float MIN_POWER = MAX_POWER / 5f;
    public static final String KEY_INVERTED = "inverted";
    public static final String KEY_POWER = "power";

    public Short getMaxLeft() {
        short result;

        if( mInverse ) {
            // -32767 fits in a short, so no overflow here.
            result = -MAX_VALUE;

        } else {
            result = MAX_VALUE;
        }

        return result;
    }

    public Short getMaxRight() {
        short result;

        if (USE_HEADSET) {

            if( mInverse ) {
                result = MAX_VALUE;

            } else {
                result = -MAX_VALUE;
            }
        } else {
            if( mInverse ) {
                result = -MAX_VALUE;

            } else {
                result = MAX_VALUE;
            }
        }

        return result;
    }

    public short getConvertLeft(float val) {

        // The result is truncated toward zero. With val 1 and power 1 this gives 32767, and with
        // power 0.2 it gives 6553.
        return (short) (getMaxLeft() * ( val * mPower ) );
    }

    public short getConvertRight(float val) {
        return (short) (getMaxRight() * ( val * mPower ) );
    }

    public static Options getInstance() {
        return INSTANCE;
    }

    public boolean isInverse() {
        return mInverse;
    }

    public void setInverse(boolean inverse) {
        mInverse = inverse;
    }

    private Options() {

    }

    public float getPower() {
        return mPower;
    }

    public void setPower(float power) {
        Logger.info( "power %s",power );
        mPower = power;
    }

    public void setPercentPower(int percent) {
        // Maps steps linearly and caps the result at 1: percent 0 gives 0.2, 1 gives 0.4, 3 gives
        // 0.8, and 4 or more gives 1.0. Negative steps fall below 0.2, for example -1 gives 0.0.
        setPower( Math.min(( (MAX_POWER -  MIN_POWER)* percent / STEP_POWER + MIN_POWER ), MAX_POWER ) );
    }

    public void load(SharedPreferences settings) {

        mInverse = settings.getBoolean( KEY_INVERTED, false);
        // Default step 3 gives power 0.8.
        setPercentPower(settings.getInt( KEY_POWER, 3 ));
    }
}
