/*
 * Draws a touch control panel of round and square buttons on a grid, and turns touches on that
 * grid back into button indexes. The public fields are the shared state: getButtonValue updates
 * the selections (mode, menu, intensity, fade, colour pad, preset) and restarts a colour fade, and
 * onDraw reads them to paint rings, labels and the fading colour. Each button is centred at column
 * i times width/5 and row j times height/8, shifted up by 0.7 radii and down by a tenth of the
 * width, and hit-testing uses the same formula. width and height start at 0, so nothing has size
 * until they are set.
 */
package com.jaldanex.programmer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.jaldanex.programmer.R;

public class DrawView extends View {

    public int lastButton = 0;
    public float width = 0;


    public float height = 0;

    /**
     * Returned by getButtonValue when the grid index is above 40; nothing in this view writes it.
     */
    public int buttonValue = 0;



    /**
     * Each selection holds the index of its button: fadeValue 11 is "No Fade", intensityValue 7 is
     * 100%, and microValue and padValue 24 match no drawn button, so no preset or colour pad
     * starts selected.
     */
    public int fadeValue = 11;
    public int intensityValue=7;
    public int menuValue=3;
    public int modeValue = 0;
    /**
     * Alternates between 0 and 1 on each getButtonValue call that passes the memory check, and
     * presets change only on calls where it is 1.
     */
    public int lastmicroValue=0;
    public int microValue=24;
    public int padValue=24;

    /**
     * While true, the top row shows the memory bar instead of the mode and play buttons, top-row
     * touches no longer change mode or menu, and the record button shows a square.
     */
    public boolean record=false;
    public boolean recording=false;
    public boolean portrait=true;
    public boolean ready=false;
    /**
     * Target colour of the fade, set by a colour pad touch.
     */
    public int rValue = 0;
    public int gValue = 0;
    public int bValue = 0;

    /**
     * Start colour of the fade, copied from the displayed colour on each touch.
     */
    public int oldrValue = 0;
    public int oldgValue = 0;
    public int oldbValue = 0;

    /**
     * Displayed colour, recomputed every frame in onDraw.
     */
    public int currValue = 0;
    public int curgValue = 0;
    public int curbValue = 0;

    public float fullKeyStroke= 41;
    public float cKeyStroke = -1;
    /**
     * Fraction of memory used, from 0 to 1; exactly 1 greys the buttons and blocks every touch
     * except record.
     */
    public float memoryUsage = 0;

    /**
     * Fade position from 0 (old colour) to 1 (target); getButtonValue resets it to 0 and onDraw
     * only reads it.
     */
    public float progress = 1;
    /**
     * x positions are multiplied by (1 - recordvedio), so 0 leaves a button in place and 1 moves
     * it to x = 0; frecordvedio does the same for the memory bar background.
     */
    public float recordvedio=0;
    public float frecordvedio=0;

    /**
     * icronsize is the button radius as a fraction of width, e.g. 0.075 × 1000 px = 75 px;
     * topheight is the upward row shift measured in radii.
     */
    public static final float topheight = .7f;
    public static final float icronsize = .075f;
    /**
     * Column and row divisors for drawing; getButtonValue uses the literals 5 and 8, so changing
     * these alone puts touches and drawn buttons out of line.
     */
    public int landCount = 5;

    public int proCount = 8;

    /**
     * These paints are shared by all draw helpers, so each helper sets the colour, alpha or
     * alignment it needs before it draws.
     */
    Paint p = new Paint();
    Paint pStroke = new Paint();

    Paint textpaint = new Paint();

    public DrawView(Context context) {
        super(context);
    }

