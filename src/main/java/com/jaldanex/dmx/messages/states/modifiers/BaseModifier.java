/*
 * Keeps a typed value with one optional listener. setValue stores the value and lets the subclass
 * write it out, while updateData takes values coming back from the state and notifies the listener
 * only when they differ.
 */
package com.jaldanex.dmx.messages.states.modifiers;

import com.jaldanex.dmx.messages.DataListener;

public abstract class BaseModifier<T> {
    private T mData = null;
    private DataListener<T> mListener = null;

    public BaseModifier(T value) {
        mData = value;
    }

    public void setValue(T value, Object obj) {
        mData = value;
        onSetValue(value, obj);
    }

    protected abstract void onSetValue(T value, Object obj);

    public T getValue() {
        return mData;
    }

    public DataListener<T> getListener() {
        return mListener;
    }

    public void setListener(DataListener<T> mListener) {
        this.mListener = mListener;
        // A listener set after data exists receives it at once, with this modifier as origin. A
        // null listener only detaches.
        if(mData != null && mListener != null)
            mListener.onChangeData(mData, this);
    }

    public void updateData(T data, Object obj) {
        // Null data, or data equal to the stored value, is not passed on but is still stored.
        // Because setValue stores its value first, for a ChannelModifier the echo of its own write
        // compares equal and never reaches the listener.
        if (data != null && (mData == null || !equalsData(mData, data))) {
            onUpdateData(data, obj);
        }
        mData = data;
    }

    protected void onUpdateData(T data, Object obj) {
        if (mListener != null)
            mListener.onChangeData(data, obj);
    }

    protected boolean equalsData(T older, T newer) {
        return newer.equals(older);
    }
}
