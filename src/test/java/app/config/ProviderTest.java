/*
 * Checks that Provider.DEFAULT reads Build.VERSION.SDK_INT on every getValue instead of keeping
 * the value it saw first. The field is lowered by one through reflection and restored in finally,
 * so later tests see the real level.
 */
package app.config;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
    @Test public void defaultProviderReadsThePlatformsSdkLevelAtCallTime() {
        int sdk = Build.VERSION.SDK_INT;
        assertEquals(sdk, Provider.DEFAULT.getValue());
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk - 1);
        try {
            assertEquals(sdk - 1, Provider.DEFAULT.getValue());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
