package com.meldevo.plugin;

import android.app.Activity;
import android.util.Log;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Speech recognition of audio recorded by the game. The text goes to Unity as
 * {"FuncName":"SpeechRecognize","jsondata":text} once the last result has arrived.
 */
public class IatDelegate {
	private static final String TAG = "IatDelegate";
	public static IatDelegate instance;
	private SpeechRecognizer mIat;
	private StringBuilder mText = new StringBuilder();

	public IatDelegate(Activity context) {
		instance = this;
		mIat = SpeechRecognizer.createRecognizer(context, null);
	}

	public void SpeechRecognize(byte[] data, int length) {
		mText.setLength(0);
		// "-1" means the audio is written by the caller instead of recorded by the recognizer.
		mIat.setParameter(SpeechConstant.AUDIO_SOURCE, "-1");
		mIat.startListening(mRecognizerListener);
		mIat.writeAudio(data, 0, length);
		mIat.stopListening();
	}

	private RecognizerListener mRecognizerListener = new RecognizerListener() {
		@Override
		public void onResult(RecognizerResult result, boolean isLast) {
			try {
				// Each result holds its words at ws[i].cw[0].w.
				JSONArray ws = new JSONObject(result.getResultString()).getJSONArray("ws");
				for (int i = 0; i < ws.length(); i++) {
					mText.append(ws.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
				}
				if (isLast) {
					JSONObject jotounity = new JSONObject();
					jotounity.put("FuncName", "SpeechRecognize");
					jotounity.put("jsondata", mText.toString());
					SDKService.onCallResult(jotounity.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(SpeechError error) {
			Log.e(TAG, error.getPlainDescription(true));
		}
	};
}
