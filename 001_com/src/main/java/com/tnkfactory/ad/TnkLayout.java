package com.tnkfactory.ad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 포인트샵 Activity에서 사용되는 Layout xml 리소스와  Layout 아이템 리소스 아이디 및 포인트샵의 설정 정보를 갖는 객체입니다.
 * Parcel로 전달할 수 있습니다.
 */
public class TnkLayout implements Parcelable {
  
	/******************** layout resource id **********************/
    /**
     * Layout android resource id for offerwall main. <br/>
     * offerwall 메인 화면 레이아웃 리소스
     */
    public int layoutOfferListMain;
    /**
     * Layout android resource id for offer row&cell. <br/>
     * offer 아이템의 레이아웃 리소스
     */
    public int layoutOfferListItem;
    /**
     * Layout android resource id for 2nd row&cell. <br/>
     * offer 아이템의 2번째 레이아웃 리소스
     */
    public int layoutOfferListItemOdd;
    /**
     * Layout android resource id for main header. <br/>
     * offerwall 메인 화면의 header로 사용되는 레이아웃 리소스
     */
    public int layoutOfferListHeader;
    /**
     * Layout android resource id for main footer. <br/>
     * offerwall 메인 화면의 footer로 사용되는 레이아웃 리소스
     */
    public int layoutOfferListFooter;
    /**
     * Layout android resource id for second main header. <br/>
     * offerwall 메인 화면의 두번째 header로 사용되는 레이아웃 리소스
     */
    public int layoutOfferListHeader2;
    /**
     * Layout android resource id for purchase history. <br/>
     * 구입 내역 화면 레이아웃 리소스
     */
    public int layoutPurchaseHistory;
    /**
     * Layout android resource id for purchase history item. <br/>
     * 구입 내역 아이템 레이아웃 리소스
     */
    public int layoutPurchaseHistoryItem;
    

	/******************** product cell resouce id **********************/
    /** 
     * Product category button 1 android resources (package + id format) <br/>
     * 카테고리 1버튼 리소스
     */
    public int idStoreCatButton1;
    /** 
     * Product category button 2 android resources (package + id format) <br/>
     * 카테고리 2버튼 리소스
     */
    public int idStoreCatButton2;
    /** 
     * Product category button 3 android resources (package + id format) <br/>
     * 카테고리 3버튼 리소스
     */
    public int idStoreCatButton3;
    /** 
     * Product category button 4 android resources (package + id format) <br/>
     * 카테고리 4버튼 리소스
     */
    public int idStoreCatButton4;
    /** 
     * Purchase history button android resources (package + id format) <br/>
     * 구입내역 보기 버튼 리소스
     */
    public int idPurchaseHistoryButton;
    /** 
     * Product search button android resources (package + id format) <br/>
     * 상품 검색 버튼 리소스
     */
    public int idStoreSearchButton;
    /** 
     * Product list android resources (package + id format) <br/>
     * 상품 리스트 리소스
     */
    public int idStoreProductList;
    
