/*
 * Shows the ride history as a RecyclerView fed by HistoryListViewModel's observed state. onCreate
 * wires the list, adds a scroll listener that asks for more pages, and adds an observer that
 * passes each state to render. render copies the state's aggregated rows into HistoryAdapter,
 * toggles the progress bar and error text, and starts RideHistoryDetailsActivity when a Ready
 * state carries a details entity not yet shown. A row tap goes to the view model, and its answer
 * comes back through that same render path. The view model outlives recreation, so the first page
 * loads only on a fresh start.
 */
package via.rider.features.history.list.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import via.rider.features.history.GetHistoryEventLogoInfoUseCase;
import via.rider.features.history.details.RideHistoryDetailsActivity;
import via.rider.features.history.list.domain.RideHistoryDetailsEntity;
import via.rider.features.history.list.domain.RideHistoryPaymentEntity;
import warwick.uni.R;

/**
 * The ride history list: pages through the rider's payment events with HistoryListViewModel
 * and opens RideHistoryDetailsActivity for the row the rider taps.
 */
public class HistoryActivity extends HistoryBaseActivity {

    /**
     * onBindViewHolder dereferences this field for every row's icon, so it must be set before the
     * first row binds.
     */
    GetHistoryEventLogoInfoUseCase logoInfoUseCase;

    private HistoryListViewModel viewModel;
    /**
     * The adapter is an inner class, so its click handler and binder can reach viewModel and
     * logoInfoUseCase.
     */
    private final HistoryAdapter adapter = new HistoryAdapter();
    private ProgressBar progressBar;
    private TextView errorView;
    /**
     * Holds the details entity last sent to the details screen. render compares against it by
     * reference, so a new but equal entity would open the screen again.
     */
    private RideHistoryDetailsEntity shownDetails;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ride_history;
    }

    @Override
    public int getToolbarResId() {
        return R.id.toolbar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressBar = findViewById(R.id.history_progress);
        errorView = findViewById(R.id.history_error);
        RecyclerView list = findViewById(R.id.history_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The next page is requested once the last row shows, unless a page is loading.
                if (dy > 0 && !(viewModel.getGetState().getValue() instanceof RideHistoryListState.RideHistoryListStateLoaded)
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    // The request goes through the view model, which appends the next page to the
                    // aggregated items that render then shows.
                    viewModel.loadRideHistoryList();
                }
            }
        });
        // The provider returns the same view model after a configuration change, with its last
        // state kept.
        viewModel = new ViewModelProvider(this).get(HistoryListViewModel.class);
        if (savedInstanceState != null && viewModel.getGetState().getValue() instanceof RideHistoryListState.RideHistoryListStateReady) {
            // The retained details entity was already opened before the screen was recreated.
            shownDetails = ((RideHistoryListState.RideHistoryListStateReady) viewModel.getGetState().getValue()).getRideHistoryDetailsEntity();
        }
        // The observer is registered after shownDetails is restored, so replaying a kept Ready
        // state does not reopen the details screen.
        viewModel.getGetState().observe(this, this::render);
        // After recreation the kept state is rendered by the observer, so no new first-page
        // request is made.
        if (savedInstanceState == null) {
            viewModel.loadRideHistoryList();
        }
    }

    private void render(RideHistoryListState state) {
        // Every state carries the full aggregated list, so the adapter replaces its rows rather
        // than appending.
        adapter.setItems(state.getAggregatedItems());
        // The progress bar shows only in the Loaded state, the same state the scroll listener
        // treats as a page in flight.
        progressBar.setVisibility(state instanceof RideHistoryListState.RideHistoryListStateLoaded ? View.VISIBLE : View.GONE);
        if (state instanceof RideHistoryListState.RideHistoryListStateError) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(((RideHistoryListState.RideHistoryListStateError) state).getErrorMessage());
        } else {
            errorView.setVisibility(View.GONE);
        }
        if (state instanceof RideHistoryListState.RideHistoryListStateReady) {
            RideHistoryListState.RideHistoryListStateReady ready = (RideHistoryListState.RideHistoryListStateReady) state;
            // Each details entity opens the details screen once; later states carry it on.
            if (ready.getRideHistoryDetailsEntity() != null && ready.getRideHistoryDetailsEntity() != shownDetails) {
                // Recording the entity before startActivity keeps any later Ready state with the
                // same entity from launching a second screen.
                shownDetails = ready.getRideHistoryDetailsEntity();
                Intent intent = new Intent(this, RideHistoryDetailsActivity.class);
                // Sent as a Serializable extra, which RideHistoryDetailsEntity and the row types
                // it holds all implement.
                intent.putExtra(RideHistoryDetailsActivity.EXTRA_RIDE_DETAILS, shownDetails);
                startActivity(intent);
            }
        }
    }

    private final class HistoryAdapter extends RecyclerView.Adapter<HistoryViewHolder> {
        private final List<RideHistoryPaymentEntity> items = new ArrayList<>();

        void setItems(List<RideHistoryPaymentEntity> newItems) {
            items.clear();
            items.addAll(newItems);
            // A full redraw follows every state change, including states that only toggle the
            // error or the progress bar.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ride_history, parent, false);
            return new HistoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
            RideHistoryPaymentEntity item = items.get(position);
            holder.title.setText(item.getTitle());
            holder.amount.setText(item.getAmount());
            // The icon resource comes from the logo use case for each row's entity.
            holder.icon.setImageResource(logoInfoUseCase.getHistoryEventLogoInfo(item).getResourceId());
            // The tap result is not handled here: the view model answers with a Ready state, and
            // render opens the details from it.
            holder.itemView.setOnClickListener(v -> viewModel.getRideHistoryDetails(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Caches the three row views, so binding does not search the row layout again.
     */
    private static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView amount;
        final android.widget.ImageView icon;

        HistoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.history_item_title);
            amount = itemView.findViewById(R.id.history_item_amount);
            icon = itemView.findViewById(R.id.history_item_icon);
        }
    }
}
