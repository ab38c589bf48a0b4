package com.ixravex.melvora;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixravex.melvora.data.StoreItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older store's item screen opens with its layout and hands the chosen quantity to the purchase page. */
@RunWith(RobolectricTestRunner.class)
public class StoreOldTest {

    @Test
    public void itemScreenOpensThePurchasePageWithTheQuantity() throws Exception {
        TestEnv.server();
        StoreItem item = new StoreItem();
        item.setName("Light stick");
        item.setPrice("300");
        item.setPurchasable(true);
        Intent intent = StoreItemActivity_.intentFor(RuntimeEnvironment.getApplication()).item(item).get();

        StoreItemActivity_ screen = Robolectric.buildActivity(StoreItemActivity_.class, intent).setup().get();
        assertEquals("Light stick", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        screen.findViewById(R.id.quantity_plus).performClick();
        assertEquals("2", ((TextView) screen.findViewById(R.id.quantity)).getText().toString());
        screen.findViewById(R.id.purchase).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StorePurchaseActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("quantity", 0));
    }
}
