package b.j.a;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * AndroidX's AbsSavedState under the short name that SavedStates extends: b_4 is the super state
 * read from the parcel.
 */
public abstract class a_2 extends AbsSavedState {
    public final Parcelable b_4;

    public a_2(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        b_4 = getSuperState();
    }
}
