/*
 * Shows three linked wheels for picking a province, a city within it and an area within that city,
 * and hands the three chosen objects to an OnAddressListener when the confirm button is pressed.
 * The base class calls initData before initView. initData loads the provinces and preselects the
 * first entry at each level, and initView binds one adapter to each shared list. Turning a higher
 * wheel refills the lists below it in place, builds fresh adapters over them, and resets each
 * lower wheel and its selection to the first item. This keeps the three select fields a consistent
 * chain.
 */
package com.talterex.wheel;

import android.content.Context;

import com.talterex.R;
import com.talterex.wheel.address.AddressHelper;
import com.talterex.wheel.address.Area;
import com.talterex.wheel.address.City;
import com.talterex.wheel.address.Province;
import com.wheel.widget.views.OnWheelChangedListener;
import com.wheel.widget.views.OnWheelScrollListener;
import com.wheel.widget.views.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区滚轮
 */
public class AddressWheelDialog extends BaseWheelDialog {

    /**
     * Kept because initData takes no context argument; it is set in the constructor, which
     * finishes before the base class's onCreate can call initData.
     */
    private Context context;
    /**
     * These lists are the ones the adapters wrap; they are refilled with clear and addAll rather
     * than replaced, so an adapter built over them reads the current contents.
     */
    private List<Province> provinceList = new ArrayList<>();
    private List<City> cityList = new ArrayList<>();
    private List<Area> areaList = new ArrayList<>();
    /**
     * Current choice at each level, updated by the change listeners and passed out by
     * onButtonClick.
     */
    private Province selectProvince;
    private City selectCity;
    private Area selectArea;

    private CommonObjectWheelAdapter<Province> provinceWheelAdapter;
    private CommonObjectWheelAdapter<City> cityWheelAdapter;
    private CommonObjectWheelAdapter<Area> areaWheelAdapter;

    private WheelView provinceView;
    private WheelView cityView;
    private WheelView areaView;

    private OnAddressListener onAddressListener;

    public AddressWheelDialog(Context context, OnAddressListener onAddressListener) {
        super(context);
        this.onAddressListener = onAddressListener;
        this.context = context;
    }

    @Override
    protected void initData() {
        provinceList.clear();
        provinceList.addAll(AddressHelper.getProvince(context));
        // Starts with the first province, its first city and that city's first area; the province,
        // city and area lists must be non-empty here and in the listeners, as get(0) throws on an
        // empty list.
        selectProvince = provinceList.get(0);
        selectCity = selectProvince.getCityList().get(0);
        selectArea = selectProvince.getCityList().get(0).getAreaList().get(0);
        // Fills cityList and areaList before initView wraps them, so the lower wheels open on the
        // first province's cities and the first city's areas.
        initCity(selectProvince);
        initArea(selectCity);
    }

    @Override
    protected void initView(Context context) {
        provinceWheelAdapter = new CommonObjectWheelAdapter<>(context, provinceList);
        cityWheelAdapter = new CommonObjectWheelAdapter<>(context, cityList);
        areaWheelAdapter = new CommonObjectWheelAdapter<>(context, areaList);

        provinceView = (WheelView) findViewById(R.id.province);
        cityView = (WheelView) findViewById(R.id.city);
        areaView = (WheelView) findViewById(R.id.area);
        // Each config call sets five visible rows, attaches the current adapter and selects index
        // 0, matching the first-item choices made in initData.
        setProvinceConfig(0);
        setCityConfig(0);
        setAreaConfig(0);

        provinceView.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // When a scroll settles, the row whose text equals the centred item's name is
                // enlarged and the others are shrunk.
                String currentText = (String) provinceWheelAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, provinceWheelAdapter);
            }
        });
        provinceView.addChangingListener(new OnWheelChangedListener() {

            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) provinceWheelAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, provinceWheelAdapter);
                // Refills cityList in place, then attaches a new adapter at index 0 so the city
                // wheel shows the new province's cities from the top; selectCity, the area wheel
                // and selectArea are then reset to first items the same way.
                selectProvince = provinceWheelAdapter.getItemObject(wheel.getCurrentItem());
                // city
                initCity(selectProvince);
                cityWheelAdapter = new CommonObjectWheelAdapter<>(context, cityList);
                setCityConfig(0);
                selectCity = cityList.get(0);
                // area
                initArea(selectCity);
                areaWheelAdapter = new CommonObjectWheelAdapter<>(context, areaList);
                setAreaConfig(0);
                // Reads from selectCity's own area list, whose items were just copied into
                // areaList, so this is the same first area the wheel shows.
                selectArea = selectCity.getAreaList().get(0);
            }
        });
        cityView.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) cityWheelAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, cityWheelAdapter);
            }
        });
        cityView.addChangingListener(new OnWheelChangedListener() {

            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) cityWheelAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, cityWheelAdapter);
                // A city change keeps the province and rebuilds only the area wheel, resetting it
                // and selectArea to the first area.
                selectCity = cityWheelAdapter.getItemObject(wheel.getCurrentItem());
                // area
                initArea(selectCity);
                areaWheelAdapter = new CommonObjectWheelAdapter<>(context, areaList);
                setAreaConfig(0);
                selectArea = areaList.get(0);
            }
        });
        areaView.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) areaWheelAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, areaWheelAdapter);
            }
        });
        areaView.addChangingListener(new OnWheelChangedListener() {

            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) areaWheelAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, areaWheelAdapter);
                // The area wheel is the lowest level, so a change here only updates selectArea.
                selectArea = areaWheelAdapter.getItemObject(wheel.getCurrentItem());
            }
        });
    }

    @Override
    protected void onButtonClick() {
        // Hands out the three current selections; without a listener the dialog still closes,
        // because the base class dismisses after this call.
        if (onAddressListener != null) {
            onAddressListener.onClick(selectProvince, selectCity, selectArea);
        }
    }

    /**
     * The three config methods differ only in the wheel and adapter field they use; calling one
     * after replacing the adapter field is what makes the wheel show the new list.
     */
    private void setProvinceConfig(int current) {
        provinceView.setVisibleItems(5);
        provinceView.setViewAdapter(provinceWheelAdapter);
        provinceView.setCurrentItem(current);
    }

    private void setCityConfig(int current) {
        cityView.setVisibleItems(5);
        cityView.setViewAdapter(cityWheelAdapter);
        cityView.setCurrentItem(current);
    }

    private void setAreaConfig(int current) {
        areaView.setVisibleItems(5);
        areaView.setViewAdapter(areaWheelAdapter);
        areaView.setCurrentItem(current);
    }

    /**
     * Copies the province's cities into the shared cityList instead of replacing the field, so the
     * list object held by the adapters stays the same.
     */
    private void initCity(Province selectProvince) {
        cityList.clear();
        cityList.addAll(selectProvince.getCityList());
    }

    private void initArea(City selectCity) {
        areaList.clear();
        areaList.addAll(selectCity.getAreaList());
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_address_wheel;
    }

    /**
     * Receives the province, city and area selected when confirm is pressed.
     */
    public interface OnAddressListener {
        void onClick(Province p, City c, Area a);
    }
}
