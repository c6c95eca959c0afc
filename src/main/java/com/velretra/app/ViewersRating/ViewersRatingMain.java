/*
 * Shows viewer ratings for four movies as a column chart, inside a screen with a navigation
 * drawer. onCreate sets up the toolbar and drawer and opens the drawer on the very first visit. It
 * then reads a stored rating string from the local database, turns the four vote counts into
 * percentages, and hands names and percentages to ChartFragment through a Bundle. ChartFragment
 * fills a legend and a hellocharts column chart with one colored column per movie. Picking a
 * drawer item starts the matching screen and finishes this one, except the store item, which
 * leaves this screen open.
 */
package com.velretra.app.ViewersRating;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velretra.app.BirthdayCeleb.BirthdayCelebMain;
import com.velretra.app.ContactUs.ContactUs;
import com.velretra.app.Feedback.Feedback;
import com.velretra.app.Home.HomeScreen;
import com.velretra.app.MovieSchedule.MovieScheduleMain;
import com.velretra.app.Profile.ProfileMain;
import com.velretra.app.R;
import com.velretra.app.TalentSearch.TalentSearchMain;
import com.velretra.app.Utils.DatabaseHandler;
import com.velretra.app.ViewerChoice.ViewerChoiceMain;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;

public class ViewersRatingMain extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    DatabaseHandler databaseHandler;
    String[] movieName;
    /**
     * Shared by the legend swatches and the chart columns, so entry i colors movie i in both; at
     * least four entries are needed.
     */
    public static final int[] COLORS = {ChartUtils.COLOR_RED,  ChartUtils.COLOR_ORANGE, ChartUtils.COLOR_BLUE,  ChartUtils.COLOR_GREEN};
    /**
     * Each movie's share of all votes in percent, in the same order as movieName.
     */
    public int moviePoints[];
    /**
     * Preference key that records whether the drawer has already been shown once; true means it
     * has been seen.
     */
    private static final String FIRST_TIME = "first_time";
    private static final String SELECTED_ITEM_ID = "selected_item_id";
    private Toolbar mToolbar;
    private NavigationView mDrawer;
    private DrawerLayout mDrawerLayout;
    private boolean mUserSawDrawer = false;
    /**
     * Id of the last drawer item picked; it is 0 until an item is picked.
     */
    private int mSelectedId;
    private ActionBarDrawerToggle mDrawerToggle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewers_rating_main_activity);
        mToolbar = (Toolbar) findViewById(R.id.app_bar);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        mDrawer = (NavigationView) findViewById(R.id.main_drawer);
        mDrawer.setNavigationItemSelectedListener(this);
        mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.drawer_open,
                R.string.drawer_close);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // syncState draws the toggle icon for the drawer's current state; the toggle is registered
        // as the drawer listener first, so it also tracks later opens and closes.
        mDrawerToggle.syncState();

        // On a first launch the drawer is opened and the flag is saved at once, so the next launch
        // of this screen starts with the drawer closed.
        if (!didUserSeeDrawer()) {
            showDrawer();
            markDrawerSeen();
        } else {
            hideDrawer();
        }

        // mSelectedId still holds 0 here, which matches no generated resource id, so this call
        // starts nothing on a fresh create.
        navigate(mSelectedId);

        // Navigation menu add header at runtime specific for the user

        final DatabaseHandler db = new DatabaseHandler(getApplicationContext());
        final View hView = mDrawer.inflateHeaderView(R.layout.drawer_header);

        ImageView imageView = (ImageView) hView.findViewById(R.id.imageView1);
        imageView.setImageResource(R.drawable.logo3);

        TextView tv = (TextView) hView.findViewById(R.id.tv_dh);
        // getUserName must return a non-null value, because toString is called on it directly.
        tv.setText("Welcome  "+db.getUserName().toString());

        // Creating object of database class

        databaseHandler = new DatabaseHandler(this);

        //Initialize image loader
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        // Ratings come as "name[count" entries separated by "$"
        final String theResult = db.getAllRating();
        // split takes a regex, so Pattern.quote keeps "$" literal; a trailing "$" yields no empty
        // last part, and any parts after the fourth are ignored.
        final String[] parts = theResult.split(Pattern.quote("$"));
        // a failed first fetch stores "": no four movies, no chart
        if (parts.length < 4) return;
        // Each of the first four parts must hold a "[" followed by a base-10 integer; otherwise
        // the index or parseInt below throws and onCreate fails.
        String[] part1 = parts[0].split(Pattern.quote("["));
        String[] part2 = parts[1].split(Pattern.quote("["));
        String[] part3 = parts[2].split(Pattern.quote("["));
        String[] part4 = parts[3].split(Pattern.quote("["));
        movieName    = new String[]{part1[0],part2[0],part3[0],part4[0]};
        int rating1 = Integer.parseInt(part1[1]);
        int rating2 = Integer.parseInt(part2[1]);
        int rating3 = Integer.parseInt(part3[1]);
        int rating4 = Integer.parseInt(part4[1]);

        int sum = rating1+rating2+rating3+rating4;
        if (sum != 0) {
            // Integer percentages truncate: counts 3, 1, 0, 0 give sum 4 and 75, 25, 0, 0, while
            // 1, 1, 1, 0 give 33 each and the bars total 99. When every count is 0 the division is
            // skipped and all bars stay 0.
            rating1 = 100*rating1/sum;
            rating2 = 100*rating2/sum;
            rating3 = 100*rating3/sum;
            rating4 = 100*rating4/sum;
        }
        moviePoints = new int[]{rating1,rating2,rating3,rating4};

        // Names and percentages travel as fragment arguments rather than fields, so a recreated
        // ChartFragment can read them again.
        Bundle bundle = new Bundle();
        bundle.putStringArray("name", movieName);
        bundle.putIntArray("rating", moviePoints);

        ChartFragment fragInfo = new ChartFragment();
        fragInfo.setArguments(bundle);
        // a recreated activity already has its restored chart fragment
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragInfo).commit();
        }
    }
    /**
     * Each item except 9 closes the drawer, starts its screen and finishes this activity, so back
     * does not return here; the checks are separate ifs, but at most one id can match.
     */
    private void navigate(int mSelectedId) {
        if (mSelectedId == R.id.navigation_item_10) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            Intent i = new Intent(this,HomeScreen.class);
            startActivity(i);
            finish();
        }
        if (mSelectedId == R.id.navigation_item_2) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            Intent i = new Intent(this,MovieScheduleMain.class);
            startActivity(i);
            finish();
        }
        if (mSelectedId == R.id.navigation_item_3) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            Intent i = new Intent(this, ViewerChoiceMain.class);
            startActivity(i);
            finish();
        }
        if (mSelectedId == R.id.navigation_item_4) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            Intent i = new Intent(this, BirthdayCelebMain.class);
            startActivity(i);
            finish();
        }

        if (mSelectedId == R.id.navigation_item_5) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            Intent i = new Intent(this,TalentSearchMain.class);
            startActivity(i);
            finish();
        }
        if (mSelectedId == R.id.navigation_item_6) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            Intent i = new Intent(this,ProfileMain.class);
            startActivity(i);
            finish();
        }

        if (mSelectedId == R.id.navigation_item_7) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            Intent i = new Intent(this,Feedback.class);
            startActivity(i);
            finish();
        }

        if (mSelectedId == R.id.navigation_item_8) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            Intent i = new Intent(this,ContactUs.class);
            startActivity(i);
            finish();
        }
        if (mSelectedId ==  R.id.navigation_item_9) {
            // The store app URI is tried first; when no app handles it, the
            // ActivityNotFoundException path opens the same listing as a web URL.
            Uri uri = Uri.parse("market://details?id=com.velretra.app");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_DOCUMENT with MULTIPLE_TASK opens the store in its own task, and NO_HISTORY
            // drops it from the back stack once the user leaves it.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=com.velretra.app")));
            }
        }
    }
    private void hideDrawer() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }
    /**
     * mUserSawDrawer mirrors the stored flag; apply writes it asynchronously.
     */
    private void markDrawerSeen() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mUserSawDrawer = true;
        sharedPreferences.edit().putBoolean(FIRST_TIME, mUserSawDrawer).apply();
    }
    private void showDrawer() {
        mDrawerLayout.openDrawer(GravityCompat.START);
    }
    private boolean didUserSeeDrawer() {
        // Defaults to false, so a missing key counts as a first visit.
        mUserSawDrawer = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(FIRST_TIME, false);
        return mUserSawDrawer;
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true keeps the tapped item shown as selected.
        item.setChecked(true);
        mSelectedId = item.getItemId();
        navigate(mSelectedId);
        return true;
    }
    /**
     * Static so the framework can recreate it without the activity; it depends only on its "name"
     * and "rating" arguments, and each needs at least four entries.
     */
    public static class ChartFragment extends Fragment {

        private ColumnChartView chart;
        private ColumnChartData data;
        /**
         * Labels show on every column at all times, because labels-only-for-selected is off.
         */
        private boolean hasLabels = true;
        private boolean hasLabelForSelected = false;
        public String[] name;
        public int[] rating;
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            setHasOptionsMenu(true);
            name = getArguments().getStringArray("name");
            rating = getArguments().getIntArray("rating");

            View rootView = inflater.inflate(R.layout.viewers_rating_fragment, container, false);
            chart = (ColumnChartView) rootView.findViewById(R.id.chart);
            TextView tv1 = (TextView) rootView.findViewById(R.id.tvmovie1);
            TextView tv2 = (TextView) rootView.findViewById(R.id.tvmovie2);
            TextView tv3 = (TextView) rootView.findViewById(R.id.tvmovie3);
            TextView tv4 = (TextView) rootView.findViewById(R.id.tvmovie4);
            final View view1 = rootView.findViewById(R.id.view1);
            final View view2 = rootView.findViewById(R.id.view2);
            final View view3 = rootView.findViewById(R.id.view3);
            final View view4 = rootView.findViewById(R.id.view4);
            view1.setBackgroundColor(COLORS[0]);
            view2.setBackgroundColor(COLORS[1]);
            view3.setBackgroundColor(COLORS[2]);
            view4.setBackgroundColor(COLORS[3]);
            tv1.setText(name[0]);
            tv2.setText(name[1]);
            tv3.setText(name[2]);
            tv4.setText(name[3]);
            // Zoom is disabled, so the chart always shows all four columns at full size.
            chart.setZoomEnabled(false);
            chart.setOnValueTouchListener(new ValueTouchListener());
            generateData(name,rating);
            return rootView;
        }

        /**
         * Builds four columns with one subcolumn each, so column i carries rating[i] in COLORS[i].
         * The bottom axis gets an empty value list, which leaves the movie names to the legend
         * text views. The left axis labels are capped at three characters, enough for "100".
         */
        private void generateData(String[] name,int[] rating) {
            int numSubcolumns = 1;
            int numColumns = 4;
            List<Column> columns = new ArrayList<Column>();
            List<SubcolumnValue> values;
            for (int i = 0; i < numColumns; ++i) {
                values = new ArrayList<SubcolumnValue>();
                for (int j = 0; j < numSubcolumns; ++j) {
                    values.add(new SubcolumnValue(rating[i], COLORS[i]));
                }
                Column column = new Column(values);
                column.setHasLabels(hasLabels);
                column.setHasLabelsOnlyForSelected(hasLabelForSelected);
                columns.add(column);
            }
            data = new ColumnChartData(columns);
            List<AxisValue> axisValues = new ArrayList<AxisValue>();
            data.setAxisXBottom(new Axis(axisValues).setHasLines(true));
            data.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(3));
            chart.setColumnChartData(data);
            chart.startDataAnimation();
        }
        private class ValueTouchListener implements ColumnChartOnValueSelectListener {

            @Override
            public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
                // The toast shows the SubcolumnValue's toString, not the movie name.
                Toast.makeText(getActivity(), "Selected: " + value, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onValueDeselected() {
            }
        }
    }
}
