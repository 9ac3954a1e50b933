/*
 * Adapts a contact support item's actions to a RecyclerView, using the platform's one-line list
 * row. The constructor copies the actions once into the adapter's own list, which getItemCount and
 * onBindViewHolder then read by position. Each bind sets the row's text and a click handler for
 * the action at that position.
 */
package via.rider.adapters.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import via.rider.frontend.entity.support.SupportAction;
import via.rider.frontend.entity.support.account.GooglePayLauncherComponent;

/**
 * Lists the support actions of a contact support item, one row per action showing its title; a
 * tap on a row hands its action to the listener.
 */
public class EmptyInjectionModule extends RecyclerView.Adapter<EmptyInjectionModule.ActionViewHolder> {

    private final LayoutInflater inflater;
    private final List<SupportAction> actions = new ArrayList<>();
    private final PaymentMethodLauncherFactory.OnActionClickListener listener;

    public EmptyInjectionModule(Context context, GooglePayLauncherComponent contactSupportItem,
                                PaymentMethodLauncherFactory.OnActionClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        // A null item, or one without actions, gives an empty adapter with zero rows rather than
        // failing.
        if (contactSupportItem != null && contactSupportItem.getActions() != null) {
            // Copied, so later additions to or removals from the item's own list do not reach the
            // adapter.
            actions.addAll(contactSupportItem.getActions());
        }
    }

    @NonNull
    @Override
    public ActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ActionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ActionViewHolder holder, int position) {
        SupportAction action = actions.get(position);
        holder.title.setText(action.getTitle());
        // Holders are recycled, so the listener is set on every bind to point at the action now
        // shown in the row.
        holder.itemView.setOnClickListener(v -> {
            // Without a listener, taps do nothing.
            if (listener != null) {
                listener.onActionClick(action);
            }
        });
    }

    @Override
    public int getItemCount() {
        return actions.size();
    }

    static class ActionViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ActionViewHolder(@NonNull View itemView) {
            super(itemView);
            // simple_list_item_1 holds one TextView with the id android.R.id.text1, which is the
            // row's title.
            title = itemView.findViewById(android.R.id.text1);
        }
    }
}
