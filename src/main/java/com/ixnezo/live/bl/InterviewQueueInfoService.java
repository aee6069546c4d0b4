package com.ixnezo.live.bl;

import com.ixnezo.live.InterviewVideo;

import java.util.List;

public interface InterviewQueueInfoService {

    /**
     *
     *
     * @return a list with the interviews in the queue. Never null.
     */
    List<InterviewVideo> getInterviewQueue();

    /**
     * A negative maxItems returns every entry; otherwise at most maxItems.
     */
    List<InterviewVideo> getInterviewQueue(int maxItems);
}
