/*
 * Checks the menu's buttons and its back handling. Info opens the info screen, and the app-list
 * and exit buttons go through Pandora, whose toasts show they were reached. A second back press
 * exits only if it comes soon after the first.
 */
package com.norvomex.mafatih;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.norvomex.mafatih.splash.InfoActiivty;
import com.norvomex.mafatih.splash.MenuActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class MenuTest extends AppTest {

    @Test
    public void infoOpensTheInfoText() {
        MenuActivity menu = startApp();
        menu.findViewById(R.id.info).performClick();
        Activity info = next(menu);
        assertScreen(InfoActiivty.class, info);
        assertEquals(info.getString(R.string.info),
                ((TextView) info.findViewById(R.id.infoText)).getText().toString());
    }

    @Test
    public void appListButtonReachesTheAppList() {
        MenuActivity menu = startApp();
        menu.findViewById(R.id.appp).performClick();
        assertEquals("App list", lastToast());
    }

    @Test
    public void exitButtonClosesTheTask() {
        MenuActivity menu = startApp();
        // The button with id search acts as exit: it finishes the menu and shows the end splash.
        menu.findViewById(R.id.search).performClick();
        assertTrue(menu.isFinishing());
        assertEquals("End splash", lastToast());
    }

    @Test
    public void backTwiceWithinTheWindowExits() {
        MenuActivity menu = startApp();
        menu.onBackPressed();
        assertEquals("برای خروج دوباره فشار دهید.", lastToast());
        assertFalse(menu.isFinishing());
        // The second press comes 1000 ms after the first, inside the window, so the menu finishes.
        // At 1500 ms, in the next test, it does not.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backAgainAfterTheWindowOnlyWarns() {
        MenuActivity menu = startApp();
        menu.onBackPressed();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        menu.onBackPressed();
        assertFalse(menu.isFinishing());
    }
}
