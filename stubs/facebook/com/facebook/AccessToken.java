/* Stand-in for Facebook's AccessToken: the session of the account that signed in. */
package com.facebook;

import org.json.JSONObject;

public class AccessToken {
    final JSONObject account;

    public AccessToken(JSONObject account) {
        this.account = account;
    }
}
