/*
 * Shows an offer detail dialog for one ad item and starts that item's action when the user
 * confirms. The static show checks the server result, then wraps it in an AppDTO through the
 * Builder. Builder.show either reports an item that is already paid or creates the dialog with an
 * ActionHandler as the confirm listener. create fills an AdOfferView, wires the cancel and action
 * buttons, and asks ServiceTask for the screen image, which ScreenImageHandler sets on the view
 * when it returns.
 */
package com.tnkfactory.ad;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tnkfactory.framework.vo.ValueObject;

import java.text.MessageFormat;

class AdOfferDialog extends Dialog {
	public AdOfferDialog(Context context) {
	        super(context);
	}

    	public AdOfferDialog(Context context, int theme) {
        		super(context, theme);
    	}
    
	public static void show(Context context, ValueObject vo) {
		// Nothing is built when Utils.checkErrorAndAlert returns true for this response.
		if (!Utils.checkErrorAndAlert(context, vo)) {
			// 선택된 앱의 데이터를 기반으로 다이얼로그를 생성한다.			
			AdOfferDialog.Builder builder = new AdOfferDialog.Builder(context);
			builder.setData(vo);
		
			builder.show();
		}
	}	

	/** 
	 *  Action 결과 처리
	 */
	static class ActionHandler extends ActionServiceCallback implements android.content.DialogInterface.OnClickListener {
	    
		public ActionHandler(Context context, AppDTO appDTO) {
			super(context, appDTO);
		}
	    
