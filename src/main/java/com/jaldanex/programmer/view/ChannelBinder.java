/*
 * Binds a typed channel modifier to a view, with setChannel called before initView.
 */
package com.jaldanex.programmer.view;

import android.view.View;

import com.jaldanex.dmx.messages.states.modifiers.BaseModifier;

public interface ChannelBinder<Type,TView extends View> {
    void initView(TView v);
    void setChannel(BaseModifier<Type> channel);
}
