/*
 * Checks the messages built by the API exceptions. A status becomes its code, a colon and its
 * message, with nothing after the colon for a null message. The availability exception lists each
 * API with its result in the order they were put. It reads the map when the message is asked for,
 * so an entry added later changes the message.
 */
package api.exception;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ApiKey;
import availability.AvailabilityMap;
import connection.ConnectionResult;

@RunWith(RobolectricTestRunner.class)
public class ApiExceptionTest {
    @Test public void apiExceptionNamesCodeAndMessage() {
        assertEquals("7: timed out", new ApiException(new Status(7, "timed out")).getMessage());
        assertEquals("8: ", new ApiException(new Status(8, null)).getMessage());
    }

    @Test public void availabilityMessageSaysNoneOrSomeInFillOrder() {
        AvailabilityMap map = new AvailabilityMap();
        map.put(new ApiKey("Maps"), new ConnectionResult(1));
        map.put(new ApiKey("Location"), new ConnectionResult(16));
        ApiAvailabilityException e = new ApiAvailabilityException(map);
        assertEquals("None of the queried APIs are available. Maps: " + new ConnectionResult(1)
                + "; Location: " + new ConnectionResult(16), e.getMessage());
        map.put(new ApiKey("Places"), new ConnectionResult(0));
        // A third entry with code 0 turns the opening into the "Some" form, so that entry is not
        // counted as unavailable.
        assertEquals(true, e.getMessage().startsWith("Some of the queried APIs are unavailable. Maps: "));
    }
}
