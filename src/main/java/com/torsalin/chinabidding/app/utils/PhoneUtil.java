/*
 * Reads every phone row of the device contacts through the content resolver and turns each row
 * into a MemberBean. Rows without a number are dropped, and so are rows whose number was already
 * seen. The Activity from the constructor is only used for its ContentResolver, and the query runs
 * on the calling thread.
 */
package com.torsalin.chinabidding.app.utils;

import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.torsalin.chinabidding.organization.bean.MemberBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 读取手机通讯录（需已授予READ_CONTACTS权限）
 */
public class PhoneUtil {

    private final Activity mActivity;

    public PhoneUtil(Activity activity) {
        mActivity = activity;
    }

    /**
     * 通讯录中的联系人：imgUrl为手机号（去掉空格和横线），userName为姓名，headerUrl为头像uri。
     * 同一号码只保留一条；没有权限或读取失败时返回空列表。
     */
    public List<MemberBean> getPhone() {
        List<MemberBean> list = new ArrayList<>();
        Set<String> numbers = new HashSet<>();
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI
        };
        // try-with-resources closes the cursor on every path, including the early return, and also
        // when the SecurityException is thrown.
        try (Cursor cursor = mActivity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null)) {
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                // Numbers are compared after spaces and dashes are removed, so "138 1234-5678" and
                // "13812345678" count as one entry. The first row seen keeps its name and photo.
                number = number.replace(" ", "").replace("-", "");
                // HashSet.add returns false for a number already listed, so later rows with that
                // number are skipped.
                if (!numbers.add(number)) {
                    continue;
                }
                // A contact without a name is listed under its number.
                list.add(new MemberBean(number, TextUtils.isEmpty(name) ? number : name, cursor.getString(2)));
            }
        } catch (SecurityException e) {
            // READ_CONTACTS not granted: nothing to list
        }
        return list;
    }
}
