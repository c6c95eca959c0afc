/*
 * Splash screen that refreshes four cached data sets from SOAP services and then routes the user
 * onward. With a connection, onCreate starts four AsyncTasks, each fetching one data set in the
 * background: movie schedule, birthday data, viewer ratings and viewer choice. In onPostExecute
 * each task inserts its data into the local database under type 1, 2, 4 or 3 respectively, or
 * updates the stored copy. Only the viewer-choice task moves on: after storing its data it opens
 * the home screen when a user name is stored and the login screen otherwise, finishing this
 * activity. Without a connection, a warning dialog is shown whose confirmation finishes the
 * activity and exits the process.
 */
package com.velretra.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ProgressBar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.velretra.app.BirthdayCeleb.BirthSOAP;
import com.velretra.app.BirthdayCeleb.BirthStringToArray;
import com.velretra.app.Home.HomeScreen;
import com.velretra.app.Login.LoginMain;
import com.velretra.app.MovieSchedule.MovieScheduleSOAP;
import com.velretra.app.Utils.DatabaseHandler;
import com.velretra.app.Utils.NetworkUtils;
import com.velretra.app.ViewerChoice.ViewerChoiceSOAP;
import com.velretra.app.ViewersRating.ViewersRatingSOAP;

public class MainActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ProgressBar pr = (ProgressBar) findViewById(R.id.progressBar);
        // Tints the spinner's indeterminate drawable with the given colour; SRC_ATOP keeps the
        // drawable's shape.
        pr.getIndeterminateDrawable().setColorFilter(Color.parseColor("#F38981"), PorterDuff.Mode.SRC_ATOP);

        NetworkUtils utils = new NetworkUtils(MainActivity.this);
        if (utils.isConnectingToInternet())
        {
            // On API 11 and later, execute() uses the default serial executor, so the background
            // work runs one task at a time in this order; the viewer-choice task, which navigates
            // away, fetches last.
            new MSDataFetcherTask().execute();
            new RequestImgTask().execute();
            new RatingDataFetcherTask().execute();
            new VCDataFetcherTask().execute();
        }
        else
        {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("No Internet Connection..")
                    .setContentText("Please check your internet setting!")
                    .setConfirmText("OKAY")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                    {
                        @Override
                        public void onClick(SweetAlertDialog sDialog)
                        {
                            sDialog.cancel();
                            finish();
                            // Exiting the process after finish ends the app entirely instead of
                            // leaving it idle with no screen.
                            System.exit(0);
                        }
                    })
                    .show();
        }
    }

    class MSDataFetcherTask extends AsyncTask<Void, Void, String>
    {
        ProgressDialog pd = null;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params)
        {
            // Starts empty so that an exception thrown out of remotereq still yields an empty
            // result rather than null.
            String theResult = "";
            try
            {
                theResult = new MovieScheduleSOAP().remotereq(MainActivity.this);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return theResult;
        }

        @Override
        protected void onPostExecute(String theResult)
        {
            super.onPostExecute(theResult);

            DatabaseHandler db = new DatabaseHandler(MainActivity.this);
            // The movie row is inserted with type 1 when none exists yet; otherwise the existing
            // row is overwritten, unless the fetch failed (empty result): the stored data stays.
            if(theResult != null)
            {
                if (db.getMovieCount() == 0)
                {
                    db.addData(theResult, 1);
                }
                else if (!theResult.isEmpty())
                {
                    db.updateMovie(theResult);
                }
            }
        }
    }

    private class RequestImgTask extends AsyncTask<Void, Void, String>
    {
        ProgressDialog pd = null;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params)
        {
            String theResult = "";
            try
            {
                theResult = new BirthSOAP().remotereq(MainActivity.this);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return theResult;
        }

        @Override
        protected void onPostExecute(String theResult)
        {
            super.onPostExecute(theResult);
            // Logs the raw reply; it is never null here, since doInBackground starts from an empty
            // string and remotereq returns an empty string on failure.
            Log.e("RequestImgTask",theResult);
            DatabaseHandler db = new DatabaseHandler(MainActivity.this);
            new BirthStringToArray(MainActivity.this);
            if(theResult != null)
            {
                // Same rule as the movie task: the first result, even an empty one, is inserted as
                // type 2; later non-empty results overwrite it, and an empty reply keeps the
                // stored data.
                if (db.getBirthCount() == 0)
                {
                    db.addData(theResult,2);
                }
                else if (!theResult.isEmpty())
                {
                    db.updateBirth(theResult);
                }
            }
        }
    }

    class VCDataFetcherTask extends AsyncTask<Void, Void, String>
    {
        ProgressDialog pd = null;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params)
        {
            String theResult = "";
            try
            {
                theResult = new ViewerChoiceSOAP().remotereq(MainActivity.this);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return theResult;
        }

        @Override
        protected void onPostExecute(String theResult)
        {
            super.onPostExecute(theResult);

            DatabaseHandler db = new DatabaseHandler(MainActivity.this);
            // Navigation happens inside this check, after the data is stored. Because
            // doInBackground returns at least an empty string, the check passes even when the
            // fetch failed, so the app still moves on with whatever data is cached.
            if(theResult != null)
            {
                if (db.getVCCount() == 0)
                {
                    db.addData(theResult,3);
                }
                else if (!theResult.isEmpty())
                {
                    db.updateVC(theResult);
                }

                // A stored user name counts as being logged in: it leads to the home screen,
                // otherwise to login. finish removes the splash from the back stack so Back does
                // not return to it.
                if(db.getUserName() != null)
                {
                    Intent i = new Intent(MainActivity.this, HomeScreen.class);
                    startActivity(i);
                    finish();
                }
                else
                {
                    Intent i = new Intent(MainActivity.this, LoginMain.class);
                    startActivity(i);
                    finish();
                }
            }

        }
    }

    class RatingDataFetcherTask extends AsyncTask<Void, Void, String>
    {
        ProgressDialog pd = null;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params)
        {
            String theResult = "";
            try
            {
                theResult = new ViewersRatingSOAP().remotereq(MainActivity.this);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return theResult;
        }

        @Override
        protected void onPostExecute(String theResult)
        {
            super.onPostExecute(theResult);

            DatabaseHandler db = new DatabaseHandler(MainActivity.this);
            if(theResult != null)
            {
                // Rating data is stored under type 4; an empty reply on a later launch leaves the
                // previous ratings in place.
                if (db.getRatingCount() == 0)
                {
                    db.addData(theResult,4);
                }
                else if (!theResult.isEmpty())
                {
                    db.updateRating(theResult);
                }
            }
        }
    }

}
