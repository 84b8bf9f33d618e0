/*
 * Checks that the Application Robolectric creates from the manifest is the same object that
 * AnyApplication returns from both getInstance() and getContext().
 */
package com.android.inputmethod.common;

import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnyApplicationTest {
    @Test
    public void manifestApplicationIsAnyApplication() {
        Application application = RuntimeEnvironment.getApplication();
        assertSame(application, AnyApplication.getInstance());
        assertSame(application, AnyApplication.getContext());
    }
}
