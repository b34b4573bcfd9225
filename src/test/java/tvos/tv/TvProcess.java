package tvos.tv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.model.ScanParams;
import com.ralsadex.tvservice.BroadcastProxy;
import com.ralsadex.tvservice.proxy.TvChannelProxy;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TManagerInner;

/**
 * Test support: the TV layers' singletons live as long as a process, and each test is a process
 * of its own (a new application, and a device switched on afresh).
 */
public final class TvProcess {
    private TvProcess() {
    }

    /** Starts the TV process: TManager, which starts its in-process TV service with the channel cache loaded. */
    public static TManagerInner start() throws ReflectiveOperationException {
        for (Class<?> c : new Class<?>[] {TManager.class, TEventRegister.class, BroadcastProxy.class,
                TvChannelProxy.class, TvPlayerProxy.class, TEpgManager.class}) {
            Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
        TManagerInner tm = (TManagerInner) TManager.getInstance(RuntimeEnvironment.getApplication());
        idle();
        return tm;
    }

    /** Runs what is queued on the main looper and on the live background loopers. */
    public static void idle() {
        ShadowLooper.idleMainLooper();
        for (Looper l : ShadowLooper.getAllLoopers()) {
            if (l != Looper.getMainLooper() && l.getThread().isAlive()) {
                shadowOf(l).idle();
            }
        }
    }

    /** A full DTV scan of one tuner, run to its end. */
    public static void scan(int tuner) {
        ScanParams p = new ScanParams();
        p.mTunerType = tuner;
        TvScanApi.getInstance().startDtvScan(p);
        idle();
    }

    public static List<Intent> broadcasts(String action) {
        List<Intent> out = new ArrayList<Intent>();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                out.add(i);
            }
        }
        return out;
    }
}
