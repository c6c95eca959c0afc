/*
 * Shows the viewer-choice entries as a cover flow and sends the user's vote for one of them.
 * onCreate reads the slot 3 string from DatabaseHandler, turns it into cards with
 * VcStringToArrayList, and makes a tap open a dialog whose vote button starts DownloadData with
 * the tapped position. DownloadData reads that string again, takes the week and movie id from the
 * matching record, adds the user id stored in slot 5 and calls VoteSOAP. A non-empty reply moves
 * the user on to ViewersRatingMain. A navigation drawer, opened by itself on the first launch
 * only, leads to the app's other screens.
 */
package com.velretra.app.ViewerChoice;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.velretra.app.ViewersRating.ViewersRatingMain;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Registers itself as the drawer's listener, so taps on drawer items arrive in
 * onNavigationItemSelected.
 */
public class ViewerChoiceMain extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private FeatureCoverFlow coverFlow;

    private CoverFlowAdapter adapter;
    private ArrayList<VCMovies> movies;
    Button submit;
    ImageView imageView1,imageView2,imageView3,imageView4;
    RelativeLayout relativeLayout1,relativeLayout2,relativeLayout3,relativeLayout4;

    int flag =0;
    DatabaseHandler databaseHandler;
    private Toolbar mToolbar;
    private NavigationView mDrawer;
    private static final String FIRST_TIME = "first_time";
    /**
     * Holds a copy of the stored FIRST_TIME flag; didUserSeeDrawer and markDrawerSeen keep it in
     * step with the preferences.
     */
    private boolean mUserSawDrawer = false;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private static final String SELECTED_ITEM_ID = "selected_item_id";
    /**
     * Id of the last drawer item tapped. It stays 0 until onNavigationItemSelected sets it.
     */
    private int mSelectedId;
    private ImageLoadingListener imageListener;

    /**
     * The loader is a process-wide singleton and must be initialised, which onCreate does, before
     * any displayImage call.
     */
    ImageLoader imageLoader = ImageLoader.getInstance(); // Get singleton instance
    // DisplayImageOptions defines how we are gonna retrieve the downloaded images.Example: cache on disk
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.ic_launcher)
            .cacheInMemory()
            .cacheOnDisc()
            .build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databaseHandler = new DatabaseHandler(this);



        // Runs before the adapter or the dialog can request an image, because both of them display
        // images through this loader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(ViewerChoiceMain.this));

        DatabaseHandler db = new DatabaseHandler(this);
        // Records in slot 3 are split by '$' and their fields by '['. For example "7[42[Name[img"
        // becomes one card named "Name" with image source "img", and DownloadData later reads 7
        // and 42 from it as the week and the movie id.
        String movie_string = db.getVCMovies();
        VcStringToArrayList stringtoArrayList = new VcStringToArrayList(this);
        Log.e("ViewerChoiceGetDB", movie_string);
        // Declared final so the click listener below can index it by the tapped position.
        final ArrayList<VCMovies> movieLists = stringtoArrayList.getArrayList(movie_string);

        setContentView(R.layout.viewer_choice_main_activity);



        coverFlow = (FeatureCoverFlow) findViewById(R.id.coverflow);



        mToolbar = (Toolbar) findViewById(R.id.app_bar);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        mDrawer = (NavigationView) findViewById(R.id.main_drawer);
        mDrawer.setNavigationItemSelectedListener(this);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's menu button to the drawer, and syncState below sets the
        // icon to match the drawer's current state.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close);

        mDrawerLayout.setDrawerListener(mDrawerToggle);

        mDrawerToggle.syncState();

        // Opens the drawer on the very first launch and records that in preferences, so every
        // later launch starts with it closed.
        if(!didUserSeeDrawer()){
            showDrawer();
            markDrawerSeen();
        }else{
            hideDrawer();
        }

        // mSelectedId is still 0 at this point and generated resource ids are never 0, so no
        // branch in navigate matches and this call has no effect.
        navigate(mSelectedId);

        // Adds the header at runtime, then fills in its logo and a greeting built from the slot 6
        // user name.
        View hView =  mDrawer.inflateHeaderView(R.layout.drawer_header);
        ImageView nav_user = (ImageView)hView.findViewById(R.id.imageView1);
        nav_user.setImageResource(R.drawable.logo3);
        TextView tv = (TextView)hView.findViewById(R.id.tv_dh);
        tv.setText("Welcome  "+db.getUserName().toString());

        // The adapter holds the same list the click listener reads, so card p in the cover flow is
        // movieLists.get(p).
        adapter = new CoverFlowAdapter(this,movieLists);
        coverFlow.setAdapter(adapter);

        coverFlow.setOnScrollPositionListener(onScrollListener());
        coverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final Dialog dialog = new Dialog(ViewerChoiceMain.this);

                dialog.setContentView(R.layout.dialog_game_info);

                dialog.setCancelable(true);

                dialog.setTitle("Details");
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                Button vote = (Button) dialog.findViewById(R.id.name);

                vote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes as the vote is sent, so no window is left behind
                        // when this screen finishes.
                        dialog.dismiss();
                        // position is the card index, and DownloadData uses it as the record index
                        // in the slot 3 string.
                        new DownloadData().execute(position);
                    }

                });




                final ImageView image = (ImageView)dialog.findViewById(R.id.image);
                // Loads the tapped card's image into the dialog. Per options, the stub image shows
                // until it arrives, and the image is cached in memory and on disk.
                imageLoader.displayImage(movieLists.get(position).getImageSource(), image, options, imageListener);

                dialog.show();
            }
        });




    }




    /**
     * Only logs scroll events; scrolling by itself selects nothing.
     */
    private FeatureCoverFlow.OnScrollPositionListener onScrollListener() {
        return new FeatureCoverFlow.OnScrollPositionListener() {

            @Override
            public void onScrolledToPosition(int position) {
                Log.v("MainActiivty", "position: " + position);
            }

            @Override
            public void onScrolling() {
                Log.i("MainActivity", "scrolling");
            }
        };
    }



    /**
     * Sends the vote off the main thread, then moves from this screen to ViewersRatingMain, or
     * stays here when the request failed.
     */
    class DownloadData extends AsyncTask<Integer, String, String>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * The record at positions[0] must have numeric fields 0 and 1: "7[42[..." gives week 7 and
         * movie_id 42. A missing or non-numeric user id throws inside the try, as does any failure
         * in VoteSOAP, and both leave theResult empty.
         */
        @Override
        protected String doInBackground(Integer... positions)
        {



            String theResult = "";
            DatabaseHandler db = new DatabaseHandler(ViewerChoiceMain.this);
            // Re-reads and splits the same id 3 string as onCreate, so record positions[0]
            // matches the card at that position.
            String movies = db.getVCMovies();
            String [] parts = movies.split(Pattern.quote("$"));
            String [] part = parts[positions[0]].split(Pattern.quote("["));
            int week = Integer.parseInt(part[0]);
            int movie_id = Integer.parseInt(part[1]);
            String user_id = db.getUserId();

            try {

                theResult = new VoteSOAP().remotereq(week,movie_id,Integer.parseInt(user_id),ViewerChoiceMain.this);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return theResult;
        }

        @Override
        protected void onPostExecute(String theResult) {
            super.onPostExecute(theResult);
            // A failed request returns the empty string: no vote was counted.
            if (theResult.isEmpty()) {
                Toast.makeText(ViewerChoiceMain.this,"Your vote could not be sent, please try again",Toast.LENGTH_SHORT).show();
                return;
            }
            // Opens the rating screen and then finishes this one, so Back from there does not lead
            // to this vote screen.
            Intent i = new Intent(ViewerChoiceMain.this,ViewersRatingMain.class);
            startActivity(i);
            // Shows the server reply.
            Toast.makeText(ViewerChoiceMain.this,theResult,Toast.LENGTH_SHORT).show();
            ViewerChoiceMain.this.finish();
        }

    }


    /**
     * Checks the id against each drawer item in turn. Most branches close the drawer, open their
     * screen and finish this activity, which takes it off the back stack. navigation_item_3 only
     * closes the drawer and stays here, and navigation_item_9 opens the store page instead.
     */
    private void navigate(int mSelectedId) {

        if(mSelectedId == R.id.navigation_item_10){
            mDrawerLayout.closeDrawer(Gravity.START);

            Intent i = new Intent(ViewerChoiceMain.this,HomeScreen.class);
            startActivity(i);
            finish();

        }

        if(mSelectedId == R.id.navigation_item_2){
            mDrawerLayout.closeDrawer(Gravity.START);

            Intent i = new Intent(ViewerChoiceMain.this,MovieScheduleMain.class);
            startActivity(i);
            finish();

        }
        if(mSelectedId == R.id.navigation_item_3){
            mDrawerLayout.closeDrawer(Gravity.START);



        }

        if(mSelectedId == R.id.navigation_item_4){
            mDrawerLayout.closeDrawer(Gravity.START);

            Intent i = new Intent(ViewerChoiceMain.this,BirthdayCelebMain.class);
            startActivity(i);
            finish();

        }

        if(mSelectedId == R.id.navigation_item_5){
            mDrawerLayout.closeDrawer(Gravity.START);

            Intent i = new Intent(ViewerChoiceMain.this,TalentSearchMain.class);
            startActivity(i);
            finish();

        }

        if(mSelectedId == R.id.navigation_item_6){
            mDrawerLayout.closeDrawer(Gravity.START);

            Intent i = new Intent(ViewerChoiceMain.this,ProfileMain.class);
            startActivity(i);
            finish();

        }

        if(mSelectedId == R.id.navigation_item_7){
            mDrawerLayout.closeDrawer(Gravity.START);

            Intent i = new Intent(ViewerChoiceMain.this,Feedback.class);
            startActivity(i);
            finish();

        }

        if(mSelectedId == R.id.navigation_item_8){
            mDrawerLayout.closeDrawer(Gravity.START);

            Intent i = new Intent(ViewerChoiceMain.this,ContactUs.class);
            startActivity(i);
            finish();

        }

        // The market: scheme needs an installed store app; without one, startActivity throws
        // ActivityNotFoundException and the web page opens instead. The flags keep the store out
        // of this activity's history and open it in a separate task.
        if(mSelectedId == R.id.navigation_item_9){


            Uri uri = Uri.parse("market://details?id=com.velretra.app");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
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
        mDrawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Writes true under FIRST_TIME. apply saves it in the background, and the next launch reads it
     * through didUserSeeDrawer.
     */
    private void markDrawerSeen() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mUserSawDrawer = true;
        sharedPreferences.edit().putBoolean(FIRST_TIME, mUserSawDrawer).apply();
    }

    private void showDrawer() {
        mDrawerLayout.openDrawer(Gravity.START);
    }

    /**
     * Returns false when FIRST_TIME has never been written, which is the case on the first launch.
     */
    private boolean didUserSeeDrawer() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mUserSawDrawer = sharedPreferences.getBoolean(FIRST_TIME, false);
        return mUserSawDrawer;
    }

    // Navigate to the screen of the selected drawer item
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Marks the item as checked before navigating, so the drawer shows it as selected.
        menuItem.setChecked(true);
        mSelectedId = menuItem.getItemId();
        navigate(mSelectedId);
        return true;
    }
}