	    /**
	     * Passes this handler as the callback, so the request's result comes back through
	     * ActionServiceCallback with the same context and AppDTO.
	     */
	    private void gotoAction() {
			TnkCore tnkCore = TnkCore.getInstance(context);
			ServiceTask task = tnkCore.serviceTask();
			task.requestAction(context, appDTO.appId, ActionHandler.this);
	    }
		    
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Both branches start the action; the toast with the pay condition appears first only
			// when a simple description exists.
			String desc = Utils.getSimpleDescriptionText(appDTO);
			if (desc != null) {
				Resources res = Resources.getResources();
				Toast.makeText(context, res.pay_condition_title + "\n\n" + desc, Toast.LENGTH_LONG).show();
				gotoAction();
			} else {
				gotoAction();
			}
		}
	}

	/** 
	 *  Offer Dialog Builder
	 *
	 */
	public static class Builder {
	    		Context context = null;		// context
	    		AppDTO appDTO = null;		// data for display
	    		private int style = android.R.style.Theme_Dialog;		// dialog style
	    	DialogInterface.OnClickListener confirmListener = null;	// click confirm listener
	    	
	    		public Builder(Context context) {
				this.context = context;
	    		}
	    	
			/**
			 * Requires setData first, since every value read here comes from appDTO. The logo is
			 * whatever AdIconCache holds for the app id at this moment.
			 */
			public AdOfferDialog create() {
				Resources res = Resources.getResources();
				
				// create dialog body, ad offer view
				final AdOfferView view = AdOfferView.inflate(context);
				view.setLogoImage(AdIconCache.getInstance().getImage(appDTO.appId));
				view.setTitle(appDTO.appName);
				view.setCorpDesc(appDTO.corpDesc);
				// MessageFormat fills the pattern's first two arguments with the total amount and
				// the point unit.
				view.setDescription(MessageFormat.format(res.point_desc, appDTO.totalAmount, appDTO.pointUnit));		
				
				// set tag
				TextView tagView = (TextView)view.findViewById(14);			
				if (appDTO.isFree) {
					tagView.setText(Resources.getResources().os_app_free);
					TnkStyle.AdWall.Item.Tag.Free.setStyle(tagView);				
				} else {
					tagView.setText(Resources.getResources().os_app_paid);
					TnkStyle.AdWall.Item.Tag.Paid.setStyle(tagView);
				}			
			
				// set point info	
				view.setPointTitle(MessageFormat.format(res.detail_text1, appDTO.pointUnit));
				String pointDesc = Utils.getDescriptionText(appDTO, false);
				view.setDetailText(Html.fromHtml(pointDesc));
				view.setApplicationDetail(appDTO.appDesc);

				final AdOfferDialog dialog = new AdOfferDialog(context, style);
				// requestFeature must run before setContentView, because Android rejects window
				// features once content has been set.
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
					
				// set dialog body
				dialog.setContentView(view);

				// set cancel button
				final Button cancelBt = (Button)view.findViewById(13);
				cancelBt.setText(res.cancel);
				cancelBt.setOnClickListener(new View.OnClickListener() {
		        			public void onClick(View v) {	
						dialog.dismiss();
					}
		        		});

				// set action button
				final Button actionBt = (Button)view.findViewById(12);
				
				// The label is chosen once, here. Video comes first; otherwise the button says
				// launch when the package is installed and a joined market record exists, and go
				// in all other cases.
				if (appDTO.hasVideo) {
					actionBt.setText(res.video);
				} else {
					// 이미 참여중이고 설치된 경우 실행 버튼으로 표시
					String param = Settings.getUserJoinedAppMarketInfo(context, this.appDTO.appId);
					if (Utils.isPackageInstalled(context, appDTO.appPackage) && param != null) {
						actionBt.setText(res.launch);
					} else {
						actionBt.setText(res.go);
					}
				}
				actionBt.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {	
						// The same install and joined check runs again at click time, so any
						// change since the dialog opened decides the path. A missing launch intent
						// or a failed start is caught and shown as a toast, and the dialog stays
						// open.
						String param = Settings.getUserJoinedAppMarketInfo(context, appDTO.appId);
						if (Utils.isPackageInstalled(context, appDTO.appPackage) && param != null) {
							try {
								Intent intent = context.getPackageManager().getLaunchIntentForPackage(appDTO.appPackage);
								context.startActivity(intent);    						
								dialog.dismiss();
							} catch ( Exception e ) {
								Logger.e("app launch error : " + e.toString());
								Resources res = Resources.getResources();
								Toast.makeText(context, res.error_app_launch_failed, Toast.LENGTH_LONG).show();
							}    				
		        				} else {

							// Dismisses before calling the confirm listener, which Builder.show
							// sets to an ActionHandler.
							dialog.dismiss();

							if (confirmListener != null) {
								confirmListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
							}
						}
					}
				});

				// 상세화면 이미지 요청
				TnkCore tnkCore = TnkCore.getInstance(context);
				// The screen image is requested only for items that have one, and it arrives later
				// through ScreenImageHandler.
				ServiceTask task = tnkCore.serviceTask();
				
				// 화면 이미지를 업데이트 한다.
				if (appDTO.hasScreen)
					task.getScreenImage(context, appDTO.appId, appDTO.imageUrl, new ScreenImageHandler(view));
					
				return dialog;
	    		}

	    		public ActionHandler getActionHandler() {
		    		return new ActionHandler(context, appDTO);
	    		}

	    		public Builder setData(ValueObject vo) {
	        	   		appDTO = new AppDTO(vo);
	        	   		return this;    	
	    		}

	    		public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
				confirmListener = listener;
				return this;
	    		}

	    		public Builder setStyle(int style) {
		    		this.style = style;
		    		return this;
	   		 }	

	    		/**
	     		*  액션 처리를 위한 Dialog 생성
	     		*/    	
	   		public AdOfferDialog show() {
			   // Returns null when the item is already fully paid; in that case the app is
			   // recorded as paid in Settings and an alert is shown instead of the dialog.
			   AdOfferDialog dialog = null;

			   // if already paid then show message
			   if (appDTO.isAllPayed) {
				Settings.addPayedApp(context, String.valueOf(appDTO.appId), 0, "__tnk_install_", appDTO.appPackage);

				Utils.showAlert(context, Resources.getResources().error_already_paid);

			} else {
				// 액션에 따른 요청 처리를 위한 액션 리스너 정의
				setPositiveButton(getActionHandler());
				
				// 대화상자 생성
				dialog = create();			
				dialog.show();		
			}

			return dialog;
	    	}		
	}

	static class ScreenImageHandler extends ServiceCallback {
		private AdOfferView view = null;
		
		public ScreenImageHandler(AdOfferView view) {
			this.view = view;
		}

		@Override
		public void onReturn(Context context, Object data) {
	        // The returned data must be a Bitmap, or the cast throws.
	        Bitmap screenBitmap = (Bitmap)data;
			this.view.setScreenImage(screenBitmap);
		}
	}
}
