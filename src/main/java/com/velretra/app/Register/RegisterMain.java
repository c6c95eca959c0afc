/*
 * Shows a registration form, checks the five inputs on the UI thread, then sends them to a remote
 * service on a background task and opens the home screen when the reply is accepted. A register
 * click runs checks in order: no empty field, a 10-character phone number, an email pattern, then
 * a password length. When all pass, it saves the first name through DatabaseHandler, packs the
 * inputs into a RegisterParam and starts DownloadData. DownloadData calls RegisterSOAP off the UI
 * thread, then either shows the reply as an error or stores it and moves on. Pressing back asks
 * for confirmation before closing.
 */
package com.velretra.app.Register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.velretra.app.Home.HomeScreen;
import com.velretra.app.Login.LoginMain;
import com.velretra.app.R;
import com.velretra.app.Utils.DatabaseHandler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterMain extends Activity {

    EditText inputFirstName,inputLastName,inputPhoneNo,inputEmail,inputPassword;
    TextView registerErrorMsg;
    private static String KEY_SUCCESS = "success";
    private static String KEY_UID = "uid";
    private static String KEY_FIRSTNAME = "fname";
    private static String KEY_LASTNAME = "lname";
    private static String KEY_USERNAME = "uname";
    private static String KEY_EMAIL = "email";
    private static String KEY_CREATED_AT = "created_at";
    private static String KEY_ERROR = "error";

    Button btnRegister;



    @Override
    public void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.register_main_activity);
        inputFirstName = (EditText) findViewById(R.id.fname);
        inputLastName = (EditText) findViewById(R.id.lname);
        // The phone number field is bound to the view id uname.
        inputPhoneNo = (EditText) findViewById(R.id.uname);
        inputEmail = (EditText) findViewById(R.id.email);
        inputPassword = (EditText) findViewById(R.id.pword);
        btnRegister = (Button) findViewById(R.id.register);

        registerErrorMsg = (TextView) findViewById(R.id.register_error);

        // One font asset is applied to the button and all five inputs; createFromAsset throws if
        // the asset cannot be loaded, so onCreate would fail.
        Typeface font = Typeface.createFromAsset(getAssets(),"fonts/express.ttf");
        btnRegister.setTypeface(font);
        inputEmail.setTypeface(font);
        inputFirstName.setTypeface(font);
        inputLastName.setTypeface(font);
        inputPhoneNo.setTypeface(font);
        inputPassword.setTypeface(font);


        TextView login = (TextView) findViewById(R.id.bktologin);

        login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Switching to Login Screen/closing register screen
                Intent myIntent = new Intent(v.getContext(), LoginMain.class);
                startActivityForResult(myIntent, 0);
                finish();
            }
        });


        btnRegister.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Each check only runs once the one before it passes, and the first failing check
                // shows its own error dialog. A field holding only spaces is not empty here.
                if( !inputPhoneNo.getText().toString().equals("")&& !inputPassword.getText().toString().equals("")
                        && !inputFirstName.getText().toString().equals("") && !inputLastName.getText().toString().equals("")
                        && !inputEmail.getText().toString().equals("")){
                    // Only the length is checked, so any 10 characters pass, e.g. 9876543210
                    // passes and 987654321 is rejected.
                    if(inputPhoneNo.getText().toString().length()== 10) {
                        String email = inputEmail.getText().toString();
                        String pass = inputPassword.getText().toString();
                        if (!isValidEmail(email)) {
                            new SweetAlertDialog(RegisterMain.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Invalid Email...")
                                    .setContentText("Please input valid email id!")
                                    .show();

                        } else if (!isValidPassword(pass)) {
                            new SweetAlertDialog(RegisterMain.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Invalid Password...")
                                    .setContentText("Password must be 6 character long!")
                                    .show();
                        } else {
                            // The full name is the first and last name joined by one space, e.g.
                            // Ana and Lee give "Ana Lee". The constructor takes the phone number
                            // before the password.
                            RegisterParam param = new RegisterParam(inputEmail.getText().toString(), inputFirstName.getText().toString() + " " + inputLastName.getText().toString(), inputPhoneNo.getText().toString(), inputPassword.getText().toString());
                            // The first name is written locally before the network call starts, so
                            // it stays stored whatever the server answers. A row is inserted when
                            // getUserNameCount is zero and updated otherwise.
                            DatabaseHandler db = new DatabaseHandler(RegisterMain.this);
                            if (db.getUserNameCount() == 0) {
                                db.addData(inputFirstName.getText().toString(), 6);
                            } else {
                                db.updateUserName(inputFirstName.getText().toString());
                            }
                            // The task runs asynchronously, so this click handler returns at once;
                            // the outcome is handled in onPostExecute.
                            new DownloadData().execute(param);
                        }
                    }else {
                        new SweetAlertDialog(RegisterMain.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Invalid Phone no....")
                                .setContentText("Please enter valid phone no.!")
                                .show();
                    }
                }else {
                    new SweetAlertDialog(RegisterMain.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Error....")
                            .setContentText("One or more fields are empty!")
                            .show();
                }
            }

        });

    }


    private boolean isValidEmail(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * At least six characters are required: "abcde" is rejected, "abcdef" passes.
     */
    private boolean isValidPassword(String pass) {
        return (pass != null && pass.length() > 5);
    }



    /**
     * Back does not close the screen directly; only the confirm button of this dialog calls
     * finish.
     */
    @Override
    public void onBackPressed() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
                .setContentText("Closing down the Maha Movie app!")
                .setCancelText("No,Cancel!")
                .setConfirmText("Yes, Close it!")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The same dialog is turned into a success notice and both listeners are
                        // cleared, so its button no longer closes the activity.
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
                        finish();
                    }
                })
                .show();
    }


    /**
     * Takes one RegisterParam and yields the raw reply string from RegisterSOAP; the progress
     * dialog opens before the call and closes when the result arrives.
     */
    class DownloadData  extends AsyncTask<RegisterParam,String,String>
    {
        /**
         * Holds the progress dialog first; the error branch later replaces it with the error
         * dialog.
         */
        SweetAlertDialog sw;

        ProgressDialog pd=null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            sw=new SweetAlertDialog(RegisterMain.this,SweetAlertDialog.PROGRESS_TYPE);
            sw.setTitleText("Registering...")
                    .setContentText("Feeding information!")
                    .show();
        }

        /**
         * Runs off the UI thread and reads only the first parameter.
         */
        protected String doInBackground(RegisterParam... registerParams) {
            String theResult = "";
            String email = registerParams[0].email;
            String name = registerParams[0].name;
            String phoneno = registerParams[0].mobileno;
            String password = registerParams[0].password;
            try {
                // The activity is passed so RegisterSOAP can read a string resource through it.
                theResult = new RegisterSOAP().remotereq(email,name, phoneno, password, RegisterMain.this);
            }
            catch (Exception ex)
            {
                // An exception leaves theResult empty, which onPostExecute treats as a failure.
                ex.printStackTrace();
            }
            return theResult;
        }

        @Override
        protected void onPostExecute(String theResult) {
            super.onPostExecute(theResult);
            sw.dismiss();
            // Pattern.quote makes the split happen on the literal letter n. An empty reply splits
            // to a single empty piece, so part[0] is "" and the isEmpty test catches it.
            String[] part = theResult.split(Pattern.quote("n"));
            // A failed call returns the empty string, which is no user id
            if(part[0].equals("A") || theResult.isEmpty()){
                sw = new SweetAlertDialog(RegisterMain.this, SweetAlertDialog.ERROR_TYPE);
                // The content shows the raw reply text, so an empty reply gives a dialog with no
                // message.
                sw.setTitleText("Something went wrong!")
                        .setContentText(theResult)
                        .show();
            }else {
                DatabaseHandler db = new DatabaseHandler(RegisterMain.this);
                if (theResult != null) {
                    // When no user row exists the reply is inserted, otherwise the existing row is
                    // updated. Both paths open HomeScreen and finish this screen, so back does not
                    // return to the form.
                    if (db.getUserCount() == 0) {
                        db.addData(theResult, 5);
                        Intent i = new Intent(RegisterMain.this, HomeScreen.class);
                        startActivity(i);
                        finish();
                    } else {
                        db.updateUser(theResult);
                        Intent i = new Intent(RegisterMain.this, HomeScreen.class);
                        startActivity(i);
                        finish();
                    }
                }
            }
        }
    }


}
