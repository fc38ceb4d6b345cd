/*
 * Singleton that runs a one-to-one call. joinCall obtains the TRTC engine on first use, enters the
 * room and starts local audio with the stored mic and speaker settings. hangup leaves the room,
 * and the engine's exit callback then calls endCall, which freezes the duration and posts
 * onCallEnd. Engine errors and the peer leaving also go through hangup. Settings changed before
 * the engine exists are kept in fields and applied at join. Timing uses elapsedRealtime from the
 * moment setCallState first moves to connected, so getCallingInfo reports live seconds during a
 * call and the frozen length afterwards.
 */
package com.caltavex.hollytrtcsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 一对一音视频通话：保存通话状态，驱动 TRTC 引擎，并把引擎事件转给 {@link TrtcCallListener}。
 * 引擎在第一次需要时创建；设备上没有引擎（加载失败）时，进房即以结束通话告终，其他引擎操作不做任何事。
 */
public class TrtcCallManager {
	private static final String TAG = "TrtcCallManager";

	/** 通话状态：空闲 */
	public static final int CALL_STATE_IDLE = 0;
	/** 通话状态：呼叫中（呼出等待对方，或来电等待接听） */
	public static final int CALL_STATE_CALLING = 1;
	/** 通话状态：通话中 */
	public static final int CALL_STATE_CONNECTED = 2;

	/** 通话方向：呼出 */
	public static final int CALL_DIRECTION_OUT = 1;
	/** 通话方向：来电 */
	public static final int CALL_DIRECTION_IN = 2;

	/** 通话类型：语音 */
	public static final int CALL_MODE_AUDIO = 1;
	/** 通话类型：视频 */
	public static final int CALL_MODE_VIDEO = 2;

	/**
	 * Single instance; getInstance is synchronized, so concurrent first calls create only one.
	 */
	private static TrtcCallManager instance;

	/**
	 * Holds the application context rather than the caller's, so the long-lived singleton does not
	 * pin an Activity.
	 */
	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Copy-on-write: each callback loop iterates a snapshot, so a listener may add or remove
	 * listeners from inside a callback without a ConcurrentModificationException.
	 */
	private final List<TrtcCallListener> listeners = new CopyOnWriteArrayList<>();

	private TRTCCloud engine;
	private TRTCCloudListener engineListener;
	/**
	 * Set after a failed load and never reset, so engine() does not retry creation.
	 */
	private boolean engineUnavailable;
	/**
	 * True from enterRoom until endCall or release; decides whether hangup waits for the engine's
	 * exit callback or ends the call at once.
	 */
	private boolean inRoom;

	private int callState = CALL_STATE_IDLE;
	private int callDirection = CALL_DIRECTION_IN;
	private int callMode = CALL_MODE_AUDIO;
	/** 麦克风：1 打开，0 静音 */
	private int micState = 1;
	/** 免提：1 扬声器，0 听筒 */
	private int handsFree = 0;
	/** 摄像头：0 前置，1 后置 */
	private int cameraState = 0;
	/** 排队状态（客服排队），2 为已接入 */
	private int queueState;
	private int roomId;
	private String userId;
	private String remoteUserId;
	private String callId;
	/**
	 * elapsedRealtime millis when the call became connected; this clock is monotonic, so
	 * wall-clock changes do not distort durations.
	 */
	private long connectedAt;
	/**
	 * Seconds frozen by endCall, reported by getCallingInfo once the call is no longer connected.
	 */
	private long duration;

	private TrtcCallManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized TrtcCallManager getInstance(Context context) {
		if (instance == null) {
			instance = new TrtcCallManager(context);
		}
		return instance;
	}

