/*
 * Hosts BirthFragment as the whole window content.
 */
package com.velretra.app.BirthdayCeleb;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows BirthFragment, the birthday celebrities one page each.
 */
public class BirthdayCelebMain extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on a fresh start: after a configuration change the fragment
        // manager restores the existing fragment, and adding another would stack two pagers.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new BirthFragment()).commit();
        }
    }
}
