/*
 * Sets up an inquiry form from the send_business layout: the title bar is updated, the four input
 * fields and the submit text are found inside business_layout, and the keyboard is opened on the
 * name field. View changes run inside runOnUiThread blocks. The fields are assigned before the
 * second runnable is posted, so its listeners always see them set. Submit checks only the name and
 * content lengths. When both pass, it hands the four views to cm.submitActionBusiness and hides
 * the keyboard.
 */
package kr.co.garmenia.garmenia_v01.method;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.garmenia.garmenia_v01.MainActivity;
import kr.co.garmenia.garmenia_v01.R;
import kr.co.garmenia.garmenia_v01.controller.ControlMethod;

public class SendBusinessMethod extends ControlMethod {
    // business
    LinearLayout sendLayout, layout;
    TextView write_event_submit;
    /**
     * The four inputs are looked up once in setCustomInit and then read by the click listeners, so
     * they must stay assigned for as long as those listeners can fire.
     */
    EditText write_event_name, write_event_phone, write_event_title, write_event_content;

    /**
     * The layout id given to ControlMethod here is the only screen-specific value this constructor
     * supplies.
     */
    public SendBusinessMethod(MainActivity ma) {
        super(ma, R.layout.send_business);
    }


    @Override
    protected void setCustomInit() {
        layout = (LinearLayout) activ.findViewById(R.id.top_menu_inflate);

        // The title and icon calls touch views, so they are posted to the UI thread whatever
        // thread calls setCustomInit.
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cm.setTitleName("제휴 문의");
                cm.setHeartIconRemove();
            }
        });


        // The lookups are scoped to business_layout. SendOpinionMethod uses the same field ids, so
        // each form finds its own views inside its own container.
        sendLayout = (LinearLayout) activ.findViewById(R.id.business_layout);
        write_event_name = (EditText) sendLayout.findViewById(R.id.write_event_name);
        write_event_phone = (EditText) sendLayout.findViewById(R.id.write_event_phone);
        write_event_title = (EditText) sendLayout.findViewById(R.id.write_event_title);
        write_event_content = (EditText) sendLayout.findViewById(R.id.write_event_content);
        write_event_submit = (TextView) sendLayout.findViewById(R.id.write_event_submit);

        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                write_event_name.setFocusable(true);
                write_event_phone.setFocusable(true);
                write_event_title.setFocusable(true);

                // Focus is moved to the name field before toggleSoftInput with SHOW_FORCED, so the
                // keyboard that opens types into that field.
                write_event_name.requestFocus();
                InputMethodManager mgr = (InputMethodManager) activ.getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

                // Tapping a field moves focus to it and keeps the keyboard shown.
                write_event_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        write_event_name.requestFocus();
                        InputMethodManager mgr = (InputMethodManager) activ.getSystemService(Context.INPUT_METHOD_SERVICE);
                        mgr.showSoftInput(write_event_name, InputMethodManager.SHOW_FORCED);
                    }
                });

                write_event_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        write_event_phone.requestFocus();
                        InputMethodManager mgr = (InputMethodManager) activ.getSystemService(Context.INPUT_METHOD_SERVICE);
                        mgr.showSoftInput(write_event_phone, InputMethodManager.SHOW_FORCED);
                    }
                });

                write_event_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        write_event_title.requestFocus();
                        InputMethodManager mgr = (InputMethodManager) activ.getSystemService(Context.INPUT_METHOD_SERVICE);
                        mgr.showSoftInput(write_event_title, InputMethodManager.SHOW_FORCED);
                    }
                });

                write_event_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        write_event_content.requestFocus();
                        InputMethodManager mgr = (InputMethodManager) activ.getSystemService(Context.INPUT_METHOD_SERVICE);
                        mgr.showSoftInput(write_event_content, InputMethodManager.SHOW_FORCED);
                    }
                });

                write_event_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Names of 0 or 1 characters are rejected, so "K" fails and "Kim" passes.
                        // Phone and title are never checked in this form, so they may be empty
                        // when submitted.
                        if(write_event_name.getText().length() <= 1)
                        {
                            cm.customToast("이름을 입력해 주세요");
                            write_event_name.requestFocus();
                            return;
                        }
                        else if(write_event_content.getText().length() <= 5)
                        {
                            // The content field needs at least 6 characters, because 5 or fewer is
                            // rejected. "Hello" has length 5 and fails, while "Hello!" passes.
                            // Focus then returns to the content field.
                            cm.customToast("주소을 입력해 주세요");
                            write_event_content.requestFocus();
                            return;
                        }
                        else
                        {
                            // This is reached only when both checks pass. cm receives the four
                            // fields as views, not their text, and the keyboard is hidden
                            // afterwards.
                            cm.submitActionBusiness(write_event_name, write_event_phone, write_event_title, write_event_content);
                            InputMethodManager mgr = (InputMethodManager) activ.getSystemService(Context.INPUT_METHOD_SERVICE);
                            // The keyboard is closed through the content field's window token,
                            // with flags 0, after the submit call returns.
                            mgr.hideSoftInputFromWindow(write_event_content.getWindowToken(), 0);
                        }
                    }
                });
            }
        });
    }
}
