/*
 * Base for screens placed in the activity's container. show builds one transaction, lets onPreShow
 * fill it, optionally adds a back-stack entry, and commits. onCreateView inflates the layout named
 * by getViewId, keeps the root for findViewById, runs the subclass hook, then calls
 * ViewUtils.enableMultitouchEvents with false on the root.
 */
package com.jaldanex.programmer.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldanex.programmer.R;
import com.jaldanex.programmer.view.ViewUtils;

public abstract class BaseFragment extends Fragment {

    private View mView;

    public final void show(FragmentManager fragmentManager) {
        show(fragmentManager, true);
    }

    /**
     * onPreShow runs before addToBackStack and commit, so a subclass can add instead of replace,
     * or pick other animations.
     */
    public final void show(FragmentManager fragmentManager, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        onPreShow(fragmentTransaction);

        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }

        fragmentTransaction.commit();
    }

    protected void onPreShow(FragmentTransaction transaction) {
        // The four animations cover enter, exit, pop enter and pop exit, in that order.
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
        // Tagged with the simple class name, so findFragmentByTag can locate the fragment by that
        // name.
        transaction.replace(R.id.container, this, getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getViewId(), container, false);
        mView = view;
        onCreateView(view, inflater, savedInstanceState);
        ViewUtils.enableMultitouchEvents(view, false);
        return view;
    }

    protected void onCreateView(View view, LayoutInflater inflater, Bundle savedInstanceState) {

    }

    public void onRemove(FragmentTransaction transaction) {

    }

    protected View findViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return mView != null ? mView.findViewById(id) : null;
    }

    protected abstract int getViewId();

    public void onBack() {

    }
}
