/*
 * Drives a lock screen view from preferences and an asynchronous model. onInit either sends the
 * user to the init activity while a tutorial flag is unset, or resets the view and loads the image
 * pager, the icon, the clock position and the app drawer. Drag callbacks on the centre icon record
 * a gesture in the state field, and onIconActionUp acts on the last recorded state and then
 * returns to idle. onMessageViewInit stores lockerMessage, which onScreenOn and onMessageViewClick
 * later read. For campaign images, updateCampaign stores a log id that renderCampaign then passes
 * to a service.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.InitActivity_;
import com.ixravex.melvora.activity.LockerConfigActivity_;
import com.ixravex.melvora.activity.LockerConfigCustomMessageActivity_;
import com.ixravex.melvora.activity.MainActivity_;
import com.ixravex.melvora.activity.TalkActivity_;
import com.ixravex.melvora.activity.TalkConfigActivity_;
import com.ixravex.melvora.activity.adapter.model.LockerImageAdapterModel;
import com.ixravex.melvora.activity.adapter.view.LockerImageAdapterView;
import com.ixravex.melvora.activity.model.LockerModel;
import com.ixravex.melvora.activity.presenter.LockerPresenter;
import com.ixravex.melvora.activity.view.LockerView;
import com.ixravex.melvora.model.locker.LockerImage;
import com.ixravex.melvora.model.locker.LockerMessage;
import com.ixravex.melvora.service.LockerCampaignService_;
import com.ixravex.melvora.service.LockerService_;
import com.ixravex.melvora.util.DateUtil;
import com.ixravex.melvora.util.LogUtil;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class LockerPresenterImpl extends BasePresenterImpl<LockerView> implements LockerPresenter {
	LockerModel model;

	/**
	 * Gesture states for the centre icon. The move callbacks compare against the current state, so
	 * they only change view resources when the state changes. onIconActionUp always resets the
	 * state to STATE_IDLE.
	 */
	private static final int STATE_IDLE = 0;
	private static final int STATE_DRAGGING = 1;
	private static final int STATE_MOVE = 2;
	private static final int STATE_EXIT = 3;
	private static final int STATE_ILKO = 4;

	private int state = STATE_IDLE;

	/**
	 * Index into imageAdapterModel's list. It is set by onPageSelected and read by onIconActionUp,
	 * and loadImages resets it to 0 through onPageSelected(0).
	 */
	private int currentImagePosition = 0;
	private LockerImageAdapterView imageAdapterView;
	private LockerImageAdapterModel imageAdapterModel;

	/**
	 * Stays empty until an updateCampaign response sets it, and onInit clears it. While it is
	 * non-empty, updateCampaign sends no request and renderCampaign has an id to send.
	 */
	private String campaignLogId;

	/**
	 * Indexed by the "wordBalloon" preference in onMessageViewInit. With 13 entries the valid
	 * values are 0 to 12, and any other value throws.
	 */
	private static final int[] BALLOON_BG = {
			R.drawable.message_bg_0,
			R.drawable.message_bg_1,
			R.drawable.message_bg_2,
			R.drawable.message_bg_3,
			R.drawable.message_bg_4,
			R.drawable.message_bg_5,
			R.drawable.message_bg_6,
			R.drawable.message_bg_7,
			R.drawable.message_bg_8,
			R.drawable.message_bg_9,
			R.drawable.message_bg_10,
			R.drawable.message_bg_11,
			R.drawable.message_bg_12
	};

	/**
	 * Kept apart from the general disposables so that onInit and onMoveTaskToBack can cancel only
	 * the pending auto-hide.
	 */
	private Disposable hideMessageViewDisposable;
	/**
	 * -1 marks that no position has been applied yet, so the first stored position is applied
	 * unless it is itself -1.
	 */
	private int currentClockPositionIndex = -1;

	@Override
	public void onInit() {
		// Until the tutorial is complete, the current lock-screen setting is copied to a temporary
		// key. The lock screen is then switched off, its auto-on time is zeroed and the service is
		// stopped. Every activity except the init one is finished, and the rest of setup is
		// skipped.
		if (!prefUtil.getBoolean("completeTutorial3")) {
			prefUtil.setBoolean("lockScreenOnTemp", prefUtil.getBoolean("lockScreenOn"));
			prefUtil.setBoolean("lockScreenOn", false);
			prefUtil.setLong("lockscreenAutoOnTime", 0);
			LockerService_.intent(app).stop();
			view.startActivity(InitActivity_.intent(app).get());
			app.finishActivityWithout(InitActivity_.class);
			return;
		}

		// Clearing the id lets the next campaign page selection request a new log.
		campaignLogId = "";

		// Cancels an auto-hide timer left from an earlier screen-on.
		Optional.ofNullable(hideMessageViewDisposable).ifPresent(Disposable::dispose);

		view.setStatusBarBgVisibility(prefUtil.getBoolean("hideNotibar") ? View.GONE : View.VISIBLE);
		view.setMoveArrow1Alpha(0.2f);
		view.setMoveArrow2Alpha(0.2f);
		view.setExitArrow1Alpha(0.2f);
		view.setExitArrow2Alpha(0.2f);
		view.setExitIcon(R.drawable.icon_unlock);
		// The handle hides once onDrawerOpened has counted three openings.
		view.setDrawerHandleVisibility(prefUtil.getInt("lockscreenDrawerHandlerOpnCount") >= 3 ? View.GONE : View.VISIBLE);
		view.hideInduceTalk();
		setTimeAndDate();
		loadImages();
		loadIcon();

		// setTimeView is only called when the stored position differs from the one last applied.
		Optional.ofNullable(prefUtil.getInt("clockPosition"))
				.filter(i -> i != currentClockPositionIndex)
				.ifPresent(i -> {
					currentClockPositionIndex = i;
					view.setTimeView(i);
				});

		addDisposable(
				model.apps()
						.subscribe(
								apps -> {
									// The drawer can only be opened when at least one app is
									// returned.
									view.setDrawerEnabled(apps.size() > 0);
									view.setLockerApps(apps);
								},
								LogUtil::print
						)
		);
	}

	@Override
	public void setAdapter(LockerImageAdapterView imageAdapterView, LockerImageAdapterModel imageAdapterModel) {
		this.imageAdapterView = imageAdapterView;
		this.imageAdapterModel = imageAdapterModel;
	}

	@Override
	public void onStart() {
		setTimeAndDate();
	}

	@Override
	public void onStop() {

	}

	@Override
	public void onDestroy() {
		model.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onDrawerOpened() {
		int count = prefUtil.getInt("lockscreenDrawerHandlerOpnCount");
		// The count stops at 3, the threshold onInit uses to hide the handle.
		if (count < 3) {
			prefUtil.setInt("lockscreenDrawerHandlerOpnCount", ++count);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentImagePosition = position;
		// A campaign image at the position switches the move icon to search and requests a
		// campaign log. Anything else, including a null or empty list, shows the home icon. A
		// non-empty list is indexed without a bounds check.
		Optional.ofNullable(imageAdapterModel.getLockerImages())
				.filter(list -> list.size() > 0)
				.map(list -> list.get(position))
				.filter(LockerImage::isCampaign)
				.executeIfPresent(
						image -> {
							view.setMoveIcon(R.drawable.icon_search);
							updateCampaign(image);
						}
				).executeIfAbsent(
				() -> view.setMoveIcon(R.drawable.icon_home)
		);
	}

	@Override
	public void onScreenOn() {
		// doAfterTerminate runs the animation after the 100 ms timer, whether it completes or
		// fails.
		addDisposable(
				Completable.timer(100, TimeUnit.MILLISECONDS)
						.observeOn(AndroidSchedulers.mainThread())
						.doAfterTerminate(view::showMessageViewAnim)
						.subscribe(() -> {}, LogUtil::e)
		);

		// The talk hint appears 500 ms later only while the induce flag is unset and the current
		// message has type 0, the type that onMessageViewClick turns into a talk.
		if (!prefUtil.getBoolean("completeInduceLockerMessageToTalk") &&
				Optional.ofNullable(lockerMessage)
						.map(LockerMessage::getType)
						.filter(i -> i == 0)
						.isPresent()) {
			addDisposable(
					Completable.timer(500, TimeUnit.MILLISECONDS)
							.observeOn(AndroidSchedulers.mainThread())
							.doAfterTerminate(view::showInduceTalk)
							.subscribe(() -> {}, LogUtil::e)
			);
		}

		// For any message form other than 0, the message and the hint hide after
		// "messageFadeDurtaion" seconds. For example, 5 hides them five seconds after screen-on
		// unless the timer is disposed first.
		if (prefUtil.getInt("messageForm") != 0) {
			hideMessageViewDisposable = Completable.timer(prefUtil.getInt("messageFadeDurtaion"), TimeUnit.SECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.doAfterTerminate(() -> {
						view.hideMessageViewAnim();
						view.hideInduceTalk();
					})
					.subscribe(() -> {}, LogUtil::e);
			addDisposable(hideMessageViewDisposable);
		}
	}

	@Override
	public void onTimeTick() {
		setTimeAndDate();
	}

	@Override
	public void onBackPressed(boolean isDrawerOpen) {
		if (isDrawerOpen) {
			view.closeDrawer();
		}
	}

	@Override
	public void onDrawerHandleClick(boolean isDrawerOpen) {
		if (isDrawerOpen) {
			view.closeDrawer();
		} else {
			view.openDrawer();
		}
	}

	@Override
	public void onIconActionDown() {
		view.setIconHandleVisibility(View.VISIBLE);
		view.setIconVisibility(View.INVISIBLE);
		view.setMoveArrow1Alpha(0.6f);
		view.setMoveArrow2Alpha(0.4f);
		view.setExitArrow1Alpha(0.6f);
		view.setExitArrow2Alpha(0.4f);
	}

	@Override
	public void onIconActionMoveOnMove() {
		view.setIconHandleVisibility(View.GONE);
		if (state != STATE_MOVE) {
			view.setExitIcon(R.drawable.icon_unlock);
			view.setMoveIcon(R.drawable.icon_home_p);
			view.setExitBackground(R.drawable.lockscreen_exit_bg_normal);
			view.setMoveBackground(R.drawable.lockscreen_exit_bg_pressed);
		}
		state = STATE_MOVE;
	}

	@Override
	public void onIconActionMoveOnExit() {
		view.setIconHandleVisibility(View.GONE);
		if (state != STATE_EXIT) {
			view.setExitIcon(R.drawable.icon_unlock_p);
			view.setMoveIcon(R.drawable.icon_home);
			view.setExitBackground(R.drawable.lockscreen_exit_bg_pressed);
			view.setMoveBackground(R.drawable.lockscreen_exit_bg_normal);
		}
		state = STATE_EXIT;
	}

	@Override
	public void onIconActionMoveOnIlko() {
		view.setIconHandleVisibility(View.VISIBLE);
		if (state != STATE_ILKO) {
			view.setExitIcon(R.drawable.icon_unlock);
			view.setMoveIcon(R.drawable.icon_home);
			view.setExitBackground(R.drawable.lockscreen_exit_bg_normal);
			view.setMoveBackground(R.drawable.lockscreen_exit_bg_normal);
		}
		state = STATE_ILKO;
	}

	@Override
	public void onActionIconMove() {
		view.setIconHandleVisibility(View.VISIBLE);
		if (state != STATE_DRAGGING) {
			view.setExitIcon(R.drawable.icon_unlock);
			view.setMoveIcon(R.drawable.icon_home);
			view.setExitBackground(R.drawable.lockscreen_exit_bg_normal);
			view.setMoveBackground(R.drawable.lockscreen_exit_bg_normal);
		}
		state = STATE_DRAGGING;
	}

	@Override
	public void onIconActionUp() {
		// Only MOVE, EXIT and ILKO act. IDLE and DRAGGING only reach the reset below.
		switch (state) {
			case STATE_MOVE:
				// Opens the current image's move intent, or MainActivity when the image has none
				// or the list is empty. A campaign image also triggers a render report.
				Optional.ofNullable(imageAdapterModel.getLockerImages())
						.filter(list -> list.size() > 0)
						.map(list -> list.get(currentImagePosition))
						.executeIfPresent(
								image -> {
									Optional.ofNullable(image.getMoveIconIntent())
											.executeIfPresent(view::startActivity)
											.executeIfAbsent(() -> view.startActivity(MainActivity_.intent(app).get()));
									if (image.isCampaign()) {
										renderCampaign();
									}
								}
						)
						.executeIfAbsent(() -> view.startActivity(MainActivity_.intent(app).get()));
				view.moveTaskToBack();
				break;
			case STATE_EXIT:
				view.moveTaskToBack();
				break;
			case STATE_ILKO:
				// Toggles "isIlco" only while "ilcoOn" is set, then reloads the images and icon
				// for the new mode. When the mode turns on, the message and the hint are hidden.
				if (prefUtil.getBoolean("ilcoOn")) {
					boolean isIlko = !prefUtil.getBoolean("isIlco");
					prefUtil.setBoolean("isIlco", isIlko);

					loadImages();
					loadIcon();
					if (isIlko) {
						view.hideMessageViewAnim();
						view.hideInduceTalk();
					}
				}
				break;
			default:
				break;
		}
		// The idle look is restored whatever the outcome, and a background of 0 clears the target
		// backgrounds.
		view.setIconHandleVisibility(View.GONE);
		view.setIconVisibility(View.VISIBLE);
		view.setMoveArrow1Alpha(0.2f);
		view.setMoveArrow2Alpha(0.2f);
		view.setExitArrow1Alpha(0.2f);
		view.setExitArrow2Alpha(0.2f);
		view.setExitIcon(R.drawable.icon_unlock);
		view.setMoveIcon(R.drawable.icon_home);
		view.setExitBackground(0);
		view.setMoveBackground(0);
		state = STATE_IDLE;
	}

	@Override
	public void onMoveTaskToBack() {
		Optional.ofNullable(hideMessageViewDisposable).ifPresent(Disposable::dispose);
	}

	@Override
	public void onMessageViewInit() {
		// Only message form 0 uses the preset balloon backgrounds.
		if (prefUtil.getInt("messageForm") == 0) {
			view.setBalloonBackground(BALLOON_BG[prefUtil.getInt("wordBalloon")]);
		}

		// Custom balloon image first, falling back to the locker icon
		Maybe.concat(Single.just(prefUtil.getString("wordBalloonImage"))
						.filter(s -> !TextUtils.isEmpty(s))
						.map(File::new)
						.map(Uri::fromFile)
						.map(Uri::toString),
				model.icon(prefUtil.getBoolean("isIlco") && prefUtil.getBoolean("ilcoOn")).toMaybe()
		)
				.filter(s -> !TextUtils.isEmpty(s))
				.first("")
				.onErrorResumeNext(Single.just(""))
				.subscribe(view::setMessageIcon, LogUtil::print);

		view.setMessageName(prefUtil.getString("wordBalloonName"));

		// Stored so that onScreenOn and onMessageViewClick work on the message currently shown.
		lockerMessage = model.message();
		view.setMessageText(lockerMessage);
	}

	@Override
	public void onMessageViewClick() {
		Optional.<LockerMessage>ofNullable(lockerMessage)
				.ifPresent(lockerMessage -> {
					// Type 0 saves the text as a talk message and opens the talk config screen,
					// forwarding to the talk for the returned member. The induce flag is set at
					// once, before the save completes. Type 1 opens the custom message settings,
					// type 2 refreshes the message in place, and other types do nothing.
					switch (lockerMessage.getType()) {
						case 0:
							addDisposable(
									model.saveTalkMessage(lockerMessage.getMessage())
											.subscribe(
													memberId -> view.startActivity(
															TalkConfigActivity_.intent(app)
																	.moveTo(
																			TalkActivity_.intent(app)
																					.memberId(memberId)
																					.get())
																	.get()),
													LogUtil::print
											)
							);
							prefUtil.setBoolean("completeInduceLockerMessageToTalk", true);
							view.moveTaskToBack();
							break;
						case 1:
							view.startActivity(
									LockerConfigActivity_.intent(app)
											.moveTo(
													LockerConfigCustomMessageActivity_.intent(app).get()).get());
							view.moveTaskToBack();
							break;
						case 2:
							updateMessage();
							break;
					}
				});
	}

	private void setTimeAndDate() {
		// Combines a weekday name from the week_str array with month/day, so 7 March appends
		// "3/7".
		view.setDateText(String.format(Locale.getDefault(), "%s %d/%d", app.getResources().getStringArray(R.array.week_str)[DateUtil.getWeek()], DateUtil.getMonth(), DateUtil.getDay()));
		// Form 0 uses a 24-hour clock. Form 1 shrinks the first two characters to 17dp, such as
		// "PM" in "PM03:15". Any other form leaves the time text unchanged.
		switch (prefUtil.getInt("clockForm")) {
			case 0:
				view.setTimeText(DateUtil.getNow("HH:mm"));
				break;
			case 1:
				SpannableStringBuilder string = new SpannableStringBuilder(DateUtil.getNow("ahh:mm"));
				AbsoluteSizeSpan span = new AbsoluteSizeSpan(17, true);
				string.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				view.setTimeText(string);
				break;
		}
	}

	private void loadImages() {
		// Ilko mode needs both the toggle and the feature flag to be set.
		boolean isIlko = prefUtil.getBoolean("isIlco") && prefUtil.getBoolean("ilcoOn");

		addDisposable(
				model.images(isIlko)
						.subscribe(
								images -> {
									// After each load the pager goes back to the first image, and
									// onPageSelected(0) is called so the move icon and campaign
									// request match it.
									imageAdapterModel.setLockerImages(images);
									imageAdapterModel.setIlko(isIlko);
									imageAdapterView.notifyDataSetChanged();
									view.setCurrentItem(0);
									onPageSelected(0);
									// The message view is removed when messages are off, there are
									// no images, the first image is a campaign or an ad, or ilko
									// mode is on.
									if (!prefUtil.getBoolean("messageOn") || images.size() <= 0 || images.get(0).isCampaign() || images.get(0).isAd() || isIlko) {
										view.removeMessageView();
									} else {
										view.setMessageView(prefUtil.getInt("messageForm"));
									}
								},
								LogUtil::print
						)
		);
	}

	private void loadIcon() {
		boolean isIlko = prefUtil.getBoolean("isIlco") && prefUtil.getBoolean("ilcoOn");
		addDisposable(
				model.icon(isIlko)
						.onErrorResumeNext(Single.just(""))
						.subscribe(view::setIcon, LogUtil::e)
		);
	}

	private LockerMessage lockerMessage;

	private boolean isMessageUpdating = false;

	private void updateMessage() {
		// The flag drops clicks while a refresh is running, and doAfterTerminate clears it and the
		// spinner on success or failure. On success the message is read again from the model.
		if (isMessageUpdating) {
			return;
		}
		isMessageUpdating = true;
		view.setLoadingVisibility(View.VISIBLE);
		addDisposable(
				model.updateLockerMessage()
						.doAfterTerminate(
								() -> {
									view.setLoadingVisibility(View.GONE);
									isMessageUpdating = false;
								}
						)
						.subscribe(
								() -> {
									lockerMessage = model.message();
									view.setMessageText(lockerMessage);
								},
								this::onApiFail
						)
		);
	}


	private boolean isCampaignUpdating = false;

	private void updateCampaign(LockerImage image) {
		// The first check skips the call while a request is in flight. The second skips it once a
		// log id is held for this onInit cycle. An empty response leaves the id empty, so a later
		// campaign page selection retries.
		if (isCampaignUpdating) {
			return;
		}
		if (!TextUtils.isEmpty(campaignLogId)) {
			return;
		}
		isCampaignUpdating = true;
		addDisposable(
				model.updateCampaign(image)
						.doAfterTerminate(() -> isCampaignUpdating = false)
						.subscribe(
								response -> response.ifPresent(
										campaignResponse -> campaignLogId = campaignResponse.getLogId()
								),
								LogUtil::print
						)
		);
	}

	private void renderCampaign() {
		// Without a log id no render is sent.
		if (TextUtils.isEmpty(campaignLogId)) {
			return;
		}
		LockerCampaignService_.intent(app)
				.render(campaignLogId)
				.start();
	}

}
