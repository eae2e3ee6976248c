/*
 * Callbacks for when a controller starts and stops, each given that controller.
 */
package com.jaldanex.dmx;

public interface OnControllerListener {

    void onStart(IController controller);

    void onStop(IController controller);
}
