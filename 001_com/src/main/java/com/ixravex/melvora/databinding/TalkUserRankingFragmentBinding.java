/*
 * Connects the views of the talk_user_ranking_fragment layout to typed fields. A caller either
 * inflates the layout through one of the two inflate methods or passes an already inflated tree to
 * bind. Both paths end in bind, which looks up each required child by id, stops at the first
 * absent one and throws, and otherwise builds the holder. The fields are captured once at bind
 * time, so views swapped into the tree later are not reflected here.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.LoadingView_;

/**
 * Every field is final and set once by the private constructor, so instances can only come from
 * bind, either directly or through inflate.
 */
public final class TalkUserRankingFragmentBinding implements ViewBinding {
    /**
     * Typed as ScrollView because bind casts the inflated root to that class. If the layout's root
     * is another view type, bind throws ClassCastException, but only after all child lookups have
     * succeeded.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * bar2 and bar3 are plain View fields with no bar1 beside them, so only View-level properties
     * are reachable on them without a cast.
     */
    @NonNull
    public final View bar2;

    @NonNull
    public final View bar3;

    /**
     * The fields with suffixes 1, 2 and 3 form three parallel sets (heart, icon, nick, point, rank
     * and a rankNLayout container). Code filling one set must use the same suffix across all of
     * them, because nothing here ties them together except their names.
     */
    @NonNull
    public final SimpleDraweeView heart1;

    @NonNull
    public final SimpleDraweeView heart2;

    @NonNull
    public final SimpleDraweeView heart3;

    @NonNull
    public final SimpleDraweeView icon1;

    @NonNull
    public final SimpleDraweeView icon2;

    @NonNull
    public final SimpleDraweeView icon3;

    /**
     * Looked up by R.id.loading, the same id that VideoDirActivityBinding uses for its loading
     * field. Ids are shared across layouts, so an id alone does not tell which layout a view
     * belongs to.
     */
    @NonNull
    public final LoadingView_ loading;

    /**
     * The my-prefixed fields form a row with two images, text views and their own myLayout
     * container. Unlike the next and pre rows, this row has an extra title view, myRankTitle.
     */
    @NonNull
    public final SimpleDraweeView myHeart;

    @NonNull
    public final SimpleDraweeView myIcon;

    @NonNull
    public final ConstraintLayout myLayout;

    @NonNull
    public final TextView myNick;

    @NonNull
    public final TextView myPoint;

    @NonNull
    public final TextView myRank;

    @NonNull
    public final TextView myRankTitle;

    /**
     * The next-prefixed and pre-prefixed rows mirror each other field for field: heart and icon
     * images, nick, point and rank text views, and a ConstraintLayout container.
     */
    @NonNull
    public final SimpleDraweeView nextHeart;

    @NonNull
    public final SimpleDraweeView nextIcon;

    @NonNull
    public final ConstraintLayout nextLayout;

    @NonNull
    public final TextView nextNick;

    @NonNull
    public final TextView nextPoint;

    @NonNull
    public final TextView nextRank;

    @NonNull
    public final TextView nick1;

    @NonNull
    public final TextView nick2;

    @NonNull
    public final TextView nick3;

    @NonNull
    public final TextView point1;

    @NonNull
    public final TextView point2;

    @NonNull
    public final TextView point3;

    @NonNull
    public final SimpleDraweeView preHeart;

    @NonNull
    public final SimpleDraweeView preIcon;

    @NonNull
    public final ConstraintLayout preLayout;

    @NonNull
    public final TextView preNick;

    @NonNull
    public final TextView prePoint;

    @NonNull
    public final TextView preRank;

    /**
     * rank1, rank2 and rank3 are SimpleDraweeView images, while myRank, nextRank and preRank are
     * TextViews. Text cannot be set on the numbered ones through these fields.
     */
    @NonNull
    public final SimpleDraweeView rank1;

    @NonNull
    public final ConstraintLayout rank1Layout;

    @NonNull
    public final SimpleDraweeView rank2;

    @NonNull
    public final ConstraintLayout rank2Layout;

    @NonNull
    public final SimpleDraweeView rank3;

    @NonNull
    public final ConstraintLayout rank3Layout;

