/*
 * Turns system broadcasts into commands on the shared NowPlaying state. An audio-becoming-noisy
 * broadcast pauses playback. Media button presses map to toggle, play, pause, stop, next or
 * previous.
 */
package com.tellador.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.tellador.NowPlaying;

/**
 * Event receiver for certain Android intents
 *
 */
public class MusicIntentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context ctx, Intent intent) {

        // With no loaded playback data there is nothing to control, so every broadcast is dropped.
        if(!NowPlaying.hasData())
            return;

        if(intent.getAction().equals("android.media.AUDIO_BECOMING_NOISY")) {
            NowPlaying.pause();
        } else if(intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
            KeyEvent event = (KeyEvent)intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
            // A button press arrives as a down and an up event, and only the down half acts, so
            // one press fires one command.
            if (event.getAction() != KeyEvent.ACTION_DOWN)
                return;

            switch (event.getKeyCode()) {
                // The headset hook shares the play/pause toggle by falling through.
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
                    NowPlaying.togglePlay();
                    break;
                }
                case KeyEvent.KEYCODE_MEDIA_PLAY:  {
                    NowPlaying.play();
                    break;
                }
                case KeyEvent.KEYCODE_MEDIA_PAUSE:  {
                    NowPlaying.pause();
                    break;
                }
                case KeyEvent.KEYCODE_MEDIA_STOP:  {
                    NowPlaying.stop(true);
                    break;
                }
                case KeyEvent.KEYCODE_MEDIA_NEXT:  {
                    NowPlaying.nextTrack(false);
                    break;
                }
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:  {
                    NowPlaying.previousTrack();
                    break;
                }
            }
        }
    }

}
