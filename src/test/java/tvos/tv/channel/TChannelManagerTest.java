/*
 * Tests TChannelManager against a TV process started afresh for each test: TvProcess.start()
 * clears the layers' singletons and builds TManager on the Robolectric application, and
 * TvProcess.scan(1) then fills the channel table before any assertion runs. The tests drive the
 * manager through selection strings, reordering, edits, service selection and rating locks, and
 * read the results back through later queries. The TV data behind it changes with each test: the
 * device memory is reloaded for each new application.
 */
package tvos.tv.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralsadex.tosapi.atv.TvLockApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvmanager.vo.EnTCLCountry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tvos.tv.TManager;
import tvos.tv.TvProcess;
import tvos.tv.channel.rating.TContentRating;
import tvos.tv.channel.utils.TListIterator;
import tvos.tv.impl.TManagerInner;

/**
 * After a DVB-T scan the table holds, by channel id and number 1 to 4: News 24 and Sport One on
 * 474000 kHz, Radio Classic and Movie Max (scrambled) on 482000 kHz; lcn 1 to 4.
 */
@RunWith(RobolectricTestRunner.class)
public class TChannelManagerTest {
    /**
     * Kept so that queryFilters can put selections to the channel proxy directly, without the
     * manager in between.
     */
    private TManagerInner tm;
    private TChannelManager cm;

    @Before
    public void scan() throws Exception {
        // Has to come first: it resets the singletons, so getInstance(null) below is only reached
        // once TManager was built with the application.
        tm = TvProcess.start();
        cm = TManager.getInstance(null).getChannelManager();
        // Tuner 1 is DVB-T here: the queries that follow find the four scanned channels under
        // delivery_type=1.
        TvProcess.scan(1);
    }

    private List<String> names(String selection, String... args) {
        List<String> out = new ArrayList<String>();
        // No varargs gives null selection arguments; a selection that matches nothing gives a null
        // iterator, which the null check turns into an empty list.
        TListIterator<TVService> it = cm.queryTVServices(selection, args.length == 0 ? null : args, null);
        while (it != null && it.hasNext()) {
            out.add(it.next().getName());
        }
        return out;
    }

    private static TContentRating rating(String system, String main, String... sub) {
        // No sub ratings are passed as null, not as an empty list.
        return TContentRating.createRating("tvos.tv", system, main, sub.length == 0 ? null : Arrays.asList(sub));
    }

    /** The blocked ratings of one system, as "main[subs]". */
    private List<String> blocked(String system) {
        List<String> out = new ArrayList<String>();
        for (TContentRating r : cm.getBlockedRatings()) {
            if (r.getRatingSystem().equals(system)) {
                // Main rating followed by the sub list's text, e.g. "US_TV_PG" + "[US_TV_V]"; the
                // US_MV case below expects "[]" for a rating blocked without subs.
                out.add(r.getMainRating() + r.getSubRatings());
            }
        }
        return out;
    }

    @Test
    public void scannedChannelsComeBackFromASelection() {
        // The "?" is bound from the argument: service type 1 leaves out Radio Classic, and the
        // names come back in channel number order.
        assertEquals(Arrays.asList("News 24", "Sport One", "Movie Max"), names("delivery_type=1 and service_type=?", "1"));
        // The placeholder may stand for any operand, not only the last one.
        assertEquals(3, cm.queryTVServiceCount("delivery_type=? and service_type=1", new String[] {"1"}));
        assertEquals(Arrays.asList("Radio Classic"), names("service_type!=1"));
        // No DVB-C channels exist before a second scan, and no match gives null rather than an
        // empty iterator.
        assertNull(cm.queryTVServices("delivery_type=2", null, null));
    }

    @Test
    public void queryFilters() throws Exception {
        ITvChannelProxy proxy = tm.getTvChannelProxy();
        // no channel has a simulcast lcn (0), while their lcns are 1 to 4
        assertEquals(4, proxy.queryTVServiceCount("simu_lcn=0", null));
        assertEquals(0, proxy.queryTVServiceCount("simu_lcn!=0", null));
        // A comma list after != leaves out both numbers, so lcn 3 and 4 remain.
        assertEquals(2, proxy.queryTVServiceCount("lcn!=1,2", null));
        assertEquals(2, proxy.queryTVServiceCount("frequency=474000", null));
        // 474000 holds two channels and 482000 the other two, so each bound splits the four
        // channels two and two.
        assertEquals(2, proxy.queryTVServiceCount("frequency<=474000", null));
        assertEquals(2, proxy.queryTVServiceCount("frequency>474000", null));
        assertEquals(4, proxy.queryTVServiceCount("frequency>=474000 and frequency<=482000", null));
        assertEquals(0, proxy.queryTVServiceCount("frequency<474000", null));
        // Number 2 is Sport One, the one channel that is HD and not skipped.
        assertEquals(1, proxy.queryTVServiceCount("number=2 and hd=true and skipped=false", null));
        // A column the table lacks counts no rows.
        assertEquals(0, proxy.queryTVServiceCount("colour=red", null));
        // No channel is a favourite straight after a scan.
        assertNull(proxy.queryTVServices("favorite=true", null, null));
    }

