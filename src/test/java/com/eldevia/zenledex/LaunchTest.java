/*
 * Checks the launch flow: Splash shows a single image, starts nothing at first and finishes when
 * paused. The hand-over to Adim0 arrives later, so the test polls for it, then opens the menu with
 * that intent and expects two categories.
 */
package com.eldevia.zenledex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashShowsThenHandsOverToTheMainMenuAndFinishesWhenPaused() throws Exception {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        Splash splash = controller.get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ImageView);
        assertNull(shadowOf(splash).getNextStartedActivity());

        controller.pause();
        assertTrue(splash.isFinishing());

        Intent next = null;
        // Polls with real sleeps, up to 50 times 100 ms apart (five seconds), and never idles the
        // main looper.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(Adim0.class.getName(), next.getComponent().getClassName());
        Adim0 menu = Robolectric.buildActivity(Adim0.class, next).setup().get();
        assertEquals(2, ((GridView) menu.findViewById(R.id.GridView1)).getAdapter().getCount());
    }
}
