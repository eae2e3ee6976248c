/*
 * Launches the app through Host, prints each welcome row as "name | info", and renders the
 * window's decor view into a PNG file under target.
 */
package com.jaldanex.programmer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in its host: mvn -B test -Dtest=StartApp. Prints the welcome list and saves
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Host.launch().get();
        for (String row : Host.rows((ListView) activity.findViewById(R.id.list))) {
            System.out.println(row);
        }
        View screen = activity.getWindow().getDecorView();
        // The qualifiers set a 360 by 640 dp screen, which is 720 by 1280 pixels at xhdpi's
        // density of 2; NATIVE graphics mode lets draw fill real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/start.png");
    }
}
