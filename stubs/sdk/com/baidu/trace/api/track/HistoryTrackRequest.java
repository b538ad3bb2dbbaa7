// Stand-in for the Baidu Trace SDK's HistoryTrackRequest: which entity's track, over which time.
package com.baidu.trace.api.track;

import com.baidu.trace.model.ProcessOption;

public class HistoryTrackRequest {
	final int tag;
	final long serviceId;
	final String entityName;
	long startTime;
	long endTime;
	boolean processed;
	ProcessOption processOption;
	SupplementMode supplementMode = SupplementMode.no_supplement;

	public HistoryTrackRequest(int tag, long serviceId, String entityName) {
		this.tag = tag;
		this.serviceId = serviceId;
		this.entityName = entityName;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setProcessed(boolean processed) {
		this.processed = processed;
	}

	public void setProcessOption(ProcessOption processOption) {
		this.processOption = processOption;
	}

	public void setSupplementMode(SupplementMode supplementMode) {
		this.supplementMode = supplementMode;
	}
}
