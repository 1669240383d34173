/*
 * Requests platform configuration from the server and, when a response arrives, stores the
 * returned list of configuration entries in PlatformManager.
 */
package com.tortetec.app.support.utils;

import android.content.Context;

import com.priraren.plat.PlatformManager;

import java.util.ArrayList;

import librarys.entity.ConfigInfoBean;
import librarys.http.RequestProxy;
import librarys.http.ResponseProxy;
import librarys.http.request.ConfigInfoRequest;
import librarys.http.response.PlatformConfigInfosResponse;
import librarys.http.task.Commend;
import librarys.http.task.CommendCallBack;

public class ConfigInfoUtils {

    private static RequestProxy mController;

    public static void initPlatformConfigs(Context context){
        // Each call replaces the shared static proxy with a new one bound to the given context.
        mController = new RequestProxy(context);
        ConfigInfoRequest request = new ConfigInfoRequest();
        request.setReqType(94);
        mController.setRequestBean(request);
        mController.execute(new CommendCallBack() {
            @Override
            public void cmdCallBack(Commend commend) {
                ResponseProxy responseProxy = commend.getResponse();
                // A null response leaves the stored configuration unchanged. A non-null one must
                // hold a PlatformConfigInfosResponse, or the cast throws.
                if (responseProxy != null) {
                    PlatformConfigInfosResponse configInfosResponse = (PlatformConfigInfosResponse) responseProxy.getBaseResponseBean();
                    ArrayList<ConfigInfoBean> mBeans = configInfosResponse.getData();
                    PlatformManager.getInstance().setConfigInfos(mBeans);
                }
            }
        });

    }
}
