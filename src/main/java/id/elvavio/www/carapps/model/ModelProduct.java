/*
 * Holds the response for a product list: the outer class carries the status, the message and the
 * next page number, and Product is the item that screens show and pass between activities. Product
 * travels in a Parcel field by field. Its gallery and penawaran are written as Serializable
 * values, which is why Gallery and Penawaran implement Serializable. The Parcel constructor and
 * writeToParcel must list the same fields in the same order.
 */
package id.elvavio.www.carapps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of products. next_page is the page to ask for next, 0 after the last.
 */
public class ModelProduct {
    boolean success;
    String msg;
    int next_page;
    List<Product> product;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getNext_page() {
        return next_page;
    }

    public List<Product> getProduct() {
        return product;
    }

    /**
     * Parcelable so that a screen can hand it to DetailBarangActivity in the "product" extra.
     */
    public static class Product implements Parcelable {
        /**
         * Both ints go first in the parcel; a value absent from the parsed data stays 0.
         */
        int id, tahun_unit;
        String judul, harga, penyebab_kejadian, lokasi, jatuh_tempo, ringkasan, featured_image, status;
        /**
         * May be null; writeToParcel keeps the null, so the rebuilt product gets null too.
         */
        List<Gallery> gallery;
        Penawaran penawaran;

        /**
         * Reads in exactly writeToParcel's order: two ints, eight strings, then the two
         * Serializable values. Moving one line here or there shifts every later field onto the
         * wrong value.
         */
        protected Product(Parcel in) {
            id = in.readInt();
            tahun_unit = in.readInt();
            judul = in.readString();
            harga = in.readString();
            penyebab_kejadian = in.readString();
            lokasi = in.readString();
            jatuh_tempo = in.readString();
            ringkasan = in.readString();
            featured_image = in.readString();
            status = in.readString();
            // The cast holds because writeToParcel writes either an ArrayList or null, and a null
            // that was written reads back as null.
            gallery = (ArrayList<Gallery>) in.readSerializable();
            penawaran = (Penawaran) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(tahun_unit);
            dest.writeString(judul);
            dest.writeString(harga);
            dest.writeString(penyebab_kejadian);
            dest.writeString(lokasi);
            dest.writeString(jatuh_tempo);
            dest.writeString(ringkasan);
            dest.writeString(featured_image);
            dest.writeString(status);
            // Copies into an ArrayList because the declared List type is not itself Serializable.
            // A null gallery stays null.
            dest.writeSerializable(gallery == null ? null : new ArrayList<>(gallery));
            // Penawaran is Serializable, so it is written as it is; a product with no offer writes
            // null.
            dest.writeSerializable(penawaran);
        }

        @Override
        public int describeContents() {
            // The parcel carries no file descriptors, so no content flags are reported.
            return 0;
        }

        /**
         * Parcelable needs this public static field named CREATOR; Android uses it to rebuild a
         * Product from an Intent extra.
         */
        public static final Creator<Product> CREATOR = new Creator<Product>() {
            @Override
            public Product createFromParcel(Parcel in) {
                return new Product(in);
            }

            @Override
            public Product[] newArray(int size) {
                return new Product[size];
            }
        };

        public int getId() {
            return id;
        }

        public int getTahun_unit() {
            return tahun_unit;
        }

        public String getJudul() {
            return judul;
        }

        public String getHarga() {
            return harga;
        }

        public String getPenyebab_kejadian() {
            return penyebab_kejadian;
        }

        public String getLokasi() {
            return lokasi;
        }

        public String getJatuh_tempo() {
            return jatuh_tempo;
        }

        public String getRingkasan() {
            return ringkasan;
        }

        public String getFeatured_image() {
            return featured_image;
        }

        public String getStatus() {
            return status;
        }

        public List<Gallery> getGallery() {
            return gallery;
        }

        public Penawaran getPenawaran() {
            return penawaran;
        }

        /**
         * Holds two file names; GalleryFragment puts GALLERY_ORIGINAL_URL before original to show
         * the large picture.
         */
        public static class Gallery implements Serializable {
            String original, thumbnail;

            public String getOriginal() {
                return original;
            }

            public String getThumbnail() {
                return thumbnail;
            }
        }

        /**
         * The asking user's offer; posisi is its rank, 1 being the best.
         */
        public static class Penawaran implements Serializable {
            /**
             * Kept as strings as they arrive; Serializable lets the whole offer ride inside the
             * Product parcel.
             */
            String nominal, date;
            int posisi;
            boolean menang;

            public String getNominal() {
                return nominal;
            }

            public String getDate() {
                return date;
            }

            public int getPosisi() {
                return posisi;
            }

            public boolean isMenang() {
                return menang;
            }
        }
    }
}