    /** 
     * product name in product cell <br/>
     * 상품 이름 리소스
     */
    public int idProductName;
    /** 
     * product provider in product cell (tnk offerwall main class) <br/>
     * 상품 정보제공자 리소스
     */
    public int idProductProvider;
    /** 
     * product price in product cell (tnk offerwall main class) <br/>
     * 상품 가격 리소스
     */
    public int idProductPrice;
    /** 
     * product image in product cell (tnk offerwall main class) <br/>
     * 상품 이미지 리소스
     */
    public int idProductImage;
    /** 
     * product buy button in product cell (tnk offerwall main class) <br/>
     * 상품 리스트 아이템 구매 버튼 리소스
     */
    public int idProductBuyButton;
    /** 
     * product buy cancel button in product cell (tnk offerwall main class) <br/>
     * 상품 리스트 아이템 구매 취소 버튼 리소스
     */
    public int idProductCancelButton;
	
    
    /******************** product detail resouce id **********************/
    /** 
     * Back button in store(product list and detail) <br/>
     * 상품 리스트 화면의 돌아가기 버튼 리소스
     */
    public int idStoreDetailBackButton;
    /** 
     * Product name android resources (package + id format) <br/>
     * 상품 이름 리소스
     */
    public int idDetailProductName;
    /** 
     * Product price android resources (package + id format) <br/>
     * 상품 가격 리소스
     */
    public int idDetailProductPrice;
    /** 
     * Product point android resources (package + id format) <br/>
     * 상품 유저의 포인트 리소스
     */
    public int idDetailProductUserPoint;   
    /** 
     * Product provider android resources (package + id format) <br/>
     * 상품 정보 제공자 리소스
     */
    public int idDetailProductProvider;
    /** 
     * Product description android resources (package + id format) <br/>
     * 상품 설명 리소스
     */
    public int idDetailProductDesc;
    /** 
     * Product image android resources (package + id format) <br/>
     * 상품 이미지 리소스
     */
    public int idDetailProductImage;   
    /** 
     * User contact android resources (package + id format) <br/>
     * 구입자 연락처 리소스
     */
    public int idDetailUserContact; 
    
    
    /******************** Purchase history resouce id **********************/
    /** 
     * Purchase history page list view android resources (package + id format)
     */
    public int idHistoryList;   
    /** 
     * Purchase history page back button android resources (package + id format)
     */
    public int idHistoryBackButton;
    /** 
     * Purchase history item product name android resources (package + id format)
     */
    public int idHistoryItemName;
    /** 
     * Purchase history item button android resources (package + id format)
     */
    public int idHistoryResendButton;
    /** 
     * Purchase history item receiver info android resources (package + id format)
     */
    public int idHistoryReceiverInfo;
    /** 
     * Purchase history item description android resources (package + id format)
     */
    public int idHistoryItemDesc;   
    /** 
     * Purchase history item image android resources (package + id format)
     */
    public int idHistoryItemImage;
  
    
    /******************** etc resource id **********************/
    /** 
     * Web store view android resources (package + id format) <br/>
     * 웹상점 WebView 리소스 아이디
     */
    public int idStoreWebView;
    /** 
     * Web store view title android resources (package + id format) <br/>
     * 웹상점 TextView 리소스 아이디
     */
    public int idStoreWebViewTitle;
    /** 
     * Back button of TnkStoreWebView android resources (package + id format) <br/>
     * 웹상점 TnkStoreWebView 돌아가기 버튼 리소스
     */
    public int idStoreWebBackButton;
    
    /** 
     * Product barcode title android resources (package + id format) <br/>
     * 바코드 제목 리소스
     */
    public int idBarcodeTitle;
    /** 
     * Product barcode description android resources (package + id format) <br/>
     * 바코드용 메시지 리소스
     */
    public int idBarcodeDesc;
    /** 
     * Product barcode back button android resources (package + id format) <br/>
     * 바코드용 종료 버튼 리소스
     */
    public int idBarcodeBackButton;
    /** 
     * Product barcode image android resources (package + id format) <br/>
     * 바코드 이미지 리소스
     */
    public int idBarcodeBackImage;
    /** 
     * Product barcode image save button android resources (package + id format) <br/>
     * 바코드 이미지 저장 버튼 리소스
     */
    public int idBarcodeSaveButton;
    
    /******************** default image resources **********************/
    /** 
     * Default image for product image <br/>
     * 기본상품이미지 리소스
     */
    public int drawableProductNone; 
    /** 
     * Default image for coin icon <br/>
     * 기본 코인아이콘 리소스
     */
    public int drawableCoinIcon; 
    /** 
     * Default image for barcode save button background image <br/>
     * 바코드용 버튼배경 이미지 리소스
     */
    public int drawableBarcodeBackImage; 
    

