/*
 * Stand-in for the Unity engine's player (com.unity3d.player), which only Unity's build ships.
 * The engine is not rebuilt: the view is an empty FrameLayout, and UnitySendMessage, which on a
 * device hands the payload to the game, logs each message and keeps it, in order, for a caller.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    /**
     * Each message sent to the game: GameObject, method, payload.
     */
    public static final List<String[]> sentMessages = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String methodName, String payload) {
        Log.i("Unity", gameObject + "." + methodName + "(" + payload + ")");
        sentMessages.add(new String[]{gameObject, methodName, payload});
    }
}
