package tvos.tv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import tvos.tv.impl.TManagerInner;

@RunWith(RobolectricTestRunner.class)
public class TManagerTest {
    @Test
    public void oneInstanceServesTheWholeProcess() throws Exception {
        Field f = TManager.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
        // without a context nothing can be built yet
        assertNull(TManager.getInstance(null));
        TManager tm = TManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(tm instanceof TManagerInner);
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
        assertFalse(tm.innerAddHandler(a, 1));
        assertTrue(tm.innerAddHandler(b, 1));
        assertSame(a, tm.innerGetHandler(1));
        assertNull(tm.innerGetHandler(2));
        assertTrue(tm.innerRemoveHandler(a, 1));
        assertSame(b, tm.innerGetHandler(1));
        assertTrue(tm.innerSetHandler(a, 1));
        assertFalse(tm.innerRemoveHandler(b, 1));
        tm.innerReleaseHandler(1);
        assertNull(tm.innerGetHandler(1));
    }
}