    /******************** default strings resources **********************/
    /** 
     * Confirm button text resource <br/>
     * 확인 버튼 문자열 리소스
     */
    public int stringConfirm;
    /** 
     * Buy button text resource <br/>
     * 상품 구입 버튼 문자열 리소스
     */
    public int stringPurchase;
    /** 
     * cancel button text resource <br/>
     * 취소 버튼 문자열 리소스
     */
    public int stringCancel;
    /** 
     * Error message string resource: no prodct resouces in product list. <br/>
     * 에러메시지 리소스:: 상품 정보 없음
     */
    public int stringErrorNoProduct;
    /** 
     * Error message string resource: no user point <br/>
     * 에러메시지 리소스:: 포인트 부족
     */
    public int stringErrorNoPoint;
    /** 
     * Error message string resource: no PIN no. for product <br/>
     * 에러메시지 리소스:: 상품 PIN 정보 없음
     */
    public int stringErrorNoPinNumber;
    /** 
     * Error message string resource: can not find sdcard(external storage) <br/>
     * 에러메시지 리소스:: SD카드(외부저장소) 없음
     */
    public int stringErrorNoSdCard;
    /** 
     * Error message string resource: invalid password <br/>
     * 에러메시지 리소스:: 잘못된 패스워드
     */
    public int stringErrorInvalidPwd;
    /** 
     * Error message string resource: system error <br/>
     * 에러메시지 리소스:: 시스템 에러
     */
    public int stringErrorSystem;
    /** 
     * Progress dialog string resource <br/>
     * 진행중 메시지 리소스
     */
    public int stringProgressMessage;
    /** 
     * Purchase completion string (pin number) resource <br/>
     * 구입 성공 설명 메시지 리소스
     */
    public int stringPurchaseSuccessDesc;
    /** 
     * Purchase completion title string resource <br/>
     * 구입 성공 표제어 리소스
     */
    public int stringPurchaseConfirm;
    /** 
     * PIN no. Description string for purchase completion string resource. <br/>
     * 핀번호 설명 리소스
     */
    public int stringPinNumberDesc;
    /** 
     * PIN number title for purchase completion string resource. <br/>
     * 핀번호 문자열 리소스
     */
    public int stringPinNumber;
    /** 
     * Receiver name string resource <br/>
     * 구매자 연락처 문구  리소스
     */
    public int stringReceiverName;
    /** 
     * receiver info string resource <br/>
     * 구매자 연락처 리소스
     */
    public int stringHistoryReceiverInfo;   
    /** 
     * Message string resource for saved barcode. <br/>
     * 바코드 저장 메시지 리소스
     */
    public int stringBarcodeSavedMessage;   
    /** 
     * store exit string resource. <br/>
     * 종료 안내 문자열 리소스
     */
    public int stringStoreExitDesc;
    /** 
     * Password title string resource. <br/>
     * 비밀번호 제목 리소스
     */
    public int stringPasswordTitle;
    /** 
     * Password dialog string resource. <br/>
     * 비밀번호 창 메시지 리소스
     */
    public int stringPasswordMessage;
    

    /******************** default normal resources **********************/
    /** 
     * Time interval before exit. <br/>
     * 종료 전 대기 시간
     */
    public int timeIntervalBeforeExit;
     
    /**
     * Creator the platform uses to rebuild a TnkLayout on the receiving side. createFromParcel
     * consumes exactly the ints that writeToParcel produced, and newArray only allocates an array
     * of the requested size with every slot null.
     */
    public static final Parcelable.Creator CREATOR = new
    Parcelable.Creator() {
        public TnkLayout createFromParcel(Parcel in) {
            return new TnkLayout(in);
        }
        public TnkLayout[] newArray(int size) {
            return new TnkLayout[size];
        }
    };
	
    /**
     * Every field starts at 0 until the caller assigns it. A partly filled object still writes all
     * fields, so any field left unset arrives as 0 on the other side.
     */
    public TnkLayout() {}

    /**
     * Used by CREATOR. The parcel must be positioned at the first int written by writeToParcel, or
     * every field ends up holding its neighbour's value.
     */
    TnkLayout(Parcel parcel) {
      readFromParcel(parcel);
    }
	
