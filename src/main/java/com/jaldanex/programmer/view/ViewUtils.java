/*
 * Static helpers that connect channel modifiers and states to Android views and adjust view
 * behaviour. The progress and color join helpers all go through joinWithView, which gives a binder
 * its modifier and then lets it set up the view. The indicator helper registers a color swatch and
 * an R:G:B text label as callbacks on one state. Other helpers set up an action label, toggle
 * motion event splitting across a view tree and start a background blur on newer platforms.
 */
package com.jaldanex.programmer.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chiralcode.colorpicker.ColorPicker;
import com.jaldanex.dmx.messages.states.State;
import com.jaldanex.dmx.messages.states.modifiers.BaseModifier;
import com.jaldanex.dmx.messages.states.modifiers.ColorChannelModifier;
import com.jaldanex.programmer.R;
import com.jaldanex.programmer.view.converters.StringFormatValueConverter;

public class ViewUtils {

    /**
     * Formats three values in order, for example 255, 128 and 0 become "R:255 G:128 B:0".
     */
    public static final StringFormatValueConverter<Integer> TEXT_COLOR_CONVERTER = new StringFormatValueConverter<Integer>(
            "R:%d G:%d B:%d");

    public static <Type, TView extends View> void joinWithView(ChannelBinder<Type, TView> binder, BaseModifier<Type> state, TView view) {
        binder.setChannel(state);
        // initView runs after setChannel, so the binder already holds the modifier when it
        // prepares the view.
        binder.initView(view);
    }

    public static void joinWithProgress(BaseModifier<Integer> state, View progress, ProgressStyle<Integer> style) {
        joinWithView(new ProgressChannel(style), state, progress);
    }

    public static void joinWithProgressFloat(BaseModifier<Float> state, View progress, ProgressStyle<Float> style) {
        joinWithView(new FloatProgressChannel(style), state, progress);
    }

    public static void joinWithColor(ColorPicker colorPicker, ColorChannelModifier state) {
        joinWithView(new ColorChannels(), state, colorPicker);
    }

    /**
     * labelResId is a string resource for the label, not a view id. The lookup is always
     * R.id.action, and the cast throws if that view is not a TextView.
     */
    public static TextView initActionButton(View view, int labelResId, View.OnClickListener onClickListener) {
        TextView label = (TextView) view.findViewById(R.id.action);
        label.setText(labelResId);
        label.setVisibility(View.VISIBLE);
        label.setOnClickListener(onClickListener);
        return label;
    }

    public static void initColorIndicator(View view, State state, int r, int g, int b) {
        // Both indicators are added to the same state, so one change updates the swatch and the
        // text together.
        state.addCallback(new ColorInticator(view.findViewById(R.id.ind_color)));
        TextView indi = (TextView) view.findViewById(R.id.ind_text);
        // r, g and b are the channel numbers to watch, in the order of the R, G and B slots in the
        // format.
        state.addCallback(new TextInticator(indi, TEXT_COLOR_CONVERTER, r, g, b));
    }

    @SuppressLint("NewApi")
    public static final void enableMultitouchEvents(final View view, final boolean isEnable) {
        // Motion event splitting exists only from Honeycomb on; on older versions the method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (view == null) {
                return;
            }
            // Recurses into every child, so the setting covers the whole subtree; views that are
            // not ViewGroups are left alone.
            if (view instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup) view;
                viewGroup.setMotionEventSplittingEnabled(isEnable);
                for (int i = 0; i != viewGroup.getChildCount(); ++i) {
                    enableMultitouchEvents(viewGroup.getChildAt(i), isEnable);
                }
            }
        }
    }

    public static void blurBackground(View view, View background, float scale, Float fullRadius) {

        // Below Jelly Bean MR1, no blur is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            BlurAsyncTask.Input input = new BlurAsyncTask.Input();
            input.target = view;
            input.background = background;
            input.scale = scale;
            input.fullRadius = fullRadius;
            // The blur runs as an AsyncTask, so this method returns before the blur finishes.
            new BlurAsyncTask().execute(input);
        }
    }
}
