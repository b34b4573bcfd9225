/*
 * Checks that TInputSourceClient switches the TV's input source: after request, setInputSource
 * moves TvVideoApi's current source, and the running TV service broadcasts the change. A released
 * client is renewed by setInputSource but not by setInputSourceLazy.
 */
package tvos.tv;

import static org.junit.Assert.assertEquals;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TInputSourceClientTest {
    private final TvVideoApi video = TvVideoApi.getInstance();

    @Test
    public void switchingTheSourceChangesTheCurrentSource() throws Exception {
        // The TV process must be running for the change to be broadcast.
        TvProcess.start();
        TInputSourceClient client = new TInputSourceClient();
        assertEquals(0, client.request());
        assertEquals(0, client.setInputSource(EnTCLInputSource.EN_TCL_HDMI2));
        assertEquals(EnTCLInputSource.EN_TCL_HDMI2.ordinal(), video.getCurrentInputSource());
        // the device tells of the change, and the TV service broadcasts it
        assertEquals(EnTCLInputSource.EN_TCL_HDMI2.ordinal(),
                TvProcess.broadcasts("com.ralsadex.inputsourcechanged").get(0).getIntExtra("arg1", -1));
    }

    @Test
    public void aStaleClientIsRenewedOnceExceptLazily() {
        TInputSourceClient client = new TInputSourceClient();
        client.request();
        client.release();
        // The lazy call on a released client fails with this non-zero code and leaves the source
        // where it was (0).
        assertEquals(1310727, client.setInputSourceLazy(EnTCLInputSource.EN_TCL_HDMI2));
        assertEquals(0, video.getCurrentInputSource());
        // The two-argument form renews the released client and then succeeds.
        assertEquals(0, client.setInputSource(EnTCLInputSource.EN_TCL_HDMI2, false));
        assertEquals(EnTCLInputSource.EN_TCL_HDMI2.ordinal(), video.getCurrentInputSource());
    }
}
