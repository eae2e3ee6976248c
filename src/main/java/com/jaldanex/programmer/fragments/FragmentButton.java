/*
 * An action offered on a DMX fragment: a display label plus the work to run against that fragment.
 */
package com.jaldanex.programmer.fragments;

import android.content.Context;

public interface FragmentButton {
    public void execute(AbsDmxFragment fragment);

    public String getName(Context context);
}
