/*
 * Plain holder for Facebook profile data; LoginMain fills in its id, name and gender and saves it
 * with PrefUtils.
 */
package com.velretra.app.Login;

public class User {
    public String name;
    public String gender;
    public String email;
    public String facebookID;
}
