/*
 * A composite DMXData that sends each contained item to the port in array order.
 */
package com.jaldanex.dmx;

import java.util.Arrays;

public class GroupData<T extends DMXData> implements  DMXData {

    private DMXData[] mDatas ;

    public GroupData(DMXData[] dmxDatas) {
        mDatas = dmxDatas;
    }


    /**
     * The varargs array is stored as given, so later changes to that array change what gets sent.
     */
    public static <T extends DMXData> GroupData<T> create(T... dataPackages) {
        return new GroupData<T>(dataPackages);
    }

    @Override
    public void send(Port port) {
        for( DMXData data : mDatas ) {
            data.send( port );
        }
    }

    @Override
    public String toString() {
        return Arrays.toString( mDatas );
    }
}
