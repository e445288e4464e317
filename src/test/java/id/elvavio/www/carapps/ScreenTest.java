package id.elvavio.www.carapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.provider.FirebaseInitProvider;

import id.elvavio.www.carapps.api.ApiClient;
import id.elvavio.www.carapps.api.ApiInterface;
import id.elvavio.www.carapps.helper.TinyDb;
import id.elvavio.www.carapps.model.ModelAuth;
import id.elvavio.www.carapps.view.activity.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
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

    /**
     * Logs in and opens MainActivity on the bottom bar's item menuId.
     */
    protected static MainActivity openMain(String email, String password, int menuId) throws IOException {
        login(email, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(menuId);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Taps the view id of the list's row at position.
     */
    protected static void tapRow(RecyclerView list, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /**
     * Opens the activity that from started, with the intent it was given.
     */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The texts of view id in each of the list's rows.
     */
    protected static List<String> column(RecyclerView list, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(list.findViewHolderForAdapterPosition(i).itemView, id));
        }
        return texts;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
