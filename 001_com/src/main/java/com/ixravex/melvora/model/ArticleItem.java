/*
 * Holds one search result article as four strings fixed at construction; nothing here checks or
 * parses them, so the date and url stay in whatever form the caller passed.
 */
package com.ixravex.melvora.model;

/** A news article found by a search: its title, summary, date and address. */
public class ArticleItem {
    private final String title;
    private final String description;
    private final String date;
    private final String url;

    public ArticleItem(String title, String description, String date, String url) {
        this.title = title;
        this.description = description;
        this.date = date;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getUrl() {
        return url;
    }
}
