/*
 * Turns touches on a drawn colour-piano panel into ten-channel frames that are written to the
 * controller state. Each touch is mapped by the DrawView to a button number, which updates record
 * and keystroke state on the view and may send a frame through sendSingla. A one-shot 20 ms timer
 * is re-armed on every tick. Each tick posts to a Handler that redraws the view, advances curtime,
 * tracks recording memory, and computes fade progress between oldtime and fadetime. startTime must
 * have run before stopTime, which dereferences timer.
 */
package com.jaldanex.programmer.fragments.devices;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jaldanex.dmx.Controller;
import com.jaldanex.dmx.messages.states.Preset;
import com.jaldanex.programmer.Device;
import com.jaldanex.programmer.R;
import com.jaldanex.programmer.fragments.FragmentButton;
import com.jaldanex.programmer.view.DrawView;

import java.util.Timer;
import java.util.TimerTask;

public class ColorPainoFragment extends AbsDeviceFragment{
    /**
     * State codes written to channel 2 of the frame; each one also picks where sendSingla places
     * the checksum.
     */
    private static final int RecordColor = 170;
    private static final int StoreColor = 85;
    private static final int OutputColor = 0;
    private static final int PlayBack = 3;
    /**
     * Counts ticks while recording with ready false; 19000 ticks counts as full memory (usage 1).
     */
    private int recordTimer=0;
    private Timer timer = null;
    private TimerTask task = null;
    private DrawView draw = null;
    private WindowManager wm = null;
    /**
     * fadetime starts at 1 so that, before any key is pressed, progress is (0-0)/(1-0) = 0.
     */
    private float fadetime = 1;
    private float curtime = 0;
    private float oldtime = 0;
    /**
     * Cleared by stopTime so that messages still queued after a stop do no work.
     */
    private boolean timeState  = false;
    /**
     * The no-argument Handler uses the looper of the thread that builds the fragment, so redraws
     * and field updates run there rather than on the Timer thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if(timeState){
                draw.invalidate();
                // Re-arms the next 20 ms tick before doing this tick's work, which keeps the loop
                // running.
                startTime();
                curtime += 20;
                if(!draw.ready && draw.record){
                    recordTimer++;
                }else{recordTimer=0;}

                // For example, 9500 ticks gives 0.5. This replaces memoryUsage only when it is
                // larger than the keystroke share (cKeyStroke+1)/fullKeyStroke.
                float recordUsage =(float)recordTimer/19000;
                if(recordUsage > (draw.cKeyStroke+1)/draw.fullKeyStroke) {
                    draw.memoryUsage = (float)recordTimer/19000;
                }
                // Pins usage to exactly 1 near the limit; the touch handlers test memoryUsage != 1
                // to stop sending note frames.
                if(recordTimer>18998){draw.memoryUsage=1;}
                if (draw.recordvedio > 0)
                    draw.recordvedio -= 0.1;
                if (draw.frecordvedio > 0)
                    draw.frecordvedio -= 0.1;
                // curtime steps by 20, so it is a multiple of 250 only at multiples of 500. The
                // recording flag therefore toggles every 25 ticks.
                if (curtime % 250 == 0) {
                    if (draw.recording)
                        draw.recording = false;
                    else draw.recording = true;
                }
                // With oldtime 1000, fadeValue 9 (fadetime 2000) and curtime 1500, progress is
                // 0.5, and it is clamped to the range 0 to 1.
                draw.progress = (curtime - oldtime) / (fadetime - oldtime);
                if (draw.progress >= 1)
                    draw.progress = 1;
                else if (draw.progress <= 0)
                    draw.progress = 0;
            }
        }
    };

    @Override
    protected void onCreateView(View view, LayoutInflater inflater, Bundle savedInstanceState) {
        Controller.deviceCP = true;
        wm = getActivity().getWindowManager();

        LinearLayout root = (LinearLayout)findViewById(R.id.root);
        draw = new DrawView(getActivity());
        draw.width = wm.getDefaultDisplay().getWidth();
        draw.height = wm.getDefaultDisplay().getHeight();

        // The tick loop starts before the view is attached; the handler only touches draw, which
        // is already built.
        startTime();
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Log.d("Point:",""+event.getPointerCount());
                // ACTION_MASK strips the pointer index bits, so a second finger's down or up
                // matches the POINTER cases.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        draw.buttonValue = draw.getButtonValue(event.getX(0), event.getY(0));
                        draw.buttonValue = draw.getButtonValue(event.getX(0), event.getY(0));
                        firstPointDown(draw);

                        break;
                    }
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        // Only the first two pointers are handled; events with three or more
                        // pointers are ignored.
                        if (event.getPointerCount() < 3) {

                            // When the finger that just went down has id 1, its coordinates at
                            // index 1 are used; otherwise index 0 is read.
                            if (event.getPointerId(event.getActionIndex()) == 1 && event.getPointerId(1) < 2) {
                                draw.buttonValue = draw.getButtonValue(event.getX(1), event.getY(1));
                                draw.buttonValue = draw.getButtonValue(event.getX(1), event.getY(1));

                            } else {
                                draw.buttonValue = draw.getButtonValue(event.getX(0), event.getY(0));
                                draw.buttonValue = draw.getButtonValue(event.getX(0), event.getY(0));
                            }
                            secondPointDown(draw);
                        }
                        break;
                    }
                    // Lifting the last finger sets only menuValue. buttonValue keeps its earlier
                    // value, so the block below still runs with it.
                    case MotionEvent.ACTION_UP:
                        draw.menuValue = 3;
                        break;

                    case MotionEvent.ACTION_POINTER_UP: {
                        if (event.getPointerCount() < 3) {
                            // When finger id 1 lifts, the button under the finger at index 0 is
                            // looked up again; otherwise index 1 is used. secondPointUp then acts
                            // for the finger that stays down.
                            if (event.getPointerId(event.getActionIndex()) == 1 && event.getPointerId(0) < 2) {
                                draw.buttonValue = draw.getButtonValue(event.getX(0), event.getY(0));

                            } else if (event.getPointerId(1) < 2) {
                                draw.buttonValue = draw.getButtonValue(event.getX(1), event.getY(1));
                                draw.buttonValue = draw.getButtonValue(event.getX(1), event.getY(1));
                            }
                            secondPointUp(draw);
                        }
                        break;
                    }
                }
                // Any handled event with a button under 32 refreshes memoryUsage while recording.
                // The larger of keystroke share and elapsed record time wins, capped at 1.
                if (draw.buttonValue < 32) {
                    if (draw.record) {
                        draw.memoryUsage = (draw.cKeyStroke + 1) / draw.fullKeyStroke;
                        if ((float) recordTimer / 19000 > draw.memoryUsage)
                            draw.memoryUsage = (float) recordTimer / 19000;
                        if (draw.memoryUsage > 1)
                            draw.memoryUsage = 1;
                    }
                    // Uses oldtime, which the point handlers above may have just set to curtime.
                    setFadetime(draw);
                }
                return true;
            }
        });

        root.addView(draw);
    }

    private void showMessage(String msg){
        Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
    }
    @Override
    public void onDestroyView() {
        // Stops the tick loop before the view goes away, so the handler no longer redraws draw.
        stopTime();
        super.onDestroyView();
    }

    public void startTime() {
        // The previous tick's timer has fired; cancelling it ends its thread.
        if (timer != null)
            timer.cancel();
        // Each tick gets a new Timer holding one task that fires once after 20 ms.
        timer = new Timer();
        task = new TimerTask() {

            @Override
            public void run() {

                // Runs on the timer thread and only posts a message; the Handler does the work.
                Message msg = mHandler.obtainMessage();
                msg.what = 0;
                mHandler.sendMessage(msg);

            }
        };
        timer.schedule(task, 20);
        timeState = true;
    }
    public void stopTime(){
        timer.cancel();
        timeState = false;
        curtime = 0;
    }
    /**
     * fadeValue 8, 9, 10 and 11 put fadetime 5000, 1000, 100 and 35 ms after oldtime; any other
     * value leaves fadetime unchanged.
     */
    private void setFadetime(DrawView draw){
        switch(draw.fadeValue){
            case 8:
                fadetime = oldtime + 5000;
                break;
            case 9:
                fadetime = oldtime + 1000;
                break;
            case 10:
                fadetime = oldtime + 100;
                break;
            case 11:
                fadetime = oldtime + 35;
                break;
            default:
                break;
        }
    }
    /**
     * Builds a frame for the given button and writes channels 0 through checksumIndex to the
     * controller state.
     */
    private void sendSingla(DrawView draw,int button){
        int fade;
        int intensity =0;
        int mode = 0;
        int state;
        int checksumIndex;
        int val;
        int[] message = new int[10] ;
        // Fade codes 3, 2, 1 and 0 sit in the low bits of the intensity byte. For example,
        // intensityValue 26 with fadeValue 9 gives 2 + 2*64 = 130.
        if(draw.fadeValue ==8){
            fade = 3;
        }else if(draw.fadeValue == 9){
            fade = 2;
        }else if(draw.fadeValue == 10){
            fade = 1;
        }else{
            fade = 0;
        }
        intensity = fade+(draw.intensityValue-24)*64;
        // Packs modeValue into the top bit and the keystroke index below it. For example,
        // modeValue 1 and cKeyStroke 2 give 130.
        mode = draw.modeValue*128+(int)draw.cKeyStroke;
        // Button 2 plays back; button 3 starts or stops recording depending on draw.record;
        // buttons 4 to 31 store while recording and output otherwise.
        if(button == 2){
            state = PlayBack;
        }else if(button == 3){
            if(!draw.record){
                state = RecordColor;
            }else{
                state = StoreColor;
            }
        }else if((button>3)&&(button<32)&&(draw.record)){
            state = StoreColor;
        }else if((button>3)&&(button<32)){
            state = OutputColor;
        }else{
            // The fallback state is OutputColor, so the switch below gives it checksumIndex 6.
            state = OutputColor;
        }
        Log.d("数据发送测试:"," "+button);
        // Pad values are offset by 11, except 15 and 19, which map to 12 and 16 instead of 4 and
        // 8.
        val = draw.padValue-11;
        if(draw.padValue == 15){
            val = 12;
        }
        if(draw.padValue == 19){
            val = 16;
        }
        message[3] = val;
        message[4] = draw.microValue-19;
        // checksumIndex is the index of the checksum byte; it is also sent in message[1]
        switch (state) {
            case OutputColor:
                checksumIndex = 6;
                break;
            case RecordColor:
                checksumIndex = 9;
                break;
            case StoreColor:
                checksumIndex = 7;
                break;
            case PlayBack:
                // Playback puts modeValue in channel 3, and its checksum at index 4 leaves only
                // channels 0 to 4 written.
                message[3] = draw.modeValue;
                checksumIndex = 4;
                break;
            default:
                checksumIndex = 0;
                break;
        }
        // Channel 0 is always 80.
        message[0] = 80;
        message[1] = checksumIndex;
        message[2] = state;
        message[5] = intensity&0xff;
        message[6] = mode&0xff;
        // A record start replaces channels 3 to 8 with fixed bytes. Channel 8 is 15 for modeValue
        // 1 and 240 otherwise.
        if(state == RecordColor){
            message[3] = 67;
            message[4] = 76;
            message[5] = 69;
            message[6] = 65;
            message[7] = 82;
            if(draw.modeValue == 1){
                message[8] = 15;
            }else{
                message[8] = 240;
            }
        }
        // The checksum is the low byte of the sum of message[1] up to message[checksumIndex-1] and
        // is stored at index checksumIndex. For OutputColor with message[1..5] = 6, 0, 1, 2, 130 it
        // is 139.
        message[checksumIndex] = 0;
        for (int i = 1; i < checksumIndex;i ++){
            message[checksumIndex]+=message[i];
        }
        message[checksumIndex]&=0xff;
        // Hex strings exist only for the log line; entries past checksumIndex stay null and are
        // logged as "null".
        String msg[] = new String[10];
        // Only channels 0 through checksumIndex are written. Higher channels keep whatever value
        // they held before.
        for(int i = 0; i<= checksumIndex; i++){
            getController().getState().setChannel(i, message[i], this);
                msg[i] = Integer.toHexString(message[i]);
        }
        Controller.cpSingla = true;
        Log.d("数据发送测试:","0X43, 0X"+msg[0]+", 0X"+msg[1]+", 0X"+msg[2]+", 0X"+msg[3]+", 0X"+msg[4]+
                ", 0X"+msg[5]+", 0X"+msg[6]+", 0X"+msg[7]+", 0X"+msg[8]+
                ", 0X"+msg[9]);
    }

