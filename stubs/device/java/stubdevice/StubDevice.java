// Stand-in for the phone's parts that Robolectric lacks: its audio library (StubMediaProvider, with
// the tracks in stubdevice/tracks.csv and their album art) and the media info Robolectric's
// ShadowMediaPlayer needs to play those tracks. install() sets both up; call it once per test.
package stubdevice;

import android.content.Context;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class StubDevice {

    private StubDevice() {
    }

    /**
     * Registers the media provider for the authority "media" and gives each track's URI
     * (content://media/external/audio/media/<id>) its duration for MediaPlayer. Robolectric resets
     * both between tests, so each test (or the app start) calls this again.
     */
    public static void install() {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(StubMediaProvider.class, "media");
        for (String[] track : tracks()) {
            if (!track[4].isEmpty()) {
                Uri uri = Uri.parse("content://media/external/audio/media/" + track[0]);
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri),
                        new ShadowMediaPlayer.MediaInfo(Integer.parseInt(track[4]), 0));
            }
        }
    }

    /**
     * Every row of the data file in file order, including those the app's loader leaves out:
     * {_id, title, artist, album, duration in ms ("" for none)}.
     */
    public static List<String[]> tracks() {
        List<String[]> tracks = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                StubDevice.class.getResourceAsStream("/stubdevice/tracks.csv"), "UTF-8"))) {
            reader.readLine(); // the column names
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty()) {
                    tracks.add(line.split(",", -1));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return tracks;
    }
}
