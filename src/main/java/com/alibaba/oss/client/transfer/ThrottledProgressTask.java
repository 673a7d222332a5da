/*
 * Limits how often progress updates from a RequestTask reach its progressCallback. A report is
 * forwarded only once progress has moved more than about one percent of the total since the last
 * report.
 */
package com.alibaba.oss.client.transfer;

import com.alibaba.sdk.oss.client.callback.ProgressListener;

/**
 * 做个流量控制，不要上报过多的进度更新；这里的上传默认每接收到1%的进度消息才上报一次。
 */
class ThrottledProgressTask extends ProgressListener {

    final RequestTask task;

    private int lastReportedBytes = 0;

    private int reportInterval = 0;

    ThrottledProgressTask(RequestTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(int id, int current, int total) {

        // The interval is fixed from the first nonzero result of total / 100. For example, with a
        // total of 10000 the interval is 100; if the first call reports 40, the next report fires
        // at 141. Any total under 100 gives an interval of 0, so every advance is reported.
        if (reportInterval == 0) {
            reportInterval = total / 100;
        }

        if (lastReportedBytes == 0) {
            lastReportedBytes = current;
        }

        if (current - lastReportedBytes > reportInterval) {
            task.progressCallback.onProgress(task.request, current, total);
            lastReportedBytes = current;
        }
    }
}
