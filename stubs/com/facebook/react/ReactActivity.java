// Stand-in for React Native's com.facebook.react.ReactActivity: a plain Activity, with no JS
// bundle to load and no React root view.
package com.facebook.react;

import android.app.Activity;

public class ReactActivity extends Activity {}
