package com.velretra.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.login.LoginManager;
import com.velretra.app.Home.HomeScreen;
import com.velretra.app.Login.LoginMain;
import com.velretra.app.Register.RegisterMain;

import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import soapservice.SoapService;

/**
 * Runs the app under Robolectric against the web-service replacement, which the JVM's proxy
 * settings put behind the app's service hosts; https connections trust its certificate.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected SoapService service;

    @Before
    public void startService() throws Exception {
        service = SoapService.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(service.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(service.tunnelPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(service.trustingSocketFactory());
        LoginManager.getInstance().setDeviceAccount(null);
    }

    @After
    public void stopService() {
        service.stop();
    }

    /** Runs the main looper, where the background tasks post their results, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the app to start the given activity, then creates and shows it. */
    protected static <T extends Activity> T next(Class<T> expected) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(expected.getName())) {
                started[0] = i;
            }
            return started[0] != null;
        });
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** The app's start on a fresh install: MainActivity fetches the four data sets and opens LoginMain. */
    protected static LoginMain start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return next(LoginMain.class);
    }

    /** Registers a new account through RegisterMain, from the app's start on. */
    protected static HomeScreen register(String firstName, String email) {
        start().findViewById(R.id.registerbtn).performClick();
        RegisterMain register = next(RegisterMain.class);
        type(register, R.id.fname, firstName);
        type(register, R.id.lname, "Tester");
        type(register, R.id.uname, "5550100123");
        type(register, R.id.email, email);
        type(register, R.id.pword, "secret1");
        register.findViewById(R.id.register).performClick();
        return next(HomeScreen.class);
    }

    /** Gives the sign-in stand-in the Facebook account of a device signed in to Facebook. */
    protected static void facebookAccountOnDevice() throws JSONException {
        LoginManager.getInstance().setDeviceAccount(new JSONObject().put("id", "fb-77").put("name", "Mia Long")
                .put("email", "mia@cinema.example").put("gender", "female"));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
    }

    /** Waits for a SweetAlertDialog with the given title. */
    protected static SweetAlertDialog dialog(String title) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && title.equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText()));
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }
}
