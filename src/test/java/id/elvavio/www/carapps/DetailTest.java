/*
 * Robolectric tests that reach DetailBarangActivity by tapping a row in the market list. They
 * check the car's fields, the tabs and gallery, the offer sheet's price preview, and the messages
 * shown when an offer succeeds or fails. openDetail, type and offer build on each other: a fresh
 * MainActivity for ANDI on the Market tab, a tapped row, the detail that opens, then the sheet and
 * its disclaimer.
 */
package id.elvavio.www.carapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import id.elvavio.www.carapps.view.activity.DetailBarangActivity;
import id.elvavio.www.carapps.view.activity.MainActivity;

import org.junit.Test;

/**
 * A car's detail, opened from the market list, and the offers placed on it.
 */
public class DetailTest extends ScreenTest {

    /**
     * Row positions in the first page of the market list; the car at 9 belongs to an auction that
     * has already closed.
     */
    private static final int HRV = 1;
    private static final int CLOSED_ERTIGA = 9;

    private DetailBarangActivity openDetail(int position) throws Exception {
        MainActivity main = openMain(ANDI, "rahasia123", R.id.menuMarket);
        RecyclerView list = main.findViewById(R.id.rvMarket);
        // Waits for the full first page of ten rows so that the tapped position exists.
        awaitItems(list, 10);
        tapRow(list, position, R.id.cvMarket);
        return follow(main, DetailBarangActivity.class);
    }

    /**
     * Opens the offer sheet and types nominal; the sheet stays open.
     */
    private Dialog type(DetailBarangActivity detail, String nominal) {
        detail.findViewById(R.id.btnMulaiPenawaran).performClick();
        // The offer form opens as a dialog, taken here as the most recent one.
        Dialog sheet = latestDialog();
        ((EditText) sheet.findViewById(R.id.etPenawaran)).setText(nominal);
        return sheet;
    }

    private void offer(DetailBarangActivity detail, String nominal) {
        type(detail, nominal).findViewById(R.id.btnSubmit).performClick();
        // Submitting opens a disclaimer dialog, which is then confirmed.
        latestDialog().findViewById(R.id.btnYaDisclaimer).performClick();
    }

    @Test
    public void detailShowsTheCarItsSummaryAndGallery() throws Exception {
        DetailBarangActivity detail = openDetail(HRV);
        View root = detail.getWindow().getDecorView();

        assertEquals("Honda HR-V E", text(root, R.id.judulBarang));
        // The price shows here as a bare number, unlike the sheet's formatted preview.
        assertEquals("230000000", text(root, R.id.hargaBarang));
        assertEquals("Tabrakan", text(root, R.id.penyebabKejadian));
        assertEquals("Yogyakarta", text(root, R.id.isiLokasi));
        assertEquals("2030-04-20", text(root, R.id.tglBerakhir));
        assertEquals("2018", text(root, R.id.tahunUnit));
        // ANDI has not made an offer yet, so the own-offer block stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.linearTawaran).getVisibility());

        TabLayout tabs = detail.findViewById(R.id.tabDetailBarang);
        assertEquals("Informasi", tabs.getTabAt(0).getText());
        assertEquals("Foto", tabs.getTabAt(1).getText());
        // Runs pending main-thread work so the ViewPager has created the summary fragment before
        // its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(root, R.id.tvRingkasan).startsWith("Honda HR-V E tahun 2018"));

        ((ViewPager) detail.findViewById(R.id.viewPagerDetail)).setCurrentItem(1);
        // Moving to the second tab builds the gallery page, which then loads its two images.
        RecyclerView gallery = detail.findViewById(R.id.rvGallery);
        awaitItems(gallery, 2);
        tapRow(gallery, 0, R.id.imageGallery);
        // Tapping a gallery image opens a dialog that holds imgDialog.
        assertNotNull(latestDialog().findViewById(R.id.imgDialog));
    }

    @Test
    public void offerIsSentThenRankedInPosisiAnda() throws Exception {
        DetailBarangActivity detail = openDetail(HRV);
        Dialog sheet = type(detail, "250000000");
        // The preview puts "Rp. " before the amount and groups thousands with dots, so 250000000
        // becomes Rp. 250.000.000.
        assertEquals("Rp. 250.000.000", text(sheet.getWindow().getDecorView(), R.id.previewHarga));
        sheet.findViewById(R.id.btnSubmit).performClick();
        latestDialog().findViewById(R.id.btnYaDisclaimer).performClick();

        assertEquals("Penawaran berhasil dikirim", awaitAlert());
        ((cn.pedant.SweetAlert.SweetAlertDialog) latestDialog())
                .getButton(cn.pedant.SweetAlert.SweetAlertDialog.BUTTON_CONFIRM).performClick();
        // Confirming the success alert closes the detail screen.
        assertTrue(detail.isFinishing());

        // The other user's 231000000 is now second.
        DetailBarangActivity again = openDetail(HRV);
        // A second visit shows ANDI's own offer together with its rank among the car's offers.
        assertEquals(View.VISIBLE, again.findViewById(R.id.linearTawaran).getVisibility());
        assertEquals("250000000", text(again.getWindow().getDecorView(), R.id.tawaranKamu));
        assertEquals("Posisi Anda : 1", text(again.getWindow().getDecorView(), R.id.posisiKamu));
    }

    @Test
    public void previewFormatsRupiahAndShowsZeroForNoNumber() throws Exception {
        Dialog sheet = type(openDetail(HRV), "1500000");
        assertEquals("Rp. 1.500.000", text(sheet.getWindow().getDecorView(), R.id.previewHarga));

        ((EditText) sheet.findViewById(R.id.etPenawaran)).setText("");
        // Clearing the input shows Rp. 0 instead of a blank or an error.
        assertEquals("Rp. 0", text(sheet.getWindow().getDecorView(), R.id.previewHarga));
    }

    @Test
    public void failedOffersSayWhy() throws Exception {
        // An offer of zero is refused with the message below.
        offer(openDetail(HRV), "0");
        assertEquals("Nominal penawaran harus berupa angka lebih dari 0", awaitAlert());

        DetailBarangActivity closed = openDetail(CLOSED_ERTIGA);
        assertEquals("Suzuki Ertiga GL", text(closed.getWindow().getDecorView(), R.id.judulBarang));
        offer(closed, "100000000");
        assertEquals("Lelang sudah ditutup", awaitAlert());

        DetailBarangActivity detail = openDetail(HRV);
        // The connection goes offline only after the detail has loaded, so only the offer request
        // fails.
        server.offline(true);
        offer(detail, "250000000");
        assertEquals("Pastikan kamu terhubung ke internet.", awaitAlert());
    }
}
