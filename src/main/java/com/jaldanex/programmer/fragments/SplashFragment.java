/*
 * Splash screen that puts its layout into R.id.container, replacing whatever fragment was shown
 * there before.
 */
package com.jaldanex.programmer.fragments;

import android.support.v4.app.FragmentTransaction;

import com.jaldanex.programmer.R;

/**
 * Splash screen.
 */
public class SplashFragment extends BaseFragment {

    @Override
    protected void onPreShow(FragmentTransaction ft) {
        ft.replace(R.id.container, this);
    }

    @Override
    protected int getViewId() {
        return R.layout.splash;
    }
}
