/*
 * Checks the line options dialog that a long press opens on an item page: adding a line to
 * favorites, listing and removing it on the favorites screen, and sharing the line. Favorites are
 * kept across screens, so a line added on one page shows up when the menu later opens favorites.
 */
package com.norvomex.mafatih;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvomex.mafatih.app.Favorites;
import com.norvomex.mafatih.app.SuraPage;
import com.norvomex.mafatih.app.VerseOption;
import com.norvomex.mafatih.splash.MenuActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class LineOptionsTest extends AppTest {

    private static ListView lines(Activity page) {
        return (ListView) page.findViewById(R.id.verseListView);
    }

    /**
     * Opens favorites from the menu's fav button. The night extra the menu passes is checked as
     * true before the screen is built.
     */
    private static Favorites openFavorites(MenuActivity menu) {
        menu.findViewById(R.id.fav).performClick();
        Intent intent = shadowOf(menu).peekNextStartedActivity();
        assertTrue(intent.getBooleanExtra("night", false));
        return (Favorites) next(menu);
    }

    private static ListView favoritesList(Favorites favorites) {
        return (ListView) favorites.findViewById(R.id.favoritesList);
    }

    @Test
    public void addedLineIsListedInFavoritesAndOpensItsItem() {
        MenuActivity menu = startApp();
        SuraPage page = openItem(menu, 0);
        // Row 2 is the third line of the first item.
        Dialog options = longPressRow(lines(page), 2);
        assertTrue(options instanceof VerseOption);
        // A line not yet in favorites offers adding but not removing, so disFavor is hidden.
        assertEquals(View.GONE, options.findViewById(R.id.disFavor).getVisibility());
        options.findViewById(R.id.favorites).performClick();
        // Choosing an option closes the dialog.
        assertFalse(options.isShowing());
        assertEquals("به لیست علاقه مندی ها اضافه شد.", lastToast());

        Favorites favorites = openFavorites(menu);
        ListView list = favoritesList(favorites);
        assertEquals(1, list.getCount());
        assertTrue(rowText(list, 0, R.id.verse).getText().toString().startsWith("وَاجْعَلْ"));

        // Tapping a favorite opens the item it came from, here the first item.
        clickRow(list, 0);
        Activity opened = next(favorites);
        assertScreen(SuraPage.class, opened);
        assertEquals("دعای نور", ((TextView) opened.findViewById(R.id.suraTitle)).getText().toString());
    }

    @Test
    public void removingTheLastFavoriteLeavesTheNoneText() {
        MenuActivity menu = startApp();
        SuraPage page = openItem(menu, 0);
        longPressRow(lines(page), 0).findViewById(R.id.favorites).performClick();
        // Once the line is a favorite, the dialog hides the add option.
        Dialog again = longPressRow(lines(page), 0);
        assertEquals(View.GONE, again.findViewById(R.id.favorites).getVisibility());

        Favorites favorites = openFavorites(menu);
        Dialog options = longPressRow(favoritesList(favorites), 0);
        options.findViewById(R.id.disFavor).performClick();
        // Queued work on the main looper is run before the screen is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.noneFavorites).getVisibility());
        assertEquals(View.GONE, favoritesList(favorites).getVisibility());
        // A freshly opened favorites screen also shows the none text, so the removal reached the
        // stored list and not only this screen.
        assertEquals(View.VISIBLE, openFavorites(menu).findViewById(R.id.noneFavorites).getVisibility());
    }

    @Test
    public void noFavoritesShowsTheNoneText() {
        Favorites favorites = openFavorites(startApp());
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.noneFavorites).getVisibility());
        assertEquals(View.GONE, favoritesList(favorites).getVisibility());
    }

    @Test
    public void shareSendsTheItemsNameAndTheLineAndCancelCloses() {
        SuraPage page = openItem(startApp(), 0);
        Dialog options = longPressRow(lines(page), 0);
        options.findViewById(R.id.shareVerse).performClick();
        // Sharing starts a chooser that wraps a send intent. That intent's text holds the item's
        // name and the line, and its subject is fixed.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("دعای نور"));
        assertTrue(text, text.contains("يَا رَبَّ النُّورِ اهْدِنَا"));
        assertEquals("مفاتیح", send.getStringExtra(Intent.EXTRA_SUBJECT));

        options.findViewById(R.id.cancel).performClick();
        assertFalse(options.isShowing());
    }
}
