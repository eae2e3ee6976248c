/*
 * Turns touches on a full-screen DrawFXView into 10-channel frames written to the controller's
 * state, and runs a 20 ms tick that animates that view. The touch listener asks the view which key
 * lies under a pointer, then firstPointDown, secondPointDown or secondPointUp update the keystroke
 * and record fields on the view and pass a frame from creatData to sendSingla. Each tick posts to
 * mHandler, which redraws, schedules the next tick, advances curtime and updates the record timer,
 * memory usage, blink flag and fade progress. Settings dialogs save the palette choice under
 * "Parameter" preferences, and the option dialog sends its own configuration frame.
 */
package com.jaldanex.programmer.fragments.devices;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jaldanex.dmx.Controller;
import com.jaldanex.dmx.messages.states.Preset;
import com.jaldanex.programmer.Device;
import com.jaldanex.programmer.R;
import com.jaldanex.programmer.fragments.FragmentButton;
import com.jaldanex.programmer.fragments.dialogs.CustomSettingDialog;
import com.jaldanex.programmer.fragments.dialogs.OptionSettingDialog;
import com.jaldanex.programmer.fragments.dialogs.SelectPaletteDialog;
import com.jaldanex.programmer.fragments.dialogs.TutorialDialog;
import com.jaldanex.programmer.view.DrawFXView;

import java.util.Timer;
import java.util.TimerTask;

public class ColorPainoFragmentFX extends AbsDeviceFragment {


	/**
	 * State codes written to frame slot 2; OutputColor is the default when no other state applies.
	 */
	private static final int PlayBack = 3;
	private static final int OutputColor = 0;
	private static final int StoreColor = 0x55;
	private static final int RecordColor = 0xAA;

	/**
	 * Parsed from strings saved under "Parameter" preferences and used only to build the option
	 * frame.
	 */
	private int emitterPower;
	private int persistence;

	private CustomSettingDialog settingDialog;
	private SelectPaletteDialog paletteDialog;
	private OptionSettingDialog optionDialog;
	private TutorialDialog tutorialDialog;


	/**
	 * Each tick builds a new one-shot Timer and TimerTask, so these always hold the latest pair.
	 */
	private Timer timer=null;
	private TimerTask task=null;


	private DrawFXView drawfx = null;
	private WindowManager wm=null;
	/**
	 * Times in milliseconds. A key press sets oldtime to curtime, and setFadetime sets fadetime to
	 * oldtime plus the fade length, so progress runs from 0 to 1 over that length.
	 */
	private float fadetime=1.0f;
	private float curtime=0.0f;
	private float oldtime=0.0f;

	/**
	 * Gates the handler, so a message still queued after stopTime neither redraws nor schedules
	 * another tick.
	 */
	private boolean timeState = false;


	private LinearLayout root = null;



