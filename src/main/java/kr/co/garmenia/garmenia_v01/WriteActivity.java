/*
 * Review form built on the write layout, which reuses the shop-detail header: the name view
 * becomes the form title and the heart is hidden. In update mode the title, content, name and
 * point fields are prefilled from extras. Submitting passes the four views to
 * CustomMethod.updateAction together with the COLUMN_IDX extra; otherwise they go to submitAction.
 * The point comes from a 1 to 10 dialog, and both cancel and the header back button route through
 * onBackPressed.
 */
package kr.co.garmenia.garmenia_v01;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import kr.co.garmenia.garmenia_v01.controller.ParentActivity;
import kr.co.garmenia.garmenia_v01.functions.CustomMethod;
import kr.co.garmenia.garmenia_v01.view.ShopDetailMenuViewHolder;

/**
 * Review form for the current shop. With extra ACTION = "UPDATE" it edits the review whose fields
 * came along as COLUMN_* extras.
 */
public class WriteActivity extends ParentActivity {
    /**
     * Holds the visible text such as "7점", and that text is what the submit call receives.
     */
    TextView point;
    EditText title;
    EditText content;
    EditText name;
    CustomMethod cm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write);
        // Puts this activity in a static field of ShopDetailMenuViewHolder, so code there can
        // reach the open form.
        ShopDetailMenuViewHolder.activ_write = this;
        // Needs MainActivity.instance to be set. The form shares MainActivity's CustomMethod.
        cm = MainActivity.instance.getCm();

        point = findViewById(R.id.write_point);
        title = findViewById(R.id.write_title);
        content = findViewById(R.id.write_content);
        name = findViewById(R.id.write_name);
        ((TextView) findViewById(R.id.shop_detail_name)).setText("후기작성");
        findViewById(R.id.shop_detail_heart).setVisibility(View.GONE);

        Intent intent = getIntent();
        // Calling equals on the literal means a missing ACTION extra (null) does not throw; the
        // form then counts as a new review.
        boolean update = "UPDATE".equals(intent.getStringExtra("ACTION"));
        if (update) {
            title.setText(intent.getStringExtra("COLUMN_TITLE"));
            content.setText(intent.getStringExtra("COLUMN_CONTENT"));
            name.setText(intent.getStringExtra("COLUMN_NAME"));
            // The stored number gets the "점" suffix so it reads like the dialog's choices, e.g.
            // "8" becomes "8점".
            point.setText(intent.getStringExtra("COLUMN_POINT") + "점");
        }

        // The row, the value and its label all open the same dialog, so a tap on any of them
        // works.
        View.OnClickListener pointListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pointAction();
            }
        };
        findViewById(R.id.write_point_layout).setOnClickListener(pointListener);
        point.setOnClickListener(pointListener);
        findViewById(R.id.write_point_text).setOnClickListener(pointListener);
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        findViewById(R.id.write_cancel).setOnClickListener(backListener);
        findViewById(R.id.shop_detail_back).setOnClickListener(backListener);
        findViewById(R.id.write_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // update is captured once in onCreate, so a form opened for editing always submits
                // as an update.
                if (update) {
                    cm.updateAction(WriteActivity.this, title, content, name, point, intent.getStringExtra("COLUMN_IDX"));
                } else {
                    cm.submitAction(WriteActivity.this, title, content, name, point);
                }
            }
        });
    }

    /**
     * Points 1 to 10, as in WriteMethod.
     */
    private void pointAction() {
        final String[] points = {
                "1점", "2점", "3점", "4점", "5점", "6점", "7점", "8점", "9점", "10점"
        };
        new AlertDialog.Builder(this)
                .setItems(points, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int index) {
                        // index maps straight into points, so choosing the fourth entry sets "4점".
                        point.setText(points[index]);
                        dialog.dismiss();
                    }
                }).show();
    }
}
