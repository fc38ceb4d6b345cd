/*
 * TrtcCallManager forwards engine events to every registered listener. onCallEnd arrives through a
 * main-looper handler, and the rest come straight from the engine listener's callbacks.
 */
package com.caltavex.hollytrtcsdk;

/**
 * 通话事件，在主线程回调；按需覆盖
 */
public class TrtcCallListener {

	/**
	 * 通话已接通（进入房间成功）
	 */
	public void onCallConnected() {
	}

	/**
	 * 通话已结束：挂断、对方离开、或者进房失败
	 */
	public void onCallEnd() {
	}

	/**
	 * 对方进入房间
	 */
	public void onUserEnter(String userId) {
	}

	public void onUserAudioAvailable(String userId, boolean isAudioAvailable) {
	}

	public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
	}
}
