package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;

import com.ixravex.melvora.activity.IdolChangeActivity_;
import com.ixravex.melvora.databinding.IdolChangeEmptyFragmentBinding;
import com.ixravex.melvora.fragment.IdolChangeEmptyFragment;
import com.ixravex.melvora.fragment.IdolChangeEmptyFragment_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiscTest {

    /** The idol change screen's empty page hands its retry and register taps to the screen. */
    @Test
    public void idolChangeEmptyPageForwardsRetryAndRegister() {
        IdolChangeActivity_ screen = Robolectric.buildActivity(IdolChangeActivity_.class).setup().get();
        IdolChangeEmptyFragment page = IdolChangeEmptyFragment_.builder().build();
        List<String> taps = new ArrayList<>();
        page.setOnRetryClickListener(() -> taps.add("retry"));
        page.setOnRegisterClickListener(() -> taps.add("register"));
        screen.getSupportFragmentManager().beginTransaction().replace(R.id.container, page).commitNow();

        IdolChangeEmptyFragmentBinding views = IdolChangeEmptyFragmentBinding.bind(page.getView());
        views.icon.performClick();
        views.register.performClick();
        assertEquals(Arrays.asList("retry", "register"), taps);
    }
}
