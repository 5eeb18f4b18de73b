package com.galvador.serwismobile.Utils;

import java.io.File;
import java.io.IOException;

/**
 * When a thread dies from an uncaught exception, this handler has logcat write its output to a
 * file and then passes the exception on to the handler it replaced.
 */
public class CustomizedExceptionHandler implements Thread.UncaughtExceptionHandler {
    public Thread.UncaughtExceptionHandler defaultUEH;
    public String localPath;

    public CustomizedExceptionHandler(String localPath) {
        this.localPath = localPath;
        // The current default handler is captured here, so this object must be created before it
        // is installed as the default. Otherwise defaultUEH would point back at this handler.
        this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        File logCrashFile = new File(localPath, "logCrashFile.txt");
        try {
            // The file is named logCrashFile.txt inside localPath; -d has logcat dump the log and
            // exit, and exec() does not wait for it to finish.
            Runtime.getRuntime().exec("logcat -d -f " +logCrashFile.getAbsolutePath());
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        defaultUEH.uncaughtException(t, e);
    }
}
