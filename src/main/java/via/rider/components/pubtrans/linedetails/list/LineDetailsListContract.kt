package via.rider.components.pubtrans.linedetails.list

import via.rider.frontend.entity.ride.LineStop
import via.rider.frontend.entity.ride.PublicTransportTimetableItem
import via.rider.frontend.response.GetLineInfoResponse

/**
 * The stop list of the line details screen: what the list shows and whom it tells about a tapped
 * stop.
 */
interface LineDetailsListContract {

    /** Told when the rider taps a stop of the line. */
    fun interface ItemClickListener {
        fun onItemClick(stop: LineStop, position: Int)
    }

    interface View {
        /**
         * Shows the stops of [lineInfo] (none when it is null) with their departure times in
         * [timeZone]; [item] is the timetable entry of the line.
         */
        fun setLineInfo(lineInfo: GetLineInfoResponse?, timeZone: String?, item: PublicTransportTimetableItem)

        fun setItemClickListener(itemClickListener: ItemClickListener?)
    }
}
