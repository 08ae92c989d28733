/*
 * Supplies the shared plumbing that BaseActivity and BaseFragment build in the same order: one
 * BaseAF instance creates a TitleBarHelper, a ProgressDialogHelper, an HttpResponseHelper wrapped
 * around that dialog helper, and a Handler. Web posts messages to the Handler, which turns each
 * message's what code into one of the four BaseImpl callbacks on the owning screen. The screen
 * then forwards each callback to HttpResponseHelper. That helper shows the loading dialog when a
 * request starts and hides it when the request ends, gated by the two flags held in
 * ProgressDialogHelper. All resources and dialogs are resolved through ContextHelper.getContext()
 * rather than through the screen.
 */
package com.talterex.base;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.talterex.R;
import com.talterex.common.Constants;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.view.TitleBar;

/**
* @desc base helper
*/
public class BaseAF {

  /**
   * The no-argument Handler constructor binds to the Looper of the thread that calls this method,
   * so calling it from onCreate or onCreateView delivers the callbacks on the main thread.
   */
  @SuppressLint("HandlerLeak")
  public Handler initHandler(final BaseImpl baseImpl) {
    return new Handler() {

      @Override
      public void handleMessage(Message msg) {
        // The Bundle carries the request's payload, such as the "msg" text that the failure paths
        // show in a toast.
        Bundle bundle = msg.getData();
        // Only these four codes are dispatched; a message with any other what value is silently
        // dropped.
        switch (msg.what) {
          case Constants.HTTP_REQUEST_START:
            baseImpl.httpRequestStart(bundle);
            break;
          case Constants.HTTP_REQUEST_FAILED:
            baseImpl.httpRequestFailed(bundle);
            break;
          case Constants.HTTP_RESULT_SUCCESS:
            baseImpl.httpRequestSuccess(bundle);
            break;
          case Constants.HTTP_RESULT_UNSUCCESS:
            baseImpl.httpResultUnsuccess(bundle);
            break;
        }
      }
    };
  }

  /**
   * title
   */
  public class TitleBarHelper {
    /**
     * The helper starts the bar as GONE, so a screen shows no title until it calls one of the
     * isShowTitleBar overloads.
     */
    private TitleBar titleBar;

    public TitleBarHelper(TitleBar titleBar) {
      this.titleBar = titleBar;
      this.titleBar.setVisibility(View.GONE);
    }

    public TitleBar getTitleBar() {
      return titleBar;
    }

    public void isShowTitleBar(boolean isShow) {
      if (isShow) {
        titleBar.setVisibility(View.VISIBLE);
      } else {
        titleBar.setVisibility(View.GONE);
      }
    }

    /**
     * base title
     *  @param isShow
     * @param titleContent
     * @param centerText
     * @param showBackButton
     * @param type
     * @param back
     */
    public void isShowTitleBar(Boolean isShow, String titleContent, Boolean centerText,
        Boolean showBackButton, TitleBarType type, View.OnClickListener back) {
      // Both enum constants are handled below, so these zeros are replaced whenever the bar is
      // shown.
      int backGroundColor = 0, textColor = 0, backImage = 0;
      // When isShow is false this overload does nothing at all: unlike the other overloads, it
      // never hides a bar that is already visible.
      if (isShow) {
        switch (type) {
          case MainBackground:
            backGroundColor =
                ContextHelper.getContext().getResources().getColor(R.color.main_color);
            textColor =
                ContextHelper.getContext().getResources().getColor(R.color.white_text_color);
            backImage = R.mipmap.back_white;
            break;
          case WhiteBackground:
            backGroundColor = ContextHelper.getContext().getResources().getColor(R.color.white);
            textColor =
                ContextHelper.getContext().getResources().getColor(R.color.main_text_color);
            backImage = R.mipmap.back_black;
            break;
        }

        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitleColor(backGroundColor);

        // An empty title leaves the text views untouched. centerText chooses between the centred
        // title view and the left text view, and textColor is applied only to the view that is
        // chosen.
        if (!TextHelper.isEmpty(titleContent)) {
          if (centerText) {
            titleBar.setTitleTextColor(textColor);
            titleBar.setTitleText(titleContent);
          } else {
            titleBar.setLeftTextViewTextColor(textColor);
            titleBar.setLeftTextViewText(titleContent);
          }
        }
        // When showBackButton is false the left image keeps whatever visibility and listener it
        // had before; this overload never hides it.
        if (showBackButton) {
          titleBar.setLeftImageViewVisibility(View.VISIBLE);
          titleBar.setOnLeftImageViewClickListener(back);
          titleBar.setLeftImageViewBackground(backImage);
        }
      }
    }

