/*
 * Runs a background thread named "DMX" that owns a Port and loops until interrupted. Each pass
 * sends every queued message, then either the current state or a keep-alive, then flushes the
 * audio buffer. Other threads feed it through postMessage, postMessages and setState. The static
 * flags are shared with the rest of the package: sendSingla gates all sending, and deviceCP
 * switches to a mode where a message goes out only when cpSingla is set and a colour-piano command
 * is sent periodically.
 */
package com.jaldanex.dmx;

import android.content.SharedPreferences;

import com.jaldanex.dmx.messages.Message;
import com.jaldanex.dmx.messages.states.State;
import com.jaldanex.programmer.Commands;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

public class Controller implements IController {
    private OnControllerListener mListener;
    private Thread mCurrentThread;
    private State mState;
    /**
     * In normal mode a keep-alive is written before the next message once five messages have gone
     * out since the last keep-alive.
     */
    private int mMaxMessageWithoutKeepAlive = 5;
    /**
     * In deviceCP mode a colour-piano command replaces the message once the counter passes 500.
     * The counter is reset to 0 and then incremented, so this happens every 501 calls.
     */
    private int mMaxCPKeepAlive = 500;
    public static boolean sendSingla;
    /**
     * Also read by the DataPackage constructor to choose its extra header byte.
     */
    public static boolean deviceCP= false;
    public static boolean cpSingla= false;


    /**
     * The queue's own monitor guards it. Producers add from any thread and the DMX thread drains
     * it.
     */
    private Queue<Message> mMessages = new LinkedList<Message>();

    private Runnable mRunnable = new Runnable() {
        private Port mSender;
        private int  mCountSendedMessage = 4;
        private int  mCountSendedCP = 4;
        @Override
        public void run() {
            // The Port is created, started and stopped only on the DMX thread, so its buffer and
            // AudioTrack are touched by that thread alone.
            mSender = new Port( Options.getInstance() );
            mSender.start();

            while( !Thread.interrupted() ) {
                // The lock stays held while the queued messages are encoded and written, so
                // posting threads block until the drain ends.
                synchronized (mMessages) {
                    Message message;

                    while( (message = mMessages.poll() ) != null) {

                        sendMesaage( message);
                    }
                }
                // The state is resent on every pass until it is replaced or set to null.
                if( mState != null ) {
                    sendMesaage( mState);

                } else {
                    sendKeepAlive();

                }
                mSender.flush();
            }
            mSender.stop();
        }

        // Normal-mode example: right after a keep-alive the count is 0. Messages one to five raise
        // it to 5, so the sixth message is preceded by a keep-alive.
        private void sendMesaage(Message message) {
            if (sendSingla == false){
            return;}
            if (deviceCP== false){
                if( mCountSendedMessage >= mMaxMessageWithoutKeepAlive ) {
                    sendKeepAlive();
                }

                mSender.send( message.getData() );


                ++mCountSendedMessage;
            }else{
                // When this branch fires, the message is dropped rather than sent after the
                // colour-piano command.
                if( mCountSendedCP > mMaxCPKeepAlive ) {
                    sendColorPiano();
                }
                else if(cpSingla== true) {
                    mSender.send( message.getData() );
                    cpSingla= false;

                }


                ++mCountSendedCP;
            }
        }

        private void sendKeepAlive() {
            if (sendSingla == false){
                return;}
            mSender.send( Commands.COMMAND_KEEP_ALIVE.getData() );
            // Appends four zero frames after the command, one bit's worth of silence.
            mSender.sendWhite();

            mCountSendedMessage = 0;
        }
        private void sendColorPiano() {
            mSender.send( Commands.COMMAND_COLOR_PAINO.getData() );
            mSender.sendWhite();

            mCountSendedCP = 0;
        }
    };


    /**
     * While a thread reference exists this does nothing, so repeated calls start only one thread.
     */
    public void start(){
        if( mCurrentThread == null ) {

            mCurrentThread = new Thread( mRunnable, "DMX" );
            mCurrentThread.start();
            if( mListener != null ) {
                mListener.onStart( this );
            }
        }
    }

    public void stop(){
        if( mCurrentThread != null ) {

            // Does not wait for the thread to finish. The reference is cleared at once, so
            // isStarted returns false immediately.
            mCurrentThread.interrupt();
            mCurrentThread = null;
            if( mListener != null ) {
                mListener.onStop( this );
            }
        }
    }

    @Override
    public State getState() {
        return mState;
    }

    @Override
    public void setState(State state) {
        mState = state;
    }

    @Override
    public void postMessages(Message... messages) {
        synchronized (mMessages ) {
            mMessages.addAll( Arrays.asList( messages ) );
        }
    }

    @Override
    public void postMessage(Message message) {
        synchronized (mMessages ) {
            mMessages.add( message );
        }
    }

    @Override
    public boolean isStarted() {
        return mCurrentThread != null;
    }

    @Override
    public void setListener(OnControllerListener listener) {
        // The listener must be non-null, because it is told the current started or stopped state
        // right away.
        mListener = listener;
        if( isStarted() ) {
            mListener.onStart( this );

        } else {
            mListener.onStop( this );

        }
    }

    /**
     * Options is the singleton read on every sample, so loaded settings take effect without
     * restarting the thread.
     */
    public void load(SharedPreferences settings) {
        Options.getInstance().load( settings );
    }
}
