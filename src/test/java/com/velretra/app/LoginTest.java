package com.velretra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.velretra.app.Home.HomeScreen;
import com.velretra.app.Login.LoginMain;
import com.velretra.app.Login.PrefUtils;
import com.velretra.app.Register.RegisterMain;
import com.velretra.app.Register.RegisterSOAP;
import com.velretra.app.Utils.DatabaseHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTest {

    /**
     * Creates the account on the service directly, so the register screen's field checks are
     * skipped. RegisterSOAP needs a RegisterMain, so one is built and set up first. The reply of
     * remotereq is returned, and emailLoginStoresTheUserAndOpensHome compares it with the stored
     * user id.
     */
    private static String account(String email, String password) {
        RegisterMain register = Robolectric.buildActivity(RegisterMain.class).setup().get();
        return new RegisterSOAP().remotereq(email, "Ana Tester", "5550100123", password, register);
    }

    /**
     * Both fields are typed before the click because the login button reads them when tapped. When
     * the same activity is reused, each call replaces the text of the call before it.
     */
    private static void logIn(LoginMain login, String email, String password) {
        type(login, R.id.email, email);
        type(login, R.id.pword, password);
        click(login, R.id.login);
    }

    @Test
    public void emailLoginStoresTheUserAndOpensHome() {
        String id = account("ana@cinema.example", "secret1");
        logIn(start(), "ana@cinema.example", "secret1");
        next(HomeScreen.class);
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // The stored id must equal the one the service returned at registration, and the stored
        // name must be the one account() passed.
        assertEquals(id, db.getUserId());
        assertEquals("Ana Tester", db.getUserName());
    }

    @Test
    public void loginChecksItsFieldsBeforeAskingTheService() {
        LoginMain login = start();
        click(login, R.id.login);
        assertEquals("One or more fields are empty!", dialog("Error....").getContentText());
        // "ana@cinema" fails the email check. The later call pairs a valid email with "12345",
        // which the password check rejects, whereas "secret1" passes elsewhere.
        logIn(login, "ana@cinema", "secret1");
        dialog("Invalid Email...");
        logIn(login, "ana@cinema.example", "12345");
        dialog("Invalid Password...");
    }

    @Test
    public void aWrongPasswordShowsTheServiceReplyAndStoresNothing() {
        account("ana@cinema.example", "secret1");
        logIn(start(), "ana@cinema.example", "secret2");
        // The service refuses the wrong password, and its reply becomes the dialog's content text;
        // only the reply's start is checked.
        assertTrue(dialog("Something went wrong!").getContentText().startsWith("No"));
        assertNull(new DatabaseHandler(RuntimeEnvironment.getApplication()).getUserId());
    }

    @Test
    public void aFailedServiceCallShowsAnErrorAndStoresNoUserId() throws Exception {
        LoginMain login = start();
        // The service is stopped after start() has already fetched its data, so only the login
        // request and the Facebook request after it fail.
        service.stop();
        logIn(login, "ana@cinema.example", "secret1");
        dialog("Something went wrong!");
        facebookAccountOnDevice();
        click(login, R.id.btnLogin);
        // A failed call leaves the content text empty, unlike the wrong-password case, where the
        // service's reply is shown.
        assertEquals("", dialog("Something went wrong!").getContentText());
        assertNull(new DatabaseHandler(login).getUserId());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void facebookLoginRegistersTheAccountAndIsKept() throws Exception {
        facebookAccountOnDevice();
        click(start(), R.id.btnLogin);
        next(HomeScreen.class);
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // The Facebook sign-in registers the account on the service and stores the returned id and
        // the Graph name, the same way an email login does.
        assertEquals("1", db.getUserId());
        assertEquals("Mia Long", db.getUserName());
        assertEquals("fb-77", PrefUtils.getCurrentUser(RuntimeEnvironment.getApplication()).facebookID);
        // a kept Facebook user goes straight on to HomeScreen
        Robolectric.buildActivity(LoginMain.class).setup();
        next(HomeScreen.class);
    }

    @Test
    public void facebookLoginWithoutAnAccountCancels() {
        LoginMain login = start();
        click(login, R.id.btnLogin);
        waitFor(() -> !dialog("Signing In...").isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(PrefUtils.getCurrentUser(login));
        // After a cancel the login screen stays open.
        assertFalse(login.isFinishing());
    }
}
