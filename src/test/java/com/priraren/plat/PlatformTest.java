/*
 * Checks the floating-menu start-up chain by answering RequestProxy requests from a lambda: type 6
 * returns the member, 94 the configs, and anything else a floating reply whose code comes from
 * floatingCode. The listener's four arguments are recorded in told and each request type in order
 * in requests, so tests see how far the chain went and what it reported.
 */
package com.priraren.plat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.epdfloat.game.window.bean.FloatItemBean;
import com.tortetec.app.support.utils.ConfigInfoUtils;

import java.util.ArrayList;
import java.util.List;

import librarys.entity.ConfigInfoBean;
import librarys.entity.FloatingBean;
import librarys.entity.member.Member;
import librarys.http.RequestProxy;
import librarys.http.ResponseProxy;
import librarys.http.response.FloatingResponse;
import librarys.http.response.MemberResponse;
import librarys.http.response.PlatformConfigInfosResponse;
import librarys.http.web.StoreAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plays the game's server through RequestProxy's hook. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final ArrayList<FloatItemBean> buttons = new ArrayList<>();
    private final ArrayList<ConfigInfoBean> configs = new ArrayList<>();
    private final List<Integer> requests = new ArrayList<>();
    private final List<Object[]> told = new ArrayList<>();
    private final StoreAddress address = new StoreAddress();
    /**
     * "1" lets the chain go on; the test sets "0" to stop it after the floating request.
     */
    private String floatingCode = "1";
    /**
     * Member code "1000" counts as found and "1001" as not found.
     */
    private Member member = new Member("1000");

    @Before
    public void server() {
        // The manager is a process-wide singleton, so configs from an earlier test are cleared.
        PlatformManager.getInstance().setConfigInfos(null);
        RequestProxy.server = request -> {
            requests.add(request.getReqType());
            switch (request.getReqType()) {
                case 6:
                    return new ResponseProxy(new MemberResponse(member));
                case 94:
                    return new ResponseProxy(new PlatformConfigInfosResponse(configs));
                default:
                    return new ResponseProxy(new FloatingResponse(new FloatingBean(floatingCode, "ok", buttons)));
            }
        };
    }

    private void start() {
        new PlatformControlApi().requestFloating(context, "u1", "s1", "r1", address,
                (success, m, a, b) -> told.add(new Object[] {success, m, a, b}));
    }

    @Test
    public void memberFound() {
        start();
        // Floating, then member, then configs, each requested once.
        assertEquals(List.of(PlatformControlApi.REQ_TYPE_FLOATING, 6, 94), requests);
        assertEquals(1, told.size());
        assertEquals(true, told.get(0)[0]);
        assertSame(member, told.get(0)[1]);
        assertSame(address, told.get(0)[2]);
        assertSame(buttons, told.get(0)[3]);
        // The found member gets the server code and role id passed to start.
        assertEquals("s1", member.getMemberRole().serverCode);
        assertEquals("r1", member.getMemberRole().roleId);
        assertSame(configs, PlatformManager.getInstance().configInfos);
    }

    @Test
    public void memberNotFoundOrNoAnswer() {
        // An unfound member still tells the listener, with false, a null member and address, but
        // the floating buttons.
        member = new Member("1001");
        start();
        assertEquals(1, told.size());
        assertEquals(false, told.get(0)[0]);
        assertEquals(null, told.get(0)[1]);
        assertEquals(null, told.get(0)[2]);
        assertSame(buttons, told.get(0)[3]);

        // Code 0 stops after the floating request and tells nobody.
        floatingCode = "0";
        requests.clear();
        start();
        assertEquals("no member request", List.of(PlatformControlApi.REQ_TYPE_FLOATING), requests);
        // With no hook the chain tells nobody either, so told keeps its single entry.
        RequestProxy.server = null;
        start();
        assertEquals("nobody told after code 0 or offline", 1, told.size());
    }

    @Test
    public void initPlatformConfigs() {
        // Config initialisation sends only request 94 and stores its answer.
        ConfigInfoUtils.initPlatformConfigs(context);
        assertEquals(List.of(94), requests);
        assertSame(configs, PlatformManager.getInstance().configInfos);
        // Without a hook the stored list stays the same object.
        RequestProxy.server = null;
        ConfigInfoUtils.initPlatformConfigs(context);
        assertSame("offline leaves it unchanged", configs, PlatformManager.getInstance().configInfos);
    }
}
