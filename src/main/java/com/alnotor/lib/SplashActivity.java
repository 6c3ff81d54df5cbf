/*
 * Launch screen that at once opens CustomUnityActivity with clear-top and single-top flags, then
 * finishes itself so Back never returns to it.
 */
package com.alnotor.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, CustomUnityActivity.class);
        // With these flags, an existing CustomUnityActivity at the top of the stack is reused, and
        // any activities above it are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
