/*
 * Click listener that stores the SimpleAnalysizeView given at construction and, on each click,
 * calls the static SimpleAnalysizeView.handleSecondClick with it, ignoring the clicked view; it
 * differs from SimpleAnalysisClickListener only in the handler it calls.
 */
package app.chart.view;

import android.view.View;

import com.example.mls.mdspaipan.liunian.SimpleAnalysizeView;

/**
 * 简单分析视图的第二个点击监听器
 */
public class SimpleAnalysisSecondClickListener implements View.OnClickListener {

    public final SimpleAnalysizeView simpleAnalysisView;

    /**
     * 构造函数
     * @param simpleAnalysisView 简单分析视图实例
     */
    public SimpleAnalysisSecondClickListener(SimpleAnalysizeView simpleAnalysisView) {
        this.simpleAnalysisView = simpleAnalysisView;
    }

    /**
     * 处理点击事件
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        SimpleAnalysizeView.handleSecondClick(this.simpleAnalysisView);
    }
}
