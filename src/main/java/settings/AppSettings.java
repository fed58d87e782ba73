/*
 * Holds one process-wide music flag and two media decrypt methods whose bodies are empty.
 */
package settings;

import android.content.Context;

import java.io.File;

/**
 * App-wide settings: the music flag that the home screen sets and the chat and ad code follow.
 */
public class AppSettings {
    /**
     * Static, so every screen shares it and it starts false in each new process.
     */
    public static boolean musicEnabled;

    // The bundled media is not decoded: these leave the file absent, so the item comes from the server.
    public static void decryptAudio(Context context, String key, File file) {
    }

    public static void decryptVideo(Context context, String key, File file) {
    }
}
