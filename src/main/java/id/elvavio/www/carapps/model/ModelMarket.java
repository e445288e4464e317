/*
 * Holds one market listing as nine plain String fields. They are filled either all at once by the
 * full constructor or one by one through the setters after the empty constructor. No value is
 * parsed or checked, so prices, dates and the deadline stay text exactly as given.
 */
package id.elvavio.www.carapps.model;

public class ModelMarket {
    /**
     * The fields are package-private, so classes in this package can read or write them without
     * the accessors.
     */
    String namaMarket, hargaMarket, imgMarket, penawaranMarket, hargaMarket1, batasMarket, tanggalMarket, lokasiMarket, kotaMarket;

    /**
     * Arguments must follow the field order; since every one is a String, swapping two, for
     * example hargaMarket and hargaMarket1, still compiles.
     */
    public ModelMarket(String namaMarket, String hargaMarket, String imgMarket, String penawaranMarket, String hargaMarket1, String batasMarket, String tanggalMarket, String lokasiMarket, String kotaMarket) {
        this.namaMarket = namaMarket;
        this.hargaMarket = hargaMarket;
        this.imgMarket = imgMarket;
        this.penawaranMarket = penawaranMarket;
        this.hargaMarket1 = hargaMarket1;
        this.batasMarket = batasMarket;
        this.tanggalMarket = tanggalMarket;
        this.lokasiMarket = lokasiMarket;
        this.kotaMarket = kotaMarket;
    }

    /**
     * Leaves every field null until a setter assigns it, so a getter called first returns null.
     */
    public ModelMarket() {
    }

    public String getNamaMarket() {
        return namaMarket;
    }

    public void setNamaMarket(String namaMarket) {
        this.namaMarket = namaMarket;
    }

    public String getHargaMarket() {
        return hargaMarket;
    }

    public void setHargaMarket(String hargaMarket) {
        this.hargaMarket = hargaMarket;
    }

    public String getImgMarket() {
        return imgMarket;
    }

    public void setImgMarket(String imgMarket) {
        this.imgMarket = imgMarket;
    }

    public String getPenawaranMarket() {
        return penawaranMarket;
    }

    public void setPenawaranMarket(String penawaranMarket) {
        this.penawaranMarket = penawaranMarket;
    }

    /**
     * Kept separate from hargaMarket; neither accessor pair touches the other field.
     */
    public String getHargaMarket1() {
        return hargaMarket1;
    }

    public void setHargaMarket1(String hargaMarket1) {
        this.hargaMarket1 = hargaMarket1;
    }

    public String getBatasMarket() {
        return batasMarket;
    }

    public void setBatasMarket(String batasMarket) {
        this.batasMarket = batasMarket;
    }

    public String getTanggalMarket() {
        return tanggalMarket;
    }

    public void setTanggalMarket(String tanggalMarket) {
        this.tanggalMarket = tanggalMarket;
    }

    public String getLokasiMarket() {
        return lokasiMarket;
    }

    public void setLokasiMarket(String lokasiMarket) {
        this.lokasiMarket = lokasiMarket;
    }

    public String getKotaMarket() {
        return kotaMarket;
    }

    public void setKotaMarket(String kotaMarket) {
        this.kotaMarket = kotaMarket;
    }
}
