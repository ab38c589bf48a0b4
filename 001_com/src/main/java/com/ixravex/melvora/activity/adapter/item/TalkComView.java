/*
 * Renders one incoming chat message row for a talk room, styled by the room's theme. bind copies a
 * TalkRoom and TalkMessage into child views, which a subclass assigns after inflating the layout.
 * That subclass then calls init, so the rounding shapes exist before any bind. The room's theme
 * number indexes every parallel style table below, so one index picks the avatar placeholder,
 * bubble background, text colors and link art together. Taps on the avatar, image or link reach
 * icon, image and link, which hand the last bound message to whichever listener was set.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Optional;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.rv.OnItemClickListener;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.util.DateUtil;
import com.ixravex.melvora.util.DisplayUtil;

public class TalkComView extends LinearLayout {
    /**
     * The style tables are indexed by room theme and each holds seven entries, so bind needs a
     * theme from 0 to 6. Entries at the same index belong together across all the tables.
     */
    private static final int[] DEFAULT_ICON = {R.drawable.icon_profile, R.drawable.icon_profile_kakao, R.drawable.icon_profile_line, R.drawable.icon_profile_facebook, R.drawable.icon_profile, R.drawable.icon_profile_between, R.drawable.icon_profile_wechat};
    private static final int[] MESSAGE_BG = {R.drawable.icon_message_bg_1, R.drawable.talk_message_kakao_user, R.drawable.talk_message_line_user, R.drawable.talk_message_facebook_user, R.drawable.talk_message_mypeople_user, R.drawable.talk_message_between_user, R.drawable.talk_message_wechat_user};
    private static final int[] MESSAGE_TEXT_COLOR = {R.color.ach_color_white, R.color.ach_color_contents, R.color.ach_color_contents, R.color.ach_color_contents, R.color.ach_color_contents, R.color.ach_color_contents, R.color.ach_color_contents};
    private static final int[] LINK_TEXT_COLOR = {R.color.ach_color_white, R.color.ach_color_nonact, R.color.ach_color_nonact, R.color.ach_color_contents, R.color.ach_color_nonact, R.color.ach_color_contents, R.color.ach_color_contents};
    private static final int[] LINK_BAR_COLOR = {R.color.ach_color_white_60, R.color.ach_color_black_10, R.color.ach_color_black_10, R.color.ach_color_black_20, R.color.ach_color_black_10, R.color.ach_color_black_20, R.color.ach_color_black_20};
    private static final int[] LINK_ARROW = {R.drawable.icon_attachimg_arrow_1, R.drawable.icon_attachimg_arrow_2, R.drawable.icon_attachimg_arrow_2, R.drawable.icon_attachimg_arrow_3, R.drawable.icon_attachimg_arrow_2, R.drawable.icon_attachimg_arrow_3, R.drawable.icon_attachimg_arrow_3};
    private static final int[] LINK_ICON = {R.drawable.icon_attachimg_1, R.drawable.icon_attachimg_2, R.drawable.icon_attachimg_2, R.drawable.icon_attachimg_3, R.drawable.icon_attachimg_2, R.drawable.icon_attachimg_3, R.drawable.icon_attachimg_3};


    /**
     * Child views are filled by the subclass after inflation; bind and the click methods assume
     * they are already set.
     */
    TextView message;
    TextView time;
    TextView linkText;
    TextView name;
    SimpleDraweeView icon;
    SimpleDraweeView image;
    SimpleDraweeView linkIcon;
    SimpleDraweeView linkArrow;
    SimpleDraweeView faceTalkIcon;
    View contentLayout;
    View gif;
    View bar;

    /**
     * Avatar shapes are created once in init and reused on every bind: theme 6 gets small rounded
     * corners, themes 0 to 5 a circle.
     */
    private RoundingParams circle;
    private RoundingParams rounded;
    private OnItemClickListener<TalkMessage> onIconClickListener;
    private OnItemClickListener<TalkMessage> onImageClickListener;
    private OnItemClickListener<TalkMessage> onLinkClickListener;
    /**
     * Holds the message from the latest bind and is handed to listeners on click; it stays null
     * until bind runs.
     */
    private TalkMessage item;

    public TalkComView(Context context) {
        super(context);
    }

    public void setOnIconClickListener(OnItemClickListener<TalkMessage> onIconClickListener) {
        this.onIconClickListener = onIconClickListener;
    }

    public void setOnImageClickListener(OnItemClickListener<TalkMessage> onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public void setOnLinkClickListener(OnItemClickListener<TalkMessage> onLinkClickListener) {
        this.onLinkClickListener = onLinkClickListener;
    }

    /**
     * Builds both rounding shapes, converting the 2 dp radius to pixels with the current display
     * metrics. It must run before bind, because bind passes these objects to the avatar hierarchy.
     */
    void init() {
        circle = RoundingParams.asCircle();
        rounded = RoundingParams.fromCornersRadius(DisplayUtil.dpToPxFloat(getResources(), 2.0F));
    }

    public void bind(TalkRoom room, TalkMessage item) {
        this.item = item;

        int theme = room.getTheme();
        // Picks the avatar shape. A theme outside 0 to 6 matches no case here and then fails on
        // the first table lookup below.
        switch (theme) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                icon.getHierarchy().setRoundingParams(circle);
                break;
            case 6:
                icon.getHierarchy().setRoundingParams(rounded);
                break;
        }
        // A null or empty room icon falls back to the theme's placeholder resource; any other icon
        // string is loaded as a URI.
        Optional.ofNullable(room.getIcon())
                .filterNot(TextUtils::isEmpty)
                .ifPresentOrElse(icon::setImageURI,
                        () -> icon.setActualImageResource(DEFAULT_ICON[theme]));
        name.setText(room.getName());
        contentLayout.setBackgroundResource(MESSAGE_BG[theme]);
        message.setTextColor(ContextCompat.getColor(getContext(), MESSAGE_TEXT_COLOR[theme]));
        message.setText(item.getMessage());
        // Both timestamps are formatted as year-month-day strings, so equal strings mean the same
        // calendar day. A message from today shows hours and minutes; one from the previous
        // evening shows month and day instead.
        String currentDay = DateUtil.getDateFromMills("yyyyMMdd", System.currentTimeMillis());
        String talkDay = DateUtil.getDateFromMills("yyyyMMdd", item.getTimestamp());

        time.setText(DateUtil.getDateFromMills((currentDay.equals(talkDay)) ? "HH:mm" : "MM.dd", item.getTimestamp()));

        // With an image, the thumbnail is shown with animation playback off. Without one, both the
        // image and the gif badge are hidden, which also clears what an earlier bind of a reused
        // row left visible.
        Optional.ofNullable(item.getImage())
                .executeIfPresent(talkImage -> {
                    image.setVisibility(VISIBLE);
                    DraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setUri(talkImage.getThumbnail().getPath())
                            .setAutoPlayAnimations(false)
                            .build();
                    image.setController(controller);
                    // The badge tests the full-size path, not the thumbnail, and lowercases it
                    // first, so a path ending in ".GIF" becomes ".gif" and shows the badge.
                    gif.setVisibility((talkImage.getReal().getPath().toLowerCase().endsWith(".gif")) ? VISIBLE : GONE);
                })
                .executeIfAbsent(() -> {
                    image.setVisibility(GONE);
                    gif.setVisibility(GONE);
                });

        // The link bar needs both a button URL and a button text; if either is null or empty, all
        // four link views are hidden and no link colors are applied.
        if (TextUtils.isEmpty(item.getButtonUrl()) || TextUtils.isEmpty(item.getButtonText())) {
            bar.setVisibility(GONE);
            linkIcon.setVisibility(GONE);
            linkText.setVisibility(GONE);
            linkArrow.setVisibility(GONE);
        } else {
            bar.setVisibility(VISIBLE);
            linkIcon.setVisibility(VISIBLE);
            linkText.setVisibility(VISIBLE);
            linkArrow.setVisibility(VISIBLE);
            linkText.setText(item.getButtonText());
            linkText.setTextColor(ContextCompat.getColor(getContext(), LINK_TEXT_COLOR[theme]));
            bar.setBackgroundColor(ContextCompat.getColor(getContext(), LINK_BAR_COLOR[theme]));
            linkIcon.setActualImageResource(LINK_ICON[theme]);
            linkArrow.setActualImageResource(LINK_ARROW[theme]);
        }

        // 1: face talk started, 2 and 3: face talk ended
        switch (item.getFaceTalkStatus()) {
            case 1:
                faceTalkIcon.setVisibility(VISIBLE);
                faceTalkIcon.setActualImageResource(R.drawable.ic_talk_facetalk_start);
                break;
            case 2:
            case 3:
                faceTalkIcon.setVisibility(VISIBLE);
                faceTalkIcon.setActualImageResource(R.drawable.ic_talk_facetalk_end);
                break;
            // Any other face talk status, such as 0, hides the icon, so a reused row does not keep
            // an earlier marker.
            default:
                faceTalkIcon.setVisibility(GONE);
                break;
        }
    }

    /**
     * Each click method forwards the currently bound message and does nothing when no listener has
     * been set.
     */
    void icon() {
        Optional.ofNullable(onIconClickListener)
                .ifPresent(listener -> listener.onItemClick(item));
    }

    void image() {
        Optional.ofNullable(onImageClickListener)
                .ifPresent(listener -> listener.onItemClick(item));
    }

    /**
     * The link icon, link text and link arrow all lead here.
     */
    void link() {
        Optional.ofNullable(onLinkClickListener)
                .ifPresent(listener -> listener.onItemClick(item));
    }
}
