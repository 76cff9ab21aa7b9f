/*
 * Carries a banner's redirect link, image link and description, with value equality so two banners
 * holding the same three strings compare equal and hash alike.
 */
package com.weltetia.app.mall.coo.comment.entity;

public class BannerInfo {

    public String bannerRedirectUrl;//跳转链接
    public String bannerPicUrl;//banner图片
    public String bannerContent;//活动详情

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BannerInfo that = (BannerInfo) o;

        // Each field is compared null-safely: two nulls match, a null against a non-null does not,
        // and otherwise String.equals decides.
        if (bannerRedirectUrl != null ? !bannerRedirectUrl.equals(that.bannerRedirectUrl) : that.bannerRedirectUrl != null)
            return false;
        if (bannerPicUrl != null ? !bannerPicUrl.equals(that.bannerPicUrl) : that.bannerPicUrl != null)
            return false;
        return bannerContent != null ? bannerContent.equals(that.bannerContent) : that.bannerContent == null;

    }

    @Override
    public int hashCode() {
        // Combines the three field hashes, treating null as 0, in the usual multiply-by-31 chain
        // so objects that are equal give equal hashes.
        int result = bannerRedirectUrl != null ? bannerRedirectUrl.hashCode() : 0;
        result = 31 * result + (bannerPicUrl != null ? bannerPicUrl.hashCode() : 0);
        result = 31 * result + (bannerContent != null ? bannerContent.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BannerInfo{" +
                "bannerRedirectUrl='" + bannerRedirectUrl + '\'' +
                ", bannerPicUrl='" + bannerPicUrl + '\'' +
                ", bannerContent='" + bannerContent + '\'' +
                '}';
    }
}
