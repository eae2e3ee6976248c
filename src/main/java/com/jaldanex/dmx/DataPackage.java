/*
 * A DMXPackage that writes one extra byte after the parent header: 0x43 when Controller.deviceCP
 * is true, otherwise 0.
 */
package com.jaldanex.dmx;

public class DataPackage extends DMXPackage {
    private Byte mZeroByte;

    public DataPackage(DataBuilder builder, int... values) {
        super( builder, values );

        // The flag is read once, at construction, so a package built before deviceCP changes keeps
        // its old byte.
        if (Controller.deviceCP== true){
        mZeroByte = builder.createByte( 0x43);} else{
            mZeroByte = builder.createByte( 0x0);
        }
    }

    @Override
    protected void sendHeader(Port port) {
        super.sendHeader( port );
        mZeroByte.send( port );
    }
}
