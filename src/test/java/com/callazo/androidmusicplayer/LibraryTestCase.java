/*
 * Adds screen-driving helpers shared by the artist, play-list and picker tests on top of
 * AppTestCase. Lists are read row by row through row(), which idles the looper first. Screens are
 * started by hand from the intents that Robolectric's shadow recorded for the screen that launched
 * them. startForResult only peeks at a request and returnResult consumes it, so for each request
 * the two must be called in that order.
 */
package com.callazo.androidmusicplayer;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.callazo.androidmusicplayer.utils.music.models.MusicDataHolder;
import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;
import com.callazo.androidmusicplayer.utils.music.playlist.PlayListRepository;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the artist, play-list and picker tests. */
abstract class LibraryTestCase extends AppTestCase {

    /**
     * Sets the text directly, with no key events or editor action.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** That text of each row of the list that has it, joined with ", ". */
    String texts(View list, int id) {
        // Rows that lack that view are skipped, and an empty list gives the empty string. row()
        // runs twice per row, and each run idles the looper.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) list).getAdapter().getItemCount(); i++) {
            if (row(list, i).findViewById(id) != null) {
                texts.add(text(row(list, i), id));
            }
        }
        return String.join(", ", texts);
    }

    /**
     * Reads the collapsing toolbar's title, not the activity's own title.
     */
    static String title(Activity screen) {
        return ((CollapsingToolbarLayout) screen.findViewById(R.id.toolbar_layout)).getTitle().toString();
    }

    void tap(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /**
     * The repository singleton, which restartProcess clears so that each test starts with a fresh
     * one.
     */
    static PlayListRepository store() {
        return PlayListRepository.getInstance();
    }

    /** The library's tracks at those positions of the loader's order. */
    static ArrayList<MusicInfo> tracks(int... positions) {
        // Positions index the library's full list, and a position past its end throws.
        ArrayList<MusicInfo> tracks = new ArrayList<>();
        for (int position : positions) {
            tracks.add(MusicDataHolder.getInstance().getData().getAllMusicInfo().get(position));
        }
        return tracks;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen the given one has just started, as Android would. */
    static <T extends Activity> T startNext(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call sees
        // the start after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Starts the screen that the given one has started for a result (request 1000). */
    static <T extends Activity> T startForResult(Activity from, Class<T> screen) {
        // Peeks instead of taking, so the request is left for returnResult to consume.
        ShadowActivity.IntentForResult request = shadowOf(from).peekNextStartedActivityForResult();
        assertEquals(1000, request.requestCode);
        return open(screen, request.intent);
    }

    /** Hands the finished screen's result to the one that started it. */
    void returnResult(Activity from, Activity finished) {
        // Takes the request that startForResult peeked at and feeds back the finished screen's
        // result code and data.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Taps that item of the popup menu shown last, as a tap on its row does. */
    @SuppressWarnings("unchecked")
    void clickPopupItem(int itemId) throws Exception {
        // The popup's window is added to WindowManagerGlobal's private view list, and the last
        // entry is the window shown most recently.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> windows = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
        ListView list = findList(windows.get(windows.size() - 1));
        for (int i = 0; i < list.getCount(); i++) {
            // Items are matched by menu item id, so an id that is not in the menu clicks nothing
            // and fails no assertion.
            if (((MenuItem) list.getItemAtPosition(i)).getItemId() == itemId) {
                // performItemClick runs the list's item listener as a tap would, and idle() then
                // lets its effects land.
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                idle();
            }
        }
    }

    private static ListView findList(View view) {
        // Searches children depth-first before the view itself, so the first ListView met in child
        // order wins; null means there is none at or below this view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return view instanceof ListView ? (ListView) view : null;
    }
}
