/*
 * Wraps AlertDialog.Builder so that a dialog's title, message, cancelability and up to three
 * buttons can be set through a constructor or public fields, then built and shown in one
 * showDialog call.
 */
package com.galvador.serwismobile.Utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import com.galvador.serwismobile.R;

public class Dialog {

    public boolean cancelable;
    public String title;
    public String message;
    public String positiveBtnText;
    public DialogInterface.OnClickListener positiveListener;
    public String negativeBtnText;
    public DialogInterface.OnClickListener negativeListener;
    /**
     * Neither constructor sets the neutral text or listener, so a third button appears only if
     * both fields are assigned before showDialog.
     */
    public String neutralBtnText;
    public DialogInterface.OnClickListener neutralListener;
    public Context context;

    /**
     * Leaves every button field null, so showDialog adds no buttons unless the fields are assigned
     * afterwards.
     */
    public Dialog(Context context, boolean cancelable, String title, String message) {
        this.context = context;
        this.cancelable = cancelable;
        this.title = title;
        this.message = message;
    }

    public Dialog(Context context, boolean cancelable, String title, String message, String positiveBtnText, DialogInterface.OnClickListener positiveListener, String negativeBtnText, DialogInterface.OnClickListener negativeListener) {
        this.context = context;
        this.cancelable = cancelable;
        this.title = title;
        this.message = message;

        this.positiveBtnText = positiveBtnText;
        this.positiveListener = positiveListener;

        this.negativeBtnText = negativeBtnText;
        this.negativeListener = negativeListener;
    }

    public AlertDialog showDialog() {
        // Wrapping the context applies CustomDialogTheme to this dialog only, without changing the
        // theme of the caller's context.
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.CustomDialogTheme));
        builderSingle.setCancelable(this.cancelable);
        builderSingle.setTitle(this.title);
        builderSingle.setMessage(this.message);
        // A button is added only when its listener is non-null, so a button text set without a
        // listener is ignored.
        if (this.neutralListener != null) {
            builderSingle.setNeutralButton(this.neutralBtnText, this.neutralListener);
        }
        if (this.negativeListener != null) {
            builderSingle.setNegativeButton(this.negativeBtnText, this.negativeListener);
        }
        if (this.positiveListener != null) {
            builderSingle.setPositiveButton(this.positiveBtnText, this.positiveListener);
        }

        // Returns the dialog it has already shown so that callers can dismiss it or reach its
        // buttons later.
        AlertDialog alertDialog = builderSingle.create();
        alertDialog.show();

        return alertDialog;
    }
}
