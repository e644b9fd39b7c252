/*
 * Tests Adim1, the list screen for one category. Offline, katid "1" lists five melodies and "2"
 * lists ten wallpapers; a tap passes the category and the pick's file and title on, and finishes
 * the list. An unknown katid leaves the grid without an adapter. Online, a tap goes either to Ads
 * or straight to the target, and both the back key and the back button return to Adim0.
 */
package com.eldevia.zenledex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {
    private static Adim1 open(String katid, String katisim) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Adim1.class)
                .putExtra("katid", katid).putExtra("katisim", katisim);
        return Robolectric.buildActivity(Adim1.class, intent).setup().get();
    }

    private static Intent tap(Adim1 list, int position) {
        // performItemClick fires the grid's item listener the way a user tap would. Every tap
        // finishes the list, which is checked before the started intent is read.
        shadowOf((GridView) list.findViewById(R.id.GridView1)).performItemClick(position);
        assertTrue(list.isFinishing());
        return shadowOf(list).getNextStartedActivity();
    }

    private static void assertLeadsTo(Class<?> screen, String katid, String katisim, String data, String dataisim, Intent next) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(katid, next.getStringExtra("katid"));
        assertEquals(katisim, next.getStringExtra("katisim"));
        assertEquals(data, next.getStringExtra("data"));
        assertEquals(dataisim, next.getStringExtra("dataisim"));
    }

    @Test
    public void listsTheCategoryAndOpensThePickOffline() {
        Screens.offline();

        Adim1 melodies = open("1", "Melodi");
        assertEquals("Melodi", ((TextView) melodies.findViewById(R.id.header_text)).getText().toString());
        GridView grid = melodies.findViewById(R.id.GridView1);
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("Masal Gibi", ((TextView) grid.getAdapter().getView(3, null, grid).findViewById(R.id.grid_txt)).getText().toString());
        // Position 3 is the fourth melody; its file name and title both travel as extras.
        assertLeadsTo(Adim_Melodi.class, "1", "Melodi", "masalgibix.mp3", "Masal Gibi", tap(melodies, 3));

        Adim1 wallpapers = open("2", "Duvar Kağıdı");
        assertEquals(10, ((GridView) wallpapers.findViewById(R.id.GridView1)).getAdapter().getCount());
        // Position 9 is the last wallpaper, numbered 10.
        assertLeadsTo(Adim_Wallpaper.class, "2", "Duvar Kağıdı", "resim10.jpg", "Resim 10", tap(wallpapers, 9));

        // An unknown category gets no adapter at all, so getAdapter returns null instead of an
        // empty adapter.
        assertNull(((GridView) open("7", "Yedi").findViewById(R.id.GridView1)).getAdapter());
    }

    @Test
    public void onlineAPickGoesThroughAdsOnADrawOfTwo() {
        for (String katid : new String[] {"1", "2"}) {
            Set<String> screens = new HashSet<>();
            // The route is drawn at random, so taps repeat until both outcomes appear. The 300
            // tries bound the loop, and the set assertion fails if either outcome never came up.
            for (int i = 0; i < 300 && screens.size() < 2; i++) {
                Intent next = tap(open(katid, "K"), 0);
                assertEquals(katid, next.getStringExtra("katid"));
                // Position 0 is the first item of each category, whichever screen is chosen.
                assertEquals(katid.equals("1") ? "jenerikv2x.mp3" : "resim01.jpg", next.getStringExtra("data"));
                screens.add(next.getComponent().getClassName());
            }
            String target = (katid.equals("1") ? Adim_Melodi.class : Adim_Wallpaper.class).getName();
            assertEquals(Set.of(Ads.class.getName(), target), screens);
        }
    }

    @Test
    public void backByKeyOrButtonReturnsToTheMenu() {
        Adim1 list = open("1", "Melodi");
        // Sends a full press, down then up, as a real key would.
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(Adim0.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());

        list = open("2", "Duvar Kağıdı");
        list.findViewById(R.id.butona).performClick();
        assertEquals(Adim0.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
