/*
 * The Unity host activity, which forwards each lifecycle callback to a static SdkMgr hook after
 * the superclass has run. attachBaseContext hands the base context to SdkMgr before any creation
 * step. onCreate publishes the activity in instance and lays a full-size FrameLayout over the
 * content for banners. It then sets up SdkMgr in three calls: init, initUmeng and onCreate, in
 * that order.
 */
package com.alnotor.lib;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity. It sets up SdkMgr and hands its lifecycle to SdkMgr's hooks. Banners go
 * into a layer laid over the game's view, so removing them never touches the game.
 */
public class CustomUnityActivity extends UnityPlayerActivity {
    /**
     * Set in onCreate; the tests check that it is the same activity SdkMgr holds.
     */
    public static CustomUnityActivity instance;

    private FrameLayout mContentView;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SdkMgr.attachBaseContext(base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // addContentView adds this layer beside the Unity view rather than replacing it, and
        // MATCH_PARENT on both axes lets a banner with Gravity.BOTTOM sit at the foot of the
        // screen.
        mContentView = new FrameLayout(this);
        addContentView(mContentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The layer already exists when SdkMgr is set up, so getContentView returns it from here
        // on.
        SdkMgr.init(this);
        SdkMgr.initUmeng(this);
        SdkMgr.onCreate(this);
    }

    /**
     * Gives null if called before onCreate has run.
     */
    public FrameLayout getContentView() {
        return mContentView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkMgr.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkMgr.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkMgr.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkMgr.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkMgr.onDestroy(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SdkMgr.onRestart(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SdkMgr.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkMgr.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SdkMgr.onConfigurationChanged();
    }
}