	public void addListener(TrtcCallListener listener) {
		// Ignores null and duplicates, so a listener registered twice still gets each event once.
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(TrtcCallListener listener) {
		listeners.remove(listener);
	}

	/**
	 * The engine, created on first use; null when it can't be loaded on this device.
	 */
	private TRTCCloud engine() {
		if (engine == null && !engineUnavailable) {
			try {
				engine = TRTCCloud.sharedInstance(context);
				engineListener = new EngineListener();
				engine.addListener(engineListener);
			} catch (Throwable t) {
				// Its native libraries are missing or don't load.
				Log.w(TAG, "TRTC engine unavailable", t);
				// Catching Throwable rather than Exception also covers linkage errors such as
				// UnsatisfiedLinkError.
				engine = null;
				engineUnavailable = true;
			}
		}
		return engine;
	}

	/**
	 * 进入房间开始通话
	 *
	 * @param roomId   房间号
	 * @param appScene TRTC 应用场景：{@link TRTCCloudDef#TRTC_APP_SCENE_VIDEOCALL} 或 {@link TRTCCloudDef#TRTC_APP_SCENE_AUDIOCALL}
	 */
	public void joinCall(int roomId, int appScene) {
		this.roomId = roomId;
		// The id is kept across joins until release clears it, so rejoining reuses the same
		// callId; otherwise a random UUID is made.
		if (callId == null) {
			callId = UUID.randomUUID().toString();
		}
		TRTCCloud cloud = engine();
		// Without an engine the call ends immediately, and listeners still receive onCallEnd.
		if (cloud == null) {
			endCall();
			return;
		}
		TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
		params.roomId = roomId;
		params.userId = userId;
		cloud.enterRoom(params, appScene);
		// Set before the engine reports entry, so a hangup while still entering goes through
		// exitRoom.
		inRoom = true;
		cloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
		// Applies settings chosen before joining: micState 0 mutes, and the stored hands-free
		// route is set.
		cloud.muteLocalAudio(micState == 0);
		applyAudioRoute(cloud);
	}

	/**
	 * 挂断：离开房间，引擎确认后回调 onCallEnd；不在房间中时立即结束
	 */
	public void hangup() {
		// Uses the field, not engine(), so hanging up never creates an engine; with no engine or
		// outside a room the call ends directly.
		if (engine != null && inRoom) {
			engine.stopLocalPreview();
			engine.stopAllRemoteView();
			engine.stopLocalAudio();
			// endCall runs later from onExitRoom, once the engine confirms the exit.
			engine.exitRoom();
		} else {
			endCall();
		}
	}

	/**
	 * 释放引擎并清空通话状态
	 */
	public void release() {
		if (engine != null) {
			engine.removeListener(engineListener);
			// After this the next engine() call creates a fresh instance, unless loading had
			// failed before.
			TRTCCloud.destroySharedInstance();
			engine = null;
		}
		inRoom = false;
		callState = CALL_STATE_IDLE;
		// A CallingInfo taken after this carries a null callId, which HttpManager.saveCallInfo
		// rejects without sending a request.
		callId = null;
		remoteUserId = null;
		connectedAt = 0;
		duration = 0;
		queueState = 0;
	}

	private void endCall() {
		inRoom = false;
		if (callState == CALL_STATE_CONNECTED) {
			// connectedAt 10,000 ms and now 75,500 ms gives 65 s, truncated by integer division;
			// if the call was not connected, the previous duration stays.
			duration = (SystemClock.elapsedRealtime() - connectedAt) / 1000;
		}
		callState = CALL_STATE_IDLE;
		// Posted to the main looper rather than called inline.
		mainHandler.post(() -> {
			for (TrtcCallListener listener : listeners) {
				listener.onCallEnd();
			}
		});
	}

	/**
	 * 打开本地摄像头预览
	 *
	 * @param frontCamera 是否前置摄像头
	 */
	public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
		if (engine() != null) {
			// engine() may have just created the engine; it assigns the field, so this call uses
			// the same instance.
			engine.startLocalPreview(frontCamera, view);
		}
	}

