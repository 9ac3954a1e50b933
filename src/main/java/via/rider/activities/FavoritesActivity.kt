/*
 * Observes the favourites repository's flow as LiveData and rebuilds every row on each emission,
 * after getFavorites() starts the load that feeds the flow. A remove button only calls the
 * repository, and the list redraws when the flow emits again. Adding starts FavoritePickerActivity
 * for a result, and FavoritePickerResult.save stores the place it returns.
 */
package via.rider.activities

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.asLiveData
import via.rider.activities.favorite.search.FavoritePickerActivity
import via.rider.activities.favorite.search.FavoritePickerResult
import via.rider.repository.repository.RepositoriesContainer
import warwick.uni.R

/**
 * The side menu's favourites: the rider's saved places, each with its remove button, and
 * adding one through [FavoritePickerActivity], whose chosen place is saved as a favourite.
 */
class FavoritesActivity : RiderBaseActivity() {

    /**
     * This is a getter, so the repository is looked up again on each access rather than kept in a
     * field.
     */
    private val repository get() = RepositoriesContainer.getInstance().favoritesAddressRepository

    override fun getLayoutResId(): Int = R.layout.activity_favorites

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = findViewById<ViewGroup>(R.id.favoritesList)!!
        repository.getFavorites()
        repository.favoritesFlow.asLiveData().observe(this) { favorites ->
            list.removeAllViews()
            favorites.forEach { favorite ->
                list.addView(LinearLayout(this).apply {
                    // A favourite without a display name shows its full address.
                    addView(TextView(this@FavoritesActivity).apply { text = favorite.displayName ?: favorite.fullAddress },
                        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                    addView(Button(this@FavoritesActivity).apply {
                        setText(R.string.favorites_remove)
                        // Each listener captures its own row's favourite.
                        setOnClickListener { repository.removeFavorite(favorite) }
                    })
                })
            }
        }
        findViewById<Button>(R.id.favoritesAdd)!!.setOnClickListener {
            @Suppress("DEPRECATION")
            startActivityForResult(
                Intent(this, FavoritePickerActivity::class.java)
                    .putExtra(FavoritePickerActivity.EXTRA_FAVORITE_ACTION, 0)
                    .putExtra(FavoritePickerActivity.EXTRA_FAVORITE_ADDRESS_TYPE, 0),
                REQUEST_PICK_FAVORITE,
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or another request code saves nothing.
        if (requestCode == REQUEST_PICK_FAVORITE && resultCode == RESULT_OK) FavoritePickerResult.save(this, data)
    }

    companion object {
        private const val REQUEST_PICK_FAVORITE = 5
    }
}
