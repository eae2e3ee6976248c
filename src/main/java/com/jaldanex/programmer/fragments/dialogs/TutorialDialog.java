/*
 * Full-width, centred dialog offering video choices. Its set_video1, set_video2 and set_video3
 * buttons forward a click to selectvideoone, selectvideotwo and selectvideothree on the Listener.
 * The dialog neither plays anything nor dismisses itself; the listener acts on the choice.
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

public class TutorialDialog extends Dialog {
	
	private Context mContext;
	private Listener mListener;
	public TutorialDialog(Context context, int theme,
                          Listener listener) {
		super(context, theme);
		mContext = context;
		mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial_setting_dialog);
		// Button wiring needs the layout set above. Window sizing then makes the dialog as wide as
		// the display, centred, with the translate animation style.
		initView();
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setWindowAnimations(R.style.translateDialogStyle);
		dialogWindow.setAttributes(lp);

	}
	public String[] videoUrls = new String[]{"http://dn-dji-videos.qnssl.com/cloud/411a7222b1273b632341015dba294979/720.mp4",
			"http://dn-dji-videos.qnssl.com/cloud/411a7222b1273b632341015dba294979/720.mp4"
	};

	private void initView() {

		// Each handler calls exactly one listener method, so the selection is carried by which
		// method is invoked rather than by an argument.
		findViewById(R.id.set_video1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mListener.selectvideoone();			
			}
		});
		findViewById(R.id.set_video2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mListener.selectvideotwo();			
			}
		});
		findViewById(R.id.set_video3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mListener.selectvideothree();			
			}
		});


	}
	
	/**
	 * Implementers must define all eight methods. Callbacks arrive on the UI thread from button
	 * clicks.
	 */
	public interface Listener {

		void selectvideoone();
		void selectvideotwo();

		void selectvideothree();

		void selectvideofour();
		void selectvideofive();

		void selectvideosix();

		void selectvideoseven();

		void cancel();

	}
}
