/*
 * Checks DatabaseHandler's slots on a fresh Robolectric database: an update before the user slot
 * exists changes nothing, addData fills slots 1, 5 and 6, and deleting the name leaves the user id
 * in place.
 */
package com.velretra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.velretra.app.Utils.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    @Test
    public void eachSlotIsAddedUpdatedCountedAndTheNameDeleted() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // an update finds no row to change before the slot is added
        db.updateUser("7");
        assertNull(db.getUserId());
        assertEquals(0, db.getUserCount());

        db.addData("schedule", 1);
        // As this test uses them, slot 1 holds the schedule, slot 5 the user id and slot 6 the
        // user name.
        db.addData("7", 5);
        db.addData("Ana", 6);
        db.updateMovie("new schedule");
        assertEquals("new schedule", db.getMSMovies());
        assertEquals(1, db.getMovieCount());
        assertEquals("7", db.getUserId());
        // Nothing was added for the viewer's choice data, so its getter returns null.
        assertNull(db.getVCMovies());

        db.deleteUserName();
        assertNull(db.getUserName());
        assertEquals(0, db.getUserNameCount());
        assertEquals("7", db.getUserId());
    }
}
