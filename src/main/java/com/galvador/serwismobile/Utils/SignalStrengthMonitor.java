/*
 * Watches the device's mobile network through TelephonyManager. The constructor builds a
 * PhoneStateListener, start() registers it for signal strength and service state changes, and
 * stop() unregisters it. Loss of service shows a short toast, and GSM signal readings from 0 to 9
 * are logged with Timber.
 */
package com.galvador.serwismobile.Utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import timber.log.Timber;

public class SignalStrengthMonitor {

    public Context context;
    public PhoneStateListener phoneStateListener;
    public TelephonyManager telephonyManager;

    public SignalStrengthMonitor(Context context) {
        this.context = context;

        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The anonymous listener captures the constructor's context for its toasts, so that
        // context stays referenced for as long as the listener is registered.
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onServiceStateChanged(ServiceState serviceState) {
                super.onServiceStateChanged(serviceState);
                if (serviceState.getState() == ServiceState.STATE_OUT_OF_SERVICE) {
                    Toast.makeText(context, "Brak połącznia z siecią", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                super.onSignalStrengthsChanged(signalStrength);
                // getGsmSignalStrength reports 0 to 31, or 99 when unknown, so only readings 0 to
                // 9 are logged, and 10 to 31 or 99 are skipped.
                int ssignal = signalStrength.getGsmSignalStrength();
                if (ssignal > 0 && ssignal < 10) {
                    Timber.i("SYGNAL: " + ssignal);
                }
                if (ssignal==0) {
                    Timber.i("SYGNAL: " + ssignal);
                }
            }
        };
    }

    /**
     * Registers for signal strength and service state changes.
     */
    public void start() {
        telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_SERVICE_STATE);
    }

    public void stop() {
        // Passing LISTEN_NONE unregisters the listener; callbacks started by start() continue
        // until this runs.
        telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }
}