    @Test
    public void moveSwapSaveAndDeleteChangeLaterQueries() {
        assertTrue(cm.moveService(cm.getService(1), cm.getService(3), true));
        assertEquals(Arrays.asList("News 24"), names("delivery_type=1 and number=3"));
        // Sport One ends up at number 4.
        assertTrue(cm.swapService(cm.getService(2), cm.getService(4)));
        assertEquals(Arrays.asList("Sport One"), names("delivery_type=1 and number=4"));
        assertFalse(cm.moveService(null, cm.getService(1), true));

        // Id 4 is still Movie Max even though number 4 is now Sport One: the query below finds
        // "Movie HD", so getService looks channels up by id.
        TVService movie = cm.getService(4);
        movie.setName("Movie HD");
        movie.setFavorite(true);
        assertTrue(cm.saveService(movie));
        assertEquals(Arrays.asList("Movie HD"), names("delivery_type=1 and favorite=true"));

        // Adds the delivery type 2 channels, so the delete below can be shown to remove only what
        // its selection matches.
        TvProcess.scan(2);
        assertTrue(cm.editTVServices("delivery_type=?", new String[] {"1"}, "delete"));
        assertEquals(0, cm.queryTVServiceCount("delivery_type=1", null));
        assertEquals(2, cm.queryTVServiceCount("delivery_type=2", null));
        // The "hide" action reports false.
        assertFalse(cm.editTVServices("delivery_type=2", null, "hide"));
        assertTrue(cm.clearAllServices());
        assertEquals(0, cm.queryTVServiceCount("delivery_type=2", null));
    }

    @Test
    public void selectionTunerAndBootService() {
        // The tuner is moved away from DVB-T first, so the switch back on selection can be seen.
        assertTrue(cm.setCurrentTunerType(TEnTunerType.TUNER_DVBC));
        assertEquals(TEnTunerType.TUNER_DVBC, cm.getCurrentTunerType());
        // selecting a DVB-T service switches the tuner back
        assertTrue(cm.createSelection().selectService(cm.getService(2)));
        assertEquals(TEnTunerType.TUNER_DVBT, cm.getCurrentTunerType());
        assertEquals("Sport One", cm.getCurrentService().getName());
        // the device tells that the signal is stable
        assertEquals(1, TvProcess.broadcasts("com.ralsadex.signalstatuschanged").size());
        assertNull(cm.getService(99));

        assertNull(cm.getBootChannel());
        // Set through the tosapi layer, not through the manager; the manager reads it back as
        // channel 3, Radio Classic.
        TvChannelApi.getInstance().setPowerOnChannel(3);
        assertEquals("Radio Classic", cm.getBootChannel().getName());
        assertTrue(cm.createScanner(TEnTunerType.TUNER_CQAM) instanceof TATSCScanner);
        // No scanner exists for TUNER_MAX.
        assertNull(cm.createScanner(TEnTunerType.TUNER_MAX));
    }

    @Test
    public void blockedRatingsAreReportedUntilUnblocked() {
        cm.addBlockedRating(rating("US_TV", "US_TV_PG", "US_TV_V"));
        cm.addBlockedRating(rating("US_MV", "US_MV_R"));
        // Main rating alone counts as blocked, while adding the unblocked sub US_TV_D does not.
        assertTrue(cm.isRatingBlocked(rating("US_TV", "US_TV_PG")));
        assertFalse(cm.isRatingBlocked(rating("US_TV", "US_TV_PG", "US_TV_D")));
        assertTrue(cm.isRatingBlocked(rating("US_MV", "US_MV_R")));
        assertEquals(Arrays.asList("US_TV_PG[US_TV_V]"), blocked("US_TV"));
        assertEquals(Arrays.asList("US_MV_R[]"), blocked("US_MV"));

        cm.removeBlockedRating(rating("US_TV", "US_TV_PG", "US_TV_V"));
        cm.removeBlockedRating(rating("US_MV", "US_MV_R"));
        assertFalse(cm.isRatingBlocked(rating("US_TV", "US_TV_PG")));
        assertFalse(cm.isRatingBlocked(rating("US_MV", "US_MV_R")));
        assertTrue(blocked("US_TV").isEmpty());
        assertTrue(blocked("US_MV").isEmpty());

        cm.setUnratedRatingBlock(true);
        assertTrue(cm.getUnratedRatingBlock());
        // resetRRT answers 0 here.
        assertEquals(0, cm.resetRRT());
    }

    @Test
    public void brazilUnblockClearsTheMatchingLevel() {
        // Brazil switches removeBlockedRating to clearing the lock levels that match.
        TvChannelApi.getInstance().setSystemCountry(EnTCLCountry.EN_TCL_BRAZIL.ordinal());
        TvLockApi lock = TvLockApi.getInstance();
        cm.addBlockedRating(rating("BR_TV", "BR_TV_12", "BR_TV_V", "BR_TV_D"));
        assertEquals(Arrays.asList("BR_TV_12[BR_TV_V, BR_TV_D]"), blocked("BR_TV"));

        // the age matches: only the age level is cleared
        cm.removeBlockedRating(rating("BR_TV", "BR_TV_12"));
        assertEquals(0, lock.getParentalControlRating());
        // The content lock stays at 4 while the age level drops to 0.
        assertEquals(4, lock.getContentLockLevel());
        // the content matches (the age does not): only the content lock is cleared
        cm.addBlockedRating(rating("BR_TV", "BR_TV_16"));
        // Age 14 differs from the blocked 16, so the parental rating stays at 5; the subs match
        // although they are listed in the other order.
        cm.removeBlockedRating(rating("BR_TV", "BR_TV_14", "BR_TV_D", "BR_TV_V"));
        assertEquals(5, lock.getParentalControlRating());
        assertEquals(0, lock.getContentLockLevel());
    }
}
