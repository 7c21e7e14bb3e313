/*
 * Sets up an event application form from the send_opinion layout and builds the same kind of
 * screen as SendBusinessMethod, but with stricter validation. The title bar is updated on the UI
 * thread. The name, phone, title and content fields are found inside opinion_layout, made
 * focusable, and the keyboard is opened on the name field. Submit checks the fields in a fixed
 * order and stops at the first one that is too short. When all four pass, it hands the views to
 * cm.submitActionEvent and hides the keyboard.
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

public class SendOpinionMethod extends ControlMethod {
    // opinion
    LinearLayout sendLayout, layout;
    TextView write_event_submit;
    /**
     * All four inputs are assigned in setCustomInit before the listener runnable is posted, and
     * each submit click reads them.
     */
    EditText write_event_name, write_event_phone, write_event_title, write_event_content;

    public SendOpinionMethod(MainActivity ma) {
        // The send_opinion layout id passed here is what distinguishes this screen from
        // SendBusinessMethod at construction.
        super(ma, R.layout.send_opinion);
    }


    @Override
    protected void setCustomInit() {
        layout = (LinearLayout) activ.findViewById(R.id.top_menu_inflate);

        // The title and heart icon changes are posted to the UI thread, like every other view
        // change in this class.
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cm.setTitleName("이벤트 신청");
                cm.setHeartIconRemove();
            }
        });


        // The lookups are limited to opinion_layout, because the same field ids also appear in
        // SendBusinessMethod's form.
        sendLayout = (LinearLayout) activ.findViewById(R.id.opinion_layout);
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
                write_event_content.setFocusable(true);

                // The name field takes focus first, so the keyboard forced open by toggleSoftInput
                // attaches to it.
                write_event_name.requestFocus();
                InputMethodManager mgr = (InputMethodManager) activ.getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

                // Each field takes focus and keeps the keyboard shown when tapped.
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
                        // The checks run in the order name, phone, title, content, and the first
                        // failure wins. With name "Lee" and phone "1", the phone toast is shown
                        // and focus goes to the phone field, even if title and content are also
                        // short.
                        if(write_event_name.getText().length() <= 1)
                        {
                            cm.customToast("이름을 입력해 주세요");
                            write_event_name.requestFocus();
                            return;
                        }
                        else if(write_event_phone.getText().length() <= 1)
                        {
                            // As with every field here, a length of 0 or 1 fails, so a phone entry
                            // needs at least 2 characters.
                            cm.customToast("연락처를 입력해 주세요");
                            write_event_phone.requestFocus();
                            return;
                        }
                        else if(write_event_title.getText().length() <= 1)
                        {
                            cm.customToast("제목을 입력해 주세요");
                            write_event_title.requestFocus();
                            return;
                        }
                        else if(write_event_content.getText().length() <= 1)
                        {
                            // Content uses the same 2-character minimum as the other fields, so
                            // "Hi" passes here, while SendBusinessMethod would need 6 characters.
                            cm.customToast("내용을 입력해 주세요");
                            write_event_content.requestFocus();
                            return;
                        }
                        else
                        {
                            // This is reached only after all four checks pass. The fields go to
                            // submitActionEvent as views, and then the keyboard is hidden.
                            cm.submitActionEvent(write_event_name, write_event_phone, write_event_title, write_event_content);
                            // The keyboard is hidden only on the success path. On any failed check
                            // it stays open on the field that was refocused.
                            InputMethodManager mgr = (InputMethodManager) activ.getSystemService(Context.INPUT_METHOD_SERVICE);
                            mgr.hideSoftInputFromWindow(write_event_content.getWindowToken(), 0);
                        }
                    }
                });
            }
        });


    }
}
