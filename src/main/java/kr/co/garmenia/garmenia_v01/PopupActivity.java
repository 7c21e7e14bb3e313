/*
 * Shows a popup that can only be left through its confirm button, since back presses and outside
 * touches are ignored. mOnClose sets RESULT_OK with a result extra, stores isInit = 1 in a private
 * preferences file and finishes.
 */
package kr.co.garmenia.garmenia_v01;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class PopupActivity extends Activity {

    TextView txtText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Popup Activity 시작 시 타이틀 바 없애기
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_activity);

        //Intent 에서 보낸 데이터 받아오기
        Intent intent = getIntent();
        String data = intent.getStringExtra("data");
    }

    //확인버튼
    public void mOnClose(View v){
        //데이터 전달하기
        Intent intent = new Intent();
        intent.putExtra("result", "Close Popup");
        setResult(RESULT_OK, intent);
        SharedPreferences pref = getSharedPreferences("PREF_NAME", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        //액티비티(팝업) 닫기
        editor.putInt("isInit", 1);
        // commit writes the flag synchronously before finish closes the popup.
        editor.commit();
        finish();
    }

    //안드로이드 백버튼 막기
    @Override
    public void onBackPressed() {
        //안드로이드 백버튼 막기
        return;
    }

    //바깥레이어 클릭시 안닫히게
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside touches return false, and every other touch is consumed.
        if(event.getAction()==MotionEvent.ACTION_OUTSIDE){
            return false;
        }
        return true;
    }
}
