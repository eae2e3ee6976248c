/*
 * Holds the current value of every channel, turns the values into an outgoing package after
 * running them through a chain of filters, and notifies registered callbacks when channels change.
 * Writes go through setChannels or load: the onSetChannels hook runs first, then the array is
 * written and update() is called, and finally each callback whose isWillCalled accepts the written
 * range receives the full channel array. The channel array and the filters can also be saved to
 * and loaded from a Save.
 */
package com.jaldanex.dmx.messages.states;

import com.jaldanex.dmx.DMXPackage;
import com.jaldanex.dmx.DataBuilder;
import com.jaldanex.dmx.Logger;
import com.jaldanex.dmx.messages.Message;
import com.jaldanex.dmx.messages.states.modifiers.ChannelModifier;
import com.jaldanex.dmx.messages.states.modifiers.filters.Filter;
import com.jaldanex.programmer.save.Save;
import com.jaldanex.programmer.save.SavedObject;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class State extends Message implements SavedObject {
    protected List<StateCallback> mCallbacks = new LinkedList<>();
    protected List<Filter> mFilters = new LinkedList<>();
    protected int[] mChannels;

    public State(int size) {
        mChannels = new int[size];
        Arrays.fill(mChannels, 0);
    }

    @Override
    protected final DMXPackage createPackage() {
        return DataBuilder.getDefault().createDataPackage(applyFilter(getChannels()));
    }

    public int[] getChannels() {
        // getSize() can be overridden; if it reports fewer channels than the array holds, callers
        // get a trimmed copy, otherwise the live array itself, so writing into the result changes
        // this state.
        int size = getSize();
        if (mChannels.length > size) {
            return Arrays.copyOf(mChannels, size);
        }
        return mChannels;
    }

    public int getSize() {
        return mChannels.length;
    }

    public void setChannel(int channel, int value, Object obj) {
        setChannels(obj, channel, value);
    }

    public ChannelModifier createChannel(int channel) {
        // Unlike addCallback, this registers the modifier without first pushing the current
        // channel values to it.
        ChannelModifier modifier = new ChannelModifier(this, channel);
        mCallbacks.add(modifier);
        return modifier;
    }

    public void setChannels(Object obj, int index, int... values) {
        onSetChannels(index, values);
        // System.arraycopy throws if index plus the number of values runs past the array, and
        // callbacks are then not notified.
        copyToChannels(index, values, 0, values.length);
        onUpdateState(obj, index, values);
    }

    protected void onSetChannels(int index, int... values) {

    }

    protected void copyToChannels(int index, int[] values, int start, int length) {
        System.arraycopy(values, start, mChannels, index, length);
        update();
    }

    private int[] applyFilter(int... channels) {
        if (mFilters.size() > 0) {
            // The first filter gets a copy sized to getSize(), so mChannels itself is never handed
            // to a filter; each later filter gets the previous filter's result.
            channels = Arrays.copyOf(channels, getSize());
            for (Filter filter : mFilters)
                channels = filter.apply(channels);
        }
        return channels;
    }

    public void load(int... channels) {
        final int count = Math.min(channels.length, mChannels.length);
        for (int i = 0; i < count; i++) {
            // Negative entries leave the channel unchanged, which is how FullPreset's -1 gaps keep
            // the current value.
            if (channels[i] < 0)
                continue;
            onSetChannels(i, channels[i]);
            mChannels[i] = channels[i];
        }
        update();
        Logger.debug("!Loaded %s", Arrays.toString(channels));
        // Callbacks are checked against the loaded array, so one whose channels were all skipped
        // is not notified; loading [-1, 10], for example, skips a ChannelModifier on channel 0
        // because checkChannel sees -1.
        onUpdateState(false, 0, channels);
    }

    public void onUpdateState(Object obj, int from, int[] values) {
        for (StateCallback callback : mCallbacks)
            if (callback.isWillCalled(from, values))
                callback.onChangeChannels(obj, mChannels);
    }

    public boolean addCallback(StateCallback callback) {
        // A new callback gets the current values at once, with this state as origin, provided its
        // channels exist and are not negative.
        if (callback.isWillCalled(0, mChannels))
            callback.onChangeChannels(this, mChannels);
        return mCallbacks.add(callback);
    }
    public void clearCallbacks() {
        mCallbacks.clear();
    }

    public boolean removeCallback(StateCallback callback) {
        return mCallbacks.remove(callback);
    }

    public static boolean checkChannel(int chennel, int... channels) {
        // True only for an index inside the array whose value is not negative; a write that starts
        // past the channel gives a negative offset and fails.
        return channels.length > chennel && chennel >= 0 && channels[chennel] >= 0;
    }

    public synchronized boolean addFilter(Filter filter) {
        return mFilters.add(filter);
    }

    public synchronized Filter removeFilter(int index) {
        return mFilters.remove(index);
    }

    @Override
    public boolean save(Save save) {
        save.putIntArray("channels", mChannels);
        Save filters = save.createSave();
        boolean result = true;
        // Filters after the first failed one are not saved
        for (Filter filter : mFilters)
            result = result && filter.save(filters);
        save.putSave("filters", filters);
        return result;
    }

    @Override
    public boolean load(Save save) {
        int[] channels = save.getIntArray("channels", mChannels);
        // A stored array shorter than the state is rejected before anything changes, and so is a
        // missing filters section.
        if (channels == null || channels.length < getSize())
            return false;
        Save filters = save.getSave("filters", null);
        if (filters == null)
            return false;
        load(channels);
        boolean result = true;
        for (Filter filter : mFilters)
            result = filter.load(filters) && result;
        return result;
    }

    public void update(Save save) {
        // Partial update: only the parts present in the Save are applied, and no result is
        // reported.
        if (save.has("channels"))
            load(save.getIntArray("channels", mChannels));
        Save filters = save.getSave("filters", null);
        if (filters != null)
            for (Filter filter : mFilters)
                filter.load(filters);
    }
    public void reset() {
        // Channel values are kept; only the filters and callbacks are dropped.
        mFilters.clear();
        mCallbacks.clear();
    }
}
