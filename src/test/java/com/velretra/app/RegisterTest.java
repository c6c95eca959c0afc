/*
 * Covers the register screen's field checks, a successful registration, a taken email, an
 * unreachable service, and the back and link navigation. Each fill call is one submission: it
 * types all five fields and taps register. The first and third tests use the inherited register()
 * helper for a complete sign-up.
 */
package com.velretra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.velretra.app.Login.LoginMain;
import com.velretra.app.Register.RegisterMain;
import com.velretra.app.Utils.DatabaseHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class RegisterTest extends AppTest {

    /**
     * The phone number goes into the view with id uname. The first and last names are fixed, so
     * each call varies only the phone, email and password.
     */
    private static void fill(RegisterMain register, String phone, String email, String password) {
        type(register, R.id.fname, "Ana");
        type(register, R.id.lname, "Tester");
        type(register, R.id.uname, phone);
        type(register, R.id.email, email);
        type(register, R.id.pword, password);
        click(register, R.id.register);
    }

    @Test
    public void registrationStoresTheUserAndOpensHome() {
        register("Ana", "ana@cinema.example");
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // The first registration on the fresh service stores the id "1", and the first name
        // becomes the user name.
        assertEquals("1", db.getUserId());
        assertEquals("Ana", db.getUserName());
    }

    @Test
    public void registrationChecksItsFields() {
        RegisterMain register = Robolectric.buildActivity(RegisterMain.class).setup().get();
        click(register, R.id.register);
        dialog("Error....");
        // "555010012" has nine digits and fails the phone check. The ten-digit "5550100123" passes
        // it, which lets the later calls reach the email and password checks.
        fill(register, "555010012", "ana@cinema.example", "secret1");
        dialog("Invalid Phone no....");
        fill(register, "5550100123", "ana.cinema.example", "secret1");
        dialog("Invalid Email...");
        fill(register, "5550100123", "ana@cinema.example", "12345");
        dialog("Invalid Password...");
    }

    @Test
    public void aTakenEmailOrAFailedCallShowsAnErrorAndKeepsTheUserId() {
        register("Ana", "ana@cinema.example");
        RegisterMain again = Robolectric.buildActivity(RegisterMain.class).setup().get();
        fill(again, "5550100123", "ana@cinema.example", "secret1");
        // Registering the same email a second time is refused by the service, and its reply is
        // shown as the content text.
        assertTrue(dialog("Something went wrong!").getContentText().startsWith("An"));
        service.stop();
        // A new email is used here so that the failure comes from the stopped service and not from
        // a duplicate address.
        fill(again, "5550100123", "bo@cinema.example", "secret1");
        assertEquals("", dialog("Something went wrong!").getContentText());
        // After both failures the id from the first registration is still stored and the screen
        // stays open.
        assertEquals("1", new DatabaseHandler(again).getUserId());
        assertFalse(again.isFinishing());
    }

    @Test
    public void backAsksBeforeClosingAndTheLinkLeadsToLogin() {
        RegisterMain register = Robolectric.buildActivity(RegisterMain.class).setup().get();
        register.onBackPressed();
        SweetAlertDialog ask = dialog("Are you sure?");
        // Confirming the "Are you sure?" dialog is what closes the register screen; pressing back
        // only opens the dialog.
        ask.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(register.isFinishing());
        RegisterMain other = Robolectric.buildActivity(RegisterMain.class).setup().get();
        click(other, R.id.bktologin);
        next(LoginMain.class);
    }
}
