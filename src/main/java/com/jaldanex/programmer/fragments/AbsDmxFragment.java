/*
 * Base for fragments that send DMX commands. It binds to DmxPortService while attached and unbinds
 * on detach, keeping the IController the service hands out. Subclasses learn of the binding
 * through onConnect and send through postMessage, which drops commands while no controller is
 * bound.
 */
package com.jaldanex.programmer.fragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jaldanex.dmx.IController;
import com.jaldanex.dmx.messages.Command;
import com.jaldanex.programmer.DmxPortService;

public abstract class AbsDmxFragment extends BaseFragment {

    private IController mController;

    /**
     * The service's binder is cast to IController, so DmxPortService must return one. mController
     * is set before onConnect so that subclass code can already call postMessage.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            IController controller = (IController) iBinder;
            mController = controller;
            onConnect(controller);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Flags 0 means the binding does not create the service; it connects only while
        // DmxPortService is running, which MainActivity starts.
        activity.bindService(new Intent(activity, DmxPortService.class), mConnection, 0);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // When getActivity already returns null, no unbind happens.
            activity.unbindService(mConnection);
        }
    }

    /**
     * Each click posts the command through whichever controller is bound at click time. A click
     * before the first connection posts nothing.
     */
    public void joinCommand(View view, final Command pCommand) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postMessage(pCommand);
            }
        });
    }

    /**
     * Called each time the service connects, after mController has been assigned.
     */
    protected void onConnect(IController controller) {

    }

    protected void postMessage(Command command) {
        if (mController != null)
            mController.postMessage(command);
    }

    public IController getController() {
        return mController;
    }
}
