package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's host activity, which is not rebuilt here: a plain Activity, so
 * that MainActivity compiles and Android can launch it. The game itself is not run.
 */
public class UnityPlayerActivity extends Activity {
}
