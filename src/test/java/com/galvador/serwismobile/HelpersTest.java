/*
 * Checks the helpers MainActivity relies on outside the task list: the Dialog wrapper's button
 * rules, how SignalStrengthMonitor reacts to telephony changes, and the crash handler installed in
 * onCreate. Each test first starts MainActivity on order Z1, so that a real activity context and
 * its running monitor exist.
 */
package com.galvador.serwismobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galvador.serwismobile.Utils.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest extends AppTest {

    @Test
    public void dialogShowsOnlyButtonsWithListeners() {
        MainActivity activity = start("Z1", json(ORDERS), json(TASKS));
        // The negative button gets a text but a null listener, and the neutral text is set through
        // the public field with no listener at all. The test expects both to be hidden, meaning a
        // button is shown only when it has a listener.
        Dialog dialog = new Dialog(activity, false, "Tytuł", "Treść", "Tak", (d, which) -> { }, "Nie", null);
        dialog.neutralBtnText = "Później";
        AlertDialog shown = dialog.showDialog();

        assertTrue(shown.isShowing());
        assertEquals("Treść", MainActivityTest.message());
        assertEquals("Tak", shown.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(View.GONE, shown.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.GONE, shown.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
    }

    @Test
    public void monitorTellsOfLostServiceAndLogsAWeakSignal() {
        MainActivity activity = start("Z1", json(ORDERS), json(TASKS));
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        ServiceState outOfService = new ServiceState();
        outOfService.setState(ServiceState.STATE_OUT_OF_SERVICE);
        // The monitor started by onResume during setup sees this change; the test waits for the
        // toast rather than asserting at once.
        telephony.setServiceState(outOfService);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Brak połącznia z siecią", ShadowToast.getTextOfLatestToast());

        // An RSSI of -105 on a GSM cell is expected to produce the Timber log line SYGNAL: 4.
        telephony.setSignalStrength(SignalStrengthBuilder.newBuilder()
                .setCellSignalStrengths(Collections.singletonList(CellSignalStrengthGsmBuilder.newBuilder().setRssi(-105).build())).build());
        BooleanSupplier logged = () -> ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals("SYGNAL: 4"));
        idleUntil(logged);
        assertTrue(logged.getAsBoolean());
    }

    @Test
    public void handlerWritesTheLogAndPassesTheExceptionOn() {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        // Set before start, so MainActivity finds a handler that is not a
        // CustomizedExceptionHandler and installs its own over it. The lambda then records
        // whatever the installed handler passes on.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        try {
            MainActivity activity = start("Z1", json(ORDERS), json(TASKS));
            RuntimeException crash = new RuntimeException("awaria");
            // Called directly on the test thread, so nothing really crashes. The installed handler
            // is expected to write logCrashFile.txt into the files directory it was given, then
            // hand the same exception to the lambda exactly once.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            File log = new File(activity.getFilesDir(), "logCrashFile.txt");
            idleUntil(() -> log.length() > 0);
            assertTrue(log.length() > 0);
            assertEquals(Collections.singletonList(crash), passedOn);
        } finally {
            // Restores the process-wide default so the recording lambda does not reach later
            // tests.
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
