/*
 * Drives registration, profile editing and photo upload through the app's own screens and checks
 * both the alert the app shows and the record the server kept. Each test fills EditText fields and
 * clicks views. It then waits with ScreenTest's await helpers, which run the main looper until the
 * Retrofit callbacks have landed. register walks from LoginActivity to RegisterActivity and
 * submits a full form. takePhoto plays the camera by writing bytes to the EXTRA_OUTPUT Uri and
 * answering RESULT_OK. The tests rely on the @Before reset, which restores the seeded ANDI account
 * and keeps new emails free.
 */
package id.elvavio.www.carapps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import id.elvavio.www.carapps.view.activity.LoginActivity;
import id.elvavio.www.carapps.view.activity.MainActivity;
import id.elvavio.www.carapps.view.activity.RegisterActivity;

import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Register, edit the profile and change its photo.
 */
public class ProfileTest extends ScreenTest {

    /**
     * Throws ClassCastException when the view under id is not an EditText.
     */
    private static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Reaches RegisterActivity through the login screen's tvDaftar link, so follow also checks
     * that the link starts RegisterActivity. It returns right after the click without waiting for
     * the answer, so callers read the outcome with awaitAlert.
     */
    private RegisterActivity register(String email) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvDaftar).performClick();
        RegisterActivity register = follow(login, RegisterActivity.class);
        fill(register, R.id.etEmail, email);
        fill(register, R.id.etName, "Citra Lestari");
        fill(register, R.id.etPhone, "081311112222");
        fill(register, R.id.etAltPhone, "081333334444");
        fill(register, R.id.etAlamat, "Jl. Kenanga No. 3, Solo");
        fill(register, R.id.etNpwp, "98.765.432.1-098.000");
        fill(register, R.id.etPassword, "citra12345");
        register.findViewById(R.id.btnDaftar).performClick();
        return register;
    }

    @Test
    public void registeredAccountCanLogIn() throws Exception {
        RegisterActivity register = register("citra@example.com");
        // The email is not seeded, so registration succeeds.
        assertEquals("Registrasi berhasil, silakan login", awaitAlert());
        ((cn.pedant.SweetAlert.SweetAlertDialog) latestDialog())
                .getButton(cn.pedant.SweetAlert.SweetAlertDialog.BUTTON_CONFIRM).performClick();
        // Confirming the success alert must close the registration screen.
        assertTrue(register.isFinishing());

        // server.user also returns fields left out of answers, so this shows that the optional
        // altPhone reached the server.
        assertEquals("081333334444", server.user("citra@example.com").get("altPhone").getAsString());
        // Logs in over Retrofit directly, proving the password was stored as typed.
        assertEquals("Citra Lestari", login("citra@example.com", "citra12345").getUser().getName());
    }

    @Test
    public void takenEmailShowsTheServersMessage() {
        // ANDI is seeded, so the server refuses the email, and the app must show the server's own
        // message unchanged.
        register(ANDI);
        assertEquals("Email sudah terdaftar", awaitAlert());
    }

    @Test
    public void editedProfileIsStoredAndSent() throws Exception {
        MainActivity main = openMain(ANDI, "rahasia123", R.id.menuProfil);
        // openMain logged in first, so the shown email comes from the stored session.
        assertEquals(ANDI, text(main.getWindow().getDecorView(), R.id.tvEmail));
        fill(main, R.id.etName, "Andi P.");
        fill(main, R.id.etAlamat, "Jl. Baru No. 2");
        fill(main, R.id.etPassword, "baru12345");
        main.findViewById(R.id.btnSimpan).performClick();

        assertEquals("Profil berhasil diperbarui", awaitAlert());
        assertEquals("Andi P.", session().getUser().getName());
        assertEquals("Jl. Baru No. 2", server.user(ANDI).get("alamat").getAsString());
        // The phone was never edited, yet the server sets each of name, phone, alamat and npwp to
        // "" when it is absent, so this catches a form that omits unedited fields.
        assertEquals("081234567890", server.user(ANDI).get("phone").getAsString());
        assertEquals("baru12345", server.user(ANDI).get("password").getAsString());
        // The updated session must keep its token, or later authenticated calls would get "Token
        // Expired".
        assertNotNull(session().getUser().getToken());
    }

    /**
     * Expects main to be on the profile tab, where btnFoto lives.
     */
    private void takePhoto(MainActivity main, byte[] picture) throws Exception {
        main.findViewById(R.id.btnFoto).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // The camera's part: it writes the picture to the shared file and answers RESULT_OK.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Closing the stream before delivering the result ensures the app reads the complete file.
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            out.write(picture);
        }
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void cameraPhotoIsUploadedAndStoredAndATooLargeOneRefused() throws Exception {
        MainActivity main = openMain(ANDI, "rahasia123", R.id.menuProfil);
        // Compared byte for byte later, so any change made by the upload or the multipart parsing
        // fails the test.
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 13, 10, 45, 45, (byte) 0xFF, (byte) 0xD9};
        takePhoto(main, picture);

        // foto is set only once the upload's answer has been saved into the session.
        await(() -> session().getUser().getFoto() != null);
        // The server keeps uploads under "profile/" plus the returned name.
        assertArrayEquals(picture, server.file("profile/" + session().getUser().getFoto()));
        assertEquals(session().getUser().getFoto(), server.user(ANDI).get("foto").getAsString());

        // The stand-in refuses bodies over 1 MiB with HTTP 413.
        takePhoto(main, new byte[2 * 1024 * 1024]);
        // 2 MiB is over the 1 MiB limit, so the upload gets a 413, and the app shows its generic
        // server-error text.
        assertEquals("Terjadi kesalahan pada server", awaitAlert());
    }
}
