/*
 * Shows the user's liked shops on the like_shop_list screen. getLikeShopList reads the stored
 * count and liked ids, skips removed entries, and matches each id to a shop in superApp.shopList
 * by its "idx" field, dropping ids with no match. setCustomInit hides the heart icon, then posts
 * one shopsByDistanceShow call per shop to the UI thread in stored order, flagging the last one.
 * stopNewMethodOpening clears the app-wide newMethodOpening flag and sets the title, so the title
 * is set once per opening.
 */
package kr.co.garmenia.garmenia_v01.method;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmenia.garmenia_v01.MainActivity;
import kr.co.garmenia.garmenia_v01.R;
import kr.co.garmenia.garmenia_v01.controller.ControlMethod;
import kr.co.garmenia.garmenia_v01.functions.CustomStaticMethod;

import org.json.JSONObject;

public class LikeListMethod extends ControlMethod {
    LinearLayout shopsByDistanceListLayout;

    public LikeListMethod(MainActivity activ) {
        super(activ, R.layout.like_shop_list);
    }

    @Override
    protected void setCustomInit() {
        shopsByDistanceListLayout = activ.findViewById(R.id.like_shop_list_layout);
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cm.setHeartIconRemove();
            }
        });

        List<JSONObject> likeShopList = getLikeShopList();
        for (int i = 0; i < likeShopList.size(); i++) {
            // Copied into a final local because the Runnable cannot capture the changing loop
            // variable.
            final int count = i;
            // True only for the last shop; with three shops only i == 2 is flagged. An empty list
            // posts nothing and flags nothing.
            final boolean lastFinal = i == likeShopList.size() - 1;
            activ.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cm.shopsByDistanceShow(
                            shopsByDistanceListLayout,
                            likeShopList.get(count),
                            lastFinal,
                            activ.getJc(),
                            R.layout.like_shop_list
                    );
                }
            });
            // Only the first of these calls can act, since the first one clears the flag and later
            // calls see it false.
            if (i <= 2) {
                stopNewMethodOpening();
            }
        }
        // Covers an empty like list, where the loop never runs and the title would otherwise not
        // be set.
        stopNewMethodOpening();
    }


    // liked shop ids are stored as "like1" .. "like<like_idx>", -1 marks a removed entry
    private List<JSONObject> getLikeShopList() {
        List<Integer> idList = new ArrayList<>();
        int like_idx = CustomStaticMethod.getIntData(activ, "like_idx");

        for (int i = 0; i < like_idx; i++) {
            // Keys are 1-based: with like_idx 3, the keys read are like1, like2 and like3.
            int idx = CustomStaticMethod.getIntData(activ, "like" + (i + 1));
            if (idx != -1) {
                idList.add(idx);
            }
        }
        List<JSONObject> likeShopList = new ArrayList<>();
        for (int i = 0; i < idList.size(); i++) {
            // Keeps the stored order; an id listed twice yields the shop twice.
            JSONObject jo = getShopJsonObject(idList.get(i));
            if (jo != null) {
                likeShopList.add(jo);
            }
        }
        return likeShopList;
    }

    private JSONObject getShopJsonObject(int i) {
        // When shopList is null every lookup returns null, so the like list comes out empty.
        if (activ.superApp.shopList != null) {
            for (int j = 0; j < activ.superApp.shopList.length; j++) {
                JSONObject jo = activ.superApp.shopList[j];
                int shopIdx = activ.getJc().getIntFromJsonObject(jo, "idx");
                System.out.println(i + " / " + shopIdx);
                if (i != -1) {
                    if (shopIdx == i) {
                        // Returns the first shop whose "idx" matches; later shops with the same
                        // idx are never reached.
                        return activ.superApp.shopList[j];
                    }
                }
            }
        }
        return null;
    }
    private void stopNewMethodOpening() {
        // Check-and-clear: once false, later calls do nothing until the flag is set true again.
        if (activ.superApp.newMethodOpening) {
            activ.superApp.newMethodOpening = false;
            activ.runOnUiThread(new Runnable(){
                public void run(){
                    cm.setTitleName("좋아요 매장 목록");
                }
            });
        }
    }
}
