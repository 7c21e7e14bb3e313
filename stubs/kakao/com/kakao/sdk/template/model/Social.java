// Stand-in for the Kakao share SDK (not served by any registry here): only what this app calls.
package com.kakao.sdk.template.model;

/** Like/comment/share counts shown under a template. */
public final class Social {
    private final Integer likeCount;
    private final Integer commentCount;
    private final Integer sharedCount;

    public Social(Integer likeCount, Integer commentCount, Integer sharedCount) {
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.sharedCount = sharedCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public Integer getSharedCount() {
        return sharedCount;
    }
}
