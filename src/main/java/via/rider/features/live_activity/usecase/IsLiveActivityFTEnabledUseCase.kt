package via.rider.features.live_activity.usecase

/**
 * Whether trip pushes are shown as a live trip notification. The answer comes from the feature
 * toggle reader given at construction; without one the feature is off.
 */
class IsLiveActivityFTEnabledUseCase(
    private val readToggle: () -> Boolean? = { null },
) {
    operator fun invoke(): Boolean = readToggle() == true
}
