/*
 * Stand-in for the Sendbird Chat SDK v3 (com.sendbird.android); see SendBird. How many messages
 * to load around an anchor message or time, and in which order.
 */
package com.sendbird.android;

public class MessageListParams {
    boolean inclusive;
    int previousResultSize;
    int nextResultSize;
    boolean reverse;

    public void setInclusive(boolean inclusive) {
        this.inclusive = inclusive;
    }

    public void setPreviousResultSize(int previousResultSize) {
        this.previousResultSize = previousResultSize;
    }

    public void setNextResultSize(int nextResultSize) {
        this.nextResultSize = nextResultSize;
    }

    /** Meta arrays are not kept by the stand-in, so there is nothing to include. */
    public void setIncludeMetaArray(boolean includeMetaArray) {
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    /** Reactions are not kept by the stand-in, so there is nothing to include. */
    public void setIncludeReactions(boolean includeReactions) {
    }
}
