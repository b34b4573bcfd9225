/*
 * Checks TManager as a process-wide singleton, TManagerInner's per-index handler lists, and the
 * routing of source and signal events to the handlers registered for them.
 */
package tvos.tv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.listener.EventNotify;
import com.ralsadex.tvmanager.TTvUtils;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.device.Device;
import standin.device.TvInputHardwareStandIn;

import tvos.tv.impl.TManagerInner;

@RunWith(RobolectricTestRunner.class)
public class TManagerTest {
    @Test
    public void oneInstanceServesTheWholeProcess() throws Exception {
        // sInstance is cleared through reflection so that getInstance starts from nothing.
        Field f = TManager.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
        // without a context nothing can be built yet
        assertNull(TManager.getInstance(null));
        TManager tm = TManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(tm instanceof TManagerInner);
        // Once built, the instance is returned for a null context too.
        assertSame(tm, TManager.getInstance(null));

        TManagerInner inner = (TManagerInner) tm;
        assertSame(inner.getChannelManager(), TManager.getInstance(null).getChannelManager());
        assertSame(inner.getTvService().getTvChannelProxy(), inner.getTvChannelProxy());
        assertSame(inner.getTvService(), inner.getTvService());
    }

    @Test
    public void handlersAreKeptPerIndex() throws Exception {
        TManagerInner tm = TvProcess.start();
        Handler a = new Handler(Looper.getMainLooper());
        Handler b = new Handler(Looper.getMainLooper());
        assertTrue(tm.innerAddHandler(a, 1));
        // Adding the same handler twice to one index is refused.
        assertFalse(tm.innerAddHandler(a, 1));
        assertTrue(tm.innerAddHandler(b, 1));
        // innerGetHandler gives the earliest handler still in the index's list.
        assertSame(a, tm.innerGetHandler(1));
        assertNull(tm.innerGetHandler(2));
        assertTrue(tm.innerRemoveHandler(a, 1));
        assertSame(b, tm.innerGetHandler(1));
        assertTrue(tm.innerSetHandler(a, 1));
        // innerSetHandler replaced the index's list with a alone, so b is no longer there to
        // remove.
        assertFalse(tm.innerRemoveHandler(b, 1));
        tm.innerReleaseHandler(1);
        assertNull(tm.innerGetHandler(1));
    }

    @Test
    public void tvServiceRunsOnceTManagerIsHandedOut() throws Exception {
        TvProcess.start();
        // The source switch alone yields exactly one broadcast, which shows the service is running
        // as soon as the manager is handed out.
        TvVideoApi.getInstance().setInputSource(EnTCLInputSource.EN_TCL_HDMI1.ordinal(), 0, false);
        assertEquals(1, TvProcess.broadcasts("com.ralsadex.inputsourcechanged").size());
    }

    @Test
    public void sourceAndSignalEventsReachTheHandlersOfTheirIndex() throws Exception {
        TManagerInner tm = TvProcess.start();
        final List<String> got = new ArrayList<String>();
        Handler h = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message m) {
                got.add(m.what + "," + m.arg1);
            }
        };
        // One handler is registered under two indexes, so it receives the messages of both.
        tm.innerAddHandler(h, TTvUtils.TV_HANDLER_INDEX_SOURCE_CHANGED_EVENT);
        tm.innerAddHandler(h, TTvUtils.TV_HANDLER_INDEX_TV_STATUS_UPDATE);
        int hdmi3 = EnTCLInputSource.EN_TCL_HDMI3.ordinal();
        TvInputHardwareStandIn.plug(hdmi3);
        TvVideoApi.getInstance().setInputSource(hdmi3, 0, false);
        EventNotify.postEventFromNative(Device.EVENT_SIGNAL, hdmi3, 0, 0, 0);
        TvProcess.idle();
        // After idle the handler has three messages, in this order, each carrying the HDMI3 source
        // as arg1.
        assertEquals("[1015," + hdmi3 + ", 1017," + hdmi3 + ", 1016," + hdmi3 + "]", got.toString());
    }
}
