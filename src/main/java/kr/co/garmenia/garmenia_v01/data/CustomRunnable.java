package kr.co.garmenia.garmenia_v01.data;

/**
 * Work queued on GeneralThreadPool: a higher priority runs first, and work of a layout that is no
 * longer shown is dropped unless ignore is set.
 */
public class CustomRunnable implements Runnable {
    public int priority;
    public int layoutId;
    public boolean ignore;

    public CustomRunnable(int priority, int layoutId, boolean ignore) {
        this.priority = priority;
        this.layoutId = layoutId;
        this.ignore = ignore;
    }

    @Override
    public void run() {
    }
}
