/*
 * Checks that saved credentials outlive the repository that saved them: a second
 * CredentialsRepository on the same application context reads back id 42 and its token.
 */
package via.rider.repository;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import via.rider.frontend.entity.auth.WhoAmI;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CredentialsRepositoryTest {

    @Test
    public void savedCredentialsAreReadBackByALaterRepository() {
        Context context = RuntimeEnvironment.getApplication();
        new CredentialsRepository(context).saveCredentials(42L, "token-42");

        // A fresh instance, so the values have to come from storage rather than from the first
        // object's fields.
        WhoAmI credentials = new CredentialsRepository(context).getCredentialsOrNull();

        assertEquals(Long.valueOf(42L), credentials.getId());
        assertEquals("token-42", credentials.getToken());
    }
}
