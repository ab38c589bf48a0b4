/*
 * List row that shows one CustomMessage's text and reports taps on its delete control to an
 * optional listener. CustomMessageListView_ wires the tap to delete(). bind should run first so
 * that item holds the message to report.
 */
package com.ixravex.melvora.fragment.adapter.item;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.rv.OnItemClickListener;
import com.ixravex.melvora.model.message.CustomMessage;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.custom_message_list_item)
public class CustomMessageListView extends ConstraintLayout {
    @ViewById
    TextView message;
    /**
     * May stay null; delete taps are then ignored.
     */
    private OnItemClickListener<CustomMessage> onDeleteClickListsner;
    private CustomMessage item;

    public CustomMessageListView(Context context) {
        super(context);
    }

    public void setOnDeleteClickListsner(OnItemClickListener<CustomMessage> onDeleteClickListsner) {
        this.onDeleteClickListsner = onDeleteClickListsner;
    }

    /**
     * Keeps the bound message so the delete callback returns the same object. Rebinding a recycled
     * row replaces it.
     */
    public void bind(CustomMessage item) {
        this.item = item;
        this.message.setText(item.getMessage());
    }
    
    @Click
    void delete() {
        // Hands over the last bound item, or null if bind was never called.
        Optional.ofNullable(onDeleteClickListsner).ifPresent(listener -> listener.onItemClick(item));
    }
}
