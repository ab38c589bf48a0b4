/*
 * Records one purchase: order, payment, receipt and delivery details as strings, a completion
 * flag, and an embedded image and StoreItem. It carries all of this across components as a Parcel.
 * writeToParcel writes the strings, then the flag, then the two nested Parcelables, and
 * readFromParcel reads them back in the same order. Writing the item nests a full StoreItem
 * parcel, including its lists, inside this one.
 */
package com.ixravex.melvora.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StorePurchase implements Parcelable {

    /**
     * The platform uses this factory to rebuild purchases from a Parcel. Like StoreItem's factory,
     * it is declared with the raw Creator type.
     */
    public static final Creator CREATOR = new StorePurchaseCreator();

    private String orderId;
    private String productId;
    private String purchaseDate;
    private String purchaseToken;
    private String receiptData;
    private String orderStatus;
    private String memo;
    private String couponCode;
    private String paymentMethod;
    private String receiptUrl;
    private String deliveryStatus;
    /**
     * False for a purchase built with the no-arg constructor; otherwise it comes from the parcel
     * or setCompleted.
     */
    private boolean completed = false;
    private StoreItemImage image;
    private StoreItem item;

    public StorePurchase(){
    }

    public StorePurchase(Parcel in){
        readFromParcel(in);
    }

    /**
     * Each read must line up with the write in writeToParcel, so both methods change together.
     */
    protected void readFromParcel(Parcel parcel) {
        orderId = parcel.readString();
        productId = parcel.readString();
        purchaseDate = parcel.readString();
        purchaseToken = parcel.readString();
        receiptData = parcel.readString();
        orderStatus = parcel.readString();
        memo = parcel.readString();
        couponCode = parcel.readString();
        paymentMethod = parcel.readString();
        receiptUrl = parcel.readString();
        deliveryStatus = parcel.readString();
        completed = parcel.readInt() == 1;

        // readParcelable needs the class loader of the expected type so the platform can locate
        // that type's CREATOR. The image is read before the item because it was written first.
        image = parcel.readParcelable(StoreItemImage.class.getClassLoader());
        item = parcel.readParcelable(StoreItem.class.getClassLoader());
    }

    /**
     * Stores the reference as given; the item is not copied.
     */
    public void setItem(StoreItem item) {
        this.item = item;
    }

    public void setImage(StoreItemImage image) {
        this.image = image;
    }

    public void setReceiptUrl(String receiptUrl) {
        this.receiptUrl = receiptUrl;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isCompleted() {
        return completed;
    }

    public StoreItem getItem() {
        return item;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getReceiptUrl() {
        return receiptUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setReceiptData(String receiptData) {
        this.receiptData = receiptData;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public StoreItemImage getImage() {
        return image;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(orderId);
        parcel.writeString(productId);
        parcel.writeString(purchaseDate);
        parcel.writeString(purchaseToken);
        parcel.writeString(receiptData);
        parcel.writeString(orderStatus);
        parcel.writeString(memo);
        parcel.writeString(couponCode);
        parcel.writeString(paymentMethod);
        parcel.writeString(receiptUrl);
        parcel.writeString(deliveryStatus);
        parcel.writeInt(completed ? 1 : 0);

        // writeParcelable records the object's class name before its contents, so readParcelable
        // can pick the right CREATOR. These two writes must stay in image-then-item order.
        parcel.writeParcelable(image, 0);
        parcel.writeParcelable(item, 0);
    }
}
