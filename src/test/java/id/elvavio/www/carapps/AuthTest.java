/*
 * Robolectric tests that drive LoginActivity and MainActivity against ScreenTest's test server.
 * Each test checks the activity started next, the stored session, or the server's record for a
 * user. Each test builds its activities fresh. Where an answer comes from the network, the test
 * waits on a condition before asserting.
 */
package id.elvavio.www.carapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import id.elvavio.www.carapps.presenter.PresenterAuth;
import id.elvavio.www.carapps.view.activity.LoginActivity;
import id.elvavio.www.carapps.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Log in, the stored session, the push token and session expiry.
 */
public class AuthTest extends ScreenTest {

    /**
     * Builds and starts a new LoginActivity, fills in both fields and taps the login button. It
     * returns the activity so a test can inspect what was started; it does not wait for the
     * answer.
     */
    private LoginActivity loginWith(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void loginStoresTheSessionAndOpensMain() {
        LoginActivity login = loginWith(ANDI, "rahasia123");

        // peekNextStartedActivity leaves the intent queued, so the next line can still take it
        // with getNextStartedActivity.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Andi Pratama", session().getUser().getName());
        // The token saved in the session must equal the token the server holds for that user.
        assertEquals(server.user(ANDI).get("token").getAsString(), session().getUser().getToken());
    }

    @Test
    public void wrongOrEmptyInputShowsTheServersMessage() {
        loginWith(ANDI, "salah");
        assertEquals("Email atau password salah", awaitAlert());

        // Empty input gets a message of its own, and after both failures no session has been
        // stored.
        loginWith("", "");
        assertEquals("Email dan password wajib diisi", awaitAlert());
        assertNull(session());
    }

    @Test
    public void storedSessionOpensMainAtOnce() throws Exception {
        // With a session already saved, the checks below run without any wait, so the fresh
        // LoginActivity finishes itself and starts MainActivity during setup.
        login(ANDI, "rahasia123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushTokenReachesTheServer() throws Exception {
        login(BUDI, "budi12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Google Play services' part: it hands the token over.
        new PresenterAuth(main, main).onFCMToken("push-token-budi");
        // The token reaches the server asynchronously, so the test waits until the user record has
        // a push_token field.
        await(() -> server.user(BUDI).has("push_token"));
        assertEquals("push-token-budi", server.user(BUDI).get("push_token").getAsString());
    }

    @Test
    public void expiredTokenClearsTheSessionAndOpensLogin() throws Exception {
        MainActivity main = openMain(ANDI, "rahasia123", R.id.menuProfil);
        // After the reset the app still holds a token from before, so the profile save that
        // follows stands for a request with an expired token.
        server.reset();
        main.findViewById(R.id.btnSimpan).performClick();

        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Login must open in a new task with the back stack cleared, so Back cannot return to
        // MainActivity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertNull(session());
        assertTrue(main.isFinishing());
    }
}
