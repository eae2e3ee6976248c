/*
 * Hosts the app's screens in a single container, starting DmxPortService when created and stopping
 * it when destroyed. A splash fragment is shown first, and a Handler ends it after five seconds by
 * showing the welcome fragment. If presentation mode is locked at that point, the stored device
 * fragment is pushed on top with its stored arguments. Pausing cancels the pending splash timer
 * and records that the splash was still up, so the next resume ends it at once. While locked, back
 * presses open an unlock dialog instead of popping the back stack.
 */
package com.jaldanex.programmer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.jaldanex.dmx.Controller;
import com.jaldanex.programmer.fragments.BaseFragment;
import com.jaldanex.programmer.fragments.SplashFragment;
import com.jaldanex.programmer.fragments.WelcomeFragment;
import com.jaldanex.programmer.fragments.devices.AbsDeviceFragment;
import com.jaldanex.programmer.fragments.dialogs.UnlockFragmentDialog;

import java.util.concurrent.TimeUnit;

public class MainActivity extends FragmentActivity {

    /**
     * Five seconds converted to milliseconds, the unit Handler.postDelayed expects.
     */
    private static final long SPLASH_MILLIS = TimeUnit.SECONDS.toMillis(5);

    private Handler mHandler;

    /**
     * mShowed stays true until endSplash runs; mPaused records that a pause cancelled the splash
     * timer. onResume ends the splash only when both are true.
     */
    private boolean mShowed = true;
    private boolean mPaused = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        startService(new Intent(this, DmxPortService.class));

        FragmentManager.enableDebugLogging(true);

        // Passing false keeps the splash out of the back stack, so back can never return to it.
        new SplashFragment().show(getSupportFragmentManager(), false);
        mPaused = false;
        mShowed = true;
        mHandler = new Handler();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                endSplash();
            }
        }, SPLASH_MILLIS);

    }

    /**
     * Shows the welcome fragment without a back-stack entry and, when locked, commits the stored
     * device fragment over it with a back-stack entry named after its class, so leaving the device
     * screen lands on the welcome screen. It also sets Controller.sendSingla to true, as onResume
     * does.
     */
    private void endSplash() {
        mShowed = false;

        Controller.sendSingla = true;

        new WelcomeFragment().show(getSupportFragmentManager(), false);

        // isLocked is true only when presentation mode is enabled and the locked flag is set.
        if (PresentationController.isLocked(getApplicationContext())) {

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The device and the arguments are the ones PresentationController.lock wrote when the
            // screen was locked.
            AbsDeviceFragment fragment = PresentationController.getDevice(getApplicationContext()).createFragment(this);
            fragment.setArguments(PresentationController.getArguments(getApplicationContext()));
            transaction.replace(R.id.container, fragment);
            transaction.addToBackStack(fragment.getClass().getSimpleName());
            transaction.commit();
        }
    }


    /**
     * Asks for a password in a dialog. Ok passes the typed text to checkPassWord, and Cancel only
     * closes the dialog.
     */
    private void showPassWordInput(final BaseFragment fragment) {
        final EditText passWord = new EditText(this);
        passWord.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        passWord.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
                .setTitle("Please enter the password")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(passWord)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkPassWord(fragment, passWord.getText().toString());
                    }
                })
                .setNegativeButton("Cancel", null);
        alertDialogBuilder.show();

    }

    /**
     * Text that does not parse as an int (for example "abc", or a value beyond int range) gets the
     * same message as a wrong number. On a match the fragment's onBack runs before the default
     * back handling, which is reached through super and so skips the locked check in this class's
     * onBackPressed.
     */
    private void checkPassWord(BaseFragment fragment, String passWord) {
        final int pass = 4321;
        int entered;
        try {
            entered = Integer.parseInt(passWord);
        } catch (NumberFormatException e) {
            showMessage("The password is incorrect");
            return;
        }
        if (entered == pass) {
            fragment.onBack();
            super.onBackPressed();
        } else {
            showMessage("The password is incorrect");
        }
    }

    @Override
    protected void onResume() {
        // Controller.sendSingla is set before super.onResume, mirroring onPause, which clears it.
        Controller.sendSingla = true;
        super.onResume();
        // True only when a pause interrupted the splash timer. In every other case the timer is
        // still pending or the splash has already ended.
        if(mShowed && mPaused){
            endSplash();
        }
    }

    @Override
    protected void onPause() {
        Controller.sendSingla = false;
        super.onPause();

        // removeCallbacksAndMessages(null) drops every pending runnable on this Handler, including
        // the splash timer, which is why mPaused must record that it was lost.
        if (mHandler != null) {
            if(mShowed) {
                mPaused = true;
            }
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        stopService(new Intent(this, DmxPortService.class));
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While locked, back shows UnlockFragmentDialog under the tag "password" and does not pop
        // anything here.
        if (PresentationController.isLocked(getApplicationContext())) {
            UnlockFragmentDialog.newInstance().show(getSupportFragmentManager(), "password");
        } else {
            back();
        }
    }

    /**
     * Runs the default back handling directly, without the locked check in onBackPressed.
     */
    public void back() {
        super.onBackPressed();
    }

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

}
