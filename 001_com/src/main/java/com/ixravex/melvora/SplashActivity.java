/*
 * Splash screen that inflates the logo layout, wires a start button that opens TutorialActivity
 * and closes this screen, and posts a delayed runnable on the logo layout one second after
 * creation.
 */
package com.ixravex.melvora;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixravex.melvora.popup.BaseMenuPopupActivity;
import com.ixravex.melvora.view.AlphaTextView;

public class SplashActivity extends BaseMenuPopupActivity implements View.OnClickListener {
    ImageView logoLetter;
    LinearLayout logoLayout;
    LinearLayout container;

    private AlphaTextView startButton;

    public void scheduleStart() {
        // Needs logoLayout from onCreate's lookup first; with 1000L the runnable runs about one
        // second later on the UI thread.
        logoLayout.postDelayed(new SplashStartRunnable(this), 1000L);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.start:
                // finish() right after starting the tutorial removes the splash from the back
                // stack, so back from the tutorial does not return here.
                startActivity(new Intent(this, TutorialActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);

        logoLayout = (LinearLayout) findViewById(R.id.melvoraLogoLayout);
        logoLetter = (ImageView) findViewById(R.id.melvoraLetter);
        container = (LinearLayout) findViewById(R.id.container);

        startButton = (AlphaTextView) findViewById(R.id.start);
        // startButton comes from R.id.start; a layout without that id makes this call throw
        // NullPointerException.
        startButton.prepareTutorialButton();
        startButton.setOnClickListener(this);

        // Runs after the views are found, since scheduleStart posts on logoLayout.
        scheduleStart();

        getWindow().getDecorView().setOnTouchListener(null);
    }
}
