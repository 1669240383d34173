/*
 * Handles the response to a floating-window request and, on success, chains a second request
 * through the same proxy to fetch member data. The first response supplies a list of floating
 * buttons; when its code is "1", the stored request is switched to type 6 and executed again. The
 * nested callback tags a returned member with the server code and role id, initialises platform
 * configs, and reports success, member, store address and buttons to the listener; otherwise it
 * reports failure with only the buttons.
 */
package com.priraren.plat;

import android.content.Context;

import com.talnora.core.tools.EfunLogUtil;
import com.tortetec.app.support.utils.ConfigInfoUtils;
import com.epdfloat.game.window.bean.FloatItemBean;

import java.util.ArrayList;

import librarys.entity.member.Member;
import librarys.entity.member.MemberRole;
import librarys.http.RequestProxy;
import librarys.http.ResponseProxy;
import librarys.http.request.MemberRequest;
import librarys.http.response.FloatingResponse;
import librarys.http.response.MemberResponse;
import librarys.http.task.Commend;
import librarys.http.task.CommendCallBack;
import librarys.http.web.StoreAddress;
import librarys.support.callback.OnCompleteListener1;

class FloatingCallBack implements CommendCallBack
{

    private final PlatformControlApi outer;
    private final Context context;
    private final MemberRequest request;
    private final RequestProxy proxy;
    /**
     * These two values are copied into the MemberRole attached to a successful member.
     */
    private final String serverCode,roleId;
    private final OnCompleteListener1 onCompleteListener1;
    private final StoreAddress address;
    @Override
    public void cmdCallBack(Commend commend)
    {
        // With no response, neither listener call is made.
        ResponseProxy result = commend.getResponse();
        if (null != result) {
            FloatingResponse baseResponseBean = (FloatingResponse) result.getBaseResponseBean();
            if(baseResponseBean.getData()!=null){
                EfunLogUtil.logI("platform","message:"+baseResponseBean.getData().getMessage());
                // Only a data code of "1" continues; any other code, or null data, ends without
                // notifying the listener.
                if(baseResponseBean.getData().getCode().equals("1")){
                    ArrayList<FloatItemBean> mbuttons = baseResponseBean.getData().getButtons();
                    // reuse the request for the member call; the buttons are handed on to the listener
                    request.setReqType(6);
                    // The same proxy runs the second call, now carrying the changed request.
                    proxy.setRequestBean(request);
                    proxy.execute(new CommendCallBack() {
                        @Override
                        public void cmdCallBack(Commend commend)
                        {
                            ResponseProxy result = commend.getResponse();
                            if (null != result) {
                                MemberResponse baseResponseBean = (MemberResponse)result.getBaseResponseBean();
                                Member member =  baseResponseBean.getData();
                                // Short-circuiting means getCode is read only when member is
                                // non-null; success needs code "1000".
                                if (member!=null&&member.getCode().equals("1000")) {
                                    MemberRole memberRole = new MemberRole(serverCode, roleId);
                                    member.setMemberRole(memberRole);
                                    // Configs are initialised before the listener hears of
                                    // success.
                                    ConfigInfoUtils.initPlatformConfigs(context);
                                    onCompleteListener1.obeyed(true,member,address,mbuttons);
                                }else {
                                   // The failure path still passes the buttons, with null member
                                   // and address.
                                   onCompleteListener1.obeyed(false,null,null,mbuttons);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Only stores its arguments; no request is made until cmdCallBack runs.
     */
    FloatingCallBack(PlatformControlApi outer, MemberRequest request, RequestProxy proxy, String serverCode, String roleId, Context context, OnCompleteListener1 onCompleteListener1, StoreAddress address)
    {
        this.outer = outer;
        this.request = request;
        this.proxy = proxy;
        this.serverCode = serverCode;
        this.roleId = roleId;
        this.context = context;
        this.onCompleteListener1 = onCompleteListener1;
        this.address = address;
    }
}
