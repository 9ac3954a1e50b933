package via.rider.features.splash.usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import via.rider.features.location.usecase.CurrentLocationResolver
import via.rider.features.splash.ui.SplashExitPoint
import via.rider.features.splash.ui.SplashState
import via.rider.features.splash.usecase.data.GetAccountForSplashUseCase
import via.rider.features.splash.usecase.data.GetCityForSplashUseCase
import via.rider.features.splash.usecase.data.GetFeatureTogglesForSplashUseCase
import via.rider.features.splash.usecase.data.GetFlexityReaderConfigForSplashUseCase
import via.rider.features.splash.usecase.data.GetPoiTypesForSplashUseCase
import via.rider.features.splash.usecase.data.GetRiderConfigurationForSplashUseCase
import via.rider.infra.logging.ViaLogger
import via.rider.model.ProposalDeeplink

/**
 * Loads what the app needs before leaving the splash: Flexity Reader settings (and with them the
 * force-update check), feature toggles and rider configuration, then the city for the current
 * location, then the account. Cached values are used at once and refreshed by workers. POI types
 * load in the background and do not hold the splash.
 */
class LoadSplashUseCase(
    private val getFlexityReaderConfigForSplashUseCase: GetFlexityReaderConfigForSplashUseCase,
    private val getFeatureTogglesForSplashUseCase: GetFeatureTogglesForSplashUseCase,
    private val getRiderConfigurationForSplashUseCase: GetRiderConfigurationForSplashUseCase,
    private val getCityForSplashUseCase: GetCityForSplashUseCase,
    private val getAccountForSplashUseCase: GetAccountForSplashUseCase,
    private val getPoiTypesForSplashUseCase: GetPoiTypesForSplashUseCase,
    private val currentLocationResolver: CurrentLocationResolver,
) {
    private val logger = ViaLogger.getLogger(LoadSplashUseCase::class.java)

    /**
     * Emits in-progress, then one complete state. The complete state is ready only when the
     * settings, toggles, configuration and city all loaded; the account is loaded but does not
     * block a ready exit (a signed-out user has none).
     */
    fun load(scope: CoroutineScope, proposalDeeplink: ProposalDeeplink?): Flow<SplashState> = flow {
        emit(SplashState.SplashStateInProgress)
        val failedSteps = mutableListOf<String>()
        coroutineScope {
            val flexity = async { runStep("flexity_reader_config") { getFlexityReaderConfigForSplashUseCase.execute().isSuccess } }
            val toggles = async { runStep("feature_toggles") { getFeatureTogglesForSplashUseCase.execute() } }
            val configuration = async { runStep("rider_configuration") { getRiderConfigurationForSplashUseCase.execute() } }
            val city = async {
                runStep("city") {
                    val location = runCatching { currentLocationResolver.resolve() }.getOrNull()
                    getCityForSplashUseCase.execute(location)
                }
            }
            listOf(flexity, toggles, configuration, city).forEach { step ->
                val (name, ok) = step.await()
                if (!ok) failedSteps.add(name)
            }
        }
        if (failedSteps.isEmpty()) {
            val (_, accountLoaded) = runStep("account") { getAccountForSplashUseCase.execute() }
            if (!accountLoaded) logger.warning("Account not loaded during splash")
        }
        scope.launch(Dispatchers.IO) {
            runStep("poi_types") { getPoiTypesForSplashUseCase.execute(false) }
        }
        val exitPoint = if (failedSteps.isEmpty()) {
            SplashExitPoint.ReadyExitPoint(isDataReady = true, proposalDeeplink = proposalDeeplink)
        } else {
            logger.warning("Splash steps failed: $failedSteps")
            SplashExitPoint.ErrorExitPoint(failedSteps.toList())
        }
        emit(SplashState.SplashStateComplete(exitPoint))
    }.flowOn(Dispatchers.IO)

    @Suppress("TooGenericExceptionCaught")
    private suspend fun runStep(name: String, step: suspend () -> Boolean): Pair<String, Boolean> {
        return try {
            name to step()
        } catch (e: Exception) {
            logger.warning("Splash step $name failed", e)
            name to false
        }
    }
}
