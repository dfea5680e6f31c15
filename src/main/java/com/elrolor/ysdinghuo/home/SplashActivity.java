/*
 * The screen is built in code with no layout: one full-screen picture whose tap opens
 * LoginWebActivity.
 */
package com.elrolor.ysdinghuo.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.elrolor.ysdinghuo.R;
import com.elrolor.ysdinghuo.auth.LoginWebActivity;

/**
 * The first run's picture; a tap goes on to sign-in.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView picture = new ImageView(this);
        // Fills the view while keeping the image's proportions, cutting off whatever overflows.
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        picture.setImageResource(R.mipmap.startup_page_bg);
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity.this, LoginWebActivity.class));
                // Finishing removes the picture from the back stack, so Back on the sign-in screen
                // leaves the app instead of returning here.
                finish();
            }
        });
        setContentView(picture);
    }
}
