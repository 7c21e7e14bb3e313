/*
 * Checks the My tab and the screens reached from it. Each test begins with openMy, which opens the
 * fifth bottom tab and waits until the latest version text arrives before returning. StubServer
 * supplies the version text, notices and policy files, and it records each form submission as a
 * row that the form tests read back field by field. open clicks a row on the setting screen and
 * lets the new screen settle before assertions.
 */
package kr.co.garmenia.garmenia_v01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import java.util.Map;

import org.junit.Test;

import stubserver.StubServer;

import kr.co.garmenia.garmenia_v01.constant.Constant;

/**
 * My, the notices, the two forms and the policies.
 */
public class SettingsTest extends AppTest {

    private MainActivity openMy() {
        MainActivity main = startMain();
        ((LinearLayout) main.findViewById(R.id.bottom_menu)).getChildAt(Constant.BOTTOM_MENU_5).performClick();
        // The newest version comes from the server after the screen opens, so returning before it
        // appears would race the assertions.
        waitFor(() -> !text(main, R.id.setting_version_info_detail_newest_version_text).isEmpty());
        return main;
    }

    private void open(MainActivity main, int id) {
        main.findViewById(id).performClick();
        settle();
    }

    @Test
    public void myShowsLatestAndCurrentVersion() {
        // Set before the tab opens, since openMy waits for this text to show.
        StubServer.setText("version_info", "1.2");
        MainActivity main = openMy();
        assertEquals("My", text(main, R.id.shop_detail_name));
        assertEquals("1.2", text(main, R.id.setting_version_info_detail_newest_version_text));
        // The current version comes from the app itself, not from the server.
        assertEquals("1.0", text(main, R.id.setting_version_info_detail_current_version_text));
    }

    @Test
    public void noticesListTheServersNotices() {
        MainActivity main = openMy();
        open(main, R.id.setting_notice_next);
        assertEquals(3, texts(view(main, R.id.notice_list), R.id.board_content).size());
        // Each notice row shows its title, then a newline, then the body.
        assertTrue(texts(view(main, R.id.notice_list), R.id.board_content).get(0).startsWith("서비스 오픈 안내\n"));
    }

    @Test
    public void eventApplicationNeedsAllFourFieldsThenIsStored() {
        MainActivity main = openMy();
        open(main, R.id.send_opinion);
        assertEquals("이벤트 신청", text(main, R.id.shop_detail_name));
        // A one-character phone is rejected even with the other three fields valid.
        submitForm(main, "홍길동", "0", "커플 이벤트", "신청합니다");
        assertEquals("연락처를 입력해 주세요", lastToast());
        submitForm(main, "홍길동", "010-1234-5678", "커플 이벤트", "신청합니다");
        assertEquals("이벤트 신청이 정상적으로 등록되었습니다", lastToast());
        // The first stored row holds the four fields exactly as typed.
        Map<String, String> stored = StubServer.rows("event_apply").get(0);
        assertEquals("홍길동", stored.get("name"));
        assertEquals("010-1234-5678", stored.get("phone"));
        assertEquals("커플 이벤트", stored.get("title"));
        assertEquals("신청합니다", stored.get("content"));
        // Once posted work runs, the form closes back to the setting screen.
        settle();
        assertEquals(R.layout.setting, (int) main.getResStack().peek());
    }

    @Test
    public void partnershipInquiryNeedsNameAndAddressThenIsStored() {
        MainActivity main = openMy();
        open(main, R.id.send_business);
        // The form opens with the keyboard, and tapping another field keeps it shown.
        main.findViewById(R.id.write_event_phone).performClick();
        assertTrue(shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        // An address this short is rejected, while an empty phone and title pass the checks.
        submitForm(main, "김사장", "", "", "서울 강남");
        assertEquals("주소을 입력해 주세요", lastToast());
        assertEquals(0, StubServer.rows("business").size());
        submitForm(main, "김사장", "", "타이스파", "서울 강남구 역삼로 1");
        assertEquals("제휴 문의가 정상적으로 등록되었습니다", lastToast());
        Map<String, String> stored = StubServer.rows("business").get(0);
        assertEquals("타이스파", stored.get("title"));
        assertEquals("서울 강남구 역삼로 1", stored.get("address"));
    }

    @Test
    public void policiesShowTitleAndTextFromTheServer() throws Exception {
        MainActivity main = openMy();
        int[] rows = {R.id.setting_service_policy, R.id.setting_privacy_policy_next, R.id.location_information_policy};
        int[] titles = {R.string.service_policy, R.string.privacy_policy, R.string.location_information};
        String[] files = {"service_policy", "privacy_policy", "location_policy"};
        for (int i = 0; i < rows.length; i++) {
            open(main, rows[i]);
            assertEquals(app.getString(titles[i]), text(main, R.id.shop_detail_name));
            assertEquals(app.getString(titles[i]), text(main, R.id.policy_subtitle));
            // The policy text must equal the stub file read from the working directory, trimmed so
            // only leading and trailing whitespace may differ.
            assertEquals(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/data/" + files[i] + ".txt")), "UTF-8").trim(),
                    text(main, R.id.policy_text).trim());
            // The policy rows live on the setting screen, so back must return there before the
            // next row can be clicked.
            main.onBackPressed();
            settle();
        }
    }
}
