/*
 * Saveable transform that maps a source int array to a result array.
 */
package com.jaldanex.dmx.messages.states.modifiers.filters;

import com.jaldanex.programmer.save.SavedObject;

public interface Filter extends SavedObject {

    int[] apply(int[] source);
}
