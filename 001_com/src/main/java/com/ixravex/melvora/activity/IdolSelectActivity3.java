/*
 * Serves as the passive view for IdolSelectPresenter. Click handlers, list item clicks, the search
 * key, scrolling and keyboard changes are forwarded to the presenter, which calls back the
 * IdolSelectView methods to change texts, images, visibilities and which of three adapters the
 * single RecyclerView shows. initViews must run before any of these callbacks, because it creates
 * the layout manager, hands it and the adapters to the presenter, registers the listeners and only
 * then calls load(true). onDestroy removes the layout listener before notifying the presenter.
 */
package com.ixravex.melvora.activity;

import android.graphics.Rect;
import android.os.Build;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.i_2;
import com.ixravex.melvora.activity.adapter.IdolListAdapter;
import com.ixravex.melvora.activity.adapter.ItemClickListener;
import com.ixravex.melvora.activity.presenter.impl.IdolSelectPresenter;
import com.ixravex.melvora.activity.view.IdolSelectView;
import com.ixravex.melvora.internal.rv.NpaLinearLayoutManager;
import com.ixravex.melvora.view.ProgressView;
import com.ixravex.melvora.view.TutorialProgressBar;

public class IdolSelectActivity3 extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener, IdolSelectView {

    RelativeLayout rootLayout;
    RelativeLayout contentLayout;
    RelativeLayout searchLayout;
    RelativeLayout resultLayout;
    RelativeLayout headerLayout;
    EditText searchEditText;
    TextView titleText;
    TextView subtitleText;
    RecyclerView recyclerView;
    TextView headerText;
    TutorialProgressBar progressBar;
    TextView hintText;
    EditText inputEditText;
    TextView actionText;
    TextView secondaryActionText;
    ImageView firstImage;
    ImageView secondImage;
    ImageView thirdImage;
    ImageView fourthImage;
    ImageView fifthImage;
    ImageView sixthImage;
    ProgressView loadingView;

    /**
     * Receives every forwarded action; initViews dereferences it first, so it must already be set
     * when initViews runs.
     */
    IdolSelectPresenter presenter;
    /**
     * Only one of these three adapters is attached to recyclerView at a time; the show*List
     * methods swap them.
     */
    IdolListAdapter primaryAdapter;
    IdolListAdapter secondaryAdapter;
    IdolListAdapter tertiaryAdapter;

    InputMethodManager inputMethodManager;

    /**
     * Created in initViews; scrollToTop and updateHeaderPosition dereference it, so they must not
     * be reached before initViews.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Reused on every layout pass so onGlobalLayout does not allocate a new Rect each time.
     */
    private Rect visibleFrame = new Rect();

    void onSearchOpenClick() {
        presenter.openSearch();
    }

    void onSearchCloseClick() {
        presenter.closeSearch();
    }

    void onSearchClearClick() {
        presenter.clearSearch();
    }

    void onOverlayClick() {
        // Intentionally does nothing.
    }

    void onInputOpenClick() {
        presenter.openInput();
    }

    void onInputCancelClick() {
        presenter.closeInput();
    }

    @Override
    public void setHintText(CharSequence hintText) {
        // Each view callback checks isFinishing() like this one, so presenter calls that arrive
        // after finish() has been called change no views.
        if (!isFinishing()) {
            this.hintText.setText(hintText);
        }
    }
    @Override
    public void setSearchText(CharSequence searchText) {
        if (!isFinishing()) {
            searchEditText.setText(searchText);
        }
    }

    @Override
    public void setTitleText(CharSequence titleText) {
        if (!isFinishing()) {
            this.titleText.setText(titleText);
        }
    }

    @Override
    public void setSubtitleText(CharSequence subtitleText) {
        if (!isFinishing()) {
            this.subtitleText.setText(subtitleText);
        }
    }

    @Override
    public void setHeaderVisibility(int visibility) {
        if (!isFinishing()) {
            headerLayout.setVisibility(visibility);
        }
    }

