/*
 * Robolectric tests for Adim_Wallpaper, each opened with category 2 and one image name. A found
 * image is previewed, and the set button makes it the system wallpaper, scaled to the display's
 * pixel size. The screen then finishes and returns through Ads with its confirmation. A missing
 * image leaves both buttons without listeners and requests no banner ad. The back button leads to
 * Adim1 with the category's id and name.
 */
package com.eldevia.zenledex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * Only the image name varies; the category extras stay fixed so the back test can check that
     * they are passed on.
     */
    private static Adim_Wallpaper open(String data) {
        return open(new Intent(RuntimeEnvironment.getApplication(), Adim_Wallpaper.class).putExtra("katid", "2")
                .putExtra("katisim", "Duvar Kağıdı").putExtra("data", data).putExtra("dataisim", "Resim 4"));
    }

    private static Adim_Wallpaper open(Intent intent) {
        return Robolectric.buildActivity(Adim_Wallpaper.class, intent).setup().get();
    }

    @Test
    public void setsTheScaledImageAndConfirmsThroughAds() {
        Adim_Wallpaper screen = open("resim04.jpg");
        assertNotNull(((ImageView) screen.findViewById(R.id.preview)).getDrawable());

        screen.findViewById(R.id.action_wallyap).performClick();
        // The shadow records the bitmap that the screen gave WallpaperManager for the home screen.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        DisplayMetrics screenSize = screen.getResources().getDisplayMetrics();
        assertEquals(screenSize.widthPixels, wallpaper.getWidth());
        assertEquals(screenSize.heightPixels, wallpaper.getHeight());

        Intent ads = shadowOf(screen).getNextStartedActivity();
        assertEquals("resim04.jpg", ads.getStringExtra("data"));
        assertTrue(screen.isFinishing());
        assertEquals("Duvar kağıdı ayarlandı.", Screens.confirmedThroughAds(ads, Adim_Wallpaper.class));
    }

    @Test
    public void aMissingImageLeavesTheScreenWithoutListeners() {
        Adim_Wallpaper screen = open("yok.jpg");
        assertFalse(screen.findViewById(R.id.butona).hasOnClickListeners());
        assertFalse(screen.findViewById(R.id.action_wallyap).hasOnClickListeners());
        // The stubbed banner keeps the last request given to loadAd, so null means no ad was asked
        // for.
        assertNull(((AdView) screen.findViewById(R.id.adView)).request);
    }

    @Test
    public void backReturnsToTheList() {
        Adim_Wallpaper screen = open("resim01.jpg");
        screen.findViewById(R.id.butona).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Adim1.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("katid"));
        assertEquals("Duvar Kağıdı", next.getStringExtra("katisim"));
    }
}
