/*
 * Logs per-class messages to logcat and, once a directory is set, appends them to one file per day
 * named yyyy-MM-dd.log. The switches are static volatile fields shared by all loggers, so enabling
 * them also affects loggers created earlier. File writes are serialized on the class lock, and the
 * oldest files are pruned at setup and whenever a new day's file is started.
 */
package via.rider.infra.logging;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * The app's logger: one per class, tagged with the class's simple name. Lines go to logcat once
 * enableLogcatLogging is called, and to a daily file once enableFileLogging is called.
 */
public class ViaLogger {

    private static volatile boolean sLogcatEnabled = false;
    private static volatile File sLogDirectory;
    private static volatile int sMaxLogFiles;

    private final String mTag;

    private ViaLogger(String tag) {
        mTag = tag;
    }

    public static ViaLogger getLogger(Class<?> clazz) {
        return new ViaLogger(clazz.getSimpleName());
    }

    public static void enableLogcatLogging() {
        sLogcatEnabled = true;
    }

    /**
     * Keeps at most maxLogFiles daily files in the directory; the oldest are deleted first.
     */
    public static void enableFileLogging(String directory, int maxLogFiles) {
        File logDirectory = new File(directory);
        // A directory that exists or can be created turns file logging on; otherwise the call
        // leaves file logging as it was.
        if (logDirectory.isDirectory() || logDirectory.mkdirs()) {
            sMaxLogFiles = maxLogFiles;
            sLogDirectory = logDirectory;
            deleteOldFiles(logDirectory, maxLogFiles);
        }
    }

    public void verbose(String message) {
        log(Log.VERBOSE, message, null);
    }

    public void debug(String message) {
        log(Log.DEBUG, message, null);
    }

    public void info(String message) {
        log(Log.INFO, message, null);
    }

    public void warning(String message) {
        log(Log.WARN, message, null);
    }

    public void warning(String message, Throwable throwable) {
        log(Log.WARN, message, throwable);
    }

    public void error(String message) {
        log(Log.ERROR, message, null);
    }

    public void error(String message, Throwable throwable) {
        log(Log.ERROR, message, throwable);
    }

    private void log(int priority, String message, Throwable throwable) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        String text = String.valueOf(message);
        if (sLogcatEnabled) {
            Log.println(priority, mTag, throwable != null ? text + '\n' + Log.getStackTraceString(throwable) : text);
        }
        // Read once into a local so a concurrent enableFileLogging cannot swap the directory
        // partway through this call.
        File logDirectory = sLogDirectory;
        if (logDirectory != null) {
            writeToFile(logDirectory, priority, text, throwable);
        }
    }

    private void writeToFile(File logDirectory, int priority, String text, Throwable throwable) {
        Date now = new Date();
        File file = new File(logDirectory, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log");
        synchronized (ViaLogger.class) {
            boolean newFile = !file.exists();
            try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
                writer.println(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " "
                        + "VDIWE".charAt(Math.max(0, priority - Log.VERBOSE)) + "/" + mTag + ": " + text);
                if (throwable != null) {
                    throwable.printStackTrace(writer);
                }
            } catch (IOException e) {
                // A failed write drops the line and skips pruning.
                return;
            }
            // Whether the file is new is checked before writing, so pruning runs once per day's
            // file.
            if (newFile) {
                deleteOldFiles(logDirectory, sMaxLogFiles);
            }
        }
    }

    private static void deleteOldFiles(File logDirectory, int maxLogFiles) {
        File[] files = logDirectory.listFiles((dir, name) -> name.endsWith(".log"));
        if (files == null || files.length <= maxLogFiles) {
            return;
        }
        // Names in yyyy-MM-dd form sort by date, so the first entries are the oldest; with 7 files
        // and a limit of 5, the first 2 are deleted.
        Arrays.sort(files);
        for (int i = 0; i < files.length - maxLogFiles; i++) {
            files[i].delete();
        }
    }
}
