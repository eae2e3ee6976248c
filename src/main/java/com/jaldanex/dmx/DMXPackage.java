package com.jaldanex.dmx;

/**
 * The break (a byte's length of zero bits) and the mark after it, then one byte per value.
 */
public class DMXPackage implements DMXData {
    private final GroupData<Bit> mHeader;
    private final GroupData<Byte> mBytes;

    public DMXPackage(DataBuilder builder, int... values) {
        int[] header = new int[builder.getByteSize() + 2];
        header[header.length - 2] = 1;
        header[header.length - 1] = 1;
        mHeader = GroupData.create(builder.createBits(header));
        mBytes = GroupData.create(builder.createBytes(values));
    }

    protected void sendHeader(Port port) {
        mHeader.send(port);
    }

    @Override
    public void send(Port port) {
        sendHeader(port);
        mBytes.send(port);
    }

    @Override
    public String toString() {
        return mBytes.toString();
    }
}
