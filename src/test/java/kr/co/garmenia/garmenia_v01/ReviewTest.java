/*
 * Robolectric tests of the reviews tab, driven through the UI helpers of AppTest against
 * StubServer's seed data. In that data shop 11 has reviews by three writers and shop 12 has none,
 * and the Kakao sign-in yields user id 3123456789. The tests check the order and rendering of the
 * list, hiding of reviews whose author the signed-in user blocked, writing a review, editing and
 * deleting one's own review, and reporting or blocking someone else's. Server state is checked by
 * reading StubServer's tables directly.
 */
package kr.co.garmenia.garmenia_v01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Map;

import kr.co.garmenia.garmenia_v01.constant.Constant;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The reviews tab, writing a review after the Kakao sign-in, and a review's own and
 * others' actions.
 */
public class ReviewTest extends AppTest {

    private LinearLayout reviews(ShopDetailActivity detail) {
        return detail.findViewById(R.id.shop_detail_writing_after_use_list_layout);
    }

    /**
     * Rows without a writer view, such as the no-result text, are skipped; a missing writer fails
     * the test with an AssertionError that names them.
     */
    private View row(ShopDetailActivity detail, String writer) {
        LinearLayout list = reviews(detail);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View name = row.findViewById(R.id.shop_detail_writing_after_use_inflate_writer);
            if (name != null && text(row, R.id.shop_detail_writing_after_use_inflate_writer).equals(writer)) return row;
        }
        throw new AssertionError("no review by " + writer);
    }

    /**
     * Reads the stored row straight from the server table; a null result is how the tests prove a
     * deletion.
     */
    private Map<String, String> review(String idx) {
        for (Map<String, String> row : StubServer.rows("reviews")) {
            if (row.get("idx").equals(idx)) return row;
        }
        return null;
    }

    /**
     * The first detail screen is opened before sign-in and thrown away; the returned one is built
     * after kakaoLogin, so its list reflects the signed-in user.
     */
    private ShopDetailActivity signedInDetail(MainActivity main, int shop) throws Exception {
        openDetail(main, shop);
        main.getCm().kakaoLogin();
        assertNotNull(main.superApp.getUserProfile());
        return openDetail(main, shop);
    }

    @Test
    public void reviewsTabListsTheShopsReviewsWithStarsAndReplies() throws Exception {
        MainActivity main = startMain();
        ShopDetailActivity detail = openDetail(main, 11);
        // Seed order for shop 11 as the list shows it.
        assertEquals("[이서연, 김민준, 박지훈]", texts(reviews(detail), R.id.shop_detail_writing_after_use_inflate_writer).toString());
        View row = row(detail, "김민준");
        // A 9-point review shows "9점", and its fifth star uses the half-star icon.
        assertEquals("9점", text(row, R.id.shop_detail_writing_after_use_inflate_point));
        assertEquals(R.drawable.icon_star_half, shadowOf(((ImageView) row.findViewById(R.id.shop_detail_writing_after_use_inflate_star5)).getDrawable()).getCreatedFromResId());
        assertEquals("2025-02-10", text(row, R.id.shop_detail_writing_after_use_inflate_date));

        View reply = row.findViewById(R.id.shop_detail_writing_after_use_inflate_shop_reply_layout);
        View actions = row.findViewById(R.id.shop_detail_writing_after_use_inflate_shop_edite_layout);
        // The reply area starts collapsed at height 0. One tap on the text expands it to
        // MATCH_PARENT and shows the actions, and a second tap collapses it and sets the actions
        // to GONE.
        assertEquals(0, reply.getLayoutParams().height);
        row.findViewById(R.id.shop_detail_writing_after_use_inflate_text).performClick();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, reply.getLayoutParams().height);
        assertEquals(View.VISIBLE, actions.getVisibility());
        row.findViewById(R.id.shop_detail_writing_after_use_inflate_text).performClick();
        assertEquals(0, reply.getLayoutParams().height);
        assertEquals(View.GONE, actions.getVisibility());
    }

    @Test
    public void reviewsOfBlockedAuthorsAndNoReviewsAtAll() throws Exception {
        // Blocker 3123456789 blocks 555, the author 이서연. Signed out, all three reviews still show;
        // signed in as 3123456789, hers is hidden.
        StubServer.rows("blocks").add(new java.util.LinkedHashMap<>(Map.of("idx", "1", "blocker_id", "3123456789", "blocked_id", "555")));
        MainActivity main = startMain();
        ShopDetailActivity detail = openDetail(main, 11);
        assertEquals("[이서연, 김민준, 박지훈]", texts(reviews(detail), R.id.shop_detail_writing_after_use_inflate_writer).toString());
        detail = signedInDetail(main, 11);
        assertEquals("[김민준, 박지훈]", texts(reviews(detail), R.id.shop_detail_writing_after_use_inflate_writer).toString());

        detail = openDetail(main, 12);
        // With no reviews, the list's single child is the no_result_text view.
        assertEquals(1, reviews(detail).getChildCount());
        assertNotNull(reviews(detail).findViewById(R.id.no_result_text));
    }

    @Test
    public void writingNeedsTheKakaoSignInThenStoresTheReview() throws Exception {
        MainActivity main = startMain();
        ShopDetailActivity detail = openDetail(main, 12);
        // Signed out, the write button opens the Kakao login dialog instead of the write screen.
        detail.findViewById(R.id.shop_detail_writing_after_use_write).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        login.findViewById(R.id.kakao_layout_kakao_login).performClick();
        assertEquals("로그인 성공", lastToast());
        assertEquals(3123456789L, (long) main.superApp.getUserProfile().getId());

        // Now signed in, the same button starts WriteActivity. Robolectric only records the
        // intent, so the test builds the activity from it.
        detail.findViewById(R.id.shop_detail_writing_after_use_write).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        WriteActivity write = Robolectric.buildActivity(WriteActivity.class, intent).setup().get();
        ((EditText) write.findViewById(R.id.write_title)).setText("시원한 마사지");
        ((EditText) write.findViewById(R.id.write_content)).setText("다시 가고 싶어요");
        ((EditText) write.findViewById(R.id.write_name)).setText("민준");
        write.findViewById(R.id.write_point).performClick();
        // Item 6 of the point picker is stored as point "7".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);
        write.findViewById(R.id.write_submit).performClick();

        assertEquals("이용후기가 정상적으로 등록되었습니다", lastToast());
        assertTrue(write.isFinishing());
        Map<String, String> stored = StubServer.rows("reviews").get(StubServer.rows("reviews").size() - 1);
        // For this review, user_idx carries the shop's idx, 12.
        assertEquals("12", stored.get("user_idx"));
        assertEquals("7", stored.get("point"));
        assertEquals("다시 가고 싶어요", stored.get("content"));
        assertEquals("민준", stored.get("name"));
        assertEquals("3123456789", stored.get("kakaoId"));
        // The line number set in AppTest as +821012345678 is stored in domestic form as
        // 01012345678.
        assertEquals("01012345678", stored.get("phone"));
        JSONObject shop = null;
        // Refetched from the shops API: after this first review, shop 12 has point 7 and
        // pointPeople 1.
        for (JSONObject row : main.getCm().getJsonObjectsFromUrlData(Constant.API_SHOPS)) {
            if (row.getInt("idx") == 12) shop = row;
        }
        assertEquals(7, shop.getInt("point"));
        assertEquals(1, shop.getInt("pointPeople"));
    }

    @Test
    public void ownReviewCanBeEditedAndDeleted() throws Exception {
        MainActivity main = startMain();
        ShopDetailActivity detail = signedInDetail(main, 11);
        // The user's review (a ten-digit id) is not the last row: the write button still closes.
        waitFor(() -> this.<android.widget.TextView>view(detail, R.id.shop_detail_writing_after_use_write).getMaxHeight() == 0);
        // The signed-in user's own review opens WriteActivity with ACTION "UPDATE" and its title
        // and point filled in.
        row(detail, "김민준").findViewById(R.id.shop_detail_writing_after_use_inflate_edit_button).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals("UPDATE", intent.getStringExtra("ACTION"));
        WriteActivity write = Robolectric.buildActivity(WriteActivity.class, intent).setup().get();
        EditText title = write.findViewById(R.id.write_title);
        assertEquals("타이 전신 60분", title.getText().toString());
        assertEquals("9점", text(write, R.id.write_point));
        title.setText("타이 전신 60분 재방문");
        write.findViewById(R.id.write_submit).performClick();
        assertEquals("이용후기가 정상적으로 수정되었습니다", lastToast());
        // The edit changes stored review 1 in place, rather than adding a row.
        assertEquals("타이 전신 60분 재방문", review("1").get("title"));

        row(detail, "김민준").findViewById(R.id.shop_detail_writing_after_use_inflate_delete_button).performClick();
        // Delete first asks for confirmation; idle() runs the work posted by the positive button
        // before the table is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(null, review("1"));
        assertEquals("이용후기가 정상적으로 삭제되었습니다", lastToast());
        // The list reloads in the background, so the test waits until two writers remain.
        waitFor(() -> reviews(detail) != null && texts(reviews(detail), R.id.shop_detail_writing_after_use_inflate_writer).size() == 2);

        // Back from the detail finishes it and leaves the home layout on top of MainActivity's
        // resource stack.
        detail.onBackPressed();
        settle();
        assertTrue(detail.isFinishing());
        assertEquals(R.layout.home, (int) main.getResStack().peek());
    }

    @Test
    public void othersReviewCanOnlyBeReportedOrBlocked() throws Exception {
        MainActivity main = startMain();
        ShopDetailActivity detail = signedInDetail(main, 11);
        View other = row(detail, "이서연");
        // Edit and delete on someone else's review only show a toast: review 2 stays stored and no
        // activity is started.
        other.findViewById(R.id.shop_detail_writing_after_use_inflate_edit_button).performClick();
        assertEquals("본인이 작성한 글만 수정 가능합니다", lastToast());
        other.findViewById(R.id.shop_detail_writing_after_use_inflate_delete_button).performClick();
        assertEquals("본인이 작성한 글만 삭제 가능합니다", lastToast());
        assertFalse(review("2") == null);
        assertEquals(null, shadowOf(detail).getNextStartedActivity());

        other.findViewById(R.id.shop_detail_writing_after_use_inflate_report_button).performClick();
        ListView reasons = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listView);
        // Position 1 of the report reasons is stored as "욕설, 비방, 비속어 포함 후기".
        reasons.performItemClick(null, 1, 1);
        idle();
        Map<String, String> report = StubServer.rows("reports").get(0);
        assertEquals("3123456789", report.get("reporter_id"));
        assertEquals("555", report.get("reported_id"));
        assertEquals("욕설, 비방, 비속어 포함 후기", report.get("reason"));
        // A report hides nothing: all three rows remain.
        waitFor(() -> reviews(detail) != null && reviews(detail).getChildCount() == 3);

        // Blocking, once confirmed, adds a blocks row for author 555 and reloads the list without
        // her review.
        row(detail, "이서연").findViewById(R.id.shop_detail_writing_after_use_inflate_block_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("555", StubServer.rows("blocks").get(0).get("blocked_id"));
        waitFor(() -> reviews(detail) != null && texts(reviews(detail), R.id.shop_detail_writing_after_use_inflate_writer).toString().equals("[김민준, 박지훈]"));
    }
}
