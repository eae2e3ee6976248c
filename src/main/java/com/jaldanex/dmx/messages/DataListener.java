/*
 * Callback that receives changed data of type T along with its sender.
 */
package com.jaldanex.dmx.messages;

public interface DataListener<T> {

    void onChangeData(T data, Object sender);
}
