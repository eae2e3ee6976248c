/*
 * Base for filters that keep a typed value and rewrite an array of channel values. Setting the
 * value asks the owning State to update. Loading and saving are handed to subclass hooks, and a
 * load that succeeds is followed by onUpdateData with the loaded value.
 */
package com.jaldanex.dmx.messages.states.modifiers.filters;

import com.jaldanex.dmx.messages.states.State;
import com.jaldanex.dmx.messages.states.modifiers.BaseModifier;
import com.jaldanex.programmer.save.Save;

public abstract class BaseFilter<T> extends BaseModifier<T> implements Filter {

    private State mState;
    
    public BaseFilter(State state, T value) {
        super(value);
        mState = state;
    }

    @Override
    protected void onSetValue(T value, Object from) {
        mState.update();
    }
    
    @Override
    public final boolean load(Save save) {
        if (onLoad(save)) {
            // This runs only when onLoad reports success; a failed load returns false and skips
            // it.
            onUpdateData(getValue(), false);
            return true;
        } else {
            return false;
        }
    }
    
    protected abstract boolean onLoad(Save save);

    @Override
    public final boolean save(Save save) {
        if (onSave(save)) {
            return true;
        } else {
            return false;
        }
    }

    protected abstract boolean onSave(Save save);

    @Override
    abstract public int[] apply(int[] source);
    
}
