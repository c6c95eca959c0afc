/*
 * Runs the app's home screen: a toolbar with a navigation drawer, five tappable tiles that restyle
 * a shared banner area, and a confirmation dialog on the back key. onCreate wires every view and
 * listener once. Each tile tap stores its number in flag, which the banner's click handler reads
 * to pick the activity to open. Taps also set isCanceled, which the feedback tile's countdown
 * polls so it can stop itself. Drawer menu picks go through onNavigationItemSelected to navigate,
 * which starts the matching activity, and the drawer opens by itself only until a
 * shared-preferences flag records that it was shown.
 */
package com.velretra.app.Home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.easyandroidanimations.library.ScaleInAnimation;
import com.velretra.app.BirthdayCeleb.BirthdayCelebMain;
import com.velretra.app.ContactUs.ContactUs;
import com.velretra.app.Feedback.Feedback;
import com.velretra.app.MovieSchedule.MovieScheduleMain;
import com.velretra.app.Profile.ProfileMain;
import com.velretra.app.R;
import com.velretra.app.TalentSearch.TalentSearchMain;
import com.velretra.app.Utils.DatabaseHandler;
import com.velretra.app.Utils.FontManager;
import com.velretra.app.ViewerChoice.ViewerChoiceMain;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.Calendar;
import java.util.regex.Pattern;

public class HomeScreen extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private ActionBarDrawerToggle mDrawerToggle;
    private Toolbar mToolbar;
    private NavigationView mDrawer;
    private DrawerLayout mDrawerLayout;
    private static final String SELECTED_ITEM_ID = "selected_item_id";
    /**
     * Key of the default shared-preferences boolean that is true once the drawer has been shown.
     * didUserSeeDrawer reads it and markDrawerSeen writes it.
     */
    private static final String FIRST_TIME = "first_time";
    /**
     * Last picked drawer item id. It is 0 until the user picks an item, and generated resource ids
     * are never 0, so the navigate call in onCreate matches no branch.
     */
    private int mSelectedId;
    /**
     * isCanceled is set to false only by the feedback tile. Every other tile tap, the banner, the
     * record button and drawer navigation set it to true, which stops a running feedback countdown
     * on its next tick.
     */
    private boolean isCanceled = false, mUserSawDrawer = false;
    /**
     * Number of the selected tile, 1 to 5. It starts at 3, so a banner tap before any tile tap
     * opens ContactUs.
     */
    int flag = 3;
    TextView noti;
    RelativeLayout container;
    /**
     * Six countdown frames indexed by the whole seconds left, 0 to 5, in the feedback tile's
     * timer.
     */
    int[] myImageList = new int[]{R.drawable.countdown0, R.drawable.countdwn1, R.drawable.countdwn2, R.drawable.countdwn3, R.drawable.countdwn4, R.drawable.countdwn5};
    /**
     * These are fields, not locals, so the movie values survive between taps of the movie tile.
     */
    String movieName, cast, year, rating, celebName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen_activity);

        mToolbar = (Toolbar) findViewById(R.id.app_bar);
        // Clears the title so the toolbar shows no default label text.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        // One handler serves the header greeting, the birthday name and the movie query. The movie
        // tile's listener captures it and queries it again on each tap.
        DatabaseHandler db = new DatabaseHandler(getApplicationContext());

        mDrawer = (NavigationView) findViewById(R.id.main_drawer);
        mDrawer.setNavigationItemSelectedListener(this);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation icon to the drawer. syncState sets the icon to
        // match the drawer's current open or closed state.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        // On the first launch the drawer opens and the preference is saved at once, so later
        // launches start with it closed.
        if (!didUserSeeDrawer()) {
            showDrawer();
            markDrawerSeen();
        } else {
            hideDrawer();
        }

        navigate(mSelectedId);


//draweheader starts------------------------------------------------------------------------------------------//
        View hView = mDrawer.inflateHeaderView(R.layout.drawer_header);
        ImageView imgvw = (ImageView) hView.findViewById(R.id.imageView1);
        imgvw.setImageResource(R.drawable.logo3);
        TextView tv = (TextView) hView.findViewById(R.id.tv_dh);
        // Greets the user with the name stored in the local database.
        tv.setText("Welcome  " + db.getUserName().toString() );


//draweheader ends-----------------------------------------------------------------------------------------//
        container = (RelativeLayout) findViewById(R.id.container);
