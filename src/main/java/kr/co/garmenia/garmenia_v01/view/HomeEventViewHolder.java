/*
 * Binds one event banner from a JSON row: the photo is loaded with Glide from URL_PHOTO plus the
 * photo name. When the row has a non-empty link, a tap stores it in superApp.webViewUrl and opens
 * WebViewMethod.
 */
package kr.co.garmenia.garmenia_v01.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import kr.co.garmenia.garmenia_v01.R;
import kr.co.garmenia.garmenia_v01.adapter.CustomEfficientViewHolder_Detail;
import kr.co.garmenia.garmenia_v01.constant.Constant;
import kr.co.garmenia.garmenia_v01.method.WebViewMethod;

import org.json.JSONObject;

/**
 * One home event banner: its photo, and a tap opens its link in the web view screen.
 */
public class HomeEventViewHolder extends CustomEfficientViewHolder_Detail {

    public HomeEventViewHolder(View v) {
        super(v);
    }

    @Override
    protected void updateView(Context context, JSONObject json) {
        ImageView image = (ImageView) findViewByIdEfficient(R.id.image_view_page_image);
        String photo = jc.getStringFromJsonObject(json, Constant.COLUMN_PHOTO);
        // Without a photo name, no load is started and the ImageView keeps whatever it already
        // shows.
        if (photo != null) Glide.with(context).load(Constant.URL_PHOTO + photo).into(image);
        String link = cm.setStringIfStrNull(jc.getStringFromJsonObject(json, Constant.COLUMN_LINKURL));
        // A missing or empty link installs no listener.
        if (link != null && !link.isEmpty()) {
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before WebViewMethod is built, which is how the link reaches the web
                    // view screen.
                    activ.superApp.webViewUrl = link;
                    new WebViewMethod(activ);
                }
            });
        }
    }
}
