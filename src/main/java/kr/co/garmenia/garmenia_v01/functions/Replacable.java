/*
 * Contract for objects that supply a regular expression and a pattern-replace operation.
 */
package kr.co.garmenia.garmenia_v01.functions;

public interface Replacable {
    String regexp();
    String replace(String regex, String replacing);
}
