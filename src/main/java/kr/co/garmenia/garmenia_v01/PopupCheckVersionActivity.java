/*
 * Shows a version prompt popup that ignores back presses and outside touches. mOnYES sets
 * RESULT_OK and opens this app's store listing in a viewing activity, leaving the popup open
 * underneath. mOnNO sets the same result and ends the process, falling back to finishAffinity if
 * exit throws.
 */
package kr.co.garmenia.garmenia_v01;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class PopupCheckVersionActivity extends Activity {

    TextView txtText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Popup Activity 시작 시 타이틀 바 없애기
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_check_version_activity);

        //Intent 에서 보낸 데이터 받아오기
        Intent intent = getIntent();
        String data = intent.getStringExtra("data");
    }

    //확인버튼
    public void mOnYES(View v){
        //데이터 전달하기
        Intent intent = new Intent();
        intent.putExtra("result", "Close Popup");
        setResult(RESULT_OK, intent);

        Log.d("test", "mOnYES");

        // The listing is addressed by getPackageName, so it follows whatever application id is
        // installed.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(new Intent(Intent.ACTION_VIEW, uri));

    }

    //취소
    public void mOnNO(View v){
        //데이터 전달하기
        Intent intent = new Intent();
        intent.putExtra("result", "Close Popup");
        setResult(RESULT_OK, intent);

        //액티비티(팝업) 닫기
        Log.d("test", "mOnNO");

        try {

            // Ends the whole process rather than just this activity, so no further lifecycle
            // callbacks run.
            System.exit(0);
        } catch (Exception e) {

            Log.e("test", "Error closing app: " + e.getMessage());
            finishAffinity();
        }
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
