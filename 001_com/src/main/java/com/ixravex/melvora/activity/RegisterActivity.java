/*
 * Shows a step-by-step registration screen whose logic lives in a RegisterPresenter. The activity
 * forwards clicks, form values, activity results, back presses and keyboard changes to the
 * presenter, and the presenter drives the screen back through the RegisterView methods.
 * attachPresenter must run before the screen is used: it attaches the view, hooks the scroll
 * view's layout listener and starts the presenter, and onDestroy undoes the last two. Each
 * view-update method does nothing once the activity is finishing, so late presenter callbacks have
 * no effect.
 */
package com.ixravex.melvora.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixravex.melvora.activity.presenter.RegisterPresenter;
import com.ixravex.melvora.activity.view.RegisterView;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.view.ProgressView;
import com.ixravex.melvora.view.TutorialProgressBar;

public class RegisterActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener, RegisterView {

    TutorialProgressBar progressBar;

    ScrollView scrollView;

    LinearLayout signupLayout;

    LinearLayout titleLayout;

    LinearLayout subtitleLayout;

    LinearLayout bottomLayout;

    LinearLayout messageLayout;

    EditText emailInput;

    EditText passwordInput;

    EditText passwordConfirmInput;

    EditText nicknameInput;

    ImageView icon1;

    ImageView icon2;

    ImageView icon3;

    ImageView icon4;

    ImageView icon5;

    TextView hintText;

    TextView messageText;

    ProgressView loadingView;

    RegisterPresenter presenter;

    InputMethodManager inputMethodManager;

    /**
     * Reused on each layout pass to receive the visible window frame, so no new Rect is created
     * per callback.
     */
    private Rect visibleFrame = new Rect();

    /**
     * The view is attached before start, so the presenter can call back into this view as soon as
     * it starts.
     */
    void attachPresenter() {
        presenter.attachView(this);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        presenter.start();
    }

