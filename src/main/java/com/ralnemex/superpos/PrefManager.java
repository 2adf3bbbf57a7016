/*
 * Keeps a single first-launch flag in the private "welcome" preferences file; the constructor
 * opens the file and one editor, which setFirstTimeLaunch reuses and commits synchronously.
 */
package com.ralnemex.superpos;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {



    Context _context;

    SharedPreferences pref;
    SharedPreferences.Editor editor;



    int PRIVATE_MODE=0;

    private static final String PREF_NAME="welcome";

    private static final String IS_FIRST_TIME_LAUNCH="IsFirstTimeLaunch";


    public PrefManager(Context context) {
        this._context = context;
        pref=_context.getSharedPreferences(PREF_NAME,PRIVATE_MODE);
        this.editor=pref.edit();






    }

    public void setFirstTimeLaunch(boolean isFirsttime){
       editor.putBoolean(IS_FIRST_TIME_LAUNCH,isFirsttime);
       editor.commit();
    }
    public boolean isFirstTimeLaunch(){
        // Defaults to true, so before anything has been written the app reports a first launch.
        return  pref.getBoolean(IS_FIRST_TIME_LAUNCH,true);
    }


}
