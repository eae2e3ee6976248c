/*
 * An Android service that owns one Controller for its whole life and drives it from headset plug
 * events. onCreate registers a receiver for ACTION_HEADSET_PLUG: a plug raises the music stream to
 * its maximum, loads the controller from the default shared preferences and starts it, and an
 * unplug stops it. Binding hands out a ControllerBinder around that same Controller, and onDestroy
 * unregisters the receiver and stops the controller.
 */
package com.jaldanex.programmer;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.jaldanex.dmx.Controller;
import com.jaldanex.dmx.Logger;

public class DmxPortService extends Service {

    public static final boolean ENABLED_HEADSET = true;

    private Controller mController;
    private MusicIntentReceiver mReceiver;

    /**
     * Created in the constructor, so getController and onBind never see null, even before
     * onCreate.
     */
    public DmxPortService() {
        mController = new Controller();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mReceiver = new MusicIntentReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        // ACTION_HEADSET_PLUG is a sticky broadcast, so registering here also delivers the current
        // plug state right away.
        registerReceiver(mReceiver, filter);
    }

    public Controller getController() {
        return mController;
    }

    private void start() {
        maximizeVolume();
        // Settings are reloaded from preferences on every plug-in, before the controller starts.
        mController.load(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()));
        mController.start();
    }

    // Sets the music stream to its maximum volume.
    private void maximizeVolume() {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service if it is killed after being
        // started.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        mController.stop();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, all wrapping the same Controller.
        return new ControllerBinder(mController);
    }

    private class MusicIntentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {

            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                // A missing extra gives -1 and falls to the default branch, which only logs.
                int state = intent.getIntExtra("state", -1);
                switch (state) {
                    case 0:
                        Logger.debug("Headset is unplugged");
                        Toast.makeText(getApplicationContext(), R.string.device_disconnected, Toast.LENGTH_SHORT).show();
                        mController.stop();
                        break;
                    case 1:
                        Toast.makeText(getApplicationContext(), R.string.device_connected, Toast.LENGTH_SHORT).show();
                        Logger.debug("Headset is plugged");
                        start();
                        break;
                    default:
                        Logger.debug("Unknown headset state");
                }
            }
        }
    }
}
