/*
 * Talk-teach screen that serves as the view for a TalkTeachPresenter: the presenter pushes text,
 * colors, check icons, loading state and a notice dialog through the TalkTeachView methods, and
 * user actions go back to it. setupConfirmButton links presenter and view, adds the confirm action
 * and starts the presenter, so presenter, callName and memberId must be set before it runs. Each
 * view update first checks isFinishing and does nothing once the activity is closing.
 */
package com.ixravex.melvora.activity;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.i_2;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.TalkTeachPresenter;
import com.ixravex.melvora.activity.view.TalkTeachView;
import com.ixravex.melvora.internal.AlertDialogBuilder;
import com.ixravex.melvora.internal.widget.ActionItemFactory;
import com.ixravex.melvora.view.ProgressView;

public class TalkTeachActivity3 extends BaseActivity implements TalkTeachView {

    TalkTeachPresenter presenter;
    LayoutInflater layoutInflater;
    TextView titleText;
    TextView subtitleText;
    ImageView iconView;
    ImageView statusIcon;
    EditText titleEdit;
    EditText bodyEdit;
    ProgressView contentContainer;
    /**
     * callName and memberId reach the presenter only in setupConfirmButton; values assigned after
     * that are not passed on.
     */
    String callName;
    String memberId;

    /**
     * setView and setExtra come before onInit, so the presenter already has its view and extras
     * when it starts pushing state.
     */
    void setupConfirmButton() {
        presenter.setView(this);
        presenter.setExtra(callName, memberId);
        TextView confirmBtn = ActionItemFactory.create(this.getApplicationContext(), this.getString(R.string.talk_teach_confirm));
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onConfirmClick(titleEdit.getText().toString(), bodyEdit.getText().toString());
            }
        });
        addActionItem(confirmBtn);
        presenter.onInit();
    }

    @Override
    public void setIncludeNameCheckImage(int id) {
        if (!isFinishing()) {
            i_2.b(getApplicationContext()).i().a(Integer.valueOf(id)).a(R.anim.alpha_in).a(iconView);
        }
    }

    /**
     * Only forwards the tap; nothing on screen changes until the presenter calls back through the
     * view methods.
     */
    void pickIcon() {
        presenter.onIncludeNameClick();
    }

    @Override
    public void setExcludeNameCheckImage(int id) {
        if (!isFinishing()) {
            i_2.b(getApplicationContext()).i().a(Integer.valueOf(id)).a(R.anim.alpha_in).a(statusIcon);
        }
    }

    void pickBackground() {
        presenter.onExcludeNameClick();
    }

    @Override
    public void setIncludeNameTextColor(int color) {
        if (!isFinishing()) {
            titleText.setTextColor(color);
        }
    }

    @Override
    public void setRequestEditText(CharSequence text) {
        if (!isFinishing()) {
            titleEdit.setText(text);
        }
    }

    @Override
    public void setResponseEditText(CharSequence text) {
        if (!isFinishing()) {
            bodyEdit.setText(text);
        }
    }

    void pickStatus() {
        presenter.onShowTeachListClick();
    }

    @Override
    public void showNoticeDialog() {
        if (!isFinishing()) {
            final View dialogView = layoutInflater.inflate(R.layout.talk_teach_notice_dialog, null);
            final ImageView checkIcon = (ImageView) dialogView.findViewById(R.id.checkIcon);
            final TextView checkText = (TextView) dialogView.findViewById(R.id.checkText);
            dialogView.setTag(false);
            i_2.b(getApplicationContext()).i().a(Integer.valueOf(R.drawable.checkbox_n)).a(checkIcon);
            dialogView.findViewById(R.id.dontShowAgain).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checked = !((boolean) dialogView.getTag());
                    dialogView.setTag(checked);
                    i_2.b(getApplicationContext()).i().a(Integer.valueOf(checked ? R.drawable.checkbox_p : R.drawable.checkbox_n)).a(checkIcon);
                    checkText.setTextColor(getResources().getColor(checked ? R.color.main_color : R.color.discrip_color));
                }
            });

            // Only a positive button is set, so the presenter hears only about confirm.
            new AlertDialogBuilder(this)
                    .setTitle(R.string.talk_teach_notice_dialog_title)
                    .setView(dialogView)
                    .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.onNoticeDialogConfirmClick((boolean) dialogView.getTag());
                        }
                    })
                    .show();
        }
    }

    @Override
    public void setExcludeNameTextColor(int color) {
        if (!isFinishing()) {
            subtitleText.setTextColor(color);
        }
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        if (!isFinishing()) {
            contentContainer.setVisibility(visibility);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.onDestroy();
    }
}