    /**
     * Computes the grid index xPos + 4*yPos and applies its side effects. Example: x = 2*width/5
     * hits xPos 1, and y at the third row centre gives yPos 2, so index 9 sets fadeValue to 9
     * ("Medium").
     */
    public int getButtonValue(float x, float y) {

        // 40 marks a column miss and pushes the index past every button.
        int xPos = 40;

        // A column is hit when x is within one radius of its centre.
        for (int i = 1; i < 5; i++) {
            if (Math.abs(x - (i * width / 5.f)) < (width*icronsize)) {
                xPos= i-1;
                break;
            }
        }
        int yPos = 0;


       // Rows 1 to 7 use the draw helpers' centre formula; yPos ends as 10 (index +40) when no row
       // matches, because a hit breaks out before that reset.
       for(int j=1; j<8; j++) {
            if( Math.abs(y - (j * height / 8.f - topheight * width * icronsize + width * .1f)) < (width*icronsize)) {
                yPos= j-1;

                break;
            }
           yPos=10;
        }
        int posCount = xPos + 4 * yPos;

        // with full memory only the record button stays active
        if(memoryUsage==1&&posCount!=3){
            // Returns before any selection, fade or counter changes.
            return 32;
        }


        // Indexes 12 to 19 are the colour pads; the targets match the fills that drawRectButton
        // draws.
        switch (posCount) {
            //цвета
            case 12:
                rValue = 255; gValue = 0; bValue = 0;
                break;
            case 13:
                rValue = 255; gValue = 255; bValue = 255;
                break;
            case 14:
                rValue = 85; gValue = 0; bValue = 255;
                break;
            case 15:
                rValue = 255; gValue = 181; bValue = 218;
                break;
            case 16:
                rValue = 255; gValue = 94; bValue = 174;
                break;
            case 17:
                rValue = 200; gValue = 200; bValue = 255;
                break;
            case 18:
                rValue = 255; gValue = 0; bValue = 255;
                break;
            case 19:
                rValue = 0; gValue = 0; bValue = 0;
                break;
        }

        // Every call, hit or miss, restarts the fade from the colour now on screen, so a touch in
        // mid-fade does not make the colour jump.
        oldrValue = currValue;
        oldgValue = curgValue;
        oldbValue = curbValue;

        progress = 0;
      // In the top row, indexes 0 and 1 set the mode and 2 and 3 set the menu.
      if(posCount<4&&record!=true) {
          if (posCount>1){
              menuValue = posCount;
          } else {
              modeValue = posCount;
          }

      }

        // Each range sets its own selection; presets 20 to 23 toggle, so touching the selected
        // preset again clears it to 24.
        if(11<posCount&&posCount<20){
            padValue=posCount;
        } else if(3<posCount&&posCount<8){
            intensityValue = posCount;
        } else if(7<posCount&&posCount<12){
            fadeValue= posCount;
        } else if(19<posCount&&posCount<24&&lastmicroValue==1){

            if(microValue==posCount) {
                microValue = 24;
            } else {
                microValue=posCount;
            }

        }
        // Counts to 2 and wraps to 0, so presets react on every second call.
        lastmicroValue++;
        if(lastmicroValue==2){
            lastmicroValue=0;
        }

        // A miss gives an index of at least 40; above 40 the stored buttonValue is returned
        // instead.
        if(posCount> 40)
            return buttonValue;
        else
            return posCount;


    }