    public void isShowTitleBar(Boolean isShow, String titleContent) {
      // This is a shortcut for white title text on the main colour, and it unboxes isShow to reach
      // the primitive overload below.
      isShowTitleBar(isShow.booleanValue(), titleContent,
          ContextHelper.getContext().getResources().getColor(R.color.white_text_color),
          ContextHelper.getContext().getResources().getColor(R.color.main_color));
    }

    public void isShowTitleBar(boolean isShow, String titleContent, int titleTextColor,
        int backGroundColor) {
      // The visibility and background are set first; the title text and colour are then written
      // even when isShow is false, so a hidden bar still holds the new text.
      isShowTitleBar(isShow, backGroundColor);
      titleBar.setTitleText(titleContent);
      titleBar.setTitleTextColor(titleTextColor);
    }

    public void isShowTitleBar(boolean isShow, int backGroundColor) {
      if (isShow) {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitleColor(backGroundColor);
      } else {
        titleBar.setVisibility(View.GONE);
      }
    }

    /**
     * Shows the left image, attaches the click handler and sets its drawable. The overload below
     * keeps the drawable that is already there.
     */
    public void setLeftBackButtonShowAndAddClick(int backResId, View.OnClickListener back) {
      titleBar.setLeftImageViewVisibility(View.VISIBLE);
      titleBar.setOnLeftImageViewClickListener(back);
      titleBar.setLeftImageViewBackground(backResId);
    }

    public void setLeftBackButtonShowAndAddClick(View.OnClickListener back) {
      titleBar.setLeftImageViewVisibility(View.VISIBLE);
      titleBar.setOnLeftImageViewClickListener(back);
    }

    public void setOnLeftTextViewClickListener(View.OnClickListener listener) {
      titleBar.setOnLeftTextViewClickListener(listener);
    }
  }

  public  enum TitleBarType{
    WhiteBackground,MainBackground;
  }

  /**
   * progress bar
   */
  public class ProgressDialogHelper {
    private ProgressDialog mProgressDialog;

    /**
     * Both flags default to true. HttpResponseHelper reads isShow to decide whether to open the
     * dialog when a request starts, and isHide to decide whether to close it on success. A screen
     * can clear isHide to keep the dialog up across several chained requests.
     */
    private boolean isHide = true;
    private boolean isShow = true;

    public void showProgressDialog(String message) {
      try {
        // The dialog is created once and reused afterwards. Later calls only re-show it if it was
        // dismissed and then replace its message.
        if (mProgressDialog == null) {
          mProgressDialog = ProgressDialog.show(ContextHelper.getContext(), "", message);
          // Although the dialog is cancelable, the key listener below consumes KEYCODE_BACK and
          // touches outside it are ignored, so in practice only hideProgressDialog closes it.
          mProgressDialog.setCancelable(true);
          mProgressDialog.setCanceledOnTouchOutside(false);
          mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
              return keyCode == KeyEvent.KEYCODE_BACK;
            }
          });
        } else {
          if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
          }
          mProgressDialog.setMessage(message);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    public void hideProgressDialog() {//隐藏progressdialog
      try {
        // Hiding is a no-op before the first show or when the dialog is already dismissed, so
        // repeated calls are harmless.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
          mProgressDialog.dismiss();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    public void setHideProgressDialog(boolean hide) {
      isHide = hide;
    }

    public boolean getHideProgressDialog() {
      return isHide;
    }

    public void setShowProgressDialog(boolean show) {
      isShow = show;
    }

    public boolean getShowProgressDialog() {
      return isShow;
    }
  }

  public class HttpResponseHelper implements BaseImpl {

    private ProgressDialogHelper progressDialogHelper;

    public HttpResponseHelper(ProgressDialogHelper progressDialogHelper) {
      this.progressDialogHelper = progressDialogHelper;
    }

    @Override
    public void httpRequestStart(Bundle bundle) {
      // The title passed to the dialog is an empty string; only the loading message text is
      // visible.
      if (progressDialogHelper.getShowProgressDialog()) {
        progressDialogHelper.showProgressDialog("正在加载数据...");
      }
    }

    @Override
    public void httpRequestFailed(Bundle bundle) {
      // Failure and unsuccessful-result paths always hide the dialog, ignoring isHide, and then
      // toast the "msg" string taken from the Bundle.
      progressDialogHelper.hideProgressDialog();
      ToastHelper.makeText(ContextHelper.getContext(),
          bundle.getString("msg"), Toast.LENGTH_SHORT);
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
      // On success the dialog stays open when isHide has been cleared, which leaves the screen to
      // hide it later.
      if (progressDialogHelper.getHideProgressDialog()) {
        progressDialogHelper.hideProgressDialog();
      }
    }

    @Override
    public void httpResultUnsuccess(Bundle bundle) {
      progressDialogHelper.hideProgressDialog();
      ToastHelper.makeText(ContextHelper.getContext(),
          bundle.getString("msg"), Toast.LENGTH_SHORT);
    }
  }
}