    @Override
    public void setActionTextColor(int color) {
        if (!isFinishing()) {
            actionText.setTextColor(color);
        }
    }

    @Override
    public void setSecondaryActionTextColor(int color) {
        if (!isFinishing()) {
            secondaryActionText.setTextColor(color);
        }
    }

    @Override
    public void setInputText(CharSequence inputText) {
        if (!isFinishing()) {
            inputEditText.setText(inputText);
        }
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        if (!isFinishing()) {
            loadingView.setVisibility(visibility);
        }
    }

    @Override
    public void setContentVisibility(int visibility) {
        if (!isFinishing()) {
            contentLayout.setVisibility(visibility);
        }
    }

    @Override
    public void setTitleVisibility(int visibility) {
        if (!isFinishing()) {
            titleText.setVisibility(visibility);
        }
    }

    @Override
    public void setSubtitleVisibility(int visibility) {
        if (!isFinishing()) {
            subtitleText.setVisibility(visibility);
        }
    }

    @Override
    public void setThirdImage(int imageRes) {
        if (!isFinishing()) {
            // Each image setter passes the resource id through the same i_2 chain, built from the
            // application context rather than the activity, ending at its own ImageView.
            i_2.b(getApplicationContext()).i().a(imageRes).a(thirdImage);
        }
    }
    @Override
    public void setFourthImage(int imageRes) {
        if (!isFinishing()) {
            i_2.b(getApplicationContext()).i().a(imageRes).a(fourthImage);
        }
    }

    @Override
    public void setFifthImage(int imageRes) {
        if (!isFinishing()) {
            i_2.b(getApplicationContext()).i().a(imageRes).a(fifthImage);
        }
    }

    @Override
    public void setSixthImage(int imageRes) {
        if (!isFinishing()) {
            i_2.b(getApplicationContext()).i().a(imageRes).a(sixthImage);
        }
    }

    @Override
    public void setFirstImage(int imageRes) {
        if (!isFinishing()) {
            i_2.b(getApplicationContext()).i().a(imageRes).a(firstImage);
        }
    }

    @Override
    public void setSecondImage(int imageRes) {
        if (!isFinishing()) {
            i_2.b(getApplicationContext()).i().a(imageRes).a(secondImage);
        }
    }

