/*
 * Holds the four registration strings that RegisterMain passes to its background task.
 */
package com.velretra.app.Register;

public class RegisterParam {
    String email;
    String name;
    String password;
    String mobileno;

    /**
     * Takes the mobile number before the password, unlike the field order.
     */
    RegisterParam(String email,String name,String mobileno,String password){
        this.email = email;
        this.name = name;
        this.password = password;
        this.mobileno = mobileno;
    }
}
