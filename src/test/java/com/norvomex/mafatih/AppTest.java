package com.norvomex.mafatih;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.TextView;

import com.norvomex.mafatih.app.SuraPage;
import com.norvomex.mafatih.splash.MenuActivity;
import com.norvomex.mafatih.splash.Splash;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Shared set-up: the phone's data folder as the installer leaves it, with no copied database, so
 * each test starts from the bundled one; and moving from screen to screen as the app does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The app copies its database under databases in this folder, so the path has to match the
     * app's package.
     */
    protected static final File DATA = new File("/data/data/com.norvomex.mafatih");
    /**
     * Lets lifecycle() find the controller of an opened screen. It is static, so it is cleared
     * before each test to drop screens from earlier tests.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> SCREENS = new HashMap<>();

    @Before
    public void installApp() {
        SCREENS.clear();
        DATA.mkdirs();
        // Without the copy, the app copies the bundled database afresh, so favourites or voice
        // paths set by one test do not reach the next.
        new File(DATA, "databases/mafatihdb-v4.db").delete();
    }

    /** Starts the app from its launcher screen and waits out the splash. */
    protected static MenuActivity startApp() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The splash starts the menu after more than 3400 ms and by 3500 ms (see SplashTest), so
        // this clears its delay.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        return (MenuActivity) next(splash);
    }

    /** From the menu, opens the item page of the first portion's item in the given row. */
    protected static SuraPage openItem(Activity menu, int row) {
        menu.findViewById(R.id.fehrest).performClick();
        Activity contents = next(menu);
        clickRow((ListView) contents.findViewById(R.id.partitionListView), 0);
        Activity items = next(contents);
        clickRow((ListView) items.findViewById(R.id.partitionListView), row);
        return (SuraPage) next(items);
    }

    /** Long-presses a row of a list and returns the dialog that opens. */
    protected static Dialog longPressRow(ListView list, int row) {
        // Calls the listener directly with a freshly made row view, so the row need not be laid
        // out on screen. Position and id are both the row index.
        list.getOnItemLongClickListener().onItemLongClick(list,
                list.getAdapter().getView(row, null, list), row, row);
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the toast shown last, plain or of the app's own toast layout. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no toast", toast);
        View view = toast.getView();
        // A toast with no view of its own is plain text. Otherwise the app's layout must hold a
        // TextView with id text.
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(R.id.text)).getText().toString();
    }

    /** Opens the screen that the given one has just started. */
    protected static Activity next(Activity from) {
        // Takes the intent off the queue, so each started screen is opened once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return open(intent);
    }

    protected static Activity open(Intent intent) {
        try {
            // Builds the class named in the intent and passes the intent to it. An intent without
            // an explicit component fails here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            SCREENS.put(screen.get(), screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The lifecycle of an opened screen, to leave it and come back as the phone does. */
    protected static ActivityController<? extends Activity> lifecycle(Activity screen) {
        // Null for screens not opened through open(), such as the splash.
        return SCREENS.get(screen);
    }

    /** Taps a row of a list as a user would. */
    protected static void clickRow(ListView list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /** The text a list shows in the given view of its given row. */
    protected static TextView rowText(ListView list, int row, int viewId) {
        return (TextView) list.getAdapter().getView(row, null, list).findViewById(viewId);
    }

    protected static void assertScreen(Class<?> expected, Activity actual) {
        assertEquals(expected, actual.getClass());
    }
}
