/*
 * Loading-screen controller that only passes the loading layout to ControlMethod, adding no
 * initialization or click handling.
 */
package kr.co.garmenia.garmenia_v01.method;

import kr.co.garmenia.garmenia_v01.MainActivity;
import kr.co.garmenia.garmenia_v01.R;
import kr.co.garmenia.garmenia_v01.controller.ControlMethod;

public class LoadingMethod extends ControlMethod {
    public LoadingMethod(MainActivity activ) {
        super(activ, R.layout.loading);
    }
}
