/*
 * Shows a swipeable gallery of the chat messages in one room that have media, opening on the
 * message passed in. init reads the room's in-memory Realm and copies the media messages out of
 * it. It finds where the opened message sits in that list and builds a page listener that fills
 * the sender icon, nick and date for the page on screen. MediaAdapter turns each ChatMedia into an
 * ImageShowFragment and maps page index to fragment, so save can reach the image on screen. The
 * Realm opened in init stays open until onDestroy closes it.
 */
package com.ixravex.melvora.activity;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.fragment.ImageShowFragment;
import com.ixravex.melvora.fragment.ImageShowFragment_;
import com.ixravex.melvora.model.chat.ChatMedia;
import com.ixravex.melvora.model.chat.ChatMessage;
import com.ixravex.melvora.model.chat.ChatRoom;
import com.ixravex.melvora.util.DateUtil;
import com.ixravex.melvora.util.DisplayUtil;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

public class ChatMediaActivity extends BaseActivity {

    ViewPager mediaPager;
    SimpleDraweeView icon;
    TextView nick;
    TextView date;

    ChatRoom room;
    ChatMessage message;

    private int position;
    private Realm realm;
    private MediaAdapter mediaAdapter;
    private ViewPager.SimpleOnPageChangeListener onPageChangeListener;

    /**
     * Both room and message must be set; if either is missing there is nothing to show, so the
     * activity ends at once.
     */
    void init() {
        if (room == null || message == null) {
            finish();
            return;
        }

        Window window = getWindow();
        View decorView = window.getDecorView();
        // Low-profile mode dims the system bars so the images draw the eye without hiding the
        // bars.
        int uiOption = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        decorView.setSystemUiVisibility(uiOption);

        // The store name is built from the room id, and because it is in memory it holds only what
        // was written to it during this process.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .name("roleplay.chat." + room.getId())
                .inMemory()
                .build();
        realm = Realm.getInstance(realmConfiguration);

        // An empty result is filtered out, so it reaches executeIfAbsent like a null one and the
        // activity closes.
        Optional.ofNullable(
                realm.where(ChatMessage.class)
                        .isNotNull("media")
                        .findAll())
                .filter(chatMessages -> chatMessages.size() > 0)
                .map(chatMessages -> realm.copyFromRealm(chatMessages))
                .map(chatMessages -> {
                    // copyFromRealm above makes detached copies, so the list the listener reads
                    // from later does not depend on live Realm results.
                    String messageId = message.getId();
                    // Finds the index of the opened message among the media messages by id. If the
                    // id is absent, position keeps its default of 0 and the gallery opens on the
                    // first item; for example ids [a, b, c] with message b give position 1.
                    Stream.ofNullable(chatMessages)
                            .map(ChatMessage::getId)
                            .indexed()
                            .filter(p -> messageId.equals(p.getSecond()))
                            .findFirst()
                            .ifPresent(p -> position = p.getFirst());

                 // The listener captures the detached list, so page pos maps straight to
                 // chatMessages.get(pos); the media list returned below keeps the same order,
                 // which keeps pages and headers in step.
                 onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageSelected(int pos) {
                            ChatMessage message = chatMessages.get(pos);
                            icon.setImageURI(message.getSlot().getIcon());
                            nick.setText(message.getSlot().getNick());
                            // Only the day is shown, as year.month.day, with no time of day.
                            String date = DateUtil.getDateFromMills("yyyy.MM.dd", message.getTimestamp());
                            ChatMediaActivity.this.date.setText(date);
                        }
                    };

                    return Stream.ofNullable(chatMessages)
                            .map(ChatMessage::getMedia)
                            .toList();
                })
                .executeIfPresent(chatMedias -> {
                    mediaAdapter = new MediaAdapter(getSupportFragmentManager());
                    mediaAdapter.setMedias(chatMedias);
                    mediaPager.setAdapter(mediaAdapter);
                    mediaPager.addOnPageChangeListener(onPageChangeListener);
                    mediaPager.setPageMargin(DisplayUtil.dpToPx(getResources(), 10));
                    // The listener is also called directly so the header is filled for the opening
                    // page whether or not setCurrentItem dispatches a selection.
                    mediaPager.setCurrentItem(position);
                    onPageChangeListener.onPageSelected(position);
                })
                .executeIfAbsent(this::finish);
    }

    void back() {
        super.onBackPressed();
    }

    /**
     * Downloads the image on the current page; if the adapter holds no fragment at that index,
     * getFragment gives null and nothing happens.
     */
    void save() {
        Optional.ofNullable(mediaAdapter.getFragment(mediaPager.getCurrentItem()))
                .ifPresent(ImageShowFragment::download);
    }

    /**
     * Runs save whenever BaseActivity reports a granted permission, whatever the request code.
     */
    @Override
    protected void onRequestPermissionGranted(int requestCode) {
        save();
    }

    @Override
    public void onDestroy() {
        // realm is null when init returned before opening it, hence the guard.
        Optional.ofNullable(realm)
                .ifPresent(Realm::close);
        super.onDestroy();
    }

    /**
     * The state adapter can destroy and recreate page fragments; fragments mirrors the ones
     * currently attached, keyed by page index.
     */
    private static class MediaAdapter extends FragmentStatePagerAdapter {

        private List<ChatMedia> medias;
        private SparseArray<ImageShowFragment> fragments;

        MediaAdapter(FragmentManager fm) {
            super(fm);
            this.fragments = new SparseArray<>();
        }

        public List<ChatMedia> getMedias() {
            return medias;
        }

        void setMedias(List<ChatMedia> medias) {
            this.medias = medias;
        }

        /**
         * Builds the page fragment from the media's thumbnail and full-size values.
         */
        @Override
        public Fragment getItem(int position) {
            ChatMedia media = medias.get(position);
            ImageShowFragment fragment = ImageShowFragment_.builder()
                    .thumbnail(media.getThumbnail())
                    .real(media.getReal())
                    .build();
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // instantiateItem can return a fragment the adapter already has without calling
            // getItem, so the map is updated here too.
            ImageShowFragment fragment = (ImageShowFragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Dropping the entry keeps getFragment from returning a page the pager has let go.
            fragments.remove(position);
            super.destroyItem(container, position, object);
        }

        ImageShowFragment getFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Reports 0 pages until setMedias supplies a list.
            return Optional.ofNullable(medias)
                    .map(List::size)
                    .orElse(0);
        }
    }
}
