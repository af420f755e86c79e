/*
 * Checks the main screen right after startMain: the track order, the first row's texts, the artist
 * count, the play-list grid, the hidden player, and that the add button starts the new-list screen
 * for a result.
 */
package com.callazo.androidmusicplayer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.callazo.androidmusicplayer.main.MainActivity;
import com.callazo.androidmusicplayer.main.playlist.add.AddPlayListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J1: the main screen after the library load. */
public class MainScreenTest extends AppTestCase {

    @Test
    public void startShowsTheLoadedLibrary() throws Exception {
        MainActivity main = startMain().get();

        // Artist ascending, file order within an artist; 5 (<unknown> artist) and 8 (a call) left out.
        RecyclerView tracks = main.findViewById(R.id.tracksRv);
        // getItemId gives each row's music id, so the order is read from the adapter without
        // laying out every row.
        long[] ids = new long[tracks.getAdapter().getItemCount()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = tracks.getAdapter().getItemId(i);
        }
        assertArrayEquals(new long[]{9, 3, 7, 1, 4, 10, 2, 6}, ids);
        View first = row(tracks, 0);
        assertEquals("Quiet Engine", ((TextView) first.findViewById(R.id.trackNameTv)).getText().toString());
        assertEquals("Aster Lane", ((TextView) first.findViewById(R.id.artistNameTv)).getText().toString());

        assertEquals(4, ((RecyclerView) main.findViewById(R.id.artistRv)).getAdapter().getItemCount());
        assertNotNull(((RecyclerView) main.findViewById(R.id.playListRv)).getAdapter());
        // The bottom-sheet player stays gone until something plays.
        assertEquals(View.GONE, main.findViewById(R.id.bottomSheet).getVisibility());

        click(main.findViewById(R.id.addPlayList));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AddPlayListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1000, started.requestCode);
        // The screen is started for request 1000, the code that the other tests' startForResult
        // expects, and carries no "data" extra.
        assertFalse(started.intent.hasExtra("data"));
    }
}
