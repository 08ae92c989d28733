/*
 * Edits one stored address by reusing the add form. The address id comes from the launching
 * intent, and initData requests that address. The get_address reply replaces addressBean and fills
 * the inherited form fields. submit sends the id together with addressBean's current fields to the
 * edit call.
 */
package com.talterex.activity.tools.address;

import android.os.Bundle;

import com.talterex.base.BaseAF;
import com.talterex.bean.AddressBean;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.TextHelper;

/**
 * The add form for one stored address ("address_id"): it loads the address, fills the form and
 * saves it back with User-update_address.
 */
public class AddressEditActivity extends AddressAddActivity {

    private String address_id;

    @Override
    public void initArgument() {
        super.initArgument();
        address_id = getIntent().getStringExtra("address_id");
        // The intent key is spelled "communtyId"; a missing value becomes "", which assumes
        // super.initArgument has already created addressBean.
        addressBean.community_id = TextHelper.isEmpty(getIntent().getStringExtra("communtyId"), "");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "编辑地址", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initData() {
        // Nothing is shown until the reply comes back; the form is filled in httpRequestSuccess.
        web.getAddress(address_id);
    }

    @Override
    protected void submit() {
        // community_id falls back to "" here as well, so the request never carries null for it.
        web.editAddress(address_id, addressBean.user_name, addressBean.user_mobile, addressBean.code_district, addressBean.user_district,
                addressBean.code_province, addressBean.user_province, addressBean.code_city, addressBean.user_city,
                addressBean.user_address, addressBean.is_default, TextHelper.isEmpty(addressBean.community_id, ""));
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // Only the get_address reply is handled here; a missing url throws inside the try and
            // is only logged.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-get_address")) {
                AddressBean bean = JsonDataParser.parserObject(bundle, AddressBean.class);
                if (bean == null) {
                    return;
                }
                // Replacing the bean means later submits read the loaded address's codes and
                // names.
                addressBean = bean;
                user_name.setText(bean.user_name);
                user_mobile.setText(bean.user_mobile);
                // Missing parts become empty, so a province "A", no city and a district "C" shows
                // as "A--C".
                region_text.setText(TextHelper.isEmpty(bean.user_province, "") + "-" + TextHelper.isEmpty(bean.user_city, "")
                        + "-" + TextHelper.isEmpty(bean.user_district, ""));
                community_text.setText(bean.community_name);
                user_address.setText(bean.user_address);
                // Only the exact string "1" checks the box; null or any other value leaves it
                // unchecked.
                checkbox.setChecked("1".equals(bean.is_default));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