    /**
     * Paints one frame from the shared fields; the stroke width is reset here because
     * drawRectPicture widens it.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textpaint.setAntiAlias(true);

        textpaint.setColor(Color.WHITE);
        textpaint.setTextSize(width*0.03f);
        pStroke.setStyle(Paint.Style.STROKE);
        pStroke.setStrokeWidth(width*0.007f);

        float cr = width*icronsize;

        // Linear fade: with old red 255, target 0 and progress 0.5, currValue is (int)127.5 = 127.
        currValue = (int)(oldrValue + (rValue-oldrValue)*progress);
        curgValue = (int)(oldgValue + (gValue-oldgValue)*progress);
        curbValue = (int)(oldbValue + (bValue-oldbValue)*progress);



        // Top row: the mode buttons and play slide with recordvedio; in record mode the memory bar
        // takes their place.
        if(!record){
            drawCircleButton(canvas, 0, 1, 1, 255, 0, 0, 0, cr, recordvedio,"Ambient", "Show");
            drawCircleButton(canvas, 1, 2, 1, 255, 0, 0, 0, cr, recordvedio,"Triggered", "Show");

                drawPlay(canvas, 3, 1, cr, recordvedio);
        } else{
                 progressBar(canvas, 1,1,cr);

        }
        drawRecord(canvas, 4,1,cr);

        // The intensity row uses the fading colour at alpha 63, 127, 189 and 255.
        drawCircleButton(canvas, 4, 1, 2, 63, currValue, curgValue, curbValue, cr,0, "25%", " ");
        drawCircleButton(canvas, 5, 2, 2, 127, currValue, curgValue, curbValue, cr,0, "50%", " ");
        drawCircleButton(canvas, 6, 3, 2, 189, currValue, curgValue, curbValue, cr,0,"75%", " ");
        drawCircleButton(canvas, 7, 4, 2, 255, currValue, curgValue, curbValue, cr,0, "100%", " ");
        // Presets 20 to 22 relabel the fade row as speeds; preset 23 or no preset keeps the fade
        // labels.
        if(microValue>19&&microValue<23) {
            drawCircleButton(canvas, 8, 1, 3, 255, 0, 0, 0, cr,0, "Slow", " ");
            drawCircleButton(canvas, 9, 2, 3, 255, 0, 0, 0, cr,0, "Medium", " ");
            drawCircleButton(canvas, 10, 3, 3, 255, 0, 0, 0, cr,0,"Fast", " ");
            drawCircleButton(canvas, 11, 4, 3, 255, 0, 0, 0, cr,0,"Very", "Fast");
        } else{
        drawCircleButton(canvas, 8, 1, 3, 255, 0, 0, 0, cr,0, "Slow", "Fade");
        drawCircleButton(canvas, 9, 2, 3, 255, 0, 0, 0, cr,0, "Medium", "Fade");
        drawCircleButton(canvas, 10, 3, 3, 255, 0, 0, 0, cr,0,"Fast", "Fade");
        drawCircleButton(canvas, 11, 4, 3, 255, 0, 0, 0, cr,0,"No", "Fade");
        }



       drawRectButton(canvas, 12, 1, 4, 255, 0, 0, cr);
       drawRectButton(canvas, 13, 2, 4, 255, 255, 255, cr);
       drawRectButton(canvas, 14, 3, 4, 85, 0, 255, cr);
       drawRectButton(canvas, 15, 4, 4,255, 181, 218, cr);

       drawRectButton(canvas, 16, 1, 5, 255, 94, 174, cr);
       drawRectButton(canvas, 17, 2, 5, 200, 200, 255, cr);
       drawRectButton(canvas, 18, 3, 5, 255, 0, 255, cr);
       drawRectButton(canvas, 19, 4, 5, 0, 0, 0, cr);

       // Preset images for indexes 20 to 23, decoded from resources on each frame.
       drawRectPicture(canvas, BitmapFactory.decodeResource(getResources(), R.drawable.ic_preset_strobe),20,1,6, cr);
       drawRectPicture(canvas, BitmapFactory.decodeResource(getResources(), R.drawable.ic_preset_flicker),21,2,6, cr);
       drawRectPicture(canvas, BitmapFactory.decodeResource(getResources(), R.drawable.ic_preset_surge),22,3,6, cr);
       drawRectPicture(canvas, BitmapFactory.decodeResource(getResources(), R.drawable.ic_preset_heartbeat),23,4,6, cr);


    }

    /**
     * The selection ring for menu 2 slides with the circle and triangle.
     */
    public void drawPlay(Canvas canvas, int i, int j, float r, float recordvedio){
        // The ring appears when menuValue is 2.
        p.setColor(Color.BLACK);
        float x = i * width / landCount;
        float y = height * j / proCount - topheight * r + width * .1f;
        canvas.drawCircle(x*(1-recordvedio), y, r, p);
        if(menuValue==2) {
            canvas.drawCircle(x*(1-recordvedio), y, r, pStroke);
        }

        p.setColor(Color.GREEN);

        // play triangle
        Path path = new Path();
        // The triangle spans from 0.3 radius left to 0.5 radius right of the centre, and each
        // vertex is scaled by (1 - recordvedio) like the circle.
        path.moveTo((x-r*.3f)*(1-recordvedio), y-0.5f*r);
        path.lineTo((x-r*.3f)*(1-recordvedio), y+0.5f*r);
        path.lineTo((x+r*.5f)*(1-recordvedio), y);
        path.close();
        canvas.drawPath(path, p);

    }

    /**
     * Record button in a fixed place: a red dot when idle, a red rounded square while record is
     * on.
     */
    public void drawRecord(Canvas canvas, int i, int j, float r){
        p.setColor(Color.BLACK);
        float x = i * width / landCount;
        float y = height * j / proCount - topheight * r + width * .1f;
        canvas.drawCircle(x, y, r, p);



        p.setColor(Color.RED);
        if (!record) {
            canvas.drawCircle(x, y, r * 0.5f, p);
        } else {

            // The square's half-side is 0.45 radius in portrait and 0.25 in landscape.
            float x1 = i * width / landCount - width * icronsize * .45f;
            float y1 = height * j / proCount - topheight * r - width * icronsize * .45f+ width * .1f;
            float x2 = i * width / landCount + width * icronsize * .45f;
            float y2 = height * j / proCount - topheight * r + width * icronsize * .45f+ width * .1f;
            if(!portrait) {
                x1 = i * width / landCount - width * icronsize * .25f;
                y1 = height * j / proCount - topheight * r - width * icronsize * .25f;
                x2 = i * width / landCount + width * icronsize * .25f;
                y2 = height * j / proCount - topheight * r + width * icronsize * .25f;
            }
            RectF rect = new RectF(x1, y1, x2, y2);
            canvas.drawRoundRect(rect, 15, 15, p);
        }
    }

