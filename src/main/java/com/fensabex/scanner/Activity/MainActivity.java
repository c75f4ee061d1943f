package com.fensabex.scanner.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fensabex.scanner.ButtonActivity.OneDIndustrialButton;
import com.fensabex.scanner.R;

/**
 * Home screen after the intro: opens each of the app's screens.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.create_status).setOnClickListener(this);
        findViewById(R.id.share_win).setOnClickListener(this);
        findViewById(R.id.one_d_scanning).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_status:
                startActivity(new Intent(this, CreateStatus.class));
                break;
            case R.id.share_win:
                startActivity(new Intent(this, Share_Win.class));
                break;
            case R.id.one_d_scanning:
                startActivity(new Intent(this, OneDIndustrialButton.class));
                break;
        }
    }
}
