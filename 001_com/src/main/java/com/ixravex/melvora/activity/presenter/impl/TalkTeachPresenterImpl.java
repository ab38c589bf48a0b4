/*
 * Runs a screen where the user teaches a member a request and its response. onInit titles the
 * screen with the member's name and fills the request field, either from the request passed in or
 * from a recommendation fetched from the model. It also shows a notice dialog until the user
 * confirms it with the box checked. The user must choose whether to include the name before
 * onConfirmClick lets teach send the pair, and a successful save clears both fields and loads a
 * new recommendation.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.TalkTeachListActivity_;
import com.ixravex.melvora.activity.model.TalkTeachModel;
import com.ixravex.melvora.activity.presenter.TalkTeachPresenter;
import com.ixravex.melvora.activity.view.TalkTeachView;
import com.ixravex.melvora.util.LogUtil;

public class TalkTeachPresenterImpl extends BasePresenterImpl<TalkTeachView> implements TalkTeachPresenter {
    TalkTeachModel model;

    private String memberId;
    private String request;
    /**
     * -1 until the user chooses, then 1 to include the name or 0 to exclude it; the value is
     * passed to model.teach unchanged.
     */
    private int includeName = -1;

    /**
     * Stays true from the start of teach until its request terminates, blocking a second submit.
     */
    private boolean isSaving = false;

    @Override
    public void setExtra(String memberId, String request) {
        this.memberId = memberId;
        this.request = request;
    }

    @Override
    public void onInit() {
        if (TextUtils.isEmpty(memberId)) {
            view.finish();
            return;
        }

        view.setToolbarTitle(app.getString(R.string.talk_teach, model.getMemberName(memberId)));
        // A non-empty request passed in fills the field directly; a null or empty one triggers a
        // recommendation fetch instead.
        Optional.ofNullable(request)
                .filterNot(TextUtils::isEmpty)
                .executeIfPresent(view::setRequestEditText)
                .executeIfAbsent(this::loadRecommendMessage);

        // The notice keeps appearing while this flag is false. Confirming with the box unchecked
        // saves false, so the notice shows again next time.
        if (!prefUtil.getBoolean("completeTalkTeachNotice")) {
            view.showNoticeDialog();
        }
    }

    @Override
    public void onIncludeNameClick() {
        includeName = 1;

        view.setIncludeNameCheckImage(R.drawable.checkbox_p);
        view.setExcludeNameCheckImage(R.drawable.checkbox_n);
        view.setIncludeNameTextColor(ContextCompat.getColor(app, R.color.main_color));
        view.setExcludeNameTextColor(ContextCompat.getColor(app, R.color.ach_color_nonact));
    }

    @Override
    public void onExcludeNameClick() {
        includeName = 0;

        view.setIncludeNameCheckImage(R.drawable.checkbox_n);
        view.setExcludeNameCheckImage(R.drawable.checkbox_p);
        view.setIncludeNameTextColor(ContextCompat.getColor(app, R.color.ach_color_nonact));
        view.setExcludeNameTextColor(ContextCompat.getColor(app, R.color.main_color));
    }

    @Override
    public void onShowTeachListClick() {
        view.startActivity(TalkTeachListActivity_.intent(app)
                .memberId(memberId)
                .get());
    }

    @Override
    public void onConfirmClick(String request, String response) {
        if (isSaving) {
            return;
        }

        // Checks run in this order, and only the first failing one shows its toast.
        if (TextUtils.isEmpty(request)) {
            view.toast(R.string.talk_teach_edit1_hint);
            return;
        }

        if (TextUtils.isEmpty(response)) {
            view.toast(R.string.talk_teach_edit2_hint);
            return;
        }

        if (includeName < 0) {
            view.toast(R.string.talk_teach_include_name_is_null);
            return;
        }

        teach(request, response);
    }

    @Override
    public void onNoticeDialogConfirmClick(boolean checked) {
        prefUtil.setBoolean("completeTalkTeachNotice", checked);
    }

    private void loadRecommendMessage() {
        view.setLoadingVisibility(View.VISIBLE);
        // Only the "message" entry of the returned map fills the request field. Errors are only
        // logged, and the indicator is hidden in either case.
        addDisposable(
                model.recommendMessage(memberId)
                        .doAfterTerminate(() -> view.setLoadingVisibility(View.GONE))
                        .subscribe(optional -> optional.map(map -> map.get("message"))
                                        .ifPresent(view::setRequestEditText)
                                , LogUtil::print));
    }

    private void teach(String request, String response) {
        if (isSaving) {
            return;
        }

        isSaving = true;
        view.setLoadingVisibility(View.VISIBLE);
        // isSaving is reset after either outcome. On success the indicator stays up because
        // loadRecommendMessage shows it again and hides it when done; on error it is hidden here
        // before onApiFail.
        addDisposable(
                model.teach(memberId, request, response, includeName)
                        .doAfterTerminate(() -> isSaving = false)
                        .subscribe(optional -> {
                            view.setRequestEditText("");
                            view.setResponseEditText("");
                            view.toast(R.string.talk_teach_saved);
                            loadRecommendMessage();
                        }, e -> {
                            view.setLoadingVisibility(View.GONE);
                            onApiFail(e);
                        })
        );
    }
}
