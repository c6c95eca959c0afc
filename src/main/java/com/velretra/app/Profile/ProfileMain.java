/*
 * Shows the signed-in user's name and id, read from DatabaseHandler, together with a navigation
 * drawer and two sign-out buttons. The drawer opens by itself only on the first launch, tracked by
 * a boolean in the default SharedPreferences. Picking a drawer item stores its id in mSelectedId,
 * and navigate then starts the matching screen and finishes this one. The exceptions are the store
 * item, which leaves this activity running, and item 6, which only closes the drawer. Both buttons
 * clear the current user, log out of Facebook and return to LoginMain.
 */
package com.velretra.app.Profile;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.velretra.app.BirthdayCeleb.BirthdayCelebMain;
import com.velretra.app.ContactUs.ContactUs;
import com.velretra.app.Feedback.Feedback;
import com.velretra.app.Home.HomeScreen;
import com.velretra.app.Login.LoginMain;
import com.velretra.app.Login.PrefUtils;
import com.velretra.app.MovieSchedule.MovieScheduleMain;
import com.velretra.app.R;
import com.velretra.app.TalentSearch.TalentSearchMain;
import com.velretra.app.Utils.DatabaseHandler;
import com.velretra.app.ViewerChoice.ViewerChoiceMain;


public class ProfileMain extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private static final String FIRST_TIME = "first_time";
    private static final String SELECTED_ITEM_ID = "selected_item_id";
    EditText editText;
    Button send;
    private boolean mUserSawDrawer = false;
    private NavigationView mDrawer;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private Toolbar mToolbar;
    private int mSelectedId;

    String data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes the Facebook SDK before LoginManager is used in the button handlers.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.profile_main_activity);

        mToolbar = (Toolbar) findViewById(R.id.app_bar);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        editText = (EditText) findViewById(R.id.editText);

        mDrawer = (NavigationView) findViewById(R.id.main_drawer);
        mDrawer.setNavigationItemSelectedListener(this);


        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer button to mDrawerLayout, and syncState sets its
        // icon to match whether the drawer is open.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        // On first launch the stored flag is still false, so the drawer is opened and the flag is
        // written as true. Later launches start with the drawer closed.
        if (!didUserSeeDrawer()) {
            showDrawer();
            markDrawerSeen();
        } else {
            hideDrawer();
        }
        // mSelectedId is still 0 here because nothing in onCreate sets it first, so this call acts
        // only if 0 matches one of the menu ids.
        navigate(mSelectedId);
        DatabaseHandler db = new DatabaseHandler(getApplicationContext());
        // Each call adds a new header view to the drawer, and the image and welcome text are then
        // set on that view.
        View hView = mDrawer.inflateHeaderView(R.layout.drawer_header);
        ImageView image = (ImageView) hView.findViewById(R.id.imageView1);
        image.setImageResource(R.drawable.logo3);
        TextView tv = (TextView) hView.findViewById(R.id.tv_dh);
        tv.setText("Welcome  " + db.getUserName().toString());


        TextView name=(TextView)findViewById(R.id.usrname);
        TextView id=(TextView)findViewById(R.id.usrid);

        name.setText(db.getUserName());
        id.setText(db.getUserId());

        Button logout=(Button)findViewById(R.id.logout);
        Button account=(Button)findViewById(R.id.diff_account);

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseHandler db = new DatabaseHandler(getApplicationContext());
                // Only this button removes the stored user name from the local database; the other
                // button leaves it in place.
                db.deleteUserName();
                PrefUtils.clearCurrentUser(ProfileMain.this);
                LoginManager.getInstance().logOut();
                Intent i = new Intent(ProfileMain.this, LoginMain.class);
                startActivity(i);
                // Finishing here stops the back button from returning to this profile after the
                // switch to LoginMain.
                finish();

            }
        });
        account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefUtils.clearCurrentUser(ProfileMain.this);
                LoginManager.getInstance().logOut();
                Intent i = new Intent(ProfileMain.this, LoginMain.class);
                startActivity(i);
                finish();

            }
        });

    }
    private void navigate(int mSelectedId) {
        // The branches are separate if statements, but menu item ids are distinct, so at most one
        // runs per call. Most branches close the drawer, start their activity and finish this one.
        if (mSelectedId == R.id.navigation_item_10) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            Intent i = new Intent(this, HomeScreen.class);
            startActivity(i);
            finish();

        }
        if (mSelectedId == R.id.navigation_item_2) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            Intent i = new Intent(this, MovieScheduleMain.class);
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
            Intent i = new Intent(this, TalentSearchMain.class);
            startActivity(i);
            finish();

        }
        // Closes the drawer without starting another screen, so this activity stays shown.
        if (mSelectedId == R.id.navigation_item_6) {
            mDrawerLayout.closeDrawer(GravityCompat.START);

        }
        if (mSelectedId == R.id.navigation_item_7) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            Intent i = new Intent(this, Feedback.class);
            startActivity(i);
            finish();

        }
        if (mSelectedId == R.id.navigation_item_8) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            Intent i = new Intent(this, ContactUs.class);
            startActivity(i);
            finish();

        }

        // Opens the app's listing in a store app. The drawer is not closed and this activity is
        // not finished.
        if (mSelectedId == R.id.navigation_item_9) {
            Uri uri = Uri.parse("market://details?id=com.velretra.app");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY drops the store screen from the back stack once the user leaves it, and
            // NEW_DOCUMENT with MULTIPLE_TASK opens it in a new task each time.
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

    private void markDrawerSeen() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mUserSawDrawer = true;
        // apply writes the flag in the background, and didUserSeeDrawer reads it back on the next
        // onCreate.
        sharedPreferences.edit().putBoolean(FIRST_TIME, mUserSawDrawer).apply();
    }

    private void showDrawer() {
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    private boolean didUserSeeDrawer() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The false default means a missing key counts as the drawer not yet seen.
        mUserSawDrawer = sharedPreferences.getBoolean(FIRST_TIME, false);
        return mUserSawDrawer;
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Checking the item highlights it in the drawer, and returning true below reports the
        // selection as handled.
        menuItem.setChecked(true);
        mSelectedId = menuItem.getItemId();
        navigate(mSelectedId);
        return true;
    }

}
