package via.rider.flutter

import android.content.Context

import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor

import kotlin.jvm.JvmStatic

/**
 * Provides a builder for creating [FlutterFragment] instances with common configurations.
 *
 * Builders made by [create] produce texture-backed [FlutterFragment] instances that make use
 * of the "flutter_ui" engine cache, hosted at the path "/". The initial route can be changed
 * through [initialRoute].
 */
class FlutterFragmentBuilder<T : FlutterFragment?>(
    /** [Context] used to initialize the [FlutterEngine]  */
    private val context: Context,
) {
    /** Route that the Flutter app is initially navigated to  */
    var initialRoute = "/"

    /** [FlutterEngine] id for caching an engine to be used with the created [FlutterFragment]  */
    private var cachedEngineId = "flutter_ui"

    private var renderMode = RenderMode.surface
    /**
     * The first fragment built is kept, so later getFragment calls return that same instance.
     */
    private var fragment: T? = null
    private val engineConfigurers = mutableListOf<(FlutterEngine) -> Unit>()

    private fun createFragment(): T {
        return FlutterFragment.withCachedEngine(cachedEngineId)
            .renderMode(renderMode)
            .shouldAttachEngineToActivity(true)
            .build() as T
    }

    private fun getOrCreateEngine(): FlutterEngine {
        val cache = FlutterEngineCache.getInstance()

        // An engine already cached under this id is reused as it is. A later change to
        // initialRoute does not reach it.
        return if (cache.contains(cachedEngineId)) {
            cache[cachedEngineId]!!
        } else {
            createEngine()
        }
    }
    /**
     * The engine must be in the cache before withCachedEngine builds the fragment. The configurers
     * run on every call, not only the first.
     */
    fun getFragment(): T {
        // Apply engine configurers to the cached engine
        getOrCreateEngine().let { engine ->
            engineConfigurers.forEach { invoke ->
                invoke(engine)
            }
        }

        return this.fragment ?: createFragment()
            .also {
                this.fragment = it
            }
    }

    fun createEngine(): FlutterEngine {
        val engine = FlutterEngine(context)
        // The route must be set before the Dart entrypoint starts, because the app reads it at
        // launch.
        engine.navigationChannel.setInitialRoute(initialRoute)
        engine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        // Once registered under cachedEngineId, the engine is shared by withCachedEngine and by
        // any builder using the same id.
        FlutterEngineCache.getInstance().put(cachedEngineId, engine)
        return engine
    }

    companion object Factory {
        @JvmStatic
        fun <T : FlutterFragment?> create(context: Context): FlutterFragmentBuilder<T>  {
            val builder = FlutterFragmentBuilder<T>(context)
            // Factory-built fragments render to a texture instead of the default surface.
            builder.renderMode = RenderMode.texture
            return builder
        }
    }
}
