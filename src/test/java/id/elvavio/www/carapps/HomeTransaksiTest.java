/*
 * Robolectric tests of MainActivity's Home and Transaksi tabs for ANDI and BUDI. They check list
 * contents and order, status labels and colours, the empty image, taps that open a dialog or the
 * car detail, and the next page of offers loaded on scroll.
 */
package id.elvavio.www.carapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import id.elvavio.www.carapps.view.activity.DetailBarangActivity;
import id.elvavio.www.carapps.view.activity.MainActivity;

import java.util.Arrays;

import org.junit.Test;

/**
 * Home's banners and recommended cars, and the user's offers on Transaksi.
 */
public class HomeTransaksiTest extends ScreenTest {

    /**
     * Returns a row's status text followed by its background colour as #RRGGBB. Masking with
     * 0xFFFFFF drops the alpha byte, so an opaque 0xFFFFC8B9 prints as #FFC8B9. The row must be
     * laid out, or findViewHolderForAdapterPosition returns null, and its background must be a
     * ColorDrawable.
     */
    private static String status(RecyclerView list, int position) {
        TextView status = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.status);
        return status.getText() + " " + String.format("#%06X", ((ColorDrawable) status.getBackground()).getColor() & 0xFFFFFF);
    }

    @Test
    public void homeShowsBannersAndRecommendedCars() throws Exception {
        MainActivity main = openMain(ANDI, "rahasia123", R.id.menuHome);
        RecyclerView banners = main.findViewById(R.id.rvInfoBaru);
        RecyclerView recommended = main.findViewById(R.id.rvRekomendasi);
        awaitItems(banners, 3);
        awaitItems(recommended, 9);

        // The car with the most offers comes first.
        assertEquals("Honda Jazz RS", column(recommended, R.id.tvJudul).get(0));
        // Scrolls first so that the third banner has a view holder to tap.
        banners.scrollToPosition(2);
        tapRow(banners, 2, R.id.imgInfoBaru);
        assertNotNull(latestDialog().findViewById(R.id.imgDialog));
        tapRow(recommended, 0, R.id.cvMarket);
        assertEquals("Honda Jazz RS", text(follow(main, DetailBarangActivity.class).getWindow().getDecorView(), R.id.judulBarang));
    }

    @Test
    public void transaksiShowsOffersWithStatusAndOpensTheCarWithItsRank() throws Exception {
        MainActivity main = openMain(ANDI, "rahasia123", R.id.menuTransaksi);
        RecyclerView list = main.findViewById(R.id.rvTransaksi);
        awaitItems(list, 2);

        assertEquals(Arrays.asList("Suzuki Ertiga GL", "Honda Jazz RS"), column(list, R.id.nama));
        assertEquals("Terjual #FFC8B9", status(list, 0));
        assertEquals("Berjalan #B9DDF9", status(list, 1));
        assertEquals(View.GONE, main.findViewById(R.id.kosong).getVisibility());

        tapRow(list, 1, R.id.cardView);
        // The detail opened from an offer shows ANDI's rank on that car, here second.
        assertEquals("Posisi Anda : 2", text(follow(main, DetailBarangActivity.class).getWindow().getDecorView(), R.id.posisiKamu));
    }

    @Test
    public void statusesOfOpenUnsoldAndWonOffersAndTheNextPage() throws Exception {
        MainActivity main = openMain(BUDI, "budi12345", R.id.menuTransaksi);
        RecyclerView list = main.findViewById(R.id.rvTransaksi);
        awaitItems(list, 10);
        // Called only for its side effect, before status() looks up rows 6 and 8 by their view
        // holders; the result is not used.
        column(list, R.id.nama);
        assertEquals("Berjalan #B9DDF9", status(list, 0));
        assertEquals("Sedang Dalam Proses #E1E1E1", status(list, 6));
        assertEquals("Selamat anda penawar tertinggi #DEFABB", status(list, 8));

        NestedScrollView scroll = main.findViewById(R.id.nestedScrollView);
        // Scrolling the content to its full height meets TransaksiFragment's bottom check, which
        // requests the second page holding BUDI's eleventh offer.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        awaitItems(list, 11);
        assertEquals("Toyota Avanza 1.3 G", column(list, R.id.nama).get(10));
    }
}
