/*
 * Checks the screens that show fetched data, the schedule list and the birthday pager, along with
 * two screens with fixed content: a feedback form that hands its text to an email app, and the
 * contact page. The data screens need start() first, so that the fetched sets are stored before
 * the activity is built. The text helper reads a TextView found under a row or a page.
 */
package com.velretra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ramotion.foldingcell.FoldingCell;
import com.velretra.app.BirthdayCeleb.BirthdayCelebMain;
import com.velretra.app.ContactUs.ContactUs;
import com.velretra.app.Feedback.Feedback;
import com.velretra.app.MovieSchedule.MovieScheduleMain;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The screens that show what the app fetched, and those that show or send fixed things. */
public class ScreensTest extends AppTest {

    /**
     * The parent must contain a TextView with this id; otherwise the cast or getText fails.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theScheduleListsEveryShowAndATapUnfoldsOrFoldsTheRow() {
        start();
        MovieScheduleMain schedule = Robolectric.buildActivity(MovieScheduleMain.class).setup().get();
        ListView list = schedule.findViewById(R.id.movie_list);
        // The stored schedule gives six rows. The first row and the second row's time are checked
        // against the fetched values.
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("Midnight Harbor", text(list.getChildAt(0), R.id.title_movie_name));
        assertEquals("09:30", text(list.getChildAt(1), R.id.title_time));
        assertEquals("Thriller", text(list.getChildAt(0), R.id.genre));
        // 7.4 out of 10: seven half stars
        assertEquals(3.5f, ((RatingBar) list.getChildAt(0).findViewById(R.id.ratingBar)).getRating(), 0f);

        // The child index is also passed as the adapter position. This holds while the list is at
        // the top, where child i shows item i.
        int last = list.getChildCount() - 1;
        list.performItemClick(list.getChildAt(last), last, last);
        // Runs the work that the click posted to the main looper before the fold state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((FoldingCell) list.getChildAt(last)).isUnfolded());
        // A second tap on the same row folds it again.
        list.performItemClick(list.getChildAt(last), last, last);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((FoldingCell) list.getChildAt(last)).isUnfolded());
    }

    @Test
    public void theBirthdayPagesShowTheirCelebrities() {
        start();
        BirthdayCelebMain birthdays = Robolectric.buildActivity(BirthdayCelebMain.class).setup().get();
        ViewPager pager = birthdays.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager jumps to the third of its three pages without smooth scrolling. The names are
        // then read from every page the pager holds, not from a single index.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        String[] names = new String[pager.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = text(pager.getChildAt(i), R.id.celeb_name);
        }
        assertTrue(String.join(",", names).contains("Priya Nair"));
        // The last child is expected to be the third page, whose occupation is checked.
        assertEquals("Singer", text(pager.getChildAt(names.length - 1), R.id.tv_occupation));
    }

    @Test
    public void feedbackGoesToAnEmailAppUnlessItIsEmpty() {
        Feedback feedback = Robolectric.buildActivity(Feedback.class).setup().get();
        // Sending with an empty text only opens the error dialog and starts nothing.
        click(feedback, R.id.send);
        dialog("Error....");
        type(feedback, R.id.editText, "More late shows, please");
        click(feedback, R.id.send);
        // The next started activity is the mail intent that the second send produced.
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:contact@cinema.example"), mail.getData());
        assertEquals("More late shows, please", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void contactUsShowsTheCinemasDetails() {
        ContactUs contact = Robolectric.buildActivity(ContactUs.class).setup().get();
        View root = contact.findViewById(android.R.id.content);
        // innerText gathers the text of every view under the content root, so the checks do not
        // depend on which view holds each detail.
        String shown = shadowOf(root).innerText();
        assertTrue(shown.contains("Example Cinema, 1 Main Street, Springfield"));
        assertTrue(shown.contains("Phone: +1 555 0100"));
        assertTrue(shown.contains("contact@cinema.example"));
    }
}
