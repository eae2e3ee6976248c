package com.jaldanex.dmx;

/**
 * One byte on the wire: a start bit 0, the eight data bits lowest first, then stop bits 1 up to
 * the builder's byte size.
 */
public class Byte implements DMXData {
    private final int mValue;
    private final Bit[] mBits;

    public Byte(DataBuilder builder, int value) {
        mValue = value;
        mBits = new Bit[builder.getByteSize()];
        mBits[0] = builder.createBit(0);
        for (int i = 1; i < mBits.length; i++) {
            mBits[i] = builder.createBit(i <= 8 ? (value >> (i - 1)) & 1 : 1);
        }
    }

    @Override
    public void send(Port port) {
        for (Bit bit : mBits) {
            bit.send(port);
        }
    }

    @Override
    public String toString() {
        return String.valueOf(mValue);
    }
}
