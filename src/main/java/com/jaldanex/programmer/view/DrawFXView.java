/*
 * Draws a four-column touch panel of circle buttons, colour pads and picture presets on a Canvas,
 * and maps touch points back to button indices on the same grid. getButtonValue turns a touch into
 * an index. It stores the target colour and the selected mode, intensity, fade, pad and preset in
 * public fields, and sets progress to 0. onDraw blends the drawn colour toward that target by
 * progress and outlines each button whose index matches a selection. The palette flag picks pads
 * 12–27 with presets 28–31, or pads 12–19 with presets 20–23 drawn by the fx methods, shifted down
 * by width * 0.1.
 */
package com.jaldanex.programmer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.jaldanex.programmer.R;

public class DrawFXView extends View {
    public int lastButton = 0;
    /**
     * View size in pixels that every position scales from. Button size, text height and stroke
     * width all derive from width, so with width 0 nothing visible is drawn and every hit test
     * misses.
     */
    public float width = 0;
    public float height = 0;
    /**
     * Returned by getButtonValue in place of any hit index above 40, which only arises when a
     * touch misses the grid.
     */
    public int buttonValue = 0;
    /**
     * Selected fade button, 8 to 11; 11 is the fourth circle of the fade row.
     */
    public int fadeValue = 11;
    /**
     * Selected intensity button, 4 to 7; 7 is the 100% circle.
     */
    public int intensityValue = 7;
    /**
     * Set to 2 or 3 by touches at those first-row indices; 2 makes drawPlay outline the play
     * circle.
     */
    public int menuValue = 3;
    /**
     * Selected mode, 0 or 1, matching the first two circles of the top row.
     */
    public int modeValue = 0;
    /**
     * Alternates 0, 1 on each getButtonValue call that reaches its end; a preset touch only
     * registers while it is 1.
     */
    public int lastmicroValue = 0;

    /**
     * Selected preset. 27 lies outside both preset ranges, 28–31 and 20–23, so no preset starts
     * outlined and the fade circles start with their fade labels.
     */
    public int microValue = 27;
    /**
     * Selected colour pad; 27 is the black pad in the palette layout and matches no pad in the
     * other layout.
     */
    public int padValue = 27;
    /**
     * While true, the top row shows the progress bar in place of the mode and play buttons, the
     * record button draws a square, and first-row touches no longer change modeValue or menuValue.
     */
    public boolean record = false;
    public boolean recording = false;
    /**
     * Only picks the size of the recording square in drawRecord and drawRecordfx.
     */
    public boolean portrait = true;
    public boolean ready = false;
    /**
     * Target colour set by the last pad touch; the drawn colour reaches it when progress is 1.
     */
    public int rValue = 0;
    public int gValue = 0;
    public int bValue = 0;
    /**
     * Start colour of the current blend, copied from the last drawn colour each time a touch is
     * handled.
     */
    public int oldrValue = 0;
    public int oldgValue = 0;
    public int oldbValue = 0;
    /**
     * Colour computed by the last onDraw and used to fill the intensity circles.
     */
    public int currValue = 0;
    public int curgValue = 0;
    public int curbValue = 0;
    public float fullKeyStroke = 41f;
    public float cKeyStroke = -1;
    /**
     * Memory fraction, expected in 0 to 1. At exactly 1 every button is drawn grey, touches other
     * than index 3 return 32, and the timer digits stop updating.
     */
    public float memoryUsage = 0;
    /**
     * Counter turned into the mm:ss readout by dividing by 31 and then splitting by 60.
     */
    public int recordTimer = 0;
    /**
     * Button half-size as a fraction of width. Drawing radius and hit radius both use this factor,
     * so changing it keeps them matched.
     */
    public final static float icronsize = 0.075f;
    /**
     * Button centres sit this many half-sizes above each row line at height * row / proCount.
     */
    public final static float topheight = 1.5f;
    /**
     * Blend factor from 0 (old colour) to 1 (target colour).
     */
    public float progress = 1;
    /**
     * Factor from 0 to 1 that scales the x positions of the top-row buttons and status text toward
     * the left edge; 0 leaves them in place.
     */
    public float recordvedio = 0;
    /**
     * Same slide factor for the background strip and the progress track.
     */
    public float frecordvedio = 0;

    /**
     * Column c is centred at width * c / landCount, so columns 1 to 4 fall at 20% to 80% of the
     * width. getButtonValue divides by the literal 5, so hits only line up with drawing while this
     * stays 5.
     */
    public int landCount = 5;
    /**
     * Row divisor for both drawing and hit testing; the hit loop tries rows 1 to proCount - 1,
     * which is 1 to 8 here.
     */
    public int proCount = 9;

    /**
     * Timer digits are static, so every instance shares them, and they keep their last values
     * while memory is full.
     */
    private static int second = 0;
    private static int minute = 0;
    private static int sechigh = 0;
    private static int seclow = 0;
    private static int minhigh = 0;
    private static int minlow = 0;
    public boolean palette = true;
    Paint p = new Paint();
    Paint pStroke = new Paint();
    Paint textpaint = new Paint();


    public DrawFXView(Context context) {
        super(context);
    }

