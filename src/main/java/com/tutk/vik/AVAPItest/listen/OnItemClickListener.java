/*
 * Callback for a click on a whole list item at a position.
 */
package com.tutk.vik.AVAPItest.listen;

import android.view.View;

/**
 其中有两个参数，一个是点击的View是哪一个，一个是对应的item位置
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