    /**
     * Draws a round button at cell (i, j) with a label and a selection ring; btn is the index
     * getButtonValue returns for that cell and decides which selection the ring follows.
     */
    public void drawCircleButton(Canvas canvas, int btn, int i, int j, int alpha, int r, int g, int b, float size, float recordvedio, String name1, String name2){
        p.setColor(Color.rgb(r, g, b));
        // Full memory greys the fill to the channel average, e.g. (255,0,0) becomes (85,85,85).
        if(memoryUsage==1){
            p.setColor(Color.rgb((r+g+b)/3, (r+g+b)/3, (r+g+b)/3));
        }
        pStroke.setColor(Color.WHITE);
        p.setAlpha(alpha);
        // Black fills ignore alpha and stay opaque, so the intensity row looks the same at every
        // level when the colour is black.
        if(r+g+b==0){
            p.setAlpha(255);
        }

        textpaint.setAntiAlias(true);
        // Set on every call because progressBar switches the shared text paint to left alignment.
        textpaint.setTextAlign(Paint.Align.CENTER);
        textpaint.setColor(Color.WHITE);
        // White fills get black text and a blue ring so they stay visible.
        if(r+g+b==255*3){
            textpaint.setColor(Color.BLACK);
            pStroke.setColor(Color.rgb(0, 170, 255));

        }
        float x = i * width / landCount;
        float y = height * j / proCount - topheight * (size) + width * .1f;
        canvas.drawCircle(x * (1-recordvedio), y, (size), p);
        // Callers pass the literal " " as name2 for one-line labels, which are drawn just below
        // the centre.
        if(name2!=" ") {
            canvas.drawText(name1, x * (1 - recordvedio), y - size * 0.1f, textpaint);
            canvas.drawText(name2, x * (1 - recordvedio), y + size * 0.4f, textpaint);
        }else {
            canvas.drawText(name1, x * (1 - recordvedio), y + size * 0.1f, textpaint);
        }

        // The ranges mirror getButtonValue: 0 to 1 mode, 4 to 7 intensity, 8 to 11 fade; indexes 2
        // and 3 never get a ring here.
        if (btn <2 && btn == modeValue) {
            canvas.drawCircle(x * (1-recordvedio), y, size, pStroke);
        } else if (btn <8 && btn >3&&btn==intensityValue) {
            canvas.drawCircle(x * (1-recordvedio), y, size, pStroke);
        } else if (btn <12 && btn >7&&btn==fadeValue) {
                canvas.drawCircle(x * (1-recordvedio), y, size, pStroke);

        }

    }
    /**
     * Draws a colour pad as a rounded square of side 2*size centred on the cell, with a ring when
     * padValue equals btn.
     */
    public void drawRectButton(Canvas canvas, int btn, int i, int j, int r, int g, int b, float size){
        p.setColor(Color.rgb(r, g, b));
        if(memoryUsage==1){
            p.setColor(Color.rgb((r+g+b)/3, (r+g+b)/3, (r+g+b)/3));
        }
        float left = i * width / landCount - size;
        float top =   height * j / proCount - topheight * size-size + width * .1f;
        float right =  i * width / landCount + size;
        float bottom =  height * j / proCount - topheight * size + size+ width * .1f;


        RectF rect = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rect,20,20, p);
        RectF rectstroke = new RectF(left, top, right, bottom);
        pStroke.setColor(Color.WHITE);
        if(r+g+b==255*3){
            pStroke.setColor(Color.rgb(0, 170, 255));

        }
        if (padValue ==btn) {
            canvas.drawRoundRect(rectstroke,20,20, pStroke);
        }

    }

    /**
     * Draws a preset: a black square, the bitmap scaled into it, a black circle at 0.89 radius
     * over the image, and a white outline when microValue equals btn.
     */
    public void drawRectPicture(Canvas canvas, Bitmap picture, int btn, int i, int j, float size){
        p.setColor(Color.BLACK);
        float x = i * width / landCount;
        float y = height * j / proCount - topheight * size + width * .1f;
        float left = i * width / landCount - size;
        float top =  height * j / proCount - topheight * size-size + width * .1f;
        float right =  i * width / landCount + size;
        float bottom =  height * j / proCount - topheight * size + size+ width * .1f;

        RectF rect = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rect,20,20, p);

        Rect rsrc = new Rect(0, 0, picture.getWidth(), picture.getHeight());
        Rect rdst = new Rect((int)left, (int)top, (int)right, (int)bottom);

        RectF rectstroke = new RectF(left, top, right, bottom);

        pStroke.setColor(Color.BLACK);
        // The wider stroke stays set unless this preset is selected; onDraw restores it at the
        // start of each frame, and presets are drawn last.
        pStroke.setStrokeWidth(width*0.012f);
        canvas.drawBitmap(picture, rsrc, rdst, p);
        canvas.drawCircle(x,  height * j / proCount - topheight * size+ width * .1f, 0.89f*size, pStroke);

        pStroke.setColor(Color.WHITE);
        if (microValue == btn) {
            pStroke.setStrokeWidth(width*0.007f);
            canvas.drawRoundRect(rectstroke, 20, 20, pStroke);
        }

    }
    /**
     * Shows the recording status, the memory percentage and a usage bar in the top row while
     * record is on.
     */
    public void progressBar(Canvas canvas, int i, int j, float size){
        textpaint.setTextAlign(Paint.Align.LEFT);
        textpaint.setColor(Color.RED);
        float x = i * width / landCount;
        float y = height * j / proCount - (topheight) * (size) + 0.1f*width;

        // The bar runs from one radius left of column i to one radius right of column i+2; with
        // width 1000 and i = 1 that is 125 to 675.
        float rightX = width * (i+2) / landCount;
        if(recording&&!ready) {
            canvas.drawText("Recording", (x - (size)) * (1 - recordvedio), y - (size) * 0.5f, textpaint);

        }
        textpaint.setColor(Color.WHITE);

        if(ready) {
            canvas.drawText("Ready to Record", (x - (size)) * (1 - recordvedio), y - (size) * 0.5f, textpaint);

        }
        // The full-memory message is drawn without the slide offset.
        if(memoryUsage==1){
            canvas.drawText("Memory Full", (x - (size)), y + (size)*0.8f, textpaint);
        } else {
            canvas.drawText("Memory Usage: " + (int) (memoryUsage * 100) + "%", (x - (size)) * (1 - recordvedio), y + (size) * 0.8f, textpaint);
        }

        float left = (x-(size))*(1-frecordvedio);
        float top = y - (size)*0.2f;
        float right = (rightX+(size))*(1-frecordvedio);
        float bottom = y + (size)*0.2f;

        RectF rect = new RectF(left, top, right, bottom);
        float left2 = (x-(size));
        float top2 = y - (size)*0.2f;
        // The usage bar is cut from the right by the unused fraction: memoryUsage 0.4 gives 675 -
        // 550*0.6 = 345.
        float right2 = (rightX+(size)) - ((rightX+(size))-(x-(size)))*(1-memoryUsage);
        float bottom2 = y + (size)*0.2f;

        RectF rectusage = new RectF(left2, top2, right2, bottom2);

        p.setColor(Color.BLACK);
        canvas.drawRoundRect(rect, 20, 20, p);
        // usage bar shifts from green to red as memory fills
        p.setColor(Color.rgb((int)(255 * (memoryUsage)), (int)(255 * (1-memoryUsage)), 0));
        canvas.drawRoundRect(rectusage, 20, 20, p);


    }
    /**
     * Draws a red rounded bar with the geometry of progressBar's background bar, sliding left with
     * frecordvedio.
     */
    public void background(Canvas canvas, int i, int j, float size){
        textpaint.setTextAlign(Paint.Align.LEFT);
        textpaint.setColor(Color.RED);
        float x = i * width / landCount;
        float y = height * j / proCount - (topheight) * (size) + 0.1f*width;

        float rightX = width * (i+2) / landCount;

        textpaint.setColor(Color.WHITE);

        float left = (x-(size))*(1-frecordvedio);
        float top = y - (size)*0.2f;
        float right = (rightX+(size))*(1-frecordvedio);
        float bottom = y + (size)*0.2f;

        RectF rect = new RectF(left, top, right, bottom);

        p.setColor(Color.RED);
        canvas.drawRoundRect(rect, 20, 20, p);



    }

}
