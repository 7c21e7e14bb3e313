/*
 * Drives the settings screen built from the setting layout. One click listener maps row ids to
 * actions, and each action constructs another ControlMethod-based screen with activ. The three
 * policy actions first store a URL in the shared activ.superApp.linkPolicy and then build a
 * TextViewMethod. setCustomInit fetches the latest version text from a URL, then on the UI thread
 * sets the top bar and fills both version labels.
 */
package kr.co.garmenia.garmenia_v01.method;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import kr.co.garmenia.garmenia_v01.MainActivity;
import kr.co.garmenia.garmenia_v01.R;
import kr.co.garmenia.garmenia_v01.controller.ControlMethod;
import kr.co.garmenia.garmenia_v01.functions.CustomStaticMethod;

public class SettingMethod extends ControlMethod {


    public SettingMethod(MainActivity ma) {
        super(ma, R.layout.setting);
    }


    @Override
    protected View.OnClickListener getListener() {
        // One listener serves every row. A row and its matching "_next" view share a case, so
        // tapping either one runs the same action.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int vid = v.getId();

                // Any id not listed here falls through the switch and the click does nothing.
                switch (vid) {
                    case R.id.setting_notice:
                    case R.id.setting_notice_next:
                        noticeAction();
                        break;

                    case R.id.setting_like_list:
                    case R.id.setting_like_list_next:
                        likeListAction();
                        break;

                    case R.id.send_opinion:
                        sendOpinion();
                        break;

                    case R.id.send_business:
                        sendBusiness();
                        break;

                    case R.id.setting_service_policy:
                    case R.id.setting_service_policy_next:
                        servicePolicyAction();
                        break;

                    case R.id.setting_privacy_policy:
                    case R.id.setting_privacy_policy_next:
                        privacyPolicyAction();
                        break;

                    case R.id.location_information_policy:
                    case R.id.location_information_policy_next:
                        locationPolicyAction();
                        break;

                    case R.id.setting_version_info:
                    case R.id.setting_version_info_next:
                    // The two version text views are also routed to versionInfoAction, alongside
                    // the row and its arrow.
                    case R.id.setting_version_info_detail_newest_version_text:
                    case R.id.setting_version_info_detail_current_version_text:
                        versionInfoAction();
                        break;
                }
            }
        };

        return listener;
    }

    private void versionInfoAction() {
    }

    // Policy load 기능
    private void locationPolicyAction() {
        // Each policy action writes its URL into the shared linkPolicy field before calling
        // policyLoadAction, so the TextViewMethod is constructed only after the field holds the
        // chosen link.
        activ.superApp.linkPolicy = "https://www.app.example/php/api/thaiinfo_location_policy.php";
        policyLoadAction();
    }

    private void privacyPolicyAction() {
        activ.superApp.linkPolicy = "https://www.app.example/php/api/thaiinfo_privacy_policy.php";
        policyLoadAction();
    }

    private void servicePolicyAction() {
        activ.superApp.linkPolicy = "https://www.app.example/php/api/thaiinfo_service_policy.php";
        policyLoadAction();
    }

    private void policyLoadAction()
    {
        // A new TextViewMethod is constructed with activ, and nothing else is done with it in this
        // method.
        WeakReference<TextViewMethod> wrVm = new WeakReference<>(new TextViewMethod(activ));
    }


    // 제휴 문의 열기
    private void sendBusiness() {
        Log.d("ws", "sendBusiness");

        // The constructor receives activ and selects the send_business layout, as shown in
        // SendBusinessMethod.
        WeakReference<SendBusinessMethod> wsbm = new WeakReference<>(new SendBusinessMethod(activ));
    }

    // 이벤트 신청 열기
    private void sendOpinion() {
        Log.d("ws", "____sendOpinion");

        // The constructor receives activ and selects the send_opinion layout, as shown in
        // SendOpinionMethod.
        WeakReference<SendOpinionMethod> wsom = new WeakReference<>(new SendOpinionMethod(activ));
    }


    // 라이크 리스트 열기
    private void likeListAction() {
        WeakReference<LikeListMethod> wrlm = new WeakReference<>(new LikeListMethod(activ));
    }

    // 공지사항 열기
    private void noticeAction() {
        WeakReference<NoticeMethod> wrnm = new WeakReference<>(new NoticeMethod(activ));
    }


    @Override
    protected void setCustomInit() {
        // Both labels are found before the runnable is built, so the anonymous class can capture
        // them as effectively final locals.
        TextView latestVersion = (TextView)activ.findViewById(R.id.setting_version_info_detail_newest_version_text);
        TextView currentVersion = (TextView)activ.findViewById(R.id.setting_version_info_detail_current_version_text);
        // The latest version text is fetched here, on the worker thread, and only shown on the UI
        // thread.
        String latest = cm.getDataFromUrl("https://www.app.example/php/api/thaiinfo_version_info.php");
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The top bar is set up in this order: back icon replaced with icon_my, heart icon
                // removed, title set.
                cm.setBackIcon(R.drawable.icon_my);
                cm.setHeartIconRemove();
                cm.setTitleName("My");
                // The current version comes from CustomStaticMethod.getVersionName().
                latestVersion.setText(latest);
                currentVersion.setText(CustomStaticMethod.getVersionName());
            }
        });
    }
}
