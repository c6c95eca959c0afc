/*
 * Bundles a Facebook user's email, name and id; only code in the Login package can create it or
 * read its fields.
 */
package com.velretra.app.Login;

public class FacebookParam {
    String email,name,id;

    FacebookParam(String email,String name,String id){
        this.email = email;
        this.name = name;
        this.id = id;
    }
}
