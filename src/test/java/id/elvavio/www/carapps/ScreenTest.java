package id.elvavio.www.carapps;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.provider.FirebaseInitProvider;

import id.elvavio.www.carapps.api.ApiClient;
import id.elvavio.www.carapps.api.ApiInterface;
import id.elvavio.www.carapps.helper.TinyDb;
import id.elvavio.www.carapps.model.ModelAuth;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.AuctionServer;

/**
 * Runs the app's screens under Robolectric against the backend stand-in, started once in-process
 * (port: the system property stub.port, 0 for a free one) and put back as seeded before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    protected static final String ANDI = "andi@example.com";
    protected static final String BUDI = "budi@example.com";

    protected static AuctionServer server;

    @Before
    public void startServer() throws IOException {
        // The host's part: on Android the VM is Dalvik, so Retrofit answers on the main looper.
        System.setProperty("java.vm.name", "Dalvik");
        if (server == null) {
            server = new AuctionServer(Integer.getInteger("stub.port", 0));
            System.setProperty("carapps.server", server.origin());
        }
        server.reset();
        // The host's part: Android creates the manifest's providers at process start.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "id.elvavio.www.carapps.firebaseinitprovider");
    }

    /**
     * Logs in through the app's ApiInterface and stores the session as LoginActivity does.
     */
    protected static ModelAuth login(String email, String password) throws IOException {
        ModelAuth auth = ApiClient.getApiClient().create(ApiInterface.class).postLogin(email, password).execute().body();
        new TinyDb(RuntimeEnvironment.getApplication()).putObject("user", auth);
        return auth;
    }

    protected static ModelAuth session() {
        return new TinyDb(RuntimeEnvironment.getApplication()).getObject("user", ModelAuth.class);
    }

    /**
     * Runs the main looper, where Retrofit's callbacks arrive, until done holds (at most 10 s).
     */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void awaitItems(RecyclerView list, int count) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    /**
     * The content text of the newest SweetAlertDialog, once one other than a loading one shows.
     */
    protected static String awaitAlert() {
        await(() -> ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((cn.pedant.SweetAlert.SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText() != null);
        return ((cn.pedant.SweetAlert.SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
