/*
 * Builds its layout in code: a search field above a list, driven by FavoritePickerViewModel. Each
 * text change goes to the view model as the query. The view model's results flow, collected while
 * the screen is started, replaces the list contents. Picking a non-header row echoes the launch
 * extras back with the chosen suggestion and finishes; FavoritePickerResult reads those extras to
 * store the favourite.
 */
package via.rider.activities.favorite.search

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import via.rider.model.SerializableSuggestion
import via.rider.model.SuggestionType
import via.rider.repository.repository.RepositoriesContainer
import via.rider.util.LocationProviderInstance
import warwick.uni.R

/**
 * Picks the address of a favourite place (home, work or a custom place): a search field over the
 * recent searches, POIs and Google suggestions of [FavoritePickerViewModel]. The chosen suggestion
 * goes back to the caller as [EXTRA_SELECTED_SUGGESTION], together with the favourite action and
 * address type the picker was opened with.
 */
class FavoritePickerActivity : AppCompatActivity() {

    private lateinit var viewModel: FavoritePickerViewModel
    private val resultsAdapter = ResultsAdapter { onSuggestionSelected(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider keeps the view model across configuration changes, so the factory only runs
        // when none exists yet for this activity.
        viewModel = ViewModelProvider(this, viewModelFactory())[FavoritePickerViewModel::class.java]

        // 16 dp converted to pixels for the screen density, for example 32 px at density 2.0; the
        // bottom padding is left at 0.
        val padding = dp(16f)
        val queryField = EditText(this).apply {
            setSingleLine()
            hint = getString(R.string.favorite_picker_search_hint)
            // A favourite opened from the suggestions bar starts from its current name.
            (intent.getSerializableExtra(EXTRA_FAVORITE) as? via.rider.model.SerializableFavorite)
                ?.displayName?.let { setText(it) }
        }
        val resultsList = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@FavoritePickerActivity)
            adapter = resultsAdapter
        }
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, 0)
            addView(queryField, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // A height of 0 with weight 1 lets the list take all the height left under the field.
            addView(resultsList, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        setContentView(root)

        // Attached after the field was prefilled, so the initial text does not reach the view
        // model through this watcher.
        queryField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel.setQuery(s?.toString().orEmpty())
            }
        })
        // Sends the starting text (the favourite's name, or empty) once, so results for it appear
        // without the user typing.
        viewModel.setQuery(queryField.text.toString())

        lifecycleScope.launch {
            // Collection stops when the screen stops and starts again on each start, so the list
            // does not update while the screen is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.resultsFlow.collect { result ->
                    when (result) {
                        is SearchResult.LoadedResults -> resultsAdapter.submit(result.results)
                        is SearchResult.Error -> resultsAdapter.submit(emptyList())
                        // An error and the idle state both clear the list instead of keeping
                        // earlier results.
                        SearchResult.Idle -> resultsAdapter.submit(emptyList())
                    }
                }
            }
        }
    }

    private fun onSuggestionSelected(suggestion: SerializableSuggestion) {
        // The launch extras are echoed back, with 0 or false when they were absent, so the caller
        // gets the action and address type it opened the picker with.
        val data = Intent()
            .putExtra(EXTRA_SELECTED_SUGGESTION, suggestion)
            .putExtra(EXTRA_FAVORITE_ACTION, intent.getIntExtra(EXTRA_FAVORITE_ACTION, 0))
            .putExtra(EXTRA_FAVORITE_ADDRESS_TYPE, intent.getIntExtra(EXTRA_FAVORITE_ADDRESS_TYPE, 0))
            .putExtra(EXTRA_START_FROM_SUGGESTIONS_BAR, intent.getBooleanExtra(EXTRA_START_FROM_SUGGESTIONS_BAR, false))
        // Added only when present, so a newly created favourite comes back without EXTRA_FAVORITE
        // and FavoritePickerResult gives it a new id.
        intent.getSerializableExtra(EXTRA_FAVORITE)?.let { data.putExtra(EXTRA_FAVORITE, it) }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Ignores the requested class and always builds a FavoritePickerViewModel, hence the unchecked
     * cast. The address history, location provider and suggestion use cases come from global
     * holders and the application entry point.
     */
    private fun viewModelFactory() = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FavoritePickerViewModel(
                RepositoriesContainer.getInstance().addressHistoryRepository,
                LocationProviderInstance.getInstance(),
                FavoritePickerEntryPoint.get(this@FavoritePickerActivity).suggestionsListViewModelUseCases(),
            ) as T
    }

    /**
     * Converts density-independent pixels to pixels, dropping any fraction.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    /** One row per suggestion; header rows are bold and cannot be picked. */
    private class ResultsAdapter(
        private val onClick: (SerializableSuggestion) -> Unit,
    ) : RecyclerView.Adapter<ResultsAdapter.Holder>() {
        private var items: List<SerializableSuggestion> = emptyList()

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        fun submit(results: List<SerializableSuggestion>) {
            items = results
            // Rebinds every row, since the new list is not diffed against the old one.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12f, parent.resources.displayMetrics
            ).toInt()
            val text = TextView(parent.context).apply {
                setPadding(0, padding, 0, padding)
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            return Holder(text)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val suggestion = items[position]
            if (suggestion.isHeader) {
                // The history header gets its own title; any other header type gets the
                // suggestions title.
                holder.text.setText(
                    if (suggestion.suggestionType == SuggestionType.SUGGESTION_TYPE_HEADER_HISTORY) R.string.favorite_picker_header_history
                    else R.string.favorite_picker_header_suggestions
                )
                // Typeface and click listener are reset in both branches because a recycled row
                // may last have shown the other kind of row.
                holder.text.setTypeface(null, Typeface.BOLD)
                holder.text.setOnClickListener(null)
            } else {
                val address = suggestion.serializableFavorite
                // The display name wins over the full address; with neither, the row is blank.
                holder.text.text = address?.displayName ?: address?.fullAddress
                holder.text.setTypeface(null, Typeface.NORMAL)
                holder.text.setOnClickListener { onClick(suggestion) }
            }
        }
    }

    companion object {
        /**
         * These keys are shared with FavoritePickerResult, which reads the selected suggestion,
         * the edited favourite and the address type back from the result.
         */
        const val EXTRA_FAVORITE_ACTION = "extra.favorite.action"
        const val EXTRA_FAVORITE_ADDRESS_TYPE = "extra.favorite.address.type"
        const val EXTRA_START_FROM_SUGGESTIONS_BAR = "extra.start.from.suggestions.bar"
        const val EXTRA_FAVORITE = "extra.favorite"
        const val EXTRA_SELECTED_SUGGESTION = "extra.favorite.selected.suggestion"
    }
}