    /**
     * Hit-tests a touch and returns the index column + 4 * row, both counted from 0. It updates
     * selection and target-colour fields along the way. A touch counts when it lies within width *
     * icronsize of a centre on each axis, so each button's hit area is a square around it.
     */
    public int getButtonValue(float inputX, float inputY) {
        int btn = 0, row = 0, col = 0, hitRow = 0;
        if (palette) {
            // a missed column leaves 40 and a missed row leaves 10, pushing the index out of range
            for (col = 1; col < 5; col++) {
                if (Math.abs(inputX - width * col / 5) < (width * icronsize)) {
                    btn = col - 1;
                    break;
                }
                btn = 40;
            }
            for (row = 1; row < proCount; row++) {
                // Rearranged from |inputY - (height * row / proCount - size * topheight)|, the
                // distance to the drawn centre of that row, with size = width * icronsize.
                if (Math.abs(inputY - row * (height / proCount) + width * icronsize * topheight) < (width * icronsize)) {
                    hitRow = row - 1;
                    break;
                }
                hitRow = 10;
            }
            // Example: the second column (btn 1) on the fourth row (hitRow 3) gives 1 + 12 = 13.
            btn = btn + hitRow * 4;
            // With memory full only index 3, the record button at column 4 of the first row, gets
            // through. Every other touch returns 32 at once and changes no state, not even
            // progress or the preset toggle.
            if ((memoryUsage == 1) && btn != 3) {
                return 32;
            } else {
                // Each case sets the colour of the pad that onDraw draws at the same index, so the
                // two lists must stay in step. Any other index keeps the current target.
                switch (btn) {
                    case 12:
                        rValue = 255;
                        gValue = 0;
                        bValue = 0;
                        break;
                    case 13:
                        rValue = 0;
                        gValue = 255;
                        bValue = 0;
                        break;
                    case 14:
                        rValue = 0;
                        gValue = 0;
                        bValue = 255;
                        break;
                    case 15:
                        rValue = 255;
                        gValue = 0;
                        bValue = 170;
                        break;
                    case 16:
                        rValue = 255;
                        gValue = 85;
                        bValue = 0;
                        break;
                    case 17:
                        rValue = 0;
                        gValue = 255;
                        bValue = 85;
                        break;
                    case 18:
                        rValue = 85;
                        gValue = 0;
                        bValue = 255;
                        break;
                    case 19:
                        rValue = 255;
                        gValue = 0;
                        bValue = 85;
                        break;
                    case 20:
                        rValue = 255;
                        gValue = 170;
                        bValue = 0;
                        break;
                    case 21:
                        rValue = 0;
                        gValue = 255;
                        bValue = 170;
                        break;
                    case 22:
                        rValue = 170;
                        gValue = 0;
                        bValue = 255;
                        break;
                    case 23:
                        rValue = 255;
                        gValue = 255;
                        bValue = 255;
                        break;
                    case 24:
                        rValue = 170;
                        gValue = 255;
                        bValue = 0;
                        break;
                    case 25:
                        rValue = 0;
                        gValue = 170;
                        bValue = 255;
                        break;
                    case 26:
                        rValue = 255;
                        gValue = 0;
                        bValue = 255;
                        break;
                    case 27:
                        rValue = 0;
                        gValue = 0;
                        bValue = 0;

                        break;
                    default:
                        break;
                }
            }
        } else {
            for (col = 1; col < 5; col++) {
                if (Math.abs(inputX - width * col / 5) < (width * icronsize)) {
                    btn = col - 1;
                    break;
                }
                btn = 40;
            }
            for (row = 1; row < proCount; row++) {
                // Same test as the palette layout, plus the width * 0.1f offset that every fx draw
                // method adds to y.
                if (Math.abs(inputY - row * (height / proCount) + width * icronsize * topheight - width * 0.1f) < (width * icronsize)) {
                    hitRow = row - 1;
                    break;
                }
                hitRow = 10;
            }
            btn = btn + hitRow * 4;
            if ((memoryUsage == 1) && btn != 3) {
                return 32;
            } else {
                // Pad colours of the fx layout, matching the drawRectButtonfx calls in onDraw.
                switch (btn) {
                    case 12:
                        rValue = 255;
                        gValue = 0;
                        bValue = 0;
                        break;
                    case 13:
                        rValue = 255;
                        gValue = 255;
                        bValue = 255;
                        break;
                    case 14:

                        rValue = 85;
                        gValue = 0;
                        bValue = 255;
                        break;
                    case 15:
                        rValue = 255;
                        gValue = 181;
                        bValue = 218;
                        break;
                    case 16:
                        rValue = 255;
                        gValue = 94;
                        bValue = 174;
                        break;
                    case 17:
                        rValue = 200;
                        gValue = 200;
                        bValue = 255;
                        break;
                    case 18:
                        rValue = 255;
                        gValue = 0;
                        bValue = 255;
                        break;
                    case 19:
                        rValue = 0;
                        gValue = 0;
                        bValue = 0;

                        break;
                    default:
                        break;
                }
            }
        }
        // The colour last on screen becomes the start of the new blend, so a touch during a fade
        // continues from what is visible. Non-pad touches also restart the blend, running from the
        // current colour to an unchanged target.
        oldrValue = currValue;
        oldgValue = curgValue;
        oldbValue = curbValue;
        progress = 0;
        // Indices 0 and 1 set modeValue, and 2 and 3 set menuValue; none of these change while
        // record is true.
        if (btn < 4 && !record) {
            if (btn > 1) {
                menuValue = btn;
            } else {
                modeValue = btn;
            }
        }
        if (palette) {
            // pad reset 12 thru 27
            if (11 < btn && btn < 28) {
                padValue = btn;
            } else if (btn > 3 && btn < 8) {
                intensityValue = btn;
            } else if (btn > 7 && btn < 12) {
                fadeValue = btn;
            } else if (btn > 27 && btn < 32) {
                // Touching the selected preset again sets 32, outside 28 to 31, which clears the
                // selection. Example: microValue 29, touch 29 with lastmicroValue 1 gives 32; a
                // later touch of 30 with lastmicroValue 1 gives 30.
                if (lastmicroValue == 1) {
                    if (microValue == btn) {
                        microValue = 32;
                    } else {
                        microValue = btn;
                    }
                }
            }
        } else {
            // pad reset 12 thru 19
            if (11 < btn && btn < 20) {
                padValue = btn;
            } else if (btn > 3 && btn < 8) {
                intensityValue = btn;
            } else if (btn > 7 && btn < 12) {
                fadeValue = btn;
            } else if (btn > 19 && btn < 24) {
                // Same toggle for presets 20 to 23; 24 clears the selection.
                if (lastmicroValue == 1) {
                    if (microValue == btn) {
                        microValue = 24;
                    } else {
                        microValue = btn;
                    }
                }
            }
        }
        // Example: starting from 0, the first call leaves microValue alone and sets 1; the second
        // may change microValue and resets to 0.
        lastmicroValue++;
        if (lastmicroValue == 2) {
            lastmicroValue = 0;
        }
        // A miss adds 40: a missed row gives column + 40, and a missed column gives 40 + 4 * row.
        // A miss in column 1 or on row 1 gives exactly 40, which is returned as is. Larger values
        // return buttonValue.
        if (btn > 40) {
            btn = buttonValue;
        }
        return btn;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textpaint.setAntiAlias(true);
        textpaint.setColor(Color.WHITE);
        textpaint.setTextSize(width * 0.03f);
        // Base button half-size. Example: width 1000 gives size 75, so circles have radius 75 and
        // pads are 150 wide.
        float size = width * icronsize;
        pStroke.setStyle(Style.STROKE);
        // Restores the outline width each frame, because drawRectPicture widens pStroke for its
        // rings.
        pStroke.setStrokeWidth(width * 0.007f);

        // Linear blend old + (target - old) * progress. Example: old red 0, target 255, progress
        // 0.5 gives 127.
        currValue = (int) ((rValue - oldrValue) * progress + oldrValue);
        curgValue = (int) ((gValue - oldgValue) * progress + oldgValue);
        curbValue = (int) ((bValue - oldbValue) * progress + oldbValue);

        int recordCol = 4;
        if (palette) {
            // While recording, the progress bar replaces the mode and play buttons; the record
            // button is drawn in both states.
            if (!record) {
                background(canvas, 1, 1, size);
                drawCircleButton(canvas, 0, 1, 1, 255, 0, 0, 0, size, recordvedio, "Ambient", "Show");
                drawCircleButton(canvas, 1, 2, 1, 255, 0, 0, 0, size, recordvedio, "Triggered", "Show");
                drawPlay(canvas, 1 + 2, 1, size, recordvedio);
            } else {
                progressBar(canvas, 1, 1, size);
            }
            drawRecord(canvas, recordCol, 1, size);


            // The four intensity circles share the blended colour and differ only in alpha: 63,
            // 127, 189 and 255.
            drawCircleButton(canvas, 4, 1, 2, 63, currValue, curgValue, curbValue, size, 0, "25%", " ");

            drawCircleButton(canvas, 5, 2, 2, 127, currValue, curgValue, curbValue, size, 0, "50%", " ");

            drawCircleButton(canvas, 6, 3, 2, 189, currValue, curgValue, curbValue, size, 0, "75%", " ");

            drawCircleButton(canvas, 7, 4, 2, 255, currValue, curgValue, curbValue, size, 0, "100%", " ");

            // With a preset selected, the fade row is relabelled as speeds; its indices and
            // fadeValue stay the same.
            if (microValue > 27  && microValue < 32) {
                drawCircleButton(canvas, 8, 1, 3, 255, 0, 0, 0, size, 0, "Slow", " ");
                drawCircleButton(canvas, 9, 2, 3, 255, 0, 0, 0, size, 0, "Medium", " ");
                drawCircleButton(canvas, 10, 3, 3, 255, 0, 0, 0, size, 0, "Fast", " ");
                drawCircleButton(canvas, 11, 4, 3, 255, 0, 0, 0, size, 0, "Very", "Fast");
            } else {
                drawCircleButton(canvas, 8, 1, 3, 255, 0, 0, 0, size, 0, "Slow", "Fade");
                drawCircleButton(canvas, 9, 2, 3, 255, 0, 0, 0, size, 0, "Medium", "Fade");
                drawCircleButton(canvas, 10, 3, 3, 255, 0, 0, 0, size, 0, "Fast", "Fade");
                drawCircleButton(canvas, 11, 4, 3, 255, 0, 0, 0, size, 0, "No", "Fade");
            }

            drawRectButton(canvas, 12, 1, 4, 255, 0, 0, size);
            drawRectButton(canvas, 13, 2, 4, 0, 255, 0, size);
            drawRectButton(canvas, 14, 3, 4, 0, 0, 255, size);
            drawRectButton(canvas, 15, 4, 4, 255, 0, 170, size);

            drawRectButton(canvas, 16, 1, 5, 255, 85, 0, size);
            drawRectButton(canvas, 17, 2, 5, 0, 255, 85, size);
            drawRectButton(canvas, 18, 3, 5, 85, 0, 255, size);
            drawRectButton(canvas, 19, 4, 5, 255, 0, 85, size);

            drawRectButton(canvas, 20, 1, 6, 255, 170, 0, size);
            drawRectButton(canvas, 21, 2, 6, 0, 255, 170, size);
            drawRectButton(canvas, 22, 3, 6, 170, 0, 255, size);
            drawRectButton(canvas, 23, 4, 6, 255, 255, 255, size);

            drawRectButton(canvas, 24, 1, 7, 170, 255, 0, size);
            drawRectButton(canvas, 25, 2, 7, 0, 170, 255, size);
            drawRectButton(canvas, 26, 3, 7, 255, 0, 255, size);
            drawRectButton(canvas, 27, 4, 7, 0, 0, 0, size);

            // Presets are drawn last. drawRectPicture leaves pStroke at the wider ring width, and
            // the reset at the top of the next frame restores it.
            drawRectPicture(canvas, BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_preset_strobe), 28, 1, 8, size);
            drawRectPicture(canvas, BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_preset_flicker), 29, 2, 8, size);
            drawRectPicture(canvas, BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_preset_surge), 30, 3, 8, size);
            drawRectPicture(canvas, BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_preset_heartbeat), 31, 4, 8, size);
        } else {
            // In this layout the grey strip is drawn even while recording.
            backgroundfx(canvas, 1, 1, size);
            if (!record) {
                drawCircleButtonfx(canvas, 0, 1, 1, 255, 0, 0, 0, size, recordvedio, "Ambient", "Show");
                drawCircleButtonfx(canvas, 1, 2, 1, 255, 0, 0, 0, size, recordvedio, "Triggered", "Show");
                drawPlayfx(canvas, 1 + 2, 1, size, recordvedio);
            } else {
                progressBarfx(canvas, 1, 1, size);
            }

            drawRecordfx(canvas, recordCol, 1, size);

            drawCircleButtonfx(canvas, 4, 1, 2, 63, currValue, curgValue, curbValue, size, 0, "25%", " ");

            drawCircleButtonfx(canvas, 5, 2, 2, 127, currValue, curgValue, curbValue, size, 0, "50%", " ");

            drawCircleButtonfx(canvas, 6, 3, 2, 189, currValue, curgValue, curbValue, size, 0, "75%", " ");

            drawCircleButtonfx(canvas, 7, 4, 2, 255, currValue, curgValue, curbValue, size, 0, "100%", " ");

            // Preset range in this layout is 20 to 23.
            if (microValue > 19 && microValue < 24) {
                drawCircleButtonfx(canvas, 8, 1, 3, 255, 0, 0, 0, size, 0, "Slow", " ");
                drawCircleButtonfx(canvas, 9, 2, 3, 255, 0, 0, 0, size, 0, "Medium", " ");
                drawCircleButtonfx(canvas, 10, 3, 3, 255, 0, 0, 0, size, 0, "Fast", " ");
                drawCircleButtonfx(canvas, 11, 4, 3, 255, 0, 0, 0, size, 0, "Very", "Fast");
            } else {
                drawCircleButtonfx(canvas, 8, 1, 3, 255, 0, 0, 0, size, 0, "Slow", "Fade");
                drawCircleButtonfx(canvas, 9, 2, 3, 255, 0, 0, 0, size, 0, "Medium", "Fade");
                drawCircleButtonfx(canvas, 10, 3, 3, 255, 0, 0, 0, size, 0, "Fast", "Fade");
                drawCircleButtonfx(canvas, 11, 4, 3, 255, 0, 0, 0, size, 0, "No", "Fade");
            }

            drawRectButtonfx(canvas, 12, 1, 4, 255, 0, 0, size);
            drawRectButtonfx(canvas, 13, 2, 4, 255, 255, 255, size);
            drawRectButtonfx(canvas, 14, 3, 4, 85, 0, 255, size);
            drawRectButtonfx(canvas, 15, 4, 4, 255, 181, 218, size);

            drawRectButtonfx(canvas, 16, 1, 5, 255, 94, 174, size);
            drawRectButtonfx(canvas, 17, 2, 5, 200, 200, 255, size);
            drawRectButtonfx(canvas, 18, 3, 5, 255, 0, 255, size);
            drawRectButtonfx(canvas, 19, 4, 5, 0, 0, 0, size);

            drawRectPicturefx(canvas, BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_preset_strobe), 20, 1, 6, size);
            drawRectPicturefx(canvas, BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_preset_flicker), 21, 2, 6, size);
            drawRectPicturefx(canvas, BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_preset_surge), 22, 3, 6, size);
            drawRectPicturefx(canvas, BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_preset_heartbeat), 23, 4, 6, size);
        }
    }

    /**
     * Draws the play button, outlined when menuValue is 2. rec scales every x toward 0: at col 3
     * and width 1000 the centre x is 600, and rec 0.5 moves it to 300.
     */
    public void drawPlay(Canvas canvas, int col, int row, float size, float rec) {
        p.setColor(Color.BLACK);
        canvas.drawCircle(width * col / landCount * (1 - rec), height * row / proCount - size * topheight, size, p);
        if (menuValue == 2) {
            canvas.drawCircle(width * col / landCount * (1 - rec), height * row / proCount - size * topheight, size, pStroke);
        }
        p.setColor(Color.GREEN);
        Path triangle = new Path();
        // The triangle points right. Its flat edge is at centre - 0.3 * size, its tip at centre +
        // 0.5 * size, and it is size tall.
        triangle.moveTo((width * col / landCount - size * 0.3f) * (1 - rec), height * row / proCount - size * topheight - size * 0.5f);
        triangle.lineTo((width * col / landCount - size * 0.3f) * (1 - rec), height * row / proCount - size * topheight + size * 0.5f);
        triangle.lineTo((width * col / landCount + size * 0.5f) * (1 - rec), height * row / proCount - size * topheight);
        triangle.close();
        canvas.drawPath(triangle, p);

    }

    /**
     * Shows a red dot of radius size / 2 when not recording, and a red rounded square while
     * recording. Its half side is width * icronsize times 0.45 in portrait and 0.25 otherwise;
     * with width 1000 that is 33.75 or 18.75 px.
     */
    public void drawRecord(Canvas canvas, int col, int row, float size) {
        p.setColor(Color.BLACK);
        canvas.drawCircle(width * col / landCount, height * row / proCount - size * topheight, size, p);
        p.setColor(Color.RED);
        if (!record) {
            canvas.drawCircle(width * col / landCount, height * row / proCount - size * topheight, size * 0.5f, p);
        } else {
            float halfSide = 0.45f;
            float left = width * col / landCount - width * icronsize * halfSide;
            float top = height * row / proCount - size * topheight - width * icronsize * halfSide;
            float right = width * col / landCount + width * icronsize * halfSide;
            float bottom = height * row / proCount - size * topheight + width * icronsize * halfSide;
            if (!portrait) {
                halfSide = 0.25f;
                left = width * col / landCount - width * icronsize * halfSide;
                top = height * row / proCount - size * topheight - width * icronsize * halfSide;
                right = width * col / landCount + width * icronsize * halfSide;
                bottom = height * row / proCount - size * topheight + width * icronsize * halfSide;
            }
            canvas.drawRoundRect(new RectF(left, top, right, bottom), 15, 15, p);
        }
    }

    /**
     * @param canvas
     * @param btn    Index of button
     * @param col    column number
     * @param row    row number
     * @param r      Red color [0,255]
     * @param g      Green color [0,255]
     * @param b      Blue color [0,255]
     * @param size   Button size
     */
    public void drawCircleButton(Canvas canvas, int btn, int col, int row, int a, int r, int g, int b, float size, float rec, String line1, String line2) {
        float shiftedCol = col;
        p.setColor(Color.rgb(r, g, b));
        // With memory full, each colour becomes the grey of its channel average. Example: (255, 0,
        // 170) gives 425 / 3 = 141.
        if (memoryUsage == 1) {
            int grey = (r + g + b) / 3;
            p.setColor(Color.rgb(grey, grey, grey));
        }
        pStroke.setColor(Color.WHITE);
        p.setAlpha(a);
        // Pure black ignores a and is drawn opaque, so intensity circles lose their alpha steps
        // when the blended colour is black.
        if ((r + g + b) == 0) {
            p.setAlpha(255);
        }
        textpaint.setAntiAlias(true);
        textpaint.setTextAlign(Align.CENTER);
        textpaint.setColor(Color.WHITE);
        // Pure white, channel sum 765, gets black text and a blue outline in place of white ones.
        if ((r + g + b) == 765) {
            textpaint.setColor(Color.BLACK);
            pStroke.setColor(Color.rgb(0, 170, 255));
        }

        // rec only moves x, toward 0; rec 0 leaves the position unchanged.
        shiftedCol *= (1 - rec);
        canvas.drawCircle(width * shiftedCol / landCount, height * row / proCount - size * topheight, size, p);
        // Callers pass " " as line2 for a one-line label. With size 75, two lines sit 7.5 px above
        // and 30 px below the circle centre, and a single line sits 7.5 px below it.
        if (line2 != " ") {
            canvas.drawText(line1, width * shiftedCol / landCount, height * row / proCount - size * (topheight + 0.1f), textpaint);
            canvas.drawText(line2, width * shiftedCol / landCount, height * row / proCount - size * (topheight - 0.4f), textpaint);
        } else {
            canvas.drawText(line1, width * shiftedCol / landCount, height * row / proCount - size * (topheight - 0.1f), textpaint);
        }


        // Outlines the circle when its index is the selected one of its group: 0–1 mode, 4–7
        // intensity, 8–11 fade. Indices 2 and 3 get no outline here.
        if (btn < 2) {
            if (btn == modeValue) {
                canvas.drawCircle(width * shiftedCol / landCount, height * row / proCount - size * topheight, size, pStroke);
            }
        } else if (btn < 8 && btn > 3) {
            if (btn == intensityValue) {
                canvas.drawCircle(width * shiftedCol / landCount, height * row / proCount - size * topheight, size, pStroke);
            }
        } else if (btn < 12 && btn > 7) {
            if (btn == fadeValue) {
                canvas.drawCircle(width * shiftedCol / landCount, height * row / proCount - size * topheight, size, pStroke);
            }
        }
    }

    /**
     * Draws a square pad of side 2 * size centred on the grid point, with corner radius 20. It is
     * outlined when padValue equals btn.
     */
    public void drawRectButton(Canvas canvas, int btn, int col, int row, int r, int g, int b, float size) {
        p.setColor(Color.rgb(r, g, b));
        if (memoryUsage == 1) {
            int grey = (r + g + b) / 3;
            p.setColor(Color.rgb(grey, grey, grey));
        }
        float left = width * col / landCount - size;
        float top = height * row / proCount - size * topheight - size;
        float right = width * col / landCount + size;
        float bottom = height * row / proCount - size * topheight + size;
        canvas.drawRoundRect(new RectF(left, top, right, bottom), 20, 20, p);
        RectF rect = new RectF(left, top, right, bottom);
        pStroke.setColor(Color.WHITE);
        if ((r + g + b) == 765) {
            pStroke.setColor(Color.rgb(0, 170, 255));
        }
        if (padValue == btn) {
            canvas.drawRoundRect(rect, 20, 20, pStroke);
        }

    }

    /**
     * A null source rect draws the whole bitmap scaled into the pad square. The black ring of
     * radius 0.89 * size is then drawn over the bitmap.
     */
    public void drawRectPicture(Canvas canvas, Bitmap picture, int btn, int col, int row, float size) {
        p.setColor(Color.BLACK);
        float cx = width * col / landCount;
        float cy = height * row / proCount - size * topheight;
        float left = width * col / landCount - size;
        float top = height * row / proCount - size * topheight - size;
        float right = width * col / landCount + size;
        float bottom = height * row / proCount - size * topheight + size;
        canvas.drawRoundRect(new RectF(left, top, right, bottom), 20, 20, p);
        Rect dst = new Rect((int) left, (int) top, (int) right, (int) bottom);
        RectF rect = new RectF(left, top, right, bottom);
        pStroke.setColor(Color.BLACK);
        // The ring is widened to 0.012 * width and only set back to 0.007 when this preset is
        // selected. Any pStroke drawing after it keeps the wider stroke until onDraw resets it.
        pStroke.setStrokeWidth(width * 0.012f);
        canvas.drawBitmap(picture, null, dst, p);
        canvas.drawCircle(cx, cy, size * 0.89f, pStroke);

        pStroke.setColor(Color.WHITE);
        if (microValue == btn) {
            pStroke.setStrokeWidth(width * 0.007f);
            canvas.drawRoundRect(rect, 20, 20, pStroke);
        }

    }


    /**
     * Shown in place of the top row while recording. It draws status text, the elapsed time, and a
     * memory bar spanning from left - size to right + size.
     */
    public void progressBar(Canvas canvas, int col, int row, float size) {
        textpaint.setTextAlign(Align.LEFT);
        textpaint.setColor(Color.RED);


        // left is column col's centre and right is two columns further on. Example: col 1 and
        // width 1000 give 200 and 600.
        float left = width * col / landCount;
        float cy = height * row / proCount - size * topheight;
        float right = width * (col + 2) / landCount;
        if (recording && !ready) {
            canvas.drawText("Recording", (left - size) * (1 - recordvedio), cy - size * 0.5f, textpaint);
        }
        textpaint.setColor(Color.WHITE);
        // Example: recordTimer 3782 gives 3782 / 31 = 122 whole units, so minute 2 and second 2,
        // shown as 02:02. At memoryUsage 1 this block is skipped and the last time stays on
        // screen.
        if (memoryUsage < 1) {
            second = recordTimer / 31;
            minute = second / 60;
            second = second % 60;
            minhigh = minute / 10;
            minlow = minute % 10;
            sechigh = second / 10;
            seclow = second % 10;
        }
        // The timer is drawn left-aligned from column 3's centre.
        canvas.drawText("" + minhigh + minlow + ":" + sechigh + seclow, width * 3 / landCount, cy + size * 0.8f, textpaint);

        if (ready) {
            canvas.drawText("Ready to Record", (left - size) * (1 - recordvedio), cy - size * 0.5f, textpaint);
        }
        // Memory Full is drawn without the recordvedio shift that the usage text gets.
        if (memoryUsage == 1) {
            canvas.drawText("Memory Full", left - size, cy + size * 0.8f, textpaint);
        } else {
            canvas.drawText("Memory Usage: " + (int) (memoryUsage * 100) + "%", (left - size) * (1 - recordvedio), cy + size * 0.8f, textpaint);
        }

        // The dark track slides with frecordvedio, while the fill drawn over it does not.
        RectF rectback = new RectF((left - size) * (1 - frecordvedio), (cy - size * 0.2f), (right + size) * (1 - frecordvedio), (cy + size * 0.2f));
        // The fill ends at left - size + span * memoryUsage. Example: usage 0.25 fills a quarter of
        // the track. This assumes memoryUsage stays within 0 to 1.
        RectF rect = new RectF((left - size), (cy - size * 0.2f), (right + size) - ((right + size) - (left - size)) * (1 - memoryUsage), (cy + size * 0.2f));
        p.setColor(Color.BLACK);
        canvas.drawRoundRect(rectback, 20, 20, p);
        // Fill colour runs from green at 0 to red at 1. Example: usage 0.25 gives rgb(63, 191, 0).
        p.setColor(Color.rgb((int) (memoryUsage * 255), (int) ((1 - memoryUsage) * 255), 0));
        canvas.drawRoundRect(rect, 20, 20, p);
    }

    /**
     * Draws a grey strip behind the top row, across the full width plus size on each side and 2.3 *
     * size tall. It slides left as frecordvedio grows.
     */
    public void background(Canvas canvas, int col, int row, float size) {
        textpaint.setTextAlign(Align.LEFT);


        float left = 0;
        float cy = height * row / proCount - size * topheight;
        float right = width;
        RectF rectback = new RectF((left - size) * (1 - frecordvedio), (cy - size * 1.15f), (right + size) * (1 - frecordvedio), (cy + size * 1.15f));
        p.setColor(Color.rgb(55, 55, 55));
        canvas.drawRoundRect(rectback, 20, 20, p);
    }

    /**
     * Same as drawPlay with every y moved down by width * 0.1, the offset that getButtonValue
     * subtracts in the non-palette layout.
     */
    public void drawPlayfx(Canvas canvas, int col, int row, float size, float rec) {
        p.setColor(Color.BLACK);
        canvas.drawCircle(width * col / landCount * (1 - rec), height * row / proCount - size * topheight + width * 0.1f, size, p);
        if (menuValue == 2) {
            canvas.drawCircle(width * col / landCount * (1 - rec), height * row / proCount - size * topheight + width * 0.1f, size, pStroke);
        }
        p.setColor(Color.GREEN);
        Path triangle = new Path();
        triangle.moveTo((width * col / landCount - size * 0.3f) * (1 - rec), height * row / proCount - size * topheight - size * 0.5f + width * 0.1f);
        triangle.lineTo((width * col / landCount - size * 0.3f) * (1 - rec), height * row / proCount - size * topheight + size * 0.5f + width * 0.1f);
        triangle.lineTo((width * col / landCount + size * 0.5f) * (1 - rec), height * row / proCount - size * topheight + width * 0.1f);
        triangle.close();
        canvas.drawPath(triangle, p);
    }

    /**
     * Same shapes and sizes as drawRecord, shifted down by width * 0.1.
     */
    public void drawRecordfx(Canvas canvas, int col, int row, float size) {
        p.setColor(Color.BLACK);
        canvas.drawCircle(width * col / landCount, height * row / proCount - size * topheight + width * 0.1f, size, p);
        p.setColor(Color.RED);
        if (!record) {
            canvas.drawCircle(width * col / landCount, height * row / proCount - size * topheight + width * 0.1f, size * 0.5f, p);
        } else {
            float halfSide = 0.45f;
            float left = width * col / landCount - width * icronsize * halfSide;
            float top = height * row / proCount - size * topheight - width * icronsize * halfSide + width * 0.1f;
            float right = width * col / landCount + width * icronsize * halfSide;
            float bottom = height * row / proCount - size * topheight + width * icronsize * halfSide + width * 0.1f;
            if (!portrait) {
                halfSide = 0.25f;
                left = width * col / landCount - width * icronsize * halfSide;
                top = height * row / proCount - size * topheight - width * icronsize * halfSide + width * 0.1f;
                right = width * col / landCount + width * icronsize * halfSide;
                bottom = height * row / proCount - size * topheight + width * icronsize * halfSide + width * 0.1f;

            }
            canvas.drawRoundRect(new RectF(left, top, right, bottom), 15, 15, p);
        }
    }

    /**
     * @param canvas
     * @param btn    Index of button
     * @param col    column number
     * @param row    row number
     * @param r      Red color [0,255]
     * @param g      Green color [0,255]
     * @param b      Blue color [0,255]
     * @param size   Button size
     */
    public void drawCircleButtonfx(Canvas canvas, int btn, int col, int row, int a, int r, int g, int b, float size, float rec, String line1, String line2) {
        // Same colouring rules as drawCircleButton; here rec multiplies each x directly and every
        // y gains width * 0.1.
        p.setColor(Color.rgb(r, g, b));
        if (memoryUsage == 1) {
            int grey = (r + g + b) / 3;
            p.setColor(Color.rgb(grey, grey, grey));
        }
        pStroke.setColor(Color.WHITE);
        p.setAlpha(a);
        if ((r + g + b) == 0) {
            p.setAlpha(255);
        }
        textpaint.setAntiAlias(true);
        textpaint.setTextAlign(Align.CENTER);
        textpaint.setColor(Color.WHITE);
        if ((r + g + b) == 765) {
            textpaint.setColor(Color.BLACK);
            pStroke.setColor(Color.rgb(0, 170, 255));
        }
        canvas.drawCircle(width * col / landCount * (1 - rec), height * row / proCount - size * topheight + width * 0.1f, size, p);
        if (line2 != " ") {
            canvas.drawText(line1, width * col / landCount * (1 - rec), height * row / proCount - size * (topheight + 0.1f) + width * 0.1f, textpaint);
            canvas.drawText(line2, width * col / landCount * (1 - rec), height * row / proCount - size * (topheight - 0.4f) + width * 0.1f, textpaint);
        } else {
            canvas.drawText(line1, width * col / landCount * (1 - rec), height * row / proCount - size * (topheight - 0.1f) + width * 0.1f, textpaint);
        }

        if (btn < 2) {
            if (btn == modeValue) {
                canvas.drawCircle(width * col / landCount * (1 - rec), height * row / proCount - size * topheight + width * 0.1f, size, pStroke);
            }
        } else if (btn < 8 && btn > 3) {
            if (btn == intensityValue) {
                canvas.drawCircle(width * col / landCount * (1 - rec), height * row / proCount - size * topheight + width * 0.1f, size, pStroke);
            }
        } else if (btn < 12 && btn > 7) {
            if (btn == fadeValue) {
                canvas.drawCircle(width * col / landCount * (1 - rec), height * row / proCount - size * topheight + width * 0.1f, size, pStroke);
            }
        }
    }

    /**
     * Pad of side 2 * size like drawRectButton, shifted down by width * 0.1. It is outlined, in
     * blue for white, when padValue equals btn.
     */
    public void drawRectButtonfx(Canvas canvas, int btn, int col, int row, int r, int g, int b, float size) {
        p.setColor(Color.rgb(r, g, b));
        if (memoryUsage == 1) {
            int grey = (r + g + b) / 3;
            p.setColor(Color.rgb(grey, grey, grey));
        }
        float left = width * col / landCount - size;
        float top = height * row / proCount - size * topheight - size + width * 0.1f;
        float right = width * col / landCount + size;
        float bottom = height * row / proCount - size * topheight + size + width * 0.1f;
        canvas.drawRoundRect(new RectF(left, top, right, bottom), 20, 20, p);
        RectF rect = new RectF(left, top, right, bottom);
        pStroke.setColor(Color.WHITE);
        if ((r + g + b) == 765) {
            pStroke.setColor(Color.rgb(0, 170, 255));
        }
        if (padValue == btn) {
            canvas.drawRoundRect(rect, 20, 20, pStroke);
        }

    }

    /**
     * Same as drawRectPicture, shifted down by width * 0.1. The explicit source rect covers the
     * whole bitmap, which draws the same as a null source.
     */
    public void drawRectPicturefx(Canvas canvas, Bitmap picture, int btn, int col, int row, float size) {
        p.setColor(Color.BLACK);
        float cx = width * col / landCount;
        float cy = height * row / proCount - size * topheight + width * 0.1f;
        float left = width * col / landCount - size;
        float top = height * row / proCount - size * topheight - size + width * 0.1f;
        float right = width * col / landCount + size;
        float bottom = height * row / proCount - size * topheight + size + width * 0.1f;
        canvas.drawRoundRect(new RectF(left, top, right, bottom), 20, 20, p);
        Rect src = new Rect(0, 0, picture.getWidth(), picture.getHeight());
        Rect dst = new Rect((int) left, (int) top, (int) right, (int) bottom);
        RectF rect = new RectF(left, top, right, bottom);
        pStroke.setColor(Color.BLACK);
        pStroke.setStrokeWidth(width * 0.012f);
        canvas.drawBitmap(picture, src, dst, p);
        canvas.drawCircle(cx, cy, size * 0.89f, pStroke);

        pStroke.setColor(Color.WHITE);
        if (microValue == btn) {
            pStroke.setStrokeWidth(width * 0.007f);
            canvas.drawRoundRect(rect, 20, 20, pStroke);
        }

    }


    /**
     * Same readout and memory bar as progressBar, shifted down by width * 0.1.
     */
    public void progressBarfx(Canvas canvas, int col, int row, float size) {
        textpaint.setTextAlign(Align.LEFT);
        textpaint.setColor(Color.RED);


        float left = width * col / landCount;
        float cy = height * row / proCount - size * topheight + width * 0.1f;
        float right = width * (col + 2) / landCount;
        if (recording && !ready) {
            canvas.drawText("Recording", (left - size) * (1 - recordvedio), cy - size * 0.5f, textpaint);
        }
        textpaint.setColor(Color.WHITE);
        if (memoryUsage < 1) {
            second = recordTimer / 31;
            minute = second / 60;
            second = second % 60;
            minhigh = minute / 10;
            minlow = minute % 10;
            sechigh = second / 10;
            seclow = second % 10;
        }
        canvas.drawText("" + minhigh + minlow + ":" + sechigh + seclow, width * 3 / landCount, cy + size * 0.8f, textpaint);

        if (memoryUsage < 1) {
            canvas.drawText("" + minhigh + minlow + ":" + sechigh + seclow, width * 3 / landCount, cy + size * 0.8f, textpaint);
        }

        if (ready) {
            canvas.drawText("Ready to Record", (left - size) * (1 - recordvedio), cy - size * 0.5f, textpaint);
        }
        if (memoryUsage == 1) {
            canvas.drawText("Memory Full", left - size, cy + size * 0.8f, textpaint);
        } else {
            canvas.drawText("Memory Usage: " + (int) (memoryUsage * 100) + "%", (left - size) * (1 - recordvedio), cy + size * 0.8f, textpaint);
        }

        RectF rectback = new RectF((left - size) * (1 - frecordvedio), (cy - size * 0.2f), (right + size) * (1 - frecordvedio), (cy + size * 0.2f));
        RectF rect = new RectF((left - size), (cy - size * 0.2f), (right + size) - ((right + size) - (left - size)) * (1 - memoryUsage), (cy + size * 0.2f));
        p.setColor(Color.BLACK);
        canvas.drawRoundRect(rectback, 20, 20, p);
        p.setColor(Color.rgb((int) (memoryUsage * 255), (int) ((1 - memoryUsage) * 255), 0));
        canvas.drawRoundRect(rect, 20, 20, p);
    }

    /**
     * Grey strip like background, shifted down by width * 0.1. It also leaves textpaint
     * left-aligned and white for the text drawn after it.
     */
    public void backgroundfx(Canvas canvas, int col, int row, float size) {
        textpaint.setTextAlign(Align.LEFT);
        textpaint.setColor(Color.RED);


        float left = 0;
        float cy = height * row / proCount - size * topheight + width * 0.1f;
        float right = width;
        textpaint.setColor(Color.WHITE);
        RectF rectback = new RectF((left - size) * (1 - frecordvedio), (cy - size * 1.15f), (right + size) * (1 - frecordvedio), (cy + size * 1.15f));
        p.setColor(Color.rgb(55, 55, 55));
        canvas.drawRoundRect(rectback, 20, 20, p);
    }

}
