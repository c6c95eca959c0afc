/*
 * Login screen with two routes to HomeScreen: an email and password checked against a SOAP
 * service, and Facebook sign-in followed by a SOAP registration. Each route runs its network call
 * in an AsyncTask (DownloadData or FacebookConnect). When the reply is accepted, the id is passed
 * to DatabaseHandler.addData with 5 and the name with 6 before HomeScreen starts and this activity
 * finishes. The Facebook path depends on order: onResume creates callbackManager, the button click
 * registers mCallBack on it, and onActivityResult hands the SDK result back to it. A user already
 * saved in PrefUtils is sent straight to HomeScreen.
 */
package com.velretra.app.Login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.velretra.app.Home.HomeScreen;
import com.velretra.app.R;
import com.velretra.app.Register.RegisterMain;
import com.velretra.app.Utils.DatabaseHandler;
import com.velretra.app.Utils.FontManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginMain extends Activity {

    private Button btnEmailLogin;
    /** To call the Register Activity*/
    TextView passreset,Btnregister;
    /** User Name Field*/
    EditText inputEmail;
    /** User Password Field*/
    EditText inputPassword;
    /** Login error message*/
    private TextView loginErrorMsg;

    /**
     * Filled in the Graph request callback and saved with PrefUtils; that saved user is what
     * onCreate checks to skip this screen.
     */
    User user;
    /**
     * Progress dialog created in the btnLogin click handler and dismissed by mCallBack;
     * DownloadData and FacebookConnect declare their own sw, which shadows this one.
     */
    SweetAlertDialog sw;

    private ProgressDialog progressDialog;
    private RelativeLayout btnLogin;
    private CallbackManager callbackManager;
    private LoginButton loginButton;
    LoginButton login;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before setContentView, which inflates the layout holding the
        // Facebook LoginButton.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        setContentView(R.layout.login_main_activity);

        // finish() does not end onCreate, so the views below are still looked up and wired even
        // when HomeScreen has been started.
        if(PrefUtils.getCurrentUser(LoginMain.this)!= null){
            Intent homeIntent = new Intent(this, HomeScreen.class);
            startActivity(homeIntent);
            finish();
        }
        // font load
        Typeface iconFont = FontManager.getTypeface(this, "fonts/fontawesome.ttf");
        FontManager.markAsIconContainer(findViewById(R.id.icons_container), iconFont);


        inputEmail= (EditText)findViewById(R.id.email);
        inputPassword= (EditText)findViewById(R.id.pword);
        Btnregister= (TextView)findViewById(R.id.registerbtn);
        btnEmailLogin= (Button)findViewById(R.id.login);
        loginErrorMsg = (TextView) findViewById(R.id.loginErrorMsg);

        Btnregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Create an intent for Register Activity
                Intent myIntent = new Intent(view.getContext(),
                        RegisterMain.class);
                //Start Activity
                startActivityForResult(myIntent, 0);
                // This screen finishes right after RegisterMain is launched, so it is not kept on
                // the back stack behind it.
                finish();
            }
        });

        btnEmailLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = inputEmail.getText().toString();
                String pass = inputPassword.getText().toString();
                // Checks run in order: both fields non-empty, then email format, then password
                // length; only input that passes all three starts DownloadData.
                if (!inputPassword.getText().toString().equals("") && !inputEmail.getText().toString().equals("")) {

                    if (!isValidEmail(email)) {
                        new SweetAlertDialog(LoginMain.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Invalid Email...")
                                .setContentText("Please input valid email id!")
                                .show();
                    } else if (!isValidPassword(pass)) {
                        new SweetAlertDialog(LoginMain.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Invalid Password...")
                                .setContentText("Password must be 6 character long!")
                                .show();
                    }
                    else {

                        LoginParam param = new LoginParam(inputEmail.getText().toString(), inputPassword.getText().toString());
                        // An AsyncTask instance can execute only once, so each click creates a new
                        // one.
                        new DownloadData().execute(param);
                    }
                } else {
                    new SweetAlertDialog(LoginMain.this,SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Error....")
                            .setContentText("One or more fields are empty!")
                            .show();

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Recreated on every resume; mCallBack is attached to the current instance only inside the
        // click handler below.
        callbackManager = CallbackManager.Factory.create();
        login = (LoginButton)findViewById(R.id.login_button);
        // The email permission is what lets the /me Graph request below return an email field.
        login.setReadPermissions("public_profile", "email", "user_friends");
        btnLogin = (RelativeLayout)findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sw = new SweetAlertDialog(LoginMain.this, SweetAlertDialog.PROGRESS_TYPE);
                sw.setTitleText("Signing In...")
                        .setContentText("Feeding information!")
                        .show();
                // The custom btnLogin view drives the SDK LoginButton; performClick starts the SDK
                // login, and registering the callback afterwards still works because the result
                // comes back later through onActivityResult.
                login.performClick();
                // Setting pressed, invalidating, then clearing it redraws the SDK button as
                // briefly pressed.
                login.setPressed(true);
                login.invalidate();
                login.registerCallback(callbackManager, mCallBack);
                login.setPressed(false);
                login.invalidate();

            }
        });

    }

    // Callback registration

    private FacebookCallback<LoginResult> mCallBack=new FacebookCallback<LoginResult>() {

        @Override
        public void onSuccess(LoginResult loginResult) {
            // Relies on the click handler having set sw before the login started.
            sw.dismiss();
            DatabaseHandler db = new DatabaseHandler(LoginMain.this);
            Log.e("on success", String.valueOf(loginResult));
            // The /me request runs asynchronously; its callback saves the profile, stores the name
            // and starts FacebookConnect.
            GraphRequest request = GraphRequest.newMeRequest(
                    loginResult.getAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            JSONObject json = response.getJSONObject();
                            Log.e("response: ", response + "");
                            try {

                                // getString throws when a field such as gender is absent, so the
                                // user is then not saved to PrefUtils, but the registration step
                                // below still runs.
                                user = new User();
                                user.facebookID = object.getString("id");
                                user.name = object.getString("name");
                                user.gender = object.getString("gender");
                                PrefUtils.setCurrentUser(user,LoginMain.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // json is the reply body; when it is null the flow stops here with
                            // nothing shown, since sw was already dismissed.
                            if (json != null) {
                                try {
                                    // getString throws JSONException when email is absent, which
                                    // skips the registration and only logs the error.
                                    FacebookParam param = new FacebookParam(json.getString("email"),json.getString("name"),json.getString("id"));
                                    DatabaseHandler db = new DatabaseHandler(LoginMain.this);
                                    // The name is inserted with 6 when no name row exists yet and
                                    // updated otherwise.
                                    if (db.getUserNameCount() == 0) {
                                        db.addData(json.getString("name"), 6);
                                    } else {
                                        db.updateUserName(json.getString("name"));
                                    }
                                    new FacebookConnect().execute(param);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
            Bundle parameters = new Bundle();
            // The fields parameter chooses which profile values the /me reply carries; id, name,
            // email and gender are read above.
            parameters.putString("fields", "id,name,email,gender, birthday");
            request.setParameters(parameters);
            request.executeAsync();
        }

        @Override
        public void onCancel() {
            sw.dismiss();
            Log.e("on cancel","Canceled");
        }

        @Override
        public void onError(FacebookException error) {
            Log.e("on error", String.valueOf(error));
        }

    };
    /**
     * onActivityResult runs before the following onResume, so it still sees the callbackManager on
     * which mCallBack was registered and not a newly created one.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private boolean isValidEmail(String email)
    {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    private boolean isValidPassword(String pass)
    {
        // At least 6 characters: "abcde" (5) fails, "abcdef" (6) passes, and null fails.
        if (pass != null && pass.length() > 5)
        {
            return true;
        }
        return false;
    }


    /**
     * Email login: shows a progress dialog, calls LoginSOAP off the UI thread, then reads the
     * reply on the UI thread in onPostExecute.
     */
    class DownloadData extends AsyncTask<LoginParam, String, String> {
        SweetAlertDialog sw = null;
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog

            sw = new SweetAlertDialog(LoginMain.this, SweetAlertDialog.PROGRESS_TYPE);
            sw.setTitleText("Login...")
                    .setContentText("Fetching details!")
                    .show();
        }

        @Override
        protected String doInBackground(LoginParam... loginParams) {

            String theResult = "";

            String email = loginParams[0].email;
            String password = loginParams[0].password;
            try{
                // remotereq catches its own exceptions and returns "", so theResult stays empty
                // when the call fails.
                theResult = new LoginSOAP().remotereq(email, password, LoginMain.this);

            }

            catch (Exception e) {
                e.printStackTrace();
            }

            return theResult;
        }

        @Override
        protected void onPostExecute(final String theResult) {
            super.onPostExecute(theResult);
            sw.dismiss();
            // Takes the text before the first 'o' and compares it with "N": "No" and "Nope" both
            // give "N", and "" splits into one element "", so part[0] always exists.
            String[] part = theResult.split(Pattern.quote("o"));
            String part1 = part[0];
            // A failed call (empty result) or any reply without the '$' of "id$name" is no login
            if(part1.equals("N") || !theResult.contains("$")){
                // The warning shows the raw reply; its Register button opens RegisterMain while
                // this screen stays open.
                new SweetAlertDialog(LoginMain.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Something went wrong!")
                        .setContentText(theResult)
                        .setCancelText("Retry!")
                        .setConfirmText("Register!")
                        .showCancelButton(true)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                Intent intent = new Intent(LoginMain.this,RegisterMain.class);
                                startActivity(intent);
                            }
                        })
                        .show();
            }
            else {
                DatabaseHandler db = new DatabaseHandler(LoginMain.this);

                if(theResult!=null) {
                    // Response holds the user id and the user name separated by '$'
                    String[] contents = theResult.split(Pattern.quote("$"));
                    String userId = contents[0];
                    // E.g. "42$abc" gives userId "42" and userName "abc".
                    String userName = contents[1];
                    // The id is saved with 5 and the name with 6; each is inserted on first login
                    // and updated afterwards.
                    if (db.getUserCount() == 0) {
                        db.addData(userId, 5);
                    } else {
                        db.updateUser(userId);
                    }
                    if (db.getUserNameCount() == 0) {
                        db.addData(userName, 6);
                    } else {
                        db.updateUserName(userName);
                    }
                    Intent i = new Intent(LoginMain.this, HomeScreen.class);
                    startActivity(i);
                    // Finishing removes the login screen, so Back from HomeScreen does not return
                    // here.
                    finish();
                }
            }
        }
    }
    /**
     * Registers the Facebook user with the SOAP service after the Graph request, then saves the
     * returned id and opens HomeScreen.
     */
    class FacebookConnect extends AsyncTask<FacebookParam, String, String> {
        SweetAlertDialog sw;
        ProgressDialog pd = null;
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog

            sw = new SweetAlertDialog(LoginMain.this, SweetAlertDialog.PROGRESS_TYPE);
            sw.setTitleText("Registering...")
                    .setContentText("Feeding information!")
                    .show();
        }

        @Override
        protected String doInBackground(FacebookParam... facebookParams) {
            String theResult = "";
            String email = facebookParams[0].email;
            String name = facebookParams[0].name;
            String id = facebookParams[0].id;

            try{
                // As with LoginSOAP, failures inside remotereq come back as "" rather than as an
                // exception.
                theResult = new FacebookSOAP().remotereq(email,name,id,LoginMain.this);

            }

            catch (Exception e) {
                e.printStackTrace();
            }

            return theResult;
        }

        @Override
        protected void onPostExecute(final String theResult) {
            super.onPostExecute(theResult);
            sw.dismiss();
            // Same "N"-before-'o' test as DownloadData; "" also counts as failure through isEmpty
            // below.
            String[] part = theResult.split(Pattern.quote("o"));
            String part1 = part[0];
            // A failed call returns the empty string, which is no user id
            if (part1.equals("N") || theResult.isEmpty()) {
                // Reassigns this task's sw to an error dialog that shows the raw reply.
                sw = new SweetAlertDialog(LoginMain.this, SweetAlertDialog.ERROR_TYPE);
                sw.setTitleText("Something went wrong!")
                        .setContentText(theResult)
                        .show();

            } else {
                DatabaseHandler db = new DatabaseHandler(LoginMain.this);
                if (theResult != null) {

                    // The whole reply is used as the user id, with no '$' split; the name was
                    // already stored from the Graph response.
                    if (db.getUserCount() == 0) {
                        db.addData(theResult, 5);
                        Intent i = new Intent(LoginMain.this, HomeScreen.class);
                        startActivity(i);
                        finish();
                    } else {
                        db.updateUser(theResult);
                        Intent i = new Intent(LoginMain.this, HomeScreen.class);
                        startActivity(i);
                        finish();
                    }
                }
            }

        }
    }
    /**
     * Back shows a warning instead of leaving: its confirm button finishes the activity, and its
     * cancel button turns the dialog into a success notice.
     */
    public void onBackPressed() {
        new SweetAlertDialog(LoginMain.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Login!")
                .setContentText("Please login to use Example Cinema app!")
                .setCancelText("Login")
                .setConfirmText("Close the App")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The same dialog is reused: the listeners are cleared and the alert type
                        // switched, so no second dialog is opened.
                        sDialog.setTitleText("Cancelled!")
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
                    public void onClick(SweetAlertDialog sDialog) {
                        LoginMain.this.finish();
                    }

                })
                .show();
    }
}
