// Stand-in for the phone's media provider (MediaStore, authority "media"): serves the audio rows of
// stubdevice/tracks.csv from an in-memory SQLite table, running each query's own projection,
// selection and sort order, and each track's album art (stubdevice/art/<id>.png). Read only.
package stubdevice;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StubMediaProvider extends ContentProvider {

    private static final int TRACKS = 1;
    private static final int TRACK = 2;
    private static final int ALBUM_ART = 3;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI("media", "external/audio/media", TRACKS);
        MATCHER.addURI("media", "external/audio/media/#", TRACK);
        MATCHER.addURI("media", "external/audio/media/#/albumart", ALBUM_ART);
    }

    // The table of the last provider created; each install closes the previous test's one.
    private static SQLiteDatabase lastDb;

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        if (lastDb != null) {
            lastDb.close();
        }
        db = SQLiteDatabase.create(null);
        lastDb = db;
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, album TEXT,"
                + " duration INTEGER)");
        for (String[] track : StubDevice.tracks()) {
            db.execSQL("INSERT INTO audio VALUES (?, ?, ?, ?, ?)", new Object[]{Long.parseLong(track[0]),
                    track[1], track[2], track[3], track[4].isEmpty() ? null : Long.valueOf(track[4])});
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        switch (MATCHER.match(uri)) {
            case TRACKS:
                break;
            case TRACK:
                selection = "_id = " + Long.parseLong(uri.getLastPathSegment())
                        + (selection == null ? "" : " AND (" + selection + ")");
                break;
            default:
                // Other media tables, such as the image thumbnails Glide asks for before opening
                // the album art, are empty here.
                return new MatrixCursor(projection != null ? projection : new String[]{"_id"});
        }
        return db.query("audio", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != ALBUM_ART) {
            throw new FileNotFoundException("No file at " + uri);
        }
        String id = uri.getPathSegments().get(3);
        File file;
        try (InputStream in = StubMediaProvider.class.getResourceAsStream("/stubdevice/art/" + id + ".png")) {
            if (in == null) {
                throw new FileNotFoundException("No album art for " + uri);
            }
            // A copy of its own for each open: Glide opens the same art on several threads at once,
            // and one shared file could be read while another open rewrites it.
            file = File.createTempFile("stubdevice-albumart-" + id + "-", ".png", getContext().getCacheDir());
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new FileNotFoundException(e.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case TRACKS:
                return "vnd.android.cursor.dir/audio";
            case TRACK:
                return "audio/mpeg";
            case ALBUM_ART:
                return "image/png";
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The stand-in media library is read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The stand-in media library is read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The stand-in media library is read only");
    }
}
