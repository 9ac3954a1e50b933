package via.rider.controllers

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The application-wide controllers object that RiderRepositoryEntryPoint hands out. It carries no
 * state of its own; the map controllers are created per screen.
 */
@Singleton
class RiderController @Inject constructor()
