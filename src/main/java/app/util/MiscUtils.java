/*
 * Static helpers that build strings from parts, read a binder from a parcel and then recycle it,
 * log a warning while making a RemoteException for the caller to throw, and put entries into a
 * LinkedHashMap after null checks. The string builders differ only in how many parts they append
 * and whether they return a builder or a finished string.
 */
package app.util;

import android.os.Parcel;
import android.os.RemoteException;

import b.p.c.s;

import c.d.b.a.f.a.p31;
import c.d.b.a.f.a.pm1;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class MiscUtils {
    /**
     * String.valueOf maps null to "null", so offsetLength(null, 2) gives 6 and offsetLength("ab",
     * 3) gives 5.
     */
    public static int offsetLength(String s, int i){
        return String.valueOf(s).length() + i;
    }

    /**
     * The returned exception carries neither the message nor the cause; only the log keeps them.
     */
    public static RemoteException remoteError(String m, Throwable e){
        Helpers.logWarning(m,e);
        return new RemoteException();
    }
    
    public static IObjectWrapper readBinder(Parcel parcel){
        IObjectWrapper binder = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled here, so callers must not read from or reuse it after this
        // returns.
        parcel.recycle();
        return binder;
    }
    
    public static String concatWithInt(int capacity, String m, int i){
        // capacity only sizes the builder and never changes the result: concatWithInt(16, "id=",
        // 7) gives "id=7".
        return (new StringBuilder(capacity)).append(m).append(i).toString();
    }
    
    public static String concatThree(int capacity, String first_s, String second_s, String third_s){
        // A null part is appended as the text "null", so concatThree(8, "a", null, "b") gives
        // "anullb".
        return new StringBuilder(capacity).append(first_s).append(second_s).append(third_s).toString();
    }
    
    public static String appendToBuilder(s editorInfo, StringBuilder builder){
        // Appends to whatever the builder already holds and changes it in place; the returned
        // string is its whole content.
        builder.append(editorInfo.h());
        return builder.toString();
    }   
    
    public static String joinStrings(String m, String s){
        return m + s;
    }
    
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String s){
        builder.append(parser.getPositionDescription());
        builder.append(s);
        return builder.toString();
    }
    
    public static StringBuilder buildString(int capacity, String first_s, String second_s, String third_s, String fourth_s){
        // Returns the builder rather than a string, so callers can keep appending before calling
        // toString.
        return new StringBuilder(capacity).append(first_s).append(second_s).append(third_s).append(fourth_s);
    }
    
    public static StringBuilder newBuilder(String name){
        return new StringBuilder().append(name);
    }
    
    /**
     * Only key and value are passed to Helpers.checkNotNull; the map receives key2 and value2.
     */
    public static void putChecked(p31 key, String keyMessage, pm1 value, String valueMessage, LinkedHashMap map, p31 key2, pm1 value2){
        Helpers.checkNotNull(key, keyMessage);
        Helpers.checkNotNull(value, valueMessage);
        map.put(key2, value2);
    }
    
    /**
     * Same steps as putChecked, with String keys instead of p31 keys.
     */
    public static void putCheckedString(String key, String keyMessage, pm1 value, String valueMessage, LinkedHashMap map, String key2, pm1 value2){
        Helpers.checkNotNull(key, keyMessage);
        Helpers.checkNotNull(value, valueMessage);
        map.put(key2, value2);
    }
}