    /**
     * rankLayout and rankTitle have no numbered or prefixed partners. Among the children they are
     * looked up last.
     */
    @NonNull
    public final ConstraintLayout rankLayout;

    @NonNull
    public final TextView rankTitle;

    /**
     * Holds the same ScrollView object as rootView, because bind does not search for it by id but
     * casts the root itself. getRoot() and this field are therefore interchangeable.
     */
    @NonNull
    public final ScrollView userRankingLayout;

    /**
     * Receives views in the exact order bind passes them. Several adjacent parameters share a type
     * (for example nick1, nick2, nick3), so reordering arguments here or in bind still compiles
     * but silently swaps views.
     */
    private TalkUserRankingFragmentBinding(@NonNull ScrollView rootView, @NonNull View bar2,
                                           @NonNull View bar3, @NonNull SimpleDraweeView heart1, @NonNull SimpleDraweeView heart2,
                                           @NonNull SimpleDraweeView heart3, @NonNull SimpleDraweeView icon1,
                                           @NonNull SimpleDraweeView icon2, @NonNull SimpleDraweeView icon3,
                                           @NonNull LoadingView_ loading, @NonNull SimpleDraweeView myHeart,
                                           @NonNull SimpleDraweeView myIcon, @NonNull ConstraintLayout myLayout,
                                           @NonNull TextView myNick, @NonNull TextView myPoint, @NonNull TextView myRank,
                                           @NonNull TextView myRankTitle, @NonNull SimpleDraweeView nextHeart,
                                           @NonNull SimpleDraweeView nextIcon, @NonNull ConstraintLayout nextLayout,
                                           @NonNull TextView nextNick, @NonNull TextView nextPoint,
                                           @NonNull TextView nextRank, @NonNull TextView nick1, @NonNull TextView nick2,
                                           @NonNull TextView nick3, @NonNull TextView point1, @NonNull TextView point2,
                                           @NonNull TextView point3, @NonNull SimpleDraweeView preHeart,
                                           @NonNull SimpleDraweeView preIcon, @NonNull ConstraintLayout preLayout,
                                           @NonNull TextView preNick, @NonNull TextView prePoint,
                                           @NonNull TextView preRank, @NonNull SimpleDraweeView rank1,
                                           @NonNull ConstraintLayout rank1Layout, @NonNull SimpleDraweeView rank2,
                                           @NonNull ConstraintLayout rank2Layout, @NonNull SimpleDraweeView rank3,
                                           @NonNull ConstraintLayout rank3Layout, @NonNull ConstraintLayout rankLayout,
                                           @NonNull TextView rankTitle, @NonNull ScrollView userRankingLayout) {
        this.rootView = rootView;
        this.bar2 = bar2;
        this.bar3 = bar3;
        this.heart1 = heart1;
        this.heart2 = heart2;
        this.heart3 = heart3;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.loading = loading;
        this.myHeart = myHeart;
        this.myIcon = myIcon;
        this.myLayout = myLayout;
        this.myNick = myNick;
        this.myPoint = myPoint;
        this.myRank = myRank;
        this.myRankTitle = myRankTitle;
        this.nextHeart = nextHeart;
        this.nextIcon = nextIcon;
        this.nextLayout = nextLayout;
        this.nextNick = nextNick;
        this.nextPoint = nextPoint;
        this.nextRank = nextRank;
        this.nick1 = nick1;
        this.nick2 = nick2;
        this.nick3 = nick3;
        this.point1 = point1;
        this.point2 = point2;
        this.point3 = point3;
        this.preHeart = preHeart;
        this.preIcon = preIcon;
        this.preLayout = preLayout;
        this.preNick = preNick;
        this.prePoint = prePoint;
        this.preRank = preRank;
        this.rank1 = rank1;
        this.rank1Layout = rank1Layout;
        this.rank2 = rank2;
        this.rank2Layout = rank2Layout;
        this.rank3 = rank3;
        this.rank3Layout = rank3Layout;
        this.rankLayout = rankLayout;
        this.rankTitle = rankTitle;
        this.userRankingLayout = userRankingLayout;
    }