    @Override
    public void setProgress(float progress) {
        if (!isFinishing()) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void showPrimaryList() {
        if (!isFinishing()) {
            // Swapping the adapter replaces the whole list content while the same layout manager
            // stays attached.
            recyclerView.setAdapter(primaryAdapter);
        }
    }

    @Override
    public void showSecondaryList() {
        if (!isFinishing()) {
            recyclerView.setAdapter(secondaryAdapter);
        }
    }

    @Override
    public void showTertiaryList() {
        if (!isFinishing()) {
            recyclerView.setAdapter(tertiaryAdapter);
        }
    }

    @Override
    public void scrollToTop() {
        if (!isFinishing()) {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void updateHeaderPosition() {
        if (!isFinishing()) {
            // Child 0 is the topmost laid-out row, not necessarily adapter position 0; on an empty
            // list it is null and the header stays where it is.
            View view = layoutManager.getChildAt(0);
            if (view != null) {
                float y = ViewCompat.getY(view);
                float ty = ViewCompat.getY(headerText);

                // The header follows the top row until headerText would pass above the top edge,
                // then pins so headerText sits at 0; for example y = -50 and ty = 30 gives -20 <
                // 0, so the header moves to -30, while y = -10 gives 20 and the header moves to
                // -10.
                ViewCompat.setY(headerLayout, y + ty < 0 ? -ty : y);
            }
        }
    }

    @Override
    public void resetHeaderPosition() {
        if (!isFinishing()) {
            // Animates back over 100 ms only when the header is actually offset, so repeated calls
            // at 0 start no animation.
            if (ViewCompat.getY(headerLayout) != 0) {
                ViewCompat.animate(headerLayout).y(0).setDuration(100L).start();
            }
        }
    }

    void onInputSubmitClick() {
        // getText() returns the field's live Editable, not a String snapshot.
        presenter.submitInput(inputEditText.getText());
    }

    void onInputLayoutClick() {
        // Intentionally does nothing.
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling never runs; whether the activity
        // closes is up to the presenter.
        presenter.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // removeOnGlobalLayoutListener exists only from API 16, so older devices fall back to the
        // deprecated removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Without this removal onGlobalLayout, which has no isFinishing guard, could keep
            // calling the presenter after destruction.
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        presenter.onDestroy();
    }

    @Override
    public void onGlobalLayout() {
        // Fills visibleFrame with the part of the window not covered by system UI such as the soft
        // keyboard.
        rootLayout.getWindowVisibleDisplayFrame(visibleFrame);

        // With a root height of 1920 and a frame bottom of 1100 the difference is 820, above the
        // 288 threshold, so the keyboard counts as shown; a bottom of 1800 gives 120 and counts as
        // hidden.
        final int heightDiff = rootLayout.getRootView().getHeight() - visibleFrame.bottom;

        // The soft keyboard is treated as shown when it covers more than this share of the root view.
        final double percent = 0.15;
        // This runs on every layout pass, so the presenter receives repeated shown or hidden calls
        // without any change in state.
        if (heightDiff > (rootLayout.getRootView().getHeight() * percent)) {
            presenter.onKeyboardShown();
        } else {
            presenter.onKeyboardHidden();
        }
    }
    @Override
    public void showHeader() {
        if (!isFinishing()) {
            searchLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSearchResult() {
        if (!isFinishing()) {
            // Focus is cleared before the content layout is hidden, so the search field does not
            // keep it.
            searchEditText.clearFocus();
            contentLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showContent() {
        if (!isFinishing()) {
            contentLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showResult() {
        if (!isFinishing()) {
            searchLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideKeyboard() {
        if (!isFinishing()) {
            // Any token of this window would do; the search field's is used, with no extra flags.
            inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }

    void onNextClick() {
        presenter.next();
    }

    void initViews() {
        // Vertical and not reversed, so position 0 is at the top, matching scrollToTop.
        layoutManager = new NpaLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

        // The presenter gets the same layout manager the RecyclerView uses, so both see the same
        // scroll positions.
        presenter.init(this, layoutManager);

        // Each adapter is passed as both arguments of its setter.
        presenter.setPrimary(primaryAdapter, primaryAdapter);
        presenter.setSecondary(secondaryAdapter, secondaryAdapter);
        presenter.setTertiary(tertiaryAdapter, tertiaryAdapter);

        recyclerView.setLayoutManager(layoutManager);
        // The primary list is shown first, the same state showPrimaryList sets.
        recyclerView.setAdapter(primaryAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Called for every scroll step; dx and dy are ignored and the presenter decides
                // what to do, such as moving the header.
                presenter.onScrolled();
            }
        });

        primaryAdapter.setOnItemClickListener(new ItemClickListener<IdolListAdapter.IdolItem>() {
            @Override
            public void onItemClick(IdolListAdapter.IdolItem item) {
                presenter.onItemClick(item);
            }
        });

        secondaryAdapter.setOnItemClickListener(new ItemClickListener<IdolListAdapter.IdolItem>() {
            @Override
            public void onItemClick(IdolListAdapter.IdolItem item) {
                presenter.onItemClick(item);
            }
        });

        tertiaryAdapter.setOnItemClickListener(new ItemClickListener<IdolListAdapter.IdolItem>() {
            @Override
            public void onItemClick(IdolListAdapter.IdolItem item) {
                // Tertiary items go to a separate presenter method, while primary and secondary
                // items share onItemClick.
                presenter.onTertiaryItemClick(item);
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false for any other IME action leaves it to the default handling; only
                // the search action is consumed.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }

                presenter.search(v.getText());

                return true;
            }
        });

        // Registered after the adapters and listeners are set, so keyboard events reach a fully
        // initialised presenter; onDestroy removes it again.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // Loading is started last, once the presenter holds the view, layout manager and all three
        // adapters.
        presenter.load(true);
    }
}
