/*
 * Stores one Facebook user as four strings in the private "facebook_user" preferences file;
 * getCurrentUser rebuilds a User from them and treats a missing facebookID as no user, and
 * clearCurrentUser wipes the whole file.
 */
package com.velretra.app.Login;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the Facebook user in SharedPreferences.
 */
public class PrefUtils {

    private static final String PREFS = "facebook_user";

    public static void setCurrentUser(User user, Context context) {
        // apply() writes to disk in the background, but the in-memory values are already visible
        // to an immediate getCurrentUser call.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("facebookID", user.facebookID)
                .putString("name", user.name)
                .putString("email", user.email)
                .putString("gender", user.gender)
                .apply();
    }

    /**
     * Returns the kept user, or null when none is kept.
     */
    public static User getCurrentUser(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // putString with a null value removes the key, so a user saved with a null facebookID
        // reads back as null.
        if (prefs.getString("facebookID", null) == null) {
            return null;
        }
        User user = new User();
        user.facebookID = prefs.getString("facebookID", null);
        user.name = prefs.getString("name", null);
        user.email = prefs.getString("email", null);
        user.gender = prefs.getString("gender", null);
        return user;
    }

    public static void clearCurrentUser(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
