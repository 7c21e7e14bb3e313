/*
 * Singleton pool for photo work. A fixed number of threads take work from a priority queue that
 * orders CustomRunnable entries by their priority field. layoutChangeNoticeJustRemove clears
 * waiting entries that belong to other layouts once currentLayoutResId has changed.
 */
package kr.co.garmenia.garmenia_v01.functions;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kr.co.garmenia.garmenia_v01.SuperApplication;
import kr.co.garmenia.garmenia_v01.constant.Constant;
import kr.co.garmenia.garmenia_v01.data.CustomRunnable;

/**
 * Photo work, higher CustomRunnable priority first.
 */
public class GeneralThreadPool {
    private static GeneralThreadPool instance;
    /**
     * The comparator returns b minus a, so larger priorities come out first, e.g. 5 before 1.
     * Plain Runnables count as 0, and equal priorities have no set order.
     */
    private final PriorityBlockingQueue<Runnable> queue = new PriorityBlockingQueue<>(11, (a, b) -> priority(b) - priority(a));
    /**
     * Core and maximum sizes are equal, so the pool stays at PHOTO_THREAD_LOADING_AMOUNT threads
     * and extra work waits in the unbounded queue. Until that many threads exist, each new task
     * starts a thread directly and skips the ordering.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(Constant.PHOTO_THREAD_LOADING_AMOUNT,
            Constant.PHOTO_THREAD_LOADING_AMOUNT, 10, TimeUnit.SECONDS, queue);

    public static synchronized GeneralThreadPool getInstance() {
        if (instance == null) instance = new GeneralThreadPool();
        return instance;
    }

    private static int priority(Runnable runnable) {
        return runnable instanceof CustomRunnable ? ((CustomRunnable) runnable).priority : 0;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Drops queued work of layouts other than the current one, unless it is marked ignore.
     */
    public void layoutChangeNoticeJustRemove() {
        int current = SuperApplication.getGlobalApplicationContext().currentLayoutResId;
        // Only waiting entries are removed; work already running finishes. Entries marked ignore
        // and plain Runnables are always kept.
        queue.removeIf(r -> r instanceof CustomRunnable && !((CustomRunnable) r).ignore && ((CustomRunnable) r).layoutId != current);
    }
}
