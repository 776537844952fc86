/*
 * Starts the local hashtag server, builds MainActivity under Robolectric and polls until the
 * category list has rows, then dumps and renders the decor view. The server is started before the
 * activity is built and stopped only after rendering, so it is up for the whole run.
 */
package com.torletor.hashtags;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import hashtagapi.HashtagApiServer;

/**
 * The host's part of a start: runs the API server replacement, launches the home screen through
 * the manifest's Application, prints its view tree with the texts and saves it as target/screen.png.
 * Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        HashtagApiServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView categories = activity.findViewById(R.id.categories);
        // Wait gives up after 100 rounds of 50 ms, about five seconds, without failing, so the
        // output can still show an empty list.
        Wait.until(() -> categories.getCount() > 0);
        View screen = activity.getWindow().getDecorView();
        print(screen, "");
        // The qualifiers give 360x640 dp at xhdpi, a density of 2, so the bitmap is 720x1280
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HashtagApiServer.stop();
    }

    private static void print(View view, String indent) {
        // Any TextView subclass, such as a Button, also gets its text quoted; each nesting level
        // adds two spaces of indent.
        System.out.println(indent + view.getClass().getSimpleName()
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
