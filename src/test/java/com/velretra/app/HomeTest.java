/*
 * Drives HomeScreen after a full registration through the app. It covers the expanding tiles and
 * their banner click, the feedback countdown, every drawer item, the rate-the-app choice between a
 * market link and an http link, and the confirm dialogs for notifications and back. Each test
 * starts from register, so it runs against the web-service replacement started by AppTest and
 * reaches HomeScreen only after MainActivity, LoginMain and RegisterMain.
 */
package com.velretra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.velretra.app.BirthdayCeleb.BirthdayCelebMain;
import com.velretra.app.ContactUs.ContactUs;
import com.velretra.app.Feedback.Feedback;
import com.velretra.app.Home.HomeScreen;
import com.velretra.app.MovieSchedule.MovieScheduleMain;
import com.velretra.app.Profile.ProfileMain;
import com.velretra.app.TalentSearch.TalentSearchMain;
import com.velretra.app.ViewerChoice.ViewerChoiceMain;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends AppTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theTilesExpandAndTheBannerOpensTheirScreens() {
        HomeScreen home = register("Ana", "ana@cinema.example");
        NavigationView drawer = home.findViewById(R.id.main_drawer);
        // The two spaces between Welcome and the name must match the header text HomeScreen builds
        // exactly.
        assertEquals("Welcome  Ana", ((TextView) drawer.getHeaderView(0).findViewById(R.id.tv_dh)).getText().toString());

        // contact us is expanded first
        assertTrue(shown(home, R.id.rl3) && shown(home, R.id.contact));
        // rl_click opens the screen of whichever tile is expanded; here that is ContactUs, since
        // contact is expanded by default.
        click(home, R.id.rl_click);
        next(ContactUs.class);

        click(home, R.id.parentrl2);
        // Tapping a collapsed tile expands it and hides both its own collapsed row and the tile
        // that was expanded before.
        assertTrue(shown(home, R.id.rl2) && !shown(home, R.id.parentrl2) && !shown(home, R.id.rl3));
        assertTrue(shown(home, R.id.rlmovie) && !shown(home, R.id.contact));
        // the latest show already begun today
        String[][] shows = {{"00:00", "Midnight Harbor"}, {"09:30", "The Paper Garden"}, {"12:45", "Iron Valley"},
                {"16:00", "Letters to Lisbon"}, {"19:15", "Orbit Nine"}, {"22:30", "Laugh Track"}};
        // The expected title is the last show starting at or before now; at 13:05, for example,
        // that is Iron Valley (12:45). Zero-padded HH:mm strings compare correctly as text.
        Calendar c = Calendar.getInstance();
        String now = String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        String running = null;
        for (String[] show : shows) {
            // Since 00:00 is at or before any time of day, running is never null, even just after
            // midnight.
            if (show[0].compareTo(now) <= 0) running = show[1];
        }
        assertEquals(running, text(home, R.id.movie_name));
        click(home, R.id.rl_click);
        next(MovieScheduleMain.class);

        click(home, R.id.parentrl1);
        assertEquals("VIEWER'S CHOICE", text(home, R.id.heading));
        click(home, R.id.rl_click);
        next(ViewerChoiceMain.class);

        click(home, R.id.parentrl5);
        assertEquals("Elena Marsh", text(home, R.id.b_beleb_name));
        click(home, R.id.rl_click);
        next(BirthdayCelebMain.class);

        click(home, R.id.record);
        next(TalentSearchMain.class);
    }

    @Test
    public void theFeedbackCountdownOpensFeedbackUnlessAnotherTileIsTapped() {
        HomeScreen home = register("Ana", "ana@cinema.example");
        click(home, R.id.parentrl4);
        assertTrue(shown(home, R.id.countdown));
        // Advancing the looper six seconds lets the countdown run out; the timer must be shorter
        // than that for Feedback to open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        next(Feedback.class);

        click(home, R.id.parentrl4);
        // Tapping another tile during the countdown cancels it, so no activity starts and the
        // countdown view is hidden.
        click(home, R.id.parentrl3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(!shown(home, R.id.countdown));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theDrawerOpensEveryScreen() {
        HomeScreen home = register("Ana", "ana@cinema.example");
        NavigationView drawer = home.findViewById(R.id.main_drawer);
        // items and screens are parallel arrays: item i must open screens[i], so navigation_item_6
        // opens ProfileMain last.
        int[] items = {R.id.navigation_item_2, R.id.navigation_item_3, R.id.navigation_item_4, R.id.navigation_item_5,
                R.id.navigation_item_7, R.id.navigation_item_8, R.id.navigation_item_6};
        Class<?>[] screens = {MovieScheduleMain.class, ViewerChoiceMain.class, BirthdayCelebMain.class,
                TalentSearchMain.class, Feedback.class, ContactUs.class, ProfileMain.class};
        for (int i = 0; i < items.length; i++) {
            drawer.getMenu().performIdentifierAction(items[i], 0);
            next(screens[i].asSubclass(Activity.class));
        }
        // At least one drawer item finishes HomeScreen along the way, so it is finishing by the
        // end.
        assertTrue(home.isFinishing());
    }

    /** Installs an app that opens VIEW links of the given scheme. */
    private static void installViewer(HomeScreen home, String scheme) {
        // The package name only has to differ per scheme; the activity exists only in the shadow
        // package manager.
        ComponentName viewer = new ComponentName("org.example." + scheme, "Viewer");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void rateTheAppOpensTheStoreOrElseTheWebPage() {
        HomeScreen home = register("Ana", "ana@cinema.example");
        NavigationView drawer = home.findViewById(R.id.main_drawer);
        // checkActivities(true) makes startActivity fail for intents that no installed activity
        // resolves, so a link opens only once a viewer exists.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        installViewer(home, "http");
        drawer.getMenu().performIdentifierAction(R.id.navigation_item_9, 0);
        // With only an http viewer installed, the market link has no handler, so the app falls
        // back to the Play Store web page.
        assertEquals("http://play.google.com/store/apps/details?id=com.velretra.app",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        installViewer(home, "market");
        drawer.getMenu().performIdentifierAction(R.id.navigation_item_9, 0);
        // Once a market viewer exists, the market link is used first.
        assertEquals("market://details?id=com.velretra.app",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAndTheNotificationsAskFirst() {
        HomeScreen home = register("Ana", "ana@cinema.example");
        click(home, R.id.notification);
        assertEquals("There's no notification available for you", dialog("No data found!").getContentText());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back only asks at first; the activity finishes after the confirm button in the "Are you
        // sure?" dialog is pressed.
        dialog("Are you sure?").findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(home.isFinishing());
    }
}
