/*
 * Immutable record of one call's id, local user and length in seconds, built by
 * TrtcCallManager.getCallingInfo from the manager's current call state.
 */
package com.caltavex.hollytrtcsdk;

/**
 * 一次通话的基本信息，通话结束后保存到服务器
 */
public class CallingInfo {
	private final String callId;
	private final String userId;
	/**
	 * 通话时长（秒），从接通开始计算；未接通为0
	 */
	private final long duration;

	public CallingInfo(String callId, String userId, long duration) {
		this.callId = callId;
		this.userId = userId;
		this.duration = duration;
	}

	public String getCallId() {
		return callId;
	}

	public String getUserId() {
		return userId;
	}

	public long getDuration() {
		return duration;
	}
}