//notification starts
        noti=(TextView) findViewById(R.id.notification);
        // The notification icon always shows the same "no data" dialog; no lookup is done.
        noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SweetAlertDialog(HomeScreen.this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("No data found!")
                        .setContentText("There's no notification available for you")
                        .show();
            }
        });
//notification ends
        RelativeLayout click = (RelativeLayout) findViewById(R.id.rl_click);

        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting isCanceled stops a pending feedback countdown, so it cannot open
                // Feedback on top of the activity chosen here.
                isCanceled = true;

                // Dispatches on the tile chosen last: 1 viewer's choice, 2 movie schedule, 3
                // contact, 4 feedback, 5 birthdays. Any other value starts nothing.
                if (flag == 3) {
                    Intent i = new Intent(HomeScreen.this, ContactUs.class);
                    startActivity(i);
                } else if (flag == 1) {
                    Intent i = new Intent(HomeScreen.this, ViewerChoiceMain.class);
                    startActivity(i);
                } else if (flag == 2) {
                    Intent i = new Intent(HomeScreen.this, MovieScheduleMain.class);
                    startActivity(i);
                } else if (flag == 4) {
                    Intent i = new Intent(HomeScreen.this, Feedback.class);
                    startActivity(i);
                } else if (flag == 5) {
                    Intent i = new Intent(HomeScreen.this, BirthdayCelebMain.class);
                    startActivity(i);
                }
            }
        });
        Button record = (Button) findViewById(R.id.record);
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record button always opens talent search, whichever tile is selected.
                Intent i = new Intent(HomeScreen.this, TalentSearchMain.class);
                isCanceled = true;
                startActivity(i);

            }
        });
//Relative Layout starts
        final RelativeLayout r1 = (RelativeLayout) findViewById(R.id.rl1);
        final RelativeLayout r2 = (RelativeLayout) findViewById(R.id.rl2);
        final RelativeLayout r3 = (RelativeLayout) findViewById(R.id.rl3);
        final RelativeLayout r4 = (RelativeLayout) findViewById(R.id.rl4);
        final RelativeLayout r5 = (RelativeLayout) findViewById(R.id.rl5);
        // Each parentrN is a tile's collapsed view and rN its expanded view. A tap hides its own
        // parent, scales in its rN and restores the other four collapsed views, so at most one
        // tile is expanded at a time.
        final RelativeLayout parentr1 = (RelativeLayout) findViewById(R.id.parentrl1);
        final RelativeLayout parentr2 = (RelativeLayout) findViewById(R.id.parentrl2);
        final RelativeLayout parentr3 = (RelativeLayout) findViewById(R.id.parentrl3);
        final RelativeLayout parentr4 = (RelativeLayout) findViewById(R.id.parentrl4);
        final RelativeLayout parentr5 = (RelativeLayout) findViewById(R.id.parentrl5);
//Relative Layout ends
        final ShimmerTextView heading = (ShimmerTextView) findViewById(R.id.heading);
        Shimmer shimmer = new Shimmer();
        // Starts the shimmer effect on the heading; later taps only change its text.
        shimmer.start(heading);
        final TextView conText = (TextView) findViewById(R.id.container_text);
        final TextView bCelebName = (TextView) findViewById(R.id.b_beleb_name);
        final TextView msMovieName = (TextView) findViewById(R.id.movie_name);
        final TextView msMoviecast = (TextView) findViewById(R.id.cast);
        final TextView msMovieyear = (TextView) findViewById(R.id.year);
        final RatingBar msMovierate = (RatingBar) findViewById(R.id.rateBar);

        final ImageView countdown = (ImageView) findViewById(R.id.countdown);
        final ImageView viewer = (ImageView) findViewById(R.id.viewer);
        final RelativeLayout contact = (RelativeLayout) findViewById(R.id.contact);
        final RelativeLayout rlmovie = (RelativeLayout) findViewById(R.id.rlmovie);

//BirthdayCeleb starts//////////////////////////////////////////////////////////////////////////

//Getting BCelebName from database starts here
        String birth = db.getAllBirth();
        String[] celebFields;
        // Pattern.quote is needed because '[' is a regex metacharacter. The name is the text
        // before the first '['. A string with no '[' is taken whole, and an empty string gives an
        // empty name.
        celebFields = birth.split(Pattern.quote("["));
        // Read once in onCreate, so a later change in the database shows only after the activity
        // is recreated.
        celebName = celebFields[0];


