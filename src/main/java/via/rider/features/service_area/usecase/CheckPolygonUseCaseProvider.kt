package via.rider.features.service_area.usecase

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Makes the use cases that check a location or a route against the service polygons reachable
 * from code built outside the injection graph.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CheckPolygonUseCaseProvider
