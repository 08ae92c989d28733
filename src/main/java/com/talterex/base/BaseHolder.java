/*
 * RecyclerView holder that looks up child views by id on first use and caches them in a
 * SparseArray, so repeated binds avoid findViewById. The static factory inflates an item layout
 * without attaching it and wraps it in a holder.
 */
package com.talterex.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
* @desc this activity is base holder
*/
public class BaseHolder extends RecyclerView.ViewHolder {

  SparseArray<View> views;
  View itemView;

  public BaseHolder(View itemView) {
    super(itemView);
    this.itemView=itemView;
    views=new SparseArray<View>();
  }

  public static <T extends BaseHolder>T getHolder(Context context,ViewGroup parent,int layoutId){
    // attachToRoot is false because RecyclerView attaches item views itself; the parent only
    // supplies layout parameters.
    View itemView= LayoutInflater.from(context).inflate(layoutId,parent,false);
    BaseHolder baseHolder=new BaseHolder(itemView);
    return (T)baseHolder;
  }

  public <T extends View>T getView(int viewId){
    View view=views.get(viewId);
    // A cache miss looks up the view once and stores it. If the id is not in the layout, null is
    // stored, which counts as a miss again on the next call.
    if(view==null){
      view= itemView.findViewById(viewId);
      views.put(viewId,view);
    }
    return (T)view;
  }

  public BaseHolder setOnClickListener(int viewId,View.OnClickListener listener){
    View view=getView(viewId);
    view.setOnClickListener(listener);
    // Returns this so that several listeners can be chained on one holder.
    return this;
  }

}