//Getting BCelebName from database ends here


        parentr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                parentr1.setVisibility(View.GONE);
                ScaleInAnimation anim = new ScaleInAnimation(r1);
                // Plays a 50 ms scale-in on the expanded view, with the collapsed view already
                // hidden.
                anim.setDuration(50).animate();
                // Makes a banner tap open ViewerChoiceMain.
                flag = 1;
                r2.setVisibility(View.GONE);
                r3.setVisibility(View.GONE);
                r4.setVisibility(View.GONE);
                r5.setVisibility(View.GONE);
                parentr2.setVisibility(View.VISIBLE);
                parentr3.setVisibility(View.VISIBLE);
                parentr4.setVisibility(View.VISIBLE);
                parentr5.setVisibility(View.VISIBLE);
                heading.setText("VIEWER'S CHOICE");
                container.setBackgroundResource(R.drawable.viewer_choice_bnr);
                conText.setText("Click here for more info");
                bCelebName.setVisibility(View.GONE);
                viewer.setVisibility(View.VISIBLE);
                contact.setVisibility(View.GONE);
                // Switching away from the feedback tile cancels its running countdown.
                isCanceled = true;
                rlmovie.setVisibility(View.GONE);
            }
        });
        parentr2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                parentr2.setVisibility(View.GONE);
                ScaleInAnimation anim = new ScaleInAnimation(r2);
                anim.setDuration(50).animate();
                // Makes a banner tap open MovieScheduleMain.
                flag = 2;
                r1.setVisibility(View.GONE);
                r3.setVisibility(View.GONE);
                r4.setVisibility(View.GONE);
                r5.setVisibility(View.GONE);
                parentr1.setVisibility(View.VISIBLE);
                parentr3.setVisibility(View.VISIBLE);
                parentr4.setVisibility(View.VISIBLE);
                parentr5.setVisibility(View.VISIBLE);
                heading.setText("MOVIE SCHEDULE");
                container.setBackgroundResource(R.drawable.movie_schedule_bnr);
                conText.setText("Click here for more info");
                bCelebName.setVisibility(View.GONE);
                contact.setVisibility(View.GONE);
                viewer.setVisibility(View.GONE);

                //Display MSmovie in Main screen


                String movie = db.getMSMovies();
                String[] records;
                int i = 0;
                String record;
                String[] fields;
                // Records are separated by '$' and fields inside a record by '[', as the split
                // below shows.
                records = movie.split(Pattern.quote("$"), -1);
                int count = 1;
                // count is the number of '$' separators plus one, so "a$b$c" gives 3 records; the
                // -1 keeps the empty piece after a trailing '$', so records has count pieces.
                for (i = 0; i < movie.length(); i++) {
                    if (movie.charAt(i) == '$')
                        count++;
                }
                // keep the last movie whose start time has already passed today
                for (i = 0; i < count; i++) {
                    record = records[i];
                    // A record needs at least 11 fields, because index 10 is read below.
                    fields = record.split(Pattern.quote("["));
                    // an empty piece (a failed first fetch stores "") has no show
                    if (fields.length < 11) break;
                    // Field 3 holds the start time as "hours:minutes". A value without ':' or with
                    // non-numeric parts throws at the parse.
                    String time = fields[3];
                    String[] hourAndMinute = time.split(Pattern.quote(":"));
                    int hours = Integer.parseInt(hourAndMinute[0]);
                    int min = Integer.parseInt(hourAndMinute[1]);
                    Calendar c = Calendar.getInstance();
                    int cHour = c.get(Calendar.HOUR_OF_DAY);
                    int cmin = c.get(Calendar.MINUTE);
                    // The && binds tighter than ||, so this means "starts later this hour, or in a
                    // later hour". For example, at 14:20 a 14:30 show breaks the loop and a 13:50
                    // show is kept. The loop stops at the first record that has not started yet.
                    if (cHour == hours && cmin < min || cHour < hours) {
                        break;
                    }
                    // Field positions used: 1 name, 4 cast, 10 year, 6 rating.
                    movieName = fields[1];
                    cast = fields[4];
                    year = fields[10];
                    rating = fields[6];

                }


                // movieName, cast, year and rating are fields, not locals. If no record has
                // started yet today, they keep whatever an earlier tap stored, or null before it.
                msMovieName.setText(movieName);
                msMoviecast.setText(cast);
                msMovieyear.setText(year);
                // The guard skips the rating bar while no record has been stored yet. A rating
                // that is not a number throws NumberFormatException.
                if (rating != null) msMovierate.setRating(Float.parseFloat(rating));
                // Display ends

                isCanceled = true;
                rlmovie.setVisibility(View.VISIBLE);

            }
        });
        parentr3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                parentr3.setVisibility(View.GONE);
                ScaleInAnimation anim = new ScaleInAnimation(r3);
                anim.setDuration(50).animate();
                // Makes a banner tap open ContactUs, the same target as the initial flag value.
                flag = 3;
                r1.setVisibility(View.GONE);
                r2.setVisibility(View.GONE);
                r4.setVisibility(View.GONE);
                r5.setVisibility(View.GONE);
                parentr1.setVisibility(View.VISIBLE);
                parentr2.setVisibility(View.VISIBLE);
                parentr4.setVisibility(View.VISIBLE);
                parentr5.setVisibility(View.VISIBLE);
                heading.setText("CONTACT US");
                container.setBackgroundResource(R.drawable.contact_bnr);
                conText.setText("Click here to view more Contacts");
                bCelebName.setVisibility(View.GONE);
                // Only this tile shows the contact block inside the banner.
                contact.setVisibility(View.VISIBLE);
                isCanceled = true;
                rlmovie.setVisibility(View.GONE);
                viewer.setVisibility(View.GONE);

            }
        });
        parentr4.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                parentr4.setVisibility(View.GONE);
                ScaleInAnimation anim = new ScaleInAnimation(r4);
                anim.setDuration(50).animate();
                // Makes a banner tap open Feedback, which the countdown below also does on its
                // own.
                flag = 4;
                r1.setVisibility(View.GONE);
                r2.setVisibility(View.GONE);
                r3.setVisibility(View.GONE);
                r5.setVisibility(View.GONE);
                parentr1.setVisibility(View.VISIBLE);
                parentr2.setVisibility(View.VISIBLE);
                parentr3.setVisibility(View.VISIBLE);
                parentr5.setVisibility(View.VISIBLE);

                heading.setText("FEEDBACK");
                container.setBackgroundResource(R.drawable.feedback_bnr);
                conText.setText("Redirecting...");
                bCelebName.setVisibility(View.GONE);
                contact.setVisibility(View.GONE);
                // Arms the countdown. It keeps running only while no other tap sets this back to
                // true.
                isCanceled = false;
                countdown.setVisibility(View.VISIBLE);
                viewer.setVisibility(View.GONE);

                // Runs about six seconds. The 1 ms interval asks for ticks as often as the main
                // thread can deliver them, so the frame changes right at each second boundary.
                new CountDownTimer(5999, 1) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        // After cancel the timer never calls onFinish, so a cancelled countdown
                        // does not open Feedback.
                        if (isCanceled) {

                            countdown.setVisibility(View.GONE);
                            this.cancel();


                        }
                        // Whole seconds left pick the frame: 5999 ms gives 5, 1000 gives 1 and 999
                        // gives 0, all valid indexes into the six-entry list.
                        int i = (int) (millisUntilFinished / 1000);
                        countdown.setImageResource(myImageList[i]);

                    }

                    @Override
                    public void onFinish() {
                        // Clears the last frame before starting Feedback.
                        countdown.setImageDrawable(null);
                        Intent i = new Intent(HomeScreen.this, Feedback.class);
                        startActivity(i);
                    }
                }.start();


                rlmovie.setVisibility(View.GONE);


            }
        });
        parentr5.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                parentr5.setVisibility(View.GONE);
                ScaleInAnimation anim = new ScaleInAnimation(r5);
                anim.setDuration(50).animate();
                // Makes a banner tap open BirthdayCelebMain.
                flag = 5;
                r1.setVisibility(View.GONE);
                r2.setVisibility(View.GONE);
                r3.setVisibility(View.GONE);
                r4.setVisibility(View.GONE);
                parentr1.setVisibility(View.VISIBLE);
                parentr2.setVisibility(View.VISIBLE);
                parentr3.setVisibility(View.VISIBLE);
                parentr4.setVisibility(View.VISIBLE);
                heading.setText("BIRTHDAY CELEBRITIES");
                container.setBackgroundResource(R.drawable.birthday_bnr);
                conText.setText("Click here to view more");
                // Shows the name read in onCreate rather than querying again.
                bCelebName.setText(celebName);
                bCelebName.setVisibility(View.VISIBLE);

                contact.setVisibility(View.GONE);
                isCanceled = true;
                rlmovie.setVisibility(View.GONE);
                viewer.setVisibility(View.GONE);

            }
        });
        Typeface iconFont = FontManager.getTypeface(this, "fonts/fontawesome.ttf");
        // Passes the icon font to FontManager for the views under icons_container.
        FontManager.markAsIconContainer(findViewById(R.id.icons_container), iconFont);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key on its down event is handled here. Returning true stops the default
        // back action, so the activity closes only through the dialog's confirm button.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    new SweetAlertDialog(HomeScreen.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Are you sure?")
                            .setContentText("e1ca8279-931c-41be-ab00-486094ac5a8c")
                            .setCancelText("No,Cancel!")
                            .setConfirmText("Yes, Close it!")
                            .showCancelButton(true)
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    // Cancel turns the same dialog into a success message with
                                    // only an OK button, and removes both listeners so OK just
                                    // dismisses it.
                                    sDialog
                                            .setTitleText("Cancelled!")
                                            .setContentText("You are back to the app)")
                                            .setConfirmText("OK")
                                            .showCancelButton(false)
                                            .setCancelClickListener(null)
                                            .setConfirmClickListener(null)
                                            .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Confirm finishes this activity.
                                    finish();
                                }
                            })
                            .show();
                    return true;
            }

        }
        // Every other key, and every back-key event that is not ACTION_DOWN, gets the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Separate if checks rather than else-if. The menu ids differ, so at most one branch runs for
     * a given id. Item 10 only closes the drawer.
     */
    private void navigate(int selectedId) {

        // Each branch that starts an activity first closes the drawer, so it is shut when the user
        // returns.
        if (selectedId == R.id.navigation_item_10) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
        if (selectedId == R.id.navigation_item_2) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            Intent i = new Intent(this, MovieScheduleMain.class);
            isCanceled = true;
            startActivity(i);

        }
        if (selectedId == R.id.navigation_item_3) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            Intent i = new Intent(this, ViewerChoiceMain.class);
            isCanceled = true;
            startActivity(i);
        }
        if (selectedId == R.id.navigation_item_4) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            Intent i = new Intent(this, BirthdayCelebMain.class);
            isCanceled = true;
            startActivity(i);
        }
        if (selectedId == R.id.navigation_item_5) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            Intent i = new Intent(this, TalentSearchMain.class);
            isCanceled = true;
            startActivity(i);
        }
        if (selectedId == R.id.navigation_item_6) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            Intent i = new Intent(this, ProfileMain.class);
            isCanceled = true;
            startActivity(i);

           // Opening the profile also finishes the home screen, so going back from the profile
           // does not return here.
           finish();
        }

        if (selectedId == R.id.navigation_item_7) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            Intent i = new Intent(this, Feedback.class);
            isCanceled = true;
            startActivity(i);
        }

        if (selectedId == R.id.navigation_item_8) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            Intent i = new Intent(this, ContactUs.class);
            isCanceled = true;
            startActivity(i);
        }

        // Opens the app's store page. This branch leaves the drawer open.
        if (selectedId == R.id.navigation_item_9) {
            Uri uri = Uri.parse("market://details?id=com.velretra.app");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            // The flags open the store in its own task and document, kept out of this app's back
            // stack history.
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
        // Closes the drawer if it is open.
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Saves the "user has seen the drawer" pref to true.
     */
    private void markDrawerSeen() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(HomeScreen.this);

        // set true because the user just saw the drawer for the first time
        mUserSawDrawer = true;

        // apply writes the preference in the background; the in-memory value is still visible at
        // once to later reads.
        sharedPreferences.edit().putBoolean(FIRST_TIME, mUserSawDrawer).apply();
    }

    /**
     * Opens the navigation drawer
     */
    private void showDrawer() {
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Determines if the user has visited the drawer previously
     *
     * @return true if the user has visited the drawer, else false
     */
    private boolean didUserSeeDrawer() {
        // Preferences
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(HomeScreen.this);
        // Defaults to false, so a fresh install or cleared data counts as never seen.
        mUserSawDrawer = sharedPreferences.getBoolean(FIRST_TIME, false);

        return mUserSawDrawer;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Checking the item highlights it in the drawer menu.
        menuItem.setChecked(true);
        mSelectedId = menuItem.getItemId();
        navigate(mSelectedId);
        // Returning true keeps the item shown as selected.
        return true;
    }
}
