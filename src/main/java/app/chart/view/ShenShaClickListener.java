/*
 * Click listener that keeps the ShenShaView it was built with and, on any click, passes it to the
 * static ShenShaView.closeView; the clicked view itself is ignored.
 */
package app.chart.view;

import android.view.View;

import com.example.mls.mdspaipan.liunian.ShenShaView;

/**
 * 神煞视图点击监听器
 */
public class ShenShaClickListener implements View.OnClickListener {

    public final ShenShaView shenShaView;

    /**
     * 构造函数
     * @param shenShaView 神煞视图实例
     */
    public ShenShaClickListener(ShenShaView shenShaView) {
        this.shenShaView = shenShaView;
    }

    /**
     * 处理点击事件
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        ShenShaView.closeView(this.shenShaView);
    }
}
