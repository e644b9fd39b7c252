/*
 * Round-trips SavedStates through Parcels under Robolectric. A parcel written by hand in the order
 * the creator reads (super state, count, key array, bundle array) is parsed, written back, then
 * parsed again through the class-loader creator; keys, values and the toString format must
 * survive. Any change to that field order breaks this test.
 */
package app.state;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStatesTest {
    private static Bundle bundle(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("v", value);
        return bundle;
    }

    @Test
    public void statesReadFromAParcelAreWrittenBackInOrderAndReadAgainEqual() {
        Parcel in = Parcel.obtain();
        in.writeParcelable(bundle("super"), 0);
        // The count must match both arrays. Keys pair with bundles by index, so "ust" maps to
        // bundle("2").
        in.writeInt(2);
        in.writeStringArray(new String[] {"alt", "ust"});
        in.writeTypedArray(new Bundle[] {bundle("1"), bundle("2")}, 0);
        // Writing leaves the position at the end, so the parcel must be rewound before it is read.
        in.setDataPosition(0);
        SavedStates states = SavedStates.CREATOR.createFromParcel(in);
        assertEquals(2, states.states.size());
        assertEquals("2", states.states.get("ust").getString("v"));

        Parcel out = Parcel.obtain();
        states.writeToParcel(out, 0);
        out.setDataPosition(0);
        assertEquals("super", ((Bundle) out.readParcelable(getClass().getClassLoader())).getString("v"));
        assertEquals(2, out.readInt());
        assertArrayEquals(new String[] {"alt", "ust"}, out.createStringArray());
        // Rewinds after the three reads above so the second parse starts at the super state.
        out.setDataPosition(0);
        SavedStates again = ((Parcelable.ClassLoaderCreator<SavedStates>) SavedStates.CREATOR)
                .createFromParcel(out, getClass().getClassLoader());
        assertEquals("super", ((Bundle) again.getSuperState()).getString("v"));
        for (String key : new String[] {"alt", "ust"}) {
            assertEquals(states.states.get(key).getString("v"), again.states.get(key).getString("v"));
        }
        // The hex part is the identity hash and is only matched by shape; entries must appear in
        // the order alt, ust.
        assertTrue(again.toString().matches("ExtendableSavedState\\{[0-9a-f]+ states=\\{alt=Bundle\\[\\{v=1\\}\\], ust=Bundle\\[\\{v=2\\}\\]\\}\\}"));
    }
}
