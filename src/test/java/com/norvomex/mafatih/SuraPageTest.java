/*
 * Checks an item page's own controls: text zoom and its limits, the lock screen being kept off
 * while the page is shown, the checkpoint that the menu's bookmark reopens, and the tap bar. Zoom
 * and checkpoint are stored in the checkPoint shared preferences, so they carry over from one page
 * to the next.
 */
package com.norvomex.mafatih;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.michaldrabik.tapbarmenulib.TapBarMenu;
import com.norvomex.mafatih.app.SuraPage;
import com.norvomex.mafatih.splash.MenuActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class SuraPageTest extends AppTest {

    /**
     * These are the preferences the page writes zoom and checkpoint to.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("checkPoint", Context.MODE_PRIVATE);
    }

    private static float lineSize(Activity page) {
        ListView lines = (ListView) page.findViewById(R.id.verseListView);
        return rowText(lines, 0, R.id.verse).getTextSize();
    }

    @Test
    public void zoomStepsByTwoAndIsKeptForTheNextOpening() {
        MenuActivity menu = startApp();
        SuraPage page = openItem(menu, 0);
        float size = lineSize(page);

        page.findViewById(R.id.zoomIn).performClick();
        // The stored zoom is an offset from the default size in steps of 2, so one step in gives
        // 2.
        assertEquals(2, prefs().getInt("zoom", 0));
        assertEquals(size + 2, lineSize(page), 0.01);
        // A page opened afterwards reads the stored offset, so it starts at the larger size too.
        assertEquals(size + 2, lineSize(openItem(menu, 0)), 0.01);

        page.findViewById(R.id.zoomOut).performClick();
        // Two steps out from +2 reach -2, and the shown size follows.
        page.findViewById(R.id.zoomOut).performClick();
        assertEquals(-2, prefs().getInt("zoom", 0));
        assertEquals(size - 2, lineSize(page), 0.01);
    }

    @Test
    public void lockScreenIsKeptOffOnlyWhileThePageIsShown() {
        SuraPage page = openItem(startApp(), 0);
        KeyguardManager.KeyguardLock lock = ((KeyguardManager) page.getSystemService(Context.KEYGUARD_SERVICE))
                .newKeyguardLock("test");
        // The page disables the keyguard while it is shown. Stopping the page enables it again,
        // and coming back disables it.
        assertFalse(shadowOf(lock).isEnabled());
        lifecycle(page).pause().stop();
        assertTrue(shadowOf(lock).isEnabled());
        lifecycle(page).restart().start().resume();
        assertFalse(shadowOf(lock).isEnabled());
    }

    @Test
    public void zoomStopsAtItsLimitsWithAToast() {
        // 14 is the upper limit: a step in is refused with a toast, and the stored value stays.
        prefs().edit().putInt("zoom", 14).commit();
        MenuActivity menu = startApp();
        SuraPage page = openItem(menu, 0);
        page.findViewById(R.id.zoomIn).performClick();
        assertEquals("حداکثر بزرگنمایی", lastToast());
        assertEquals(14, prefs().getInt("zoom", 0));

        // -12 is the lower limit: a step out is refused, and the size stays unchanged as well.
        prefs().edit().putInt("zoom", -12).commit();
        page = openItem(menu, 0);
        float size = lineSize(page);
        page.findViewById(R.id.zoomOut).performClick();
        assertEquals("بیشتر از حد مجاز", lastToast());
        assertEquals(-12, prefs().getInt("zoom", 0));
        assertEquals(size, lineSize(page), 0.01);
    }

    @Test
    public void checkpointIsReopenedByTheMenusBookmark() {
        MenuActivity menu = startApp();
        menu.findViewById(R.id.bookmark).performClick();
        // With no stored checkpoint, the bookmark only warns.
        assertEquals("نشانه گذاری وجود ندارد", lastToast());

        SuraPage page = openItem(menu, 1);
        ListView lines = (ListView) page.findViewById(R.id.verseListView);
        lines.setSelection(5);
        // Lets the selection take effect before the checkpoint reads the first visible line.
        ShadowLooper.idleMainLooper();
        View checkPoint = page.findViewById(R.id.checkPoint);
        checkPoint.performClick();
        assertEquals(R.drawable.tag2, shadowOf(checkPoint.getBackground()).getCreatedFromResId());
        // Saves item id 2, line index 5 and checkType 1, and the tag icon changes to tag2.
        assertEquals(2, prefs().getInt("suraID", 0));
        assertEquals(5, prefs().getInt("index", 0));
        assertEquals(1, prefs().getInt("checkType", 0));

        menu.findViewById(R.id.bookmark).performClick();
        Activity reopened = next(menu);
        assertScreen(SuraPage.class, reopened);
        ShadowLooper.idleMainLooper();
        assertEquals("دعای باران", ((TextView) reopened.findViewById(R.id.suraTitle)).getText().toString());
        // The reopened page scrolls back to line index 5.
        assertEquals(5, ((ListView) reopened.findViewById(R.id.verseListView)).getFirstVisiblePosition());
    }

    @Test
    public void tapBarOpensAndClosesAndReachesTheAppList() {
        SuraPage page = openItem(startApp(), 0);
        TapBarMenu bar = (TapBarMenu) page.findViewById(R.id.tapBarMenu1);
        View appList = page.findViewById(R.id.appa);
        // The bar starts closed with its items hidden. A tap shows them, and a second tap hides
        // them again.
        assertFalse(appList.isShown());
        bar.performClick();
        assertTrue(appList.isShown());
        appList.performClick();
        assertEquals("App list", lastToast());
        bar.performClick();
        assertFalse(appList.isShown());
    }
}
