/*
 * Serializable holder for one news feed entry: title, body, publish date, article link and image
 * link, each set through a plain setter. getLargeImage chooses the image to show: six known source
 * titles map to fixed logo images, and any other title falls back to image_url.
 */
package br.com.lorravex.models;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable lets a whole Feed be stored in an Intent or Bundle extra.
 */
public class Feed implements Serializable {

    private Date publish_date;
    private String body;
    private String image_url;
    private String article_url;
    private String title;

    public Feed() {

    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPublish_date(Date publish_date) {
        this.publish_date = publish_date;
    }

    public Date getPublish_date() {
        return publish_date;
    }

    public void setArticle_url(String article_url) {
        this.article_url = article_url;
    }

    public String getArticle_url() {
        return article_url;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLargeImage() {

        String url;
        // Matching is exact and case-sensitive, so a title that differs in spacing or accents gets
        // image_url. A switch on a null String throws NullPointerException, so set the title
        // before calling this.
        switch (this.title){
            case "Terra Brasil":
                url = "http://s1.trrsf.com/atm/3/core/_img/terra-logo-white-bg-v3.jpg";
                break;
            case "BBC Brasil":
                url = "http://www.bbc.co.uk/news/special/2015/newsspec_11063/brasil_1024x576.png";
                break;
            case "G1":
                url = "http://majorolimpio.com.br/wp-content/uploads/2016/06/Logo_G1.png";
                break;
            case "Folha de S.Paulo":
                url = "https://brchef.com.br/wp-content/uploads/2017/07/lgo-folha_facebook_share.jpg";
                break;
            case "UOL Notícias":
                url = "https://lh3.googleusercontent.com/p0HjQpKszN0pvW1Wyr7VjmVYfIFggirwgCt8VzRubQST5FjLiT1id2gHgBSXMnuoC-tv=w300";
                break;
            case "Portal R7.com":
                url = "http://entretenimento.r7.com/blogs/giuseppe-oristanio/files/2014/09/1-LOGO-R7-COM.jpg";
                break;
            default:
                // Example: a title of "Local News" returns whatever setImage_url stored, which is
                // null if it was never set.
                url = this.image_url;
                break;
        }

        return url;
    }

}
