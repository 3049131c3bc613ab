/*
 * Checks that the splash waits out its delay, then opens the menu and finishes. At 3400 ms nothing
 * has been started, and 100 ms later the menu has been started and the splash is finishing.
 */
package com.norvomex.mafatih;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.norvomex.mafatih.splash.MenuActivity;
import com.norvomex.mafatih.splash.Splash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class SplashTest extends AppTest {

    @Test
    public void splashOpensTheMenuAfterItsDelayAndFinishes() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // This is just short of the delay, so the menu must not be started yet.
        ShadowLooper.idleMainLooper(3400, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertScreen(MenuActivity.class, next(splash));
        assertTrue(splash.isFinishing());
    }
}
