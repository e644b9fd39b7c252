/*
 * Tests Adim0, the main menu. Besides the category grid and its taps, it covers the copying of the
 * bundled database and the counter kept in it. That counter drives the first dialogs: a permission
 * notice, then a rating prompt, and nothing for later values or offline. The exit dialog, which
 * ends the process, and the share button are covered too.
 */
package com.eldevia.zenledex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.zenledex.ui.AssetDatabaseHelper;

import java.io.File;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Adim0 launch() {
        return Robolectric.buildActivity(Adim0.class).setup().get();
    }

    private void setCounter(String kac) {
        // Writes the counter through the app's own helper before launch reads it.
        new AssetDatabaseHelper(context).saveCounter(kac);
    }

    private String counter() {
        // Reads the counter from the database file directly and read-only, so the check sees what
        // is actually stored on disk.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("Dbde.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor row = db.rawQuery("SELECT kac FROM sayac WHERE _id=1", null)) {
            row.moveToFirst();
            return row.getString(0);
        }
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling after the click runs whatever the button handler posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuListsBothCategoriesAndATapOpensItsList() {
        Screens.offline();
        Adim0 menu = launch();
        assertEquals("Zenledex", ((TextView) menu.findViewById(R.id.header_text)).getText().toString());
        for (int id : new int[] {R.id.butonc, R.id.butond, R.id.butone, R.id.butonf}) {
            // Four of the header buttons stay hidden on this screen.
            assertEquals(View.INVISIBLE, menu.findViewById(id).getVisibility());
        }
        assertEquals(R.drawable.blist, shadowOf(menu.findViewById(R.id.butona).getBackground()).getCreatedFromResId());

        GridView grid = menu.findViewById(R.id.GridView1);
        String[] names = {"Melodi", "Duvar Kağıdı"};
        int[] icons = {R.drawable.anabt1, R.drawable.anabt2};
        assertEquals(2, grid.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            assertEquals(names[i], ((TextView) item.findViewById(R.id.grid_txt)).getText().toString());
            assertEquals(icons[i], shadowOf(((ImageView) item.findViewById(R.id.grid_img)).getDrawable()).getCreatedFromResId());
        }

        for (int i = 0; i < 2; i++) {
            // Each tap finishes the menu, so the second tap needs a fresh launch.
            Adim0 screen = i == 0 ? menu : launch();
            shadowOf((GridView) screen.findViewById(R.id.GridView1)).performItemClick(i);
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(Adim1.class.getName(), next.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), next.getStringExtra("katid"));
            assertEquals(names[i], next.getStringExtra("katisim"));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void bundledDatabaseIsCopiedOnceAndAnOlderFileIsReplaced() {
        Screens.offline();
        File dbFile = context.getDatabasePath("Dbde.db");
        assertFalse(dbFile.exists());
        launch();
        assertTrue(dbFile.exists());
        // The bundled copy starts the counter at "1", and offline nothing moves it on.
        assertEquals("1", counter());

        // An older on-disk version (1, below the helper's 2) with another counter value
        try (SQLiteDatabase old = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            old.execSQL("UPDATE sayac SET kac='3' WHERE _id=1");
            // Version 1 is below the helper's version 2, and the value "3" shows whether the file
            // was swapped.
            old.setVersion(1);
        }
        Adim0 menu = launch();
        assertFalse(menu.dbHelper.needsUpgrade);
        // The counter is back to "1", so the older file was replaced by a fresh copy instead of
        // being changed in place, and needsUpgrade ends up cleared.
        assertEquals("1", counter());
    }

    @Test
    public void firstOnlineLaunchShowsThePermissionNoticeOnce() {
        Adim0 menu = launch();
        AlertDialog notice = Screens.shownDialog();
        assertEquals(context.getString(R.string.izinuyari), Screens.message(notice));
        assertFalse(shadowOf(notice).isCancelable());
        // Showing the notice moves the counter from "1" to "2", so the next launch brings the
        // rating prompt instead.
        assertEquals("2", counter());

        click(notice, DialogInterface.BUTTON_POSITIVE);
        // Accepting the notice requests external storage write access with request code 1.
        assertEquals(1, shadowOf(menu).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void ratingPromptStopsOnEitherButton() {
        setCounter("2");
        launch();
        // Counter "2" online brings the rating prompt, and either button writes "3" so the prompt
        // does not return.
        click(Screens.shownDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("3", counter());

        setCounter("2");
        Adim0 menu = launch();
        click(Screens.shownDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("3", counter());
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button also opens the store page for the app's package.
        assertEquals("https://play.google.com/store/apps/details?id=com.eldevia.zenledex", store.getDataString());
    }

    @Test
    public void noPromptForALaterCounterOrOffline() {
        setCounter("3");
        launch();
        // With "3" no dialog shows. Offline, "1" shows none either and stays unchanged, so the
        // notice waits for an online launch.
        assertNull(ShadowDialog.getLatestDialog());

        setCounter("1");
        Screens.offline();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("1", counter());
    }

    @Test
    public void backAsksBeforeEndingTheProcess() {
        Screens.offline();
        Adim0 menu = launch();
        menu.onBackPressed();
        AlertDialog exit = Screens.shownDialog();
        // The exit dialog is not cancelable, so back does not close it; only its buttons do.
        assertFalse(shadowOf(exit).isCancelable());
        click(exit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(exit.isShowing());

        menu.onBackPressed();
        SecurityManager previous = System.getSecurityManager();
        // A SecurityManager that throws on exit turns the end of the process into a catchable
        // exception carrying the status. Every other permission check is allowed so the test
        // itself keeps running, and the previous manager is restored in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            click(Screens.shownDialog(), DialogInterface.BUTTON_POSITIVE);
            fail("the positive button must end the process");
        } catch (SecurityException expected) {
            // The positive button exits with status 1.
            assertEquals("exit 1", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void shareSendsTheStoreLink() {
        Screens.offline();
        Adim0 menu = launch();
        menu.findViewById(R.id.butonb).performClick();
        Intent share = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the store page address of the app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=com.eldevia.zenledex", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
