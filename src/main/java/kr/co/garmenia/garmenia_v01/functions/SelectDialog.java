/*
 * Shows a custom two-button alert dialog around a view the caller inflates. A constructor stores
 * the message, two button labels and two click listeners and prepares a builder; setDialogView
 * then creates the dialog, fills the view's message text and buttons, and shows it. Each button
 * runs the caller's listener first and then dismisses the dialog.
 */
package kr.co.garmenia.garmenia_v01.functions;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import kr.co.garmenia.garmenia_v01.R;

public class SelectDialog {
    private Context	mContext;
    private String message;
    private String button1;
    private String button2;
    private View.OnClickListener firstListener;
    private View.OnClickListener secondListener;
    private AlertDialog dialog = null;
    private AlertDialog.Builder ab = null;

    /**
     * Uses the fixed labels "건너뛰기" (skip) for the first button and "뒤로" (back) for the second.
     */
    public SelectDialog(Context ctx, String msg, View.OnClickListener listener1, View.OnClickListener listener2) {
        mContext = ctx;
        message = msg;
        button1 = "건너뛰기";
        button2 = "뒤로";
        firstListener = listener1;
        secondListener = listener2;

        ab = new AlertDialog.Builder(mContext);
    }

    public SelectDialog(Context ctx, String msg, String btn1, String btn2, View.OnClickListener listener1, View.OnClickListener listener2) {
        mContext = ctx;
        message = msg;
        button1 = btn1;
        button2 = btn2;
        firstListener = listener1;
        secondListener = listener2;

        ab = new AlertDialog.Builder(mContext);
    }

    /**
     * The view must contain popup_message, popup_message_ignore and popup_message_backon, or the
     * casts and setText calls fail. Each call creates a new dialog and replaces the stored one.
     */
    public void	setDialogView(View view) {
        dialog = ab.create();

        //타이틀바가 안보이게 됨으로써 화면을 꽉 채우게 된다.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A transparent window background leaves only the supplied view visible, without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setView(view);
        ((TextView)view.findViewById(R.id.popup_message)).setText(message);
        Button firstBtn = (Button)view.findViewById(R.id.popup_message_ignore);
        firstBtn.setText(button1);
        firstBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs while the dialog is still showing; dismissal follows
                // it.
                firstListener.onClick(v);
                dialog.dismiss();
            }
        });

        Button secondBtn = (Button)view.findViewById(R.id.popup_message_backon);
        secondBtn.setText(button2);
        secondBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondListener.onClick(v);
                dialog.dismiss();
            }
        });

        // Shows immediately, so setDialogView is both the setup and the display step.
        dialog.show();
    }

}
