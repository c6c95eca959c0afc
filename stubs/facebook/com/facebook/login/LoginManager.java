/*
 * Stand-in for Facebook's LoginManager. No Facebook account is signed in on this machine: only a
 * test's or a run's own call to setDeviceAccount gives the stand-in one (its Graph fields).
 */
package com.facebook.login;

import com.facebook.AccessToken;

import org.json.JSONObject;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private JSONObject deviceAccount;
    private AccessToken session;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void setDeviceAccount(JSONObject graphFields) {
        deviceAccount = graphFields;
    }

    /** Signs in with the device's account; null when there is none (the user cancels). */
    public LoginResult logIn() {
        if (deviceAccount == null) return null;
        session = new AccessToken(deviceAccount);
        return new LoginResult(session);
    }

    public AccessToken getSession() {
        return session;
    }

    public void logOut() {
        session = null;
    }
}
