/*
 * Controller contract: it holds the State being sent, takes posted messages, reports whether it
 * has started, and takes a listener.
 */
package com.jaldanex.dmx;

import com.jaldanex.dmx.messages.Message;
import com.jaldanex.dmx.messages.states.State;

public interface IController {

    State getState();

    void setState(State state);

    void postMessage(Message message);

    void postMessages(Message... messages);

    boolean isStarted();

    void setListener(OnControllerListener listener);
}
