/*
 * Callback that receives a count of bytes transferred during an upload.
 */
package kr.co.garmenia.garmenia_v01.functions;

public interface ProgressListener {
    void transferred(long num);
}
