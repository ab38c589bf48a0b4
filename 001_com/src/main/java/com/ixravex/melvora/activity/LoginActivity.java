/*
 * Login screen view that turns user actions into presenter calls and applies the presenter's
 * results to its widgets. Once the widgets are bound, initPresenter attaches the presenter and
 * loads it. Click handlers call the loginWith..., login, forgotPassword and cancel methods, which
 * only forward to the presenter. The presenter calls back the set...Icon, set...Visible, progress
 * and keyboard methods. Every callback that touches a widget first checks isFinishing, so calls
 * that arrive while the activity is closing are dropped. A global layout listener on the scroll
 * view reports the keyboard showing and hiding to the presenter until onDestroy removes it and
 * detaches the presenter.
 */
package com.ixravex.melvora.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.bumptech.glide.i_2;
import com.ixravex.melvora.activity.b.LoginPresenter;
import com.ixravex.melvora.activity.c.LoginView;
import com.ixravex.melvora.view.ProgressView;
import com.ixravex.melvora.view.TutorialProgressBar;

public class LoginActivity
        extends BaseActivity
        implements ViewTreeObserver.OnGlobalLayoutListener, LoginView {

    /**
     * Reused on every layout pass as the output of getWindowVisibleDisplayFrame, so no Rect is
     * allocated per callback.
     */
    private Rect visibleRect = new Rect();

    ImageView facebookButton;

    ImageView twitterButton;

    ImageView googleButton;

    ImageView weiboButton;

    ImageView qqButton;

    TutorialProgressBar progressBar;

    ProgressView progressView;

    EditText emailEdit;

    EditText passwordEdit;

    ScrollView scrollView;

    InputMethodManager inputMethodManager;

    LoginPresenter presenter;

    /**
     * The view must be attached before load so that callbacks made during loading reach this
     * activity; the layout listener added here stays registered until onDestroy.
     */
    void initPresenter(){
        presenter.attachView(this);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        presenter.load();
    }

    @Override
    public void setProgress(float currentProgress){
        if(!isFinishing()) progressBar.setProgress(currentProgress);
    }

    @Override
    public void setFacebookIcon(int facebookIconId) {
        if(!isFinishing()) i_2.b(getApplicationContext()).i().a(Integer.valueOf(facebookIconId)).a(facebookButton);
    }

    void loginWithFacebook(){
        presenter.facebookLogin(this);
    }

    @Override
    public void setGoogleIcon(int googleIconId) {
        if(!isFinishing()) i_2.b(getApplicationContext()).i().a(Integer.valueOf(googleIconId)).a(googleButton);
    }

    void loginWithGoogle(){
        presenter.googleLogin(this);
    }

    @Override
    public void setTwitterIcon(int twitterIconId) {
        if(!isFinishing()) i_2.b(getApplicationContext()).i().a(Integer.valueOf(twitterIconId)).a(twitterButton);
    }

    void loginWithTwitter(){
        presenter.twitterLogin(this);
    }

    void loginWithQq(){
        presenter.qqLogin(this);
    }

    void loginWithWeibo(){
        presenter.weiboLogin(this);
    }

    @Override
    public void setQqIcon(int qqIconId) {
        if(!isFinishing()) i_2.b(getApplicationContext()).i().a(Integer.valueOf(qqIconId)).a(qqButton);
    }

    void forgotPassword(){
        presenter.forgotPassword();
    }

    @Override
    public void setWeiboIcon(int weiboIconId) {
        if(!isFinishing()) i_2.b(getApplicationContext()).i().a(Integer.valueOf(weiboIconId)).a(weiboButton);
    }

    void login(){
        // Text is read exactly as typed, without trimming; empty fields reach the presenter as
        // empty strings, not null.
        String email = emailEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        presenter.login(email, password);
    }

    @Override
    public void setFacebookVisible(int visible) {
        if(!isFinishing()) facebookButton.setVisibility(visible);
    }

    void cancel(){
        presenter.cancel();
    }

    @Override
    public void setGoogleVisible(int visible) {
        if(!isFinishing()) googleButton.setVisibility(visible);
    }

    void goToMain(){
        presenter.goToMain();
    }

    @Override
    public void setTwitterVisible(int visible) {
        if(!isFinishing()) twitterButton.setVisibility(visible);
    }

    @Override
    public void hideKeyboard() {
        if(!isFinishing()) {
            // A flags value of 0 asks for the keyboard to be hidden however it was shown; a hide
            // request is issued for each field's window token.
            inputMethodManager.hideSoftInputFromWindow(emailEdit.getWindowToken(), 0);
            inputMethodManager.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void setQqVisible(int visible) {
        if(!isFinishing()) qqButton.setVisibility(visible);
    }

    @Override
    public void scrollToEmail() {
        // Scrolls vertically only, using the field's top edge, which getTop gives relative to the
        // field's parent.
        if(!isFinishing()) scrollView.scrollTo(0, emailEdit.getTop());
    }

    @Override
    public void setWeiboVisible(int visible) {
        if(!isFinishing()) weiboButton.setVisibility(visible);
    }

    @Override
    public void setProgressViewVisible(int visible) {
        if(!isFinishing()) progressView.setVisibility(visible);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the presenter after the base handling; the activity itself
        // does not look at requestCode.
        presenter.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeOnGlobalLayoutListener exists only from API 16; older devices remove the same
        // listener through removeGlobalOnLayoutListener.
        if(Build.VERSION.SDK_INT >= 16){
            scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        // Detaching after the listener is removed keeps the presenter from calling back into a
        // destroyed view.
        presenter.detachView();
    }

    @Override
    public void onGlobalLayout() {
        scrollView.getWindowVisibleDisplayFrame(visibleRect);
        // The soft keyboard counts as shown when it hides more than 15% of the root view
        int rootHeight = scrollView.getRootView().getHeight();
        // The visible frame's bottom moves up when the keyboard covers the lower part of the
        // window. Example: rootHeight 2000 and a visible bottom of 1200 give 800, above the 300
        // threshold, so onKeyboardShown runs; a bottom of 1950 gives 50, so onKeyboardHidden runs.
        int heightDiff = rootHeight - visibleRect.bottom;
        if (heightDiff > rootHeight * 0.15){
            // This runs on every layout pass, so the presenter may receive the same shown or
            // hidden call many times in a row.
            presenter.onKeyboardShown();
        } else {
            presenter.onKeyboardHidden();
        }
    }
}
