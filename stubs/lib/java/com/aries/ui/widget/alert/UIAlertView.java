// Stand-in for UIWidget's UIAlertView (com.aries.ui.widget.alert), which no registry serves:
// an android.app.AlertDialog whose two buttons reach the given listeners with
// DialogInterface.BUTTON_POSITIVE / BUTTON_NEGATIVE. Only the members the app calls.
package com.aries.ui.widget.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

public class UIAlertView extends AlertDialog {

    private int messageGravity = -1;
    private int minHeight;

    public UIAlertView(Context context) {
        super(context);
    }

    public UIAlertView setMessage(CharSequence message, int gravity) {
        setMessage(message);
        messageGravity = gravity;
        return this;
    }

    public UIAlertView setMinHeight(int minHeight) {
        this.minHeight = minHeight;
        return this;
    }

    public UIAlertView setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, text, listener);
        return this;
    }

    public UIAlertView setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, text, listener);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = (TextView) findViewById(android.R.id.message);
        if (tv != null) {
            if (messageGravity != -1) {
                tv.setGravity(messageGravity);
            }
            tv.setMinHeight(minHeight);
        }
    }
}
