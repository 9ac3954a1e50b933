package via.rider.features.service_area.module

/**
 * Static access to the ServiceAreaModule of the process, for code that is not injected (such as
 * analytics events). Holds the module built last; null before AppStartServices builds one.
 */
object ServiceAreaModule2 {
    @Volatile
    private var serviceAreaModule: ServiceAreaModule? = null

    @JvmStatic
    fun getServiceAreaModule(): ServiceAreaModule? = serviceAreaModule

    @JvmStatic
    internal fun setServiceAreaModule(module: ServiceAreaModule) {
        serviceAreaModule = module
    }
}
