/*
 * Walks the contents screens from the menu down to an item page and checks what the bundled
 * database puts on each. The first portion leads straight to its items, while a grouped portion
 * goes through a group screen first. A direct SqlConnection query shows the database copy being
 * made on first use.
 */
package com.norvomex.mafatih;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvomex.mafatih.app.MyActivity;
import com.norvomex.mafatih.app.SuraPage;
import com.norvomex.mafatih.sql.SqlConnection;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

public class ContentsTest extends AppTest {

    /**
     * Opens the contents screen from the menu's fehrest button and checks that it is MyActivity,
     * so each test starts from the same list.
     */
    private Activity openContents() {
        Activity menu = startApp();
        menu.findViewById(R.id.fehrest).performClick();
        Activity contents = next(menu);
        assertScreen(MyActivity.class, contents);
        return contents;
    }

    private static ListView list(Activity screen) {
        return (ListView) screen.findViewById(R.id.partitionListView);
    }

    @Test
    public void firstPortionOpensItsItemsStraightAway() {
        Activity contents = openContents();
        assertEquals("ادعیه", rowText(list(contents), 0, R.id.suraItem).getText().toString());
        clickRow(list(contents), 0);
        Activity items = next(contents);
        assertScreen(MyActivity2.class, items);
        // The first portion holds two items in the bundled data.
        assertEquals(2, list(items).getCount());

        clickRow(list(items), 0);
        Activity page = next(items);
        assertScreen(SuraPage.class, page);
        assertEquals("دعای نور", ((TextView) page.findViewById(R.id.suraTitle)).getText().toString());

        ListView lines = (ListView) page.findViewById(R.id.verseListView);
        // The item has three lines. The second has no translation, so its trans view is hidden,
        // while the first and third show theirs.
        assertEquals(3, lines.getCount());
        assertTrue(rowText(lines, 0, R.id.verse).getText().toString().startsWith("يَا رَبَّ النُّورِ"));
        assertTrue(rowText(lines, 1, R.id.verse).getText().toString().startsWith("نَسْأَلُكَ"));
        assertEquals("ای پروردگار روشنایی، ما را راه بنما", rowText(lines, 0, R.id.trans).getText().toString());
        assertEquals(View.GONE, rowText(lines, 1, R.id.trans).getVisibility());
        assertEquals(View.VISIBLE, rowText(lines, 2, R.id.trans).getVisibility());
    }

    @Test
    public void groupedPortionLeadsThroughItsGroupToTheItem() {
        Activity contents = openContents();
        clickRow(list(contents), 1);
        Activity groups = next(contents);
        assertScreen(MyActivity2.class, groups);
        assertEquals("گروه دوم", rowText(list(groups), 1, R.id.suraItem).getText().toString());

        clickRow(list(groups), 1);
        Activity items = next(groups);
        // A group's items open in a third list screen, MyActivity3, not in MyActivity2 as for the
        // ungrouped portion.
        assertScreen(MyActivity3.class, items);
        assertEquals(1, list(items).getCount());
        assertEquals("زیارت دریا", rowText(list(items), 0, R.id.suraItem).getText().toString());

        clickRow(list(items), 0);
        Activity page = next(items);
        assertScreen(SuraPage.class, page);
        assertEquals("زیارت دریا", ((TextView) page.findViewById(R.id.suraTitle)).getText().toString());
        assertEquals(2, ((ListView) page.findViewById(R.id.verseListView)).getCount());
    }

    @Test
    public void firstUseCopiesTheBundledDatabase() {
        File copy = new File(DATA, "databases/mafatihdb-v4.db");
        // installApp deleted the copy before this test, so the file must appear only once
        // SqlConnection is used.
        assertFalse(copy.exists());
        SqlConnection con = new SqlConnection(RuntimeEnvironment.getApplication());
        // The first list that selectSuraList(1) returns holds the first portion's item names, in
        // order.
        assertEquals(Arrays.asList("دعای نور", "دعای باران"), con.selectSuraList(1).get(0));
        assertTrue(copy.exists());
    }
}
