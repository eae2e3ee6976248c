/*
 * Full-width, centred dialog whose three buttons each forward a click to one Listener method:
 * setRGB, setRWUV or cancel. It keeps no state, and none of the handlers dismisses it, so the
 * listener decides what each choice does, closing the dialog included.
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

public class SelectPaletteDialog extends Dialog{
	
	private Context mContext;
	private Listener mListener;
	public SelectPaletteDialog(Context context, int theme,
                               Listener listener) {
		super(context, theme);
		mContext = context;
		mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_palette_dialog);
		// initView runs after setContentView, because its findViewById calls need the inflated
		// layout. The window is then stretched to the display width and centred.
		initView();
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setWindowAnimations(R.style.translateDialogStyle);
		dialogWindow.setAttributes(lp);
	}

	private void initView() {
		findViewById(R.id.select_RGB).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mListener.setRGB();			
			}
		});
		
		findViewById(R.id.select_RWUV).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mListener.setRWUV();			
			}
		});
		
		findViewById(R.id.set_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mListener.cancel();			
			}
		});
	}
	
	/**
	 * Every method is called from a click handler on the UI thread with no arguments. The chosen
	 * palette is identified only by which method runs.
	 */
	public interface Listener {
		
		void setRGB();
		void setRWUV();
		
		void cancel();

	}
}