	public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
		if (userId != null && engine() != null) {
			engine.startRemoteView(userId, streamType, view);
		}
	}

	public CallingInfo getCallingInfo() {
		// While connected the length is live (now minus connectedAt). Otherwise it is the value
		// frozen by endCall, which is 0 before any connected call and after release.
		long seconds = callState == CALL_STATE_CONNECTED
				? (SystemClock.elapsedRealtime() - connectedAt) / 1000 : duration;
		return new CallingInfo(callId, userId, seconds);
	}

	public int getCallState() {
		return callState;
	}

	public void setCallState(int callState) {
		// Only the transition into connected stamps connectedAt, so setting connected twice does
		// not restart the timer.
		if (callState == CALL_STATE_CONNECTED && this.callState != CALL_STATE_CONNECTED) {
			connectedAt = SystemClock.elapsedRealtime();
		}
		this.callState = callState;
	}

	public int getCallDirection() {
		return callDirection;
	}

	public int getCallMode() {
		return callMode;
	}

	public void setCallMode(int callMode) {
		this.callMode = callMode;
	}

	public int getMicState() {
		return micState;
	}

	public void setMicState(int micState) {
		this.micState = micState;
		// Before an engine exists only the field changes; joinCall applies it later.
		if (engine != null) {
			engine.muteLocalAudio(micState == 0);
		}
	}

	public int getHandsFree() {
		return handsFree;
	}

	public void setHandsFree(int handsFree) {
		this.handsFree = handsFree;
		// Before an engine exists only the field changes; joinCall applies the route later.
		if (engine != null) {
			applyAudioRoute(engine);
		}
	}

	private void applyAudioRoute(TRTCCloud cloud) {
		// handsFree 1 selects the speakerphone; any other value selects the earpiece.
		cloud.getDeviceManager().setAudioRoute(handsFree == 1
				? TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone
				: TXDeviceManager.TXAudioRoute.TXAudioRouteEarpiece);
	}

	public int getCameraState() {
		return cameraState;
	}

	public void setCameraState(int cameraState) {
		this.cameraState = cameraState;
		if (engine != null) {
			// switchCamera gets true for state 0 (front); the value is only sent to an engine that
			// already exists.
			engine.getDeviceManager().switchCamera(cameraState == 0);
		}
	}

	public void setQueueState(int queueState) {
		this.queueState = queueState;
	}

	public int getRoomId() {
		return roomId;
	}

	public String getRemoteUserId() {
		return remoteUserId;
	}

	private class EngineListener extends TRTCCloudListener {
		@Override
		public void onEnterRoom(long result) {
			if (result < 0) {
				// Entering failed.
				endCall();
				return;
			}
			// Listeners are called directly on this callback's thread, not posted like onCallEnd.
			for (TrtcCallListener listener : listeners) {
				listener.onCallConnected();
			}
		}

		@Override
		public void onExitRoom(int reason) {
			endCall();
		}

		@Override
		public void onError(int errCode, String errMsg, Bundle extraInfo) {
			Log.w(TAG, "TRTC error " + errCode + ": " + errMsg);
			// Any engine error goes through hangup, so a call in a room ends when the engine
			// reports the exit.
			hangup();
		}

		@Override
		public void onRemoteUserEnterRoom(String userId) {
			// The latest peer to enter; leaving does not clear it, only release does.
			remoteUserId = userId;
			for (TrtcCallListener listener : listeners) {
				listener.onUserEnter(userId);
			}
		}

		@Override
		public void onRemoteUserLeaveRoom(String userId, int reason) {
			// A one-to-one call ends when the other side leaves.
			hangup();
		}

		@Override
		public void onUserAudioAvailable(String userId, boolean available) {
			for (TrtcCallListener listener : listeners) {
				listener.onUserAudioAvailable(userId, available);
			}
		}

		@Override
		public void onUserVideoAvailable(String userId, boolean available) {
			for (TrtcCallListener listener : listeners) {
				listener.onUserVideoAvailable(userId, available);
			}
		}
	}
}
