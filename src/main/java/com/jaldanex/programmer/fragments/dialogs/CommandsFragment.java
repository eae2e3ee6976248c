/*
 * Overlay that lists the FragmentButton commands a subclass supplies, drawn over a blurred copy of
 * the main container. A tap on the root view that no list item consumes pops the back stack and
 * closes the overlay. The fragment adds itself to the overlay container with a fade-in and no exit
 * animation.
 */
package com.jaldanex.programmer.fragments.dialogs;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.jaldanex.programmer.R;
import com.jaldanex.programmer.fragments.AbsDmxFragment;
import com.jaldanex.programmer.fragments.FragmentButton;
import com.jaldanex.programmer.view.CommandAdapter;
import com.jaldanex.programmer.view.ViewUtils;

/**
 * View.setBackground used below requires API 16.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public abstract class CommandsFragment extends AbsDmxFragment {
	private static final float BLUR_RADIUS = 25f;
	private static final float BLUR_SCALE = 0.2f;
	
	
	
	@Override
	protected void onCreateView(View view, LayoutInflater inflater,
			Bundle savedInstanceState) {
		super.onCreateView(view, inflater, savedInstanceState);
		
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getFragmentManager().popBackStack();
			}
		});
		
		ListView lv = (ListView) findViewById(R.id.list);
		lv.setAdapter(new CommandAdapter(view.getContext(),
				this,
				getCommands()));
		
		// The layout's own background is dropped before ViewUtils.blurBackground gets the
		// container at scale 0.2 and radius 25.
		view.setBackground(null);
		ViewUtils.blurBackground(view, getActivity().findViewById(R.id.container), BLUR_SCALE, BLUR_RADIUS);
	}
	
	@Override
	protected void onPreShow(FragmentTransaction ft) {
		// Fade in on entry; the exit animation 0 means removal is not animated.
		ft.setCustomAnimations(R.anim.abc_fade_in, 0);
		ft.add(R.id.overlay_container, this);
	}
	
	@Override
	protected int getViewId() {
		return R.layout.list_commands;
	}
	
	
	protected abstract FragmentButton[] getCommands();
	
}
