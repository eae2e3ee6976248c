/*
 * Contract for wire data: send writes it out through the given Port.
 */
package com.jaldanex.dmx;

public interface DMXData {

    void send(Port port);
}
