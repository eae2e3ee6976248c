/*
 * Builds the message's DMXPackage lazily through the subclass's createPackage and caches it.
 * update rebuilds it. Synchronizing on the message keeps getData on the DMX thread and update on
 * other threads from interleaving.
 */
package com.jaldanex.dmx.messages;

import com.jaldanex.dmx.DMXPackage;

public abstract class Message {


    private DMXPackage mDmxPackage;


    public synchronized void update() {
        updatePackage();
    }

    private synchronized void updatePackage() {
        mDmxPackage = createPackage();
    }

    protected abstract DMXPackage createPackage();


    public synchronized DMXPackage getData() {
        if( mDmxPackage == null ) {
            updatePackage();
        }

        return mDmxPackage;
    }

}
