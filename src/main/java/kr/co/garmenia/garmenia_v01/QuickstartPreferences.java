/*
 * Holds three constant string keys naming registration stages; nothing here reads or writes them.
 */
package kr.co.garmenia.garmenia_v01;

public class QuickstartPreferences {

    public static final String REGISTRATION_GENERATING = "registrationGenerating";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String REGISTRATION_READY = "registrationReady";
}
