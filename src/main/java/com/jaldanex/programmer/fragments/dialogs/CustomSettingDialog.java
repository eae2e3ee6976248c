/*
 * Bottom-anchored dialog with four buttons, each forwarding its click to one Listener method. A
 * click does not dismiss the dialog, so the listener decides whether to close it. The window is
 * stretched to the display width, pinned to the bottom and given the translate animation style.
 */
package com.jaldanex.programmer.fragments.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jaldanex.programmer.R;

public class CustomSettingDialog extends Dialog {
	/**
	 * 上下文对象 
	 */
	private Context mContext;
	
	/**
	 * Must be non-null, because every click calls it without a check.
	 */
	private Listener mListener;
	/**
	 * 定义接口
	 *
	 */
	public interface Listener{
		void setPalette();
		void cancel();
		void setTutorial();
		void options();
	}

	public CustomSettingDialog(Context context, int theme, Listener listener) {
		super(context, theme);
		this.mContext = context;
		this.mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_setting_dialog);
		// initView looks up the buttons, so it must follow setContentView.
		initView();
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		
		// Full display width in pixels, while the height stays as the layout measures it.
		params.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.translateDialogStyle);
		// Changes made to params take effect only once they are written back here.
		dialogWindow.setAttributes(params); 
	}

	private void initView() {
		findViewById(R.id.set_palette).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.setPalette();
			}
		});
		// The load-preset button calls setTutorial, and the Listener has no method named for
		// presets.
		findViewById(R.id.set_load_preset).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.setTutorial();
			}
		});
		findViewById(R.id.set_options).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.options();
			}
		});
		findViewById(R.id.set_cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.cancel();
			}
		});
	}
}
