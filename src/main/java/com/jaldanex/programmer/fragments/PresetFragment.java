/*
 * An overlay listing presets as buttons in a horizontal scroller, added over the container with
 * bottom slide animations instead of replacing it. Tapping a preset applies it to the controller's
 * current state when one is available. Presets with flag bit 1 set keep the list open and refresh
 * the selection marks; any other preset closes it. Tapping outside the list also closes it, at
 * most once per instance: mExits guards popBackStack, and the whole window ignores touches for 400
 * ms while the pop runs. Subclasses supply the presets.
 */
package com.jaldanex.programmer.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldanex.dmx.IController;
import com.jaldanex.dmx.Logger;
import com.jaldanex.dmx.messages.states.Preset;
import com.jaldanex.dmx.messages.states.State;
import com.jaldanex.programmer.R;
import com.jaldanex.programmer.view.ListenedHorizontalScrollView;

public abstract class PresetFragment extends AbsDmxFragment {

    private ViewGroup mList;
    /**
     * Set on the first exit and never reset, so later taps cannot pop the back stack a second
     * time.
     */
    private boolean mExits = false;

    @Override
    protected void onCreateView(View view, LayoutInflater inflater, Bundle savedInstanceState) {
        super.onCreateView(view, inflater, savedInstanceState);

        final ListenedHorizontalScrollView scrollView = (ListenedHorizontalScrollView) view.findViewById(R.id.scroll);
        mList = (ViewGroup) view.findViewById(R.id.list);
        // A clickable list consumes taps in its own empty space, so those taps do not reach the
        // root's close listener.
        mList.setClickable(true);

        view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        exit();
                                    }
                                }
        );

        final View prev = view.findViewById(R.id.prev);
        final View forward = view.findViewById(R.id.forward);

        scrollView.setOnScrollListener(new ListenedHorizontalScrollView.OnScrollListener() {

            @Override
            public void onScrollChanged(ListenedHorizontalScrollView pScrollView, int left, int top, int oldLeft, int oldTop) {
                // prev shows once scrolled past 0, and forward shows while left is below the
                // largest possible scroll. For example, with a 1200-wide child in an 800-wide
                // frame, maxScroll is 400: at left 150 both arrows show, and at left 400 forward
                // hides.
                prev.setVisibility(left > 0 ? View.VISIBLE : View.INVISIBLE);
                View child = pScrollView.getChildAt(0);
                int childWidth = child.getMeasuredWidth();
                int frameWidth = pScrollView.getMeasuredWidth();
                int maxScroll = childWidth - frameWidth;
                forward.setVisibility(left < maxScroll ? View.VISIBLE : View.INVISIBLE);
                Logger.info("scroll %s (%s-%s, =%s) ", left, childWidth, frameWidth, maxScroll);
            }

            @Override
            public void onLayoutChanged(ListenedHorizontalScrollView pScrollView, int left, int top, int width, int height) {
                // Gives the list a minimum width equal to the scroller's inner width, so a few
                // presets still fill the frame. For example, width 800, left 0 and padding 16 on
                // each side gives 768.
                int currentWidth = width - left - pScrollView.getPaddingLeft() - pScrollView.getPaddingRight();
                mList.setMinimumWidth(currentWidth);
            }
        });

        // Buttons appear in the order getPresets returns them, and each one is built from the
        // preset layout.
        for (Preset preset : getPresets()) {
            mList.addView(initPresetButton(preset, inflater.inflate(R.layout.preset, mList, false)));
        }
    }

    /**
     * Marks each button whose tag is a Preset as selected when that preset matches the current
     * channel values. Nothing changes when the view is not built, no controller is bound, or the
     * controller has no state.
     */
    private void updateList() {
        if (mList != null) {
            IController controller = getController();
            State state = controller != null ? controller.getState() : null;

            if (state != null) {
                for (int i = 0; i < mList.getChildCount(); i++) {
                    View child = mList.getChildAt(i);
                    Object preset = child.getTag();
                    if (preset instanceof Preset) {
                        child.setSelected(((Preset) preset).isSelected(state.getChannels()));
                    }
                }
            }
        }
    }

    private View initPresetButton(final Preset pPreset, View pView) {

        TextView label = (TextView) pView.findViewById(R.id.label);
        Context context = pView.getContext();
        label.setText(pPreset.getName(context));

        ImageView icon = (ImageView) pView.findViewById(R.id.icon);
        icon.setImageDrawable(pPreset.getIcon(context));

        pView.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         loadPreset(pPreset);
                                     }
                                 }
        );
        // The tag is how updateList finds the preset behind each button.
        pView.setTag(pPreset);
        return pView;
    }

    /**
     * The flag check runs even when no state was available and apply was skipped. For example,
     * flags 3 gives 3 & 1 = 1, so the list stays open and refreshes; flags 2 gives 0, so the
     * overlay exits.
     */
    private void loadPreset(Preset pPreset) {
        IController controller = getController();
        State state = controller != null ? controller.getState() : null;
        if (state != null) {
            pPreset.apply(state);
        }
        // flag bit 1 keeps the preset list open after applying
        if ((pPreset.getFlags() & 1) != 1) {
            exit();
        } else {
            updateList();
        }
    }

    @Override
    protected void onConnect(IController controller) {
        super.onConnect(controller);
        updateList();
    }

    private void exit() {

        if (mExits) {
            return;
        }

        mExits = true;
        disabelTouch();
        getFragmentManager().popBackStack();
    }

    private void disabelTouch() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // Blocks touches for the whole window. The delayed runnable clears the flag on the
        // captured activity 400 ms later, even if this fragment has already gone.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }, 400);
    }

    @Override
    protected void onPreShow(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom, R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom);
        // add keeps the screen underneath in place behind the overlay. Unlike the base version, no
        // tag is given.
        transaction.add(R.id.container, this);
    }

    protected abstract Preset[] getPresets();

    @Override
    protected int getViewId() {
        return R.layout.preset_template;
    }
}
