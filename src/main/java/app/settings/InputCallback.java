/*
 * One-method interface through which a finished input string is handed back.
 */
package app.settings;

/**
 * Receives a finished input, such as the pattern that LocusPassWordView reports: node indices 0-8
 * joined by commas, e.g. "0,1,2,5".
 */
public interface InputCallback {
    void onInput(String input);
}
