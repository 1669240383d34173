// Stand-in for the SDK's second set of channel names.
package com.talnora.tc.identification;

public enum ChannelType {
    Efun_Google, Efun_Efun, EFUN_EFD_FETNET, EFUN_EFD_ASUS
}
