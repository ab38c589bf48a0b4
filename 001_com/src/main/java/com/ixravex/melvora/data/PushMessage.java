/*
 * Holds one push message as nine final values fixed when it is built; each getter returns its
 * field as stored, so an instance never changes afterwards.
 */
package com.ixravex.melvora.data;

/** A push message of the older MQTT service (see JsonUtil.parsePushMessage). */
public class PushMessage {
    private final String id;
    private final String title;
    private final String content;
    private final String url;
    private final String packageName;
    private final String idolId;
    private final String language;
    private final String country;
    private final boolean forced;

    /**
     * Stores every argument as given, with no checks, so a null string comes back as null from its
     * getter. All but forced are Strings, so callers must keep this exact order; a swap would
     * still compile.
     */
    public PushMessage(String id, String title, String content, String url, String packageName, String idolId,
                       String language, String country, boolean forced) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.url = url;
        this.packageName = packageName;
        this.idolId = idolId;
        this.language = language;
        this.country = country;
        this.forced = forced;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIdolId() {
        return idolId;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }

    public boolean isForced() {
        return forced;
    }
}
