package com.callazo.androidmusicplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callazo.androidmusicplayer.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric (not part of the test run): mvn -B test -Dtest=AppStart.
 * Starts the main screen on the stand-in device, prints what its lists show and saves a
 * screenshot to target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        MainActivity main = startMain().get();
        RecyclerView tracks = main.findViewById(R.id.tracksRv);
        RecyclerView artists = main.findViewById(R.id.artistRv);
        System.out.println("Tracks:");
        for (int i = 0; i < tracks.getAdapter().getItemCount(); i++) {
            View row = row(tracks, i);
            System.out.println("  " + text(row, R.id.trackNameTv) + " - " + text(row, R.id.artistNameTv));
        }
        System.out.println("Artists:");
        for (int i = 0; i < artists.getAdapter().getItemCount(); i++) {
            View cell = row(artists, i);
            System.out.println("  " + text(cell, R.id.artistNameTv) + " (" + text(cell, R.id.numberOfTracksTv) + ")");
        }
        // Album art loads on Glide's threads.
        Thread.sleep(1000);
        idle();

        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
