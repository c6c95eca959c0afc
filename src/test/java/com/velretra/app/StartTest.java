package com.velretra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.velretra.app.Home.HomeScreen;
import com.velretra.app.Utils.DatabaseHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test
    public void startFetchesTheFourDataSetsThenOpensLogin() {
        start();
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        assertTrue(db.getMSMovies().startsWith("1[Midnight Harbor["));
        assertTrue(db.getAllBirth().startsWith("Elena Marsh["));
        assertTrue(db.getVCMovies().startsWith("51[101[Orbit Nine["));
        assertEquals("Orbit Nine[0$The Paper Garden[0$Letters to Lisbon[0$Midnight Harbor[0", db.getAllRating());
        assertEquals(1, db.getMovieCount());
    }
}
