/*
 * Checks the start sequence of MainActivity. With a network, it fetches four data sets into
 * DatabaseHandler: the schedule, the birthdays, the viewer choice and the ratings. It then opens
 * LoginMain, or HomeScreen when a user name is stored. The tests also cover a fetch that fails on
 * a later start, one that fails on the first start, and a device with no network. start() performs
 * the first launch and returns the LoginMain it opened.
 */
package com.velretra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velretra.app.BirthdayCeleb.BirthdayCelebMain;
import com.velretra.app.Home.HomeScreen;
import com.velretra.app.Login.LoginMain;
import com.velretra.app.MovieSchedule.MovieScheduleMain;
import com.velretra.app.Utils.DatabaseHandler;
import com.velretra.app.ViewerChoice.ViewerChoiceMain;
import com.velretra.app.ViewersRating.ViewersRatingMain;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test
    public void startFetchesTheFourDataSetsThenOpensLogin() {
        LoginMain login = start();
        // the icon row is in Font Awesome, the link is not
        TextView glyph = (TextView) ((ViewGroup) login.findViewById(R.id.icons_container)).getChildAt(0);
        // The icon row and the register link must not share a typeface.
        assertNotEquals(((TextView) login.findViewById(R.id.registerbtn)).getTypeface(), glyph.getTypeface());
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // Each set is stored as one string in which "[" separates fields and "$" separates
        // records. The ratings string, for example, holds four "name[0" records.
        assertTrue(db.getMSMovies().startsWith("1[Midnight Harbor["));
        assertTrue(db.getAllBirth().startsWith("Elena Marsh["));
        assertTrue(db.getVCMovies().startsWith("51[101[Orbit Nine["));
        assertEquals("Orbit Nine[0$The Paper Garden[0$Letters to Lisbon[0$Midnight Harbor[0", db.getAllRating());
    }

    @Test
    public void aStoredUserNameOpensHomeAndTheSlotsAreUpdatedInPlace() {
        // register() leaves a user name stored, so this second start goes to HomeScreen.
        register("Ana", "ana@cinema.example");
        Robolectric.buildActivity(MainActivity.class).setup();
        next(HomeScreen.class);
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // A count of 1 after two starts shows that each set stays in a single row, which the new
        // fetch overwrites instead of adding a row.
        assertEquals(1, db.getMovieCount());
        assertEquals(1, db.getBirthCount());
        assertEquals(1, db.getVCCount());
        assertEquals(1, db.getRatingCount());
    }

    @Test
    public void aFailedFetchKeepsTheStoredDataAndTheStartGoesOn() {
        start();
        // Stopping the service after a successful first start makes the second start's fetches
        // fail. That start still reaches the login screen, and the data stored earlier remains.
        service.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        next(LoginMain.class);
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        assertTrue(db.getMSMovies().startsWith("1[Midnight Harbor["));
        assertTrue(db.getAllBirth().startsWith("Elena Marsh["));
        assertTrue(db.getVCMovies().startsWith("51[101[Orbit Nine["));
        assertTrue(db.getAllRating().startsWith("Orbit Nine[0$"));
    }

    @Test
    public void aFailedFirstStartStoresEmptySlotsThatEveryScreenShowsEmpty() {
        // Stopped before the first start, so every slot is stored as an empty string. This differs
        // from the null left when there is no network.
        service.stop();
        start();
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        assertEquals("", db.getMSMovies());
        db.addData("Ana", 6);
        // Each screen then shows nothing. The list, pager and cover flow have zero items, and the
        // ratings screen has no chart view at all.
        assertEquals(0, ((ListView) Robolectric.buildActivity(MovieScheduleMain.class).setup().get()
                .findViewById(R.id.movie_list)).getAdapter().getCount());
        assertEquals(0, ((ViewPager) Robolectric.buildActivity(BirthdayCelebMain.class).setup().get()
                .findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(0, ((FeatureCoverFlow) Robolectric.buildActivity(ViewerChoiceMain.class).setup().get()
                .findViewById(R.id.coverflow)).getAdapter().getCount());
        assertNull(Robolectric.buildActivity(ViewersRatingMain.class).setup().get().findViewById(R.id.chart));
        // no show has begun: the schedule tile shows none
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // performClick returning true shows that the tile has a click listener, even though it has
        // no show to name.
        assertTrue(home.findViewById(R.id.parentrl2).performClick());
        assertEquals("", ((TextView) home.findViewById(R.id.movie_name)).getText().toString());
    }

    @Test
    public void withoutANetworkTheDialogShowsAndNothingIsFetched() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app treats the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("OKAY", dialog("No Internet Connection..").getConfirmText());
        // A null slot, not an empty one, shows that no fetch was tried and nothing was stored.
        assertNull(new DatabaseHandler(RuntimeEnvironment.getApplication()).getMSMovies());
    }
}
