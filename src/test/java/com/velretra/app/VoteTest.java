/*
 * Checks the vote flow from the viewer-choice cover flow to the ratings chart, and the chart
 * before any vote. shares reads the first value of each chart column. A vote appears in the
 * ratings only after the next start fetches them again, which is why the first test relaunches
 * MainActivity.
 */
package com.velretra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.velretra.app.Home.HomeScreen;
import com.velretra.app.ViewerChoice.ViewerChoiceMain;
import com.velretra.app.ViewersRating.ViewersRatingMain;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.view.ColumnChartView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VoteTest extends AppTest {

    /**
     * Expects exactly four columns and returns their first values in column order; a fifth column
     * would run past the array.
     */
    private static float[] shares(ViewersRatingMain rating) {
        float[] shares = new float[4];
        int i = 0;
        for (Column column : ((ColumnChartView) rating.findViewById(R.id.chart)).getColumnChartData().getColumns()) {
            shares[i++] = column.getValues().get(0).getValue();
        }
        return shares;
    }

    @Test
    public void aVoteFromTheCoverFlowIsSentAndTheRatingsOpen() {
        register("Ana", "ana@cinema.example");
        ViewerChoiceMain choice = Robolectric.buildActivity(ViewerChoiceMain.class).setup().get();
        FeatureCoverFlow coverFlow = choice.findViewById(R.id.coverflow);
        assertEquals(4, coverFlow.getAdapter().getCount());
        // Tapping item 1 opens a poster dialog for the second movie, and tapping its name sends
        // the vote.
        coverFlow.performItemClick(coverFlow.getSelectedView(), 1, 1);
        Dialog poster = ShadowDialog.getLatestDialog();
        poster.findViewById(R.id.name).performClick();
        next(ViewersRatingMain.class);
        assertEquals("Thank you, your vote is counted!", ShadowToast.getTextOfLatestToast());

        // the next start fetches the ratings with the vote counted
        Robolectric.buildActivity(MainActivity.class).setup();
        next(HomeScreen.class);
        ViewersRatingMain rating = Robolectric.buildActivity(ViewersRatingMain.class).setup().get();
        assertEquals("The Paper Garden", ((TextView) rating.findViewById(R.id.tvmovie2)).getText().toString());
        // One vote for the second movie out of one in total gives it a share of 100, and the first
        // movie keeps 0.
        assertEquals(100f, shares(rating)[1], 0f);
        assertEquals(0f, shares(rating)[0], 0f);
        // a selected column is reported
        ((ColumnChartView) rating.findViewById(R.id.chart)).selectValue(new SelectedValue(1, 0, SelectedValue.SelectedValueType.COLUMN));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Selected: "));
    }

    @Test
    public void theRatingsShowFourMoviesWithNoSharesBeforeAnyVote() {
        register("Ana", "ana@cinema.example");
        ViewersRatingMain rating = Robolectric.buildActivity(ViewersRatingMain.class).setup().get();
        // The names follow the order of the ratings string stored at start.
        String[] names = {"Orbit Nine", "The Paper Garden", "Letters to Lisbon", "Midnight Harbor"};
        int[] ids = {R.id.tvmovie1, R.id.tvmovie2, R.id.tvmovie3, R.id.tvmovie4};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) rating.findViewById(ids[i])).getText().toString());
            assertEquals(0f, shares(rating)[i], 0f);
        }
    }
}
