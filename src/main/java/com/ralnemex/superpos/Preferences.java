/*
 * Static key-value helpers over one private SharedPreferences file named "hisab_details", plus the
 * key names stored in it. Each read opens the file through getPreferences and returns the caller's
 * default when the key is absent. Each write builds a fresh editor through getEditor, stores one
 * value and commits before returning, so a read right after a write sees the new value.
 */
package com.ralnemex.superpos;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    /**
     * Other classes open this same file by name directly, as QROutput does, so renaming it would
     * split stored data between two files.
     */
    public static final String PREF_NAME = "hisab_details";

    public static final String address  = "address";
    /**
     * MODE_PRIVATE keeps the file readable and writable only by this app.
     */
    public static final int MODE = Context.MODE_PRIVATE;

    public static final String PIMAGE  = "PIMAGE";
    public static final String SHOPLOGO  = "SHOPLOGO";
    public static final String SHOPNAME  = "SHOPNAME";
    public static final String STATAUS  = "STATAUS";
    public static final String MOBILE  = "MOBILE";
    public static final String COVERIMAGE  = "COVERIMAGE";
    public static final String NAME  = "NAME";
    public static final String NATIONALITY  = "NATIONALITY";
    public static final String CITY  = "CITY";
    public static final String THANA  = "THANA";
    public static final String TYPE  = "TYPE";
    public static final String EMAIL  = "EMAIL";
    public static final String PROFESSION  = "PROFESSION";
    public static final String CATEGORY  = "CATEGORY";

    public static final String BNIDI  = "BNIDI";
    public static final String FNIDI  = "FNIDI";
    public static final String UPASS  = "UPASS";
    public static final String REFER  = "REFER";
    public static final String VERIFY  = "VERIFY";
    public static final String SPLAN  = "SPLAN";
    public static final String NID  = "NID";
    public static final String CPLAN  = "CPLAN";



    /**
     * The string actually stored is "USER_ID_NEW", not the constant's name, so any code reading
     * this value must go through the constant.
     */
    public static final String USER_ID  = "USER_ID_NEW";
    public static final String USER_NAME  = "USER_NAME";

    /**
     * commit writes synchronously on the calling thread; its boolean success result is not passed
     * back to callers of these helpers.
     */
    public static void writeBoolean(Context context, String key, boolean value) {
        getEditor(context).putBoolean(key, value).commit();
    }

    public static boolean readBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void writeInteger(Context context, String key, int value) {
        getEditor(context).putInt(key, value).commit();
    }

    public static int readInteger(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void writeString(Context context, String key, String value) {
        getEditor(context).putString(key, value).commit();
    }

    /**
     * The value must have been written with the same type; SharedPreferences throws
     * ClassCastException when a key holds a different type, for example a string read back with
     * readInteger.
     */
    public static String readString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void writeFloat(Context context, String key, float value) {
        getEditor(context).putFloat(key, value).commit();
    }

    public static float readFloat(Context context, String key, float defValue) {
        return getPreferences(context).getFloat(key, defValue);
    }

    public static void writeLong(Context context, String key, long value) {
        getEditor(context).putLong(key, value).commit();
    }

    public static long readLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, MODE);
    }

    /**
     * Each call returns a new editor, so edits only take effect through the commit made on that
     * same editor, as the write helpers do in one chained expression.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

}
