// Stand-in for the SDK's channel names.
package com.talnora.sdk.entrance.constant;

public enum EfunChannelType {
    CHANNEL_GOOGLE, CHANNEL_EFUN, CHANNEL_DA_GE_DA, CHANNEL_EFD_ASUS, CHANNEL_EFD_FETNET
}
