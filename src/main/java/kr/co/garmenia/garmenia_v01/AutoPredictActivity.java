/*
 * Abstract picker screen: a subclass names a JSON column and supplies the rows, and the screen
 * lists every non-null value in that column that contains the typed text. Each text change
 * refilters by rebuilding the shared suggestions list in place and notifying the adapter. Tapping
 * an entry sets RESULT_OK with an intent whose extra key is the column name, then finishes.
 */
package kr.co.garmenia.garmenia_v01;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmenia.garmenia_v01.controller.ParentActivity;
import kr.co.garmenia.garmenia_v01.functions.JsonControl;

import org.json.JSONObject;

/**
 * Suggests the values of one column of loaded rows that contain the typed text; choosing one
 * returns it as RESULT_OK with the column name as extra.
 */
public abstract class AutoPredictActivity extends ParentActivity {
    /**
     * The adapter is built over this very list, so it must be cleared and refilled in place and
     * never replaced.
     */
    private final List<String> suggestions = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    protected abstract String getColumn();

    protected abstract JSONObject[] getRows();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_predict);
        EditText input = findViewById(R.id.auto_predict_input);
        ListView list = findViewById(R.id.auto_predict_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, suggestions);
        list.setAdapter(adapter);
        // position indexes suggestions directly, which only holds because the adapter shows that
        // list unchanged.
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(getColumn(), suggestions.get(position)));
            finish();
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showSuggestions(s.toString());
            }
        });
        // contains("") is true for every string, so the screen opens with every value listed.
        showSuggestions("");
    }

    private void showSuggestions(String text) {
        suggestions.clear();
        // getRows() is read on each call, so rows loaded later appear at the next keystroke. Null
        // rows leave the list empty.
        JSONObject[] rows = getRows();
        if (rows != null) {
            JsonControl jc = new JsonControl();
            for (JSONObject row : rows) {
                String value = jc.getStringFromJsonObject(row, getColumn());
                // The match is a case-sensitive substring test. Duplicates are kept, so two rows
                // with the same value list it twice.
                if (value != null && value.contains(text)) suggestions.add(value);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