	@Override
	protected void onCreateView(View view, LayoutInflater inflater, Bundle savedInstanceState) {
		Controller.deviceCP = true;
		initTopLayoutView();

		wm = getActivity().getWindowManager();

		root = (LinearLayout)findViewById(R.id.root);

		drawfx = new DrawFXView(getActivity());
		// The view takes the whole display size, not the size of root.
		drawfx.width=wm.getDefaultDisplay().getWidth();
		drawfx.height=wm.getDefaultDisplay().getHeight();
		// The tick loop starts here and then keeps itself going from mHandler.
		startTime();

		//打开参数储存
		SharedPreferences userSettings =
				getActivity().getSharedPreferences("Parameter", Context.MODE_PRIVATE);
		// True selects the RGB offsets in creatData; setRGB stores true and setRWUV stores false.
		drawfx.palette = userSettings.getBoolean("Palette", false);

		emitterPower = Integer.parseInt(userSettings.getString("emitterPower", ""));
		persistence = Integer.parseInt(userSettings.getString("Persist", ""));

		root.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.d("Point:", event.getPointerCount() + "");
				// Masking drops the pointer-index bits, so POINTER_DOWN and POINTER_UP match for
				// whichever finger moves.
				int action = event.getAction() & MotionEvent.ACTION_MASK;
				switch (action) {
					case MotionEvent.ACTION_DOWN:
						drawfx.buttonValue = drawfx.getButtonValue(event.getX(0), event.getY(0));
						drawfx.buttonValue = drawfx.getButtonValue(event.getX(0), event.getY(0));
						firstPointDown(drawfx);
						break;
					case MotionEvent.ACTION_UP:
						// Lifting the last finger sends no frame.
						drawfx.menuValue = 3;
						break;
					case MotionEvent.ACTION_POINTER_UP:
						// With three or more fingers down, extra pointer changes are ignored.
						if(event.getPointerCount()<3){
							// On a lift, the key is read from the finger that stays down: index 0
							// when pointer id 1 is the one leaving, otherwise index 1.
							if(event.getPointerId(event.getActionIndex())==1&&event.getPointerId(0)<2){
								drawfx.buttonValue = drawfx.getButtonValue(event.getX(0), event.getY(0));
								drawfx.buttonValue = drawfx.getButtonValue(event.getX(0), event.getY(0));
							}else if(event.getPointerId(1)<2) {
								drawfx.buttonValue = drawfx.getButtonValue(event.getX(1), event.getY(1));
								drawfx.buttonValue = drawfx.getButtonValue(event.getX(1), event.getY(1));
							}
							Log.d("坐标测试:", "buttonValue:" + drawfx.buttonValue);
							secondPointUp(drawfx);
						}
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						if(event.getPointerCount()<3){
							// Reads the key under the finger that just landed: index 1 when it has
							// id 1, else index 0.
							if(event.getPointerId(event.getActionIndex())==1&&event.getPointerId(1)<2){
								drawfx.buttonValue = drawfx.getButtonValue(event.getX(1), event.getY(1));
								drawfx.buttonValue = drawfx.getButtonValue(event.getX(1), event.getY(1));
								secondPointDown(drawfx);
							}else{
								drawfx.buttonValue = drawfx.getButtonValue(event.getX(0), event.getY(0));
								drawfx.buttonValue = drawfx.getButtonValue(event.getX(0), event.getY(0));
								secondPointDown(drawfx);
							}

						}
						break;
				}
				// Skipped after a record toggle, because firstPointDown sets buttonValue to 40.
				if (drawfx.buttonValue < 32) {
					if (drawfx.record) {
						// Memory usage is the larger of the keystroke fraction and
						// recordTimer/19000, capped at 1; a recordTimer of 9500 gives 0.5.
						drawfx.memoryUsage = (drawfx.cKeyStroke + 1) / drawfx.fullKeyStroke;
						if ((drawfx.recordTimer / 19.0e3f) > drawfx.memoryUsage) {
							drawfx.memoryUsage = drawfx.recordTimer / 19.0e3f;
						}
						if (drawfx.memoryUsage > 1f) {
							drawfx.memoryUsage = 1f;
						}
					}
					// Must come after the press handlers, which may have just moved oldtime to
					// curtime.
					setFadetime(drawfx);
				}
				return true;
			}
		});

		root.addView(drawfx);
	}


	/**
	 * Wires the top bar's setting button to the settings menu dialog.
	 */
	private void initTopLayoutView() {
		RelativeLayout deviceConsoleTop = (RelativeLayout) findViewById(R.id.device_console_top);
		deviceConsoleTop.findViewById(R.id.setting).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSettingDialog();
			}
		});
	}
	/**
	 * Menu that opens the palette, tutorial and option dialogs.
	 */
	private void showSettingDialog() {
		settingDialog = new CustomSettingDialog(getActivity(), R.style.MyDialog, new CustomSettingDialog.Listener() {
			@Override
			public void setPalette() {
				showSelectPaletteDialog();
			}

			@Override
			public void setTutorial() {
				showTutorialDialog();
			}

			@Override
			public void cancel() {
				settingDialog.dismiss();
			}

			@Override
			public void options() {
				showOptionDialog();
			}
		});
		settingDialog.show();
	}

	/**
	 * The choice updates the view, closes both dialogs and is saved with a synchronous commit, so
	 * onCreateView restores it next time.
	 */
	private void showSelectPaletteDialog() {
		paletteDialog = new SelectPaletteDialog(getActivity(), R.style.MyDialog, new SelectPaletteDialog.Listener() {
			@Override
			public void setRGB() {
				drawfx.palette = true;
				drawfx.proCount = 9;
				paletteDialog.dismiss();
				settingDialog.dismiss();
				SharedPreferences userSettings =
						getActivity().getSharedPreferences("Parameter", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = userSettings.edit();
				editor.putBoolean("Palette", true);
				editor.commit();


			}

			@Override
			public void setRWUV() {
				drawfx.palette = false;
				drawfx.proCount = 8;
				paletteDialog.dismiss();
				settingDialog.dismiss();
				SharedPreferences userSettings =
						getActivity().getSharedPreferences("Parameter", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = userSettings.edit();
				editor.putBoolean("Palette", false);
				editor.commit();
			}

			@Override
			public void cancel() {
				paletteDialog.dismiss();
			}
		});
		paletteDialog.show();
	}
	/**
	 * Sends a 6-channel configuration frame: slot 3 is 255 minus emitterPower scaled by 2.55, slot
	 * 4 is persistence times 16, and slot 5 is the low byte of slots 1..4. For emitterPower 0 and
	 * persistence 2: 255 and 32, checksum (5+5+255+32) & 0xFF = 41.
	 */
	private void showOptionDialog() {
		optionDialog = new OptionSettingDialog(getActivity(), R.style.MyDialog, new OptionSettingDialog.Listener() {
			@Override
			public void set() {

				SharedPreferences userSettings =
						getActivity().getSharedPreferences("Parameter", Context.MODE_PRIVATE);

				// Re-read here because the option dialog may have just changed the saved values.
				emitterPower = Integer.parseInt(userSettings.getString("emitterPower", ""));

				persistence = Integer.parseInt(userSettings.getString("Persist", ""));

				int[] singla = new int[10];
				singla[0]=80;
				singla[1]=5;
				singla[2]=5;
				singla[3]=(int)(255-emitterPower*2.55f);
				singla[4]=persistence*16;
				singla[5]=0;
				int singla_check_sum = 0;
				for(int k=1;k<5;k++){
					singla_check_sum+=singla[k];
				}
				singla[5] = (singla_check_sum) & 0xFF;
				singla[6]=0;
				singla[7]=0;
				singla[8]=0;
				singla[9]=0;
				sendSingla(singla);
				optionDialog.dismiss();
			}
		});
		optionDialog.show();
	}

	/**
	 * Each choice sets the data of the shared ACTION_VIEW intent and starts an activity with it.
	 */
	private void showTutorialDialog() {
		tutorialDialog = new TutorialDialog(getActivity(), R.style.MyDialog, new TutorialDialog.Listener() {
			@Override
			public void selectvideoone() {
				intent.setData(Uri.parse("https://youtu.be/Ds6oaUfZApI"));
				startActivity(intent);
			}

			@Override
			public void selectvideotwo() {
				intent.setData(Uri.parse("https://youtu.be/1qG-Gb5DcEg"));
				startActivity(intent);
			}

			@Override
			public void selectvideothree() {
				intent.setData(Uri.parse("https://youtu.be/633MII1lbk0"));
				startActivity(intent);
			}

			@Override
			public void selectvideofour() {
				intent.setData(Uri.parse("https://youtu.be/J9kEKRhm8S0"));
				startActivity(intent);
			}

			@Override
			public void selectvideofive() {
				intent.setData(Uri.parse("https://youtu.be/3aabAgI02OA"));
				startActivity(intent);
			}

			@Override
			public void selectvideosix() {
				intent.setData(Uri.parse("https://youtu.be/OCknZqig1Q0"));
				startActivity(intent);
			}

			@Override
			public void selectvideoseven() {
				intent.setData(Uri.parse("https://youtu.be/kpiG2kuzBz0"));
				startActivity(intent);
			}

			@Override
			public void cancel() {

			}
		});
		tutorialDialog.show();
	}

	private void showMessage(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
	}

	/**
	 * One intent object is reused; each tutorial choice replaces its data before starting.
	 */
	public Intent intent=new Intent(Intent.ACTION_VIEW);


	/**
	 * Created on the fragment's thread, so the view updates below run there rather than on the
	 * Timer thread.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			if (timeState){
				drawfx.invalidate();//内部调用onDraw方法
				startTime();
				// curtime moves only in steps of 20, so curtime % 250 is 0 only at multiples of
				// 500, and the recording flag flips every 25 ticks.
				curtime+=20;

				// recordTimer counts ticks only while recording with a key pressed and not yet
				// released through ready; otherwise it resets to 0.
				if(!drawfx.ready&&(drawfx.record)){
					drawfx.recordTimer++;
				}else{
					drawfx.recordTimer=0;
				}


				float recordUsage=drawfx.recordTimer/19.0e3f;
				if(recordUsage>(drawfx.cKeyStroke+1)/drawfx.fullKeyStroke){
					drawfx.memoryUsage=recordUsage;

				}
				// Past 18998 ticks memory counts as full, which blocks further key frames in the
				// press handlers.
				if(drawfx.recordTimer>18998){
					drawfx.memoryUsage=1.0f;
				}

				// Both start at 1.0 in firstPointDown and fall by 0.1 per tick until no longer
				// positive, about ten ticks.
				if(drawfx.recordvedio>0){
					drawfx.recordvedio-=0.1;
				}
				if(drawfx.frecordvedio>0){
					drawfx.frecordvedio-=0.1;
				}
				if(curtime%250==0) {
					drawfx.recording=!drawfx.recording;
				}

				// Example: fadeValue 10 gives fadetime oldtime+100, so five ticks after a press
				// progress is 100/100, held at 1.
				drawfx.progress=(curtime-oldtime)/(fadetime-oldtime);
				if (drawfx.progress>=1.0f) {
					drawfx.progress=1.0f;
				} else 	if (drawfx.progress<=0.0f) {
					drawfx.progress=0.0f;
				}
			}
		}
	};
	//开启Timer
	@Override
	public void onDestroyView() {
		// Stops the tick before the view goes away, so later messages are ignored.
		stopTime();
		super.onDestroyView();
	}

	/**
	 * Each tick is a single delayed run; repetition comes from mHandler calling this again.
	 */
	public void startTime() {
		// The previous tick's timer has fired; cancelling it ends its thread.
		if (timer != null)
			timer.cancel();
		timer = new Timer();
		task = new TimerTask() {
			@Override
			public void run() {
				Message message = mHandler.obtainMessage();
				message.what = 0;
				mHandler.sendMessage(message);

			}
		};
		timer.schedule(task,20);
		timeState = true;
	}
	//关闭Timer
	public void stopTime() {
		// Resets curtime to 0 but leaves oldtime and fadetime as they were.
		timer.cancel();
		timeState = false;
		curtime=0;
	}

	/**
	 * fadeValue 8, 9, 10 and 11 give 5000, 1000, 100 and 35 ms; any other value keeps the previous
	 * fadetime.
	 */
	private void setFadetime(DrawFXView drawfx) {
		switch (drawfx.fadeValue) {
			case 8:
				fadetime = oldtime+5000;
				break;
			case 9:
				fadetime = oldtime+1000;
				break;
			case 10:
				fadetime = oldtime+100;
				break;
			case 11:
				fadetime = oldtime+35;
				break;
		}
	}

	/**
	 * Builds a 10-element frame for a key; the state picked from button and drawfx.record decides
	 * the checksum slot, and so how many channels are sent.
	 */
	private int[] creatData(DrawFXView drawfx,int button) {

		int[] singla=new int[10];
		int fade=0;

		// A fadeValue outside 8..11 leaves fade at 0, the same as 11.
		if (drawfx.fadeValue == 8) {
			fade = 3;
		} else if(drawfx.fadeValue==9) {
			fade = 2;
		} else if(drawfx.fadeValue==10) {
			fade = 1;
		} else if(drawfx.fadeValue==11) {
			fade = 0;
		}

		// The fade code 0..3 sits in the low two bits and the intensity step above them;
		// intensityValue 26 with fadeValue 9 gives 2 + 2*64 = 130.
		int intensityStep = drawfx.intensityValue - 24;
		int intensity = fade + intensityStep * 64;

		// cKeyStroke 5 with modeValue 1 gives 5 + 128 = 133 in slot 6.
		int colorkey = (int) drawfx.cKeyStroke + drawfx.modeValue * 128;
		int  checksumIndex=5;

		// Key 2 plays back; key 3 records when not recording and stores when recording; keys 4..31
		// store while recording; all else outputs.
		int state=OutputColor;
		if(button==2) {
			state=PlayBack;
		} else if(button==3) {
			if(!drawfx.record) {
				state=RecordColor;
			} else {
				state=StoreColor;
			}
		} else if(drawfx.record&&button>3&&button<32) {
			state=StoreColor;
		}
		if (drawfx.palette) {

			singla[3]=(drawfx.padValue - 11);
			singla[4]=(drawfx.microValue - 27);//microStep

			if (state==OutputColor) {
				checksumIndex = 6;
			} else if (state==PlayBack) {
				checksumIndex = 4;
				singla[3] = drawfx.modeValue;
			} else if (state==StoreColor) {
				checksumIndex = 7;
			} else if (state==RecordColor) {
				checksumIndex = 9;
			}
		} else {

			// The RWUV palette offsets pad and micro values by 11 and 19, remapping pad 15 to 12
			// and pad 19 to 16.
			singla[3]=drawfx.padValue - 11;
			if (drawfx.padValue == 15) {
				singla[3]=12;
			}
			if (drawfx.padValue == 19) {
				singla[3]=16;
			}

			singla[4]=(drawfx.microValue - 19);//microStep

			if (state==OutputColor) {
				checksumIndex = 6;
			} else if (state==PlayBack) {
				// Playback uses checksum slot 4 and puts modeValue in slot 3, so slots 5 and 6 are
				// built but never sent.
				checksumIndex = 4;
				singla[3] = drawfx.modeValue;
			} else if (state==StoreColor) {
				checksumIndex = 7;
			} else if (state==RecordColor) {
				checksumIndex = 9;
			}
		}

		Log.d("数据发送测试:", " "+ button);
		singla[0] = 80;
		singla[1]=checksumIndex;
		singla[2]=state;
		singla[5] = (intensity) & 0xFF;
		singla[6] = (colorkey) & 0xFF;
		// A record frame replaces bytes 3..8 with fixed values and uses checksumIndex 9, so it
		// fills all 10 channels.
		if (state==RecordColor) {
			singla[3]=67;
			singla[4]=76;
			singla[5]=69;
			singla[6]=65;
			singla[7]=82;
			// modeValue 1 puts 15 in slot 8; any other mode puts 240.
			if(drawfx.modeValue == 1){
				singla[8]=15;
			}else{
				singla[8]=240;
			}

		}
		// The checksum is written at index checksumIndex, overwriting whatever that slot held, and
		// covers bytes 1 to checksumIndex-1. With checksumIndex 6, slot 6 loses the colorkey byte
		// and gets (s1+s2+s3+s4+s5) & 0xFF.
		singla[checksumIndex] = 0;
		for (int k2=1;k2<checksumIndex;k2++) {
			singla[checksumIndex] += singla[k2];
		}
		singla[checksumIndex] = (singla[checksumIndex]) & 0xFF;

		return singla;

	}

	/**
	 * Writes slots 0 through singla[1] to channels of the same number, passing this fragment to
	 * setChannel.
	 */
	private void sendSingla(int[] singla) {
		String[] hexSingla=new String[10];
		// Only channels 0 through singla[1] are written, so checksumIndex also sets the frame
		// length: checksumIndex 9 writes 10 channels, and 4 writes 5. Channels beyond that keep
		// their previous values.
		for(int i=0;i<=singla[1];i++){
			getController().getState().setChannel(i+0,singla[i],this);
			// Unwritten hex slots stay null and log as "null"; the logged 0X43 prefix is not sent.
			hexSingla[i]=Integer.toHexString(singla[i]);
		}
		Controller.cpSingla=true;
		Log.d("数据发送测试:", "0X43"+", 0X"+ hexSingla[0] +", 0X"+ hexSingla[1] +", 0X"
				+ hexSingla[2] +", 0X"+ hexSingla[3] +", 0X"+ hexSingla[4] +", 0X"
				+ hexSingla[5] +", 0X"+ hexSingla[6] +", 0X"+ hexSingla[7] +", 0X"
				+ hexSingla[8] +", 0X"+ hexSingla[9]);

	}
	/**
	 * Key 3 toggles recording. When already recording it counts one more keystroke, capped at
	 * fullKeyStroke, and sends a frame for lastButton; with the 27 set below and record still
	 * true, creatData picks StoreColor.
	 */
	private void firstPointDown(DrawFXView drawfx) {
		if(drawfx.buttonValue==3){//triggerMode
			drawfx.ready=true;
			if(drawfx.record) {
				drawfx.recordvedio=1.0f;
				drawfx.cKeyStroke = drawfx.cKeyStroke + 1;
				if(drawfx.cKeyStroke>drawfx.fullKeyStroke) drawfx.cKeyStroke=drawfx.fullKeyStroke;
				sendSingla(creatData(drawfx, drawfx.lastButton));
				Log.d("数据发送测试:", "发送停止信号");
			}
			else {
				// Not yet recording: key 3 with record false makes creatData build the RecordColor
				// frame.
				sendSingla(creatData(drawfx, drawfx.buttonValue));
				Log.d("数据发送测试:", "发送开始信号");
				drawfx.frecordvedio=1.0f;
			}
			// buttonValue 40 makes the listener skip its memory and fade update; cKeyStroke -1
			// makes the next key count as 0.
			drawfx.lastButton = 27;
			drawfx.buttonValue = 40;
			drawfx.record = !drawfx.record;
			drawfx.cKeyStroke = -1;
			drawfx.memoryUsage = 0;
		}else if(drawfx.buttonValue>1&&drawfx.buttonValue<32&&drawfx.memoryUsage!=1){
			if(drawfx.buttonValue>3){
				drawfx.cKeyStroke=drawfx.cKeyStroke+1;
				if(drawfx.cKeyStroke>drawfx.fullKeyStroke-1) drawfx.cKeyStroke=drawfx.fullKeyStroke-1;
				oldtime=curtime;
			}
			sendSingla(creatData(drawfx,drawfx.buttonValue));
			// Clearing ready lets the tick count recordTimer while recording.
			drawfx.ready=false;

		}
	}
	/**
	 * Same as the key branch of firstPointDown, but key 3 only sends a frame here; it never
	 * toggles recording or touches ready.
	 */
	private void secondPointDown(DrawFXView drawfx) {
		if(drawfx.buttonValue>1&&drawfx.buttonValue<32&&drawfx.memoryUsage!=1){
			if(drawfx.buttonValue>3){
				drawfx.cKeyStroke=drawfx.cKeyStroke+1;
				if(drawfx.cKeyStroke>drawfx.fullKeyStroke-1) drawfx.cKeyStroke=drawfx.fullKeyStroke-1;
				oldtime=curtime;
			}
			sendSingla(creatData(drawfx,drawfx.buttonValue));
		}
	}
	/**
	 * Re-sends the key under the finger still down, with the same counting and cap as a press.
	 */
	private void secondPointUp(DrawFXView drawfx) {
		Log.d("坐标测试:", "buttonValue:" + drawfx.buttonValue);
		if(drawfx.buttonValue>1&&drawfx.buttonValue<32&&drawfx.memoryUsage!=1){
			if(drawfx.buttonValue>3){
				drawfx.cKeyStroke=drawfx.cKeyStroke+1;
				if(drawfx.cKeyStroke>drawfx.fullKeyStroke-1) drawfx.cKeyStroke=drawfx.fullKeyStroke-1;
				oldtime=curtime;
			}
			sendSingla(creatData(drawfx,drawfx.buttonValue));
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
	protected String getNamePrefernces() {
		return "console";
	}
	@Override
	protected FragmentButton[] getButtonCommands() {
		return null;
	}
	@Override
	protected int getCountChannels() {
		// Ten channels match the length of the frames built by creatData and the option dialog.
		return 10;
	}
	@Override
	protected Preset[] getPresets() {
		return null;
	}
	@Override
	protected FragmentButton[] getPresentationButtonCommands() {
		return null;
	}
}
