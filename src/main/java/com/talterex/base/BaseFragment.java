/*
 * Base fragment that wraps a subclass layout inside the shared base layout with a title bar. It
 * wires the same BaseAF helpers, Handler and Web client as BaseActivity, so network results come
 * back through the BaseImpl methods here. onCreateView builds everything and then hands the root
 * view to initChildView and initChildListView. The fragment registers with the EventBus between
 * onAttach and onDetach and reports resume and pause to the analytics agent against its host
 * activity.
 */
package com.talterex.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talterex.R;
import com.talterex.event.EventBusUtil;
import com.talterex.event.OtherEvent;
import com.talterex.utils.ContextHelper;
import com.talterex.view.TitleBar;
import com.talterex.web.Web;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;

/**
* @desc this is base fragment
*/
public abstract class BaseFragment extends Fragment implements BaseImpl{
  protected BaseAF.TitleBarHelper titleBarHelper;
  protected BaseAF.ProgressDialogHelper progressDialogHelper;
  protected Web web;

  private BaseAF.HttpResponseHelper httpResponseHelper;
  private BaseAF baseAF;
  /**
   * The Handler is protected, unlike in BaseActivity, so subclasses can post to it or hand it to
   * other components.
   */
  protected Handler mHandler;

  private ViewGroup rootView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    //baseLayout
    rootView = (ViewGroup)inflater.inflate(R.layout.activity_base, null)
        .findViewById(R.id.rootView);
    // The subclass layout is inflated against a throwaway LinearLayout, which only supplies layout
    // parameters because attachToRoot is false. It is then added to rootView beneath the title
    // bar.
    View child= inflater.inflate(getLayout(), new LinearLayout(ContextHelper.getContext()),false);
    rootView.addView(child);
    // create bean
    baseAF = new BaseAF();
    // The Handler must exist before Web is created, because Web is constructed with it. This
    // fragment is the BaseImpl that receives its dispatched callbacks.
    mHandler=baseAF.initHandler(this);
    titleBarHelper = baseAF.new TitleBarHelper((TitleBar) rootView.findViewById(R.id.titleBar));
    progressDialogHelper = baseAF.new ProgressDialogHelper();
    httpResponseHelper = baseAF.new HttpResponseHelper(progressDialogHelper);

    //web
    web=new Web(ContextHelper.getContext(),mHandler);

    // Both hooks run after every helper and web are ready, so subclasses can use them immediately.
    // initChildListView is optional and does nothing by default.
    initChildView(rootView, savedInstanceState);
    initChildListView(rootView);
    return rootView;
  }


  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onResume(getActivity());
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(getActivity());
  }

  @Override
  public void onAttach(Context context) {
      super.onAttach(context);
      // Registering in onAttach and unregistering in onDetach ties event delivery to the time the
      // fragment is attached to an activity, not to the life of its view.
      EventBusUtil.register(BaseFragment.this);
  }

  @Override
  public void onDetach() {
      EventBusUtil.unregister(BaseFragment.this);
      super.onDetach();
  }

  @Override
  public void httpRequestStart(Bundle bundle) {
    httpResponseHelper.httpRequestStart(bundle);
  }

  @Override
  public void httpRequestFailed(Bundle bundle) {
    httpResponseHelper.httpRequestFailed(bundle);
  }

  @Override
  public void httpRequestSuccess(Bundle bundle) {
    httpResponseHelper.httpRequestSuccess(bundle);
  }

  @Override
  public void httpResultUnsuccess(Bundle bundle) {
    httpResponseHelper.httpResultUnsuccess(bundle);
  }

  @Subscribe
  public void onEvent(OtherEvent event){

  }
  /**
   * init child view
   * @param rootView
   * @param savedInstanceState
   */
  protected abstract void initChildView(View rootView, Bundle savedInstanceState);
  /**
   * init child list view
   * @param rootView
   */
  protected  void initChildListView(View rootView){};

  /**
   * Returns the layout resource that onCreateView inflates into the base root view.
   */
  protected abstract int getLayout();
}
