/*
 * Drives the review-writing form. Setup removes the heart icon, sets the screen title, and makes
 * the title and content fields show the keyboard on focus and hide it on blur. The first tap on
 * the name, title or content field clears its preset text once, tracked by one flag per field. The
 * score is picked from a dialog of ten labels and written into the point view. Submit passes
 * title, content and point to cm.submitAction, and cancel or back just leaves the screen.
 */
package kr.co.garmenia.garmenia_v01.method;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import kr.co.garmenia.garmenia_v01.MainActivity;
import kr.co.garmenia.garmenia_v01.R;
import kr.co.garmenia.garmenia_v01.controller.ControlMethod;

public class WriteMethod extends ControlMethod {

    TextView point;
    EditText title;
    EditText content;
    EditText name;

    /**
     * Each flag is true until the first tap on its field clears it, so text typed later is never
     * wiped.
     */
    boolean titleFirst = true;
    boolean contentFirst = true;
    boolean nameFirst = true;


    public WriteMethod(MainActivity activ) {
        super(activ, R.layout.write);
    }

    @Override
    protected void setCustomInit() {

        point =  activ.findViewById(R.id.write_point);
        name =  activ.findViewById(R.id.write_name);
        title =  activ.findViewById(R.id.write_title);
        content = activ.findViewById(R.id.write_content);

        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cm.setTitleName("후기작성");

                cm.setHeartIconRemove();

                // A gained focus forces the keyboard up. A lost focus hides it using the token of
                // the view that lost focus.
                title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        InputMethodManager im = (InputMethodManager) activ.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if(b){
                            im.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
                        }else{
                            im.hideSoftInputFromWindow(view.getWindowToken(),0);
                        }
                    }
                });

                content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        InputMethodManager im = (InputMethodManager) activ.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if(b){
                            im.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
                        }else{
                            im.hideSoftInputFromWindow(view.getWindowToken(),0);
                        }
                    }
                });



            }
        });


    }

    @Override
    protected View.OnClickListener getListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()){

                    case R.id.shop_detail_back:
                        activ.onBackPressed();
                        break;

                    case R.id.write_point_layout:
                    case R.id.write_point:
                    case R.id.write_point_text:
                        pointAction();
                        break;

                    // The tapped view is focused before its preset text is cleared, so the name
                    // field also gets focus on its first tap.
                    case R.id.write_name:
                        v.requestFocus();
                        initWriteName();
                        break;

                    case R.id.write_title:
                        v.requestFocus();
                        initWriteTitle();
                        break;
                    case R.id.write_content:
                        v.requestFocus();
                        initWriteContent();
                        break;

                    case R.id.write_cancel:
                        activ.onBackPressed();
                        break;

                    case R.id.write_submit:
                        cm.submitAction(title,content,point);
                        break;
                }
            }

        };
    }


    /**
     * Clears the name field only on the first call. Later calls do nothing because nameFirst stays
     * false.
     */
    private void initWriteName(){
        if(nameFirst){
            nameFirst = false;
            name.setText("");
        }
    }

    private void initWriteTitle(){
        if(titleFirst){
            titleFirst = false;
            title.setText("");
        }
    }

    private void initWriteContent(){
        if(contentFirst){
            contentFirst = false;
            content.setText("");
        }
    }







    /**
     * Forces the soft keyboard to show without using editText. Any exception's message is shown as
     * a toast.
     */
    private void setKeyBoard(EditText editText){

        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activ.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
        }catch (Exception e){
            cm.customToast(e.getMessage());
        }
    }


    /**
     * The index in the list is the score minus one. For example, tapping index 6 writes "7점" into
     * the point view.
     */
    private void pointAction() {
        final String[] points = {
                "1점","2점","3점","4점","5점","6점","7점","8점","9점","10점"
        };
        new AlertDialog.Builder(activ)
                .setItems(points, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int index) {
                        point.setText(points[index]);
                        dialog.dismiss();
                    }
                }).show();
    }
}
