// Stand-in for iFlytek's cloud speech recognizer: keeps the listener and the parameters and counts
// the audio written; it recognises nothing itself (a run plays the cloud by calling the listener).
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static SpeechRecognizer recognizer;
    public final Map<String, String> parameters = new HashMap<>();
    public RecognizerListener listener;
    public int audioWritten;

    public static SpeechRecognizer createRecognizer(Context context, Object initListener) {
        recognizer = new SpeechRecognizer();
        return recognizer;
    }

    public static SpeechRecognizer getRecognizer() {
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        return 0;
    }

    public int writeAudio(byte[] data, int offset, int length) {
        audioWritten += length;
        return 0;
    }

    public void stopListening() {
    }
}
