/*
 * Robolectric tests of the Market tab. Each starts from a fresh MainActivity for ANDI with the
 * first ten cars loaded. Paging is driven by scrolling the NestedScrollView to its bottom, refresh
 * by calling the SwipeRefreshLayout's listener directly, sorting through the urutkan dialog, and
 * search by typing. The test server supplies pages, results and connectivity, and some tests
 * change its page size or take it offline.
 */
package id.elvavio.www.carapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import id.elvavio.www.carapps.view.activity.MainActivity;

/**
 * The market list: paging, refresh, sort and search.
 */
public class MarketTest extends ScreenTest {

    private MainActivity main;
    private RecyclerView list;
    private SwipeRefreshLayout swipe;

    /**
     * Runs before each test, so every test works on its own MainActivity.
     */
    @Before
    public void openMarket() throws Exception {
        main = openMain(ANDI, "rahasia123", R.id.menuMarket);
        list = main.findViewById(R.id.rvMarket);
        swipe = main.findViewById(R.id.swipeRefresh);
        awaitItems(list, 10);
    }

    /**
     * column is called only for its side effect. Scrolling to the top first makes the second
     * scrollTo a downward move that ends at the bottom, even when the view was already there.
     */
    private void scrollToBottom() {
        NestedScrollView scroll = main.findViewById(R.id.nestedScrollView);
        column(list, R.id.tvJudul);
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
    }

    @Test
    public void bottomLoadsTheNextPageOnlyWhileTheServerHasOne() {
        scrollToBottom();
        // Ten cars plus a second page of two.
        awaitItems(list, 12);
        assertEquals("Honda Jazz RS", column(list, R.id.tvJudul).get(10));

        // next_page is 0 now: reaching the bottom asks for nothing more.
        scrollToBottom();
        // A request would turn the spinner on; it stays off, and the count stays at 12.
        assertFalse(swipe.isRefreshing());
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void refreshLoadsTheFirstPageAgainAndPagesOnFromIt() throws Exception {
        // With pages of four, the twelve cars take three pages: 4 rows, then 8 and 12 after two
        // scrolls.
        server.pageSize(4);
        refresh();
        awaitItems(list, 4);
        // Four distinct titles show the refresh replaced the list instead of adding duplicates to
        // it.
        assertEquals(4, new HashSet<>(column(list, R.id.tvJudul)).size());
        scrollToBottom();
        awaitItems(list, 8);
        scrollToBottom();
        awaitItems(list, 12);

        // After a second refresh, paging starts again from page 1: 4 rows, then 8.
        refresh();
        awaitItems(list, 4);
        scrollToBottom();
        awaitItems(list, 8);
    }

    private void refresh() throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener, read here by
        // reflection so the test can call it directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The pull gesture: the spinner turns, then the listener runs.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void sortDearestFirstPageByPage() {
        main.findViewById(R.id.urutkan).performClick();
        latestDialog().findViewById(R.id.termahal).performClick();
        // Waits for the sort dialog to close before counting rows.
        await(() -> !latestDialog().isShowing());
        awaitItems(list, 10);
        scrollToBottom();
        awaitItems(list, 12);

        List<String> prices = column(list, R.id.tvHarga);
        List<String> dearestFirst = new ArrayList<>(prices);
        // Prices are compared as numbers, so "90000000" sorts below "100000000" even though it is
        // greater as text.
        dearestFirst.sort(Comparator.comparingLong((String price) -> Long.parseLong(price)).reversed());
        assertEquals(dearestFirst, prices);
        assertEquals("Toyota Fortuner VRZ", column(list, R.id.tvJudul).get(0));
    }

    @Test
    public void searchShowsOnlyMatchingCars() {
        EditText search = main.findViewById(R.id.search);
        search.setText("honda");
        // Lowercase "honda" matches the three capitalised titles.
        awaitItems(list, 3);
        assertEquals(Arrays.asList("Honda HR-V E", "Honda Brio Satya", "Honda Jazz RS"), column(list, R.id.tvJudul));
        // Reaching the bottom of the results loads no page of the whole market into them.
        scrollToBottom();
        // Lets any request started by the scroll begin before checking that none was made.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(swipe.isRefreshing());
        assertEquals(3, list.getAdapter().getItemCount());

        search.setText("tidak ada");
        // With no match the list stays visible but empty, and the kosong image is not shown.
        awaitItems(list, 0);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(main.findViewById(R.id.kosong).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aFailedSearchLeavesNoCarToTap() {
        // Going offline before typing makes the search request fail.
        server.offline(true);
        ((EditText) main.findViewById(R.id.search)).setText("honda");
        assertEquals("Pastikan kamu terhubung ke internet.", awaitAlert());
        // No rows remain after the failed search.
        assertEquals(0, list.getChildCount());
    }
}
