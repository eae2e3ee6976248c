package com.jaldanex.dmx;

/**
 * One byte on the wire: a start bit 0, the eight data bits lowest first, then stop bits 1 up to
 * the builder's byte size.
 */
public class Byte implements DMXData {
    private final int mValue;
    private final GroupData<Bit> mBits;

    public Byte(DataBuilder builder, int value) {
        mValue = value;
        int[] bits = new int[builder.getByteSize()];
        for (int i = 1; i < bits.length; i++) {
            bits[i] = i <= 8 ? (value >> (i - 1)) & 1 : 1;
        }
        mBits = GroupData.create(builder.createBits(bits));
    }

    @Override
    public void send(Port port) {
        mBits.send(port);
    }

    @Override
    public String toString() {
        return String.valueOf(mValue);
    }
}
