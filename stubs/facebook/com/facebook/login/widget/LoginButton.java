/*
 * Stand-in for Facebook's LoginButton: a click signs in through LoginManager and reports the
 * result, posted to the main thread, to the callback registered on this button.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Log in with Facebook");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        LoginResult result = LoginManager.getInstance().logIn();
                        if (callback == null) return;
                        if (result == null) callback.onCancel();
                        else callback.onSuccess(result);
                    }
                });
            }
        });
    }

    /**
     * Empty here; Facebook's button keeps these permissions for its login request.
     */
    public void setReadPermissions(String... permissions) {
    }

    /**
     * The CallbackManager is ignored; Facebook's button delivers the result through it from
     * onActivityResult.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
