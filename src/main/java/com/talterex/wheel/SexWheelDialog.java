/*
 * Shows a one-column wheel picker with two fixed entries and hands the selected text to a listener
 * when the dialog's button is pressed. initData fills sexList, initView builds the wheel from that
 * list and keeps current in step with the selection, and onButtonClick passes current to
 * onDialogListener.
 */
package com.talterex.wheel;

import android.content.Context;

import com.talterex.R;
import com.wheel.widget.views.OnWheelChangedListener;
import com.wheel.widget.views.OnWheelScrollListener;
import com.wheel.widget.views.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SexWheelDialog extends BaseWheelDialog {
	private CommonTextWheelAdapter sexWheelAdapter;
	private WheelView sex;
	private List<String> sexList = new ArrayList<>();
	/**
	 * Text of the selected entry; it is set to the first entry in initView and updated on every
	 * wheel change.
	 */
	private String current;
	private BaseWheelDialog.OnDialogListener onDialogListener;


	public SexWheelDialog(Context context, OnDialogListener onDialogListener) {
		super(context);
		this.onDialogListener = onDialogListener;
	}

	@Override
	protected void initData() {
		sexList.add("男");
		sexList.add("女");
	}


	@Override
	protected void initView(Context context) {

		// The adapter reads sexList here, so initData must already have filled it or the wheel
		// shows no entries.
		sexWheelAdapter = new CommonTextWheelAdapter(context, sexList);
		sex = ((WheelView) findViewById(R.id.sex));
		sex.setVisibleItems(3);
		sex.setViewAdapter(sexWheelAdapter);
		sex.setCurrentItem(0);
		current = (String) sexWheelAdapter.getItemText(sex.getCurrentItem());

		sex.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			// After scrolling settles only setTextViewSize is called, because the changing
			// listener already keeps current up to date.
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) sexWheelAdapter.getItemText(wheel.getCurrentItem());

				setTextViewSize(currentText, sexWheelAdapter);
			}
		});

		sex.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) sexWheelAdapter.getItemText(wheel.getCurrentItem());
				current = currentText;
				setTextViewSize(currentText, sexWheelAdapter);

			}
		});
	}

	@Override
	protected void onButtonClick() {
		if (onDialogListener != null){
			onDialogListener.onClick(current);
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.dialog_sex_wheel;
	}


}
