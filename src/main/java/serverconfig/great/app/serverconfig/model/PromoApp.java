/*
 * Describes one promoted app as parsed from JSON by Gson, with two text variants for the title and
 * the description. getTitle and getDescr choose between them on every call through
 * LocaleHolder.isSpecialLocale(), while the Ru getters return one variant as stored.
 */
package serverconfig.great.app.serverconfig.model;

import com.google.gson.annotations.SerializedName;

import serverconfig.great.app.serverconfig.geo.LocaleHolder;

public class PromoApp {

    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("descr")
    public String descr;

    @SerializedName("titleRu")
    public String titleRu;

    @SerializedName("descrRu")
    public String descrRu;

    @SerializedName("icon")
    public String icon;

    /**
     * The JSON key "package" is a Java keyword, so the field carries a different name.
     */
    @SerializedName("package")
    public String packageName;

    @SerializedName("category")
    public String category;

    public String getLocalizedDescr() {
        // The choice is made at call time, so a locale change shows on the next call; the chosen
        // field may be null when the JSON held only the other variant.
        if (LocaleHolder.isSpecialLocale()) {
            return descrRu;
        } else {
            return descr;
        }
    }

    public String getLocalizedTitle() {
        if (LocaleHolder.isSpecialLocale()) {
            return titleRu;
        } else {
            return title;
        }
    }

    public PromoApp(int id, String title, String descr, String titleRu, String descrRu, String icon, String packageName, String category) {
        this.id = id;
        this.title = title;
        this.descr = descr;
        this.titleRu = titleRu;
        this.descrRu = descrRu;
        this.icon = icon;
        this.packageName = packageName;
        this.category = category;
    }

    /**
     * Gson can use this no-argument constructor, leaving absent keys null and id at 0.
     */
    public PromoApp() {
    }

    public int getId() {
        return this.id;
    }

    public String getTitle() {
        return getLocalizedTitle();
    }

    public String getDescr() {
        return getLocalizedDescr();
    }

    public String getIcon() {
        return this.icon;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getCategory() {
        return this.category;
    }

    public String getTitleRu() {
        return this.titleRu;
    }

    public String getDescrRu() {
        return this.descrRu;
    }
}
