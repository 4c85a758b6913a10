/*
 * Stand-in for the Cocos engine's helper: only runOnGameThread, which runs each task in order on a
 * game thread of its own, as the engine runs script calls off the UI thread.
 */
package com.cocos.lib;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CocosHelper {

    private static final ExecutorService gameThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "GameThread");
        thread.setDaemon(true);
        return thread;
    });

    public static void runOnGameThread(final Runnable runnable) {
        gameThread.execute(runnable);
    }
}
