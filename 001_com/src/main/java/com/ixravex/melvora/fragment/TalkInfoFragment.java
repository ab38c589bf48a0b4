/*
 * Bottom sheet that shows one talk room's icon, name and status, looked up in Realm by the
 * memberId argument. The room's theme index picks the background, name and status colors from
 * three parallel arrays. The sheet dismisses itself when the id is empty or no room matches, and
 * the config button opens the room's settings screen and then closes the sheet.
 */
package com.ixravex.melvora.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.TalkRoomConfigActivity_;
import com.ixravex.melvora.model.talk.TalkRoom;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import io.realm.Realm;

@EFragment(R.layout.talk_info_fragment)
public class TalkInfoFragment extends BaseBottomSheetDialogFragment {

    /**
     * Parallel arrays indexed by the room theme, so the theme must be 0 to 6. For example, theme 1
     * gives a #F8E50A background, black name and #757575 status. The #99ffffff entries are white
     * with partial alpha in parseColor's ARGB form.
     */
    private static final String[] BG_COLOR = new String[]{"#59b3ad", "#F8E50A", "#464e66", "#0084ff", "#34d6ce", "#3f4a56", "#393a3f"};
    private static final String[] NAME_COLOR = new String[]{"#ffffff", "#000000", "#ffffff", "#ffffff", "#000000", "#ffffff", "#ffffff"};
    private static final String[] STATUS_COLOR = new String[]{"#99ffffff", "#757575", "#99ffffff", "#99ffffff", "#757575", "#99ffffff", "#99ffffff"};

    @ViewById SimpleDraweeView icon;
    @ViewById TextView name;
    @ViewById TextView status;

    @ViewById View rootLayout;

    @FragmentArg String memberId;

    @AfterViews
    void init() {
        // Without an id there is nothing to query, so the sheet closes before Realm is opened.
        if (TextUtils.isEmpty(memberId)) {
            dismiss();
            return;
        }
        Realm defRealm = Realm.getDefaultInstance();
        // findFirst returns null when nothing matches, and the Optional then takes the dismiss
        // branch.
        Optional.ofNullable(defRealm.where(TalkRoom.class).equalTo(("memberId"), memberId).findFirst())
                .executeIfPresent(room -> {
                    int theme = room.getTheme();
                    rootLayout.setBackgroundColor(Color.parseColor(BG_COLOR[theme]));
                    name.setTextColor(Color.parseColor(NAME_COLOR[theme]));
                    status.setTextColor(Color.parseColor(STATUS_COLOR[theme]));
                    icon.setImageURI(room.getIcon());
                    name.setText(room.getName());
                    status.setText(room.getStatus());
                })
                .executeIfAbsent(this::dismiss);
        // Closed only after the room's fields have been copied into the views, since they are read
        // inside the lambda.
        defRealm.close();
    }

    @Click
    void config() {
        startActivity(TalkRoomConfigActivity_.intent(this)
                .memberId(memberId)
                .get());
        // The sheet is dismissed right after launching the settings screen so it does not stay
        // open underneath it.
        dismiss();
    }

    @Click
    void close() {
        dismiss();
    }

}
