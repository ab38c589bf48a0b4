/*
 * Maps a StoreType to an IIAP implementation. Only GooglePlay yields an instance, a new
 * GooglePlayIAP on each call; null and every other type, Dummy included, yield null.
 */
package com.evvadex.m.billing.impl.factory;

import com.evvadex.billing.IIAP;
import com.evvadex.m.billing.impl.google.GooglePlayIAP;
import com.evvadex.m.billing.util.StoreType;

/**
 * IAPオブジェクトを生成する Factoryクラス
 * 
 *
 */
public class IAPFactory {

	/**
	 * IAPオブジェクトを生成する
	 * 
	 * @param type
	 * @return IIAPを実装したインスタンスを返す。typeに対応する実装がない場合はnullを返す。
	 */
	public static IIAP create(StoreType type) {
		// 指定されたストアがGooglePlayの場合のみ生成
		if (type == null) {
			return null;
		}
		else if (type.equals(StoreType.GooglePlay)) {
			return new GooglePlayIAP();
		}
		return null;
	}
}
