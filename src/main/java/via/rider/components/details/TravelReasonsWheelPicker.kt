/*
 * Wheel picker for choosing a travel reason. setItems stores the list and fills the adapter with
 * each reason's text. Selecting by position or by value moves the wheel and reports the chosen
 * TravelReasonDetails to the registered listener. Items must be set first: with no list, selection
 * calls do nothing, and with no listener, moves are not reported.
 */
package via.rider.components.details

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import io.reactivex.Observable
import via.rider.components.timepicker.WheelPicker
import via.rider.components.timepicker.WheelPickerAdapter
import via.rider.frontend.entity.ride.TravelReasonDetails
import warwick.uni.R

class TravelReasonsWheelPicker
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  WheelPicker<TravelReasonDetails>(context, attrs, defStyleAttr) {
  private var items: List<TravelReasonDetails>? = null
  private var listener: OnTravelReasonSelectedListener? = null

  fun interface OnTravelReasonSelectedListener {
    fun onTravelReasonSelected(travelReasonDetails: TravelReasonDetails)
  }

  override fun selectItemAt(position: Int, item: String?) {
    // Positions outside the list, such as -1, are ignored.
    if (this.items != null && position >= 0 && (this.items)!!.size > position) {
      setSelectedItemPosition(position)
      notifyItemChanged(position, item)
    }
  }

  override fun notifyItemChanged(position: Int, item: String?) {
    if ((this.items == null) || (listener == null)) return

    // The item text argument is unused, and the position is not range-checked here. Callers must
    // pass an index that exists in the list.
    listener!!.onTravelReasonSelected((this.items)!![position])
  }

  override fun getItemText(value: TravelReasonDetails): String {
    // Every item must have travelReasonText set; a null value makes this method, and so setItems,
    // throw.
    return value.travelReasonText!!
  }

  override fun getCurrentTimeText(): String? {
    return null
  }

  override fun getDefaultItemPosition(): Int {
    return 0
  }

  fun getSelectedItem(): TravelReasonDetails? {
    return if ((this.items != null) && (currentItemPosition >= 0) && ((this.items)!!.size > currentItemPosition)) {
      (this.items)!![currentItemPosition]
    } else {
      null
    }
  }

  fun setDefaultSelection(currentSelection: TravelReasonDetails?) {
    if (this.items != null && currentSelection != null && this.items!!.isNotEmpty()) {
      for (travelReason in items!!) {
        // Matching uses equals, so an equal copy of a listed reason selects it, and the first
        // match wins.
        if (currentSelection == travelReason) {
          selectItemAt((this.items)!!.indexOf(travelReason), getItemText(travelReason))
          return
        }
      }
    }

    // if not found select the default item
    selectItemAt(defaultItemPosition, "")
  }

  fun setItems(items: List<TravelReasonDetails>) {
    this.items = items
    adapter = WheelPickerAdapter<TravelReasonDetails>()
    // blockingGet returns at once, because fromIterable over an in-memory list runs synchronously
    // on the calling thread.
    adapter!!.setData(
      Observable.fromIterable(items)
        .map { this.getItemText(it) }
        .toList()
        .blockingGet()
    )
    setAdapter(adapter as WheelPickerAdapter<TravelReasonDetails>?)
  }

  fun setOnTravelReasonSelectionListener(listener: OnTravelReasonSelectedListener) {
    this.listener = listener
  }

  fun setSelectedItem(currentSelection: TravelReasonDetails?) {
    setDefaultSelection(currentSelection)
  }

  override fun setSelectedItemContentDescription(item: String?) {
    // Empty or null text leaves the previous description in place. Otherwise the description
    // combines the item text with the adapter's total item count.
    if (!TextUtils.isEmpty(item)) {
      importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
      this.contentDescription =
        resources.getString(
          R.string.talkback_wheel_picker_item_description,
          item,
          adapter!!.count()
        )
    }
  }
}
