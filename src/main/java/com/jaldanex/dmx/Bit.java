/*
 * Encodes one bit as four identical samples sent to a Port, +1 for a one and -1 for a zero, which
 * Options then scales into left and right 16-bit values.
 */
package com.jaldanex.dmx;

public class Bit implements DMXData {

    /**
     * The two shared instances returned by DataBuilder.createBit, so bits are never allocated per
     * message.
     */
    public static final Bit BIT_0 = new Bit(false);
    public static final Bit BIT_1 = new Bit(true);
    private final boolean mIsOne;
    private static final int COUNT_SAMPLE = 4;
    private static final float VALUE = 1f;

    public Bit(boolean isOne) {
        mIsOne = isOne;

    }

    @Override
    public void send(Port port) {
        // At Port.RATE of 38400 frames per second, four frames make one bit about 104 µs long.
        for (int i = 0; i < getCountSamples(); i++) {
            port.sendFloat(getValue());

        }
    }

    protected float getValue() {
        return mIsOne ? getValue1() : getValue0();
    }

    @Override
    public String toString() {
        return mIsOne ? "1" : "0";
    }

    private short getCountSamples() {
        return COUNT_SAMPLE;
    }

    private float getValue0() {
        return -VALUE;
    }

    private float getValue1() {
        return VALUE;
    }

}
