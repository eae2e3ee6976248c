/*
 * Shows a full-width, centred dialog with two seek bars whose positions are kept as decimal
 * strings in the private "Parameter" shared preferences, under "emitterPower" and "Persist".
 * onCreate first restores both bars from those keys. It then attaches listeners that write each
 * new position back with a synchronous commit and refresh the label beside the bar. The confirm
 * button only calls the Listener's set(), which takes no arguments, so the chosen values are
 * exposed only through those stored preferences.
 */
package com.jaldanex.programmer.fragments.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaldanex.programmer.R;

public class OptionSettingDialog extends Dialog {
	private Context mContext;
	private Listener mListener;
	private SeekBar power;
	private SeekBar presist;
	private  TextView presist_text;
	private  TextView power_text;


	public OptionSettingDialog(Context context, int theme,
			Listener listener) {
		super(context, theme);
		mContext = context;
		mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.option_setting_dialog);
		Window dialogWindow = getWindow();
		// The width is taken from the display in pixels, so the dialog spans the whole screen once
		// setAttributes applies these params below.
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = dialogWindow.getWindowManager().getDefaultDisplay()
				.getWidth();
		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setWindowAnimations(R.style.translateDialogStyle);
		dialogWindow.setAttributes(lp);
		// Must follow setContentView, because findViewById only searches the layout inflated
		// there.
		initView();

		//时间设置
		presist_text = (TextView) findViewById(R.id.option_Persist);
		power_text = (TextView) findViewById(R.id.option_Power);
		presist = (SeekBar) findViewById(R.id.seekBar_Persist);
		power = (SeekBar) findViewById(R.id.seekBar_Power);
		SharedPreferences sharedPreferences = this.getContext().getSharedPreferences("Parameter", Context.MODE_PRIVATE);
		// Both bars are restored before any listener is attached, so these setProgress calls do
		// not trigger the write-back handlers below. The stored strings must parse as decimal
		// integers.
		power.setProgress(Integer.parseInt(sharedPreferences.getString("emitterPower", "")));
		presist.setProgress(Integer.parseInt(sharedPreferences.getString("Persist","")));

		// Every change is saved before the label is chosen, including changes that did not come
		// from the user.
		presist.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				int step = presist.getProgress();
				SharedPreferences sharedPreferences = OptionSettingDialog.this.getContext().getSharedPreferences("Parameter", Context.MODE_PRIVATE);
				//实例化SharedPreferences.Editor对象
				SharedPreferences.Editor editor = sharedPreferences.edit();
				//用putString的方法保存数据
				editor.putString("Persist", "" + presist.getProgress());
				//提交当前数据
				editor.commit();
				// Step 0 shows "0s" and step 1 shows "500ms". Steps 2 to 14 show 2^(step-2)
				// seconds, so step 5 gives 2^3 = 8s and step 14 gives 4096s.
				switch (step) {
					case 0:
						presist_text.setText("0s");
						break;
					case 1:
						presist_text.setText("500ms");
						break;
					case 2:
						presist_text.setText("1s");
						break;
					case 3:
						presist_text.setText("2s");
						break;
					case 4:
						presist_text.setText("4s");
						break;
					case 5:
						presist_text.setText("8s");
						break;
					case 6:
						presist_text.setText("16s");
						break;
					case 7:
						presist_text.setText("32s");
						break;
					case 8:
						presist_text.setText("64s");
						break;
					case 9:
						presist_text.setText("128s");
						break;
					case 10:
						presist_text.setText("256s");
						break;
					case 11:
						presist_text.setText("512s");
						break;
					case 12:
						presist_text.setText("1024s");
						break;
					case 13:
						presist_text.setText("2048s");
						break;
					case 14:
						presist_text.setText("4096s");
						break;
					// The top step shows "∞". Any step outside 0 to 15 leaves the label unchanged.
					case 15:
						presist_text.setText("∞");
						break;
					default:
						break;
				}
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar){

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar){

			}


		});

		// The label is updated before saving, and the preference holds the same number without the
		// "%" sign.
		power.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				power_text.setText(power.getProgress() + "%");

				SharedPreferences sharedPreferences= OptionSettingDialog.this.getContext().getSharedPreferences("Parameter", Context.MODE_PRIVATE);
				//实例化SharedPreferences.Editor对象
				SharedPreferences.Editor editor = sharedPreferences.edit();
				//用putString的方法保存数据
				editor.putString("emitterPower",""+ power.getProgress());
				//提交当前数据
				editor.commit();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar){

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar){

			}


		});

	}



	/**
	 * Wires the confirm button. The click has no effect on the dialog itself; the listener decides
	 * whether to dismiss it.
	 */
	private void initView() {
		findViewById(R.id.select_set).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mListener.set();
			}
		});
	}

	/**
	 * Callback for the confirm button. It is called on the UI thread from the click handler.
	 */
	public interface Listener {


		void set();

	}
}
