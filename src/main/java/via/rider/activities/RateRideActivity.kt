/*
 * Opens the rating and tipping screen for the ride parcel passed in the intent, and closes at once
 * when the parcel is missing. The view model is loaded with the parcel. Its live data fill the tip
 * title and the tip radio buttons, close the screen once the feedback is sent, and show any error.
 * Submit sends the star rating, the trimmed comment (or null) and the index of the chosen tip.
 * Leaving by the close button or by back cancels through the view model before finishing.
 */
package via.rider.activities

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import via.rider.features.feedback.FeedbackViewModel
import via.rider.model.RideFeedbackParcel
import warwick.uni.R

/**
 * The rating and tipping screen of the ride in [EXTRA_RIDE_FEEDBACK_PARCEL], opened from
 * the map when the heartbeat names a ride that asks for feedback. [FeedbackViewModel] sends the
 * rating and the tip; closing the screen passes the ride over.
 */
class RateRideActivity : RiderBaseActivity() {

    private lateinit var viewModel: FeedbackViewModel

    override fun getLayoutResId(): Int = R.layout.activity_rate_ride

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With as?, a missing extra or one of another type gives null, so the screen finishes
        // before any view model is made.
        val parcel = intent.getSerializableExtra(EXTRA_RIDE_FEEDBACK_PARCEL) as? RideFeedbackParcel
        if (parcel == null) {
            finish()
            return
        }
        viewModel = ViewModelProvider(this)[FeedbackViewModel::class.java]
        viewModel.load(parcel)
        val stars = findViewById<RatingBar>(R.id.rateRideStars)!!
        val comment = findViewById<EditText>(R.id.rateRideComment)!!
        val tipTitle = findViewById<TextView>(R.id.rateRideTipTitle)!!
        val tips = findViewById<RadioGroup>(R.id.rateRideTips)!!
        val submit = findViewById<View>(R.id.rateRideSubmit)!!
        // The listener fires only on changes, so the next line sets the starting state; a rating
        // of 0 keeps submit disabled.
        stars.setOnRatingBarChangeListener { _, rating, _ -> submit.isEnabled = rating > 0 }
        submit.isEnabled = stars.rating > 0
        viewModel.getTipTitle().observe(this) { title ->
            tipTitle.text = title
            // A null title hides the title view instead of leaving it empty.
            tipTitle.visibility = if (title == null) View.GONE else View.VISIBLE
        }
        viewModel.getTipOptions().observe(this) { options ->
            tips.removeAllViews()
            // Each button's tag is its index in the options list, which submit reads back as the
            // tip.
            options.forEachIndexed { index, option ->
                tips.addView(RadioButton(this).apply { id = View.generateViewId(); text = option; tag = index })
            }
        }
        viewModel.getSent().observe(this) { if (it) finish() }
        viewModel.getError().observe(this) { error -> error?.let { showFailure(it) } }
        submit.setOnClickListener {
            // With nothing checked, the id is View.NO_ID, the lookup gives null, and the tip is
            // null.
            val tip = tips.findViewById<View>(tips.checkedRadioButtonId)?.tag as? Int
            // toInt truncates, so a rating of 3.5 is sent as 3; a blank comment becomes null.
            viewModel.submit(stars.rating.toInt(), comment.text.toString().trim().ifEmpty { null }, tip)
        }
        findViewById<View>(R.id.rateRideClose)!!.setOnClickListener { close() }
        // Back does the same as the close button: cancel, then finish.
        onBackPressedDispatcher.addCallback(this) { close() }
    }

    private fun close() {
        viewModel.cancel()
        finish()
    }

    companion object {
        const val EXTRA_RIDE_FEEDBACK_PARCEL = "extra_ride_feedback_parcel"
    }
}
