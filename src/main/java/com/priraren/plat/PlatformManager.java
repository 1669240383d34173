/*
 * Holds one shared list of ConfigInfoBean: setConfigInfos replaces it whole, and the
 * package-visible field stays null until set.
 */
package com.priraren.plat;

import java.util.ArrayList;

import librarys.entity.ConfigInfoBean;

/**
 * Keeps the platform configs that ConfigInfoUtils fetched.
 */
public class PlatformManager {
    private static final PlatformManager instance = new PlatformManager();
    ArrayList<ConfigInfoBean> configInfos;

    public static PlatformManager getInstance() {
        return instance;
    }

    public void setConfigInfos(ArrayList<ConfigInfoBean> configInfos) {
        this.configInfos = configInfos;
    }
}
