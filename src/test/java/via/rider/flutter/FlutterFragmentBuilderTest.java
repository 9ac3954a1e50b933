/*
 * Checks that a FlutterFragmentBuilder returns the same fragment on repeated getFragment calls. It
 * also checks that creating a builder puts an engine into FlutterEngineCache under "flutter_ui",
 * and that a second builder does not replace it.
 */
package via.rider.flutter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlutterFragmentBuilderTest {

    @Test
    public void buildersKeepTheirFragmentAndShareTheCachedEngine() {
        Context context = RuntimeEnvironment.getApplication();
        FlutterFragmentBuilder<FlutterFragment> builder = FlutterFragmentBuilder.create(context);

        FlutterFragment fragment = builder.getFragment();
        // Read after the first builder exists; a null here means that creating it cached no
        // engine.
        FlutterEngine engine = FlutterEngineCache.getInstance().get("flutter_ui");
        // A second builder is created only to check that it leaves the cached engine in place.
        FlutterFragmentBuilder.<FlutterFragment>create(context).getFragment();

        assertSame(fragment, builder.getFragment());
        assertNotNull(engine);
        assertSame(engine, FlutterEngineCache.getInstance().get("flutter_ui"));
    }
}