    /**
     * Returns the view originally passed to bind. When attachToParent is true, this is the view
     * that inflate added to the parent.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params from XML are not resolved against any
     * container and the returned tree is detached.
     */
    @NonNull
    public static TalkUserRankingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true and a null parent,
     * parent.addView throws NullPointerException after inflation has already happened.
     */
    @NonNull
    public static TalkUserRankingFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so that parent only supplies layout params for the root. Attaching
        // is done separately below because LayoutInflater returns the parent, not the inflated
        // root, when asked to attach.
        View root = inflater.inflate(R.layout.talk_user_ranking_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing child throws while the root is
        // already attached to parent.
        return bind(root);
    }

    /**
     * Checks children in a fixed order and reports only the first missing one. For example, if
     * both heart2 and nick1 are absent, id holds R.id.heart2 when the block is left and the
     * message names heart2. findViewById searches rootView and its descendants, so these views may
     * sit at any depth.
     */
    @NonNull
    public static TalkUserRankingFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The labeled block lets each failed check jump straight to the error code below, skipping
        // the constructor. The block only completes normally through the return inside it.
        missingId: {
            // id must be assigned before each lookup, because the error path reads whatever value
            // it holds at the break.
            id = R.id.bar2;
            View bar2 = rootView.findViewById(id);
            if (bar2 == null) {
                break missingId;
            }

            id = R.id.bar3;
            View bar3 = rootView.findViewById(id);
            if (bar3 == null) {
                break missingId;
            }

            id = R.id.heart1;
            SimpleDraweeView heart1 = rootView.findViewById(id);
            if (heart1 == null) {
                break missingId;
            }

            id = R.id.heart2;
            SimpleDraweeView heart2 = rootView.findViewById(id);
            if (heart2 == null) {
                break missingId;
            }

            id = R.id.heart3;
            SimpleDraweeView heart3 = rootView.findViewById(id);
            if (heart3 == null) {
                break missingId;
            }

            id = R.id.icon1;
            SimpleDraweeView icon1 = rootView.findViewById(id);
            if (icon1 == null) {
                break missingId;
            }

            id = R.id.icon2;
            SimpleDraweeView icon2 = rootView.findViewById(id);
            if (icon2 == null) {
                break missingId;
            }

            id = R.id.icon3;
            SimpleDraweeView icon3 = rootView.findViewById(id);
            if (icon3 == null) {
                break missingId;
            }

            id = R.id.loading;
            LoadingView_ loading = rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.myHeart;
            SimpleDraweeView myHeart = rootView.findViewById(id);
            if (myHeart == null) {
                break missingId;
            }

            id = R.id.myIcon;
            SimpleDraweeView myIcon = rootView.findViewById(id);
            if (myIcon == null) {
                break missingId;
            }

            id = R.id.myLayout;
            ConstraintLayout myLayout = rootView.findViewById(id);
            if (myLayout == null) {
                break missingId;
            }

            id = R.id.myNick;
            TextView myNick = rootView.findViewById(id);
            if (myNick == null) {
                break missingId;
            }

            id = R.id.myPoint;
            TextView myPoint = rootView.findViewById(id);
            if (myPoint == null) {
                break missingId;
            }

            id = R.id.myRank;
            TextView myRank = rootView.findViewById(id);
            if (myRank == null) {
                break missingId;
            }

            id = R.id.myRankTitle;
            TextView myRankTitle = rootView.findViewById(id);
            if (myRankTitle == null) {
                break missingId;
            }

            id = R.id.nextHeart;
            SimpleDraweeView nextHeart = rootView.findViewById(id);
            if (nextHeart == null) {
                break missingId;
            }

            id = R.id.nextIcon;
            SimpleDraweeView nextIcon = rootView.findViewById(id);
            if (nextIcon == null) {
                break missingId;
            }

            id = R.id.nextLayout;
            ConstraintLayout nextLayout = rootView.findViewById(id);
            if (nextLayout == null) {
                break missingId;
            }

            id = R.id.nextNick;
            TextView nextNick = rootView.findViewById(id);
            if (nextNick == null) {
                break missingId;
            }

            id = R.id.nextPoint;
            TextView nextPoint = rootView.findViewById(id);
            if (nextPoint == null) {
                break missingId;
            }

            id = R.id.nextRank;
            TextView nextRank = rootView.findViewById(id);
            if (nextRank == null) {
                break missingId;
            }

            id = R.id.nick1;
            TextView nick1 = rootView.findViewById(id);
            if (nick1 == null) {
                break missingId;
            }

            id = R.id.nick2;
            TextView nick2 = rootView.findViewById(id);
            if (nick2 == null) {
                break missingId;
            }

            id = R.id.nick3;
            TextView nick3 = rootView.findViewById(id);
            if (nick3 == null) {
                break missingId;
            }

            id = R.id.point1;
            TextView point1 = rootView.findViewById(id);
            if (point1 == null) {
                break missingId;
            }

            id = R.id.point2;
            TextView point2 = rootView.findViewById(id);
            if (point2 == null) {
                break missingId;
            }

            id = R.id.point3;
            TextView point3 = rootView.findViewById(id);
            if (point3 == null) {
                break missingId;
            }

            id = R.id.preHeart;
            SimpleDraweeView preHeart = rootView.findViewById(id);
            if (preHeart == null) {
                break missingId;
            }

            id = R.id.preIcon;
            SimpleDraweeView preIcon = rootView.findViewById(id);
            if (preIcon == null) {
                break missingId;
            }

            id = R.id.preLayout;
            ConstraintLayout preLayout = rootView.findViewById(id);
            if (preLayout == null) {
                break missingId;
            }

            id = R.id.preNick;
            TextView preNick = rootView.findViewById(id);
            if (preNick == null) {
                break missingId;
            }

            id = R.id.prePoint;
            TextView prePoint = rootView.findViewById(id);
            if (prePoint == null) {
                break missingId;
            }

            id = R.id.preRank;
            TextView preRank = rootView.findViewById(id);
            if (preRank == null) {
                break missingId;
            }

            id = R.id.rank1;
            SimpleDraweeView rank1 = rootView.findViewById(id);
            if (rank1 == null) {
                break missingId;
            }

            id = R.id.rank1Layout;
            ConstraintLayout rank1Layout = rootView.findViewById(id);
            if (rank1Layout == null) {
                break missingId;
            }

            id = R.id.rank2;
            SimpleDraweeView rank2 = rootView.findViewById(id);
            if (rank2 == null) {
                break missingId;
            }

            id = R.id.rank2Layout;
            ConstraintLayout rank2Layout = rootView.findViewById(id);
            if (rank2Layout == null) {
                break missingId;
            }

            id = R.id.rank3;
            SimpleDraweeView rank3 = rootView.findViewById(id);
            if (rank3 == null) {
                break missingId;
            }

            id = R.id.rank3Layout;
            ConstraintLayout rank3Layout = rootView.findViewById(id);
            if (rank3Layout == null) {
                break missingId;
            }

            id = R.id.rankLayout;
            ConstraintLayout rankLayout = rootView.findViewById(id);
            if (rankLayout == null) {
                break missingId;
            }

            id = R.id.rankTitle;
            TextView rankTitle = rootView.findViewById(id);
            if (rankTitle == null) {
                break missingId;
            }

            // The root itself is used rather than a child lookup. This cast, like the one in the
            // return, throws ClassCastException if the root is not a ScrollView.
            ScrollView userRankingLayout = (ScrollView) rootView;

            return new TalkUserRankingFragmentBinding((ScrollView) rootView, bar2, bar3, heart1, heart2,
                    heart3, icon1, icon2, icon3, loading, myHeart, myIcon, myLayout, myNick, myPoint,
                    myRank, myRankTitle, nextHeart, nextIcon, nextLayout, nextNick, nextPoint, nextRank,
                    nick1, nick2, nick3, point1, point2, point3, preHeart, preIcon, preLayout, preNick,
                    prePoint, preRank, rank1, rank1Layout, rank2, rank2Layout, rank3, rank3Layout,
                    rankLayout, rankTitle, userRankingLayout);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry (for
        // example ending in id/heart2), so the message names the view instead of a raw integer.
        // This line is reached only through a break, so id always holds the id of a lookup that
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here surfaces a layout mismatch at inflate or bind time, rather than later as a
        // null in a field declared @NonNull.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