    @Override
    public void setProgress(float progress) {
        // The same isFinishing guard wraps every RegisterView method here, so updates that arrive
        // after finish() are dropped.
        if (!isFinishing()) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void loadIcon1(int resId) {
        if (!isFinishing()) {
            // The id is boxed so Glide loads it as a drawable resource. The application context
            // ties the request to the app's lifecycle rather than to this activity's.
            Glide.with(getApplicationContext())
                    .load(Integer.valueOf(resId))
                    .into(icon1);
        }
    }

    void startSignup() {
        presenter.startSignup(this);
    }

    @Override
    public void loadIcon2(int resId) {
        if (!isFinishing()) {
            Glide.with(getApplicationContext())
                    .load(Integer.valueOf(resId))
                    .into(icon2);
        }
    }

    void verifyEmail() {
        presenter.verifyEmail(this);
    }

    @Override
    public void setMessage(CharSequence message) {
        if (!isFinishing()) {
            this.messageText.setText(message);
        }
    }

    @Override
    public void loadIcon3(int resId) {
        if (!isFinishing()) {
            Glide.with(getApplicationContext())
                    .load(Integer.valueOf(resId))
                    .into(icon3);
        }
    }

    void checkNickname() {
        presenter.checkNickname(this);
    }

    void checkPassword() {
        presenter.checkPassword(this);
    }

    void checkConfirm() {
        presenter.checkConfirm(this);
    }

    @Override
    public void loadIcon4(int resId) {
        if (!isFinishing()) {
            Glide.with(getApplicationContext())
                    .load(Integer.valueOf(resId))
                    .into(icon4);
        }
    }

    void submitStep() {
        presenter.submitStep();
    }

    @Override
    public void loadIcon5(int resId) {
        if (!isFinishing()) {
            Glide.with(getApplicationContext())
                    .load(Integer.valueOf(resId))
                    .into(icon5);
        }
    }

    void onNextStep() {
        presenter.nextStep();
    }

    @Override
    public void setIcon1Visibility(int visibility) {
        if (!isFinishing()) {
            icon1.setVisibility(visibility);
        }
    }

    void submitForm() {
        // The raw text of all four fields is passed untrimmed; an empty field arrives as an empty
        // string, and no checks are made here.
        String email = emailInput.getText().toString();
        String password = passwordInput.getText().toString();
        String confirm = passwordConfirmInput.getText().toString();
        String nickname = nicknameInput.getText().toString();
        presenter.submit(email, password, confirm, nickname);
    }

    @Override
    public void setIcon2Visibility(int visibility) {
        if (!isFinishing()) {
            icon2.setVisibility(visibility);
        }
    }

    void onRetry() {
        presenter.retry();
    }

    @Override
    public void setIcon3Visibility(int visibility) {
        if (!isFinishing()) {
            icon3.setVisibility(visibility);
        }
    }

    void onTermsClick() {
        presenter.showTerms();
    }

    @Override
    public void setIcon4Visibility(int visibility) {
        if (!isFinishing()) {
            icon4.setVisibility(visibility);
        }
    }

    /**
     * Hides signupLayout and the hint and shows the message and bottom areas. It also sets tighter
     * top margins than showLoginLayout: 16 dp for the title and 20 dp for the subtitle, against 24
     * dp and 48 dp.
     */
    @Override
    public void showSignupLayout() {
        if (!isFinishing()) {
            // The margin is changed on the existing LayoutParams in place, so requestLayout is
            // needed for it to take effect.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
            lp.topMargin = DisplayUtil.dpToPx(getResources(), 16f);
            titleLayout.requestLayout();

            lp = (LinearLayout.LayoutParams) subtitleLayout.getLayoutParams();
            lp.topMargin = DisplayUtil.dpToPx(getResources(), 20f);
            subtitleLayout.requestLayout();
            signupLayout.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
            messageText.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setIcon5Visibility(int visibility) {
        if (!isFinishing()) {
            icon5.setVisibility(visibility);
        }
    }

    /**
     * Mirror of showSignupLayout: each visibility set there is reversed here.
     */
    @Override
    public void showLoginLayout() {
        if (!isFinishing()) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)titleLayout.getLayoutParams();
            lp.topMargin = DisplayUtil.dpToPx(getResources(), 24f);
            titleLayout.requestLayout();

            lp = (LinearLayout.LayoutParams)subtitleLayout.getLayoutParams();
            lp.topMargin = DisplayUtil.dpToPx(getResources(), 48f);
            subtitleLayout.requestLayout();
            signupLayout.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
            messageLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        if (!isFinishing()) {
            loadingView.setVisibility(visibility);
        }
    }

    /**
     * Forwarded after the base class has handled the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the presenter alone decides whether the screen closes.
        presenter.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeOnGlobalLayoutListener exists from Jelly Bean on; older versions only offer
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        presenter.onDestroy();
    }

    @Override
    public void onGlobalLayout() {
        // A visible frame more than 15% shorter than the root view means the soft keyboard is open
        scrollView.getWindowVisibleDisplayFrame(visibleFrame);
        int screenHeight = scrollView.getRootView().getHeight();
        // Example: a root height of 2000 px with a visible bottom of 1400 px gives 600 px, which
        // is above the 300 px threshold, so the keyboard counts as shown. A bottom of 1900 px
        // gives 100 px and counts as hidden. The presenter is told on every layout pass, not only
        // when the state changes.
        int keyboardHeight = screenHeight - visibleFrame.bottom;
        if (keyboardHeight > screenHeight * 0.15) {
            presenter.onKeyboardShown();
        } else {
            presenter.onKeyboardHidden();
        }
    }

    @Override
    public void hideKeyboard() {
        if (!isFinishing()) {
            // Hides the soft input once for each of the four inputs' window tokens; flag 0 adds no
            // extra hide conditions.
            inputMethodManager.hideSoftInputFromWindow(emailInput.getWindowToken(), 0);
            inputMethodManager.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
            inputMethodManager.hideSoftInputFromWindow(passwordConfirmInput.getWindowToken(), 0);
            inputMethodManager.hideSoftInputFromWindow(nicknameInput.getWindowToken(), 0);
        }
    }

    @Override
    public void scrollToInput() {
        if (!isFinishing()) {
            // Scrolls vertically to the email field's top within the scroll content and resets the
            // horizontal scroll to 0.
            scrollView.scrollTo(0, emailInput.getTop());
        }
    }
}
