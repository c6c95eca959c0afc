/*
 * Lets the user write feedback and hands it to an email app: empty or blank text shows an error
 * dialog, and otherwise a mailto intent carries a fixed subject and the typed text.
 */
package com.velretra.app.Feedback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.velretra.app.R;

/**
 * Sends the user's feedback to the cinema through an email app.
 */
public class Feedback extends AppCompatActivity {

    EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);

        editText = (EditText) findViewById(R.id.editText);
        Button send = (Button) findViewById(R.id.send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = editText.getText().toString();
                // trim() makes whitespace-only input count as empty, so "   " shows the error and
                // starts nothing.
                if (text.trim().equals("")) {
                    new SweetAlertDialog(Feedback.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Error....")
                            .setContentText("Please write your feedback first!")
                            .show();
                } else {
                    // ACTION_SENDTO with a mailto: Uri limits resolution to apps that handle
                    // mailto links; the address comes from the contact_email string resource.
                    Intent i = new Intent(Intent.ACTION_SENDTO,
                            Uri.parse("mailto:" + getString(R.string.contact_email)));
                    // With an app_name of "Cine", for example, the subject reads "Feedback on the
                    // Cine app".
                    i.putExtra(Intent.EXTRA_SUBJECT, "Feedback on the " + getString(R.string.app_name) + " app");
                    i.putExtra(Intent.EXTRA_TEXT, text);
                    startActivity(i);
                }
            }
        });
    }
}
