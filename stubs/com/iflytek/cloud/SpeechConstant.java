// Stand-in for iFlytek's parameter names.
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String AUDIO_SOURCE = "audio_source";
}
