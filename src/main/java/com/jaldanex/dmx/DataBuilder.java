/*
 * A factory for the package's own Byte, Bit, DMXPackage and DataPackage objects, with one shared
 * default instance. Every object it creates receives the builder itself, so each can ask it back
 * for parts.
 */
package com.jaldanex.dmx;

public class DataBuilder {

    /**
     * Byte is this package's class, not java.lang.Byte, since it takes the builder as a
     * constructor argument.
     */
    public Byte createByte(int value) {
        return new Byte( this, value );
    }

    public Byte[] createBytes(int... value) {
        Byte[] result = new Byte[value.length];

        for( int i = 0; i < result.length; i++ ) {
            result[i] = createByte(value[i]);
        }

        return result;
    }

    public Bit createBit(int value) {
        // Any nonzero value, negatives included, maps to BIT_1.
        return value == 0 ? Bit.BIT_0 : Bit.BIT_1;

    }

    /**
     * Keeps input order: createBits(1, 0, 1) gives BIT_1, BIT_0, BIT_1.
     */
    public Bit[] createBits(int... bits) {
        Bit[] result = new Bit[bits.length];

        for( int i = 0; i< bits.length; i++ ) {
            result[i] = createBit(bits[i]);
        }

        return result;
    }

    public DMXPackage createPackage(int... values) {
        return new DMXPackage( this, values );
    }

    public DataPackage createDataPackage(int... values) {
        return new DataPackage( this, values );
    }

    public int getByteSize() {
        return 11;
    }

    private static final DataBuilder DEFAULT = new DataBuilder();

    public static DataBuilder getDefault() {
        return DEFAULT;
    }

}
