/*
 * Draws a background view into a scaled bitmap on a worker thread and runs RenderScript's
 * intrinsic blur over it. On the UI thread it then sets the resulting drawable as the target
 * view's background. Input carries both views, a radius measured at full size and a scale factor;
 * Output pairs the target with the new drawable.
 */
package com.jaldanex.programmer.view;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class BlurAsyncTask extends AsyncTask<BlurAsyncTask.Input, Void, BlurAsyncTask.Output> {



    @Override
    protected BlurAsyncTask.Output doInBackground(Input... params) {

        Input input = params[0];

        float scale = input.scale;
        // The radius is scaled with the bitmap, so fullRadius 2 at scale 0.5 gives 1 pixel;
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25.
        float radius = input.fullRadius * scale;

        // The size is truncated to int. The background must already be measured, because
        // createBitmap throws on a zero width or height.
        Bitmap overlay = Bitmap.createBitmap((int) (input.background.getMeasuredWidth() * scale), (int) (input.background.getMeasuredHeight() * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        Matrix transform = new Matrix();
        transform.setScale(scale, scale);
        // The matrix shrinks the full-size drawing so that it fits the smaller bitmap.
        canvas.setMatrix(transform);
        input.background.draw(canvas);

        RenderScript rs = RenderScript.create(input.background.getContext());
        Allocation overlayAlloc = Allocation.createFromBitmap(rs, overlay);


        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, overlayAlloc.getElement());

        blur.setInput(overlayAlloc);

        blur.setRadius(radius);
        // Input and output are the same allocation, so the blur writes over its own source.
        blur.forEach(overlayAlloc);

        rs.destroy();

        return new Output(input.target, new BitmapDrawable(input.background.getResources(), overlay));
    }

    @Override
    protected void onPostExecute(BlurAsyncTask.Output output) {
        // onPostExecute runs on the UI thread, where changing a view is allowed.
        output.target.setBackground(output.background);
    }

    public static class Input {
        public View target;
        public View background;
        /**
         * Defaults: a radius of 2 at full size and no scaling.
         */
        public float fullRadius = 2;
        public float scale = 1;

    }

    public static class Output {
        public Output(View target, Drawable background) {
            this.target = target;
            this.background = background;
        }

        public View target;
        public Drawable background;
    }
}
