/*
 * HomeFragment shows no banners when banner is null, and prefixes each image with
 * GALLERY_BANNER_URL.
 */
package id.elvavio.www.carapps.model;

import java.util.List;

/**
 * The news banners.
 */
public class ModelInfoBaru {
    List<Banner> banner;

    public List<Banner> getBanner() {
        return banner;
    }

    public static class Banner {
        String image;

        public String getImage() {
            return image;
        }
    }
}
