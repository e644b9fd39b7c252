package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.MiscUtils;

import b.f.h;
import b.j.a.a_2;

/**
 * Holds String keys paired with Bundles, written to the parcel after the part handled by the
 * superclass.
 */
public class SavedStates extends a_2 {
    public static final Parcelable.Creator<SavedStates> CREATOR = new Parcelable.ClassLoaderCreator<SavedStates>() {

        @Override // android.os.Parcelable.Creator
        public SavedStates createFromParcel(Parcel parcel) {
            return new SavedStates(parcel, null);
        }

        @Override // android.os.Parcelable.ClassLoaderCreator
        public SavedStates createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new SavedStates(parcel, classLoader);
        }

        @Override // android.os.Parcelable.Creator
        public SavedStates[] newArray(int i) {
            return new SavedStates[i];
        }
    };
    public final h<String, Bundle> states;

    public SavedStates(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);

        // The count is read first so both arrays can be sized. A count of 0 yields empty arrays
        // and an empty container.
        int readInt = parcel.readInt();
        String[] strArr = new String[readInt];
        parcel.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[readInt];
        parcel.readTypedArray(bundleArr, Bundle.CREATOR);
        this.states = new h<>(readInt);
        // Keys and bundles are parallel arrays, so strArr[i] pairs with bundleArr[i].
        for (int i = 0; i < readInt; i++) {
            this.states.put(strArr[i], bundleArr[i]);
        }
    }

    @Override // b.j.a.a_2
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must stay in step with the constructor: this field, then the count, then
        // the key array, then the bundle array.
        parcel.writeParcelable(this.b_4, i);
        int size = this.states.d_3;
        parcel.writeInt(size);
        String[] strArr = new String[size];
        Bundle[] bundleArr = new Bundle[size];
        for (int i2 = 0; i2 < size; i2++) {
            strArr[i2] = this.states.c(i2);
            bundleArr[i2] = this.states.e(i2);
        }
        parcel.writeStringArray(strArr);
        parcel.writeTypedArray(bundleArr, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb;
        sb = MiscUtils.newBuilder("ExtendableSavedState{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" states=");
        sb.append(this.states);
        sb.append("}");
        return sb.toString();
    }
}
