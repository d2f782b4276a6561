package com.bratania;

import com.facebook.react.ReactActivity;

/**
 * The launch activity, which BackupService's notification opens.
 */
public class MainActivity extends ReactActivity {
}
