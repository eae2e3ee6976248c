/*
 * Collects stereo 16-bit samples in a local buffer and writes them to an AudioTrack streaming at
 * 38400 Hz. A write happens when the buffer fills or when flush is called. start must run before
 * any sending, and stop releases the track. Each channel is forced to zero for one frame whenever
 * its sign flips from the previous frame.
 */
package com.jaldanex.dmx;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.util.Log;

public class Port {
    protected static final int RATE = 38400;
    private static final int LEFT_CHANNEL = 0;
    private static final int RIGHT_CHANNEL = 1;
    /**
     * Computed once at class load and passed as the AudioTrack buffer size.
     */
    private static final int MIN_BUFFER_SIZE = AudioTrack.getMinBufferSize( RATE, AudioFormat.CHANNEL_OUT_FRONT_RIGHT | AudioFormat.CHANNEL_OUT_FRONT_LEFT,  AudioFormat.ENCODING_PCM_16BIT);

    /**
     * 40960 shorts hold 20480 stereo frames, about 0.53 s of audio.
     */
    private static final int SIZE_BUFFER = 40 * 1024;

    private short[] mBuffer = new short[SIZE_BUFFER];
    /**
     * Index of the next left slot. It stays even because each frame adds two.
     */
    private int current = 0;

    private AudioTrack mAudioTrack;
    private short mLastLeft = 0;
    private short mLastRight = 0;
    private Options mOptions;

    public Port(Options options) {
        mOptions = options;
    }

    public void start() {
        mAudioTrack = new AudioTrack( AudioManager.STREAM_MUSIC,
                RATE, AudioFormat.CHANNEL_OUT_FRONT_RIGHT | AudioFormat.CHANNEL_OUT_FRONT_LEFT,  AudioFormat.ENCODING_PCM_16BIT, MIN_BUFFER_SIZE, AudioTrack.MODE_STREAM );

        Log.d("DMX", "Count channels="+ mAudioTrack.getChannelCount() );
        Log.d("DMX", "Sample Rate="+ mAudioTrack.getSampleRate() );
        Log.d("DMX", "Playback Rate="+ mAudioTrack.getPlaybackRate() );
        Log.d("DMX", "Buffer="+ MIN_BUFFER_SIZE );

        setVolume( mAudioTrack.getMaxVolume() );
        mAudioTrack.flush();
        mAudioTrack.play();
    }

    @SuppressLint("NewApi")
    private void setVolume(float volume) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mAudioTrack.setStereoVolume(AudioTrack.getMaxVolume(), AudioTrack.getMaxVolume());
        } else {
            mAudioTrack.setVolume(volume);
        }
    }

    public void sendFloat(float val) {
        sendSample( mOptions.getConvertLeft( val ), mOptions.getConvertRight( val ) );
    }

    public void sendSample(short val) {
        // The cast wraps the case -(-32768) back to -32768.
        sendSample( val, (short) -val );
    }

    public void sendSample(short left,  short right) {
        // если противополжные фазы, обнулим сигнал
        if( mLastRight * right < 0 ) {
            right = 0;
        }
        if( mLastLeft * left < 0 ) {
            left = 0;
        }

        mBuffer[current + LEFT_CHANNEL] = left;
        mBuffer[current + RIGHT_CHANNEL] = right;

        mLastLeft = left;
        mLastRight = right;

        current += 2;

        // Because current is even, this fires exactly when it reaches 40960, the full buffer.
        if( current > SIZE_BUFFER - 2 ) {
            writeBuffer();
        }
    }

    private void writeBuffer() {
        Logger.debug("->> %s", current );
        // The size is counted in shorts. The call may block until the track accepts the data.
        mAudioTrack.write( mBuffer, 0, current );

        current = 0;
    }

    public void flush() {
        writeBuffer();
            mAudioTrack.flush();
    }

    public void send(DMXData data) {
        data.send(this);
    }

    public void sendWhite() {
        // Four zero frames, the same length as one Bit.
        for( int i = 0; i < 4; i++) {
            sendZero();
        }
    }

    public void sendZero() {
        sendSample( (short) 0, (short) 0 );
    }

    public void stop() {
        mAudioTrack.stop();
        mAudioTrack.release();
    }
}
