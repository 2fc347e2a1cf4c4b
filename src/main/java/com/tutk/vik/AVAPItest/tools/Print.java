/*
 * Shows a short-duration Toast with the given text.
 */
package com.tutk.vik.AVAPItest.tools;

import android.content.Context;
import android.widget.Toast;

public class Print {

    public void showMsg(Context context, String Msg) {
        Toast.makeText(context, Msg, Toast.LENGTH_SHORT).show();
    }
}
