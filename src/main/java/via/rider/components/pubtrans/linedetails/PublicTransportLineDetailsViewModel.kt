package via.rider.components.pubtrans.linedetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import via.rider.features.city.CityManagerProvider
import via.rider.frontend.entity.ride.PublicTransportTimetableItem
import via.rider.frontend.response.GetLineInfoResponse
import via.rider.infra.frontend.repository.core.Resource
import via.rider.repository.repository.RepositoriesContainer
import via.rider.uimodel.LineInfoQuery

/**
 * The details of the line of one timetable departure: its stops with their times, loaded with
 * [LineInfoRepository] for that departure and reloaded on each refresh.
 */
class PublicTransportLineDetailsViewModel : LineDetailsViewModel() {

    override val loadingState = MutableLiveData<Boolean>()
    val lineInfo = MediatorLiveData<Resource<GetLineInfoResponse>>()
    private val repository = LineInfoRepository()
    private var item: PublicTransportTimetableItem? = null
    private var currentSource: LiveData<Resource<GetLineInfoResponse>>? = null

    fun load(item: PublicTransportTimetableItem) {
        this.item = item
        onRefresh()
    }

    /**
     * The query's fields go out positionally as the request's departure time and stop sequence, so
     * the departure's time (seconds) and its stop's place in the line fill them.
     */
    override fun onRefresh() {
        val item = item ?: return
        val resource = repository.createResource(
            RepositoriesContainer.getInstance().accountRepository.credentials.orElse(null),
            CityManagerProvider.get().cityId,
            clientDetails,
            LineInfoQuery(item.lineId, item.fromTimestamp, item.stopSequenceInLine)
        )
        val source = repository.toLiveData(resource)
        currentSource?.let { lineInfo.removeSource(it) }
        currentSource = source
        lineInfo.addSource(source) { lineInfo.value = it }
    }
}
