/*
 * Tests the music picker's three tabs (all tracks, the artist grid and play lists), its search,
 * back navigation, and the picked-track holder's sessions. The picker's content is whatever
 * fragment sits in pickerContainer, so shown() reads it again after every step instead of keeping
 * a view. PickedMusicDataHolder is a singleton that restartProcess releases after each test.
 */
package com.callazo.androidmusicplayer;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.callazo.androidmusicplayer.main.playlist.add.AddPlayListActivity;
import com.callazo.androidmusicplayer.main.playlist.add.pick.MusicPickerActivity;
import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;
import com.callazo.androidmusicplayer.utils.music.models.PickedMusicDataHolder;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PickerTest extends LibraryTestCase {

    /** J8: all tracks with add-all, an artist's, a play list's, search by artist or title; a tap toggles a pick. */
    @Test
    public void pickerListsAndSearches() throws Exception {
        // Loads the library first, because tracks() and the picker's lists read it.
        startMain();
        store().createPlayList("Orchard", tracks(7, 6));
        MusicPickerActivity picker = Robolectric.buildActivity(MusicPickerActivity.class).setup().get();
        // Row 0 of the all-tracks list is the add-all row, so row 1 is the first track, and a
        // second tap unpicks it.
        click(row(shown(picker), 1));
        assertTrue(picked(row(shown(picker), 1)));
        click(row(shown(picker), 1));
        assertFalse(picked(row(shown(picker), 1)));

        tab(picker, 1);
        // Row 1 of the artist grid is Dune Radio, whose list shows its two tracks.
        click(row(shown(picker), 1));
        assertEquals("Copper Sky, Orbit Song", texts(shown(picker), R.id.trackNameTv));
        // Row 1 of this list is Orbit Song, position 2, as the final picked order confirms.
        click(row(shown(picker), 1));
        assertTrue(picked(row(shown(picker), 1)));
        tab(picker, 2);
        assertEquals("Orchard", texts(shown(picker), R.id.playListNameTv));
        assertEquals("2 songs", texts(shown(picker), R.id.numberOfTracksTv));
        // The play-list tab holds only Orchard at row 0, and opening it lists its two tracks.
        click(row(shown(picker), 0));
        assertEquals("Field Notes, Night Ferry", texts(shown(picker), R.id.trackNameTv));

        search(picker, "mira");
        assertEquals("Paper Lanterns, Slow Tide, Windmill Waltz", texts(results(picker), R.id.trackNameTv));
        search(picker, "ferry");
        assertEquals("Night Ferry", texts(results(picker), R.id.trackNameTv));
        search(picker, "memo"); // only an unknown artist's title holds it, and the loader leaves those out
        // An empty result shows noResultContainer in the shown fragment, not just an empty list.
        assertEquals(View.VISIBLE, shown(picker).findViewById(R.id.noResultContainer).getVisibility());
        search(picker, "zzz");
        assertEquals(View.VISIBLE, shown(picker).findViewById(R.id.noResultContainer).getVisibility());
        assertEquals("No results for 'zzz'", text(shown(picker), R.id.noResultMessageTv));

        tab(picker, 0);
        click(row(shown(picker), 0)); // add all
        tap(picker, R.id.headerCompleteIv);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Picks keep the order they were made in: position 2 from the artist tab comes first, then
        // add-all appends the rest in loader order and skips 2, so no track is held twice.
        assertEquals(tracks(2, 0, 1, 3, 4, 5, 6, 7), PickedMusicDataHolder.getInstance().getPickedMusicList());
    }

    /** J8: back goes up one level, and at the picker's root drops the new picks (done: AddPlayListTest). */
    @Test
    public void backAtRootDropsThePicks() throws Exception {
        startMain();
        AddPlayListActivity add = Robolectric.buildActivity(AddPlayListActivity.class).setup().get();
        tap(add, R.id.addMusicContainer);
        MusicPickerActivity picker = startForResult(add, MusicPickerActivity.class);
        // Row 3 of all tracks becomes a pick, and then row 2 of the artist grid opens an artist's
        // list one level down.
        click(row(shown(picker), 3));
        tab(picker, 1);
        click(row(shown(picker), 2));
        tap(picker, R.id.headerBackIv);
        // The first back only leaves the artist's list.
        assertFalse(picker.isFinishing());
        tap(picker, R.id.headerBackIv);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        returnResult(add, picker);
        // The canceled session's pick is dropped, so the add screen's list is empty and texts()
        // gives "".
        assertEquals("", texts(add.findViewById(R.id.addedMusicRv), R.id.trackNameTv));
    }

    /** New picks stay apart until the picker completes; canceled ones are dropped; no track twice. */
    @Test
    public void pickerSessionsAndDuplicates() {
        PickedMusicDataHolder holder = PickedMusicDataHolder.getInstance();
        MusicInfo a = new MusicInfo(1, "a", "t", "x", 1);
        MusicInfo b = new MusicInfo(2, "a", "t", "x", 1);
        MusicInfo c = new MusicInfo(3, "a", "t", "x", 1);
        // Before any session starts, a and a copy of it with the same id are added.
        holder.add(a);
        holder.add(new MusicInfo(1, "a", "t", "x", 1));
        holder.pickerActivityStarted();
        holder.add(a);
        holder.add(b);
        holder.add(b);
        // Neither the repeated a nor the second b raises the size past 1.
        assertEquals(1, holder.size());
        // Canceling drops b, the only new pick of that session, and keeps a.
        holder.pickerActivityCanceled();
        assertEquals(Arrays.asList(a), holder.getPickedMusicList());
        holder.pickerActivityStarted();
        holder.add(c);
        holder.add(b);
        // A pick removed within the session never reaches the completed list.
        holder.remove(c);
        holder.pickerActivityCompleted();
        assertEquals(Arrays.asList(a, b), holder.getPickedMusicList());
    }

    /** The view on top of the picker's container. */
    private View shown(MusicPickerActivity picker) {
        idle();
        // Idles first, so a change of tab or row has swapped the fragment before it is read.
        return picker.getSupportFragmentManager().findFragmentById(R.id.pickerContainer).getView();
    }

    private View results(MusicPickerActivity picker) {
        return shown(picker).findViewById(R.id.searchResultRv);
    }

    private void tab(MusicPickerActivity picker, int position) {
        ((TabLayout) picker.findViewById(R.id.pickerTabLayout)).getTabAt(position).select();
    }

    private void search(MusicPickerActivity picker, String keyword) {
        EditText search = picker.findViewById(R.id.searchEt);
        search.setText(keyword);
        // Fires the search action as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static boolean picked(View row) {
        return ((CheckBox) row.findViewById(R.id.pickCb)).isChecked();
    }
}
