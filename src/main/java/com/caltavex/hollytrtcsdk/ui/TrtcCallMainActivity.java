/*
 * Runs a one-to-one call screen on top of the shared TrtcCallManager. onCreate gets the manager,
 * binds the views and draws the manager's current mode and state, then registers a
 * CallEventListener that reacts to call events. Every button tap goes through one
 * ButtonClickListener, which switches on the view id, calls the manager and redraws icons from the
 * manager's getters. updateViewMode and updateCallState first write the mode or state back into
 * the manager, then choose which of the four button panels and video views are shown. So the
 * manager holds the call state and this screen only mirrors it.
 */
package com.caltavex.hollytrtcsdk.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltavex.hollytrtcsdk.CallingInfo;
import com.caltavex.hollytrtcsdk.R;
import com.caltavex.hollytrtcsdk.TrtcCallListener;
import com.caltavex.hollytrtcsdk.TrtcCallManager;
import com.caltavex.hollytrtcsdk.http.HttpCallback;
import com.caltavex.hollytrtcsdk.http.HttpManager;
import com.caltavex.hollytrtcsdk.view.InsideImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TrtcCallMainActivity extends AppCompatActivity {

	private TrtcCallManager trtcManager;
	private TXCloudVideoView smallVideoView; // 小窗口
	private LinearLayout callLayout; //语音通话时可见. 否则不可见
	private TextView userNameView;
	private TextView callStateView;
	private TXCloudVideoView bigVideoView; // 大窗口
	private RelativeLayout callOutButtons; //呼出时 按钮
	private RelativeLayout callIncomeButtons; //来电时 按钮
	private RelativeLayout onlineAudioButtons; //音频通话时 按钮
	private RelativeLayout onlineVideoButtons; //视频通话时 按钮
	private InsideImageView micButton; //静音按钮(自己)
	private InsideImageView speakerButton; //扬声器按钮

	private CallEventListener callListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trtc_call_main);

		// The application context is passed rather than the activity.
		trtcManager = TrtcCallManager.getInstance(getApplicationContext());
		// Views are bound before the listener is registered, because every listener callback
		// writes to the view fields.
		initView();

		//事件监听
		callListener = new CallEventListener();
		trtcManager.addListener(callListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both fields are set in onCreate, so this check only fails if onCreate did not reach
		// those assignments.
		if (trtcManager != null && callListener != null) {

			//结束通话后保存通话基本信息
			CallingInfo callingInfo = trtcManager.getCallingInfo();
			trtcManager.hangup();
			HttpManager.getInstance().saveCallInfo(callingInfo.getCallId(), callingInfo.getUserId(), callingInfo.getDuration(), new HttpCallback<String>() {
				@Override
				public void onSuccess(String responseInfo) {

				}

				@Override
				public void onFailure(String errorInfo) {

				}
			});

			trtcManager.removeListener(callListener);
			trtcManager.release();
		}
	}

	/**
	 * A single instance serves all nine buttons and dispatches on the view id. Close and
	 * incoming-call hangup only finish the activity, which leaves the hangup to onDestroy. The
	 * other three hangup buttons call hangup() and leave the screen open until an event closes it.
	 */
	private class ButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.img_close_TrtcCallMainActivity) {
				finish();
			} else if (id == R.id.mInsideImageView_callIncome_hangup_TrtcCallMainActivity) {
				finish();
			} else if (id == R.id.mInsideImageView_callOut_hangup_TrtcCallMainActivity
					|| id == R.id.mInsideImageView_callOnLine_audio_hangup_TrtcCallMainActivity
					|| id == R.id.mInsideImageView_callOnLine_video_hangup_TrtcCallMainActivity) {
				trtcManager.hangup();
			} else if (id == R.id.mInsideImageView_callIncome_join_TrtcCallMainActivity) {
				// appScene is 0 for video calls and 2 for any other mode. For example, an audio
				// call joins with (roomId, 2).
				int appScene = trtcManager.getCallMode() != TrtcCallManager.CALL_MODE_VIDEO ? 2 : 0;
				trtcManager.joinCall(trtcManager.getRoomId(), appScene);
			} else if (id == R.id.mInsideImageView_callOnLine_audio_mic_TrtcCallMainActivity) {
				// Flips the mic state 0↔1, and any nonzero state becomes 0. The icon is read back
				// from the manager after the set, so it shows the stored value: state 0 gives the
				// mic-off icon.
				trtcManager.setMicState(trtcManager.getMicState() == 0 ? 1 : 0);
				micButton.setInsideDrawable(trtcManager.getMicState() == 0 ? R.mipmap.caltavex_trtc_mic_off : R.mipmap.caltavex_trtc_mic_on);
			} else if (id == R.id.mInsideImageView_callOnLine_audio_speak_TrtcCallMainActivity) {
				// Same toggle for hands-free: 0 shows the speaker-off icon and 1 the speaker-on
				// icon.
				trtcManager.setHandsFree(trtcManager.getHandsFree() == 0 ? 1 : 0);
				speakerButton.setInsideDrawable(trtcManager.getHandsFree() == 0 ? R.mipmap.caltavex_trtc_speaker_off : R.mipmap.caltavex_trtc_speaker_on);
			} else if (id == R.id.mInsideImageView_callOnLine_video_camera_TrtcCallMainActivity) {
				// Camera state flips 0↔1. updateViewMode reads 0 as the front camera. No icon
				// changes here.
				trtcManager.setCameraState(trtcManager.getCameraState() == 0 ? 1 : 0);
			}
		}
	}

	//初始化view
	private void initView() {
		// The hangup, join, close and camera buttons are kept as locals because they only need the
		// click listener.
		ImageView closeButton = findViewById(R.id.img_close_TrtcCallMainActivity);
		smallVideoView = findViewById(R.id.mTXCloudVideoView_small_TrtcCallMainActivity);
		callLayout = findViewById(R.id.ll_call_TrtcCallMainActivity);
		userNameView = findViewById(R.id.tv_userName_TrtcCallMainActivity);
		callStateView = findViewById(R.id.tv_callState_TrtcCallMainActivity);
		bigVideoView = findViewById(R.id.mTXCloudVideoView_video_big_TrtcCallMainActivity);
		callOutButtons = findViewById(R.id.rl_callOut_bt_TrtcCallMainActivity);
		RelativeLayout callOutHangupButton = findViewById(R.id.mInsideImageView_callOut_hangup_TrtcCallMainActivity);
		callIncomeButtons = findViewById(R.id.rl_callIncome_bt_trtcCallOpeartActivity);
		RelativeLayout callIncomeHangupButton = findViewById(R.id.mInsideImageView_callIncome_hangup_TrtcCallMainActivity);
		RelativeLayout callIncomeJoinButton = findViewById(R.id.mInsideImageView_callIncome_join_TrtcCallMainActivity);
		onlineAudioButtons = findViewById(R.id.rl_callOnLine_audio_bt_trtcCallOpeartActivity);
		micButton = findViewById(R.id.mInsideImageView_callOnLine_audio_mic_TrtcCallMainActivity);
		RelativeLayout audioHangupButton = findViewById(R.id.mInsideImageView_callOnLine_audio_hangup_TrtcCallMainActivity);
		speakerButton = findViewById(R.id.mInsideImageView_callOnLine_audio_speak_TrtcCallMainActivity);
		onlineVideoButtons = findViewById(R.id.rl_callOnLine_video_bt_trtcCallOpeartActivity);
		RelativeLayout videoHangupButton = findViewById(R.id.mInsideImageView_callOnLine_video_hangup_TrtcCallMainActivity);
		RelativeLayout videoCameraButton = findViewById(R.id.mInsideImageView_callOnLine_video_camera_TrtcCallMainActivity);

		//在原有的通话的基础上进行更新
		updateViewMode(trtcManager.getCallMode());
		updateCallState(trtcManager.getCallState());

		ButtonClickListener buttonClickListener = new ButtonClickListener();
		closeButton.setOnClickListener(buttonClickListener);
		callOutHangupButton.setOnClickListener(buttonClickListener);
		callIncomeHangupButton.setOnClickListener(buttonClickListener);
		callIncomeJoinButton.setOnClickListener(buttonClickListener);
		micButton.setOnClickListener(buttonClickListener);
		audioHangupButton.setOnClickListener(buttonClickListener);
		speakerButton.setOnClickListener(buttonClickListener);
		videoHangupButton.setOnClickListener(buttonClickListener);
		videoCameraButton.setOnClickListener(buttonClickListener);
	}

	//通话状态改变时更新界面
	private void updateCallState(int state) {
		// The state is stored in the manager first, and every branch below reads it back through
		// the getter.
		trtcManager.setCallState(state);
		//名字设置
		userNameView.setText("用户名称");

		//按钮布局变化
		if (trtcManager.getCallState() == TrtcCallManager.CALL_STATE_CALLING) {
			if (trtcManager.getCallDirection() == TrtcCallManager.CALL_DIRECTION_OUT) {
				callOutButtons.setVisibility(View.VISIBLE);
				callIncomeButtons.setVisibility(View.GONE);
				onlineAudioButtons.setVisibility(View.GONE);
				onlineVideoButtons.setVisibility(View.GONE);
			} else if (trtcManager.getCallDirection() == TrtcCallManager.CALL_DIRECTION_IN) {
				callOutButtons.setVisibility(View.GONE);
				callIncomeButtons.setVisibility(View.VISIBLE);
				onlineAudioButtons.setVisibility(View.GONE);
				onlineVideoButtons.setVisibility(View.GONE);
			}
		} else if (trtcManager.getCallState() == TrtcCallManager.CALL_STATE_CONNECTED) {
			//接通之后, 主要看 callMode(通话类型)
			callOutButtons.setVisibility(View.GONE);
			// All four panels are hidden, and then one is shown again. The icons are refreshed
			// from the manager, so reopening the screen during a call shows the current mic and
			// speaker settings.
			callIncomeButtons.setVisibility(View.GONE);
			onlineAudioButtons.setVisibility(View.GONE);
			onlineVideoButtons.setVisibility(View.GONE);

			speakerButton.setInsideDrawable(trtcManager.getHandsFree() == 0 ? R.mipmap.caltavex_trtc_speaker_off : R.mipmap.caltavex_trtc_speaker_on);
			micButton.setInsideDrawable(trtcManager.getMicState() == 0 ? R.mipmap.caltavex_trtc_mic_off : R.mipmap.caltavex_trtc_mic_on);

			// Any mode other than AUDIO shows the video panel.
			if (trtcManager.getCallMode() == TrtcCallManager.CALL_MODE_AUDIO) {
				onlineAudioButtons.setVisibility(View.VISIBLE);
			} else {
				onlineVideoButtons.setVisibility(View.VISIBLE);
			}
		}
	}

	//切换界面显示, CallModeType
	private void updateViewMode(int mode) {
		// The mode is stored even when it is neither AUDIO nor VIDEO; in that case no view
		// changes.
		trtcManager.setCallMode(mode);
		if (mode == TrtcCallManager.CALL_MODE_AUDIO) {
			callLayout.setVisibility(View.VISIBLE);
			smallVideoView.setVisibility(View.GONE);
			bigVideoView.setVisibility(View.GONE);
			onlineAudioButtons.setVisibility(View.VISIBLE);
			onlineVideoButtons.setVisibility(View.GONE);
		} else if (mode == TrtcCallManager.CALL_MODE_VIDEO) {
			callLayout.setVisibility(View.GONE);
			smallVideoView.setVisibility(View.VISIBLE);
			bigVideoView.setVisibility(View.VISIBLE);
			onlineAudioButtons.setVisibility(View.GONE);
			onlineVideoButtons.setVisibility(View.VISIBLE);

			// Preview and remote video start here only when the call is already connected, e.g.
			// when the screen opens on a call in progress. Otherwise onCallConnected and
			// onUserVideoAvailable start them. Camera state 0 selects the front camera, and the
			// remote view uses stream type 0.
			if (trtcManager.getCallState() == TrtcCallManager.CALL_STATE_CONNECTED) {
				//打开camera，视频通话一旦接通之后，自己小窗口才显示.
				boolean frontCamera = trtcManager.getCameraState() == 0;
				trtcManager.startLocalPreview(frontCamera, smallVideoView);
				//开始远端视频
				trtcManager.startRemoteView(trtcManager.getRemoteUserId(), 0, bigVideoView);
			}
		}
	}

	/**
	 * Turns manager events into screen changes. onCallEnd closes the screen, which runs the
	 * onDestroy cleanup.
	 */
	private class CallEventListener extends TrtcCallListener {
		@Override
		public void onCallEnd() {
			super.onCallEnd();
			finish();
		}

		@Override
		public void onCallConnected() {
			super.onCallConnected();
			//通话接听
			if (trtcManager.getCallDirection() == TrtcCallManager.CALL_DIRECTION_IN) {
				updateCallState(TrtcCallManager.CALL_STATE_CONNECTED);
			}
			trtcManager.setQueueState(2);
			if (trtcManager.getCallMode() == TrtcCallManager.CALL_MODE_VIDEO) {
				//开启摄像头.
				trtcManager.startLocalPreview(true, smallVideoView);
			}
		}

		@Override
		public void onUserEnter(String userId) {
			super.onUserEnter(userId);
			//呼出时对方进入, 切换为通话中
			if (trtcManager.getCallDirection() == TrtcCallManager.CALL_DIRECTION_OUT) {
				updateCallState(TrtcCallManager.CALL_STATE_CONNECTED);
			}
		}

		@Override
		public void onUserAudioAvailable(String userId, boolean isAudioAvailable) {
			super.onUserAudioAvailable(userId, isAudioAvailable);
		}

		@Override
		public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
			super.onUserVideoAvailable(userId, isVideoAvailable);
			// On each call of this callback, the given user's stream is drawn into the big view
			// with stream type 0.
			trtcManager.startRemoteView(userId, 0, bigVideoView);
		}
	}

}
