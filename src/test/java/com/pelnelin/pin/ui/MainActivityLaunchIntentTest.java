package com.pelnelin.pin.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityLaunchIntentTest {

    @Test
    public void launchIntentKeepsEveryFlag() {
        Intent intent = MainActivity.createLaunchIntent(ApplicationProvider.getApplicationContext(), null);
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK;
        assertEquals(flags, intent.getFlags());
    }
}
