/*
 * Checks the profile screen's two ways of leaving after a Facebook sign-in, which the @Before
 * method performs and confirms by reading the shown name and id. Both buttons return to LoginMain
 * and clear the Facebook session and the PrefUtils user. They differ only in whether
 * DatabaseHandler keeps the user name.
 */
package com.velretra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.velretra.app.Home.HomeScreen;
import com.velretra.app.Login.LoginMain;
import com.velretra.app.Login.PrefUtils;
import com.velretra.app.Profile.ProfileMain;
import com.velretra.app.Utils.DatabaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ProfileTest extends AppTest {
    /**
     * Rebuilt before each test by signInWithFacebook.
     */
    private ProfileMain profile;

    @Before
    public void signInWithFacebook() throws Exception {
        facebookAccountOnDevice();
        click(start(), R.id.btnLogin);
        next(HomeScreen.class);
        // ProfileMain is built only after HomeScreen has opened, so the sign-in has already stored
        // the user it shows.
        profile = Robolectric.buildActivity(ProfileMain.class).setup().get();
        assertEquals("Mia Long", ((TextView) profile.findViewById(R.id.usrname)).getText().toString());
        assertEquals("1", ((TextView) profile.findViewById(R.id.usrid)).getText().toString());
    }

    @Test
    public void logOutForgetsTheUserAndReturnsToLogin() {
        click(profile, R.id.logout);
        next(LoginMain.class);
        // logout clears the stored name along with the session.
        assertNull(new DatabaseHandler(RuntimeEnvironment.getApplication()).getUserName());
        assertNull(PrefUtils.getCurrentUser(RuntimeEnvironment.getApplication()));
        assertNull(LoginManager.getInstance().getSession());
    }

    @Test
    public void aDifferentAccountKeepsTheStoredName() {
        click(profile, R.id.diff_account);
        next(LoginMain.class);
        // Unlike logout, diff_account leaves the stored name in place while still ending the
        // session and the PrefUtils user.
        assertEquals("Mia Long", new DatabaseHandler(RuntimeEnvironment.getApplication()).getUserName());
        assertNull(PrefUtils.getCurrentUser(RuntimeEnvironment.getApplication()));
        assertNull(LoginManager.getInstance().getSession());
    }
}
