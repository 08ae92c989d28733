/*
 * Static text helpers for Android forms: trimmed TextView reads, empty checks, null-safe equality,
 * a fallback-string chooser, MD5 of field text and a mobile-number format check. Validation runs
 * through checkValueEmpty, which walks the given fields, looks up a prompt for the first empty one
 * by view id through Tips.getTips, and shows it with ToastHelper; regexMobile also toasts when it
 * fails. The class keeps no state, so its methods can be called in any order.
 */
package com.talterex.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talterex.R;

public class TextHelper {
    /**
     * Anchored pattern for a whole 11-digit string: a leading 1, a second digit paired with an
     * allowed third digit from the listed groups, then exactly eight more digits.
     */
    private static final String REGEX_MOBILE = "^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(17[013678])|(18[0,5-9]))\\d{8}$";

    /**
     * Trims leading and trailing whitespace; tv must be non-null, which isEmpty(TextView) checks
     * before calling here.
     */
    public static String getValue(TextView tv) {
        return tv.getText().toString().trim();
    }
    /*
     * 验证TextView是否有数据
     */

    public static boolean isEmpty(TextView tv) {
        // Because getValue trims, a field holding only spaces counts as empty.
        return (tv == null || getValue(tv).equals(""));
    }

    /**
     * Unlike the TextView overload this does not trim, so "  " is not empty.
     */
    public static boolean isEmpty(String str) {
        return (str == null || str.equals(""));
    }

    public static String getMd5Value(TextView tv) {
        return MD5.md5(tv.getText().toString().trim());
    }

    /**
     * If either argument is null the result is false, even when both are null.
     */
    public static boolean equal(String str1, String str2) {
        return str1 != null && str2 != null && str1.equals(str2);

    }

    /**
     * Returns str1 unless it is null or "", otherwise str2 as given, which may itself be empty;
     * for example isEmpty(null, "-") yields "-".
     */
    public static String isEmpty(String str1, String str2) {

        if (!isEmpty(str1)) {
            return str1;
        } else {
            return str2;
        }
    }

    /**
     * Fields are checked in argument order, and a null field also counts as empty; the first empty
     * one stops the loop after its prompt is toasted, so one call shows at most one message. With
     * no fields it returns false.
     */
    public static boolean checkValueEmpty(Context context, TextView... items) {
        boolean noDate = false;
        for (TextView tv : items) {
            if (!TextHelper.isEmpty(tv)) {
                continue;
            }
            String tips;
            noDate = true;
            // Null when the view id has no entry in Tips, which selects the fixed fallback message
            // below.
            tips = Tips.getTips(tv);
            if (!TextHelper.isEmpty(tips)) {
                ToastHelper.makeText(context, tips);
            } else {
                ToastHelper.makeText(context, "请输入旧密码");
            }
            break;
        }
        return noDate;
    }

    public static class Tips {
        /**
         * Some ids share one prompt (username and phone, password and password1), and any unlisted
         * id yields null.
         */
        public static String getTips(View view) {
            String tips = null;
            switch (view.getId()) {
                case R.id.password2:
                    tips = "请输入确认密码";
                    break;
                case R.id.username:
                case R.id.phone:
                    tips = "请输入手机号";
                    break;
                case R.id.password:
                case R.id.password1:
                    tips = "请输入密码";
                    break;
                case R.id.code:
                    tips = "请输入验证码";
                    break;
                case R.id.iphone:
                    tips = "请输入手机号码";
                    break;
                case R.id.store_name:
                    tips = "请输入门店名称";
                    break;
                case R.id.store_num:
                    tips = "请输入总库存量";
                    break;
                case R.id.price_min:
                    tips = "请输入最低价格";
                    break;
                case R.id.price_max:
                    tips = "请输入最高价格";
                    break;
                case R.id.name:
                    tips = "请输入姓名";
                    break;
                case R.id.age:
                    tips = "请输入年龄";
                    break;
                case R.id.leave_message:
                    tips = "请输入留言信息";
                    break;
                case R.id.position:
                    tips = "请输入患病部位";
                    break;
                case R.id.describe:
                    tips = "请输入主要症状";
                    break;
                case R.id.store_desc:
                    tips = "请输入店内环境描述";
                    break;
                case R.id.code_goods:
                    tips = "请输入商品货号";
                    break;
                case R.id.name_goods:
                    tips = "请输入商品标题";
                    break;
                case R.id.sort_goods:
                    tips = "请输入商品排序";
                    break;
                case R.id.user_name:
                    tips = "请输入收货人";
                    break;
                case R.id.user_address:
                    tips = "请输入详细地址";
                    break;
                case R.id.legal_person:
                    tips = "请输入法人代表/经营者";
                    break;
                case R.id.legal_id:
                    tips = "请输入身份证号码";
                    break;
                case R.id.legal_name:
                    tips = "请输入法人姓名";
                    break;
                case R.id.buss_name:
                    tips = "请输入营业执照名称";
                    break;
                case R.id.buss_code:
                    tips = "请输入统一社会信用代码";
                    break;
                case R.id.company_name:
                    tips = "请输入品牌方公司名称";
                    break;
                case R.id.brand_name:
                    tips = "请输入品牌名称";
                    break;
                case R.id.branch_user:
                    tips = "请输入品牌方入驻部门负责人";
                    break;
                case R.id.branch_tel:
                    tips = "请输入负责人联系方式";
                    break;
                case R.id.branch_email:
                    tips = "请输入企业联系邮箱";
                    break;
                case R.id.branch_job:
                    tips = "请输入负责人职位";
                    break;
                case R.id.link_tel:
                    tips = "请输入联系电话";
                    break;
                case R.id.link_man:
                    tips = "请输入联系人";
                    break;
                case R.id.comment:
                    tips = "请输入意见";
                    break;
            }

            return tips;
        }
    }

    public static boolean regexMobile(Context context, String str) {
        // str must be non-null; on a mismatch the toast is already shown, so callers only need to
        // stop when this returns false.
        if (!str.matches(REGEX_MOBILE)) {
            ToastHelper.makeText(context, "请输入正确的手机号码");
            return false;
        }
        return true;
    }

}
