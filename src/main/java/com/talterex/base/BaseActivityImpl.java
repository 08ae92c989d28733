package com.talterex.base;

/**
* @desc base activity interface
*/
public interface BaseActivityImpl {

  /**
   * get intent argument
  */
  void initArgument();

  /**init title bar
  */
  void initTitleBar();

  /**init view
  */
  void initView();

  /**init data
  */
  void initData();

  /**
   * Runs initArgument, initTitleBar, initView and initData in that order. BaseActivity calls it
   * from setContentView.
   */
  void init();
}