    /**
     * Handles the first finger. Button 3 toggles recording, and other buttons from 2 to 31 send a
     * frame unless memory is full.
     */
    private void firstPointDown(DrawView draw){
        if(draw.buttonValue ==3){
            draw.ready = true;
            // Stopping a recording counts one more keystroke, capped at fullKeyStroke. The frame
            // is built while record is still true, so a lastButton in 4..31 goes out as
            // StoreColor.
            if(draw.record) {
                draw.recordvedio = 1 ;
                    draw.cKeyStroke += 1;
                    if (draw.cKeyStroke > draw.fullKeyStroke) {
                        draw.cKeyStroke = draw.fullKeyStroke;
                    }

                sendSingla(draw,draw.lastButton);
                Log.d("数据发送测试:","发送停止信号");
            }else{
                sendSingla(draw,draw.buttonValue);
                Log.d("数据发送测试:","发送开始信号");
                draw.frecordvedio = 1 ;
            }
            // Setting buttonValue to 40 makes the listener's check for values under 32 skip this
            // touch. cKeyStroke returns to -1, so the next note key counts as index 0.
            draw.lastButton = 27;
            draw.buttonValue=40;
            draw.record^=true;
            draw.cKeyStroke = -1;
            draw.memoryUsage = 0;
        }else if((draw.buttonValue > 1)&&(draw.buttonValue<32)){
            if(draw.memoryUsage!=1) {
                if (draw.buttonValue > 3) {
                    draw.cKeyStroke += 1;
                    if (draw.cKeyStroke > draw.fullKeyStroke - 1) {
                        draw.cKeyStroke = draw.fullKeyStroke - 1;
                    }
                    oldtime = curtime;
                }
                sendSingla(draw, draw.buttonValue);
                draw.ready = false;
            }
        }
    }
    /**
     * Same as the note branch of firstPointDown, but ready is left unchanged.
     */
    private void secondPointDown(DrawView draw){
        if((draw.buttonValue > 1)&&(draw.buttonValue<32)) {
            if(draw.memoryUsage!=1){
            if (draw.buttonValue > 3) {
                draw.cKeyStroke += 1;
                if (draw.cKeyStroke > draw.fullKeyStroke - 1) {
                    draw.cKeyStroke = draw.fullKeyStroke - 1;
                }
                oldtime = curtime;
            }
            sendSingla(draw,draw.buttonValue);
        }
        }
    }
    /**
     * Resends for the button under the finger still down after the other one lifts, with the same
     * keystroke and fade-clock steps.
     */
    private void secondPointUp(DrawView draw){
        Log.d("坐标测试:","buttonValue:"+draw.buttonValue);
        if((draw.buttonValue > 1)&&(draw.buttonValue<32)) {
            if(draw.memoryUsage!=1) {
                if (draw.buttonValue > 3) {
                    draw.cKeyStroke += 1;
                    if (draw.cKeyStroke > draw.fullKeyStroke - 1) {
                        draw.cKeyStroke = draw.fullKeyStroke - 1;
                    }
                    oldtime = curtime;
                }
                sendSingla(draw, draw.buttonValue);
            }
        }
    }





    @Override
    protected int getViewId() {
        return R.layout.device__colorpaino;
    }

    @Override
    protected Device getDefaultDevice() {
        return Device.CONSOLE;
    }

    @Override
    protected int getCountChannels() {
        // Matches the ten entries of the frame built in sendSingla.
        return 10;
    }

    @Override
    protected String getNamePrefernces() {
        return "console";
    }

    @Override
    protected Preset[] getPresets() {
        return null;
    }

    @Override
    protected FragmentButton[] getButtonCommands() {
        return null;
    }

    @Override
    protected FragmentButton[] getPresentationButtonCommands() {
        return null;
    }
}
