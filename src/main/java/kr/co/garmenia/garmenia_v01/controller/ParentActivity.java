package kr.co.garmenia.garmenia_v01.controller;

import android.app.Activity;

/**
 * Common base of the app's activities.
 */
public class ParentActivity extends Activity {
}
