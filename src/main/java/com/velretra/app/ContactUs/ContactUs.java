/*
 * Shows the fixed contact_us layout and nothing else; the activity has no logic or state of its
 * own.
 */
package com.velretra.app.ContactUs;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velretra.app.R;

/**
 * The cinema's address, phone and email.
 */
public class ContactUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us);
    }
}
