/*
 * An Android Binder that passes every IController call unchanged to the controller given at
 * construction. A bound client reaches that controller's state, message posting, started flag and
 * listener through this one object. It keeps no state of its own beyond that reference.
 */
package com.jaldanex.programmer;

import android.os.Binder;

import com.jaldanex.dmx.IController;
import com.jaldanex.dmx.OnControllerListener;
import com.jaldanex.dmx.messages.Message;
import com.jaldanex.dmx.messages.states.State;

public class ControllerBinder extends Binder implements IController {

    /**
     * This is set once; if it is null, every forwarded call throws NullPointerException.
     */
    private final IController mController;

    public ControllerBinder(IController controller) {
        mController = controller;
    }

    @Override
    public void setState(State state) {
        mController.setState(state);
    }

    @Override
    public void postMessage(Message message) {
        mController.postMessage(message);
    }

    @Override
    public void postMessages(Message... messages) {
        mController.postMessages(messages);
    }

    @Override
    public State getState() {
        return mController.getState();
    }

    @Override
    public boolean isStarted() {
        return mController.isStarted();
    }

    @Override
    public void setListener(OnControllerListener listener) {
        mController.setListener(listener);
    }

}