    /**
     * Only ints are written and no file descriptors, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }
	
    /** Reads all fields in the same order as writeToParcel writes them. */
    public void readFromParcel(Parcel in) {
        // The wire layout is 68 ints (272 bytes) with no tag, count or version marker, so nothing
        // detects a mismatch. One missing or extra read shifts every later value into the wrong
        // field and still yields a plausible int. Calling this on an existing instance overwrites
        // all 68 fields.
        layoutOfferListMain 	= in.readInt();
        layoutOfferListItem 	= in.readInt();
        layoutOfferListItemOdd 	= in.readInt();
        layoutOfferListHeader 	= in.readInt();
        layoutOfferListFooter 	= in.readInt();
        layoutOfferListHeader2 	= in.readInt();
        layoutPurchaseHistory 		= in.readInt();
        layoutPurchaseHistoryItem 	= in.readInt();
        
        // The store screen ids start at the ninth int, right after the eight layout ids.
        idStoreCatButton1 	    = in.readInt();
        idStoreCatButton2 		= in.readInt();
        idStoreCatButton3 		= in.readInt();
        idStoreCatButton4 		= in.readInt();
        idPurchaseHistoryButton     = in.readInt();
        idStoreSearchButton 	= in.readInt();
        idStoreProductList 		= in.readInt();
        
        idProductName           = in.readInt();
        idProductProvider       = in.readInt();
        idProductPrice          = in.readInt();
        idProductImage          = in.readInt();
        idProductBuyButton      = in.readInt();
        idProductCancelButton   = in.readInt();
        
        idStoreDetailBackButton     = in.readInt();
        idDetailProductName 		= in.readInt();
        idDetailProductPrice 		= in.readInt();
        idDetailProductUserPoint    = in.readInt();
        idDetailProductProvider 	= in.readInt();
        idDetailProductDesc 		= in.readInt();
        idDetailProductImage 		= in.readInt();
        idDetailUserContact 		= in.readInt();
        
        idHistoryList       = in.readInt();
        idHistoryBackButton = in.readInt();
        // The resend button is read before the item name, which is not the order the fields are
        // declared in. This stays correct only because writeToParcel makes the same swap.
        idHistoryResendButton   = in.readInt();
        idHistoryItemName       = in.readInt();
        idHistoryReceiverInfo   = in.readInt();
        idHistoryItemDesc       = in.readInt();
        idHistoryItemImage      = in.readInt();
        
        idStoreWebView          = in.readInt();
        idStoreWebViewTitle     = in.readInt();
        idStoreWebBackButton    = in.readInt();
        
        idBarcodeTitle          = in.readInt();
        idBarcodeDesc           = in.readInt();
        idBarcodeBackButton     = in.readInt();
        idBarcodeBackImage      = in.readInt();
        idBarcodeSaveButton     = in.readInt();
        
        // The drawable ids are positions 45 to 47 of the 68 ints: 8 layout, 7 store, 6 product
        // cell, 8 detail, 7 history, 3 web and 5 barcode ids come first.
        drawableProductNone     = in.readInt();
        drawableCoinIcon 	    = in.readInt();
        drawableBarcodeBackImage	= in.readInt();

        // The 20 string ids fill positions 48 to 67, which leaves timeIntervalBeforeExit as the
        // 68th and last int.
        stringConfirm               = in.readInt();
        stringPurchase              = in.readInt();
        stringCancel                = in.readInt();            
        stringErrorNoProduct 		= in.readInt();
        stringErrorNoPoint 		    = in.readInt();
        stringErrorNoPinNumber      = in.readInt();
        stringErrorNoSdCard 		= in.readInt();
        stringErrorInvalidPwd 		= in.readInt();
        stringErrorSystem 		    = in.readInt();
        stringProgressMessage 		= in.readInt();
        stringPurchaseSuccessDesc 	= in.readInt();
        stringPurchaseConfirm       = in.readInt();
        stringPinNumberDesc 		= in.readInt();
        stringPinNumber 		    = in.readInt();
        stringReceiverName 		    = in.readInt();
        stringHistoryReceiverInfo   = in.readInt();
        stringBarcodeSavedMessage 	= in.readInt();
        stringStoreExitDesc 		= in.readInt();
        stringPasswordTitle 		= in.readInt();
        stringPasswordMessage 		= in.readInt();
        
        // This is a plain numeric setting, not a resource id. It is the final int on both sides,
        // so a new field placed after it must also be placed after it in writeToParcel.
        timeIntervalBeforeExit = in.readInt();
    }
    /**
     * Writes every field as one int, in a fixed order that readFromParcel mirrors exactly. The
     * flags argument is not consulted because plain ints need no special handling. A new field
     * must be added here and in readFromParcel at the same position. Otherwise every field after
     * it is delivered shifted by one.
     */
    public void writeToParcel(Parcel dest, int paramInt) {
        // The first int written, matching the first readInt in readFromParcel.
        dest.writeInt(layoutOfferListMain);
        dest.writeInt(layoutOfferListItem);
        dest.writeInt(layoutOfferListItemOdd);
        dest.writeInt(layoutOfferListHeader);
        dest.writeInt(layoutOfferListFooter);
        dest.writeInt(layoutOfferListHeader2);
        dest.writeInt(layoutPurchaseHistory);
        dest.writeInt(layoutPurchaseHistoryItem);
        
        dest.writeInt(idStoreCatButton1);
        dest.writeInt(idStoreCatButton2);
        dest.writeInt(idStoreCatButton3);
        dest.writeInt(idStoreCatButton4);
        dest.writeInt(idPurchaseHistoryButton);
        dest.writeInt(idStoreSearchButton);
        dest.writeInt(idStoreProductList);
         
        dest.writeInt(idProductName);
        dest.writeInt(idProductProvider);
        dest.writeInt(idProductPrice);
        dest.writeInt(idProductImage);
        dest.writeInt(idProductBuyButton);
        dest.writeInt(idProductCancelButton);
          
        dest.writeInt(idStoreDetailBackButton);
        dest.writeInt(idDetailProductName);
        dest.writeInt(idDetailProductPrice);
        dest.writeInt(idDetailProductUserPoint);
        dest.writeInt(idDetailProductProvider);
        dest.writeInt(idDetailProductDesc);
        dest.writeInt(idDetailProductImage);
        dest.writeInt(idDetailUserContact);
        
        dest.writeInt(idHistoryList);
        dest.writeInt(idHistoryBackButton);
        // Written before idHistoryItemName to match the read order in readFromParcel. Reordering
        // only one side swaps these two ids on delivery without any error.
        dest.writeInt(idHistoryResendButton);
        dest.writeInt(idHistoryItemName);
        dest.writeInt(idHistoryReceiverInfo);
        dest.writeInt(idHistoryItemDesc);
        dest.writeInt(idHistoryItemImage);
         
        dest.writeInt(idStoreWebView);
        dest.writeInt(idStoreWebViewTitle);
        dest.writeInt(idStoreWebBackButton);
         
        dest.writeInt(idBarcodeTitle);
        dest.writeInt(idBarcodeDesc);
        dest.writeInt(idBarcodeBackButton);
        dest.writeInt(idBarcodeBackImage);
        dest.writeInt(idBarcodeSaveButton);
         
        dest.writeInt(drawableProductNone);
        dest.writeInt(drawableCoinIcon);
        dest.writeInt(drawableBarcodeBackImage);
        
        dest.writeInt(stringConfirm);
        dest.writeInt(stringPurchase);
        dest.writeInt(stringCancel);
        dest.writeInt(stringErrorNoProduct);
        dest.writeInt(stringErrorNoPoint);
        dest.writeInt(stringErrorNoPinNumber);
        dest.writeInt(stringErrorNoSdCard);
        dest.writeInt(stringErrorInvalidPwd);
        dest.writeInt(stringErrorSystem);
        dest.writeInt(stringProgressMessage);
        dest.writeInt(stringPurchaseSuccessDesc);
        dest.writeInt(stringPurchaseConfirm);
        dest.writeInt(stringPinNumberDesc);
        dest.writeInt(stringPinNumber);
        dest.writeInt(stringReceiverName);
        dest.writeInt(stringHistoryReceiverInfo);
        dest.writeInt(stringBarcodeSavedMessage);
        dest.writeInt(stringStoreExitDesc);
        dest.writeInt(stringPasswordTitle);
        dest.writeInt(stringPasswordMessage);
        // Written last, matching the final readInt in readFromParcel.
        dest.writeInt(timeIntervalBeforeExit);
     }
}
