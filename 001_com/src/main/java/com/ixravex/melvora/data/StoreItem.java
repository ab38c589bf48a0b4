/*
 * Holds one store product as a set of strings, counts, flags and three child lists, and carries it
 * between Android components as a Parcel. writeToParcel emits every field in a fixed sequence, and
 * readFromParcel, reached through the Parcel constructor, consumes them in exactly that sequence.
 * The two methods therefore form a single wire format and must always change together. Setters
 * store and getters return the given references directly, with no validation or copying.
 */
package com.ixravex.melvora.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class StoreItem implements Parcelable {

    /**
     * The platform finds this factory under the conventional CREATOR name when it rebuilds items
     * from a Parcel. Because it is declared with the raw Creator type, its create methods hand
     * back Object-typed values.
     */
    public static final Creator CREATOR = new StoreItemCreator();

    private String name;
    private String description;
    private String price;
    private String currency;
    private String code;
    private int quantity;
    private int sortOrder;
    private String imageUrl;
    private String iconUrl;
    private String summary;

    private String badge;
    private String label;

    private boolean free;
    private int stock;
    private boolean onSale;
    private boolean visible;
    private String previewUrl;
    private String detailUrl;
    private String detailText;
    private String footer;
    private int maxPurchase;
    private int size;
    private String notice;
    private int previewWidth;
    private int previewHeight;
    private int rank;
    private boolean purchasable;

    /**
     * Child collections of the item. An item built with the no-arg constructor keeps them null
     * until their setters run, while an unparceled item always has fresh non-null lists.
     */
    private ArrayList<StoreItemImage> images;
    private ArrayList<StoreItemTag> tags;
    private ArrayList<StoreItemOption> options;

    /**
     * Leaves every field at its Java default: null strings and lists, zero ints and false flags.
     */
    public StoreItem(){
    }

    /**
     * Rebuilds an item from a Parcel written by writeToParcel, starting at the parcel's current
     * read position.
     */
    public StoreItem(Parcel in){
        readFromParcel(in);
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Adding, removing or moving a line
     * here without the matching change there shifts every later read onto the wrong value. Because
     * the method is protected, a subclass may override it.
     */
    protected void readFromParcel(Parcel parcel) {
        name = parcel.readString();
        description = parcel.readString();
        price = parcel.readString();
        currency = parcel.readString();
        code = parcel.readString();
        quantity = parcel.readInt();
        sortOrder = parcel.readInt();
        imageUrl = parcel.readString();
        iconUrl = parcel.readString();
        summary = parcel.readString();
        badge = parcel.readString();
        label = parcel.readString();
        // Booleans travel as ints, and only 1 reads back as true. For example, free = true is
        // written as 1 and restored as true, while a written 0 restores false.
        free = parcel.readInt() == 1;
        stock = parcel.readInt();
        onSale = parcel.readInt() == 1;
        visible = parcel.readInt() == 1;
        previewUrl = parcel.readString();
        detailUrl = parcel.readString();
        detailText = parcel.readString();
        footer = parcel.readString();
        maxPurchase = parcel.readInt();
        size = parcel.readInt();
        notice = parcel.readString();
        previewWidth = parcel.readInt();
        previewHeight = parcel.readInt();
        rank = parcel.readInt();
        purchasable = parcel.readInt() == 1;

        // Each list is allocated before readTypedList fills it, so the field stays non-null even
        // when the written list was empty. The lists are read as images, tags, then options,
        // matching the write side.
        images = new ArrayList<StoreItemImage>();
        parcel.readTypedList(images, StoreItemImage.CREATOR);
        tags = new ArrayList<StoreItemTag>();
        parcel.readTypedList(tags, StoreItemTag.CREATOR);
        options = new ArrayList<StoreItemOption>();
        parcel.readTypedList(options, StoreItemOption.CREATOR);
    }



    public void setName(String name) {
        this.name = name;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show through this item and go
     * into the next parcel written.
     */
    public void setImages(ArrayList<StoreItemImage> images) {
        this.images = images;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public String getName() {
        return name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTags(ArrayList<StoreItemTag> tags) {
        this.tags = tags;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    public String getDescription() {
        return description;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setOptions(ArrayList<StoreItemOption> options) {
        this.options = options;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getPrice() {
        return price;
    }

    public void setMaxPurchase(int maxPurchase) {
        this.maxPurchase = maxPurchase;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPurchasable(boolean purchasable) {
        this.purchasable = purchasable;
    }

    /**
     * Returns zero because no special contents, such as file descriptors, are flagged.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCurrency() {
        return currency;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getDetailText() {
        return detailText;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getNotice() {
        return notice;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public boolean isPurchasable() {
        return purchasable;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this item.
     */
    public ArrayList<StoreItemImage> getImages() {
        return images;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<StoreItemTag> getTags() {
        return tags;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ArrayList<StoreItemOption> getOptions() {
        return options;
    }

    /**
     * Writes all scalar fields first and the three lists last, in the order readFromParcel
     * expects.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeString(price);
        parcel.writeString(currency);
        parcel.writeString(code);
        parcel.writeInt(quantity);
        parcel.writeInt(sortOrder);
        parcel.writeString(imageUrl);
        parcel.writeString(iconUrl);
        parcel.writeString(summary);
        parcel.writeString(badge);
        parcel.writeString(label);
        // Writes true as 1 and false as 0, matching the == 1 test on the read side.
        parcel.writeInt(free ? 1 : 0);
        parcel.writeInt(stock);
        parcel.writeInt(onSale ? 1 : 0);
        parcel.writeInt(visible ? 1 : 0);
        parcel.writeString(previewUrl);
        parcel.writeString(detailUrl);
        parcel.writeString(detailText);
        parcel.writeString(footer);
        parcel.writeInt(maxPurchase);
        parcel.writeInt(size);
        parcel.writeString(notice);
        parcel.writeInt(previewWidth);
        parcel.writeInt(previewHeight);
        parcel.writeInt(rank);
        parcel.writeInt(purchasable ? 1 : 0);

        // writeTypedList writes a count followed by each element's own parcel data. readTypedList
        // consumes that data with the matching element CREATOR, so the list order here must stay
        // images, tags, options.
        parcel.writeTypedList(images);
        parcel.writeTypedList(tags);
        parcel.writeTypedList(options);
    }
}
