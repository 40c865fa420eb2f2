/*
 * Hands out one process-wide ExoPlayer, created lazily with the context given on the first call.
 * Later calls return that same player and ignore their own context.
 */
package com.app.femi9.utils;

import android.content.Context;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class ExoInit {
    public static final String TAG = "ExoInit";
    public static SimpleExoPlayer player;
    public static boolean isEnterplayer=false;


    public static SimpleExoPlayer init(Context mContext) {
        Log.d(TAG, "init: isnull "+(player==null));
        if(player==null){
            player = ExoPlayerFactory.newSimpleInstance(mContext);
        }
        return player;
    }
}
