/*
 * Pins what MiscUtils' small helpers return under Robolectric: string-building calls, checked map
 * puts that throw NullPointerException carrying the caller's message, an error factory that logs
 * its message and returns a RemoteException, and reading a binder back out of a Parcel.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Parcel;
import android.util.Xml;

import c.d.b.a.f.a.p31;
import c.d.b.a.f.a.pm1;

import java.io.StringReader;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class MiscUtilsTest {
    @Test
    public void stringBuildingCalls() throws Exception {
        // "abc" with offset 2 gives 5, and null with 0 gives 4, the same as the length of the text
        // "null".
        assertEquals(5, MiscUtils.offsetLength("abc", 2));
        assertEquals(4, MiscUtils.offsetLength(null, 0));
        // The leading int arguments (16, 1, 2) show up in none of the results checked here.
        assertEquals("id=7", MiscUtils.concatWithInt(16, "id=", 7));
        assertEquals("abc", MiscUtils.concatThree(1, "a", "b", "c"));
        assertEquals("ab", MiscUtils.joinStrings("a", "b"));
        assertEquals("abcd!", MiscUtils.buildString(2, "a", "b", "c", "d").append("!").toString());
        assertEquals("resim01.jpg", MiscUtils.newBuilder("resim").append("01.jpg").toString());

        StringBuilder builder = new StringBuilder("x=");
        // appendToBuilder changes the builder it is given and also returns its text, which is why
        // both are checked.
        assertEquals("x=42", MiscUtils.appendToBuilder(() -> "42", builder));
        assertEquals("x=42", builder.toString());

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        parser.next();
        String where = parser.getPositionDescription();
        // The expected text is built from the parser's own position description, so the check
        // holds whatever format that description takes.
        assertEquals("at " + where + "!", MiscUtils.appendPositionDescription(parser, new StringBuilder("at "), "!"));
    }

    @Test
    public void putCheckedRefusesNullsAndStoresTheSecondPair() {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
        p31 key = new p31();
        pm1 value = new pm1();
        // Only the last key and value are stored; the first pair is only null-checked, which is
        // why "k" stays absent below.
        MiscUtils.putChecked(key, "key", value, "value", map, key, value);
        MiscUtils.putCheckedString("k", "key", value, "value", map, "k2", value);
        assertSame(value, map.get(key));
        assertSame(value, map.get("k2"));
        assertNull(map.get("k"));

        try {
            // The message in the exception is the one passed next to the argument that was null.
            MiscUtils.putChecked(null, "key missing", value, "value", map, key, value);
            fail();
        } catch (NullPointerException expected) {
            assertEquals("key missing", expected.getMessage());
        }
        try {
            MiscUtils.putCheckedString("k", "key", null, "value missing", map, "k3", value);
            fail();
        } catch (NullPointerException expected) {
            assertEquals("value missing", expected.getMessage());
        }
        // The two failed calls stored nothing, so only the two entries from the first calls
        // remain.
        assertEquals(2, map.size());
    }

    @Test
    public void remoteErrorLogsAndReadBinderWrapsTheParcelsBinder() {
        IllegalStateException cause = new IllegalStateException("cause");
        // remoteError returns the exception instead of throwing it, and logs the message and cause
        // as the first entry under the app's tag.
        assertEquals(android.os.RemoteException.class, MiscUtils.remoteError("failed", cause).getClass());
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("zenledex").get(0);
        assertEquals("failed", logged.msg);
        assertSame(cause, logged.throwable);

        Binder binder = new Binder();
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        parcel.setDataPosition(0);
        // asBinder on the returned object must give back the very Binder that was written.
        assertSame(binder, MiscUtils.readBinder(parcel).asBinder());
    }
}
