/*
 * Runs a three-step talk description whose step order is chosen by TalkDescriptionPresenter, which
 * calls showFragment0, 1 or 2 and updates progress, complete-button text, the do-later button and
 * loading. Each show method replaces the container fragment and remembers it as the current
 * TalkDescription. That step's complete() must return true before a complete click is passed to
 * the presenter.
 */
package com.ixravex.melvora.activity;

import android.view.View;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.TalkDescriptionPresenter;
import com.ixravex.melvora.activity.view.TalkDescriptionView;
import com.ixravex.melvora.fragment.TalkDescriptionFragment0;
import com.ixravex.melvora.fragment.TalkDescriptionFragment0_;
import com.ixravex.melvora.fragment.TalkDescriptionFragment1;
import com.ixravex.melvora.fragment.TalkDescriptionFragment1_;
import com.ixravex.melvora.fragment.TalkDescriptionFragment2;
import com.ixravex.melvora.fragment.TalkDescriptionFragment2_;
import com.ixravex.melvora.internal.widget.TutorialProgressBar;
import com.ixravex.melvora.util.PrefUtil;

public class TalkDescriptionActivity extends BaseActivity implements TalkDescriptionView {

  View loading;
  TutorialProgressBar progress;
  TextView doLater;
  TextView complete;
  PrefUtil prefUtil;

  TalkDescriptionPresenter presenter;

  /**
   * Null until the first show call, so complete clicks made before any step is shown are ignored.
   */
  private TalkDescription talkDescription;

  void init(){
    presenter.setView(this);

    presenter.onInit();
  }

  @Override
  public void onDestroy() {
    presenter.onDestroy();
    super.onDestroy();
  }

  /**
   * The presenter hears of the click only if the current step's complete() returns true, which
   * lets each step refuse to continue.
   */
  void complete(){ Optional.ofNullable(talkDescription).filter(TalkDescription::complete).ifPresent(l -> presenter.onCompleteClick()); }
  void doLater(){ presenter.onDoLaterClick(); }

  @Override
  public void setProgress(float progress) {
    this.progress.setProgress(progress);
  }

  @Override
  public void setCompleteText(int resId) {
    complete.setText(resId);
  }

  @Override
  public void setDoLaterVisibility(int visibility) {
    doLater.setVisibility(visibility);
  }

  @Override
  public void showFragment0() {
    TalkDescriptionFragment0 fragment = TalkDescriptionFragment0_.builder().build();
    // commitAllowingStateLoss lets the swap go through even after state was saved, at the cost of
    // the change being lost if the activity is restored.
    getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    // Each step fragment must implement TalkDescription for this assignment, which gives complete
    // a step to check.
    talkDescription = fragment;
  }

  @Override
  public void showFragment1() {
    TalkDescriptionFragment1 fragment = TalkDescriptionFragment1_.builder().build();
    getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    talkDescription = fragment;
  }

  @Override
  public void showFragment2() {
    TalkDescriptionFragment2 fragment = TalkDescriptionFragment2_.builder().build();
    getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    talkDescription = fragment;
  }

  @Override
  public void setLoadingVisibility(int visibility) {
    loading.setVisibility(visibility);
  }

  /**
   * Contract each description step fulfils: complete returns whether its input allows moving on.
   */
  public interface TalkDescription{
    boolean complete();
  }
}
