/*
 * Checks the search dialog opened from a contents list: searching by line text or by item name,
 * the results screen, and what opening a result does. Each test opens the dialog from the first
 * contents screen, held in the contents field, and reads from there the screen the search started.
 * An empty word or a word with no match starts no screen.
 */
package com.norvomex.mafatih;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvomex.mafatih.app.SearchDialog;
import com.norvomex.mafatih.app.SearchResult;
import com.norvomex.mafatih.app.SuraPage;
import com.norvomex.mafatih.app.VerseOption;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class SearchTest extends AppTest {

    /**
     * Set by openSearch; the results screen is started from it, so next(contents) finds it.
     */
    private Activity contents;

    private Dialog openSearch() {
        Activity menu = startApp();
        menu.findViewById(R.id.fehrest).performClick();
        contents = next(menu);
        contents.findViewById(R.id.search).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SearchDialog);
        return dialog;
    }

    /**
     * Types the word and presses the dialog's search button, which shares its id with the contents
     * screen's search button.
     */
    private static void search(Dialog dialog, String word) {
        ((EditText) dialog.findViewById(R.id.searchText)).setText(word);
        dialog.findViewById(R.id.search).performClick();
    }

    private static ListView results(Activity screen) {
        assertScreen(SearchResult.class, screen);
        return (ListView) screen.findViewById(R.id.searchListView);
    }

    @Test
    public void lineSearchOpensTheItemAtTheHighlightedLine() {
        // The single result opens the item with its ninth line, index 8, highlighted and scrolled
        // into place.
        search(openSearch(), "العطشى 9");
        Activity found = next(contents);
        ListView list = results(found);
        assertEquals(1, list.getCount());

        clickRow(list, 0);
        Activity page = next(found);
        assertScreen(SuraPage.class, page);
        // The page scrolls to the matched line over time. A hundred 16 ms frames, 1.6 seconds in
        // all, let that finish before positions are read.
        for (int frame = 0; frame < 100; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertEquals("دعای باران", ((TextView) page.findViewById(R.id.suraTitle)).getText().toString());
        ListView lines = (ListView) page.findViewById(R.id.verseListView);
        int highlight = page.getResources().getColor(R.color.itemListBackground);
        assertEquals(highlight, ((ColorDrawable) lines.getAdapter().getView(8, null, lines).getBackground()).getColor());
        // Other lines have no background, so only the matched one stands out.
        assertNull(lines.getAdapter().getView(7, null, lines).getBackground());
        View matched = lines.getChildAt(8 - lines.getFirstVisiblePosition());
        // After the scroll, the matched line's top sits 70 pixels below the list's top.
        assertEquals(70, matched.getTop());
    }

    @Test
    public void nameSearchListsTheItemAndOpensIt() {
        Dialog dialog = openSearch();
        // type2 switches the search from line text to item names.
        dialog.findViewById(R.id.type2).performClick();
        search(dialog, "دریا");
        Activity found = next(contents);
        ListView list = results(found);
        assertEquals(1, list.getCount());
        assertEquals("زیارت دریا", rowText(list, 0, R.id.verse).getText().toString());

        clickRow(list, 0);
        Activity page = next(found);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("زیارت دریا", ((TextView) page.findViewById(R.id.suraTitle)).getText().toString());
    }

    @Test
    public void longPressOnAResultOpensTheLineOptions() {
        search(openSearch(), "الجبل");
        ListView list = results(next(contents));
        // This word matches three lines. A long press on a result gives the same options dialog as
        // on an item page.
        assertEquals(3, list.getCount());
        assertTrue(longPressRow(list, 1) instanceof VerseOption);
    }

    @Test
    public void searchHandsOnTheNamesOfTheListItIsOpenedFrom() {
        search(openSearch(), "الشجر");
        // From the contents screen, the names handed on are the first portion's items. From a
        // group screen, below, they are the group names.
        assertEquals(Arrays.asList("دعای نور", "دعای باران"),
                shadowOf(contents).getNextStartedActivity().getStringArrayListExtra("suraListName"));

        clickRow((ListView) contents.findViewById(R.id.partitionListView), 1);
        Activity groups = next(contents);
        groups.findViewById(R.id.search).performClick();
        search(ShadowDialog.getLatestDialog(), "الشجر");
        assertEquals(Arrays.asList("گروه نخست", "گروه دوم"),
                shadowOf(groups).getNextStartedActivity().getStringArrayListExtra("suraListName"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void textIsScaledOnceOnADenseScreen() {
        search(openSearch(), "الشجر");
        Activity found = next(contents);
        ListView list = results(found);
        // xhdpi has a density of 2, so the default 18 shows as 36 pixels. One zoom step on the
        // page gives 2 * 20 = 40, scaled once and not twice.
        assertEquals(2 * 18, rowText(list, 0, R.id.verse).getTextSize(), 0.01);

        clickRow(list, 0);
        Activity page = next(found);
        page.findViewById(R.id.zoomIn).performClick();
        ListView lines = (ListView) page.findViewById(R.id.verseListView);
        assertEquals(2 * (18 + 2), rowText(lines, 0, R.id.verse).getTextSize(), 0.01);
    }

    @Test
    public void emptyWordDoesNothingAndTheButtonStaysUsable() {
        Dialog dialog = openSearch();
        search(dialog, "");
        // An empty word starts nothing and shows no alert, and a second search from the same
        // dialog still works.
        assertNull(shadowOf(contents).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        search(dialog, "الشجر");
        assertEquals(2, results(next(contents)).getCount());
    }

    @Test
    public void noMatchShowsTheNotFoundAlert() {
        search(openSearch(), "zzz");
        // No match starts no screen and shows an alert whose title says so.
        assertNull(shadowOf(contents).getNextStartedActivity());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("موردی یافت نشد.", shadowOf(alert).getTitle().toString());
    }
}
