package com.solritor.parenting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.solritor.parenting.Activities.AfterSplashScreen;
import com.solritor.parenting.Activities.MainActivity;

/**
 * pref and loginPref open the same file, so both editors write the same keys. logoutUser's clear
 * therefore also removes the user id and language code.
 */
public class SessionManager
{
    SharedPreferences loginPref;
    SharedPreferences.Editor loginPrefsEditor;
    // Shared preferences file name
    private static final String PREF_NAME = "SolriTor";

    private static final String IS_LOGIN = "IsLoggedIn";
    public static final String KEY_PASSWORD = "pass";
    public static final String KEY_PHONE = "phone";

    public static final String KEY_USER_ID = "userId";
    public static final String KEY_LNG_CODE = "lng_code";
    // Shared Preferences
    SharedPreferences pref;
    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    // Context
    Context _context;
    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    /***************************************************************************
     * Constructor
     ********************************************************/
    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        loginPref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        loginPrefsEditor = loginPref.edit();


        editor = pref.edit();
    }

    /**
     * Create login session
     */
    public void createLoginSession(String  pass,String phone) {
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);
        editor.putString(KEY_PASSWORD, pass);
        editor.putString(KEY_PHONE,phone);
        // commit writes synchronously on the calling thread.
        editor.commit();


    }
    public  void saveUserId(String userId)
    {
        loginPrefsEditor.putString(KEY_USER_ID,userId);
        loginPrefsEditor.commit();

    }

    public  void save_Language_code(String lng_code)
    {
        loginPrefsEditor.putString(KEY_LNG_CODE,lng_code);
        loginPrefsEditor.commit();
    }

    /**
     * Opens AfterSplashScreen when the user is already logged in
     */
    public void checkLogin() {
        // Check login status
        if (this.isLoggedIn()) {

            Intent i = new Intent(_context, AfterSplashScreen.class);
            // Closing all the Activities
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Add new Flag to start new Activity
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // NEW_TASK is set so startActivity works even when _context is not an Activity.
            i.putExtra("SKIP","0");


            // Starting AfterSplashScreen
            _context.startActivity(i);
        }

    }



    /**
     * Clear session details
     */

    public void logoutUser() {
        // Clearing all data from Shared Preferences
        editor.clear();
        editor.commit();

        // After logout redirect user to MainActivity

        Intent i = new Intent(_context, MainActivity.class);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // CLEAR_TASK together with NEW_TASK empties the existing task, so back cannot return to
        // screens opened before logout.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Add new Flag to start new Activity
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Starting MainActivity
        _context.startActivity(i);


    }

    /**
     * Quick check for login
     **/
    // Get Login State
    public boolean isLoggedIn() {
        // False until createLoginSession runs, and false again after logoutUser.
        return pref.getBoolean(IS_LOGIN, false);
    }



    /**
     * Returns the stored password only when phone equals the stored phone; otherwise it returns
     * "uncheck", including when nothing is stored. phone must not be null, or equals throws.
     */
    public String checkRememberMe(String phone,String pass) {

        String phone_ret = loginPref.getString( KEY_PHONE, null );
        String pass_ret = loginPref.getString( KEY_PASSWORD, null );

        System.out.println( "llllllllllllllllllll"+phone_ret );

        if (phone.equals( phone_ret  )) {
            return pass_ret;

        }
        return "uncheck";
    }

    /**
     * Returns "eng" for any key that isn't stored.
     */
    public  String  getRegId(String key)
    {
        System.out.println("aaaaaaaaaaaaaaaaa"+key );
        String value =  pref.getString( key,"eng" );
        System.out.println("aaaaaaaaaaaaaaaaaret"+value );
        return value;
    }


}
