package com.ralsadex.tosapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsadex.tosapi.atv.TvScanApi;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tosapi.model.ScanParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.channel.TEnScanStatus;

@RunWith(RobolectricTestRunner.class)
public class TvScanApiTest {
    @Test
    public void dtvScanFindsChannels() {
        TvScanApi scan = TvScanApi.getInstance();
        ScanParams p = new ScanParams();
        p.mTunerType = 1;
        assertTrue(scan.startDtvScan(p));
        assertEquals(TEnScanStatus.STATUS_SCANNING, scan.getDtvScanStatus());
        ShadowLooper.idleMainLooper();
        assertEquals(TEnScanStatus.STATUS_COMPLEMTED, scan.getDtvScanStatus());
        List<DvbChannelInfo> list = new ArrayList<>();
        TvChannelApi api = TvChannelApi.getInstance();
        api.getChannelListByData(api.getChannelListData(1), list);
        assertEquals(4, list.size());
        assertEquals("News 24", list.get(0).serviceName);
    }
}
