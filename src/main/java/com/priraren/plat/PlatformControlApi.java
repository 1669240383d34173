package com.priraren.plat;

import android.content.Context;

import librarys.http.RequestProxy;
import librarys.http.request.MemberRequest;
import librarys.http.web.StoreAddress;
import librarys.support.callback.OnCompleteListener1;

/**
 * Starts the platform module for a logged-in role: asks for the floating menu, and FloatingCallBack
 * goes on to the member request.
 */
public class PlatformControlApi {
    /**
     * Request type of the floating-menu request; the member request is 6 and the configs 94.
     */
    static final int REQ_TYPE_FLOATING = 93;

    public void requestFloating(Context context, String userId, String serverCode, String roleId,
                                StoreAddress address, OnCompleteListener1 listener) {
        RequestProxy proxy = new RequestProxy(context);
        MemberRequest request = new MemberRequest(userId, serverCode, roleId);
        request.setReqType(REQ_TYPE_FLOATING);
        proxy.setRequestBean(request);
        proxy.execute(new FloatingCallBack(this, request, proxy, serverCode, roleId, context, listener, address));
    }
}
