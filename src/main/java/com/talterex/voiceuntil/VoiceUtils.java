package com.talterex.voiceuntil;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

/**
 * Reads text aloud with the system's text-to-speech. One shared instance; GetIsPlay says whether
 * it is still speaking.
 */
public class VoiceUtils {
    private static VoiceUtils instance;
    private TextToSpeech textToSpeech;
    private volatile boolean playing;

    private VoiceUtils(Context context) {
        textToSpeech = new TextToSpeech(context.getApplicationContext(), null);
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                playing = false;
            }

            @Override
            public void onError(String utteranceId) {
                playing = false;
            }
        });
    }

    public static synchronized VoiceUtils with(Context context) {
        if (instance == null) {
            instance = new VoiceUtils(context);
        }
        return instance;
    }

    public boolean GetIsPlay() {
        return playing;
    }

    /**
     * Speaks text; flush drops whatever is still queued, else text waits its turn.
     */
    public void Play(String text, boolean flush) {
        playing = true;
        int result = textToSpeech.speak(text, flush ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD,
                null, "voice");
        if (result != TextToSpeech.SUCCESS) {
            playing = false;
        }
    }

    /**
     * The same as Play.
     */
    public void Play2(String text, boolean flush) {
        Play(text, flush);
    }
}
