/*
 * Holds the email and password that the login button passes to DownloadData.
 */
package com.velretra.app.Login;

public class LoginParam {
    String email,password;

    LoginParam(String email,String password){
        this.email = email;
        this.password = password;
    }
}
