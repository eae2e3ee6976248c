/*
 * A container screen that, once its view exists, shows a WizardFragment carrying this fragment's
 * own arguments without a back-stack entry. On back, it lets the fragment in the device container
 * add its removal steps to one transaction, then commits that transaction.
 */
package com.jaldanex.programmer.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import com.jaldanex.programmer.R;

public class DeviceAndWizardFragment extends BaseFragment {

    @Override
    protected void onCreateView(View view, LayoutInflater inflater, Bundle savedInstanceState) {
        super.onCreateView(view, inflater, savedInstanceState);
        WizardFragment fragment = new WizardFragment();
        fragment.setArguments(getArguments());
        // Passing false means back does not step back through the wizard separately.
        fragment.show(getFragmentManager(), false);
    }

    @Override
    public void onBack() {
        super.onBack();
        FragmentManager fragmentManager = getFragmentManager();
        // Whatever sits in device_container must be a BaseFragment for this cast; when it is
        // empty, nothing is committed.
        BaseFragment content = (BaseFragment) fragmentManager.findFragmentById(R.id.device_container);
        if (content != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            content.onRemove(transaction);
            transaction.commit();
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.device_container;
    }
}
