/*
 * Keeps shownCountries in step with the adapter rows, so a tapped position maps straight back to
 * its Country. The query field re-filters both on every text change, and the first unfiltered pass
 * sets the starting selection.
 */
package via.rider.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import via.rider.configurations.Country
import via.rider.util.CountryUtils
import warwick.uni.R

/**
 * Lets the rider pick the country of a phone number. Callers start it for a result with the
 * current country under [EXTRA_ORIGINAL_COUNTRY]; the chosen country comes back under
 * [EXTRA_SELECTED_COUNTRY] with RESULT_OK. Back leaves the result cancelled.
 */
class CountrySearchActivity : RiderActivity() {

    /**
     * Loaded lazily on first use, which happens in the first show("") call in onCreate.
     */
    private val allCountries: List<Country> by lazy { CountryUtils.getCountries(this) }
    private var shownCountries: List<Country> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_country_search)
        val originalCountry = intent.getSerializableExtra(EXTRA_ORIGINAL_COUNTRY) as? Country
        val list = findViewById<ListView>(R.id.country_search_list)!!
        val query = findViewById<EditText>(R.id.country_search_query)!!
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1)
        list.adapter = adapter

        fun show(text: String) {
            // A blank query keeps every country. Otherwise the trimmed text must appear in the
            // name (ignoring case) or in the phone code; for example, typing "44" keeps every
            // country whose code contains 44.
            shownCountries = allCountries.filter { country ->
                text.isBlank() ||
                    country.name.contains(text.trim(), ignoreCase = true) ||
                    country.phoneCode.contains(text.trim())
            }
            adapter.clear()
            adapter.addAll(shownCountries.map { "${it.name} (+${it.phoneCode})" })
            adapter.notifyDataSetChanged()
        }

        show("")
        // The list opens at the country the caller had selected.
        originalCountry?.let { original ->
            val index = shownCountries.indexOfFirst { it.iso == original.iso }
            if (index >= 0) list.setSelection(index)
        }
        query.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                show(s?.toString().orEmpty())
            }
        })
        list.setOnItemClickListener { _, _, position, _ ->
            val country = shownCountries.getOrNull(position) ?: return@setOnItemClickListener
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SELECTED_COUNTRY, country))
            finish()
        }
    }

    companion object {
        const val EXTRA_ORIGINAL_COUNTRY = "original.country.extra"
        const val EXTRA_SELECTED_COUNTRY = "result.selected.country.extra"
    }
}
