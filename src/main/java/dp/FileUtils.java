/*
 * Reads and writes UTF-8 text in the app's private files folder by plain file name.
 */
package dp;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Text files in the app's files folder. */
public final class FileUtils {

    /** The file's text, or "" when it cannot be read. */
    public static String readFile(Context context, String name) {
        try {
            // A missing or unreadable file gives "" instead of an error, so callers cannot tell it
            // from an empty file.
            return new String(Files.readAllBytes(new File(context.getFilesDir(), name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static void writeFile(Context context, String name, String text) throws IOException {
        // Replaces any existing file whole, and a failure goes to the caller.
        Files.write(new File(context.getFilesDir(), name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
