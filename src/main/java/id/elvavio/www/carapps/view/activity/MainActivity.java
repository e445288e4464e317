/*
 * Hosts one fragment at a time in frameContainer. Each tap on the bottom bar builds a fresh
 * fragment, replaces the current one and sets the window title from the tapped item; Home is
 * loaded once at start through the same path. It also asks Firebase for the instance id token.
 * When that request succeeds, it hands the token to PresenterAuth, whose outcome comes back as
 * onSuccessFcm or onFailure.
 */
package id.elvavio.www.carapps.view.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import id.elvavio.www.carapps.R;
import id.elvavio.www.carapps.helper.BottomNavigationViewHelper;
import id.elvavio.www.carapps.iterator.IteratorAuth;
import id.elvavio.www.carapps.presenter.PresenterAuth;
import id.elvavio.www.carapps.view.fragment.HomeFragment;
import id.elvavio.www.carapps.view.fragment.MarketFragment;
import id.elvavio.www.carapps.view.fragment.ProfileFragment;
import id.elvavio.www.carapps.view.fragment.TransaksiFragment;

/**
 * The main screen: Home, Market, Transaksi and Profil on the bottom bar. It also sends the push
 * token to the server; the result is only logged.
 */
public class MainActivity extends AppCompatActivity implements IteratorAuth.editToken {

    @BindView(R.id.bottomNavigation)
    BottomNavigationView bottomNavigation;

    PresenterAuth presenterAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        BottomNavigationViewHelper.disableShiftMode(bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Any id not matched here falls to HomeFragment, menuHome included, since it has
                // no case of its own.
                switch (item.getItemId()) {
                    case R.id.menuMarket:
                        loadFragment(new MarketFragment(), item);
                        break;
                    case R.id.menuTransaksi:
                        loadFragment(new TransaksiFragment(), item);
                        break;
                    case R.id.menuProfil:
                        loadFragment(new ProfileFragment(), item);
                        break;
                    default:
                        loadFragment(new HomeFragment(), item);
                }
                // Returning true makes the bottom bar show the tapped item as selected.
                return true;
            }
        });
        // Setting the listener does not fire it for the current item, so the first fragment is
        // loaded by hand. A new HomeFragment is also placed on every recreation, replacing
        // whatever fragment the manager restored.
        loadFragment(new HomeFragment(), bottomNavigation.getMenu().findItem(R.id.menuHome));

        // Assigned before the token request so the completion callback finds it set.
        presenterAuth = new PresenterAuth(this, this);
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                // A failed task has no result and getResult would throw, so the failure is logged
                // and the token step is dropped.
                if (!task.isSuccessful()) {
                    Log.w("FCM_TOKEN", "Gagal mengambil token", task.getException());
                    return;
                }
                presenterAuth.onFCMToken(task.getResult().getToken());
            }
        });
    }

    /**
     * replace removes the fragment already in frameContainer, so only one tab's fragment lives at
     * a time. Nothing goes on the back stack, so Back leaves the activity instead of returning to
     * the previous tab.
     */
    private void loadFragment(Fragment fragment, MenuItem item) {
        this.setTitle(item.getTitle());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameContainer, fragment)
                .commit();
    }

    /**
     * Left empty: the token call shows no dialog on this screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void onSuccessFcm(String msg) {
        Log.d("FCM_TOKEN", "Token terkirim: " + msg);
    }

    @Override
    public void onFailure(String msg) {
        Log.w("FCM_TOKEN", msg);
    }
}
