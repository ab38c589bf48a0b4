/*
 * Shows the images attached to one talk room's messages in a swipeable pager and lets the user
 * download the image on screen. init looks up the TalkRoom by memberId and keeps only messages
 * whose image field is not null. If talkId matches one of those messages, the pager opens on it.
 * Detached copies of the images go to MediaAdapter, which tracks the live ImageShowFragment for
 * each position so that download() can reach the page on screen. The Realm opened in init stays
 * open until onDestroy closes it.
 */
package com.ixravex.melvora.activity;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.ImageShowFragment;
import com.ixravex.melvora.fragment.ImageShowFragment_;
import com.ixravex.melvora.model.talk.TalkImage;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.util.DisplayUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import io.realm.Realm;

import java.util.List;
import java.util.Locale;

/** {@link R.layout#activity_talk_media} */
@EActivity(R.layout.activity_talk_media)
public class TalkMediaActivity extends BaseActivity {

  /**
   * Required; when null or empty, init finishes the activity before it opens Realm or touches any
   * view.
   */
  @Extra
  String memberId;

  /**
   * Optional id of the message to open on; when it is null, empty or matches no image message, the
   * pager starts at the first image.
   */
  @Extra
  String talkId;

  @ViewById
  ViewPager mediaPager;

  @ViewById
  TextView count;

  private MediaAdapter adapter;

  /**
   * Keeps the "current/total" counter in step with the pager; position is zero-based, so page 0 of
   * 5 shows as 1/5. It reads adapter, so it may only fire once init has created the adapter.
   */
  private ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
    @Override
    public void onPageSelected(int position) {
      count.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, adapter.getCount()));
    }
  };

  /**
   * Zero-based start page, changed in init only when talkId matches an image message.
   */
  private int position = 0;

  /**
   * Set in init after the memberId check and closed in onDestroy; it stays null when init finishes
   * early, which the Optional in onDestroy allows for.
   */
  private Realm realm;

  @AfterViews
  void init() {
    if (TextUtils.isEmpty(memberId)) {
      finish();
      return;
    }

    // Dims the system bars while images are shown.
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

    realm = Realm.getDefaultInstance();

    // If any step yields nothing (no room, or no message with an image), the chain ends in
    // executeIfAbsent and the screen closes. The index is counted over image messages only, so it
    // lines up with pager pages: if the matching message is the third one with an image, position
    // becomes 2.
    Optional.ofNullable(realm.where(TalkRoom.class).equalTo("memberId", memberId).findFirst())
        .map(TalkRoom::getMessages)
        .map(messages -> messages.where().isNotNull("image").findAll())
        .filter(messages -> messages.size() > 0)
        .map(messages -> {
          Optional.ofNullable(talkId)
              .filterNot(TextUtils::isEmpty)
              .ifPresent(id -> Stream.ofNullable(messages)
                  .map(TalkMessage::getTalkId)
                  .indexed()
                  .filter(intPair -> id.equals(intPair.getSecond()))
                  .findFirst()
                  .ifPresent(intPair -> position = intPair.getFirst()));
          // The list of images built here becomes, through copyFromRealm, detached objects that
          // the adapter can hold apart from the open Realm instance.
          return Stream.ofNullable(messages)
              .map(TalkMessage::getImage)
              .toList();
        })
        .map(realm::copyFromRealm)
        .executeIfPresent(images -> {
          adapter = new MediaAdapter(getSupportFragmentManager());
          adapter.setMedias(images);

          mediaPager.setAdapter(adapter);
          mediaPager.addOnPageChangeListener(onPageChangeListener);
          mediaPager.setPageMargin(DisplayUtil.dpToPx(getResources(), 10.0f));

          // Calling the listener directly sets the counter even when setCurrentItem dispatches no
          // page change, as happens when the start page is 0.
          mediaPager.setCurrentItem(position);
          onPageChangeListener.onPageSelected(position);
        })
        .executeIfAbsent(this::finish);
  }

  /**
   * Runs download() for the current page after any permission grant, whatever the request code.
   */
  @Override
  protected void onRequestPermissionGranted(int requestCode) {
    download();
  }

  @Override
  public void onDestroy() {
    Optional.ofNullable(realm).ifPresent(Realm::close);

    super.onDestroy();
  }

  /**
   * Does nothing when the adapter has no attached fragment for the current position.
   */
  @Click(R.id.download)
  void download() {
    Optional.ofNullable(adapter.getFragment(mediaPager.getCurrentItem()))
        .ifPresent(ImageShowFragment::download);
  }

  /**
   * Builds one ImageShowFragment per image from its thumbnail and real values and records which
   * fragment is attached at each position.
   */
  private static class MediaAdapter extends FragmentStatePagerAdapter {

    private List<TalkImage> medias;

    /**
     * Holds an entry only between getItem or instantiateItem and destroyItem for a position.
     */
    private SparseArray<ImageShowFragment> fragments = new SparseArray<>();

    MediaAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * Must be called before the adapter is set on the pager; getCount reports 0 while the list is
     * null.
     */
    public void setMedias(List<TalkImage> medias) {
      this.medias = medias;
    }

    @Override
    public Fragment getItem(int position) {
      TalkImage image = medias.get(position);
      ImageShowFragment fragment = ImageShowFragment_.builder()
          .thumbnail(image.getThumbnail())
          .real(image.getReal())
          .build();
      // The base class calls getItem only when it has no saved fragment for the position, so this
      // entry covers freshly built pages.
      fragments.put(position, fragment);
      return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // The base class may return a fragment restored from saved state instead of one from
      // getItem, so the map is filled here too.
      ImageShowFragment fragment = (ImageShowFragment) super.instantiateItem(container, position);
      fragments.put(position, fragment);
      return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      fragments.remove(position);
      super.destroyItem(container, position, object);
    }

    ImageShowFragment getFragment(int position) {
      return fragments.get(position);
    }

    @Override
    public int getCount() {
      return Optional.ofNullable(medias)
          .map(List::size)
          .orElse(0);
    }
  }
}
